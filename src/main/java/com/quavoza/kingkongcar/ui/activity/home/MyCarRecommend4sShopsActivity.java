/*
 * Shows the dealer shops recommended for one car near the user's current position. onCreate reads
 * the car id, sets up the list with an empty view and a navigation button on each row, and then
 * starts a single high-accuracy AMap location request. onLocationChanged stores the coordinates
 * and calls getData, which asks for shops for that car and position and puts the result into the
 * adapter. A pull-to-refresh requests a new position, so each reload runs the same chain:
 * location, then request. mCurrentLatLng links the location callback, the request and the
 * navigation handler.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.Logger;
import com.quavoza.common.util.NavigationUtil;
import com.quavoza.common.widget.MyDividerItemDecoration;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.Recommend4sShop;
import com.quavoza.kingkongcar.ui.activity.home.adapter.Recommend4sShopAdapter;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;

import java.util.List;

/**
 * 文件描述：我的爱车推荐4s店
 */
public class MyCarRecommend4sShopsActivity extends MvcActivity implements AMapLocationListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so nothing may use them before
     * that call.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Car id taken from the "carId" intent extra and sent unchanged with every request; it is null
     * when the extra is absent.
     */
    private String carId;
    /**
     * Set only by a successful location fix; getData reads it, so a request can only follow
     * onLocationChanged.
     */
    private LatLng mCurrentLatLng;
    /**
     * Created in startLocation, reused by onRefresh, and released and nulled in onDestroy.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * One adapter is shared by the list setup, the request callback and the navigation click
     * handler.
     */
    Recommend4sShopAdapter recommend4sShopAdapter = new Recommend4sShopAdapter();

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_my_car_recommend_4s_shops);
        ButterKnife.bind(this);
        // Pulling the list down calls onRefresh, which restarts location rather than calling
        // getData directly.
        swipeRefreshLayout.setOnRefreshListener(this);

        carId = getIntent().getStringExtra("carId");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        // The adapter shows this view whenever its data is empty, which includes the period before
        // the first response.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无推荐");
        recommend4sShopAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(recommend4sShopAdapter);
        // Only taps on iv_navigation inside a row react; other child ids fall through and do
        // nothing.
        recommend4sShopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_navigation) {
                    Recommend4sShop recommend4sShop = recommend4sShopAdapter.getItem(position);
                    // A missing shop or a blank latitude or longitude stops the tap with a toast,
                    // before any parsing.
                    if (recommend4sShop == null || TextUtils.isEmpty(recommend4sShop.getLat()) || TextUtils.isEmpty(recommend4sShop.getLng())) {
                        ToastUtils.show("4s店位置信息有误");
                        return;
                    }
                    // The shop's coordinate strings are parsed as decimal degrees, latitude first:
                    // "31.2" and "121.5" give LatLng(31.2, 121.5). The last fix is used as the
                    // start point.
                    LatLng endLatlng = new LatLng(Double.parseDouble(recommend4sShop.getLat()),Double.parseDouble(recommend4sShop.getLng()) );
                    NavigationUtil.startNavigation(MyCarRecommend4sShopsActivity.this, mCurrentLatLng, endLatlng);
                }
            }
        });
        setLoadSir(recyclerView);
        //启动定位
        startLocation();
    }

    /**
     * Sends both coordinates as text through String.valueOf, so latitude 31.2 is sent as "31.2".
     */
    private void getData() {
        showLoading();
        MyCarApi.getInstance().getRecommendDeptByCoordinate(carId, String.valueOf(mCurrentLatLng.latitude), String.valueOf(mCurrentLatLng.longitude), new BaseObserver<BaseListResponse<List<Recommend4sShop>>>() {
            @Override
            public void onSuccess(BaseListResponse<List<Recommend4sShop>> baseListResponse) {
                // Both callbacks restore the content view and stop the refresh spinner, so a
                // pull-to-refresh never stays spinning.
                showContent();
                swipeRefreshLayout.setRefreshing(false);
                // The list is replaced only when the response has both a result and a list;
                // otherwise the rows already shown stay.
                if (baseListResponse.result != null && baseListResponse.result.list != null) {
                    recommend4sShopAdapter.setNewData(baseListResponse.result.list);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showContent();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    /**
     * Builds a new client each time it is called, so onRefresh calls it only when no client
     * exists.
     */
    private void startLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只获取一次定位数据
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Only an error code of 0 counts as a fix and triggers a request.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                // The position is stored before getData runs because getData reads it.
                mCurrentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                Logger.d("WebViewActivity", "当前位置：" + mCurrentLatLng.toString());
                getData();
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Logger.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // On a failed fix only the spinner is stopped; no request is made and the current
                // list stays.
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops and destroys the client and then nulls it, so a destroyed client is never started
        // again.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Reuses the existing one-shot client. A successful fix goes back through
        // onLocationChanged to getData.
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        } else {
            startLocation();
        }
    }
}
