/*
 * Binds the dialog_time_select layout to typed fields, in the same way as the two-row time dialog
 * but with a single time-to-time row and no end-time text. inflate creates the tree detached,
 * optionally adds it to a parent, and passes the root to bind. bind searches for each required
 * child by ID in a fixed order and either constructs an instance holding all of them or throws,
 * naming the first one missing. The fields are final and read directly by callers.
 */
package com.quavoza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.common.R;
import com.quavoza.common.scrollerpicker.WheelView;

/**
 * Instances exist only through bind, so every public field is non-null once one is returned.
 */
public final class DialogTimeSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  /**
   * The single row container in this layout, looked up right after hour.
   */
  @NonNull
  public final LinearLayout llTclTimeToTime;

  @NonNull
  public final WheelView minute;

  @NonNull
  public final WheelView month;

  @NonNull
  public final TextView tvDayUnit;

  @NonNull
  public final TextView tvHourUnit;

  @NonNull
  public final TextView tvMinuteUnit;

  @NonNull
  public final TextView tvMonthUnit;

  @NonNull
  public final TextView tvTclBeginTime;

  @NonNull
  public final TextView tvTclCancel;

  /**
   * Cancel and OK are TextViews, not Buttons; any click handling is attached by callers.
   */
  @NonNull
  public final TextView tvTclOk;

  @NonNull
  public final TextView tvYearUnit;

  @NonNull
  public final View vDayAndHour;

  @NonNull
  public final View vDayAndMinute;

  @NonNull
  public final View vMonthAndDay;

  @NonNull
  public final View vYearAndMonth;

  @NonNull
  public final WheelView year;

  private DialogTimeSelectBinding(@NonNull LinearLayout rootView, @NonNull WheelView day,
      @NonNull WheelView hour, @NonNull LinearLayout llTclTimeToTime, @NonNull WheelView minute,
      @NonNull WheelView month, @NonNull TextView tvDayUnit, @NonNull TextView tvHourUnit,
      @NonNull TextView tvMinuteUnit, @NonNull TextView tvMonthUnit,
      @NonNull TextView tvTclBeginTime, @NonNull TextView tvTclCancel, @NonNull TextView tvTclOk,
      @NonNull TextView tvYearUnit, @NonNull View vDayAndHour, @NonNull View vDayAndMinute,
      @NonNull View vMonthAndDay, @NonNull View vYearAndMonth, @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.llTclTimeToTime = llTclTimeToTime;
    this.minute = minute;
    this.month = month;
    this.tvDayUnit = tvDayUnit;
    this.tvHourUnit = tvHourUnit;
    this.tvMinuteUnit = tvMinuteUnit;
    this.tvMonthUnit = tvMonthUnit;
    this.tvTclBeginTime = tvTclBeginTime;
    this.tvTclCancel = tvTclCancel;
    this.tvTclOk = tvTclOk;
    this.tvYearUnit = tvYearUnit;
    this.vDayAndHour = vDayAndHour;
    this.vDayAndMinute = vDayAndMinute;
    this.vMonthAndDay = vMonthAndDay;
    this.vYearAndMonth = vYearAndMonth;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind needs;
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.dialog_time_select, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Set before each lookup, so when a break happens it holds exactly the failing ID, for example
    // R.id.ll_tclTimeToTime if only that row is absent.
    missingId: {
      id = R.id.day;
      // Looks among descendants only; the root view itself is never matched.
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.ll_tclTimeToTime;
      LinearLayout llTclTimeToTime = ViewBindings.findChildViewById(rootView, id);
      if (llTclTimeToTime == null) {
        break missingId;
      }

      id = R.id.minute;
      WheelView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.tv_dayUnit;
      TextView tvDayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDayUnit == null) {
        break missingId;
      }

      id = R.id.tv_hourUnit;
      TextView tvHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_minuteUnit;
      TextView tvMinuteUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinuteUnit == null) {
        break missingId;
      }

      id = R.id.tv_monthUnit;
      TextView tvMonthUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthUnit == null) {
        break missingId;
      }

      id = R.id.tv_tclBeginTime;
      TextView tvTclBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTclBeginTime == null) {
        break missingId;
      }

      id = R.id.tv_tclCancel;
      TextView tvTclCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTclCancel == null) {
        break missingId;
      }

      id = R.id.tv_tclOk;
      TextView tvTclOk = ViewBindings.findChildViewById(rootView, id);
      if (tvTclOk == null) {
        break missingId;
      }

      id = R.id.tv_yearUnit;
      TextView tvYearUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvYearUnit == null) {
        break missingId;
      }

      id = R.id.v_dayAndHour;
      View vDayAndHour = ViewBindings.findChildViewById(rootView, id);
      if (vDayAndHour == null) {
        break missingId;
      }

      id = R.id.v_dayAndMinute;
      View vDayAndMinute = ViewBindings.findChildViewById(rootView, id);
      if (vDayAndMinute == null) {
        break missingId;
      }

      id = R.id.v_monthAndDay;
      View vMonthAndDay = ViewBindings.findChildViewById(rootView, id);
      if (vMonthAndDay == null) {
        break missingId;
      }

      id = R.id.v_yearAndMonth;
      View vYearAndMonth = ViewBindings.findChildViewById(rootView, id);
      if (vYearAndMonth == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new DialogTimeSelectBinding((LinearLayout) rootView, day, hour, llTclTimeToTime,
          minute, month, tvDayUnit, tvHourUnit, tvMinuteUnit, tvMonthUnit, tvTclBeginTime,
          tvTclCancel, tvTclOk, tvYearUnit, vDayAndHour, vDayAndMinute, vMonthAndDay, vYearAndMonth,
          year);
    }
    // id still holds the value from the last step tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name; bind never returns a partly filled
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
