/*
 * Fills each past fuel order row with text built from the HistoryOrder getters, adding labels,
 * units and the ￥ sign to the raw values.
 */
package com.quavoza.kingkongcar.ui.activity.home.czb;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;

public class HistoryOrderAdapter extends BaseQuickAdapter<HistoryOrder, BaseViewHolder> {
    public HistoryOrderAdapter() {
        super(R.layout.item_home_czb_history_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryOrder item) {

        // City and county are joined with no separator, and oil and gun numbers form text such as
        // 92号油(3号枪) for oil 92 and gun 3; values are concatenated as they are, so a null getter
        // result shows as null.
        helper.setText(R.id.tv_order_number, "订单编号：" + item.getOrderId())
                .setText(R.id.tv_status, item.getOrderStatusName())
                .setText(R.id.tv_gas_name, item.getGasName())
                .setText(R.id.tv_gas_address, item.getCity() + item.getCounty())
                .setText(R.id.tv_oil_number, item.getOilNo() + "号油(" + item.getGunNo() + "号枪)")
                .setText(R.id.tv_oil_litre, item.getLitre() + "L")
                .setText(R.id.tv_pay_type, item.getPayType())
                .setText(R.id.tv_pay_time, item.getOrderTime())
                .setText(R.id.tv_total_money, "￥" + item.getAmountGun())
                .setText(R.id.tv_total_discounts, "￥" + item.getAmountDiscounts())
                .setText(R.id.tv_total_di_kou, "￥" + item.getCouponMoney())
                .setText(R.id.tv_pay, "￥" + item.getAmountPay());

    }
}
