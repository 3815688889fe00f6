/*
 * Formats a millisecond duration as clock text.
 */
package com.vallator.dvr.utils;

import java.util.Locale;

public class TimeFormatUtils {
    /** "mm:ss", or "hh:mm:ss" from one hour on. */
    public static String formatTime(int ms) {
        // Negative input counts as 0: 3,725,000 ms gives 01:02:05 and 65,000 ms gives 01:05.
        int seconds = Math.max(ms, 0) / 1000;
        int h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
