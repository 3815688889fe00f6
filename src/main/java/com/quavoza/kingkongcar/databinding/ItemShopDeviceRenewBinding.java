/*
 * Binds a row rooted in a RelativeLayout to an image, a LinearLayout and four text views, two of
 * them MyTextView, as public final fields. llContent is not looked up by id. It is the root view
 * itself, cast to RelativeLayout, so llContent and getRoot return the same object. Both inflate
 * methods end in bind, which builds the object only when all six ids are found and otherwise
 * throws with the name of the first missing id.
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

public final class ItemShopDeviceRenewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBuySelect;

  @NonNull
  public final LinearLayout llBuyContent;

  /**
   * Same object as rootView; set from the cast in bind, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final MyTextView tvPrice;

  @NonNull
  public final MyTextView tvSalePrice;

  @NonNull
  public final TextView tvServerName;

  @NonNull
  public final TextView tvTitle;

  private ItemShopDeviceRenewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBuySelect, @NonNull LinearLayout llBuyContent,
      @NonNull RelativeLayout llContent, @NonNull MyTextView tvPrice,
      @NonNull MyTextView tvSalePrice, @NonNull TextView tvServerName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBuySelect = ivBuySelect;
    this.llBuyContent = llBuyContent;
    this.llContent = llContent;
    this.tvPrice = tvPrice;
    this.tvSalePrice = tvSalePrice;
    this.tvServerName = tvServerName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopDeviceRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopDeviceRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false. If attachToParent is true the view is added below, and parent must then
    // be non-null. Passing parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.item_shop_device_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopDeviceRenewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_buy_select;
      ImageView ivBuySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivBuySelect == null) {
        break missingId;
      }

      id = R.id.ll_buy_content;
      LinearLayout llBuyContent = ViewBindings.findChildViewById(rootView, id);
      if (llBuyContent == null) {
        break missingId;
      }

      // Placed after two lookups, so a missing iv_buy_select or ll_buy_content is reported before
      // a wrong root type would throw ClassCastException here.
      RelativeLayout llContent = (RelativeLayout) rootView;

      id = R.id.tv_price;
      // tv_price must be a MyTextView. A plain TextView with this id throws ClassCastException at
      // this assignment rather than being reported as missing.
      MyTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      MyTextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_server_name;
      TextView tvServerName = ViewBindings.findChildViewById(rootView, id);
      if (tvServerName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemShopDeviceRenewBinding((RelativeLayout) rootView, ivBuySelect, llBuyContent,
          llContent, tvPrice, tvSalePrice, tvServerName, tvTitle);
    }
    // id is left at the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
