/*
 * Lists renewal plans for a device. The plan at adapter position 0 gets a blue background, a blue
 * check icon and blue text, and every other position gets the orange versions. Each row shows the
 * remark only when it is non-empty, the discounted price without a currency sign, the original
 * price crossed out with a "￥" prefix, and a check icon that is visible only when the item is
 * selected.
 */
package com.quavoza.kingkongcar.ui.activity.shop.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.ProductDeviceRenew;

public class ProductDeviceRenewAdapter extends BaseQuickAdapter<ProductDeviceRenew, BaseViewHolder> {
    public ProductDeviceRenewAdapter() {
        super(R.layout.item_shop_device_renew);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDeviceRenew item) {
        LinearLayout linearLayout = helper.getView(R.id.ll_buy_content);
        ImageView ivSelect = helper.getView(R.id.iv_buy_select);
        TextView tvPrice = helper.getView(R.id.tv_price);
        tvPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        // Colours depend on the row's position, not the item, so moving or inserting items near
        // the top changes which plan is blue only after the rows are bound again.
        int position = helper.getAdapterPosition();
        // Position 0 takes the blue drawables; positions 1, 2 and so on all take the orange ones.
        if (position == 0) {
            linearLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_car_treasure_select_bg_blue));
            ivSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_car_treasure_select_blue));
        } else {
            linearLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_car_treasure_select_bg_orenge));
            ivSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_car_treasure_select_orenge));
        }
        // The title is hidden when the remark is null or empty. The name colour follows the same
        // position test, so position 0 gives "#1EA4FE" and position 3 gives "#F68900". An original
        // price of 30 is shown as "￥30.00".
        helper.setText(R.id.tv_title, item.getRemark())
                .setVisible(R.id.tv_title, !TextUtils.isEmpty(item.getRemark()))
                .setText(R.id.tv_server_name, item.getProductPriceName())
                .setTextColor(R.id.tv_server_name, Color.parseColor(position == 0 ? "#1EA4FE" : "#F68900"))
                .setText(R.id.tv_sale_price, String.format("%.2f", Double.valueOf(item.getProductDiscountPrice())))
                .setText(R.id.tv_price, String.format("￥%.2f", Double.valueOf(item.getProductPrice())))
                .setVisible(R.id.iv_buy_select, item.isSelect());
    }
}
