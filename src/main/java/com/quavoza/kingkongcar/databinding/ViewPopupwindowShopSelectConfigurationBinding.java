/*
 * Binds the view_popupwindow_shop_select_configuration layout, whose root is a LinearLayout, to
 * typed fields. The inflate methods inflate the layout unattached, optionally add it to a parent
 * and pass it to bind. bind looks up sixteen children in a fixed order, takes the root itself as
 * llAvatar and calls the private constructor only once all of them are found. The fields mix
 * custom view classes with platform ones, and each view in the layout must match the declared
 * class of its field.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.quavoza.common.flow.TagFlowLayout;
import com.quavoza.common.widget.MyTextView;
import com.quavoza.kingkongcar.R;

public final class ViewPopupwindowShopSelectConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a TagFlowLayout or a subclass; the assignment in bind checks the class at runtime.
   */
  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llAvatar;

  /**
   * Declared as RelativeLayout, not LinearLayout, so the view under ll_number has to be a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llNumber;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * stvAdd and stvLess are declared as ImageView, while stvBuy and stvNumber are SuperTextView;
   * the layout must use those classes for the matching ids.
   */
  @NonNull
  public final ImageView stvAdd;

  @NonNull
  public final SuperTextView stvBuy;

  @NonNull
  public final ImageView stvLess;

  @NonNull
  public final SuperTextView stvNumber;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tvGuiGe;

  @NonNull
  public final MyTextView tvPrice;

  @NonNull
  public final MyTextView tvSalePrice;

  /**
   * Typed as plain View, so any view class under view_line passes the lookup.
   */
  @NonNull
  public final View viewLine;

  private ViewPopupwindowShopSelectConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull TagFlowLayout flowLayout, @NonNull ImageView ivClose, @NonNull ImageView ivHead,
      @NonNull LinearLayout llAvatar, @NonNull RelativeLayout llNumber, @NonNull LinearLayout llTop,
      @NonNull ProgressBar progressBar, @NonNull ImageView stvAdd, @NonNull SuperTextView stvBuy,
      @NonNull ImageView stvLess, @NonNull SuperTextView stvNumber, @NonNull TextView tv01,
      @NonNull TextView tv02, @NonNull TextView tvGuiGe, @NonNull MyTextView tvPrice,
      @NonNull MyTextView tvSalePrice, @NonNull View viewLine) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.llAvatar = llAvatar;
    this.llNumber = llNumber;
    this.llTop = llTop;
    this.progressBar = progressBar;
    this.stvAdd = stvAdd;
    this.stvBuy = stvBuy;
    this.stvLess = stvLess;
    this.stvNumber = stvNumber;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tvGuiGe = tvGuiGe;
    this.tvPrice = tvPrice;
    this.tvSalePrice = tvSalePrice;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupwindowShopSelectConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut with no parent: no parent layout parameters are applied and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupwindowShopSelectConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated LinearLayout, not the parent, is passed to bind;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_popupwindow_shop_select_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupwindowShopSelectConfigurationBinding bind(@NonNull View rootView) {
    int id;
    // id records the current lookup so the throw after the block can name it; sixteen lookups must
    // pass before the return is reached.
    missingId: {
      id = R.id.flow_layout;
      TagFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // The root doubles as llAvatar; no id is set for it because a cast cannot yield null, though
      // a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llAvatar = (LinearLayout) rootView;

      id = R.id.ll_number;
      RelativeLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stv_add;
      ImageView stvAdd = ViewBindings.findChildViewById(rootView, id);
      if (stvAdd == null) {
        break missingId;
      }

      id = R.id.stv_buy;
      SuperTextView stvBuy = ViewBindings.findChildViewById(rootView, id);
      if (stvBuy == null) {
        break missingId;
      }

      id = R.id.stv_less;
      ImageView stvLess = ViewBindings.findChildViewById(rootView, id);
      if (stvLess == null) {
        break missingId;
      }

      id = R.id.stv_number;
      SuperTextView stvNumber = ViewBindings.findChildViewById(rootView, id);
      if (stvNumber == null) {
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

      id = R.id.tv_gui_ge;
      TextView tvGuiGe = ViewBindings.findChildViewById(rootView, id);
      if (tvGuiGe == null) {
        break missingId;
      }

      id = R.id.tv_price;
      // tv_price and tv_sale_price must both be MyTextView instances; a plain TextView under
      // either id fails the cast on assignment.
      MyTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      MyTextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ViewPopupwindowShopSelectConfigurationBinding((LinearLayout) rootView, flowLayout,
          ivClose, ivHead, llAvatar, llNumber, llTop, progressBar, stvAdd, stvBuy, stvLess,
          stvNumber, tv01, tv02, tvGuiGe, tvPrice, tvSalePrice, viewLine);
    }
    // Example: if flow_layout, iv_close and iv_head are present but ll_number is absent, the
    // fourth check breaks and the message names ll_number, even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
