/*
 * Lists fuel cards, each with a round brand icon picked by card type, the card number passed
 * through StringUtils.addBlankInMiddle, and a mark on the default card.
 */
package com.quavoza.kingkongcar.ui.activity.my.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.base.utils.StringUtils;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.OilCard;

public class MyOilCardAdapter extends BaseQuickAdapter<OilCard, BaseViewHolder> {

    /**
     * The icons loaded here are local drawables, and these options give them a circle crop.
     */
    RequestOptions requestOptions = new RequestOptions()
            .circleCrop()
            .error(R.drawable.ic_car_logo_default)
            .placeholder(R.drawable.ic_car_logo_default)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    public MyOilCardAdapter() {
        super(R.layout.item_my_oil_card);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, OilCard item) {
        ImageView ivCarLogo = (ImageView) holder.getView(R.id.iv_logo);
        // Type 2 selects one icon; any other type, including unknown codes, gets the other.
        Glide.with(mContext).load(item.getGasCardType() == 2 ? R.drawable.ic_oil_zsh_circle : R.drawable.ic_oil_zsy_circle).apply(requestOptions).into(ivCarLogo);
        holder.setText(R.id.tv_number, StringUtils.addBlankInMiddle(item.getNumber()))
                .setVisible(R.id.iv_normal, item.isDefaulted());
    }
}
