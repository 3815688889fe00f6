/*
 * Shows each special service name on a background chosen in rotation from three drawables, based
 * on the row's layout position.
 */
package com.quavoza.kingkongcar.ui.activity.home.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.SpecialService;

public class SpecicalServiceAdapter extends BaseQuickAdapter<SpecialService, BaseViewHolder> {

    public SpecicalServiceAdapter() {
        super(R.layout.item_home_specical_service);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialService item) {
        helper.setText(R.id.tv_especial, item.getName());
         TextView tvtitle = helper.getView(R.id.tv_especial);
        // A layout position of -1 gives -1 % 3 = -1, which matches no case, so the row keeps the
        // first background.
        int layoutPosition = helper.getLayoutPosition();
        Drawable drawable = mContext.getDrawable(R.drawable.ic_home_bg_bz_01);
        Drawable drawable2 = mContext.getDrawable(R.drawable.ic_home_bg_bz_02);
        Drawable drawable3 = mContext.getDrawable(R.drawable.ic_home_bg_bz_03);
            // Positions 0, 3 and 6 keep the first background, 1 and 4 get the second, and 2 and 5
            // get the third. All three drawables are loaded on every bind, although only one is
            // used.
            switch (layoutPosition % 3){
                case 1:
                    drawable = drawable2;
                    break;
                case 2:
                    drawable = drawable3;
                    break;
            }
            tvtitle.setBackground(drawable);
    }
}
