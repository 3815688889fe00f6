/*
 * Renders one row per fuel gun, labelled with its number followed by 号枪, and shows the item's
 * selected flag as a blue border plus a visible check icon.
 */
package com.quavoza.kingkongcar.ui.activity.home.czb;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public class GasGunAdapter extends BaseQuickAdapter<GasInfo.OilPriceListBean.GunNosBean, BaseViewHolder> {

    public GasGunAdapter() {
        super(R.layout.item_home_czb_oil_gun);
    }

    @Override
    protected void convert(BaseViewHolder helper, GasInfo.OilPriceListBean.GunNosBean item) {

        SuperTextView textView = helper.getView(R.id.stv_name);
        textView.setText(String.format("%s号枪", item.getGunNo()));

        // Both branches set the border, and the icon visibility is always set, because recycled
        // rows would otherwise keep another item's look.
        if (item.isSelected()) {
            textView.setStrokeColor(ContextCompat.getColor(mContext, R.color.blue));
        } else {
            textView.setStrokeColor(ContextCompat.getColor(mContext, R.color.gray_ddd));
        }

        helper.setVisible(R.id.iv_select, item.isSelected());

    }
}
