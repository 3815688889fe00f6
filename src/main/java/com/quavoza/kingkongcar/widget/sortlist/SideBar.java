/*
 * Draws an array of index strings as equal-height rows and turns the vertical touch position into
 * a row index. setB supplies the strings and redraws. onDraw reads the shared choose index to
 * colour and embolden one row. dispatchTouchEvent writes choose, updates the optional hint
 * TextView and calls the listener only when the row changes.
 */
package com.quavoza.kingkongcar.widget.sortlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 字母索引条: draws the letters top to bottom; touching or sliding over one reports it to the
 * listener, highlights it and shows it in the hint TextView. Lifting the finger clears the highlight
 * and hides the hint.
 */
public class SideBar extends View {

    /**
     * Never null once set, because setB swaps null for an empty array; while empty, onDraw draws
     * nothing and touches are swallowed with no effect.
     */
    private String[] b = {};
    /**
     * Row drawn highlighted, or -1 for none; it also keeps the listener from firing again for the
     * same row.
     */
    private int choose = -1;
    private final Paint paint = new Paint();
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setB(String[] b) {
        this.b = b == null ? new String[0] : b;
        invalidate();
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    /**
     * Only stores the index; the highlight appears on the next redraw.
     */
    public void setChoose(int choose) {
        this.choose = choose;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (b.length == 0) {
            return;
        }
        int width = getWidth();
        // Integer division: 500 px over 26 rows gives 19 px rows, so baselines sit at 19, 38, …
        // 494 and the last 6 px stay empty.
        int singleHeight = getHeight() / b.length;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < b.length; i++) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setTextSize(12 * density);
            paint.setColor(i == choose ? Color.parseColor("#2F7CF6") : Color.parseColor("#666666"));
            paint.setTypeface(i == choose ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float x = width / 2f - paint.measureText(b[i]) / 2;
            canvas.drawText(b[i], x, singleHeight * i + singleHeight, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (b.length == 0 || getHeight() == 0) {
            return true;
        }
        // Maps y proportionally with no integer rounding. With height 260 and 26 rows, y = 35
        // gives 3.5, cast to row 3. The cast truncates toward zero, so a y slightly above the top
        // still gives row 0.
        int c = (int) (event.getY() / getHeight() * b.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        setBackgroundColor(Color.parseColor("#1A000000"));
        // Rows outside 0..length-1 and the row already chosen are skipped, so sliding inside one
        // row calls the listener once.
        if (c != choose && c >= 0 && c < b.length) {
            choose = c;
            if (mTextDialog != null) {
                mTextDialog.setText(b[c]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(b[c]);
            }
            invalidate();
        }
        // Returning true without calling super claims every gesture, so the view's own touch
        // listener and onTouchEvent never run.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
