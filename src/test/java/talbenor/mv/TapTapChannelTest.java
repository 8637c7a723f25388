package talbenor.mv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talbenor.mv.LunchActivityTest.launchAndAgree;
import static talbenor.mv.LunchActivityTest.startedClass;

import android.app.Activity;
import android.os.Process;

import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.TapLoginHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TapTapChannelTest {

    /**
     * The callbacks that the stand-ins hold, as TapTap's SDK would answer through them.
     */
    private static Field field(Class<?> owner, String name) throws Exception {
        // Reaches private static fields, so a null receiver reads or sets the static value.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Before
    public void signedOut() throws Exception {
        // Config.taptap is static, so it is set before each test and cleared after, keeping other
        // test classes off the TapTap path.
        Config.taptap = true;
        // Every test starts signed out.
        field(TapLoginHelper.class, "currentAccessToken").set(null, null);
    }

    @After
    public void channelOff() {
        Config.taptap = false;
    }

    @Test
    public void signInThenAntiAddictionStartsTheGame() throws Exception {
        // Agreeing to consent signs in, then passes anti-addiction before the stored engine opens.
        Activity activity = launchAndAgree("X5");
        AccessToken token = TapLoginHelper.getCurrentAccessToken();
        assertNotNull(token);
        assertEquals(TBS_X5Activity.class.getName(), startedClass(activity));

        // already signed in: straight to anti-addiction, no new sign-in
        activity = launchAndAgree("X5");
        // Already signed in, so the same token is kept.
        assertSame(token, TapLoginHelper.getCurrentAccessToken());
        assertEquals(TBS_X5Activity.class.getName(), startedClass(activity));
    }

    @Test
    public void antiAddictionCallbackCodes() throws Exception {
        Activity activity = launchAndAgree("Unknown");
        // This is the callback that the launch registered with AntiAddictionUIKit.
        AntiAddictionUICallback callback = (AntiAddictionUICallback) field(AntiAddictionUIKit.class, "callback").get(null);

        // Codes 1000 and 9002 only show a toast.
        callback.onCallback(1000, null);
        assertEquals("退出账号", ShadowToast.getTextOfLatestToast());
        callback.onCallback(9002, null);
        assertEquals("实名过程中点击了关闭实名窗", ShadowToast.getTextOfLatestToast());

        AccessToken token = TapLoginHelper.getCurrentAccessToken();
        // Clears old dialogs so getLatestDialog sees only a dialog that 1001 opens.
        ShadowAlertDialog.reset();
        // Code 1001 signs in again with a new token and shows the engine dialog again.
        callback.onCallback(1001, null);
        assertNotSame(token, TapLoginHelper.getCurrentAccessToken());
        assertEquals("游戏内核选择", shadowOf(ShadowAlertDialog.getLatestDialog()).getTitle());

        callback.onCallback(1030, null);
        // Code 1030 finishes the activity only after a delay between 14 and 15 seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertFalse(activity.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginCancelOrErrorFinishes() throws Exception {
        Field loginCallback = field(TapLoginHelper.class, "loginCallback");
        Activity activity = launchAndAgree("Unknown");
        // Clears kills from the launch, so wasKilled reflects the cancel alone.
        ShadowProcess.clearKilledProcesses();
        ((TapLoginHelper.TapLoginResultCallback) loginCallback.get(null)).onLoginCancel();
        // Cancel and error both finish the activity and kill the process.
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        activity = launchAndAgree("Unknown");
        ShadowProcess.clearKilledProcesses();
        ((TapLoginHelper.TapLoginResultCallback) loginCallback.get(null)).onLoginError(new AccountGlobalError("denied"));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
