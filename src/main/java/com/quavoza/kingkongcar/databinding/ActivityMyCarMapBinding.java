/*
 * Holds typed references to the views of the activity_my_car_map layout: a TextureMapView, a
 * PanoramaView, a RecyclerView with a RecyclerViewIndicator, plus the toolbar, time and search
 * views. Each static inflate or bind overload without a component supplies
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. That twin passes the
 * fixed layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The views reach the
 * public final fields only through the protected constructor, which a subclass such as
 * ActivityMyCarMapBindingImpl calls.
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

import com.amap.api.maps.TextureMapView;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.coorchice.library.SuperTextView;
import com.quavoza.common.easyviewindicator.RecyclerViewIndicator;
import com.quavoza.kingkongcar.R;

public abstract class ActivityMyCarMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCondition;

  @NonNull
  public final ImageView ivDown;

  /**
   * Despite the iv prefix, this field is a TextView, not an ImageView, so only TextView methods
   * are available on it.
   */
  @NonNull
  public final TextView ivShowPanorama;

  @NonNull
  public final ImageView ivStartLocation;

  @NonNull
  public final LinearLayout llTime;

  /**
   * The binding only stores this reference and the PanoramaView below; it calls nothing on either.
   */
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final PanoramaView panorama;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerViewIndicator recyclerViewIndicator;

  /**
   * Despite the rl prefix, this field is a LinearLayout.
   */
  @NonNull
  public final LinearLayout rlCarInfo;

  @NonNull
  public final SuperTextView stvSearch;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Stores each argument in its same-named field, so a subclass must pass the views in this order.
   * The adjacent ImageView parameters would accept a swap without any compile error.
   */
  protected ActivityMyCarMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivCondition, ImageView ivDown, TextView ivShowPanorama,
      ImageView ivStartLocation, LinearLayout llTime, TextureMapView mapView,
      PanoramaView panorama, RecyclerView recyclerView, RecyclerViewIndicator recyclerViewIndicator,
      LinearLayout rlCarInfo, SuperTextView stvSearch, TextView title, Toolbar toolbar,
      TextView tvEndTime, TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCondition = ivCondition;
    this.ivDown = ivDown;
    this.ivShowPanorama = ivShowPanorama;
    this.ivStartLocation = ivStartLocation;
    this.llTime = llTime;
    this.mapView = mapView;
    this.panorama = panorama;
    this.recyclerView = recyclerView;
    this.recyclerViewIndicator = recyclerViewIndicator;
    this.rlCarInfo = rlCarInfo;
    this.stvSearch = stvSearch;
    this.title = title;
    this.toolbar = toolbar;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @NonNull
  public static ActivityMyCarMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers need not carry one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCarMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id ties the result to activity_my_car_map; root and attachToRoot pass
    // through unchanged.
    return ViewDataBinding.<ActivityMyCarMapBinding>inflateInternal(inflater, R.layout.activity_my_car_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCarMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCarMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is returned unattached.
    return ViewDataBinding.<ActivityMyCarMapBinding>inflateInternal(inflater, R.layout.activity_my_car_map, null, false, component);
  }

  public static ActivityMyCarMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCarMapBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-type result of ViewDataBinding.bind to this class, using the same layout id
    // as inflate.
    return (ActivityMyCarMapBinding)bind(component, view, R.layout.activity_my_car_map);
  }
}
