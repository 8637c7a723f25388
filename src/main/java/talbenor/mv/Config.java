/*
 * Static, non-final settings, so any code can reassign them at runtime.
 */
package talbenor.mv;

public class Config {
    // 应用ID
    public static String APP_ID = "YOUR_TAPTAP_CLIENT_ID";
    // 切换到TapTap渠道
    public static boolean taptap = false;
}
