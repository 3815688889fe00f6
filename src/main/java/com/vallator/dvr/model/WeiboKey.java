/*
 * Holds an appKey and appSecret string pair, null until set; unlike WeiXinKey, the first field is
 * named appKey, not appId.
 */
package com.vallator.dvr.model;

/**
 * Weibo share keys.
 */
public class WeiboKey {
    private String appKey;
    private String appSecret;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }
}
