package com.tapsdk.payment;

/**
 * 支付结果回调
 */
public interface PurchaseCallback {

    /**
     * @param errorCode    0: 成功, 1: 支付失败, 2: 用户取消
     * @param errorMessage 错误信息
     */
    void onPurchaseUpdated(int errorCode, String errorMessage);
}
