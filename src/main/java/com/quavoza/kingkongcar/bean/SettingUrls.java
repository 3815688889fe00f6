/*
 * Holds an id and three link strings for the privacy, about and agreement pages. Its setters
 * return void, so unlike the other beans here they cannot be chained.
 */
package com.quavoza.kingkongcar.bean;

public class SettingUrls {
    /**
     * A primitive int, so it reads as 0 when absent.
     */
    private int id;
    private String privacyUrl;
    private String aboutUsUrl;
    private String agreementUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }
}
