/*
 * Recycler adapter listing city names from TrafficQueryInfo items: each row uses
 * dvr_choose_city_rec_item and a CityNameHolder given the whole list, with binding done by
 * BaseRecyclerAdapter.
 */
package com.vallator.dvr.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallator.dvr.holder.CityNameHolder;
import com.vallator.dvr.model.TrafficQueryInfo;
import com.vallator.haikanghuiyan.R;

import java.util.List;

public class CityAdapter extends BaseRecyclerAdapter {

    public CityAdapter(RecyclerView recyclerView, List<TrafficQueryInfo> items) {
        super(recyclerView, items);
        // Required because the base constructor leaves items unset.
        this.items = items;
    }

    @Override
    public CityNameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityNameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dvr_choose_city_rec_item, parent, false), items);
    }
}
