/*
 * Renders coupon price chips whose colours swap with selection: a selected item shows white text
 * on an orange fill, and an unselected one shows orange text on white.
 */
package com.quavoza.kingkongcar.ui.activity.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.RuiYuanRCMoney;

public class OilBuyElectronicCouponAdapter extends BaseQuickAdapter<RuiYuanRCMoney, BaseViewHolder> {

    public OilBuyElectronicCouponAdapter() {
        super(R.layout.item_2_oil_buy_electronic_coupons);

    }

    @Override
    protected void convert(BaseViewHolder helper, RuiYuanRCMoney item) {
        SuperTextView tvPrice = helper.getView(R.id.tv_price);
        helper.setText(R.id.tv_price, item.getPrice())
                .setTextColor(R.id.tv_price, item.isSelected() ? mContext.getColor(R.color.white) : mContext.getColor(R.color.oil_buy_orange));
        // The fill is set on the SuperTextView itself, since the holder has no helper for
        // setSolid. Context.getColor(int) requires API 23 or later.
        tvPrice.setSolid(item.isSelected() ? mContext.getColor(R.color.oil_buy_orange) : mContext.getColor(R.color.white));
    }
}
