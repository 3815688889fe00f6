/*
 * Lets the user buy fuel e-coupon amounts for a province and pay for them. The province comes from
 * intent extras, from the address-picker result, or from a one-shot AMap location fix that is
 * reverse-geocoded, after which getAllProvinceRecommendCompany checks it against the served
 * provinces. queryCompanyIsDefault fetches the province's default company and its amounts, fills
 * the three-column grid with a default selection, and then calls getMyCouponList, which picks a
 * coupon either by an id handed in from a web page or by the lowest computed price. The selected
 * amount, its grid index and the applied coupon are fields shared by onItemClick, the coupon
 * picker and getMyCouponList, and each of them rewrites the coupon and pay labels from those
 * fields. Paying runs goPay, which prices the order with getPayPrice, creates the order after a
 * pay-way choice, and passes the order number to aliPay for the chosen channel.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.event.MasterEvent;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.Utils;
import com.quavoza.base.utils.permission.PermissionUtils;
import com.quavoza.common.alipay.AliPayTools;
import com.quavoza.common.alipay.OnAliPayResultCallBack;
import com.quavoza.common.alipay.WechatPay;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.common.pickerview.builder.OptionsPickerBuilder;
import com.quavoza.common.pickerview.listener.CustomListener;
import com.quavoza.common.pickerview.listener.OnOptionsSelectListener;
import com.quavoza.common.pickerview.view.OptionsPickerView;
import com.quavoza.common.widget.GridSpacingItemDecoration;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;
import com.quavoza.kingkongcar.WebViewX5Activity;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.api.QiOilApi;
import com.quavoza.kingkongcar.api.RuiYuanApi;
import com.quavoza.kingkongcar.bean.OilBuyElectronicCouponsPlace;
import com.quavoza.kingkongcar.bean.OrderPayForm;
import com.quavoza.kingkongcar.bean.OrderPayResult;
import com.quavoza.kingkongcar.bean.PopupItem;
import com.quavoza.kingkongcar.bean.ProvinceRecommendCompany;
import com.quavoza.kingkongcar.bean.QiOilMyCoupon;
import com.quavoza.kingkongcar.bean.RuiYuanAddress;
import com.quavoza.kingkongcar.bean.RuiYuanRCMoney;
import com.quavoza.kingkongcar.bean.RuiYuanRecommendCompany;
import com.quavoza.kingkongcar.databinding.ActivityOilBuyElectronicCouponsBinding;
import com.quavoza.kingkongcar.ui.activity.home.adapter.OilBuyElectronicCouponAdapter;
import com.quavoza.kingkongcar.widget.OilBuyElectronicCouponsSuccessDialog;
import com.quavoza.kingkongcar.widget.PopupPayWay;
import com.quavoza.network.beans.BaseDataResponse;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;
import com.quavoza.network.observer.ProgressObserver;
import com.quavoza.network.widget.LoadingDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购买加油电子券
 */
public class OilBuyElectronicCouponsActivity extends MvcActivity implements View.OnClickListener, AMapLocationListener, BaseQuickAdapter.OnItemClickListener {

    private static final String TAG = OilBuyElectronicCouponsActivity.class.getSimpleName();
    /**
     * Extra key read both in onCreate and in onNewIntent; its value is a coupon id that
     * getMyCouponList matches against the ids of the fetched coupons.
     */
    public static final String START_KEY_SelectQiOilMyCouponId = "selectQiOilMyCouponId";
    private ActivityOilBuyElectronicCouponsBinding viewBinding;
    private LoadingDialog loadingDialog;
    private OilBuyElectronicCouponAdapter oilBuyElectronicCouponAdapter;
    /**
     * Set either from the "provinceRecommendCompany" extra or by getAllProvinceRecommendCompany
     * when the located province is found in the served list; only its province name is read here,
     * as the argument to queryCompanyIsDefault.
     */
    private ProvinceRecommendCompany mProvinceRecommendCompany;
    /**
     * Rebuilt on every tap of the coupon row, and kept as a field so the cancel, close and submit
     * listeners in the custom picker layout can dismiss it or call returnData on it.
     */
    private OptionsPickerView<PopupItem> pvOptions;
    /**网页中选中的优惠券id*/
    private String mWebViewSelectQiOilMyCouponId = "";
    /**
     * Coupon currently applied; null means no coupon. getPayPrice reads it to price the order, and
     * goPay sends its id when creating the order, or an empty string when it is null.
     */
    private QiOilMyCoupon mQiOilMyCoupon;
    /**
     * Holds only the entries whose isShow() is true, and is the same list handed to the grid
     * adapter, so a grid position is also an index into this list.
     */
    private List<RuiYuanRCMoney> ruiYuanRCMoneyList = new ArrayList<>();
    private RuiYuanRCMoney mRuiYuanRCMoney;
    /**
     * Grid position of mRuiYuanRCMoney, or -1 before any amount list has loaded; onItemClick uses
     * it to clear the selected flag on the previously chosen tile.
     */
    private int mRuiYuanRCMoneyIndex = -1;
    private LatLng mCurrentLatLng;
    /**
     * Created fresh by each granted startLocation call and released in onDestroy.
     */
    private AMapLocationClient mlocationClient;
    /**
     * Filled from the "address" extra or by the reverse-geocode callback; the location row prefers
     * its province over mProvinceName when opening the address picker.
     */
    private RegeocodeAddress mRegeocodeAddress;
    /**
     * Raised when the coupon web page is opened and consumed by onResume, so the coupon list is
     * refetched once when the user comes back to this screen.
     */
    private boolean mNeedRefreshMyCoupon = false;
    /**
     * Replaced as a whole by getMyCouponList; in the coupon picker, coupon i sits at option i + 1
     * because option 0 is "no coupon".
     */
    private List<QiOilMyCoupon> myCoupons = new ArrayList<>();
    /**
     * Province, city and area names are all sent to companyMoneyList; the province name is also
     * the filter for getMyCouponList and is passed to the explanation page.
     */
    private String mProvinceName = "";
    private String mRegionCityName = "";
    private String mRegionAreaName = "";

    @Override
    protected void onRetryBtnClick() {
        // The retry button restarts the location flow, which leads to the amount and coupon loads
        // once a province is resolved.
        startLocation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view binding has to exist before any view below is touched, including the location
        // label set from the extras.
        viewBinding = ActivityOilBuyElectronicCouponsBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        loadingDialog = new LoadingDialog(mContext);
        // A caller that has already geocoded the user's position passes the address, so the
        // province label and the region names are filled before any network call.
        if (getIntent().hasExtra("address")) {
            mRegeocodeAddress = getIntent().getParcelableExtra("address");
            mProvinceName = mRegeocodeAddress.getProvince();
            viewBinding.tvLocationName.setText(mProvinceName);
            mRegionCityName = mRegeocodeAddress.getCity();
            mRegionAreaName = mRegeocodeAddress.getDistrict();
        }
        // A coupon id coming in here puts getMyCouponList into id-matching mode instead of
        // choosing the cheapest coupon.
        if (getIntent().hasExtra(START_KEY_SelectQiOilMyCouponId)) {
            mWebViewSelectQiOilMyCouponId = getIntent().getStringExtra(START_KEY_SelectQiOilMyCouponId);
        }
        viewBinding.includeTitle.tvTitle.setText("中国石油");
        viewBinding.includeTitle.ivBack.setOnClickListener(this);
        viewBinding.tvLocationName.setOnClickListener(this);
        // Sets UNDERLINE_TEXT_FLAG so the explanation label draws underlined, like a link.
        viewBinding.tvCpsm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        viewBinding.tvCpsm.setOnClickListener(this);
        viewBinding.llMdjyq.setOnClickListener(this);
        viewBinding.llMdyhq.setOnClickListener(this);
        viewBinding.llYzdh.setOnClickListener(this);
        viewBinding.llGmyb.setOnClickListener(this);
        viewBinding.rlZkCoupon.setOnClickListener(this);
        viewBinding.stvPay.setOnClickListener(this);
        oilBuyElectronicCouponAdapter = new OilBuyElectronicCouponAdapter();
        oilBuyElectronicCouponAdapter.setOnItemClickListener(this);
        viewBinding.recyclerView.setAdapter(oilBuyElectronicCouponAdapter);
        // Three tiles per row; the decoration below uses the same span count of 3 with 8 dp gaps
        // and no outer edge spacing.
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        viewBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Utils.dp2px(8), false));
        // With a known province the location step is skipped and the amounts are queried at once;
        // without one, the province has to come from a location fix first.
        if (getIntent().hasExtra("provinceRecommendCompany")) {
            mProvinceRecommendCompany = getIntent().getParcelableExtra("provinceRecommendCompany");
            //查询某省是否有默认睿源公司
            queryCompanyIsDefault(mProvinceRecommendCompany.getProvinceName());
        } else {
            //开始定位
            startLocation();
        }
    }

    /**
     * When this activity is already running and is reached again with a coupon id, that id
     * replaces the stored one and the coupon list is refetched so the new id can be matched.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra(START_KEY_SelectQiOilMyCouponId)) {
            mWebViewSelectQiOilMyCouponId = intent.getStringExtra(START_KEY_SelectQiOilMyCouponId);
            //获取某省的所有会员优惠券
            getMyCouponList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the fetch so that later resumes do not refetch unless the
        // coupon page is opened again.
        if (mNeedRefreshMyCoupon) {
            mNeedRefreshMyCoupon = false;
            //获取某省的所有会员优惠券
            getMyCouponList();
        }
    }

    /**
     * Requests the location permission group; location runs only in onGranted, and a denial just
     * shows a toast, so no province is resolved and nothing is loaded.
     */
    private void startLocation() {
        //申请定位权限
        PermissionUtils.permission("android.permission-group.LOCATION").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // A previous client is stopped and destroyed before a new one is made, so a retry
                // leaves a single client delivering results to this activity.
                if (mlocationClient != null) {
                    mlocationClient.stopLocation();
                    mlocationClient.onDestroy();
                }
                // The option field is assigned here before being handed to the client;
                // setOnceLocation(true) means a single fix reaches onLocationChanged, and the
                // client then stops by itself.
                mlocationClient = new AMapLocationClient(mContext);
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                //设置定位回调监听
                mlocationClient.setLocationListener(OilBuyElectronicCouponsActivity.this);
                //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置是否只定位一次,默认为false
                mLocationOption.setOnceLocation(true);
                //给定位客户端对象设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
                //启动定位
                mlocationClient.startLocation();
            }

            @Override
            public void onDenied() {
                ToastUtils.show("金刚车宝，需要您的定位");
            }
        }).request();
    }

    @Override
    public void onClick(View v) {
        // Shared by the cases that open another screen; each case either finishes, starts another
        // screen, or works on the coupon and pay state.
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_location_name:
                // Request code 100 is the one onActivityResult handles; the picker receives the
                // current province so it can start from it.
                intent = new Intent(mContext, OilBuyElectronicCouponsSelectAddressActivity.class);
                intent.putExtra("provinceName", mRegeocodeAddress != null ? mRegeocodeAddress.getProvince() : mProvinceName);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_cpsm:
                startActivity(new Intent(mContext, OilBuyElectronicCouponsExplainActivity.class).putExtra("province", mProvinceName));
                break;
            case R.id.ll_mdjyq:
                // Opens the coupon web page without marking a refresh; the pay-success dialog also
                // reaches this branch through performClick.
                WebViewActivity.startActivity(mContext, "https://refuel.example/discountsRefuel/#/pages/fuelTicket/fuelTicket?tokencb=", false, true, null);
                break;
            case R.id.ll_mdyhq:
                WebViewActivity.startActivity(mContext, "https://refuel.example/discountsRefuel/#/pages/discountCoupon/discountCoupon?tokencb=", false, true, null);
                // Marked after the web page is started, so when this activity resumes, onResume
                // reloads the coupons the user may have changed there.
                mNeedRefreshMyCoupon = true;
                break;
            case R.id.ll_yzdh:
                WebViewX5Activity.startActivity(mContext, "https://refuel.example/discountsRefuel/#/pages/navigation/navigation", null);
                break;
            // Posts a MasterEvent on the default EventBus and closes this screen; what happens
            // next depends on whatever subscribes to that event.
            case R.id.ll_gmyb:
            {
                EventBus.getDefault().post(new MasterEvent<>("ev_", 1));
                finish();
                break;
            }
            case R.id.rl_zk_coupon:
                // With no coupons loaded no picker is shown; instead a fetch starts, so a second
                // tap can show coupons that have arrived by then.
                if (myCoupons.size() == 0) {
                    ToastUtils.show("无优惠券可用");
                    //获取某省的所有会员优惠券
                    getMyCouponList();
                    return;
                }
                // Option 0 is "no coupon" and is marked selected when nothing is applied, so
                // coupon i of myCoupons appears at option i + 1.
                List<PopupItem> popupItems = new ArrayList<>();
                popupItems.add(new PopupItem("不使用优惠券", mQiOilMyCoupon == null));
                // Stays 0 unless the applied coupon is found below, which keeps the wheel on "no
                // coupon" by default.
                int defaultPosition = 0;
                for (int i = 0; i < myCoupons.size(); i++) {
                    QiOilMyCoupon coupon = myCoupons.get(i);
                    String couponName = coupon.getCouponTitle();
                    // Types 1, 2 and 3 get a built label; a coupon of any other type keeps its
                    // title as its label.
                    switch (coupon.getCouponType()) {
                        case 1://满减券
                            couponName = coupon.getCouponMoney() + "元" + "  (满" + coupon.getFullMoney() + "可用)";
                            break;
                        case 2://抵扣券
                            couponName = "直减" + coupon.getCouponMoney() + "元";
                            break;
                        case 3://打折券
                            // The discount factor is turned into a percentage string, for example
                            // 0.85 becomes "85", which reads as "85折".
                            String value = BigDecimal.valueOf(coupon.getDiscount()).multiply(new BigDecimal("100")).stripTrailingZeros().toPlainString();
                            // A two-character value whose second character is '0' is cut to its
                            // first digit, so "80" becomes "8" and reads as "8折". Every other
                            // value is shown as the multiplication produced it, without trailing
                            // zeros.
                            if (value.length() == 2 && value.lastIndexOf("0") == 1) {
                                value = value.substring(0, 1);
                            }
                            couponName = value + "折会员折扣券";
                            break;
                    }
                    // Coupons are matched by id equality, so an applied coupon whose object came
                    // from an earlier fetch is still found in a refreshed list.
                    boolean selected = mQiOilMyCoupon != null && mQiOilMyCoupon.getId().equals(coupon.getId());
                    if (selected) {
                        defaultPosition = i + 1;
                    }
                    popupItems.add(new PopupItem(couponName, selected));
                }
                // The select listener runs only when the submit button calls returnData, and it
                // receives the wheel position in options1.
                pvOptions = new OptionsPickerBuilder(OilBuyElectronicCouponsActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Without a selected amount there is no price to test the coupon against,
                        // so the choice is dropped and a toast is shown.
                        if (mRuiYuanRCMoney == null) {
                            ToastUtils.show("请选择购买金额");
                            return;
                        }
                        // Choosing "no coupon" clears the coupon and sets the pay label to price
                        // minus discountMoney; for example, price "300" and discountMoney "285"
                        // produce "¥15.0".
                        if (options1 == 0) {//不使用优惠券
                            mQiOilMyCoupon = null;
                            //优惠券金额
                            viewBinding.tvZkCoupon.setText(String.format("¥%s", "0"));
                            double payPrice = new BigDecimal(mRuiYuanRCMoney.getPrice()).subtract(new BigDecimal(mRuiYuanRCMoney.getDiscountMoney())).doubleValue();
                            //实付金额
                            viewBinding.tvZkPrice.setText(String.format("¥%s", payPrice));
                        } else {//使用优惠券选项
                            // options1 - 1 maps the wheel position back to myCoupons, undoing the
                            // "no coupon" row at position 0.
                            QiOilMyCoupon coupon = myCoupons.get(options1 - 1);
                            // Types 1 and 3 need the amount price to reach fullMoney; below it the
                            // coupon is cleared and only the coupon label is reset, while the pay
                            // label keeps its previous text.
                            if (coupon.getCouponType() == 1 || coupon.getCouponType() == 3) {//满减券,打折券
                                if (Double.parseDouble(mRuiYuanRCMoney.getPrice()) < Double.parseDouble(coupon.getFullMoney())) {
                                    mQiOilMyCoupon = null;
                                    //优惠券金额
                                    viewBinding.tvZkCoupon.setText(String.format("¥%s", "0"));
                                    return;
                                }
                            }
                            // Reaching this line means the coupon is a type 2 coupon or passed the
                            // threshold; the coupon label defaults to couponMoney as received.
                            mQiOilMyCoupon = coupon;
                            String couponMoney = mQiOilMyCoupon.getCouponMoney();
                            // For type 3 the shown saving is price minus price times discount; for
                            // example, price "300" with discount 0.9 gives d = 270.0 and a label
                            // of "¥30.0".
                            if (mQiOilMyCoupon.getCouponType() == 3) {
                                //打折后的金额
                                double d = new BigDecimal(mRuiYuanRCMoney.getPrice()).multiply(BigDecimal.valueOf(mQiOilMyCoupon.getDiscount())).doubleValue();
                                couponMoney = new BigDecimal(mRuiYuanRCMoney.getPrice()).subtract(BigDecimal.valueOf(d)).toString();
                            }
                            //优惠券金额
                            viewBinding.tvZkCoupon.setText(String.format("¥%s", couponMoney));
                            // The pay label shows 0 unless isUseDiscount is 1, in which case it
                            // shows price minus discountMoney as in the no-coupon branch.
                            double payPrice = 0;
                            if (mQiOilMyCoupon.getIsUseDiscount() == 1) {//是否可以与折扣同享
                                payPrice = new BigDecimal(mRuiYuanRCMoney.getPrice()).subtract(new BigDecimal(mRuiYuanRCMoney.getDiscountMoney())).doubleValue();
                            }
                            //实付金额
                            viewBinding.tvZkPrice.setText(String.format("¥%s", payPrice));
                        }
                    }
                }).setLayoutRes(R.layout.pickerview_custom_select_coupon, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.tv_submit);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        ImageView iv_close = v.findViewById(R.id.iv_close);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOptions.dismiss();
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOptions.dismiss();
                            }
                        });

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                    }
                }).setContentTextSize(18).setLineSpacingMultiplier(2).build();
                // The wheel is built from the labels made above and starts on the applied coupon,
                // or on "no coupon" when none is applied or the applied one is missing from the
                // list.
                pvOptions.setPicker(popupItems);
                pvOptions.setSelectOptions(defaultPosition);
                pvOptions.show();
                break;
            case R.id.stv_pay:
                // Paying needs a chosen amount, because its id is the item sent when the order is
                // created.
                if (mRuiYuanRCMoney == null) {
                    ToastUtils.show("请选择购买金额");
                    return;
                }
                //去支付
                goPay();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result without data, leaves the region and the loaded amounts
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 100://修改位置
                    //切换定位城市
                    RuiYuanAddress provinceRuiYuanAddress = data.getParcelableExtra("province");
                    mProvinceName = provinceRuiYuanAddress.getProvinceName();
                    viewBinding.tvLocationName.setText(mProvinceName);

                    RuiYuanAddress cityRuiYuanAddress = data.getParcelableExtra("city");
                    mRegionCityName = cityRuiYuanAddress.getCityName();

                    RuiYuanAddress areaRuiYuanAddress = data.getParcelableExtra("area");
                    mRegionAreaName = areaRuiYuanAddress.getAreaName();

                    //查询某省是否有默认睿源公司
                    queryCompanyIsDefault(mProvinceName);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    /**
     * Rebuilt by each granted startLocation call before it is handed to the client.
     */
    private AMapLocationClientOption mLocationOption = null;

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 is success; any other code is only logged, so no province is set and
        // nothing is loaded after a failed fix.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                // The coordinates of the fix become the query point for the reverse geocode below.
                mCurrentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // A new search object is made for each fix; its listener fills the region fields
                // and then starts the province check.
                GeocodeSearch geocoderSearch = new GeocodeSearch(this);
                geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                        // A failed or empty reverse geocode returns without doing anything, so the
                        // screen stays without amounts until the user retries or picks a province.
                        if (rCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                            return;
                        }
                        RegeocodeAddress addressDetail = regeocodeResult.getRegeocodeAddress();
                        // Storing the address lets the location row send this geocoded province to
                        // the address picker.
                        mRegeocodeAddress = addressDetail;
                        mProvinceName = addressDetail.getProvince();
                        mRegionCityName = addressDetail.getCity();
                        mRegionAreaName = addressDetail.getDistrict();
                        Logger.d(TAG, "定位到的省份：" + mProvinceName + "位置：" + addressDetail.getFormatAddress());
                        viewBinding.tvLocationName.setText(mProvinceName);
                        //查询已合作睿源省份列表
                        getAllProvinceRecommendCompany(addressDetail.getProvince());
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

                    }
                });
                LatLonPoint latLonPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Reverse-geocodes the fix within a 200-metre radius, with AMap as the coordinate
                // system; the result arrives in onRegeocodeSearched above.
                geocoderSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP));
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Logger.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The previously selected tile is cleared first, so at most one tile shows as selected
        // after this tap.
        if (mRuiYuanRCMoneyIndex != -1) {
            RuiYuanRCMoney rcMoney = (RuiYuanRCMoney) oilBuyElectronicCouponAdapter.getItem(mRuiYuanRCMoneyIndex);
            rcMoney.setSelected(false);
            oilBuyElectronicCouponAdapter.setData(mRuiYuanRCMoneyIndex, rcMoney);
        }
        // The tapped entry becomes the selected amount and its position is recorded for the next
        // tap.
        mRuiYuanRCMoney = (RuiYuanRCMoney) oilBuyElectronicCouponAdapter.getItem(position);
        mRuiYuanRCMoney.setSelected(true);
        oilBuyElectronicCouponAdapter.setData(position, mRuiYuanRCMoney);
        mRuiYuanRCMoneyIndex = position;

        Logger.d(TAG, mRuiYuanRCMoney.getPrice());
        viewBinding.tvBuyPrice.setText(String.format("¥%s", mRuiYuanRCMoney.getPrice()));
        // The pay label first shows price minus discountMoney; the coupon steps below may
        // overwrite it.
        double payPrice = new BigDecimal(mRuiYuanRCMoney.getPrice()).subtract(new BigDecimal(mRuiYuanRCMoney.getDiscountMoney())).doubleValue();
        viewBinding.tvZkPrice.setText(String.format("¥%s", payPrice));
        //获取优惠券支付金额
        if (myCoupons.size() > 0) {
            double[] prices = new double[myCoupons.size()];
            boolean[] usePrices = new boolean[myCoupons.size()];
            for (int i = 0; i < myCoupons.size(); i++) {
                QiOilMyCoupon coupon = myCoupons.get(i);
                //不使用优惠券的实付金额
                double minPrice = Double.parseDouble(mRuiYuanRCMoney.getDiscountMoney());
                double couponPrice;
                // Types 1 and 3 count only when the price reaches fullMoney; otherwise usePrices
                // stays false and prices[i] is left at discountMoney.
                if (coupon.getCouponType() == 1 || coupon.getCouponType() == 3) {//满减券,打折券
                    if (Double.parseDouble(mRuiYuanRCMoney.getPrice()) >= Double.parseDouble(coupon.getFullMoney())) {
                        //打折
                        if (coupon.getCouponType() == 3) {
                            //打折后的金额
                            couponPrice = new BigDecimal(mRuiYuanRCMoney.getPrice()).multiply(BigDecimal.valueOf(coupon.getDiscount())).doubleValue();
                            // A type 3 coupon that may be combined with the discount also
                            // subtracts puhui from the discounted price; for example, 270 minus a
                            // puhui of 5 gives 265.
                            if (coupon.getIsUseDiscount() == 1) {//是否可以与折扣同享
                                //普惠优惠金额
                                double puhuiPrice = mRuiYuanRCMoney.getPuhui();
                                couponPrice = BigDecimal.valueOf(couponPrice).subtract(BigDecimal.valueOf(puhuiPrice)).doubleValue();
                            }
                        } else {//满减券
                            if (coupon.getIsUseDiscount() == 1) {//是否可以与折扣同享
                                //折扣后金额 - 优惠券金额
                                couponPrice = new BigDecimal(mRuiYuanRCMoney.getDiscountMoney()).subtract(new BigDecimal(coupon.getCouponMoney())).doubleValue();
                            } else {
                                //不折扣后金额 - 优惠券金额
                                couponPrice = new BigDecimal(mRuiYuanRCMoney.getPrice()).subtract(new BigDecimal(coupon.getCouponMoney())).doubleValue();
                            }
                        }
                        if (couponPrice < minPrice) {
                            usePrices[i] = true;
                            minPrice = couponPrice;
                        }
                    }
                } else if (coupon.getCouponType() == 2) {//抵扣券
                    //把抵扣券也算在内,和不使用优惠券的实付金额做对比
                    couponPrice = new BigDecimal(mRuiYuanRCMoney.getPrice()).subtract(new BigDecimal(coupon.getCouponMoney())).doubleValue();
                    if (couponPrice < minPrice) {
                        usePrices[i] = true;
                        minPrice = couponPrice;
                    }
                }
                // prices[i] holds the coupon's price when usable, or discountMoney when not, and
                // the second pass reads only the entries flagged in usePrices.
                prices[i] = minPrice;
            }

            Logger.e("payPrice-=", Arrays.toString(prices));
            Logger.e("usePrice-=", Arrays.toString(usePrices));
            //选出实付金额最低的可用优惠券
            double lowerPrice = 1000000;
            int minIndex = -1;
            for (int j = 0; j < prices.length; j++) {
                if (prices[j] < lowerPrice && usePrices[j]) {
                    lowerPrice = prices[j];
                    minIndex = j;
                }
            }
            Logger.e("minIndex-=", minIndex + "");
            if (minIndex != -1) {
                // The chosen coupon is applied, and its saving is labelled the same way as in the
                // picker: couponMoney, or price minus price times discount for type 3.
                mQiOilMyCoupon = myCoupons.get(minIndex);
                String couponMoney = mQiOilMyCoupon.getCouponMoney();
                if (mQiOilMyCoupon.getCouponType() == 3) {
                    //打折后的金额
                    double d = new BigDecimal(mRuiYuanRCMoney.getPrice()).multiply(BigDecimal.valueOf(mQiOilMyCoupon.getDiscount())).doubleValue();
                    couponMoney = new BigDecimal(mRuiYuanRCMoney.getPrice()).subtract(BigDecimal.valueOf(d)).toString();
                }
                //优惠券金额
                viewBinding.tvZkCoupon.setText(String.format("¥%s", couponMoney));
                // Starts from the label value computed above; the isUseDiscount branch recomputes
                // the same price minus discountMoney.
                double payPrice2 = payPrice;
                if (mQiOilMyCoupon.getIsUseDiscount() == 1) {//是否可以与折扣同享
                    if (mRuiYuanRCMoney != null) {
                        payPrice2 = new BigDecimal(mRuiYuanRCMoney.getPrice()).subtract(new BigDecimal(mRuiYuanRCMoney.getDiscountMoney())).doubleValue();
                    }
                }
                //实付金额
                viewBinding.tvZkPrice.setText(String.format("¥%s", payPrice2));
            } else {
                // No coupon beats the no-coupon price, so none is applied and the coupon label
                // shows 0.
                mQiOilMyCoupon = null;
                //优惠券金额
                viewBinding.tvZkCoupon.setText(String.format("¥%s", "0"));
            }
        }
        // Re-checks the applied coupon against the new price. This matters when myCoupons is empty
        // and a coupon applied earlier is still set; a coupon picked above has already passed the
        // same threshold.
        if (mQiOilMyCoupon != null) {
            if (mQiOilMyCoupon.getCouponType() == 1 || mQiOilMyCoupon.getCouponType() == 3) {//满减券,打折券
                if (Double.parseDouble(mRuiYuanRCMoney.getPrice()) < Double.parseDouble(mQiOilMyCoupon.getFullMoney())) {
                    mQiOilMyCoupon = null;
                    //优惠券金额
                    viewBinding.tvZkCoupon.setText(String.format("¥%s", "0"));
                }
            }
        }
        // When a coupon stays applied, the pay label is replaced by 0, or by price minus
        // discountMoney when isUseDiscount is 1.
        if (mQiOilMyCoupon != null) {
            double payPrice2 = 0;
            if (mQiOilMyCoupon.getIsUseDiscount() == 1) {//是否可以与折扣同享
                payPrice2 = new BigDecimal(mRuiYuanRCMoney.getPrice()).subtract(new BigDecimal(mRuiYuanRCMoney.getDiscountMoney())).doubleValue();
            }
            //实付金额
            viewBinding.tvZkPrice.setText(String.format("¥%s", payPrice2));
        }
    }

    /**
     * 查询已合作睿源省份列表
     */
    private void getAllProvinceRecommendCompany(String provinceName) {
        // An empty name, for example from a geocode that returned no province, skips the request
        // entirely.
        if (TextUtils.isEmpty(provinceName)) {
            return;
        }
        QiOilApi.getInstance().getAllProvinceRecommendCompany(new BaseHttpObserver<BaseListResponse<List<String>>>() {
            @Override
            protected void onSuccess(BaseListResponse<List<String>> result) {
                // The served provinces arrive as plain names and are compared with equals, so the
                // geocoded name must match the server's spelling exactly.
                List<String> stringList = result.result.list;
                Logger.d(TAG, "询合作省份列表：" + result.toString());
                for (int i = 0; i < stringList.size(); i++) {
                    if (stringList.get(i).equals(provinceName)) {
                        // The record built on a match carries only the province name, which is all
                        // that queryCompanyIsDefault needs.
                        ProvinceRecommendCompany provinceRecommendCompany = new ProvinceRecommendCompany();
                        provinceRecommendCompany.setProvinceName(stringList.get(i));
                        mProvinceRecommendCompany = provinceRecommendCompany;
                        break;
                    }
                }
                Logger.d(TAG, "是否有合作省份：" + (mProvinceRecommendCompany != null));
                // A province already set earlier, for example from the intent, also reaches the
                // company query here even when the located name is not in the list.
                if (mProvinceRecommendCompany != null) {
                    //查询某省是否有默认睿源公司
                    queryCompanyIsDefault(mProvinceRecommendCompany.getProvinceName());
                }
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {
            }
        });
    }

    /**
     * 查询某省是否有默认睿源公司
     */
    private void queryCompanyIsDefault(String provinceName) {
        // Without a province name, neither the company nor the amount list is requested.
        if (TextUtils.isEmpty(provinceName)) {
            return;
        }
        RuiYuanApi.getInstance().queryCompanyIsDefault(provinceName, new BaseHttpObserver<BaseDataResponse<RuiYuanRecommendCompany>>() {
            @Override
            protected void onSuccess(BaseDataResponse<RuiYuanRecommendCompany> result) {
                // A response without a company ends the chain, so no amounts or coupons are loaded
                // for this province.
                RuiYuanRecommendCompany recommendCompany = result.data;
                if (recommendCompany == null) {
                    return;
                }
                if (result.code == 200) {
                    //获取充值信息
                    RuiYuanApi.getInstance().companyMoneyList(recommendCompany.getRecommendCompanyId(), mProvinceName, mRegionCityName, mRegionAreaName, new BaseHttpObserver<BaseDataResponse<List<RuiYuanRCMoney>>>() {
                        @Override
                        protected void onSuccess(BaseDataResponse<List<RuiYuanRCMoney>> result) {
                            List<RuiYuanRCMoney> data = result.data;
                            // The shared list is emptied before filtering, so entries from a
                            // previous region do not remain in it.
                            ruiYuanRCMoneyList.clear();
                            if (data != null) {
                                for (RuiYuanRCMoney money : data) {
                                    if (money.isShow()) {
                                        ruiYuanRCMoneyList.add(money);
                                    }
                                }
                                // The tiles and the chosen index come from the shown entries only,
                                // the same list getMyCouponList picks from.
                                data = ruiYuanRCMoneyList;
                            }
                            // A null list or a non-200 code shows the server's message instead of
                            // touching the grid or the selection.
                            if (data != null && result.code == 200) {
                                if (data.size() > 0) {
                                    // Falls back to the first tile and then looks for the first
                                    // entry whose price parses to 300; for example, prices "100",
                                    // "200", "300", "500" select index 2.
                                    mRuiYuanRCMoneyIndex = 0;//默认选中300元
                                    for (int i = 0; i < data.size(); i++) {
                                        if (300 == Double.parseDouble(data.get(i).getPrice())) {
                                            mRuiYuanRCMoneyIndex = i;
                                            break;
                                        }
                                    }
                                    // The selected flag is set on the list entry before
                                    // setNewData, so the grid draws the default tile as selected.
                                    mRuiYuanRCMoney = data.get(mRuiYuanRCMoneyIndex);
                                    data.get(mRuiYuanRCMoneyIndex).setSelected(true);
                                    oilBuyElectronicCouponAdapter.setNewData(data);
                                    viewBinding.tvBuyPrice.setText(String.format("¥%s", mRuiYuanRCMoney.getPrice()));
                                    double payPrice = new BigDecimal(mRuiYuanRCMoney.getPrice()).subtract(new BigDecimal(mRuiYuanRCMoney.getDiscountMoney())).doubleValue();
                                    viewBinding.tvZkPrice.setText(String.format("¥%s", payPrice));
                                } else {
                                    // An empty list clears the grid, the selected amount, the
                                    // applied coupon and all three price labels to 0.
                                    oilBuyElectronicCouponAdapter.setNewData(data);
                                    mRuiYuanRCMoney = null;
                                    viewBinding.tvBuyPrice.setText(String.format("¥%s", "0"));
                                    viewBinding.tvZkPrice.setText(String.format("¥%s", "0"));
                                    viewBinding.tvZkCoupon.setText(String.format("¥%s", "0"));
                                    mQiOilMyCoupon = null;
                                }
                                //获取某省的所有会员优惠券
                                getMyCouponList();
                            } else {
                                ToastUtils.show(result.msg);
                            }
                        }

                        @Override
                        protected void onError(ExceptionHandle.ResponseThrowable e) {
                        }
                    });
                }
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {
            }
        });
    }

    /**
     * 获取检索某省的所有会员优惠券
     */
    private void getMyCouponList() {
        // Fetches the member coupons for the current province. A non-200 code leaves the previous
        // coupons and selection untouched, and an empty list changes no labels or selection. Once
        // a web coupon id has been stored, every later call matches by id and skips the
        // cheapest-coupon choice.
        QiOilApi.getInstance().getMyCouponList(mProvinceName, new BaseHttpObserver<BaseListResponse<List<QiOilMyCoupon>>>() {
            @Override
            protected void onSuccess(BaseListResponse<List<QiOilMyCoupon>> result) {
                if (result.code != 200) {
                    return;
                }
                myCoupons = result.result.list;
                if (myCoupons.size() > 0) {
                    if (mWebViewSelectQiOilMyCouponId.length() > 0) {
                        for (int i = 0; i < myCoupons.size(); i++) {
                            // Matching is by exact id; if no coupon matches, whatever coupon was
                            // applied before stays applied.
                            if (myCoupons.get(i).getId().equals(mWebViewSelectQiOilMyCouponId)) {
                                mQiOilMyCoupon = myCoupons.get(i);
                                break;
                            }
                        }
                        if (mRuiYuanRCMoney != null) {
                            if (mQiOilMyCoupon != null) {
                                boolean isUseOld = false;
                                // A matched type 1 or type 3 coupon whose fullMoney is above the
                                // selected price triggers a change of the selected amount below.
                                if (mQiOilMyCoupon.getCouponType() == 1 || mQiOilMyCoupon.getCouponType() == 3) {//满减券,打折券
                                    if (Double.parseDouble(mRuiYuanRCMoney.getPrice()) < Double.parseDouble(mQiOilMyCoupon.getFullMoney())) {
                                        isUseOld = true;
                                    }
                                }
                                //当前金额不满足优惠券使用条件时，改选满足条件的最大金额
                                if (isUseOld) {
                                    // The current tile is deselected first, then the shown list is
                                    // walked from its last entry back to its first, and the first
                                    // entry reached whose price reaches fullMoney becomes the
                                    // selected amount.
                                    mRuiYuanRCMoney.setSelected(false);
                                    oilBuyElectronicCouponAdapter.setData(mRuiYuanRCMoneyIndex, mRuiYuanRCMoney);
                                    for (int i = ruiYuanRCMoneyList.size() - 1; i >= 0; i--) {
                                        RuiYuanRCMoney money = ruiYuanRCMoneyList.get(i);
                                        if (Double.parseDouble(money.getPrice()) >= Double.parseDouble(mQiOilMyCoupon.getFullMoney())) {
                                            mRuiYuanRCMoneyIndex = i;
                                            mRuiYuanRCMoney = money;
                                            mRuiYuanRCMoney.setSelected(true);
                                            oilBuyElectronicCouponAdapter.setData(mRuiYuanRCMoneyIndex, mRuiYuanRCMoney);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Without a selected amount nothing can be scored, so the applied coupon
                        // is left as it was.
                        if (mRuiYuanRCMoney != null) {
                            //获取优惠券支付金额
                            double[] prices = new double[myCoupons.size()];
                            boolean[] usePrices = new boolean[myCoupons.size()];
                            for (int i = 0; i < myCoupons.size(); i++) {
                                QiOilMyCoupon coupon = myCoupons.get(i);
                                //不使用优惠券的实付金额
                                double minPrice = Double.parseDouble(mRuiYuanRCMoney.getDiscountMoney());
                                double couponPrice;
                                if (coupon.getCouponType() == 1 || coupon.getCouponType() == 3) {//满减券,打折券
                                    if (Double.parseDouble(mRuiYuanRCMoney.getPrice()) >= Double.parseDouble(coupon.getFullMoney())) {
                                        if (coupon.getCouponType() == 3) {
                                            couponPrice = new BigDecimal(mRuiYuanRCMoney.getPrice()).multiply(BigDecimal.valueOf(coupon.getDiscount())).doubleValue();
                                            if (coupon.getIsUseDiscount() == 1) {//是否可以与折扣同享
                                                //普惠优惠金额
                                                double puhuiPrice = mRuiYuanRCMoney.getPuhui();
                                                couponPrice = BigDecimal.valueOf(couponPrice).subtract(BigDecimal.valueOf(puhuiPrice)).doubleValue();
                                            }
                                        } else {//满减券
                                            if (coupon.getIsUseDiscount() == 1) {//是否可以与折扣同享
                                                //折扣后金额 - 优惠券金额
                                                couponPrice = new BigDecimal(mRuiYuanRCMoney.getDiscountMoney()).subtract(new BigDecimal(coupon.getCouponMoney())).doubleValue();
                                            } else {
                                                //不折扣后金额 - 优惠券金额
                                                couponPrice = new BigDecimal(mRuiYuanRCMoney.getPrice()).subtract(new BigDecimal(coupon.getCouponMoney())).doubleValue();
                                            }
                                        }
                                        if (couponPrice < minPrice) {
                                            usePrices[i] = true;
                                            minPrice = couponPrice;
                                        }
                                    }
                                } else if (coupon.getCouponType() == 2) {//抵扣券
                                    couponPrice = new BigDecimal(mRuiYuanRCMoney.getPrice()).subtract(new BigDecimal(coupon.getCouponMoney())).doubleValue();
                                    if (couponPrice < minPrice) {
                                        usePrices[i] = true;
                                        minPrice = couponPrice;
                                    }
                                }

                                prices[i] = minPrice;
                            }

                            Logger.e("payPrice-=", Arrays.toString(prices));
                            Logger.e("usePrice-=", Arrays.toString(usePrices));
                            //选出实付金额最低的可用优惠券
                            double lowerPrice = 100000000;
                            int minIndex = -1;
                            for (int j = 0; j < prices.length; j++) {
                                if (prices[j] < lowerPrice && usePrices[j]) {
                                    lowerPrice = prices[j];
                                    minIndex = j;
                                }
                            }
                            Logger.e("minIndex-=", minIndex + "");
                            if (minIndex != -1) {
                                mQiOilMyCoupon = myCoupons.get(minIndex);
                            } else {
                                mQiOilMyCoupon = null;
                                //优惠券金额
                                viewBinding.tvZkCoupon.setText(String.format("¥%s", "0"));
                            }
                        }
                    }

                    // Labels are written only when both a coupon and an amount are set; the coupon
                    // label uses couponMoney, or for type 3 price minus price times discount, and
                    // the pay label follows the isUseDiscount rule used elsewhere.
                    if (mQiOilMyCoupon != null && mRuiYuanRCMoney != null) {
                        String couponMoney = mQiOilMyCoupon.getCouponMoney();
                        if (mQiOilMyCoupon.getCouponType() == 3) {
                            //打折后的金额
                            double d = new BigDecimal(mRuiYuanRCMoney.getPrice()).multiply(BigDecimal.valueOf(mQiOilMyCoupon.getDiscount())).doubleValue();
                            couponMoney = new BigDecimal(mRuiYuanRCMoney.getPrice()).subtract(BigDecimal.valueOf(d)).toString();
                        }
                        //优惠券金额
                        viewBinding.tvZkCoupon.setText(String.format("¥%s", couponMoney));
                        double payPrice = 0;
                        if (mQiOilMyCoupon.getIsUseDiscount() == 1) {//是否可以与折扣同享
                            if (mRuiYuanRCMoney != null) {
                                payPrice = new BigDecimal(mRuiYuanRCMoney.getPrice()).subtract(new BigDecimal(mRuiYuanRCMoney.getDiscountMoney())).doubleValue();
                            }
                        }
                        //实付金额
                        viewBinding.tvZkPrice.setText(String.format("¥%s", payPrice));
                    }
                }
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {
            }
        });
    }

    /**
     * 去支付
     */
    private void goPay() {
        // getPayPrice already raises a result at or below zero to 0.01, and returns 0 for a null
        // amount, which this check also raises to 0.01.
        double price = getPayPrice(mRuiYuanRCMoney, mQiOilMyCoupon);
        if (price <= 0) {
            price = 0.01;
        }
        // The popup shows the computed price and reports the chosen pay way with its wayId; a
        // payWay of -1 creates no order.
        new PopupPayWay(mContext, price, (payWay, wayId) -> {
            Logger.d("去支付", "payWay:" + payWay);
            if (payWay != -1) {
                // The pay button is disabled and a loading dialog shown while the order is
                // created, and both are restored in success and in error, so the button cannot
                // start a second order meanwhile.
                viewBinding.stvPay.setEnabled(false);
                loadingDialog.setMessage(mContext.getResources().getString(R.string.create_order_ing));
                loadingDialog.show();
                // The order carries the selected amount's id and the applied coupon's id, or an
                // empty string when no coupon is applied.
                QiOilApi.getInstance().createOilBuyElectronicCouponsOrder(mRuiYuanRCMoney.getId(), mQiOilMyCoupon != null ? mQiOilMyCoupon.getId() : "", new BaseObserver<BaseResultResponse<OilBuyElectronicCouponsPlace>>() {
                    @Override
                    public void onSuccess(BaseResultResponse<OilBuyElectronicCouponsPlace> result) {
                        loadingDialog.dismiss();
                        viewBinding.stvPay.setEnabled(true);
                        OilBuyElectronicCouponsPlace infoBean = result.result;
                        // A response without an order body shows a failure dialog and stops before
                        // any payment is started.
                        if (infoBean == null) {
                            new AlertIOSDialog(mContext).builder()
                                    .setMsg(mContext.getResources().getString(R.string.create_order_fail))
                                    .setNegative("知道了")
                                    .show();
                            return;
                        }
                        String orderNumber = infoBean.getOrderNumber();
                        // The order number and the pay-way choice go on to the payment request.
                        aliPay(payWay, wayId, orderNumber);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        loadingDialog.dismiss();
                        viewBinding.stvPay.setEnabled(true);
                    }
                });
            }
        }).showPopupWindow();
    }

    //支付
    private void aliPay(int payWay, String wayId, String orderNumber) {
        // Requests payment data for the order using the chosen wayId; the fixed "5" is sent as
        // given. payWay 1 with a non-empty payUrl goes to AliPayTools, and payWay 2 with a form
        // goes to WechatPay, the form serialized to JSON by GsonUtils. Any other combination
        // starts no payment.
        NoLoginApi.getInstance().pay(wayId, orderNumber, "5", new ProgressObserver<BaseResultResponse<OrderPayResult>>() {
            @Override
            public void onSuccess(BaseResultResponse<OrderPayResult> payResultBean) {
                OrderPayResult payBean = payResultBean.result;
                // An empty pay result is reported as a failed payment with a short toast.
                if (payBean == null) {
                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                String payUrl = payBean.getPayUrl();
                OrderPayForm form = payBean.getForm();
                if (payWay == 1 && !TextUtils.isEmpty(payUrl)) {
                    AliPayTools.aliPay(OilBuyElectronicCouponsActivity.this, payUrl, new OnAliPayResultCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            showPaySuccessDialog();
                        }

                        @Override
                        public void onError(String error) {
                            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (payWay == 2 && form != null) {
                    // The WechatPay callback separates an error, shown with its code, from a user
                    // cancel, shown as its own toast.
                    WechatPay.getInstance().doPay(GsonUtils.toJson(form), new WechatPay.WechatPayResultCallBack() {
                        @Override
                        public void onSuccess() {
                            showPaySuccessDialog();
                        }

                        @Override
                        public void onError(int error_code) {
                            Toast.makeText(mContext, "支付失败:" + error_code, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(mContext, "取消支付", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
            }
        });
    }

    private void showPaySuccessDialog() {
        // Shown after either channel reports success; isGo true opens the coupon web page through
        // the same click handler as its row, and the screen finishes in both cases.
        new OilBuyElectronicCouponsSuccessDialog(mContext, new OilBuyElectronicCouponsSuccessDialog.AgreeListener() {
            @Override
            public void callBack(boolean isGo) {
                if (isGo) {
                    viewBinding.llMdjyq.performClick();
                }
                finish();
            }
        }).showPopupWindow();
    }

    /**
     * Computes the price to charge for an amount and an optional coupon. The base is
     * discountMoney. Types 1 and 3 change it only when price reaches fullMoney; type 2 always
     * gives price minus couponMoney; other types keep the base. Worked case: price 300, type 3,
     * discount 0.9, isUseDiscount 1, puhui 5 gives 300 × 0.9 = 270, then 270 − 5 = 265.
     */
    private double getPayPrice(RuiYuanRCMoney rcMoney, QiOilMyCoupon coupon) {
        if (rcMoney == null) {
            // With no amount the result is 0, which goPay then raises to 0.01.
            return 0;
        }
        //不使用优惠券的实付金额
        double price = Double.parseDouble(rcMoney.getDiscountMoney());
        if (coupon != null) {
            if (coupon.getCouponType() == 1 || coupon.getCouponType() == 3) {//满减券,打折券
                if (Double.parseDouble(rcMoney.getPrice()) >= Double.parseDouble(coupon.getFullMoney())) {
                    if (coupon.getCouponType() == 3) {
                        price = new BigDecimal(rcMoney.getPrice()).multiply(BigDecimal.valueOf(coupon.getDiscount())).doubleValue();
                        if (coupon.getIsUseDiscount() == 1) {//是否可以与折扣同享
                            //普惠优惠金额
                            double puhuiPrice = rcMoney.getPuhui();
                            price = BigDecimal.valueOf(price).subtract(BigDecimal.valueOf(puhuiPrice)).doubleValue();
                        }
                    } else {//满减券
                        // A type 1 coupon that may be combined with the discount is subtracted
                        // from discountMoney; otherwise it is subtracted from the full price. For
                        // example, 290 − 15 = 275 against 300 − 15 = 285.
                        if (coupon.getIsUseDiscount() == 1) {//是否可以与折扣同享
                            //折扣后金额 - 优惠券金额
                            price = new BigDecimal(rcMoney.getDiscountMoney()).subtract(new BigDecimal(coupon.getCouponMoney())).doubleValue();
                        } else {
                            //不折扣后金额 - 优惠券金额
                            price = new BigDecimal(rcMoney.getPrice()).subtract(new BigDecimal(coupon.getCouponMoney())).doubleValue();
                        }
                    }
                }
            } else if (coupon.getCouponType() == 2) {//抵扣券
                price = new BigDecimal(rcMoney.getPrice()).subtract(new BigDecimal(coupon.getCouponMoney())).doubleValue();
            }
        }
        // A result at or below zero, for example a coupon worth more than the price, is raised to
        // 0.01 so the charge stays positive.
        if (price <= 0) {
            price = 0.01;
        }
        Logger.e("支付金额：", "=" + price);
        return price;
    }
}
