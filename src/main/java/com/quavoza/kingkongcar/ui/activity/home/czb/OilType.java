package com.quavoza.kingkongcar.ui.activity.home.czb;

/**
 * Plain bean with getters and setters for two strings, oilTypeList and secretCode; nothing in it
 * parses or checks them.
 */
public class OilType {

    private String oilTypeList;
    private String secretCode;

    public String getOilTypeList() {
        return oilTypeList;
    }

    public void setOilTypeList(String oilTypeList) {
        this.oilTypeList = oilTypeList;
    }

    public String getSecretCode() {
        return secretCode;
    }

    public void setSecretCode(String secretCode) {
        this.secretCode = secretCode;
    }
}
