/*
 * Shows the user's cars on a map and keeps the selected car's live position up to date. A single
 * location fix triggers a car-list load through the view model. Each car card then requests
 * monitoring data, which places the car marker, asks for the car's address by reverse geocoding
 * and measures its distance from the user; a handler loop repeats that request every 30 seconds
 * for the card at currentIndex. The search button requests a track replay for the chosen day
 * range, and the returned points are drawn as a polyline with start and end markers and a moving
 * car icon. Callbacks share currentIndex, mSelectPosition, carMarker and mCurrentLatLng, so the
 * order is fix, loadMyCars, onMyCarIsLoaded, monitoring, then the geocode callback.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.track.query.entity.Point;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvvmActivity;
import com.quavoza.base.utils.ActivityManager;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.Utils;
import com.quavoza.common.WeakHandler;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.common.dialog.DoubleTimeSelectDialog;
import com.quavoza.common.util.NavigationUtil;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.application.QuavoZaApplication;
import com.quavoza.kingkongcar.bean.CarTreasureBindDevice;
import com.quavoza.kingkongcar.bean.CarTreasureDeviceInfo;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.bean.MyCarTrack;
import com.quavoza.kingkongcar.databinding.ActivityMyCarMapBinding;
import com.quavoza.kingkongcar.ui.activity.home.adapter.MyCarInfoAdapter;
import com.quavoza.kingkongcar.ui.activity.my.AddCarActivity;
import com.quavoza.kingkongcar.ui.viewmodel.MyCarMapViewModel;
import com.quavoza.kingkongcar.utils.ItemAllShowLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * The activity acts as the map's location source, the map's click and marker listener, the geocode
 * and route search listener, and the view model's view, so every asynchronous result comes back to
 * a method of this class.
 */
public class MyCarMapActivity extends MvvmActivity<ActivityMyCarMapBinding, MyCarMapViewModel>
        implements
        MyCarMapViewModel.IMainView,
        AMap.OnMapClickListener,
        LocationSource,
        AMapLocationListener,
        View.OnClickListener,
        AMap.OnMarkerClickListener,
        GeocodeSearch.OnGeocodeSearchListener,
        RouteSearch.OnRouteSearchListener
{
    private static final String TAG = "MyCarMapActivity";
    private static final long LOCATION_INTERVAL = 5000;
    private boolean isCurrentShowPanoramaView = false;//当前是否显示全景图
    private LatLng mLastPanoramaLatLng;//最后一次位置（防止重复设置实景图）
    private RouteSearch routeSearch;
    private GeocodeSearch geocoderSearch;
    /**
     * Tracks whether the car-info panel is at its shown offset. It is seeded from the layout in
     * onCreate and flipped only by the iv_down click, which keeps the relative slide animations
     * paired.
     */
    private boolean isVisible;
    /**
     * Produces the date text held by tvStartTime and tvEndTime; the search click appends a time of
     * day to that text, so the two formats must stay compatible.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private MyCarInfoAdapter myCarInfoAdapter = new MyCarInfoAdapter();
    /**
     * Index of the car card chosen in the pager. The poll loop and the track search both read it,
     * and it is kept across reloads of the car list.
     */
    private int currentIndex = 0;
    private DoubleTimeSelectDialog doubleTimeSelectDialog = null;
    private static final long DelayLoadMyCarTimelyMonitorTime = 30 * 1000;//定时请求一次车辆信息
    /**
     * Set on the first non-empty car list so that later reloads, one per successful location fix,
     * do not start a second 30-second loop alongside the first.
     */
    private boolean isMonitorPolling = false;
    MovingPointOverlay movingPointOverlay;
    /**
     * Message 1 runs the poll: it requests monitoring for the card at currentIndex and then queues
     * itself again, so only one message is pending at a time. The same handler also drives the
     * marker bounce frames in jumpPoint, and onDestroy clears both.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1){//过一段时间进行调用一次 30秒刷新一次
                MyCarList myCar = myCarInfoAdapter.getData().get(currentIndex);
                String carId = myCar.getId();
                viewModel.loadMyCarTimelyMonitor(carId,currentIndex);
                // Re-queuing after the request is what turns a single delayed message into a
                // repeating loop; without it, polling would run only once.
                handler.sendEmptyMessageDelayed(1, DelayLoadMyCarTimelyMonitorTime);
            }
            return true;
        }
    });
    private boolean trafficEnabled = false;//交通路况
    /**
     * Position of the last monitoring result applied to the map. Geocode and route callbacks carry
     * no card position, so they write their results into the card at this index.
     */
    private int mSelectPosition = 0;
    /**
     * Click counter for iv_start_location. An even value re-applies the location dot style and
     * enables it, and an odd value centres on the car marker. For example, the first click (0)
     * shows the dot, the second (1) centres the car, and the third (2) shows the dot again.
     */
    private int switchLocationType = 0;//控制定位类型
    /**
     * Overlays from the latest track replay, kept so clearTracksOnMap can remove them before a new
     * track or a new live position is shown.
     */
    private List<Polyline> polylines = new LinkedList<>();
    private List<Marker> endMarkers = new LinkedList<>();

    @Override
    protected MyCarMapViewModel getViewModel() {
        return new MyCarMapViewModel();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both search objects are created once and report back asynchronously to
        // onRegeocodeSearched and onDriveRouteSearched on this activity.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        isVisible = viewDataBinding.rlCarInfo.getVisibility() == View.VISIBLE;
        // The default range runs from yesterday to today. Calendar.add with DAY_OF_YEAR rolls the
        // month and year, so on the first day of a year the start field shows the last day of the
        // previous year.
        Calendar calendar = Calendar.getInstance();
        viewDataBinding.tvEndTime.setText(simpleDateFormat.format(calendar.getTime()));
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        viewDataBinding.tvStartTime.setText(simpleDateFormat.format(calendar.getTime()));

        viewDataBinding.ivBack.setOnClickListener(this);
        viewDataBinding.tvStartTime.setOnClickListener(this);
        viewDataBinding.tvEndTime.setOnClickListener(this);
        viewDataBinding.stvSearch.setOnClickListener(this);
        viewDataBinding.ivDown.setOnClickListener(this);
        viewDataBinding.ivStartLocation.setOnClickListener(this);
        viewDataBinding.ivCondition.setOnClickListener(this);
        viewDataBinding.ivShowPanorama.setOnClickListener(this);

        // The map view must receive onCreate before getMap is called, and the lifecycle overrides
        // below forward resume, pause, save and destroy to it in the same way.
        viewDataBinding.mapView.onCreate(savedInstanceState);// 此方法必须重写
        mAMap = viewDataBinding.mapView.getMap();
        mAMap.setTrafficEnabled(trafficEnabled);//实时路况
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);//禁止旋转操作 地图
        // zoomBy is relative, so the map opens six levels closer than its default zoom.
        mAMap.moveCamera(CameraUpdateFactory.zoomBy(6));//放大地图缩放级别
        // setUpMap registers this activity as the location source and enables the location dot,
        // and that is what leads the map to call activate and start the one-shot fix that loads
        // the cars.
        setUpMap();
        myCarInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                // Only the find-car button is handled. Navigation needs both the user's fix and
                // the car's coordinate strings, which onMyCarTimelyMonitor fills in, so a card
                // that has not yet received monitoring data does nothing.
                MyCarList myCar = myCarInfoAdapter.getData().get(position);
                if (myCar == null ){
                    return;
                }
                if (view.getId() == R.id.stv_find_car){//查找车辆
                    if (mCurrentLatLng != null && !TextUtils.isEmpty(myCar.getLat()) && !TextUtils.isEmpty(myCar.getLng()) ){
                        NavigationUtil.startNavigation(MyCarMapActivity.this,mCurrentLatLng,new LatLng(Double.parseDouble(myCar.getLat()),Double.parseDouble(myCar.getLng())));
                    }
                }
            }
        });
        viewDataBinding.recyclerView.setAdapter(myCarInfoAdapter);
        viewDataBinding.recyclerViewIndicator.setRecyclerView(viewDataBinding.recyclerView);
        ItemAllShowLayoutManager itemAllShowLayoutManager = new ItemAllShowLayoutManager(mContext,viewDataBinding.recyclerView);
        viewDataBinding.recyclerView.setLayoutManager(itemAllShowLayoutManager);
        itemAllShowLayoutManager.setOnSelectedViewListener(new ItemAllShowLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View selectedView, int position) {
                // Storing the position lets the poll loop and the track search follow the new
                // card. The monitoring request is made at once instead of waiting for the next
                // 30-second tick.
                currentIndex = position;
                MyCarList myCar = myCarInfoAdapter.getData().get(position);
                String carId = myCar.getId();
                viewModel.loadMyCarTimelyMonitor(carId,position);
            }
        });
        // The panorama button appears only if the panorama SDK reported a successful
        // initialisation at application level. The panorama view also needs the per-screen toggle,
        // which starts off.
        viewDataBinding.ivShowPanorama.setVisibility(QuavoZaApplication.isSuccessInitBaiDuPanoramaView?View.VISIBLE:View.GONE);
        viewDataBinding.panorama.setVisibility(QuavoZaApplication.isSuccessInitBaiDuPanoramaView && isCurrentShowPanoramaView?View.VISIBLE:View.GONE);

        Drawable resultDrawable = ContextCompat.getDrawable(mContext,isCurrentShowPanoramaView?R.drawable.icon_map_panorama_open:R.drawable.icon_map_panorama_closed);
        // setCompoundDrawables sizes the icon from its bounds, so without setBounds the top icon
        // would have zero size.
        resultDrawable.setBounds(0, 0, resultDrawable.getMinimumWidth(), resultDrawable.getMinimumHeight());
        viewDataBinding.ivShowPanorama.setCompoundDrawables(null,resultDrawable,null,null);
        // The card list shows the loading state until onMyCarIsLoaded calls showContent; an empty
        // list closes the screen instead.
        setLoadSir(viewDataBinding.recyclerView);
        showLoading();
    }

    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_car_map;
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_condition://路况
                trafficEnabled = !trafficEnabled;
                mAMap.setTrafficEnabled(trafficEnabled);
                viewDataBinding.ivCondition.setImageDrawable(ContextCompat.getDrawable(mContext,trafficEnabled? R.drawable.icon_map_condition_open: R.drawable.icon_map_condition_close));
                break;
            case R.id.iv_down:
                // translationYBy moves relative to the current offset, so the panel alternates
                // between 0 and +250dp only while each hide is matched by a show; the arrow
                // rotates 180 degrees each way in step with it.
                if (isVisible){//收起
                    isVisible = false;
                    viewDataBinding.rlCarInfo.animate().translationYBy(Utils.dp2px(250f)).setDuration(500).start();
                    viewDataBinding.ivDown.animate().rotationBy(180f).setDuration(500).start();
                }else{
                    isVisible = true;
                    viewDataBinding.rlCarInfo.animate().translationYBy(-Utils.dp2px(250f)).setDuration(500).start();
                    viewDataBinding.ivDown.animate().rotationBy(-180f).setDuration(500).start();
                }
                break;
            case R.id.iv_show_panorama://显示/关闭百度全景图
                isCurrentShowPanoramaView = !isCurrentShowPanoramaView;
                viewDataBinding.panorama.setVisibility(isCurrentShowPanoramaView?View.VISIBLE:View.GONE);

                Drawable resultDrawable = ContextCompat.getDrawable(mContext,isCurrentShowPanoramaView?R.drawable.icon_map_panorama_open:R.drawable.icon_map_panorama_closed);
                resultDrawable.setBounds(0, 0, resultDrawable.getMinimumWidth(), resultDrawable.getMinimumHeight());
                viewDataBinding.ivShowPanorama.setCompoundDrawables(null,resultDrawable,null,null);

                // A panorama loads only when a car marker exists, the SDK is ready and the view
                // has just been switched on. Hiding the view does not reset mLastPanoramaLatLng,
                // so reopening it while the car is still at the same position keeps the scene
                // already loaded.
                if (carMarker != null && QuavoZaApplication.isSuccessInitBaiDuPanoramaView && isCurrentShowPanoramaView){
                    LatLng cacheLatLng = carMarker.getPosition();
                    if (mLastPanoramaLatLng != null && mLastPanoramaLatLng.equals(cacheLatLng)){
                        Logger.i(TAG,"位置相同,不用设置实景图");
                    }else{
                        mLastPanoramaLatLng = cacheLatLng;
                        viewDataBinding.panorama.setShowTopoLink(true);
                        // The listener is attached each time a new position is loaded, just before
                        // the request that will report through it.
                        viewDataBinding.panorama.setPanoramaViewListener(new PanoramaViewListener() {
                            @Override
                            public void onLoadPanoramaBegin() {
                                Logger.i(TAG, "onLoadPanoramaStart...");
                            }

                            @Override
                            public void onDescriptionLoadEnd(String s) {

                            }

                            @Override
                            public void onLoadPanoramaEnd(String s) {
                                Logger.i(TAG, "onLoadPanoramaEnd : " + s);
                            }

                            @Override
                            public void onLoadPanoramaError(String s) {
                                Logger.i(TAG, "onLoadPanoramaError : " + s);
                                // The error callback's UI work is posted to the main thread. It
                                // hides both the button and the view, and only onCreate sets the
                                // button's visibility, so the button stays hidden for the rest of
                                // this screen's life.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show("当前位置无全景地图信息！");//不能在子线程直接弹出Toast
                                        viewDataBinding.ivShowPanorama.setVisibility(View.GONE);
                                        viewDataBinding.panorama.setVisibility(View.GONE);
                                    }
                                });
                            }

                            @Override
                            public void onCustomMarkerClick(String s) {

                            }

                            @Override
                            public void onMessage(String s, int i) {

                            }

                            @Override
                            public void onMoveStart() {

                            }

                            @Override
                            public void onMoveEnd() {

                            }
                        });
                        viewDataBinding.panorama.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionMiddle);
                        // setPanorama takes longitude first and then latitude, the reverse of
                        // LatLng's field order, and it is called only after the listener and image
                        // level are set.
                        viewDataBinding.panorama.setPanorama(cacheLatLng.longitude, cacheLatLng.latitude, 1);
                    }
                }
                break;
            case R.id.iv_start_location://起点位置
                //适用展示不同的定位模式:每次点击时，设置中心点
                if (switchLocationType % 2 == 0){
                    MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
                    myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));//设置定位蓝点图标
                    myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
                    myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
                    myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
                    mAMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
                    mAMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
                    mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
                }else{
                    if (carMarker != null){
                        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(carMarker.getPosition()));
                    }
                }
                switchLocationType++;
                break;
            case R.id.stv_search://按所选日期查询车辆轨迹（设备号由定位结果记在 carColor 上）
                // With no cars, or a card whose device number has not yet arrived from monitoring,
                // nothing is requested. The start text gets " 00:00:00" and the end text gets "
                // 23:59:59", so both boundary days are searched in full.
                MyCarList searchCar = myCarInfoAdapter.getData().isEmpty() ? null : myCarInfoAdapter.getData().get(currentIndex);
                if (searchCar != null && !TextUtils.isEmpty(searchCar.getCarColor())) {
                    viewModel.getMyCarTrackReplayWired(searchCar.getCarColor(), viewDataBinding.tvStartTime.getText() + " 00:00:00", viewDataBinding.tvEndTime.getText() + " 23:59:59");
                }
                break;
            case R.id.tv_start_time:
            case R.id.tv_end_time://点击可选择开始和结束时间
                // The dialog is built once and reused, so later clicks reopen the same instance.
                // Its callback overwrites both date fields together.
                if (doubleTimeSelectDialog == null){
                    doubleTimeSelectDialog = new DoubleTimeSelectDialog(this,"ymd");
                    doubleTimeSelectDialog.setOnDateSelectFinished(new DoubleTimeSelectDialog.OnDateSelectFinished() {
                        @Override
                        public void onSelectFinished(String start, String end) {
                            viewDataBinding.tvStartTime.setText(start);
                            viewDataBinding.tvEndTime.setText(end);
                        }
                    });
                    doubleTimeSelectDialog.show();
                }else{
                    doubleTimeSelectDialog.show();
                }
                break;
        }
    }

    private void setUpMap() {
        mAMap.setOnMapClickListener(this);// 绑定地图点击事件
        mAMap.setOnMarkerClickListener(this);// 绑定 Marker点击事件
        // 自定义系统定位蓝点
        mAMap.setLocationSource(this);// 设置定位监听
        UiSettings settings = mAMap.getUiSettings();//地图UI属性
        settings.setMyLocationButtonEnabled(false); //设置默认定位按钮是否显示
        settings.setZoomControlsEnabled(false);//设置地图默认的缩放按钮是否显示
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));//设置定位蓝点图标
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        mAMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        mAMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewDataBinding.mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        viewDataBinding.mapView.onPause();
        // Pausing stops and destroys the location client and clears mListener, so any location
        // callback that arrives late fails the mListener check in onLocationChanged.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        viewDataBinding.mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewDataBinding.mapView.onDestroy();
        viewDataBinding.panorama.destroy();
        // Removing all messages ends the 30-second poll and any bounce animation still running.
        // The handler is then set to null once those callbacks are removed.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // By this point onPause has normally run deactivate and set the client to null, so this
        // only acts if the client still exists.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied on every finish, including the one forced by an empty car
        // list.
        overridePendingTransition(R.anim.activity_bottom_in,R.anim.activity_head_out);
    }

    @Override
    public void onMyCarIsLoaded(List<MyCarList> myCars) {
        // With no cars, the screen finishes and a dialog offering to add a car is built on
        // whatever ActivityManager reports as the top activity.
        if (myCars == null || myCars.size() == 0){
            finish();
            new AlertIOSDialog(ActivityManager.getInstance().getTopActivity())
                    .builder()
                    .setMsg("您暂无车辆信息")
                    .setPositive("添加车辆", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, AddCarActivity.class));
                        }
                    })
                    .show();
        }else{
            showContent();
            // currentIndex keeps its earlier value across reloads, and monitoring is requested for
            // that card right away; the 30-second loop starts only on the first non-empty load.
            myCarInfoAdapter.setNewData(myCars);
            MyCarList myCar = myCarInfoAdapter.getData().get(currentIndex);
            String carId = myCar.getId();
            viewModel.loadMyCarTimelyMonitor(carId,currentIndex);
            if (!isMonitorPolling){
                isMonitorPolling = true;
                handler.sendEmptyMessageDelayed(1, DelayLoadMyCarTimelyMonitorTime);
            }
            viewDataBinding.recyclerViewIndicator.setItemCount(myCars.size());
            // The page indicator is shown only when there are at least two cars to page through.
            viewDataBinding.recyclerViewIndicator.setVisibility(myCars.size() <= 1?View.GONE:View.VISIBLE);
        }
    }

    /**
     * The single live-position marker. It is replaced on each monitoring result with coordinates,
     * and it is read by the panorama toggle, the centring click and the find-car flow.
     */
    private Marker carMarker;
    @Override
    public void onMyCarTimelyMonitor(CarTreasureDeviceInfo deviceInfo, CarTreasureBindDevice bindDevice, int position) {
        // Monitoring results can arrive after the user has left the screen, so a result for a
        // finishing activity is ignored before any map object is touched.
        if (isFinishing()){
            return;
        }
        // Each result removes the previous car marker and any drawn track, so the map shows one
        // live position at a time.
        if (carMarker != null){
            carMarker.destroy();
        }
        clearTracksOnMap();
        mSelectPosition = position;
        MyCarList myCar = myCarInfoAdapter.getData().get(position);
        // The live fields are copied into the card. The device number is kept in carColor, which
        // the track search later reads as the device identifier.
        myCar.setSudu(deviceInfo.getDevSpeed());
        myCar.setLastTime(deviceInfo.getLastTime());
        myCar.setOnlineTime(deviceInfo.getOnlineTime());
        myCar.setCarColor(bindDevice.getDeviceNumber());
        myCarInfoAdapter.setData(position,myCar);//重新设置值
        Logger.d(TAG,deviceInfo.toString());
        Logger.d(TAG,"position=="+position);
        String lat = deviceInfo.getDevGaoLat();
        String lng = deviceInfo.getDevGaoLng();
        // The coordinates are stored even when empty, so the find-car button's isEmpty checks will
        // see that the position is missing.
        myCar.setLat(lat);
        myCar.setLng(lng);
        // Without coordinates the card is still updated, but no marker, geocode request or
        // distance is produced.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)){
            return;
        }
        LatLng latLng = new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));
        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker_car))
                .position(latLng)
                .draggable(true);
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        carMarker = mAMap.addMarker(markerOption);
        // Reverse geocoding searches within 1000 metres in the AMAP coordinate system. The address
        // arrives later in onRegeocodeSearched and is written to the card at mSelectPosition.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 1000, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);//逆地址编码
        Logger.d(TAG,"mCurrentLatLng != null:"+(mCurrentLatLng != null));
        if (mCurrentLatLng != null){
            // This is a straight-line distance in metres from the user's last fix. It is skipped
            // until a fix exists, and onDriveRouteSearched writes to the same field.
            float distance = AMapUtils.calculateLineDistance(mCurrentLatLng, new LatLng(latLng.latitude, latLng.longitude));
            myCar.setDistance(distance);
            myCarInfoAdapter.setData(position,myCar);//重新设置值
        }
    }

    @Override
    public void onMyCarTrack(List<MyCarTrack> myCarTracks) {
        Logger.d(TAG,"myCarTracks.size():"+myCarTracks.size());
        clearTracksOnMap();
        // Each track record becomes a Point; the coordinate and direction strings are parsed as
        // numbers and the speed is copied as given.
        List<Point> points = new ArrayList<>();
        for (MyCarTrack myCarTrack : myCarTracks) {
            String lat = myCarTrack.getDevGaoLat();
            String lng = myCarTrack.getDevGaoLng();
            // Points with a missing coordinate are skipped. A missing direction is left unset.
            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)){
                continue;
            }
            Point point = new Point();
            point.setLat(Double.parseDouble(lat));
            point.setLng(Double.parseDouble(lng));
            if (!TextUtils.isEmpty(myCarTrack.getDirection())){
                point.setDirection(Float.parseFloat(myCarTrack.getDirection()));
            }
            point.setSpeed(myCarTrack.getDevSpeed());
            points.add(point);
        }
        // The earlier clearTracksOnMap call has already removed the previous track, so even a
        // replay with no usable points leaves the map without one.
        drawTrackOnMap(points);
    }
    /**
     * 绘制轨迹线
     */
    private void drawTrackOnMap(List<Point> points) {
        Log.d(TAG,"绘制轨迹 points.size():"+points.size());
        // One point cannot form a line, so fewer than two usable points only shows a toast. Past
        // this check both endpoint branches below always run.
        if (points.size() <= 1) {
            ToastUtils.show("暂无轨迹记录");
            return;
        }
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        PolylineOptions options = new PolylineOptions();
        options.color(Color.BLUE).width(10);// 创建显示轨迹路线的参数：

        // 绘制轨迹的起点和终点：
        Marker movingMarker = null;
        if (points.size() > 0) {
            Point point = points.get(0);
            LatLng startPoint = new LatLng(point.getLat(),point.getLng());
            MarkerOptions makingMarkerOptions = new MarkerOptions().position(startPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_driving_qidian));
            // A separate small car icon starts at the first point and is handed to the moving
            // overlay; it is not kept in endMarkers.
            movingMarker = mAMap.addMarker(new MarkerOptions().position(startPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_car_small)));
            endMarkers.add(mAMap.addMarker(makingMarkerOptions));
        }
        if (points.size() > 1) {
            Point point = points.get(points.size()-1);
            LatLng endPoint = new LatLng(point.getLat(),point.getLng());
            MarkerOptions makingMarkerOptions = new MarkerOptions().position(endPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_driving_zhongdian));
            endMarkers.add(mAMap.addMarker(makingMarkerOptions));
        }
        //创建一个平滑移动的覆盖物
        if (movingPointOverlay != null) {
            movingPointOverlay.setMoveListener(null);
            movingPointOverlay.destroy();
        }
        movingPointOverlay = new MovingPointOverlay(mAMap,movingMarker);
        // When the move listener reports 0.0 the overlay destroys itself; any later replay
        // replaces it here.
        movingPointOverlay.setMoveListener(percent -> {
            if (percent == 0.0){
                movingPointOverlay.destroy();
            }
        });
        // 构建地图轨迹需要的经纬度点集合 latLngs：
        List<LatLng> latLngs = new ArrayList<>();
        // setTotalDuration is in seconds, so the car icon covers the whole track in five seconds
        // whatever its length.
        movingPointOverlay.setTotalDuration(5);

        // A single pass feeds each point to the polyline, the camera bounds and the overlay path,
        // so all three stay in the same order.
        for (Point point : points) {
            LatLng latLng = new LatLng(point.getLat(),point.getLng());
            options.add(latLng);
            boundsBuilder.include(latLng);
            latLngs.add(latLng);
        }
        Polyline polyline = mAMap.addPolyline(options);
        polylines.add(polyline);
        movingPointOverlay.setPoints(latLngs);
        movingPointOverlay.startSmoothMove();
        // The camera animates to fit every track point with 30 pixels of padding; build() has at
        // least two points here.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 30));
    }

    /**
     * Removes every track polyline and endpoint marker from the map, then empties both lists so
     * objects already removed are not removed again next time.
     */
    private void clearTracksOnMap() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        for (Marker marker : endMarkers) {
            marker.remove();
        }
        endMarkers.clear();
        polylines.clear();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        Log.d(TAG,"onMapClick="+latLng.toString());
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (mAMap != null) {
            jumpPoint(marker);
        }
        // Returning true consumes the click, so the map's default marker handling does not run;
        // every marker, including track endpoints, bounces instead.
        return true;
    }

    /**
     * The animation starts 100 pixels above the marker on screen and moves the marker back to its
     * real position over 1500 ms. It uses linear blending of latitude and longitude weighted by a
     * bounce curve.
     */
    public void jumpPoint(final Marker marker) {
        final long start = SystemClock.uptimeMillis();
        //根据屏幕距离计算需要移动的目标点
        Projection projection = mAMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        android.graphics.Point markerPoint = projection.toScreenLocation(markerLatlng);
        markerPoint.offset(0, -100);
        final LatLng startLatLng = projection.fromScreenLocation(markerPoint);
        final long duration = 1500;//坐标移动的时间
        final Interpolator interpolator = new BounceInterpolator();//联动慢慢降低
        //使用handler定时，不断更新marker的位置，给人一种动画效果
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                //根据插值器返回的长度
                float t = interpolator.getInterpolation((float) elapsed / duration);
                double lng = t * markerLatlng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    // Frames are posted every 16 ms, about 60 per second, until the interpolated
                    // value reaches 1.0.
                    handler.postDelayed(this, 16);
                }
            }
        });
    }
    /**
     * The map's callback for moving the location dot; it is non-null only between activate and
     * deactivate.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private AMap mAMap;
    /**
     * The user's last successful fix, null until the first one arrives. It is needed for the
     * distance and for navigation.
     */
    private LatLng mCurrentLatLng;
    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The client is created only when none exists; otherwise only the listener is replaced.
        // Once-location mode delivers a single high-accuracy result.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            // The client is stopped and destroyed, and the field is cleared so the next activate
            // builds a fresh one.
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Results that arrive while no map listener is set are dropped.
        if (mListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                mListener.onLocationChanged(amapLocation);
                mCurrentLatLng = new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude());
                Logger.d(TAG,"定位成功，viewModel.loadMyCars()");
                // Each successful fix reloads the car list, posted with a 500 ms delay on a view's
                // message queue.
                viewDataBinding.ivBack.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.loadMyCars();
                    }
                },500);
            } else {
                // A failed fix is only logged; loadMyCars is called only on success, so the car
                // list is not requested.
                String errText = "定位失败," + amapLocation.getErrorCode()+ ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr",errText);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {//地址编码
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A non-success code or a missing address leaves the card untouched.
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null){
            return;
        }
        String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        // The address goes to the card at mSelectPosition, which is the position of the latest
        // monitoring result.
        MyCarList myCar = myCarInfoAdapter.getData().get(mSelectPosition);
        myCar.setAddress(address);
        myCarInfoAdapter.setData(mSelectPosition,myCar);//重新设置值
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        // The first driving path's distance replaces the card's distance field; an empty path list
        // leaves it unchanged.
        List<DrivePath> drivePaths = driveRouteResult.getPaths();
        if (drivePaths.size() > 0){
            MyCarList myCar = myCarInfoAdapter.getData().get(mSelectPosition);
            myCar.setDistance(drivePaths.get(0).getDistance());
            myCarInfoAdapter.setData(mSelectPosition,myCar);//重新设置值
        }
    }

    /**
     * The route-listener interface requires this callback; bus results are not used.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Required by the route-listener interface; walking results are not used.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * Required by the route-listener interface; riding results are not used.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
