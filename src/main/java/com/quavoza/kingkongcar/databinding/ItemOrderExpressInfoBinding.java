/*
 * Binds one entry of the express info list: a RelativeLayout root with text views for accept
 * station and accept time, a dot image, an ll_01 container and a time_line_view. Both inflate
 * overloads produce the tree and call bind. bind looks up the five children in order and either
 * builds the binding from all of them or throws with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.kingkongcar.R;

public final class ItemOrderExpressInfoBinding implements ViewBinding {
  /**
   * Root of the entry, returned by getRoot for adding to a list or container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView acceptStationTv;

  @NonNull
  public final TextView acceptTimeTv;

  @NonNull
  public final ImageView dotIv;

  @NonNull
  public final LinearLayout ll01;

  /**
   * Typed as plain View, so any view class under time_line_view is accepted, and bind checks only
   * that the view is present.
   */
  @NonNull
  public final View timeLineView;

  /**
   * Private; every argument has already been found non-null by bind.
   */
  private ItemOrderExpressInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView acceptStationTv, @NonNull TextView acceptTimeTv,
      @NonNull ImageView dotIv, @NonNull LinearLayout ll01, @NonNull View timeLineView) {
    this.rootView = rootView;
    this.acceptStationTv = acceptStationTv;
    this.acceptTimeTv = acceptTimeTv;
    this.dotIv = dotIv;
    this.ll01 = ll01;
    this.timeLineView = timeLineView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderExpressInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes yield no LayoutParams until a container
    // assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderExpressInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the entry view, not the parent, is what
    // bind receives.
    View root = inflater.inflate(R.layout.item_order_express_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderExpressInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Lookups run from accept_station_tv to time_line_view. If only dot_iv is absent, id holds
    // R.id.dot_iv at the break, and ll_01 and time_line_view are never looked up.
    missingId: {
      id = R.id.accept_station_tv;
      TextView acceptStationTv = ViewBindings.findChildViewById(rootView, id);
      if (acceptStationTv == null) {
        break missingId;
      }

      id = R.id.accept_time_tv;
      TextView acceptTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (acceptTimeTv == null) {
        break missingId;
      }

      id = R.id.dot_iv;
      ImageView dotIv = ViewBindings.findChildViewById(rootView, id);
      if (dotIv == null) {
        break missingId;
      }

      id = R.id.ll_01;
      LinearLayout ll01 = ViewBindings.findChildViewById(rootView, id);
      if (ll01 == null) {
        break missingId;
      }

      id = R.id.time_line_view;
      View timeLineView = ViewBindings.findChildViewById(rootView, id);
      if (timeLineView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise ClassCastException is
      // thrown.
      return new ItemOrderExpressInfoBinding((RelativeLayout) rootView, acceptStationTv,
          acceptTimeTv, dotIv, ll01, timeLineView);
    }
    // The missing view is reported by resource name rather than by its int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
