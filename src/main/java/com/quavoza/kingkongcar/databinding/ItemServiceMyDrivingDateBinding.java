/*
 * Binds a layout rooted in a LinearLayout that holds a month TextView and a year TextView. llRoot
 * and the private root are the same object: the view passed to bind, cast once to LinearLayout.
 * bind fills both text fields or throws, naming the first missing id; tv_month is checked before
 * tv_year.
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

public final class ItemServiceMyDrivingDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvYear;

  private ItemServiceMyDrivingDateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull TextView tvMonth, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvMonth = tvMonth;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceMyDrivingDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceMyDrivingDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_my_driving_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceMyDrivingDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // llRoot and the first argument refer to the same view, so the root is in effect passed
      // twice.
      return new ItemServiceMyDrivingDateBinding((LinearLayout) rootView, llRoot, tvMonth, tvYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id is the id of the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
