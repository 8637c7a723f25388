package com.tapsdk.payment.ui.app;

import com.tapsdk.payment.entities.ChannelData;
import com.tapsdk.payment.entities.CreateOrderResult;

public interface IAppPayContract {

    interface IAppPayView {

        /**
         * 显示 toast，text 为空时显示加载中
         */
        void showToastLoading(String text);

        void hideToastLoading();

        void showPageLoading();

        void hidePageLoading();

        void convertChannelView(ChannelData channelData);

        void showErrorAndRetry(boolean isNetworkError);

        void startChannelPay(CreateOrderResult resultEntity);
    }
}
