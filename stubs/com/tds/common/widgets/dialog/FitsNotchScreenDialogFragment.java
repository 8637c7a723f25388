package com.tds.common.widgets.dialog;

import android.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for TapTap's dialog base: a platform DialogFragment whose window may reach into the
 * display cutout, so that the subclass fits its content around the notch itself.
 */
public class FitsNotchScreenDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }
}
