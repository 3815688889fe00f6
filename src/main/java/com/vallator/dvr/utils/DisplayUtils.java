/*
 * Reads the screen width in pixels and whether the current configuration is landscape, both from
 * the context's resources.
 */
package com.vallator.dvr.utils;

import android.content.Context;
import android.content.res.Configuration;

public class DisplayUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Follows the current orientation, so the answer changes after a rotation.
     */
    public static boolean isLandscapeDevice(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
