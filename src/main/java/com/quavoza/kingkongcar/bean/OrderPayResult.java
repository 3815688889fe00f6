/*
 * Holds the two possible payment payloads of a placed order; both stay null unless filled from
 * outside.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 支付下单结果
 */
public class OrderPayResult {

    private String payUrl;//支付宝
    private OrderPayForm form;//微信

    public String getPayUrl() {
        return payUrl;
    }

    public OrderPayForm getForm() {
        return form;
    }
}
