/*
 * Abstract data binding for the confirm order layout. It holds final references to that layout's
 * views and to the binding of its included toolbar, all set once by the protected constructor from
 * the concrete subclass. The static inflate and bind overloads add no logic of their own. The
 * short forms fill in DataBindingUtil's default component and forward to the deprecated forms,
 * which pass R.layout.activity_shop_confirm_order to ViewDataBinding so the data binding library
 * creates the matching concrete binding.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.quavoza.common.databinding.LayoutCommonToolbarBinding;
import com.quavoza.common.widget.MyTextView;
import com.quavoza.kingkongcar.R;

public abstract class ActivityShopConfirmOrderBinding extends ViewDataBinding {
  @NonNull
  public final EditText etRemark;

  /**
   * A nested binding for the included toolbar layout, not a view; the toolbar's views are reached
   * through it, and the subclass registers it as an observed field.
   */
  @NonNull
  public final LayoutCommonToolbarBinding includeTitle;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView iv03;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final RelativeLayout rlAddAddress;

  @NonNull
  public final RelativeLayout rlAddressContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView stvAdd;

  @NonNull
  public final ImageView stvAddCoin;

  @NonNull
  public final ImageView stvLess;

  @NonNull
  public final ImageView stvLessCoin;

  @NonNull
  public final SuperTextView stvNumber;

  @NonNull
  public final SuperTextView stvNumberCoin;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tv03;

  @NonNull
  public final TextView tv05;

  @NonNull
  public final SuperTextView tvAddAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final MyTextView tvCoinMoney;

  @NonNull
  public final TextView tvMyGoldCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNamePhone;

  @NonNull
  public final MyTextView tvPrice;

  @NonNull
  public final MyTextView tvPriceTotal;

  @NonNull
  public final MyTextView tvPriceTotal1;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final MyTextView tvSalePrice;

  @NonNull
  public final MyTextView tvSavingNumber;

  @NonNull
  public final SuperTextView tvShop;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTotalJian;

  @NonNull
  public final TextView tvTotalJian1;

  @NonNull
  public final View viewLine;

  /**
   * Argument order is fixed: ActivityShopConfirmOrderBindingImpl passes its cast slots in exactly
   * this sequence. _localFieldCount is the number of observed fields, which is 1 there for the
   * toolbar binding. The super call runs first, and each field is then assigned exactly once.
   */
  protected ActivityShopConfirmOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etRemark, LayoutCommonToolbarBinding includeTitle,
      ImageView iv01, ImageView iv02, ImageView iv03, ImageView ivHead, RelativeLayout llBottom,
      RelativeLayout rlAddAddress, RelativeLayout rlAddressContent, NestedScrollView scrollView,
      ImageView stvAdd, ImageView stvAddCoin, ImageView stvLess, ImageView stvLessCoin,
      SuperTextView stvNumber, SuperTextView stvNumberCoin, TextView tv01, TextView tv02,
      TextView tv03, TextView tv05, SuperTextView tvAddAddress, TextView tvAddress,
      MyTextView tvCoinMoney, TextView tvMyGoldCount, TextView tvName, TextView tvNamePhone,
      MyTextView tvPrice, MyTextView tvPriceTotal, MyTextView tvPriceTotal1, TextView tvPrompt,
      MyTextView tvSalePrice, MyTextView tvSavingNumber, SuperTextView tvShop, TextView tvSubTitle,
      TextView tvTotalJian, TextView tvTotalJian1, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etRemark = etRemark;
    this.includeTitle = includeTitle;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.ivHead = ivHead;
    this.llBottom = llBottom;
    this.rlAddAddress = rlAddAddress;
    this.rlAddressContent = rlAddressContent;
    this.scrollView = scrollView;
    this.stvAdd = stvAdd;
    this.stvAddCoin = stvAddCoin;
    this.stvLess = stvLess;
    this.stvLessCoin = stvLessCoin;
    this.stvNumber = stvNumber;
    this.stvNumberCoin = stvNumberCoin;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tv03 = tv03;
    this.tv05 = tv05;
    this.tvAddAddress = tvAddAddress;
    this.tvAddress = tvAddress;
    this.tvCoinMoney = tvCoinMoney;
    this.tvMyGoldCount = tvMyGoldCount;
    this.tvName = tvName;
    this.tvNamePhone = tvNamePhone;
    this.tvPrice = tvPrice;
    this.tvPriceTotal = tvPriceTotal;
    this.tvPriceTotal1 = tvPriceTotal1;
    this.tvPrompt = tvPrompt;
    this.tvSalePrice = tvSalePrice;
    this.tvSavingNumber = tvSavingNumber;
    this.tvShop = tvShop;
    this.tvSubTitle = tvSubTitle;
    this.tvTotalJian = tvTotalJian;
    this.tvTotalJian1 = tvTotalJian1;
    this.viewLine = viewLine;
  }

  public static ActivityShopConfirmOrderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and is handed on to the library unchanged.
   */
  @Deprecated
  public static ActivityShopConfirmOrderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout under root, attaching only when attachToRoot is true,
    // and returns the binding the library creates for that layout id.
    return ViewDataBinding.<ActivityShopConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_shop_confirm_order, root, attachToRoot, component);
  }

  public static ActivityShopConfirmOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopConfirmOrderBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the root comes back detached and without layout params from a
    // container.
    return ViewDataBinding.<ActivityShopConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_shop_confirm_order, null, false, component);
  }

  public static ActivityShopConfirmOrderBinding bind(View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopConfirmOrderBinding bind(View view, Object component) {
    // Binds an already inflated view: the layout id tells the library which concrete binding to
    // create, and the result is cast to this type.
    return (ActivityShopConfirmOrderBinding)bind(component, view, R.layout.activity_shop_confirm_order);
  }
}
