/*
 * Recycler adapter for TrafficCarListInfo rows: each row is inflated from dvr_choose_car_rec_item
 * into a TrafficCarHolder that also gets the full list, with the rest handled by
 * BaseRecyclerAdapter.
 */
package com.vallator.dvr.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallator.dvr.holder.TrafficCarHolder;
import com.vallator.dvr.model.TrafficCarListInfo;
import com.vallator.haikanghuiyan.R;

import java.util.List;

public class ChooseCarAdapter extends BaseRecyclerAdapter {

    public ChooseCarAdapter(RecyclerView recyclerView, List<TrafficCarListInfo> items) {
        super(recyclerView, items);
        // The base constructor does not store items, so it is assigned here.
        this.items = items;
    }

    @Override
    public TrafficCarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrafficCarHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dvr_choose_car_rec_item, parent, false), items);
    }
}
