package com.tapsdk.antiaddictionui;

import android.app.Activity;

import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;

import java.util.HashMap;

/**
 * Stand-in for TapTap's anti-addiction (real-name) service, not rebuilt here: startup lets every user
 * play (code 500) through the callback that init registered; logout forgets the user.
 */
public class AntiAddictionUIKit {

    private static AntiAddictionUICallback callback;
    private static String userIdentifier;

    public static void init(Activity activity, String clientId, AntiAddictionFunctionConfig config,
                            AntiAddictionUICallback antiAddictionUICallback) {
        callback = antiAddictionUICallback;
    }

    public static void startup(Activity activity, boolean useTapLogin, String userIdentifier) {
        AntiAddictionUIKit.userIdentifier = userIdentifier;
        callback.onCallback(500, new HashMap<>());
    }

    public static void enterGame() {
    }

    public static void logout() {
        userIdentifier = null;
    }
}
