package com.vallator.dvr.bean;

/**
 * Bus event that turns selection on (selected true) in the list whose media code matches (0 image,
 * 1 video); fields are public and mutable.
 */
public class SelectEvent {

    public int code;

    public boolean selected;
}
