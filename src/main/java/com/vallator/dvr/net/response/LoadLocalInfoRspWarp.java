/*
 * Holds the same kinds of local information as LoadLocalInfoRsp, but every value, including the
 * list-like ones, is kept as a single String, with plain getters and setters and null until set.
 */
package com.vallator.dvr.net.response;

public class LoadLocalInfoRspWarp {
    private String coverAds;
    /**
     * Names here differ from LoadLocalInfoRsp: channel versus channels, articleCateGory versus
     * categories, weiXinKey versus wxKey and weiboKey versus wbKey. Any mapping between the two
     * classes cannot rely on matching names for these fields.
     */
    private String channel;
    private String articleCateGory;
    private String weiXinKey;
    private String weiboKey;
    private String slideAds;
    private String shareURL;
    private String qqKey;

    public String getCoverAds() {
        return coverAds;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Accessor names repeat the field's mixed capitalization exactly, so renaming articleCateGory
     * means renaming both of its accessors with it.
     */
    public String getArticleCateGory() {
        return articleCateGory;
    }

    public String getWeiXinKey() {
        return weiXinKey;
    }

    public String getWeiboKey() {
        return weiboKey;
    }

    public String getSlideAds() {
        return slideAds;
    }

    public String getShareURL() {
        return shareURL;
    }

    public String getQqKey() {
        return qqKey;
    }

    public void setCoverAds(String coverAds) {
        this.coverAds = coverAds;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setArticleCateGory(String articleCateGory) {
        this.articleCateGory = articleCateGory;
    }

    public void setWeiXinKey(String weiXinKey) {
        this.weiXinKey = weiXinKey;
    }

    public void setWeiboKey(String weiboKey) {
        this.weiboKey = weiboKey;
    }

    public void setSlideAds(String slideAds) {
        this.slideAds = slideAds;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public void setQqKey(String qqKey) {
        this.qqKey = qqKey;
    }
}
