/*
 * Gates entry to the game behind a consent dialog that cannot be cancelled, then either runs the
 * TapTap login and anti-addiction flow or goes straight to picking a WebView host. The stored
 * "forceWebView" value is read once in onCreate and written through a shared editor, and it
 * decides what starts: "X5" opens TBS_X5Activity, "Sys" opens MainActivity, and "Unknown" asks the
 * user in a second dialog. With Config.taptap set, the login callback and anti-addiction SDK are
 * registered before login begins. A successful login or an existing token leads to
 * AntiAddictionUIKit.startup, and its 500 callback calls lunchForceWebView. Refusing consent,
 * cancelling login or a login error ends the process.
 */
package talbenor.mv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.TapLoginHelper;
import com.tencent.smtt.sdk.QbSdk;

import java.util.Map;

public class LunchActivity extends AppCompatActivity {

    /**
     * Kept for the whole activity so every engine choice below can be saved with commit before the
     * next activity starts.
     */
    private SharedPreferences.Editor spWebViewSettingEditor;

    /**
     * Engine name read at creation. It defaults to "X5" when nothing is stored, so the choice
     * dialog appears only after the reset button has saved "Unknown".
     */
    private String forceWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置窗口特征
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // 获取 WebView 设置
        SharedPreferences spWebViewSetting = getApplicationContext().getSharedPreferences("WebViewSetting", Context.MODE_MULTI_PROCESS);
        forceWebView = spWebViewSetting.getString("forceWebView", "X5");
        spWebViewSettingEditor = spWebViewSetting.edit();

        // 设置背景
        getWindow().getDecorView().setBackground(null);

        // 用户选择
        userChoose();
    }

    // 用户选择
    private void userChoose(){
        // One listener serves both buttons, and which tells it the pressed button.
        DialogInterface.OnClickListener dialogOnClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // 启动强制 WebView
                    if (Config.taptap) {
                        // The order matters: the login callback and the anti-addiction SDK are set
                        // up before taptapLoginStatusOnly can start login or call startup, so
                        // those results reach the handlers registered here.
                        taptapLoginListener();
                        taptapAntiAddictionInit();
                        taptapLoginStatusOnly();
                    } else {
                        lunchForceWebView();
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    finish();
                    // Refusal finishes the activity and then exits the process, so the game cannot
                    // be entered without consent.
                    System.exit(0);
                    break;
            }
        };
        AlertDialog alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth).create();
        // 禁止取消对话框
        alertDialog.setCancelable(false);
        alertDialog.setTitle("隐私政策");
        alertDialog.setMessage("游戏需要实名认证\n" +
                "1.可能需要您授权登录和实名认证功能\n" +
                "否则您将无法进入游戏");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "同意", dialogOnClickListener);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "拒绝", dialogOnClickListener);
        alertDialog.show();
    }


    /**
     * TapTap 登录监听器
     */
    private void taptapLoginListener(){
        // The callback is registered on TapLoginHelper. On success it reads the current profile's
        // open ID and starts the anti-addiction check with it. Cancel and error both finish and
        // kill the process.
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
            @Override
            public void onLoginSuccess(AccessToken accessToken) {
                Log.d("TAPTAP", "TapTap authorization 成功");
                String openID = TapLoginHelper.getCurrentProfile().getOpenid();
                // 拉起实名认证
                AntiAddictionUIKit.startup(LunchActivity.this, true, openID);
            }

            @Override
            public void onLoginCancel() {
                finish();
                // Killing the process after finish ends the whole app instead of falling back to
                // another activity.
                Process.killProcess(Process.myPid());
            }
            @Override
            public void onLoginError(AccountGlobalError accountGlobalError) {
                Log.d("TAPTAP", "TapTap authorization failed. cause: " + accountGlobalError.getMessage());
                finish();
                Process.killProcess(Process.myPid());
            }
        });
    }
    /**
     * 只能授权taptap登录
     */
    private void taptapLoginStatusOnly(){
        // 监听taptap登录状态
        if (TapLoginHelper.getCurrentAccessToken() == null){
            // 如果没有登录就拉起taptap登录
            TapLoginHelper.startTapLogin(this, "public_profile");
        }else{
            // 如果登录就获取taptap用户ID，作为用户唯一标识符
            AntiAddictionUIKit.startup(LunchActivity.this, true, TapLoginHelper.getCurrentProfile().getOpenid());
        }
    }
    /**
     * 防沉迷
     */
    private void taptapAntiAddictionInit(){
        // Payment and online-time limits are turned on and the switch-account option is hidden.
        // The callback below reacts to the returned codes.
        AntiAddictionFunctionConfig antiAddictionFunctionConfig = new AntiAddictionFunctionConfig.Builder()
                //是否启用游戏内支付限制，true 启用，false 不启用
                .enablePaymentLimit(true)
                //是否启用在线时长限制，true 启用，false 不启用
                .enableOnLineTimeLimit(true)
                //是否显示切换账号，true 显示，false 不显示
                .showSwitchAccount(false)
                .build();
        //初始化 SDK
        //activity: 调用 UIKit 的 activity
        AntiAddictionUIKit.init(this,
                Config.APP_ID, antiAddictionFunctionConfig, new AntiAddictionUICallback() {
                    // 游戏需要实现 onCallback 方法处理特定 code
                    @Override
                    public void onCallback(int code, Map<String, Object> extras) {
                        Log.d("TAPTAP", "防沉迷状态" + code);
                        // 根据回调 code 处理
                        if (code == 500) {
                            // For code 500 the SDK is told the player entered the game, and only
                            // then is the WebView host chosen.
                            AntiAddictionUIKit.enterGame();
                            lunchForceWebView();
                            Log.d("TapTap-AntiAddiction","玩家登录后判断当前玩家可以进行游戏");
                        }
                        if (code == 1030) {
                            // For code 1030 the activity is finished 15000 ms (15 s) later rather
                            // than at once.
                            new Handler().postDelayed(() -> {
                                finish();
                            }, 15000);
                            Log.d("TapTap-AntiAddiction","未成年玩家当前无法进行游戏");
                        }
                        if (code == 1000) {
                            Toast.makeText(LunchActivity.this, "退出账号", Toast.LENGTH_LONG).show();
                        }
                        if (code == 9002) {
                            Toast.makeText(LunchActivity.this, "实名过程中点击了关闭实名窗", Toast.LENGTH_LONG).show();
                        }
                        if (code == 1001) {
                            // 登出后重新拉起 TapTap 登录
                            AntiAddictionUIKit.logout();
                            // For code 1001 the anti-addiction session is logged out and login
                            // starts again, which returns through the onLoginSuccess handler
                            // registered earlier.
                            TapLoginHelper.startTapLogin(LunchActivity.this, "public_profile");
                        }
                    }
                });
    }




    // 启动 WebView
    private void lunchForceWebView(){
        // 强制使用
        if (forceWebView.equals("Unknown")){
            // 选择 RenderingEngine
            chooseRenderingEngine();
        }else {
            // The launcher finishes before the next activity starts, so back navigation does not
            // return to it. Both transition animations are set to 0.
            finish();
            // 关闭切换动画
            overridePendingTransition(0, 0);
            // 强制 X5
            if (forceWebView.equals("X5")){
                // Saves the value even when it only came from the default. For example, with
                // nothing stored, forceWebView is "X5", and this commit writes "X5" so later reads
                // find it stored.
                spWebViewSettingEditor.putString("forceWebView", "X5");
                spWebViewSettingEditor.commit();

                Intent intent = new Intent(this, TBS_X5Activity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
            // 强制系统
            if (forceWebView.equals("Sys")){
                spWebViewSettingEditor.putString("forceWebView", "Sys");
                spWebViewSettingEditor.commit();

                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        }

    }

    // 选择 RenderingEngine
    private void chooseRenderingEngine(){
        // Neutral saves "Unknown", resets the X5 SDK state and restarts, so this dialog appears
        // again after the next consent. Positive saves "X5" and opens TBS_X5Activity. Negative
        // forces the system WebView in QbSdk, saves "Sys" and opens MainActivity.
        DialogInterface.OnClickListener dialogOnClickListener = (dialog, which) -> {

            switch (which) {
                case DialogInterface.BUTTON_NEUTRAL:
                    spWebViewSettingEditor.putString("forceWebView", "Unknown");
                    spWebViewSettingEditor.commit();

                    // The SDK reset runs after "Unknown" is committed and before the restart, so
                    // the next launch starts without a forced engine.
                    QbSdk.reset(getApplicationContext());
                    restartApplication();
                    break;

                case DialogInterface.BUTTON_POSITIVE:
                    spWebViewSettingEditor.putString("forceWebView", "X5");
                    spWebViewSettingEditor.commit();

                    finish();
                    // 关闭切换动画
                    overridePendingTransition(0, 0);

                    Intent openX5 = new Intent(this, TBS_X5Activity.class);
                    startActivity(openX5);
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    // QbSdk is switched to the system WebView before MainActivity starts, not only
                    // recorded for later launches.
                    QbSdk.forceSysWebView();
                    spWebViewSettingEditor.putString("forceWebView", "Sys");
                    spWebViewSettingEditor.commit();

                    finish();
                    // 关闭切换动画
                    overridePendingTransition(0, 0);

                    Intent openSys = new Intent(this, MainActivity.class);
                    startActivity(openSys);
                    break;
            }
        };
        AlertDialog alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth).create();
        // 禁止取消对话框
        alertDialog.setCancelable(false);
        alertDialog.setTitle("游戏内核选择");
        alertDialog.setMessage("1.系统内核:\n使用系统内核运行游戏!\n2.X5内核:\n使得部分手机Canvas, WebGL的渲染能力和性能优于系统内核,能够有效支持复杂的HTML5手游!");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"X5内核(推荐)", dialogOnClickListener);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "系统内核", dialogOnClickListener);
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "重置内核", dialogOnClickListener);
        alertDialog.show();
    }



    // 重启应用程序
    private void restartApplication(){
        // Relaunches the app's own launch intent with CLEAR_TOP. The start call must come before
        // killProcess, because nothing runs in this process after the kill.
        final Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        Process.killProcess(Process.myPid());
    }

}
