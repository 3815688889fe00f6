/*
 * Lists nearby AMap points of interest with name, address and distance in kilometres. The name
 * gets a brand icon when the title contains one of two fuel-station brand names written in
 * Chinese.
 */
package com.quavoza.kingkongcar.ui.activity.home.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;

public class PoiAroundAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    public PoiAroundAdapter() {
        super(R.layout.item_home_poi_around);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        // Distance is divided by 1000f and shown with two decimals, so 1530 becomes "1.53公里".
        helper.setText(R.id.poi_name, item.getTitle())
                .setText(R.id.poi_address, item.getSnippet())
                .setText(R.id.tv_distance, String.format("%.2f", item.getDistance() / 1000f) + "公里");
        TextView poiName = helper.getView(R.id.poi_name);
        Drawable drawableZsh = mContext.getResources().getDrawable(R.drawable.ic_oil_zsh);
        Drawable drawableZsy = mContext.getResources().getDrawable(R.drawable.ic_oil_zsy);
        // Titles are matched by substring, and the first brand is checked first, so a title
        // containing both gets the first icon; a null title throws here. Unmatched rows have their
        // icon cleared so a recycled view does not keep the previous row's icon.
        if (item.getTitle().contains("中国石油") || item.getTitle().contains("中石油")) {
            // setCompoundDrawables does not draw a drawable without bounds, so the bounds are
            // first set to its minimum size.
            drawableZsy.setBounds(0, 0, drawableZsy.getMinimumWidth(), drawableZsy.getMinimumHeight());
            poiName.setCompoundDrawables(drawableZsy, null, null, null);
        } else if (item.getTitle().contains("中国石化") || item.getTitle().contains("中石化")) {
            drawableZsh.setBounds(0, 0, drawableZsh.getMinimumWidth(), drawableZsh.getMinimumHeight());
            poiName.setCompoundDrawables(drawableZsh, null, null, null);
        } else {
            poiName.setCompoundDrawables(null, null, null, null);
        }
    }
}
