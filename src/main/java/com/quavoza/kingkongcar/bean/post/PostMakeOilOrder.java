/*
 * Top-up order body of product id, fuel card number and an int pay-way code that stays 0 when
 * unset.
 */
package com.quavoza.kingkongcar.bean.post;

/**
 * 油卡充值下单请求体
 */
public class PostMakeOilOrder {

    private String productId;
    private String gasCardNumber;
    private int payWay;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setGasCardNumber(String gasCardNumber) {
        this.gasCardNumber = gasCardNumber;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }
}
