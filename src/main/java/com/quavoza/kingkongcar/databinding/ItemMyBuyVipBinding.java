/*
 * Wraps one inflated instance of layout item_my_buy_vip. It holds the LinearLayout root and nine
 * child views as final fields, so callers reach them without repeated id lookups. Either inflate
 * overload inflates the layout detached and hands the root to bind. bind looks up each required
 * child by id in a fixed order and builds the instance only when all are found. A missing child
 * stops binding with a NullPointerException naming the first absent id, so a returned binding
 * never holds a null child view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.quavoza.common.widget.MyDrawLineTextView;
import com.quavoza.kingkongcar.R;

public final class ItemMyBuyVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlVipBg;

  @NonNull
  public final RelativeLayout rlVipDescribe;

  @NonNull
  public final SuperTextView stvBuy;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvJiaYuan;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final MyDrawLineTextView tvPriceOriginal;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVipName;

  private ItemMyBuyVipBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlVipBg,
      @NonNull RelativeLayout rlVipDescribe, @NonNull SuperTextView stvBuy,
      @NonNull TextView tvContent, @NonNull TextView tvJiaYuan, @NonNull TextView tvPrice,
      @NonNull MyDrawLineTextView tvPriceOriginal, @NonNull TextView tvTime,
      @NonNull TextView tvVipName) {
    this.rootView = rootView;
    this.rlVipBg = rlVipBg;
    this.rlVipDescribe = rlVipDescribe;
    this.stvBuy = stvBuy;
    this.tvContent = tvContent;
    this.tvJiaYuan = tvJiaYuan;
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
  public static ItemMyBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is resolved against no container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the item itself, because inflate returns parent
    // instead when it attaches. parent still informs layout params. If attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_my_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBuyVipBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on break it holds the id of the first view not found,
    // which the message after the block reports.
    missingId: {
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

      id = R.id.stv_buy;
      SuperTextView stvBuy = ViewBindings.findChildViewById(rootView, id);
      if (stvBuy == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_jia_yuan;
      TextView tvJiaYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvJiaYuan == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_original;
      MyDrawLineTextView tvPriceOriginal = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all nine lookups succeed. The cast assumes the layout's top element is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ItemMyBuyVipBinding((LinearLayout) rootView, rlVipBg, rlVipDescribe, stvBuy,
          tvContent, tvJiaYuan, tvPrice, tvPriceOriginal, tvTime, tvVipName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
