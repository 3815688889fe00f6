/*
 * Holds typed references to the shop fragment layout's views, including paired up and down
 * ImageViews for price and for sales. It also provides the static factories that inflate
 * fragment_shop or bind an existing view of it. Each factory calls inflateInternal or bind with
 * that layout id, and the library's concrete subclass supplies the views to the protected
 * constructor.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavoza.kingkongcar.R;

/**
 * Binding for the shop tab: toolbar, the sort bar and the product list.
 */
public abstract class FragmentShopBinding extends ViewDataBinding {
  /**
   * The fields are assigned once in the constructor and are final, so they stay the same for the
   * binding's life.
   */
  @NonNull
  public final ImageView ivPriceDown;

  @NonNull
  public final ImageView ivPriceUp;

  @NonNull
  public final ImageView ivSalesDown;

  @NonNull
  public final ImageView ivSalesUp;

  @NonNull
  public final ImageView ivTitleSure;

  @NonNull
  public final LinearLayout llGoodsPrice;

  @NonNull
  public final LinearLayout llGoodsSales;

  @NonNull
  public final LinearLayout llGoodsTypes;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the androidx SwipeRefreshLayout, which callers drive through its refresh listener and
   * setRefreshing.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Declared as a RelativeLayout, not a Toolbar, so it cannot be passed to setSupportActionBar.
   */
  @NonNull
  public final RelativeLayout toolBar;

  /**
   * Parameters come in field order, and _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPriceDown, ImageView ivPriceUp, ImageView ivSalesDown, ImageView ivSalesUp,
      ImageView ivTitleSure, LinearLayout llGoodsPrice, LinearLayout llGoodsSales,
      LinearLayout llGoodsTypes, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
      RelativeLayout toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPriceDown = ivPriceDown;
    this.ivPriceUp = ivPriceUp;
    this.ivSalesDown = ivSalesDown;
    this.ivSalesUp = ivSalesUp;
    this.ivTitleSure = ivTitleSure;
    this.llGoodsPrice = llGoodsPrice;
    this.llGoodsSales = llGoodsSales;
    this.llGoodsTypes = llGoodsTypes;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBar = toolBar;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // In a fragment's onCreateView, pass the container with attachToRoot false, since the fragment
    // manager adds the view itself.
    return ViewDataBinding.<FragmentShopBinding>inflateInternal(inflater, R.layout.fragment_shop, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShopBinding>inflateInternal(inflater, R.layout.fragment_shop, null, false, component);
  }

  public static FragmentShopBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_shop, such as the fragment's own view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view belonging to fragment_shop.
    return (FragmentShopBinding)bind(component, view, R.layout.fragment_shop);
  }
}
