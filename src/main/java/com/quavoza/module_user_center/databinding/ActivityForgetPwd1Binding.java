/*
 * Gives typed, final access to the twelve id'd views of activity_forget_pwd_1, including two
 * LinearLayouts, llNext and llCommit, alongside the inputs and buttons. A subclass finds the views
 * and passes them once to the protected constructor, after which the fields never change. All
 * inflate overloads reach inflateInternal with this layout; the short forms add the default
 * component, and the parentless form returns a detached tree. bind wraps an existing tree, which
 * has to be built from this same layout.
 */
package com.quavoza.module_user_center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavoza.module_user_center.R;

/**
 * Holds every view with an id in activity_forget_pwd_1. The root has no id, so it has no field here.
 */
public abstract class ActivityForgetPwd1Binding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEditTextClear;

  @NonNull
  public final ImageView ivPasswordStatus;

  @NonNull
  public final LinearLayout llCommit;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order here fixes which slot of the inflated tree lands in which field; the
   * subclass passes 0 local fields.
   */
  protected ActivityForgetPwd1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommit, Button btnNext, Button btnSendCode, EditText etCode, EditText etNewPwd, EditText etPhoneNumber, ImageView ivBack, ImageView ivEditTextClear, ImageView ivPasswordStatus, LinearLayout llCommit, LinearLayout llNext, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.btnNext = btnNext;
    this.btnSendCode = btnSendCode;
    this.etCode = etCode;
    this.etNewPwd = etNewPwd;
    this.etPhoneNumber = etPhoneNumber;
    this.ivBack = ivBack;
    this.ivEditTextClear = ivEditTextClear;
    this.ivPasswordStatus = ivPasswordStatus;
    this.llCommit = llCommit;
    this.llNext = llNext;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityForgetPwd1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; attachToRoot true also adds the inflated
    // views under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPwd1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPwd1Binding>inflateInternal(inflater, R.layout.activity_forget_pwd_1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgetPwd1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place getRoot(), e.g.
    // with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPwd1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot false, so the returned tree has no parent yet.
    return ViewDataBinding.<ActivityForgetPwd1Binding>inflateInternal(inflater, R.layout.activity_forget_pwd_1, null, false, component);
  }

  public static ActivityForgetPwd1Binding bind(@NonNull View view) {
    // Binds a view that was already inflated; it must be the root of activity_forget_pwd_1 for the
    // cast to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPwd1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForgetPwd1Binding)bind(component, view, R.layout.activity_forget_pwd_1);
  }
}
