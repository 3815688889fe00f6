/*
 * A ScrollView that stops intercepting down, move and up touch events while a drag is flagged, so
 * a child grid or list gets the gesture instead of the scroll view taking it. startDrag sets the
 * flag and endDrag clears it; neither uses its position argument.
 */
package com.quavoza.kingkongcar.widget.main_menu.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 需要拖動的GridView或者listView，必须把AutoHeightGridView，AutoHeightListView被此Scrollview包围，
 * 在Adapter数据变化时，在Adapter的startDrag，endDrag方法中调用Scrollview的对应的startDrag和endDrag方法，
 * 就可以更新是否需要自己的调用onTouch方法的动作，这样就实现了，在流动的时候。不能scrollview不能移动的功能
 */
public class DragForScrollView extends ScrollView {

    /**
     * False until the first startDrag; toggled only by startDrag and endDrag.
     */
    private boolean isDrag;

    public DragForScrollView(Context context) {
        super(context);
    }

    public DragForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // drag时候是禁止所有对Scroll的touch事件。所以我们需要拦截
        Log.e("isDrag", ev.getAction() + "");
        // Returning false leaves the event with the child. Other actions such as CANCEL, and all
        // actions when no drag is flagged, fall through to normal ScrollView interception.
        if ((ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() ==
                MotionEvent.ACTION_MOVE) && isDrag) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The position is ignored; any call turns on the drag state.
     */
    public void startDrag(int parentPosition) {
        isDrag = true;
    }

    public void endDrag(int parentPosition) {
        isDrag = false;
    }


}
