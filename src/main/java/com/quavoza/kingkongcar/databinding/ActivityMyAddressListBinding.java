/*
 * Holds the toolbar binding, the add row and the RecyclerView of the address list layout as final
 * fields that a subclass constructor sets once. The static inflate overloads go through
 * ViewDataBinding.inflateInternal with R.layout.activity_my_address_list, and those without a
 * component use DataBindingUtil.getDefaultComponent(). bind wraps an existing view of that layout.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoza.common.databinding.LayoutCommonToolbarBinding;
import com.quavoza.kingkongcar.R;

/**
 * Binding for the address list screen: the list and the add button.
 */
public abstract class ActivityMyAddressListBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCommonToolbarBinding includeTitle;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount counts observed fields, and the impl passes 1 for includeTitle. Arguments are
   * assigned by position in this order.
   */
  protected ActivityMyAddressListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutCommonToolbarBinding includeTitle, LinearLayout llAdd,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.llAdd = llAdd;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityMyAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityMyAddressListBinding>inflateInternal(inflater, R.layout.activity_my_address_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Not attached to any parent, so the caller places the returned root.
    return ViewDataBinding.<ActivityMyAddressListBinding>inflateInternal(inflater, R.layout.activity_my_address_list, null, false, component);
  }

  public static ActivityMyAddressListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyAddressListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binding lookup pick the class for this view.
    return (ActivityMyAddressListBinding)bind(component, view, R.layout.activity_my_address_list);
  }
}
