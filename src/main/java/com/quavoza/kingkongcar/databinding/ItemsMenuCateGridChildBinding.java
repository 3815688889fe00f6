/*
 * Pairs the LinearLayout root of the items_menu_cate_grid_child layout with its MyGridViewNoLine
 * child. inflate creates the tree and passes it to bind. bind finds the grid by id and returns the
 * binding, or throws a NullPointerException naming gv_toolbar when it is absent.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.widget.main_menu.widget.MyGridViewNoLine;

public final class ItemsMenuCateGridChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyGridViewNoLine gvToolbar;

  private ItemsMenuCateGridChildBinding(@NonNull LinearLayout rootView,
      @NonNull MyGridViewNoLine gvToolbar) {
    this.rootView = rootView;
    this.gvToolbar = gvToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsMenuCateGridChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsMenuCateGridChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's LinearLayout for bind; the
    // parent, when present, only provides layout params.
    View root = inflater.inflate(R.layout.items_menu_cate_grid_child, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsMenuCateGridChildBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With one lookup, a break here always means gv_toolbar was not found, and id already holds
    // its value for the message.
    missingId: {
      id = R.id.gv_toolbar;
      MyGridViewNoLine gvToolbar = ViewBindings.findChildViewById(rootView, id);
      if (gvToolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemsMenuCateGridChildBinding((LinearLayout) rootView, gvToolbar);
    }
    // Resolves the missing id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
