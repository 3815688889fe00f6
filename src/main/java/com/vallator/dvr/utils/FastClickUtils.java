package com.vallator.dvr.utils;

public class FastClickUtils {
    private static int lastId;
    private static long lastClick;

    /** True when the same view is clicked again within intervalMs. */
    public static synchronized boolean isFastClick(int viewId, long intervalMs) {
        long now = System.currentTimeMillis();
        boolean fast = viewId == lastId && now - lastClick < intervalMs;
        lastId = viewId;
        lastClick = now;
        return fast;
    }
}
