package tds.androidx.core.view;

import android.view.WindowInsets;

/**
 * Stand-in for TapTap's repackaged AndroidX core: wraps the platform's WindowInsets.
 */
public class WindowInsetsCompat {

    public static final WindowInsetsCompat CONSUMED = new WindowInsetsCompat(WindowInsets.CONSUMED);

    final WindowInsets insets;

    WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }
}
