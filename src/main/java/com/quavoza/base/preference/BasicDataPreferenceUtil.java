/*
 * Process-wide singleton that wraps the basic_data SharedPreferences file with typed getters and
 * setters. Each call fetches the file from Utils.getApp(), so every method needs Utils.init to
 * have run. Each setter writes a single key through EditorUtils.fastCommit.
 */
package com.quavoza.base.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavoza.base.utils.EditorUtils;
import com.quavoza.base.utils.Utils;

/**
 * 基础数据（接口版本号、首次启动标记等），退出登录时保留
 */
public class BasicDataPreferenceUtil {

    /**
     * volatile, so the double-checked locking in getInstance never hands a half-built instance to
     * another thread.
     */
    private static volatile BasicDataPreferenceUtil sInstance;

    private BasicDataPreferenceUtil() {
    }

    /**
     * 每次从当前 Application 取，Application 重建后也指向同一文件
     */
    private SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences("basic_data", Context.MODE_PRIVATE);
    }

    public static BasicDataPreferenceUtil getInstance() {
        // The unsynchronized first check keeps later calls lock-free. The second check inside the
        // lock stops two threads from both creating an instance.
        if (sInstance == null) {
            synchronized (BasicDataPreferenceUtil.class) {
                if (sInstance == null) {
                    sInstance = new BasicDataPreferenceUtil();
                }
            }
        }
        return sInstance;
    }

    public String getString(String key) {
        // A key that was never written reads as an empty string, not null.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void setString(String key, String value) {
        EditorUtils.fastCommit(sp().edit().putString(key, value));
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        EditorUtils.fastCommit(sp().edit().putBoolean(key, value));
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        EditorUtils.fastCommit(sp().edit().putInt(key, value));
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public void setLong(String key, long value) {
        EditorUtils.fastCommit(sp().edit().putLong(key, value));
    }
}
