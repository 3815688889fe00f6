/*
 * Shows a paged list of service appointments for the department id taken from the launching
 * intent, ten per request through MyCarApi. onCreate wires the list, empty view and refresh
 * gesture, then loads page 1; swipe-to-refresh resets currentPage to 1 and replaces the rows, and
 * reaching the end of the list increments it and appends. Every path goes through getData, whose
 * callback decides whether more pages remain and rolls the counter back when an append fails.
 */
package com.quavoza.kingkongcar.ui.activity.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.Appointment;
import com.quavoza.kingkongcar.ui.activity.service.adapter.AppointmentAdapter;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;

import java.util.List;

public class SubscribeServiceListActivity extends MvcActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private AppointmentAdapter appointmentAdapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private String deptId;

    private int currentPage;

    public SubscribeServiceListActivity() {
        appointmentAdapter = new AppointmentAdapter();
        currentPage = 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_subscribe_service_list);


        // Stays null when the extra is absent, and is then sent to the request as null.
        deptId = getIntent().getStringExtra("deptId");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(appointmentAdapter);
        appointmentAdapter.setEnableLoadMore(true);
        appointmentAdapter.setOnLoadMoreListener(this, recyclerView);

        // Shown while the adapter holds no rows; its retry button re-requests currentPage in
        // append mode.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        emptyView.findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(false);
            }
        });
        appointmentAdapter.setEmptyView(emptyView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting first makes getData fetch page 1, and refresh=true makes it replace
                // the rows instead of appending to them.
                currentPage = 1;
                getData(true);
            }
        });

        getData(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request; onError undoes this if the page fails to load.
        currentPage++;
        getData(false);
    }

    private void getData(boolean refresh) {

        MyCarApi.getInstance().getAppointments(deptId, currentPage, 10, new BaseObserver<BaseListResponse<List<Appointment>>>(null) {
            @Override
            public void onSuccess(BaseListResponse<List<Appointment>> response) {

                if(refresh) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                if(refresh) {
                    appointmentAdapter.setNewData(response.result.list);
                } else {
                    appointmentAdapter.addData(response.result.list);
                }

                int totalCount = response.result.count;
                // Ceiling division by the page size of 10: a count of 25 gives 24/10+1 = 3 pages,
                // and a count of 0 gives -1/10+1 = 1 because Java truncates toward zero, so an
                // empty result ends loading on page 1.
                int totalPage = (totalCount - 1) / 10 + 1;
                boolean hasNext = currentPage < totalPage;
                if(hasNext) {
                    appointmentAdapter.loadMoreComplete();
                } else {
                    appointmentAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable mResThrowable) {
                // A failed refresh only stops the spinner, keeping the existing rows and leaving
                // currentPage at 1.
                if(refresh) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    // The guard keeps the counter at 1 when the very first load fails.
                    if(currentPage > 1) {
                        currentPage--;
                    }
                    appointmentAdapter.loadMoreFail();
                }
            }
        });

    }

    @Override
    protected void onRetryBtnClick() {

    }
}
