package com.vallator.dvr.model;

/**
 * The reply to an article upload.
 */
public class UpArticleResult {
    private String articleId;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
}
