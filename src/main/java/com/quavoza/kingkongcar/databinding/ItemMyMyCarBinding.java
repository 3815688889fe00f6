/*
 * Wraps layout item_my_my_car: a RelativeLayout root plus two ImageViews and four TextViews kept
 * as final fields. The inflate overloads produce a detached root, attach it only on request, and
 * pass it to bind. bind looks up ivCarLogo, ivEdit, ivNormalCar, tvCarBrandName, tvCarNumber and
 * tvCarSeries in that order, and constructs the binding only after all six resolve. The first null
 * lookup ends the search and raises NullPointerException with that view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.kingkongcar.R;

public final class ItemMyMyCarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCarLogo;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Declared as a TextView, not an ImageView. bind throws ClassCastException if the layout gives
   * this id a view that is not a TextView.
   */
  @NonNull
  public final TextView ivNormalCar;

  @NonNull
  public final TextView tvCarBrandName;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvCarSeries;

  private ItemMyMyCarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCarLogo,
      @NonNull ImageView ivEdit, @NonNull TextView ivNormalCar, @NonNull TextView tvCarBrandName,
      @NonNull TextView tvCarNumber, @NonNull TextView tvCarSeries) {
    this.rootView = rootView;
    this.ivCarLogo = ivCarLogo;
    this.ivEdit = ivEdit;
    this.ivNormalCar = ivNormalCar;
    this.tvCarBrandName = tvCarBrandName;
    this.tvCarNumber = tvCarNumber;
    this.tvCarSeries = tvCarSeries;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMyCarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMyCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_my_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMyCarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_car_logo;
      ImageView ivCarLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCarLogo == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      // Order matters only for the error. If both iv_edit and iv_normal_car were absent, the
      // message would name iv_edit, the first lookup to fail.
      id = R.id.iv_normal_car;
      TextView ivNormalCar = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalCar == null) {
        break missingId;
      }

      id = R.id.tv_car_brand_name;
      TextView tvCarBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarBrandName == null) {
        break missingId;
      }

      id = R.id.tv_car_number;
      TextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_car_series;
      TextView tvCarSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvCarSeries == null) {
        break missingId;
      }

      return new ItemMyMyCarBinding((RelativeLayout) rootView, ivCarLogo, ivEdit, ivNormalCar,
          tvCarBrandName, tvCarNumber, tvCarSeries);
    }
    // id here is the last value assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
