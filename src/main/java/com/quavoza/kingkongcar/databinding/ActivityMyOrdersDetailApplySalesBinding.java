/*
 * Holds final, typed references to the views of R.layout.activity_my_orders_detail_apply_sales,
 * plus the binding of its included toolbar, and offers static factories that produce them. The
 * inflate overloads build the view tree from that layout id, and the bind overloads wrap a tree
 * that is already inflated. Each overload without a component fetches DataBindingUtil's default
 * component and forwards to the Object-typed variant, which calls the library. The class is
 * abstract, so callers receive a subclass whose constructor supplies every view to the protected
 * constructor here.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.quavoza.common.databinding.LayoutCommonToolbarBinding;
import com.quavoza.common.widget.MyTextView;
import com.quavoza.kingkongcar.R;

public abstract class ActivityMyOrdersDetailApplySalesBinding extends ViewDataBinding {
  @NonNull
  public final EditText etReason;

  @NonNull
  public final LayoutCommonToolbarBinding includeTitle;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout ll01;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperTextView stvSubmit;

  @NonNull
  public final MyTextView tvGoodsPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvShuoMing;

  @NonNull
  public final TextView tvTotalJian;

  @NonNull
  public final TextView tvType;

  /**
   * Parameters follow the field declaration order, so a subclass must pass views in exactly this
   * order. Neighbours of the same type, such as tvReason and tvShuoMing, would still compile if
   * swapped but would put each view in the other's field.
   */
  protected ActivityMyOrdersDetailApplySalesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etReason, LayoutCommonToolbarBinding includeTitle,
      ImageView ivHead, LinearLayout ll01, RecyclerView recyclerView, SuperTextView stvSubmit,
      MyTextView tvGoodsPrice, TextView tvProductName, TextView tvReason, TextView tvShuoMing,
      TextView tvTotalJian, TextView tvType) {
    // _localFieldCount sizes the base class's table of observed objects; the subclass here passes
    // 1, for the toolbar binding.
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final and assigned once, so each reference stays fixed for the life of this
    // binding.
    this.etReason = etReason;
    this.includeTitle = includeTitle;
    this.ivHead = ivHead;
    this.ll01 = ll01;
    this.recyclerView = recyclerView;
    this.stvSubmit = stvSubmit;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvProductName = tvProductName;
    this.tvReason = tvReason;
    this.tvShuoMing = tvShuoMing;
    this.tvTotalJian = tvTotalJian;
    this.tvType = tvType;
  }

  @NonNull
  public static ActivityMyOrdersDetailApplySalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMyOrdersDetailApplySalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree comes back
    // detached. With true, the tree is added to root.
    return ViewDataBinding.<ActivityMyOrdersDetailApplySalesBinding>inflateInternal(inflater, R.layout.activity_my_orders_detail_apply_sales, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyOrdersDetailApplySalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMyOrdersDetailApplySalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the result has no parent and the root element's
    // layout attributes are not turned into layout parameters.
    return ViewDataBinding.<ActivityMyOrdersDetailApplySalesBinding>inflateInternal(inflater, R.layout.activity_my_orders_detail_apply_sales, null, false, component);
  }

  public static ActivityMyOrdersDetailApplySalesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMyOrdersDetailApplySalesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of this layout; the binding the library builds for the
    // layout id is cast to this type.
    return (ActivityMyOrdersDetailApplySalesBinding)bind(component, view, R.layout.activity_my_orders_detail_apply_sales);
  }
}
