/*
 * Shared base for the list adapters: it holds the item list, reports its size and binds each
 * BaseHolder with the position and item. A subclass supplies onCreateViewHolder and must assign
 * items itself, since the constructor keeps only the RecyclerView.
 */
package com.vallator.dvr.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallator.dvr.holder.BaseHolder;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseHolder> {

    protected List<T> items;
    protected RecyclerView recyclerView;
    /**
     * When set, each bound row gets a click handler reporting its view and position; binding
     * attaches no long-click handler.
     */
    protected OnItemClickListener itemClickListener;
    protected OnItemLongClickListener itemLongClickListener;

    public BaseRecyclerAdapter(RecyclerView recyclerView, List<T> items) {
        this.recyclerView = recyclerView;
    }

    public Object getItem(int position) {
        // Returns null while items is unset; an out-of-range position throws as List.get does.
        return items != null ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(final BaseHolder holder, final int position) {

        if (this.itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        // An IllegalArgumentException from the holder's bind is caught and dropped, leaving that
        // row as it was.
        try {
            holder.bind(position, getItem(position));
        } catch (IllegalArgumentException e) {
        }
    }

    public List getItems() {
        return items;
    }

    public void addItems(List list) {
        // Appends without notifying the RecyclerView, so callers must notify; a null items list
        // throws.
        items.addAll(list);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.itemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View itemView, int position);
    }
}
