/*
 * Holds one app version record: a package download address, a forced-update flag, two version
 * strings and a free-text remark, each behind a plain getter and setter.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 版本信息
 */

public class AppVersionInfo {
    private String apkUrl;
    /**
     * Defaults to false when never set, so a record built without it reads as not required.
     */
    private boolean mustUpdate;
    private String versionNumber;
    /**
     * Kept apart from versionNumber; nothing here parses or compares either string, so any
     * ordering between versions is left to callers.
     */
    private String interVersionNumber;
    private String remark;

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public void setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getInterVersionNumber() {
        return interVersionNumber;
    }

    public void setInterVersionNumber(String interVersionNumber) {
        this.interVersionNumber = interVersionNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
