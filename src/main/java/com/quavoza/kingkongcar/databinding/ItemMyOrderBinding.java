/*
 * Holds direct references to the seventeen child views of the order item layout, whose root is a
 * RelativeLayout, so callers skip repeated view lookups. Both inflate overloads build the view
 * tree and hand it to bind. bind can also be called on a view inflated elsewhere. bind looks up
 * each child by id in a fixed order and passes them all to the private constructor. If any one
 * view is absent, bind throws instead of returning a partial binding, so every public field is
 * non-null once an instance exists.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.quavoza.common.widget.MyTextView;
import com.quavoza.kingkongcar.R;

public final class ItemMyOrderBinding implements ViewBinding {
  /**
   * Root of the inflated item; getRoot returns it so the caller can place the whole item in a list
   * or container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView hsv;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llMoney;

  /**
   * One of six SuperTextView actions in this item; this class only exposes them and sets none of
   * their text, visibility or listeners.
   */
  @NonNull
  public final SuperTextView stvStatusAfterSaleDetails;

  @NonNull
  public final SuperTextView stvStatusApplyAfterSale;

  @NonNull
  public final SuperTextView stvStatusCancelOrder;

  @NonNull
  public final SuperTextView stvStatusConfirmReceipt;

  @NonNull
  public final SuperTextView stvStatusImmediatePayment;

  @NonNull
  public final SuperTextView stvStatusViewLogistics;

  @NonNull
  public final SuperTextView tv01;

  /**
   * Typed as the shared MyTextView widget. If the layout declares a different class under
   * tv_price, the assignment in bind fails with ClassCastException rather than with the
   * missing-view error.
   */
  @NonNull
  public final MyTextView tvPrice;

  @NonNull
  public final MyTextView tvPriceTotal;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductSubName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotalJian;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemMyOrderBinding(@NonNull RelativeLayout rootView, @NonNull HorizontalScrollView hsv,
      @NonNull ImageView ivHead, @NonNull LinearLayout llMoney,
      @NonNull SuperTextView stvStatusAfterSaleDetails,
      @NonNull SuperTextView stvStatusApplyAfterSale, @NonNull SuperTextView stvStatusCancelOrder,
      @NonNull SuperTextView stvStatusConfirmReceipt,
      @NonNull SuperTextView stvStatusImmediatePayment,
      @NonNull SuperTextView stvStatusViewLogistics, @NonNull SuperTextView tv01,
      @NonNull MyTextView tvPrice, @NonNull MyTextView tvPriceTotal,
      @NonNull TextView tvProductName, @NonNull TextView tvProductSubName,
      @NonNull TextView tvStatus, @NonNull TextView tvTotalJian, @NonNull View viewLine) {
    this.rootView = rootView;
    this.hsv = hsv;
    this.ivHead = ivHead;
    this.llMoney = llMoney;
    this.stvStatusAfterSaleDetails = stvStatusAfterSaleDetails;
    this.stvStatusApplyAfterSale = stvStatusApplyAfterSale;
    this.stvStatusCancelOrder = stvStatusCancelOrder;
    this.stvStatusConfirmReceipt = stvStatusConfirmReceipt;
    this.stvStatusImmediatePayment = stvStatusImmediatePayment;
    this.stvStatusViewLogistics = stvStatusViewLogistics;
    this.tv01 = tv01;
    this.tvPrice = tvPrice;
    this.tvPriceTotal = tvPriceTotal;
    this.tvProductName = tvProductName;
    this.tvProductSubName = tvProductSubName;
    this.tvStatus = tvStatus;
    this.tvTotalJian = tvTotalJian;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build LayoutParams for the root, so the root's
   * layout_width and layout_height are not applied until a container supplies its own.
   */
  @NonNull
  public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build LayoutParams from the root's layout
    // attributes, but attaching is false here. Inflating with attach set to true would return the
    // parent instead of the item, so the item is added below by hand and bind still receives the
    // item itself.
    View root = inflater.inflate(R.layout.item_my_order, parent, false);
    // Setting attachToParent to true needs a non-null parent to add the item to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // The labeled block runs the lookups in declaration order, and the first null stops it with id
    // still set to the id that failed. For example, if hsv and iv_head are found but ll_money is
    // not, id holds R.id.ll_money when control reaches the throw, and the later lookups never run.
    missingId: {
      id = R.id.hsv;
      HorizontalScrollView hsv = ViewBindings.findChildViewById(rootView, id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_money;
      LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.stv_status_after_sale_details;
      SuperTextView stvStatusAfterSaleDetails = ViewBindings.findChildViewById(rootView, id);
      if (stvStatusAfterSaleDetails == null) {
        break missingId;
      }

      id = R.id.stv_status_apply_after_sale;
      SuperTextView stvStatusApplyAfterSale = ViewBindings.findChildViewById(rootView, id);
      if (stvStatusApplyAfterSale == null) {
        break missingId;
      }

      id = R.id.stv_status_cancel_order;
      SuperTextView stvStatusCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (stvStatusCancelOrder == null) {
        break missingId;
      }

      id = R.id.stv_status_confirm_receipt;
      SuperTextView stvStatusConfirmReceipt = ViewBindings.findChildViewById(rootView, id);
      if (stvStatusConfirmReceipt == null) {
        break missingId;
      }

      id = R.id.stv_status_immediate_payment;
      SuperTextView stvStatusImmediatePayment = ViewBindings.findChildViewById(rootView, id);
      if (stvStatusImmediatePayment == null) {
        break missingId;
      }

      id = R.id.stv_status_view_logistics;
      SuperTextView stvStatusViewLogistics = ViewBindings.findChildViewById(rootView, id);
      if (stvStatusViewLogistics == null) {
        break missingId;
      }

      id = R.id.tv_01;
      SuperTextView tv01 = ViewBindings.findChildViewById(rootView, id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv_price;
      MyTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_total;
      MyTextView tvPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTotal == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_sub_name;
      TextView tvProductSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSubName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_total_jian;
      TextView tvTotalJian = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalJian == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; any other root throws
      // ClassCastException, but only after all the child lookups have succeeded.
      return new ItemMyOrderBinding((RelativeLayout) rootView, hsv, ivHead, llMoney,
          stvStatusAfterSaleDetails, stvStatusApplyAfterSale, stvStatusCancelOrder,
          stvStatusConfirmReceipt, stvStatusImmediatePayment, stvStatusViewLogistics, tv01, tvPrice,
          tvPriceTotal, tvProductName, tvProductSubName, tvStatus, tvTotalJian, viewLine);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to match the non-null contract of the fields; this path
    // returns nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
