/*
 * Every public method is a one-line route into out with a fixed level, so the names differ only in
 * level and in whether a tag is passed: d and debug variants write DEBUG, e and error write ERROR,
 * warn writes WARN, trace, v and verbose write VERBOSE, and the i, info, log and print variants
 * write INFO. LogUtil and any other subclass share the one static isDebug switch.
 */
package com.vallator.dvr.utils;

import android.util.Log;

/**
 * The DVR module's log: every name writes one line to logcat (tag "DVR" unless given) while
 * isDebug is on; e/error/warn always write.
 */
public class LogUtils {
    /**
     * Public and mutable at run time: false silences DEBUG, INFO and VERBOSE lines but never WARN
     * or ERROR.
     */
    public static boolean isDebug = true;
    private static final String TAG = "DVR";

    private static void out(int level, String tag, Object msg) {
        // Android's levels rise VERBOSE 2, DEBUG 3, INFO 4, WARN 5, ERROR 6, so with isDebug false
        // only warn, e and error pass.
        if (isDebug || level >= Log.WARN) {
            // A null tag falls back to DVR; a null message is printed as the text null by
            // String.valueOf.
            Log.println(level, tag == null ? TAG : tag, String.valueOf(msg));
        }
    }

    /**
     * The one-argument forms use tag DVR; the two-argument forms pass the tag on, where null also
     * ends as DVR.
     */
    public static void d(Object msg) {
        out(Log.DEBUG, TAG, msg);
    }

    public static void d(String tag, Object msg) {
        out(Log.DEBUG, tag, msg);
    }

    public static void debug(Object msg) {
        out(Log.DEBUG, TAG, msg);
    }

    public static void debug(String tag, Object msg) {
        out(Log.DEBUG, tag, msg);
    }

    public static void debugTag(Object msg) {
        out(Log.DEBUG, TAG, msg);
    }

    public static void debugTag(String tag, Object msg) {
        out(Log.DEBUG, tag, msg);
    }

    public static void debugWithTag(Object msg) {
        out(Log.DEBUG, TAG, msg);
    }

    public static void debugWithTag(String tag, Object msg) {
        out(Log.DEBUG, tag, msg);
    }

    public static void e(Object msg) {
        out(Log.ERROR, TAG, msg);
    }

    public static void e(String tag, Object msg) {
        out(Log.ERROR, tag, msg);
    }

    public static void error(Object msg) {
        out(Log.ERROR, TAG, msg);
    }

    public static void error(String tag, Object msg) {
        out(Log.ERROR, tag, msg);
    }

    public static void i(Object msg) {
        out(Log.INFO, TAG, msg);
    }

    public static void i(String tag, Object msg) {
        out(Log.INFO, tag, msg);
    }

    public static void info(Object msg) {
        out(Log.INFO, TAG, msg);
    }

    public static void info(String tag, Object msg) {
        out(Log.INFO, tag, msg);
    }

    public static void infoMessage(Object msg) {
        out(Log.INFO, TAG, msg);
    }

    public static void infoMessage(String tag, Object msg) {
        out(Log.INFO, tag, msg);
    }

    public static void infoTag(Object msg) {
        out(Log.INFO, TAG, msg);
    }

    public static void infoTag(String tag, Object msg) {
        out(Log.INFO, tag, msg);
    }

    public static void log(Object msg) {
        out(Log.INFO, TAG, msg);
    }

    public static void log(String tag, Object msg) {
        out(Log.INFO, tag, msg);
    }

    public static void logMessage(Object msg) {
        out(Log.INFO, TAG, msg);
    }

    public static void logMessage(String tag, Object msg) {
        out(Log.INFO, tag, msg);
    }

    public static void logTag(Object msg) {
        out(Log.INFO, TAG, msg);
    }

    public static void logTag(String tag, Object msg) {
        out(Log.INFO, tag, msg);
    }

    public static void logTagged(Object msg) {
        out(Log.INFO, TAG, msg);
    }

    public static void logTagged(String tag, Object msg) {
        out(Log.INFO, tag, msg);
    }

    public static void logWithTag(Object msg) {
        out(Log.INFO, TAG, msg);
    }

    public static void logWithTag(String tag, Object msg) {
        out(Log.INFO, tag, msg);
    }

    public static void logInfo(Object msg) {
        out(Log.INFO, TAG, msg);
    }

    public static void logInfo(String tag, Object msg) {
        out(Log.INFO, tag, msg);
    }

    /**
     * Writes at INFO despite its name, so logDebug passes the same filter as log.
     */
    public static void logDebug(Object msg) {
        out(Log.INFO, TAG, msg);
    }

    public static void logDebug(String tag, Object msg) {
        out(Log.INFO, tag, msg);
    }

    public static void print(Object msg) {
        out(Log.INFO, TAG, msg);
    }

    public static void print(String tag, Object msg) {
        out(Log.INFO, tag, msg);
    }

    public static void printMessage(Object msg) {
        out(Log.INFO, TAG, msg);
    }

    public static void printMessage(String tag, Object msg) {
        out(Log.INFO, tag, msg);
    }

    public static void printTag(Object msg) {
        out(Log.INFO, TAG, msg);
    }

    public static void printTag(String tag, Object msg) {
        out(Log.INFO, tag, msg);
    }

    /**
     * VERBOSE is the lowest level, so this is dropped whenever isDebug is false.
     */
    public static void trace(Object msg) {
        out(Log.VERBOSE, TAG, msg);
    }

    public static void trace(String tag, Object msg) {
        out(Log.VERBOSE, tag, msg);
    }

    public static void v(Object msg) {
        out(Log.VERBOSE, TAG, msg);
    }

    public static void v(String tag, Object msg) {
        out(Log.VERBOSE, tag, msg);
    }

    public static void verbose(Object msg) {
        out(Log.VERBOSE, TAG, msg);
    }

    public static void verbose(String tag, Object msg) {
        out(Log.VERBOSE, tag, msg);
    }

    public static void warn(Object msg) {
        out(Log.WARN, TAG, msg);
    }

    public static void warn(String tag, Object msg) {
        out(Log.WARN, tag, msg);
    }
}
