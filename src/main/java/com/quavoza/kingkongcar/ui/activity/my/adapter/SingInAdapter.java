/*
 * Binds sign-in day cells: each row shows its score and time, and the signed flag switches the
 * time block between the pressed background with white score text and the normal background with
 * orange score text.
 */
package com.quavoza.kingkongcar.ui.activity.my.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.SignIn;

public class SingInAdapter extends BaseQuickAdapter<SignIn, BaseViewHolder> {

    public SingInAdapter() {
        super(R.layout.item_my_sign_in);
    }


    @Override
    protected void convert(BaseViewHolder helper, SignIn item) {
        helper.setText(R.id.tv_score, String.valueOf(item.getScore()))
                .setText(R.id.tv_time, item.getTime());
        // Both branches set the background and the text color, so a recycled holder never keeps
        // the previous row's look.
        LinearLayout llTime = helper.getView(R.id.ll_time);
        TextView tvScore = helper.getView(R.id.tv_score);
        // 未签到 ic_bg_sign_in_normal 橙色
        // 已签到 ic_bg_sign_in_pressed   白色


        if (item.isSingined()) {
            llTime.setBackground(mContext.getResources().getDrawable(R.drawable.ic_bg_sign_in_pressed));
            tvScore.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            llTime.setBackground(mContext.getResources().getDrawable(R.drawable.ic_bg_sign_in_normal));
            tvScore.setTextColor(mContext.getResources().getColor(R.color.text_orange));
        }
    }
}
