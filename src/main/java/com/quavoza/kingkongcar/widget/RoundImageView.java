/*
 * An image view that clips its content to a rectangle with rounded corners before the normal image
 * drawing. onLayout caches the view's size, and onDraw uses it to build the outline on every draw.
 */
package com.quavoza.kingkongcar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.quavoza.base.utils.Utils;

public class RoundImageView extends AppCompatImageView {
    private Context mContext;
    private int     mRadiusPx;
    float width, height;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // The corner radius comes from Utils.dp2px(10), and the XML attributes are not read for
        // it.
        mRadiusPx = Utils.dp2px(10);

        // Path clipping is not supported on hardware-accelerated canvases below API 18, so
        // software rendering is used there.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = this.getWidth();
        height = this.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clip the drawing area to a rounded rectangle
        if (width > mRadiusPx && height > mRadiusPx) {
            Path path = new Path();
            // The outline runs clockwise from the end of the top-left curve, and each corner is a
            // quadratic curve whose control point is the view's corner. For example, for a 100 by
            // 40 view with radius 10, the top edge runs from x=10 to x=90 and the right edge from
            // y=10 to y=30.
            path.moveTo(mRadiusPx, 0);
            path.lineTo(this.width - mRadiusPx, 0);
            path.quadTo(this.width, 0, this.width, mRadiusPx);
            path.lineTo(this.width, this.height - mRadiusPx);
            path.quadTo(this.width, this.height, this.width - mRadiusPx, this.height);
            path.lineTo(mRadiusPx, this.height);
            path.quadTo(0, this.height, 0, this.height - mRadiusPx);
            path.lineTo(0, mRadiusPx);
            path.quadTo(0, 0, mRadiusPx, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }


}
