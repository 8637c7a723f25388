package com.tapsdk.payment.ui.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.payment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pay dialog's example: the README's command shows it for a product, prints it, and taps pay.
 */
@RunWith(RobolectricTestRunner.class)
public class PayDialogExample {

    @Test
    public void payForAProduct() {
        // Uses the test's show(). No reset() call runs here, so the rows are whatever
        // TapPaymentServer holds, by default the three that reset() sets.
        AppPayDialogFragment dialog = AppPayDialogFragmentTest.show(new AppPayDialogFragment.AppPayCallback() {
            @Override
            public void userCancel() {
                System.out.println("callback: userCancel");
            }

            @Override
            public void payComplete() {
                System.out.println("callback: payComplete");
            }

            @Override
            public void payFail(String errorMessage) {
                System.out.println("callback: payFail " + errorMessage);
            }
        });
        View view = dialog.getView();
        System.out.println("title: " + ((TextView) view.findViewById(R.id.appPaySKUTitleTextView)).getText());
        System.out.println("total: " + ((TextView) view.findViewById(R.id.appPayBottomPriceTextView)).getText());
        LinearLayout channels = view.findViewById(R.id.appPayChannelLinearLayout);
        for (int i = 0; i < channels.getChildCount(); i++) {
            AppPayChannelItemView channel = (AppPayChannelItemView) channels.getChildAt(i);
            System.out.println("channel: " + channel.getText() + " (" + channel.getChannel() + ")"
                    + (channel.isSelected() ? " selected" : "") + (channel.getVisibility() == View.VISIBLE ? "" : " folded"));
        }
        // No answerNext is set, so this payment answers with a failure and the toast text is
        // printed instead of a callback.
        view.findViewById(R.id.appPayBottomPayButton).performClick();
        shadowOf(getMainLooper()).idle();
        System.out.println("after pay: " + ((TextView) view.findViewById(R.id.tv_toast_message)).getText());
    }
}
