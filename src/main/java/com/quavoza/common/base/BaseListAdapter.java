/*
 * Keeps the list for a ListView adapter and answers count, item and id from it, leaving getView to
 * subclasses.
 */
package com.quavoza.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器基类，子类只需实现 getView
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mList = new ArrayList<>();

    public BaseListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<T> list) {
        // The given list is kept, not copied; null becomes an empty list so getCount returns 0.
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void setData(int position, T data) {
        // position must be from 0 to size minus 1, or List.set throws.
        mList.set(position, data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they stay with places in the list, not with items.
        return position;
    }
}
