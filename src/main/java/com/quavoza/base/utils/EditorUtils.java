/*
 * Saves a SharedPreferences editor with apply, which does not wait for the disk write, on SDK 17
 * and older, and with the blocking commit on newer releases.
 */
package com.quavoza.base.utils;

import android.content.SharedPreferences;
import android.os.Build;

/**
 * SharedPreferences.Editor 的提交工具：
 * SDK 17 及以下使用 apply，其余使用 commit
 */
public class EditorUtils {

    public static void fastCommit(SharedPreferences.Editor editor) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            GingerbreadCompatLayer.fastCommit(editor);
        } else {
            editor.commit();
        }
    }

    /**
     * 使用 apply 异步提交
     */
    private static class GingerbreadCompatLayer {
        public static void fastCommit(SharedPreferences.Editor editor) {
            editor.apply();
        }
    }

}
