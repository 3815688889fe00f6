/*
 * Binds the activity_service_my_driving layout into typed, final fields: an AndroidX Toolbar, an
 * ImageView ivBack, a LinearLayout llEmpty, six TextViews and five MyTextView fields. Both inflate
 * overloads lead to bind, which finds each of the twelve ids in order and throws naming the first
 * absent one. Only when all are present does the private constructor store them, so every field of
 * a built instance is non-null. No included binding is involved, so each field is a plain view.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.common.widget.MyTextView;
import com.quavoza.kingkongcar.R;

/**
 * Exposes its views as public final fields and its root through getRoot; it keeps no other state.
 */
public final class ActivityServiceMyDrivingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * This is the appcompat Toolbar, not the platform one, so calls on it follow the AndroidX class.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEndAddress;

  /**
   * MyTextView is a project widget. bind relies on findChildViewById's generic return to type it,
   * so a view of another class under this id fails with ClassCastException at the assignment
   * rather than with the missing-view error.
   */
  @NonNull
  public final MyTextView tvJiJiaSu;

  @NonNull
  public final MyTextView tvJiJianSu;

  @NonNull
  public final MyTextView tvJiZhuanWan;

  @NonNull
  public final MyTextView tvPiNao;

  @NonNull
  public final TextView tvStartAddress;

  @NonNull
  public final MyTextView tvSuDu;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind, after all twelve lookups succeed, can create an instance.
   */
  private ActivityServiceMyDrivingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llEmpty, @NonNull Toolbar toolBar, @NonNull TextView tvEmpty,
      @NonNull TextView tvEndAddress, @NonNull MyTextView tvJiJiaSu,
      @NonNull MyTextView tvJiJianSu, @NonNull MyTextView tvJiZhuanWan,
      @NonNull MyTextView tvPiNao, @NonNull TextView tvStartAddress, @NonNull MyTextView tvSuDu,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llEmpty = llEmpty;
    this.toolBar = toolBar;
    this.tvEmpty = tvEmpty;
    this.tvEndAddress = tvEndAddress;
    this.tvJiJiaSu = tvJiJiaSu;
    this.tvJiJianSu = tvJiJianSu;
    this.tvJiZhuanWan = tvJiZhuanWan;
    this.tvPiNao = tvPiNao;
    this.tvStartAddress = tvStartAddress;
    this.tvSuDu = tvSuDu;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceMyDrivingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceMyDrivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater never attaches here; when attachToParent is true the root is added manually,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_service_my_driving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceMyDrivingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Lookups run from iv_back to tv_title in a fixed order, and the first missing one wins. For
    // example, if tv_pi_nao and tv_title are both absent, id is R.id.tv_pi_nao at the break, and
    // tv_title is never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_end_address;
      TextView tvEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEndAddress == null) {
        break missingId;
      }

      id = R.id.tv_ji_jia_su;
      MyTextView tvJiJiaSu = ViewBindings.findChildViewById(rootView, id);
      if (tvJiJiaSu == null) {
        break missingId;
      }

      id = R.id.tv_ji_jian_su;
      MyTextView tvJiJianSu = ViewBindings.findChildViewById(rootView, id);
      if (tvJiJianSu == null) {
        break missingId;
      }

      id = R.id.tv_ji_zhuan_wan;
      MyTextView tvJiZhuanWan = ViewBindings.findChildViewById(rootView, id);
      if (tvJiZhuanWan == null) {
        break missingId;
      }

      id = R.id.tv_pi_nao;
      MyTextView tvPiNao = ViewBindings.findChildViewById(rootView, id);
      if (tvPiNao == null) {
        break missingId;
      }

      id = R.id.tv_start_address;
      TextView tvStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAddress == null) {
        break missingId;
      }

      id = R.id.tv_su_du;
      MyTextView tvSuDu = ViewBindings.findChildViewById(rootView, id);
      if (tvSuDu == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new ActivityServiceMyDrivingBinding((LinearLayout) rootView, ivBack, llEmpty, toolBar,
          tvEmpty, tvEndAddress, tvJiJiaSu, tvJiJianSu, tvJiZhuanWan, tvPiNao, tvStartAddress,
          tvSuDu, tvTitle);
    }
    // Reached only after a break; the resource name of the failing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
