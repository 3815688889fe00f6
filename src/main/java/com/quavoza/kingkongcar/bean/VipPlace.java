/*
 * Wraps a single order number, and its setter returns the instance for chaining.
 */
package com.quavoza.kingkongcar.bean;

public class VipPlace {

    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }

    public VipPlace setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }
}
