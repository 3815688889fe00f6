/*
 * Shows oil card top-up products as cards with a face value and a sale price, switching the border
 * drawable and both text colours between blue and black by selection.
 */
package com.quavoza.kingkongcar.ui.activity.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.OilCardProduct;

public class OilCarPayAdapter extends BaseQuickAdapter<OilCardProduct,BaseViewHolder> {
    public OilCarPayAdapter() {
        super(R.layout.item_home_oil_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, OilCardProduct item) {

        // The face value is rounded to whole yuan with %.0f, so 99.6 becomes "100元", while the
        // sale price keeps two decimals, as in "售价：95.00元".
        helper.setText(R.id.tv_price, String.format("%.0f",item.getProductPrice())+"元")
                .setText(R.id.tv_sale_price, "售价："+ String.format("%.2f",item.getPaymentPrice())+"元")
                .setBackgroundRes(R.id.rl_card_info, item.isSelected() ? R.drawable.shape_solid_white_stroke_blue : R.drawable.shape_solid_white_stroke_black)
                .setTextColor(R.id.tv_price, item.isSelected() ? mContext.getResources().getColor(R.color.blue): mContext.getResources().getColor(R.color.black))
                .setTextColor(R.id.tv_sale_price, item.isSelected() ? mContext.getResources().getColor(R.color.blue): mContext.getResources().getColor(R.color.black));

    }
}
