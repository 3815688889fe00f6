/*
 * Holds the RelativeLayout root of layout item_my_gold_history and its three text views, two of
 * them of type MyTextView. Both inflate overloads inflate detached and delegate to bind. bind
 * resolves tvName, tvNumber and tvTime by id in order and builds the binding only when every one
 * is present. Otherwise it throws NullPointerException naming the missing id.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.common.widget.MyTextView;
import com.quavoza.kingkongcar.R;

public final class ItemMyGoldHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * findChildViewById returns a generic type, so if the view with this id is not a MyTextView, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyTextView tvNumber;

  @NonNull
  public final MyTextView tvTime;

  private ItemMyGoldHistoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvName,
      @NonNull MyTextView tvNumber, @NonNull MyTextView tvTime) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyGoldHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyGoldHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_gold_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a binding failure leaves the inflated root already attached
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ItemMyGoldHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      MyTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MyTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemMyGoldHistoryBinding((RelativeLayout) rootView, tvName, tvNumber, tvTime);
    }
    // Reached only via break. getResourceName turns the int id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
