// Stand-in for AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch): a reverse geocode
// answers on the main thread with the region in the static settings below (tests may change them)
// and the coordinates written out as the address.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    /** The region every point is answered in; defaults match the location stand-in's default position. */
    public static String province = "重庆市", city = "重庆市", district = "渝中区", adCode = "500103", cityCode = "023";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        String place = province + (city.equals(province) ? "" : city) + district;
        String address = place + String.format(Locale.CHINA, "(纬度%.6f,经度%.6f)", p.getLatitude(), p.getLongitude());
        return new RegeocodeAddress(address, province, city, district, adCode, cityCode);
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeResult result = new RegeocodeResult(query, getFromLocation(query));
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
