/*
 * Binds address records into list rows: the name, a phone number passed through
 * StringUtils.getStarString, and the province, city, area and street joined without separators. A
 * selection mode set from outside toggles the radio icon, and taps on the edit icon go to the
 * adapter's child-click listener.
 */
package com.quavoza.kingkongcar.ui.activity.my.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.base.utils.StringUtils;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.Address;

public class AddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {
    /**
     * When true, every row shows the radio icon. It is read at bind time, so rows already on
     * screen only change after a refresh.
     */
    private boolean select;

    public AddressAdapter() {
        super(R.layout.item_my_address);

    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    protected void convert(BaseViewHolder helper, Address item) {
        // For an 11-character phone the bounds passed are 3 and 7. getPhone() must be non-null
        // because its length is taken.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone_number, StringUtils.getStarString(item.getPhone(), 3, item.getPhone().length() - 4))
                .setText(R.id.tv_address, item.getProvinceName() + item.getCityName() + item.getAreaName() + item.getAddress())
                .setGone(R.id.iv_select, select)
                .setImageDrawable(R.id.iv_select, item.isSelected() ? ContextCompat.getDrawable(mContext, R.drawable.ic_radio_circle_btn_selected) : ContextCompat.getDrawable(mContext, R.drawable.ic_radio_circle_btn_normal));
        helper.addOnClickListener(R.id.iv_edit);
    }
}
