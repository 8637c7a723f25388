package tds.androidx.core.view;

import android.view.View;

/**
 * Stand-in for TapTap's repackaged AndroidX core: hands on to the platform's View.
 */
public class ViewCompat {

    /**
     * A null listener fails when insets arrive here; AndroidX clears the listener instead.
     */
    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(
                (v, insets) -> listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets)).insets);
    }
}
