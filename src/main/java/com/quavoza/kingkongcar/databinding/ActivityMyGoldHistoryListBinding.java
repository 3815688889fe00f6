/*
 * Holds typed references to the views of the activity_my_gold_history_list layout and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. The
 * short inflate and bind overloads fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads that take an explicit component, which then call ViewDataBinding with the
 * layout id. A concrete subclass supplies the view instances through the protected constructor.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public abstract class ActivityMyGoldHistoryListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperTextView stvSign;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tvMyGoldCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view argument is stored once in a final field, so the references stay fixed for the
   * binding's lifetime; _localFieldCount is passed through to ViewDataBinding, which sizes its
   * observed-field tracking from it.
   */
  protected ActivityMyGoldHistoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv01, ImageView ivBack, RecyclerView recyclerView, SuperTextView stvSign,
      SwipeRefreshLayout swipeRefreshLayout, Toolbar toolBar, TextView tv01, TextView tvMyGoldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv01 = iv01;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.stvSign = stvSign;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBar = toolBar;
    this.tv01 = tv01;
    this.tvMyGoldCount = tvMyGoldCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityMyGoldHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyGoldHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters, as with LayoutInflater.
    return ViewDataBinding.<ActivityMyGoldHistoryListBinding>inflateInternal(inflater, R.layout.activity_my_gold_history_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyGoldHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyGoldHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityMyGoldHistoryListBinding>inflateInternal(inflater, R.layout.activity_my_gold_history_list, null, false, component);
  }

  public static ActivityMyGoldHistoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyGoldHistoryListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds by layout id, so view is expected to be the root of an activity_my_gold_history_list
    // inflation.
    return (ActivityMyGoldHistoryListBinding)bind(component, view, R.layout.activity_my_gold_history_list);
  }
}
