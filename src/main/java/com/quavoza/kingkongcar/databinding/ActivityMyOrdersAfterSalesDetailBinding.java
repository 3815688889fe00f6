/*
 * Declares the data-binding class for the after-sales order detail layout: an included toolbar
 * binding, a content LinearLayout, a MultiImageView and five TextViews. Unlike the plain view
 * bindings, it extends ViewDataBinding and is abstract, so instances come from
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind, which resolve the binding for
 * R.layout.activity_my_orders_after_sales_detail through the data binding library. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(), and the overloads that
 * take one are deprecated.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavoza.common.databinding.LayoutCommonToolbarBinding;
import com.quavoza.common.widget.MultiImageView;
import com.quavoza.kingkongcar.R;

public abstract class ActivityMyOrdersAfterSalesDetailBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCommonToolbarBinding includeTitle;

  @NonNull
  public final LinearLayout llContent;

  /**
   * A MultiImageView from the com.quavoza.common widget package rather than a framework view.
   */
  @NonNull
  public final MultiImageView multiply;

  @NonNull
  public final TextView tvApplyDescription;

  @NonNull
  public final TextView tvApplyReason;

  @NonNull
  public final TextView tvDealName;

  @NonNull
  public final TextView tvDealTime;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Protected so that only subclasses can build it; _bindingComponent, _root and _localFieldCount
   * are forwarded unchanged to ViewDataBinding before the view fields are set.
   */
  protected ActivityMyOrdersAfterSalesDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutCommonToolbarBinding includeTitle, LinearLayout llContent,
      MultiImageView multiply, TextView tvApplyDescription, TextView tvApplyReason,
      TextView tvDealName, TextView tvDealTime, TextView tvTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.llContent = llContent;
    this.multiply = multiply;
    this.tvApplyDescription = tvApplyDescription;
    this.tvApplyReason = tvApplyReason;
    this.tvDealName = tvDealName;
    this.tvDealTime = tvDealTime;
    this.tvTypeName = tvTypeName;
  }

  @NonNull
  public static ActivityMyOrdersAfterSalesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; with attachToRoot true, the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyOrdersAfterSalesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyOrdersAfterSalesDetailBinding>inflateInternal(inflater, R.layout.activity_my_orders_after_sales_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyOrdersAfterSalesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyOrdersAfterSalesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attach.
    return ViewDataBinding.<ActivityMyOrdersAfterSalesDetailBinding>inflateInternal(inflater, R.layout.activity_my_orders_after_sales_detail, null, false, component);
  }

  public static ActivityMyOrdersAfterSalesDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyOrdersAfterSalesDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding for the layout id, so the cast narrows it to
    // this class.
    return (ActivityMyOrdersAfterSalesDetailBinding)bind(component, view, R.layout.activity_my_orders_after_sales_detail);
  }
}
