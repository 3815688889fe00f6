/*
 * Wraps the item_shop_select_configuration_tag layout, whose root is itself a single TextView.
 * bind performs no id lookup: it casts the root and stores it both as the binding root and as
 * itemIv.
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

public final class ItemShopSelectConfigurationTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemIv;

  private ItemShopSelectConfigurationTagBinding(@NonNull TextView rootView,
      @NonNull TextView itemIv) {
    this.rootView = rootView;
    this.itemIv = itemIv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopSelectConfigurationTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopSelectConfigurationTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_select_configuration_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopSelectConfigurationTagBinding bind(@NonNull View rootView) {
    // Explicit check because no id lookup touches rootView here; a null root fails with the
    // message "rootView" rather than later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or supplied root is anything other than a
    // TextView.
    TextView itemIv = (TextView) rootView;

    return new ItemShopSelectConfigurationTagBinding((TextView) rootView, itemIv);
  }
}
