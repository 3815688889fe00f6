// Stand-in for AMap search SDK (com.amap.api.services.help.Inputtips): suggests, on the main thread,
// the typed keyword itself as a place in the query's city (or the geocode stand-in's city), at a point
// of its own within about a kilometre of the location stand-in's position, computed from the keyword.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        String keyword = query.getKeyword() == null ? "" : query.getKeyword().trim();
        if (!keyword.isEmpty()) {
            String city = TextUtils.isEmpty(query.getCity()) ? GeocodeSearch.city : query.getCity();
            LatLng at = AMapLocationClient.position;
            int h = keyword.hashCode();
            tips.add(new Tip("tip-" + h, keyword, city, city + keyword,
                    at == null ? null : new LatLonPoint(at.latitude + h % 100 / 10000.0, at.longitude + h / 100 % 100 / 10000.0)));
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
