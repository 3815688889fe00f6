/*
 * Holds one entry of a coin transaction history: an int amount, a type code kept alongside its
 * display text, a remark and a pay time as raw text. It has only getters and setters.
 */
package com.quavoza.kingkongcar.bean;

public class MyCoinRecode {

    /**
     * Primitive int, so a missing amount reads as 0.
     */
    private int coinPayAmount;
    private String coinPayType;
    private String coinPayTypeText;
    private String remark;
    /**
     * Kept as unparsed text; nothing here formats or compares it.
     */
    private String payTime;

    public int getCoinPayAmount() {
        return coinPayAmount;
    }

    public void setCoinPayAmount(int coinPayAmount) {
        this.coinPayAmount = coinPayAmount;
    }

    public String getCoinPayType() {
        return coinPayType;
    }

    public void setCoinPayType(String coinPayType) {
        this.coinPayType = coinPayType;
    }

    public String getCoinPayTypeText() {
        return coinPayTypeText;
    }

    public void setCoinPayTypeText(String coinPayTypeText) {
        this.coinPayTypeText = coinPayTypeText;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
