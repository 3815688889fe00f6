/*
 * Opens driving navigation to a destination. It builds a map-app route URI and a web navigation
 * URL from the same points, first tries the URI limited to the map app's package, and falls back
 * to the web URL in whatever app handles it. A toast appears only when neither can be started.
 */
package com.quavoza.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.hjq.toast.ToastUtils;

/**
 * 导航：优先打开高德地图 App 规划驾车路线，未安装时打开高德网页导航
 */
public class NavigationUtil {

    private static final String AMAP_PACKAGE = "com.autonavi.minimap";

    /**
     * @param start 起点，空时由地图以当前位置为起点
     * @param end   终点
     */
    public static void startNavigation(Context context, LatLng start, LatLng end) {
        // A null context or destination returns without showing a toast; a null start leaves the
        // start point out of both addresses.
        if (context == null || end == null) {
            return;
        }
        StringBuilder app = new StringBuilder("amapuri://route/plan/?sourceApplication=").append(context.getPackageName());
        StringBuilder web = new StringBuilder("https://uri.amap.com/navigation?mode=car&coordinate=gaode");
        if (start != null) {
            app.append("&slat=").append(start.latitude).append("&slon=").append(start.longitude);
            // The web URL takes "longitude,latitude" in that order, while the app URI uses
            // separate parameters; a start at latitude 39.9, longitude 116.4 gives
            // from=116.4,39.9.
            web.append("&from=").append(start.longitude).append(',').append(start.latitude);
        }
        app.append("&dlat=").append(end.latitude).append("&dlon=").append(end.longitude).append("&dev=0&t=0");
        web.append("&to=").append(end.longitude).append(',').append(end.latitude);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.toString()));
        intent.setPackage(AMAP_PACKAGE);
        // Short-circuit evaluation means the web intent is only built and tried when the app
        // intent fails to start.
        if (!start(context, intent) && !start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(web.toString())))) {
            ToastUtils.show("未找到可用的地图应用");
        }
    }

    private static boolean start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires NEW_TASK, or
            // the platform throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
