/*
 * Payment channel entry with an id and a text channel code, both read-only.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 支付方式
 */
public class OrderPayWay {

    private String id;
    private String channelCode;//ALIPAY / WEIXIN

    public String getId() {
        return id;
    }

    public String getChannelCode() {
        return channelCode;
    }
}
