/*
 * Shows a device's recorded driving track on a map and replays it with an animated car marker. The
 * user picks today, yesterday or a custom range of at most seven days. getDrivingTrackData clears
 * the map and requests the points, onMyCarTrack keeps the entries that have coordinates, and
 * drawTrackOnMap draws the line and the start and end markers and builds a MovingPointOverlay.
 * Play and stop toggle that overlay through startSmoothMove and stopSmoothMove, guarded by
 * isStartSmoothMove. The animation duration comes from the point count and is rescaled by the
 * speed buttons and by zoom changes measured from the zoom recorded after the track is fitted.
 */
package com.quavoza.kingkongcar.ui.activity.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.track.query.entity.Point;
import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.Logger;
import com.quavoza.common.dialog.DoubleTimeSelectDialog;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.MyCarTrack;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;
import com.quavoza.network.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click listener for every button and as the listener for the one-shot location
 * request started at the end of onCreate.
 */
public class MyDrivingTrackActivity extends MvcActivity implements View.OnClickListener, AMapLocationListener {
    /**
     * Read from the launching intent's "deviceNumber" extra and sent with every track request; it
     * is null if the extra is absent.
     */
    private String deviceNumber;

    private GeocodeSearch geoCoderSearch;
    private TextView tvCancel;
    private ImageView ivPlay, ivStop;
    private RelativeLayout rlPlay;
    private RadioGroup rg;
    private LoadingDialog loadingDialog;


    /**
     * The date-only format builds the day bounds for today and yesterday, the minute format parses
     * the custom range and seeds the initial time, and the third format labels a custom range.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private SimpleDateFormat simpleDateFormatAll = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private SimpleDateFormat simpleDateFormatChina = new SimpleDateFormat("MM月dd日HH:mm", Locale.getDefault());

    /**
     * Bounds of the requested range, completed with seconds by the click handlers; both start as
     * the current time to the minute, which is the initial value handed to the range dialog.
     */
    private String mSelectStartTimeStr;
    private String mSelectEndTimeStr;
    private DoubleTimeSelectDialog doubleTimeSelectDialog;


    private MovingPointOverlay movingPointOverlay;
    /**
     * Animation duration at 1x speed, set only in drawTrackOnMap; the speed buttons and the zoom
     * listener derive values from it but never overwrite it.
     */
    private int totalDuration;
    private View viewInfoWindow;

    /**
     * Divisor applied to totalDuration: 1, 2, 4 or 8, chosen by the radio group.
     */
    private int speedBeiShu = 1;
    private SuperTextView stvTime;
    /**
     * Entries that yielded a point, in the same order as the overlay's points, so an overlay index
     * or the first and last position map straight to a time; null until the first successful
     * response.
     */
    private List<MyCarTrack> mCarTracks = null;
    /**
     * Rounded zoom recorded after a new track is fitted; later zoom changes are measured against
     * it, and getTrackDataChangZoom asks the next camera-finish callback to record it.
     */
    private int mMapTrackDataStartZoom = 11;
    private boolean getTrackDataChangZoom;
    private TextureMapView mapView;
    private AMap mAMap;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption = null;
    Marker startMarker;
    Marker endMarker;
    private boolean isStartSmoothMove = false;
    /**
     * Polylines and start/end markers added by drawTrackOnMap; clearTracksOnMap removes them and
     * empties both lists.
     */
    private List<Polyline> polylines = new LinkedList<>();
    private List<Marker> endMarkers = new LinkedList<>();
    Marker movingMarker = null;
    /**
     * Seven days in milliseconds, 604,800,000, the longest custom range that is requested.
     */
    private long sevenDay = 7 * 24 * 3600 * 1000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_my_driving_track);
        loadingDialog = new LoadingDialog(this);
        mSelectEndTimeStr = simpleDateFormatAll.format(new Date());
        mSelectStartTimeStr = mSelectEndTimeStr;
        deviceNumber = getIntent().getStringExtra("deviceNumber");
        mapView = findViewById(R.id.map_view);
        ivPlay = findViewById(R.id.iv_play);
        ivStop = findViewById(R.id.iv_stop);
        rlPlay = findViewById(R.id.rl_play);
        rg = findViewById(R.id.rg);
        tvCancel = findViewById(R.id.tv_cancel);
        stvTime = findViewById(R.id.stv_time);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1: //正常倍速
                        speedBeiShu = 1;
                        Logger.d("MyDrivingTrackActivity", "正常倍速,轨迹动画时长:" + totalDuration);
                        // Changing speed during playback updates the running overlay: the base
                        // duration divided by the factor, so 40 at 4x gives 10; the zoom factor is
                        // not applied here.
                        if (movingPointOverlay != null) movingPointOverlay.setTotalDuration(totalDuration);
                        break;
                    case R.id.rb_2: //2倍速
                        speedBeiShu = 2;
                        Logger.d("MyDrivingTrackActivity", "2倍速,轨迹动画时长:" + (int) totalDuration / speedBeiShu);
                        if (movingPointOverlay != null) movingPointOverlay.setTotalDuration(totalDuration / speedBeiShu);
                        break;
                    case R.id.rb_4: //4倍速
                        speedBeiShu = 4;
                        Logger.d("MyDrivingTrackActivity", "4倍速,轨迹动画时长:" + (int) totalDuration / speedBeiShu);
                        if (movingPointOverlay != null) movingPointOverlay.setTotalDuration(totalDuration / speedBeiShu);
                        break;
                    case R.id.rb_8: //8倍速
                        speedBeiShu = 8;
                        Logger.d("MyDrivingTrackActivity", "8倍速,轨迹动画时长:" + (int) totalDuration / speedBeiShu);
                        if (movingPointOverlay != null) movingPointOverlay.setTotalDuration(totalDuration / speedBeiShu);
                        break;
                }
            }
        });
        ivPlay.setOnClickListener(this);
        ivStop.setOnClickListener(this);
        findViewById(R.id.stv_today).setOnClickListener(this);
        findViewById(R.id.stv_yesterday).setOnClickListener(this);
        findViewById(R.id.stv_my).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // A single info window view is inflated once and returned for every marker; the click and
        // geocode callbacks rewrite its text view in place.
        viewInfoWindow = LayoutInflater.from(mContext).inflate(R.layout.view_map_info_windown_track, null);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        mAMap = mapView.getMap();
        mAMap.setTrafficEnabled(false);
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
        //禁用地图旋转手势
        mAMap.getUiSettings().setRotateGesturesEnabled(false);
        // zoomBy is relative, so the map opens six levels closer than its default zoom until a
        // location or track moves it.
        mAMap.moveCamera(CameraUpdateFactory.zoomBy(6));
        mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Taps are ignored until a track has been loaded, since all three lookups read
                // mCarTracks.
                if (mCarTracks != null) {
                    TextView viewById = viewInfoWindow.findViewById(R.id.tv_time);
                    if (marker.equals(movingMarker)) { //当前移动点
                        // The overlay's current index points into the same list that mCarTracks
                        // mirrors, so it yields the time of the car's present position.
                        viewById.setText(mCarTracks.get(movingPointOverlay.getIndex()).getLastTime());
                    } else if (marker.equals(startMarker)) { //开始点
                        viewById.setText(mCarTracks.get(0).getLastTime());
                    } else if (marker.equals(endMarker)) { //结束点
                        viewById.setText(mCarTracks.get(mCarTracks.size() - 1).getLastTime());
                    }
                    // Playback is paused before the lookup; stopSmoothMove does nothing if it was
                    // not playing.
                    stopSmoothMove();
                    // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                    RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude), 200, GeocodeSearch.AMAP);
                    // The answer arrives later in onRegeocodeSearched, which appends the address
                    // under the time set above.
                    geoCoderSearch.getFromLocationAsyn(query);
                }
                // Returning false keeps the map's default handling, which opens the info window
                // for the tapped marker.
                return false;
            }
        });
        mAMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return viewInfoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // drawTrackOnMap raises this flag before animating to the track bounds, so the
                // first camera move that finishes after loading records the baseline zoom.
                if (getTrackDataChangZoom) {  //获取数据后重新计算地图放大倍数
                    mMapTrackDataStartZoom = Math.round(cameraPosition.zoom);
                    getTrackDataChangZoom = false;
                }
                // The baseline is an int and the zoom a float, so a fractional zoom passes even
                // when it rounds to the baseline; abs is then 0 and the duration becomes
                // totalDuration / speedBeiShu.
                if (mMapTrackDataStartZoom != cameraPosition.zoom) { //移动地图
                    int abs = Math.round(cameraPosition.zoom) - mMapTrackDataStartZoom;
                    Logger.d("MyDrivingTrackActivity", "abs:" + abs);
                    //如果zoom放大1个单位，则距离缩小到之前的2倍；如果zoom放大2个单位，则距离缩小到之前的4倍；以此类推：2的n次方；
                    double cha = Math.pow(2.0, abs);
                    Logger.d("MyDrivingTrackActivity", "cha:" + cha);
                    // Example: base 40 at 2x; zooming in one level gives cha 2 and 80 / 2 = 40,
                    // zooming out one level gives cha 0.5 and 20 / 2 = 10, so the car's speed on
                    // screen stays similar.
                    int newTotalDuration = ((int) (totalDuration * cha)) / speedBeiShu;
                    Logger.d("MyDrivingTrackActivity", "变化动画时长:" + newTotalDuration);
                    if (movingPointOverlay != null) movingPointOverlay.setTotalDuration(newTotalDuration);
                }
            }
        });

        //地址解析
        geoCoderSearch = new GeocodeSearch(this);
        geoCoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // On failure or an empty result the info window keeps showing only the time.
                if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) return;
                String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress(); // 逆转地里编码(地址描述)
                TextView viewById = viewInfoWindow.findViewById(R.id.tv_time);
                // The address goes on a new line below the text the marker click set.
                String text = String.format("%s\n%s", viewById.getText(), formatAddress);
                viewById.setText(text);
            }
        });
        startLocation();
    }

    private void getDrivingTrackData() {
        // Any running replay, the old track and the play bar are removed before the request, so an
        // empty or failed result leaves a blank map.
        stopSmoothMove();
        clearTracksOnMap();
        rlPlay.setVisibility(View.GONE);
        loadingDialog.show();
        Logger.d("MyDrivingTrackActivity", mSelectStartTimeStr + " ----  " + mSelectEndTimeStr);
        // The range strings are sent as built by the click handlers, in "yyyy-MM-dd HH:mm:ss"
        // form.
        MyCarApi.getInstance().getMyCarTrackReplayWired(deviceNumber, mSelectStartTimeStr, mSelectEndTimeStr, new BaseObserver<BaseListResponse<List<MyCarTrack>>>() {
            @Override
            public void onSuccess(BaseListResponse<List<MyCarTrack>> baseListResponse) {
                loadingDialog.dismiss();
                //避免请求中退出后仍处理返回数据
                if (!isFinishing()) onMyCarTrack(baseListResponse.result.list);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                loadingDialog.dismiss();
                // A failed request clears the map again and leaves the play bar hidden.
                clearTracksOnMap();
            }
        });
    }

    /**
     * A single high-accuracy fix is requested; onLocationChanged uses it only to center the
     * camera.
     */
    private void startLocation() {
        mlocationClient = new AMapLocationClient(this); //初始化定位
        mLocationOption = new AMapLocationClientOption();//初始化定位参数
        // 设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true); //只定位一次
        mlocationClient.setLocationOption(mLocationOption); //给定位客户端对象设置定位参数
        mlocationClient.startLocation();//启动定位
    }

    @Override
    protected void onRetryBtnClick() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:
                // Cancel hides the play bar, stops playback and wipes every overlay from the map.
                rlPlay.setVisibility(View.GONE);
                stopSmoothMove();
                clearTracksOnMap();
                break;
            case R.id.iv_play:
                startSmoothMove();
                break;
            case R.id.iv_stop:
                stopSmoothMove();
                break;
            case R.id.stv_today:
                // Padding with the first and last second makes the range cover the whole calendar
                // day.
                mSelectStartTimeStr = simpleDateFormat.format(new Date()) + " 00:00:00";
                mSelectEndTimeStr = simpleDateFormat.format(new Date()) + " 23:59:59";
                stvTime.setText("今天");
                getDrivingTrackData();
                break;
            case R.id.stv_yesterday:
                Calendar calendar = Calendar.getInstance();
                // Calendar.add rolls across month and year boundaries, so the first day of a year
                // yields the last day of the previous year.
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                mSelectStartTimeStr = simpleDateFormat.format(calendar.getTime()) + " 00:00:00";
                mSelectEndTimeStr = simpleDateFormat.format(calendar.getTime()) + " 23:59:59";
                stvTime.setText("昨天");
                getDrivingTrackData();
                break;
            case R.id.stv_my:
                // The dialog is built once and reshown on later taps, so its initial start value
                // comes from the first time it opened.
                if (doubleTimeSelectDialog == null) {
                    doubleTimeSelectDialog = new DoubleTimeSelectDialog(MyDrivingTrackActivity.this, mSelectStartTimeStr, "all");
                    doubleTimeSelectDialog.setOnDateSelectFinished(new DoubleTimeSelectDialog.OnDateSelectFinished() {
                        @Override
                        public void onSelectFinished(String startData, String endDate) {
                            // The dialog returns minute precision; ":00" and ":59" make the whole
                            // end minute part of the request.
                            mSelectStartTimeStr = startData + ":00";
                            mSelectEndTimeStr = endDate + ":59";
                            try {
                                Date startTimeDate = simpleDateFormatAll.parse(startData);
                                Date endTimeDate = simpleDateFormatAll.parse(endDate);
                                long startTimeLong = startTimeDate.getTime();
                                long endTimeLong = endTimeDate.getTime();
                                // Example: a range of seven days and one minute exceeds
                                // 604,800,000 ms and is rejected with a toast and no request,
                                // while exactly seven days passes.
                                if (endTimeLong - startTimeLong > sevenDay) { //超过7天则提示,不请求轨迹接口
                                    ToastUtils.show("时间间隔不能超过7天");
                                    return;
                                } else {//未超过则显示所选时间段
                                    String formatStartTime = simpleDateFormatChina.format(startTimeDate);
                                    String formatEndTime = simpleDateFormatChina.format(endTimeDate);
                                    stvTime.setText(String.format("%s 至 %s", formatStartTime, formatEndTime));
                                }
                            } catch (Exception e) {
                                // If either value fails to parse, the raw strings label the range
                                // and the request still goes out without the seven-day check.
                                stvTime.setText(String.format("%s 至 %s", startData, endDate));
                            }
                            getDrivingTrackData();
                        }
                    });
                    doubleTimeSelectDialog.show();
                } else {
                    doubleTimeSelectDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The move listener is detached before destroy so no further move callbacks reach the
        // finished activity.
        if (movingPointOverlay != null) {
            movingPointOverlay.setMoveListener(null);
            movingPointOverlay.destroy();
        }
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // The map view must get onDestroy to match the onCreate, onResume and onPause calls
        // forwarded above.
        mapView.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Keeps the entries with both coordinates for marker-click lookups. Only those become
     * points, and direction is parsed as a float for each of them, an empty one as 0.
     */
    private void onMyCarTrack(List<MyCarTrack> myCarTracks) {
        // Replaced on every response, so marker lookups only ever see the latest track.
        mCarTracks = new ArrayList<>();
        Logger.d("MyDrivingTrackActivity", "myCarTracks.size():" + myCarTracks.size());
        clearTracksOnMap();
        List<Point> points = new ArrayList<>();
        for (MyCarTrack myCarTrack : myCarTracks) {
            String lat = myCarTrack.getDevGaoLat();
            String lng = myCarTrack.getDevGaoLng();
            // Entries missing either coordinate are left out of both lists together, keeping their
            // indices aligned.
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                Point point = new Point();
                point.setLat(Double.parseDouble(lat));
                point.setLng(Double.parseDouble(lng));
                point.setDirection(TextUtils.isEmpty(myCarTrack.getDirection()) ? 0 : Float.parseFloat(myCarTrack.getDirection()));
                // Speed is copied as returned; only direction needs parsing from a string.
                point.setSpeed(myCarTrack.getDevSpeed());
                points.add(point);
                mCarTracks.add(myCarTrack);
            }
        }
        drawTrackOnMap(points);
    }

    private void startSmoothMove() {
        if (movingPointOverlay != null && !isStartSmoothMove) {
            isStartSmoothMove = true;
            movingPointOverlay.startSmoothMove();
            ivStop.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.GONE);
            mAMap.animateCamera(CameraUpdateFactory.changeLatLng(movingPointOverlay.getPosition()));
            if (movingMarker != null) {
                movingMarker.hideInfoWindow();
            }
        }
    }

    private void stopSmoothMove() {
        if (movingPointOverlay != null && isStartSmoothMove) {
            isStartSmoothMove = false;
            movingPointOverlay.stopMove();
            ivStop.setVisibility(View.GONE);
            ivPlay.setVisibility(View.VISIBLE);
            mAMap.animateCamera(CameraUpdateFactory.changeLatLng(movingPointOverlay.getPosition()));
        }
    }


    /**
     * 轨迹静态绘制在地图
     */
    private void drawTrackOnMap(List<Point> points) {
        Logger.d("MyDrivingTrackActivity", "绘制轨迹 points.size():" + points.size());
        // An empty track shows a toast and returns while the play bar stays hidden, as
        // getDrivingTrackData left it.
        if (points.size() <= 0) {
            ToastUtils.show("暂无轨迹记录");
            return;
        }
        rlPlay.setVisibility(View.VISIBLE);
        // 绘制轨迹经过的路线的范围，使其全部显示在地图视野内
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        PolylineOptions polyLineOption = new PolylineOptions();
        polyLineOption.color(Color.BLUE).width(30);
        polyLineOption.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture));
        if (points.size() > 0) {
            Point start = points.get(0);
            LatLng startLatLng = new LatLng(start.getLat(), start.getLng());
            MarkerOptions startMarkerOption = new MarkerOptions().position(startLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_driving_qidian));
            // The car marker is centered on its position so the icon sits on the line; it is not
            // kept in endMarkers and is removed only by mAMap.clear().
            MarkerOptions movingMarkerOption = new MarkerOptions().position(startLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker_car)).anchor(0.5f, 0.5f);
            movingMarker = mAMap.addMarker(movingMarkerOption);
            startMarker = mAMap.addMarker(startMarkerOption);
            endMarkers.add(startMarker);
        }
        // With a single point, only the start and car markers are added.
        if (points.size() > 1) {
            Point end = points.get(points.size() - 1);
            LatLng endLatLng = new LatLng(end.getLat(), end.getLng());
            MarkerOptions endMarkerOption = new MarkerOptions().position(endLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_driving_zhongdian));
            endMarker = mAMap.addMarker(endMarkerOption);
            endMarkers.add(endMarker);
        }

        // The previous overlay is torn down before a new one is built around the new car marker.
        if (movingPointOverlay != null) {
            movingPointOverlay.setMoveListener(null);
            movingPointOverlay.destroy();
        }
        movingPointOverlay = new MovingPointOverlay(mAMap, movingMarker);
        // d is the distance the overlay reports as remaining; each step recenters the camera on
        // the car, and at 0 the replay is finished and the controls reset.
        movingPointOverlay.setMoveListener(d -> {
            mAMap.animateCamera(CameraUpdateFactory.changeLatLng(movingMarker.getPosition()));
            if (d == 0.0) {
                // The view and flag changes are posted to the UI thread because the callback is
                // not assumed to run there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivPlay.setVisibility(View.VISIBLE);
                        ivStop.setVisibility(View.GONE);
                        isStartSmoothMove = false;
                        ToastUtils.show("回放完毕");
                    }
                });
            }
        });

        //经纬度集合转换
        List<LatLng> drivingTrackLatLngList = new ArrayList<>();
        for (Point point : points) {
            LatLng latLng = new LatLng(point.getLat(), point.getLng());
            polyLineOption.add(latLng);
            builder.include(latLng);
            drivingTrackLatLngList.add(latLng);
        }
        //点数越多,每秒经过的点越多,避免动画时长过长
        int count;
        int size = points.size();
        // Example: 12,000 points give count 30 and a base of 400; 50 points give 50 / 10 = 5,
        // which the floor raises to 10.
        if (size >= 20000) count = 50;
        else if (size >= 15000) count = 40;
        else if (size >= 10000) count = 30;
        else if (size >= 5000) count = 20;
        else count = 10;
        //总时长不能小于10s
        totalDuration = Math.max(drivingTrackLatLngList.size() / count, 10);
        Logger.d("MyDrivingTrackActivity", "轨迹动画时长:" + totalDuration);
        Logger.d("MyDrivingTrackActivity", "轨迹动画时长 / speedBeiShu:" + (int) totalDuration / speedBeiShu);
        // The speed factor chosen before loading applies at once, e.g. 400 at 4x becomes 100.
        movingPointOverlay.setTotalDuration(totalDuration >= 10 ? totalDuration / speedBeiShu : 10);
        Polyline drivingTrackPolyLine = mAMap.addPolyline(polyLineOption);
        polylines.add(drivingTrackPolyLine);
        // Points are set after the duration; nothing moves until play is tapped.
        movingPointOverlay.setPoints(drivingTrackLatLngList);
        //移动地图
        getTrackDataChangZoom = true;
        // The camera fits every point with 30 pixels of padding, and the finished move records the
        // baseline zoom.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 30));
    }

    private void clearTracksOnMap() {
        // Listed overlays are removed and their lists emptied, then mAMap.clear() removes
        // everything else, including the car marker.
        for (Polyline polyline : polylines) polyline.remove();
        for (Marker endMarker : endMarkers) endMarker.remove();
        endMarkers.clear();
        polylines.clear();
        mAMap.clear();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            // An error code of 0 is success; the fix only recenters the camera, with no marker
            // added.
            if (aMapLocation.getErrorCode() == 0) {
                // 定位成功回调信息，设置相关消息
                aMapLocation.getLocationType();// 获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();
                aMapLocation.getLongitude();
                aMapLocation.getAccuracy();// 获取精度信息
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));

            } else {
                // 显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Logger.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 分享轨迹回放到微信小程序
     */
    private void shareToWeiXinMini(String deviceNumber, String hpkToken, String longLat) {
        Platform.ShareParams sp = new Platform.ShareParams();
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        sp.setShareType(Platform.SHARE_WXMINIPROGRAM);
        //小程序页面路径
        String path = "pages/chebao-children-page/track-playback?deviceNumber='" + deviceNumber + "'" + "&token='" + hpkToken + "'&time='" + longLat + "'";
        sp.setWxPath(path);
        //小程序原始id
        sp.setWxUserName("YOUR_MINI_PROGRAM_ID");
        //正式版:0，测试版:1，体验版:2
        sp.setWxMiniProgramType(0);//注意后台小程序环境也要改为同一个测试环境，否则分享不会成功
        sp.setImageData(bitmap);
        sp.setTitle("轨迹回放");
        sp.setText("示例应用，专注于创造优质汽车生活，让用车成本更低，体验更爽。");
        // Only a completed share gives feedback; errors and cancellation are silently ignored.
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.show("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        weChat.share(sp);

    }
}
