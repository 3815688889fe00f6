/*
 * Shows each violation with its time, deducted points, fine, place and action, first turning the
 * fine and score strings into whole numbers.
 */
package com.quavoza.kingkongcar.ui.activity.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.MyCarViolation;

public class MyCarViolationAdapter extends BaseQuickAdapter<MyCarViolation.DataBean, BaseViewHolder> {
    public MyCarViolationAdapter() {
        super(R.layout.item_home_my_car_violation);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCarViolation.DataBean item) {
        String fine = item.getVioFine();
        // A null or empty string counts as 0; text that is not an integer, such as "100.5", makes
        // Integer.parseInt throw NumberFormatException while binding.
        int fineInt = !TextUtils.isEmpty(fine) ? Integer.parseInt(fine) : 0;
        String score = item.getVioScore();
        int scoreInt = !TextUtils.isEmpty(score) ? Integer.parseInt(score) : 0;
        // The score gets a leading minus, so "3" is shown as "-3分".
        helper.setText(R.id.tv_time, item.getVioTime())
                .setText(R.id.tv_score, "-" + scoreInt + "分")
                .setText(R.id.tv_fine, fineInt + "元")
                .setText(R.id.tv_address, item.getVioAddress())
                .setText(R.id.tv_action, item.getVioAction());
    }
}
