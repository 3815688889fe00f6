/*
 * Shows one fuel station's details, lets the user pick a fuel grade and a pump nozzle, and then
 * opens an ordering web page for that nozzle. onCreate reads the intent extras, wires the click
 * handlers and starts a single AMap location fix in mode 0. When the fix arrives,
 * onLocationChanged calls getGasInfo, whose success caches gasInfo and calls bingView to fill the
 * views and the nozzle grid. Tapping the distance or address starts a new fix in mode 1, which
 * opens navigation to the station instead. Nozzle selection is shared through lastSelectPosition,
 * and the shown fuel-grade label is the key that the popup and the submit handler use to find the
 * current grade.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.utils.Logger;
import com.quavoza.common.util.NavigationUtil;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewX5Activity;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.bean.PopupItem;
import com.quavoza.kingkongcar.databinding.ActivityHomePetrolStationDetailBinding;
import com.quavoza.kingkongcar.ui.activity.home.czb.GasGunAdapter;
import com.quavoza.kingkongcar.ui.activity.home.czb.GasInfo;
import com.quavoza.kingkongcar.widget.PopupListView;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.ProgressObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 车主邦油站详情页
 */
public class CZBPetrolStationDetailActivity extends MvcActivity implements AMapLocationListener, View.OnClickListener {

    private ActivityHomePetrolStationDetailBinding binding;
    private GasGunAdapter gasGunAdapter = new GasGunAdapter();
    /**
     * Index into the adapter's current nozzle list, where -1 means nothing is chosen. It is reset
     * whenever the fuel-grade popup swaps in a new list, so it never points into an older list.
     */
    private int lastSelectPosition = -1; //上一次选择的枪 索引
    /**
     * Grade name passed in by the caller; bingView shows the grade with this name first when the
     * station offers it.
     */
    private String oilName;
    private String gasId;
    /**
     * Used only as a parameter of the submit URL.
     */
    private String authCode;
    private AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    private LatLng mCurrentLatLng;
    /**
     * Stays null until the detail request succeeds, so every handler that reads it checks for null
     * first.
     */
    private GasInfo gasInfo;//缓存下油站详情数据
    /**
     * Set by startLocation and read by onLocationChanged, because the single location callback
     * serves both loading and navigation.
     */
    private int type = 0;//地图类型  0:定位  1：地图跳转

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_petrol_station_detail);
        oilName = getIntent().getStringExtra("oilName");
        authCode = getIntent().getStringExtra("authCode");
        gasId = getIntent().getStringExtra("gasId");
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.tvTitle.setText("油站详情");
        binding.tvDistance.setOnClickListener(this);
        binding.tvGasAddress.setOnClickListener(this);
        binding.llSelectOil.setOnClickListener(this);
        binding.stvSubmit.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        binding.recyclerView.setAdapter(gasGunAdapter);
        // Keeps one nozzle selected at a time by clearing the old row and then marking the new
        // one, refreshing each row with setData. For example, tapping 2 and then 0 deselects 2,
        // selects 0 and stores 0.
        gasGunAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (lastSelectPosition != -1) {
                    GasInfo.OilPriceListBean.GunNosBean item = gasGunAdapter.getItem(lastSelectPosition);
                    item.setSelected(false);
                    gasGunAdapter.setData(lastSelectPosition, item);
                }
                GasInfo.OilPriceListBean.GunNosBean item = gasGunAdapter.getItem(position);
                item.setSelected(true);
                gasGunAdapter.setData(position, item);
                lastSelectPosition = position;
            }
        });
        // The detail request needs the user's coordinates, so loading starts with a location fix
        // rather than with the request.
        startLocation(0);
    }

    private void bingView() {
        // When the response is incomplete the method returns early, and the views keep their
        // layout defaults.
        if (gasInfo == null || gasInfo.getGasInfo() == null || gasInfo.getOilPriceList() == null) {
            return;
        }
        GasInfo.GasInfoBean gasinfo = gasInfo.getGasInfo();
        binding.tvGasName.setText(gasinfo.getGasName());
        // The distance is treated as metres and shown in km to two decimals, so 1234 becomes
        // "距您1.23km".
        binding.tvDistance.setText(String.format("距您%.2fkm", gasinfo.getDistance() / 1000f));
        binding.tvGasAddress.setText(gasinfo.getGasAddress());
        if (gasInfo.getOilPriceList().size() <= 0) {
            return;
        }
        List<GasInfo.OilPriceListBean> oilPriceList = gasInfo.getOilPriceList();
        // The loop keeps the last grade whose name equals oilName and falls back to the first
        // grade. With grades 92, 95 and 98 and oilName "95", the 95 grade is shown; with "0" the
        // 92 grade is shown.
        GasInfo.OilPriceListBean show = oilPriceList.get(0); // 默认显示第一个
        for (GasInfo.OilPriceListBean list : oilPriceList) {
            if (list.getOilName().equals(oilName)) { //匹配车主邦 平台本身传过来的油号
                show = list;
            }
        }
        // The onClick handlers later match this label against oilName+oilTypeName, so the text
        // must keep exactly this format.
        binding.tvOilNumber.setText(String.format("%s%s", show.getOilName(), show.getOilTypeName()));
        binding.tvPrice.setText(String.format("%s/升", show.getPriceYfq()));
        binding.tvPriceGas.setText(String.format("油站价\n¥%s/升", show.getPriceGun()));
        binding.tvPriceCountry.setText(String.format("国标价\n¥%s/升", show.getPriceOfficial()));
        gasGunAdapter.setNewData(show.getGunNos());
    }

    /**
     * 获取油站详细信息
     */
    private void getGasInfo() {
        // Without a location fix no request is sent and the page stays empty.
        if (mCurrentLatLng == null) {
            return;
        }
        // The request includes the stored user's phone, and failures are ignored, so an error
        // leaves the page unfilled.
        NoLoginApi.getInstance().getGasInfo(gasId, mCurrentLatLng.latitude, mCurrentLatLng.longitude, UserDB.getInstance().getUser().getEntity().getPhone(), new ProgressObserver<BaseResultResponse<GasInfo>>("获取油站详情", 1500L) {
            @Override
            public void onSuccess(BaseResultResponse<GasInfo> t) {
                gasInfo = t.result;
                bingView();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }

    /**
     * 开始定位
     *
     * @param type 0:定位  1：地图跳转
     */
    private void startLocation(int type) {
        // The mode is stored before the fix starts, since onLocationChanged reads it when the
        // result comes in.
        this.type = type;
        // The previous client is destroyed so that only one client is left delivering fixes to
        // this listener.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (null != amapLocation) {
            // An error code of 0 marks a successful fix; any other code is only logged, and
            // nothing else happens.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                mCurrentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                Logger.d("WebViewActivity", "当前位置：" + mCurrentLatLng.toString());
                // In mode 0 the fix only loads the details. Each tap on distance or address
                // triggers a new fix and one navigation attempt.
                if (type == 0) {
                    getGasInfo();
                } else if (type == 1) {
                    if (gasInfo == null || gasInfo.getGasInfo() == null) {
                        return;
                    }
                    // A zero latitude or longitude is treated as missing, so navigation is skipped
                    // silently.
                    if (gasInfo.getGasInfo().getGasAddressLatitude().doubleValue() == 0.0 || gasInfo.getGasInfo().getGasAddressLongitude().doubleValue() == 0.0) {
                        return;
                    }
                    LatLng endPos = new LatLng(gasInfo.getGasInfo().getGasAddressLatitude().doubleValue(), gasInfo.getGasInfo().getGasAddressLongitude().doubleValue());
                    NavigationUtil.startNavigation(this, mCurrentLatLng, endPos);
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
    protected void onRetryBtnClick() {

    }

    @Override
    protected void onDestroy() {
        // The location client is released before the activity finishes tearing down, so no
        // callback reaches a destroyed page.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Both views get a fresh fix first, so the route starts from the user's current
            // position.
            case R.id.tv_distance: //点击跳转原生地图
            case R.id.tv_gas_address:
                startLocation(1);
                break;
            // Opening the popup needs loaded data; otherwise the tap does nothing.
            case R.id.ll_select_oil: //油号选择
                if (gasInfo == null) {
                    return;
                }
                List<GasInfo.OilPriceListBean> oilPriceList = gasInfo.getOilPriceList();
                if (oilPriceList == null || oilPriceList.size() == 0) {
                    return;
                }
                List<PopupItem> items = new ArrayList<>();
                for (GasInfo.OilPriceListBean list : oilPriceList) {
                    String content = list.getOilName() + list.getOilTypeName();
                    // The entry whose text equals the current label is marked, so the popup shows
                    // the grade that is on screen.
                    items.add(new PopupItem(content, content.equals(binding.tvOilNumber.getText().toString())));
                }
                PopupListView listView = new PopupListView(mContext, "油号类型", items, new PopupListView.onItemListener() {
                    @Override
                    public void onItem(int position, PopupItem bean) {
                        // The nozzle list is replaced, so the old index no longer applies. Each
                        // nozzle's selected flag is cleared because the beans live inside gasInfo
                        // and would keep a selection from an earlier visit to this grade.
                        lastSelectPosition = -1;
                        GasInfo.OilPriceListBean listBean = oilPriceList.get(position);
                        List<GasInfo.OilPriceListBean.GunNosBean> list1 = listBean.getGunNos();
                        for (GasInfo.OilPriceListBean.GunNosBean bean1 : list1) {
                            bean1.setSelected(false);
                        }
                        gasGunAdapter.setNewData(list1);
                        binding.tvOilNumber.setText(String.format("%s%s", listBean.getOilName(), listBean.getOilTypeName()));
                        binding.tvPrice.setText(String.format("%s/升", listBean.getPriceYfq()));
                        binding.tvPriceGas.setText(String.format("油站价\n¥%s/升", listBean.getPriceGun()));
                        binding.tvPriceCountry.setText(String.format("国标价\n¥%s/升", listBean.getPriceOfficial()));
                    }
                });
                listView.showPopupWindow();
                break;
            case R.id.stv_submit:
                // Submitting needs a chosen nozzle; otherwise a toast asks the user to pick one.
                if (lastSelectPosition == -1) {
                    ToastUtils.show("请选择油枪");
                    return;
                }
                if (gasInfo == null) {
                    return;
                }
                if (gasInfo.getOilPriceList() == null || gasInfo.getOilPriceList().size() == 0) {
                    return;
                }
                GasInfo.OilPriceListBean.GunNosBean gunNosBean = null;
                // The grade is found by comparing its label with the displayed text.
                // lastSelectPosition is then used as an index into that grade's nozzle list, which
                // is the list the adapter is showing. For example, label "95#汽油" with index 1
                // picks the second nozzle of the 95 grade.
                for (GasInfo.OilPriceListBean list : gasInfo.getOilPriceList()) {
                    String content = list.getOilName() + list.getOilTypeName();
                    if (content.equals(binding.tvOilNumber.getText().toString())) {
                        gunNosBean = list.getGunNos().get(lastSelectPosition);
                    }
                }
                if (gunNosBean != null) {
                    // The order page gets the authorization code, the station id and the chosen
                    // nozzle number as query parameters.
                    String url = String.format("https://open.czb365.com/redirection/todo/?platformType=YOUR_PLATFORM_TYPE&authCode=%s&gasId=%s&gunNo=%s", authCode, gasId, gunNosBean.getGunNo());
                    // 不记录含 authCode 的完整地址
                    Logger.d("CZBStationDetail", "url.3==gasId=" + gasId + "&gunNo=" + gunNosBean.getGunNo());
                    // The built URL is opened in the in-app web view.
                    WebViewX5Activity.startActivity(mContext,url,null);
                }
                break;
        }
    }
}
