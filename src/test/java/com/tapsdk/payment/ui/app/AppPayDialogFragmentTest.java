package com.tapsdk.payment.ui.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.payment.R;
import com.tapsdk.payment.entities.BillingFlowParams;
import com.tapsdk.payment.entities.ChannelData.ChannelBean;
import com.tapsdk.payment.impl.StandInPayTask;
import com.tapsdk.payment.server.TapPaymentServer;
import com.tapsdk.payment.utils.FastClickHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppPayDialogFragmentTest {

    private final List<String> calls = new ArrayList<>();
    private AppPayDialogFragment dialog;

    @Before
    public void serverDefaults() {
        // TapPaymentServer keeps its channels and failure in static fields, so each test starts
        // from reset() and no setChannels or setFailure call carries into the next test.
        TapPaymentServer.reset();
    }

    /**
     * Shows the dialog in a plain Activity, as a calling app does.
     */
    static AppPayDialogFragment show(AppPayDialogFragment.AppPayCallback appPayCallback) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AppPayDialogFragment fragment =
                AppPayDialogFragment.newInstance(new BillingFlowParams("gems_60", "60 钻石", "6.00"));
        fragment.setAppPayCallback(appPayCallback);
        fragment.show(activity.getFragmentManager(), AppPayDialogFragment.TAG);
        // Runs the fragment transaction and the channel load posted to the main looper, so the
        // views and channel rows exist when this returns.
        shadowOf(getMainLooper()).idle();
        return fragment;
    }

    private void show() {
        dialog = show(new AppPayDialogFragment.AppPayCallback() {
            @Override
            public void userCancel() {
                calls.add("userCancel");
            }

            @Override
            public void payComplete() {
                calls.add("payComplete");
            }

            @Override
            public void payFail(String errorMessage) {
                calls.add("payFail");
            }
        });
    }

    private <T extends View> T view(int id) {
        return dialog.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private View channel(int index) {
        return ((LinearLayout) view(R.id.appPayChannelLinearLayout)).getChildAt(index);
    }

    /**
     * Taps after the fast-click interval, and runs what the tap posts.
     */
    private void tap(View view) {
        // One second puts every tap past the dialog's fast-click interval, which
        // fastClickHelperRefusesAQuickSecondClick shows is under 500 ms. Without this wait a
        // second tap would be ignored.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void openListsTheAppPayChannels() {
        // TAP_BALANCE must not become a row, so four beans give three rows. A bean whose last flag
        // is true is folded behind "show more".
        TapPaymentServer.setChannels(new ChannelBean("TAP_BALANCE", "余额", false),
                new ChannelBean("ALI_APP_PAY", "支付宝", false),
                new ChannelBean("WX_APP_PAY", "微信支付", false),
                new ChannelBean("WX_NATIVE_PAY", "微信扫码支付", true));
        show();
        assertEquals("60 钻石", text(R.id.appPaySKUTitleTextView));
        assertEquals("￥ 6.00", text(R.id.appPaySKUPriceTextView));
        assertEquals("合计：￥ 6.00", text(R.id.appPayBottomPriceTextView));
        assertEquals(3, ((LinearLayout) view(R.id.appPayChannelLinearLayout)).getChildCount());
        assertEquals(Arrays.asList("ALI_APP_PAY", "WX_APP_PAY", "WX_NATIVE_PAY"), Arrays.asList(
                ((AppPayChannelItemView) channel(0)).getChannel(),
                ((AppPayChannelItemView) channel(1)).getChannel(),
                ((AppPayChannelItemView) channel(2)).getChannel()));
        // The first row starts selected, so pay works without choosing a channel.
        assertTrue(channel(0).isSelected());
        assertFalse(channel(1).isSelected());

        View showMore = view(R.id.appPayShowMoreLinearLayout);
        assertEquals(View.GONE, channel(2).getVisibility());
        assertEquals(View.VISIBLE, showMore.getVisibility());
        tap(showMore);
        assertEquals(View.VISIBLE, channel(2).getVisibility());
        assertEquals(View.GONE, showMore.getVisibility());
    }

    @Test
    public void payOnTheSelectedChannel() {
        show();
        View pay = view(R.id.appPayBottomPayButton);
        tap(pay);
        // A failed payment shows the toast overlay with "支付失败：" before the message. It makes no
        // callback and leaves the dialog open.
        assertEquals(View.VISIBLE, view(R.id.fl_toast_loading).getVisibility());
        assertEquals("支付失败：支付宝不可用", text(R.id.tv_toast_message));

        // answerNext sets the answer for the next payment only. Code 2 is a user cancel by
        // PurchaseCallback and shows "支付取消".
        StandInPayTask.answerNext(2, null);
        tap(pay);
        assertEquals("支付取消", text(R.id.tv_toast_message));

        // Selecting a row unselects the others, and the next payment uses that row's channel,
        // hence the 微信支付 message.
        tap(channel(1));
        assertTrue(channel(1).isSelected());
        assertFalse(channel(0).isSelected());
        tap(pay);
        assertEquals("支付失败：微信支付不可用", text(R.id.tv_toast_message));

        // Code 0 is success. payComplete is the only callback made over the whole test, and the
        // dialog is dismissed.
        StandInPayTask.answerNext(0, null);
        tap(pay);
        assertEquals(Arrays.asList("payComplete"), calls);
        assertNull(dialog.getDialog());
    }

    @Test
    public void closeOrBackCancels() {
        show();
        // The close icon and back each report userCancel once and dismiss the dialog.
        tap(view(R.id.appPayCloseImageView));
        assertEquals(Arrays.asList("userCancel"), calls);
        assertNull(dialog.getDialog());

        show();
        dialog.getDialog().onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("userCancel", "userCancel"), calls);
        assertNull(dialog.getDialog());
    }

    @Test
    public void recreatedDialogShowsTheProduct() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        AppPayDialogFragment.newInstance(new BillingFlowParams("gems_60", "60 钻石", "6.00"))
                .show(controller.get().getFragmentManager(), AppPayDialogFragment.TAG);
        shadowOf(getMainLooper()).idle();
        // Recreation rebuilds the fragment with no callback set, so newInstance must store the
        // product for the title and total to come back.
        controller.recreate();
        dialog = (AppPayDialogFragment) controller.get().getFragmentManager()
                .findFragmentByTag(AppPayDialogFragment.TAG);
        assertEquals("60 钻石", text(R.id.appPaySKUTitleTextView));
        assertEquals("合计：￥ 6.00", text(R.id.appPayBottomPriceTextView));
    }

    @Test
    public void loadFailureOffersRetry() {
        // An IOException gives the network text and any other exception gives the general load
        // text. Tapping the loading layout retries the load.
        TapPaymentServer.setFailure(new IOException("offline"));
        show();
        View loading = view(R.id.appPayLoadingLayout);
        assertEquals("网络异常，点击重试", text(R.id.appPayLoadingTextView));

        TapPaymentServer.setFailure(new IllegalStateException("server error"));
        tap(loading);
        assertEquals("加载失败，点击重试", text(R.id.appPayLoadingTextView));

        TapPaymentServer.setFailure(null);
        tap(loading);
        // On success the loading layout hides and the three rows from reset() appear.
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(3, ((LinearLayout) view(R.id.appPayChannelLinearLayout)).getChildCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void orientationLaysTheRootOut() {
        show();
        LinearLayout root = view(R.id.appPayRoot);
        // With the "land" qualifier the root starts horizontal. A portrait configuration turns the
        // same view vertical without recreating the dialog.
        assertEquals(LinearLayout.HORIZONTAL, root.getOrientation());
        Configuration portrait = new Configuration(dialog.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        dialog.onConfigurationChanged(portrait);
        assertEquals(LinearLayout.VERTICAL, root.getOrientation());
    }

    @Test
    public void fastClickHelperRefusesAQuickSecondClick() {
        FastClickHelper fastClickHelper = new FastClickHelper();
        // The first click passes and an immediate second one is refused. After 500 ms of
        // main-looper time a click passes again, so the helper reads the clock that idleFor
        // advances.
        assertFalse(fastClickHelper.isFastClick());
        assertTrue(fastClickHelper.isFastClick());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(fastClickHelper.isFastClick());
    }
}
