/*
 * One banner from getBannersByType: image, target address for taps, and business id, all
 * read-only.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 轮播图
 */
public class BannerData {

    private String img;
    private String actionUrl;
    private String bannerBusinessId;

    public String getImg() {
        return img;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getBannerBusinessId() {
        return bannerBusinessId;
    }
}
