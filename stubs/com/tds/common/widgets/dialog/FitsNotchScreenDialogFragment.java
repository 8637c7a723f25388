package com.tds.common.widgets.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Stand-in for TapTap's dialog base: a platform DialogFragment whose window may reach into the
 * display cutout, so that the subclass fits its content around the notch itself.
 */
public class FitsNotchScreenDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        return dialog;
    }
}
