/*
 * Holds typed references to the LinearLayout root inflated from R.layout.item_home_oil_card and to
 * two TextViews beneath it. The root is exposed twice, as the private root and as rlCardInfo.
 * Inflation feeds bind, which looks up tv_price and then tv_sale_price and throws a
 * NullPointerException naming the first one missing.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.kingkongcar.R;

public final class ItemHomeOilCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout and holding the root view itself, not a child, so it is identical to
   * what getRoot() returns.
   */
  @NonNull
  public final LinearLayout rlCardInfo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSalePrice;

  /**
   * Private; only bind creates instances, after both lookups succeed.
   */
  private ItemHomeOilCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlCardInfo, @NonNull TextView tvPrice, @NonNull TextView tvSalePrice) {
    this.rootView = rootView;
    this.rlCardInfo = rlCardInfo;
    this.tvPrice = tvPrice;
    this.tvSalePrice = tvSalePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOilCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeOilCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its LayoutParams but never lets the inflater attach. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_home_oil_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOilCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Runs before any id is assigned. A root that is not a LinearLayout throws
      // ClassCastException here before either lookup; no break can happen before id is set.
      LinearLayout rlCardInfo = (LinearLayout) rootView;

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

      // The same root object is passed as both root and rlCardInfo.
      return new ItemHomeOilCardBinding((LinearLayout) rootView, rlCardInfo, tvPrice, tvSalePrice);
    }
    // Only tv_price or tv_sale_price can be named here, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
