/*
 * Mutable wrapper around one Article; the field is public, so it can change without going through
 * setArticle.
 */
package com.vallator.dvr.bean;

import com.vallator.dvr.model.Article;

public class ArticleHolder {

    public Article article;

    public ArticleHolder(Article article) {
        this.article = article;
    }

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }
}
