/*
 * Carries one order number, with a setter that returns this for chaining.
 */
package com.quavoza.kingkongcar.bean;

public class OilBuyElectronicCouponsPlace {

    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }

    public OilBuyElectronicCouponsPlace setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }
}
