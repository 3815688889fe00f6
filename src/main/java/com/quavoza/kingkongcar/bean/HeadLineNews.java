/*
 * One news article with its HTML body, publish time, like count and the current collected flag.
 * Only the like count can change after parsing.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 头条资讯
 */
public class HeadLineNews {

    private String id;
    private String articleTitle;
    private String articleAuthor;
    private String articleContent;//HTML
    private String articleImg;
    private String pubTime;//yyyy-MM-dd HH:mm:ss
    private int thumbsupNumber;
    /**
     * No setter, so the collected state shown stays as loaded until the article is fetched again.
     */
    private boolean collectionState;

    public String getId() {
        return id;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleAuthor() {
        return articleAuthor;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public String getArticleImg() {
        return articleImg;
    }

    public String getPubTime() {
        return pubTime;
    }

    public int getThumbsupNumber() {
        return thumbsupNumber;
    }

    /**
     * The only setter, letting a screen change the shown like count in place, e.g. from 41 to 42,
     * without fetching the article again.
     */
    public void setThumbsupNumber(int thumbsupNumber) {
        this.thumbsupNumber = thumbsupNumber;
    }

    public boolean isCollectionState() {
        return collectionState;
    }
}
