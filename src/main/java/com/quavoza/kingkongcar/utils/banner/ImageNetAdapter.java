/*
 * Banner adapter that inflates one ImageView per page and loads each BannerData's getImg address
 * into it with Glide. The shared RequestOptions show a placeholder while loading and on error and
 * cache the decoded resource on disk. Unless the constructor is told otherwise, they also round
 * the corners.
 */
package com.quavoza.kingkongcar.utils.banner;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.BannerData;
import com.quavoza.kingkongcar.utils.banner.viewholder.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * 广告 banner：每页加载 BannerData 的图片地址
 */
public class ImageNetAdapter extends BannerAdapter<BannerData, ImageHolder> {

    /**
     * Not final, because the constructor may replace it with a version that adds the corner
     * transform.
     */
    private RequestOptions op = new RequestOptions()
            .error(R.drawable.default_placeholder_img)
            .placeholder(R.drawable.default_placeholder_img)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    public ImageNetAdapter(List<BannerData> mDatas) {
        // Uses rounded corners by default.
        this(mDatas, true);
    }

    /**
     * @param isRoundCorner false for a full-width banner (the home page's top one), whose images keep square corners
     */
    public ImageNetAdapter(List<BannerData> mDatas, boolean isRoundCorner) {
        super(mDatas);
        if (isRoundCorner) {
            // Converts 8 dp to pixels, for example 24 px at density 3.
            op = op.transform(new RoundedCorners((int) BannerUtils.dp2px(8)));
        }
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerData data, int position, int size) {
        Glide.with(holder.itemView)
                .load(data.getImg())
                .apply(op)
                .into(holder.imageView);
    }
}
