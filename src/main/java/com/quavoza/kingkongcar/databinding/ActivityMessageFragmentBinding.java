/*
 * Wraps the activity_message_fragment layout, a LinearLayout root holding twelve required
 * children, among them a list, a pull-to-refresh container and two toolbars. Inflate builds the
 * tree and passes it to bind, and bind can also take a tree inflated elsewhere. Bind checks each
 * child in declaration order and either returns a fully filled, immutable binding or throws naming
 * the first id it could not find.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public final class ActivityMessageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEditClose;

  @NonNull
  public final ImageView ivEditSelectAll;

  /**
   * Despite its name, this is declared, looked up and passed as a TextView, so only text
   * operations apply to it.
   */
  @NonNull
  public final TextView ivEditTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Both toolBar and toolBarEdit are required. Bind fails if either one is absent from the
   * inflated layout.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final Toolbar toolBarEdit;

  @NonNull
  public final SuperTextView tvDelete;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSure;

  private ActivityMessageFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivEditClose, @NonNull ImageView ivEditSelectAll,
      @NonNull TextView ivEditTitle, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlDelete, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolBar, @NonNull Toolbar toolBarEdit, @NonNull SuperTextView tvDelete,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleSure) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivEditClose = ivEditClose;
    this.ivEditSelectAll = ivEditSelectAll;
    this.ivEditTitle = ivEditTitle;
    this.recyclerView = recyclerView;
    this.rlDelete = rlDelete;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBar = toolBar;
    this.toolBarEdit = toolBarEdit;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
    this.tvTitleSure = tvTitleSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload forwards a null parent with attaching off, so it cannot reach the addView call
    // that needs a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so any attaching happens only through the explicit addView below.
    // Passing parent still lets the inflater derive the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_message_fragment, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The order of lookups decides which id the error names. If both tool_bar and tv_delete are
    // missing, the break happens at tool_bar, and tv_delete is never checked.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit_close;
      ImageView ivEditClose = ViewBindings.findChildViewById(rootView, id);
      if (ivEditClose == null) {
        break missingId;
      }

      id = R.id.iv_edit_select_all;
      ImageView ivEditSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivEditSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_edit_title;
      TextView ivEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivEditTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tool_bar_edit;
      Toolbar toolBarEdit = ViewBindings.findChildViewById(rootView, id);
      if (toolBarEdit == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      SuperTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_sure;
      TextView tvTitleSure = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSure == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, after all the child lookups have already passed.
      return new ActivityMessageFragmentBinding((LinearLayout) rootView, ivBack, ivEditClose,
          ivEditSelectAll, ivEditTitle, recyclerView, rlDelete, swipeRefreshLayout, toolBar,
          toolBarEdit, tvDelete, tvTitle, tvTitleSure);
    }
    // The int id is resolved to its resource name, of the form package:id/entry. For example, a
    // missing tv_title_sure yields a message ending in id/tv_title_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
