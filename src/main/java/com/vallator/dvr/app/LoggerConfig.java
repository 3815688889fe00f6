/*
 * Turns LogUtils debug output on or off by writing its static isDebug flag.
 */
package com.vallator.dvr.app;

import com.vallator.dvr.utils.LogUtils;

public class LoggerConfig {

    public static void setDebug(boolean isDebug) {
        LogUtils.isDebug = isDebug;
    }


}
