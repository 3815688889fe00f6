/*
 * Draws the track on every pass and, once a RecyclerView is attached, a thumb whose width and
 * position come from that list's horizontal scroll range, extent and offset. Each scroll event
 * redraws it.
 */
package com.quavoza.common.easyviewindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A scroll bar under a horizontal RecyclerView: a rounded track with a thumb that moves as the
 * list scrolls. With an item count the thumb is one item's share of the track; without one it is
 * the visible share of the list.
 */
public class RecyclerViewIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private RecyclerView mRecyclerView;
    private int mItemCount;

    public RecyclerViewIndicator(Context context) {
        this(context, null);
    }

    public RecyclerViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                invalidate();
            }
        });
        invalidate();
    }

    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as radius gives both bars round ends.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(0xFFE5E5E5);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (mRecyclerView == null) {
            return;
        }
        int range = mRecyclerView.computeHorizontalScrollRange();
        int extent = mRecyclerView.computeHorizontalScrollExtent();
        int offset = mRecyclerView.computeHorizontalScrollOffset();
        // An item count wins: 4 items give a quarter-width thumb. Otherwise the share is extent
        // over range, e.g. 500 of 2000 is 0.25, and an empty range fills the track.
        float share = mItemCount > 0 ? 1f / mItemCount : (range > 0 ? Math.min(1f, (float) extent / range) : 1f);
        // Offset 750 with range 2000 and extent 500 gives 0.5; values past the end are capped at
        // 1, and content that fits gives 0.
        float progress = range > extent ? Math.min(1f, (float) offset / (range - extent)) : 0f;
        float thumbWidth = getWidth() * share;
        // The thumb travels over the width minus its own width, so at progress 1 it touches the
        // right edge; in a 400-wide view a 100-wide thumb at 0.5 starts at 150.
        float left = (getWidth() - thumbWidth) * progress;
        mRect.set(left, 0, left + thumbWidth, getHeight());
        mPaint.setColor(0xFF1E88E5);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
