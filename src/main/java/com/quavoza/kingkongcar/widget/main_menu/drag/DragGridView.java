/*
 * Grid that lets a caller start a drag on a cell and then reorders items as the finger moves.
 * startDrag records the position and notifies the DragCallback. While dragPosition is valid,
 * onTouchEvent takes over all touches: it asks the DragAdapterInterface adapter to move the item
 * each time the finger enters another cell, and it clears the drag on lift or cancel. onMeasure
 * lets the grid grow to its full content height.
 */
package com.quavoza.kingkongcar.widget.main_menu.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 可长按拖动排序的GridView（放在DragForScrollView里，高度按内容展开）。startDrag后，手指移到哪一格，
 * 适配器（须实现DragAdapterInterface）就把拖动的一项挪到那一格；抬起手指结束拖动。
 */
public class DragGridView extends GridView {

    private DragCallback dragCallback;
    /**
     * 正在拖动的一项当前所在的位置，没有拖动时为INVALID_POSITION
     */
    private int dragPosition = INVALID_POSITION;

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDragCallback(DragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    public void startDrag(int position) {
        // Refuses to start when the adapter cannot reorder, so the cast in onTouchEvent only runs
        // with a suitable adapter.
        if (position == INVALID_POSITION || !(getAdapter() instanceof DragAdapterInterface)) {
            return;
        }
        dragPosition = position;
        if (dragCallback != null) {
            dragCallback.startDrag(position);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no drag in progress, the grid handles touches normally, including scrolling and
        // item clicks.
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // pointToPosition gives INVALID_POSITION over gaps or outside any cell, and
                // nothing moves there.
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (to != INVALID_POSITION && to != dragPosition) {
                    ((DragAdapterInterface) getAdapter()).reOrder(dragPosition, to);
                    // Follows the item to its new cell so the next move starts from there:
                    // dragging from 0 over 1 and then 2 calls reOrder(0, 1) and then reOrder(1,
                    // 2).
                    dragPosition = to;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Saved before clearing, so endDrag still receives the cell where the item ended.
                int end = dragPosition;
                dragPosition = INVALID_POSITION;
                if (dragCallback != null) {
                    dragCallback.endDrag(end);
                }
                break;
            default:
                break;
        }
        // Consuming every event during a drag keeps the grid from also scrolling or firing clicks.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large size lets the grid measure every row and take their
        // full height, leaving scrolling to an outer scroll view; the shift keeps the size within
        // a MeasureSpec's size bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
