package com.vallator.dvr.model;

/**
 * A picture attached to an article.
 */
public class ArticleAttach {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
