/*
 * Shows the user's first car, the tracking devices bound to it, a map with the car and the user,
 * and a grid of functions for the chosen device; when the car has no devices it shows recommended
 * products instead. A load starts in updateMyCarList, which reads the cached car list from
 * preferences and fills the car header. requestApi then fetches that car's devices and adds one
 * tab per device. Selecting a tab fills in the device details and service period, asks for the
 * device's live position (getTimelyMonitorByDeviceNumber leading to drawCarMarker) and posts the
 * device state to other screens. A one-shot location client reports the user's position to
 * onLocationChanged, which also re-centres on the car through the shared mEndLatLng.
 * selectedTabPosition must stay a valid index into carTreasureBindDevices for the click handlers.
 */
package com.quavoza.kingkongcar.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.AppGlobal;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.event.MasterEvent;
import com.quavoza.base.fragment.LazyFragment;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.StatusBarUtil;
import com.quavoza.base.utils.permission.PermissionUtils;
import com.quavoza.common.WeakHandler;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.common.widget.EnhanceTabLayout;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.bean.CarTreasureBindDevice;
import com.quavoza.kingkongcar.bean.CarTreasureDeviceInfo;
import com.quavoza.kingkongcar.bean.MyCarGuaranteeSlip;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.bean.ProductList;
import com.quavoza.kingkongcar.bean.post.MasterEventChangeDevice;
import com.quavoza.kingkongcar.ui.activity.car_treasure.DeviceBindFunctionAdapter;
import com.quavoza.kingkongcar.ui.activity.car_treasure.MyRemoteControlActivity;
import com.quavoza.kingkongcar.ui.activity.car_treasure.MySafeControlActivity;
import com.quavoza.kingkongcar.ui.activity.home.MyCarMapActivity;
import com.quavoza.kingkongcar.ui.activity.home.MyCarMapTrackingActivity;
import com.quavoza.kingkongcar.ui.activity.message.MyCarAlarmMessageActivity;
import com.quavoza.kingkongcar.ui.activity.my.MyOrderDetailActivity;
import com.quavoza.kingkongcar.ui.activity.service.MapFenceSettingActivity;
import com.quavoza.kingkongcar.ui.activity.service.MyDrivingActivity;
import com.quavoza.kingkongcar.ui.activity.service.MyDrivingTrackActivity;
import com.quavoza.kingkongcar.ui.activity.shop.ProductDetailActivity;
import com.quavoza.kingkongcar.ui.activity.shop.adapter.ProductCarTreasureRecommendAdapter;
import com.quavoza.kingkongcar.widget.PopupCarTreasureChangeDevices;
import com.quavoza.kingkongcar.widget.PopupCarTreasureRenew;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;
import com.quavoza.network.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车宝界面
 */
public class CarTreasureFragment extends LazyFragment implements TabLayout.OnTabSelectedListener, AMapLocationListener, View.OnClickListener, IComponentCallback {
    private static final String TAG = "CarTreasureFragment";
    /**
     * Bundle key under which newInstance stores its single string argument.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.map_view)
    TextureMapView mapView;
    @BindView(R.id.iv_car_logo)
    ImageView ivCarLogo;
    @BindView(R.id.tv_car_brand_name)
    TextView tvCarBrandName;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    /**
     * Expiry badge. Its visibility also serves as a flag: onTabSelected reads it back to choose
     * the renewal layout and to fill isOutServiceTime in the posted event.
     */
    @BindView(R.id.stv_already_out_service_time)
    TextView stvOutServiceTime;
    @BindView(R.id.tv_equipment_number)
    TextView tvEquipmentNumber;
    @BindView(R.id.tv_equipment_type)
    TextView tvEquipmentType;
    @BindView(R.id.tv_equipment_time)
    TextView tvEquipmentTime;
    @BindView(R.id.tv_time_1)
    TextView tvTime1;
    @BindView(R.id.tv_time_2)
    TextView tvTime2;
    @BindView(R.id.recycler_view_recommend_devices)
    RecyclerView recyclerViewRecommendDevices;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.stv_find_car)
    SuperTextView stvFindCar;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.slide_tab_layout)
    EnhanceTabLayout slideTabLayout;

    //高德地图
    private AMap mAMap;

    /**
     * Shown only when the car has five or more bound devices.
     */
    @BindView(R.id.iv_has_more_devices)
    ImageView ivHasMoreDevices;
    @BindView(R.id.ll_devices)
    LinearLayout llDevices;
    @BindView(R.id.ll_recommend_devices)
    LinearLayout llRecommendDevices;
    @BindView(R.id.stv_go_replace_device)
    SuperTextView stvGoReplaceDevice;
    @BindView(R.id.stv_go_renew)
    SuperTextView stvGoRenew;

    /**
     * Purchase and renewal panel, shown in place of the service period and map address once the
     * selected device has expired.
     */
    @BindView(R.id.ll_go_buy)
    LinearLayout llGoBuy;
    @BindView(R.id.ll_map_address)
    LinearLayout llMapAddress;

    //车宝的车辆列表
    private ArrayList<MyCarGuaranteeSlip> carGuaranteeSlips = new ArrayList<>();
    /**
     * Replaced as a whole each time the cached JSON is parsed; every use in this class reads only
     * the first car.
     */
    private List<MyCarList> myCarLists = new ArrayList<>();
    //设备和车的位置
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private LatLng mCurrentLatLng;//当前位置
    /**
     * Position of the selected device's car. It is null when the position is unknown or right
     * after a tab change, and onLocationChanged re-centres on it when it is set.
     */
    private LatLng mEndLatLng;
    //汽车的标志
    private Marker carMarker;
    //我的位置标志
    private Marker myMarker;

    private ProductCarTreasureRecommendAdapter productAdapter;
    /**
     * Holds the control list of the currently selected device.
     */
    private DeviceBindFunctionAdapter functionAdapter = new DeviceBindFunctionAdapter();
    /**
     * Replaced by each device-list response; indexed by selectedTabPosition in the tab and click
     * handlers.
     */
    private List<CarTreasureBindDevice> carTreasureBindDevices = new ArrayList<>();
    /**
     * Draws the brand logo as a circle, using the default car logo while loading and on failure,
     * and caches only the decoded resource on disk.
     */
    private RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop())
            .error(R.drawable.ic_car_logo_default)
            .placeholder(R.drawable.ic_car_logo_default)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    /**
     * Index of the selected tab, which is also the index of the device in carTreasureBindDevices.
     */
    private int selectedTabPosition = 0;
    /**
     * Shown before a refresh; each branch of the load chain (requestApi, getRecommendDevices,
     * updateMyCarList) dismisses it when that branch ends.
     */
    private LoadingDialog loadingDialog;

    /**
     * Handles the "refresh_car_treasure" broadcast by showing the loading dialog and reloading
     * both the car and its devices. It runs on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterEvent(MasterEvent event) {
        if ("refresh_car_treasure".equals(event.result)) {
            loadingDialog.show();
            updateMyCarList(true);
        }
    }

    /**
     * Registers with EventBus here and unregisters in onDestroy, so the refresh event is received
     * for the whole life of the fragment. The dialog and product adapter are created here so they
     * exist before any view callback uses them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(mContext);
        productAdapter = new ProductCarTreasureRecommendAdapter(mContext);
    }

    /**
     * Forwards the saved state to the map view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Log.d(TAG, "onCreateView");
        //保存地图当前的状态
        mapView.onSaveInstanceState(savedInstanceState);
        return view;
    }

    /**
     * The map view must receive onCreate before getMap is used. The map is set to normal type with
     * no traffic layer, no rotate gesture and no built-in locate button, with zoom controls shown,
     * a camera zoom of 6 relative to the current level, and the logo pushed 50 px below the bottom
     * edge. A first location fix is then requested.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated");
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
            //将地图从View中取出，并且实例化AMap
            mAMap = mapView.getMap();
            //设置关闭实时路况图层
            mAMap.setTrafficEnabled(false);
            //设置地图类型为标准地图
            mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
            //设置旋转手势
            mAMap.getUiSettings().setRotateGesturesEnabled(false);
            //缩放级别
            mAMap.moveCamera(CameraUpdateFactory.zoomBy(6));
            mAMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
            //设置地图的放大缩小功能显示，true为显示，false不显示
            mAMap.getUiSettings().setZoomControlsEnabled(true);//设置地图的放大缩小按钮
            //设置后的logo距离底部边框的底边距离
            mAMap.getUiSettings().setLogoBottomMargin(-50);
            startLocation();
        }
    }

    /**
     * Binds the views and pads the toolbar by the status-bar height so its content sits below the
     * status bar. It applies the DIN font to the two number fields and attaches the click, tab and
     * adapter listeners.
     */
    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);

        toolBar.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);

        //数字用指定字体
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/DINPro-Medium.otf");
        tvTime1.setTypeface(tf);
        tvTime2.setTypeface(tf);

        slideTabLayout.addOnTabSelectedListener(this);
        stvFindCar.setOnClickListener(this);
        stvGoReplaceDevice.setOnClickListener(this);
        stvGoRenew.setOnClickListener(this);

        recyclerViewRecommendDevices.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerViewRecommendDevices.setAdapter(productAdapter);
        // Opening a recommended product requires login; the product id is passed to the detail
        // screen under "product_id".
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (verifyLogin()) {
                    ProductList item = productAdapter.getItem(position);

                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                    intent.putExtra("product_id", item.getId());
                    startActivity(intent);
                }
            }
        });


        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(functionAdapter);
        // Dispatches on the control code of the tapped function. Device-specific screens receive
        // the device number of the selected tab, and fence and safety screens also receive the
        // first car's id. Any other code opens a web page, but only when the item's skipHtml is 1.
        functionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CarTreasureBindDevice.ListControlBean item = functionAdapter.getItem(position);
                if (item == null)
                    return;
                if ("fence".equals(item.getCode())) {
                    Intent intent = new Intent(mContext, MapFenceSettingActivity.class);
                    intent.putExtra("carId", myCarLists.get(0).getId());
                    intent.putExtra("isToFenceList", true);
                    startActivity(intent);
                } else if ("navigation".equals(item.getCode())) {//设备导航
                    startActivity(new Intent(mContext, MyCarMapActivity.class));
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // The map screens open with a slide-in animation, applied only while the
                        // fragment is still attached to an activity.
                        activity.overridePendingTransition(R.anim.activity_head_in, R.anim.activity_bottom_out);
                    }
                } else if ("alarmInfo".equals(item.getCode())) {//故障报警
                    startActivity(new Intent(mContext, MyCarAlarmMessageActivity.class));
                } else if ("timelyMonitor".equals(item.getCode())) {//实时监控
                    startActivity(new Intent(mContext, MyCarMapTrackingActivity.class));
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.overridePendingTransition(R.anim.activity_head_in, R.anim.activity_bottom_out);
                    }
                } else if ("trackReplay".equals(item.getCode())) {//轨迹回放
                    Intent intent = new Intent(mContext, MyDrivingTrackActivity.class);
                    intent.putExtra("deviceNumber", carTreasureBindDevices.get(selectedTabPosition).getDeviceNumber());
                    startActivity(intent);
                } else if ("drivingData".equals(item.getCode())) { //驾驶数据
                    Intent intent = new Intent(mContext, MyDrivingActivity.class);
                    intent.putExtra("deviceNumber", carTreasureBindDevices.get(selectedTabPosition).getDeviceNumber());
                    startActivity(intent);
                } else if ("safetyControl".equals(item.getCode())) {//安全管控
                    Intent intent = new Intent(mContext, MySafeControlActivity.class);
                    intent.putExtra("deviceNumber", carTreasureBindDevices.get(selectedTabPosition).getDeviceNumber());
                    intent.putExtra("carId", myCarLists.get(0).getId());
                    startActivity(intent);
                } else if ("remoteControl".equals(item.getCode())) {//远程控制
                    Intent intent = new Intent(mContext, MyRemoteControlActivity.class);
                    intent.putExtra("deviceNumber", carTreasureBindDevices.get(selectedTabPosition).getDeviceNumber());
                    startActivity(intent);
                } else {
                    if (item.getSkipHtml() == 1) {
                        // The selected index is checked before the URL is built, because tabs and
                        // the device list can be out of step during a reload.
                        if (carTreasureBindDevices.size() > 0 && selectedTabPosition < carTreasureBindDevices.size()) {
                            //取服务端返回的url，拼上设备串号、token、车辆id等参数
                            String url = item.getUrl()
                                    + "?deviceNumber=" + carTreasureBindDevices.get(selectedTabPosition).getDeviceNumber()
                                    + "&token=" + UserDB.getInstance().getUser().getToken()
                                    + "&carId=" + myCarLists.get(0).getId()
                                    + "&os=android"
                                    + "&appid=YOUR_APP_ID"
                                    + "&appkey=YOUR_APP_KEY"
                                    + "&syscode=APP-CENTER";
                            // The URL is the item's url followed by a query string carrying the
                            // device number, the current user's token, the first car's id, the OS
                            // name and fixed client identifiers.
                            WebViewActivity.startActivity(mContext, url, false, false, null);
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The map view needs every lifecycle call forwarded to it to pause and resume its
        // rendering.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    //状态保存
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state is saved into the same bundle that onActivityCreated later hands back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the EventBus registration made in onCreate, then the map and, if it was ever
        // created, the location client.
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
        if (mlocationClient != null)
            mlocationClient.onDestroy();
    }

    /**
     * The framework recreates fragments through this no-argument constructor; arguments must go
     * through newInstance.
     */
    public CarTreasureFragment() {
        // Required empty public constructor
    }

    @Override
    protected void onFragmentFirstVisible() {
        Logger.d(TAG, "onFragmentFirstVisible");
        // The first time the fragment becomes visible, it loads everything, including the device
        // list.
        updateMyCarList(true);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Status and navigation bar colours are reapplied on every resume, because other fragments
        // in the same activity may change them.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.windowBackgroundColor).init();
        //不要每次都定位，优先选择车宝里的实时检测的位置
        if (!TextUtils.isEmpty(PreferencesUtil.getInstance().getString("sp_key_my_car_list")))
            getTimelyMonitorByDeviceNumber();
        else
            startLocation();
    }

    /**
     * 地图定位
     */
    private void startLocation() {
        //初始化定位
        if (mlocationClient != null) {
            // With an existing client, the stored one-shot options are reused and another single
            // fix is requested.
            mlocationClient.startLocation();
        } else {
            // On the first call, a high-accuracy client is built with setOnceLocation(true), so
            // each start yields a single callback to onLocationChanged on this fragment.
            mlocationClient = new AMapLocationClient(mContext);
            //设置定位参数
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(true);
            // 给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 刷新车辆位置，并且重新定位
     */
    private void getTimelyMonitorByDeviceNumber() {
        Logger.d(TAG, "刷新车辆位置，并且重新定位");
        // Without any bound device there is no car position to ask for, so the user's own position
        // is shown instead.
        if (carTreasureBindDevices.size() == 0) {
            //定位我的位置
            startLocation();
            return;
        }
        // The server returns the device's latitude and longitude as strings; drawCarMarker handles
        // empty values. Errors are only logged, leaving the map unchanged.
        MyCarApi.getInstance().getTimelyMonitorByDeviceNumber(carTreasureBindDevices.get(selectedTabPosition).getDeviceNumber(), new BaseObserver<BaseEntityResponse<CarTreasureDeviceInfo>>(null) {
            @Override
            public void onSuccess(BaseEntityResponse<CarTreasureDeviceInfo> carTreasureDeviceInfoBaseEntityResponse) {
                //通过设备编号获取车辆的位置
                String lat = carTreasureDeviceInfoBaseEntityResponse.result.entity.getDevGaoLat();
                String lng = carTreasureDeviceInfoBaseEntityResponse.result.entity.getDevGaoLng();
                drawCarMarker(lat, lng);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                Log.d(TAG, "刷新车辆位置，并且重新定位:" + throwable.message);
            }
        });
    }


    /*根据车辆绑定的设备个数，设置tablayout*/
    private void requestApi() {
        // With no car there is nothing to fetch, so the refresh ends by dismissing the dialog.
        if (myCarLists.size() == 0) {
            loadingDialog.dismiss();
            return;
        }

        MyCarList myCarList = myCarLists.get(0);
        //向服务器请求设备列表;根据车辆id获取车辆绑定的所有设备
        MyCarApi.getInstance().getDeviceListShowByCarid(myCarList.getId(), new BaseObserver<BaseListResponse<List<CarTreasureBindDevice>>>(null) {
            @Override
            public void onSuccess(BaseListResponse<List<CarTreasureBindDevice>> booleanBaseListResponse) {
                loadingDialog.dismiss();
                carTreasureBindDevices = booleanBaseListResponse.result.list;
                // Example: with five or more devices, such as 5, the more-devices arrow is
                // visible; with 4 it is gone.
                ivHasMoreDevices.setVisibility(carTreasureBindDevices.size() >= 5 ? View.VISIBLE : View.GONE);
                // Tabs were cleared in updateMyCarList, so this adds exactly one tab per device,
                // labelled 设备1, 设备2 and so on, and tab positions match list indexes.
                if (carTreasureBindDevices.size() > 0) {
                    llDevices.setVisibility(View.VISIBLE);
                    llRecommendDevices.setVisibility(View.GONE);
                    stvFindCar.setVisibility(View.VISIBLE);

                    //初始化tablayout
                    for (int i = 0; i < carTreasureBindDevices.size(); i++) {
                        slideTabLayout.addTab("设备" + (i + 1));
                    }
                } else {
                    // With no devices, the recommendation panel is shown; getRecommendDevices
                    // takes over dismissing the dialog.
                    llDevices.setVisibility(View.GONE);
                    llRecommendDevices.setVisibility(View.VISIBLE);
                    getRecommendDevices();
                    stvFindCar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                // On failure only the dialog is closed; the views keep whatever the previous load
                // set.
                loadingDialog.dismiss();
            }
        });
    }


    /**
     * 更新我的车辆列表
     */
    public synchronized void updateMyCarList(boolean isInitDevices) {
        Logger.d(TAG, "updateMyCarList:" + isInitDevices);
        // Tabs and the car marker are cleared first, so a following requestApi rebuilds the tabs
        // from index 0.
        slideTabLayout.removeAllTabs();
        if (carMarker != null)
            carMarker.destroy();

        // The user's cars are cached as JSON under "sp_key_my_car_list"; an empty value means the
        // user has no car.
        String myCarListDataStr = PreferencesUtil.getInstance().getString("sp_key_my_car_list");
        //没有车辆时清空界面
        if (TextUtils.isEmpty(myCarListDataStr)) {
            // With no car, the view is reset to placeholders and product recommendations are
            // shown, which also closes the loading dialog.
            myCarLists.clear();
            if (carMarker != null)
                carMarker.destroy();
            functionAdapter.setNewData(null);
            tvCarNumber.setText("");
            tvCarBrandName.setText("");
            tvEquipmentNumber.setText("");
            tvEquipmentType.setText("");
            tvEquipmentTime.setText("");
            stvOutServiceTime.setVisibility(View.GONE);
            tvTime1.setText("无数据");
            tvTime2.setText("无数据");
            llDevices.setVisibility(View.GONE);
            ivCarLogo.setImageResource(R.drawable.ic_car_logo_default);
            llRecommendDevices.setVisibility(View.VISIBLE);
            getRecommendDevices();
            stvFindCar.setVisibility(View.GONE);
        } else {
            //获取车辆列表
            myCarLists = GsonUtils.fromLocalJson(myCarListDataStr, new com.google.gson.reflect.TypeToken<List<MyCarList>>() {
            }.getType());
            //默认显示第一辆车
            MyCarList myCarList = myCarLists.get(0);
            // The header always shows the first car in the parsed list.
            tvCarNumber.setText(myCarList.getCarNumber());
            tvCarBrandName.setText(myCarList.getBrandname());
            Glide.with(this).load(myCarList.getBrandImg()).apply(requestOptions).into(ivCarLogo);
            // With true, the device list is fetched and requestApi's callbacks close the dialog;
            // with false, the dialog is closed here and the current tabs are not rebuilt.
            if (isInitDevices) {
                requestApi();
            } else {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * @return A new instance of fragment CarTreasureFragment.
     */
    public static CarTreasureFragment newInstance(String param1) {
        // The parameter goes into the arguments bundle so that it survives the fragment being
        // recreated through the empty constructor.
        CarTreasureFragment fragment = new CarTreasureFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 刷新界面--车辆位置
     *
     * @param lat 汽车所在的纬度坐标
     * @param lng 汽车所在的经度坐标
     */
    private void drawCarMarker(String lat, String lng) {
        Logger.d(TAG, "drawCarMarker");
        // The previous car marker is removed before any early return, so an empty position leaves
        // no stale car on the map.
        if (carMarker != null)
            carMarker.destroy();
        //转换成设备的经纬度坐标
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            // Without coordinates, the car position is forgotten, the find-car button is hidden
            // and the user's own position is located instead.
            mEndLatLng = null;
            stvFindCar.setVisibility(View.GONE);
            //定位我的位置
            startLocation();
            return;
        } else {
            stvFindCar.setVisibility(View.VISIBLE);
        }

        // The server strings are parsed as decimal degrees; for example, "22.5" and "114.1" become
        // LatLng(22.5, 114.1). A non-numeric string makes Double.parseDouble throw
        // NumberFormatException.
        LatLng mCurrentLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        // Stored so that a later onLocationChanged moves the camera back to the car after showing
        // the user.
        mEndLatLng = mCurrentLatLng;
        //绘制车辆图标
        MarkerOptions options = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker_car))
                .position(mCurrentLatLng)
                .draggable(true);
        // The marker is anchored at its centre, so the icon sits over the coordinate.
        carMarker = mAMap.addMarker(options);

        //设置车辆的位置为中心
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mCurrentLatLng));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The old car position is dropped, so a location fix arriving before the new device's
        // position does not re-centre on the wrong car.
        mEndLatLng = null;
        selectedTabPosition = tab.getPosition();

        // A position beyond the device list means the tabs and the list are out of step, so a full
        // reload is run instead.
        if (selectedTabPosition >= carTreasureBindDevices.size()) {
            onFragmentFirstVisible();
            return;
        }
        Logger.e(TAG, "--------onTabSelected()----------selectedTabPosition::" + selectedTabPosition);
        // The selected index is published globally so that other screens can read which device is
        // active.
        AppGlobal.Selected_device_index = selectedTabPosition;

        //显示汽车信息
        CarTreasureBindDevice carTreasureBindDevice = carTreasureBindDevices.get(selectedTabPosition);

        functionAdapter.setNewData(carTreasureBindDevice.getListControl());

        tvEquipmentNumber.setText("设备编号：" + carTreasureBindDevice.getDeviceNumber());
        String deviceTypeName = carTreasureBindDevice.getTypeName();
        tvEquipmentType.setText("设备类型：" + (TextUtils.isEmpty(deviceTypeName) ? "--" : deviceTypeName));
        //根据设备更新位置
        getTimelyMonitorByDeviceNumber();

        String startTime = null;
        String endTime = null;

        // Server times carry a date and a clock time; the displayed period keeps only the date
        // part of each.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        try {
            // With both times present, the period is shown as "start至end", and the badge appears
            // when the expiry instant is at or before now. With only an expiry time, just the
            // badge is decided. With neither, the period shows "--".
            if (!TextUtils.isEmpty(carTreasureBindDevice.getActivationTime()) && !TextUtils.isEmpty(carTreasureBindDevice.getOverdueTime())) {
                startTime = sdf.format(sdfTime.parse(carTreasureBindDevice.getActivationTime()));
                endTime = sdf.format(sdfTime.parse(carTreasureBindDevice.getOverdueTime()));
                tvEquipmentTime.setText(String.format("%s至%s", startTime, endTime));
                //是否已过期
                long time = sdfTime.parse(carTreasureBindDevice.getOverdueTime()).getTime();
                long nowDate = System.currentTimeMillis();
                stvOutServiceTime.setVisibility(time <= (nowDate) ? View.VISIBLE : View.GONE);
            } else if (!TextUtils.isEmpty(carTreasureBindDevice.getOverdueTime())) {
                //是否已过期
                long time = sdfTime.parse(carTreasureBindDevice.getOverdueTime()).getTime();
                long nowDate = System.currentTimeMillis();
                stvOutServiceTime.setVisibility(time <= (nowDate) ? View.VISIBLE : View.GONE);
            } else {
                Logger.e(TAG, "--------onTabSelected()----------selectedTabPosition--3::");
                tvEquipmentTime.setText("--");
                stvOutServiceTime.setVisibility(View.GONE);
                llGoBuy.setVisibility(View.GONE);
            }

            // An expired device swaps the period and the map-address row for the purchase panel.
            if (stvOutServiceTime.getVisibility() == View.VISIBLE){
                tvEquipmentTime.setVisibility(View.GONE);
                llGoBuy.setVisibility(View.VISIBLE);
                llMapAddress.setVisibility(View.GONE);

                //表单中续费提示的逻辑
                //获取到期时间
                long time = sdfTime.parse(carTreasureBindDevice.getOverdueTime()).getTime();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                //到期时间加上85天
                calendar.add(Calendar.DAY_OF_YEAR,85);
                long beforeDate = calendar.getTimeInMillis();
                long nowDate = System.currentTimeMillis();
                if(nowDate > beforeDate){//已经过了宽限期，则显示续费
                    stvGoRenew.setVisibility(View.VISIBLE);
                }else {
                    stvGoRenew.setVisibility(View.VISIBLE);
                }

            }else{
                tvEquipmentTime.setVisibility(View.VISIBLE);
                llGoBuy.setVisibility(View.GONE);
                llMapAddress.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            tvEquipmentTime.setText("--");
            stvOutServiceTime.setVisibility(View.GONE);
            llGoBuy.setVisibility(View.GONE);
            llMapAddress.setVisibility(View.VISIBLE);
        }  finally {
            // Runs on every path, including a parse failure, so other screens always learn the
            // device number and whether the badge is showing.
            MasterEventChangeDevice event = new MasterEventChangeDevice();
            event.deviceNumber = carTreasureBindDevice.getDeviceNumber();
            event.isOutServiceTime = stvOutServiceTime.getVisibility() == View.VISIBLE;
            EventBus.getDefault().post(new MasterEvent<>("com.quavoza.kingkongcar.Home_UPDATE_Car_location_info", event));
        }


    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 高德地图定位回调
     * 定位成功时绘制我的位置，如果有车辆位置则把车辆位置移到中心
     *
     * @param aMapLocation AMapLocation有错误码，0为定位成功
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 means the fix succeeded; any other code is only logged and the map is
        // left as it was.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                Logger.d(TAG, "显示系统小蓝点");
                mCurrentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                //我的位置
                if (myMarker != null) myMarker.destroy();
                myMarker = mAMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(mCurrentLatLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.point4)));
                //地图定位到我的位置
                mAMap.moveCamera(CameraUpdateFactory.newLatLng(mCurrentLatLng));
                //尽量保证车辆的位置在视线范围内
                if (mEndLatLng != null)
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mEndLatLng));
            } else {
                //定位失败
                Logger.e(TAG, "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }
    }






    /**
     * Returns true only for a logged-in user. Otherwise it shows a toast, starts the login
     * component asynchronously with this fragment as callback and returns false, so the caller
     * stops.
     */
    private boolean verifyLogin() {
        if (isLogined()) {
            return true;
        } else {
            ToastUtils.show("请先登录");
            CC.obtainBuilder("UserCenterComponent")
                    .setActionName("login")
                    .setContext(mContext)
                    .build()
                    .callAsyncCallbackOnMainThread(this);
            return false;
        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Find-car needs login and the location permission group before opening the car map.
        // Renewal opens a payment popup for the selected device. Device replacement opens its own
        // popup.
        switch (v.getId()) {
            //寻车跳转
            case R.id.stv_find_car: {
                if (verifyLogin())
                    //权限检测
                    PermissionUtils
                            .permission("android.permission-group.LOCATION")
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    startActivity(new Intent(mContext, MyCarMapActivity.class));
                                    getActivity().overridePendingTransition(R.anim.activity_head_in, R.anim.activity_bottom_out);
                                }

                                @Override
                                public void onDenied() {
                                    ToastUtils.show("寻车，需要您的定位");
                                }
                            })
                            .request();
                break;
            }
            //续期
            case R.id.stv_go_renew: {
                // Renewal needs at least one device, since it reads the device at
                // selectedTabPosition.
                if (carTreasureBindDevices.size() > 0) {
                    CarTreasureBindDevice carTreasureBindDevice = carTreasureBindDevices.get(selectedTabPosition);
                    PopupCarTreasureRenew popupCarTreasureRenew = new PopupCarTreasureRenew(getActivity(), carTreasureBindDevice.getDeviceNumber(), carTreasureBindDevice.getNumber(), new PopupCarTreasureRenew.onPayResultListener() {
                        @Override
                        public void onSuccess(final String orderNumber) {//支付成功刷新界面
                            // After a successful payment, the reload is delayed by 1000 ms, and
                            // the dialog offers a jump to the order using the returned order
                            // number.
                            WeakHandler weakHandler = new WeakHandler();
                            weakHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updateMyCarList(true);
                                }
                            }, 1000);

                            new AlertIOSDialog(mContext)
                                    .builder()
                                    .setMsg("支付成功")
                                    .setPositive("查看订单", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(mContext, MyOrderDetailActivity.class).putExtra("key_order_number", orderNumber));
                                        }
                                    })
                                    .show();
                        }
                    });
                    popupCarTreasureRenew
                            .showPopupWindow();
                }
                break;
            }
            //设备更换
            case R.id.stv_go_replace_device: {
                PopupCarTreasureChangeDevices carTreasureChangeDevices = new PopupCarTreasureChangeDevices(getActivity());
                carTreasureChangeDevices.showPopupWindow();
                break;
            }
        }
    }

    @Override
    public void onResult(CC cc, CCResult result) {
        // Only a failed login call produces feedback, as a toast with its error message.
        if (!result.isSuccess()) {
            ToastUtils.show(result.getErrorMessage());
        }
    }

    //获取推荐设备列表
    private void getRecommendDevices() {
        // Recommendations are fetched only while the adapter is empty, so later calls reuse the
        // loaded list and only close the dialog.
        if (productAdapter.getData().size() == 0) {
            NoLoginApi.getInstance().getRecommendProductList(new BaseHttpObserver<BaseListResponse<List<ProductList>>>() {
                @Override
                protected void onSuccess(BaseListResponse<List<ProductList>> listBaseListResponse) {
                    loadingDialog.dismiss();
                    final BaseListResponse.Data<List<ProductList>> data = listBaseListResponse.result;
                    // A response without a result leaves the current list untouched; the dialog
                    // has already been closed.
                    if (data == null)
                        return;
                    //如果有数据，设置数据到recycler中
                    List<ProductList> productList = data.list;
                    productAdapter.setNewData(productList);
                }

                @Override
                protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                    loadingDialog.dismiss();
                }
            });
        } else {
            loadingDialog.dismiss();
        }

    }

    @Override
    protected int getLayoutRes() {
        // Layout that LazyFragment inflates for this screen.
        return R.layout.fragment_car_treasure;
    }
}
