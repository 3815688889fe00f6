/*
 * Screen flow for nearby charging stations. onCreate wires the title buttons, the unfinished-order
 * bar and the list, then starts a single AMap location request. onLocationChanged stores
 * mCurrentLatLng, and only after that asks the view model for page 1 and for the unfinished-order
 * URL. Results come back through the IMainView callbacks, which fill the adapter and set its
 * load-more state using mCurrentPage, the page counter that loadStations, onLoadMoreRequested and
 * the callbacks share. Refresh and retry run location again instead of reloading the list
 * directly. URLs that arrive in onGetChargingUrlSeqSuccess open in ChargingX5WebViewActivity.
 */
package com.quavoza.module_new_energy.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvvmActivity;
import com.quavoza.base.utils.Logger;
import com.quavoza.common.util.NavigationUtil;
import com.quavoza.module_new_energy.R;
import com.quavoza.module_new_energy.adapter.ChargingStationAdapter;
import com.quavoza.module_new_energy.bean.ChargingStation;
import com.quavoza.module_new_energy.bean.ChargingUrlSeq;
import com.quavoza.module_new_energy.databinding.ActivityChargingStationsBinding;
import com.quavoza.module_new_energy.databinding.ViewHeadUnfinishedOrderBinding;
import com.quavoza.module_new_energy.listener.OnStartScanQrListener;
import com.quavoza.module_new_energy.viewmodel.ChargingStationsViewModel;

import java.util.List;

/**
 * 附近充电站：定位一次后按距离分页加载充电站，点击站点打开详情页，导航，扫码充电，
 * 输入充电码，我的充电，未完成订单提示
 */
public class ChargingStationsActivity extends MvvmActivity<ActivityChargingStationsBinding, ChargingStationsViewModel>
        implements ChargingStationsViewModel.IMainView, OnStartScanQrListener, AMapLocationListener,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private static final String TAG = "ChargingStationsActivity";
    /**
     * 扫码：交给手机上的扫码应用（ZXing 的扫码 Intent），结果在 SCAN_RESULT 中
     */
    public static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    public static final String SCAN_RESULT = "SCAN_RESULT";
    /**
     * onActivityResult matches this code to recognise the scan result and ignores every other
     * request code.
     */
    private static final int REQUEST_SCAN_QR = 101;

    /**
     * The adapter is created with the activity, so it already exists when onCreate attaches it to
     * the RecyclerView.
     */
    private ChargingStationAdapter chargingStationAdapter = new ChargingStationAdapter();
    private ViewHeadUnfinishedOrderBinding unfinishedOrderHead;
    private AMapLocationClient mlocationClient;
    /**
     * Null until the first successful fix. Item clicks and onResume check it, and it is the
     * position passed to the station query and used as the start of navigation.
     */
    private LatLng mCurrentLatLng;
    /**
     * The 1-based page last requested: a refresh resets it to 1, load-more raises it, and a failed
     * load-more lowers it again.
     */
    private int mCurrentPage = 1;
    /**
     * 未完成订单的页面链接，没有未完成订单时为空
     */
    private String unfinishedOrderUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charging_stations;
    }

    @Override
    protected ChargingStationsViewModel getViewModel() {
        return new ChargingStationsViewModel();
    }

    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDataBinding.tvTitle.setText(R.string.charging_title_stations);
        viewDataBinding.ivBack.setOnClickListener(this);
        viewDataBinding.tvTitleSure.setOnClickListener(this);
        viewDataBinding.tvTitleInput.setOnClickListener(this);
        viewDataBinding.stvScan.setOnClickListener(this);
        // 未完成订单提示条是 include 进来的 view_head_unfinished_order
        unfinishedOrderHead = ViewHeadUnfinishedOrderBinding.bind((View) viewDataBinding.tvHeadViewStatus.getParent());
        unfinishedOrderHead.tvHeadViewStatus.setOnClickListener(this);

        viewDataBinding.swipeRefreshLayout.setOnRefreshListener(this);
        viewDataBinding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        viewDataBinding.recyclerview.setAdapter(chargingStationAdapter);
        // The empty view is inflated without a parent, so the layout params of its XML root are
        // not applied.
        chargingStationAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_charging_empty, null));
        chargingStationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChargingStation station = chargingStationAdapter.getItem(position);
                // Without a location fix the click does nothing, because the detail URL is
                // requested with the current position.
                if (station != null && mCurrentLatLng != null) {
                    viewModel.getStationDetailUrl(station.getStationId(), mCurrentLatLng);
                }
            }
        });
        chargingStationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChargingStation station = chargingStationAdapter.getItem(position);
                // Only the navigation button is handled, and clicks on other child views are
                // ignored.
                if (station != null && view.getId() == R.id.tv_navigation) {
                    // 站点坐标是字符串，解析失败时不导航
                    try {
                        // Example: lat "31.2" and lng "121.5" give LatLng(31.2, 121.5). A null
                        // string makes parseDouble throw NullPointerException, which the catch
                        // also handles.
                        LatLng end = new LatLng(Double.parseDouble(station.getStationLat()), Double.parseDouble(station.getStationLng()));
                        NavigationUtil.startNavigation(ChargingStationsActivity.this, mCurrentLatLng, end);
                    } catch (NumberFormatException | NullPointerException e) {
                        ToastUtils.show("导航失败,有不正确的数据");
                    }
                }
            }
        });

        setLoadSir(viewDataBinding.swipeRefreshLayout);
        startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从充电页面回来时订单可能已开始或已结束
        if (mCurrentLatLng != null) {
            viewModel.getUnfinishedOrderUrl();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if startLocation has run, so it is released only in that case.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    protected void onRetryBtnClick() {
        // Retry starts again from location, because a failed fix is one of the paths that leads to
        // showFailure.
        startLocation();
    }

    /*** 开启定位（定位一次） ***/
    private void startLocation() {
        // The client is built once and reused by refresh and retry, and each call below asks for
        // one more single fix.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Each start delivers one fix to the listener and then stops, which is why refresh and
            // retry call startLocation again.
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.setLocationListener(this);
        }
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation == null) {
            return;
        }
        // Error code 0 means success, and any other code is handled as a failure.
        if (amapLocation.getErrorCode() == 0) {
            mCurrentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            Logger.d(TAG, "当前位置：" + mCurrentLatLng.toString());
            // Page 1 is loaded only after a fix, because the station query needs mCurrentLatLng.
            loadStations(true);
            viewModel.getUnfinishedOrderUrl();
        } else {
            Logger.e(TAG, "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
            // No station request follows a failed fix, so the refresh spinner left running by a
            // pull-to-refresh is stopped here.
            viewDataBinding.swipeRefreshLayout.setRefreshing(false);
            ToastUtils.show("定位失败，请检查定位权限后重试");
            showFailure(amapLocation.getErrorInfo());
        }
    }

    private void loadStations(boolean isRefresh) {
        // 刷新总是从第 1 页开始
        if (isRefresh) {
            mCurrentPage = 1;
        }
        viewModel.getChargingStations(mCurrentPage, mCurrentLatLng);
    }

    @Override
    public void onRefresh() {
        // 刷新时重新定位，位置变了站点也跟着变（定位回调里重新加载列表）
        startLocation();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so the callbacks see the page being loaded, and
        // onGetChargingStationsFail steps it back on error.
        mCurrentPage++;
        loadStations(false);
    }

    @Override
    public void onGetChargingStationsSuccess(List<ChargingStation> stations, int pageCount) {
        showContent();
        viewDataBinding.swipeRefreshLayout.setRefreshing(false);
        // Page 1 replaces the list and later pages are appended. Example with pageCount 3: page 1
        // sets the data and attaches load-more, page 2 calls loadMoreComplete, and page 3 reaches
        // mCurrentPage == pageCount and calls loadMoreEnd.
        if (mCurrentPage == 1) {
            chargingStationAdapter.setNewData(stations);
            if (pageCount > 1) {
                // The load-more listener is attached only when there is more than one page, so a
                // result with a single page does not attach it.
                chargingStationAdapter.setOnLoadMoreListener(this, viewDataBinding.recyclerview);
            }
        } else if (stations != null) {
            // A null later page adds no rows, but the load-more state below is still updated.
            chargingStationAdapter.addData(stations);
        }
        // 还有下一页时底部可继续加载，最后一页时不再请求
        if (mCurrentPage < pageCount) {
            chargingStationAdapter.loadMoreComplete();
        } else {
            chargingStationAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onGetChargingStationsFail(String message) {
        viewDataBinding.swipeRefreshLayout.setRefreshing(false);
        // A failure on page 1 shows the failure state for the whole screen, while a failure on a
        // later page keeps the rows already loaded.
        if (mCurrentPage == 1) {
            showFailure(message);
        } else {
            // 加载更多失败，页码退回，点击底部重试同一页
            mCurrentPage--;
            chargingStationAdapter.loadMoreFail();
        }
    }

    @Override
    public void onGetChargingUrlSeqSuccess(ChargingUrlSeq data) {
        // A missing or empty URL is reported to the user instead of opening an empty page.
        if (data == null || TextUtils.isEmpty(data.getUrl())) {
            ToastUtils.show("获取页面失败");
            return;
        }
        ChargingX5WebViewActivity.startActivity(mContext, data.getUrl());
    }

    @Override
    public void onGetChargingUrlSeqFail(String message) {
        // This failure is only logged, and the user sees no message.
        Logger.e(TAG, "获取页面失败：" + message);
    }

    @Override
    public void onGetUnfinishedOrderUrl(ChargingUrlSeq data) {
        // 有未完成订单时显示提示条，点击打开订单页面
        unfinishedOrderUrl = data == null ? null : data.getUrl();
        // A null result or an empty URL hides the bar, and onClick then ignores taps on the bar
        // because unfinishedOrderUrl is empty.
        unfinishedOrderHead.getRoot().setVisibility(TextUtils.isEmpty(unfinishedOrderUrl) ? View.GONE : View.VISIBLE);
    }

    /**
     * 扫描充电桩上的二维码，结果在 onActivityResult 中换取开始充电的页面
     */
    @Override
    public void onStartScanQr() {
        Intent intent = new Intent(ACTION_SCAN);
        // This extra asks the scanner to read QR codes only.
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        try {
            startActivityForResult(intent, REQUEST_SCAN_QR);
        } catch (ActivityNotFoundException e) {
            // 没有扫码应用时改为输入充电码
            ToastUtils.show("未找到扫码应用，请输入充电码");
            viewModel.getInputCodeUrl();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans, where resultCode is not RESULT_OK, and other request codes are ignored
        // without any message.
        if (requestCode == REQUEST_SCAN_QR && resultCode == RESULT_OK && data != null) {
            String qrCode = data.getStringExtra(SCAN_RESULT);
            if (TextUtils.isEmpty(qrCode)) {
                ToastUtils.show("未识别到二维码");
                return;
            }
            // The scanned text is passed to the view model unchanged.
            viewModel.getStartChargeUrl(qrCode);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id; tv_head_view_status belongs to the included binding, not to
        // viewDataBinding.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_title_sure) {//我的充电
            viewModel.getUserCenterUrl();
        } else if (id == R.id.tv_title_input) {//输入充电码
            viewModel.getInputCodeUrl();
        } else if (id == R.id.stv_scan) {//扫码充电
            // Follows the same path as the OnStartScanQrListener callback, including the fallback
            // to the input-code page.
            onStartScanQr();
        } else if (id == R.id.tv_head_view_status) {//未完成订单
            // The URL is empty when no order is pending; the bar is hidden then, and this check
            // stops a stray tap from opening an empty page.
            if (!TextUtils.isEmpty(unfinishedOrderUrl)) {
                ChargingX5WebViewActivity.startActivity(mContext, unfinishedOrderUrl);
            }
        }
    }
}
