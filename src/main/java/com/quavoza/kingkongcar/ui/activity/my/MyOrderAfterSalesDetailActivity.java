/*
 * Shows one after-sales request. onCreate reads an order id from the intent, fetches the request
 * detail through ShopApi, and fills in the status, time, type, reason, description and image grid.
 * The fetched SoldReasonDetail is stored in a field that the image click listener also reads; that
 * listener opens a preview of the whole image list at the tapped position. Taps before the data
 * arrives do nothing. Without the id extra, no request is made and the views stay as the layout
 * defines them.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.quavoza.base.activity.MvcActivity;
import com.quavoza.common.img.PicturePreviewActivity;
import com.quavoza.common.widget.MultiImageView;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.ShopApi;
import com.quavoza.kingkongcar.bean.SoldReasonDetail;
import com.quavoza.kingkongcar.databinding.ActivityMyOrdersAfterSalesDetailBinding;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.ProgressObserver;

import java.util.ArrayList;

/**
 * 售后详情
 */
public class MyOrderAfterSalesDetailActivity extends MvcActivity implements View.OnClickListener {
    /**
     * Intent extra holding the order id, read as a String and passed to getSoldDetail.
     */
    public static final String KEY_ORDER_ID = "key_order_id";

    private ActivityMyOrdersAfterSalesDetailBinding binding;

    /**
     * Null until getData succeeds; the image click listener checks for this before opening the
     * preview.
     */
    private SoldReasonDetail soldReasonDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_orders_after_sales_detail);

        binding.includeTitle.tvTitle.setText("售后详情");
        binding.includeTitle.ivBack.setOnClickListener(this);

        binding.multiply.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (soldReasonDetail != null) {
                    ArrayList<String> applyImageList = soldReasonDetail.getApplyImageList();
                    PicturePreviewActivity.start(mContext, applyImageList, position);
                }
            }
        });

        if (getIntent().hasExtra(KEY_ORDER_ID)) {
            getData(getIntent().getStringExtra(KEY_ORDER_ID));
        }
    }

    /**
     * On success this stores the result in the field and fills each text view from it; the onError
     * override leaves the views as they are.
     */
    private void getData(String id) {
        ShopApi.getInstance().getSoldDetail(id, new ProgressObserver<BaseResultResponse<SoldReasonDetail>>() {
            @Override
            public void onSuccess(BaseResultResponse<SoldReasonDetail> o) {
                soldReasonDetail = o.result;
                binding.tvDealName.setText(soldReasonDetail.getStatusTitle());
                binding.tvDealTime.setText(soldReasonDetail.getDealTime());
                binding.tvTypeName.setText(soldReasonDetail.getSoldType());
                binding.tvApplyReason.setText(soldReasonDetail.getApplyReason());
                binding.tvApplyDescription.setText(soldReasonDetail.getApplyDescription());
                ArrayList<String> applyImageList = soldReasonDetail.getApplyImageList();
                // When the image list is null or empty, the whole llContent block is hidden
                // instead of showing an empty grid.
                if (applyImageList != null && applyImageList.size() > 0) {
                    binding.multiply.setList(applyImageList, 4);
                } else {
                    binding.llContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener, so its id is the only case
        // handled.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
