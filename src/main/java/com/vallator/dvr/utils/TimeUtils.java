package com.vallator.dvr.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** A time in milliseconds (as text) shown as "yyyy-MM-dd HH:mm"; other text is shown as it is. */
    public static String formatTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(time)));
        } catch (Exception e) {
            return time == null ? "" : time;
        }
    }
}
