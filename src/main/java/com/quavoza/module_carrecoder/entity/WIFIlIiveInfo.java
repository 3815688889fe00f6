/*
 * Holds a single value, the live-stream URL, readable through getLiveurl only.
 */
package com.quavoza.module_carrecoder.entity;

/**
 * 记录仪WIFI直播信息
 */
public class WIFIlIiveInfo {

    private String liveurl;

    public String getLiveurl() {
        return liveurl;
    }
}
