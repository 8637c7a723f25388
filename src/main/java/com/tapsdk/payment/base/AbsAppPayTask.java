package com.tapsdk.payment.base;

import com.tapsdk.payment.PurchaseCallback;
import com.tapsdk.payment.entities.CreateOrderResult;

/**
 * 一个支付渠道的 APP 支付任务
 */
public abstract class AbsAppPayTask {

    /**
     * 为订单拉起支付，结果通过 purchaseCallback 返回
     */
    public abstract void startPay(CreateOrderResult createOrderResult, PurchaseCallback purchaseCallback);

    /**
     * 取消支付，不再返回结果
     */
    public abstract void cancel();
}
