// Stand-in for SuperTextView (com.coorchice.library): a TextView drawn on a rounded fill with an outline
// (layout attributes stv_corner, stv_solid, stv_stroke_width, stv_stroke_color).
package com.coorchice.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quavoza.kingkongcar.R;

/**
 * The library draws its corners, fill and stroke itself while drawing. This stub sets a
 * GradientDrawable as the background instead, replacing any layout background whenever a fill or
 * stroke is given.
 */
public class SuperTextView extends AppCompatTextView {

    private final GradientDrawable shape = new GradientDrawable();
    private int strokeWidth;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        shape.setCornerRadius(a.getDimension(R.styleable.SuperTextView_stv_corner, 0));
        int solid = a.getColor(R.styleable.SuperTextView_stv_solid, Color.TRANSPARENT);
        strokeWidth = a.getDimensionPixelSize(R.styleable.SuperTextView_stv_stroke_width, 0);
        int strokeColor = a.getColor(R.styleable.SuperTextView_stv_stroke_color, Color.BLACK);
        a.recycle();
        shape.setColor(solid);
        shape.setStroke(strokeWidth, strokeColor);
        if (solid != Color.TRANSPARENT || strokeWidth > 0 || getBackground() == null) {
            setBackground(shape);
        }
    }

    public SuperTextView setSolid(int color) {
        shape.setColor(color);
        setBackground(shape);
        return this;
    }

    public SuperTextView setStrokeColor(int color) {
        shape.setStroke(strokeWidth, color);
        setBackground(shape);
        return this;
    }
}
