/*
 * Binds the dialog_double_time_select layout to typed fields. inflate builds the view tree
 * detached, attaches it to a parent only on request, and passes the root to bind. bind looks up
 * every required child by ID and either returns a filled instance or throws naming the first view
 * it could not find. The year, month, day, hour and minute wheels, their unit labels, the four
 * views between them, the begin and end rows and the cancel and OK texts all come from that one
 * root. Callers then read the public final fields and getRoot to wire the dialog.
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
 * Every field is final and non-null in any instance, because the private constructor is reached
 * only from bind after all lookups succeed.
 */
public final class DialogDoubleTimeSelectBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the same view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five wheel fields are found in the order day, hour, minute, month, year inside bind, which
   * fixes which one is reported if several are absent.
   */
  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final LinearLayout llBeginTime;

  @NonNull
  public final LinearLayout llEndTime;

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

  @NonNull
  public final TextView tvTclEndTime;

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

  private DialogDoubleTimeSelectBinding(@NonNull LinearLayout rootView, @NonNull WheelView day,
      @NonNull WheelView hour, @NonNull LinearLayout llBeginTime,
      @NonNull LinearLayout llEndTime, @NonNull WheelView minute, @NonNull WheelView month,
      @NonNull TextView tvDayUnit, @NonNull TextView tvHourUnit, @NonNull TextView tvMinuteUnit,
      @NonNull TextView tvMonthUnit, @NonNull TextView tvTclBeginTime,
      @NonNull TextView tvTclCancel, @NonNull TextView tvTclEndTime, @NonNull TextView tvTclOk,
      @NonNull TextView tvYearUnit, @NonNull View vDayAndHour, @NonNull View vDayAndMinute,
      @NonNull View vMonthAndDay, @NonNull View vYearAndMonth, @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.llBeginTime = llBeginTime;
    this.llEndTime = llEndTime;
    this.minute = minute;
    this.month = month;
    this.tvDayUnit = tvDayUnit;
    this.tvHourUnit = tvHourUnit;
    this.tvMinuteUnit = tvMinuteUnit;
    this.tvMonthUnit = tvMonthUnit;
    this.tvTclBeginTime = tvTclBeginTime;
    this.tvTclCancel = tvTclCancel;
    this.tvTclEndTime = tvTclEndTime;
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
  public static DialogDoubleTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoubleTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent, when given, only supplies layout params.
    // Attaching by hand below keeps bind working on the inflated root; letting inflate attach
    // would make it return the parent instead.
    View root = inflater.inflate(R.layout.dialog_double_time_select, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoubleTimeSelectBinding bind(@NonNull View rootView) {
    // Each step stores its ID here before searching, so after a break it holds the ID of the view
    // that was not found.
    int id;
    // A break leaves this labelled block, skips the constructor and falls through to the exception
    // below; the only normal exit is the return at its end.
    missingId: {
      id = R.id.day;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the ID.
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      // Begin and end rows are separate containers, both required even if a caller shows only one.
      id = R.id.ll_begin_time;
      LinearLayout llBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (llBeginTime == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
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

      id = R.id.tv_tclEndTime;
      TextView tvTclEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTclEndTime == null) {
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

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, and
      // only after every child was found.
      return new DialogDoubleTimeSelectBinding((LinearLayout) rootView, day, hour, llBeginTime,
          llEndTime, minute, month, tvDayUnit, tvHourUnit, tvMinuteUnit, tvMonthUnit,
          tvTclBeginTime, tvTclCancel, tvTclEndTime, tvTclOk, tvYearUnit, vDayAndHour, vDayAndMinute,
          vMonthAndDay, vYearAndMonth, year);
    }
    // Turns the numeric ID into its full resource name, for example "com.quavoza.common:id/year",
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that wants to recover from a mismatched layout must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
