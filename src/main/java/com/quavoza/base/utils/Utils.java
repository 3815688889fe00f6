/*
 * Keeps the Application passed to init in a static field for code without a Context, and derives
 * unit conversions and system checks from it. init must run before getApp or anything built on it,
 * such as the preference singletons and the conversions here. Otherwise getApp throws
 * IllegalStateException.
 */
package com.quavoza.base.utils;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import java.util.List;

/**
 * 全局 Application 与常用换算
 */
public class Utils {

    private static Application sApplication;

    /**
     * 在 Application.onCreate 中调用
     */
    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApp() {
        if (sApplication == null) {
            throw new IllegalStateException("Utils.init(Application) 未调用");
        }
        return sApplication;
    }

    public static int dp2px(float dpValue) {
        // Adding 0.5 before truncation rounds to nearest: 10dp at density 2.75 is 27.5, which
        // gives 28.
        return (int) (dpValue * getApp().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(float pxValue) {
        // No rounding; the float result is returned as is.
        return pxValue / getApp().getResources().getDisplayMetrics().density;
    }

    public static int sp2px(float spValue) {
        // scaledDensity includes the user's font size setting, so text sizes follow it.
        return (int) (spValue * getApp().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 定位服务（GPS 或网络定位）是否打开
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * 指定类名的服务是否在运行
     */
    public static boolean isServiceRunning(String className) {
        android.app.ActivityManager am = (android.app.ActivityManager) getApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // From Android O, getRunningServices returns only this app's own services, so only those
        // can be found.
        List<android.app.ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (android.app.ActivityManager.RunningServiceInfo info : services) {
            // className must be the fully qualified class name to match.
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
