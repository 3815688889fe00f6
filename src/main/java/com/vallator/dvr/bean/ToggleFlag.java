/*
 * Private boolean that starts false and is read or changed only through its accessors.
 */
package com.vallator.dvr.bean;

public class ToggleFlag {

    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
