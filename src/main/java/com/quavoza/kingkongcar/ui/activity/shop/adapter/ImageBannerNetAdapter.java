/*
 * Shows product images in a banner carousel: each image entry's path gets the prefix set through
 * setImgPrefix put in front of it, and Glide loads the result into an ImageView inflated from the
 * banner layout. The prefix is read when an item is bound, so only items bound after setImgPrefix
 * is called use it.
 */
package com.quavoza.kingkongcar.ui.activity.shop.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.ProductDetail;
import com.quavoza.kingkongcar.utils.banner.viewholder.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageBannerNetAdapter extends BannerAdapter<ProductDetail.ProductImgListBean, ImageHolder> {

    private String imgPrefix;

    /**
     * One options object is shared by every bind. The same drawable shows while loading and after
     * a failure. RESOURCE caches only the final decoded image on disk.
     */
    private RequestOptions op = new RequestOptions()
            .error(R.drawable.default_placeholder_img)
            .placeholder(R.drawable.default_placeholder_img)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    public ImageBannerNetAdapter(List<ProductDetail.ProductImgListBean> mDatas) {
        super(mDatas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, ProductDetail.ProductImgListBean data, int position, int size) {
        // Calling into() on a reused holder's ImageView replaces the earlier request for that
        // view, so a fast-scrolling banner does not show a stale image.
        Glide.with(holder.itemView)
                .load(imgPrefix + data.getProductImg())
                .apply(op)
                .into(holder.imageView);
    }

    public void setImgPrefix(String imgPrefix) {
        this.imgPrefix = imgPrefix;
    }
}
