package tds.androidx.core.view;

import android.view.View;

/**
 * Stand-in for TapTap's repackaged AndroidX core.
 */
public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
