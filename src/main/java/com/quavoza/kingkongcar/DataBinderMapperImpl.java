/*
 * Turns an Android layout resource id plus the tag on an inflated root view into the matching
 * data-binding object for this module's 29 layouts, and answers the reverse questions the binding
 * runtime asks. getDataBinder first maps the resource id to a dense local index through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the view's tag against the single string expected for
 * that layout before constructing the binding class; ids outside the table yield null. getLayoutId
 * runs the opposite path, from a tag string back to a resource id, through InnerLayoutIdLookup,
 * and convertBrIdToString resolves binding-variable ids through InnerBrLookup. collectDependencies
 * hands back seven mappers from other packages to be consulted alongside this one. All lookup
 * tables are static and filled once during class initialization, so every method reads shared
 * state and none writes it.
 */
package com.quavoza.kingkongcar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavoza.kingkongcar.databinding.ActivityAddCarBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityAddCarInfoBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityCarAlertSettingBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityFindFragmentBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityHomeMyCarViolationBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityHomePetrolStationDetailBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityMainBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityMapFenceSettingBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityMyAddressAddBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityMyAddressListBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityMyCarDetailBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityMyCarMapBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityMyCarMapTrackingBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityMyConnectDeviceBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityMyGoldHistoryListBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityMyGoldSingBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityMyOrdersAfterSalesDetailBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityMyOrdersDetailApplySalesBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityMyOrdersDetailBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityMyOrdersExpressDetailBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityPdfBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityServiceSubscribeServiceBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivitySettingBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityShopConfirmOrderBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityShopProductDetailBindingImpl;
import com.quavoza.kingkongcar.databinding.ActivityUserInfoBindingImpl;
import com.quavoza.kingkongcar.databinding.DialogInputCarNumberBindingImpl;
import com.quavoza.kingkongcar.databinding.FragmentShopBindingImpl;
import com.quavoza.kingkongcar.databinding.ItemOrderExpressInfoTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each of the four table-driven members below must agree with the others: a resource id known to
 * INTERNAL_LAYOUT_ID_LOOKUP needs a switch case in getDataBinder, and the tag that case accepts
 * needs the same entry in InnerLayoutIdLookup so getLayoutId can round-trip it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 29 with no gaps and none is 0, because SparseIntArray.get answers
   * 0 for a missing key and getDataBinder treats any result that is not above 0 as an unknown
   * layout.
   */
  private static final int LAYOUT_ACTIVITYADDCAR = 1;

  private static final int LAYOUT_ACTIVITYADDCARINFO = 2;

  private static final int LAYOUT_ACTIVITYCARALERTSETTING = 3;

  private static final int LAYOUT_ACTIVITYFINDFRAGMENT = 4;

  private static final int LAYOUT_ACTIVITYHOMEMYCARVIOLATION = 5;

  private static final int LAYOUT_ACTIVITYHOMEPETROLSTATIONDETAIL = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYMAPFENCESETTING = 8;

  private static final int LAYOUT_ACTIVITYMYADDRESSADD = 9;

  private static final int LAYOUT_ACTIVITYMYADDRESSLIST = 10;

  private static final int LAYOUT_ACTIVITYMYCARDETAIL = 11;

  private static final int LAYOUT_ACTIVITYMYCARMAP = 12;

  private static final int LAYOUT_ACTIVITYMYCARMAPTRACKING = 13;

  private static final int LAYOUT_ACTIVITYMYCONNECTDEVICE = 14;

  private static final int LAYOUT_ACTIVITYMYGOLDHISTORYLIST = 15;

  private static final int LAYOUT_ACTIVITYMYGOLDSING = 16;

  private static final int LAYOUT_ACTIVITYMYORDERSAFTERSALESDETAIL = 17;

  private static final int LAYOUT_ACTIVITYMYORDERSDETAIL = 18;

  private static final int LAYOUT_ACTIVITYMYORDERSDETAILAPPLYSALES = 19;

  private static final int LAYOUT_ACTIVITYMYORDERSEXPRESSDETAIL = 20;

  private static final int LAYOUT_ACTIVITYPDF = 21;

  private static final int LAYOUT_ACTIVITYSERVICESUBSCRIBESERVICE = 22;

  private static final int LAYOUT_ACTIVITYSETTING = 23;

  private static final int LAYOUT_ACTIVITYSHOPCONFIRMORDER = 24;

  private static final int LAYOUT_ACTIVITYSHOPPRODUCTDETAIL = 25;

  private static final int LAYOUT_ACTIVITYUSERINFO = 26;

  private static final int LAYOUT_DIALOGINPUTCARNUMBER = 27;

  private static final int LAYOUT_FRAGMENTSHOP = 28;

  /**
   * Highest local index; adding a layout means a new constant 30, a put in the static block, a
   * switch case in getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ITEMORDEREXPRESSINFOTITLE = 29;

  /**
   * Keys are R.layout resource ids and values are the local indices above; 29 is only the starting
   * capacity, and the array grows if more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each put pairs one resource id with one index; putting the same resource id twice would
    // silently keep only the later index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_car, LAYOUT_ACTIVITYADDCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_car_info, LAYOUT_ACTIVITYADDCARINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_alert_setting, LAYOUT_ACTIVITYCARALERTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_fragment, LAYOUT_ACTIVITYFINDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_my_car_violation, LAYOUT_ACTIVITYHOMEMYCARVIOLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_petrol_station_detail, LAYOUT_ACTIVITYHOMEPETROLSTATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_fence_setting, LAYOUT_ACTIVITYMAPFENCESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_address_add, LAYOUT_ACTIVITYMYADDRESSADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_address_list, LAYOUT_ACTIVITYMYADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_car_detail, LAYOUT_ACTIVITYMYCARDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_car_map, LAYOUT_ACTIVITYMYCARMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_car_map_tracking, LAYOUT_ACTIVITYMYCARMAPTRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_connect_device, LAYOUT_ACTIVITYMYCONNECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_gold_history_list, LAYOUT_ACTIVITYMYGOLDHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_gold_sing, LAYOUT_ACTIVITYMYGOLDSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_orders_after_sales_detail, LAYOUT_ACTIVITYMYORDERSAFTERSALESDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_orders_detail, LAYOUT_ACTIVITYMYORDERSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_orders_detail_apply_sales, LAYOUT_ACTIVITYMYORDERSDETAILAPPLYSALES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_orders_express_detail, LAYOUT_ACTIVITYMYORDERSEXPRESSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf, LAYOUT_ACTIVITYPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_subscribe_service, LAYOUT_ACTIVITYSERVICESUBSCRIBESERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_confirm_order, LAYOUT_ACTIVITYSHOPCONFIRMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_product_detail, LAYOUT_ACTIVITYSHOPPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_car_number, LAYOUT_DIALOGINPUTCARNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop, LAYOUT_FRAGMENTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_express_info_title, LAYOUT_ITEMORDEREXPRESSINFOTITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module or a plain layout is absent from the table and comes back as 0,
    // which skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of unrelated layouts never
      // trigger the missing-tag exception below.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root carries no tag is treated as a hard error rather than a null
        // result, so callers never get a binding for a view that was not prepared for it.
        throw new RuntimeException("view must have a tag");
      }
      // Every case calls equals on the string literal rather than on the tag, so a tag of any
      // non-String type simply fails the match and reaches the exception instead of causing a
      // ClassCastException or a null dereference.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDCAR: {
          if ("layout/activity_add_car_0".equals(tag)) {
            return new ActivityAddCarBindingImpl(component, view);
          }
          // A tag that is present but different, such as one belonging to another layout, ends
          // here with both the layout name and the received value in the message.
          throw new IllegalArgumentException("The tag for activity_add_car is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDCARINFO: {
          if ("layout/activity_add_car_info_0".equals(tag)) {
            return new ActivityAddCarInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_car_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARALERTSETTING: {
          if ("layout/activity_car_alert_setting_0".equals(tag)) {
            return new ActivityCarAlertSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_alert_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDFRAGMENT: {
          if ("layout/activity_find_fragment_0".equals(tag)) {
            return new ActivityFindFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEMYCARVIOLATION: {
          if ("layout/activity_home_my_car_violation_0".equals(tag)) {
            return new ActivityHomeMyCarViolationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_my_car_violation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEPETROLSTATIONDETAIL: {
          if ("layout/activity_home_petrol_station_detail_0".equals(tag)) {
            return new ActivityHomePetrolStationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_petrol_station_detail is invalid. Received: " + tag);
        }
        // Same pattern as every other case: one accepted tag, one binding class, otherwise an
        // IllegalArgumentException.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPFENCESETTING: {
          if ("layout/activity_map_fence_setting_0".equals(tag)) {
            return new ActivityMapFenceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_fence_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYADDRESSADD: {
          if ("layout/activity_my_address_add_0".equals(tag)) {
            return new ActivityMyAddressAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_address_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYADDRESSLIST: {
          if ("layout/activity_my_address_list_0".equals(tag)) {
            return new ActivityMyAddressListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_address_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCARDETAIL: {
          if ("layout/activity_my_car_detail_0".equals(tag)) {
            return new ActivityMyCarDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_car_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCARMAP: {
          if ("layout/activity_my_car_map_0".equals(tag)) {
            return new ActivityMyCarMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_car_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCARMAPTRACKING: {
          if ("layout/activity_my_car_map_tracking_0".equals(tag)) {
            return new ActivityMyCarMapTrackingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_car_map_tracking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCONNECTDEVICE: {
          if ("layout/activity_my_connect_device_0".equals(tag)) {
            return new ActivityMyConnectDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_connect_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYGOLDHISTORYLIST: {
          if ("layout/activity_my_gold_history_list_0".equals(tag)) {
            return new ActivityMyGoldHistoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_gold_history_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYGOLDSING: {
          if ("layout/activity_my_gold_sing_0".equals(tag)) {
            return new ActivityMyGoldSingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_gold_sing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYORDERSAFTERSALESDETAIL: {
          if ("layout/activity_my_orders_after_sales_detail_0".equals(tag)) {
            return new ActivityMyOrdersAfterSalesDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_orders_after_sales_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYORDERSDETAIL: {
          if ("layout/activity_my_orders_detail_0".equals(tag)) {
            return new ActivityMyOrdersDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_orders_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYORDERSDETAILAPPLYSALES: {
          if ("layout/activity_my_orders_detail_apply_sales_0".equals(tag)) {
            return new ActivityMyOrdersDetailApplySalesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_orders_detail_apply_sales is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYORDERSEXPRESSDETAIL: {
          if ("layout/activity_my_orders_express_detail_0".equals(tag)) {
            return new ActivityMyOrdersExpressDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_orders_express_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDF: {
          if ("layout/activity_pdf_0".equals(tag)) {
            return new ActivityPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICESUBSCRIBESERVICE: {
          if ("layout/activity_service_subscribe_service_0".equals(tag)) {
            return new ActivityServiceSubscribeServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_subscribe_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPCONFIRMORDER: {
          if ("layout/activity_shop_confirm_order_0".equals(tag)) {
            return new ActivityShopConfirmOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_confirm_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPPRODUCTDETAIL: {
          if ("layout/activity_shop_product_detail_0".equals(tag)) {
            return new ActivityShopProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        // Dialog and fragment layouts go through the same tag check as activity layouts; nothing
        // in this method distinguishes them.
        case  LAYOUT_DIALOGINPUTCARNUMBER: {
          if ("layout/dialog_input_car_number_0".equals(tag)) {
            return new DialogInputCarNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input_car_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOP: {
          if ("layout/fragment_shop_0".equals(tag)) {
            return new FragmentShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
        }
        // Last of the 29 cases; with indices 1 to 29 all present, every id that passes the lookup
        // either returns a binding or throws.
        case  LAYOUT_ITEMORDEREXPRESSINFOTITLE: {
          if ("layout/item_order_express_info_title_0".equals(tag)) {
            return new ItemOrderExpressInfoTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_express_info_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is missing from INTERNAL_LAYOUT_ID_LOOKUP, since each
    // known id returns or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Indexing element 0 relies on the emptiness check above; without it an empty array would
      // raise ArrayIndexOutOfBoundsException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, a known layout with an untagged first view throws instead
        // of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout whose first view has a tag this method
      // falls through and returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call that gets past the null check initializes InnerLayoutIdLookup, filling its
    // map once for all later calls.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing; returning tmpVal directly for an unknown tag would
    // throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.baidu.ocr.ui.DataBinderMapperImpl());
    result.add(new com.quavoza.base.DataBinderMapperImpl());
    result.add(new com.quavoza.common.DataBinderMapperImpl());
    result.add(new com.quavoza.module_carrecoder.DataBinderMapperImpl());
    result.add(new com.quavoza.module_new_energy.DataBinderMapperImpl());
    result.add(new com.quavoza.module_user_center.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built only when sKeys is first accessed, which Java defers until
   * convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The sole entry; the capacity of 1 given above matches it.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource-id map, built on the first non-null getLayoutId call; each key
   * must be spelled exactly like the literal accepted in the corresponding getDataBinder case, or
   * the two directions stop agreeing.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 29 entries mirror the 29 local indices, one tag per layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Every tag follows the pattern "layout/" plus the layout file name plus "_0", and the value
      // is the R.layout id rather than the local index.
      sKeys.put("layout/activity_add_car_0", R.layout.activity_add_car);
      sKeys.put("layout/activity_add_car_info_0", R.layout.activity_add_car_info);
      sKeys.put("layout/activity_car_alert_setting_0", R.layout.activity_car_alert_setting);
      sKeys.put("layout/activity_find_fragment_0", R.layout.activity_find_fragment);
      sKeys.put("layout/activity_home_my_car_violation_0", R.layout.activity_home_my_car_violation);
      sKeys.put("layout/activity_home_petrol_station_detail_0", R.layout.activity_home_petrol_station_detail);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_map_fence_setting_0", R.layout.activity_map_fence_setting);
      sKeys.put("layout/activity_my_address_add_0", R.layout.activity_my_address_add);
      sKeys.put("layout/activity_my_address_list_0", R.layout.activity_my_address_list);
      sKeys.put("layout/activity_my_car_detail_0", R.layout.activity_my_car_detail);
      sKeys.put("layout/activity_my_car_map_0", R.layout.activity_my_car_map);
      sKeys.put("layout/activity_my_car_map_tracking_0", R.layout.activity_my_car_map_tracking);
      sKeys.put("layout/activity_my_connect_device_0", R.layout.activity_my_connect_device);
      sKeys.put("layout/activity_my_gold_history_list_0", R.layout.activity_my_gold_history_list);
      sKeys.put("layout/activity_my_gold_sing_0", R.layout.activity_my_gold_sing);
      sKeys.put("layout/activity_my_orders_after_sales_detail_0", R.layout.activity_my_orders_after_sales_detail);
      sKeys.put("layout/activity_my_orders_detail_0", R.layout.activity_my_orders_detail);
      sKeys.put("layout/activity_my_orders_detail_apply_sales_0", R.layout.activity_my_orders_detail_apply_sales);
      sKeys.put("layout/activity_my_orders_express_detail_0", R.layout.activity_my_orders_express_detail);
      sKeys.put("layout/activity_pdf_0", R.layout.activity_pdf);
      sKeys.put("layout/activity_service_subscribe_service_0", R.layout.activity_service_subscribe_service);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_shop_confirm_order_0", R.layout.activity_shop_confirm_order);
      sKeys.put("layout/activity_shop_product_detail_0", R.layout.activity_shop_product_detail);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/dialog_input_car_number_0", R.layout.dialog_input_car_number);
      sKeys.put("layout/fragment_shop_0", R.layout.fragment_shop);
      // Final entry, matching the last switch case and the last put in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/item_order_express_info_title_0", R.layout.item_order_express_info_title);
    }
  }
}
