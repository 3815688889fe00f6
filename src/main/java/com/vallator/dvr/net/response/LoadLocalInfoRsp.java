/*
 * Holds the loaded local information in typed form: cover and slide advertisement lists, channels,
 * article categories, WeiXinKey, WeiboKey and QqZoneKey values, and a share URL. Every member is a
 * plain getter or setter over one field, with no defaults, so each value stays null until its
 * setter is called.
 */
package com.vallator.dvr.net.response;

import com.vallator.dvr.model.Advertisement;
import com.vallator.dvr.model.Category;
import com.vallator.dvr.model.Channel;
import com.vallator.dvr.model.QqZoneKey;
import com.vallator.dvr.model.WeiXinKey;
import com.vallator.dvr.model.WeiboKey;

import java.util.List;

public class LoadLocalInfoRsp {
    /**
     * Cover and slide advertisements share the Advertisement type but are kept in two separate
     * lists, coverAds and slideAds, and are never merged here.
     */
    private List<Advertisement> coverAds;
    private List<Channel> channels;
    private List<Category> categories;
    private WeiXinKey wxKey;
    private WeiboKey wbKey;
    private List<Advertisement> slideAds;
    private String shareURL;
    private QqZoneKey qqKey;

    public List<Advertisement> getCoverAds() {
        return coverAds;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public WeiXinKey getWxKey() {
        return wxKey;
    }

    public WeiboKey getWbKey() {
        return wbKey;
    }

    public List<Advertisement> getSlideAds() {
        return slideAds;
    }

    public String getShareURL() {
        return shareURL;
    }

    public QqZoneKey getQqKey() {
        return qqKey;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so later changes to that list
     * are seen through getCoverAds; the other list setters behave the same way.
     */
    public void setCoverAds(List<Advertisement> coverAds) {
        this.coverAds = coverAds;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setWxKey(WeiXinKey wxKey) {
        this.wxKey = wxKey;
    }

    public void setWbKey(WeiboKey wbKey) {
        this.wbKey = wbKey;
    }

    public void setSlideAds(List<Advertisement> slideAds) {
        this.slideAds = slideAds;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public void setQqKey(QqZoneKey qqKey) {
        this.qqKey = qqKey;
    }
}
