/*
 * Holds typed references to the LinearLayout root inflated from
 * R.layout.item_home_specical_service and to one TextView beneath it. Inflation feeds bind, which
 * finds tv_especial or throws a NullPointerException naming that id.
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

public final class ItemHomeSpecicalServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEspecial;

  /**
   * Private; bind builds instances only after tv_especial is found.
   */
  private ItemHomeSpecicalServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEspecial) {
    this.rootView = rootView;
    this.tvEspecial = tvEspecial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSpecicalServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSpecicalServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false for parent-typed LayoutParams. A true attachToParent
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_home_specical_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSpecicalServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // With a single lookup, the error can only ever name tv_especial.
    missingId: {
      id = R.id.tv_especial;
      TextView tvEspecial = ViewBindings.findChildViewById(rootView, id);
      if (tvEspecial == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the lookup
      // succeeds.
      return new ItemHomeSpecicalServiceBinding((LinearLayout) rootView, tvEspecial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
