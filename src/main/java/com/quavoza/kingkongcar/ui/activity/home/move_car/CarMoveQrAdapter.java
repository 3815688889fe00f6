/*
 * Lists move-car records, each with its plate number and a masked owner phone number shown in the
 * DINPro font.
 */
package com.quavoza.kingkongcar.ui.activity.home.move_car;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.base.utils.StringUtils;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.MoveCarInfo;

public class CarMoveQrAdapter extends BaseQuickAdapter<MoveCarInfo, BaseViewHolder> {

    public CarMoveQrAdapter() {
        super(R.layout.item_home_move_car_qr);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoveCarInfo item) {
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/DINPro-Medium.otf");
        TextView tvPhoneNumber = helper.getView(R.id.tv_phone_number);
        tvPhoneNumber.setTypeface(typeFace);

        // getMovePhone must not be null, since its length is read; the masking call gets 3 and
        // length minus 4, which for an 11-digit number are 3 and 7.
        helper.setText(R.id.tv_car_number, item.getCarNumber())
                .setText(R.id.tv_phone_number, "手机号:" + StringUtils.getStarString(item.getMovePhone(), 3, item.getMovePhone().length() - 4));
    }
}
