/*
 * Renders VIP tiers with a background picked by grade, the validity range, the paid and list
 * prices and the coupon text. A buy button shows only on tiers above the user's current grade, and
 * its taps go to the adapter's child-click listener.
 */
package com.quavoza.kingkongcar.ui.activity.my.adapter;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.JgclwVip;

public class BuyVipAdapter extends BaseQuickAdapter<JgclwVip, BaseViewHolder> {

    /**
     * The user's current grade. The default of 0 lets every tier with a positive grade show its
     * buy button.
     */
    private int buyGrade = 0;

    public BuyVipAdapter() {
        super(R.layout.item_my_buy_vip);
    }

    public void setUserBuyGrade(int grade) {
        this.buyGrade = grade;
    }

    @Override
    protected void convert(BaseViewHolder helper, JgclwVip item) {
        RelativeLayout rlVipBg = helper.getView(R.id.rl_vip_bg);
        // getIdentifier returns 0 when no drawable has that name, so grade 3 looks up ic_bg_vip_3,
        // and a grade with no matching drawable falls back to ic_bg_vip_6.
        int bgDrawable = mContext.getResources().getIdentifier("ic_bg_vip_" + item.getGrade(), "drawable", mContext.getPackageName());
        rlVipBg.setBackgroundResource(bgDrawable == 0 ? R.drawable.ic_bg_vip_6 : bgDrawable);
        helper.setText(R.id.tv_vip_name, item.getVipName())
                .setText(R.id.tv_time, item.getValidTimeBeginText() + "~" + item.getValidTimeEndText())
                .setText(R.id.tv_price, "¥" + item.getVipPaid())
                .setText(R.id.tv_price_original, "¥" + item.getVipPrice())
                .setText(R.id.tv_content, item.getVipCouponNamesText())
                .setVisible(R.id.stv_buy, item.getGrade() > buyGrade);

        helper.addOnClickListener(R.id.stv_buy);
    }
}
