/*
 * Binds the activity_oil_buy_electronic_coupons_select_address layout: an included toolbar, a
 * RecyclerView and a TextView under a LinearLayout root. Both inflate overloads lead to bind,
 * which looks up the three ids in turn. bind only builds the immutable holder when all three are
 * found, and otherwise throws naming the first absent id.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.common.databinding.LayoutCommonToolbarBinding;
import com.quavoza.kingkongcar.R;

public final class ActivityOilBuyElectronicCouponsSelectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonToolbarBinding includeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCurrentAddress;

  /**
   * Private so an instance can exist only after bind has found every view; fields are assigned
   * once and never reassigned.
   */
  private ActivityOilBuyElectronicCouponsSelectAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonToolbarBinding includeTitle, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCurrentAddress) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.recyclerView = recyclerView;
    this.tvCurrentAddress = tvCurrentAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOilBuyElectronicCouponsSelectAddressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOilBuyElectronicCouponsSelectAddressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; when attachToParent is true the
    // root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_oil_buy_electronic_coupons_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOilBuyElectronicCouponsSelectAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Ids are checked in the order include_title, recycler_view, tv_current_address. For example,
    // with only tv_current_address absent, the first two lookups succeed and id is
    // R.id.tv_current_address at the break.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      LayoutCommonToolbarBinding binding_includeTitle = LayoutCommonToolbarBinding.bind(includeTitle);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_current_address;
      TextView tvCurrentAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAddress == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityOilBuyElectronicCouponsSelectAddressBinding((LinearLayout) rootView,
          binding_includeTitle, recyclerView, tvCurrentAddress);
    }
    // Only reached after a break, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
