package com.quavoza.common.flow;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tags of a {@link TagFlowLayout}. Each item has a check key (isCheckContent); an
 * item is shown checked when its key was added with {@link #addChecked}.
 *
 * @param <T> item type
 * @param <R> check key type
 */
public abstract class TagFlowAdapter<T, R> {

    private final List<T> mDatas;
    private final Set<R> mChecked = new HashSet<>();

    public TagFlowAdapter(List<T> datas) {
        mDatas = datas;
    }

    public abstract View getView(TagFlowContainer parent, T item, int position);

    public abstract R isCheckContent(T item, int position);

    public void addChecked(R content) {
        mChecked.add(content);
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    boolean isChecked(int position) {
        return mChecked.contains(isCheckContent(getItem(position), position));
    }

    /** Single choice: the tag at position becomes the only checked one. */
    void setOnlyChecked(int position) {
        mChecked.clear();
        mChecked.add(isCheckContent(getItem(position), position));
    }
}
