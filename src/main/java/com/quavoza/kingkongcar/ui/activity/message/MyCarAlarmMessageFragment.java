/*
 * Shows the signed-in user's car alarm messages as a paged list with pull-to-refresh, backed by
 * AlarmApi. Every load goes through getAlarms, which shares currentPage and
 * myCarAlarmMessageAdapter with the refresh, load-more and delete paths. Tapping a message reports
 * it as viewed and opens MyCarAlarmMessageMapDetailActivity. A long press deletes one message
 * after confirmation, and clearMessage deletes all of them. A one-shot location fix in
 * onLocationChanged chains three lookups: the cached car list, that car's bound devices, and the
 * selected device's live position. It then starts navigation from the user's position to the car.
 */
package com.quavoza.kingkongcar.ui.activity.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.AppGlobal;
import com.quavoza.base.fragment.LazyFragment;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.common.util.NavigationUtil;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.AlarmApi;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.CarTreasureBindDevice;
import com.quavoza.kingkongcar.bean.CarTreasureDeviceInfo;
import com.quavoza.kingkongcar.bean.MyCarAlarmMessage;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.bean.post.PostDelModifyAlarm;
import com.quavoza.kingkongcar.ui.activity.message.adapter.MyCarAlarmMessageAdapter;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own load-more listener, as the CC callback that receives the login result, and as
 * the AMap location listener for startLocation.
 */
public class MyCarAlarmMessageFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, IComponentCallback, AMapLocationListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    //当前页
    private int currentPage = 1;
    /**
     * Created once with the fragment and never replaced. Its data list is what delApi searches
     * with indexOf and what clearMessage reads, so the list on screen is the only local copy of
     * the messages.
     */
    private MyCarAlarmMessageAdapter myCarAlarmMessageAdapter = new MyCarAlarmMessageAdapter();
    /**
     * Set only by startLocation; each call to startLocation creates a new client.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption = null;

    public MyCarAlarmMessageFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings into the arguments bundle so they survive recreation of the fragment;
     * onCreate reads them back.
     */
    public static MyCarAlarmMessageFragment newInstance(String param1, String param2) {
        MyCarAlarmMessageFragment fragment = new MyCarAlarmMessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the public constructor instead of
        // newInstance, so both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        //消息列表
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //判断登陆
                if (!verifyLogin()) {
                    // getAlarms is skipped on this path and its callback is what normally stops
                    // the spinner, so the spinner must be stopped here.
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                // Passing true resets paging to page 1 and replaces the list instead of appending
                // to it.
                getAlarms(true);
            }
        });

        myCarAlarmMessageAdapter.setEnableLoadMore(true);
        // Binding to recyclerView lets the adapter call onLoadMoreRequested when the user scrolls
        // to the end of the loaded data.
        myCarAlarmMessageAdapter.setOnLoadMoreListener(this, recyclerView);
        myCarAlarmMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyCarAlarmMessage item = myCarAlarmMessageAdapter.getItem(position);
                // Runs before the coordinate check, so the message is reported as viewed even when
                // the map cannot be opened; viewMyAlarm handles a null item itself.
                viewMyAlarm(item);
                if (item != null) {
                    String gaodeLat = item.getGaodeLat();
                    String gaodeLng = item.getGaodeLng();
                    // The detail activity parses both strings with Double.parseDouble, so empty
                    // values are stopped here with a toast.
                    if (!TextUtils.isEmpty(gaodeLat) && !TextUtils.isEmpty(gaodeLng)) {
                        Intent intent = new Intent(mContext, MyCarAlarmMessageMapDetailActivity.class);
                        intent.putExtra("title", item.getMsgTypeName());
                        intent.putExtra("lat", gaodeLat);
                        intent.putExtra("lng", gaodeLng);
                        // The whole message is passed as a Parcelable; the detail activity reads
                        // it back under the same "carAlarmMessage" key.
                        intent.putExtra("carAlarmMessage", item);
                        startActivity(intent);
                    } else {
                        ToastUtils.show("车辆位置有误");
                    }
                }
            }
        });
        myCarAlarmMessageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                new AlertDialog.Builder(mContext).setMessage("是否删除该报警消息？").setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The item is fetched again by position when the user confirms. delApi
                        // then finds the row with indexOf instead of trusting this position.
                        delMyAlarm(myCarAlarmMessageAdapter.getItem(position), position);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                // Returning true marks the long press as handled.
                return true;
            }
        });
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无车辆提醒");
        // Shown whenever the adapter holds no data, including after setNewData(null) on logout or
        // a successful clear-all.
        myCarAlarmMessageAdapter.setEmptyView(emptyView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(myCarAlarmMessageAdapter);
    }

    /**
     * Returns false and starts the login flow when the user is signed out. The flow is an async CC
     * call to the "UserCenterComponent" component with action "login", and its result comes back
     * to onResult on the main thread.
     */
    private boolean verifyLogin() {
        if (!isLogined()) {
            ToastUtils.show("请先登录");
            CC.obtainBuilder("UserCenterComponent").setActionName("login").setContext(mContext).build().callAsyncCallbackOnMainThread(MyCarAlarmMessageFragment.this);
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_message_car;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Requests a single high-accuracy fix; the result is delivered once to onLocationChanged.
     */
    private void startLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(mContext);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    protected void onFragmentFirstVisible() {
        // First load is not a refresh, so it uses currentPage as it stands (1 at start) and
        // appends through addData.
        getAlarms(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request. getAlarms' onError steps it back on failure, so
        // a retry asks for the same page again.
        currentPage++;
        getAlarms(false);
    }

    private void delMyAlarm(MyCarAlarmMessage item, int position) {
        if (item == null) return;
        delApi(item, position);
    }

    /**
     * Sends one-element parallel lists of id and msgType. The server's message is toasted in every
     * case, but the row is removed only when code is 200. The removal looks the item up by
     * identity, so it still works if rows shifted since the long press.
     */
    private void delApi(MyCarAlarmMessage item, int position) {
        PostDelModifyAlarm post = new PostDelModifyAlarm();
        List<String> ids = new ArrayList<>();
        ids.add(item.getId());
        post.setIds(ids);
        List<String> msgTypes = new ArrayList<>();
        msgTypes.add(item.getMsgType());
        post.setMsgTypes(msgTypes);
        AlarmApi.getInstance().delMyAlarm(post, new BaseHttpObserver<BaseResultResponse>() {
            @Override
            public void onSuccess(BaseResultResponse response) {
                ToastUtils.show(response.message);
                if (response.code == 200) {
                    int index = myCarAlarmMessageAdapter.getData().indexOf(item);
                    if (index >= 0) {
                        myCarAlarmMessageAdapter.remove(index);
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                ToastUtils.show(throwable.message);
            }
        });
    }

    /**
     * Reports the message as viewed. Both callbacks are empty, so the list is not updated and
     * failures show nothing.
     */
    private void viewMyAlarm(MyCarAlarmMessage item) {
        if (item == null) return;
        PostDelModifyAlarm post = new PostDelModifyAlarm();
        List<String> ids = new ArrayList<>();
        ids.add(item.getId());
        post.setIds(ids);
        List<String> msgTypes = new ArrayList<>();
        msgTypes.add(item.getMsgType());
        post.setMsgTypes(msgTypes);
        AlarmApi.getInstance().viewMyAlarm(post, new BaseHttpObserver<BaseResultResponse>() {
            @Override
            public void onSuccess(BaseResultResponse response) {
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
            }
        });
    }

    //获取消息列表
    private void getAlarms(boolean isRefresh) {
        if (isRefresh) {
            currentPage = 1;
        }
        // A signed-out user gets an empty list, which shows the empty view. The refresh listener
        // has already stopped the spinner, so nothing else is reset here.
        if (!isLogined()) {
            myCarAlarmMessageAdapter.setNewData(null);
            return;
        }
        AlarmApi.getInstance().getMyCarAlarmMessage(currentPage, new BaseObserver<BaseListResponse<List<MyCarAlarmMessage>>>(null) {
            @Override
            public void onSuccess(BaseListResponse<List<MyCarAlarmMessage>> response) {
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (isRefresh) {
                    // A refresh replaces all rows. The page check below then sets the final
                    // load-more state.
                    myCarAlarmMessageAdapter.setNewData(response.result.list);
                    myCarAlarmMessageAdapter.loadMoreEnd();
                } else {
                    myCarAlarmMessageAdapter.addData(response.result.list);
                }
                // Assumes 10 items per page. For count 25, (24)/10+1 gives 3 pages, so pages 1 and
                // 2 call loadMoreComplete and page 3 calls loadMoreEnd. For count 0, Java's
                // truncating division gives -1/10 = 0, so totalPage is 1 and loading stops at
                // once.
                int totalPage = (response.result.count - 1) / 10 + 1;
                if (currentPage < totalPage) {
                    myCarAlarmMessageAdapter.loadMoreComplete();
                } else {
                    myCarAlarmMessageAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                // A failed refresh keeps the old rows and only stops the spinner. A failed
                // load-more undoes the page increment and shows the adapter's failure footer.
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    currentPage--;
                    myCarAlarmMessageAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Receives the result of the login component started by verifyLogin. Only a failure is
     * reported; a successful login does not reload the list here.
     */
    @Override
    public void onResult(CC cc, CCResult result) {
        if (!result.isSuccess()) {
            ToastUtils.show(result.getErrorMessage());
        }
    }

    /**
     * Public entry point for clearing every message. It does nothing when no rows are loaded, so
     * the confirmation prompt never appears for an empty list.
     */
    public void clearMessage() {
        Logger.d("MessageCarFragment", "clearMessage");
        List<MyCarAlarmMessage> data = myCarAlarmMessageAdapter.getData();
        if (data.size() > 0) {
            new AlertIOSDialog(mContext).builder().setMsg("确定清除所有报警消息？").setPositive(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostDelModifyAlarm post = new PostDelModifyAlarm();
                    List<String> ids = new ArrayList<>();
                    post.setIds(ids);
                    List<String> msgTypes = new ArrayList<>();
                    post.setMsgTypes(msgTypes);
                    for (MyCarAlarmMessage item : data) {
                        ids.add(item.getId());
                        msgTypes.add(item.getMsgType());
                    }
                    // Unlike delApi, this success path empties the whole list without checking
                    // response.code.
                    AlarmApi.getInstance().delMyAlarmAll(new BaseHttpObserver<BaseResultResponse>() {
                        @Override
                        public void onSuccess(BaseResultResponse response) {
                            ToastUtils.show(response.message);
                            myCarAlarmMessageAdapter.setNewData(null);
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable throwable) {
                            ToastUtils.show(throwable.message);
                        }
                    });
                }
            }).show();
        }
    }

    /**
     * 定位监听
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (null != location) {
            // An error code of 0 means the fix succeeded; any other code is only logged in the
            // else branch.
            if (location.getErrorCode() == 0) {//定位成功回调信息，设置相关消息
                location.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                location.getLatitude();//获取纬度
                location.getLongitude();//获取经度
                location.getAccuracy();//获取精确度信息
                // The fix becomes the start point of the navigation started further down this
                // chain.
                LatLng mcurrentlatlng = new LatLng(location.getLatitude(), location.getLongitude());
                Logger.d("MessageCarFragment", "当前位置：" + mcurrentlatlng.toString());

                // The car list comes from the JSON cached in preferences under
                // "sp_key_my_car_list", not from the network, and only the first car's id is used.
                String jsonMyCarList = PreferencesUtil.getInstance().getString("sp_key_my_car_list");
                Type type = new TypeToken<List<MyCarList>>() {
                }.getType();
                List<MyCarList> myCarList = GsonUtils.fromLocalJson(jsonMyCarList, type);
                MyCarApi.getInstance().getDeviceListShowByCarid(myCarList.get(0).getId(), new BaseObserver<BaseListResponse<List<CarTreasureBindDevice>>>(null) {
                    @Override
                    public void onSuccess(BaseListResponse<List<CarTreasureBindDevice>> response) {
                        List<CarTreasureBindDevice> mDeviceList = response.result.list;
                        if (mDeviceList.size() > 0) {
                            // Which device is used depends on the global
                            // AppGlobal.Selected_device_index, not on anything chosen in this
                            // fragment.
                            CarTreasureBindDevice selectDevice = mDeviceList.get(AppGlobal.Selected_device_index);
                            String deviceNumber = selectDevice.getDeviceNumber();
                            // Fetches the device's live monitor data; its devGaoLat and devGaoLng
                            // become the navigation end point.
                            MyCarApi.getInstance().getTimelyMonitorByDeviceNumber(deviceNumber, new BaseObserver<BaseEntityResponse<CarTreasureDeviceInfo>>(null) {
                                @Override
                                public void onSuccess(BaseEntityResponse<CarTreasureDeviceInfo> response) {
                                    String devGaoLat = response.result.entity.getDevGaoLat();
                                    String devGaoLng = response.result.entity.getDevGaoLng();
                                    if (!TextUtils.isEmpty(devGaoLat) && !TextUtils.isEmpty(devGaoLng)) {
                                        LatLng endLatlng = new LatLng(Double.parseDouble(devGaoLat), Double.parseDouble(devGaoLng));
                                        NavigationUtil.startNavigation(getActivity(), mcurrentlatlng, endLatlng);
                                    } else {
                                        // A missing coordinate on either axis gives a toast
                                        // instead of navigation.
                                        ToastUtils.show("车辆位置错误，无法导航");
                                    }
                                }

                                // Failures in both network lookups of this chain are silent, so
                                // navigation simply does not start.
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable throwable) {
                                }
                            });
                        } else ToastUtils.show(R.string.no_gps_devices);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {
                    }
                });
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Logger.e("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
            }
        }
    }
}
