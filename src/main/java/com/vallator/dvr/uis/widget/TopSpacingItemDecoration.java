package com.vallator.dvr.uis.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves space (in pixels) above every item of a list or grid.
 */
public class TopSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public TopSpacingItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space;
    }
}
