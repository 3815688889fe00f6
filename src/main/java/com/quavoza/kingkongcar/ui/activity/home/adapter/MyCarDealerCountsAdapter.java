/*
 * Binds dealer service contacts into rows showing a name and a phone number, and cycles the name's
 * top icon through three drawables by row position. Taps on the call icon go to the adapter's
 * child-click listener.
 */
package com.quavoza.kingkongcar.ui.activity.home.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.MyCarDealerConsult;

public class MyCarDealerCountsAdapter extends BaseQuickAdapter<MyCarDealerConsult, BaseViewHolder> {

    public MyCarDealerCountsAdapter() {
        super(R.layout.item_home_my_car_4s_shop_consult);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCarDealerConsult item) {
        // Positions 0, 3 and 6 keep icon 1, positions 1 and 4 get icon 2, and positions 2 and 5
        // get icon 3; a position of -1 gives -1 % 3 = -1 and keeps icon 1.
        int position = helper.getAdapterPosition();
        TextView textView = helper.getView(R.id.tv_name);
        Drawable drawableTop = mContext.getResources().getDrawable(R.drawable.ic_4s_shop_consult_1);
        if (position % 3 == 1) {
            drawableTop = mContext.getResources().getDrawable(R.drawable.ic_4s_shop_consult_2);
        } else if (position % 3 == 2) {
            drawableTop = mContext.getResources().getDrawable(R.drawable.ic_4s_shop_consult_3);
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
        helper.setText(R.id.tv_name, item.getServiceName())
                .setText(R.id.tv_phone, item.getServicePhone())
                .addOnClickListener(R.id.iv_call_phone);

    }
}
