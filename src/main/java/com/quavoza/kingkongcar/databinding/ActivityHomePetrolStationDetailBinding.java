/*
 * Gives typed access to the views of activity_home_petrol_station_detail: the shared toolbar
 * include, station name, address and distance texts, an oil-number row, three price texts, a
 * RecyclerView and a SuperTextView submit button. The subclass fills all eleven fields once
 * through the protected constructor. No variables are declared, so screen code writes these views
 * directly. The inflate and bind overloads all end in ViewDataBinding helpers keyed by the layout
 * id.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.quavoza.common.databinding.LayoutCommonToolbarBinding;
import com.quavoza.kingkongcar.R;

/**
 * Binding for the petrol station detail screen: station, oil number, prices and the gun list.
 */
public abstract class ActivityHomePetrolStationDetailBinding extends ViewDataBinding {
  /**
   * A binding, not a view; the toolbar's own views and pending bindings are reached through it.
   */
  @NonNull
  public final LayoutCommonToolbarBinding includeTitle;

  /**
   * A LinearLayout container, so a click listener on it covers the whole row around tvOilNumber.
   */
  @NonNull
  public final LinearLayout llSelectOil;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperTextView stvSubmit;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvGasAddress;

  @NonNull
  public final TextView tvGasName;

  @NonNull
  public final TextView tvOilNumber;

  /**
   * tvPrice, tvPriceCountry and tvPriceGas are all TextViews, so a slot mix-up in the subclass's
   * casts would compile; their layout order is price, gas, country.
   */
  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceCountry;

  @NonNull
  public final TextView tvPriceGas;

  /**
   * The parameters are in alphabetical order of field name; only includeTitle is a binding, and
   * the rest are views.
   */
  protected ActivityHomePetrolStationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutCommonToolbarBinding includeTitle, LinearLayout llSelectOil,
      RecyclerView recyclerView, SuperTextView stvSubmit, TextView tvDistance,
      TextView tvGasAddress, TextView tvGasName, TextView tvOilNumber, TextView tvPrice,
      TextView tvPriceCountry, TextView tvPriceGas) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.llSelectOil = llSelectOil;
    this.recyclerView = recyclerView;
    this.stvSubmit = stvSubmit;
    this.tvDistance = tvDistance;
    this.tvGasAddress = tvGasAddress;
    this.tvGasName = tvGasName;
    this.tvOilNumber = tvOilNumber;
    this.tvPrice = tvPrice;
    this.tvPriceCountry = tvPriceCountry;
    this.tvPriceGas = tvPriceGas;
  }

  @NonNull
  public static ActivityHomePetrolStationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless one was registered with the library.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomePetrolStationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; it passes the component straight to inflateInternal with this layout id.
    return ViewDataBinding.<ActivityHomePetrolStationDetailBinding>inflateInternal(inflater, R.layout.activity_home_petrol_station_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomePetrolStationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomePetrolStationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<ActivityHomePetrolStationDetailBinding>inflateInternal(inflater, R.layout.activity_home_petrol_station_detail, null, false, component);
  }

  public static ActivityHomePetrolStationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomePetrolStationDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to come from this layout, because the id picks the binding class that the cast
    // expects.
    return (ActivityHomePetrolStationDetailBinding)bind(component, view, R.layout.activity_home_petrol_station_detail);
  }
}
