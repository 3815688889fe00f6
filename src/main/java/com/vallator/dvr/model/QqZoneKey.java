/*
 * Plain holder of an appId and appKey string pair, null until set, with one getter and setter
 * each.
 */
package com.vallator.dvr.model;

/**
 * QQ share keys.
 */
public class QqZoneKey {
    private String appId;
    private String appKey;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
