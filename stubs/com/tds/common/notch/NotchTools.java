package com.tds.common.notch;

import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

/**
 * Stand-in for TapTap's notch helper, on the platform's DisplayCutout.
 */
public class NotchTools {

    private static final NotchTools fullScreenTools = new NotchTools();

    public static NotchTools getFullScreenTools() {
        return fullScreenTools;
    }

    /**
     * @return the depth of the window's display cutout, 0 where there is none
     */
    public int getNotchHeight(Window window) {
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            return 0;
        }
        return Math.max(Math.max(cutout.getSafeInsetTop(), cutout.getSafeInsetBottom()),
                Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()));
    }
}
