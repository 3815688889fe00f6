/*
 * Binds the layout_empty_oil_card layout, a LinearLayout root holding a TextView under
 * tv_submit_list. inflate creates the tree and hands it to bind. bind looks the TextView up by id
 * and returns both views in one binding, or throws a NullPointerException naming tv_submit_list
 * when it is absent.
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

public final class LayoutEmptyOilCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubmitList;

  private LayoutEmptyOilCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSubmitList) {
    this.rootView = rootView;
    this.tvSubmitList = tvSubmitList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyOilCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyOilCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so the returned view is this layout's LinearLayout, which bind casts; a
    // non-null parent still sets layout params.
    View root = inflater.inflate(R.layout.layout_empty_oil_card, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyOilCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Single lookup: a break can only come from tv_submit_list being absent, and id already holds
    // it for the message.
    missingId: {
      id = R.id.tv_submit_list;
      TextView tvSubmitList = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitList == null) {
        break missingId;
      }

      // Reached only when the TextView was found; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new LayoutEmptyOilCardBinding((LinearLayout) rootView, tvSubmitList);
    }
    // Translates the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
