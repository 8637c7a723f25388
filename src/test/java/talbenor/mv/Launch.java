package talbenor.mv;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as a phone's launcher would, prints what it shows and taps each dialog's first button:
 * the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Follows each started activity in turn. getNextStartedActivity gives null when an
        // activity starts none, which ends the loop.
        while (intent != null) {
            Activity activity = open(intent);
            System.out.println("activity: " + activity.getClass().getName());
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            // The latest dialog may belong to an earlier activity, and isShowing skips one already
            // dismissed.
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage());
                for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                        DialogInterface.BUTTON_NEUTRAL}) {
                    // getButton also returns buttons the dialog never set, hidden, so only visible
                    // ones are printed.
                    if (dialog.getButton(button).getVisibility() == View.VISIBLE) {
                        System.out.println("button: " + dialog.getButton(button).getText());
                    }
                }
                // Always taps the positive button: this agrees to the consent and, on the engine
                // dialog, picks X5.
                Button agree = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                System.out.println("tap: " + agree.getText());
                agree.performClick();
                shadowOf(getMainLooper()).idle();
            }
            WebView webView = findWebView(activity.getWindow().getDecorView());
            if (webView != null) {
                System.out.println("page: " + shadowOf(webView).getLastLoadedUrl());
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component in the intent. setup() runs create, start and resume, so
        // dialogs shown in those steps already exist.
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    static WebView findWebView(View view) {
        // Searches depth-first and gives the first WebView found, or null if there is none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView webView = findWebView(((ViewGroup) view).getChildAt(i));
                if (webView != null) {
                    return webView;
                }
            }
        }
        return null;
    }
}
