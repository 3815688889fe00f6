/*
 * Declares the typed handles for the express detail layout (its toolbar include binding, a
 * RecyclerView and two TextViews) along with static factories to inflate it or attach to an
 * existing root. Overloads without a component take DataBindingUtil's default and forward to the
 * one that passes the layout id to inflateInternal.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoza.common.databinding.LayoutCommonToolbarBinding;
import com.quavoza.kingkongcar.R;

/**
 * Binding for the express detail screen: the carrier line and the tracking list.
 */
public abstract class ActivityMyOrdersExpressDetailBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCommonToolbarBinding includeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvWuLiuTime;

  @NonNull
  public final TextView tvWuLiuTitle;

  protected ActivityMyOrdersExpressDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutCommonToolbarBinding includeTitle, RecyclerView recyclerView,
      TextView tvWuLiuTime, TextView tvWuLiuTitle) {
    // The count comes from the subclass, which passes 1 for the toolbar include.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.recyclerView = recyclerView;
    this.tvWuLiuTime = tvWuLiuTime;
    this.tvWuLiuTitle = tvWuLiuTitle;
  }

  @NonNull
  public static ActivityMyOrdersExpressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes parent and attachToRoot through; with attachToRoot true the new root is added to the
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyOrdersExpressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyOrdersExpressDetailBinding>inflateInternal(inflater, R.layout.activity_my_orders_express_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyOrdersExpressDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyOrdersExpressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no container's layout params are applied, and the caller must attach the
    // root itself.
    return ViewDataBinding.<ActivityMyOrdersExpressDetailBinding>inflateInternal(inflater, R.layout.activity_my_orders_express_detail, null, false, component);
  }

  public static ActivityMyOrdersExpressDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyOrdersExpressDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root; the cast relies on bind returning this binding type for
    // that layout id.
    return (ActivityMyOrdersExpressDetailBinding)bind(component, view, R.layout.activity_my_orders_express_detail);
  }
}
