/*
 * Base RecyclerView row holder: subclasses locate their views in findViews, wire listeners in
 * setup, and fill the row from one item in bind. It implements View.OnClickListener so subclasses
 * can register themselves as click handlers.
 */
package com.vallator.dvr.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected Context context;

    protected List<T> items;

    public BaseHolder(View view, List items) {
        super(view);
        // findViews and setup run before context and items are assigned, so both are still null
        // there; subclass field initializers also run only after this constructor returns.
        findViews(view);
        setup();
        context = itemView.getContext();
        this.items = items;
    }

    //绑定控件
    public abstract void findViews(View view);

    //初始化或点击等监听
    protected abstract void setup();

    //绑定数据
    public abstract void bind(int position, Object object) throws IllegalArgumentException;
}
