package com.tapsdk.payment.ui.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.tapsdk.payment.PurchaseCallback;
import com.tapsdk.payment.R;
import com.tapsdk.payment.base.AbsAppPayTask;
import com.tapsdk.payment.entities.BillingFlowParams;
import com.tapsdk.payment.entities.ChannelData;
import com.tapsdk.payment.entities.CreateOrderResult;
import com.tapsdk.payment.impl.alipay.AlipayTaskImpl;
import com.tapsdk.payment.impl.wechat.WechatPayTaskImpl;
import com.tapsdk.payment.impl.wechat.WechatQrCodePayTaskImpl;
import com.tapsdk.payment.utils.FastClickHelper;
import com.tapsdk.payment.utils.TapPaymentLogger;
import com.tds.common.TapCommon;
import com.tds.common.notch.NotchTools;
import com.tds.common.widgets.dialog.FitsNotchScreenDialogFragment;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import tds.androidx.core.view.OnApplyWindowInsetsListener;
import tds.androidx.core.view.ViewCompat;
import tds.androidx.core.view.WindowInsetsCompat;

/**
 * APP 支付的支付方式选择框
 */
public class AppPayDialogFragment extends FitsNotchScreenDialogFragment implements IAppPayContract.IAppPayView {

    /**
     * 该类的TAG
     */
    public static final String TAG = "AppPayDialogFragment";

    private LinearLayout appPayRoot;
    private Space appPaySpace;
    private FrameLayout appPayMain;

    private LinearLayout loadingLayout;
    private ImageView loadingImageView;
    private TextView loadingTextView;
    private FrameLayout appPayTitleBarLayout;
    private FrameLayout contentFrameLayout;
    private FrameLayout flToastLoading;
    private TextView tvToastMessage;
    private View vBottomBg;
    private FrameLayout flLoadingRoot;
    private ImageView ivToastLoading;
    private Animation rotationAnimation;

    private LinearLayout channelLinearLayout;
    private LinearLayout appPayShowMoreLinearLayout;
    private AppPayCallback appPayCallback;

    /**
     * 最新的屏幕方向，小于0为未知
     */
    private int lastOrientation = -1;

    /**
     * 刘海屏高度(= -1 时尚未缓存，否则保存刘海屏高度)
     */
    private int notchBarHeight = -1;

    private FastClickHelper fastClickHelper = new FastClickHelper();

    private MyHandler myHandler;
    private final Runnable hideToastLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            hideToastLoading();
        }
    };

    private BillingFlowParams billingFlowParams;
    private String currentSelectedChannel;

    private AppPayPresenterImpl mPresenter;
    private AbsAppPayTask payTask;

    /**
     * 设置支付回调
     *
     * @param appPayCallback 支付结果回调
     */
    public void setAppPayCallback(AppPayCallback appPayCallback) {
        this.appPayCallback = appPayCallback;
    }

    public static AppPayDialogFragment newInstance(BillingFlowParams billingFlowParams) {
        AppPayDialogFragment fragment = new AppPayDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("billingFlowParams", billingFlowParams);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.TDSThemeAppPayFullscreen);
        // The fragment must be created with newInstance, because this key must be present in the
        // arguments.
        billingFlowParams = (BillingFlowParams) getArguments().getSerializable("billingFlowParams");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (appPayCallback != null) {
            appPayCallback.userCancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.tappayment_app_pay, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mPresenter == null) {
            mPresenter = new AppPayPresenterImpl();
            mPresenter.onAttach(this);
        }

        appPayRoot = view.findViewById(R.id.appPayRoot);
        appPaySpace = view.findViewById(R.id.appPaySpace);
        appPayMain = view.findViewById(R.id.appPayMain);
        ImageView closeImageView = view.findViewById(R.id.appPayCloseImageView);
        loadingLayout = view.findViewById(R.id.appPayLoadingLayout);
        loadingImageView = view.findViewById(R.id.appPayLoadingImageView);
        loadingTextView = view.findViewById(R.id.appPayLoadingTextView);
        appPayTitleBarLayout = view.findViewById(R.id.appPayTitleBarLayout);
        contentFrameLayout = view.findViewById(R.id.appPayContentLayout);
        TextView skuTitleTextView = view.findViewById(R.id.appPaySKUTitleTextView);
        TextView skuPriceTextView = view.findViewById(R.id.appPaySKUPriceTextView);
        vBottomBg = view.findViewById(R.id.v_bottom_bg);
        channelLinearLayout = view.findViewById(R.id.appPayChannelLinearLayout);
        appPayShowMoreLinearLayout = view.findViewById(R.id.appPayShowMoreLinearLayout);
        flToastLoading = view.findViewById(R.id.fl_toast_loading);
        tvToastMessage = view.findViewById(R.id.tv_toast_message);
        flLoadingRoot = view.findViewById(R.id.fl_loading_root);
        ivToastLoading = view.findViewById(R.id.iv_toast_loading);
        // Giving the overlay a click listener makes it clickable, so taps on it are absorbed and
        // do not reach the channel list or pay button underneath.
        flToastLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fastClickHelper.isFastClick()) {
                    return;
                }

            }
        });
        TextView bottomPriceTextView = view.findViewById(R.id.appPayBottomPriceTextView);
        Button bottomPayButton = view.findViewById(R.id.appPayBottomPayButton);

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with this button reports userCancel here, because dismissing does not go
                // through onCancel. onCancel covers back presses and outside touches.
                if (appPayCallback != null) {
                    appPayCallback.userCancel();
                }
                dismissIfShowing();
            }
        });
        bottomPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fastClickHelper.isFastClick()) {
                    return;
                }
                // The order is created only when a channel has been selected and the presenter
                // exists; otherwise the tap is ignored.
                if (!TextUtils.isEmpty(currentSelectedChannel) && mPresenter != null) {
                    mPresenter.createCNOrder(TapCommon.getTapConfig(), billingFlowParams, currentSelectedChannel);
                }
            }
        });
        appPayShowMoreLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fastClickHelper.isFastClick()) {
                    return;
                }
                // The "show more" row hides itself and makes every channel row visible.
                appPayShowMoreLinearLayout.setVisibility(View.GONE);
                for (int i = 0; i < channelLinearLayout.getChildCount(); i++) {
                    channelLinearLayout.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
        });
        rotationAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.tappayment_app_loading_anim);
        skuTitleTextView.setText(billingFlowParams.skuName);
        skuPriceTextView.setText(generatePriceString());
        String totalPriceTitle = getResources().getString(R.string.tappayment_app_pay_price_total);
        // The string is the title followed by the price. For example, with a 3-character title and
        // "￥ 6", span 0..3 is the small dark title and span 3..6 is the bold, larger, colored
        // price.
        SpannableString priceSpannableString = new SpannableString(totalPriceTitle + generatePriceString());
        try {
            /*
                总价标题小号
            */
            priceSpannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, totalPriceTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")),
                    0, totalPriceTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            /*
                总价价格加粗
            */
            priceSpannableString.setSpan(new StyleSpan(Typeface.BOLD), totalPriceTitle.length(),
                    priceSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpannableString.setSpan(new AbsoluteSizeSpan(16, true), totalPriceTitle.length(),
                    priceSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00D9C5")), totalPriceTitle.length(),
                    priceSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        bottomPriceTextView.setText(priceSpannableString);

        // While the loading area shows an error, tapping it retries. showPageLoading also requests
        // the channel data again.
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fastClickHelper.isFastClick()) {
                    return;
                }
                showPageLoading();
            }
        });

        showPageLoading();

        //系统插入变化时监听
        ViewCompat.setOnApplyWindowInsetsListener(contentFrameLayout, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                fitNotchScreenPadding();
                // Returning CONSUMED stops these insets from reaching child views, so the notch
                // padding above is the only inset handling in this subtree.
                return WindowInsetsCompat.CONSUMED;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            updateOrientation(getResources().getConfiguration().orientation);
        } catch (Exception e) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateOrientation(newConfig.orientation);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the loading spin so the animation does not keep running after the fragment is
        // destroyed.
        loadingImageView.clearAnimation();
    }

    /**
     * 更新布局的屏幕方向
     *
     * @param orientation 新的屏幕方向
     */
    private void updateOrientation(int orientation) {
        // Calls with the same orientation return here, so onStart and onConfigurationChanged can
        // both call this freely. The orientation is recorded before the dialog window is checked,
        // so a call made with no window yet still updates the layout but does not set the window
        // animation.
        if (orientation == lastOrientation) {
            return;
        }

        lastOrientation = orientation;
        // In landscape, the empty space and the main panel split the width 0.5/0.5. In portrait,
        // they split the height 0.4/0.6 with the panel at the bottom.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            appPayRoot.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) appPaySpace.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = 0;
            layoutParams.weight = 0.5f;

            appPaySpace.setLayoutParams(layoutParams);

            layoutParams = (LinearLayout.LayoutParams) appPayMain.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = 0;
            layoutParams.weight = 0.5f;
            appPayMain.setLayoutParams(layoutParams);
            appPayMain.setBackgroundResource(R.drawable.shape_white_left_round_bg);
        } else {
            appPayRoot.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) appPaySpace.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = 0;
            layoutParams.weight = 0.4f;
            appPaySpace.setLayoutParams(layoutParams);

            layoutParams = (LinearLayout.LayoutParams) appPayMain.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = 0;
            layoutParams.weight = 0.6f;
            appPayMain.setLayoutParams(layoutParams);
            appPayMain.setBackgroundColor(Color.parseColor("#FAFAFA"));
        }
        //根据横竖屏来重置Dialog的动画效果
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // Reapplies the enter and exit animation for the new orientation: the dialog slides in
        // from the side in landscape and from the bottom in portrait.
        try {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                window.setWindowAnimations(R.style.AppPaySlideLeftRightAnim);
            } else {
                window.setWindowAnimations(R.style.AppPaySlideUpDownAnim);
            }
        } catch (Exception e) {
        }
    }

    private void fitNotchScreenPadding() {
        if (contentFrameLayout != null) {
            //当前padding
            Rect oldPadding = new Rect(contentFrameLayout.getPaddingLeft(),
                    contentFrameLayout.getPaddingTop(),
                    contentFrameLayout.getPaddingRight(),
                    contentFrameLayout.getPaddingBottom()
            );

            Display display = contentFrameLayout.getDisplay();
            Rect newPadding;
            if (display != null) {
                // Only ROTATION_270 and ROTATION_180 get padding: 270 pads the right edge and 180
                // pads the bottom, each by the notch height. For example, a 90px notch at
                // ROTATION_270 gives padding (0, 0, 90, 0). ROTATION_0, ROTATION_90 and a missing
                // display all get zero padding.
                switch (display.getRotation()) {
                    case Surface.ROTATION_270:
                        newPadding = new Rect(0, 0, getNotchBarHeight(), 0);
                        break;
                    case Surface.ROTATION_180:
                        newPadding = new Rect(0, 0, 0, getNotchBarHeight());
                        break;
                    case Surface.ROTATION_0:
                    default:
                        newPadding = new Rect(0, 0, 0, 0);
                        break;
                }
            } else {
                newPadding = new Rect(0, 0, 0, 0);
            }

            //如果新旧padding不一致
            if (!oldPadding.equals(newPadding)) {
                contentFrameLayout.setPadding(newPadding.left, newPadding.top, newPadding.right, newPadding.bottom);
                if (appPayTitleBarLayout != null) {
                    appPayTitleBarLayout.setPadding(newPadding.left, newPadding.top, newPadding.right, newPadding.bottom);
                }
            }
        }
    }

    /**
     * 获取刘海屏高度
     *
     * @return 刘海屏高度
     */
    private int getNotchBarHeight() {
        // -1 means the height has not been looked up yet. The do/while(false) block only gives the
        // lookup steps a way to break out early. If there is no activity or window, or the lookup
        // itself returns -1, the value is cached as 0 and never looked up again.
        if (notchBarHeight == -1) {
            do {
                Activity curActivity = getActivity();
                if (curActivity == null) {
                    break;
                }

                Window window = curActivity.getWindow();
                if (window == null) {
                    break;
                }

                notchBarHeight = NotchTools.getFullScreenTools().getNotchHeight(window);
            } while (false);
        }

        if (notchBarHeight == -1) {
            notchBarHeight = 0;
        }

        return notchBarHeight;
    }

    private String generatePriceString() {
        return "￥ " + billingFlowParams.priceAmount;
    }

    @Override
    public void showToastLoading(String text) {
        if (myHandler == null) {
            myHandler = new MyHandler(this);
        }
        flToastLoading.setVisibility(View.VISIBLE);
        // Empty text shows a spinner that stays until hideToastLoading is called. Non-empty text
        // shows the message and hides it after 1500 ms.
        if (TextUtils.isEmpty(text)) {
            tvToastMessage.setVisibility(View.GONE);
            flLoadingRoot.setVisibility(View.VISIBLE);
            if (rotationAnimation == null) {
                rotationAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.tappayment_app_loading_anim);
            }
            ivToastLoading.startAnimation(rotationAnimation);
        } else {
            tvToastMessage.setText(text);
            tvToastMessage.setVisibility(View.VISIBLE);
            flLoadingRoot.setVisibility(View.GONE);
            // This runnable is removed in onDestroyView, so it never runs against a destroyed
            // view.
            myHandler.postDelayed(hideToastLoadingRunnable, 1500);
        }

    }

    @Override
    public void hideToastLoading() {
        Animation animation = ivToastLoading.getAnimation();
        if (animation != null) {
            animation.cancel();
            ivToastLoading.clearAnimation();
        }
        flToastLoading.setVisibility(View.GONE);
    }

    @Override
    public void showPageLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        contentFrameLayout.setVisibility(View.GONE);
        vBottomBg.setVisibility(View.GONE);
        loadingTextView.setText(R.string.tappayment_loading);
        loadingImageView.setImageResource(R.drawable.tappayment_app_loading);
        loadingImageView.startAnimation(rotationAnimation);

        // Every call requests channel data, so each retry means one more request to the presenter.
        if (mPresenter != null) {
            mPresenter.getChannelData(billingFlowParams);
        }
    }

    @Override
    public void hidePageLoading() {
        loadingLayout.setVisibility(View.GONE);
        contentFrameLayout.setVisibility(View.VISIBLE);
        vBottomBg.setVisibility(View.VISIBLE);
        loadingImageView.clearAnimation();
    }

    @Override
    public void convertChannelView(ChannelData channelData) {
        hidePageLoading();
        appPayShowMoreLinearLayout.setVisibility(View.GONE);
        channelLinearLayout.removeAllViews();
        boolean hasFolded = false;
        for (int index = 0; index < channelData.channel.size(); index++) {
            ChannelData.ChannelBean channelBean = channelData.channel.get(index);
            // Only these three channel types are shown. Any other type is skipped and cannot
            // become the selected channel, which keeps the selection within the cases
            // startChannelPay handles.
            if (!Arrays.asList("ALI_APP_PAY", "WX_APP_PAY", "WX_NATIVE_PAY").contains(channelBean.type)) {
                continue;
            }
            AppPayChannelItemView channelItemView = new AppPayChannelItemView(getActivity());
            channelItemView.updateViewFromChannelData(channelBean);
            channelLinearLayout.addView(channelItemView);
            // Once any kept channel is folded, the flag stays true, and the "show more" row is
            // shown after the loop.
            if (!hasFolded) {
                hasFolded = channelBean.folded;
            }
            // The first kept channel is selected by default, so the pay button has a channel even
            // if the user never taps one. If no channel is kept, currentSelectedChannel keeps its
            // previous value.
            if (channelLinearLayout.getChildCount() == 1) {
                channelItemView.setSelected(true);
                currentSelectedChannel = channelBean.type;
            }
            channelItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fastClickHelper.isFastClick()) {
                        return;
                    }
                    // Tapping the channel that is already selected does nothing. Otherwise,
                    // exactly one child ends up selected.
                    if (v.isSelected()) {
                        return;
                    }
                    if (v instanceof AppPayChannelItemView) {
                        AppPayChannelItemView channelView = (AppPayChannelItemView) v;

                        currentSelectedChannel = channelView.getChannel();
                    }
                    for (int i = 0; i < channelLinearLayout.getChildCount(); i++) {
                        View child = channelLinearLayout.getChildAt(i);
                        child.setSelected(child == v);
                    }
                }
            });
        }
        if (hasFolded) {
            appPayShowMoreLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorAndRetry(boolean isNetworkError) {
        loadingLayout.setVisibility(View.VISIBLE);
        contentFrameLayout.setVisibility(View.GONE);
        loadingTextView.setText(isNetworkError ? R.string.tappayment_network_error_safe_retry : R.string.tappayment_loading_error_retry);
        loadingImageView.clearAnimation();
        loadingImageView.setImageResource(R.drawable.tappayment_app_retry);
    }

    @Override
    public void startChannelPay(CreateOrderResult resultEntity) {
        if (resultEntity != null) {
            // Any earlier pay task is cancelled before a new one starts, so at most one task can
            // report through the callback.
            if (payTask != null) {
                payTask.cancel();
                payTask = null;
            }
            switch (resultEntity.orderChannel) {
                case "ALI_APP_PAY":
                    payTask = new AlipayTaskImpl(getActivity());
                    break;
                case "WX_APP_PAY":
                    payTask = new WechatPayTaskImpl(getActivity());
                    break;
                case "WX_NATIVE_PAY":
                    payTask = new WechatQrCodePayTaskImpl(getActivity());
                    break;
                // An unknown orderChannel leaves payTask null, so no payment starts and nothing is
                // reported.
                default:
                    break;
            }
            if (payTask != null) {
                payTask.startPay(resultEntity, new PurchaseCallback() {
                    @Override
                    public void onPurchaseUpdated(int errorCode, String errorMessage) {
                        // 0: 成功, 2: 用户取消, 1: 支付失败
                        if (errorCode == 0) {
                            if (appPayCallback != null) {
                                appPayCallback.payComplete();
                            }
                            dismissIfShowing();
                        } else if (2 == errorCode) {
                            showToastLoading(getResources().getString(R.string.tappayment_pay_cancel));
                        } else if (1 == errorCode) {
                            // The server message is appended only when it is non-empty. For
                            // example, the text becomes "<pay_error>：timeout".
                            showToastLoading(getResources().getString(R.string.tappayment_pay_error)
                                    + (TextUtils.isEmpty(errorMessage) ? "" : "：" + errorMessage));
                        }
                    }
                });
            }
        }
    }

    /**
     * The weak reference lets the fragment be garbage collected while messages are still queued. A
     * message with what == 1 hides the toast; other values do nothing.
     */
    static class MyHandler extends Handler {
        private final WeakReference<AppPayDialogFragment> mDialogRef;

        public MyHandler(AppPayDialogFragment dialog) {
            this.mDialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AppPayDialogFragment dialog = mDialogRef.get();
            if (dialog == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    dialog.hideToastLoading();
                    break;
            }
        }
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even after state has been saved. Any
     * exception is logged rather than thrown, so a payment result callback does not crash the app.
     */
    private void dismissIfShowing() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            TapPaymentLogger.e(e.getMessage());
        }
    }

    public interface AppPayCallback {
        /**
         * 用户取消支付
         */
        void userCancel();

        /**
         * 支付完成
         */
        void payComplete();

        /**
         * 支付失败
         *
         * @param errorMessage 错误信息
         */
        void payFail(String errorMessage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pay task is cancelled and the presenter detached when the view goes away, so late
        // results do not update views that no longer exist.
        if (payTask != null) {
            payTask.cancel();
            payTask = null;
        }
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
        if (myHandler != null){
            myHandler.removeCallbacks(hideToastLoadingRunnable);
        }
    }
}
