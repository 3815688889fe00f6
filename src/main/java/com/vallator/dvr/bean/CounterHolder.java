/*
 * Holds one per-instance int value beside three static ints shared by every instance; baseValue
 * starts at 0.
 */
package com.vallator.dvr.bean;

public class CounterHolder {

    public static int baseValue;

    public static int initialValue = 1;

    public static int fallbackValue = 2;

    public int value;

    public CounterHolder(int value) {
        this.value = value;
    }
}
