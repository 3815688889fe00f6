/*
 * Shows the user's cars, read as JSON from preferences, in a list whose selection drives a dealer
 * panel beside it. For the selected car, load4s takes the dealer from carDealerMap or fetches it
 * through MyCarApi, and initDealer shows the dealer's name and address. When the dealer has
 * coordinates, initDealer starts a one-shot location fix. onLocationChanged then sends a driving
 * route search whose first path gives the distance shown, and it also starts navigation when a
 * navigation click set isNavi. Each click passes a login check first, and routeSearch is built in
 * onCreate so it exists before any fix arrives.
 */
package com.quavoza.kingkongcar.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.fragment.LazyFragment;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.permission.PermissionUtils;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.common.easyviewindicator.RecyclerViewIndicator;
import com.quavoza.common.util.NavigationUtil;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.MyCarDealer;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.ui.activity.home.MyCarViolationActivity;
import com.quavoza.kingkongcar.ui.activity.message.adapter.FragmentCarAdapter;
import com.quavoza.kingkongcar.ui.activity.my.AddCarActivity;
import com.quavoza.kingkongcar.ui.activity.service.SubscribeServiceActivity;
import com.quavoza.kingkongcar.utils.ItemAllShowLayoutManager;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link LazyFragment} subclass.
 * Use the {@link ServiceFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@Deprecated
public class ServiceFragment extends LazyFragment implements View.OnClickListener, IComponentCallback, AMapLocationListener, RouteSearch.OnRouteSearchListener {

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private FragmentCarAdapter fragmentCarAdapter = new FragmentCarAdapter();
    private RecyclerViewIndicator recyclerViewIndicator;
    private RecyclerView recyclerView;
    /**
     * Static, so one listener is shared by every instance of this fragment and the latest
     * newInstance call replaces it; it is not stored in the arguments Bundle.
     */
    private static ViewPageSetCurrentListener viewPageSetCurrentListener;
    /**
     * Id of the selected car, sent as the "carId" extra when booking; starts as an empty string
     * before any car is selected.
     */
    private String selectCarId = "";
    /**
     * Dealer cache keyed by dept id. A null entity from the server is stored too, but get returns
     * null for it, so that dept is fetched again on its next selection.
     */
    private Map<String, MyCarDealer> carDealerMap = new HashMap<>();
    private TextView tv4SName;
    private TextView tv4sAddress;
    private TextView tv4sDistance;
    /**
     * Glide options that use ic_4s_bg as both placeholder and error image and cache the decoded
     * resource on disk.
     */
    private RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_4s_bg)
            .error(R.drawable.ic_4s_bg)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    private ImageView iv4S;
    private MyCarList selectMyCar;
    private RouteSearch routeSearch;
    /**
     * Last successful location fix, used as the start point for both the route search and
     * navigation.
     */
    private LatLng mCurrentLatLng;
    /**
     * Set only by initDealer with a non-null dealer and cleared at the start of every load4s, so
     * booking never uses the previous car's dealer while a new one loads.
     */
    private MyCarDealer selectedMyCarDealer;
    private AMapLocationClient mlocationClient;
    /**
     * Set by the navigation click and consumed by the next successful fix; a failed fix clears it,
     * so navigation is never left pending.
     */
    private boolean isNavi;//是否是导航
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Dealer coordinates, or null when the dealer has no usable lat/lng or is still loading; the
     * navigation click refuses to start without it.
     */
    private LatLng endLatLng;
    /**
     * Only ever set to true, by initDealer, so once set every later fix, including one asked for
     * by navigation, also issues a distance search.
     */
    private boolean isCalculateDistance;
    private int currentIndex;
    private boolean isSlidingToLast;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ServiceFragment.
     */
    public static ServiceFragment newInstance(String param1, String param2, ViewPageSetCurrentListener listener) {
        ServiceFragment fragment = new ServiceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        // The listener is stored in the static field here, not in the Bundle, so it is not
        // restored with the arguments.
        viewPageSetCurrentListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Created here, before any location request, because onLocationChanged calls
        // calculateDriveRouteAsyn on it; results come back to this fragment's
        // onDriveRouteSearched.
        routeSearch = new RouteSearch(mContext);
        routeSearch.setRouteSearchListener(this);
    }

    @Override
    public void onDestroy() {
        // Releases the location client and nulls it, so a later startLocation call cannot destroy
        // the same client twice.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_services;
    }

    @Override
    protected void initView(View mRootView) {
        recyclerView = mRootView.findViewById(R.id.recycler_view);
        recyclerViewIndicator = mRootView.findViewById(R.id.recycler_view_scroll_bar);
        iv4S = mRootView.findViewById(R.id.iv_4s_pic);
        iv4S.setOnClickListener(this);
        tv4SName = mRootView.findViewById(R.id.tv_4s_name);
        tv4sDistance = mRootView.findViewById(R.id.tv_4s_distance);
        tv4sAddress = mRootView.findViewById(R.id.tv_4s_address);
        mRootView.findViewById(R.id.tv_service_02).setOnClickListener(this);
        // The manager is installed only if the RecyclerView has none yet. Its selection callback
        // maps the position to an adapter item and loads that car's dealer.
        ItemAllShowLayoutManager layoutmanager = new ItemAllShowLayoutManager(mContext, recyclerView);
        if (null == recyclerView.getLayoutManager()) {
            recyclerView.setLayoutManager(layoutmanager);
        }
        layoutmanager.setOnSelectedViewListener(new ItemAllShowLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View view, int position) {
                selectMyCar  = (MyCarList) fragmentCarAdapter.getItem(position);
                // A null item returns early, but selectMyCar has already been overwritten with
                // null, so booking and navigation clicks then do nothing.
                if (selectMyCar == null)  {
                    return;
                }
                selectCarId = selectMyCar.getId();
                if (selectMyCar != null) {
                    load4s(selectMyCar.getDeptid(), selectMyCar.getId());
                }

            }
        });
        recyclerView.setAdapter(fragmentCarAdapter);
        // Shown while the adapter has no data. Its add-car button goes through onClick, so it also
        // needs a login.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_no_car, null);
        emptyView.findViewById(R.id.tv_add_car).setOnClickListener(this);
        fragmentCarAdapter.setEmptyView(emptyView);
        recyclerViewIndicator.setRecyclerView(recyclerView);
        // The indicator shows only when there is more than one car; getMyCarList sets it again
        // after it loads the data.
        recyclerViewIndicator.setVisibility(fragmentCarAdapter.getItemCount() > 1 ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.tv_service_01).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_service_02).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_service_03).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_service_04).setOnClickListener(this);
        mRootView.findViewById(R.id.stv_subscribe_service).setOnClickListener(this);
        mRootView.findViewById(R.id.iv_navigation).setOnClickListener(this);
    }

    /**
     * When the user is not logged in, this shows a toast and starts the login action of the
     * UserCenterComponent asynchronously, then returns false so the caller stops. The component's
     * result arrives in onResult on the main thread.
     */
    private boolean verifyLogin() {
        if (isLogined()) {
            return true;
        } else {
            ToastUtils.show("请先登录");
            CC.obtainBuilder("UserCenterComponent").setActionName("login")
                    .setContext(mContext)
                    .build().callAsyncCallbackOnMainThread(this);
            return false;
        }

    }

    /**
     * 当fragment第一次可见的时候
     */
    @Override
    protected void onFragmentFirstVisible() {
        // The car list is loaded the first time the fragment becomes visible, not when it is
        // created.
        getMyCarList();
    }

    /**
     * 当fragment可见的时候
     */
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    /**
     * 更新车辆列表
     */
    public void updateMyCarList() {
        // Clears the dealer panel before reloading, so the last car's dealer is not left on
        // screen. The null checks cover a call made before initView has bound the views.
        if (tv4SName != null && tv4sAddress != null && tv4sDistance != null) {
            tv4SName.setText("");
            tv4sAddress.setText("");
            tv4sDistance.setText("");
            tv4SName.setVisibility(View.GONE);
            tv4sAddress.setVisibility(View.GONE);
            tv4sDistance.setVisibility(View.GONE);
        }
        getMyCarList();
    }

    private void getMyCarList() {
        // A missing or empty value clears the adapter, which then shows the empty view, and hides
        // the indicator.
        String json = PreferencesUtil.getInstance().getString("sp_key_my_car_list");
        if (TextUtils.isEmpty(json)) {
            fragmentCarAdapter.setNewData(null);
            if (null != recyclerViewIndicator) {
                recyclerViewIndicator.setVisibility(View.GONE);
            }

            return;
        }
        Type type = new TypeToken<List<MyCarList>>() {
        }.getType();
        List<MyCarList> myCarLists = GsonUtils.fromLocalJson(json, type);
        fragmentCarAdapter.setNewData(myCarLists);
        // The first car is selected and its dealer loaded automatically. With three cars the
        // indicator gets count 3 and is shown; with one car it is hidden.
        if (myCarLists.size() > 0) {
            selectMyCar = myCarLists.get(0);
            selectCarId = selectMyCar.getId();
            load4s(selectMyCar.getDeptid(), selectMyCar.getId());
        }
        if (null != recyclerViewIndicator) {
            recyclerViewIndicator.setItemCount(myCarLists.size());
            recyclerViewIndicator.setVisibility(myCarLists.size() > 1 ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * 加载4s数据
     *
     * @param deptId 4s的ID
     * @param carId  车辆的ID
     */
    private void load4s(String deptId, String carId) {
        // Reset first so that booking and navigation see no dealer until the new one is shown.
        selectedMyCarDealer = null;
        endLatLng = null;

        // A car with no dept id hides the whole dealer panel. The null check on tv4SName returns
        // early while the views are not yet bound.
        if (TextUtils.isEmpty(deptId)) {
            if (tv4SName == null) {
                return;
            }
            tv4SName.setText("");
            tv4sDistance.setText("");
            tv4sAddress.setText("");
            tv4SName.setVisibility(View.GONE);
            tv4sAddress.setVisibility(View.GONE);
            tv4sDistance.setVisibility(View.GONE);
            return;
        }
        Logger.d("ServiceFragment", "加载4s点数据 deptId==" + deptId);
        // On a cache hit the dealer is shown at once; otherwise it is fetched and the result is
        // cached, even when it is null.
        MyCarDealer myCarDealer = carDealerMap.get(deptId);
        if (myCarDealer != null) {
            Logger.d("ServiceFragment", "缓存 carDealerMap 有deptId==" + deptId);
            initDealer(myCarDealer);
        } else {
            MyCarApi.getInstance().getDeptByid(deptId, new BaseObserver<BaseEntityResponse<MyCarDealer>>(null) {
                @Override
                public void onSuccess(BaseEntityResponse<MyCarDealer> myCarDealerBaseEntityResponse) {
                    MyCarDealer dealer = myCarDealerBaseEntityResponse.result.entity;
                    Logger.d("ServiceFragment", "myCarDealer==null:" + (dealer == null));
                    carDealerMap.put(deptId, dealer);
                    initDealer(dealer);
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable throwable) {
                    // On an error the failure is only logged; selectedMyCarDealer and endLatLng
                    // stay null, so booking does nothing and navigation shows a position-error
                    // toast.
                    Logger.d("ServiceFragment", throwable.message);
                }
            });

        }


    }

    /**
     * 初始化4s店的数据
     *
     * @param myCarDealer 4s店
     */
    private void initDealer(MyCarDealer myCarDealer) {
        // Returns without touching the views when the dealer is null or the fragment has no
        // context.
        if (myCarDealer == null || mContext == null) {
            return;
        }
        tv4SName.setVisibility(View.VISIBLE);
        tv4sAddress.setVisibility(View.VISIBLE);
        tv4sDistance.setVisibility(View.VISIBLE);
        selectedMyCarDealer = myCarDealer;
        tv4SName.setText(myCarDealer.getName());
        String acdress = "位置：" + myCarDealer.getAddress();
        tv4sAddress.setText(acdress);
        // A lat or lng that is empty or parses to 0 counts as having no position. For example, lat
        // "0.0" with lng "116.4" hides both the distance and the address line, even though the
        // address text was already set.
        if (TextUtils.isEmpty(myCarDealer.getLat()) || Double.parseDouble(myCarDealer.getLat()) == 0
                || TextUtils.isEmpty(myCarDealer.getLng()) || Double.parseDouble(myCarDealer.getLng()) == 0) {
            //如果没有经纬度，则隐藏距离和地址
            endLatLng = null;
            tv4sDistance.setVisibility(View.GONE);
            tv4sAddress.setVisibility(View.GONE);
        } else {
            tv4sDistance.setVisibility(View.VISIBLE);
            tv4sAddress.setVisibility(View.VISIBLE);
            endLatLng = new LatLng(Double.parseDouble(myCarDealer.getLat()), Double.parseDouble(myCarDealer.getLng()));
            //计算距离
            isCalculateDistance = true;
            Logger.d("ServiceFragment", "initDealer 触发定位");
            // Asks for one location fix; the distance search then runs in onLocationChanged once
            // that fix arrives.
            startLocation();
        }
    }

    /**
     * 高德地图的定位回调
     *
     * @param location the {@link AMapLocation} contains the location info of
     *                 the Client.   <li>getErrorCode() == 0 means location successfully. </li>
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            if (location.getErrorCode() == 0) {
                location.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                location.getLatitude();//获取纬度
                location.getLongitude();//获取经度
                location.getAccuracy();//获取精度信息
                // Only this stored fix is used; the getter calls above it do not keep their
                // values.
                mCurrentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                Logger.d("ServiceFragment", "当前位置：" + mCurrentLatLng.toString());
                if (isNavi) {
                    // The flag is cleared before navigation starts, so one click gives one
                    // navigation even if more fixes arrive.
                    isNavi = false;
                    NavigationUtil.startNavigation(getActivity(), mCurrentLatLng, endLatLng);
                }
                // Runs only when both ends are known. The query uses the fix as origin and the
                // dealer as destination, with no waypoints or avoid areas, and the answer arrives
                // in onDriveRouteSearched.
                if (isCalculateDistance && mCurrentLatLng != null && endLatLng != null) {
                    Logger.d("ServiceFragment", "查询距离");
                    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(mCurrentLatLng.latitude, mCurrentLatLng.longitude),
                            new LatLonPoint(endLatLng.latitude, endLatLng.longitude));
                    RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
                    routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
                }

            } else {
                // A failed fix cancels any pending navigation request.
                isNavi = false;
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Logger.e("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        }
    }

    private void startLocation() {
        // The old client is destroyed before a new one is built, so only one client reports to
        // this listener at a time.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(mContext);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        /**设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。*/
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode: each startLocation call gives a single fix, so distance and navigation
        // each need their own call.
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onClick(View v) {
        // Every click, including add car from the empty view, needs a login first.
        if (!verifyLogin()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_add_car:
                startActivity(new Intent(mContext, AddCarActivity.class));
                break;
            case R.id.tv_service_01:
                //一键加油
                if (verifyLogin()) {
                    // Asks for the location permission group; a denial shows a toast saying
                    // one-tap refuelling needs the user's location.
                    PermissionUtils.permission("android.permission-group.LOCATION")
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {

                                }

                                @Override
                                public void onDenied() {
                                    ToastUtils.show("一键加油，需要您的位置");
                                }
                            }).request();
                }
                break;
            case R.id.tv_service_02:
                // Only checks that a car is selected; with no car it shows a toast.
                if (selectMyCar == null) {
                    ToastUtils.show("暂无车辆");
                    return;
                }
                break;
            case R.id.tv_service_03:
                // Asks the host to switch its pager to page 2.
                if (viewPageSetCurrentListener != null) {
                    viewPageSetCurrentListener.setCurrentItem(2);
                }
                break;
            case R.id.tv_service_04:
                //如果没有添加车辆，需要提示：您现在暂无车辆信息，立即添加车辆
                //车辆违章
                if (verifyLogin()) {
                    // Reads the same preferences key as getMyCarList. With no stored cars a dialog
                    // offers to add one; otherwise the violation screen opens.
                    if (TextUtils.isEmpty(PreferencesUtil.getInstance().getString("sp_key_my_car_list"))) {
                        new AlertIOSDialog(mContext).builder()
                                .setMsg("您暂无车辆信息")
                                .setPositive("添加车辆", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(mContext, AddCarActivity.class));
                                    }
                                }).show();
                    } else {
                        startActivity(new Intent(mContext, MyCarViolationActivity.class));
                    }
                }
                break;

            // The booking button and the dealer image share this path. A simulated car is sent to
            // add a real car first, and a car without a dept id gets a no-service toast.
            case R.id.stv_subscribe_service:
            case R.id.iv_4s_pic:
                //预约4S
                if (selectMyCar == null) {
                    return;
                }
                if (selectMyCar.isSimulation()) {
                    startActivity(new Intent(mContext, AddCarActivity.class));
                } else {
                    if (TextUtils.isEmpty(selectMyCar.getDeptid())) {
                        ToastUtils.show(R.string.no_4s_service);
                    } else {
                        // While the dealer is not yet loaded, or failed to load, the click does
                        // nothing.
                        if (selectedMyCarDealer != null) {
                            Intent intent = new Intent(mContext, SubscribeServiceActivity.class);
                            // The dealer object and the selected car id are passed under the keys
                            // "dealer" and "carId".
                            intent.putExtra("dealer", selectedMyCarDealer);
                            intent.putExtra("carId", selectCarId);
                            startActivity(intent);
                        }

                    }
                }
                break;
            case R.id.iv_navigation:
                if (selectMyCar == null) {
                    return;
                }
                if (selectMyCar.isSimulation()) {
                    startActivity(new Intent(mContext, AddCarActivity.class));
                } else {
                    if (TextUtils.isEmpty(selectMyCar.getDeptid())) {
                        ToastUtils.show(R.string.no_4s_service);
                    } else {
                        // A null endLatLng means the dealer has no coordinates or is not loaded,
                        // so navigation cannot start.
                        if (endLatLng == null) {
                            ToastUtils.show("4s店位置有误");
                            return;
                        }
                        // Navigation does not start here. A fresh fix is requested, and
                        // onLocationChanged starts navigation from that position to endLatLng.
                        isNavi = true;
                        startLocation();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The login component's result is ignored; the car list is not reloaded here.
     */
    @Override
    public void onResult(CC cc, CCResult result) {

    }

    /**
     * Needed by the route listener interface; only driving routes are ever searched here.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {

    }

    /**
     * Distance is shown from the first path only. DrivePath distance is in metres and is divided
     * by 1000f, so 12345 is shown as "12.345km".
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // a failed search delivers no result
        if (result == null || result.getPaths() == null) {
            return;
        }
        List<DrivePath> paths = result.getPaths();
        if (paths.size() > 0) {
            tv4sDistance.setText("距离：" +paths.get(0).getDistance() / 1000f + "km");
        }
    }

    /**
     * Needed by the route listener interface; no walking route is requested.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }

    /**
     * Needed by the route listener interface; no riding route is requested.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }
}
