/*
 * Declares the data-binding form of the express info title layout: an abstract ViewDataBinding
 * with four view fields. The data binding library creates the concrete subclass for
 * R.layout.item_order_express_info_title. Every inflate and bind overload passes the layout id to
 * ViewDataBinding.inflateInternal or to the inherited bind, using the default DataBindingComponent
 * when the caller supplies none.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavoza.kingkongcar.R;

public abstract class ItemOrderExpressInfoTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dotIv;

  @NonNull
  public final LinearLayout ll01;

  @NonNull
  public final View timeLineView;

  @NonNull
  public final TextView tvAddress;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields the
   * subclass tracks. The four views arrive already resolved by the subclass.
   */
  protected ItemOrderExpressInfoTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView dotIv, LinearLayout ll01, View timeLineView,
      TextView tvAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotIv = dotIv;
    this.ll01 = ll01;
    this.timeLineView = timeLineView;
    this.tvAddress = tvAddress;
  }

  @NonNull
  public static ItemOrderExpressInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderExpressInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it if requested, and returns the
    // binding the library creates for that layout, typed by the explicit type argument.
    return ViewDataBinding.<ItemOrderExpressInfoTitleBinding>inflateInternal(inflater, R.layout.item_order_express_info_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderExpressInfoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderExpressInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned binding's root has no LayoutParams from a container
    // yet.
    return ViewDataBinding.<ItemOrderExpressInfoTitleBinding>inflateInternal(inflater, R.layout.item_order_express_info_title, null, false, component);
  }

  @NonNull
  public static ItemOrderExpressInfoTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderExpressInfoTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind looks up the binding class the library maps to this layout id and
    // creates it over the given view.
    return (ItemOrderExpressInfoTitleBinding)bind(component, view, R.layout.item_order_express_info_title);
  }
}
