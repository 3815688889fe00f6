/*
 * Wraps a boolean given to the constructor, which replaces the false initializer; MODE_ON and
 * MODE_OFF are ints not linked to the flag.
 */
package com.vallator.dvr.bean;

public class ToggleState {

    public static final int MODE_ON = 1;

    public static final int MODE_OFF = 0;

    private boolean flag = false;

    public boolean isFlag() {
        return flag;
    }

    public ToggleState(boolean flag) {
        this.flag = flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
