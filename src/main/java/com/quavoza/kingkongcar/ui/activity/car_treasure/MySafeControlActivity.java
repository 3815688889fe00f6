/*
 * Alarm-switch settings screen for one device, taking "carId" and "deviceNumber" from the intent.
 * getData loads the device's switches, keeps only entries whose typeHiden is 1, and hands them to
 * SafeControlAdapter. Tapping a row's status icon calls save, which posts every shown switch as a
 * JSON object with the tapped one flipped. The row changes locally only after the server accepts
 * the request. The list shows an empty view when there is nothing to display.
 */
package com.quavoza.kingkongcar.ui.activity.car_treasure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.Logger;
import com.quavoza.common.widget.MyDividerItemDecoration;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.SafeControl;
import com.quavoza.kingkongcar.bean.post.PostSaveSafeControl;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;
import com.quavoza.network.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的车宝 车辆安防设置
 */
public class MySafeControlActivity extends MvcActivity {
    /**
     * Created with the field so it exists before onCreate attaches it to the list and registers
     * the click listener.
     */
    private SafeControlAdapter safeControlAdapter = new SafeControlAdapter();
    private RecyclerView recyclerView;
    private LoadingDialog loadingDialog;

    private String carId;
    private String deviceNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_baby_safe_control);
        loadingDialog = new LoadingDialog(mContext);
        carId = getIntent().getStringExtra("carId");
        deviceNumber = getIntent().getStringExtra("deviceNumber");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.ll_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        // The adapter shows this view whenever its data is empty, including when getData returns
        // early and never sets data.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无控制项");
        safeControlAdapter.setEmptyView(emptyView);
        MyDividerItemDecoration myDividerItemDecoration = new MyDividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        myDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_divider_item_decoration));
        recyclerView.addItemDecoration(myDividerItemDecoration);
        recyclerView.setAdapter(safeControlAdapter);
        // Only clicks on the iv_status child act; the adapter registers that id as clickable. A
        // null item for the position is skipped.
        safeControlAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_status) {
                    SafeControl safeControl = safeControlAdapter.getItem(position);
                    if (safeControl != null) {
                        save(safeControl, position);
                    }
                }
            }
        });
        // Registers the list with the base class's load-state handling, which showLoading and
        // showContent in getData switch.
        setLoadSir(recyclerView);
        getData();
    }

    /**
     * 修改设置状态
     */
    private void save(final SafeControl safeControl, final int position) {
        // The old value is captured so the success callback can flip it; any value other than 1
        // counts as off and becomes 1.
        final int oldTypeValue = safeControl.getTypeValue();
        loadingDialog.setMessage(oldTypeValue == 1 ? "关闭中..." : "开启中...");
        loadingDialog.show();
        List<SafeControl> safeControls = safeControlAdapter.getData();
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        // Every shown item goes into the JSON, not just the tapped one, with commas between
        // entries and none after the last. With items ("a",1) and ("b",0) and "b" tapped, the body
        // is {"a":1,"b":1}. An empty list gives {}.
        for (int i = 0, size = safeControls.size(); i < size; i++) {
            SafeControl safeControl1 = safeControls.get(i);
            // Identity uses equals, so an item equal to the tapped one is sent flipped too.
            boolean isEqual = safeControl.equals(safeControl1);
            int typeValue = safeControl1.getTypeValue();
            if (isEqual) {
                typeValue = safeControl1.getTypeValue() == 1 ? 0 : 1;
            }
            builder.append("\"");
            builder.append(safeControl1.getTypeCode());
            builder.append("\"");
            builder.append(":");
            builder.append(typeValue);
            if (i != size - 1) {
                builder.append(",");
            }
        }
        builder.append("}");
        Logger.d("MySafeControlActivity", "提交的json==" + builder.toString());
        PostSaveSafeControl postSaveSafeControl = new PostSaveSafeControl();
        postSaveSafeControl.setCarid(carId);
        postSaveSafeControl.setDeviceNumber(deviceNumber);
        postSaveSafeControl.setAlarmSwitchJson(builder.toString());
        MyCarApi.getInstance().saveSafeControlSwitch(postSaveSafeControl, new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                loadingDialog.dismiss();
                // The local item changes only after a successful response, so on error the switch
                // keeps its old state and the error message is shown as a toast.
                safeControl.setTypeValue(oldTypeValue == 1 ? 0 : 1);
                // setData replaces the item at the captured position, which redraws that row with
                // the new icon.
                safeControlAdapter.setData(position, safeControl);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                loadingDialog.dismiss();
                ToastUtils.show(e.message);
            }
        });
    }

    @Override
    protected void onRetryBtnClick() {
    }

    /**
     * 获取安防列表
     */
    private void getData() {
        // The loading state is replaced by content on both success and error, so the screen never
        // stays in the loading state.
        showLoading();
        MyCarApi.getInstance().getSafeControllerByDeviceNumber(deviceNumber, new BaseObserver<BaseListResponse<List<SafeControl>>>() {
            @Override
            public void onSuccess(BaseListResponse<List<SafeControl>> response) {
                showContent();
                BaseListResponse.Data<List<SafeControl>> data = response.result;
                if (data == null) {
                    return;
                }
                List<SafeControl> safeControls = data.list;
                // A null result or an empty list returns without setting data, leaving the
                // adapter's current data and the empty view unchanged.
                if (safeControls == null || safeControls.size() == 0) {
                    return;
                }
                List<SafeControl> safeControlList = new ArrayList<>();
                for (SafeControl safeControl : safeControls) {
                    // Only entries with typeHiden equal to 1 are shown; if none match, an empty
                    // list is set and the empty view appears.
                    if (safeControl.getTypeHiden() == 1) {
                        safeControlList.add(safeControl);
                    }
                }

                safeControlAdapter.setNewData(safeControlList);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showContent();
            }
        });
    }
}
