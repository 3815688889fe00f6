/*
 * Lists the user's orders page by page, filtered by the selected tab, and runs the actions shown
 * on each row: cancel, pay, after-sale, confirm receipt and tracking. getMyOrder is the one
 * loader. Pull-to-refresh, tab changes, retry, returns from the detail screen, payment results and
 * a cancel all call it with isRefresh true, which resets to page one and replaces the list;
 * load-more advances mCurrentPage and appends. Payment opens a pay-way popup, asks the server for
 * pay data, then hands that data to the Alipay or WeChat pay wrapper. The activity registers on
 * EventBus in onCreate and unregisters in onDestroy, so payment results posted as MasterEvent
 * reach it while it exists.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.event.MasterEvent;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.common.alipay.AliPayTools;
import com.quavoza.common.alipay.OnAliPayResultCallBack;
import com.quavoza.common.alipay.WechatPay;
import com.quavoza.common.widget.EnhanceTabLayout;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.api.ShopApi;
import com.quavoza.kingkongcar.bean.MyOrder;
import com.quavoza.kingkongcar.bean.OrderPayForm;
import com.quavoza.kingkongcar.bean.OrderPayResult;
import com.quavoza.kingkongcar.ui.activity.my.adapter.MyOrderAdapter;
import com.quavoza.kingkongcar.widget.PopupPayWay;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;
import com.quavoza.network.observer.ProgressObserver;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrdersRecodeActivity extends MvcActivity implements SwipeRefreshLayout.OnRefreshListener, TabLayout.OnTabSelectedListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_sure)
    TextView tvTitleSure;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.slide_tab_layout)
    EnhanceTabLayout tabLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Tab labels in display order; getMyOrder maps a tab's index to the order-state filter.
     */
    private String[] mTitles = {
            "全部", "待付款", "待处理", "已完成", "已取消/售后"
    };
    /**
     * Index of the current tab. Every load reads it, including load-more, so appended pages keep
     * the same filter.
     */
    private int selectedTabPosition;

    /**
     * Set once the user opens a row or taps a row action. From then on, each onResume reloads page
     * one so that changes made on other screens show up.
     */
    private boolean mNeedResume = false;
    private MyOrderAdapter mAdapter = new MyOrderAdapter();
    /**
     * Number of the last requested page, starting at 1. getMyOrder resets it on refresh and rolls
     * it back when a load-more fails.
     */
    private int mCurrentPage = 1;
    private TextView mTvTips;

    /**
     * Retry from the failure view reloads from page one.
     */
    @Override
    protected void onRetryBtnClick() {
        getMyOrder(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders_recode);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        tvTitle.setText("我的订单");
        // The listener is added before the tabs, so a selection made while the tabs are being
        // added also reaches onTabSelected.
        tabLayout.addOnTabSelectedListener(this);
        for (int i = 0; i < mTitles.length; i++) {
            tabLayout.addTab(mTitles[i]);
        }

        setLoadSir(recyclerView);

        mAdapter.setEnableLoadMore(true);
        // Load-more calls onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);

        // Empty view that the adapter shows when the loaded data is empty, e.g. a tab with no
        // orders.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        ImageView imageView = inflate.findViewById(R.id.iv_empty);
        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.empty_order));
        mTvTips = (TextView) inflate.findViewById(R.id.tv_empty);
        mTvTips.setText("暂无订单");
        mAdapter.setEmptyView(inflate);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyOrder item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                mNeedResume = true;
                // Request code 100 is matched in onActivityResult, which reloads when the detail
                // screen returns RESULT_OK.
                startActivityForResult(new Intent(mContext, MyOrderDetailActivity.class)
                        .putExtra("key_order_number", item.getOrderNumber()), 100);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyOrder item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Set before the switch so that returning from any screen or popup opened below
                // triggers a reload in onResume.
                mNeedResume = true;
                switch (view.getId()) {
                    case R.id.stv_status_cancel_order:
                        cancelOrder(item);
                        break;
                    case R.id.stv_status_immediate_payment:
                        goPay(item);
                        break;
                    case R.id.stv_status_apply_after_sale:
                        Intent intent = new Intent(mContext, MyOrderApplyAfterSalesActivity.class);
                        intent.putExtra("key_order", item);
                        startActivity(intent);
                        break;
                    case R.id.stv_status_after_sale_details:
                        startActivity(new Intent(mContext, MyOrderAfterSalesDetailActivity.class)
                                .putExtra("key_order_id", item.getId()));
                        break;
                    case R.id.stv_status_confirm_receipt:
                        // position is the row index; it is used to drop the row locally after the
                        // server confirms.
                        expressConfirmReceipt(item.getId(), position);
                        break;
                    case R.id.stv_status_view_logistics:
                        startActivity(new Intent(mContext, MyOrderExpressDetailActivity.class)
                                .putExtra(MyOrderExpressDetailActivity.KEY_ORDER_ID, item.getId()));
                        break;
                }
            }
        });

    }


    /**
     * Runs on the main thread and handles only events whose result equals the mini-program payment
     * action. A reson of "success" reloads the list, "fail" shows a payment-failed toast, and any
     * other value shows a cancelled toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterEvent(MasterEvent event) {
        if ("com.quavoza.kingkongcar.PLAY_WE_CHAT_MINI_PROGRAM".equals(event.result)) {
            // The cast expects reson to be a String for this event.
            String reson = (String) event.reson;
            if (reson.equals("success")) {
                getMyOrder(true);
            } else {
                Toast.makeText(mContext, reson.equals("fail") ? "支付失败" : "取消支付", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it, EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            getMyOrder(true);
        }

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Stays false until the user has opened an order or an action, so the first onResume after
        // onCreate does not load.
        if (mNeedResume) {
            getMyOrder(true);
        }
    }

    @Override
    public void onRefresh() {
        getMyOrder(true);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Switching tabs always restarts at page one, since getMyOrder is called with isRefresh
        // true.
        selectedTabPosition = tab.getPosition();
        Logger.e("MyOrdersRecodeActivity", "--------onTabSelected()----------selectedTabPosition::" + selectedTabPosition);
        getMyOrder(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before loading; getMyOrder rolls it back if the load fails or returns
        // no result.
        mCurrentPage++;
        getMyOrder(false);
    }

    /**
     * Loads orders for the selected tab; the tab is mapped to the order state filter sent to the server.
     */
    private void getMyOrder(boolean isRefresh) {
        // Example: selecting tab 2 and then scrolling twice requests pages 1, 2 and 3 with state
        // 23; pulling to refresh then asks for page 1 again.
        if (isRefresh) {
            mCurrentPage = 1;
        }
        // Tab 0 keeps 0, and any index without a case would also send 0.
        int orderState = 0;
        switch (selectedTabPosition) {
            case 1:
                orderState = 1;
                break;
            case 2:
                orderState = 23;
                break;
            case 3:
                orderState = 4;
                break;
            case 4:
                orderState = 56;
                break;
        }
        // The page size of 10 here must match the 10 passed to getCountPage below.
        ShopApi.getInstance().getMyOrder(mCurrentPage, 10, orderState, new BaseObserver<BaseListResponse<List<MyOrder>>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                // A failed refresh shows the failure view and stops the spinner. A failed
                // load-more undoes the page increment so the next attempt asks for the same page;
                // e.g. if page 3 fails, mCurrentPage returns to 2 and the next scroll asks for 3
                // again.
                if (isRefresh) {
                    showFailure(throwable.message);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    mCurrentPage--;
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(BaseListResponse<List<MyOrder>> listBaseResponse) {
                showContent();
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A null result leaves the list as it was. A load-more is reported as failed.
                if (listBaseResponse.result == null) {
                    if (!isRefresh) {
                        mCurrentPage--;
                        mAdapter.loadMoreFail();
                    }
                    return;
                }
                // A refresh replaces the rows; a load-more appends the page after them.
                if (isRefresh) {
                    mAdapter.setNewData((List) listBaseResponse.result.list);
                } else {
                    mAdapter.addData((Collection) listBaseResponse.result.list);
                }

                // Example: if getCountPage(10) returns 3, pages 1 and 2 end with loadMoreComplete,
                // so scrolling asks for more. Page 3 ends with loadMoreEnd, so no further request
                // is made.
                if (mCurrentPage < listBaseResponse.result.getCountPage(10)) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }

    private void cancelOrder(MyOrder item) {
        // Asks the server to remove the order behind a progress dialog, and reloads page one on
        // success.
        ShopApi.getInstance().delOrder(item.getId(), new ProgressObserver<BaseResponse>("取消订单中...") {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                Toast.makeText(mContext, "取消订单失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                getMyOrder(true);
            }
        });
    }

    private void goPay(MyOrder item) {
        // Opens the pay-way popup for the amount due; a payWay of -1 from the popup ends without
        // paying.
        new PopupPayWay(mContext, item.getPaymentPrice(), new PopupPayWay.onItemListener() {
            @Override
            public void onItem(int payWay, String payType) {
                if (payWay == -1) {
                    return;
                }
                aliPay(payWay, payType, item.getOrderNumber());
            }
        }).showPopupWindow();
    }

    private void aliPay(int payWay, String payType, String orderNumber) {
        // Asks the server for pay data for the order and the chosen pay type. It then starts
        // Alipay for payWay 1 with the pay URL, or WeChat Pay for payWay 2 with the form
        // serialized to JSON. Any other payWay, or a missing URL or form, does nothing more.
        NoLoginApi.getInstance().pay(payType, orderNumber, new ProgressObserver<BaseResultResponse<OrderPayResult>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseResultResponse<OrderPayResult> baseResponse) {
                OrderPayResult orderPayResult = baseResponse.result;
                if (orderPayResult == null) {
                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                String payUrl = orderPayResult.getPayUrl();
                OrderPayForm form = orderPayResult.getForm();
                if (payWay == 1 && !TextUtils.isEmpty(payUrl)) {
                    AliPayTools.aliPay(MyOrdersRecodeActivity.this, payUrl, new OnAliPayResultCallBack() {
                        @Override
                        public void onSuccess(String msg) {
                            // A completed payment reloads page one so the order's new state is
                            // shown.
                            getMyOrder(true);
                        }

                        @Override
                        public void onError(String msg) {
                            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else if (payWay == 2 && form != null) {
                    WechatPay.getInstance().doPay(GsonUtils.toJson(form), new WechatPay.WechatPayResultCallBack() {
                        @Override
                        public void onSuccess() {
                            getMyOrder(true);
                        }

                        @Override
                        public void onError(int errorCode) {
                            Toast.makeText(mContext, "支付失败:" + errorCode, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(mContext, "取消支付", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });
    }

    private void expressConfirmReceipt(String id, int position) {
        ShopApi.getInstance().expressConfirmReceipt(id, new ProgressObserver<BaseResponse>("确认收货中...") {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                Toast.makeText(mContext, "确认收货失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseResponse o) {
                ToastUtils.show("确认收货成功！");
                // Drops the confirmed row from the current list without reloading.
                mAdapter.remove(position);

            }
        });
    }

}
