/*
 * Gives typed access to the views of the dialog_input_car_number layout and provides the static
 * entry points to inflate it or bind an existing view. Every overload reaches inflateInternal or
 * bind with R.layout.dialog_input_car_number. The subclass the library chooses fills the fields
 * through the protected constructor.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.widget.LicensePlateView;

/**
 * Binding for the plate number dialog: plate cells, the fuel type switch and the two buttons.
 */
public abstract class DialogInputCarNumberBinding extends ViewDataBinding {
  /**
   * A custom view from this app's widget package, so its methods come from LicensePlateView rather
   * than the framework.
   */
  @NonNull
  public final LicensePlateView licensePlateView;

  @NonNull
  public final RadioButton rbNew;

  @NonNull
  public final RadioButton rbRan;

  @NonNull
  public final RadioGroup rg;

  /**
   * The subclass fills this field from the root slot, so it is the dialog's outer view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final SuperTextView stvCancel;

  @NonNull
  public final SuperTextView stvSure;

  @NonNull
  public final TextView tvInputType;

  /**
   * Views come in field order, and _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected DialogInputCarNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LicensePlateView licensePlateView, RadioButton rbNew, RadioButton rbRan, RadioGroup rg,
      RelativeLayout rlRoot, SuperTextView stvCancel, SuperTextView stvSure, TextView tvInputType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.licensePlateView = licensePlateView;
    this.rbNew = rbNew;
    this.rbRan = rbRan;
    this.rg = rg;
    this.rlRoot = rlRoot;
    this.stvCancel = stvCancel;
    this.stvSure = stvSure;
    this.tvInputType = tvInputType;
  }

  @NonNull
  public static DialogInputCarNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputCarNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the layout params, and attachToRoot decides whether the view is added to it right
    // away.
    return ViewDataBinding.<DialogInputCarNumberBinding>inflateInternal(inflater, R.layout.dialog_input_car_number, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInputCarNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are ignored, since no container exists to
    // create layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputCarNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogInputCarNumberBinding>inflateInternal(inflater, R.layout.dialog_input_car_number, null, false, component);
  }

  public static DialogInputCarNumberBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInputCarNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from dialog_input_car_number; another layout yields a
    // different binding type.
    return (DialogInputCarNumberBinding)bind(component, view, R.layout.dialog_input_car_number);
  }
}
