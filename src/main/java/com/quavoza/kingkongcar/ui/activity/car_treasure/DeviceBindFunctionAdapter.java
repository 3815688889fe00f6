/*
 * RecyclerView adapter that shows each control item of a bound device as a row with its name and a
 * circle-cropped icon loaded by Glide.
 */
package com.quavoza.kingkongcar.ui.activity.car_treasure;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.CarTreasureBindDevice;

public class DeviceBindFunctionAdapter extends BaseQuickAdapter<CarTreasureBindDevice.ListControlBean, BaseViewHolder> {

    /**
     * One options object is shared by every row: icons are cropped to a circle, the same drawable
     * serves as placeholder and error image, and the disk cache keeps only the decoded resource.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
        .error(R.drawable.ic_car_track)
        .placeholder(R.drawable.ic_car_track)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    public DeviceBindFunctionAdapter() {
        super(R.layout.item_car_treasure_device_bind_function);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarTreasureBindDevice.ListControlBean bean) {
        helper.setText(R.id.tv_name, bean.getName());
        ImageView imageView = (ImageView) helper.getView(R.id.iv_logo);
        // Glide is bound to the adapter's context, so the load follows that context's lifecycle.
        Glide.with(mContext).load(bean.getIcon()).apply(options).into(imageView);
    }
}
