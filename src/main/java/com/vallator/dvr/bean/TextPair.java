/*
 * Holds two strings, first and second, set together at construction and replaceable one at a time;
 * neither is checked for null.
 */
package com.vallator.dvr.bean;

public class TextPair {

    private String first;

    private String second;

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
