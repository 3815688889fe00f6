/*
 * Wraps a layout whose root is itself the address TextView, so bind needs no child lookups and the
 * binding exposes the same view as both getRoot and tvAddress.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavoza.kingkongcar.R;

public final class ItemOilBuyElectronicCouponsSelectAddressBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAddress;

  private ItemOilBuyElectronicCouponsSelectAddressBinding(@NonNull TextView rootView,
      @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOilBuyElectronicCouponsSelectAddressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOilBuyElectronicCouponsSelectAddressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; the TextView root is attached by addView when
    // requested, so bind receives the TextView and not the parent.
    View root = inflater.inflate(R.layout.item_oil_buy_electronic_coupons_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOilBuyElectronicCouponsSelectAddressBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this check is the only guard against a null root. It
    // reports the failure as a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvAddress and rootView end up as the same object. The cast throws ClassCastException if the
    // root is not a TextView.
    TextView tvAddress = (TextView) rootView;

    return new ItemOilBuyElectronicCouponsSelectAddressBinding((TextView) rootView, tvAddress);
  }
}
