/*
 * Recycler adapter for TrafficAttachInfo rows: each row is inflated from
 * dvr_choose_car_query_info_rec_item into a TrafficRecordHolder that also receives the full list,
 * and BaseRecyclerAdapter handles counting and binding.
 */
package com.vallator.dvr.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallator.dvr.holder.TrafficRecordHolder;
import com.vallator.dvr.model.TrafficAttachInfo;
import com.vallator.haikanghuiyan.R;

import java.util.List;

public class AttachInfoAdapter extends BaseRecyclerAdapter {

    public AttachInfoAdapter(RecyclerView recyclerView, List<TrafficAttachInfo> items) {
        super(recyclerView, items);
        // Required because the base constructor leaves items unset, and getItemCount and binding
        // read it.
        this.items = items;
    }

    @Override
    public TrafficRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrafficRecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dvr_choose_car_query_info_rec_item, parent, false), items);
    }
}
