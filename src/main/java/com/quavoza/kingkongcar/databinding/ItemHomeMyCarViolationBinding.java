/*
 * Holds typed references to the LinearLayout root inflated from
 * R.layout.item_home_my_car_violation and to five TextViews found beneath it. Both inflate
 * overloads pass the new root to bind, which resolves the five ids in order and constructs the
 * binding only when all of them are found. Otherwise bind throws a NullPointerException naming the
 * first absent id.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.kingkongcar.R;

public final class ItemHomeMyCarViolationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvFine;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so the only route to an instance is bind after all five views are found.
   */
  private ItemHomeMyCarViolationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAction, @NonNull TextView tvAddress, @NonNull TextView tvFine,
      @NonNull TextView tvScore, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.tvAddress = tvAddress;
    this.tvFine = tvFine;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMyCarViolationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMyCarViolationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while using attachToRoot false gives the root LayoutParams of the parent's
    // type. Attachment, if requested, happens once through addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_home_my_car_violation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMyCarViolationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order is tv_action, tv_address, tv_fine, tv_score, tv_time. If tv_fine and tv_time were
    // both absent, only tv_fine would be named.
    missingId: {
      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // Ids such as tv_address also exist in other layouts of the same R class. The lookup is
      // limited to rootView's subtree, so only this item's view can match.
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_fine;
      TextView tvFine = ViewBindings.findChildViewById(rootView, id);
      if (tvFine == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, but only after all five
      // lookups have succeeded.
      return new ItemHomeMyCarViolationBinding((LinearLayout) rootView, tvAction, tvAddress, tvFine,
          tvScore, tvTime);
    }
    // Turns the id left by the failed lookup into its resource name, so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
