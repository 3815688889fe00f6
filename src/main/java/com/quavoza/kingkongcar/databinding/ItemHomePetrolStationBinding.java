/*
 * Holds typed references to the RelativeLayout root inflated from
 * R.layout.item_home_petrol_station and to seven views beneath it. Six are TextViews and tvHaveUse
 * is a SuperTextView from the com.coorchice library. Both inflate overloads hand the root to bind,
 * which resolves the seven ids in a fixed order and builds the binding only when every one is
 * present. A missing id ends bind with a NullPointerException carrying that id's resource name.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public final class ItemHomePetrolStationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBuTie;

  /**
   * The only field typed as SuperTextView; bind's lookup for tv_have_use must find a view of that
   * class.
   */
  @NonNull
  public final SuperTextView tvHaveUse;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNavigation;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvSellPrice;

  /**
   * Private, so every instance has passed bind's seven lookups.
   */
  private ItemHomePetrolStationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAddress, @NonNull TextView tvBuTie, @NonNull SuperTextView tvHaveUse,
      @NonNull TextView tvName, @NonNull TextView tvNavigation, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvSellPrice) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvBuTie = tvBuTie;
    this.tvHaveUse = tvHaveUse;
    this.tvName = tvName;
    this.tvNavigation = tvNavigation;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvSellPrice = tvSellPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePetrolStationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its XML attributes until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePetrolStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true, the view is added below instead,
    // and that addView call requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_petrol_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePetrolStationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run tv_address, tv_bu_tie, tv_have_use, tv_name, tv_navigation,
    // tv_original_price, tv_sell_price. If tv_name and tv_sell_price were both absent, the error
    // would name tv_name.
    missingId: {
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_bu_tie;
      TextView tvBuTie = ViewBindings.findChildViewById(rootView, id);
      if (tvBuTie == null) {
        break missingId;
      }

      id = R.id.tv_have_use;
      // The generic lookup casts to SuperTextView at this assignment. A plain TextView with this
      // id throws ClassCastException instead of reaching the missing-id path.
      SuperTextView tvHaveUse = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveUse == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_navigation;
      TextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_sell_price;
      TextView tvSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSellPrice == null) {
        break missingId;
      }

      // Reached only when all seven lookups are non-null. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ItemHomePetrolStationBinding((RelativeLayout) rootView, tvAddress, tvBuTie,
          tvHaveUse, tvName, tvNavigation, tvOriginalPrice, tvSellPrice);
    }
    // Converts the failing numeric id to its resource name, so the message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
