package com.vallator.dvr.bean;

/**
 * Bus event a media list posts when its selection changes: the media code (0 image, 1 video), a
 * text and whether the selection tools should show; fields are public and mutable.
 */
public class SelectionChangedEvent {

    public int code;

    public String text;

    public boolean show;

    public SelectionChangedEvent(int code, String text, boolean show) {
        this.code = code;
        this.text = text;
        this.show = show;
    }
}
