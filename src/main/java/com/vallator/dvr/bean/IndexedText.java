/*
 * Bundles an index, a text and a boolean flag, all public and set together by the constructor.
 */
package com.vallator.dvr.bean;

public class IndexedText {

    public int index;

    public String text;

    public boolean flagged;

    public IndexedText(int index, String text, boolean flagged) {
        this.index = index;
        this.text = text;
        this.flagged = flagged;
    }
}
