/*
 * Binds a list row whose root is a LinearLayout to seven child views found by id, six TextViews
 * and one SuperTextView, kept in public final fields. Both inflate methods end in bind, which can
 * also be called on a view that is already inflated. bind builds the object only when every id is
 * found, so no field of an instance is ever null; otherwise it throws, naming the first id that is
 * missing.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public final class ItemServiceAppointmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvDeptName;

  @NonNull
  public final TextView tvDriverMi;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final SuperTextView tvType;

  /**
   * Private, so bind is the only place an instance is created.
   */
  private ItemServiceAppointmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCarNumber, @NonNull TextView tvDeptName, @NonNull TextView tvDriverMi,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvTime,
      @NonNull SuperTextView tvType) {
    this.rootView = rootView;
    this.tvCarNumber = tvCarNumber;
    this.tvDeptName = tvDeptName;
    this.tvDriverMi = tvDriverMi;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view itself; passing parent still lets
    // the inflater make layout params for that parent. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_service_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceAppointmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the id that was not found. For
      // example, if tv_car_number exists but tv_dept_name does not, the second check breaks and
      // tv_dept_name is reported.
      id = R.id.tv_car_number;
      TextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_dept_name;
      TextView tvDeptName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeptName == null) {
        break missingId;
      }

      id = R.id.tv_driver_mi;
      TextView tvDriverMi = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverMi == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      SuperTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemServiceAppointmentBinding((LinearLayout) rootView, tvCarNumber, tvDeptName,
          tvDriverMi, tvName, tvPhone, tvTime, tvType);
    }
    // getResourceName gives the id's full name, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
