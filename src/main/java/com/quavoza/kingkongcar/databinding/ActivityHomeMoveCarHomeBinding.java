/*
 * Connects the move-car home layout to typed references for eleven children, including two
 * scrolling content areas, a list, a banner image and several text views. inflate creates the tree
 * from the layout resource, then bind looks up each child by id in a fixed order. bind calls the
 * private constructor only when all eleven are present, so the final fields are non-null for the
 * whole life of an instance. Unlike most single-root holders, the root here is a RelativeLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public final class ActivityHomeMoveCarHomeBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so this layout's top element must be that
   * class or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final NestedScrollView nsContentApply;

  /**
   * nsContentApply and nsContentQr are separate lookups under different ids, and both must be
   * present for bind to succeed.
   */
  @NonNull
  public final NestedScrollView nsContentQr;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The view with id stv_add_apply must be a LinearLayout, and the view with id stv_apply must be
   * a SuperTextView. A different class under either id passes the null check but fails with
   * ClassCastException when assigned in bind.
   */
  @NonNull
  public final LinearLayout stvAddApply;

  @NonNull
  public final SuperTextView stvApply;

  @NonNull
  public final TextView tv001;

  @NonNull
  public final TextView tvAdvisory;

  @NonNull
  public final TextView tvUseHelp;

  private ActivityHomeMoveCarHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView banner, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout llBottom, @NonNull NestedScrollView nsContentApply,
      @NonNull NestedScrollView nsContentQr, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout stvAddApply, @NonNull SuperTextView stvApply, @NonNull TextView tv001,
      @NonNull TextView tvAdvisory, @NonNull TextView tvUseHelp) {
    this.rootView = rootView;
    this.banner = banner;
    this.constraintLayout = constraintLayout;
    this.llBottom = llBottom;
    this.nsContentApply = nsContentApply;
    this.nsContentQr = nsContentQr;
    this.recyclerView = recyclerView;
    this.stvAddApply = stvAddApply;
    this.stvApply = stvApply;
    this.tv001 = tv001;
    this.tvAdvisory = tvAdvisory;
    this.tvUseHelp = tvUseHelp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeMoveCarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container, so layout_
    // attributes on its top element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeMoveCarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, which uses parent here only
    // to compute layout params. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_home_move_car_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeMoveCarHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run from banner through tv_use_help. The first id with no matching view ends the
      // block, so later ids are not checked.
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ns_content_apply;
      NestedScrollView nsContentApply = ViewBindings.findChildViewById(rootView, id);
      if (nsContentApply == null) {
        break missingId;
      }

      id = R.id.ns_content_qr;
      NestedScrollView nsContentQr = ViewBindings.findChildViewById(rootView, id);
      if (nsContentQr == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stv_add_apply;
      LinearLayout stvAddApply = ViewBindings.findChildViewById(rootView, id);
      if (stvAddApply == null) {
        break missingId;
      }

      id = R.id.stv_apply;
      SuperTextView stvApply = ViewBindings.findChildViewById(rootView, id);
      if (stvApply == null) {
        break missingId;
      }

      id = R.id.tv_001;
      TextView tv001 = ViewBindings.findChildViewById(rootView, id);
      if (tv001 == null) {
        break missingId;
      }

      id = R.id.tv_advisory;
      TextView tvAdvisory = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvisory == null) {
        break missingId;
      }

      id = R.id.tv_use_help;
      TextView tvUseHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvUseHelp == null) {
        break missingId;
      }

      // All eleven lookups returned a view; the cast here is where a non-RelativeLayout root
      // fails.
      return new ActivityHomeMoveCarHomeBinding((RelativeLayout) rootView, banner, constraintLayout,
          llBottom, nsContentApply, nsContentQr, recyclerView, stvAddApply, stvApply, tv001,
          tvAdvisory, tvUseHelp);
    }
    // For example, if ns_content_qr is missing, id was set to it just before the break, so the
    // message names ns_content_qr even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
