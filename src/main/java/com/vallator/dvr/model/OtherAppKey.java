/*
 * Six string fields in three pairs, each an app id and a secret id under the prefixes wx, qq and
 * wb, with a getter and setter each and null until set.
 */
package com.vallator.dvr.model;

/**
 * The share keys of WeChat, QQ and Weibo (table t_app_key).
 */
public class OtherAppKey {
    /**
     * The wx pair lines up with the weixin_app_id and weixin_secret_id columns of t_app_key in
     * DatabaseHelper, under shorter names.
     */
    private String wxAppId;
    private String wxSecretId;
    /**
     * The qq pair keeps the same stem as the qq_app_id and qq_secret_id columns.
     */
    private String qqAppId;
    private String qqSecretId;
    /**
     * The wb pair lines up with the weibo_app_id and weibo_secret_id columns; the names differ, so
     * reading a row has to map them by hand.
     */
    private String wbAppId;
    private String wbSecretId;

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getWxSecretId() {
        return wxSecretId;
    }

    public void setWxSecretId(String wxSecretId) {
        this.wxSecretId = wxSecretId;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public void setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
    }

    public String getQqSecretId() {
        return qqSecretId;
    }

    public void setQqSecretId(String qqSecretId) {
        this.qqSecretId = qqSecretId;
    }

    public String getWbAppId() {
        return wbAppId;
    }

    public void setWbAppId(String wbAppId) {
        this.wbAppId = wbAppId;
    }

    public String getWbSecretId() {
        return wbSecretId;
    }

    public void setWbSecretId(String wbSecretId) {
        this.wbSecretId = wbSecretId;
    }
}
