/*
 * Gets the status string from AliPayTools.aliPay on the main thread, through one of its two
 * methods.
 */
package com.quavoza.common.alipay;

/**
 * 支付宝支付结果回调
 */
public interface OnAliPayResultCallBack {

    void onSuccess(String result);

    void onError(String result);
}
