/*
 * Binds each WIFIPhoto to one row of the item_mlink_photo layout: Glide loads its thumbnail, and
 * the time label, the play icon's and checkbox's visibility and the checked state are all set from
 * the item's fields on every bind.
 */
package com.quavoza.module_carrecoder.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.module_carrecoder.R;
import com.quavoza.module_carrecoder.entity.WIFIPhoto;

public class MlinkPhotoAdapter extends BaseQuickAdapter<WIFIPhoto, BaseViewHolder> {
    /**
     * Built once in the constructor and applied to every load, so all rows use the same default
     * drawable while loading and when a load fails.
     */
    private BaseRequestOptions<?> options;

    public MlinkPhotoAdapter() {
        super(R.layout.item_mlink_photo);
        options = new RequestOptions()
                .error(R.drawable.ic_car_record_default)
                .placeholder(R.drawable.ic_car_record_default);
    }

    @Override
    protected void convert(BaseViewHolder helper, WIFIPhoto item) {
        ImageView view = helper.getView(R.id.iv);
        Glide.with(mContext)
                .load(item.getThumbUrl())
                .apply(options)
                .into(view);
        helper.setText(R.id.tv_time, item.getFileModifyTime())
                .setGone(R.id.iv_play, item.isVideo())
                .setGone(R.id.cb, item.isEdit());
        CheckBox cb = helper.getView(R.id.cb);
        // Set on every bind because a recycled holder's CheckBox would otherwise keep the previous
        // item's checked state.
        cb.setChecked(item.isSelect());

    }

}
