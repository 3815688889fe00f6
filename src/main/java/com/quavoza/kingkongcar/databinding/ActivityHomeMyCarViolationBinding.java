/*
 * Holds typed references to each view with an id in activity_home_my_car_violation: a Toolbar with
 * back image and title, two RecyclerViews, an image and text views for the selected car, two
 * SuperTextView buttons, a LinearLayout of three total TextViews, and more text views. The
 * subclass assigns every field once through the protected constructor. No variables or observables
 * are declared, so screen code writes to these views directly. The inflate and bind overloads all
 * resolve to ViewDataBinding helpers keyed by the layout id.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

/**
 * Binding for the violation query screen: the selected car, the query row, the totals and the list.
 */
public abstract class ActivityHomeMyCarViolationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCarLogo;

  @NonNull
  public final LinearLayout llTotal;

  /**
   * One of two RecyclerViews in this layout; recyclerViewCar is the other, so each needs its own
   * adapter and layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewCar;

  @NonNull
  public final SuperTextView stvSelect;

  @NonNull
  public final SuperTextView stvSwitchover;

  /**
   * A plain Toolbar view with its own back image and title fields, rather than the shared toolbar
   * include that the find and petrol station screens use.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvCarBrandName;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvCarSeries;

  @NonNull
  public final TextView tvSelectLastTime;

  @NonNull
  public final TextView tvSelectNotice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalFen;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvTotalVio;

  /**
   * Takes seventeen views in alphabetical order of field name, not layout order; each is marked
   * NonNull, so the subclass must find every one.
   */
  protected ActivityHomeMyCarViolationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivCarLogo, LinearLayout llTotal,
      RecyclerView recyclerView, RecyclerView recyclerViewCar, SuperTextView stvSelect,
      SuperTextView stvSwitchover, Toolbar toolBar, TextView tvCarBrandName, TextView tvCarNumber,
      TextView tvCarSeries, TextView tvSelectLastTime, TextView tvSelectNotice, TextView tvTitle,
      TextView tvTotalFen, TextView tvTotalMoney, TextView tvTotalVio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCarLogo = ivCarLogo;
    this.llTotal = llTotal;
    this.recyclerView = recyclerView;
    this.recyclerViewCar = recyclerViewCar;
    this.stvSelect = stvSelect;
    this.stvSwitchover = stvSwitchover;
    this.toolBar = toolBar;
    this.tvCarBrandName = tvCarBrandName;
    this.tvCarNumber = tvCarNumber;
    this.tvCarSeries = tvCarSeries;
    this.tvSelectLastTime = tvSelectLastTime;
    this.tvSelectNotice = tvSelectNotice;
    this.tvTitle = tvTitle;
    this.tvTotalFen = tvTotalFen;
    this.tvTotalMoney = tvTotalMoney;
    this.tvTotalVio = tvTotalVio;
  }

  @NonNull
  public static ActivityHomeMyCarViolationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the library's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeMyCarViolationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; the component argument is passed to inflateInternal unchanged.
    return ViewDataBinding.<ActivityHomeMyCarViolationBinding>inflateInternal(inflater, R.layout.activity_home_my_car_violation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeMyCarViolationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeMyCarViolationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and is not attached, so the caller adds it to a
    // hierarchy or sets it as content.
    return ViewDataBinding.<ActivityHomeMyCarViolationBinding>inflateInternal(inflater, R.layout.activity_home_my_car_violation, null, false, component);
  }

  public static ActivityHomeMyCarViolationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeMyCarViolationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class for the view; the cast assumes it is this one.
    return (ActivityHomeMyCarViolationBinding)bind(component, view, R.layout.activity_home_my_car_violation);
  }
}
