/*
 * Binds recommended dealer shops with name, address and distance, and forwards taps on the
 * navigation icon to the adapter's child-click listener.
 */
package com.quavoza.kingkongcar.ui.activity.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.Recommend4sShop;

public class Recommend4sShopAdapter extends BaseQuickAdapter<Recommend4sShop, BaseViewHolder> {
    public Recommend4sShopAdapter() {
        super(R.layout.item_home_recommend_4s);
    }

    @Override
    protected void convert(BaseViewHolder helper, Recommend4sShop item) {
        // The distance is shown as given, followed by 公里, with no unit conversion or rounding.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_address, item.getAddress())
                .setText(R.id.tv_distance, item.getDistance() + "公里");
        helper.addOnClickListener(R.id.iv_navigation);

    }
}
