package com.quavoza.kingkongcar.bean;

/**
 * 百度 OCR access token
 */
public class BaiduToken {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
