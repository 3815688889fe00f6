/*
 * Pairs an int index with a label string; both fields are public and set by the constructor.
 */
package com.vallator.dvr.bean;

public class IndexLabel {

    public int index;

    public String label;

    public IndexLabel(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
