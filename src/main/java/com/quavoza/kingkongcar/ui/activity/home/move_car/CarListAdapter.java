/*
 * Shows the user's cars as a radio list: each row displays the plate number in the DINPro font, or
 * 无车牌号 when it is empty, and a filled or empty circle for the item's selected flag.
 */
package com.quavoza.kingkongcar.ui.activity.home.move_car;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.MyCarList;

public class CarListAdapter extends BaseQuickAdapter<MyCarList, BaseViewHolder> {

    public CarListAdapter() {
        super(R.layout.item_home_move_car_car);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCarList item) {
        // The font file is read from assets each time a row is bound.
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/DINPro-Medium.otf");
        TextView tvCarBrandName = helper.getView(R.id.tv_car_brand_name);
        tvCarBrandName.setTypeface(typeFace);
        helper.setText(R.id.tv_car_brand_name, TextUtils.isEmpty(item.getCarNumber()) ? "无车牌号" : item.getCarNumber())
                .setImageDrawable(R.id.iv_select, item.isSelected() ? mContext.getResources().getDrawable(R.drawable.ic_radio_circle_btn_selected) : mContext.getResources().getDrawable(R.drawable.ic_radio_circle_btn_normal));
    }
}
