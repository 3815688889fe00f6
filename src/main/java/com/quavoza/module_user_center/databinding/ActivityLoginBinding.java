/*
 * Gives typed, final access to the twenty-two id'd views of activity_login, mixing platform
 * widgets with SuperTextView buttons and a PhoneCode view. Two names do not match their types:
 * tvGetCode is a Button and lEditPhone an EditText, so code must use them as those types. A
 * subclass locates the views in the inflated tree and passes them once to the protected
 * constructor. All inflate overloads end in inflateInternal with this layout, the short ones
 * adding the default component and the parentless one returning a detached tree; bind wraps a tree
 * already inflated from this same layout.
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

import com.coorchice.library.SuperTextView;
import com.quavoza.common.telephone_verification_code.PhoneCode;
import com.quavoza.module_user_center.R;

/**
 * Holds every view with an id in activity_login. The root has no id, so it has no field here.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView btnLoginPwd;

  @NonNull
  public final SuperTextView btnLoginSms;

  @NonNull
  public final SuperTextView btnNext;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPasswordStatus;

  @NonNull
  public final ImageView ivWeChat;

  /**
   * Second WeChat icon, held in a separate field from ivWeChat because it has its own id,
   * iv_we_chat1.
   */
  @NonNull
  public final ImageView ivWeChat1;

  /**
   * Named like a layout but typed EditText.
   */
  @NonNull
  public final EditText lEditPhone;

  @NonNull
  public final LinearLayout llLoginPwd;

  @NonNull
  public final LinearLayout llLoginSms;

  @NonNull
  public final LinearLayout llNext;

  /**
   * Typed as the PhoneCode view, so its own methods are reachable without a cast.
   */
  @NonNull
  public final PhoneCode phoneCode;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvForgetPwd;

  /**
   * Named like a TextView but typed Button.
   */
  @NonNull
  public final Button tvGetCode;

  @NonNull
  public final TextView tvLoginPwd;

  @NonNull
  public final TextView tvMyPhone;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTelUs;

  /**
   * Separate field from tvTelUs because it has its own id, tv_tel_us1.
   */
  @NonNull
  public final TextView tvTelUs1;

  /**
   * The parameter order here decides which slot of the inflated tree ends up in which field; the
   * subclass passes 0 local fields.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView btnLoginPwd, SuperTextView btnLoginSms, SuperTextView btnNext, EditText etPhoneNumber, EditText etPwd, ImageView ivBack, ImageView ivPasswordStatus, ImageView ivWeChat, ImageView ivWeChat1, EditText lEditPhone, LinearLayout llLoginPwd, LinearLayout llLoginSms, LinearLayout llNext, PhoneCode phoneCode, TextView tvAgreement, TextView tvForgetPwd, Button tvGetCode, TextView tvLoginPwd, TextView tvMyPhone, TextView tvPrivacy, TextView tvTelUs, TextView tvTelUs1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginPwd = btnLoginPwd;
    this.btnLoginSms = btnLoginSms;
    this.btnNext = btnNext;
    this.etPhoneNumber = etPhoneNumber;
    this.etPwd = etPwd;
    this.ivBack = ivBack;
    this.ivPasswordStatus = ivPasswordStatus;
    this.ivWeChat = ivWeChat;
    this.ivWeChat1 = ivWeChat1;
    this.lEditPhone = lEditPhone;
    this.llLoginPwd = llLoginPwd;
    this.llLoginSms = llLoginSms;
    this.llNext = llNext;
    this.phoneCode = phoneCode;
    this.tvAgreement = tvAgreement;
    this.tvForgetPwd = tvForgetPwd;
    this.tvGetCode = tvGetCode;
    this.tvLoginPwd = tvLoginPwd;
    this.tvMyPhone = tvMyPhone;
    this.tvPrivacy = tvPrivacy;
    this.tvTelUs = tvTelUs;
    this.tvTelUs1 = tvTelUs1;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; attachToRoot true also adds the inflated
    // views under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place getRoot(), e.g. through
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot false, so the returned tree is not in any hierarchy yet.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Binds a view that already exists; only the root of activity_login gives a result the cast
    // accepts.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
