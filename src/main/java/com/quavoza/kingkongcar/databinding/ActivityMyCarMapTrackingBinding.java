/*
 * Exposes the views of the car tracking map layout as public final fields that a subclass
 * constructor sets once: the map, back and location buttons, the car card and its text fields.
 * Instances come only from the static factories. The inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.activity_my_car_map_tracking and default the
 * component to DataBindingUtil.getDefaultComponent(). bind wraps a view already inflated from that
 * layout. There is no included binding here, and the toolbar is a plain Toolbar field.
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

import com.amap.api.maps.TextureMapView;
import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

/**
 * Binding for the live tracking map: the map, its buttons and the car card.
 */
public abstract class ActivityMyCarMapTrackingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCarLogo;

  @NonNull
  public final ImageView ivCondition;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivStartLocation;

  /**
   * The map widget from com.amap.api.maps. The binding only holds the reference.
   */
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final RelativeLayout rlCarInfo;

  @NonNull
  public final SuperTextView stvFindCar;

  /**
   * A direct view field, not a nested binding as on the address screens.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCarBrandName;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvDeviceNumber;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLastLocationTime;

  @NonNull
  public final TextView tvLastRefreshTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are assigned one-to-one in this order. A subclass passing views by position must
   * match it exactly, because eight TextViews and five ImageViews share types and a swap would
   * still compile.
   */
  protected ActivityMyCarMapTrackingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivCarLogo, ImageView ivCondition,
      ImageView ivDown, ImageView ivStartLocation, TextureMapView mapView,
      RelativeLayout rlCarInfo, SuperTextView stvFindCar, Toolbar toolBar, TextView tvAddress,
      TextView tvCarBrandName, TextView tvCarNumber, TextView tvDeviceNumber, TextView tvDistance,
      TextView tvLastLocationTime, TextView tvLastRefreshTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCarLogo = ivCarLogo;
    this.ivCondition = ivCondition;
    this.ivDown = ivDown;
    this.ivStartLocation = ivStartLocation;
    this.mapView = mapView;
    this.rlCarInfo = rlCarInfo;
    this.stvFindCar = stvFindCar;
    this.toolBar = toolBar;
    this.tvAddress = tvAddress;
    this.tvCarBrandName = tvCarBrandName;
    this.tvCarNumber = tvCarNumber;
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvDistance = tvDistance;
    this.tvLastLocationTime = tvLastLocationTime;
    this.tvLastRefreshTime = tvLastRefreshTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityMyCarMapTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default component, which stays null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCarMapTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityMyCarMapTrackingBinding>inflateInternal(inflater, R.layout.activity_my_car_map_tracking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCarMapTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCarMapTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached from any parent, so the caller places the returned root.
    return ViewDataBinding.<ActivityMyCarMapTrackingBinding>inflateInternal(inflater, R.layout.activity_my_car_map_tracking, null, false, component);
  }

  public static ActivityMyCarMapTrackingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCarMapTrackingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binding lookup choose the class for this view.
    return (ActivityMyCarMapTrackingBinding)bind(component, view, R.layout.activity_my_car_map_tracking);
  }
}
