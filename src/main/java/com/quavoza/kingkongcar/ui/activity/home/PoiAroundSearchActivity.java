/*
 * Finds places matching keyWord near the user. startLocation asks AMap for a single high-accuracy
 * fix. onLocationChanged stores that position and starts an asynchronous POI search of up to 20
 * results within 5000 m of it, and onPoiSearched puts the results in the list. Tapping a row
 * starts navigation from the stored position to that place. A failed fix shows a toast and a
 * failed search is only logged; in both cases the list stays as it was.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.Logger;
import com.quavoza.common.util.NavigationUtil;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.ui.activity.home.adapter.PoiAroundAdapter;

/**
 * 首页 - 周边停车场 / 周边加油站：定位后按 keyWord 搜索周边 5 公里内的地点，点击一条开始导航
 */
public class PoiAroundSearchActivity extends MvcActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {

    private static final String TAG = "PoiAroundSearchActivity";
    /**
     * Filled only by onPoiSearched; its items are the PoiItem objects read back on click.
     */
    private final PoiAroundAdapter adapter = new PoiAroundAdapter();
    /**
     * Taken from the keyWord extra and used in the title, the empty text and the search. For
     * example, 加油站 gives the title 周边加油站.
     */
    private String keyWord;
    /**
     * Replaced on each startLocation call; onDestroy releases the client held last.
     */
    private AMapLocationClient mlocationClient;
    /**
     * Set by a successful fix and used as the start point of navigation.
     */
    private LatLng mCurrentLatLng;

    @Override
    protected void onRetryBtnClick() {
        startLocation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_poi_around_search);
        keyWord = getIntent().getStringExtra("keyWord");
        ((TextView) findViewById(R.id.tv_title)).setText("周边" + keyWord);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("周边暂无" + keyWord);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener((a, view, position) -> {
            PoiItem item = adapter.getItem(position);
            // Rows exist only after a search, and a search starts only after mCurrentLatLng is
            // set, so this check mainly guards against a missing item.
            if (item != null && mCurrentLatLng != null) {
                NavigationUtil.startNavigation(this, mCurrentLatLng,
                        new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
            }
        });
        startLocation();
    }

    private void startLocation() {
        // A retry builds a new client and requests a new fix, which in turn starts a new search.
        mlocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode delivers a single fix, so the search runs once per startLocation.
        option.setOnceLocation(true);
        mlocationClient.setLocationListener(this);
        mlocationClient.setLocationOption(option);
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        // Error code 0 means success. Any other code stops here without a search and keeps the
        // last position.
        if (location.getErrorCode() != 0) {
            Logger.e(TAG, "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
            ToastUtils.show("定位失败，请检查定位权限");
            return;
        }
        mCurrentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The city from the fix scopes the query. Page size 20 with page number 0 requests a
        // single page, and no code asks for more.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", location.getCity());
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        // The search bound is a circle of 5000 m centred on the fix.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 5000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // On failure the code is logged and the list keeps its current rows.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null) {
            Logger.e(TAG, "poi search error:" + rCode);
            return;
        }
        // Replaces the rows; an empty result shows the nothing-nearby empty view.
        adapter.setNewData(result.getPois());
    }

    /**
     * Single-item lookups are never requested here, so this callback has nothing to do.
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client last created by startLocation.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }
}
