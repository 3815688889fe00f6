/*
 * Holds one oil card. gasCardType takes the values of ZSY (1) or ZSH (2), and defaulted flags the
 * default card. Gson maps the card number to the JSON key gasCardNumber.
 */
package com.quavoza.kingkongcar.bean;

import com.google.gson.annotations.SerializedName;

public class OilCard {

    /*
     * 中石化
     * */
    public static final int ZSH = 2;
    /*
     * 中石油
     * */
    public static final int ZSY = 1;
    private int gasCardType;
    private String bmikece;
    private boolean defaulted;
    private String id;
    /**
     * Gson reads and writes this field under the name "gasCardNumber" instead of "number".
     */
    @SerializedName("gasCardNumber")
    private String number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String gasCardNumber) {
        this.number = gasCardNumber;
    }

    public String getBmikece() {
        return bmikece;
    }

    public void setBmikece(String bmikece) {
        this.bmikece = bmikece;
    }

    public boolean isDefaulted() {
        return defaulted;
    }

    public void setDefaulted(boolean defaulted) {
        this.defaulted = defaulted;
    }

    public int getGasCardType() {
        return gasCardType;
    }

    /**
     * Only this setter returns this, so only it can start or continue a chain.
     */
    public OilCard setGasCardType(int gasCardType) {
        this.gasCardType = gasCardType;
        return this;
    }
}
