/*
 * Declares typed, non-null view references for the add-car layout and static factories that build
 * them. Every inflate and bind overload ends in ViewDataBinding, either inflateInternal or the
 * base bind with R.layout.activity_add_car, and subclasses such as ActivityAddCarBindingImpl fill
 * the fields through the protected constructor. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(); the ones taking a component are deprecated. All fields
 * are final and set only in that constructor.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public abstract class ActivityAddCarBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCarEngineNumber;

  @NonNull
  public final EditText etCarFrameNumber;

  @NonNull
  public final EditText etDriveMileage;

  @NonNull
  public final ImageView ivAddMore;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCarLogo;

  @NonNull
  public final ImageView ivJiaZhao;

  @NonNull
  public final LinearLayout llAddMore;

  @NonNull
  public final LinearLayout llAddMyCar;

  @NonNull
  public final RelativeLayout rlCarInfo;

  /**
   * The layout's root view; the subclass takes it from slot 0 of its view array.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final SuperTextView stvNext;

  @NonNull
  public final SuperTextView stvSubmit;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tvAddMore;

  /**
   * Held as a SuperTextView, not a plain TextView, despite the tv prefix.
   */
  @NonNull
  public final SuperTextView tvCapital;

  @NonNull
  public final TextView tvCarBrand;

  @NonNull
  public final TextView tvCarBrandName;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvCarSeries;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvChoiceCarBrand;

  @NonNull
  public final TextView tvChoiceCarSerial;

  @NonNull
  public final TextView tvChoiceCarType;

  @NonNull
  public final TextView tvChoiceData;

  /**
   * Held as a LinearLayout, so callers get a container here, not a text view.
   */
  @NonNull
  public final LinearLayout tvOcr;

  @NonNull
  public final TextView tvTitle;

  /**
   * View arguments come in alphabetical field order, not layout order, and many share a type, so
   * swapping two of them still compiles but wires the wrong views. _localFieldCount is the number
   * of observable fields the base class tracks.
   */
  protected ActivityAddCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCarEngineNumber, EditText etCarFrameNumber, EditText etDriveMileage,
      ImageView ivAddMore, ImageView ivBack, ImageView ivCarLogo, ImageView ivJiaZhao,
      LinearLayout llAddMore, LinearLayout llAddMyCar, RelativeLayout rlCarInfo,
      RelativeLayout rlRoot, SuperTextView stvNext, SuperTextView stvSubmit, Toolbar toolBar,
      TextView tv01, TextView tvAddMore, SuperTextView tvCapital, TextView tvCarBrand,
      TextView tvCarBrandName, TextView tvCarNumber, TextView tvCarSeries, TextView tvCarType,
      TextView tvChoiceCarBrand, TextView tvChoiceCarSerial, TextView tvChoiceCarType,
      TextView tvChoiceData, LinearLayout tvOcr, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCarEngineNumber = etCarEngineNumber;
    this.etCarFrameNumber = etCarFrameNumber;
    this.etDriveMileage = etDriveMileage;
    this.ivAddMore = ivAddMore;
    this.ivBack = ivBack;
    this.ivCarLogo = ivCarLogo;
    this.ivJiaZhao = ivJiaZhao;
    this.llAddMore = llAddMore;
    this.llAddMyCar = llAddMyCar;
    this.rlCarInfo = rlCarInfo;
    this.rlRoot = rlRoot;
    this.stvNext = stvNext;
    this.stvSubmit = stvSubmit;
    this.toolBar = toolBar;
    this.tv01 = tv01;
    this.tvAddMore = tvAddMore;
    this.tvCapital = tvCapital;
    this.tvCarBrand = tvCarBrand;
    this.tvCarBrandName = tvCarBrandName;
    this.tvCarNumber = tvCarNumber;
    this.tvCarSeries = tvCarSeries;
    this.tvCarType = tvCarType;
    this.tvChoiceCarBrand = tvChoiceCarBrand;
    this.tvChoiceCarSerial = tvChoiceCarSerial;
    this.tvChoiceCarType = tvChoiceCarType;
    this.tvChoiceData = tvChoiceData;
    this.tvOcr = tvOcr;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityAddCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil holds process-wide, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step; the type argument fixes the
    // returned binding type.
    return ViewDataBinding.<ActivityAddCarBinding>inflateInternal(inflater, R.layout.activity_add_car, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddCarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned unattached and the root element's layout params
    // are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCarBinding>inflateInternal(inflater, R.layout.activity_add_car, null, false, component);
  }

  public static ActivityAddCarBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from this layout, such as one passed to setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCarBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a binding for the view's layout; the cast assumes the view came from
    // activity_add_car.
    return (ActivityAddCarBinding)bind(component, view, R.layout.activity_add_car);
  }
}
