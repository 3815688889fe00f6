package com.vallator.dvr.utils;

import android.content.Context;

public class ZodiacUtils {
    /** The icon of zodiac number no (drawable dvr_zodiac_<no>), or 0 when there is none. */
    public static int getZodiacIcon(Context context, String no) {
        return context.getResources().getIdentifier("dvr_zodiac_" + no, "drawable", context.getPackageName());
    }
}
