/*
 * RecyclerView adapter for the alarm-switch list that shows each item's name and an on or off
 * switch icon. It also registers the icon as a clickable child so the host screen can toggle it.
 */
package com.quavoza.kingkongcar.ui.activity.car_treasure;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.SafeControl;

public class SafeControlAdapter extends BaseQuickAdapter<SafeControl, BaseViewHolder> {

    public SafeControlAdapter() {
        super(R.layout.item_car_treasure_safe_control);
    }

    @Override
    protected void convert(BaseViewHolder helper, SafeControl bean) {
        // Only a typeValue of 1 shows the open icon; 0 and any other value show the closed one.
        helper.setText(R.id.tv_name, bean.getTypeName())
            .setImageDrawable(R.id.iv_status, bean.getTypeValue() == 1 ? mContext.getResources().getDrawable(R.drawable.ic_switch_open) : mContext.getResources().getDrawable(R.drawable.ic_switch_close));
        // Registering the id lets a tap on the icon reach the adapter's OnItemChildClickListener
        // with the row position.
        helper.addOnClickListener(R.id.iv_status);
    }
}
