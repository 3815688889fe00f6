package com.quavoza.kingkongcar.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 设备信息: an id for this install's device, used by the open-app statistics ping.
 */
public class DevicesUtil {

    /**
     * Settings.Secure.ANDROID_ID, or "" when the system has none.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(androidId) ? "" : androidId;
    }
}
