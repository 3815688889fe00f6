/*
 * Pairs an int code with a text string; both fields are public and set by the constructor.
 */
package com.vallator.dvr.bean;

public class IdTextPair {

    public int code;

    public String text;

    public IdTextPair(int code, String text) {
        this.code = code;
        this.text = text;
    }
}
