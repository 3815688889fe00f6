package com.quavoza.common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text is struck through, for an original price beside the sale price.
 */
public class MyDrawLineTextView extends AppCompatTextView {

    public MyDrawLineTextView(Context context) {
        this(context, null);
    }

    public MyDrawLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
