/*
 * Abstract binding for activity_sp_home that declares no view fields. Its static inflate overloads
 * create the view tree, and its bind overloads wrap a view that already exists. Both pass
 * R.layout.activity_sp_home to ViewDataBinding, and the component-less forms fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.quavoza.module_carrecoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavoza.module_carrecoder.R;

/**
 * Binding for activity_sp_home; the layout holds no views with ids.
 */
public abstract class ActivitySpHomeBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 for _localFieldCount because this binding observes nothing.
   */
  protected ActivitySpHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySpHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed on unchanged; with attachToRoot false the view is created
    // but not added to root.
    return ViewDataBinding.<ActivitySpHomeBinding>inflateInternal(inflater, R.layout.activity_sp_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<ActivitySpHomeBinding>inflateInternal(inflater, R.layout.activity_sp_home, null, false, component);
  }

  public static ActivitySpHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the layout id selects which binding class the data-binding mapper
    // creates.
    return (ActivitySpHomeBinding)bind(component, view, R.layout.activity_sp_home);
  }
}
