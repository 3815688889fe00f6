/*
 * Creates a holder of typed references to the views of the item_shop_product_liner layout, whose
 * root is a LinearLayout. The inflate overloads create the view tree and pass it to bind. bind
 * looks up nine descendant views by id, including a SuperTextView and an ImageView, and keeps them
 * with the root in one immutable instance. If any of the nine is missing, bind throws a
 * NullPointerException naming the first absent id instead of returning a partly filled binding.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public final class ItemShopProductLinerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final SuperTextView stvBuy;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final TextView tvSalesNumber;

  @NonNull
  public final TextView tvSubTitle;

  private ItemShopProductLinerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
      @NonNull SuperTextView stvBuy, @NonNull TextView tv01, @NonNull TextView tv02,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvSalePrice,
      @NonNull TextView tvSalesNumber, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.stvBuy = stvBuy;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSalePrice = tvSalePrice;
    this.tvSalesNumber = tvSalesNumber;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopProductLinerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller is responsible for adding getRoot() to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopProductLinerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own LinearLayout,
    // which bind needs as its root. A non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.item_shop_product_liner, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation; a true attachToParent with a null parent throws here
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopProductLinerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before every lookup so that, on break, it names the view that could not be
    // found. The nine lookups run in the order of the fields, and the first null ends the search.
    // For example, a layout lacking both tv_02 and tv_sub_title reports only tv_02.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.stv_buy;
      SuperTextView stvBuy = ViewBindings.findChildViewById(rootView, id);
      if (stvBuy == null) {
        break missingId;
      }

      id = R.id.tv_01;
      TextView tv01 = ViewBindings.findChildViewById(rootView, id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv_02;
      TextView tv02 = ViewBindings.findChildViewById(rootView, id);
      if (tv02 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_sales_number;
      TextView tvSalesNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesNumber == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Only reached after all nine lookups return non-null; casting the root throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ItemShopProductLinerBinding((LinearLayout) rootView, ivHead, stvBuy, tv01, tv02,
          tvName, tvPrice, tvSalePrice, tvSalesNumber, tvSubTitle);
    }
    // Turns the last id assigned before the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
