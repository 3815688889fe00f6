/*
 * Declares the typed view handles of the service booking layout and the static ways to inflate it
 * or attach to an existing root. The protected constructor stores seventeen views that a subclass
 * passes in alphabetical order of field name. The factory methods route each inflation through
 * inflateInternal with the activity_service_subscribe_service layout id, using DataBindingUtil's
 * default component when none is given.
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

/**
 * Binding for the service booking screen: dealer, service type, time, mileage and contact.
 */
public abstract class ActivityServiceSubscribeServiceBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCarFrameNumber;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBack;

  /**
   * SuperTextView comes from com.coorchice.library; stvBaoYang, stvLianSheng, stvWeiXiu, stvXuBao
   * and stvSubmit all use it.
   */
  @NonNull
  public final SuperTextView stvBaoYang;

  @NonNull
  public final SuperTextView stvLianSheng;

  @NonNull
  public final SuperTextView stvSubmit;

  @NonNull
  public final SuperTextView stvWeiXiu;

  @NonNull
  public final SuperTextView stvXuBao;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tv4sAddress;

  @NonNull
  public final TextView tv4sName;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvChoiceData;

  @NonNull
  public final LinearLayout tvChoiceDriverMi;

  @NonNull
  public final TextView tvDriverMi;

  @NonNull
  public final TextView tvList;

  @NonNull
  public final TextView tvTitle;

  protected ActivityServiceSubscribeServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etCarFrameNumber, EditText etName, ImageView ivBack,
      SuperTextView stvBaoYang, SuperTextView stvLianSheng, SuperTextView stvSubmit,
      SuperTextView stvWeiXiu, SuperTextView stvXuBao, Toolbar toolBar, TextView tv4sAddress,
      TextView tv4sName, TextView tvCall, TextView tvChoiceData, LinearLayout tvChoiceDriverMi,
      TextView tvDriverMi, TextView tvList, TextView tvTitle) {
    // Hands the count to the base class; the fields are final, so they are fixed once this
    // constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.etCarFrameNumber = etCarFrameNumber;
    this.etName = etName;
    this.ivBack = ivBack;
    this.stvBaoYang = stvBaoYang;
    this.stvLianSheng = stvLianSheng;
    this.stvSubmit = stvSubmit;
    this.stvWeiXiu = stvWeiXiu;
    this.stvXuBao = stvXuBao;
    this.toolBar = toolBar;
    this.tv4sAddress = tv4sAddress;
    this.tv4sName = tv4sName;
    this.tvCall = tvCall;
    this.tvChoiceData = tvChoiceData;
    this.tvChoiceDriverMi = tvChoiceDriverMi;
    this.tvDriverMi = tvDriverMi;
    this.tvList = tvList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityServiceSubscribeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceSubscribeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceSubscribeServiceBinding>inflateInternal(inflater, R.layout.activity_service_subscribe_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceSubscribeServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceSubscribeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the root unattached for the caller to place.
    return ViewDataBinding.<ActivityServiceSubscribeServiceBinding>inflateInternal(inflater, R.layout.activity_service_subscribe_service, null, false, component);
  }

  public static ActivityServiceSubscribeServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceSubscribeServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by layout id; the view must be that layout's root for the cast to hold.
    return (ActivityServiceSubscribeServiceBinding)bind(component, view, R.layout.activity_service_subscribe_service);
  }
}
