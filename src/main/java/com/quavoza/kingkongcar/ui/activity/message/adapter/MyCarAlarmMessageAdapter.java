/*
 * Renders alarm messages in a draggable list that has two modes: normal mode shows the detail
 * label, while edit mode hides it and shows a status icon drawn from each item's selected flag.
 */
package com.quavoza.kingkongcar.ui.activity.message.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.MyCarAlarmMessage;

public class MyCarAlarmMessageAdapter extends BaseItemDraggableAdapter<MyCarAlarmMessage, BaseViewHolder> {

    private boolean isEdit;

    public MyCarAlarmMessageAdapter() {
        super(R.layout.item_message_car_alarm, null);
    }

    /**
     * Redraws every row after the switch, because convert reads isEdit only at bind time and rows
     * already on screen would otherwise keep the old mode.
     */
    public void setEditMode(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }
    public boolean isEdit(){
        return isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCarAlarmMessage item) {
        helper.setText(R.id.tv_title, item.getMsgTypeName())
                .setText(R.id.tv_content, item.getMsgContent())
                .setText(R.id.tv_time, item.getMsgTime())
                .setText(R.id.tv_read, item.getViewState())
                .setVisible(R.id.tv_detail, !isEdit)
                .setVisible(R.id.iv_status, isEdit)
                .setImageDrawable(R.id.iv_status, item.isSelected() ? mContext.getResources().getDrawable(R.drawable.ic_radio_circle_btn_selected) : mContext.getResources().getDrawable(R.drawable.ic_radio_circle_btn_normal));

    }
}
