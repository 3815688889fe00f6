/*
 * Shows coin history rows with the payment type, the time and a signed amount, colored by its
 * sign.
 */
package com.quavoza.kingkongcar.ui.activity.my.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.MyCoinRecode;

public class MyCoinRecodeAdapter extends BaseQuickAdapter<MyCoinRecode, BaseViewHolder> {
    public MyCoinRecodeAdapter() {
        super(R.layout.item_my_gold_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCoinRecode item) {
        helper.setText(R.id.tv_name, item.getCoinPayTypeText())
                .setText(R.id.tv_time, item.getPayTime())
                .setText(R.id.tv_number, item.getCoinPayAmount() >= 0 ? "+" + item.getCoinPayAmount() : String.valueOf(item.getCoinPayAmount()))
                .setTextColor(R.id.tv_number, item.getCoinPayAmount() >= 0 ? Color.parseColor("#ffee5148") : Color.parseColor("#ff27cc85"));
    }
}
