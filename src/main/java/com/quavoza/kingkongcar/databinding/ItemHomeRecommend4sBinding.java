/*
 * Holds typed references to the RelativeLayout root inflated from R.layout.item_home_recommend_4s
 * and to an ImageView and three TextViews beneath it. Both inflate overloads pass the root to
 * bind. bind looks up iv_navigation, tv_address, tv_distance and tv_name in turn and constructs
 * the binding only once all four are found; otherwise it throws a NullPointerException naming the
 * first absent id.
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

import com.quavoza.kingkongcar.R;

public final class ItemHomeRecommend4sBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so each instance has already passed bind's four lookups.
   */
  private ItemHomeRecommend4sBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNavigation, @NonNull TextView tvAddress, @NonNull TextView tvDistance,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivNavigation = ivNavigation;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecommend4sBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes yield no LayoutParams until a container
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommend4sBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attachToParent triggers the explicit addView below, which fails
    // with a NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_home_recommend_4s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecommend4sBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // For example, with tv_distance and tv_name both absent, the message names tv_distance, the
    // first one checked.
    missingId: {
      id = R.id.iv_navigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all four
      // lookups.
      return new ItemHomeRecommend4sBinding((RelativeLayout) rootView, ivNavigation, tvAddress,
          tvDistance, tvName);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
