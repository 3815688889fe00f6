/*
 * Builds one checkable container per adapter item, lays the containers out in wrapping rows, and
 * keeps checked state in step between the adapter and the containers. setTagAdapter creates the
 * children. onMeasure and onLayout then walk them in the same order with the same wrap test, so
 * the rows counted for height match the rows placed in layout. A tap asks the click listener
 * first; unless it returns true, the adapter is told the tapped position is the only checked one
 * and every container is rechecked to match.
 */
package com.quavoza.common.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its tags out left to right, wrapping to a new line when a tag does not fit. Tapping a tag
 * makes it the only checked one, unless the click listener returns true.
 */
public class TagFlowLayout extends ViewGroup {

    /**
     * Returning true consumes the tap, and the checked state is left as it was.
     */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position);
    }

    private TagFlowAdapter<?, ?> mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /**
     * Each call removes all children and rebuilds every container from the adapter, so checked
     * state comes from adapter.isChecked and not from earlier views.
     */
    public <T> void setTagAdapter(TagFlowAdapter<T, ?> adapter) {
        mTagAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            TagFlowContainer container = new TagFlowContainer(getContext());
            View tag = adapter.getView(container, adapter.getItem(i), i);
            LayoutParams lp = tag.getLayoutParams();
            // The container takes over the tag's margins so this layout spaces it. A tag without
            // MarginLayoutParams gets a wrap-content container with no margins. The casts in
            // onMeasure and onLayout rely on children having MarginLayoutParams.
            container.setLayoutParams(lp instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) lp) : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // The tag mirrors the container's drawable state, so checking the container shows
            // through the tag's state_checked selector.
            tag.setDuplicateParentStateEnabled(true);
            container.addView(tag, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            container.setChecked(adapter.isChecked(i));
            final int position = i;
            container.setOnClickListener(v -> {
                if (mOnTagClickListener == null || !mOnTagClickListener.onTagClick(v, position)) {
                    // Reached when there is no listener or it returned false. The test j ==
                    // position unchecks every other container, so one stays checked.
                    mTagAdapter.setOnlyChecked(position);
                    for (int j = 0; j < getChildCount(); j++) {
                        ((TagFlowContainer) getChildAt(j)).setChecked(j == position);
                    }
                }
            });
            addView(container);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for tags on one line, inside the padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An UNSPECIFIED width sets no limit, so every tag stays on one line.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps only when the line already holds a tag, so a tag wider than maxWidth gets a
            // line of its own. Example: maxWidth 300, line at 200, next tag 120 wide; 320 > 300,
            // so it starts line two.
            if (!unbounded && lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            // The widest line so far becomes the width this layout asks for.
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last line, which the loop never closes.
        height += lineHeight;
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge inside the padding, in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap rule as onMeasure, so rows line up with the measured height.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Margins offset the child inside the slot of width w it takes on the line.
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * Children inflated from XML read their layout_margin attributes into MarginLayoutParams.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Used for a child added without params: wrap content, no margins.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
