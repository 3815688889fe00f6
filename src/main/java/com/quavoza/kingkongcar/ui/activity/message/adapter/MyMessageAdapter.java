package com.quavoza.kingkongcar.ui.activity.message.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.MessageType;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Message-type list with an icon and an unread-count badge per type.
 */
public class MyMessageAdapter extends BaseQuickAdapter<MessageType, BaseViewHolder> {


    public MyMessageAdapter() {
        super(R.layout.item_message_new, null);

    }


    @Override
    protected void convert(BaseViewHolder helper, MessageType item) {
        helper.setText(R.id.tv_name, item.getMsgTypeName());
        ImageView imHead = helper.getView(R.id.iv_head);
        String strTypeIcon = item.getMsgTypeIcon();
        // Without an icon URL, only the exact system-message type name gets the system icon; every
        // other type falls back to the safe-out icon.
        if (TextUtils.isEmpty(strTypeIcon)) {
            if ("系统消息".equals(item.getMsgTypeName())) {
                Glide.with(mContext)
                        .load(R.drawable.ic_item_message_system)
                        .into(imHead);
            } else {
                Glide.with(mContext)
                        .load(R.drawable.ic_item_message_safe_out)
                        .into(imHead);
            }
        }else{
            Glide.with(mContext)
                    .load(strTypeIcon)
                    .into(imHead);
        }
        // The badge is attached to the head container at each bind, and the count comes from the
        // item's getCount().
        Badge badge = new QBadgeView(mContext).bindTarget(helper.getView(R.id.rl_head));
        badge.setBadgeGravity(Gravity.TOP | Gravity.END);
        badge.setBadgeTextSize(10, true);
        badge.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.red));
        badge.setShowShadow(false);
        badge.setBadgeNumber(item.getCount());
    }
}
