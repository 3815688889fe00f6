/*
 * Binds the item_view_popup_string layout, a RelativeLayout root holding a CheckBox and a
 * TextView. inflate builds the tree and passes it to bind. bind looks up cb first and stvName
 * second, then keeps both with the root. The first id not found ends the search, and bind throws a
 * NullPointerException with that id's resource name, so no binding exists with a missing view.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.kingkongcar.R;

public final class ItemViewPopupStringBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final TextView stvName;

  private ItemViewPopupStringBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cb,
      @NonNull TextView stvName) {
    this.rootView = rootView;
    this.cb = cb;
    this.stvName = stvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPopupStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPopupStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's RelativeLayout rather than the parent; a
    // given parent only contributes layout params.
    View root = inflater.inflate(R.layout.item_view_popup_string, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPopupStringBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is cb, then stv_name. If both are missing, only cb is reported, because the
    // break happens before stv_name is tried.
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.stv_name;
      TextView stvName = ViewBindings.findChildViewById(rootView, id);
      if (stvName == null) {
        break missingId;
      }

      // Reached only with both views found; casting throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ItemViewPopupStringBinding((RelativeLayout) rootView, cb, stvName);
    }
    // id still holds the failed lookup's id, and it is turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
