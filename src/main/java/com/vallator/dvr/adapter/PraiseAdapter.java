/*
 * Adapter for the praise list of ArticleIntro entries: BaseRecyclerAdapter receives the recycler
 * view and the items, and each row is a PraiseHolder inflated from the praise item layout.
 */
package com.vallator.dvr.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallator.dvr.holder.BaseHolder;
import com.vallator.dvr.holder.PraiseHolder;
import com.vallator.dvr.model.ArticleIntro;
import com.vallator.haikanghuiyan.R;

import java.util.List;

public class PraiseAdapter extends BaseRecyclerAdapter  {

    public PraiseAdapter(RecyclerView recyclerView, List<ArticleIntro> items) {
        super(recyclerView, items);
        this.items =items;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The holder is given the full items list together with its row view, which is inflated
        // against viewGroup without being attached.
        return new PraiseHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dvr_praise_rec_item,viewGroup,false),items);
    }


}
