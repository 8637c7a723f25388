package com.tapsdk.payment.server;

import com.tapsdk.payment.entities.BillingFlowParams;
import com.tapsdk.payment.entities.ChannelData;
import com.tapsdk.payment.entities.CreateOrderResult;
import com.tds.common.entities.TapConfig;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for TapTap's billing server, with no network: it answers from the channels it holds
 * (by default Alipay, WeChat Pay and, folded, WeChat QR code pay) and gives each order a new id.
 * A test may give it other channels, or a failure to throw (an IOException stands for the network).
 */
public class TapPaymentServer {

    private static List<ChannelData.ChannelBean> channels;
    private static Exception failure;

    static {
        reset();
    }

    public static void reset() {
        setChannels(new ChannelData.ChannelBean("ALI_APP_PAY", "支付宝", false),
                new ChannelData.ChannelBean("WX_APP_PAY", "微信支付", false),
                new ChannelData.ChannelBean("WX_NATIVE_PAY", "微信扫码支付", true));
        failure = null;
    }

    public static void setChannels(ChannelData.ChannelBean... channelBeans) {
        channels = Arrays.asList(channelBeans);
    }

    public static void setFailure(Exception exception) {
        failure = exception;
    }

    public static ChannelData getChannelData(BillingFlowParams billingFlowParams) throws Exception {
        if (failure != null) {
            throw failure;
        }
        return new ChannelData(channels);
    }

    public static CreateOrderResult createOrder(TapConfig tapConfig, BillingFlowParams billingFlowParams,
                                                String channel) throws Exception {
        if (failure != null) {
            throw failure;
        }
        return new CreateOrderResult(UUID.randomUUID().toString(), channel);
    }
}
