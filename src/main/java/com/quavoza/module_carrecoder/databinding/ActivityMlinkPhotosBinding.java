/*
 * Abstract binding that exposes three views of the activity_mlink_photos layout as final fields:
 * the included toolbar binding, the photo list and the delete button. Every static inflate and
 * bind method ends in ViewDataBinding with R.layout.activity_mlink_photos. The overloads that take
 * no component pass DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the
 * field values through the protected constructor.
 */
package com.quavoza.module_carrecoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.quavoza.common.databinding.LayoutCommonToolbarBinding;
import com.quavoza.module_carrecoder.R;

/**
 * Binding for activity_mlink_photos (设备相册 / 我的抓拍): the photo grid and the delete button.
 */
public abstract class ActivityMlinkPhotosBinding extends ViewDataBinding {
  /**
   * This field holds the included toolbar's own binding rather than a plain view, and its bindings
   * run inside this binding's pass.
   */
  @NonNull
  public final LayoutCommonToolbarBinding includeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperTextView stvDelete;

  /**
   * _localFieldCount is the number of observed local fields, and the subclass passes 1 for the
   * included toolbar.
   */
  protected ActivityMlinkPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCommonToolbarBinding includeTitle,
      RecyclerView recyclerView,
      SuperTextView stvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.recyclerView = recyclerView;
    this.stvDelete = stvDelete;
  }

  @NonNull
  public static ActivityMlinkPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMlinkPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed on unchanged, so they behave as they do in
    // LayoutInflater.inflate.
    return ViewDataBinding.<ActivityMlinkPhotosBinding>inflateInternal(inflater, R.layout.activity_mlink_photos, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMlinkPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMlinkPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<ActivityMlinkPhotosBinding>inflateInternal(inflater, R.layout.activity_mlink_photos, null, false, component);
  }

  public static ActivityMlinkPhotosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMlinkPhotosBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the layout id tells the data-binding mapper which
    // binding class to build for it.
    return (ActivityMlinkPhotosBinding)bind(component, view, R.layout.activity_mlink_photos);
  }
}
