package com.tapsdk.antiaddiction.config;

/**
 * Stand-in for TapTap's anti-addiction settings.
 */
public class AntiAddictionFunctionConfig {

    public boolean enablePaymentLimit;
    public boolean enableOnLineTimeLimit;
    public boolean showSwitchAccount;

    public static class Builder {

        private final AntiAddictionFunctionConfig config = new AntiAddictionFunctionConfig();

        public Builder enablePaymentLimit(boolean enable) {
            config.enablePaymentLimit = enable;
            return this;
        }

        public Builder enableOnLineTimeLimit(boolean enable) {
            config.enableOnLineTimeLimit = enable;
            return this;
        }

        public Builder showSwitchAccount(boolean show) {
            config.showSwitchAccount = show;
            return this;
        }

        public AntiAddictionFunctionConfig build() {
            return config;
        }
    }
}
