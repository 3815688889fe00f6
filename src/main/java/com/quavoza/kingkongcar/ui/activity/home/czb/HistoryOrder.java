/*
 * Read-only holder for one fuel order, as returned by the order list. Every figure, including
 * litres and each money amount, stays a string, so sums or comparisons need parsing first.
 */
package com.quavoza.kingkongcar.ui.activity.home.czb;

/**
 * 加油订单
 */
public class HistoryOrder {

    private String orderId;
    private String orderStatusName;
    private String gasName;
    private String city;
    private String county;
    private String oilNo;
    private String gunNo;
    /**
     * Kept as text; converting it to a number needs a parse that can fail on an empty or malformed
     * value.
     */
    private String litre;
    private String payType;
    private String orderTime;
    private String amountGun;
    private String amountDiscounts;
    private String couponMoney;
    /**
     * Like the other amounts, a string; there are no setters, so a parser fills it.
     */
    private String amountPay;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public String getGasName() {
        return gasName;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getOilNo() {
        return oilNo;
    }

    public String getGunNo() {
        return gunNo;
    }

    public String getLitre() {
        return litre;
    }

    public String getPayType() {
        return payType;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getAmountGun() {
        return amountGun;
    }

    public String getAmountDiscounts() {
        return amountDiscounts;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public String getAmountPay() {
        return amountPay;
    }
}
