/*
 * Holds typed references to the settings layout's views and offers static factories that inflate
 * that layout or wrap an existing view of it. Each factory ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.activity_setting, and the library builds the concrete subclass. That
 * subclass's constructor passes every view into the protected constructor here. The non-deprecated
 * overloads differ from the deprecated ones only by supplying
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

/**
 * Data-binding form of activity_setting. The layout binds no variables; subclasses map its views.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * Like every field below, it is assigned once in the constructor and never reassigned, so a
   * reference taken early stays valid for the binding's life.
   */
  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llEditUserInfo;

  @NonNull
  public final RelativeLayout rlBindWeiChat;

  @NonNull
  public final SwitchCompat switchGe;

  /**
   * An androidx Toolbar, so it can be handed to an AppCompatActivity's setSupportActionBar.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tvAboutOur;

  @NonNull
  public final TextView tvCheckVersion;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvEditUserInfo;

  /**
   * Typed as SuperTextView rather than TextView, so callers can use that library's styling methods
   * on it.
   */
  @NonNull
  public final SuperTextView tvLoginOut;

  @NonNull
  public final TextView tvModifyPwd;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvServiceProtocol;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersionCode;

  @NonNull
  public final TextView tvWeiChatName;

  /**
   * Meant for the concrete subclass only. The view arguments arrive in field order, and
   * _localFieldCount sizes the library's table of observed fields.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv01, ImageView ivBack, LinearLayout llEditUserInfo, RelativeLayout rlBindWeiChat,
      SwitchCompat switchGe, Toolbar toolBar, TextView tv01, TextView tvAboutOur,
      TextView tvCheckVersion, TextView tvClearCache, TextView tvEditUserInfo,
      SuperTextView tvLoginOut, TextView tvModifyPwd, TextView tvPrivacyPolicy,
      TextView tvServiceProtocol, TextView tvTitle, TextView tvVersionCode, TextView tvWeiChatName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv01 = iv01;
    this.ivBack = ivBack;
    this.llEditUserInfo = llEditUserInfo;
    this.rlBindWeiChat = rlBindWeiChat;
    this.switchGe = switchGe;
    this.toolBar = toolBar;
    this.tv01 = tv01;
    this.tvAboutOur = tvAboutOur;
    this.tvCheckVersion = tvCheckVersion;
    this.tvClearCache = tvClearCache;
    this.tvEditUserInfo = tvEditUserInfo;
    this.tvLoginOut = tvLoginOut;
    this.tvModifyPwd = tvModifyPwd;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvServiceProtocol = tvServiceProtocol;
    this.tvTitle = tvTitle;
    this.tvVersionCode = tvVersionCode;
    this.tvWeiChatName = tvWeiChatName;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and when attachToRoot is true the new view is also added to
    // it.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the layout's root are not applied and
    // the caller must add the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here means no container is involved at all.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    // For a view already inflated from activity_setting, such as one set with setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which subclass to build. The cast assumes that view really
    // came from activity_setting.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
