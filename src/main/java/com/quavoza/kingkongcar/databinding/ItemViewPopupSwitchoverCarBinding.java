/*
 * Binds the item_view_popup_switchover_car layout: a RelativeLayout root with a CheckBox, an
 * ImageView and a SuperTextView. inflate builds the tree and hands it to bind. bind looks up the
 * three children by id and also exposes the root a second time as rlRoot. It throws a
 * NullPointerException naming the first child id it cannot find.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public final class ItemViewPopupSwitchoverCarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ImageView ivCarLogo;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final SuperTextView stvName;

  private ItemViewPopupSwitchoverCarBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cb,
      @NonNull ImageView ivCarLogo, @NonNull RelativeLayout rlRoot,
      @NonNull SuperTextView stvName) {
    this.rootView = rootView;
    this.cb = cb;
    this.ivCarLogo = ivCarLogo;
    this.rlRoot = rlRoot;
    this.stvName = stvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPopupSwitchoverCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPopupSwitchoverCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the RelativeLayout root as the returned view for bind; the parent,
    // if any, supplies layout params only.
    View root = inflater.inflate(R.layout.item_view_popup_switchover_car, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPopupSwitchoverCarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run cb, then iv_car_logo, then stv_name, and stop at the first null. For example,
    // with cb present and iv_car_logo absent, stv_name is never looked up.
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.iv_car_logo;
      ImageView ivCarLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCarLogo == null) {
        break missingId;
      }

      // Uses the root directly without a lookup and without changing id, so this step cannot
      // trigger the break. It throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.stv_name;
      // Must be the library's SuperTextView or a subclass; another view type under stv_name makes
      // this assignment throw ClassCastException.
      SuperTextView stvName = ViewBindings.findChildViewById(rootView, id);
      if (stvName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root is passed twice, once as the binding
      // root and once as rlRoot.
      return new ItemViewPopupSwitchoverCarBinding((RelativeLayout) rootView, cb, ivCarLogo, rlRoot,
          stvName);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
