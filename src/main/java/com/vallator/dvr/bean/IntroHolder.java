/*
 * Mutable wrapper around one ArticleIntro; the field is public, so it can change without going
 * through setIntro.
 */
package com.vallator.dvr.bean;

import com.vallator.dvr.model.ArticleIntro;

public class IntroHolder {

    public ArticleIntro intro;

    public IntroHolder(ArticleIntro intro) {
        this.intro = intro;
    }

    public ArticleIntro getIntro() {
        return intro;
    }

    public void setIntro(ArticleIntro intro) {
        this.intro = intro;
    }
}
