// Stand-in for AMap search SDK (com.amap.api.services.poisearch.PoiSearch): a search around a point
// answers, on the main thread, with places named after the keyword at the bound's centre and around
// it inside the radius (distances from the centre), in the query's city.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radius;
        }
    }

    public static class Query {
        private final String query, category, city;
        private int pageSize = 20, pageNum = 0;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> pois = new ArrayList<>();
        String keyword = query.getQueryString() == null ? "" : query.getQueryString().trim();
        // With no bound, or for any page after the first, this stub answers with no places. The
        // SDK's search still asks its service by keyword and city in those cases. Category and
        // page size are ignored here.
        if (!keyword.isEmpty() && bound != null && query.pageNum == 0) {
            LatLonPoint c = bound.getCenter();
            // three places: at the centre, a third and two thirds of the radius to the north
            for (int i = 0; i < 3; i++) {
                int metres = bound.getRange() * i / 3;
                LatLonPoint at = new LatLonPoint(c.getLatitude() + metres / 111000.0, c.getLongitude());
                String city = query.getCity() == null ? "" : query.getCity();
                PoiItem poi = new PoiItem("poi-" + keyword.hashCode() + "-" + i, at, keyword + (i + 1), city + keyword + (i + 1) + "号");
                poi.setDistance(metres);
                pois.add(poi);
            }
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(pois), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
