/*
 * Plain holder of six string fields for one list entry, each with a getter and setter and null
 * until set. No conversion happens, so times and image references stay in whatever text form they
 * were given.
 */
package com.vallator.dvr.model;

/**
 * The summary of an article in a list.
 */
public class ArticleIntro {
    private String id;
    private String title;
    /**
     * coverImage is a string reference, not loaded image data.
     */
    private String coverImage;
    /**
     * zodiacNo is kept as a string even if its values look numeric.
     */
    private String zodiacNo;
    /**
     * favoriteTime is text, so sorting on it is string order unless a caller parses it.
     */
    private String favoriteTime;
    private String uploaderNick;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getZodiacNo() {
        return zodiacNo;
    }

    public void setZodiacNo(String zodiacNo) {
        this.zodiacNo = zodiacNo;
    }

    public String getFavoriteTime() {
        return favoriteTime;
    }

    public void setFavoriteTime(String favoriteTime) {
        this.favoriteTime = favoriteTime;
    }

    public String getUploaderNick() {
        return uploaderNick;
    }

    public void setUploaderNick(String uploaderNick) {
        this.uploaderNick = uploaderNick;
    }
}
