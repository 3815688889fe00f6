// Stand-in for Baidu OCR SDK (com.baidu.ocr.sdk.utils.LogUtil).
package com.baidu.ocr.sdk.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
