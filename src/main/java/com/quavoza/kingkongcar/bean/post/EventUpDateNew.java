/*
 * Pairs a list position with a thumbs-up count; the constructor fills both public fields.
 */
package com.quavoza.kingkongcar.bean.post;

public class EventUpDateNew {

    public int position;
    public int thumbsupNumber;


    public EventUpDateNew(int position,int thumbsupNumber) {
        this.position = position;
        this.thumbsupNumber = thumbsupNumber;
    }
}
