/*
 * Exposes the views of the activity_find_fragment layout as typed final fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory ends in a ViewDataBinding static helper given R.layout.activity_find_fragment, so the
 * object returned is the concrete subclass chosen for that layout id. That subclass finds the
 * views and passes them up through the protected constructor.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavoza.common.databinding.LayoutCommonToolbarBinding;
import com.quavoza.kingkongcar.R;

/**
 * Binding for the find screen: the shared toolbar and the container the find fragment is added to.
 */
public abstract class ActivityFindFragmentBinding extends ViewDataBinding {
  /**
   * The included toolbar is held as a binding object, not a view, so its own views are reached
   * through this field.
   */
  @NonNull
  public final LayoutCommonToolbarBinding includeTitle;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Only subclasses call this; the local field count tells the base class how many observable
   * slots to track for this layout.
   */
  protected ActivityFindFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCommonToolbarBinding includeTitle, RelativeLayout rlContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.rlContent = rlContent;
  }

  @NonNull
  public static ActivityFindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was registered as the library default, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFindFragmentBinding>inflateInternal(inflater, R.layout.activity_find_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFindFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the inflated root gets no layout params from a
    // parent and is not added to any view group.
    return ViewDataBinding.<ActivityFindFragmentBinding>inflateInternal(inflater, R.layout.activity_find_fragment, null, false, component);
  }

  public static ActivityFindFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class is built for the view, and the cast assumes that
    // class is this one.
    return (ActivityFindFragmentBinding)bind(component, view, R.layout.activity_find_fragment);
  }
}
