/*
 * A bottom-sliding purchase sheet for one product. The constructor wires the buttons and view
 * references, then requests product details by ID. The response fills in the image, the prices and
 * a tag list of price specs; an error closes the sheet instead. The chosen spec and the quantity
 * (mCount, mirrored in stvNumber) are state shared with the click handler. That handler steps the
 * quantity and, on buy, opens ConfirmOrderActivity with the product ID, spec and quantity. A spec
 * must be selected before any quantity change or purchase is accepted.
 */
package com.quavoza.kingkongcar.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.utils.StringUtils;
import com.quavoza.base.utils.Utils;
import com.quavoza.common.flow.TagFlowAdapter;
import com.quavoza.common.flow.TagFlowContainer;
import com.quavoza.common.flow.TagFlowLayout;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.bean.ProductDetail;
import com.quavoza.kingkongcar.ui.activity.shop.ConfirmOrderActivity;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

public class PopupShopSelectConfiguration extends BasePopupWindow implements View.OnClickListener {

    /**
     * Set by onCreateContentView, and the constructor reads it right after super(). It must
     * therefore keep no initializer, because an explicit one would run after super() returns and
     * reset it to null.
     */
    private View      popupView;
    private Context   context;
    /**
     * Shared Glide options for the header image: rounded corners, resource-level disk caching, and
     * the same default drawable as both placeholder and error image.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(Utils.dp2px(10)))
                                           .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                           .placeholder(R.drawable.icon_default_mall)
                                           .error(R.drawable.icon_default_mall);
    ImageView ivHead;
    TextView  tvSalePrice, tvGuiGe, tv01, tv02, tvPrice;
    TagFlowLayout flowLayout;
    TextView      stvNumber;

    String                                      mProductId;
    /**
     * Current quantity. It starts at 1, is reset to 1 on each spec change, and must stay equal to
     * the number shown in stvNumber, because the add button checks this field while the minus and
     * buy paths parse the text.
     */
    private int                                 mCount        = 1;
    ProgressBar                                 progressBar;
    private ProductDetail                       mProductDetail;
    /**
     * Currently selected price spec. It stays null until details arrive with at least one spec,
     * and while it is null every quantity or buy click only shows a prompt.
     */
    private ProductDetail.ProductSpcesPriceListBean productSpcesPriceListBean;

    public PopupShopSelectConfiguration(Context context, String productId) {
        super(context);
        this.context = context;
        this.mProductId = productId;
        // Without a content view none of the lookups below can succeed, so all wiring and the
        // detail request are skipped.
        if (popupView == null) return;
        setOverlayStatusbar(true);
        popupView.findViewById(R.id.iv_close).setOnClickListener(this);
        popupView.findViewById(R.id.stv_buy).setOnClickListener(this);
        popupView.findViewById(R.id.stv_less).setOnClickListener(this);
        popupView.findViewById(R.id.stv_add).setOnClickListener(this);

        ivHead = popupView.findViewById(R.id.iv_head);
        tvSalePrice = popupView.findViewById(R.id.tv_sale_price);
        tvGuiGe = popupView.findViewById(R.id.tv_gui_ge);
        tv01 = popupView.findViewById(R.id.tv_01);
        tv02 = popupView.findViewById(R.id.tv_02);
        tvPrice = popupView.findViewById(R.id.tv_price);
        flowLayout = popupView.findViewById(R.id.flow_layout);
        stvNumber = popupView.findViewById(R.id.stv_number);
        progressBar = popupView.findViewById(R.id.progress_bar);
        // tvPrice shows the original price struck through, beside the sale price in tvSalePrice.
        tvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The request is asynchronous, so the views are filled only when its callback runs.
        getProductDetail(mProductId);
    }

    @Override
    public View onCreateContentView() {
        popupView = createPopupById(R.layout.view_popupwindow_shop_select_configuration);
        return popupView;
    }


    //获取商品详情
    private void getProductDetail(String productId) {
        NoLoginApi.getInstance()
                  .getProductDetailsById(productId, new BaseHttpObserver<BaseEntityResponse<ProductDetail>>() {

                      @Override
                      protected void onSuccess(BaseEntityResponse<ProductDetail> productDetail) {
                          progressBar.setVisibility(View.GONE);
                          // The entity may be null; bindView then returns early and the sheet
                          // stays open without product data.
                          mProductDetail = productDetail.result.entity;
                          bindView();
                      }

                      @Override
                      protected void onError(ExceptionHandle.ResponseThrowable e) {
                          progressBar.setVisibility(View.GONE);
                          // A failed request closes the sheet, so no unfilled form is left on
                          // screen.
                          dismiss();
                      }
                  });

    }

    private void bindView() {
        if (mProductDetail == null) {
            return;
        }
        tv01.setVisibility(View.VISIBLE);
        tv02.setVisibility(View.VISIBLE);
        // The image URL is the prefix and file name joined directly, with no separator added
        // between them.
        Glide.with(context).load(mProductDetail.getImgPrefix() + mProductDetail.getProductImg()).apply(options).into(ivHead);
        // Product-level prices are shown first; they are overwritten below when at least one spec
        // exists.
        tvSalePrice.setText(StringUtils.makeFormatPrice(String.format("%.2f", mProductDetail.getProductPriceMin()), 17, 14));
        tvPrice.setText(StringUtils.makeFormatPrice(String.format("%.2f", mProductDetail.getProductPrice()), 12, 10));
        List<ProductDetail.ProductSpcesPriceListBean> tagList = mProductDetail.getProductSpcesPriceList();
        // Each tag shows the spec's name and is identified for checking by the spec's ID, which
        // the addChecked call below relies on.
        TagFlowAdapter<ProductDetail.ProductSpcesPriceListBean, String> tagAdapter = new TagFlowAdapter<ProductDetail.ProductSpcesPriceListBean, String>(tagList) {
            @Override
            public View getView(TagFlowContainer parent, ProductDetail.ProductSpcesPriceListBean o, int arg2) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                                                    .inflate(R.layout.item_shop_select_configuration_tag, flowLayout, false);
                tv.setText(getItem(arg2).getProductPriceName());
                tv.setGravity(Gravity.CENTER);
                return tv;
            }

            @Override
            public String isCheckContent(ProductDetail.ProductSpcesPriceListBean o, int arg2) {
                return o.getId();
            }
        };


        // With specs present the first one is preselected, so buying works without a tap. For
        // example, specs A and B select A and show A's discount and list prices. With an empty
        // list nothing is selected.
        if (tagList.size() > 0) {

            productSpcesPriceListBean = tagList.get(0);
            tagAdapter.addChecked(productSpcesPriceListBean.getId());
            tvSalePrice.setText(StringUtils.makeFormatPrice(String.format("%.2f",
                                                                          productSpcesPriceListBean.getProductDiscountPrice()), 17, 14));
            tvPrice.setText(StringUtils.makeFormatPrice(String.format("%.2f", productSpcesPriceListBean.getProductPrice()), 12, 10));
        }


        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position) {
                // Switching spec replaces both prices and resets the quantity to 1, since the old
                // count may exceed the new spec's limit.
                productSpcesPriceListBean = tagAdapter.getItem(position);
                tvSalePrice.setText(StringUtils.makeFormatPrice(String.format("%.2f",
                                                                              productSpcesPriceListBean.getProductDiscountPrice()), 17, 14));
                tvPrice.setText(StringUtils.makeFormatPrice(String.format("%.2f", productSpcesPriceListBean.getProductPrice()), 12, 10));
                mCount = 1;
                stvNumber.setText("1");
                return false;
            }
        });
        // The adapter is attached only after the first spec is marked checked and the click
        // listener is set.
        flowLayout.setTagAdapter(tagAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.stv_less:
                if (productSpcesPriceListBean == null) {
                    ToastUtils.show("请先选择规格");
                    return;
                }
                try {
                    // The displayed text is the source here. At 1 nothing changes, so the quantity
                    // never drops below 1; for example, 3 becomes 2 and mCount follows.
                    if (Integer.parseInt(stvNumber.getText().toString()) == 1) return;
                    mCount = Integer.parseInt(stvNumber.getText().toString()) - 1;
                    stvNumber.setText(String.valueOf(mCount));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.stv_add:
                if (productSpcesPriceListBean == null) {
                    ToastUtils.show("请先选择规格");
                    return;
                }
                try {
                    // Adding stops once mCount reaches the spec's getProductNumber(). For example,
                    // with 5 the count climbs to 5 and further taps do nothing.
                    if (mCount >= productSpcesPriceListBean.getProductNumber()) return;
                    mCount = Integer.parseInt(stvNumber.getText().toString()) + 1;
                    stvNumber.setText(String.valueOf(mCount));
                } catch (NumberFormatException e) {
                    e.printStackTrace();

                }

                break;
            case R.id.stv_buy:

                if (productSpcesPriceListBean == null) {
                    ToastUtils.show("请选择规格");
                    return;
                }
                Intent intent = new Intent(context, ConfirmOrderActivity.class);
                intent.putExtra("product_id", mProductId);
                intent.putExtra("select_content", productSpcesPriceListBean);
                // The quantity is read from the displayed text, which mirrors mCount.
                intent.putExtra("select_buy_count", Integer.parseInt(stvNumber.getText().toString()));
                context.startActivity(intent);
                // The sheet closes right after the order screen is launched.
                dismiss();
                break;
        }
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // The sheet slides in from the bottom edge, and the dismiss animation below slides it back
        // out the same way.
        return AnimationHelper.asAnimation()
                              .withTranslation(new TranslationConfig().from(Direction.BOTTOM))
                              .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                              .withTranslation(new TranslationConfig().to(Direction.BOTTOM))
                              .toDismiss();
    }

}
