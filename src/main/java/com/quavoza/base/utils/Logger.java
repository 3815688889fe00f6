/*
 * Thin wrappers over android.util.Log. Each one passes the message through String.valueOf, so a
 * null message is logged as the text null, and i(msg) uses the tag Logger.
 */
package com.quavoza.base.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {

    private static final String TAG = "Logger";

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
