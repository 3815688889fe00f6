package com.quavoza.kingkongcar.bean;

/**
 * 支付订单; no caller reads a field yet.
 */
public class PayOrder {

}
