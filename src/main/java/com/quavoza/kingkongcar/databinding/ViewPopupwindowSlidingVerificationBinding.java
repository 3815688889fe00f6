/*
 * Binds the view_popupwindow_sliding_verification layout, whose root is a RelativeLayout, to typed
 * fields: inflate builds the tree and optionally attaches it, then bind casts the root, looks up
 * three children and constructs the instance. The root is stored twice, as rootView and as
 * activityMain, so both refer to one object.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.common.widget.SlidingVerification;
import com.quavoza.kingkongcar.R;

public final class ViewPopupwindowSlidingVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final ImageView ivPressed;

  /**
   * Must be the custom SlidingVerification class or a subclass; any other view under sb_progress
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final SlidingVerification sbProgress;

  @NonNull
  public final TextView tvTop;

  private ViewPopupwindowSlidingVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull ImageView ivPressed,
      @NonNull SlidingVerification sbProgress, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.ivPressed = ivPressed;
    this.sbProgress = sbProgress;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupwindowSlidingVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupwindowSlidingVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the RelativeLayout as the inflated result; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_popupwindow_sliding_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupwindowSlidingVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before id is assigned, but no break can happen until the first lookup has
      // set id, so the throw below always has an id to name.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      id = R.id.iv_pressed;
      ImageView ivPressed = ViewBindings.findChildViewById(rootView, id);
      if (ivPressed == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SlidingVerification sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      return new ViewPopupwindowSlidingVerificationBinding((RelativeLayout) rootView, activityMain,
          ivPressed, sbProgress, tvTop);
    }
    // id is the first of iv_pressed, sb_progress and tv_top, checked in that order, that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
