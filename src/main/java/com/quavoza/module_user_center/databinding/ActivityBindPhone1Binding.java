/*
 * Gives typed, final access to the eight id'd views of activity_bind_phone_1, each passed in once
 * through the protected constructor by a subclass that has already located them in the inflated
 * tree. Every inflate overload ends in inflateInternal with this layout; the shorter forms supply
 * DataBindingUtil's default component, and the form without a parent inflates detached. bind wraps
 * a tree inflated elsewhere, which must come from this same layout for the cast to hold.
 */
package com.quavoza.module_user_center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavoza.module_user_center.R;

/**
 * Holds every view with an id in activity_bind_phone_1. The root has no id, so it has no field here.
 */
public abstract class ActivityBindPhone1Binding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEditTextClear;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  protected ActivityBindPhone1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommit, Button btnSendCode, EditText etCode, EditText etPhoneNumber, ImageView ivBack, ImageView ivEditTextClear, TextView tvAgreement, TextView tvPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.btnSendCode = btnSendCode;
    this.etCode = etCode;
    this.etPhoneNumber = etPhoneNumber;
    this.ivBack = ivBack;
    this.ivEditTextClear = ivEditTextClear;
    this.tvAgreement = tvAgreement;
    this.tvPrivacy = tvPrivacy;
  }

  @NonNull
  public static ActivityBindPhone1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; with attachToRoot true the new
    // views are also added under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhone1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPhone1Binding>inflateInternal(inflater, R.layout.activity_bind_phone_1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindPhone1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller places getRoot() itself, e.g. through
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhone1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPhone1Binding>inflateInternal(inflater, R.layout.activity_bind_phone_1, null, false, component);
  }

  public static ActivityBindPhone1Binding bind(@NonNull View view) {
    // For a view that already exists; the cast on the result only holds when the view was inflated
    // from activity_bind_phone_1.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindPhone1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBindPhone1Binding)bind(component, view, R.layout.activity_bind_phone_1);
  }
}
