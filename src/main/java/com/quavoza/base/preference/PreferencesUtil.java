/*
 * Singleton over the app_preferences file, kept separate from basic_data so that clearAll wipes
 * only these keys. Each call reads the file through Utils.getApp(), and each change is committed
 * through EditorUtils.fastCommit.
 */
package com.quavoza.base.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavoza.base.utils.EditorUtils;
import com.quavoza.base.utils.Utils;

/**
 * 与登录用户相关的缓存（如我的车辆列表），退出登录时 clearAll
 */
public class PreferencesUtil {

    private static volatile PreferencesUtil sInstance;

    private PreferencesUtil() {
    }

    /**
     * 每次从当前 Application 取，Application 重建后也指向同一文件
     */
    private SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static PreferencesUtil getInstance() {
        if (sInstance == null) {
            synchronized (PreferencesUtil.class) {
                if (sInstance == null) {
                    sInstance = new PreferencesUtil();
                }
            }
        }
        return sInstance;
    }

    public String getString(String key) {
        // Absent keys read as an empty string.
        return sp().getString(key, "");
    }

    public void setString(String key, String value) {
        EditorUtils.fastCommit(sp().edit().putString(key, value));
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        EditorUtils.fastCommit(sp().edit().putInt(key, value));
    }

    public void remove(String key) {
        EditorUtils.fastCommit(sp().edit().remove(key));
    }

    public void clearAll() {
        // Removes every key in this file in one edit; the basic_data file is untouched.
        EditorUtils.fastCommit(sp().edit().clear());
    }
}
