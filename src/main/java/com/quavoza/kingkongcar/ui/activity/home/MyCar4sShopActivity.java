/*
 * Shows one car dealer's detail page: it fetches the dealer for the "deptId" Intent extra, then
 * loads the dealer's banners and fills in its picture, name and address. When the dealer has
 * non-zero coordinates, it requests a single location fix and runs a driving-route search whose
 * first path is shown as a distance in km. Tapping navigation requests another fix and, once it
 * arrives, hands the current and dealer positions to the navigation helper. The order matters:
 * navigation needs endLatLng, which is only set after getData succeeds and bindView runs. Other
 * taps open the dialer or the subscribe, renewal or consult screens.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.Logger;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.common.util.NavigationUtil;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.BannerData;
import com.quavoza.kingkongcar.bean.MyCarDealer;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.ui.activity.my.AddCarActivity;
import com.quavoza.kingkongcar.utils.banner.ImageNetAdapter;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both the location listener and the route-search listener, so every location fix and
 * drive-route result comes back to this activity.
 */
public class MyCar4sShopActivity extends MvcActivity implements AMapLocationListener, RouteSearch.OnRouteSearchListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_4s_pic)
    ImageView iv4sPic;
    @BindView(R.id.tv_4s_name)
    TextView tv4sName;
    @BindView(R.id.tv_4s_address)
    TextView tv4sAddress;
    @BindView(R.id.tv_4s_distance)
    TextView tv4sDistance;
    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;
    @BindView(R.id.banner)
    Banner bannerTop;
    @BindView(R.id.tv_especial_1)
    TextView tvEspecial1;
    @BindView(R.id.tv_especial_2)
    TextView tvEspecial2;
    @BindView(R.id.tv_especial_3)
    TextView tvEspecial3;
    @BindView(R.id.tv_especial_4)
    TextView tvEspecial4;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Dealer id from the launching Intent; it is the only input to getDeptByid.
     */
    private String deptId;
    /**
     * Stays null until getDeptByid succeeds; bindView, getTopBanner and the renewal screen all
     * read it.
     */
    private MyCarDealer myCarDealer;
    private List<BannerData> topBanners = new ArrayList<>();

    /**
     * The same drawable serves as placeholder and error image, so a missing or broken picture
     * looks like the loading state; RESOURCE caches the decoded, transformed image on disk.
     */
    private RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.ic_4s_bg)
            .error(R.drawable.ic_4s_bg)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * Holds at most one client, because startLocation destroys the previous one before creating a
     * new one.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption = null;
    private RouteSearch routeSearch;
    /**
     * One-shot request flag: set by the navigation tap and cleared in onLocationChanged before
     * navigation starts, so a single tap starts navigation once.
     */
    private boolean isNavi;
    /**
     * Null when the dealer's latitude or longitude is empty or zero; the navigation tap refuses to
     * proceed while it is null.
     */
    private LatLng endLatLng;
    /**
     * Set once in bindView and never cleared, so every later fix, including one requested for
     * navigation, also re-runs the distance query.
     */
    private boolean isCalculateDistance;
    private LatLng mCurrentLatLng;
    /**
     * Parcelable read from the "myCarList" extra; it can be null, and the navigation and consult
     * taps return early in that case.
     */
    private MyCarList selectMyCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_my_car_4s_shop);
        ButterKnife.bind(this);
        deptId = getIntent().getStringExtra("deptId");
        // The key read here is "myCarList", while the screens opened from this one receive the car
        // under "selectMyCar".
        selectMyCar = getIntent().getParcelableExtra("myCarList");

        // The search reports back through onDriveRouteSearched, which is why this activity
        // registers itself as the listener.
        routeSearch = new RouteSearch(mContext);
        routeSearch.setRouteSearchListener(this);

        // llContent is the area the base class swaps for loading, content and failure states;
        // getData calls showLoading right after this.
        setLoadSir(llContent);
        getData();
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void onDestroy() {
        // Releases the location client if a fix was ever requested; it stays null when the dealer
        // had no coordinates and navigation was never tapped.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @OnClick({ R.id.iv_back, R.id.iv_navigation, R.id.iv_call_phone, R.id.tv_especial_1, R.id.tv_especial_2, R.id.tv_especial_3, R.id.tv_especial_4 })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_navigation:
                // Navigation needs a selected car; with none, the tap does nothing.
                if (selectMyCar == null) {
                    return;
                }
                // A simulated car gets a dialog whose confirm button opens AddCarActivity instead
                // of navigating.
                if (selectMyCar.isSimulation()) {
                    new AlertIOSDialog(mContext).builder()
                            .setMsg("该车辆是模拟车，请添加车辆").setPositive("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(mContext, AddCarActivity.class));
                        }
                    }).show();
                } else {
                    // Checks the selected car's own dept id rather than the deptId extra; an empty
                    // one shows the no-service toast.
                    if (TextUtils.isEmpty(selectMyCar.getDeptid())) {
                        ToastUtils.show(R.string.no_4s_service);
                        return;
                    }
                    // endLatLng stays null until bindView finds valid dealer coordinates, so this
                    // also blocks taps made before the dealer has loaded.
                    if (endLatLng == null) {
                        ToastUtils.show("4s店位置有误");
                        return;
                    }
                    // The flag must be set before startLocation, because onLocationChanged checks
                    // it when the fix arrives.
                    isNavi = true;
                    // 开启 定位
                    startLocation();
                }
                break;
            case R.id.iv_call_phone:
                // Reads myCarDealer directly, so this branch relies on getDeptByid having already
                // succeeded; an empty number shows a toast instead of dialing.
                if (TextUtils.isEmpty(myCarDealer.getTelephone())) {
                    ToastUtils.show("暂无电话");
                } else {
                    // ACTION_DIAL opens the dialer with the number filled in and leaves the user
                    // to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + myCarDealer.getTelephone()));
                    startActivity(intent);
                }
                break;
            case R.id.tv_especial_1:
                // Passes selectMyCar as given, even when it is null.
                Intent intent = new Intent(mContext, MyCar4sShopSubscribeActivity.class);
                intent.putExtra("selectMyCar", selectMyCar);
                startActivity(intent);
                break;
            case R.id.tv_especial_2:
                Intent intent2 = new Intent(mContext, MyCar4sShopRenewalActivity.class);
                intent2.putExtra("selectMyCar", selectMyCar);
                // The renewal screen also receives the loaded dealer, which is null if the fetch
                // has not succeeded.
                intent2.putExtra("myCarDealer", myCarDealer);
                startActivity(intent2);
                break;
            case R.id.tv_especial_3:
                // The consult screen is keyed by the car's dept id, so it needs a selected car.
                if (selectMyCar == null) {
                    return;
                }
                Intent intent3 = new Intent(mContext, MyCar4sShopConsultActivity.class);
                intent3.putExtra("deptId", selectMyCar.getDeptid());
                startActivity(intent3);
                break;
            case R.id.tv_especial_4:
                ToastUtils.show(R.string.construction);
                break;

            default:
                break;
        }
    }

    /**
     * Loads the dealer; banners and view binding both need the returned entity, so they start only
     * from onSuccess.
     */
    private void getData() {
        showLoading();
        MyCarApi.getInstance().getDeptByid(deptId, new BaseObserver<BaseEntityResponse<MyCarDealer>>(null) {
            @Override
            public void onSuccess(BaseEntityResponse<MyCarDealer> response) {
                showContent();
                // Banners are requested by the entity's own id rather than by the deptId extra.
                myCarDealer = response.result.entity;
                getTopBanner();
                bindView();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable ex) {
                showFailure(ex.message);
            }
        });
    }

    private void getTopBanner() {
        // Any error is swallowed, so the banner keeps whatever it showed before.
        AppApi.getInstance().getApplistBannersBydeptid(myCarDealer.getId(), new BaseHttpObserver<BaseListResponse<List<BannerData>>>() {
            @Override
            public void onSuccess(BaseListResponse<List<BannerData>> response) {
                List<BannerData> list = response.result.list;
                // A null or empty list returns early without touching topBanners or the adapter,
                // leaving earlier banners in place.
                if (list == null || list.size() == 0) {
                    return;
                }
                topBanners.clear();
                topBanners.addAll(list);
                List<String> images = new ArrayList<>();
                for (BannerData banner : topBanners) {
                    images.add(banner.getImg());
                }
                // The adapter receives the response list itself, not the topBanners copy.
                bannerTop.setAdapter(new ImageNetAdapter(list));
                bannerTop.setOnBannerListener(new OnBannerListener<BannerData>() {
                    @Override
                    public void OnBannerClick(BannerData data, int position) {
                        String actionUrl = data.getActionUrl();
                        // Banners without an action URL do nothing when tapped; the others open
                        // their URL in WebViewActivity.
                        if (TextUtils.isEmpty(actionUrl)) {
                            return;
                        }
                        WebViewActivity.startActivity(mContext, actionUrl, false, false, null);
                    }
                });
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable ex) {

            }
        });
    }

    /**
     * Fills the header from myCarDealer and decides, from its coordinates, whether a distance
     * lookup starts.
     */
    private void bindView() {
        Glide.with(mContext).load(myCarDealer.getImgs()).apply(requestOptions).into(iv4sPic);
        tv4sName.setText(myCarDealer.getName());
        tv4sAddress.setText(myCarDealer.getAddress());
        // Zero counts as missing. For example, lat "0" with lng "116.3" sets endLatLng to null and
        // hides the address, while lat "39.9" with lng "116.3" builds the target and requests a
        // fix.
        if (TextUtils.isEmpty(myCarDealer.getLat()) || Double.parseDouble(myCarDealer.getLat()) == 0 || TextUtils.isEmpty(myCarDealer.getLng()) || Double.parseDouble(myCarDealer.getLng()) == 0) {
            endLatLng = null;
            tv4sAddress.setVisibility(View.GONE);
        } else {
            tv4sAddress.setVisibility(View.VISIBLE);
            endLatLng = new LatLng(Double.parseDouble(myCarDealer.getLat()), Double.parseDouble(myCarDealer.getLng()));
            // 页面展示 计算距离
            isCalculateDistance = true;
            // The fix requested next ends in a route search, because isCalculateDistance is now
            // true.
            Logger.d("MyCar4sShopActivity", "initDealer 触发定位");
            // 开启 定位
            startLocation();
        }
    }

    /*** 开启定位 ***/
    private void startLocation() {
        // Destroying the old client first means a new request never leaves an earlier client
        // running alongside it.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(mContext);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位一次
        mLocationOption.setOnceLocation(true);
        // A single high-accuracy fix is requested, so each startLocation call leads to at most one
        // onLocationChanged with a position.
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Only error code 0 carries a usable position; other codes are logged and nothing else
            // happens, so a pending navigation request stays pending.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                int locationType = amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                double latitude = amapLocation.getLatitude();//获取纬度
                double longitude = amapLocation.getLongitude();//获取经度
                float accuracy = amapLocation.getAccuracy();//获取精度信息
                // Kept in a field so both the navigation branch and the route query below use the
                // same fix.
                mCurrentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                Logger.d("MyCar4sShopActivity", "当前位置：" + mCurrentLatLng.toString());
                if (isNavi) {
                    // The flag is cleared before navigation starts, so a second fix cannot start
                    // navigation again.
                    isNavi = false;
                    // 开始导航
                    NavigationUtil.startNavigation(MyCar4sShopActivity.this, mCurrentLatLng, endLatLng);
                }
                // Runs after the navigation branch, so one fix can both start navigation and
                // refresh the distance.
                if (isCalculateDistance && mCurrentLatLng != null && endLatLng != null) {
                    Logger.d("MyCar4sShopActivity", "查询距离");
                    final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                            new LatLonPoint(mCurrentLatLng.latitude, mCurrentLatLng.longitude), new LatLonPoint(endLatLng.latitude, endLatLng.longitude));
                    // Driving query with the default strategy and no waypoints or avoid areas; its
                    // result arrives asynchronously in onDriveRouteSearched.
                    RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null,
                            null, "");
                    routeSearch.calculateDriveRouteAsyn(query);
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Logger.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // errorCode is checked before the result is read.
        if (errorCode != AMapException.CODE_AMAP_SUCCESS || result == null) {
            return;
        }
        List<DrivePath> paths = result.getPaths();
        // Only the first path is shown, and an empty path list leaves the distance text as it was.
        if (paths.size() > 0) {
            // Distance is in metres, and the float division gives km. For example, 12345 m shows
            // as 12.345km.
            tv4sDistance.setText("\t\t|距离：" + (paths.get(0).getDistance() / 1000.0f) + "km");
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }
}
