/*
 * Declares the views of the add-address layout as public final fields that a subclass constructor
 * fills once, and offers static factories for getting an instance. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_my_address_add, and the overloads without
 * a component pass DataBindingUtil.getDefaultComponent(). bind wraps a view already inflated from
 * the same layout. The toolbar is held as its own binding, includeTitle, rather than as a plain
 * view.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavoza.common.databinding.LayoutCommonToolbarBinding;
import com.quavoza.kingkongcar.R;

/**
 * Binding for the add and edit address screen.
 */
public abstract class ActivityMyAddressAddBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhoneNumber;

  /**
   * A nested binding for the shared toolbar layout. The toolbar's views are reached through it,
   * not through fields of this class.
   */
  @NonNull
  public final LayoutCommonToolbarBinding includeTitle;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSelectContact;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final Switch mySwitch;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvSubmit;

  /**
   * _localFieldCount is how many observed fields the subclass tracks, and the impl passes 1 for
   * includeTitle. Fields are assigned by position, and three EditTexts share a type, so swapping
   * etAddress, etName and etPhoneNumber would still compile.
   */
  protected ActivityMyAddressAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAddress, EditText etName, EditText etPhoneNumber,
      LayoutCommonToolbarBinding includeTitle, ImageView ivSelect, ImageView ivSelectContact,
      LinearLayout llSubmit, Switch mySwitch, RelativeLayout rlDelete, TextView tvArea,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhoneNumber = etPhoneNumber;
    this.includeTitle = includeTitle;
    this.ivSelect = ivSelect;
    this.ivSelectContact = ivSelectContact;
    this.llSubmit = llSubmit;
    this.mySwitch = mySwitch;
    this.rlDelete = rlDelete;
    this.tvArea = tvArea;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityMyAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root supplies layout params, and the view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityMyAddressAddBinding>inflateInternal(inflater, R.layout.activity_my_address_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyAddressAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and no attachment, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<ActivityMyAddressAddBinding>inflateInternal(inflater, R.layout.activity_my_address_add, null, false, component);
  }

  public static ActivityMyAddressAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyAddressAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which binding class belongs to this view.
    return (ActivityMyAddressAddBinding)bind(component, view, R.layout.activity_my_address_add);
  }
}
