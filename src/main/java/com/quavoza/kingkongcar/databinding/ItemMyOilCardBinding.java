/*
 * Holds the RelativeLayout root of layout item_my_oil_card with an ImageView, a SuperTextView and
 * a TextView. inflate inflates detached and passes the root to bind, adding it to parent first
 * when asked. bind finds ivLogo, ivNormal and tvNumber by id and throws NullPointerException
 * naming the first one absent.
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

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public final class ItemMyOilCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Declared as SuperTextView. If the view with id iv_normal has another type, bind throws
   * ClassCastException.
   */
  @NonNull
  public final SuperTextView ivNormal;

  @NonNull
  public final TextView tvNumber;

  private ItemMyOilCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull SuperTextView ivNormal, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivNormal = ivNormal;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOilCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOilCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_oil_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ItemMyOilCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_normal;
      SuperTextView ivNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivNormal == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ItemMyOilCardBinding((RelativeLayout) rootView, ivLogo, ivNormal, tvNumber);
    }
    // Only reached through break, with id holding the failed lookup. For example, a layout lacking
    // tv_number yields a message naming tv_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
