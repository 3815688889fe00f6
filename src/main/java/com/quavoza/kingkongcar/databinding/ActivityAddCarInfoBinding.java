/*
 * Declares typed, non-null references to eleven views of the add-car-info layout plus static
 * factories. Each inflate and bind overload ends in ViewDataBinding, either inflateInternal or the
 * base bind with R.layout.activity_add_car_info; overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the component-taking ones are deprecated. Fields are
 * final and set only by the protected constructor a subclass calls. Unlike the add-car binding,
 * the root view has no public field here.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public abstract class ActivityAddCarInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCarEngineNumber;

  @NonNull
  public final EditText etCarFrameNumber;

  @NonNull
  public final EditText etDriveMileage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivJiaZhao;

  @NonNull
  public final SuperTextView stvSubmit;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvChoiceCarType;

  @NonNull
  public final TextView tvChoiceData;

  /**
   * Held as a LinearLayout despite the tv prefix.
   */
  @NonNull
  public final LinearLayout tvOcr;

  @NonNull
  public final TextView tvTitle;

  /**
   * View arguments come in alphabetical field order; several share a type, so a swapped pair still
   * compiles but wires the wrong views.
   */
  protected ActivityAddCarInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCarEngineNumber, EditText etCarFrameNumber, EditText etDriveMileage,
      ImageView ivBack, ImageView ivJiaZhao, SuperTextView stvSubmit, Toolbar toolBar,
      TextView tvChoiceCarType, TextView tvChoiceData, LinearLayout tvOcr, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCarEngineNumber = etCarEngineNumber;
    this.etCarFrameNumber = etCarFrameNumber;
    this.etDriveMileage = etDriveMileage;
    this.ivBack = ivBack;
    this.ivJiaZhao = ivJiaZhao;
    this.stvSubmit = stvSubmit;
    this.toolBar = toolBar;
    this.tvChoiceCarType = tvChoiceCarType;
    this.tvChoiceData = tvChoiceData;
    this.tvOcr = tvOcr;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityAddCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil holds process-wide, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step.
    return ViewDataBinding.<ActivityAddCarInfoBinding>inflateInternal(inflater, R.layout.activity_add_car_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCarInfoBinding>inflateInternal(inflater, R.layout.activity_add_car_info, null, false, component);
  }

  public static ActivityAddCarInfoBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCarInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_add_car_info.
    return (ActivityAddCarInfoBinding)bind(component, view, R.layout.activity_add_car_info);
  }
}
