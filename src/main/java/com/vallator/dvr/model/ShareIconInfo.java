/*
 * Pairs an int resource id with a label string; the no-arg constructor leaves 0 and null for the
 * setters to fill.
 */
package com.vallator.dvr.model;

/**
 * A share target: its icon and label.
 */
public class ShareIconInfo {
    /**
     * imgResource holds an Android resource id, and 0 is never a valid one, so 0 means none was
     * set.
     */
    private int imgResource;
    private String imgInfo;

    public ShareIconInfo() {
    }

    public ShareIconInfo(int imgResource, String imgInfo) {
        this.imgResource = imgResource;
        this.imgInfo = imgInfo;
    }

    public int getImgResource() {
        return imgResource;
    }

    public void setImgResource(int imgResource) {
        this.imgResource = imgResource;
    }

    public String getImgInfo() {
        return imgInfo;
    }

    public void setImgInfo(String imgInfo) {
        this.imgInfo = imgInfo;
    }
}
