/*
 * Looks up each view of activity_my_buy_vip by id once and keeps it in a final field, with no
 * binding expressions or dirty tracking. inflate always inflates without attaching, adds the root
 * to the parent itself when asked, and then passes the root to bind. bind tries the ids in
 * declaration order and stops at the first one that is missing, turning that id into a resource
 * name for a NullPointerException. Only when all ten lookups succeed is an instance built, with
 * the toolbar wrapped in its own LayoutCommonToolbarBinding.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.common.databinding.LayoutCommonToolbarBinding;
import com.quavoza.kingkongcar.R;

/**
 * Holds the views of activity_my_buy_vip, looked up once by id: the current membership card and the
 * plans list.
 */
public final class ActivityMyBuyVipBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonToolbarBinding includeTitle;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlVipBg;

  @NonNull
  public final RelativeLayout rlVipDescribe;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceOriginal;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVipName;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityMyBuyVipBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonToolbarBinding includeTitle, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlVipBg,
      @NonNull RelativeLayout rlVipDescribe, @NonNull TextView tvContent,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceOriginal, @NonNull TextView tvTime,
      @NonNull TextView tvVipName) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.nsv = nsv;
    this.recyclerView = recyclerView;
    this.rlVipBg = rlVipBg;
    this.rlVipDescribe = rlVipDescribe;
    this.tvContent = tvContent;
    this.tvPrice = tvPrice;
    this.tvPriceOriginal = tvPriceOriginal;
    this.tvTime = tvTime;
    this.tvVipName = tvVipName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root. Attaching
    // through the inflater would make it return the parent instead.
    View root = inflater.inflate(R.layout.activity_my_buy_vip, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBuyVipBinding bind(@NonNull View rootView) {
    // Holds the id tried most recently, so after a break the error names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. The block only
    // ends normally through its return.
    missingId: {
      id = R.id.include_title;
      // Searches the views below rootView for the id.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include's root is handed to the toolbar binding, which looks up the toolbar's own
      // views.
      LayoutCommonToolbarBinding binding_includeTitle = LayoutCommonToolbarBinding.bind(includeTitle);

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_vip_bg;
      RelativeLayout rlVipBg = ViewBindings.findChildViewById(rootView, id);
      if (rlVipBg == null) {
        break missingId;
      }

      id = R.id.rl_vip_describe;
      RelativeLayout rlVipDescribe = ViewBindings.findChildViewById(rootView, id);
      if (rlVipDescribe == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_original;
      TextView tvPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOriginal == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      // All ten lookups succeeded, and rootView is cast to the declared root type.
      return new ActivityMyBuyVipBinding((LinearLayout) rootView, binding_includeTitle, nsv,
          recyclerView, rlVipBg, rlVipDescribe, tvContent, tvPrice, tvPriceOriginal, tvTime,
          tvVipName);
    }
    // Example: if tv_price is absent, id still holds R.id.tv_price, and the message ends with that
    // id's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
