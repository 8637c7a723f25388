package com.tapsdk.payment.impl.wechat;

import android.app.Activity;

import com.tapsdk.payment.impl.StandInPayTask;

/**
 * Stand-in for paying with 微信扫码支付 (see StandInPayTask): answers unpaid.
 */
public class WechatQrCodePayTaskImpl extends StandInPayTask {

    public WechatQrCodePayTaskImpl(Activity activity) {
        super(activity, "微信扫码支付");
    }
}
