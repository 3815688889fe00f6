/*
 * Binds each station row: name, address, the selling price from getPriceYfq, the official price
 * struck through, the difference between them shown as a subsidy, and a distance label whose tap
 * goes to the adapter's child click listener.
 */
package com.quavoza.kingkongcar.ui.activity.home.czb;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;

public class PetrolStationAdapter extends BaseQuickAdapter<PetrolStation, BaseViewHolder> {

    public PetrolStationAdapter() {
        super(R.layout.item_home_petrol_station);
    }

    @Override
    protected void convert(BaseViewHolder helper, PetrolStation item) {
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
        // setPaintFlags replaces all flags, so anti-aliasing is set together with strike-through.
        tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The subsidy is official minus selling price with two decimals; for example, 7.80 and
        // 7.30 give 补贴0.50.
        helper.setText(R.id.tv_name, item.getGasName())
                .setText(R.id.tv_address, item.getGasAddress())
                .setText(R.id.tv_sell_price, String.format("%.2f", item.getPriceYfq()))
                .setText(R.id.tv_bu_tie, "补贴" + String.format("%.2f", (item.getPriceOfficial() - item.getPriceYfq())))
                .setText(R.id.tv_original_price, "国标价" + String.format("￥%.2f", item.getPriceOfficial()))
        .setText(R.id.tv_navigation,item.getDistance()/1000+"km");
        helper.addOnClickListener(R.id.tv_navigation);
    }
}
