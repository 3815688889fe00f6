/*
 * Wraps the activity_message_my_car_alarm_message_map_detail layout, whose root is a
 * RelativeLayout holding a map view, a toolbar and the text and image views for car and message
 * details. Inflate produces the tree and hands it to bind. Bind resolves thirteen required
 * children in a fixed order and builds the binding only when every one exists. A missing child
 * ends the lookup at once and throws, naming that child's id, so the final fields are never null.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.quavoza.common.widget.MyTextView;
import com.quavoza.kingkongcar.R;

public final class ActivityMessageMyCarAlarmMessageMapDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCarLogo;

  @NonNull
  public final LinearLayout llCarInfo;

  /**
   * The map view comes from the com.amap maps library. This binding only holds the reference and
   * does nothing else with it.
   */
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final RelativeLayout rl01;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCarBrandName;

  /**
   * TvCarNumber and tvTime use MyTextView, while the other text fields are plain TextView. Bind
   * looks them up with those exact types.
   */
  @NonNull
  public final MyTextView tvCarNumber;

  @NonNull
  public final TextView tvCarSeries;

  @NonNull
  public final TextView tvMessageType;

  @NonNull
  public final MyTextView tvTime;

  private ActivityMessageMyCarAlarmMessageMapDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivCarLogo, @NonNull LinearLayout llCarInfo,
      @NonNull TextureMapView mapView, @NonNull RelativeLayout rl01, @NonNull TextView title,
      @NonNull Toolbar toolBar, @NonNull TextView tvAddress, @NonNull TextView tvCarBrandName,
      @NonNull MyTextView tvCarNumber, @NonNull TextView tvCarSeries,
      @NonNull TextView tvMessageType, @NonNull MyTextView tvTime) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCarLogo = ivCarLogo;
    this.llCarInfo = llCarInfo;
    this.mapView = mapView;
    this.rl01 = rl01;
    this.title = title;
    this.toolBar = toolBar;
    this.tvAddress = tvAddress;
    this.tvCarBrandName = tvCarBrandName;
    this.tvCarNumber = tvCarNumber;
    this.tvCarSeries = tvCarSeries;
    this.tvMessageType = tvMessageType;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageMyCarAlarmMessageMapDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Forwards a null parent with attaching off, so the root is neither attached nor given
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageMyCarAlarmMessageMapDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so the inflater is always told false, whatever the
    // caller asked for.
    View root = inflater.inflate(R.layout.activity_message_my_car_alarm_message_map_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageMyCarAlarmMessageMapDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Id is reassigned before each lookup, so after a break it holds exactly the failing id. For
    // example, if only tv_message_type is absent, twelve lookups run and id ends as
    // R.id.tv_message_type.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_car_logo;
      ImageView ivCarLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCarLogo == null) {
        break missingId;
      }

      id = R.id.ll_car_info;
      LinearLayout llCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCarInfo == null) {
        break missingId;
      }

      id = R.id.map_view;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rl_01;
      RelativeLayout rl01 = ViewBindings.findChildViewById(rootView, id);
      if (rl01 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_car_brand_name;
      TextView tvCarBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarBrandName == null) {
        break missingId;
      }

      id = R.id.tv_car_number;
      MyTextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_car_series;
      TextView tvCarSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvCarSeries == null) {
        break missingId;
      }

      id = R.id.tv_message_type;
      TextView tvMessageType = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MyTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This line runs only after all thirteen lookups succeed. A root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ActivityMessageMyCarAlarmMessageMapDetailBinding((RelativeLayout) rootView, ivBack,
          ivCarLogo, llCarInfo, mapView, rl01, title, toolBar, tvAddress, tvCarBrandName,
          tvCarNumber, tvCarSeries, tvMessageType, tvTime);
    }
    // The resource name resolves to package:id/entry form, which makes the message readable, such
    // as one ending in id/map_view when the map view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
