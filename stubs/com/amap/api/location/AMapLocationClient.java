// Stand-in for AMap location SDK (com.amap.api.location.AMapLocationClient): reports the position in
// the static setting below (tests may change it; null reports a failed fix) on the main thread, once
// or every interval until stopped.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeSearch;

public class AMapLocationClient {
    /** Where the device is. Defaults to the fallback point the app itself uses (Chongqing). */
    public static LatLng position = new LatLng(29.5486, 106.5350);

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final Runnable report = this::report;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        AMapLocation location = new AMapLocation("lbs");
        LatLng at = position;
        if (at == null) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("定位失败，没有可用的位置");
        } else {
            location.setLatitude(at.latitude);
            location.setLongitude(at.longitude);
            location.setAccuracy(10f);
            location.setTime(System.currentTimeMillis());
            location.setCity(GeocodeSearch.city);
            location.setCityCode(GeocodeSearch.cityCode);
        }
        if (option.isOnceLocation()) {
            started = false;
        } else {
            handler.postDelayed(report, option.getInterval());
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
