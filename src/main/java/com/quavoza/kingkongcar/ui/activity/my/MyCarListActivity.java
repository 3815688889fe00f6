/*
 * Shows the user's cars in a vertical list, first from a JSON list cached in preferences under
 * "sp_key_my_car_list" (getMyCars in onCreate) and then from the server on every onResume
 * (getMyCarsNet), whose rows replace the cached ones. A tap on a row or on its iv_edit icon opens
 * MyCarDetailActivity with carId, isDefault and isEdit extras, while rows flagged as simulation
 * show a dialog that leads to AddCarActivity instead. The iv_normal_car icon asks for
 * confirmation, calls setDefaultById, and on code 200 sends a broadcast and marks the chosen car
 * as the only default in the adapter's own data. The submit button opens AddCarActivity too.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.google.gson.reflect.TypeToken;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.MyCarGuaranteeSlip;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.ui.activity.my.adapter.MyCarAdapter;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 我的车列表
 */
public class MyCarListActivity extends MvcActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.stv_submit)
    SuperTextView stvSubmit;

    /**
     * Holds the rows from both the cache and the server, and each load swaps the whole list in
     * through setNewData.
     */
    private MyCarAdapter myCarAdapter = new MyCarAdapter();

    /**
     * Only getOrderTime writes to this list, appending each response's entries without clearing
     * earlier ones.
     */
    private ArrayList<MyCarGuaranteeSlip> carGuaranteeSlips = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car_list);
        // ButterKnife looks the views up in the inflated layout, so this must come after
        // setContentView and before recyclerView is used below.
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(myCarAdapter);

        // Inflated without a parent, this view is what the adapter displays while its data is null
        // or empty, for example when no cached list exists.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无车辆");
        myCarAdapter.setEmptyView(emptyView);

        myCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyCarList myCarList = myCarAdapter.getData().get(position);
                // A simulation row never opens the detail screen; the dialog's confirm button
                // sends the user to AddCarActivity.
                if (myCarList.isSimulation()) {
                    new AlertIOSDialog(mContext).builder()
                            .setMsg("该车辆是模拟车，请添加车辆")
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(mContext, AddCarActivity.class));
                                }
                            }).show();
                    return;
                }
                // isDefault is passed as a boolean: getIsDefault() of 1 gives true, and 0 or any
                // other value gives false.
                startActivity(new Intent(mContext, MyCarDetailActivity.class)
                        .putExtra("carId", myCarList.getId())
                        .putExtra("isDefault", myCarList.getIsDefault() == 1)
                        .putExtra("isEdit", true)
                );
            }
        });

        // Child clicks are told apart by view id: iv_edit behaves like a row tap, and
        // iv_normal_car makes the row the default car.
        myCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.iv_edit) {
                    MyCarList myCarList = myCarAdapter.getData().get(position);
                    if (myCarList.isSimulation()) {
                        new AlertIOSDialog(mContext).builder()
                                .setMsg("该车辆是模拟车，请添加车辆")
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(mContext, AddCarActivity.class));
                                    }
                                }).show();
                        return;
                    }
                    startActivity(new Intent(mContext, MyCarDetailActivity.class)
                            .putExtra("carId", myCarList.getId())
                            .putExtra("isDefault", myCarList.getIsDefault() == 1)
                            .putExtra("isEdit", true)
                    );
                } else if (view.getId() == R.id.iv_normal_car) {
                    // Declared final so the dialog listener and the network callback can read this
                    // car later.
                    final MyCarList myCarList = myCarAdapter.getData().get(position);
                    if (myCarList.isSimulation()) {
                        new AlertIOSDialog(mContext).builder()
                                .setMsg("该车辆是模拟车，请添加车辆")
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(mContext, AddCarActivity.class));
                                    }
                                }).show();
                        return;
                    }
                    // A car that is already the default gets no dialog and no request.
                    if (myCarList.getIsDefault() != 1) { //如果不是默认车辆
                        new AlertIOSDialog(mContext).builder()
                                .setMsg("确定将" + "\"" + myCarList.getCarNumber() + "\"" + "设为常用车？")
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        MyCarApi.getInstance().setDefaultById(myCarList.getId(), new BaseObserver<BaseResultResponse>(null) {
                                            @Override
                                            public void onSuccess(BaseResultResponse response) {
                                                // Any code other than 200 leaves the list and the
                                                // default flags unchanged.
                                                if (response.code != 200) {
                                                    return;
                                                }
                                                // The broadcast with this action goes out before the
                                                // local rows change.
                                                sendBroadcast(new Intent("com.quavoza.kingkongcar.save_my_car_list"));
                                                List<MyCarList> data = myCarAdapter.getData();
                                                // This loop variable shadows the outer myCarList;
                                                // below, after this loop ends, the name again means
                                                // the car confirmed in the dialog.
                                                for (MyCarList myCarList : data) {//全部清除默认车辆
                                                    myCarList.setIsDefault(0);
                                                }
                                                // Matches the car confirmed in the dialog by id, so
                                                // the same car becomes the default even if the list
                                                // was refreshed in the meantime.
                                                for (MyCarList car : data) { //设置新的默认车辆
                                                    // Ids are compared as text, so id 7 matches only a
                                                    // car whose id also prints as "7"; because every
                                                    // flag was cleared first, only cars with that id end
                                                    // up with 1.
                                                    if (String.valueOf(car.getId()).equals(String.valueOf(myCarList.getId()))) {
                                                        car.setIsDefault(1);
                                                    }
                                                }
                                                // Handing the adapter its own list back makes it
                                                // redraw with the changed flags.
                                                myCarAdapter.setNewData(data);
                                            }

                                            @Override
                                            public void onError(ExceptionHandle.ResponseThrowable throwable) {

                                            }
                                        });
                                    }
                                }).show();
                    }
                }
            }
        });
        getMyCars();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start too, right after the cached rows are shown, so the cache fills
        // the screen only until the server answers.
        getMyCarsNet();
    }

    @Override
    protected void onRetryBtnClick() {
    }

    /**
     * 获取本地我的车辆列表
     */
    private void getMyCars() {
        // TextUtils.isEmpty is true for both a missing (null) and an empty string, and either case
        // leads to the empty view.
        String carListJson = PreferencesUtil.getInstance().getString("sp_key_my_car_list");
        if (TextUtils.isEmpty(carListJson)) {
            myCarAdapter.setNewData(null);
        } else {
            // The TypeToken supplies the full List<MyCarList> type so Gson can build the list
            // elements; the cast is unchecked.
            List<MyCarList> data = (List<MyCarList>) GsonUtils.fromLocalJson(carListJson, new TypeToken<List<MyCarList>>() {
            }.getType());
            myCarAdapter.setNewData(data);
        }
    }

    /**
     * 获取网络我的车辆列表
     */
    private void getMyCarsNet() {
        MyCarApi.getInstance().getMyCarList(new BaseHttpObserver<BaseListResponse<List<MyCarList>>>() {
            @Override
            protected void onSuccess(BaseListResponse<List<MyCarList>> response) {
                BaseListResponse.Data<List<MyCarList>> data = response.result;
                // A null result or a null list leaves the current rows, possibly the cached
                // ones, on screen.
                if (data == null) return;
                List<MyCarList> list = data.list;
                if (list == null) {
                    return;
                }
                myCarAdapter.setNewData(data.list);
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                // On any request error the cached list is removed, so the next onCreate starts
                // with the empty view, while the rows now on screen stay.
                PreferencesUtil.getInstance().remove("sp_key_my_car_list");
            }
        });
    }

    /**
     * 获取我的车辆订单
     */
    private void getOrderTime() {
        // Whatever this call returns is added to carGuaranteeSlips and shown nowhere in this
        // class.
        AppApi.getInstance().getMyCarOrder(new BaseObserver<BaseListResponse<List<MyCarGuaranteeSlip>>>(false) {
            @Override
            public void onSuccess(BaseListResponse<List<MyCarGuaranteeSlip>> response) {
                BaseListResponse.Data<List<MyCarGuaranteeSlip>> data = response.result;
                if (data == null) {
                    return;
                }
                // Each successful call appends, so two calls leave both responses' entries in the
                // list.
                carGuaranteeSlips.addAll(data.list);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {

            }
        });
    }

    /**
     * Both buttons route here, and the switch on the view id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.stv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.stv_submit:
                //添加车辆
                startActivity(new Intent(mContext, AddCarActivity.class));
                break;
        }
    }
}
