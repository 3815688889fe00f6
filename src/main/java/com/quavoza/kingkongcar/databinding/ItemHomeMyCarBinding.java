/*
 * Holds typed references to the root RelativeLayout inflated from R.layout.item_home_my_car and to
 * the views beneath it, so callers read fields instead of calling findViewById. Both inflate
 * overloads end in bind, which resolves thirteen child ids in a fixed order, takes the root itself
 * as rlCarInfo, and only then calls the private constructor. As a result, every field of a
 * constructed binding is non-null. If any id is absent under the root, bind stops at that id and
 * throws a NullPointerException naming its resource entry. A caller that already holds an inflated
 * root can skip inflation and call bind directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.quavoza.common.widget.MyTextView;
import com.quavoza.kingkongcar.R;

public final class ItemHomeMyCarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCarLogo;

  @NonNull
  public final LinearLayout ll01;

  @NonNull
  public final LinearLayout ll02;

  @NonNull
  public final LinearLayout llLastLoacationTime;

  @NonNull
  public final LinearLayout llLastRefreshTime;

  /**
   * Not found by a child lookup: bind assigns the root itself here, so this is the same
   * RelativeLayout that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rlCarInfo;

  @NonNull
  public final SuperTextView stvFindCar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCarBrandName;

  @NonNull
  public final MyTextView tvCarNumber;

  @NonNull
  public final TextView tvDeviceNumber;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLastLocationTime;

  @NonNull
  public final TextView tvLastRefreshTime;

  /**
   * Private, so instances come only from bind, and bind calls it only after every lookup has
   * succeeded.
   */
  private ItemHomeMyCarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCarLogo,
      @NonNull LinearLayout ll01, @NonNull LinearLayout ll02,
      @NonNull LinearLayout llLastLoacationTime, @NonNull LinearLayout llLastRefreshTime,
      @NonNull RelativeLayout rlCarInfo, @NonNull SuperTextView stvFindCar,
      @NonNull TextView tvAddress, @NonNull TextView tvCarBrandName,
      @NonNull MyTextView tvCarNumber, @NonNull TextView tvDeviceNumber,
      @NonNull TextView tvDistance, @NonNull TextView tvLastLocationTime,
      @NonNull TextView tvLastRefreshTime) {
    this.rootView = rootView;
    this.ivCarLogo = ivCarLogo;
    this.ll01 = ll01;
    this.ll02 = ll02;
    this.llLastLoacationTime = llLastLoacationTime;
    this.llLastRefreshTime = llLastRefreshTime;
    this.rlCarInfo = rlCarInfo;
    this.stvFindCar = stvFindCar;
    this.tvAddress = tvAddress;
    this.tvCarBrandName = tvCarBrandName;
    this.tvCarNumber = tvCarNumber;
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvDistance = tvDistance;
    this.tvLastLocationTime = tvLastLocationTime;
    this.tvLastRefreshTime = tvLastRefreshTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMyCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent type to build LayoutParams for, and the
    // root's layout_* attributes are not applied until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMyCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. Passing parent lets the inflater build
    // LayoutParams of the parent's type, and the explicit addView below attaches the view exactly
    // once. A true attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_home_my_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMyCarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // For example, if both tv_address and tv_distance were absent, only tv_address would be
    // reported, because its lookup comes first. The id variable is always assigned before each
    // break, so it is definitely set when the code after the block reads it.
    missingId: {
      id = R.id.iv_car_logo;
      ImageView ivCarLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCarLogo == null) {
        break missingId;
      }

      id = R.id.ll_01;
      LinearLayout ll01 = ViewBindings.findChildViewById(rootView, id);
      if (ll01 == null) {
        break missingId;
      }

      id = R.id.ll_02;
      LinearLayout ll02 = ViewBindings.findChildViewById(rootView, id);
      if (ll02 == null) {
        break missingId;
      }

      id = R.id.ll_last_loacation_time;
      LinearLayout llLastLoacationTime = ViewBindings.findChildViewById(rootView, id);
      if (llLastLoacationTime == null) {
        break missingId;
      }

      id = R.id.ll_last_refresh_time;
      LinearLayout llLastRefreshTime = ViewBindings.findChildViewById(rootView, id);
      if (llLastRefreshTime == null) {
        break missingId;
      }

      // Casts the root itself rather than searching for it. A root that is not a RelativeLayout
      // throws ClassCastException here, after the first five lookups, instead of the missing-view
      // NullPointerException.
      RelativeLayout rlCarInfo = (RelativeLayout) rootView;

      id = R.id.stv_find_car;
      SuperTextView stvFindCar = ViewBindings.findChildViewById(rootView, id);
      if (stvFindCar == null) {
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
      // The generic lookup casts to the declared type at this assignment. A view with this id that
      // is not a MyTextView therefore throws ClassCastException rather than returning null.
      MyTextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_device_number;
      TextView tvDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNumber == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_last_location_time;
      TextView tvLastLocationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLocationTime == null) {
        break missingId;
      }

      id = R.id.tv_last_refresh_time;
      TextView tvLastRefreshTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRefreshTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The root is passed twice: once
      // as the root field and once as rlCarInfo.
      return new ItemHomeMyCarBinding((RelativeLayout) rootView, ivCarLogo, ll01, ll02,
          llLastLoacationTime, llLastRefreshTime, rlCarInfo, stvFindCar, tvAddress, tvCarBrandName,
          tvCarNumber, tvDeviceNumber, tvDistance, tvLastLocationTime, tvLastRefreshTime);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // message names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
