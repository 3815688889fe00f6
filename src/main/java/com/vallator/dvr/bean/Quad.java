/*
 * Holds four int margins, set together by the constructor in left, top, right, bottom order and
 * readable or replaceable one side at a time.
 */
package com.vallator.dvr.bean;

public class Quad {

    private int leftMargin;

    private int topMargin;

    private int rightMargin;

    private int bottomMargin;

    /**
     * No range checks are made: negative or zero values are kept as given, and each setter changes
     * only its own side.
     */
    public Quad(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }
}
