/*
 * Holds typed references to fourteen views of activity_mlink_home plus the included toolbar
 * binding, all set once by the subclass constructor. The inflate overloads without a component
 * pass the default component to the deprecated ones, which inflate the layout. bind attaches to a
 * view tree that already exists. Callers reach the player, state texts and action rows through
 * these final fields instead of looking views up by id.
 */
package com.quavoza.module_carrecoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavoza.common.databinding.LayoutCommonToolbarBinding;
import com.quavoza.module_carrecoder.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Binding for activity_mlink_home (行车记录仪): live preview area, online state, SIM data and the action entries.
 */
public abstract class ActivityMlinkHomeBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCommonToolbarBinding includeTitle;

  @NonNull
  public final LinearLayout llTakePictures;

  @NonNull
  public final LinearLayout llUsage;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final LinearLayout llViewImage;

  @NonNull
  public final LinearLayout llViewVideo;

  @NonNull
  public final RelativeLayout rlPicture;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final TextView tvLuZhi;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvOffLine;

  @NonNull
  public final TextView tvResidue;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  @NonNull
  public final View viewState;

  /**
   * Parameters follow alphabetical field order, not layout order; the subclass picks the matching
   * slot for each one. _localFieldCount tells the base class how many observed fields to track.
   */
  protected ActivityMlinkHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCommonToolbarBinding includeTitle,
      LinearLayout llTakePictures,
      LinearLayout llUsage,
      LinearLayout llVideo,
      LinearLayout llViewImage,
      LinearLayout llViewVideo,
      RelativeLayout rlPicture,
      RelativeLayout rlPlay,
      TextView tvLuZhi,
      TextView tvOff,
      TextView tvOffLine,
      TextView tvResidue,
      TextView tvState,
      StandardGSYVideoPlayer videoPlayer,
      View viewState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.llTakePictures = llTakePictures;
    this.llUsage = llUsage;
    this.llVideo = llVideo;
    this.llViewImage = llViewImage;
    this.llViewVideo = llViewVideo;
    this.rlPicture = rlPicture;
    this.rlPlay = rlPlay;
    this.tvLuZhi = tvLuZhi;
    this.tvOff = tvOff;
    this.tvOffLine = tvOffLine;
    this.tvResidue = tvResidue;
    this.tvState = tvState;
    this.videoPlayer = videoPlayer;
    this.viewState = viewState;
  }

  @NonNull
  public static ActivityMlinkHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned root is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMlinkHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMlinkHomeBinding>inflateInternal(inflater, R.layout.activity_mlink_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMlinkHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMlinkHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivityMlinkHomeBinding>inflateInternal(inflater, R.layout.activity_mlink_home, null, false, component);
  }

  public static ActivityMlinkHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMlinkHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found for view is cast to this type, so the view must be the root of
    // activity_mlink_home.
    return (ActivityMlinkHomeBinding)bind(component, view, R.layout.activity_mlink_home);
  }
}
