package com.tapsdk.payment.ui.app;

import com.tapsdk.payment.entities.BillingFlowParams;
import com.tapsdk.payment.entities.CreateOrderResult;
import com.tapsdk.payment.server.TapPaymentServer;
import com.tapsdk.payment.utils.TapPaymentLogger;
import com.tds.common.entities.TapConfig;

import java.io.IOException;

public class AppPayPresenterImpl {

    private IAppPayContract.IAppPayView view;

    public void onAttach(IAppPayContract.IAppPayView view) {
        this.view = view;
    }

    public void onDetach() {
        view = null;
    }

    /**
     * 拉取支付渠道
     */
    public void getChannelData(BillingFlowParams billingFlowParams) {
        if (view == null) {
            return;
        }
        try {
            view.convertChannelView(TapPaymentServer.getChannelData(billingFlowParams));
        } catch (Exception e) {
            TapPaymentLogger.e(e.getMessage());
            view.showErrorAndRetry(e instanceof IOException);
        }
    }

    /**
     * 在所选渠道上创建订单，成功后拉起该渠道的支付
     */
    public void createCNOrder(TapConfig tapConfig, BillingFlowParams billingFlowParams, String channel) {
        if (view == null) {
            return;
        }
        view.showToastLoading(null);
        CreateOrderResult order;
        try {
            order = TapPaymentServer.createOrder(tapConfig, billingFlowParams, channel);
        } catch (Exception e) {
            TapPaymentLogger.e(e.getMessage());
            view.hideToastLoading();
            view.showToastLoading(e.getMessage());
            return;
        }
        view.hideToastLoading();
        view.startChannelPay(order);
    }
}
