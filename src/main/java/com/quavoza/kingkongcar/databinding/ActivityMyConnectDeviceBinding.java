/*
 * Declares the typed handles for the connect-device layout and the static ways to inflate it or to
 * attach to an already inflated view. Each inflate overload without a component fills in
 * DataBindingUtil's default component and forwards to the one that names the layout; a subclass
 * supplies the view references through the protected constructor.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoza.common.databinding.LayoutCommonToolbarBinding;
import com.quavoza.kingkongcar.R;

/**
 * Binding for the connect device screen: the toolbar and the device list.
 */
public abstract class ActivityMyConnectDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCommonToolbarBinding includeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  protected ActivityMyConnectDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutCommonToolbarBinding includeTitle, RecyclerView recyclerView) {
    // The local field count is passed through unchanged; the subclass passes 1 so the toolbar
    // include can be watched as field 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityMyConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyConnectDeviceBinding>inflateInternal(inflater, R.layout.activity_my_connect_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container.
    return ViewDataBinding.<ActivityMyConnectDeviceBinding>inflateInternal(inflater, R.layout.activity_my_connect_device, null, false, component);
  }

  public static ActivityMyConnectDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyConnectDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_my_connect_device; bind looks the layout up by that
    // id, and the cast assumes the result is this type.
    return (ActivityMyConnectDeviceBinding)bind(component, view, R.layout.activity_my_connect_device);
  }
}
