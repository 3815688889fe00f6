/*
 * Each constant carries a fixed int code that is sent instead of its ordinal, e.g. ShopMall sends
 * 3.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 广告位类型：getBannersByType 的 bannerType 参数。
 */
public enum BannerType {
    HomeTop(1),
    HomeCenter(2),
    ShopMall(3),
    MyGoldCoin(4),
    Shop4sRenewal(5),
    BaoXianCompany(6);

    private final int type;

    BannerType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
