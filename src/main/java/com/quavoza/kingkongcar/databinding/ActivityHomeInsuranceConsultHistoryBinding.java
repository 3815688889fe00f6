/*
 * Connects the consultation-history layout to typed references for a back image, a list, a
 * swipe-to-refresh container, a toolbar and a title text. inflate creates the tree from the layout
 * resource and hands it to bind. bind finds the five children in a fixed order and builds the
 * holder only when none is missing. The references are final and non-null, and getRoot returns the
 * LinearLayout that bind received.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.kingkongcar.R;

public final class ActivityHomeInsuranceConsultHistoryBinding implements ViewBinding {
  /**
   * This is the view bind was given, cast to LinearLayout, so a layout with a different top-level
   * class fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityHomeInsuranceConsultHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeInsuranceConsultHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root element have no container to turn them into
    // layout params, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeInsuranceConsultHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to derive the root's layout params; the view is added by the
    // next step, and only when asked. A true flag with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_home_insurance_consult_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeInsuranceConsultHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in the order below, so when several ids are absent the exception names the
      // earliest, starting with iv_back.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup succeeded here. A view found under an id but of another class would already
      // have failed with ClassCastException at its typed assignment.
      return new ActivityHomeInsuranceConsultHistoryBinding((LinearLayout) rootView, ivBack,
          recyclerView, swipeRefreshLayout, toolBar, tvTitle);
    }
    // If tool_bar is the first id not found, the break leaves id equal to its value, and
    // getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
