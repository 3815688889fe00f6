/*
 * Declares the data binding type for the layout_common_toolbar layout: a Toolbar with back and
 * confirm icons and two title texts. The static inflate and bind overloads all end in
 * ViewDataBinding, which inflates or maps the layout and returns the concrete subclass for it. The
 * overloads without a component argument fill in DataBindingUtil's default component; the ones
 * taking a component are marked deprecated. The fields are final and set once through the
 * constructor.
 */
package com.quavoza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavoza.common.R;

/**
 * Abstract so that instances come from the data binding framework, which supplies the subclass
 * that fills the fields.
 */
public abstract class LayoutCommonToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTitleSure;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSure;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields it tracks; the subclass
   * passes zero.
   */
  protected LayoutCommonToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivTitleSure, Toolbar toolBar, TextView tvTitle,
      TextView tvTitleSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivTitleSure = ivTitleSure;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
    this.tvTitleSure = tvTitleSure;
  }

  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attach flag and returns the
    // binding for its root.
    return ViewDataBinding.<LayoutCommonToolbarBinding>inflateInternal(inflater, R.layout.layout_common_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent-less form inflates detached, with no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonToolbarBinding>inflateInternal(inflater, R.layout.layout_common_toolbar, null, false, component);
  }

  public static LayoutCommonToolbarBinding bind(@NonNull View view) {
    // view must be the root of this layout, not just any view within it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the layout ID; the cast relies on it returning the
    // binding registered for this layout.
    return (LayoutCommonToolbarBinding)bind(component, view, R.layout.layout_common_toolbar);
  }
}
