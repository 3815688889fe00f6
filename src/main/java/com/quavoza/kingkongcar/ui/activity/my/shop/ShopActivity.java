/*
 * Shows a paged, pull-to-refresh list of GPS products fetched ten at a time, lets the user pick a
 * quantity per product, and opens a payment-way popup for the total. onCreate wires up the list,
 * its empty view and the row button handlers, then loads page one. getProducts serves refresh,
 * load-more and retry, and shares mCurrentPage with onLoadMoreRequested. Quantities live on each
 * ProductGPS item, so rows show them again when rebound. Buying without being logged in starts a
 * login component call, and its outcome comes back in onResult.
 */
package com.quavoza.kingkongcar.ui.activity.my.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.Logger;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.bean.ProductGPS;
import com.quavoza.kingkongcar.ui.activity.my.shop.adapter.ShopGpsAdapter;
import com.quavoza.kingkongcar.widget.PopupPayWay;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;

import java.math.BigDecimal;
import java.util.List;

@Deprecated
public class ShopActivity extends MvcActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, IComponentCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_sure)
    TextView tvTitleSure;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private ShopGpsAdapter shopGpsAdapter;
    /**
     * Page last requested, starting at 1. Load-more raises it before the request and a failed
     * load-more lowers it again, so the next attempt asks for the same page.
     */
    private int mCurrentPage = 1;

    public ShopActivity() {
        shopGpsAdapter = new ShopGpsAdapter();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        tvTitle.setText("GPS商城");
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无产品");
        shopGpsAdapter.setEnableLoadMore(true);
        shopGpsAdapter.setOnLoadMoreListener(this, recyclerView);
        shopGpsAdapter.setEmptyView(emptyView);
        // Taps on a row's minus, plus and buy buttons arrive here, because the adapter registers
        // those three ids as child-click views.
        shopGpsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProductGPS productGPS = shopGpsAdapter.getItem(position);
                // The number view is looked up from the row on screen. If either it or the item is
                // missing, the tap is ignored.
                TextView tvNumber = (TextView) adapter.getViewByPosition(position, R.id.stv_number);
                if (productGPS != null && tvNumber != null) {
                    switch (view.getId()) {
                        case R.id.stv_less:
                            // Quantity never goes below 1, so a tap at 1 returns without change.
                            if (productGPS.getCount() == 1) return;
                            productGPS.setCount(productGPS.getCount() - 1);
                            // Setting the text fires the adapter's watcher on this view, which
                            // greys or darkens the minus and plus buttons for the new value.
                            tvNumber.setText(String.valueOf(productGPS.getCount()));
                            break;
                        case R.id.stv_add:
                            // Quantity is capped at the product number. For example, with a
                            // product number of 3 and a count of 3, the tap is ignored.
                            if (productGPS.getCount() >= productGPS.getProductNumber()) return;
                            productGPS.setCount(productGPS.getCount() + 1);
                            tvNumber.setText(String.valueOf(productGPS.getCount()));
                            break;
                        case R.id.stv_buy:
                            if (isLogined()) {
                                // The total is price times count in BigDecimal, then turned back
                                // into a double for the popup. For example, 199.9 × 2 gives 399.8.
                                BigDecimal a = BigDecimal.valueOf(productGPS.getPaymentPrice());
                                BigDecimal b = BigDecimal.valueOf(productGPS.getCount());
                                new PopupPayWay(mContext, Double.parseDouble(a.multiply(b).toString()), new PopupPayWay.onItemListener() {
                                    @Override
                                    public void onItem(int payWay, String content) {
                                        // A payWay of -1 is skipped; any other choice only logs
                                        // the item's count.
                                        if (payWay != -1) {
                                            Logger.d("ShopActivity", "shopGpsAdapter.getItem(position).getCount():" + shopGpsAdapter.getItem(position).getCount());
                                        }
                                    }
                                }).showPopupWindow();
                            } else {
                                ToastUtils.show("请先登录");
                                // Asks the user-center component to run its login action. The
                                // result is delivered to onResult on the main thread.
                                CC.obtainBuilder("UserCenterComponent")
                                        .setActionName("login")
                                        .setContext(mContext)
                                        .build()
                                        .callAsyncCallbackOnMainThread(ShopActivity.this);
                            }
                            break;
                    }
                }
            }
        });
        recyclerView.setAdapter(shopGpsAdapter);
        setLoadSir(recyclerView);
        getProducts(true);
    }

    /**
     * Requests mCurrentPage with a page size of 10. A refresh first resets the page to 1 and
     * replaces the list, and a load-more appends the rows. On success, both the swipe indicator
     * and the loading state are cleared.
     */
    private void getProducts(final boolean isRefresh) {
        showLoading();
        if (isRefresh)
            mCurrentPage = 1;

        NoLoginApi.getInstance().getProducts(mCurrentPage, 10, new BaseHttpObserver<BaseListResponse<List<ProductGPS>>>() {
            @Override
            protected void onSuccess(BaseListResponse<List<ProductGPS>> response) {
                showContent();
                if (isRefresh) swipeRefreshLayout.setRefreshing(false);
                BaseListResponse.Data<List<ProductGPS>> result = response.result;
                // A null result leaves the list as it is. A load-more is reported as failed.
                if (result == null) {
                    if (!isRefresh) {
                        mCurrentPage--;
                        shopGpsAdapter.loadMoreFail();
                    }
                    return;
                }
                if (isRefresh) {
                    shopGpsAdapter.setNewData(result.list);
                } else {
                    shopGpsAdapter.addData(result.list);
                }
                // Pages are counted from the total item count by ceiling division, so a count of
                // 25 gives 24/10+1 = 3 and a count of 20 gives 2. A count of 0 gives 1, since
                // -1/10 truncates to 0, so the list ends on page 1.
                int pages = (result.count - 1) / 10 + 1;
                // Before the last page, the adapter may ask for more. On the last page, load-more
                // is ended so no further requests are made.
                if (mCurrentPage < pages) {
                    shopGpsAdapter.loadMoreComplete();
                } else {
                    shopGpsAdapter.loadMoreEnd();
                }
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {
                // The loading state is cleared on failure too. A failed refresh shows the failure
                // page (its retry loads the first page again), not the empty list. A failed
                // load-more is reported to the adapter so it can show its failure state.
                showContent();
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                    showFailure(e.message);
                } else {
                    mCurrentPage--;
                    shopGpsAdapter.loadMoreFail();
                }

            }
        });
    }


    @Override
    protected void onRetryBtnClick() {
        // Retry on the failure page always starts again from page 1.
        getProducts(true);
    }

    @OnClick({R.id.iv_back, R.id.tv_title_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_sure:
                break;
            default:
                break;
        }
    }


    @Override
    public void onRefresh() {
        getProducts(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, and both failure paths in getProducts lower it
        // again.
        mCurrentPage++;
        getProducts(false);
    }

    @Override
    public void onResult(CC cc, CCResult result) {
        // Only a failed login call is reported, with the component's error message; a success
        // needs no action here.
        if (!result.isSuccess()) {
            ToastUtils.show(result.getErrorMessage());
        }

    }
}
