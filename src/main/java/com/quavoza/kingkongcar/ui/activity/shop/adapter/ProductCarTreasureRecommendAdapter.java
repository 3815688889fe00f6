/*
 * Fills a single-layout recommendation grid of products. It highlights the selected product by
 * showing two selection views when the item's isSelect flag is true, and shows the name, a sale
 * price, a struck-through original price and an image with rounded top corners. Selection lives on
 * the items themselves, so the views change only when the affected rows are bound again.
 */
package com.quavoza.kingkongcar.ui.activity.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.base.utils.StringUtils;
import com.quavoza.base.utils.Utils;
import com.quavoza.base.utils.imge.RoundedCornersTransformation;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.ProductList;

public class ProductCarTreasureRecommendAdapter extends BaseQuickAdapter<ProductList, BaseViewHolder> {
    /**
     * Same rounding, cache and fallback setup as the product list: a 10dp radius on the top
     * corners and one drawable for both loading and error.
     */
    private RequestOptions options;

    public ProductCarTreasureRecommendAdapter(Context context) {
        super(R.layout.item_shop_product_grad_car_treasure_recommend);
        options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(Utils.dp2px(10),
                0, RoundedCornersTransformation.CornerType.TOP))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.icon_default_mall)
                .error(R.drawable.icon_default_mall);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductList item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvPrice = helper.getView(R.id.tv_price);
        tvPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        // Both selection views follow the same flag, so they always show or hide together. The
        // prices use the "%.2f" step, for example 12 becoming "12.00", with smaller size pairs,
        // 15/13 and 11/9, than the product list.
        helper.setVisible(R.id.iv_select, item.isSelect())
                .setVisible(R.id.view_select, item.isSelect())
                .setText(R.id.tv_name, item.getProductName())
                .setText(R.id.tv_sale_price, StringUtils.makeFormatPrice(String.format("%.2f", Double.valueOf(item.getProductPriceMin())), 15, 13))
                .setText(R.id.tv_price, StringUtils.makeFormatPrice(String.format("%.2f", Double.valueOf(item.getProductPrice())), 11, 9));
        Glide.with(mContext)
                .load(item.getProductImg())
                .apply(options)
                .into(ivHead);
    }
}
