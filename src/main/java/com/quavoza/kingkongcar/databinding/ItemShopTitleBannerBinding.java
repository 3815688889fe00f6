/*
 * Holds the root ConstraintLayout of the item_shop_title_banner layout together with its Banner
 * child. Inflation flows through the three-argument inflate into bind. bind finds the child by id
 * and returns a binding, or throws a NullPointerException naming item_banner if it is absent.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.kingkongcar.R;
import com.youth.banner.Banner;

public final class ItemShopTitleBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner itemBanner;

  private ItemShopTitleBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner itemBanner) {
    this.rootView = rootView;
    this.itemBanner = itemBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopTitleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopTitleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's ConstraintLayout, which bind
    // expects; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.item_shop_title_banner, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopTitleBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup, a break here can only mean item_banner is missing, and id already
    // holds it for the error message.
    missingId: {
      id = R.id.item_banner;
      Banner itemBanner = ViewBindings.findChildViewById(rootView, id);
      if (itemBanner == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemShopTitleBannerBinding((ConstraintLayout) rootView, itemBanner);
    }
    // Converts the missing id to its resource name so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
