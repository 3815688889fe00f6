/*
 * Binds the six TextViews of the oil order record row, whose root is a LinearLayout, to public
 * fields. Both inflate overloads build the row from its layout and defer to bind. bind finds each
 * child by id, from tv_credit through tv_sale_price, and builds the binding only when all six are
 * present; otherwise it throws naming the first missing id.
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

public final class ItemMyOrdersRecodeOilBinding implements ViewBinding {
  /**
   * Item root; getRoot returns it for placing the row in a list or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvGoPay;

  @NonNull
  public final TextView tvOilCardNumber;

  @NonNull
  public final TextView tvOrderTypeName;

  @NonNull
  public final TextView tvOrderTypeStatus;

  @NonNull
  public final TextView tvSalePrice;

  /**
   * Private, so only bind creates instances, and only after each view has been found.
   */
  private ItemMyOrdersRecodeOilBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCredit,
      @NonNull TextView tvGoPay, @NonNull TextView tvOilCardNumber, @NonNull TextView tvOrderTypeName,
      @NonNull TextView tvOrderTypeStatus, @NonNull TextView tvSalePrice) {
    this.rootView = rootView;
    this.tvCredit = tvCredit;
    this.tvGoPay = tvGoPay;
    this.tvOilCardNumber = tvOilCardNumber;
    this.tvOrderTypeName = tvOrderTypeName;
    this.tvOrderTypeStatus = tvOrderTypeStatus;
    this.tvSalePrice = tvSalePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersRecodeOilBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from the layout's own layout attributes
    // until a container assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersRecodeOilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching is done by addView below so that the
    // row view itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_my_orders_recode_oil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersRecodeOilBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // If tv_credit and tv_go_pay are found but tv_oil_card_number is missing, id still holds
    // R.id.tv_oil_card_number at the break, and the remaining lookups are skipped.
    missingId: {
      id = R.id.tv_credit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_go_pay;
      TextView tvGoPay = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPay == null) {
        break missingId;
      }

      id = R.id.tv_oil_card_number;
      TextView tvOilCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOilCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_type_name;
      TextView tvOrderTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTypeName == null) {
        break missingId;
      }

      id = R.id.tv_order_type_status;
      TextView tvOrderTypeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTypeStatus == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemMyOrdersRecodeOilBinding((LinearLayout) rootView, tvCredit, tvGoPay,
          tvOilCardNumber, tvOrderTypeName, tvOrderTypeStatus, tvSalePrice);
    }
    // The resource name, not the raw int, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
