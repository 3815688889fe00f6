// Stand-in for TwinklingRefreshLayout's footer (renamed copy): a line of text.
package com.vallator.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SinaFootView extends FrameLayout {
    public SinaFootView(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setText("加载中...");
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
