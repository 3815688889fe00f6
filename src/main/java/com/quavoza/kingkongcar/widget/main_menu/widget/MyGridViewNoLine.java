/*
 * GridView that measures itself at the full height of all its rows, so an enclosing scroll view
 * does the scrolling.
 */
package com.quavoza.kingkongcar.widget.main_menu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在ScrollView里的GridView：高度按全部内容展开，不自己滚动
 */
public class MyGridViewNoLine extends GridView {

    public MyGridViewNoLine(Context context) {
        super(context);
    }

    public MyGridViewNoLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridViewNoLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with the largest size that fits a MeasureSpec lets every row be measured
        // and counted in the height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
