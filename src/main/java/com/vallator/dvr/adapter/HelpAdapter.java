/*
 * Adapter for the help list: it hands its items to BaseRecyclerAdapter and builds each row as a
 * HelpHolder inflated from the help item layout.
 */
package com.vallator.dvr.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallator.dvr.holder.HelpHolder;
import com.vallator.haikanghuiyan.R;

import java.util.List;

public class HelpAdapter extends BaseRecyclerAdapter {

    public HelpAdapter(RecyclerView recyclerView, List<?> items) {
        super(recyclerView, items);
        this.items =items;
    }

    @Override
    public HelpHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The holder receives the whole items list, not a single item, and its row is inflated
        // against viewGroup but not attached to it.
        return new HelpHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dvr_vallator_help_rec_item,viewGroup,false),items);
    }

}
