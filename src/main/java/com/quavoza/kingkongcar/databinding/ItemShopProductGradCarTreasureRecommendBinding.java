/*
 * Builds an immutable set of typed references to the views of the
 * item_shop_product_grad_car_treasure_recommend layout, whose root is a RelativeLayout. Either
 * inflate overload creates the view tree from that layout and passes it to bind. bind looks up ten
 * descendant views by id and stores them with the root. bind can also be called directly on a tree
 * inflated elsewhere. It throws a NullPointerException naming the first id it cannot find, so
 * every one of the ten views must exist under the root.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.common.widget.MyTextView;
import com.quavoza.kingkongcar.R;

public final class ItemShopProductGradCarTreasureRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout ll01;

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
  public final TextView tvSubTitle;

  @NonNull
  public final View viewSelect;

  private ItemShopProductGradCarTreasureRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHead, @NonNull ImageView ivSelect, @NonNull LinearLayout ll01,
      @NonNull TextView tv01, @NonNull TextView tv02, @NonNull TextView tvName,
      @NonNull MyTextView tvPrice, @NonNull MyTextView tvSalePrice, @NonNull TextView tvSubTitle,
      @NonNull View viewSelect) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivSelect = ivSelect;
    this.ll01 = ll01;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSalePrice = tvSalePrice;
    this.tvSubTitle = tvSubTitle;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopProductGradCarTreasureRecommendBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopProductGradCarTreasureRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, because with true the
    // inflater would return the parent rather than the layout's root. The parent, when given,
    // still supplies the root's layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_shop_product_grad_car_treasure_recommend, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; the one-argument overload passes
      // false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopProductGradCarTreasureRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding exactly the missing
    // view's id. Lookups run in a fixed order and stop at the first failure: if iv_select is
    // absent, the remaining eight ids are never checked and only iv_select is reported.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_01;
      LinearLayout ll01 = ViewBindings.findChildViewById(rootView, id);
      if (ll01 == null) {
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
      MyTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      MyTextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.view_select;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the
      // supplied root is not a RelativeLayout.
      return new ItemShopProductGradCarTreasureRecommendBinding((RelativeLayout) rootView, ivHead,
          ivSelect, ll01, tv01, tv02, tvName, tvPrice, tvSalePrice, tvSubTitle, viewSelect);
    }
    // Runs only on the failure path. getResourceName converts the numeric id into its resource
    // name, so the exception message identifies the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
