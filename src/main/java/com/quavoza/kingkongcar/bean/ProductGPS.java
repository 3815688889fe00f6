/*
 * GPS product row with prices, stock and a purchase quantity; count is the only writable field.
 */
package com.quavoza.kingkongcar.bean;

/**
 * GPS 商品
 */
public class ProductGPS {

    private String productImg;
    private String productName;
    private String productModel;
    private String productSpecs;
    private double paymentPrice;
    private double productPrice;
    private int productNumber;//库存
    /**
     * Starts at 1 on construction, but setCount stores any int unchecked, so the at-least-one rule
     * and any cap at productNumber depend on the caller.
     */
    private int count = 1;//本地购买数量，至少 1 件

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getProductSpecs() {
        return productSpecs;
    }

    public double getPaymentPrice() {
        return paymentPrice;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
