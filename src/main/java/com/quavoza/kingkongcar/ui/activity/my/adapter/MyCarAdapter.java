/*
 * Lists the user's cars with brand, plate number, series and a round brand logo, and styles a
 * default-car toggle by the isDefault flag. Taps on the edit icon and on the toggle go to the
 * adapter's child-click listener, so the host screen can tell the two apart.
 */
package com.quavoza.kingkongcar.ui.activity.my.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.MyCarList;

public class MyCarAdapter extends BaseQuickAdapter<MyCarList, BaseViewHolder> {

    /**
     * Shared by every row: logos are circle-cropped, the default logo shows while loading and on
     * failure, and only the transformed image is kept in the disk cache.
     */
    RequestOptions requestOptions = new RequestOptions()
            .circleCrop()
            .error(R.drawable.ic_car_logo_default)
            .placeholder(R.drawable.ic_car_logo_default)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    public MyCarAdapter() {
        super(R.layout.item_my_my_car);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, MyCarList item) {
        holder.setText(R.id.tv_car_brand_name, item.getBrandname())
                .setText(R.id.tv_car_number, item.getCarNumber())
                .setText(R.id.tv_car_series, item.getSeriesname())
                .setText(R.id.iv_normal_car, item.getIsDefault() == 1 ? "常用车" : "设为常用车");
        TextView tvNormalCar = (TextView) holder.getView(R.id.iv_normal_car);
        // Label, background and text color all switch on the same test. The default car gets the
        // pressed background with gray text; other cars get the normal background with blue text.
        tvNormalCar.setBackground(item.getIsDefault() == 1 ? ContextCompat.getDrawable(mContext, R.drawable.ic_bg_default_car_pressed) : ContextCompat.getDrawable(mContext, R.drawable.ic_bg_default_car_normal));
        tvNormalCar.setTextColor(item.getIsDefault() == 1 ? ContextCompat.getColor(mContext, R.color.text_gray) : ContextCompat.getColor(mContext, R.color.blue));
        holder.addOnClickListener(R.id.iv_edit);
        holder.addOnClickListener(R.id.iv_normal_car);
        ImageView ivCarLogo = (ImageView) holder.getView(R.id.iv_car_logo);
        Glide.with(mContext).load(item.getBrandImg()).apply(requestOptions).into(ivCarLogo);
    }
}
