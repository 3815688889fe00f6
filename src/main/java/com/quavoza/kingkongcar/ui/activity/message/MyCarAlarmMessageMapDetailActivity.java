/*
 * Shows one alarm message on a map. The message arrives as a Parcelable in the intent and fills
 * the type and time labels. A car marker is placed at the message's coordinates, with the camera
 * centred on it. That point is then reverse-geocoded into an address label, and the car's brand,
 * plate, series and logo are fetched by carid. The reverse geocode and the car lookup run at the
 * same time and fill separate views, so they may finish in either order. The TextureMapView's
 * lifecycle is forwarded from the activity callbacks.
 */
package com.quavoza.kingkongcar.ui.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.MyCarAlarmMessage;
import com.quavoza.kingkongcar.bean.MyCarDetail;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;

public class MyCarAlarmMessageMapDetailActivity extends MvcActivity {

    private TextureMapView mapView;
    private AMap mAMap;
    private GeocodeSearch geocoderSearch;
    /**
     * Parsed once in onCreate and shared by the marker, the camera move and the reverse-geocode
     * query.
     */
    private LatLng latLng;

    private TextView tvMessageTypeName;
    private TextView tvTime;
    private ImageView ivCarLogo;
    private TextView tvCarBrandName;
    private TextView tvCarNo;
    private TextView tvCaSeries;
    private TextView tvAddress;

    private MyCarAlarmMessage myCarAlarmMessage;

    /**
     * Loads the brand logo as a circle, shows the default car logo while loading and on error, and
     * caches the transformed image on disk.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.ic_car_logo_default).placeholder(R.drawable.ic_car_logo_default).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_my_car_alarm_message_map_detail);
        // The sender opens this screen only when both coordinates are non-empty, because they are
        // parsed with Double.parseDouble a few lines below.
        myCarAlarmMessage = getIntent().getParcelableExtra("carAlarmMessage");
        mapView = findViewById(R.id.map_view);
        tvMessageTypeName = findViewById(R.id.tv_message_type);
        tvTime = findViewById(R.id.tv_time);
        tvCarBrandName = findViewById(R.id.tv_car_brand_name);
        tvCarNo = findViewById(R.id.tv_car_number);
        tvCaSeries = findViewById(R.id.tv_car_series);
        tvAddress = findViewById(R.id.tv_address);
        ivCarLogo = findViewById(R.id.iv_car_logo);
        tvMessageTypeName.setText(myCarAlarmMessage.getMsgTypeName());
        tvTime.setText(myCarAlarmMessage.getMsgTime());
        latLng = new LatLng(Double.parseDouble(myCarAlarmMessage.getGaodeLat()), Double.parseDouble(myCarAlarmMessage.getGaodeLng()));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The map view must get onCreate with the saved state before getMap and any camera or
        // marker calls.
        mapView.onCreate(savedInstanceState);
        mAMap = mapView.getMap();
        mAMap.setTrafficEnabled(false);// 不显示实时交通状况
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
        mAMap.getUiSettings().setRotateGesturesEnabled(false);// 设置地图是否可以旋转
        // zoomBy is relative, adding 6 levels to the current zoom. The later changeLatLng only
        // recentres and keeps this zoom.
        mAMap.moveCamera(CameraUpdateFactory.zoomBy(6));// 放大地图

        MarkerOptions markerOptions = new MarkerOptions();
        // 设置Marker覆盖物的图标。相同图案的图标的Marker对象，可以共用一个BitmapDescriptor对象，
        // 这样可以节省内存空间。
        BitmapDescriptor bitmapDes = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_map_marker_car);
        markerOptions.icon(bitmapDes);
        // 设置Marker覆盖物的位置坐标。
        markerOptions.position(latLng);
        // 设置Marker覆盖物是否可拖拽
        markerOptions.draggable(true);
        // 移动地图到车辆位置
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));


        // The marker uses the same latLng the camera was centred on, so it opens in the middle of
        // the view.
        mAMap.addMarker(markerOptions);

        //逆地理编码
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // The result is null-checked. If no address comes back, the address label keeps
                // its layout text.
                RegeocodeAddress regeocodeAddress = regeocodeResult == null ? null : regeocodeResult.getRegeocodeAddress();
                if (regeocodeAddress != null) {
                    String formatAddress = regeocodeAddress.getFormatAddress();
                    tvAddress.setText(formatAddress);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // 200 is the search radius in meters around the point. GeocodeSearch.AMAP declares the
        // input to be in the map's own coordinate system.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(regeocodeQuery);
        // On error the brand, plate, series and logo views keep their layout defaults.
        MyCarApi.getInstance().getMyCarById(myCarAlarmMessage.getCarid(), new BaseHttpObserver<BaseEntityResponse<MyCarDetail>>() {
            @Override
            public void onSuccess(BaseEntityResponse<MyCarDetail> response) {
                MyCarDetail attentMyCar = response.result.entity;
                tvCarBrandName.setText(attentMyCar.getBrandname());
                tvCarNo.setText(attentMyCar.getCarNumber());
                tvCaSeries.setText(attentMyCar.getSeriesname());
                Glide.with(mContext).load(attentMyCar.getBrandImg()).apply(options).into(ivCarLogo);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view has no lifecycle of its own, so resume, pause, save and destroy are each
        // passed on from the matching activity callback.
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
        // Saves the map's state into the same bundle that onCreate later gives to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
