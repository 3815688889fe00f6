/*
 * Shows the image at an ArticleAttach's URL in the row's image view, loaded asynchronously through
 * Glide.
 */
package com.vallator.dvr.holder;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallator.dvr.model.ArticleAttach;
import com.vallator.haikanghuiyan.R;

import java.util.List;

public class ImageHolder2 extends BaseHolder {

    private ImageView image;

    public ImageHolder2(View view, List list) {
        super(view, list);
    }

    @Override
    public void findViews(View view) {
        image = view.findViewById(R.id.article_image_item);
    }

    @Override
    protected void setup() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void bind(int position, Object object) {
        ArticleAttach attach = (ArticleAttach) object;
        // A null attach skips loading, so a recycled row keeps whatever image it last showed.
        if (attach != null){
            // Uses the context stored by BaseHolder; a dark grey ColorDrawable shows until loading
            // finishes, and RESOURCE caches the decoded, transformed result on disk rather than
            // the source data.
            Glide.with(context).load(attach.getUrl())
                    .placeholder(new ColorDrawable(0xff555555))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(image);
        }
    }
}
