/*
 * Binds the views of the activity_oil_buy_electronic_coupons layout into one object of typed,
 * final fields. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated root to bind, and both routes end in bind. bind looks up each required child by
 * id and wraps the included toolbar view in its own binding. Only after all lookups succeed does
 * it call the private constructor. A missing view stops binding with an exception, so every public
 * field is set once an instance exists.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.quavoza.common.databinding.LayoutCommonToolbarBinding;
import com.quavoza.kingkongcar.R;

/**
 * Holds only view references set once in the constructor; the object never changes after bind
 * returns, and getRoot always gives the same LinearLayout.
 */
public final class ActivityOilBuyElectronicCouponsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which ViewBinding requires; every other view in the
   * fields lies somewhere inside this root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a binding object, not a View; the included toolbar's own children are reached through
   * its fields.
   */
  @NonNull
  public final LayoutCommonToolbarBinding includeTitle;

  @NonNull
  public final ImageView ivGmyb;

  @NonNull
  public final ImageView ivMdjyq;

  @NonNull
  public final ImageView ivMdyhq;

  @NonNull
  public final ImageView ivYzdh;

  @NonNull
  public final LinearLayout llGmyb;

  @NonNull
  public final LinearLayout llMdjyq;

  @NonNull
  public final LinearLayout llMdyhq;

  @NonNull
  public final LinearLayout llYzdh;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlZkCoupon;

  @NonNull
  public final SuperTextView stvPay;

  @NonNull
  public final TextView tvBuyPrice;

  @NonNull
  public final TextView tvCpsm;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvZkCoupon;

  @NonNull
  public final TextView tvZkPrice;

  /**
   * Private so that only bind can build an instance, after every lookup has returned non-null;
   * arguments are stored unchanged.
   */
  private ActivityOilBuyElectronicCouponsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonToolbarBinding includeTitle, @NonNull ImageView ivGmyb,
      @NonNull ImageView ivMdjyq, @NonNull ImageView ivMdyhq, @NonNull ImageView ivYzdh,
      @NonNull LinearLayout llGmyb, @NonNull LinearLayout llMdjyq, @NonNull LinearLayout llMdyhq,
      @NonNull LinearLayout llYzdh, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlZkCoupon,
      @NonNull SuperTextView stvPay, @NonNull TextView tvBuyPrice, @NonNull TextView tvCpsm,
      @NonNull TextView tvLocationName, @NonNull TextView tvZkCoupon, @NonNull TextView tvZkPrice) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.ivGmyb = ivGmyb;
    this.ivMdjyq = ivMdjyq;
    this.ivMdyhq = ivMdyhq;
    this.ivYzdh = ivYzdh;
    this.llGmyb = llGmyb;
    this.llMdjyq = llMdjyq;
    this.llMdyhq = llMdyhq;
    this.llYzdh = llYzdh;
    this.nsv = nsv;
    this.recyclerView = recyclerView;
    this.rlZkCoupon = rlZkCoupon;
    this.stvPay = stvPay;
    this.tvBuyPrice = tvBuyPrice;
    this.tvCpsm = tvCpsm;
    this.tvLocationName = tvLocationName;
    this.tvZkCoupon = tvZkCoupon;
    this.tvZkPrice = tvZkPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the root gets no layout params from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static ActivityOilBuyElectronicCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOilBuyElectronicCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to LayoutInflater only to resolve the root's layout params; attaching
    // is always done by hand below, so bind receives the layout root rather than the parent in
    // both cases.
    View root = inflater.inflate(R.layout.activity_oil_buy_electronic_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's subtree for each of the 18 ids in a fixed order; the first null result
   * breaks out of the labelled block with id still holding that id. For example, if tv_buy_price
   * is absent, the lookups up to stv_pay succeed, id becomes R.id.tv_buy_price, and the exception
   * names that resource.
   */
  @NonNull
  public static ActivityOilBuyElectronicCouponsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include tag's view is found by id like any other child, then handed to the toolbar
      // layout's binding so callers reach its children through includeTitle.
      LayoutCommonToolbarBinding binding_includeTitle = LayoutCommonToolbarBinding.bind(includeTitle);

      id = R.id.iv_gmyb;
      ImageView ivGmyb = ViewBindings.findChildViewById(rootView, id);
      if (ivGmyb == null) {
        break missingId;
      }

      id = R.id.iv_mdjyq;
      ImageView ivMdjyq = ViewBindings.findChildViewById(rootView, id);
      if (ivMdjyq == null) {
        break missingId;
      }

      id = R.id.iv_mdyhq;
      ImageView ivMdyhq = ViewBindings.findChildViewById(rootView, id);
      if (ivMdyhq == null) {
        break missingId;
      }

      id = R.id.iv_yzdh;
      ImageView ivYzdh = ViewBindings.findChildViewById(rootView, id);
      if (ivYzdh == null) {
        break missingId;
      }

      id = R.id.ll_gmyb;
      LinearLayout llGmyb = ViewBindings.findChildViewById(rootView, id);
      if (llGmyb == null) {
        break missingId;
      }

      id = R.id.ll_mdjyq;
      LinearLayout llMdjyq = ViewBindings.findChildViewById(rootView, id);
      if (llMdjyq == null) {
        break missingId;
      }

      id = R.id.ll_mdyhq;
      LinearLayout llMdyhq = ViewBindings.findChildViewById(rootView, id);
      if (llMdyhq == null) {
        break missingId;
      }

      id = R.id.ll_yzdh;
      LinearLayout llYzdh = ViewBindings.findChildViewById(rootView, id);
      if (llYzdh == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_zk_coupon;
      RelativeLayout rlZkCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlZkCoupon == null) {
        break missingId;
      }

      id = R.id.stv_pay;
      SuperTextView stvPay = ViewBindings.findChildViewById(rootView, id);
      if (stvPay == null) {
        break missingId;
      }

      id = R.id.tv_buy_price;
      TextView tvBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_cpsm;
      TextView tvCpsm = ViewBindings.findChildViewById(rootView, id);
      if (tvCpsm == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tv_zk_coupon;
      TextView tvZkCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvZkCoupon == null) {
        break missingId;
      }

      id = R.id.tv_zk_price;
      TextView tvZkPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvZkPrice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityOilBuyElectronicCouponsBinding((LinearLayout) rootView,
          binding_includeTitle, ivGmyb, ivMdjyq, ivMdyhq, ivYzdh, llGmyb, llMdjyq, llMdyhq, llYzdh,
          nsv, recyclerView, rlZkCoupon, stvPay, tvBuyPrice, tvCpsm, tvLocationName, tvZkCoupon,
          tvZkPrice);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
