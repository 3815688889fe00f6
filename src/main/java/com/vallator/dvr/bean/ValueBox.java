/*
 * Pairs an enabled flag with either a count or a label, depending on which constructor is used.
 */
package com.vallator.dvr.bean;

public class ValueBox {

    public int count;

    public boolean enabled;

    public String label;

    /**
     * Leaves label null until setLabel is called.
     */
    public ValueBox(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }

    /**
     * Leaves count at 0 until setCount is called.
     */
    public ValueBox(boolean enabled, String label) {
        this.enabled = enabled;
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
