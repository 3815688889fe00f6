/*
 * Holds typed references to the RelativeLayout root inflated from R.layout.item_home_poi_around,
 * which is also exposed as poiDetail, and to an ImageView and three TextViews beneath it.
 * Inflation hands the root to bind. bind resolves iv_navigation, poi_address, poi_name and
 * tv_distance in that order, takes the root itself as poiDetail, and throws a NullPointerException
 * naming the first id it cannot find.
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

import com.quavoza.kingkongcar.R;

public final class ItemHomePoiAroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final TextView poiAddress;

  /**
   * Holds the root view itself rather than a child, so poiDetail and getRoot() refer to the same
   * object.
   */
  @NonNull
  public final RelativeLayout poiDetail;

  @NonNull
  public final TextView poiName;

  @NonNull
  public final TextView tvDistance;

  /**
   * Private; bind is the only caller and reaches it only after all four lookups succeed.
   */
  private ItemHomePoiAroundBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNavigation, @NonNull TextView poiAddress,
      @NonNull RelativeLayout poiDetail, @NonNull TextView poiName, @NonNull TextView tvDistance) {
    this.rootView = rootView;
    this.ivNavigation = ivNavigation;
    this.poiAddress = poiAddress;
    this.poiDetail = poiDetail;
    this.poiName = poiName;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePoiAroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePoiAroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build matching LayoutParams. Attachment happens
    // through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_poi_around, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePoiAroundBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If poi_address and tv_distance were both absent, the message would name poi_address, because
    // it is checked first.
    missingId: {
      id = R.id.iv_navigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.poi_address;
      TextView poiAddress = ViewBindings.findChildViewById(rootView, id);
      if (poiAddress == null) {
        break missingId;
      }

      // Placed between the lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after iv_navigation and poi_address were found.
      RelativeLayout poiDetail = (RelativeLayout) rootView;

      id = R.id.poi_name;
      TextView poiName = ViewBindings.findChildViewById(rootView, id);
      if (poiName == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // The root object is passed twice, as the root field and as poiDetail.
      return new ItemHomePoiAroundBinding((RelativeLayout) rootView, ivNavigation, poiAddress,
          poiDetail, poiName, tvDistance);
    }
    // Produces the readable resource name for the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
