/*
 * Binds a product card rooted in a LinearLayout to an image, a SuperTextView and seven text views,
 * two of them MyTextView, as public final fields. Both inflate methods end in bind, which checks
 * nine ids in the order of the fields and builds the object only when all are found. So no field
 * of an instance is null, and a failed lookup throws with the name of the first id missing in that
 * order.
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
import com.quavoza.common.widget.MyTextView;
import com.quavoza.kingkongcar.R;

public final class ItemShopProductGradBinding implements ViewBinding {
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
  public final MyTextView tvPrice;

  @NonNull
  public final MyTextView tvSalePrice;

  @NonNull
  public final TextView tvSalesNumber;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private; bind is the only caller, so an instance exists only when every view is present.
   */
  private ItemShopProductGradBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
      @NonNull SuperTextView stvBuy, @NonNull TextView tv01, @NonNull TextView tv02,
      @NonNull TextView tvName, @NonNull MyTextView tvPrice, @NonNull MyTextView tvSalePrice,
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
  public static ItemShopProductGradBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned detached, and layout params that depend on a
    // container are not created at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopProductGradBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false. When attachToParent is true the view is added below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_shop_product_grad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopProductGradBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves the failing id in it. For example, if
      // the first eight views exist but tv_sub_title does not, the last check breaks and
      // tv_sub_title is named.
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
      // tv_price and tv_sale_price must be MyTextView here. A view of another class with these ids
      // throws ClassCastException at the assignment instead of being reported as missing.
      MyTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      MyTextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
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

      // The root cast runs last, so a root that is not a LinearLayout throws ClassCastException
      // only once every child has been found.
      return new ItemShopProductGradBinding((LinearLayout) rootView, ivHead, stvBuy, tv01, tv02,
          tvName, tvPrice, tvSalePrice, tvSalesNumber, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
