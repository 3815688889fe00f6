/*
 * Wraps the activity_menu_main layout so callers reach its root LinearLayout and two required
 * children through typed fields. Either inflate overload builds the view tree and passes it to
 * bind, or bind can be called on a tree inflated elsewhere. Bind checks the children in a fixed
 * order and fails on the first absent one, so every returned instance holds non-null fields.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.widget.main_menu.widget.MyGridViewNoLine;

public final class ActivityMenuMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyGridViewNoLine gvLanuchStart;

  @NonNull
  public final ScrollView svIndex;

  private ActivityMenuMainBinding(@NonNull LinearLayout rootView,
      @NonNull MyGridViewNoLine gvLanuchStart, @NonNull ScrollView svIndex) {
    this.rootView = rootView;
    this.gvLanuchStart = gvLanuchStart;
    this.svIndex = svIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attaching is off, so the root gets no layout params from a container
    // and is never added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater may use parent to build the root's layout params, but it always receives false.
    // Attaching is done by hand below, so when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_menu_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.gv_lanuch_start;
      MyGridViewNoLine gvLanuchStart = ViewBindings.findChildViewById(rootView, id);
      if (gvLanuchStart == null) {
        break missingId;
      }

      id = R.id.sv_index;
      ScrollView svIndex = ViewBindings.findChildViewById(rootView, id);
      if (svIndex == null) {
        break missingId;
      }

      // This line runs only when both lookups have found a view.
      return new ActivityMenuMainBinding((LinearLayout) rootView, gvLanuchStart, svIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
