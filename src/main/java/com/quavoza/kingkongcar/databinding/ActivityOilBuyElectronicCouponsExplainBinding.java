/*
 * Binds the activity_oil_buy_electronic_coupons_explain layout, which needs only the included
 * toolbar and one TextView under a LinearLayout root. Both inflate overloads lead to bind. bind
 * checks the two ids in order and throws on the first one absent, so a built instance always has
 * both fields set and never changes afterwards.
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

import com.quavoza.common.databinding.LayoutCommonToolbarBinding;
import com.quavoza.kingkongcar.R;

public final class ActivityOilBuyElectronicCouponsExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonToolbarBinding includeTitle;

  @NonNull
  public final TextView tvContent;

  /**
   * Reachable only from bind, after both lookups have succeeded.
   */
  private ActivityOilBuyElectronicCouponsExplainBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonToolbarBinding includeTitle, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOilBuyElectronicCouponsExplainBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds the root with no parent, so it is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOilBuyElectronicCouponsExplainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is never told to attach; when attachToParent is true the root is added by
    // hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_oil_buy_electronic_coupons_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOilBuyElectronicCouponsExplainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // include_title is checked first, so if both views are missing, the message names
    // include_title; tv_content is looked up only after the toolbar has been found and bound.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      LayoutCommonToolbarBinding binding_includeTitle = LayoutCommonToolbarBinding.bind(includeTitle);

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new ActivityOilBuyElectronicCouponsExplainBinding((LinearLayout) rootView,
          binding_includeTitle, tvContent);
    }
    // Turns the failing int id into its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
