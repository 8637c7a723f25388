package com.tapsdk.payment.entities;

import java.io.Serializable;

/**
 * 购买的商品
 */
public class BillingFlowParams implements Serializable {

    /**
     * Shown as text after "￥ ", so "6.00" appears as "￥ 6.00" in the pay dialog.
     */
    public final String skuId;
    public final String skuName;
    public final String priceAmount;

    public BillingFlowParams(String skuId, String skuName, String priceAmount) {
        this.skuId = skuId;
        this.skuName = skuName;
        this.priceAmount = priceAmount;
    }
}
