/*
 * Binds layout item_my_my_guarantee1, holding its RelativeLayout root and six children: a
 * SuperTextView, a LinearLayout and four TextViews. Every instance comes from bind, called either
 * directly on an existing root or from an inflate overload after a detached inflate. bind resolves
 * each child by id in declaration order, stops at the first one missing and throws
 * NullPointerException naming it. As a result, a constructed binding has every child field
 * non-null.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public final class ItemMyMyGuarantee1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SuperTextView ivStatus;

  @NonNull
  public final LinearLayout llDays;

  @NonNull
  public final TextView tvBaoDanName;

  @NonNull
  public final TextView tvBaoServiceTime;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvNumber;

  /**
   * Private, so instances come only from bind, after all six lookups have succeeded.
   */
  private ItemMyMyGuarantee1Binding(@NonNull RelativeLayout rootView,
      @NonNull SuperTextView ivStatus, @NonNull LinearLayout llDays,
      @NonNull TextView tvBaoDanName, @NonNull TextView tvBaoServiceTime,
      @NonNull TextView tvDays, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.llDays = llDays;
    this.tvBaoDanName = tvBaoDanName;
    this.tvBaoServiceTime = tvBaoServiceTime;
    this.tvDays = tvDays;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMyGuarantee1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMyGuarantee1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only informs layout params here. Attaching happens separately so the
    // return value is the item root. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_my_my_guarantee1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMyGuarantee1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_status;
      SuperTextView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_days;
      // Typed as LinearLayout. If the view with id ll_days is another ViewGroup subclass, this
      // assignment throws ClassCastException.
      LinearLayout llDays = ViewBindings.findChildViewById(rootView, id);
      if (llDays == null) {
        break missingId;
      }

      id = R.id.tv_bao_dan_name;
      TextView tvBaoDanName = ViewBindings.findChildViewById(rootView, id);
      if (tvBaoDanName == null) {
        break missingId;
      }

      id = R.id.tv_bao_service_time;
      TextView tvBaoServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBaoServiceTime == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout assumes the inflated layout's top element is one.
      // Calling bind on a different view type throws ClassCastException here.
      return new ItemMyMyGuarantee1Binding((RelativeLayout) rootView, ivStatus, llDays,
          tvBaoDanName, tvBaoServiceTime, tvDays, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
