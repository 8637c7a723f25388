package com.tapsdk.payment.entities;

/**
 * 创建的订单
 */
public class CreateOrderResult {

    public final String orderId;
    public final String orderChannel;

    public CreateOrderResult(String orderId, String orderChannel) {
        this.orderId = orderId;
        this.orderChannel = orderChannel;
    }
}
