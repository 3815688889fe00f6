/*
 * Binds MyDriving counts into the four text views of an item_service_my_driving row, and shows all
 * four as 0 when the item is null.
 */
package com.quavoza.kingkongcar.ui.activity.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.MyDriving;

public class MyDrivingAdapter extends BaseQuickAdapter<MyDriving, BaseViewHolder> {

    public MyDrivingAdapter() {
        super(R.layout.item_service_my_driving);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDriving item) {

        if(item == null) {
            helper.setText(R.id.tv_01, "0")
            .setText(R.id.tv_02, "0")
            .setText(R.id.tv_03, "0")
            .setText(R.id.tv_04, "0");
        } else {
            // Counts go through String.valueOf because an int argument would select
            // BaseViewHolder's string-resource overload of setText; tv_01 to tv_04 receive
            // count16, count8, count32 and count2 in that order.
            helper.setText(R.id.tv_01, String.valueOf(item.getCount16()))
                    .setText(R.id.tv_02, String.valueOf(item.getCount8()))
                    .setText(R.id.tv_03, String.valueOf(item.getCount32()))
                    .setText(R.id.tv_04, String.valueOf(item.getCount2()));
        }

    }
}
