/*
 * Binds each insurance consultation history record into one row of the
 * item_home_insurance_consult_history layout, filling in the consultation time, the insurer name
 * and a car line.
 */
package com.quavoza.kingkongcar.ui.activity.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.InsuranceConsultHistory;

public class InsuranceConsultHistoryAdapter extends BaseQuickAdapter<InsuranceConsultHistory, BaseViewHolder> {
    public InsuranceConsultHistoryAdapter() {
        super(R.layout.item_home_insurance_consult_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, InsuranceConsultHistory item) {
        // The car line joins brand name and plate number with two tab characters, so a null brand
        // or plate appears as the literal text "null".
        helper.setText(R.id.tv_time, item.getInsuranceConsultTime())
                .setText(R.id.tv_company, item.getInsuranceCompanyName())
                .setText(R.id.tv_car, item.getBrandname() + "\t\t" + item.getCarNumber());
    }
}
