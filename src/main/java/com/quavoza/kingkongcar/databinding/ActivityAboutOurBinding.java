/*
 * Gives typed access to three views of the about layout under a LinearLayout root. inflate builds
 * the view tree and hands it to bind, which looks each required view up by id and throws if one is
 * absent, so a returned object holds only non-null references.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.kingkongcar.R;

public final class ActivityAboutOurBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCarLogo;

  @NonNull
  public final LinearLayout llCallPhone;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityAboutOurBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCarLogo,
      @NonNull LinearLayout llCallPhone, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivCarLogo = ivCarLogo;
    this.llCallPhone = llCallPhone;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutOurBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutOurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand when asked; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_our, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutOurBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be reported by name
    int id;
    // Each break leaves the block with id still naming the view not found; e.g. a missing
    // ll_call_phone jumps to the throw with id equal to R.id.ll_call_phone.
    missingId: {
      id = R.id.iv_car_logo;
      ImageView ivCarLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCarLogo == null) {
        break missingId;
      }

      id = R.id.ll_call_phone;
      LinearLayout llCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (llCallPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or this cast throws.
      return new ActivityAboutOurBinding((LinearLayout) rootView, ivCarLogo, llCallPhone, tvPhone);
    }
    // getResourceName turns the int id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
