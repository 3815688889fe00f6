/*
 * Payload for the URL-returning charging calls: a url, a seq value and an int type. Setters return
 * this so values chain, as in new ChargingUrlSeq().setUrl(u).setSeq(s).
 */
package com.quavoza.module_new_energy.bean;

/**
 * 充电类里api返回的Url 链接 seq 参数
 */
public class ChargingUrlSeq {

    private String url;
    private String seq;
    private int type;

    public ChargingUrlSeq() {
    }

    /**
     * type stays 0.
     */
    public ChargingUrlSeq(String url, String seq) {
        this.url = url;
        this.seq = seq;
    }

    public String getUrl() {
        return url;
    }

    public ChargingUrlSeq setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public ChargingUrlSeq setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public int getType() {
        return type;
    }

    public ChargingUrlSeq setType(int type) {
        this.type = type;
        return this;
    }
}
