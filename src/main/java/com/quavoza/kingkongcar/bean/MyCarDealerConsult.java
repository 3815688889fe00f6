/*
 * Dealer adviser name and phone number, read-only after parsing.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 4S 店顾问
 */
public class MyCarDealerConsult {

    private String serviceName;
    private String servicePhone;

    public String getServiceName() {
        return serviceName;
    }

    public String getServicePhone() {
        return servicePhone;
    }
}
