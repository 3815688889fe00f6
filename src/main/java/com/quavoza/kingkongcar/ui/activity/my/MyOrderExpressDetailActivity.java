/*
 * Shows the shipping log of one order as a list under a header with the delivery address, and lets
 * the user dial any phone number found in a log entry. The data comes either as an ExpressDetail
 * parcel in the intent, which is bound at once, or as an order id that starts a server request.
 * That request's result replaces the parcel and is bound again, and when both extras are present
 * both paths run. Every path ends in bindView, which reads the shared expressDetail field, so that
 * field must be set before bindView is called.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.RegexUtils;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.ShopApi;
import com.quavoza.kingkongcar.bean.ExpressDetail;
import com.quavoza.kingkongcar.bean.PopupItem;
import com.quavoza.kingkongcar.databinding.ActivityMyOrdersExpressDetailBinding;
import com.quavoza.kingkongcar.ui.activity.my.adapter.OrderExpressLogAdapter;
import com.quavoza.kingkongcar.widget.PopupListView;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;

import java.util.ArrayList;
import java.util.List;

public class MyOrderExpressDetailActivity extends MvcActivity {

    /**
     * Intent extra holding the order id; if it is present, onCreate requests the detail from the
     * server.
     */
    public static final String KEY_ORDER_ID = "key_order_id";
    /**
     * Intent extra holding a parcelled ExpressDetail that can be shown before a server request, or
     * without one.
     */
    public static final String KEY_EXPRESS_DETAIL = "key_express_detail";

    /**
     * Last detail that was bound; it stays null until a parcel or a server result arrives, and
     * onError checks for null to decide whether to close the screen.
     */
    private ExpressDetail expressDetail;
    private OrderExpressLogAdapter orderExpressLogAdapter = new OrderExpressLogAdapter();

    private ActivityMyOrdersExpressDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_orders_express_detail);
        binding.includeTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.includeTitle.tvTitle.setText("订单跟踪");

        orderExpressLogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item ends the tap with no action.
                ExpressDetail.OrderExpressLogListBean orderExpressLogListBean = (ExpressDetail.OrderExpressLogListBean) orderExpressLogAdapter.getItem(position);
                if (orderExpressLogListBean == null) {
                    return;
                }
                String expressDesc = orderExpressLogListBean.getLogContent();

                // Collect mobile and landline numbers found in the log text
                ArrayList<String> mobileList = new ArrayList<>();
                // The first pattern finds 11-digit mobile numbers as a three-digit prefix plus
                // eight digits, e.g. 13912345678. The second finds landlines as 0, two or three
                // digits, an optional dash or space, then seven or eight digits, e.g.
                // 010-12345678. A number written twice in the text is listed twice.
                mobileList.addAll(RegexUtils.getMatches("((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|(147))\\d{8}", expressDesc));
                mobileList.addAll(RegexUtils.getMatches("0\\d{2,3}[- ]?\\d{7,8}", expressDesc));

                // If no number is found, the tap does nothing.
                if (mobileList.size() > 0) {
                    List<PopupItem> items = new ArrayList<>();
                    for (String s : mobileList) {
                        items.add(new PopupItem(s, false));
                    }

                    new PopupListView(mContext, "拨打电话", items, new PopupListView.onItemListener() {
                        @Override
                        public void onItem(int position, PopupItem item) {
                            // ACTION_DIAL only fills the dialer with the number, so the user still
                            // confirms the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri uri = Uri.parse("tel:" + item.getContent());
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }).showPopupWindow();
                }
            }
        });

        if (getIntent().hasExtra(KEY_EXPRESS_DETAIL)) {
            expressDetail = getIntent().getParcelableExtra(KEY_EXPRESS_DETAIL);
            // A null parcel returns here, so the order-id request below is not made either.
            if (expressDetail == null) {
                return;
            }
            bindView();
        }
        // This runs even after a parcel was bound, so the screen shows the parcel first and then
        // the server copy.
        if (getIntent().hasExtra(KEY_ORDER_ID)) {
            getExpressDetail(getIntent().getStringExtra(KEY_ORDER_ID));
        }

    }

    private void getExpressDetail(String orderId) {
        ShopApi.getInstance().expressDetail(orderId, new BaseHttpObserver<BaseResultResponse<ExpressDetail>>() {
            @Override
            protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                ToastUtils.show("获取物流信息失败");
                // The screen stays open if a parcel is already shown; it closes only when there is
                // nothing to show.
                if (expressDetail == null) {
                    finish();
                }
            }

            @Override
            protected void onSuccess(BaseResultResponse<ExpressDetail> baseResultResponse) {
                expressDetail = baseResultResponse.result;
                // A successful reply without a result is treated as having no tracking data and
                // closes the screen.
                if (expressDetail == null) {
                    ToastUtils.show("暂无物流信息");
                    finish();
                    return;
                }
                bindView();
            }
        });
    }

    /**
     * Fills the list, the header and the carrier line from expressDetail. An empty or null log
     * list instead shows a dialog whose button closes the screen.
     */
    private void bindView() {
        List<ExpressDetail.OrderExpressLogListBean> orderExpressLogList = expressDetail.getOrderExpressLogList();
        if (orderExpressLogList == null || orderExpressLogList.size() == 0) {
            // Skips the dialog when the activity is already closing, so no dialog is attached to a
            // finishing window.
            if (!isFinishing()) {
                new AlertIOSDialog(mContext).builder().setMsg("暂无物流信息")
                        .setNegative("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        })
                        .show();
            }
            return;
        }

        // Flags the entry at index 0 so the adapter can treat the first row differently from the
        // rest.
        orderExpressLogList.get(0).setFirstInfo(true);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(orderExpressLogAdapter);
        //绑定RecyclerView
        orderExpressLogAdapter.bindToRecyclerView(binding.recyclerView);
        binding.recyclerView.setHasFixedSize(false);
        orderExpressLogAdapter.setNewData(orderExpressLogList);


        // The header is inflated without a parent; setHeaderView places it above the log rows.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_order_express_info_title, null);
        TextView tvAddress = headerView.findViewById(R.id.tv_address);
        // Joins province, city, area and street with no separator; e.g. the parts "P", "C", "A"
        // and "12 Road" give "PCA12 Road".
        tvAddress.setText(String.format("%s%s%s%s", expressDetail.getProvinceName(), expressDetail.getCityName(), expressDetail.getAreaName(), expressDetail.getAddress()));
        orderExpressLogAdapter.setHeaderView(headerView);

        binding.tvWuLiuTitle.setText(expressDetail.getCarrierExpress());
        String expressNo = expressDetail.getExpressNo();
        // An empty or null waybill number prints only the label, with nothing after it.
        binding.tvWuLiuTime.setText(String.format("运单号:%s", TextUtils.isEmpty(expressNo) ? "" : expressNo));
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
