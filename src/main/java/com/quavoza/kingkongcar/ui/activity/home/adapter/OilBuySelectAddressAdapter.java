/*
 * Lists region entries for an address picker, showing each item's province, city or area name
 * according to the level held in type.
 */
package com.quavoza.kingkongcar.ui.activity.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.RuiYuanAddress;

public class OilBuySelectAddressAdapter extends BaseQuickAdapter<RuiYuanAddress, BaseViewHolder> {
    /**
     * This level is shared by every row: 1 is province, 2 is city and 3 is area, starting at
     * province. Any other value blanks every row.
     */
    private int type = 1;//1:省 2：市 3：区


    public OilBuySelectAddressAdapter() {
        super(R.layout.item_oil_buy_electronic_coupons_select_address);
    }

    /**
     * A new level only affects rows bound after the change; rows already on screen keep their text
     * until the adapter is refreshed.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RuiYuanAddress item) {
        String address = "";
        switch (type) {
            case 1:
                address = item.getProvinceName();
                break;
            case 2:
                address = item.getCityName();
                break;
            case 3:
                address = item.getAreaName();
                break;
            default:
                address = "";
                break;
        }
        helper.setText(R.id.tv_address, address);
    }
}
