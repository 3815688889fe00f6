/*
 * Lists the user's insurance consult records. The list loads once on open under a loading state,
 * again on each pull to refresh, and again from the failure screen's retry button. Every path
 * calls getData, whose answer replaces the adapter's data and ends the refresh spinner.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.bean.InsuranceConsultHistory;
import com.quavoza.kingkongcar.databinding.ActivityHomeInsuranceConsultHistoryBinding;
import com.quavoza.kingkongcar.ui.activity.home.adapter.InsuranceConsultHistoryAdapter;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;

import java.util.List;

/**
 * 我的保险-保险咨询记录
 */
public class MyCarInsuranceCousultHistorysActivity extends MvcActivity {

    private ActivityHomeInsuranceConsultHistoryBinding viewBinding;
    /**
     * Created with the activity and reused across refreshes; each load swaps its whole data set.
     */
    private InsuranceConsultHistoryAdapter insuranceConsultHistoryAdapter = new InsuranceConsultHistoryAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityHomeInsuranceConsultHistoryBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        viewBinding.tvTitle.setText("咨询记录");
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        viewBinding.recyclerView.setAdapter(insuranceConsultHistoryAdapter);
        // Inflated without a parent and handed to the adapter, which shows it when the loaded list
        // is empty.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无咨询记录");
        insuranceConsultHistoryAdapter.setEmptyView(emptyView);
        viewBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // The swipe layout is registered before showLoading, so the loading, content and failure
        // states are shown over the list area.
        setLoadSir(viewBinding.swipeRefreshLayout);
        showLoading();
        getData();
    }

    private void getData() {
        // Both callbacks stop the refresh spinner, because a load started by a pull leaves it
        // running until the answer arrives.
        AppApi.getInstance().getMyConsultInsuranceList(new BaseObserver<BaseListResponse<List<InsuranceConsultHistory>>>(null) {
            @Override
            public void onSuccess(BaseListResponse<List<InsuranceConsultHistory>> response) {
                showContent();
                viewBinding.swipeRefreshLayout.setRefreshing(false);
                // Replaces the rows rather than appending, so a refresh never duplicates them; an
                // empty list brings up the empty view.
                insuranceConsultHistoryAdapter.setNewData(response.result.list);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                viewBinding.swipeRefreshLayout.setRefreshing(false);
                // The failure view carries the retry button, which leads back to onRetryBtnClick
                // and so to another getData.
                showFailure(e.message);
            }
        });
    }

    @Override
    protected void onRetryBtnClick() {
        getData();
    }
}
