/*
 * Holds typed references to the views of the activity_my_gold_sing layout, including a nested
 * LayoutCommonToolbarBinding for an included toolbar layout, and offers static factories to
 * inflate that layout or wrap an existing view of it. The short inflate and bind overloads fetch
 * DataBindingUtil's default component and hand it to the deprecated overloads, which call
 * ViewDataBinding with the layout id. The concrete subclass supplies every view and the nested
 * binding through the protected constructor.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.quavoza.common.databinding.LayoutCommonToolbarBinding;
import com.quavoza.common.widget.MyTextView;
import com.quavoza.kingkongcar.R;
import com.youth.banner.Banner;

public abstract class ActivityMyGoldSingBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerCenter;

  @NonNull
  public final Button btnSing;

  /**
   * A binding object rather than a view, so the toolbar's own views are reached through this
   * binding's fields.
   */
  @NonNull
  public final LayoutCommonToolbarBinding includeTitle;

  @NonNull
  public final ImageView ivHistory;

  /**
   * First of seven image views numbered 01 to 07; the seven text views tvSing01 to tvSing07 follow
   * the same numbering.
   */
  @NonNull
  public final ImageView ivSing01;

  @NonNull
  public final ImageView ivSing02;

  @NonNull
  public final ImageView ivSing03;

  @NonNull
  public final ImageView ivSing04;

  @NonNull
  public final ImageView ivSing05;

  @NonNull
  public final ImageView ivSing06;

  @NonNull
  public final ImageView ivSing07;

  @NonNull
  public final LinearLayout ll01;

  @NonNull
  public final LinearLayout ll02;

  @NonNull
  public final LinearLayout llGoldGames;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlMyGold;

  @NonNull
  public final SuperTextView stvRule;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tvMyGoldCount;

  @NonNull
  public final TextView tvSing01;

  @NonNull
  public final TextView tvSing02;

  @NonNull
  public final TextView tvSing03;

  @NonNull
  public final TextView tvSing04;

  @NonNull
  public final TextView tvSing05;

  @NonNull
  public final TextView tvSing06;

  @NonNull
  public final TextView tvSing07;

  /**
   * MyTextView from the common module instead of a plain TextView, so callers get that subclass's
   * API without a cast.
   */
  @NonNull
  public final MyTextView tvSingedDays;

  /**
   * Stores each argument once in a final field; the parameter order must match the order in which
   * the subclass passes its casts, since many parameters share a type and a swapped pair would
   * still compile.
   */
  protected ActivityMyGoldSingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerCenter, Button btnSing, LayoutCommonToolbarBinding includeTitle,
      ImageView ivHistory, ImageView ivSing01, ImageView ivSing02, ImageView ivSing03,
      ImageView ivSing04, ImageView ivSing05, ImageView ivSing06, ImageView ivSing07,
      LinearLayout ll01, LinearLayout ll02, LinearLayout llGoldGames, RecyclerView recyclerView,
      RelativeLayout rlMyGold, SuperTextView stvRule, TextView tv01, TextView tvMyGoldCount,
      TextView tvSing01, TextView tvSing02, TextView tvSing03, TextView tvSing04, TextView tvSing05,
      TextView tvSing06, TextView tvSing07, MyTextView tvSingedDays) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerCenter = bannerCenter;
    this.btnSing = btnSing;
    this.includeTitle = includeTitle;
    this.ivHistory = ivHistory;
    this.ivSing01 = ivSing01;
    this.ivSing02 = ivSing02;
    this.ivSing03 = ivSing03;
    this.ivSing04 = ivSing04;
    this.ivSing05 = ivSing05;
    this.ivSing06 = ivSing06;
    this.ivSing07 = ivSing07;
    this.ll01 = ll01;
    this.ll02 = ll02;
    this.llGoldGames = llGoldGames;
    this.recyclerView = recyclerView;
    this.rlMyGold = rlMyGold;
    this.stvRule = stvRule;
    this.tv01 = tv01;
    this.tvMyGoldCount = tvMyGoldCount;
    this.tvSing01 = tvSing01;
    this.tvSing02 = tvSing02;
    this.tvSing03 = tvSing03;
    this.tvSing04 = tvSing04;
    this.tvSing05 = tvSing05;
    this.tvSing06 = tvSing06;
    this.tvSing07 = tvSing07;
    this.tvSingedDays = tvSingedDays;
  }

  @NonNull
  public static ActivityMyGoldSingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyGoldSingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root; false uses root only for layout
    // parameters, as LayoutInflater does.
    return ViewDataBinding.<ActivityMyGoldSingBinding>inflateInternal(inflater, R.layout.activity_my_gold_sing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyGoldSingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyGoldSingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned root
    // in a hierarchy.
    return ViewDataBinding.<ActivityMyGoldSingBinding>inflateInternal(inflater, R.layout.activity_my_gold_sing, null, false, component);
  }

  public static ActivityMyGoldSingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyGoldSingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds by layout id, so view is expected to be the root of an activity_my_gold_sing
    // inflation.
    return (ActivityMyGoldSingBinding)bind(component, view, R.layout.activity_my_gold_sing);
  }
}
