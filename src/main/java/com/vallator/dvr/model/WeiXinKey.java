/*
 * Holds an appId and appSecret string pair, null until set, with one getter and setter each and no
 * checks.
 */
package com.vallator.dvr.model;

/**
 * WeChat share keys.
 */
public class WeiXinKey {
    private String appId;
    private String appSecret;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }
}
