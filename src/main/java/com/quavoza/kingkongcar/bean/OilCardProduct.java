/*
 * Fuel card top-up option: a remote id and two prices, plus a selected flag that only setSelected
 * changes.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 油卡充值产品
 */
public class OilCardProduct {

    private String id;
    private double productPrice;//面值
    private double paymentPrice;//售价
    /**
     * False on each new instance until setSelected(true).
     */
    private boolean selected;//本地选中状态

    public String getId() {
        return id;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public double getPaymentPrice() {
        return paymentPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
