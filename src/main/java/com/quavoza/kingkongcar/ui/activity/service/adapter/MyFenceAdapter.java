/*
 * Binds each MyFenceList to a fence row showing its labelled name, address, reminder state and
 * radius in metres.
 */
package com.quavoza.kingkongcar.ui.activity.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.MyFenceList;

public class MyFenceAdapter  extends BaseQuickAdapter<MyFenceList, BaseViewHolder> {

    public MyFenceAdapter() {
        super(R.layout.item_message_my_fence);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFenceList item) {
        // Type 2 shows the entry reminder on and the exit reminder off; every other type shows the
        // reverse.
        helper.setText(R.id.tv_name, "名称：" + item.getName())
                .setText(R.id.tv_address, "位置：" + item.getAddress())
                .setText(R.id.tv_tip, (item.getType() == 2 ? "驶入提醒：已开启\t\t驶离提醒：已关闭" : "驶入提醒：已关闭\t\t驶离提醒：已开启"))
                .setText(R.id.tv_radius, "围栏半径：" + item.getRadius() + "米");
    }
}
