/*
 * Connects CarTreasureFragment's view fields to views in its inflated layout, and clears them
 * again. The constructor looks up every id under the given root view and casts each view to the
 * field's type; unbind sets all those fields and its own target reference to null. The constructor
 * must run after the layout is inflated, and the fields must not be used after unbind.
 */
package com.quavoza.kingkongcar.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.coorchice.library.SuperTextView;
import com.quavoza.common.widget.EnhanceTabLayout;
import com.quavoza.kingkongcar.R;

public class CarTreasureFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks the bindings as already cleared.
   */
  private CarTreasureFragment target;

  /**
   * findRequiredViewAsType throws IllegalStateException when an id is missing under source, or
   * when the view there is not of the requested class. The quoted field description is used in
   * that error message, so a broken layout names the field it failed on.
   */
  public CarTreasureFragment_ViewBinding(CarTreasureFragment target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCarLogo = Utils.findRequiredViewAsType(source, R.id.iv_car_logo, "field 'ivCarLogo'", ImageView.class);
    target.llRecommendDevices = Utils.findRequiredViewAsType(source, R.id.ll_recommend_devices, "field 'llRecommendDevices'", LinearLayout.class);
    target.recyclerViewRecommendDevices = Utils.findRequiredViewAsType(source, R.id.recycler_view_recommend_devices, "field 'recyclerViewRecommendDevices'", RecyclerView.class);
    target.tvCarBrandName = Utils.findRequiredViewAsType(source, R.id.tv_car_brand_name, "field 'tvCarBrandName'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tvTime2'", TextView.class);
    target.llDevices = Utils.findRequiredViewAsType(source, R.id.ll_devices, "field 'llDevices'", LinearLayout.class);
    target.ivHasMoreDevices = Utils.findRequiredViewAsType(source, R.id.iv_has_more_devices, "field 'ivHasMoreDevices'", ImageView.class);
    target.slideTabLayout = Utils.findRequiredViewAsType(source, R.id.slide_tab_layout, "field 'slideTabLayout'", EnhanceTabLayout.class);
    target.tvEquipmentNumber = Utils.findRequiredViewAsType(source, R.id.tv_equipment_number, "field 'tvEquipmentNumber'", TextView.class);
    target.tvEquipmentType = Utils.findRequiredViewAsType(source, R.id.tv_equipment_type, "field 'tvEquipmentType'", TextView.class);
    target.tvEquipmentTime = Utils.findRequiredViewAsType(source, R.id.tv_equipment_time, "field 'tvEquipmentTime'", TextView.class);
    // The field name differs from its id, stv_already_out_service_time. Renaming that id in the
    // layout means changing it here too, and the view found there only has to be a TextView.
    target.stvOutServiceTime = Utils.findRequiredViewAsType(source, R.id.stv_already_out_service_time, "field 'stvOutServiceTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llGoBuy = Utils.findRequiredViewAsType(source, R.id.ll_go_buy, "field 'llGoBuy'", LinearLayout.class);
    // These three buttons are cast to SuperTextView, so the layout must declare that class for
    // each of these ids or binding fails.
    target.stvGoReplaceDevice = Utils.findRequiredViewAsType(source, R.id.stv_go_replace_device, "field 'stvGoReplaceDevice'", SuperTextView.class);
    target.stvGoRenew = Utils.findRequiredViewAsType(source, R.id.stv_go_renew, "field 'stvGoRenew'", SuperTextView.class);
    target.stvFindCar = Utils.findRequiredViewAsType(source, R.id.stv_find_car, "field 'stvFindCar'", SuperTextView.class);
    target.llMapAddress = Utils.findRequiredViewAsType(source, R.id.ll_map_address, "field 'llMapAddress'", LinearLayout.class);
    // Binding only stores the map view reference.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
  }

  @Override
  public void unbind() {
    CarTreasureFragment target = this.target;
    // A second call to unbind fails here with "Bindings already cleared.".
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Dropping every view reference lets the old views be freed while the fragment object itself
    // lives on.
    target.toolBar = null;
    target.tvTitle = null;
    target.ivCarLogo = null;
    target.llRecommendDevices = null;
    target.recyclerViewRecommendDevices = null;
    target.tvCarBrandName = null;
    target.tvCarNumber = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.llDevices = null;
    target.ivHasMoreDevices = null;
    target.slideTabLayout = null;
    target.tvEquipmentNumber = null;
    target.tvEquipmentType = null;
    target.tvEquipmentTime = null;
    target.stvOutServiceTime = null;
    target.recyclerView = null;
    target.llGoBuy = null;
    target.stvGoReplaceDevice = null;
    target.stvGoRenew = null;
    target.stvFindCar = null;
    target.llMapAddress = null;
    target.mapView = null;
  }
}
