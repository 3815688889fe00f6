/*
 * Recycler adapter for article images: each row is inflated from dvr_article_rec_image_item into
 * an ImageHolder2 that also gets the whole item list, while BaseRecyclerAdapter does counting,
 * binding and click wiring.
 */
package com.vallator.dvr.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallator.dvr.holder.BaseHolder;
import com.vallator.dvr.holder.ImageHolder2;
import com.vallator.haikanghuiyan.R;

import java.util.List;

public class ArticleImageAdapter extends BaseRecyclerAdapter {

    public ArticleImageAdapter(RecyclerView recyclerView, List items) {
        super(recyclerView, items);
        // Needed because the base constructor does not store the list.
        this.items = items;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.dvr_article_rec_image_item, parent, false), items);
    }
}
