/*
 * Read-only service entry of id, display name and a url string.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 特色服务（金融产品）
 */
public class SpecialService {

    private String id;
    private String name;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
