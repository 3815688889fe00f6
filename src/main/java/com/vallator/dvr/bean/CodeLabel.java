/*
 * Pairs an int code with a label string; both fields are public and set by the constructor.
 */
package com.vallator.dvr.bean;

public class CodeLabel {

    public int code;

    public String label;

    public CodeLabel(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
