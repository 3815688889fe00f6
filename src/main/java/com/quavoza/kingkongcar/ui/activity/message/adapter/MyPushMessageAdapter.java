/*
 * Binds each system message to a row in a draggable list by filling the title, content and time
 * text views; unlike the alarm adapter, it has no edit or selection state.
 */
package com.quavoza.kingkongcar.ui.activity.message.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.MySystemAlarmMessage;

public class MyPushMessageAdapter extends BaseItemDraggableAdapter<MySystemAlarmMessage, BaseViewHolder> {

    public MyPushMessageAdapter() {
        super(R.layout.item_message_system_msg, null);

    }

    @Override
    protected void convert(BaseViewHolder helper, MySystemAlarmMessage item) {
        helper.setText(R.id.tv_title, item.getMsgTitle())
                .setText(R.id.tv_content, item.getMsgContent())
                .setText(R.id.tv_time, item.getMsgTime());
    }
}
