/*
 * Formats a timestamp for a chat list. It chooses the pattern by comparing the timestamp's
 * calendar year and day-of-year with now, in the default time zone.
 */
package com.quavoza.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public class TimeUtils {

    /**
     * 聊天式时间：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "M月d日 HH:mm"，更早 "yyyy年M月d日 HH:mm"
     */
    public static String getNewChatTime(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeMillis);
        String pattern;
        // The year test comes first, so a message from December 31 read on January 1 shows the
        // full date, not yesterday.
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            pattern = "yyyy年M月d日 HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR) == 1) {
            pattern = "昨天 HH:mm";
        } else {
            pattern = "M月d日 HH:mm";
        }
        // A new SimpleDateFormat is made per call, since that class is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }
}
