/*
 * Starts camera-type detection through the Wi-Fi manager, then hands back the shared cached state
 * and a numeric product code parsed from preferences.
 */
package com.vallator.dvr.utils;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;

import app.config.AppConstants;
import app.dvr.helper.DvrWifiUtils;
import app.dvr.helper.PrefsUtils;

/**
 * The connected camera: its family from the Wi-Fi (AppConstants.cachedState) and its product code
 * from the stored product id.
 */
public class DeviceUtils {
    public static void initDevice(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DvrWifiUtils.detectDeviceType(wm, context);
    }

    public static void init(Activity activity) {
        initDevice(activity);
    }

    /**
     * The activity argument is unused; every caller gets the same shared AppConstants.cachedState.
     */
    public static int getDeviceType(Activity activity) {
        return AppConstants.cachedState;
    }

    public static int getDeviceCode(Context context) {
        // Every non-digit is stripped first, so a stored "N1001" reads as 1001, and a missing id
        // ends as "" and returns 0.
        String id = PrefsUtils.getString(context, "product_id", "").replaceAll("\\D", "");
        try {
            return id.isEmpty() ? 0 : Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
