/*
 * Draws the items as centred text rows around scrollOffset and turns drags and flings into changes
 * of that offset. On release, a fast gesture starts an OverScroller fling that computeScroll
 * follows frame by frame. A slow release, or the end of a fling, calls snap, which rounds to the
 * nearest row, makes it current and notifies the listener. Text size and line spacing fix the row
 * height, so changing either realigns the offset.
 */
package com.quavoza.common.scrollerpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. The item in the middle band is the selected one; dragging or
 * flinging scrolls the wheel, which then snaps to the nearest item and reports it. Setting the
 * current item from code does not call the listener.
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private List<?> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private String label;
    private boolean centerLabel = true;
    private float lineSpacingMultiplier = 2f;
    private int currentItem;
    /** Scroll position in px; item i is centred when scrollOffset == i * itemHeight. */
    private float scrollOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scroller must exist before setTextSize, which goes through setCurrentItem and stops
        // the scroller.
        scroller = new OverScroller(context);
        setTextSize(16);
    }

    public void setItems(List<?> items) {
        this.items = items == null ? new ArrayList<>() : items;
        setCurrentItem(currentItem);
    }

    /**
     * Stops any fling so it cannot move the wheel off this row. An empty list clamps to -1 and
     * then 0.
     */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        currentItem = Math.max(0, Math.min(index, items.size() - 1));
        scrollOffset = currentItem * itemHeight();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        // Converted to px with the screen density. The offset is realigned because the row height
        // changes with it.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        setCurrentItem(currentItem);
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // Kept at least 1 so a row is never shorter than the text size.
        lineSpacingMultiplier = Math.max(1f, multiplier);
        setCurrentItem(currentItem);
        requestLayout();
    }

    /** Unit appended to the text, e.g. "年". */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** true: the label is drawn on the selected item only; false: on every item. */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    private float itemHeight() {
        // Example: 18 sp on a density-2 screen is 36 px; times 1.6 gives 57.6 px per row.
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    private float maxOffset() {
        return Math.max(0, items.size() - 1) * itemHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows' height, e.g. 288 px with 57.6 px rows.
        int height = (int) (itemHeight() * VISIBLE_COUNT);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        // Moves the baseline so the text is vertically centred on y; ascent is negative.
        float baseline = -(paint.descent() + paint.ascent()) / 2;
        // Draws only the rows within half the view height of the offset. Example: height 288, rows
        // 57.6, offset 115.2 gives first floor(-0.5) = -1, clamped to 0, and last ceil(4.5) = 5;
        // row 2 sits at the centre.
        int first = (int) Math.floor((scrollOffset - centerY) / itemHeight);
        int last = (int) Math.ceil((scrollOffset + centerY) / itemHeight);
        for (int i = Math.max(0, first); i <= Math.min(last, items.size() - 1); i++) {
            float y = centerY + i * itemHeight - scrollOffset;
            // Selection is decided by drawn position, so during a drag the highlight follows the
            // row in the middle band, not currentItem.
            boolean selected = Math.abs(y - centerY) < itemHeight / 2;
            paint.setColor(selected ? 0xFF333333 : 0xFFAAAAAA);
            String text = String.valueOf(items.get(i));
            if (label != null && (selected || !centerLabel)) {
                text += label;
            }
            canvas.drawText(text, getWidth() / 2f, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises the offset and brings later rows in. The offset is
                // clamped between the first and the last row.
                scrollOffset = Math.max(0, Math.min(maxOffset(), scrollOffset + lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocityY = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // 300 px/s separates a fling from a slow release. A cancel is handled like a
                // release.
                if (Math.abs(velocityY) > 300) {
                    // Velocity is negated because the offset moves opposite to the finger.
                    scroller.fling(0, (int) scrollOffset, 0, -velocityY, 0, 0, 0, (int) maxOffset());
                    postInvalidateOnAnimation();
                } else {
                    snap();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs each frame of a fling; on the step where the scroller finishes, snap aligns to a
        // row.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            if (scroller.isFinished()) {
                snap();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /** Settles on the item nearest the middle and reports it. */
    private void snap() {
        // Example: offset 140 with 57.6 px rows is 2.43, rounded to row 2, and setCurrentItem sets
        // the offset to 115.2. The listener is called even when the row is unchanged.
        int index = Math.round(scrollOffset / itemHeight());
        setCurrentItem(index);
        if (listener != null) {
            listener.onItemSelected(currentItem);
        }
    }
}
