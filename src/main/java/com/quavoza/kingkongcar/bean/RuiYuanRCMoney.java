/*
 * Describes one selectable amount with a discount, a visibility flag and a selection flag. The
 * effective amount is the price with its fractional part dropped, minus the discount.
 */
package com.quavoza.kingkongcar.bean;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class RuiYuanRCMoney {

    private String id;
    /**
     * Gson reads and writes this field under the JSON key rechargeMoney.
     */
    @SerializedName(value = "rechargeMoney")
    private String price;
    private String discountMoney = "0";
    /**
     * Defaults to 1, and isShow() is true only for exactly 1.
     */
    private int isShow = 1;
    private boolean selected = false;

    public RuiYuanRCMoney() {
    }

    public RuiYuanRCMoney(String price, boolean selected) {
        this.price = price;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public RuiYuanRCMoney setId(String id) {
        this.id = id;
        return this;
    }

    public String getPrice() {
        // Keeps only the text before the first dot, so 100.50 reads as 100. Throws if price was
        // never set.
        return price.split("\\.")[0];
    }

    public RuiYuanRCMoney setPrice(String price) {
        this.price = price;
        return this;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public RuiYuanRCMoney setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public RuiYuanRCMoney setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return getIsShow() == 1;
    }

    public double getPuhui() {
        // Uses getPrice, so the fraction is cut before subtracting. Price 100.50 with discount 10
        // gives 90.0. Both strings must parse as decimals, or BigDecimal throws
        // NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(getPrice());
        return bigDecimal.subtract(new BigDecimal(getDiscountMoney())).doubleValue();
    }
}
