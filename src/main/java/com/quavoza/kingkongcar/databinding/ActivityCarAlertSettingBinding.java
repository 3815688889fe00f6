/*
 * Data binding base for the car alert settings layout: it exposes each view with an id as a final
 * field and offers static inflate and bind factories. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_car_alert_setting, which returns
 * the binding for that layout and, through it, the views handed to the protected constructor. The
 * overloads without a component just add DataBindingUtil.getDefaultComponent().
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoza.kingkongcar.R;

/**
 * Binding for the car alert settings screen: the car strip, the two alarm switches and the fence
 * row.
 */
public abstract class ActivityCarAlertSettingBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so each view field keeps pointing at the inflated view
   * for the binding's lifetime.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlMapFenceSetting;

  @NonNull
  public final Switch switchCrash;

  @NonNull
  public final Switch switchShake;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the views found by the subclass; the binding component, root and local field count
   * go to ViewDataBinding.
   */
  protected ActivityCarAlertSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, RecyclerView recyclerView,
      RelativeLayout rlMapFenceSetting, Switch switchCrash, Switch switchShake, Toolbar toolBar,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.rlMapFenceSetting = rlMapFenceSetting;
    this.switchCrash = switchCrash;
    this.switchShake = switchShake;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
  }

  /**
   * attachToRoot follows LayoutInflater: true adds the inflated views to root, while false uses
   * root only for layout params.
   */
  @NonNull
  public static ActivityCarAlertSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCarAlertSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCarAlertSettingBinding>inflateInternal(inflater, R.layout.activity_car_alert_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout root's own layout params are not applied until it is
   * added to one.
   */
  @NonNull
  public static ActivityCarAlertSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCarAlertSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCarAlertSettingBinding>inflateInternal(inflater, R.layout.activity_car_alert_setting, null, false, component);
  }

  /**
   * Expects a view already inflated from activity_car_alert_setting.
   */
  public static ActivityCarAlertSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCarAlertSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCarAlertSettingBinding)bind(component, view, R.layout.activity_car_alert_setting);
  }
}
