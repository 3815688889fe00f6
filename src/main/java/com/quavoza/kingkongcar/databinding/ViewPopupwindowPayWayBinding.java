/*
 * Binds the view_popupwindow_pay_way layout to typed fields, so callers reach its views without
 * doing their own lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated tree straight to bind. bind
 * resolves every required child by id in a fixed order and passes the results to the private
 * constructor, so an instance exists only when every lookup succeeded. The first missing view
 * stops it with a NullPointerException naming that id. The root must be a LinearLayout and is
 * stored both as rootView and as llAvatar.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public final class ViewPopupwindowPayWayBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so a root of any other type
   * fails with ClassCastException before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cb01;

  @NonNull
  public final CheckBox cb02;

  @NonNull
  public final CheckBox cb03;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView iv03;

  @NonNull
  public final ImageView ivClose;

  /**
   * Not looked up by id: bind assigns the root itself here, so llAvatar and getRoot() refer to the
   * same LinearLayout object.
   */
  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llWay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlAliPay;

  @NonNull
  public final RelativeLayout rlWeXin;

  @NonNull
  public final RelativeLayout rlYunSanFu;

  @NonNull
  public final SuperTextView tvBottomTitle;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  /**
   * Private, so bind is the only way to build an instance; bind has already null-checked every
   * argument, and each public final field is set once here.
   */
  private ViewPopupwindowPayWayBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb01,
      @NonNull CheckBox cb02, @NonNull CheckBox cb03, @NonNull ImageView iv01,
      @NonNull ImageView iv02, @NonNull ImageView iv03, @NonNull ImageView ivClose,
      @NonNull LinearLayout llAvatar, @NonNull LinearLayout llPrice, @NonNull LinearLayout llProgress,
      @NonNull LinearLayout llWay, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlAliPay, @NonNull RelativeLayout rlWeXin,
      @NonNull RelativeLayout rlYunSanFu, @NonNull SuperTextView tvBottomTitle,
      @NonNull TextView tvError, @NonNull TextView tvPrice, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.cb01 = cb01;
    this.cb02 = cb02;
    this.cb03 = cb03;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.ivClose = ivClose;
    this.llAvatar = llAvatar;
    this.llPrice = llPrice;
    this.llProgress = llProgress;
    this.llWay = llWay;
    this.progressBar = progressBar;
    this.rlAliPay = rlAliPay;
    this.rlWeXin = rlWeXin;
    this.rlYunSanFu = rlYunSanFu;
    this.tvBottomTitle = tvBottomTitle;
    this.tvError = tvError;
    this.tvPrice = tvPrice;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupwindowPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root gets no layout parameters from a parent and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupwindowPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching is requested, so the parent only supplies
    // layout parameters and the attach happens explicitly below; with true, inflate would return
    // the parent rather than the LinearLayout that bind expects.
    View root = inflater.inflate(R.layout.view_popupwindow_pay_way, parent, false);
    // Passing attachToParent as true needs a non-null parent, because parent.addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupwindowPayWayBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup at each step, so when the labeled block is left early the
    // throw can still name the view that was not found.
    int id;
    // Each break missingId skips the return and lands on the throw after the block; reaching the
    // return means all 20 lookups found a view.
    missingId: {
      id = R.id.cb_01;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // the id; the result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of reaching the null check.
      CheckBox cb01 = ViewBindings.findChildViewById(rootView, id);
      if (cb01 == null) {
        break missingId;
      }

      id = R.id.cb_02;
      CheckBox cb02 = ViewBindings.findChildViewById(rootView, id);
      if (cb02 == null) {
        break missingId;
      }

      id = R.id.cb_03;
      CheckBox cb03 = ViewBindings.findChildViewById(rootView, id);
      if (cb03 == null) {
        break missingId;
      }

      id = R.id.iv_01;
      ImageView iv01 = ViewBindings.findChildViewById(rootView, id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.iv_02;
      ImageView iv02 = ViewBindings.findChildViewById(rootView, id);
      if (iv02 == null) {
        break missingId;
      }

      id = R.id.iv_03;
      ImageView iv03 = ViewBindings.findChildViewById(rootView, id);
      if (iv03 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // id is not updated here because a cast cannot yield null, so no break can follow it.
      LinearLayout llAvatar = (LinearLayout) rootView;

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_way;
      LinearLayout llWay = ViewBindings.findChildViewById(rootView, id);
      if (llWay == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_ali_pay;
      RelativeLayout rlAliPay = ViewBindings.findChildViewById(rootView, id);
      if (rlAliPay == null) {
        break missingId;
      }

      id = R.id.rl_we_xin;
      RelativeLayout rlWeXin = ViewBindings.findChildViewById(rootView, id);
      if (rlWeXin == null) {
        break missingId;
      }

      id = R.id.rl_yun_san_fu;
      RelativeLayout rlYunSanFu = ViewBindings.findChildViewById(rootView, id);
      if (rlYunSanFu == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      SuperTextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      return new ViewPopupwindowPayWayBinding((LinearLayout) rootView, cb01, cb02, cb03, iv01, iv02,
          iv03, ivClose, llAvatar, llPrice, llProgress, llWay, progressBar, rlAliPay, rlWeXin,
          rlYunSanFu, tvBottomTitle, tvError, tvPrice, tvTitle1, tvTitle2, tvTitle3);
    }
    // Turns the failing id into its full resource name in the form package:id/entry. For example,
    // if the views up to iv_close exist but ll_price does not, the message ends in id/ll_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
