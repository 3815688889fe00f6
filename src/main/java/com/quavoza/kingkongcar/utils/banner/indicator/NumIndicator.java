/*
 * A banner page indicator that draws a translucent rounded badge reading "current/total", for
 * example "3/5" when the zero-based position is 2 of 5 pages. The three constructors all end in
 * the last one, which sets the text size, centred alignment, the badge size (40×22 dp), the corner
 * radius and the rectangle once. onMeasure and onDraw both read the page count from config. When
 * there is at most one page, the view keeps its default measurement and draws nothing.
 */
package com.quavoza.kingkongcar.utils.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.quavoza.base.utils.Utils;
import com.youth.banner.indicator.BaseIndicator;

public class NumIndicator extends BaseIndicator {
    private int width;
    private int height;
    private int radius;
    /**
     * Badge bounds in view coordinates, from (0,0) to (width,height), reused on every draw.
     */
    RectF rectF;

    public NumIndicator(Context context) {
        this(context, null);
    }

    public NumIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(Utils.sp2px(10));
        mPaint.setTextAlign(Paint.Align.CENTER);
        width = Utils.dp2px(40);
        height = Utils.dp2px(22);
        radius = Utils.dp2px(20);
        rectF = new RectF(0, 0, width, height);//左上，右下
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        // Fixed badge size, ignoring the parent's measure specs.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        // Background and text share one Paint, so the colour must be reset before each draw call.
        mPaint.setColor(Color.parseColor("#66000000"));
        canvas.drawRoundRect(rectF, radius, radius, mPaint);
        String content = (config.getCurrentPosition() + 1) + "/" + count;
        mPaint.setColor(Color.WHITE);
        // x = width/2 works with the CENTER alignment. The baseline at 65% of the height (about
        // 14.3 dp of 22 dp) puts the 10 sp text roughly in the vertical middle.
        canvas.drawText(content, width / 2, (float) (height * 0.65), mPaint);
    }
}
