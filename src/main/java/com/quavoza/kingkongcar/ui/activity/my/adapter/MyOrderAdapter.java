/*
 * Renders mall orders: a product image with rounded corners, the status text, the spec, the line
 * total, the amount paid and the item count. A row of action buttons follows, and each button's
 * visibility depends on orderState and productSortType. All six buttons are registered for child
 * clicks on every bind, but hidden ones are GONE, so the host's child-click handler only gets taps
 * from buttons that fit the order's state.
 */
package com.quavoza.kingkongcar.ui.activity.my.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.base.utils.StringUtils;
import com.quavoza.base.utils.Utils;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.MyOrder;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrder, BaseViewHolder> {

    /**
     * The corner radius is 10dp converted to pixels when the adapter is created. The default mall
     * image shows while loading and on failure.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(Utils.dp2px(10f)))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(R.drawable.icon_default_mall)
            .error(R.drawable.icon_default_mall);


    public MyOrderAdapter() {
        super(R.layout.item_my_order);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, MyOrder item) {
        ImageView ivHead = (ImageView) holder.getView(R.id.iv_head);
        Glide.with(mContext)
                .load(item.getProductImg())
                .apply(options)
                .into(ivHead);

        String productSpecsPriceName = item.getProductSpecsPriceName();
        holder.setText(R.id.tv_status, item.getOrderStateName())
                .setText(R.id.tv_product_name, item.getProductName())
                .setText(R.id.tv_product_sub_name, "规格：" + (TextUtils.isEmpty(productSpecsPriceName) ? "" : productSpecsPriceName))
                .setText(R.id.tv_price_total, StringUtils.makeFormatPrice(String.format("%.2f", (item.getProductPrice() * item.getProductNumber())), 14, 12))
                .setText(R.id.tv_price, StringUtils.makeFormatPrice(String.format("%.2f", item.getPaymentPrice()), 17, 14))
                .setText(R.id.tv_total_jian, String.format("共 %d 件", item.getProductNumber()))
                .setGone(R.id.stv_status_view_logistics, item.getProductSortType() == 1 && (item.getOrderState() == 2 || item.getOrderState() == 3))
                .setGone(R.id.stv_status_cancel_order, item.getOrderState() == 1)
                .setGone(R.id.hsv, item.getOrderState() != 5)
                .setGone(R.id.view_line, item.getOrderState() != 5)
                .setGone(R.id.stv_status_apply_after_sale, item.getOrderState() > 1 && item.getOrderState() < 5)
                .setGone(R.id.stv_status_after_sale_details, item.getOrderState() == 99)
                .setGone(R.id.stv_status_confirm_receipt, item.getProductSortType() == 1 && (item.getOrderState() == 2 || item.getOrderState() == 3))
                .setGone(R.id.stv_status_immediate_payment, item.getOrderState() == 1)
        ;


        holder.addOnClickListener(R.id.stv_status_view_logistics);
        holder.addOnClickListener(R.id.stv_status_cancel_order);
        holder.addOnClickListener(R.id.stv_status_apply_after_sale);
        holder.addOnClickListener(R.id.stv_status_after_sale_details);
        holder.addOnClickListener(R.id.stv_status_confirm_receipt);
        holder.addOnClickListener(R.id.stv_status_immediate_payment);


    }
}
