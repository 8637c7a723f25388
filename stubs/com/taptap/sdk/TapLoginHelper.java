package com.taptap.sdk;

import android.app.Activity;

import java.util.UUID;

/**
 * Stand-in for TapTap's sign-in SDK (a sign-in service, not rebuilt here): startTapLogin signs a new
 * local user in at once and answers onLoginSuccess through the registered callback.
 */
public class TapLoginHelper {

    private static TapLoginResultCallback loginCallback;
    private static AccessToken currentAccessToken;
    private static Profile currentProfile;

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken accessToken);

        void onLoginCancel();

        void onLoginError(AccountGlobalError accountGlobalError);
    }

    public static void registerLoginCallback(TapLoginResultCallback callback) {
        loginCallback = callback;
    }

    /**
     * Ignores the activity and permissions, which TapTap's SDK uses to show its sign-in flow.
     */
    public static void startTapLogin(Activity activity, String... permissions) {
        currentAccessToken = new AccessToken();
        currentProfile = new Profile(UUID.randomUUID().toString());
        if (loginCallback != null) {
            loginCallback.onLoginSuccess(currentAccessToken);
        }
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }
}
