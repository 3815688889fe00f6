package com.quavoza.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A slide-to-verify bar: a drag only counts when it starts on the thumb, so tapping the track
 * cannot jump to the end.
 */
public class SlidingVerification extends AppCompatSeekBar {

    public SlidingVerification(Context context) {
        super(context);
    }

    public SlidingVerification(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getThumb() != null) {
            Rect bounds = getThumb().getBounds();
            float x = event.getX() - getPaddingLeft() + getThumbOffset();
            if (x < bounds.left || x > bounds.right) {
                return false;
            }
        }
        return super.onTouchEvent(event);
    }
}
