/*
 * Lists oil card recharge orders with the credited amount, the paid amount, a spaced-out card
 * number and a status label coloured by the order's state code.
 */
package com.quavoza.kingkongcar.ui.activity.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.base.utils.StringUtils;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.OilCardRecode;

public class OilCardRecodeAdapter extends BaseQuickAdapter<OilCardRecode, BaseViewHolder> {
    public OilCardRecodeAdapter() {
        super(R.layout.item_my_orders_recode_oil);
    }

    @Override
    protected void convert(BaseViewHolder helper, OilCardRecode item) {
        // State 0 is shown in green, state 9 in red, and every other code in deep blue.
        int color = mContext.getResources().getColor(R.color.blue_deep);
        if (item.getReState() == 0) {
            color= mContext.getResources().getColor(R.color.green);
        } else if (item.getReState() == 9) {
            color= mContext.getResources().getColor(R.color.red);
        }
        // The credited amount is printed as returned, whereas the paid cash is fixed to two
        // decimals, so 100 reads "￥100.00元".
        helper.setText(R.id.tv_credit,"￥"+item.getReMoney()+"元")
                .setText(R.id.tv_sale_price,"￥"+String.format("%.2f",item.getReOrdercash())+"元")
                .setText(R.id.tv_oil_card_number, StringUtils.addBlankInMiddle(item.getGasCardNumber()))
                .setText(R.id.tv_order_type_status,item.getStateName())
                .setTextColor(R.id.tv_order_type_status, color);
    }
}
