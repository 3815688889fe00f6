/*
 * LinearLayoutManager that snaps the item nearest the center into place with a LinearSnapHelper,
 * slows smooth scrolls, and tells a listener which item is centered once scrolling stops. The snap
 * helper is attached when the RecyclerView attaches this manager. After each scroll comes to rest,
 * the centered view's adapter position is stored and then passed to the listener.
 */
package com.quavoza.kingkongcar.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemAllShowLayoutManager extends LinearLayoutManager {

    private static final String TAG = "ItemAllShowLayoutManager";
    private LinearSnapHelper mLinearSnapHelper = new LinearSnapHelper();
    private RecyclerView mRecyclerView;

    /**
     * Reported positions are taken modulo this value; for adapters with fewer items the position
     * is unchanged, since 5 % 1000000 is 5.
     */
    private int mRealCount = 1000000;//实际长度
    private int mCurrentPosition = 0;//当前position
    /**
     * Milliseconds to scroll one inch: at 480 dpi each pixel takes 150 / 480 = 0.3125 ms, so 1000
     * px takes about 312 ms.
     */
    private float mTimeSmooth = 150f;//平滑系数


    /**
     * This constructor always lays items out horizontally.
     */
    public ItemAllShowLayoutManager(Context context, RecyclerView mRecyclerView) {
        super(context);
        this.mRecyclerView = mRecyclerView;

        setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    public ItemAllShowLayoutManager(Context context, RecyclerView mRecyclerView, int orientation) {
        super(context);
        this.mRecyclerView = mRecyclerView;

        setOrientation(orientation);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children default to wrap_content in both directions, so items keep their own size
        // instead of filling the list.
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
        );
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);

        // Attaching here makes snapping start as soon as the RecyclerView uses this manager.
        mLinearSnapHelper.attachToRecyclerView(view);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The scroller overrides only the speed, so each smooth scroll to a position uses the
        // slower mTimeSmooth rate.
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return mTimeSmooth / (displayMetrics.densityDpi);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        // The selection is reported only once scrolling is idle, which is when the snap helper has
        // settled an item at the center.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            if (mLinearSnapHelper != null) {
                View centerView = mLinearSnapHelper.findSnapView(this);
                int pos = getPosition(centerView);
                mCurrentPosition = pos;

                OnSelectedViewListener listener = mOnSelectedViewListener;
                if (listener != null) {
                    // The listener receives the centered view and its position reduced modulo
                    // mRealCount.
                    listener.onSelectedView(centerView, mCurrentPosition % mRealCount);
                }
            }
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    private OnSelectedViewListener mOnSelectedViewListener;

    public interface OnSelectedViewListener {
        void onSelectedView(View view, int position);
    }

    public void setOnSelectedViewListener(OnSelectedViewListener onSelectedViewListener) {
        mOnSelectedViewListener = onSelectedViewListener;
    }

    /**
     * Returns the RecyclerView given to the constructor.
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
