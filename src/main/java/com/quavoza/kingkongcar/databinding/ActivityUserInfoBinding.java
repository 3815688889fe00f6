/*
 * Exposes the user info layout's eight views as public final fields and provides static factories
 * that inflate activity_user_info or wrap an existing view of it. Every factory ends in
 * inflateInternal or bind with that layout id. The concrete subclass that the library builds
 * supplies the views through the protected constructor.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavoza.kingkongcar.R;

/**
 * Binding for the user info screen: avatar, nickname and birthday rows.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  /**
   * The fields are set once in the constructor and never change afterwards.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlUserName;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Views arrive in field order, and _localFieldCount is passed straight to ViewDataBinding.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivHead, RelativeLayout rlBirthday, RelativeLayout rlUserName,
      Toolbar toolBar, TextView tvBirthday, TextView tvTitle, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.rlBirthday = rlBirthday;
    this.rlUserName = rlUserName;
    this.toolBar = toolBar;
    this.tvBirthday = tvBirthday;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout params and the caller adds the view
    // later.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params that a container would give the root are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  public static ActivityUserInfoBinding bind(@NonNull View view) {
    // view must be the root of an activity_user_info layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which subclass the library builds. The cast fails if view belongs to
    // another layout.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
