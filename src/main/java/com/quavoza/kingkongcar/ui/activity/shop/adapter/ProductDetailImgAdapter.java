/*
 * Shows the detail images of a product in a list, one image per row, loading the prefix plus each
 * image path through Glide. The prefix is read when a row is bound, so it must be set before rows
 * are bound to apply to them.
 */
package com.quavoza.kingkongcar.ui.activity.shop.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.ProductDetail;

public class ProductDetailImgAdapter extends BaseQuickAdapter<ProductDetail.ProductImgListBean, BaseViewHolder> {
    private String imgPrefix;
    private RequestOptions options;

    public ProductDetailImgAdapter() {
        super(R.layout.item_shop_product_detail_img);
        // Only disk caching of the final image is set; unlike the banner, no placeholder or error
        // drawable is configured.
        options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    public void setImgPrefix(String imgPrefix) {
        this.imgPrefix = imgPrefix;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetail.ProductImgListBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        // thumbnail(0.1f) first shows a copy at one tenth of the size, which is replaced once the
        // full image arrives.
        Glide.with(mContext)
                .load(imgPrefix + item.getProductImg())
                .thumbnail(0.1f)
                .apply(options)
                .into(ivHead);
    }
}
