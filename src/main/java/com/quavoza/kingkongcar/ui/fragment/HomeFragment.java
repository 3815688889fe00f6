/*
 * Drives the app's home tab. It is a lazily shown fragment that fills a menu grid, two image
 * banners, a special-service grid, a short headline list, the first saved car's card and a city
 * weather strip. initView wires the views, builds the menu from a bundled JSON file and cached
 * user choices, and then either asks for location and storage consent or starts a one-shot
 * location fix. onFragmentFirstVisible then issues the network loads. The location fix goes
 * through reverse geocoding into the city label, the weather request and the province lookup, and
 * the resulting flag and address are later handed to menu screens. EventBus messages from other
 * screens refresh the car position, banners, menu, headline likes and the offline notice, and
 * scrolling fades between two top bars and restyles the status bar.
 */
package com.quavoza.kingkongcar.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.AppConstant;
import com.quavoza.base.AppGlobal;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.event.MasterEvent;
import com.quavoza.base.fragment.LazyFragment;
import com.quavoza.base.preference.BasicDataPreferenceUtil;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.base.utils.ActivityManager;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.StatusBarUtil;
import com.quavoza.base.utils.Utils;
import com.quavoza.base.utils.permission.PermissionUtils;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.common.widget.MyDividerItemDecoration;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;
import com.quavoza.kingkongcar.WebViewX5Activity;
import com.quavoza.kingkongcar.api.FindHeadLineApi;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.api.QiOilApi;
import com.quavoza.kingkongcar.api.VersionApi;
import com.quavoza.kingkongcar.application.QuavoZaApplication;
import com.quavoza.kingkongcar.bean.AppVersionInfo;
import com.quavoza.kingkongcar.bean.BannerData;
import com.quavoza.kingkongcar.bean.BannerType;
import com.quavoza.kingkongcar.bean.CarTreasureBindDevice;
import com.quavoza.kingkongcar.bean.CarTreasureDeviceInfo;
import com.quavoza.kingkongcar.bean.FinancialProductType;
import com.quavoza.kingkongcar.bean.HeadLineNews;
import com.quavoza.kingkongcar.bean.JDWeather;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.bean.ProvinceRecommendCompany;
import com.quavoza.kingkongcar.bean.SpecialService;
import com.quavoza.kingkongcar.bean.post.EventUpDateNew;
import com.quavoza.kingkongcar.bean.post.MasterEventChangeDevice;
import com.quavoza.kingkongcar.ui.activity.find.FindActivity;
import com.quavoza.kingkongcar.ui.activity.find.HeadLineNewsAdapter;
import com.quavoza.kingkongcar.ui.activity.find.NewsWebViewActivity;
import com.quavoza.kingkongcar.ui.activity.home.CZBPetrolStationActivity;
import com.quavoza.kingkongcar.ui.activity.home.MyCar4sShopActivity;
import com.quavoza.kingkongcar.ui.activity.home.MyCar4sShopRenewalActivity;
import com.quavoza.kingkongcar.ui.activity.home.MyCarInsuranceCousultActivity;
import com.quavoza.kingkongcar.ui.activity.home.MyCarMapActivity;
import com.quavoza.kingkongcar.ui.activity.home.MyCarRecommend4sShopsActivity;
import com.quavoza.kingkongcar.ui.activity.home.MyCarViolationActivity;
import com.quavoza.kingkongcar.ui.activity.home.OilBuyElectronicCouponsActivity;
import com.quavoza.kingkongcar.ui.activity.home.OilCardPayActivity;
import com.quavoza.kingkongcar.ui.activity.home.PoiAroundSearchActivity;
import com.quavoza.kingkongcar.ui.activity.home.adapter.SpecicalServiceAdapter;
import com.quavoza.kingkongcar.ui.activity.home.move_car.HomeActivity;
import com.quavoza.kingkongcar.ui.activity.my.AddCarActivity;
import com.quavoza.kingkongcar.ui.activity.my.MyGoldSingActivity;
import com.quavoza.kingkongcar.utils.AppUtil;
import com.quavoza.kingkongcar.utils.banner.ImageNetAdapter;
import com.quavoza.kingkongcar.widget.AppAgreeDialog1;
import com.quavoza.kingkongcar.widget.AppAgreeDialog3;
import com.quavoza.kingkongcar.widget.PopupSwitchoverMyCar;
import com.quavoza.kingkongcar.widget.main_menu.adapter.IndexDataAdapter;
import com.quavoza.kingkongcar.widget.main_menu.entity.MenuEntity;
import com.quavoza.kingkongcar.widget.main_menu.ui.MenuManageActivity;
import com.quavoza.kingkongcar.widget.main_menu.widget.MyGridViewNoLine;
import com.quavoza.module_new_energy.activity.ChargingStationsActivity;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;
import com.quavoza.network.utils.NetworkUtil;
import com.quavoza.network.widget.LoadingDialog;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeFragment extends LazyFragment implements AppConstant, View.OnClickListener, IComponentCallback,
        AMapLocationListener, AdapterView.OnItemClickListener, NestedScrollView.OnScrollChangeListener {
    private static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Request code for the system location settings screen; onActivityResult matches on it to
     * retry locating once the user comes back.
     */
    private final static int REQUEST_CODE_OPEN_LOCATION = 1;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Name of the bundled menu definition that AppUtil.getJson reads in initMenu; its entries with
     * isShow() true become the full menu catalogue.
     */
    private static final String fileName = "main_menu_list";
    /**
     * Static, so it is shared by every instance; initView assigns it before initMenu runs, because
     * initMenu and refreshMenu read and write the cached menu lists ("menu_All", "menu_Users_10")
     * through it.
     */
    private static QuavoZaApplication appContext;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Minute-precision formatter built once per instance; the expiry check in updateMyCarList uses
     * its own seconds-precision formatter instead.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private TextView tvNotNetwork;
    private View llAddCar;
    /**
     * True once the network has been seen as available. initView seeds it from the current state,
     * so the NET_CHANGE handler triggers refreshVersion only when the fragment started offline and
     * the network later arrived.
     */
    private boolean isFirstHasNetworkAvailable;
    private RelativeLayout llMyCarInfo;
    private String mParam1;
    private String mParam2;
    private TextView tvUserLocation;
    private ImageView ivCurrentWeather;
    private TextView tvCurrentTemp;
    private TextView tvCurrentWeather;
    private TextView tvLocalWeather;
    private TextView tvUserLocation1;
    private ImageView ivCurrentWeather1;
    private TextView tvCurrentTemp1;
    private TextView tvCurrentWeather1;
    private TextView tvLocalWeather1;
    private RelativeLayout rlTopNormal;
    private RelativeLayout rlTopChange;
    private ImageView ivSing;

    private LatLng mCurrentLatLng;

    private String mCityName;
    private String mProvinceName;
    private String mCityCode;
    /**
     * Static field written by newInstance, so it holds the listener from the most recent
     * newInstance call, whichever instance made it.
     */
    private static ViewPageSetCurrentListener viewPageSetCurrentListener;
    /**
     * Both banner lists double as "already loaded" markers: onFragmentResume re-requests a banner
     * only while its list is empty, and an empty server reply leaves the list empty, so the
     * request repeats on each resume.
     */
    private List<BannerData> topBanners = new ArrayList<>();
    private List<BannerData> centerBanners = new ArrayList<>();


    /**
     * Set to true by getAllProvinceRecommendCompany when the located province is in the server's
     * list; nothing in this class sets it back to false. The Refueling and "all" menu entries read
     * it.
     */
    private Boolean mHasProvinceRecommendCompany = false;
    private LinearLayout llEspecialService;
    private LinearLayout llHeadLine;
    private RecyclerView recyclerViewSpecialService;
    private RecyclerView recyclerView;
    HeadLineNewsAdapter headLineNewsAdapter = new HeadLineNewsAdapter();
    SpecicalServiceAdapter specicalServiceAdapter = new SpecicalServiceAdapter();
    private LoadingDialog loadingDialog;
    private LinearLayout llBottomAddress;

    /**
     * The two strings travel in the argument bundle and are restored in onCreate. The listener
     * cannot go in a Bundle, so it is put in the static field instead and is not restored if the
     * system recreates the fragment.
     */
    public static HomeFragment newInstance(String param1, String param2, ViewPageSetCurrentListener viewPageSetCurrentListener1) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        viewPageSetCurrentListener = viewPageSetCurrentListener1;
        return fragment;
    }

    /**
     * onCreate runs before initView, so the loading dialog exists before refreshVersion or
     * getSpecialService can touch it. The EventBus registration here is paired with the unregister
     * in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        loadingDialog = new LoadingDialog(mContext);
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread, so every branch may update views directly. Each branch picks its
     * action by comparing event.result with a fixed string. The cast branches assume the sender
     * put the matching type into event.reson, and a different type there throws
     * ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterEvent(MasterEvent event) {
        Logger.d(TAG, "onMasterEvent()");
        // Another screen changed the selected device. Its payload goes straight to the location
        // lookup and skips the device-list request that updateMyCarList makes.
        if ("com.quavoza.kingkongcar.Home_UPDATE_Car_location_info".equals(event.result)) {
            MasterEventChangeDevice masterEventChangeDevice = (MasterEventChangeDevice) event.reson;
            getTimelyMonitorByDeviceNumber(masterEventChangeDevice);
        } else if ("getTopBanner".equals(event.result)) {
            getTopBanner();
        } else if ("com.quavoza.kingkongcar.FIND_UPDATE_NEW".equals(event.result)) {
            EventUpDateNew eventUpDateNew = (EventUpDateNew) event.reson;
            int position = eventUpDateNew.position;
            // The position comes from the news detail screen opened by the headline click handler.
            // It is checked against the current adapter size because the list may have been
            // reloaded with fewer items since then. Only the like count is replaced, and setData
            // redraws that one row.
            if (headLineNewsAdapter != null && position >= 0 && position < headLineNewsAdapter.getData().size()) {
                HeadLineNews dataBean = headLineNewsAdapter.getItem(position);
                if (dataBean != null) {
                    dataBean.setThumbsupNumber(eventUpDateNew.thumbsupNumber);
                    headLineNewsAdapter.setData(position, dataBean);
                }
            }
        } else if ("com.quavoza.kingkongcar.NET_CHANGE".equals(event.result)) {
            boolean networkAvailable = NetworkUtil.isNetworkAvailable(ActivityManager.getInstance().getTopActivity().getApplicationContext());
            tvNotNetwork.setVisibility(networkAvailable ? View.GONE : View.VISIBLE);
            // Fires refreshVersion only on the first offline-to-online change. Later changes only
            // toggle the offline notice.
            if (!isFirstHasNetworkAvailable) {
                isFirstHasNetworkAvailable = true;
                refreshVersion(true);
            }
        } else if ("com.quavoza.kingkongcar.NET_NOT".equals(event.result)) {
            tvNotNetwork.setVisibility(View.VISIBLE);
        } else if ("com.quavoza.kingkongcar.HOME_UPDATE_MENU".equals(event.result)) {
            refreshMenu();
        } else if ("refresh_home_fragment_data".equals(event.result)) {
            // Broadcasts a request to re-save the car list and then reloads everything through
            // refreshVersion, whose success path re-runs onFragmentFirstVisible.
            mContext.sendBroadcast(new Intent("com.quavoza.kingkongcar.save_my_car_list"));
            refreshVersion(true);
        }
    }

    private ImageView ivCarLogo;
    private ImageView ivHasMoreCar;
    private TextView tvMyCarAddress;
    private TextView tvMyCarName;
    private ImageView stvFindCar;
    private LinearLayout rlFindCar;
    /**
     * Parsed from the "sp_key_my_car_list" preference in updateMyCarList. Index 0 is treated as
     * the selected car by the car card, verifyMyCar and several menu entries.
     */
    private List<MyCarList> myCarLists = new ArrayList<>();

    private MyGridViewNoLine gridView;
    private IndexDataAdapter adapter;
    private NestedScrollView nestedScrollView;
    private SuperTextView stvGoAddOil;
    private Banner bannerTop;
    private Banner bannerCenter;

    /**
     * indexDataAll holds every menu entry whose isShow() is true. indexDataList is what the grid
     * shows: the user's cached choice plus a trailing "all" cell, so grid positions map one-to-one
     * onto indexDataList in onItemClick.
     */
    private List<MenuEntity> indexDataAll = new ArrayList<>();
    private List<MenuEntity> indexDataList = new ArrayList<>();
    private RegeocodeAddress mRegeocodeAddress;
    private ProvinceRecommendCompany mProvinceRecommendCompany;
    private AMapLocationClient mlocationClient;
    /**
     * Set by onScrollChange when the header is fully faded in (alpha ≥ 1). onFragmentResume then
     * keeps the opaque status bar instead of resetting it to the transparent style.
     */
    private boolean hasMoveYChangedStatusBar = false;

    /**
     * Called with the inflated layout before the fragment is first visible. It binds every view,
     * loads the menu, configures banners and lists, records the network state and then chooses a
     * location path: start locating if permission is there, otherwise show consent dialogs or the
     * bottom address prompt depending on stored preferences.
     */
    @Override
    protected void initView(View view) {
        nestedScrollView = view.findViewById(R.id.scroll_view);
        nestedScrollView.setOnScrollChangeListener(this);

        tvNotNetwork = view.findViewById(R.id.tv_not_network);
        tvUserLocation = (TextView) view.findViewById(R.id.tv_user_address);
        tvUserLocation1 = (TextView) view.findViewById(R.id.tv_user_address_1);
        tvUserLocation.setOnClickListener(this);
        tvUserLocation1.setOnClickListener(this);
        ivCurrentWeather = (ImageView) view.findViewById(R.id.iv_weather);
        tvCurrentTemp = (TextView) view.findViewById(R.id.tv_current_temperature);
        tvCurrentWeather = (TextView) view.findViewById(R.id.tv_current_weather);
        tvLocalWeather = (TextView) view.findViewById(R.id.tv_local_weather);
        rlTopNormal = (RelativeLayout) view.findViewById(R.id.rl_top_normal);
        rlTopChange = (RelativeLayout) view.findViewById(R.id.rl_top_change);
        ivCurrentWeather1 = (ImageView) view.findViewById(R.id.iv_weather_1);
        tvCurrentTemp1 = (TextView) view.findViewById(R.id.tv_current_temperature_1);
        tvCurrentWeather1 = (TextView) view.findViewById(R.id.tv_current_weather_1);
        tvLocalWeather1 = (TextView) view.findViewById(R.id.tv_local_weather_1);
        ivSing = view.findViewById(R.id.iv_sing);
        ivSing.setOnClickListener(this);
        Glide.with(mContext).load(R.drawable.gif_jin_bi).into(ivSing);

        // 状态栏高度 px
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        Logger.d(TAG, "StatusBarHeight:" + statusBarHeight);
        Logger.d(TAG, "StatusBarHeight:" + Utils.px2dp(statusBarHeight));
        // The normal top bar is pushed down by a margin and the scrolled bar by padding, both
        // equal to the status bar height, so their content sits below a transparent status bar in
        // either state.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置间距
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        rlTopNormal.setLayoutParams(layoutParams);
        rlTopChange.setPadding(0, statusBarHeight, 0, 0);

        // The offline notice is a fixed 50dp strip placed directly under the status bar.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(50));
        layoutParams1.setMargins(0, statusBarHeight, 0, 0);
        tvNotNetwork.setLayoutParams(layoutParams1);
        llEspecialService = (LinearLayout) view.findViewById(R.id.ll_especial_service);
        llHeadLine = (LinearLayout) view.findViewById(R.id.ll_head_line);
        llBottomAddress = (LinearLayout) view.findViewById(R.id.ll_bottom_address);
        llMyCarInfo = (RelativeLayout) view.findViewById(R.id.rl_my_car_info);
        view.findViewById(R.id.ff_car_info).setOnClickListener(this);

        llBottomAddress.setOnClickListener(this);

        tvMyCarName = (TextView) view.findViewById(R.id.tv_my_car_name);
        ivCarLogo = (ImageView) view.findViewById(R.id.iv_car_logo);
        ivHasMoreCar = (ImageView) view.findViewById(R.id.iv_has_more_car);
        tvMyCarAddress = (TextView) view.findViewById(R.id.tv_my_car_address);
        view.findViewById(R.id.ll_has_more_car).setOnClickListener(this);
        stvFindCar = view.findViewById(R.id.stv_find_car);
        rlFindCar = view.findViewById(R.id.rl_find_car);
        stvFindCar.setOnClickListener(this);

        view.findViewById(R.id.tv_find_more).setOnClickListener(this);
        view.findViewById(R.id.iv_call_phone).setOnClickListener(this);

        // Must run before initMenu, which dereferences appContext to save and read the cached
        // menus.
        appContext = (QuavoZaApplication) getActivity().getApplication();
        // 菜单
        gridView = (MyGridViewNoLine) view.findViewById(R.id.gv_lanuch_start);
        gridView.setFocusable(false);
        initMenu();

        llAddCar = view.findViewById(R.id.ll_add_my_car);
        llAddCar.setOnClickListener(this);

        bannerTop = view.findViewById(R.id.banner);
        bannerCenter = (Banner) view.findViewById(R.id.banner_center);
        // Both banners use rectangular indicators centred horizontally. The top banner lifts its
        // indicator 55dp from the bottom edge and the centre banner only 5dp.
        bannerTop.setIndicator(new RectangleIndicator(mContext));
        bannerTop.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        bannerTop.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, Utils.dp2px(55)));
        bannerCenter.setIndicator(new RectangleIndicator(mContext));
        bannerCenter.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        bannerCenter.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, Utils.dp2px(5)));


        recyclerViewSpecialService = view.findViewById(R.id.recycler_view_especial_service);
        recyclerViewSpecialService.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerViewSpecialService.setAdapter(specicalServiceAdapter);

        // Items with an empty URL are ignored. Otherwise the item id is stored in
        // AppGlobal.FinancialProductId before the web page opens, presumably for whichever screen
        // reads that global next.
        specicalServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpecialService specialService  = specicalServiceAdapter.getItem(position);
                if (specialService  != null && !TextUtils.isEmpty(specialService .getUrl())) {
                    AppGlobal.FinancialProductId = specialService.getId();
                    WebViewActivity.startActivity(mContext, specialService.getUrl(), false, false, null);
                }
            }
        });
        recyclerView = view.findViewById(R.id.recycler_view);
        View emptyOhterView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        TextView emptyTextView = emptyOhterView.findViewById(R.id.tv_empty);
        emptyTextView.setText("暂无头条");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        MyDividerItemDecoration decoration = new MyDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_divider_item_decoration));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(headLineNewsAdapter);
        // The adapter position is sent to the news screen with "is_from_list". When a like changes
        // there, the same position returns in a FIND_UPDATE_NEW event, which onMasterEvent uses to
        // patch this row.
        headLineNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HeadLineNews dataBean = headLineNewsAdapter.getItem(position);
                if (dataBean == null) {
                    return;
                }
                Intent intent = new Intent(mContext, NewsWebViewActivity.class);
                intent.putExtra("id", dataBean.getId());
                intent.putExtra("is_from_list", true);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        headLineNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Records whether the network is up at view creation, which also decides whether a later
        // NET_CHANGE event triggers refreshVersion.
        isFirstHasNetworkAvailable = NetworkUtil.isNetworkAvailable(ActivityManager.getInstance().getTopActivity().getApplicationContext());
        tvNotNetwork.setVisibility(isFirstHasNetworkAvailable ? View.GONE : View.VISIBLE);
        // The consent flow runs only when all three checks report not granted. If any one is
        // granted, the code goes straight to startLocation, which requests the location group
        // itself.
        if (ContextCompat.checkSelfPermission(mContext.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext.getApplicationContext(), Manifest.permission_group.STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The first-launch consent dialog is shown while the
            // "SP_KEY_show_first_app_agree_dialog_3" flag is true (the default). Refusing stores
            // the current time, which starts the 48-hour cool-down checked below.
            if (BasicDataPreferenceUtil.getInstance().getBoolean("SP_KEY_show_first_app_agree_dialog_3", true)) {
                new AppAgreeDialog3(mContext, new AppAgreeDialog3.AgreeListener() {
                    @Override
                    public void callBack(boolean isAgree) {
                        if (isAgree) {
                            requestPermission(false);
                        } else {
                            ToastUtils.show("获取定位和存储权限被拒绝");
                            // 获取定位和存储权限被拒绝
                            BasicDataPreferenceUtil.getInstance().setLong("SP_KEY_Home_request_location_time", System.currentTimeMillis());
                        }
                    }
                }).showPopupWindow();
            } else {
                // Second path, taken the first time the first-launch dialog is no longer shown:
                // the flag is cleared so this branch happens once, AppAgreeDialog1 is shown, and
                // the bottom address prompt appears so the user can ask again by tapping it.
                if (BasicDataPreferenceUtil.getInstance().getBoolean("SP_KEY_HOME_REQUEST_LOCATION_First", true)) {
                    BasicDataPreferenceUtil.getInstance().setBoolean("SP_KEY_HOME_REQUEST_LOCATION_First", false);
                    // 第一次拒绝位置权限申请
                    new AppAgreeDialog1(mContext, "SP_KEY_HOME_REQUEST_LOCATION_First", null).showPopupWindow();
                    llBottomAddress.setVisibility(View.VISIBLE);
                    Logger.i(TAG, "底部显示-去选取菜市场");
                } else {
                    // If no refusal time was ever stored, the default is "now", so the difference
                    // is about zero and the code treats it as inside the cool-down rather than
                    // asking again.
                    long lastTime = BasicDataPreferenceUtil.getInstance().getLong("SP_KEY_Home_request_location_time", System.currentTimeMillis());
                    // 172800000 ms = 48 × 3600 × 1000, so within 48 hours of the last refusal only
                    // the bottom prompt is shown. After that the consent dialog is offered again,
                    // and another refusal restarts the clock.
                    if (System.currentTimeMillis() - lastTime < 172800000L) {
                        // 48小时内不能再次申请定位权限
                        Logger.i(TAG, "48小时内不能再次申请定位权限");
                        llBottomAddress.setVisibility(View.VISIBLE);
                    } else {
                        Logger.i(TAG, "拒绝权限申请48小时后");
                        // 拒绝权限申请48小时后
                        new AppAgreeDialog3(mContext, new AppAgreeDialog3.AgreeListener() {
                            @Override
                            public void callBack(boolean isAgree) {
                                if (isAgree) {
                                    llBottomAddress.setVisibility(View.GONE);
                                    requestPermission(false);
                                } else {
                                    ToastUtils.show("获取定位和存储权限再次被拒绝");
                                    // 获取定位和存储权限再次被拒绝
                                    BasicDataPreferenceUtil.getInstance().setLong("SP_KEY_Home_request_location_time", System.currentTimeMillis());
                                }
                            }
                        }).showPopupWindow();

                    }
                }
            }
        } else {
            startLocation();
        }
    }

    /**
     * Requests both the location and storage groups. On grant the bottom prompt is hidden and
     * locating starts. On denial the app settings dialog is offered only when isOpenSetting is
     * true, which is the case for a tap on the bottom address prompt but not for the consent
     * dialogs.
     */
    private void requestPermission(boolean isOpenSetting) {
        PermissionUtils.permission(Manifest.permission_group.LOCATION, Manifest.permission_group.STORAGE)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        llBottomAddress.setVisibility(View.GONE);
                        startLocation();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        if (isOpenSetting) {
                            openAppSetting();
                        }
                    }
                })
                .request();
    }

    /**
     * Builds the menu in four steps: filter the bundled list to visible entries and cache it as
     * "menu_All"; seed "menu_Users_10" with the first nine when no user choice is cached; remove
     * cached choices that are no longer in the catalogue; append the "all" cell and attach the
     * adapter.
     */
    private void initMenu() {
        //这里从本地文件取到菜单信息
        String strResult = AppUtil.getJson(mContext, fileName);
        List<MenuEntity> indexDatas = GsonUtils.fromLocalJson(strResult, new TypeToken<List<MenuEntity>>() {
        }.getType());
        // Only entries with isShow() true reach indexDataAll. A hidden entry therefore also counts
        // as removed in the pruning step below.
        for (MenuEntity model : indexDatas) {//只保留需要显示的菜单
            if (model.isShow()) {
                indexDataAll.add(model);
            }
        }
        {
            appContext.saveObject((Serializable) indexDataAll, "menu_All");
        }

        // An empty or missing cache means the user never customised the menu, or it was cleared,
        // so a default selection is written before it is read back on the next step.
        List<MenuEntity> indexDataCache = (List<MenuEntity>) appContext.readObject("menu_Users_10");
        if (indexDataCache == null || indexDataCache.size() == 0) {
            // Example: 12 visible entries give a default of entries 0..8. With 7 visible entries
            // all 7 are kept. The "all" cell added later makes the grid 10 or 8 cells.
            if (indexDataAll.size() > 9) {//默认最多取前9个
                List<MenuEntity> subMenus = new ArrayList<>();
                for (int i = 0; i < 9; i++)
                    subMenus.add(indexDataAll.get(i));
                appContext.saveObject((Serializable) subMenus, "menu_Users_10");
            } else {
                appContext.saveObject((Serializable) indexDataAll, "menu_Users_10");
            }
        }

        indexDataList = (List<MenuEntity>) appContext.readObject("menu_Users_10");

        // Pruning relies on MenuEntity equality through contains(). Entries removed from the
        // bundled file, or hidden there, disappear from the user's cached choice, and the trimmed
        // list is saved back so it only happens once.
        List<MenuEntity> indexRemoves = new ArrayList<>();
        for (MenuEntity userMenu : indexDataList) {
            if (!indexDataAll.contains(userMenu)) {
                indexRemoves.add(userMenu);
            }
        }
        if (indexRemoves.size() > 0) {
            indexDataList.removeAll(indexRemoves);
            appContext.saveObject((Serializable) indexDataList, "menu_Users_10");
        }

        // The extra cell's id "all" is the key onItemClick uses to open MenuManageActivity. It is
        // never saved into "menu_Users_10" because the save calls above all happen before it is
        // appended.
        MenuEntity moreMenu = new MenuEntity();
        moreMenu.setIco("icon_home_menu_all");
        moreMenu.setId("all");
        moreMenu.setTitle("全部");
        indexDataList.add(moreMenu);
        adapter = new IndexDataAdapter(mContext, indexDataList);


        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    /**
     * Called when the HOME_UPDATE_MENU event arrives after the menu was edited elsewhere. It
     * reloads "menu_Users_10", appends the "all" cell again and replaces the adapter, so
     * onItemClick positions follow the new list.
     */
    private void refreshMenu() {
        indexDataList.clear();
        indexDataList = (List<MenuEntity>) appContext.readObject("menu_Users_10");
        //添加更多菜单按钮
        MenuEntity moreMenu = new MenuEntity();
        moreMenu.setIco("icon_home_menu_all");
        moreMenu.setId("all");
        moreMenu.setTitle("全部");
        indexDataList.add(moreMenu);
        adapter = new IndexDataAdapter(mContext, indexDataList);
        gridView.setAdapter(adapter);
    }

    /**
     * Unregisters from EventBus to balance onCreate, and stops and destroys the location client so
     * no location callback reaches this fragment afterwards.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Runs once on first display, and again each time refreshVersion succeeds. It reloads the car
     * card with a device refresh, both banners, headlines and special services, and finally
     * prompts to enable system location if it is off.
     */
    @Override
    protected void onFragmentFirstVisible() {
        Logger.d(TAG, "onFragmentFirstVisible");
        updateMyCarList(true);
        getTopBanner();
        getCenterBanner();
        getHeadLineNews();
        getSpecialService();
        openGPSSetting();
    }

    /**
     * 打开系统设置界面
     */
    private void openAppSetting() {
        // 弹出对话框
        new AlertIOSDialog(mContext).builder().setMsg("去应用设置界面-权限管理，打开定位和存储权限？")
                .setPositive(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Uri packageUri = Uri.parse("package:" + mContext.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * 定位服务未开启时提示打开GPS设置界面
     *
     * @return 定位服务是否已开启
     */
    private boolean openGPSSetting() {
        // Returns false and shows a dialog when system location is off. Its positive button opens
        // the location settings for a result so onActivityResult can retry. Callers continue only
        // when it returns true.
        if (!Utils.isLocationEnabled(mContext)) {
            new AlertIOSDialog(mContext).builder().setMsg(getResources().getString(R.string.open_location_service))
                    .setPositive(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, REQUEST_CODE_OPEN_LOCATION);//此为设置完成后返回到获取界面
                        }
                    }).show();
            return false;
        }
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The settings screen normally returns RESULT_CANCELED, so that code together with the
        // request code means "back from location settings". If location is now on, clicking the
        // city label re-runs openGPSSetting and startLocation through onClick.
        super.onActivityResult(requestCode, resultCode, data);

        //从定位设置界面返回
        if (resultCode == Activity.RESULT_CANCELED && requestCode == REQUEST_CODE_OPEN_LOCATION) {
            if (Utils.isLocationEnabled(mContext)) {
                tvUserLocation.performClick();
            } else {
                ToastUtils.show(R.string.waive_location_service);
            }
        }
    }

    /**
     * Rebuilds the car card from the "sp_key_my_car_list" preference. An empty value shows the
     * add-car prompt. Otherwise index 0 is shown, and if it is a real car and isUpData is true,
     * its bound devices are fetched and the selected device's location is requested.
     */
    public synchronized void updateMyCarList(boolean isUpData) {
        Logger.d(TAG, "updateMyCarList:" + isUpData);
        String strList = PreferencesUtil.getInstance().getString("sp_key_my_car_list");
        if (TextUtils.isEmpty(strList)) {
            llMyCarInfo.setVisibility(View.GONE);
            llAddCar.setVisibility(View.VISIBLE);
        } else {
            llMyCarInfo.setVisibility(View.VISIBLE);
            llAddCar.setVisibility(View.GONE);
            myCarLists = GsonUtils.fromLocalJson(strList, new TypeToken<List<MyCarList>>() {
            }.getType());
            // The "more cars" arrow appears only with two or more saved cars. The ll_has_more_car
            // click in onClick checks this visibility before showing the switcher.
            ivHasMoreCar.setVisibility(myCarLists.size() > 1 ? View.VISIBLE : View.GONE);
            MyCarList selectMyCar = myCarLists.get(0);
            tvMyCarName.setText(selectMyCar.getBrandname() + "\t\t" + selectMyCar.getCarNumber());
            Glide.with(mContext).load(selectMyCar.getBrandImg()).into(ivCarLogo);
            // A simulated car counts as no car: the card is hidden again and the add-car prompt is
            // shown, and no device request is made.
            if (selectMyCar.isSimulation()) {
                // 模拟车
                llMyCarInfo.setVisibility(View.GONE);
                llAddCar.setVisibility(View.VISIBLE);
            } else {
                // 非模拟车
                if (isUpData) {
                    // 获取车绑定设备信息
                    MyCarApi.getInstance().getDeviceListShowByCarid(selectMyCar.getId(), new BaseObserver<BaseListResponse<List<CarTreasureBindDevice>>>(null) {

                        @Override
                        public void onSuccess(BaseListResponse<List<CarTreasureBindDevice>> deviceData) {
                            // With no bound device the find-car button is hidden and the address
                            // shows the "no car address" text. Otherwise the device at
                            // AppGlobal.Selected_device_index is used.
                            List<CarTreasureBindDevice> deviceList = deviceData.result.list;
                            if (deviceList.size() > 0) {
                                CarTreasureBindDevice selectDevice = deviceList.get(AppGlobal.Selected_device_index);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                                String activationTime = selectDevice.getActivationTime();
                                String overdueTime = selectDevice.getOverdueTime();
                                Boolean isService = false;
                                try {
                                    // Both branches do the same thing, so the outcome depends only
                                    // on overdueTime. If it parses to a moment at or before now,
                                    // interval ≤ 0 and the device is marked out of service.
                                    // Without an overdue time the device counts as in service.
                                    if (!TextUtils.isEmpty(activationTime) && !TextUtils.isEmpty(overdueTime)) {
                                        String overdue = overdueTime;
                                        Long interval = sdf.parse(overdue).getTime() - System.currentTimeMillis();
                                        if (interval <= 0) {
                                            isService = true;
                                        }
                                    } else if (!TextUtils.isEmpty(overdueTime)) {
                                        String overdue = overdueTime;
                                        Long interval = sdf.parse(overdue).getTime() - System.currentTimeMillis();
                                        if (interval <= 0) {
                                            isService = true;
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger.e(TAG, e.getMessage());
                                } finally {
                                    // Runs even when parsing throws. A malformed overdue time is
                                    // logged, isService stays false and the location lookup still
                                    // happens.
                                    MasterEventChangeDevice masterEventChangeDevice = new MasterEventChangeDevice();
                                    masterEventChangeDevice.isOutServiceTime = isService;
                                    masterEventChangeDevice.deviceNumber = selectDevice.getDeviceNumber();
                                    getTimelyMonitorByDeviceNumber(masterEventChangeDevice);
                                }
                            } else {
                                stvFindCar.setVisibility(View.GONE);
                                tvMyCarAddress.setText(R.string.no_car_address);
                            }

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Shared by the device-list path and the Home_UPDATE_Car_location_info event. Out-of-service
     * devices skip the network call and show the no-address text. Otherwise the device's latest
     * coordinates are fetched and reverse geocoded into the car address line.
     */
    private void getTimelyMonitorByDeviceNumber(MasterEventChangeDevice masterEventChangeDevice) {
        Logger.d(TAG, masterEventChangeDevice.toString());
        if (masterEventChangeDevice.isOutServiceTime) {
            stvFindCar.setVisibility(View.GONE);
            tvMyCarAddress.setText(R.string.no_car_address);
            return;
        }
        String deviceNumber = masterEventChangeDevice.deviceNumber;
        Logger.d(TAG, "刷新车辆位置,deviceNumber=:" + deviceNumber);
        MyCarApi.getInstance().getTimelyMonitorByDeviceNumber(deviceNumber, new BaseObserver<BaseEntityResponse<CarTreasureDeviceInfo>>(null) {
            @Override
            public void onSuccess(BaseEntityResponse<CarTreasureDeviceInfo> deviceEntity) {
                // The coordinates arrive as strings. If either is empty, the find-car button is
                // hidden instead of geocoding. Non-empty values must parse as doubles for the
                // query below.
                String soldLat = deviceEntity.result.entity.getDevGaoLat();
                String soldLng = deviceEntity.result.entity.getDevGaoLng();
                if (!TextUtils.isEmpty(soldLat) && !TextUtils.isEmpty(soldLng)) {
                    stvFindCar.setVisibility(View.VISIBLE);
                    GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
                    geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        /**
                         * 逆地理编码
                         */
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                            if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
                                return;
                            }
                            RegeocodeAddress address = result.getRegeocodeAddress();
                            Logger.d(TAG, "车辆设备的位置：" + address.getFormatAddress());
                            tvMyCarAddress.setText(address.getFormatAddress());
                        }

                        /**
                         * 地理编码
                         */
                        @Override
                        public void onGeocodeSearched(GeocodeResult result, int rCode) {

                        }
                    });
                    //用LatLonPoint 设置 latitude/longitude
                    RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(Double.parseDouble(soldLat), Double.parseDouble(soldLng)), 200, GeocodeSearch.AMAP);
                    // The query looks for an address within 200 metres in AMap coordinates. The
                    // result arrives asynchronously in onRegeocodeSearched, which leaves the old
                    // text in place when the code is not success or the address is null.
                    geocoderSearch.getFromLocationAsyn(query);
                } else {
                    stvFindCar.setVisibility(View.GONE);
                    tvMyCarAddress.setText(R.string.no_car_address);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

            }
        });

    }

    /**
     * Loads the top banner. An empty or null list returns early and keeps whatever banner was
     * showing, and topBanners stays empty so onFragmentResume will ask again. Clicks open the
     * item's actionUrl in the web view only when it is not empty.
     */
    private void getTopBanner() {
        VersionApi.getInstance().getBannersByType(BannerType.HomeTop.getType(), new BaseHttpObserver<BaseListResponse<List<BannerData>>>() {
            @Override
            public void onSuccess(BaseListResponse<List<BannerData>> response) {
                List<BannerData> bannerDataList = response.result.list;

                if (bannerDataList == null || bannerDataList.size() == 0) {
                    return;
                }
                topBanners.clear();
                topBanners.addAll(bannerDataList);
                List<String> imgList = new ArrayList<>();
                for (BannerData bannerData : topBanners) {
                    imgList.add(bannerData.getImg());
                }
                bannerTop.setAdapter(new ImageNetAdapter(bannerDataList, false));
                bannerTop.setOnBannerListener(new OnBannerListener<BannerData>() {
                    @Override
                    public void OnBannerClick(BannerData data, int position) {
                        String actionUrl = data.getActionUrl();
                        if (!TextUtils.isEmpty(actionUrl)) {
                            WebViewActivity.startActivity(mContext, actionUrl, false, false, null);
                        }
                    }
                });
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

            }
        });

    }

    /**
     * Loads the centre banner. Unlike the top one, it is hidden on an empty reply or an error and
     * shown again when data arrives, so a missing centre banner takes up no space.
     */
    private void getCenterBanner() {
        VersionApi.getInstance().getBannersByType(BannerType.HomeCenter.getType(), new BaseHttpObserver<BaseListResponse<List<BannerData>>>() {
            @Override
            public void onSuccess(BaseListResponse<List<BannerData>> response) {
                List<BannerData> bannerDataList = response.result.list;

                // Hiding here also leaves centerBanners empty, so the next onFragmentResume
                // retries the request.
                if (bannerDataList == null || bannerDataList.size() == 0) {
                    bannerCenter.setVisibility(View.GONE);
                    return;
                }
                if (bannerCenter.getVisibility() == View.GONE) {
                    bannerCenter.setVisibility(View.VISIBLE);
                }
                centerBanners.clear();
                centerBanners.addAll(bannerDataList);
                List<String> imgList = new ArrayList<>();
                for (BannerData bannerData : centerBanners) {
                    imgList.add(bannerData.getImg());
                }
                bannerCenter.setAdapter(new ImageNetAdapter(bannerDataList));
                bannerCenter.setOnBannerListener(new OnBannerListener<BannerData>() {
                    @Override
                    public void OnBannerClick(BannerData data, int position) {
                        String actionUrl = data.getActionUrl();
                        if (!TextUtils.isEmpty(actionUrl)) {
                            WebViewActivity.startActivity(mContext, actionUrl, false, false, null);
                        }
                    }
                });
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                bannerCenter.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Both callbacks dismiss the loading dialog. This is what closes the dialog that
     * refreshVersion opened on its success path, since that path re-runs onFragmentFirstVisible
     * and ends up here.
     */
    private void getSpecialService() {
        VersionApi.getInstance().getSpecialServices(FinancialProductType.HomeProduct.getType(), new BaseHttpObserver<BaseListResponse<List<SpecialService>>>() {
            @Override
            public void onSuccess(BaseListResponse<List<SpecialService>> response) {
                loadingDialog.dismiss();
                // A null result, a null list or an empty list all hide the section. Data shows it
                // again and replaces the adapter content, after which onFragmentResume no longer
                // re-requests.
                if (response.result == null || response.result.list == null || response.result.list.size() == 0) {
                    llEspecialService.setVisibility(View.GONE);
                    return;
                }
                if (llEspecialService.getVisibility() == View.GONE) {
                    llEspecialService.setVisibility(View.VISIBLE);
                }
                specicalServiceAdapter.setNewData(response.result.list);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                loadingDialog.dismiss();
                llEspecialService.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Always asks for the first page of five items. TreeMap keeps the parameter keys in sorted
     * order.
     */
    private void getHeadLineNews() {
        Map<String, String> map = new TreeMap<>();
        map.put("pageNumber", String.valueOf(1));
        map.put("pageSize", String.valueOf(5));
        FindHeadLineApi.getInstance().getHeadLines(map, new BaseHttpObserver<BaseListResponse<List<HeadLineNews>>>() {
            @Override
            public void onSuccess(BaseListResponse<List<HeadLineNews>> response) {
                // Only a null result or list hides the section. An empty list keeps it visible
                // with no rows, and because the adapter stays empty, onFragmentResume will request
                // again.
                if (response.result == null || response.result.list == null) {
                    llHeadLine.setVisibility(View.GONE);
                    return;
                }
                if (llHeadLine.getVisibility() == View.GONE) {
                    llHeadLine.setVisibility(View.VISIBLE);
                }
                headLineNewsAdapter.setNewData(response.result.list);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                llHeadLine.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns true when logged in. Otherwise it shows a toast and starts the login action of
     * UserCenterComponent through CC asynchronously, with the outcome delivered to onResult on the
     * main thread. Callers treat false as "stop here".
     */
    private boolean verifyLogin() {
        if (isLogined()) {
            return true;
        }

        ToastUtils.show("请先登录");
        //需要登录,而现在用户还没有登录
        CC.obtainBuilder("UserCenterComponent").setActionName("login")
                .setContext(mContext).build().callAsyncCallbackOnMainThread(this);
        return false;
    }

    /**
     * Returns true only when the first car is real and has a non-empty dept id. With no cars it
     * offers an add-car dialog. A simulated first car opens AddCarActivity directly. A real car
     * without a dept id returns false with no UI, which is the case callers handle in their else
     * branches.
     */
    private boolean verifyMyCar() {
        if (myCarLists == null || myCarLists.size() == 0) {
            new AlertIOSDialog(mContext).builder().setMsg("您暂无车辆信息").setPositive("添加车辆", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, AddCarActivity.class));
                }
            }).show();
            return false;
        }
        MyCarList myCarList = myCarLists.get(0);
        if (myCarList != null && myCarList.isSimulation()) {
            startActivity(new Intent(mContext, AddCarActivity.class));
            return false;
        }
        // A null first entry gets past the simulation check and then throws here on getDeptid().
        return !TextUtils.isEmpty(myCarList.getDeptid());
    }

    /**
     * Dispatches by view id. Login-guarded actions call verifyLogin first. The find-car action
     * also requests location permission, and the city labels re-check system location before
     * locating again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sing:
                if (verifyLogin()) {
                    startActivity(new Intent(mContext, MyGoldSingActivity.class));
                }
                break;
            case R.id.ll_add_my_car:
                // 需要登录
                if (verifyLogin()) {
                    startActivity(new Intent(mContext, AddCarActivity.class));
                }
                break;
            case R.id.ll_has_more_car:
                // Only shows the car switcher when the arrow is visible, which updateMyCarList
                // allows only with more than one saved car.
                if (ivHasMoreCar.getVisibility() == View.VISIBLE) {
                    new PopupSwitchoverMyCar(mContext, myCarLists, null).setPopupGravity(Gravity.BOTTOM).showPopupWindow();
                }
                break;
            case R.id.stv_find_car:
                // 需要登录
                if (verifyLogin()) {
                    PermissionUtils.permission(Manifest.permission_group.LOCATION)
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
                            }).request();
                }
                break;
            case R.id.tv_user_address:
            case R.id.tv_user_address_1:
                // The city label doubles as a "locate again" button. Locating starts only if
                // system location is on. Otherwise openGPSSetting's dialog handles it and the
                // retry follows in onActivityResult.
                if (openGPSSetting()) {
                    startLocation();
                }
                break;
            case R.id.ll_bottom_address:
                // Passing true means a denial from this prompt leads on to the app settings
                // dialog, unlike the consent-dialog paths.
                requestPermission(true);
                break;
            case R.id.tv_find_more:
                startActivity(new Intent(mContext, FindActivity.class));
                break;
            case R.id.iv_call_phone:
                // The dialog shows the hotline string resource and opens the dialer prefilled with
                // it. ACTION_DIAL only fills in the number and the user must still place the call.
                new AlertDialog.Builder(mContext).setMessage(R.string.telephone_hotline)
                        .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //系统跳转到拨号
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setData(Uri.parse("tel:" + getResources().getString(R.string.telephone_hotline)));
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    /**
     * Each resume restarts banner autoplay and retries every section still empty. The transparent
     * status bar style is restored only when the header is not fully scrolled in, so a scrolled
     * page keeps its opaque bar.
     */
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        if (!hasMoveYChangedStatusBar) {
            ImmersionBar.with(this).navigationBarColor(R.color.white).navigationBarDarkIcon(true)
                    .statusBarDarkFont(false).statusBarAlpha(0).init();
        }
        bannerTop.start();
        bannerCenter.start();
        if (topBanners.size() == 0) {
            getTopBanner();
        }
        if (centerBanners.size() == 0) {
            getCenterBanner();
        }
        if (headLineNewsAdapter.getData().size() == 0) {
            getHeadLineNews();
        }

        if (specicalServiceAdapter.getData().size() == 0) {
            getSpecialService();
        }
    }


    /**
     * Stops banner autoplay while hidden. onFragmentResume starts it again.
     */
    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        bannerTop.stop();
        bannerCenter.stop();
    }


    /**
     * Callback for the CC login call started in verifyLogin. Only failures are reported, as a
     * toast with the error message.
     */
    @Override
    public void onResult(CC cc, CCResult result) {
        if (!result.isSuccess()) {
            ToastUtils.show(result.getErrorMessage());
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home;
    }

    /**
     * Turns scroll distance into a header fraction: scrollY in dp divided by (status bar height in
     * dp + 40). Example with a 24dp status bar, so a denominator of 64: 16dp gives 0.25 (normal
     * bar at 0.5 opacity), 32dp gives 0.5 (both bars invisible), 48dp gives 0.75 (scrolled bar at
     * 0.5), and 64dp or more gives 1.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        float moveY = scrollY;
        float moveYDP = Utils.px2dp((int) moveY);
        //计算透明度
        float alpha = moveYDP / (Utils.px2dp(StatusBarUtil.getStatusBarHeight(mContext)) + 40);
        Logger.d("onScrollChange", "scrollY:" + scrollY + "moveYDP:" + moveYDP + ",fraction:" + alpha);
        // The flag is set before clamping, so any scroll beyond the threshold counts as fully
        // scrolled. onFragmentResume reads it.
        if (alpha >= 1f) {
            hasMoveYChangedStatusBar = true;
        } else {
            hasMoveYChangedStatusBar = false;
        }
        if (alpha > 1) {
            alpha = 1;
        }
        // Cross-fade with a dead point at the middle: below 0.5 the normal bar fades from 1 to 0,
        // and from 0.5 up the scrolled bar fades from 0 to 1, so the two never show together.
        if (alpha < 0.5) {
            rlTopNormal.setAlpha(1 - alpha * 2);
            rlTopChange.setAlpha(0);
        } else {
            rlTopNormal.setAlpha(0);
            rlTopChange.setAlpha((alpha - 0.5f) * 2);
        }

        // The status bar is restyled only at the ends: alpha exactly 1 after clamping gives dark
        // icons on the window colour, and alpha exactly 0 (scrolled back to the top) gives the
        // transparent light style.
        if (alpha == 1) {
            ImmersionBar.with(this).navigationBarColor(R.color.white).navigationBarDarkIcon(true)
                    .statusBarDarkFont(true).statusBarColor(R.color.windowBackgroundColor).init();
        }
        if (alpha == 0) {
            ImmersionBar.with(this).navigationBarColor(R.color.white).navigationBarDarkIcon(true)
                    .statusBarDarkFont(false).statusBarColor(R.color.transparent).statusBarAlpha(0).init();
        }
    }

    /**
     * Requests the location group and, once it is granted, replaces any existing client with a new
     * one set to high accuracy and a single fix. That one result comes back to onLocationChanged
     * because this fragment is the listener.
     */
    private void startLocation() {
        PermissionUtils.permission(Manifest.permission_group.LOCATION).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                //初始化定位
                if (mlocationClient != null) {
                    // The previous client is stopped and destroyed before it is replaced, so
                    // repeated taps on the city label leave only one active client.
                    mlocationClient.stopLocation();
                    mlocationClient.onDestroy();
                }
                mlocationClient = new AMapLocationClient(mContext);
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                //设置定位回调监听
                mlocationClient.setLocationListener(HomeFragment.this);
                //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //获取一次定位结果： 该方法默认为false
                mLocationOption.setOnceLocation(true);
                // The option must be set before startLocation so the single-fix, high-accuracy
                // settings apply to this request.
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();
            }

            @Override
            public void onDenied() {
                ToastUtils.show("金刚车宝，需要您的定位");
            }
        }).request();

    }

    /**
     * 当前位置信息
     */

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location is ignored. A non-zero error code is only logged, so the city label and
        // weather keep their previous values.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息

                // Stored as a map LatLng. The same latitude and longitude then feed a
                // reverse-geocoding query with a 200 metre radius whose callback does the real
                // work.
                mCurrentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                Logger.d(TAG, "当前位置：" + mCurrentLatLng.toString());
                // 获取位置信息
                GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
                geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    /**
                     * 逆地理编码
                     */
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
                            return;
                        }
                        RegeocodeAddress address = result.getRegeocodeAddress();
                        mRegeocodeAddress = address;
                        mCityName = address.getCity();
                        mProvinceName = address.getProvince();
                        mCityCode = address.getAdCode();
                        Logger.d(TAG, "定位到的省份：" + mProvinceName + ";市：" + mCityName + ";区：" + address.getDistrict() + ":区（县）编码：" + address.getAdCode() + "位置：" + address.getFormatAddress());
                        tvUserLocation.setText(mCityName);
                        tvUserLocation1.setText(mCityName);
                        getWeather(mCityName);
                        getAllProvinceRecommendCompany(address.getProvince());
                    }

                    /**
                     * 地理编码
                     */
                    @Override
                    public void onGeocodeSearched(GeocodeResult result, int rCode) {

                    }
                });
                //用LatLonPoint 设置 latitude/longitude
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 200, GeocodeSearch.AMAP);
                // The callback stores the address, city, province and area code, sets both city
                // labels, and starts the weather and province requests. The address and province
                // result are what onItemClick passes to the "all" and Refueling screens.
                geocoderSearch.getFromLocationAsyn(query);
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Logger.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Skips an empty province. Otherwise it fetches the list of partner province names and
     * compares each with equals, so the names must match exactly. On a match it sets the flag and
     * builds a ProvinceRecommendCompany holding only the province name.
     */
    private void getAllProvinceRecommendCompany(String provinceName) {
        if (TextUtils.isEmpty(provinceName)) {
            return;
        }
        QiOilApi.getInstance().getAllProvinceRecommendCompany(new BaseHttpObserver<BaseListResponse<List<String>>>() {
            @Override
            protected void onSuccess(BaseListResponse<List<String>> response) {
                List<String> allProvince = response.result.list;
                Logger.d(TAG, "询合作省份列表：" + response.toString());
                // Stops at the first match. No match leaves both the flag and
                // mProvinceRecommendCompany as they were.
                for (int i = 0; i < allProvince.size(); i++) {
                    if (allProvince.get(i).equals(provinceName)) {
                        mHasProvinceRecommendCompany = true;
                        ProvinceRecommendCompany data = new ProvinceRecommendCompany();
                        data.setProvinceName(allProvince.get(i));
                        mProvinceRecommendCompany = data;
                        break;
                    }
                }
                Logger.d(TAG, "是否有合作省份：" + String.valueOf(mHasProvinceRecommendCompany));
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
            }
        });
    }

    /**
     * Skips an empty city name. A reply fills both the normal and scrolled header copies: car-wash
     * advice, current temperature with a degree sign, condition text and an icon chosen from that
     * text.
     */
    private void getWeather(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return;
        }
        VersionApi.getInstance().getWeather(cityName, new BaseHttpObserver<BaseEntityResponse<JDWeather>>() {
            @Override
            public void onSuccess(BaseEntityResponse<JDWeather> response) {
                try {
                    JDWeather jdWeather = response.result.entity;
                    JDWeather.NowBean now = jdWeather.getNow();//当前天气
                    JDWeather.SuggestionBean suggestion = jdWeather.getSuggestion();//天气建议
                    // get(0) throws when the daily forecast is null or empty. The catch below then
                    // swallows it and none of the views below are updated.
                    JDWeather.DailyForecastBean tomorrow = jdWeather.getDaily_forecast().get(0);//预报天气第一条
                    StringBuilder weatherSb = new StringBuilder();
                    if (now != null && now.getCond() != null) {
                        weatherSb.append(now.getCond().getTxt());
                    }
                    if (tomorrow != null && tomorrow.getTmp() != null) {
                        weatherSb.append("\t\t").append(tomorrow.getTmp().getMin()).append("~").append(tomorrow.getTmp().getMax()).append("℃");
                    }
                    if (suggestion != null && suggestion.getCw() != null) {
                        weatherSb.append("\t\t").append(suggestion.getCw().getBrf()).append("洗车");
                        tvLocalWeather.setText(String.format("%s洗车", suggestion.getCw().getBrf()));
                        tvLocalWeather1.setText(String.format("%s洗车", suggestion.getCw().getBrf()));
                    }
                    if (now != null) {
                        tvCurrentTemp.setText(String.format("%s°", now.getTmp()));
                        tvCurrentTemp1.setText(String.format("%s°", now.getTmp()));
                        // now.getCond() is not null-checked here, unlike above, so a missing
                        // condition also ends in the catch block.
                        String weatherSt = now.getCond().getTxt();
                        tvCurrentWeather.setText(weatherSt);
                        tvCurrentWeather1.setText(weatherSt);
                        if (!TextUtils.isEmpty(weatherSt)) {
                            // Icons are mostly chosen by exact text match. The two hail checks use
                            // contains: a text containing both the hail and thunder-shower words
                            // gets the bin_bao icon, and one with only the hail word gets bin_xue.
                            // Text matching no branch leaves the previous icon.
                            if (weatherSt.equals("暴雨")) {
                                ivCurrentWeather.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_bao_yu));
                                ivCurrentWeather1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_bao_yu));
                            } else if (weatherSt.contains("冰雹") && weatherSt.contains("雷阵雨")) {
                                ivCurrentWeather.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_bin_bao));
                                ivCurrentWeather1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_bin_bao));
                            } else if (weatherSt.contains("冰雹")) {
                                ivCurrentWeather.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_bin_xue));
                                ivCurrentWeather1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_bin_xue));
                            } else if (weatherSt.equals("大雪")) {
                                ivCurrentWeather.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_da_xue));
                                ivCurrentWeather1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_da_xue));
                            } else if (weatherSt.equals("大雨")) {
                                ivCurrentWeather.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_da_yu));
                                ivCurrentWeather1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_da_yu));
                            } else if (weatherSt.equals("多云")) {
                                ivCurrentWeather.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_duo_yun));
                                ivCurrentWeather1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_duo_yun));
                            } else if (weatherSt.equals("雷阵雨")) {
                                ivCurrentWeather.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_lei_zheng_yu));
                                ivCurrentWeather1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_lei_zheng_yu));
                            } else if (weatherSt.equals("晴")) {
                                ivCurrentWeather.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_qi));
                                ivCurrentWeather1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_qi));
                            } else if (weatherSt.equals("小雪")) {
                                ivCurrentWeather.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_xiao_xue));
                                ivCurrentWeather1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_xiao_xue));
                            } else if (weatherSt.equals("小雨")) {
                                ivCurrentWeather.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_xiao_yu));
                                ivCurrentWeather1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_xiao_yu));
                            } else if (weatherSt.equals("阴")) {
                                ivCurrentWeather.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_yin));
                                ivCurrentWeather1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_yin));
                            } else if (weatherSt.equals("雨夹雪") || weatherSt.equals("雨加雪")) {
                                ivCurrentWeather.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_yu_jia_xue));
                                ivCurrentWeather1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_yu_jia_xue));
                            } else if (weatherSt.equals("阵雨")) {
                                ivCurrentWeather.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_zheng_yu));
                                ivCurrentWeather1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_zheng_yu));
                            } else if (weatherSt.equals("中雪")) {
                                ivCurrentWeather.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_zhong_xue));
                                ivCurrentWeather1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_zhong_xue));
                            } else if (weatherSt.equals("中雨")) {
                                ivCurrentWeather.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_zhong_yu));
                                ivCurrentWeather1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_weather_zhong_yu));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
            }
        });
    }


    /**
     * Shows the loading dialog, then fetches version info. An empty reply or an error just closes
     * the dialog. On success it stores the internal version number, broadcasts a login notice if a
     * user is saved, and reloads the page through onFragmentFirstVisible. isUpData is not read.
     */
    private void refreshVersion(boolean isUpData) {
        loadingDialog.show();
        VersionApi.getInstance().version(new BaseHttpObserver<BaseEntityResponse<AppVersionInfo>>() {
            @Override
            public void onSuccess(BaseEntityResponse<AppVersionInfo> response) {
                BaseEntityResponse.Data<AppVersionInfo> requestResult = response.result;
                if (requestResult == null) {
                    loadingDialog.dismiss();
                    return;
                }
                AppVersionInfo result = requestResult.entity;
                if (result == null) {
                    loadingDialog.dismiss();
                    return;
                }
                String inter_versionNumer = BasicDataPreferenceUtil.getInstance().getString("sp_key_inter_version_number");
                // The stored internal version is overwritten only when it differs.
                // getInterVersionNumber() must not be null here or the equals call throws.
                if (!result.getInterVersionNumber().equals(inter_versionNumer)) {
                    BasicDataPreferenceUtil.getInstance().setString("sp_key_inter_version_number", result.getInterVersionNumber());
                }
                User userDB = UserDB.getInstance().getUser();
                if (userDB != null) {
                    // 通知已登录
                    mContext.sendBroadcast(new Intent("com.quavoza.kingkongcar.login_success"));
                }
                // Reuses the first-visible loader for a full reload. The loading dialog shown
                // above is closed by getSpecialService's callbacks.
                HomeFragment.this.onFragmentFirstVisible();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Grid click handler. The position indexes indexDataList, which is the adapter's list, and the
     * entry id picks the action. Most actions need login, and location-based ones also check the
     * system location switch and request the location permission before opening their screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        String title = indexDataList.get(position).getTitle();
        String tag = indexDataList.get(position).getId();
        Logger.i(TAG, title + tag);
        switch (tag) {
            // Passes the province flag, the province object and the last reverse-geocoded address.
            // Before any location result these are false, null and null.
            case "all"://更多菜单
                intent.setClass(mContext, MenuManageActivity.class);
                intent.putExtra("hasProvinceRecommendCompany", mHasProvinceRecommendCompany);
                intent.putExtra("provinceRecommendCompany", mProvinceRecommendCompany);
                intent.putExtra("address", mRegeocodeAddress);
                startActivity(intent);
                break;
            case "Refueling"://加油
                // 需要登录
                if (verifyLogin()) {
                    // With system location off, this shows the same "no partner company" toast
                    // that is used when the province does not match or permission is denied.
                    if (!Utils.isLocationEnabled(mContext)) {
                        ToastUtils.show(R.string.no_province_recommend_company);
                        return;
                    }
                    PermissionUtils.permission(Manifest.permission_group.LOCATION)
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    if (mHasProvinceRecommendCompany) {
                                        Intent intentMain = new Intent(mContext, OilBuyElectronicCouponsActivity.class);
                                        intentMain.putExtra("hasProvinceRecommendCompany", mHasProvinceRecommendCompany);
                                        intentMain.putExtra("provinceRecommendCompany", mProvinceRecommendCompany);
                                        intentMain.putExtra("address", mRegeocodeAddress);
                                        startActivity(intentMain);
                                    } else {
                                        ToastUtils.show(R.string.no_province_recommend_company);
                                    }
                                }

                                @Override
                                public void onDenied() {
                                    ToastUtils.show(R.string.no_province_recommend_company);
                                }
                            }).request();
                }
                break;
            case "Illegal_inquiry"://违章查询
                // 需要登录
                if (verifyLogin()) {
                    // Violation lookup needs a real car: with no car or a simulated first car it
                    // sends the user to add one.
                    if (myCarLists == null || myCarLists.size() == 0 || myCarLists.get(0).isSimulation()) {
                        startActivity(new Intent(mContext, AddCarActivity.class));
                        return;
                    }
                    startActivity(new Intent(mContext, MyCarViolationActivity.class));
                }
                break;
            case "Exclusive_4S_shop"://专属4S店
                // 需要登录
                if (verifyLogin()) {
                    // verifyMyCar returns false in three cases. With no cars or a simulated car it
                    // has already shown a dialog or opened AddCarActivity, so the checks below
                    // return to avoid a second screen. Only a real car without a dept id reaches
                    // the recommended 4S shops list.
                    if (verifyMyCar()) {
                        MyCarList myCarList = myCarLists.get(0);
                        Intent intent4s = new Intent(mContext, MyCar4sShopActivity.class);
                        intent4s.putExtra("deptId", myCarList.getDeptid());
                        intent4s.putExtra("myCarList", myCarList);
                        startActivity(intent4s);
                    } else {
                        if (myCarLists.size() == 0) {
                            return;
                        }
                        MyCarList myCarList = myCarLists.get(0);
                        if (myCarList.isSimulation()) {
                            return;
                        }
                        startActivity(new Intent(mContext, MyCarRecommend4sShopsActivity.class).putExtra("carId", myCarList.getId()));
                    }
                }
                break;
            case "Fuel_card_recharge"://'加油卡充值'
                // 需要登录
                if (verifyLogin()) {
                    startActivity(new Intent(mContext, OilCardPayActivity.class));
                }
                break;
            // Needs login and system location on. No runtime permission is requested here, unlike
            // the parking and fuel entries.
            case "ChargingPile"://充电桩
                // 需要登录
                if (verifyLogin() && openGPSSetting()) {
                    startActivity(new Intent(mContext, ChargingStationsActivity.class));
                }
                break;
            case "Nearby_parking"://周边停车
                if (openGPSSetting()) {
                    PermissionUtils.permission(Manifest.permission_group.LOCATION)
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    startActivity(new Intent(mContext, PoiAroundSearchActivity.class).putExtra("keyWord", "停车场"));
                                }

                                @Override
                                public void onDenied() {
                                    ToastUtils.show("周边停车，需要您的定位");
                                }
                            }).request();
                }
                break;
            case "Special_car_wash"://特约洗车
                // 需要登录
                if (verifyLogin()) {
                    // After verifyLogin succeeds, a saved user with an entity is assumed. The
                    // encrypted phone is cached in preferences under the user's entity id, so the
                    // request to the server happens only once per user.
                    User user = UserDB.getInstance().getUser();
                    User.UserEntity entity = user.getEntity();
                    String encryptPhone = BasicDataPreferenceUtil.getInstance().getString(entity.getId());
                    // Without a cached value it fetches the encrypted phone, caches it,
                    // URL-encodes it into the query parameter p and opens the page with a referer
                    // header. A fetch error only shows a retry toast.
                    if (TextUtils.isEmpty(encryptPhone)) {
                        VersionApi.getInstance().getEncryptXiChePhone(entity.getPhone(), new BaseHttpObserver<BaseEntityResponse<String>>(false) {
                            @Override
                            public void onSuccess(BaseEntityResponse<String> response) {
                                HashMap<String, String> headers = new HashMap<>();
                                headers.put("referer", "https://wash.chengniu.com/wash/");
                                String phone = response.result.entity;
                                BasicDataPreferenceUtil.getInstance().setString(entity.getId(), phone);
                                try {
                                    String encodedPhone = URLEncoder.encode(phone, "utf-8");
                                    String url = "https://wash.chengniu.com/wash/#/home?systemCode=CPH5&activityChannel=YOUR_ACTIVITY_CHANNEL&orderChannel=YOUR_ORDER_CHANNEL&p=" + encodedPhone;
                                    Logger.d(TAG, "url.2==" + url);
                                    WebViewX5Activity.startActivity(mContext, url, headers);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                    String url = "https://wash.chengniu.com/wash/#/home?systemCode=CPH5&activityChannel=YOUR_ACTIVITY_CHANNEL&orderChannel=YOUR_ORDER_CHANNEL&p=" + phone;
                                    Logger.d(TAG, "url.2==" + url);
                                    WebViewX5Activity.startActivity(mContext, url, headers);
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                                ToastUtils.show("请重试");
                            }
                        });
                    } else {
                        // Cached path: encode and open right away. The encode fails only if the
                        // utf-8 charset is unsupported, and in that case the raw value is appended
                        // instead.
                        String url;
                        try {
                            encryptPhone = URLEncoder.encode(encryptPhone, "utf-8");
                            url = "https://wash.chengniu.com/wash/#/home?systemCode=CPH5&activityChannel=YOUR_ACTIVITY_CHANNEL&orderChannel=YOUR_ORDER_CHANNEL&p=" + encryptPhone;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            url = "https://wash.chengniu.com/wash/#/home?systemCode=CPH5&activityChannel=YOUR_ACTIVITY_CHANNEL&orderChannel=YOUR_ORDER_CHANNEL&p=" + encryptPhone;
                        }

                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("referer", "https://wash.chengniu.com/wash/");
                        Logger.d(TAG, "url.1==" + url);
                        WebViewX5Activity.startActivity(mContext, url, headers);
                    }
                }
                break;
            case "czb_oil":
                // 需要登录
                if (verifyLogin()) {
                    startActivity(new Intent(mContext, CZBPetrolStationActivity.class));
                }
                break;
            case "sinopec"://'中国石化'
                // 需要登录
                if (verifyLogin() && openGPSSetting()) {
                    // Same gate pattern as the other location pages: login, then system location,
                    // then runtime permission, before opening the fixed page with its referer
                    // header.
                    PermissionUtils.permission(Manifest.permission_group.LOCATION)
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    HashMap<String, String> headers = new HashMap<>();
                                    headers.put("referer", "https://api.petrolcq.com");
                                    String url = "https://api.petrolcq.com/H5/h5mall/index.html?refreePhone=MTM3NTI4MzMyMjA=";
                                    Logger.d(TAG, "sinopec==" + url);
                                    WebViewX5Activity.startActivity(mContext,url,headers);
                                }

                                @Override
                                public void onDenied() {
                                    ToastUtils.show("中国石化，需要您的位置");
                                }
                            }).request();
                }
                break;
            case "malfunction_repair"://故障报修
                // 需要登录
                if (verifyLogin() && openGPSSetting()) {
                    // Opens the repair map page with no extra headers once login, system location
                    // and permission all pass.
                    PermissionUtils.permission(Manifest.permission_group.LOCATION)
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    String url = "https://repair.example/esc/map/h5/index.html#/";
                                    Logger.d(TAG, "故障报修==" + url);
                                    WebViewX5Activity.startActivity(mContext, url,null);
                                }

                                @Override
                                public void onDenied() {
                                    ToastUtils.show("故障报修，需要您的位置");
                                }
                            }).request();
                }
                break;
            case "moveCar"://移车寻主
                // 需要登录
                if (verifyLogin()) {
                    startActivity(new Intent(mContext, HomeActivity.class));
                }
                break;
            case "Insurance_consulting"://保险咨询
                // 需要登录
                if (verifyLogin()) {
                    // Mirrors the 4S shop case: a real car with a dept id goes to the renewal
                    // screen, and a real car without one goes to the insurance consult screen. The
                    // no-car and simulated cases were already handled inside verifyMyCar.
                    if (verifyMyCar()) {
                        startActivity(new Intent(mContext, MyCar4sShopRenewalActivity.class).putExtra("selectMyCar", myCarLists.get(0)));
                    } else {
                        if (myCarLists.size() == 0) {
                            return;
                        }
                        MyCarList myCarList = myCarLists.get(0);
                        if (myCarList.isSimulation()) {
                            return;
                        }
                        startActivity(new Intent(mContext, MyCarInsuranceCousultActivity.class)
                                .putExtra("selectMyCar", myCarLists.get(0)));
                    }
                }
                break;
            // No login is needed. With location on and permission granted, it opens the around-me
            // search with the petrol-station keyword, just as the parking entry does with its
            // keyword.
            case "Nearby_Come_on"://'周边加油'
                if (openGPSSetting()) {
                    PermissionUtils.permission(Manifest.permission_group.LOCATION)
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    startActivity(new Intent(mContext, PoiAroundSearchActivity.class).putExtra("keyWord", "加油站"));
                                }

                                @Override
                                public void onDenied() {
                                    ToastUtils.show("周边加油，需要您的定位");
                                }
                            }).request();
                }
                break;
            default:
                break;
        }
    }
}
