/*
 * Lists the annex documents of a guarantee by name, one text view per row.
 */
package com.quavoza.kingkongcar.ui.activity.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.MyCarGuaranteeFile;

public class MyGuaranteeFileAdapter extends BaseQuickAdapter<MyCarGuaranteeFile, BaseViewHolder> {

    public MyGuaranteeFileAdapter() {
        super(R.layout.item_my_guarantee_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCarGuaranteeFile item) {
        helper.setText(R.id.tv_insurance_cooperation_statement, item.getAnnexName());
    }
}
