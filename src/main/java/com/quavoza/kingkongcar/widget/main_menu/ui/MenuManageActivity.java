/*
 * Lets the user choose and reorder which menu entries appear on the home screen, and opens the
 * feature behind a tapped entry. The selection is loaded from the application's object store under
 * "menu_Users_10" and backs a draggable grid. The full catalogue from "menu_All" is shown as one
 * expanded group, and an entry is marked selected when a selected entry has the same title. Lists
 * and adapters live in static fields so the static AddMenu can change them from outside an
 * instance. The label text tracks edit mode ("管理" means idle, "完成" means editing); leaving edit
 * mode copies "menu_UsersTemp" to "menu_Users_10" and posts a home-update event, and taps outside
 * edit mode go through initUrl's login, location and car checks.
 */
package com.quavoza.kingkongcar.widget.main_menu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.geocoder.RegeocodeAddress;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.event.MasterEvent;
import com.quavoza.base.preference.BasicDataPreferenceUtil;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.Utils;
import com.quavoza.base.utils.permission.PermissionUtils;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewX5Activity;
import com.quavoza.kingkongcar.api.VersionApi;
import com.quavoza.kingkongcar.application.QuavoZaApplication;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.bean.ProvinceRecommendCompany;
import com.quavoza.kingkongcar.ui.activity.home.CZBPetrolStationActivity;
import com.quavoza.kingkongcar.ui.activity.home.MyCar4sShopActivity;
import com.quavoza.kingkongcar.ui.activity.home.MyCar4sShopRenewalActivity;
import com.quavoza.kingkongcar.ui.activity.home.MyCarInsuranceCousultActivity;
import com.quavoza.kingkongcar.ui.activity.home.MyCarRecommend4sShopsActivity;
import com.quavoza.kingkongcar.ui.activity.home.MyCarViolationActivity;
import com.quavoza.kingkongcar.ui.activity.home.OilBuyElectronicCouponsActivity;
import com.quavoza.kingkongcar.ui.activity.home.OilCardPayActivity;
import com.quavoza.kingkongcar.ui.activity.home.PoiAroundSearchActivity;
import com.quavoza.kingkongcar.ui.activity.home.move_car.HomeActivity;
import com.quavoza.kingkongcar.ui.activity.my.AddCarActivity;
import com.quavoza.kingkongcar.widget.main_menu.adapter.MenuParentAdapter;
import com.quavoza.kingkongcar.widget.main_menu.adapter.MyAdapter;
import com.quavoza.kingkongcar.widget.main_menu.drag.DragCallback;
import com.quavoza.kingkongcar.widget.main_menu.drag.DragForScrollView;
import com.quavoza.kingkongcar.widget.main_menu.drag.DragGridView;
import com.quavoza.kingkongcar.widget.main_menu.entity.MenuEntity;
import com.quavoza.module_new_energy.activity.ChargingStationsActivity;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MenuManageActivity extends MvcActivity implements IComponentCallback {

    /**
     * Request code for the system location settings screen; onActivityResult matches it to warn
     * when location is still off after the user comes back.
     */
    private static final int REQUEST_CODE_OPEN_LOCATION = 0x01;

    /**
     * Catalogue groups for the expandable list; init clears and rebuilds it with a single group
     * holding every entry read from "menu_All". Static so AddMenu and DelMeun reach the same list
     * the adapter shows.
     */
    private static ArrayList<MenuEntity> menuList = new ArrayList<>();
    /**
     * Entries chosen for the home screen, in grid order; it is the list adapterSelect shows,
     * AddMenu appends to it, and initView reloads it from storage. Being static, its contents
     * outlive a single activity instance.
     */
    private static List<MenuEntity> indexSelect = new ArrayList<>();
    private static QuavoZaApplication appContext;
    /**
     * Adapters and grid are static so static AddMenu can refresh them; onDestroy clears them only
     * when the grid belongs to the instance being destroyed.
     */
    private static MyAdapter adapterSelect;
    private static MenuParentAdapter menuParentAdapter;
    private static DragGridView dragGridView;
    private ExpandableListView expandableListView;
    private DragForScrollView sv_index;
    private Context mContext;
    private LinearLayout ll_top_back, ll_top_sure;
    private TextView tv_top_sure;
    private RelativeLayout rlTop, rlTopManager;
    /**
     * Read from the caller's intent and only forwarded to the refuelling coupon screen in initUrl;
     * stays false when the extra is absent.
     */
    private Boolean hasProvinceRecommendCompany = false;
    private RegeocodeAddress mRegeocodeAddress;
    private ProvinceRecommendCompany mProvinceRecommendCompany;
    private String mProvinceName = "";
    /**
     * User's cars, parsed from the "sp_key_my_car_list" preference in initData; every check in
     * initUrl looks only at the first element.
     */
    private List<MyCarList> myCarLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_manage);
        // Each hasExtra guard keeps the field's default when the caller leaves that extra out.
        if (getIntent().hasExtra("hasProvinceRecommendCompany")) {
            hasProvinceRecommendCompany = getIntent().getBooleanExtra("hasProvinceRecommendCompany", false);
        }
        if (getIntent().hasExtra("address")){
            mRegeocodeAddress = getIntent().getParcelableExtra("address");
            // Falls back to an empty province when the address extra exists but holds null.
            mProvinceName = mRegeocodeAddress == null ? "" : mRegeocodeAddress.getProvince();
        }
        if (getIntent().hasExtra("provinceRecommendCompany")){
            mProvinceRecommendCompany = getIntent().getParcelableExtra("provinceRecommendCompany");
        }

        mContext = this;
        // appContext and dragGridView are static, so every new instance overwrites them; both must
        // be set here because initView and initData read through them.
        appContext = (QuavoZaApplication) getApplication();
        dragGridView = (DragGridView) findViewById(R.id.gridview);
        sv_index = (DragForScrollView) findViewById(R.id.sv_index);

        // initView must run before initData: it fills indexSelect and creates adapterSelect, and
        // init then uses indexSelect to mark which catalogue entries are selected.
        initView();
        initData();
        ll_top_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text doubles as the edit-mode flag: on "管理" both adapters enter edit
                // mode and the manager header replaces the normal one; on any other text editing
                // ends and postMenu saves the selection.
                if (tv_top_sure.getText().toString().equals("管理")) {
                    adapterSelect.setEdit();
                    // menuParentAdapter stays null if init threw inside its try block before
                    // creating it.
                    if (menuParentAdapter != null) {
                        menuParentAdapter.setEdit();
                    }
                    tv_top_sure.setText("完成");
                    ll_top_sure.setVisibility(View.GONE);
                    rlTop.setVisibility(View.GONE);
                    rlTopManager.setVisibility(View.VISIBLE);
                } else {
                    tv_top_sure.setText("管理");
                    adapterSelect.endEdit();
                    if (menuParentAdapter != null) {
                        menuParentAdapter.endEdit();
                    }
                    postMenu();
                }
            }
        });
    }

    /**
     * Promotes the working copy that AddMenu writes under "menu_UsersTemp" to the key the home
     * menu is read from, "menu_Users_10". The update event is posted only when saveObject returns
     * true, so a failed save leaves listeners untouched.
     */
    protected void postMenu() {
        List<MenuEntity> tempTagsList = (List<MenuEntity>) appContext.readObject("menu_UsersTemp");
        if (appContext.saveObject((Serializable) tempTagsList, "menu_Users_10")) {
            // The payload is an empty string; subscribers can only react to the action name.
            EventBus.getDefault().post(new MasterEvent<String>("com.quavoza.kingkongcar.HOME_UPDATE_MENU", ""));
        }
    }

    private void initView() {
        rlTop = findViewById(R.id.rl_top);
        rlTopManager = findViewById(R.id.rl_top_manager);
        ll_top_back = (LinearLayout) findViewById(R.id.ll_top_back);
        ll_top_sure = (LinearLayout) findViewById(R.id.ll_top_sure);
        tv_top_sure = (TextView) findViewById(R.id.tv_top_sure);
        tv_top_sure.setText("管理");
        tv_top_sure.setVisibility(View.VISIBLE);
        // Back in the normal header closes the activity without calling postMenu.
        ll_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuManageActivity.this.finish();
            }
        });
        // Back in the manager header leaves edit mode and restores the normal header, but does not
        // call postMenu, so the stored home menu is not changed by this exit.
        findViewById(R.id.ll_top_back_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterSelect.endEdit();
                menuParentAdapter.endEdit();
                tv_top_sure.setText("管理");
                ll_top_sure.setVisibility(View.VISIBLE);
                rlTop.setVisibility(View.VISIBLE);
                rlTopManager.setVisibility(View.GONE);
            }
        });
        // Finish button in the manager header does what the second press of the top-right button
        // does, then also restores the normal header: ends editing and saves through postMenu.
        findViewById(R.id.tv_top_over).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_top_sure.setText("管理");
                ll_top_sure.setVisibility(View.VISIBLE);
                adapterSelect.endEdit();
                if (menuParentAdapter != null) {
                    menuParentAdapter.endEdit();
                }
                postMenu();
                rlTop.setVisibility(View.VISIBLE);
                rlTopManager.setVisibility(View.GONE);
            }
        });
        // Loads the saved home selection; when readObject returns null, indexSelect keeps whatever
        // the static list already held.
        List<MenuEntity> data = (List<MenuEntity>) appContext.readObject("menu_Users_10");
        if (data != null) {
            indexSelect.clear();
            indexSelect.addAll(data);
        }


        // The adapter is given indexSelect itself, so entries AddMenu appends show up after
        // notifyDataSetChanged.
        adapterSelect = new MyAdapter(this, appContext, indexSelect);
        dragGridView.setAdapter(adapterSelect);

        // Passes drag start and end positions from the grid to the enclosing scroll view so both
        // follow the same drag.
        dragGridView.setDragCallback(new DragCallback() {
            @Override
            public void startDrag(int pos) {
                Logger.i("start drag at ", "" + pos);
                sv_index.startDrag(pos);
            }

            @Override
            public void endDrag(int pos) {
                Logger.i("end drag at ", "" + pos);
                sv_index.endDrag(pos);
            }
        });
        dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.e("setOnItemClickListener", "" + adapterSelect.getEditStatue());
                // Taps open a feature only outside edit mode; position indexes indexSelect
                // directly, the same list the grid adapter shows.
                if (!adapterSelect.getEditStatue()) {
                    MenuEntity menu = indexSelect.get(position);
                    initUrl(menu);
                }
            }
        });
        dragGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press switches to edit mode when idle, then starts dragging the pressed
                // item in either case; returning false reports the long press as not consumed.
                if (tv_top_sure.getText().toString().equals("管理")) {
                    adapterSelect.setEdit();
                    if (menuParentAdapter != null) {
                        menuParentAdapter.setEdit();
                    }
                    tv_top_sure.setText("完成");
                    ll_top_sure.setVisibility(View.GONE);
                    rlTop.setVisibility(View.GONE);
                    rlTopManager.setVisibility(View.VISIBLE);
                }
                dragGridView.startDrag(position);
                return false;
            }
        });

    }

    /**
     * The catalogue is built before the car list is read; the car list is only needed later, when
     * a feature is tapped.
     */
    private void initData() {
        init((List<MenuEntity>) appContext.readObject("menu_All"));


        String srtMyCarList = PreferencesUtil.getInstance().getString("sp_key_my_car_list");
        // With an empty or missing preference, myCarLists keeps its empty default.
        if (!TextUtils.isEmpty(srtMyCarList)){
            myCarLists = GsonUtils.fromLocalJson(srtMyCarList, new TypeToken<List<MyCarList>>() {
            }.getType());
        }
    }

    /**
     * Builds one group titled "全部应用" with id "1" whose children copy the given list. Any exception
     * thrown inside, including one from a null list, is caught and ignored, leaving the list
     * without an adapter.
     */
    private void init(List<MenuEntity> list) {
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        expandableListView.setGroupIndicator(null);    // 不显示分组箭头

        menuList.clear();
        try {

            MenuEntity group_item = new MenuEntity();
            group_item.setTitle("全部应用");
            group_item.setId("1");
            // Only the list is new; the entries are the same objects that were read, so setSelect
            // marks those objects.
            List<MenuEntity> child_item = new ArrayList<>(list);
            // Marks children selected by title match against indexSelect. Example: catalogue [A,
            // B, C] with selection [C, A] sets select true on A and C; B keeps whatever flag it
            // was stored with.
            for (int j = 0; j < child_item.size(); j++) {
                for (int i = 0; i < indexSelect.size(); i++) {
                    if (child_item.get(j).getTitle().equals(indexSelect.get(i).getTitle())) {
                        child_item.get(j).setSelect(true);
                    }
                }
            }

            group_item.setChilds(child_item);
            menuList.add(group_item);

            menuParentAdapter = new MenuParentAdapter(this, menuList);
            expandableListView.setAdapter(menuParentAdapter);
            // Expands every group up front; with the one group built above this is a single
            // expandGroup(0).
            for (int i = 0; i < menuParentAdapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }

            // Returning true consumes group clicks, so the group stays expanded.
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    MenuEntity entity = menuList.get(groupPosition);
                    return true;
                }
            });

            expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opens a feature only when idle, taking the entry at the tapped position from
                    // menuList and passing it to initUrl.
                    if (tv_top_sure.getText().toString().equals("管理")) {
                        MenuEntity menu = menuList.get(position);
                        initUrl(menu);
                    }
                }
            });
            expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Long press on the catalogue enters edit mode only when idle; returning false
                    // leaves the event unconsumed.
                    if (tv_top_sure.getText().toString().equals("管理")) {
                        adapterSelect.setEdit();
                        menuParentAdapter.setEdit();
                        tv_top_sure.setText("完成");
                        ll_top_sure.setVisibility(View.GONE);
                        rlTop.setVisibility(View.GONE);
                        rlTopManager.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
            });
        } catch (Exception e) {
        }

    }

    // 在全部应用中取消选中
    public void DelMeun(MenuEntity entity, int postion) {
        // Clears the selected flag on every catalogue child, across all groups, whose title equals
        // the given entry's title, then refreshes both adapters; indexSelect itself is not changed
        // here.
        for (int j = 0; j < menuList.size(); j++) {
            for (int i = 0; i < menuList.get(j).getChilds().size(); i++) {
                if (menuList.get(j).getChilds().get(i).getTitle().equals(entity.getTitle())) {
                    menuList.get(j).getChilds().get(i).setSelect(false);
                }
            }
        }
        if (null != menuParentAdapter) {
            menuParentAdapter.notifyDataSetChanged();
        }
        adapterSelect.notifyDataSetChanged();
    }

    /**
     * Maximum number of home-screen entries; AddMenu refuses once the grid already shows this
     * many.
     */
    private final static int MENUSIZE = 9;

    /**
     * Static entry point that appends an entry to the home selection. With 9 entries already
     * shown, the toast reads "首页最多展示9个" and nothing changes. Otherwise the whole selection is
     * saved under "menu_UsersTemp" for postMenu to promote later, and every catalogue child with
     * the same title is marked selected.
     */
    public static void AddMenu(MenuEntity entity) {
        // The limit is checked on the adapter's count before anything is added, so a rejected add
        // leaves both the list and the stored copy as they were.
        if (adapterSelect.getCount() >= MENUSIZE) {
            ToastUtils.show(String.format("首页最多展示%d个", MENUSIZE));
            return;
        }
        indexSelect.add(entity);
        appContext.saveObject((Serializable) indexSelect, "menu_UsersTemp");

        for (int j = 0; j < menuList.size(); j++) {
            for (int i = 0; i < menuList.get(j).getChilds().size(); i++) {
                if (menuList.get(j).getChilds().get(i).getTitle().equals(entity.getTitle())) {
                    menuList.get(j).getChilds().get(i).setSelect(true);
                }
            }
        }

        menuParentAdapter.notifyDataSetChanged();
        adapterSelect.notifyDataSetChanged();
    }


    /**
     * Returns true when a user is stored. Otherwise shows a "请先登录" toast and asks the
     * "UserCenterComponent" component, asynchronously, for its "login" action, with the result
     * delivered to onResult on the main thread, and returns false so the caller stops.
     */
    private boolean verifyLogin() {
        if (null == UserDB.getInstance().getUser()){
            ToastUtils.show("请先登录");
            CC.obtainBuilder("UserCenterComponent")
                    .setActionName("login")
                    .setContext(mContext)
                    .build().callAsyncCallbackOnMainThread(this);
            return false;
        }
        return true;
    }

    /**
     * Looks only at the first car. A null or empty list shows a dialog offering to add a car and
     * returns false. A simulated first car opens AddCarActivity and returns false. Otherwise the
     * result is true only when the car has a non-empty dept id, so callers tell "no car" from "car
     * without dept id" by re-checking the list.
     */
    private boolean verifyMyCar(){
        if (myCarLists ==null || myCarLists.size() ==0 ){
            new AlertIOSDialog(mContext).builder().setMsg("您暂无车辆信息")
                    .setPositive("添加车辆", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, AddCarActivity.class));
                        }
                    })
                    .show();
            return false;
        }else {
            MyCarList selectMyCar = myCarLists.get(0);
            if (selectMyCar!=null && selectMyCar.isSimulation()){
                startActivity(new Intent(mContext, AddCarActivity.class));
                return false;
            }else if (!TextUtils.isEmpty(selectMyCar.getDeptid())){
                return true;
            }else {
                return false;
            }

        }
    }

    // 非编辑状态下打开菜单对应的功能
    public void initUrl(MenuEntity menu) {
        // Acts only when idle, so taps during editing do nothing; the switch keys on the entry's
        // id, and ids with no case fall through to default.
        if (tv_top_sure.getText().toString().equals("管理")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            String title = menu.getTitle();
            switch (menu.getId()) {
                case "ChargingPile"://充电桩
                    // Because && short-circuits, the location-settings dialog appears only after
                    // the login check passes.
                    if (verifyLogin() && openGPSSetting()){
                        startActivity(new Intent(mContext, ChargingStationsActivity.class));
                    }
                    break;
                case "Nearby_Come_on"://周边加油

                    // Location must be on before the permission request; openGPSSetting shows the
                    // settings dialog and returns false when it is off. The keyword extra tells
                    // the search screen what kind of place to look for.
                    if (openGPSSetting()) {

                        PermissionUtils.permission("android.permission-group.LOCATION")
                                .callback(new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        startActivity(new Intent(mContext, PoiAroundSearchActivity.class).putExtra("keyWord","加油站"));

                                    }

                                    @Override
                                    public void onDenied() {
                                        ToastUtils.show("周边加油，需要您的定位");
                                    }
                                }).request();


                    }

                    break;
                case "Insurance_consulting"://申请续保
                    // A car that passes verifyMyCar opens the renewal screen with the first car.
                    // On failure, the checks below return silently for the empty and simulated
                    // cases, which verifyMyCar already handled with a dialog or AddCarActivity.
                    if (verifyLogin()) {
                        //判断是否已有车
                        if (verifyMyCar()) {
                            startActivity(new Intent(mContext, MyCar4sShopRenewalActivity.class).putExtra("selectMyCar", myCarLists.get(0)));
                        }else {
                            // Reaching past these returns means a real first car with an empty
                            // dept id, which goes to the insurance consult screen instead.
                            if (myCarLists.size() == 0){
                                return;
                            }
                            MyCarList selectMyCar = myCarLists.get(0);
                            if (selectMyCar.isSimulation()){
                                return;
                            }
                            startActivity(new Intent(mContext, MyCarInsuranceCousultActivity.class).putExtra("selectMyCar", selectMyCar));
                        }
                    }
                    break;

                case "Exclusive_4S_shop"://专属4S店
                    if (verifyLogin()) {
                        // Same split as renewal: a car with a dept id opens its 4S shop screen
                        // with the dept id and the car; a real car without one opens the
                        // recommendation screen with the car's id.
                        if (verifyMyCar()){
                            MyCarList selectMyCar = myCarLists.get(0);
                            Intent intent1 = new Intent(mContext, MyCar4sShopActivity.class);
                            intent1.putExtra("deptId",selectMyCar.getDeptid());
                            intent1.putExtra("myCarList", selectMyCar);
                            startActivity(intent1);
                        }else {
                            if (myCarLists.size() == 0){
                                return;
                            }
                            MyCarList selectMyCar = myCarLists.get(0);
                            if (selectMyCar.isSimulation()){
                                return;
                            }
                            startActivity(new Intent(mContext, MyCarRecommend4sShopsActivity.class).putExtra("carId", selectMyCar.getId()));
                        }

                    }
                    break;
                case "czb_oil":
                    if (verifyLogin()) {
                        startActivity(new Intent(mContext, CZBPetrolStationActivity.class));
                    }
                    break;

                case "Illegal_inquiry"://违章查询

                    if (verifyLogin()) {
                        // Does its own car check rather than verifyMyCar, so no dialog is shown: a
                        // missing or simulated first car goes straight to AddCarActivity, and no
                        // dept id is required.
                        if (this.myCarLists ==null || this.myCarLists.size() ==0){
                            startActivity(new Intent(mContext, AddCarActivity.class));
                            return;
                        }else {
                            MyCarList selectMyCar = myCarLists.get(0);
                            if (selectMyCar.isSimulation()){
                                startActivity(new Intent(mContext, AddCarActivity.class));
                                return;
                            }
                            startActivity(new Intent(mContext, MyCarViolationActivity.class));

                        }
                    }
                    break;
                case "Nearby_parking"://周边停车
                    // Same flow as the nearby refuelling case, with the parking keyword and its
                    // own denial toast.
                    if (openGPSSetting()) {

                        PermissionUtils.permission("android.permission-group.LOCATION")
                                .callback(new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        startActivity(new Intent(mContext, PoiAroundSearchActivity.class).putExtra("keyWord","停车场"));

                                    }

                                    @Override
                                    public void onDenied() {
                                        ToastUtils.show("周边停车，需要您的定位");
                                    }
                                }).request();


                    }


                    break;
                case "Fuel_card_recharge"://油卡充值
                    if (verifyLogin()) {
                        startActivity(new Intent(mContext, OilCardPayActivity.class));
                    }
                    break;
                case "moveCar"://移车平台
                    if (verifyLogin()) {
                        startActivity(new Intent(mContext, HomeActivity.class));
                    }
                    break;
                case "Refueling":
                    if (verifyLogin()){
                        // Checks location itself rather than through openGPSSetting, so no
                        // settings dialog is offered; the toast is the same one used when no
                        // recommended company exists, and nothing opens.
                        if (!Utils.isLocationEnabled(mContext)) {    // 没有打开定位,给提示，不跳页面
                            ToastUtils.show(R.string.no_province_recommend_company);
                            return;
                        }

                        PermissionUtils.permission("android.permission-group.LOCATION")
                                .callback(new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        // The coupon screen opens only when the caller reported a
                                        // recommended company, and receives the three extras this
                                        // activity got in onCreate.
                                        if (hasProvinceRecommendCompany) {
                                            Intent intent = new Intent(mContext, OilBuyElectronicCouponsActivity.class);
                                            intent.putExtra("hasProvinceRecommendCompany", hasProvinceRecommendCompany);
                                            intent.putExtra("provinceRecommendCompany", mProvinceRecommendCompany);
                                            intent.putExtra("address", mRegeocodeAddress);
                                            startActivity(intent);
                                        } else {
                                            ToastUtils.show(R.string.no_province_recommend_company);
                                        }
                                    }

                                    @Override
                                    public void onDenied() {
                                        ToastUtils.show(R.string.no_province_recommend_company);
                                    }

                                })
                                .request();

                    }
                    break;
                case "malfunction_repair"://故障报修

                    // Requires login, location turned on and the location permission, in that
                    // order, before opening the web page with no extra headers.
                    if (verifyLogin()) {
                        if (openGPSSetting()) {
                            PermissionUtils.permission("android.permission-group.LOCATION")
                                    .callback(new PermissionUtils.SimpleCallback() {
                                        @Override
                                        public void onGranted() {

                                            Logger.d("HomeFragment", "故障报修==" + "https://repair-map.example/esc/map/h5/index.html#/");
                                            WebViewX5Activity.startActivity(mContext, "https://repair-map.example/esc/map/h5/index.html#/", null);
                                        }

                                        @Override
                                        public void onDenied() {
                                            ToastUtils.show("故障报修，需要您的位置");
                                        }
                                    }).request();
                        }

                    }
                    break;
                case "Special_car_wash":
                    if (verifyLogin()) {
                        // getUser() is non-null here because verifyLogin just checked it. An
                        // encrypted phone token is cached in BasicDataPreferenceUtil keyed by the
                        // user id; when none is cached it is fetched from the server first.
                        User.UserEntity entity = UserDB.getInstance().getUser().getEntity();
                        String encryptXiChePhone = BasicDataPreferenceUtil.getInstance().getString(entity.getId());
                        if (TextUtils.isEmpty(encryptXiChePhone)) {
                            VersionApi.getInstance().getEncryptXiChePhone(entity.getPhone(), new BaseHttpObserver<BaseEntityResponse<String>>(false) {
                                @Override
                                public void onSuccess(BaseEntityResponse<String> response) {
                                    HashMap<String, String> extraHeaders = new HashMap<>();
                                    extraHeaders.put("referer", "https://wash.chengniu.com/wash/");
                                    String url;
                                    String encrypt = (String) response.result.entity;
                                // The raw token is cached before encoding, so the next tap takes
                                // the cached branch below and encodes it there.
                                BasicDataPreferenceUtil.getInstance().setString(entity.getId(), encrypt);
                                // URL-encodes the token before appending it as the p parameter;
                                // the finally block builds and opens the URL even if encoding
                                // throws, in which case the raw token is used.
                                try {
                                    encrypt = URLEncoder.encode(encrypt, "utf-8");
                                } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                } finally {
                                        url = "https://wash.chengniu.com/wash/#/home?systemCode=CPH5&activityChannel=jingangchebao&orderChannel=75&p=" + encrypt;
                                        Logger.d("HomeFragment", "url.2==" + url);
                                        WebViewX5Activity.startActivity(mContext, url, extraHeaders);
                                }
                                }

                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable e) {
                                    // On a failed fetch nothing is cached and the page is not
                                    // opened; the user can tap again.
                                    ToastUtils.show("请重试");
                                }
                            });
                        } else {
                            // Cached path builds the same URL and referer header; the catch
                            // repeats the launch with the unencoded token, so the page opens
                            // either way.
                            try {
                                encryptXiChePhone = URLEncoder.encode(encryptXiChePhone, "utf-8");
                                String url = "https://wash.chengniu.com/wash/#/home?systemCode=CPH5&activityChannel=jingangchebao&orderChannel=75&p=" + encryptXiChePhone;
                                HashMap<String, String> extraHeaders = new HashMap<>();
                                extraHeaders.put("referer", "https://wash.chengniu.com/wash/");
                                Logger.d("HomeFragment", "url.1==" + url);
                                WebViewX5Activity.startActivity(mContext, url, extraHeaders);

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                String url = "https://wash.chengniu.com/wash/#/home?systemCode=CPH5&activityChannel=jingangchebao&orderChannel=75&p=" + encryptXiChePhone;
                                HashMap<String, String> extraHeaders = new HashMap<>();
                                extraHeaders.put("referer", "https://wash.chengniu.com/wash/");
                                Logger.d("HomeFragment", "url.1==" + url);
                                WebViewX5Activity.startActivity(mContext, url, extraHeaders);
                            }

                        }

                    }
                    break;
                case "sinopec"://中石化
                    // Requires login, location turned on and the location permission before
                    // opening the page with a fixed query and a referer header.
                    if (verifyLogin()) {
                        if (openGPSSetting()) {
                            PermissionUtils.permission("android.permission-group.LOCATION")
                                    .callback(new PermissionUtils.SimpleCallback() {
                                        @Override
                                        public void onGranted() {
                                            HashMap<String, String> extraHeaders = new HashMap<>();
                                            extraHeaders.put("referer", "https://api.petrolcq.com");
                                            String url = "https://api.petrolcq.com/H5/h5mall/index.html?refreePhone=MTM3NTI4MzMyMjA=";
                                            Logger.d("HomeFragment", "sinopec==" + url);
                                            WebViewX5Activity.startActivity(mContext, url, extraHeaders);
                                        }

                                        @Override
                                        public void onDenied() {
                                            ToastUtils.show("中国石化，需要您的位置");
                                        }
                                    }).request();


                        }

                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced these static fields; comparing the grid's
        // context with this instance releases them only when they still belong to it.
        if (dragGridView != null && dragGridView.getContext() == this) {
            dragGridView = null;
            adapterSelect = null;
            menuParentAdapter = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Warns only when the settings screen returns with RESULT_CANCELED and location is still
        // off afterwards.
        if (resultCode == RESULT_CANCELED && requestCode == REQUEST_CODE_OPEN_LOCATION) {
            if (!Utils.isLocationEnabled(mContext)) {
                ToastUtils.show(R.string.waive_location_service);
            }
        }
    }

    /**
     * Returns true when location is enabled. Otherwise shows a dialog whose button opens the
     * system location settings for a result, and returns false at once, so the caller stops and
     * the user must tap the feature again after turning location on.
     */
    private boolean openGPSSetting() {
        if (!Utils.isLocationEnabled(mContext)) {
            new AlertIOSDialog(mContext).builder().setMsg(getResources().getString(R.string.open_location_service)).setPositive(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, REQUEST_CODE_OPEN_LOCATION);
                }
            }).show();

            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onResult(CC cc, CCResult result) {
        if (!result.isSuccess()) {
            ToastUtils.show(result.getErrorMessage());
        }

    }
}
