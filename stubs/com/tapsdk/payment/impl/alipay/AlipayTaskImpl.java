package com.tapsdk.payment.impl.alipay;

import android.app.Activity;

import com.tapsdk.payment.impl.StandInPayTask;

/**
 * Stand-in for paying with 支付宝 (see StandInPayTask): answers unpaid.
 */
public class AlipayTaskImpl extends StandInPayTask {

    public AlipayTaskImpl(Activity activity) {
        super(activity, "支付宝");
    }
}
