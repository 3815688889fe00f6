/*
 * Holds final, typed references to every view of R.layout.activity_my_orders_detail that has an
 * id: app bar and toolbar, scroll container, status and action buttons, address and logistics
 * rows, price and order text fields. The inflate overloads build the tree from that layout id, and
 * the bind overloads wrap a tree already inflated. Each overload without a component resolves
 * DataBindingUtil's default component and forwards to a deprecated Object-typed overload, which
 * calls into ViewDataBinding. The class is abstract with a protected constructor, so the instance
 * a caller receives is a subclass that passes the views up. This class sets no text, visibility or
 * listener itself.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.quavoza.common.widget.MyTextView;
import com.quavoza.kingkongcar.R;

/**
 * Every field is a view; unlike the apply-sales binding, none is a nested binding of an included
 * layout.
 */
public abstract class ActivityMyOrdersDetailBinding extends ViewDataBinding {
  /**
   * A Material AppBarLayout, used alongside the toolBar field below, which is the appcompat
   * Toolbar rather than android.widget.Toolbar.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBack2;

  @NonNull
  public final ImageView ivEnterAddress;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivWuLiu;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llExpressAddress;

  @NonNull
  public final LinearLayout llOrderPayTime;

  @NonNull
  public final LinearLayout llOrderPayWay;

  @NonNull
  public final LinearLayout llStatusTitle;

  /**
   * An androidx NestedScrollView, which can take part in nested scrolling with the app bar above
   * it.
   */
  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RelativeLayout rlAddressContent;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlScrollOneTitle1;

  @NonNull
  public final RelativeLayout rlScrollOneTitle2;

  @NonNull
  public final RelativeLayout rlWuLiuContent;

  @NonNull
  public final SuperTextView stv01;

  @NonNull
  public final SuperTextView stvCopy;

  /**
   * The five stvStatus buttons are separate views. This class holds only references to them, so
   * which ones are shown for an order is decided wherever they are used.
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
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvCallPhone;

  /**
   * The price and order fields are typed as the common MyTextView widget. Code that treats them as
   * TextView works only if MyTextView extends it, which is not shown here.
   */
  @NonNull
  public final MyTextView tvGoodsPrice;

  @NonNull
  public final MyTextView tvOrderNumber;

  @NonNull
  public final MyTextView tvOrderPayTime;

  @NonNull
  public final MyTextView tvOrderPayWay;

  @NonNull
  public final MyTextView tvOrderTime;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductSubName;

  @NonNull
  public final MyTextView tvShiJiPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTotalJian;

  @NonNull
  public final TextView tvWuLiuTime;

  @NonNull
  public final TextView tvWuLiuTitle;

  @NonNull
  public final MyTextView tvYouHuiCoinPrice;

  @NonNull
  public final MyTextView tvYouHuiPrice;

  /**
   * viewLine and viewLineAddress are typed as plain View, so anything beyond View methods needs a
   * cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineAddress;

  /**
   * Parameters follow the field declaration order, which is sorted by name, and a subclass must
   * pass views in exactly this order. Neighbours of the same type, such as tvOrderPayTime and
   * tvOrderPayWay, would still compile if swapped but would put each view in the other's field.
   */
  protected ActivityMyOrdersDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ImageView iv01, ImageView iv02,
      ImageView ivBack, ImageView ivBack2, ImageView ivEnterAddress, ImageView ivHead,
      ImageView ivStatus, ImageView ivWuLiu, LinearLayout llBottom, LinearLayout llExpressAddress,
      LinearLayout llOrderPayTime, LinearLayout llOrderPayWay, LinearLayout llStatusTitle,
      NestedScrollView nsv, RelativeLayout rlAddressContent, RelativeLayout rlBottom,
      RelativeLayout rlScrollOneTitle1, RelativeLayout rlScrollOneTitle2,
      RelativeLayout rlWuLiuContent, SuperTextView stv01, SuperTextView stvCopy,
      SuperTextView stvStatusAfterSaleDetails, SuperTextView stvStatusApplyAfterSale,
      SuperTextView stvStatusCancelOrder, SuperTextView stvStatusConfirmReceipt,
      SuperTextView stvStatusImmediatePayment, Toolbar toolBar, TextView tvAddressDetail,
      TextView tvAddressTitle, TextView tvCallPhone, MyTextView tvGoodsPrice,
      MyTextView tvOrderNumber, MyTextView tvOrderPayTime, MyTextView tvOrderPayWay,
      MyTextView tvOrderTime, TextView tvProductName, TextView tvProductSubName,
      MyTextView tvShiJiPrice, TextView tvStatus, TextView tvTitle, TextView tvTitle2,
      TextView tvTotalJian, TextView tvWuLiuTime, TextView tvWuLiuTitle,
      MyTextView tvYouHuiCoinPrice, MyTextView tvYouHuiPrice, View viewLine,
      View viewLineAddress) {
    // _localFieldCount sizes the base class's table of observed objects; what a subclass passes is
    // not fixed by this class.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and assigned once here, so a reference never changes after construction.
    this.appBarLayout = appBarLayout;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.ivBack = ivBack;
    this.ivBack2 = ivBack2;
    this.ivEnterAddress = ivEnterAddress;
    this.ivHead = ivHead;
    this.ivStatus = ivStatus;
    this.ivWuLiu = ivWuLiu;
    this.llBottom = llBottom;
    this.llExpressAddress = llExpressAddress;
    this.llOrderPayTime = llOrderPayTime;
    this.llOrderPayWay = llOrderPayWay;
    this.llStatusTitle = llStatusTitle;
    this.nsv = nsv;
    this.rlAddressContent = rlAddressContent;
    this.rlBottom = rlBottom;
    this.rlScrollOneTitle1 = rlScrollOneTitle1;
    this.rlScrollOneTitle2 = rlScrollOneTitle2;
    this.rlWuLiuContent = rlWuLiuContent;
    this.stv01 = stv01;
    this.stvCopy = stvCopy;
    this.stvStatusAfterSaleDetails = stvStatusAfterSaleDetails;
    this.stvStatusApplyAfterSale = stvStatusApplyAfterSale;
    this.stvStatusCancelOrder = stvStatusCancelOrder;
    this.stvStatusConfirmReceipt = stvStatusConfirmReceipt;
    this.stvStatusImmediatePayment = stvStatusImmediatePayment;
    this.toolBar = toolBar;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAddressTitle = tvAddressTitle;
    this.tvCallPhone = tvCallPhone;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderPayTime = tvOrderPayTime;
    this.tvOrderPayWay = tvOrderPayWay;
    this.tvOrderTime = tvOrderTime;
    this.tvProductName = tvProductName;
    this.tvProductSubName = tvProductSubName;
    this.tvShiJiPrice = tvShiJiPrice;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTotalJian = tvTotalJian;
    this.tvWuLiuTime = tvWuLiuTime;
    this.tvWuLiuTitle = tvWuLiuTitle;
    this.tvYouHuiCoinPrice = tvYouHuiCoinPrice;
    this.tvYouHuiPrice = tvYouHuiPrice;
    this.viewLine = viewLine;
    this.viewLineAddress = viewLineAddress;
  }

  @NonNull
  public static ActivityMyOrdersDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMyOrdersDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree comes back
    // detached. With true, the tree is added to root.
    return ViewDataBinding.<ActivityMyOrdersDetailBinding>inflateInternal(inflater, R.layout.activity_my_orders_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyOrdersDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload with the default component, which inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMyOrdersDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the result has no parent and the root element's layout
    // attributes are not applied as layout parameters.
    return ViewDataBinding.<ActivityMyOrdersDetailBinding>inflateInternal(inflater, R.layout.activity_my_orders_detail, null, false, component);
  }

  public static ActivityMyOrdersDetailBinding bind(@NonNull View view) {
    // Supplies the default component; the view should be the root inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMyOrdersDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding the library builds for R.layout.activity_my_orders_detail is cast to this type.
    return (ActivityMyOrdersDetailBinding)bind(component, view, R.layout.activity_my_orders_detail);
  }
}
