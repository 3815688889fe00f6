/*
 * Maps this module's four data-bound layouts to their generated binding classes. getDataBinder
 * turns a resource layout id into a local constant from 1 to 4, checks the root view's tag against
 * the expected "layout/..._0" string, and builds the matching binding. getLayoutId does the
 * reverse lookup from a tag string. collectDependencies returns three more mappers: the
 * data-binding base adapters and two other packages.
 */
package com.quavoza.module_carrecoder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavoza.module_carrecoder.databinding.ActivityMlinkConnectWifiGuideBindingImpl;
import com.quavoza.module_carrecoder.databinding.ActivityMlinkHomeBindingImpl;
import com.quavoza.module_carrecoder.databinding.ActivityMlinkPhotosBindingImpl;
import com.quavoza.module_carrecoder.databinding.ActivitySpHomeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. A result of 0
   * therefore means the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYMLINKCONNECTWIFIGUIDE = 1;

  private static final int LAYOUT_ACTIVITYMLINKHOME = 2;

  private static final int LAYOUT_ACTIVITYMLINKPHOTOS = 3;

  private static final int LAYOUT_ACTIVITYSPHOME = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mlink_connect_wifi_guide, LAYOUT_ACTIVITYMLINKCONNECTWIFIGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mlink_home, LAYOUT_ACTIVITYMLINKHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mlink_photos, LAYOUT_ACTIVITYMLINKPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sp_home, LAYOUT_ACTIVITYSPHOME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts from other modules skip to the final null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A bound root view without a tag cannot be matched to a binding, so this fails loudly.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMLINKCONNECTWIFIGUIDE: {
          // The tag must match exactly. A wrong tag throws instead of returning null, so
          // mismatched layout files surface immediately.
          if ("layout/activity_mlink_connect_wifi_guide_0".equals(tag)) {
            return new ActivityMlinkConnectWifiGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mlink_connect_wifi_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMLINKHOME: {
          if ("layout/activity_mlink_home_0".equals(tag)) {
            return new ActivityMlinkHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mlink_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMLINKPHOTOS: {
          if ("layout/activity_mlink_photos_0".equals(tag)) {
            return new ActivityMlinkPhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mlink_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPHOME: {
          if ("layout/activity_sp_home_0".equals(tag)) {
            return new ActivitySpHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sp_home is invalid. Received: " + tag);
        }
      }
    }
    // Returned for any layout id not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same "not found" value used by INTERNAL_LAYOUT_ID_LOOKUP.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known and maps to "_all"; any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns the base adapters' mapper and the mappers of the base and common packages, in that
    // order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.quavoza.base.DataBinderMapperImpl());
    result.add(new com.quavoza.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse table for the constant in BR, from id to name.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by root-view tag and yielding the resource layout
   * id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_mlink_connect_wifi_guide_0", R.layout.activity_mlink_connect_wifi_guide);
      sKeys.put("layout/activity_mlink_home_0", R.layout.activity_mlink_home);
      sKeys.put("layout/activity_mlink_photos_0", R.layout.activity_mlink_photos);
      sKeys.put("layout/activity_sp_home_0", R.layout.activity_sp_home);
    }
  }
}
