/*
 * Pairs an int code with a display label, both replaceable through setters.
 */
package com.vallator.dvr.bean;

public class ModeLabel {

    /**
     * MODE_A and MODE_B name two code values; the constructor and setCode do not restrict code to
     * them.
     */
    public static final int MODE_A = 0;

    public static final int MODE_B = 1;

    private int code;

    private String label;

    public ModeLabel(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
