package com.quavoza.kingkongcar.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数。Callers only serialise it whole and hand the JSON to WechatPay, which reads
 * these keys; nothing reads the fields in Java.
 */
public class OrderPayForm {

    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;
}
