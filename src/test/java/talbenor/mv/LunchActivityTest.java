package talbenor.mv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LunchActivityTest {

    /**
     * Starts the package's launch intent with the given stored engine choice (null: none stored).
     */
    static Activity launch(String forceWebView) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null choice stores nothing, keeping any value an earlier launch in the same test
        // stored.
        if (forceWebView != null) {
            // Uses commit rather than apply, so the choice is written before the activity reads
            // it.
            settings().edit().putString("forceWebView", forceWebView).commit();
        }
        return Launch.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /**
     * Starts as {@link #launch} does, and agrees to the consent dialog.
     */
    static Activity launchAndAgree(String forceWebView) throws Exception {
        Activity activity = launch(forceWebView);
        click(DialogInterface.BUTTON_POSITIVE);
        return activity;
    }

    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("WebViewSetting", Context.MODE_PRIVATE);
    }

    static String startedClass(Activity activity) {
        // Each call consumes one started intent, and the result is null when the activity started
        // none.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static void click(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void startShowsConsentThenOpensTheStoredEngine() throws Exception {
        Activity activity = launch(null);
        AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("隐私政策", shadowOf(consent).getTitle());
        assertEquals("同意", consent.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals("拒绝", consent.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // Until consent is given nothing starts and the activity stays open.
        assertNull(startedClass(activity));
        assertFalse(activity.isFinishing());
        click(DialogInterface.BUTTON_POSITIVE);
        assertFalse(consent.isShowing());
        // With no choice stored, agreeing opens the X5 screen. With "Sys" stored, it opens
        // MainActivity.
        assertEquals(TBS_X5Activity.class.getName(), startedClass(activity));
        assertEquals(MainActivity.class.getName(), startedClass(launchAndAgree("Sys")));
    }

    @Test
    public void refusingConsentFinishesAndExits() throws Exception {
        Activity activity = launch("Unknown");
        // This is the first dialog shown in this test, the consent, even if later ones exist.
        AlertDialog consent = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        // Refusing ends in System.exit. This manager throws on exit so the JVM survives, allows
        // everything else, and is removed in finally. Recent JDKs refuse setSecurityManager unless
        // it is allowed at start-up.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // The exit runs from a posted task, so it throws while idling, not inside
            // performClick.
            assertThrows(SecurityException.class, () -> shadowOf(getMainLooper()).idle());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void choosingTheEngine() throws Exception {
        Activity activity = launchAndAgree("Unknown");
        // With "Unknown" stored, the engine dialog follows consent. Positive stores "X5", opens
        // the X5 screen and finishes.
        assertEquals("游戏内核选择", shadowOf(ShadowAlertDialog.getLatestDialog()).getTitle());
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("X5", settings().getString("forceWebView", null));
        assertEquals(TBS_X5Activity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());

        activity = launchAndAgree("Unknown");
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Sys", settings().getString("forceWebView", null));
        assertEquals(MainActivity.class.getName(), startedClass(activity));

        activity = launchAndAgree("Unknown");
        // Neutral keeps "Unknown", starts LunchActivity again and kills the process.
        click(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("Unknown", settings().getString("forceWebView", null));
        assertEquals(LunchActivity.class.getName(), startedClass(activity));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void gameScreensLoadTheGamePageWithJavaScript() {
        // Both game screens must load the same bundled page with JavaScript on.
        for (Class<? extends Activity> screen : Arrays.asList(TBS_X5Activity.class, MainActivity.class)) {
            WebView webView = Launch.findWebView(Robolectric.setupActivity(screen).getWindow().getDecorView());
            assertEquals("file:///android_asset/www/index.html", shadowOf(webView).getLastLoadedUrl());
            assertTrue(webView.getSettings().getJavaScriptEnabled());
        }
    }
}
