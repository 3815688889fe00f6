package com.vallator.dvr.utils;

public class DoubleClickUtils {
    private static long lastClick;

    /** True when called again within 500 ms of the last call. */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClick < 500;
        lastClick = now;
        return fast;
    }
}
