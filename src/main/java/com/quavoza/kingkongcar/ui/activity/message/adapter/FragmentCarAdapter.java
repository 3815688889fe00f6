/*
 * Binds each car entry to a list row: the brand name, car number and series name go into three
 * text views, and the brand image is loaded through Glide into a circular logo view.
 */
package com.quavoza.kingkongcar.ui.activity.message.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.MyCarList;

public class FragmentCarAdapter extends BaseQuickAdapter<MyCarList, BaseViewHolder> {

    /**
     * Built once per adapter and shared by every row, so all logos are cropped to circles and
     * Glide caches the transformed image on disk rather than the original.
     */
    RequestOptions requestOptions = new RequestOptions()
            .circleCrop()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    public FragmentCarAdapter() {
        super(R.layout.item_fragment_service_car);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyCarList item) {
        helper.setText(R.id.tv_car_brand_name,item.getBrandname())
                .setText(R.id.tv_car_number,item.getCarNumber())
                .setText(R.id.tv_car_series,item.getSeriesname());
        ImageView imageView = helper.getView(R.id.iv_car_logo);
        Glide.with(mContext)
                .load(item.getBrandImg())
                .apply(requestOptions)
                .into(imageView);
    }
}
