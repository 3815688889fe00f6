/*
 * Shows a vehicle's driving summary for the device number passed in the launching intent. onCreate
 * opens a loading dialog and requests this week's driving counters. Its success and failure
 * callbacks both go on to request the latest trip start and end addresses. Only that second
 * request's callbacks dismiss the dialog, so it stays up across both calls. The empty layout is
 * revealed only when the address request fails.
 */
package com.quavoza.kingkongcar.ui.activity.service;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.MyDriving;
import com.quavoza.kingkongcar.bean.MyLastDrivingAddress;
import com.quavoza.kingkongcar.ui.activity.service.adapter.MyDrivingAdapter;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;
import com.quavoza.network.widget.LoadingDialog;

import java.util.List;

/**
 * 我的驾驶
 */
public class MyDrivingActivity extends MvcActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.tv_ji_jia_su)
    TextView tvJiJiaSu;
    @BindView(R.id.tv_ji_jian_su)
    TextView tvJiJianSu;
    @BindView(R.id.tv_ji_zhuan_wan)
    TextView tvJiZhuanWan;
    @BindView(R.id.tv_su_du)
    TextView tvSuDu;
    @BindView(R.id.tv_pi_nao)
    TextView tvPiNao;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Read once from the "deviceNumber" intent extra and passed unchanged to both requests. If the
     * extra is absent it stays null. getLatelyLocationAddress relies on it being assigned before
     * the first request starts.
     */
    private String deviceNumber;
    /**
     * Shown in onCreate and dismissed only in the address request's callbacks, so it spans the
     * whole chain of two calls.
     */
    LoadingDialog loadingDialog;
    private MyDrivingAdapter myDrivingAdapter = new MyDrivingAdapter();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_my_driving);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(mContext);
        deviceNumber = getIntent().getStringExtra("deviceNumber");
        // Nothing in the stats callbacks dismisses the dialog; getLatelyLocationAddress closes it.
        loadingDialog.show();
        MyCarApi.getInstance().getFindThisWeekDriving(deviceNumber, new BaseObserver<BaseListResponse<List<MyDriving>>>(false) {
            @Override
            public void onSuccess(BaseListResponse<List<MyDriving>> response) {
                // Called before any early return, so the address request runs, and the dialog gets
                // dismissed, even when the stats result or its list is null or empty.
                getLatelyLocationAddress();
                BaseListResponse.Data<List<MyDriving>> result = response.result;
                if (result==null) {
                    return;
                }
                List<MyDriving> bean = result.list;
                if (bean==null||bean.size()==0) {
                    return;
                }
                // Only the first entry is displayed. For a list of three entries, indexes 1 and 2
                // are ignored.
                MyDriving myDriving = bean.get(0);
                // Each counter is shown as its decimal string: getCount8 feeds tvJiJiaSu,
                // getCount16 tvJiJianSu, getCount32 tvJiZhuanWan, getCount2 tvSuDu and getCount4
                // tvPiNao.
                tvJiJiaSu.setText(String.valueOf(myDriving.getCount8()));
                tvJiJianSu.setText(String.valueOf(myDriving.getCount16()));
                tvJiZhuanWan.setText(String.valueOf(myDriving.getCount32()));
                tvSuDu.setText(String.valueOf(myDriving.getCount2()));
                tvPiNao.setText(String.valueOf(myDriving.getCount4()));
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                // A stats failure still chains to the address request; the five counter views keep
                // whatever text the layout gives them.
                getLatelyLocationAddress();
            }
        });
    }

    /**
     * Second step of the chain, called from both stats callbacks. It fills the start and end
     * address rows and ends the loading dialog.
     */
    private void getLatelyLocationAddress() {
        MyCarApi.getInstance().getLatelyLocationAddress(deviceNumber, new BaseObserver<BaseResultResponse<MyLastDrivingAddress>>(false) {
            @Override
            public void onSuccess(BaseResultResponse<MyLastDrivingAddress> response) {
                // Dismissed before the null checks so the dialog closes even when the result is
                // missing.
                loadingDialog.dismiss();
                MyLastDrivingAddress myLastDrivingAddress = response.result;
                if (myLastDrivingAddress==null) {
                    return;
                }
                MyLastDrivingAddress.AddressBean beginAddress = myLastDrivingAddress.getBeginAddress();
                if (beginAddress!=null) {
                    // Each row is the address, two tab characters, then the time. An address "A"
                    // with time "T" gives "A\t\tT". A null begin or end entry leaves its row
                    // untouched.
                    tvStartAddress.setText(beginAddress.getAddress()+"\t\t"+beginAddress.getTime());
                }
                MyLastDrivingAddress.AddressBean endAddress = myLastDrivingAddress.getEndAddress();
                if (endAddress!=null) {
                    tvEndAddress.setText(endAddress.getAddress()+"\t\t"+endAddress.getTime());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                loadingDialog.dismiss();
                // The empty layout appears only on this failure path; a successful response with a
                // null result leaves it hidden.
                llEmpty.setVisibility(View.VISIBLE);
            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back icon closes the screen; the binding class routes its clicks here.
        finish();
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
