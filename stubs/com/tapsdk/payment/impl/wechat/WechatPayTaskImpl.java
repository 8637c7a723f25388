package com.tapsdk.payment.impl.wechat;

import android.app.Activity;

import com.tapsdk.payment.impl.StandInPayTask;

/**
 * Stand-in for paying with 微信支付 (see StandInPayTask): answers unpaid.
 */
public class WechatPayTaskImpl extends StandInPayTask {

    public WechatPayTaskImpl(Activity activity) {
        super(activity, "微信支付");
    }
}
