/*
 * Fills each car card from a MyCarList record: brand, plate, the 设备编号 label (filled from
 * getCarColor()), address, distance and speed, refresh and location times, and a circular brand
 * logo loaded through Glide. The find-car button reports to the child-click listener.
 */
package com.quavoza.kingkongcar.ui.activity.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.MyCarList;

public class MyCarInfoAdapter extends BaseQuickAdapter<MyCarList, BaseViewHolder> {

    /**
     * A single options instance is shared by every row; it crops logos to a circle and caches the
     * decoded resource on disk.
     */
    RequestOptions requestOptions = new RequestOptions()
            .circleCrop()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    public MyCarInfoAdapter() {
        super(R.layout.item_home_my_car);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCarList item) {
        String address = item.getAddress();
        // Distance is divided by 1000 and printed with two decimals, so 2345 becomes "2.35" before
        // 公里. An empty address leaves the field blank rather than showing a bare 位置： prefix.
        helper.setText(R.id.tv_car_brand_name, item.getBrandname())
                .setText(R.id.tv_car_number, item.getCarNumber())
                .setText(R.id.tv_device_number, "设备编号:" + item.getCarColor())
                .setText(R.id.tv_address, TextUtils.isEmpty(address) ? "" : "位置：" + address)
                .setText(R.id.tv_distance, "距离：" + String.format("%.2f",item.getDistance()/1000D) + "公里\n速度：" + item.getSudu())
                .setText(R.id.tv_last_refresh_time, item.getLastTime())
                .setText(R.id.tv_last_location_time, item.getOnlineTime());
        helper.addOnClickListener(R.id.stv_find_car);
        ImageView carLogo = helper.getView(R.id.iv_car_logo);
        Glide.with(mContext).load(item.getBrandImg()).apply(requestOptions).into(carLogo);
    }

}
