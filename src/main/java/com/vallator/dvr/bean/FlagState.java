/*
 * Wraps one boolean that is given at construction and can later be read or replaced.
 */
package com.vallator.dvr.bean;

public class FlagState {

    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public FlagState(boolean flag) {
        this.flag = flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
