/*
 * Binds the view_popupwindow_switchover_my_car layout to typed fields. Either inflate method
 * inflates the layout unattached, adds it to the parent when asked and passes it to bind. bind
 * looks up six children in order, reuses the LinearLayout root as llAvatar and constructs the
 * instance only when none of them is missing. Only bind calls the private constructor, so a
 * binding's fields are never null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.kingkongcar.R;

public final class ViewPopupwindowSwitchoverMyCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llButton;

  /**
   * bind only locates this RecyclerView; its layout manager and adapter are not set anywhere in
   * this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain View type, so any view class under v_line2 passes the lookup.
   */
  @NonNull
  public final View vLine2;

  private ViewPopupwindowSwitchoverMyCarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llAvatar, @NonNull LinearLayout llButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvNegative,
      @NonNull TextView tvPositive, @NonNull TextView tvTitle, @NonNull View vLine2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llAvatar = llAvatar;
    this.llButton = llButton;
    this.recyclerView = recyclerView;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupwindowSwitchoverMyCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: no parent layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupwindowSwitchoverMyCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated LinearLayout as the result; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_popupwindow_switchover_my_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupwindowSwitchoverMyCarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root itself becomes llAvatar, and id is left unchanged because a cast never yields
      // null; a root of another class throws ClassCastException.
      LinearLayout llAvatar = (LinearLayout) rootView;

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      return new ViewPopupwindowSwitchoverMyCarBinding((LinearLayout) rootView, ivClose, llAvatar,
          llButton, recyclerView, tvNegative, tvPositive, tvTitle, vLine2);
    }
    // Order decides the message: if both tv_negative and tv_title are missing, only tv_negative is
    // reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
