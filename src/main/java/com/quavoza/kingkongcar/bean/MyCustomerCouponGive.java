/*
 * Holds two give-away counts, coupons and oil, both initialised to 0 so unset values read as zero.
 * Setters return this for chaining, e.g. new
 * MyCustomerCouponGive().setCouponCount(2).setOilCount(1).
 */
package com.quavoza.kingkongcar.bean;

/**
 * 赠送优惠券记录返回类
 */

public class MyCustomerCouponGive {
    private int couponCount = 0;
    private int oilCount = 0;

    public int getCouponCount() {
        return couponCount;
    }

    public MyCustomerCouponGive setCouponCount(int couponCount) {
        this.couponCount = couponCount;
        return this;
    }

    public int getOilCount() {
        return oilCount;
    }

    public MyCustomerCouponGive setOilCount(int oilCount) {
        this.oilCount = oilCount;
        return this;
    }
}
