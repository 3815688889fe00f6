/*
 * Pairs the LinearLayout root of the items_menu_cate_parent layout with its single TextView.
 * inflate builds the tree and passes it to bind. bind finds tv_item_cate_name among the root's
 * descendants and returns the binding, or throws a NullPointerException naming that id when it is
 * missing.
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

public final class ItemsMenuCateParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemCateName;

  private ItemsMenuCateParentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemCateName) {
    this.rootView = rootView;
    this.tvItemCateName = tvItemCateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsMenuCateParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsMenuCateParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false ensures bind receives the layout's LinearLayout and not the parent; the
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.items_menu_cate_parent, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsMenuCateParentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The only lookup, so a break here always refers to tv_item_cate_name, whose id is already
    // stored for the error path.
    missingId: {
      id = R.id.tv_item_cate_name;
      TextView tvItemCateName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCateName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemsMenuCateParentBinding((LinearLayout) rootView, tvItemCateName);
    }
    // The stored id becomes a resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
