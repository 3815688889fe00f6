/*
 * Same three string fields as the firmware reply, kept as a separate type. With no constructor or
 * defaults, a value missing from the reply reads as null.
 */
package com.vallator.dvr.net.response;

/**
 * Reply of checkVersions.do (jsonData).
 */
public class CheckVersionsRsp {
    private String version;
    private String url;
    private String remark;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
