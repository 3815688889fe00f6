/*
 * setList replaces all children with one Glide-loaded ImageView per URL. onMeasure and onLayout
 * share cellSize, so square cells fill the width in rows of mColumns with mSpacing between them.
 * The click listener is read when a tap happens, so it can be set before or after setList.
 */
package com.quavoza.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows image URLs as a grid of square cells, a given number per row. Tapping a cell reports its
 * position.
 */
public class MultiImageView extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final int mSpacing;
    private int mColumns = 3;
    private OnItemClickListener mOnItemClickListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp rounded to whole pixels; it is used both between columns and between rows.
        mSpacing = Math.round(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setList(ArrayList<String> urls, int columns) {
        // A column count below 1 becomes 1, which keeps the divisions in cellSize and the row
        // count from dividing by zero.
        mColumns = Math.max(1, columns);
        removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(0xFFEEEEEE);
            // A per-iteration copy lets each lambda report its own index.
            final int position = i;
            imageView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
            addView(imageView);
            Glide.with(getContext()).load(urls.get(i)).into(imageView);
        }
    }

    private int cellSize(int width) {
        // With width 330, no padding, spacing 12 and 3 columns: (330 − 24) / 3 = 102px cells.
        return (width - getPaddingLeft() - getPaddingRight() - mSpacing * (mColumns - 1)) / mColumns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Clamped because the padding and gaps can exceed the width, which would make the size
        // negative.
        int cell = Math.max(0, cellSize(width));
        // Ceiling division: 7 images in 3 columns gives 3 rows.
        int rows = (getChildCount() + mColumns - 1) / mColumns;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Gaps only fall between rows; no children means a content height of 0.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mSpacing;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the actual laid-out width, which can differ from the width in the measure spec.
        int cell = Math.max(0, cellSize(r - l));
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % mColumns) * (cell + mSpacing);
            int top = getPaddingTop() + (i / mColumns) * (cell + mSpacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
