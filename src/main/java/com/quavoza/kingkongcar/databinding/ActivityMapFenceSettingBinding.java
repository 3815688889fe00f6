/*
 * Gives typed, final access to the views of activity_map_fence_setting: a map view, an
 * autocomplete search box, name and radius inputs with a seek bar, in and out switches,
 * current-address and location texts, and several SuperTextView buttons grouped in LinearLayout
 * and RelativeLayout panels. The subclass fills every field once through the protected
 * constructor. The class declares no variables, so screen code drives these views directly. The
 * inflate and bind overloads all end in ViewDataBinding helpers keyed by
 * R.layout.activity_map_fence_setting.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.TextureMapView;
import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

/**
 * Binding for the fence setting screen: map, search, the add/list row and the next and submit
 * panels.
 */
public abstract class ActivityMapFenceSettingBinding extends ViewDataBinding {
  @NonNull
  public final EditText etFenceName;

  /**
   * An EditText, so a typed radius arrives as text and callers must parse it; seekBar is a
   * separate control, and nothing in this binding keeps the two in step.
   */
  @NonNull
  public final EditText etFenceRadius;

  /**
   * An AppCompatAutoCompleteTextView rather than an EditText, so it can show a drop-down of
   * suggestions once an adapter is set on it.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCurrentAddress;

  @NonNull
  public final LinearLayout llDeleteModify;

  @NonNull
  public final LinearLayout llFenceListAdd;

  @NonNull
  public final LinearLayout llFenceNameRadius;

  /**
   * The binding only holds this reference and forwards no lifecycle callbacks, so the hosting
   * screen must drive the map view's own lifecycle methods.
   */
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final RelativeLayout rlSubmit;

  /**
   * A SeekBar reports an integer progress; turning that into a radius is left to the screen.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SuperTextView stvDelete;

  @NonNull
  public final SuperTextView stvFenceAdd;

  @NonNull
  public final SuperTextView stvFenceList;

  @NonNull
  public final SuperTextView stvModify;

  @NonNull
  public final SuperTextView stvNext;

  @NonNull
  public final SuperTextView stvSubmit;

  /**
   * The framework Switch, not the AppCompat one; switchIn and switchOut are independent, and
   * nothing here links their states.
   */
  @NonNull
  public final Switch switchIn;

  @NonNull
  public final Switch switchOut;

  /**
   * A plain Toolbar with its own ivBack and tvTitle fields, not the shared toolbar include.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvCurrentAddress;

  @NonNull
  public final TextView tvCurrentAddressInfo;

  /**
   * tvCurrentAddressInfo and tvCurrentAddressInfoOne are both TextViews, so swapped slots in the
   * subclass would compile without error.
   */
  @NonNull
  public final TextView tvCurrentAddressInfoOne;

  @NonNull
  public final TextView tvCurrentCity;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes twenty-seven views in alphabetical order of field name. Each is NonNull, so the subclass
   * has to find every one in the layout.
   */
  protected ActivityMapFenceSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etFenceName, EditText etFenceRadius,
      AppCompatAutoCompleteTextView etSearch, ImageView ivBack, LinearLayout llCurrentAddress,
      LinearLayout llDeleteModify, LinearLayout llFenceListAdd, LinearLayout llFenceNameRadius,
      TextureMapView mapView, RelativeLayout rlNext, RelativeLayout rlSubmit, SeekBar seekBar,
      SuperTextView stvDelete, SuperTextView stvFenceAdd, SuperTextView stvFenceList,
      SuperTextView stvModify, SuperTextView stvNext, SuperTextView stvSubmit, Switch switchIn,
      Switch switchOut, Toolbar toolBar, TextView tvCurrentAddress, TextView tvCurrentAddressInfo,
      TextView tvCurrentAddressInfoOne, TextView tvCurrentCity, TextView tvLocation,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFenceName = etFenceName;
    this.etFenceRadius = etFenceRadius;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.llCurrentAddress = llCurrentAddress;
    this.llDeleteModify = llDeleteModify;
    this.llFenceListAdd = llFenceListAdd;
    this.llFenceNameRadius = llFenceNameRadius;
    this.mapView = mapView;
    this.rlNext = rlNext;
    this.rlSubmit = rlSubmit;
    this.seekBar = seekBar;
    this.stvDelete = stvDelete;
    this.stvFenceAdd = stvFenceAdd;
    this.stvFenceList = stvFenceList;
    this.stvModify = stvModify;
    this.stvNext = stvNext;
    this.stvSubmit = stvSubmit;
    this.switchIn = switchIn;
    this.switchOut = switchOut;
    this.toolBar = toolBar;
    this.tvCurrentAddress = tvCurrentAddress;
    this.tvCurrentAddressInfo = tvCurrentAddressInfo;
    this.tvCurrentAddressInfoOne = tvCurrentAddressInfoOne;
    this.tvCurrentCity = tvCurrentCity;
    this.tvLocation = tvLocation;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityMapFenceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the library's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapFenceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; the component is passed unchanged to inflateInternal with this layout id.
    return ViewDataBinding.<ActivityMapFenceSettingBinding>inflateInternal(inflater, R.layout.activity_map_fence_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapFenceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapFenceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller adds the root to a hierarchy.
    return ViewDataBinding.<ActivityMapFenceSettingBinding>inflateInternal(inflater, R.layout.activity_map_fence_setting, null, false, component);
  }

  public static ActivityMapFenceSettingBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapFenceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for the view, and the cast assumes it is this one.
    return (ActivityMapFenceSettingBinding)bind(component, view, R.layout.activity_map_fence_setting);
  }
}
