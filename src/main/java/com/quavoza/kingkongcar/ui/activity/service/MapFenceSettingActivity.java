/*
 * Lets the user choose a point on an AMap map, draw a circular fence of a typed radius around it,
 * and create, change or delete that fence through MyCarApi. A point can come from the device's own
 * location fix, a map tap, a marker tap, a search suggestion, or a fence picked in
 * MyFenceListActivity. Each source writes the shared center submitlatLng, and most also start a
 * reverse geocode whose one listener fills the address and name fields. The radius text, changed
 * by hand, by the seek bar or by code, redraws fenceCircle around submitlatLng, so the center must
 * be set before the radius. mCurrentStep records which panel is showing and decides what back()
 * does.
 */
package com.quavoza.kingkongcar.ui.activity.service;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.BusinessArea;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvvmActivity;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.viewmodel.MvvmBaseViewModel;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.MyFenceList;
import com.quavoza.kingkongcar.bean.post.PostAddFence;
import com.quavoza.kingkongcar.bean.post.PostModifyFence;
import com.quavoza.kingkongcar.databinding.ActivityMapFenceSettingBinding;
import com.quavoza.kingkongcar.utils.ToastAmapUtil;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * MapFenceSettingActivity.java 电子围栏设置
 */
public class MapFenceSettingActivity extends MvvmActivity<ActivityMapFenceSettingBinding, MvvmBaseViewModel> implements View.OnClickListener, AMap.OnMapClickListener,
        LocationSource, AMapLocationListener, AMap.OnMarkerClickListener {

    /**
     * Map's location callback, stored by activate and cleared by deactivate; onLocationChanged
     * ignores fixes while it is null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Built lazily in activate and destroyed and set to null in deactivate; the tv_location click
     * reads whether it exists to decide whether to start a new fix.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private AMap mAMap;
    /**
     * City name from the latest reverse geocode, empty until one succeeds; the search watcher
     * passes it as the city for input tips.
     */
    private String city = "";
    private String cityCode = "";
    private int mCurrentStep;//0:列表;1:添加步骤一;2:修改
    /**
     * Besides the reverse geocode range in meters, the "next" button also writes this value into
     * the radius field as the default fence radius, so a new fence starts as a 200 m circle.
     */
    private static final int mRadius = 200;//搜索地址范围

    private GeocodeSearch geocoderSearch;
    /**
     * Last successful own location; restored into submitlatLng after add, modify or leaving edit
     * mode, and used to recenter the camera after a delete.
     */
    private LatLng locationLatLng;
    /**
     * Circle currently drawn on the map; submit and modify send its radius and stop with a toast
     * while it is null.
     */
    Circle fenceCircle;
    public static final float STROKE_WIDTH = 5;
    /**
     * Alpha 180 of 255, about 71 percent opaque; drawFence uses this for the border and FILL_COLOR
     * for the inside.
     */
    public static final int STROKE_COLOR = Color.argb(180, 63, 145, 252);
    public static final int FILL_COLOR = Color.argb(163, 118, 212, 243);
    private String carId;

    /**
     * Same order as the suggestion adapter; onItemClick reads it by the clicked position, so it is
     * replaced in the same callback that builds the adapter.
     */
    List<Tip> tipsList = new ArrayList<Tip>();
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private PoiResult poiResult;
    List<PoiItem> poiItems = new ArrayList<PoiItem>();
    /**
     * The single selection marker; each new selection removes the old one before adding a new one.
     */
    private Marker markerPoi;
    /**
     * Center of the fence being drawn and the coordinates sent to the server as
     * "latitude_longitude".
     */
    private LatLng submitlatLng;
    private boolean isToFenceList;
    /**
     * Fence picked from the list for editing; delete and modify return at once while it is null.
     */
    private MyFenceList myFenceDetail;

    /**
     * A plain base view model; the screen does its work in the activity.
     */
    @Override
    protected MvvmBaseViewModel getViewModel() {
        return new MvvmBaseViewModel();
    }

    /**
     * Reads carId, which the add request needs, and when isToFenceList is true opens the fence
     * list straight away with request code 100, handled in onActivityResult. Then it wires the
     * buttons, the map, the geocoder, search suggestions, the reminder switches and the radius
     * field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        carId = getIntent().getStringExtra("carId");
        if (getIntent().hasExtra("isToFenceList")) {
            isToFenceList = getIntent().getBooleanExtra("isToFenceList", false);
            if (isToFenceList) {
                startActivityForResult(new Intent(mContext, MyFenceListActivity.class), 100);
            }
        }
        viewDataBinding.ivBack.setOnClickListener(this);
        viewDataBinding.stvFenceList.setOnClickListener(this);
        viewDataBinding.stvFenceAdd.setOnClickListener(this);
        viewDataBinding.stvNext.setOnClickListener(this);
        viewDataBinding.stvSubmit.setOnClickListener(this);
        viewDataBinding.stvDelete.setOnClickListener(this);
        viewDataBinding.stvModify.setOnClickListener(this);
        // Each progress change writes the number into the radius field, whose watcher then redraws
        // the circle; typing in the field does not move the bar back.
        viewDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                viewDataBinding.etFenceRadius.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        viewDataBinding.llCurrentAddress.setOnClickListener(this);
        viewDataBinding.llFenceNameRadius.setOnClickListener(this);
        // MapView must receive onCreate before getMap is called and before any other map call
        // below.
        viewDataBinding.mapView.onCreate(savedInstanceState);// 此方法必须重写
        mAMap = viewDataBinding.mapView.getMap();
        mAMap.setTrafficEnabled(false);//是否显示路况情况 (路况：当前城市路况拥堵情况)
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);//设置显示的地图类型(此处为标准地图)
        mAMap.getUiSettings().setRotateGesturesEnabled(false);//不显示使用手势旋转地图
        // zoomBy changes the zoom by 7 levels from the current level rather than setting a fixed
        // level.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomBy(7);//缩放级别
        mAMap.moveCamera(cameraUpdate);
        // setUpMap registers this activity as the location source and turns the location layer on,
        // which leads the map to call activate and start the first fix.
        setUpMap();

        // One shared geocoder; results of every reverse geocode land in the one listener below,
        // whichever action started it, so a later result overwrites the texts of an earlier one.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                //逆编码回调信息
                if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();

                // Updating city here changes the scope of the next input-tips query.
                city = address.getCity();
                cityCode = address.getCityCode();
                Logger.d("MapFenceSettingActivity", "定位到的城市：" + city + ":城市编码：" + cityCode);
                viewDataBinding.tvCurrentCity.setText(city);

                String township = address.getTownship();//乡镇名称
                List<BusinessArea> businessAreas = address.getBusinessAreas();//都属于哪个商圈
                List<PoiItem> poiItems = address.getPois();//相关的各种信息
                // The display name falls back in order: first business area name, then first POI's
                // business area, then neighborhood, then town code, and finally the township
                // itself. For example, with no business areas and one POI whose business area is
                // empty, township becomes that empty string and the check below applies.
                if (businessAreas.size() > 0) {
                    township = businessAreas.get(0).getName();
                } else if (poiItems.size() > 0) {
                    township = poiItems.get(0).getBusinessArea();
                } else if (!TextUtils.isEmpty(address.getNeighborhood())) {
                    township = address.getNeighborhood();
                } else if (!TextUtils.isEmpty(address.getTowncode())) {
                    township = address.getTowncode();
                }

                CharSequence text = township;
                // When every source is empty, the search box text is shown instead.
                if (TextUtils.isEmpty(township)) {
                    text = viewDataBinding.etSearch.getText();
                }
                viewDataBinding.tvCurrentAddress.setText(text);
                // Also overwrites the fence name field, so a name the user typed is replaced
                // whenever a reverse geocode returns.
                viewDataBinding.etFenceName.setText(text);
                String formatAddress = address.getFormatAddress();
                viewDataBinding.tvCurrentAddressInfo.setText(formatAddress);//获得所有地点信息，例如北京市朝阳区朝阳公园
                viewDataBinding.tvCurrentAddressInfoOne.setText(formatAddress);//获得所有地点信息，例如北京市朝阳区朝阳公园
                Logger.d("MapFenceSettingActivity", "商圈：" + township + ":地址：" + formatAddress);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                //地理编码回调信息
            }
        });
        viewDataBinding.tvLocation.setOnClickListener(this);
        viewDataBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text starts no query, so clearing the box leaves the previous suggestions
                // in the adapter.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                String newText = s.toString().trim();
                //第二个参数传入null或者“”代表在全国进行检索，否则按照传入的city进行检索
                InputtipsQuery inputquery = new InputtipsQuery(newText, city);
                // With a city set, suggestions are limited to that city; before the first geocode
                // city is empty.
                inputquery.setCityLimit(true);
                Inputtips inputTips = new Inputtips(mContext, inputquery);
                inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> tipList, int rCode) {
                        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                            // tipsList is replaced before the adapter is built so that positions
                            // in both match.
                            tipsList.clear();
                            tipsList.addAll(tipList);
                            List<String> listString = new ArrayList<String>();
                            for (int i = 0; i < tipList.size(); i++) {
                                listString.add(tipList.get(i).getName());
                            }
                            // A new adapter is built for every reply, using the
                            // item_map_route_inputs row layout.
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.item_map_route_inputs, listString);
                            viewDataBinding.etSearch.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Failed queries only show an error toast built from the result code;
                            // tipsList and the adapter keep their old contents.
                            ToastAmapUtil.showerror(mContext, rCode);
                        }
                    }
                });
                inputTips.requestInputtipsAsyn();
            }
        });

        /**输入提示 被选择 事件*/
        viewDataBinding.etSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the keyboard, then takes the tip at the clicked position from tipsList.
                hideSoftInputFromWindow(viewDataBinding.etSearch);
                Tip tip = tipsList.get(position);
                // A suggestion without a point cannot become a fence center, so the user is asked
                // for a more detailed address and nothing changes.
                if (tip.getPoint() == null) {
                    ToastUtils.show("请搜索更详细地址");
                    return;
                }
                // The tip's name and address are shown at once; the reverse geocode started below
                // may replace them when it returns.
                CharSequence township = tip.getName();
                if (TextUtils.isEmpty(township)) {
                    township = viewDataBinding.etSearch.getText();
                }
                viewDataBinding.tvCurrentAddress.setText(township);
                viewDataBinding.etFenceName.setText(township);
                viewDataBinding.tvCurrentAddressInfo.setText(tip.getAddress());
                viewDataBinding.tvCurrentAddressInfoOne.setText(tip.getAddress());
                LatLng latLng = new LatLng(tip.getPoint().getLatitude(),tip.getPoint().getLongitude());
                LatLonPoint latlonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                RegeocodeQuery query = new RegeocodeQuery(latlonPoint, mRadius,
                        GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个 参数表示是火系
                geocoderSearch.getFromLocationAsyn(query);
                if (markerPoi != null) {
                    markerPoi.remove();
                }
                // This marker is centered on the point (anchor 0.5, 0.5), while the map-tap and
                // list markers use the default anchor.
                markerPoi = mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_fence))
                        .position(latLng));
                // The center moves but the circle is not redrawn here; it follows the new center
                // on the next radius change or map or marker click.
                submitlatLng = latLng;
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            }
        });

        // The two reminder switches are kept mutually exclusive: checking one unchecks the other.
        // Both can still be off, which submit and modify reject.
        viewDataBinding.switchIn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && viewDataBinding.switchOut.isChecked()) {
                    viewDataBinding.switchOut.setChecked(false);
                }
            }
        });

        viewDataBinding.switchOut.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && viewDataBinding.switchIn.isChecked()) {
                    viewDataBinding.switchIn.setChecked(false);
                }
            }
        });

        viewDataBinding.etFenceRadius.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text removes the circle, text that is not a number leaves the circle as it
                // is, zero removes it and shows a toast, and any other value redraws it. For
                // example "150" draws a 150 m circle around submitlatLng.
                String str = s.toString().trim();
                if (TextUtils.isEmpty(str)) {
                    if (fenceCircle != null) {
                        fenceCircle.remove();
                    }
                    return;
                }
                double radius;
                try {
                    radius = Double.parseDouble(str);
                } catch (NumberFormatException e) {
                    return;
                }
                if (radius == 0) {
                    if (fenceCircle != null) {
                        fenceCircle.remove();
                    }
                    ToastUtils.show("请输入有效围栏半径");
                    return;
                }
                drawFence(radius);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fence list result (request code 100) with RESULT_OK and data is handled; a
        // cancelled list leaves the screen unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 100:
                    int resultData = data.getIntExtra("resultData", 0);//0：添加围栏;1：修改地图定位跳转;2:返回
                    if (resultData == 0) {
                        // Reuses the add button's click handler so step 1 is entered the same way
                        // as a tap.
                        viewDataBinding.stvFenceAdd.performClick();
                    } else if (resultData == 2) {
                        finish();
                    } else if (resultData == 1) {
                        // Enters edit mode (step 2) with the fence picked in the list.
                        myFenceDetail = data.getParcelableExtra("MyFence");
                        viewDataBinding.tvTitle.setText("电子围栏修改");
                        mCurrentStep = 2;
                        String locationStr = myFenceDetail.getCoordinates();
                        // Coordinates are stored as "latitude_longitude", the same format submit
                        // and modify write; "31.2_121.4" splits into 31.2 and 121.4.
                        String[] split = locationStr.split("_");
                        submitlatLng = new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
                        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(submitlatLng));
                        if (markerPoi != null) {
                            markerPoi.remove();
                        }
                        // submitlatLng is set before the radius text below, because the radius
                        // watcher draws the circle around submitlatLng.
                        markerPoi = mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_fence)).position(submitlatLng));
                        viewDataBinding.llFenceListAdd.setVisibility(View.GONE);
                        viewDataBinding.rlSubmit.setVisibility(View.VISIBLE);

                        // In edit mode the submit panel shows the delete/modify pair instead of
                        // the submit button.
                        viewDataBinding.stvSubmit.setVisibility(View.GONE);
                        viewDataBinding.llDeleteModify.setVisibility(View.VISIBLE);

                        viewDataBinding.etFenceName.setText(myFenceDetail.getName());
                        // Setting this text fires the radius watcher, which draws the saved circle
                        // at the new center.
                        viewDataBinding.etFenceRadius.setText(String.valueOf(myFenceDetail.getRadius()));

                        viewDataBinding.tvCurrentAddressInfoOne.setText(myFenceDetail.getAddress());
                        // Type 2 turns on switchIn and any other type turns on switchOut, the
                        // reverse of the checkedIn ? 2 : 3 mapping used when sending.
                        if (myFenceDetail.getType() == 2) {
                            viewDataBinding.switchIn.setChecked(true);
                        } else {
                            viewDataBinding.switchOut.setChecked(true);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches every button and panel click of the screen by view id.
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.stv_delete://删除
                if(myFenceDetail==null){return;}
                // The server message is shown as a toast whatever the result; only code 200
                // returns the screen to the list panel and clears the form.
                MyCarApi.getInstance().deleteFence(myFenceDetail.getId(), new BaseHttpObserver<BaseResultResponse>() {
                    @Override
                    protected void onSuccess(BaseResultResponse response) {
                        ToastUtils.show(response.message);
                        if (response.code == 200) {
                            viewDataBinding.tvTitle.setText("电子围栏设置");
                            mCurrentStep = 0;
                            viewDataBinding.llFenceListAdd.setVisibility(View.VISIBLE);
                            viewDataBinding.rlNext.setVisibility(View.GONE);
                            viewDataBinding.rlSubmit.setVisibility(View.GONE);
                            if (fenceCircle != null) {
                                fenceCircle.remove();
                            }
                            viewDataBinding.etSearch.setText("");
                            viewDataBinding.etFenceName.setText("");
                            viewDataBinding.etFenceRadius.setText("");

                            viewDataBinding.stvSubmit.setVisibility(View.VISIBLE);
                            viewDataBinding.llDeleteModify.setVisibility(View.GONE);

                            // Recenters on the last own location.
                            mAMap.moveCamera(CameraUpdateFactory.changeLatLng(locationLatLng));
                            if (markerPoi != null) {
                                markerPoi.remove();
                            }
                        }
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable e) {
                        ToastUtils.show(e.message);
                    }
                });
                break;
            case R.id.stv_fence_add:
                // Enters step 1 by hiding the list/add panel and showing the "next" panel.
                mCurrentStep = 1;
                viewDataBinding.llFenceListAdd.setVisibility(View.GONE);
                viewDataBinding.rlNext.setVisibility(View.VISIBLE);
                break;
            case R.id.stv_fence_list:
                // Opens the fence list with request code 100; the picked action comes back in
                // onActivityResult.
                startActivityForResult(new Intent(mContext, MyFenceListActivity.class), 100);
                break;
            case R.id.stv_modify://修改
                if(myFenceDetail==null){return;}
                // Checks run in this order and stop at the first failure with a toast: location
                // chosen, circle drawn, a reminder switch on, and a non-empty name.
                if (submitlatLng == null) {
                    ToastUtils.show("请选择位置");
                    return;
                }
                if (fenceCircle == null) {
                    ToastUtils.show("填写围栏半径");
                    return;
                }
                boolean checkedIn = viewDataBinding.switchIn.isChecked();
                boolean checkedOut = viewDataBinding.switchOut.isChecked();
                if (!checkedIn && !checkedOut) {
                    ToastUtils.show("填选择围栏提醒");
                    return;
                }
                String charSequence = viewDataBinding.etFenceName.getText().toString().trim();
                if (TextUtils.isEmpty(charSequence)) {
                    // The name field's hint text is used as the toast message.
                    ToastUtils.show(viewDataBinding.etFenceName.getHint().toString());
                    return;
                }
                PostModifyFence postModifyFence = new PostModifyFence();
                postModifyFence.setId(myFenceDetail.getId());
                // Written as "latitude_longitude", the format onActivityResult parses.
                postModifyFence.setCoordinates(submitlatLng.latitude + "_" + submitlatLng.longitude);
                postModifyFence.setName(charSequence);
                postModifyFence.setAddress(viewDataBinding.tvCurrentAddressInfoOne.getText().toString());
                // The modify request takes the radius as an int, so 150.7 is sent as 150; the add
                // request sends the circle radius as it is.
                postModifyFence.setRadius((int) fenceCircle.getRadius());
                postModifyFence.setState(1);
                // switchIn sends type 2 and switchOut sends type 3.
                postModifyFence.setType(checkedIn ? 2 : 3);

                MyCarApi.getInstance().modifyFence(postModifyFence, new BaseHttpObserver<BaseResultResponse>() {
                    @Override
                    protected void onSuccess(BaseResultResponse response) {
                        if (response.code == 200) {
                            ToastUtils.show("修改成功");
                            // On success the center goes back to the own location and the screen
                            // returns to the list panel with an empty form.
                            submitlatLng = locationLatLng;
                            viewDataBinding.tvTitle.setText("电子围栏设置");
                            mCurrentStep = 0;
                            viewDataBinding.llFenceListAdd.setVisibility(View.VISIBLE);
                            viewDataBinding.rlNext.setVisibility(View.GONE);
                            viewDataBinding.rlSubmit.setVisibility(View.GONE);
                            if (fenceCircle != null) {
                                fenceCircle.remove();
                            }
                            viewDataBinding.etSearch.setText("");
                            viewDataBinding.etFenceName.setText("");
                            viewDataBinding.etFenceRadius.setText("");

                            viewDataBinding.stvSubmit.setVisibility(View.VISIBLE);
                            viewDataBinding.llDeleteModify.setVisibility(View.GONE);

                            if (markerPoi != null) {
                                markerPoi.remove();
                            }
                        } else {
                            // Any other response code only shows the server message, so the form
                            // stays filled for another try.
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable e) {
                        ToastUtils.show(e.message);
                    }
                });
                break;
            case R.id.stv_next://下一步
                // Moves from the "next" panel to the submit panel. Writing the default radius
                // fires the radius watcher, so a 200 m circle is drawn around the current center,
                // and the name is prefilled from the current address.
                viewDataBinding.rlNext.setVisibility(View.GONE);
                viewDataBinding.rlSubmit.setVisibility(View.VISIBLE);
                viewDataBinding.stvSubmit.setVisibility(View.VISIBLE);
                viewDataBinding.llDeleteModify.setVisibility(View.GONE);
                viewDataBinding.etFenceRadius.setText(String.valueOf(mRadius));
                viewDataBinding.etFenceName.setText(viewDataBinding.tvCurrentAddress.getText().toString().trim());
                break;
            case R.id.stv_submit:
                // Same checks and order as modify.
                if (submitlatLng == null) {
                    ToastUtils.show("请选择位置");
                    return;
                }
                if (fenceCircle == null) {
                    ToastUtils.show("填写围栏半径");
                    return;
                }
                boolean checkedIn1 = viewDataBinding.switchIn.isChecked();
                boolean checkedOut1 = viewDataBinding.switchOut.isChecked();
                if (!checkedIn1 && !checkedOut1) {
                    ToastUtils.show("填选择围栏提醒");
                    return;
                }
                String charSequence1 = viewDataBinding.etFenceName.getText().toString().trim();
                if (TextUtils.isEmpty(charSequence1)) {
                    ToastUtils.show(viewDataBinding.etFenceName.getHint().toString());
                    return;
                }
                PostAddFence postAddFence = new PostAddFence();
                postAddFence.setCoordinates(submitlatLng.latitude + "_" + submitlatLng.longitude);
                postAddFence.setName(charSequence1);
                // Add reads tvCurrentAddressInfo while modify reads tvCurrentAddressInfoOne; the
                // geocode listener writes both, but a fence opened from the list fills only the
                // second.
                postAddFence.setAddress(viewDataBinding.tvCurrentAddressInfo.getText().toString());
                postAddFence.setRadius(fenceCircle.getRadius());
                postAddFence.setState(1);
                postAddFence.setType(checkedIn1 ? 2 : 3);
                // carId comes from the launching intent.
                postAddFence.setCarid(carId);

                MyCarApi.getInstance().addFence(postAddFence, new BaseObserver<BaseResultResponse>(null) {
                    @Override
                    public void onSuccess(BaseResultResponse response) {
                        if (response.code == 200) {
                            ToastUtils.show("添加成功");
                            submitlatLng = locationLatLng;
                            if (markerPoi != null) {
                                markerPoi.remove();
                            }
                            mCurrentStep = 0;
                            viewDataBinding.llFenceListAdd.setVisibility(View.VISIBLE);
                            viewDataBinding.rlNext.setVisibility(View.GONE);
                            viewDataBinding.rlSubmit.setVisibility(View.GONE);
                            if (fenceCircle != null) {
                                fenceCircle.remove();
                            }
                            viewDataBinding.etSearch.setText("");
                            viewDataBinding.etFenceName.setText("");
                            viewDataBinding.etFenceRadius.setText("");

                            // After a successful add the reminder switches return to switchIn on
                            // and switchOut off.
                            viewDataBinding.switchIn.setChecked(true);
                            viewDataBinding.switchOut.setChecked(false);
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        ToastUtils.show(e.message);
                    }
                });
                break;
            case R.id.tv_location:
                // hadClient is read before setUpMap. When a client already existed, activate does
                // not start it again, so a fresh single fix is requested here; when none existed,
                // any client activate builds starts itself.
                boolean hadClient = mlocationClient != null;
                setUpMap();
                if (hadClient && mlocationClient != null) {
                    mlocationClient.startLocation();
                }
                break;
        }
    }

    /**
     * Back goes one level: step 0 closes the screen, step 1 returns to the list panel and keeps
     * the entered values, and step 2 also clears the form, restores the title and resets the
     * center to the own location.
     */
    private void back() {
        if (mCurrentStep == 0) {
            finish();
        } else if (mCurrentStep == 1) {
            mCurrentStep = 0;
            viewDataBinding.llFenceListAdd.setVisibility(View.VISIBLE);
            viewDataBinding.rlNext.setVisibility(View.GONE);
            viewDataBinding.rlSubmit.setVisibility(View.GONE);
        } else if (mCurrentStep == 2) {
            submitlatLng = locationLatLng;
            viewDataBinding.tvTitle.setText("电子围栏设置");
            mCurrentStep = 0;
            viewDataBinding.llFenceListAdd.setVisibility(View.VISIBLE);
            viewDataBinding.rlNext.setVisibility(View.GONE);
            viewDataBinding.rlSubmit.setVisibility(View.GONE);
            if (fenceCircle != null) {
                fenceCircle.remove();
            }
            viewDataBinding.etSearch.setText("");
            viewDataBinding.etFenceName.setText("");
            viewDataBinding.etFenceRadius.setText("");

            viewDataBinding.stvSubmit.setVisibility(View.VISIBLE);
            viewDataBinding.llDeleteModify.setVisibility(View.GONE);
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Registers this activity for map clicks, marker clicks and as location source. It runs in
        // onCreate and again on each tv_location click, each time replacing the same listeners and
        // style.
        mAMap.setOnMapClickListener(this);// 对amap添加点击事件监听器
        mAMap.setOnMarkerClickListener(this);//对marker标注点点击响应事件
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // MapView lifecycle calls are forwarded from each activity lifecycle method.
        viewDataBinding.mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        viewDataBinding.mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewDataBinding.mapView.onSaveInstanceState(outState);
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // deactivate stops and destroys the location client only if one was built.
        viewDataBinding.mapView.onDestroy();
        if (null != mlocationClient) {
            deactivate();
        }
    }

    /**
     * Replaces any previous circle with one of the given radius in meters around submitlatLng as
     * it is at this call, so the center must be set first.
     */
    private synchronized void drawFence(double radius) {
        if (fenceCircle != null) {
            fenceCircle.remove();
        }
        fenceCircle = mAMap.addCircle(new CircleOptions().center(submitlatLng)
                .radius(radius).strokeColor(STROKE_COLOR)
                .fillColor(FILL_COLOR).strokeWidth(STROKE_WIDTH));
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap selects that point: it starts a reverse geocode, moves the single marker there,
        // makes it the fence center and recenters the camera.
        Log.d("MyCarMapActivity", "onMapClick=" + latLng.toString());
        LatLonPoint latlonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latlonPoint, mRadius,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个 参数表示是火系
        geocoderSearch.getFromLocationAsyn(query);
        // Clearing the search box fires its watcher, which returns at once on empty text.
        viewDataBinding.etSearch.setText("");
        if (markerPoi != null) {
            markerPoi.remove();
        }
        markerPoi = mAMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_fence))
                .position(latLng));
        submitlatLng = latLng;
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        // The circle follows the tap only in step 1 or 2 and only when the radius field holds a
        // number. For example, in step 1 with "300" a 300 m circle is drawn at the tapped point;
        // in step 0 none is drawn.
        if ((mCurrentStep == 1 || mCurrentStep == 2) && !TextUtils.isEmpty(viewDataBinding.etFenceRadius.getText().toString().trim())) {
            try {
                drawFence(Double.parseDouble(viewDataBinding.etFenceRadius.getText().toString().trim()));
            } catch (NumberFormatException ignored) {
            }
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // jumpPoint runs first because it sets submitlatLng, which drawFence below uses as the
        // center.
        if (mAMap != null) {
            jumpPoint(marker);
        }
        if ((mCurrentStep == 1 || mCurrentStep == 2) && !TextUtils.isEmpty(viewDataBinding.etFenceRadius.getText().toString().trim())) {
            try {
                drawFence(Double.parseDouble(viewDataBinding.etFenceRadius.getText().toString().trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        // Returning true marks the click as handled, so the map does not run its own marker-click
        // behavior.
        return true;
    }

    /**
     * Bounces the marker into place and makes its position the fence center. The marker starts 100
     * screen pixels above its real point and, over 1500 ms, is moved along the BounceInterpolator
     * curve back to the point, one step every 16 ms.
     */
    public void jumpPoint(final Marker marker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = mAMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        Point markerPoint = proj.toScreenLocation(markerLatlng);
        // A negative y offset moves the point up on screen; it is then turned back into a map
        // coordinate as the starting position.
        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final long duration = 1500;
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // t is the interpolated fraction of elapsed time over 1500 ms; at t = 0 the marker
                // sits at the raised start and at t = 1 at its real point.
                float t = interpolator.getInterpolation((float) elapsed / duration);
                double lng = t * markerLatlng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                // The runnable posts itself again every 16 ms while t is below 1.0.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
        // The center is set to the marker's real position at once, not to the animated one, so a
        // circle drawn right after the click is in the right place.
        submitlatLng = markerLatlng;
        LatLonPoint latlonPoint = new LatLonPoint(markerLatlng.latitude, markerLatlng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latlonPoint, mRadius,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个 参数表示是火系
        geocoderSearch.getFromLocationAsyn(query);
    }


    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The map calls this when the location layer is turned on; the listener is kept so fixes
        // can be passed to the map.
        mListener = listener;
        // The client is built only once. Because setOnceLocation(true) is used, it reports a
        // single fix per startLocation() call.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(true);//定位一次
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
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
        // Clears the listener first so any late fix is ignored, then stops and destroys the client
        // and drops it so the next activate builds a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            // Error code 0 is success; any other code is only logged and changes nothing on
            // screen.
            if (amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                locationLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // A successful fix also becomes the fence center, so a fix that arrives after the
                // user picked a point replaces that choice.
                submitlatLng = locationLatLng;
                LatLonPoint latlonPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                RegeocodeQuery query = new RegeocodeQuery(latlonPoint, mRadius,
                        GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个 参数表示是火系
                geocoderSearch.getFromLocationAsyn(query);
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Logger.e("AmapErr", errText);
            }
        }
    }

    @Override
    public int getBindingVariable() {
        // No data-binding variable is bound; the views are used directly through viewDataBinding.
        return 0;
    }

    @Override
    public int getLayoutId() {
        // Layout that holds the map view and all panels, switches and fields used above.
        return R.layout.activity_map_fence_setting;
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
