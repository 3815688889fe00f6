/*
 * Shows a paged list of nearby petrol stations and opens a station's detail screen from it.
 * onViewCreated wires the adapter, starts a silent oil-type fetch and starts a one-shot AMap
 * location. The location callback sets mCurrentLatLng, loads the first page and reverse-geocodes
 * the address into tvAddress. Refresh, load-more, both filter panels and the address picker all
 * set mCurrentPage and call getStation, which builds its request from the shared location,
 * oil-number, oil-type and sort fields. An item tap refetches the oil type when it is stale, then
 * gotoDetailWebView checks distance and location permission before starting the detail activity.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.permission.PermissionUtils;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.common.util.NavigationUtil;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.ui.activity.home.czb.FilterBean;
import com.quavoza.kingkongcar.ui.activity.home.czb.FilterDataUtils;
import com.quavoza.kingkongcar.ui.activity.home.czb.FilterGrop;
import com.quavoza.kingkongcar.ui.activity.home.czb.OilType;
import com.quavoza.kingkongcar.ui.activity.home.czb.PetrolStation;
import com.quavoza.kingkongcar.ui.activity.home.czb.PetrolStationAdapter;
import com.quavoza.kingkongcar.ui.activity.home.czb.PostGetStation;
import com.quavoza.kingkongcar.widget.FilterLayout;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;
import com.quavoza.network.widget.LoadingDialog;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 加油站
 */

public class CZBFragmentStation extends Fragment implements AMapLocationListener,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "CZBFragmentStation";
    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "arg_param1";
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.filter_layout)
    FilterLayout filterLayout;
    /**
     * Created with the fragment, not with its view; onViewCreated attaches it to recyclerView and
     * registers its listeners.
     */
    private PetrolStationAdapter adapter = new PetrolStationAdapter();
    @BindView(R.id.tv_oil_number)
    TextView tvOilNumber;
    @BindView(R.id.ll_oil_number)
    LinearLayout llOilNumber;
    @BindView(R.id.tv_filter_condition)
    TextView tvFilterCondition;
    @BindView(R.id.ll_filter_condition)
    LinearLayout llFilterCondition;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * 1-based page index. A value of 1 makes the next getStation replace the list, and higher
     * values append. A failed load-more steps it back.
     */
    private int mCurrentPage = 1;
    /**
     * Last oil-type response; its secret code is sent to the detail screen as authCode. It is null
     * until a fetch succeeds, and a fetch with no result sets it back to null.
     */
    private OilType oilType;
    /**
     * Starts at construction time, so for the first 10 minutes taps reuse the oil type fetched in
     * onViewCreated, once it has loaded, rather than fetching it again.
     */
    private long lastGetOilTypeTime = System.currentTimeMillis();
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mlocationClient;
    /**
     * Null until the location callback or the address picker sets it; onRefresh does nothing while
     * it is null, and getStation reads it for every request.
     */
    private LatLng mCurrentLatLng;
    /**
     * Oil type key sent as oilType. It starts as "1", becomes the first group's key after the
     * initial fetch, and becomes the chosen group's key after an oil-number filter pick.
     */
    private String oilPostType = "1";
    /**
     * Current oil number, sent as oilNo and shown in tvOilNumber once the user picks one; it
     * defaults to id "92".
     */
    private FilterBean lastSelectedOilBean = new FilterBean("92", "92#");
    /**
     * Current sort choice, sent as orderBy and shown in tvFilterCondition once picked; it defaults
     * to id "1".
     */
    private FilterBean lastSelectedBean = new FilterBean("1", "距离优先");
    private String mParam1;
    /**
     * Filter groups parsed from oilType's JSON. While it is null or empty, the oil-number button
     * retries the fetch instead of opening the panel.
     */
    private List<FilterGrop> filterGropList;
    private LoadingDialog loadingDialog;
    /**
     * City code and city name from the last successful location fix, passed to the address picker;
     * they stay null if location fails.
     */
    private String mCityCode;
    private String mCity;

    /**
     * Keeps param1 in the fragment's arguments, which the platform restores when it recreates the
     * fragment.
     */
    public static CZBFragmentStation newInstance(String param1) {
        CZBFragmentStation fragment = new CZBFragmentStation();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_oil_stations, null);
        // Fills the @BindView fields and the @OnClick handler, so every view field is usable from
        // onViewCreated on.
        ButterKnife.bind(this, view);
        loadingDialog = new LoadingDialog(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shown by the adapter in place of rows whenever its data is empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_no_retry, null);
        TextView tv = emptyView.findViewById(R.id.tv_empty);
        tv.setText("暂无加油站");
        adapter.setEmptyView(emptyView);
        adapter.setEnableLoadMore(true);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end, until
        // loadMoreEnd is called.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PetrolStation item = CZBFragmentStation.this.adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The oil type, including the secret code passed to the detail screen, is
                // refetched when it is missing or 10 minutes (600000 ms) old or older. The detail
                // screen then opens from the fetch callback.
                if (oilType == null || System.currentTimeMillis() - lastGetOilTypeTime >= (10 * 60 * 1000)) {
                    getOilType(false, item);
                } else {
                    gotoDetailWebView(item);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Only the navigation button is handled. A station whose latitude or longitude is
                // zero or negative is treated as having no position, and the tap does nothing.
                if (id == R.id.tv_navigation) {
                    PetrolStation item = CZBFragmentStation.this.adapter.getItem(position);
                    if (item != null
                            && item.getGasAddressLatitude() > 0
                            && item.getGasAddressLongitude() > 0) {
                        NavigationUtil.startNavigation(getActivity(), mCurrentLatLng,
                                new LatLng(item.getGasAddressLatitude(), item.getGasAddressLongitude()));
                    }
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // This first fetch runs silently and only stores data, while location starts in parallel.
        // If the fix arrives first, the first station request still uses the default oil type "1".
        getOilType(true, null);
        startLocation();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1; without a location there is nothing to request,
        // so the spinner is simply stopped.
        mCurrentPage = 1;
        if (mCurrentLatLng == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        getStation();
    }

    /**
     * With isFirst true the fetch is silent and sets the default oil type. With isFirst false it
     * shows the loading dialog and, on success, opens item's detail screen. The request is keyed
     * by the stored user's phone.
     */
    private void getOilType(boolean isFirst, PetrolStation item) {
        if (!isFirst) {
            loadingDialog.show();
        }
        NoLoginApi.getInstance().getOilTypeList(UserDB.getInstance().getUser().getEntity().getPhone(),
                new BaseHttpObserver<BaseResultResponse<OilType>>() {
                    @Override
                    public void onSuccess(BaseResultResponse<OilType> response) {
                        oilType = response.result;
                        // An empty result leaves oilType null, so the next tap refetches; no
                        // detail screen opens.
                        if (oilType == null) {
                            if (!isFirst) {
                                loadingDialog.dismiss();
                            }
                            return;
                        }
                        // Only a successful fetch with a result moves the timestamp; errors leave
                        // the previous time in place.
                        lastGetOilTypeTime = System.currentTimeMillis();
                        String oilTypeList = oilType.getOilTypeList();
                        Type type = new TypeToken<List<FilterGrop>>() {
                        }.getType();
                        // The oil type carries its filter groups as a JSON string; the TypeToken
                        // supplies the generic list type Gson needs.
                        filterGropList = GsonUtils.fromLocalJson(oilTypeList, type);
                        if (isFirst) {
                            // Only the initial fetch overwrites oilPostType, so later refetches on
                            // item taps keep the user's chosen oil type.
                            oilPostType = filterGropList.get(0).key;
                        }
                        if (!isFirst) {
                            loadingDialog.dismiss();
                            gotoDetailWebView(item);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {
                        // On failure the tap just ends: the dialog closes and no screen opens.
                        if (!isFirst) {
                            loadingDialog.dismiss();
                        }
                        Logger.e(TAG, throwable.message);
                    }
                });
    }

    private void getStation() {
        // Captured before the async call, so the callback still knows whether to replace or append
        // if mCurrentPage changes meanwhile.
        final boolean isRefresh = mCurrentPage == 1;
        PostGetStation postGetStation = new PostGetStation();
        // Page size 10 must match the divisor used for totalPage in the success callback.
        postGetStation.setPageSize(10);
        postGetStation.setPageNumber(mCurrentPage);

        PostGetStation.ParamsBean paramsBean = new PostGetStation.ParamsBean();
        paramsBean.setLat(mCurrentLatLng.latitude);
        paramsBean.setLng(mCurrentLatLng.longitude);
        paramsBean.setOilNo(lastSelectedOilBean.id);
        paramsBean.setOilType(oilPostType);
        paramsBean.setOrderBy(lastSelectedBean.id);
        paramsBean.setPhone(UserDB.getInstance().getUser().getEntity().getPhone());
        postGetStation.setParams(paramsBean);
        Logger.d(TAG, "post:" + postGetStation.toString());

        // Only a first-page load shows the dialog; load-more relies on the adapter's footer.
        if (isRefresh) {
            loadingDialog.show();
        }
        NoLoginApi.getInstance().getGasList(postGetStation, new BaseObserver<BaseListResponse<List<PetrolStation>>>() {
            @Override
            public void onSuccess(BaseListResponse<List<PetrolStation>> response) {
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                    loadingDialog.dismiss();
                    // A first page replaces all rows, which also clears rows from an earlier
                    // filter or location.
                    adapter.setNewData(response.result.list);
                } else {
                    adapter.addData(response.result.list);
                }
                // Ceiling of total / 10. For example, total 25 gives 24 / 10 + 1 = 3 pages, total
                // 20 gives 2, and total 0 gives -1 / 10 + 1 = 1, because int division truncates
                // toward zero.
                int totalPage = (response.result.total - 1) / 10 + 1;
                // loadMoreComplete lets the adapter request the next page; loadMoreEnd stops
                // further requests on the last page.
                if (mCurrentPage < totalPage) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                    loadingDialog.dismiss();
                } else {
                    // Undoes the increment from onLoadMoreRequested, so the next load-more retries
                    // the same page.
                    mCurrentPage--;
                    adapter.loadMoreFail();
                }
                Logger.e(TAG, throwable.message);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Advancing first makes getStation treat the request as an append, since the page is then
        // above 1.
        mCurrentPage++;
        getStation();
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        //初始化client

        mlocationClient = new AMapLocationClient(getActivity());

        //初始化定位参数

        mLocationOption = new AMapLocationClientOption();

        //设置定位监听

        mlocationClient.setLocationListener(this);

        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置只定位一次

        mLocationOption.setOnceLocation(true);

        //给定位客户端对象设置定位参数

        mlocationClient.setLocationOption(mLocationOption);

        //启动定位

        mlocationClient.startLocation();

    }

    @Override
    public void onDestroyView() {
        // The client is stopped and destroyed together with the view, and nulling it keeps a later
        // call from releasing it twice.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the address picker started from tv_address. The result's
        // "latLng" and "address" extras replace the current location and label, and the list
        // reloads from page 1.
        if (resultCode == Activity.RESULT_OK && requestCode == 100 && data != null) {
            mCurrentLatLng = data.getParcelableExtra("latLng");
            String address = data.getStringExtra("address");
            tvAddress.setText(address);
            Logger.d(TAG,"latLng:"+mCurrentLatLng);
            Logger.d(TAG,"address:"+address);
            mCurrentPage = 1;
            getStation();
        }
    }

    /**
     * Both filter buttons share the single filterLayout. Each opening replaces its data and
     * listener, so a pick is handled by whichever button opened the panel last.
     */
    @OnClick({R.id.ll_oil_number, R.id.ll_filter_condition, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_oil_number:
                if (filterGropList == null || filterGropList.size() == 0) {
                    // Without filter groups the panel cannot be built, so the silent fetch is
                    // retried and the user is asked to tap again.
                    getOilType(true, null);
                    ToastUtils.show("请重试");
                } else {
                    if (filterLayout.getVisibility() == View.VISIBLE) {
                        filterLayout.setVisibility(View.GONE);
                    } else {
                        filterLayout.setVisibility(View.VISIBLE);
                        if (filterGropList == null || filterGropList.size() == 0) {

                            filterLayout.setFilterData(FilterDataUtils.getFilterData(lastSelectedOilBean));
                        } else {
                            // Builds the oil-number options from the fetched groups, with the
                            // current selection passed in.
                            List<FilterGrop> data = FilterDataUtils.getFilterData(filterGropList, lastSelectedOilBean);
                            filterLayout.setFilterData(data);
                        }
                        filterLayout.setOnFilterChangeListener(new FilterLayout.OnFilterChangeListener() {
                            @Override
                            public void result(Map<String, List<FilterBean>> result) {
                                if (result != null) {
                                    // Only the first map entry is used. Its first bean becomes the
                                    // oil number, and its key becomes the oil type sent to the
                                    // server.
                                    Iterator<Map.Entry<String, List<FilterBean>>> entries = result.entrySet().iterator();
                                    while (entries.hasNext()) {
                                        Map.Entry<String, List<FilterBean>> entry = entries.next();
                                        lastSelectedOilBean = entry.getValue().get(0);
                                        tvOilNumber.setText(lastSelectedOilBean.name);
                                        oilPostType = entry.getKey();
                                        Logger.d(TAG, "filterBean:" + lastSelectedOilBean);
                                        Logger.d(TAG, "oilPostType:" + oilPostType);
                                        // A new oil choice restarts the list from page 1.
                                        mCurrentPage = 1;
                                        getStation();
                                        break;
                                    }
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.ll_filter_condition:
                if (filterLayout.getVisibility() == View.VISIBLE) {
                    filterLayout.setVisibility(View.GONE);
                } else {
                    filterLayout.setVisibility(View.VISIBLE);
                    // Sort options come from FilterDataUtils, with the current sort selection
                    // passed in.
                    filterLayout.setFilterData(FilterDataUtils.getFilterData1(lastSelectedBean));
                    filterLayout.setOnFilterChangeListener(new FilterLayout.OnFilterChangeListener() {
                        @Override
                        public void result(Map<String, List<FilterBean>> result) {
                            if (result != null) {
                                Iterator<Map.Entry<String, List<FilterBean>>> entries = result.entrySet().iterator();
                                while (entries.hasNext()) {
                                    Map.Entry<String, List<FilterBean>> entry = entries.next();
                                    // Only the first bean of the first entry is taken as the new
                                    // sort order, and the list restarts from page 1.
                                    lastSelectedBean = entry.getValue().get(0);
                                    tvFilterCondition.setText(lastSelectedBean.name);
                                    Logger.d(TAG, "filterBean:" + lastSelectedBean);
                                    mCurrentPage = 1;
                                    getStation();
                                    break;
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.tv_address:
                // Hands the current location, address text and city to the picker; its choice
                // comes back through onActivityResult with code 100.
                Intent intent = new Intent(getActivity(), CBZSelectAddressActivity.class);
                intent.putExtra("latLng", mCurrentLatLng);
                intent.putExtra("address", tvAddress.getText().toString());
                intent.putExtra("cityCode", mCityCode);
                intent.putExtra("city", mCity);
                startActivityForResult(intent, 100);
                break;
        }
    }

    private void gotoDetailWebView(PetrolStation item) {
        // Straight-line distance in meters between the user's location and the station. For
        // example, 1500 m asks for confirmation first, while 800 m goes straight to the permission
        // request.
        float distance = AMapUtils.calculateLineDistance(mCurrentLatLng,
                new LatLng(item.getGasAddressLatitude(), item.getGasAddressLongitude()));
        Logger.d(TAG, "distance:" + distance);
        if (distance > 1000) {
            new AlertIOSDialog(getActivity())
                    .builder()
                    .setTitle("温馨提示")
                    .setMsg("您确定到达加油站附近?")
                    .setPositive(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reached only through the dialog's positive button; the detail screen
                            // opens only if the location permission group is granted.
                            PermissionUtils.permission("android.permission-group.LOCATION").callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    Intent intent = new Intent(getActivity(), CZBPetrolStationDetailActivity.class);
                                    intent.putExtra("oilName", tvOilNumber.getText().toString());
                                    // The secret code comes from oilType, which the tap handler
                                    // refreshes when it is missing or stale before calling this
                                    // method.
                                    intent.putExtra("authCode", oilType.getSecretCode());
                                    intent.putExtra("gasId", item.getId());
                                    startActivity(intent);
                                }

                                @Override
                                public void onDenied() {
                                    ToastUtils.show("一键加油，需要您的位置");
                                }
                            }).request();
                        }
                    })
                    .show();
        } else {
            // Within 1000 m no confirmation is asked, but the same permission check guards the
            // same detail launch.
            PermissionUtils.permission("android.permission-group.LOCATION").callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(getActivity(), CZBPetrolStationDetailActivity.class);
                    intent.putExtra("oilName", tvOilNumber.getText().toString());
                    intent.putExtra("authCode", oilType.getSecretCode());
                    intent.putExtra("gasId", item.getId());
                    startActivity(intent);
                }

                @Override
                public void onDenied() {
                    ToastUtils.show("一键加油，需要您的位置");
                }
            }).request();
        }
    }

    /**
     * 定位的回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null location is ignored; error code 0 means the fix succeeded.
        if (null != location) {
            if (location.getErrorCode() == 0) {
//定位成功回调信息，设置相关消息
                int locationType = location.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                double latitude = location.getLatitude();//获取纬度
                double longitude = location.getLongitude();//获取经度
                float accuracy = location.getAccuracy();//获取精度信息
                mCurrentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                // Kept for the address picker, which receives them when tv_address is tapped.
                mCityCode = location.getCityCode();
                mCity = location.getCity();
                Logger.d(TAG, "当前位置：" + mCurrentLatLng.toString());

                // Stations load as soon as the fix arrives, without waiting for the address lookup
                // that follows.
                getStation();

                // The reverse-geocode result only fills the address label; a failed lookup leaves
                // it unchanged.
                GeocodeSearch geocoderSearch = new GeocodeSearch(getActivity());
                geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                        // 逆地理编码失败时没有结果
                        if (result == null || result.getRegeocodeAddress() == null) {
                            return;
                        }
                        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                        tvAddress.setText(regeocodeAddress.getFormatAddress());
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult result, int rCode) {

                    }
                });
                LatLonPoint point = new LatLonPoint(location.getLatitude(), location.getLongitude());
                // Searches within 200 meters of the fix, with the point given in AMap's own
                // coordinate system.
                RegeocodeQuery query = new RegeocodeQuery(point, 200, "autonavi");
                geocoderSearch.getFromLocationAsyn(query);
            } else {
//显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Logger.e("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
                // On a failed fix the list still loads, around this fixed coordinate; the city
                // fields and the address label stay unset.
                mCurrentLatLng = new LatLng(29.5486239345, 106.5350654946);
                getStation();
            }
        }
    }

}
