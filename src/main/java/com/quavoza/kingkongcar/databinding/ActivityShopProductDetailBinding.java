/*
 * Abstract data binding for the product detail layout. It keeps final references to that layout's
 * views, among them a banner, a table, a list, a scroll container and a bridge web view, plus the
 * binding of its included toolbar, all assigned once by the protected constructor. The static
 * inflate and bind overloads contain no logic. The short forms supply DataBindingUtil's default
 * component, and the deprecated forms hand R.layout.activity_shop_product_detail to
 * ViewDataBinding so the data binding library creates the matching concrete binding.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.quavoza.common.databinding.LayoutCommonToolbarBinding;
import com.quavoza.common.widget.MyTextView;
import com.quavoza.kingkongcar.R;
import com.youth.banner.Banner;

public abstract class ActivityShopProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  /**
   * A nested binding for the included toolbar layout rather than a view.
   */
  @NonNull
  public final LayoutCommonToolbarBinding includeTitle;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final LinearLayout llProductSpecifications;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final MyTextView tvPrice;

  @NonNull
  public final MyTextView tvSalePrice;

  @NonNull
  public final TextView tvSalesNumber;

  @NonNull
  public final SuperTextView tvShop;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final View viewLine;

  /**
   * BridgeWebView comes from the JsBridge library: a WebView that passes messages between page
   * JavaScript and Java handlers.
   */
  @NonNull
  public final BridgeWebView webView;

  /**
   * Subclasses must pass arguments in this exact order, since each one is stored into the field of
   * the same name. _localFieldCount is how many observed fields the subclass tracks.
   */
  protected ActivityShopProductDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, LayoutCommonToolbarBinding includeTitle,
      RelativeLayout llBottom, LinearLayout llProductSpecifications, LinearLayout llService,
      RecyclerView recyclerView, NestedScrollView scrollView, TableLayout tableLayout,
      TextView tvName, MyTextView tvPrice, MyTextView tvSalePrice, TextView tvSalesNumber,
      SuperTextView tvShop, TextView tvSubTitle, View viewLine, BridgeWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.includeTitle = includeTitle;
    this.llBottom = llBottom;
    this.llProductSpecifications = llProductSpecifications;
    this.llService = llService;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tableLayout = tableLayout;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSalePrice = tvSalePrice;
    this.tvSalesNumber = tvSalesNumber;
    this.tvShop = tvShop;
    this.tvSubTitle = tvSubTitle;
    this.viewLine = viewLine;
    this.webView = webView;
  }

  public static ActivityShopProductDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopProductDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates under root, attaching only if attachToRoot is true, and returns the binding the
    // library creates for this layout id.
    return ViewDataBinding.<ActivityShopProductDetailBinding>inflateInternal(inflater, R.layout.activity_shop_product_detail, root, attachToRoot, component);
  }

  public static ActivityShopProductDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopProductDetailBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the root comes back detached and without layout params from a
    // container.
    return ViewDataBinding.<ActivityShopProductDetailBinding>inflateInternal(inflater, R.layout.activity_shop_product_detail, null, false, component);
  }

  public static ActivityShopProductDetailBinding bind(View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopProductDetailBinding bind(View view, Object component) {
    // The layout id selects which binding class the library creates for view, and the result is
    // cast to this type.
    return (ActivityShopProductDetailBinding)bind(component, view, R.layout.activity_shop_product_detail);
  }
}
