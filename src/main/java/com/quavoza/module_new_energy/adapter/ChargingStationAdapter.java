/*
 * Fills one station row from a ChargingStation: name, address, distance, hours, free and total
 * pile counts, and a price block. The fast-pile total decides whether that block shows fast or
 * slow prices, and the navigation label is registered as a clickable child.
 */
package com.quavoza.module_new_energy.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.module_new_energy.R;
import com.quavoza.module_new_energy.bean.ChargingStation;

public class ChargingStationAdapter extends BaseQuickAdapter<ChargingStation, BaseViewHolder> {
    public ChargingStationAdapter() {
        super(R.layout.item_charging_station);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChargingStation chargingStation) {

        TextView strikeLineTxt = baseViewHolder.getView(R.id.tv_original_direct_fee_remark);
        // setPaintFlags replaces every flag, so anti-aliasing is passed along with the
        // strike-through on the original price.
        strikeLineTxt.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Set to 1 when the fast-pile total parses above zero, otherwise left at 0. A null or
        // non-numeric total throws NumberFormatException and also leaves 0. Example: "3" gives 1
        // and fast prices; "0" or "n/a" gives 0 and slow prices.
        int originalDirectQuantity = 0;
        try {
            originalDirectQuantity = Integer.parseInt(chargingStation.getDirectCount()) > 0 ? 1 : 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Distance gets a "km" suffix, so 2.5 shows as "2.5km". The three price views all follow
        // the same fast-or-slow choice.
        baseViewHolder.setText(R.id.tv_name, chargingStation.getStationName())
                .setText(R.id.tv_address, chargingStation.getAddress())
                .setText(R.id.tv_navigation, chargingStation.getDistance() + "km")//导航
                .setText(R.id.tv_open_time, chargingStation.getOpenTime())
                .setText(R.id.tv_direct_free_count, chargingStation.getDirectFreeCount())
                .setText(R.id.tv_direct_count, "/共" + chargingStation.getDirectCount())
                .setText(R.id.tv_alternate_free_count, chargingStation.getAlternateFreeCount())
                .setText(R.id.tv_alternate_count, "/共" + chargingStation.getAlternateCount())
                .setText(R.id.tv_original_direct_fee_remark, "￥" + (originalDirectQuantity != 0 ? chargingStation.getOriginalDirectFeeRemark() : chargingStation.getOriginalAlternateFeeRemark()) + "元/度")
                .setText(R.id.tv_price_type_name, originalDirectQuantity != 0 ? "快电价" : "慢电价")
                .setText(R.id.tv_direct_Fee_Remark, originalDirectQuantity != 0 ? chargingStation.getDirectFeeRemark() : chargingStation.getAlternateFeeRemark());
        // Taps on the navigation label reach the adapter's child-click listener.
        baseViewHolder.addOnClickListener(R.id.tv_navigation);
    }


}
