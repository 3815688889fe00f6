/*
 * Private String with a getter and setter; it stays null until setText is called.
 */
package com.vallator.dvr.bean;

public class TextValue {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
