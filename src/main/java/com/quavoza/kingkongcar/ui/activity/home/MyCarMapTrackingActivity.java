/*
 * Shows the user's first car on an AMap map, polls its live position every 10 seconds and draws
 * the gathered positions as a track. onCreate wires the click listeners, asks the view model for
 * the car list, sets up the map and starts phone location. onMyCarIsLoaded picks the first car and
 * starts a handler loop on message 1 that requests monitor data and reposts itself. Each monitor
 * result in onMyCarTimelyMonitor moves the car marker, appends to the shared points list, redraws
 * the track and starts an async reverse geocode that onRegeocodeSearched turns into the address
 * text. Fixes from onLocationChanged store mCurrentLatLng, which the distance text and find-car
 * navigation both need; onDestroy stops the loop and the location client and removes the drawn
 * overlays.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.track.query.entity.Point;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quavoza.base.activity.MvvmActivity;
import com.quavoza.base.utils.ActivityManager;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.Utils;
import com.quavoza.common.WeakHandler;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.common.util.NavigationUtil;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.CarTreasureBindDevice;
import com.quavoza.kingkongcar.bean.CarTreasureDeviceInfo;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.bean.MyCarTrack;
import com.quavoza.kingkongcar.databinding.ActivityMyCarMapTrackingBinding;
import com.quavoza.kingkongcar.ui.activity.my.AddCarActivity;
import com.quavoza.kingkongcar.ui.viewmodel.MyCarMapViewModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyCarMapTrackingActivity extends
        MvvmActivity<ActivityMyCarMapTrackingBinding, MyCarMapViewModel> implements
        MyCarMapViewModel.IMainView, AMap.OnMapClickListener, AMapLocationListener,
        View.OnClickListener, AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Polling period for the live monitor request, in milliseconds (10 s); message 1 reposts
     * itself with this delay.
     */
    private static final long DelayLoadMyCarTimelyMonitorTime = 10000L;
    /**
     * Interval handed to the location client option, in milliseconds.
     */
    private static final long LOCATION_INTERVAL = 10000;
    /**
     * The car being shown, taken from the first entry of the loaded list and then updated in place
     * with speed, times, coordinates, distance and address as results arrive; null until
     * onMyCarIsLoaded gets a non-empty list.
     */
    private MyCarList myCarList;
    /**
     * Runs the polling loop: handling message 1 requests monitor data for the current car and
     * schedules message 1 again, so once started it repeats every 10 s until onDestroy removes
     * pending messages. jumpPoint also posts its animation frames here.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                //定时检测是否有数据
                viewModel.loadMyCarTimelyMonitor(myCarList.getId(), 0);
                //每隔10s定时检测是否有数据返回
                handler.sendEmptyMessageDelayed(1, DelayLoadMyCarTimelyMonitorTime);
            }
            // Every message is reported as handled, including ones other than 1.
            return true;
        }
    });
    /**
     * Latest successful phone fix; while it is null, the distance text and navigation to the car
     * are skipped.
     */
    private LatLng mCurrentLatLng;
    private AMap mAMap;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    //之前轨迹集合
    private List<Point> points = new ArrayList<>();
    /**
     * Car marker, removed and added again on each monitor result rather than moved.
     */
    private Marker carMarker;
    /**
     * Mirrors whether the car info panel is raised; read from the layout in onCreate and flipped
     * by the collapse button.
     */
    private boolean isVisible;
    private GeocodeSearch geocoderSearch;
    /**
     * Marker for the phone's own position, rebuilt on each successful fix.
     */
    private Marker myMarker;
    /**
     * Traffic layer state, flipped by the condition button.
     */
    private boolean trafficEnabled = false;
    /**
     * Glide options for the brand logo: round crop, the default logo while loading or on error,
     * and disk caching of the transformed resource.
     */
    RequestOptions requestOptions = new RequestOptions()
            .circleCrop()
            .placeholder(R.drawable.ic_car_logo_default)
            .error(R.drawable.ic_car_logo_default)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    /**
     * 轨迹线集合
     */
    private List<Polyline> polylines = new LinkedList<>();
    /**
     * 轨迹线起点地标集合
     */
    private List<Marker> endMarkers = new LinkedList<>();

    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_car_map_tracking;
    }

    @Override
    protected MyCarMapViewModel getViewModel() {
        // A fresh view model is built each time the base class asks for one.
        return new MyCarMapViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up before any monitor result can start a reverse-geocode query, since results come
        // back through this activity's listener.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        viewDataBinding.ivBack.setOnClickListener(this);
        viewDataBinding.stvFindCar.setOnClickListener(this);
        viewDataBinding.ivDown.setOnClickListener(this);
        // Taken from the layout's initial state so the first toggle moves the panel in the right
        // direction.
        isVisible = viewDataBinding.rlCarInfo.getVisibility() == View.VISIBLE;
        viewDataBinding.ivStartLocation.setOnClickListener(this);
        viewDataBinding.ivCondition.setOnClickListener(this);
        // Asynchronous; the list comes back through onMyCarIsLoaded.
        viewModel.loadMyCars();

        // The MapView must get onCreate before getMap is used; the lifecycle methods below forward
        // onResume, onPause, onSaveInstanceState and onDestroy for the same reason.
        viewDataBinding.mapView.onCreate(savedInstanceState);
        mAMap = viewDataBinding.mapView.getMap();
        mAMap.setTrafficEnabled(trafficEnabled);// 显示实时路况图层，aMap是地图控制器对象。
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);// 设置地图模式
        //禁用地图旋转手势
        mAMap.getUiSettings().setRotateGesturesEnabled(false);
        // zoomBy is relative: it raises the current zoom level by 6 rather than setting level 6.
        mAMap.moveCamera(CameraUpdateFactory.zoomBy(6));//调整地图缩放级别
        mAMap.setOnMapClickListener(this);
        mAMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        mAMap.getUiSettings().setZoomControlsEnabled(true); //设置地图默认的缩放按钮是否显示
        mAMap.getUiSettings().setZoomPosition(1);//设置地图缩放按钮位置显示
        // Fixes then arrive in onLocationChanged every LOCATION_INTERVAL.
        startLocation();
    }

    @Override
    protected void onRetryBtnClick() {
        //请求失败，重试按钮点击事件
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_condition:
                //实时路况
                trafficEnabled = !trafficEnabled;
                mAMap.setTrafficEnabled(trafficEnabled);
                // The icon is chosen from the new state so it matches the layer now shown.
                viewDataBinding.ivCondition.setImageDrawable(
                        trafficEnabled ? getResources().getDrawable(R.drawable.icon_map_condition_open) : getResources().getDrawable(R.drawable.icon_map_condition_close));
                break;
            case R.id.iv_down:
                //收起 or 打开 车辆信息窗口
                if (isVisible) {
                    isVisible = false;
                    // Slides the panel down by 255 dp and turns the arrow half a turn; the else
                    // branch undoes both by the same amounts, so taps alternate between two
                    // positions.
                    viewDataBinding.rlCarInfo.animate().translationYBy(Utils.dp2px(255f)).setDuration(500).start();
                    viewDataBinding.ivDown.animate().rotationBy(180f).setDuration(500).start();
                } else {
                    isVisible = true;
                    viewDataBinding.rlCarInfo.animate().translationYBy(-Utils.dp2px(255f)).setDuration(500).start();
                    viewDataBinding.ivDown.animate().rotationBy(-180f).setDuration(500).start();
                }
                break;
            case R.id.stv_find_car:
                //导航去爱车
                if (null != mCurrentLatLng && null != myCarList && !TextUtils.isEmpty(myCarList.getLat()) && !TextUtils.isEmpty(myCarList.getLng())) {
                    // Needs both a phone fix and the car's stored coordinates, which come from the
                    // latest monitor result.
                    NavigationUtil.startNavigation(this, mCurrentLatLng, new LatLng(Double.parseDouble(myCarList.getLat()), Double.parseDouble(myCarList.getLng())));
                }
                break;
            case R.id.iv_start_location:
                //开始定位
                startLocation();
                break;
        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        //释放之前的定位客户端
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        // The location button calls this again, so the old client is shut down above and a new
        // client and option are built each time, leaving one listener delivering fixes.
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(LOCATION_INTERVAL);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewDataBinding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewDataBinding.mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewDataBinding.mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewDataBinding.mapView.onDestroy();
        if (handler != null) {
            // A null token clears every queued message and runnable, ending both the polling loop
            // and any running marker bounce.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        // Removes every polyline and start marker recorded by drawTrackOnMap.
        clearTracksOnMap();
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the exit animation pair; this also runs when onMyCarIsLoaded closes the screen for
        // lack of a car.
        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_head_out);
    }

    @Override
    public void onMyCarIsLoaded(List<MyCarList> mLiveInfoBeans) {
        // With no cars the screen closes itself and a dialog offers to open AddCarActivity.
        if (mLiveInfoBeans == null || mLiveInfoBeans.size() == 0) {
            finish();
            // The dialog is attached to the activity returned by getTopActivity rather than to
            // this one, which is finishing.
            new AlertIOSDialog(ActivityManager.getInstance().getTopActivity()).builder().setMsg("您暂无车辆信息").setPositive("添加车辆", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, AddCarActivity.class));
                }
            }).show();
            return;
        }
        // Only the first car in the list is tracked.
        myCarList = mLiveInfoBeans.get(0);

        viewDataBinding.tvCarBrandName.setText(myCarList.getBrandname());
        viewDataBinding.tvCarNumber.setText(myCarList.getCarNumber());
        Glide.with(mContext)
                .load(myCarList.getBrandImg())
                .apply(requestOptions)
                .into(viewDataBinding.ivCarLogo);

        // One request now; message 1 then repeats it every 10 s.
        viewModel.loadMyCarTimelyMonitor(myCarList.getId(), 0);//定时检测是否有数据
        //每隔10s定时检测是否有数据返回
        handler.sendEmptyMessageDelayed(1, DelayLoadMyCarTimelyMonitorTime);
    }

    @Override
    public void onMyCarTimelyMonitor(CarTreasureDeviceInfo devInfo, CarTreasureBindDevice bandDev, int position) {
        // Results arriving after finish are dropped.
        if (isFinishing()) {
            return;
        }
        // Values are stored on myCarList first and the text below reads them back from it.
        myCarList.setSudu(devInfo.getDevSpeed());
        myCarList.setLastTime(devInfo.getLastTime());
        myCarList.setOnlineTime(devInfo.getOnlineTime());
        viewDataBinding.tvLastRefreshTime.setText(myCarList.getLastTime());
        viewDataBinding.tvLastLocationTime.setText(myCarList.getOnlineTime());
        // Speed-only text; replaced below with distance plus speed when a phone fix exists.
        viewDataBinding.tvDistance.setText("速度：" + myCarList.getSudu() + "km/h");
        viewDataBinding.tvDeviceNumber.setText("设备编号:" + bandDev.getDeviceNumber());
        //将获取到的位置信息填充
        Logger.d("MyCarMapNewActivity", devInfo.toString());
        Logger.d("MyCarMapNewActivity", "position==" + position);
        String devGaoLat = devInfo.getDevGaoLat();//当前位置纬度(高德)
        String devGaoLng = devInfo.getDevGaoLng();//当前位置经度(高德)
        // Written even when empty, so find-car and the distance check in onLocationChanged skip
        // the car until a later result carries coordinates.
        myCarList.setLat(devGaoLat);
        myCarList.setLng(devGaoLng);
        if (TextUtils.isEmpty(devGaoLat) || TextUtils.isEmpty(devGaoLng))
            return;
        // The strings are parsed as doubles; a non-numeric value throws NumberFormatException
        // here.
        LatLng latLng = new LatLng(Double.parseDouble(devGaoLat), Double.parseDouble(devGaoLng));
        // Anchor 0.5, 0.5 centres the icon on the position.
        MarkerOptions markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker_car)).anchor(0.5f, 0.5f).position(latLng).draggable(true);
        //调整焦点
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        //移除上一次的车辆标点
        if (carMarker != null) {
            carMarker.remove();
        }
        // The new marker holds the latest position; the camera was already centred on it above.
        carMarker = mAMap.addMarker(markerOption);

        //绘制点
        Point point = new Point();
        point.setLat(Double.parseDouble(devGaoLat));
        point.setLng(Double.parseDouble(devGaoLng));
        // An empty direction is stored as 0.
        point.setDirection(TextUtils.isEmpty(devInfo.getDirection()) ? 0 : Float.parseFloat(devInfo.getDirection()));
        point.setSpeed(myCarList.getSudu());
        // Appends to the list onMyCarTrack also fills, so the track grows by one point per poll.
        points.add(point);
        drawTrackOnMap(points);
        // 逆地址编码查询，即根据经纬度坐标获取详细信息，调用该方法前需要先设置查询结果监听
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 1000f, GeocodeSearch.AMAP);
        //逆编码返回地址值
        geocoderSearch.getFromLocationAsyn(query);

        // Distance is only shown once the phone has a fix.
        if (mCurrentLatLng != null) {
            //直线距离
            float distance = AMapUtils.calculateLineDistance(mCurrentLatLng, new LatLng(latLng.latitude, latLng.longitude));
            // The text shows kilometres with two decimals, e.g. 12345.6 m becomes "12.35".
            myCarList.setDistance(distance);
            //获取当前位置坐标，与爱车坐标点比较，
            viewDataBinding.tvDistance.setText("距离：" + String.format("%.2f", myCarList.getDistance() / 1000d) + "公里 \n速度：" + myCarList.getSudu() + "km/h");
        }
    }

    @Override
    public void onMyCarTrack(List<MyCarTrack> myCarTracks) {
        // myCarTracks must not be null, since its size is read straight away.
        Logger.d("MyCarMapNewActivity", "myCarTracks.size():" + myCarTracks.size());
        for (MyCarTrack myCarTrack : myCarTracks) {
            String lat = myCarTrack.getDevGaoLat();//当前位置纬度(高德)
            String lng = myCarTrack.getDevGaoLng();//当前位置经度(高德)
            // Entries missing either coordinate are skipped, not drawn as zero.
            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                continue;
            }
            //封装绘制点
            Point point = new Point();
            point.setLat(Double.parseDouble(lat));
            point.setLng(Double.parseDouble(lng));
            point.setDirection(TextUtils.isEmpty(myCarTrack.getDirection()) ? 0 : Float.parseFloat(myCarTrack.getDirection()));
            point.setSpeed(myCarTrack.getDevSpeed());
            points.add(point);
        }
        // Drawn once after the whole batch has been added.
        drawTrackOnMap(points);
    }

    /**
     * 历史坐标绘制轨迹
     */
    private void drawTrackOnMap(List<Point> points) {
        Logger.d("MyCarMapNewActivity", "绘制轨迹 points.size():" + points.size());
        // A line needs at least two points; with zero or one nothing is drawn and no marker is
        // added.
        if (points.size() <= 1) {
            return;
        }
        //绘制轨迹
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        PolylineOptions options = new PolylineOptions();
        // Blue, 30 px wide; the custom texture set next paints the line.
        options.color(Color.BLUE).width(30f);
        options.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture));

        // Always true past the check above; the first point gets the start icon.
        if (points.size() > 0) {
            Point firstPoint = points.get(0);
            // 将轨迹点第一个作为小车未移动之前的位置，用起点图标绘制
            LatLng mStartPoint = new LatLng(firstPoint.getLat(), firstPoint.getLng());
            //绘制起点图标
            MarkerOptions startMarker = new MarkerOptions().anchor(0.5f, 0.5f).position(mStartPoint)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_driving_qidian));
            // Kept so clearTracksOnMap can remove it.
            endMarkers.add(mAMap.addMarker(startMarker));
        }

        //镜头移动到最后一个轨迹点
        if (points.size() > 1) {
            // The camera is moved to the newest point, the end of the list.
            Point firstPoint = points.get(points.size() - 1);
            LatLng mEndPoint = new LatLng(firstPoint.getLat(), firstPoint.getLng());
            mAMap.moveCamera(CameraUpdateFactory.newLatLng(mEndPoint));
        }

        for (Point point : points) {
            LatLng mTmpPoint = new LatLng(point.getLat(), point.getLng());
            options.add(mTmpPoint);
            builder.include(mTmpPoint);
        }
        // Kept so clearTracksOnMap can remove it.
        Polyline mPolyline = mAMap.addPolyline(options);
        polylines.add(mPolyline);
    }

    /**
     * 清除轨迹 及地图标点
     */
    private void clearTracksOnMap() {
        //移除所有轨迹
        for (Polyline mPolyline : polylines) {
            mPolyline.remove();
        }
        //移除所有标点
        for (Marker marker : endMarkers) {
            marker.remove();
        }
        // The lists are emptied so removed overlays are not removed again.
        endMarkers.clear();
        polylines.clear();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Map taps are only logged.
        Logger.d("MyCarMapNewActivity", "onMapClick=" + latLng.toString());
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (mAMap != null) {
            jumpPoint(marker);
        }
        // Returning true consumes the tap, so the map's default marker handling does not run.
        return true;
    }

    /**
     * marker点击时跳动一下
     */
    public void jumpPoint(final Marker marker) {
        // Each frame places the marker between a point 100 screen pixels above it and its real
        // position, stepping every 16 ms for 1.5 s along a bounce curve.
        final long start = SystemClock.uptimeMillis();
        Projection proj = mAMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        android.graphics.Point markerPoint = proj.toScreenLocation(markerLatlng);
        // Negative y moves up the screen, since screen y grows downward.
        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Elapsed time over 1500 ms feeds the bounce curve, e.g. 750 ms gives input 0.5;
                // at 0 ms t is 0 and the marker sits at the raised point.
                float t = interpolator.getInterpolation(elapsed / 1500.0f);
                // Linear blend: t = 0 gives the raised point, t = 1 the marker's real position;
                // frames stop once t reaches 1.
                double lng = t * markerLatlng.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        //根据获取的经纬度绘制当前位置并计算与爱车的距离
        if (aMapLocation != null) {
            // Error code 0 means the fix succeeded.
            if (aMapLocation.getErrorCode() == 0) {
                Logger.d("MyCarMapNewActivity", "定位成功，显示系统小蓝点");
                mCurrentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (myMarker != null) {
                    // The old marker is destroyed first so only one own-position marker is shown.
                    myMarker.destroy();
                }
                myMarker = mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(mCurrentLatLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.point4)));
                // Distance is worked out again on each fix from the car coordinates stored by the
                // latest monitor result.
                if (myCarList != null) {
                    if (!TextUtils.isEmpty(myCarList.getLat()) && !TextUtils.isEmpty(myCarList.getLng())) {
                        //直线距离
                        float distance = AMapUtils.calculateLineDistance(mCurrentLatLng, new LatLng(Double.parseDouble(myCarList.getLat()), Double.parseDouble(myCarList.getLng())));
                        myCarList.setDistance(distance);
                        Logger.d("MyCarMapNewActivity", "直线距离");
                        //获取当前位置坐标，与爱车坐标点比较，
                        viewDataBinding.tvDistance.setText("距离：" + String.format("%.2f", myCarList.getDistance() / 1000d) + "公里 \n速度：" + myCarList.getSudu() + "km/h");
                    }
                }

            } else {
                // Failures are only logged; mCurrentLatLng keeps its previous value.
                Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        //查询失败时没有结果
        if (result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        // The formatted address is stored on the car and shown in the panel.
        String address = result.getRegeocodeAddress().getFormatAddress();
        myCarList.setAddress(address);
        viewDataBinding.tvAddress.setText(address);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
