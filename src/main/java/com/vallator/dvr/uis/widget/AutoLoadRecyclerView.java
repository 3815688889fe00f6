package com.vallator.dvr.uis.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that tells its OnLoadListener when the user scrolls down to its last item, unless a load
 * is already running: the owner calls setLoading(true) when it starts one and setLoading(false)
 * when it ends.
 */
public class AutoLoadRecyclerView extends RecyclerView {
    private boolean loading;
    private OnLoadListener onLoadListener;

    public interface OnLoadListener {
        void onLoad();
    }

    public AutoLoadRecyclerView(Context context) {
        super(context);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (onLoadListener == null || loading || dy <= 0) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
            onLoadListener.onLoad();
        }
    }
}
