/*
 * Holds typed references to the views of the activity_my_car_detail layout and offers static entry
 * points that either inflate that layout or attach to a view already inflated from it. Each
 * inflate or bind overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. That twin hands the
 * fixed layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The class is
 * abstract: a subclass such as ActivityMyCarDetailBindingImpl finds the views and passes them
 * through the protected constructor, so every public field is set once during construction and
 * never reassigned.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.quavoza.common.widget.MyTextView;
import com.quavoza.kingkongcar.R;

/**
 * Declares no variables or expressions of its own; it only exposes the layout's views as public
 * final fields.
 */
public abstract class ActivityMyCarDetailBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCarDriverM;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llDefaultCar;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llMyOrder;

  @NonNull
  public final LinearLayout llWaiting;

  @NonNull
  public final SuperTextView stvDelete;

  @NonNull
  public final SuperTextView stvModify;

  @NonNull
  public final Switch switchDefaultCar;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tv001;

  @NonNull
  public final TextView tv002;

  @NonNull
  public final TextView tv003;

  @NonNull
  public final TextView tv004;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final MyTextView tvBaoServiceTime;

  @NonNull
  public final TextView tvBaoServiceTimeTitle;

  @NonNull
  public final MyTextView tvBaoZangTime;

  @NonNull
  public final TextView tvBaoZangTimeTitle;

  @NonNull
  public final TextView tvCar4s;

  @NonNull
  public final TextView tvCarBrand;

  /**
   * Declared as EditText despite the tv prefix, so callers can read typed input from it through
   * getText(); the same holds for tvCarFrameNumber below.
   */
  @NonNull
  public final EditText tvCarEngineNumber;

  @NonNull
  public final EditText tvCarFrameNumber;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvCarRegisterTime;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvChoiceCarBrand;

  @NonNull
  public final TextView tvChoiceCarType;

  @NonNull
  public final TextView tvChoiceCarTypeMore;

  @NonNull
  public final TextView tvOrderTotalDays;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSure;

  /**
   * _localFieldCount tells the base class how many observable slots to track, and the Impl
   * subclass passes 0. The other arguments are stored one-to-one in the same-named fields, so a
   * subclass must pass them in exactly this order; many TextView parameters sit side by side, and
   * a swap would compile but hand the wrong view to the field.
   */
  protected ActivityMyCarDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCarDriverM, ImageView ivBack, LinearLayout llDefaultCar, LinearLayout llEdit,
      LinearLayout llMyOrder, LinearLayout llWaiting, SuperTextView stvDelete,
      SuperTextView stvModify, Switch switchDefaultCar, Toolbar toolBar, TextView tv001,
      TextView tv002, TextView tv003, TextView tv004, TextView tv01, MyTextView tvBaoServiceTime,
      TextView tvBaoServiceTimeTitle, MyTextView tvBaoZangTime, TextView tvBaoZangTimeTitle,
      TextView tvCar4s, TextView tvCarBrand, EditText tvCarEngineNumber, EditText tvCarFrameNumber,
      TextView tvCarNumber, TextView tvCarRegisterTime, TextView tvCarType, TextView tvChoiceCarBrand,
      TextView tvChoiceCarType, TextView tvChoiceCarTypeMore, TextView tvOrderTotalDays,
      TextView tvTitle, TextView tvTitleSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCarDriverM = etCarDriverM;
    this.ivBack = ivBack;
    this.llDefaultCar = llDefaultCar;
    this.llEdit = llEdit;
    this.llMyOrder = llMyOrder;
    this.llWaiting = llWaiting;
    this.stvDelete = stvDelete;
    this.stvModify = stvModify;
    this.switchDefaultCar = switchDefaultCar;
    this.toolBar = toolBar;
    this.tv001 = tv001;
    this.tv002 = tv002;
    this.tv003 = tv003;
    this.tv004 = tv004;
    this.tv01 = tv01;
    this.tvBaoServiceTime = tvBaoServiceTime;
    this.tvBaoServiceTimeTitle = tvBaoServiceTimeTitle;
    this.tvBaoZangTime = tvBaoZangTime;
    this.tvBaoZangTimeTitle = tvBaoZangTimeTitle;
    this.tvCar4s = tvCar4s;
    this.tvCarBrand = tvCarBrand;
    this.tvCarEngineNumber = tvCarEngineNumber;
    this.tvCarFrameNumber = tvCarFrameNumber;
    this.tvCarNumber = tvCarNumber;
    this.tvCarRegisterTime = tvCarRegisterTime;
    this.tvCarType = tvCarType;
    this.tvChoiceCarBrand = tvChoiceCarBrand;
    this.tvChoiceCarType = tvChoiceCarType;
    this.tvChoiceCarTypeMore = tvChoiceCarTypeMore;
    this.tvOrderTotalDays = tvOrderTotalDays;
    this.tvTitle = tvTitle;
    this.tvTitleSure = tvTitleSure;
  }

  /**
   * Supplies the default component, so callers need not carry one.
   */
  @NonNull
  public static ActivityMyCarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Because the layout id is fixed here, the result always belongs to activity_my_car_detail;
    // root and attachToRoot pass through unchanged.
    return ViewDataBinding.<ActivityMyCarDetailBinding>inflateInternal(inflater, R.layout.activity_my_car_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the detached form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back unattached, and the caller must place
    // getRoot() into a hierarchy itself.
    return ViewDataBinding.<ActivityMyCarDetailBinding>inflateInternal(inflater, R.layout.activity_my_car_detail, null, false, component);
  }

  public static ActivityMyCarDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCarDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, which is cast to this class; it is given the
    // same layout id as inflate so the lookup targets this layout.
    return (ActivityMyCarDetailBinding)bind(component, view, R.layout.activity_my_car_detail);
  }
}
