/*
 * Collects typed references for the items_menu_cate_child layout: a LinearLayout root containing
 * two ImageViews, a FrameLayout and a TextView. Either inflate overload creates the tree and
 * passes it to bind. bind looks up the four children by id in a fixed order and keeps them with
 * the root in one immutable instance. A missing child makes bind throw a NullPointerException
 * carrying the first absent id's resource name.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.kingkongcar.R;

public final class ItemsMenuCateChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final TextView tvItemCateChildName;

  private ItemsMenuCateChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteImg,
      @NonNull ImageView iconImg, @NonNull FrameLayout itemContainer,
      @NonNull TextView tvItemCateChildName) {
    this.rootView = rootView;
    this.deleteImg = deleteImg;
    this.iconImg = iconImg;
    this.itemContainer = itemContainer;
    this.tvItemCateChildName = tvItemCateChildName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsMenuCateChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsMenuCateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the inflater returns this layout's LinearLayout instead of the
    // parent; bind depends on receiving that root.
    View root = inflater.inflate(R.layout.items_menu_cate_child, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true; the one-argument overload avoids this
      // by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsMenuCateChildBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first records its id in id, so the break carries the id of the view that was
    // missing. The order is delete_img, icon_img, item_container, tv_item_cate_child_name. For
    // example, a layout missing only the last one still checks the first three before reporting
    // it.
    missingId: {
      id = R.id.delete_img;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.item_container;
      FrameLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.tv_item_cate_child_name;
      TextView tvItemCateChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCateChildName == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemsMenuCateChildBinding((LinearLayout) rootView, deleteImg, iconImg,
          itemContainer, tvItemCateChildName);
    }
    // The id left by the break is resolved to a resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
