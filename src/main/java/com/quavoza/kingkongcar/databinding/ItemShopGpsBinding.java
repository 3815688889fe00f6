/*
 * Binds a shop row rooted in a LinearLayout to an image, four SuperTextViews and four TextViews,
 * held as public final fields. Both inflate methods end in bind, which looks up the nine ids in a
 * fixed order: iv_head, then the four stv_ ids, then the tv_ ids. It builds the object only when
 * all are found, so every field of an instance is non-null. Otherwise it throws, naming the first
 * id in that order that was missing.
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

public final class ItemShopGpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final SuperTextView stvAdd;

  @NonNull
  public final SuperTextView stvBuy;

  @NonNull
  public final SuperTextView stvLess;

  @NonNull
  public final SuperTextView stvNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final TextView tvType;

  /**
   * Private; only bind calls it, after all nine lookups have succeeded.
   */
  private ItemShopGpsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
      @NonNull SuperTextView stvAdd, @NonNull SuperTextView stvBuy, @NonNull SuperTextView stvLess,
      @NonNull SuperTextView stvNumber, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvSalePrice, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.stvAdd = stvAdd;
    this.stvBuy = stvBuy;
    this.stvLess = stvLess;
    this.stvNumber = stvNumber;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSalePrice = tvSalePrice;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopGpsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view comes back detached and without layout params generated for a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false. Attaching is done by addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shop_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopGpsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id first, so after a break it names the lookup that failed. If iv_head and
      // stv_add exist but stv_buy does not, the third check breaks with id set to stv_buy.
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.stv_add;
      SuperTextView stvAdd = ViewBindings.findChildViewById(rootView, id);
      if (stvAdd == null) {
        break missingId;
      }

      id = R.id.stv_buy;
      SuperTextView stvBuy = ViewBindings.findChildViewById(rootView, id);
      if (stvBuy == null) {
        break missingId;
      }

      id = R.id.stv_less;
      SuperTextView stvLess = ViewBindings.findChildViewById(rootView, id);
      if (stvLess == null) {
        break missingId;
      }

      id = R.id.stv_number;
      SuperTextView stvNumber = ViewBindings.findChildViewById(rootView, id);
      if (stvNumber == null) {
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

      id = R.id.tv_type;
      // If two views share this id, the one the lookup reaches first is bound.
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups, so a missing view is reported
      // before a wrong root type.
      return new ItemShopGpsBinding((LinearLayout) rootView, ivHead, stvAdd, stvBuy, stvLess,
          stvNumber, tvName, tvPrice, tvSalePrice, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
