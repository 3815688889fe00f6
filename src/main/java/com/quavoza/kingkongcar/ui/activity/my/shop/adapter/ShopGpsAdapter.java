/*
 * Renders one product row per ProductGPS: image, name, model and specs, sale price, struck-through
 * list price, and a quantity view whose value styles the minus and plus buttons. Clicks on minus,
 * plus and buy are only registered here. The activity handles them and changes the item's count,
 * and rebinding a row shows that count again.
 */
package com.quavoza.kingkongcar.ui.activity.my.shop.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.ProductGPS;

public class ShopGpsAdapter extends BaseQuickAdapter<ProductGPS, BaseViewHolder> {

    /**
     * Shared by every row: the same placeholder image is shown while loading and after a failed
     * load.
     */
    private BaseRequestOptions<?> requestOptions;

    {
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.default_placeholder_img)
                .error(R.drawable.default_placeholder_img);
    }

    public ShopGpsAdapter() {
        super(R.layout.item_shop_gps);

    }

    @Override
    protected void convert(BaseViewHolder helper, ProductGPS item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        Glide.with(mContext)
                .load(item.getProductImg())
                .apply(requestOptions)
                .into(ivHead);
        helper.setText(R.id.tv_name, item.getProductName())
                .setText(R.id.tv_type, "产品型号：" + item.getProductModel() + "\n" +
                        "产品规格：" + item.getProductSpecs())
                .setText(R.id.tv_sale_price, String.format("￥%.2f", item.getPaymentPrice()))
                .setText(R.id.tv_price, String.format("￥%.2f", item.getProductPrice()));
        TextView tvPrice = helper.getView(R.id.tv_price);
        // setPaintFlags replaces all flags, so anti-aliasing is set again together with the
        // strike-through.
        tvPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        final SuperTextView stvLess = helper.getView(R.id.stv_less);
        final SuperTextView stvAdd = helper.getView(R.id.stv_add);
        SuperTextView stvNumber = helper.getView(R.id.stv_number);
        // Rows are reused, so the watcher from the item last bound to this view is kept as a tag
        // and removed here. Without this, watchers would pile up and old ones would check another
        // item's product number.
        Object oldWatcher = stvNumber.getTag(R.id.stv_number);
        if (oldWatcher instanceof TextWatcher) {
            stvNumber.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is only set from the item's count, so it is a whole number here.
                int number = Integer.parseInt(s.toString());
                // At 1 the minus button is greyed. At or above the product number the plus button
                // is greyed. Otherwise each button is dark.
                if (number == 1) {
                    stvLess.setStrokeColor(Color.parseColor("#ffd8d8d8"));
                    stvLess.setTextColor(Color.parseColor("#ffd8d8d8"));
                } else {
                    stvLess.setStrokeColor(Color.parseColor("#ff252525"));
                    stvLess.setTextColor(Color.parseColor("#ff252525"));
                }
                // For example, with a product number of 5, a count of 5 greys the plus button and
                // a count of 4 leaves it dark.
                if (number >= item.getProductNumber()) {
                    stvAdd.setStrokeColor(Color.parseColor("#ffd8d8d8"));
                    stvAdd.setTextColor(Color.parseColor("#ffd8d8d8"));
                } else {
                    stvAdd.setStrokeColor(Color.parseColor("#ff252525"));
                    stvAdd.setTextColor(Color.parseColor("#ff252525"));
                }
            }
        };
        // The watcher is added before the text is set, so the first value styles both buttons
        // right away.
        stvNumber.addTextChangedListener(watcher);
        stvNumber.setTag(R.id.stv_number, watcher);
        stvNumber.setText(String.valueOf(item.getCount()));
        // Registers the three ids as child-click views so taps reach the activity's item child
        // click listener.
        helper.addOnClickListener(R.id.stv_less);
        helper.addOnClickListener(R.id.stv_add);
        helper.addOnClickListener(R.id.stv_buy);
    }

}
