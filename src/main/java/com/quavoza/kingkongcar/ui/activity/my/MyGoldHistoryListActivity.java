/*
 * Shows the user's gold coin balance and a paged list of coin income and expense records. The
 * balance comes from the "myCoin" intent extra when present; otherwise loadMyCoin fetches it.
 * onCreate, swipe-refresh and the adapter's load-more callback all route through loadRecode. They
 * share mCurrentPage, which is reset to 1 on refresh, advanced before a load-more and rolled back
 * when a load-more fails.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavoza.base.activity.MvvmActivity;
import com.quavoza.base.viewmodel.MvvmBaseViewModel;
import com.quavoza.common.widget.MyDividerItemDecoration;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.bean.MyCoinRecode;
import com.quavoza.kingkongcar.bean.MyGoldCoin;
import com.quavoza.kingkongcar.databinding.ActivityMyGoldHistoryListBinding;
import com.quavoza.kingkongcar.ui.activity.my.adapter.MyCoinRecodeAdapter;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;
import com.quavoza.network.observer.ProgressObserver;

import java.util.List;

public class MyGoldHistoryListActivity extends MvvmActivity<ActivityMyGoldHistoryListBinding, MvvmBaseViewModel> implements
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gold_history_list;
    }

    @Override
    protected MvvmBaseViewModel getViewModel() {
        return new MvvmBaseViewModel();
    }

    @Override
    protected void onRetryBtnClick() {
    }

    /**
     * One-based page index sent with each record request; mPageSize is both the requested page
     * size and the divisor for the total page count.
     */
    private int mCurrentPage = 1;
    private int mPageSize = 20;
    private MyCoinRecodeAdapter coinRecodeAdapter = new MyCoinRecodeAdapter();
    private MyGoldCoin myGoldCoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing or holds null, myGoldCoin stays null and the balance is fetched
        // from the network instead.
        if (getIntent().hasExtra("myCoin")) {
            myGoldCoin = getIntent().getParcelableExtra("myCoin");
        }
        if (myGoldCoin == null) {
            loadMyCoin();
        } else {
            viewDataBinding.tvMyGoldCount.setText(String.valueOf(myGoldCoin.getAvailableBalance()));
        }
        viewDataBinding.swipeRefreshLayout.setOnRefreshListener(this);
        viewDataBinding.stvSign.setOnClickListener(this);
        viewDataBinding.ivBack.setOnClickListener(this);
        // The adapter shows this view in place of rows whenever its data list is empty.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.empty_order));
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无收支记录");
        coinRecodeAdapter.setEmptyView(emptyView);
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        viewDataBinding.recyclerView.setAdapter(coinRecodeAdapter);
        MyDividerItemDecoration itemDecoration = new MyDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);

        viewDataBinding.recyclerView.addItemDecoration(itemDecoration);
        setLoadSir(viewDataBinding.recyclerView);
        loadRecode(true);
    }

    @Override
    public void onRefresh() {
        loadRecode(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request so loadRecode asks for the next page; both
        // failure paths decrement it again, so a retry requests the same page.
        mCurrentPage++;
        loadRecode(false);
    }

    private void loadRecode(boolean isRefresh) {
        if (isRefresh) {
            // A refresh always restarts from the first page, however far load-more had gone.
            mCurrentPage = 1;
        }
        AppApi.getInstance().getCoinRecordList(mCurrentPage, mPageSize, new BaseObserver<BaseListResponse<List<MyCoinRecode>>>() {
            @Override
            public void onSuccess(BaseListResponse<List<MyCoinRecode>> response) {
                showContent();
                if (isRefresh) {
                    viewDataBinding.swipeRefreshLayout.setRefreshing(false);
                }
                // A null result leaves the list as it was, but any refresh spinner has already
                // been stopped above. A load-more is reported as failed.
                if (response.result == null) {
                    if (!isRefresh) {
                        mCurrentPage--;
                        coinRecodeAdapter.loadMoreFail();
                    }
                    return;
                }
                // Load-more is attached only when the server reports more records than one page
                // holds. For example, a total of 45 with page size 20 enables it, while a total of
                // 20 never attaches the listener, so only the first page is ever loaded.
                if (response.result.total > mPageSize) {
                    coinRecodeAdapter.setEnableLoadMore(true);
                    coinRecodeAdapter.setOnLoadMoreListener(MyGoldHistoryListActivity.this, viewDataBinding.recyclerView);
                }
                // A refresh replaces the adapter's rows, while a load-more appends to them.
                if (isRefresh) {
                    coinRecodeAdapter.setNewData(response.result.list);
                } else {
                    coinRecodeAdapter.addData(response.result.list);
                }
                // With totalPage at 3, finishing page 2 leaves load-more open for another request,
                // while finishing page 3 marks the list as ended so no further requests fire.
                int totalPage = response.result.getTotalPage(mPageSize);
                if (mCurrentPage < totalPage) {
                    coinRecodeAdapter.loadMoreComplete();
                } else {
                    coinRecodeAdapter.loadMoreEnd();
                }

            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // A failed refresh only stops the spinner and keeps the rows already shown; a
                // failed load-more undoes the page increment and shows the adapter's failure
                // state.
                if (isRefresh) {
                    viewDataBinding.swipeRefreshLayout.setRefreshing(false);
                } else {
                    mCurrentPage--;
                    coinRecodeAdapter.loadMoreFail();
                }
            }
        });
    }

    private void loadMyCoin() {
        // Errors are ignored here, so on failure the balance text keeps whatever the layout set.
        AppApi.getInstance().getMyCoin(new ProgressObserver<BaseResultResponse<MyGoldCoin>>("加载金币中...", 1000L) {
            @Override
            public void onSuccess(BaseResultResponse<MyGoldCoin> response) {
                // A null result leaves the balance text untouched; the field is still overwritten
                // with null.
                myGoldCoin = response.result;
                if (myGoldCoin == null) {
                    return;
                }
                viewDataBinding.tvMyGoldCount.setText(String.valueOf(myGoldCoin.getAvailableBalance()));
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The sign screen is opened and this activity is finished, so going back from it does
            // not return here.
            case R.id.stv_sign:
                startActivity(new Intent(mContext, MyGoldSingActivity.class));
                finish();
                break;
        }
    }
}
