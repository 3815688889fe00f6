/*
 * Wraps R.layout.item_map_route_inputs, whose root is itself a TextView. The single public field
 * points at that same root, so bind performs no child lookup and never reports a missing id.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavoza.kingkongcar.R;

public final class ItemMapRouteInputsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView; bind passes the root in for both parameters.
   */
  @NonNull
  public final TextView onlineUserListItemTextview;

  private ItemMapRouteInputsBinding(@NonNull TextView rootView,
      @NonNull TextView onlineUserListItemTextview) {
    this.rootView = rootView;
    this.onlineUserListItemTextview = onlineUserListItemTextview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapRouteInputsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapRouteInputsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the TextView parent-typed LayoutParams. The addView
    // below, which needs a non-null parent, does the attaching.
    View root = inflater.inflate(R.layout.item_map_route_inputs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapRouteInputsBinding bind(@NonNull View rootView) {
    // Enforces @NonNull at runtime for callers that pass null anyway, failing with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here, since no lookup can stand in
    // for it.
    TextView onlineUserListItemTextview = (TextView) rootView;

    return new ItemMapRouteInputsBinding((TextView) rootView, onlineUserListItemTextview);
  }
}
