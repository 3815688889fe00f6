/*
 * Holds typed references to the views of activity_mlink_connect_wifi_guide, set once by the
 * subclass constructor. The overloads without a component pass the default component to the
 * deprecated ones, which do the inflation. bind attaches to a view tree that is already inflated.
 */
package com.quavoza.module_carrecoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.quavoza.common.databinding.LayoutCommonToolbarBinding;
import com.quavoza.module_carrecoder.R;

/**
 * Binding for activity_mlink_connect_wifi_guide (连接设备): two guide panels, next and connect buttons.
 */
public abstract class ActivityMlinkConnectWifiGuideBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCommonToolbarBinding includeTitle;

  @NonNull
  public final RelativeLayout rlGuide01;

  @NonNull
  public final RelativeLayout rlGuide02;

  @NonNull
  public final SuperTextView stvConnect;

  @NonNull
  public final SuperTextView stvNext;

  /**
   * _localFieldCount is how many observed fields the subclass tracks; the five references are
   * final and never change for this binding's life.
   */
  protected ActivityMlinkConnectWifiGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCommonToolbarBinding includeTitle,
      RelativeLayout rlGuide01,
      RelativeLayout rlGuide02,
      SuperTextView stvConnect,
      SuperTextView stvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.rlGuide01 = rlGuide01;
    this.rlGuide02 = rlGuide02;
    this.stvConnect = stvConnect;
    this.stvNext = stvNext;
  }

  @NonNull
  public static ActivityMlinkConnectWifiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMlinkConnectWifiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMlinkConnectWifiGuideBinding>inflateInternal(inflater, R.layout.activity_mlink_connect_wifi_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMlinkConnectWifiGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMlinkConnectWifiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivityMlinkConnectWifiGuideBinding>inflateInternal(inflater, R.layout.activity_mlink_connect_wifi_guide, null, false, component);
  }

  public static ActivityMlinkConnectWifiGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMlinkConnectWifiGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found for view is cast to this type, so the view must be the root of this
    // layout.
    return (ActivityMlinkConnectWifiGuideBinding)bind(component, view, R.layout.activity_mlink_connect_wifi_guide);
  }
}
