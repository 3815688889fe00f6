/*
 * Fills a product list whose rows use one of two layouts: type 0 is a grid card and type 1 is a
 * horizontal row, picked by the item's type through the multi-item base adapter. Both branches
 * bind the same views: name, subtitle, a monthly sales label, a sale price, a struck-through
 * original price and an image with rounded top corners. Both also register the buy button as a
 * child-click target, so taps reach the adapter's child-click listener and not the item-click
 * listener.
 */
package com.quavoza.kingkongcar.ui.activity.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.base.utils.StringUtils;
import com.quavoza.base.utils.Utils;
import com.quavoza.base.utils.imge.RoundedCornersTransformation;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.ProductList;

import java.util.List;

public class ProductAdapter extends BaseMultiItemQuickAdapter<ProductList, BaseViewHolder> {
    /**
     * Built once in the constructor and shared by both layouts. The image is clipped to a 10dp
     * radius on the top corners only, with a fallback drawable shown while loading and on error.
     */
    private RequestOptions options;

    /**
     * Each item type must be registered here with a layout that has the ids used in convert,
     * because both branches look up the same ids.
     */
    public ProductAdapter(Context context, List<ProductList> dataList) {
        super(dataList);
        addItemType(0, R.layout.item_shop_product_grad);
        addItemType(1, R.layout.item_shop_product_liner);
        options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(Utils.dp2px(10),
                0, RoundedCornersTransformation.CornerType.TOP))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.icon_default_mall)
                .error(R.drawable.icon_default_mall);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductList item) {
        // Only type 1 takes the row branch. Type 0, and any other value, falls to default and uses
        // the grid ids.
        switch (helper.getItemViewType()) {
            case 1:
                ImageView ivHead1 = helper.getView(R.id.iv_head);
                TextView tvPrice1 = helper.getView(R.id.tv_price);
                // Replaces all paint flags with anti-aliasing plus strikethrough. Setting the
                // flags again on each bind keeps a reused holder's original price crossed out.
                tvPrice1.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                // Each price goes through Double.valueOf and "%.2f" before formatting, so a value
                // of 99.5 becomes "99.50". It is then passed to makeFormatPrice with the size pair
                // 16/14 for the sale price and 12/10 for the original price.
                helper.setText(R.id.tv_name, item.getProductName())
                        .setText(R.id.tv_sub_title, item.getProductTitle())
                        .setText(R.id.tv_sales_number, "月销" + item.getSalesNumber())
                        .setText(R.id.tv_sale_price, StringUtils.makeFormatPrice(String.format("%.2f", Double.valueOf(item.getProductPriceMin())), 16, 14))
                        .setText(R.id.tv_price, StringUtils.makeFormatPrice(String.format("%.2f", Double.valueOf(item.getProductPrice())), 12, 10));
                Glide.with(mContext)
                        .load(item.getProductImg())
                        .apply(options)
                        .into(ivHead1);
                // Registering the child click is done on every bind, so the buy button keeps
                // forwarding taps however the holder is reused.
                helper.addOnClickListener(R.id.stv_buy);
                break;
            default:
                ImageView ivHead = helper.getView(R.id.iv_head);
                TextView tvPrice = helper.getView(R.id.tv_price);
                tvPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                helper.setText(R.id.tv_name, item.getProductName())
                        .setText(R.id.tv_sub_title, item.getProductTitle())
                        .setText(R.id.tv_sales_number, "月销" + item.getSalesNumber())
                        .setText(R.id.tv_sale_price, StringUtils.makeFormatPrice(String.format("%.2f", Double.valueOf(item.getProductPriceMin())), 16, 14))
                        .setText(R.id.tv_price, StringUtils.makeFormatPrice(String.format("%.2f", Double.valueOf(item.getProductPrice())), 12, 10));
                Glide.with(mContext)
                        .load(item.getProductImg())
                        .apply(options)
                        .into(ivHead);
                helper.addOnClickListener(R.id.stv_buy);
                break;
        }

    }
}
