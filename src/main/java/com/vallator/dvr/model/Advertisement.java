/*
 * Plain holder of three strings with getters and setters; title sits beside pic and url, and all
 * start null.
 */
package com.vallator.dvr.model;

/**
 * An advertisement: its picture and the page it opens.
 */
public class Advertisement {
    private String pic;
    /**
     * url is stored exactly as given, with no check.
     */
    private String url;
    private String title;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
