/*
 * Device renewal option with list and discount prices, a remark and a renewal-length string, plus
 * a select flag that only setSelect changes.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 设备续费产品
 */
public class ProductDeviceRenew {

    private String id;
    private String remark;
    private String productPriceName;
    private double productDiscountPrice;
    private double productPrice;
    /**
     * Kept as text, so parse it before any arithmetic.
     */
    private String servieParam;//续费年数
    /**
     * False on each new instance.
     */
    private boolean select;//本地选中状态

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getProductPriceName() {
        return productPriceName;
    }

    public double getProductDiscountPrice() {
        return productDiscountPrice;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public String getServieParam() {
        return servieParam;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
