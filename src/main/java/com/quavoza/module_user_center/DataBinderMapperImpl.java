/*
 * Turns the root views of this module's three data binding layouts into their generated binding
 * classes, and answers the reverse lookups the data binding runtime makes on each module mapper. A
 * layout resource id is first mapped to a small local constant, then the view's tag is checked
 * against the expected "layout/<name>_0" string before the binding is built. A second table maps
 * tags back to layout ids and a third maps binding ids to names. collectDependencies names the
 * mappers this one builds on. All tables are filled once in static initializers and only read
 * afterwards.
 */
package com.quavoza.module_user_center;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavoza.module_user_center.databinding.ActivityBindPhone1BindingImpl;
import com.quavoza.module_user_center.databinding.ActivityForgetPwd1BindingImpl;
import com.quavoza.module_user_center.databinding.ActivityLoginBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYBINDPHONE1 = 1;

  private static final int LAYOUT_ACTIVITYFORGETPWD1 = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  /**
   * Keys are R.layout ids and values are the local constants 1 to 3; SparseIntArray reads an
   * absent key as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone_1, LAYOUT_ACTIVITYBINDPHONE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_pwd_1, LAYOUT_ACTIVITYFORGETPWD1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For R.layout.activity_login this yields 3, so a view tagged "layout/activity_login_0"
    // becomes an ActivityLoginBindingImpl; a layout from another module yields 0 and falls through
    // to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBINDPHONE1: {
          if ("layout/activity_bind_phone_1_0".equals(tag)) {
            return new ActivityBindPhone1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPWD1: {
          if ("layout/activity_forget_pwd_1_0".equals(tag)) {
            return new ActivityForgetPwd1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_pwd_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
      }
    }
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.quavoza.base.DataBinderMapperImpl());
    result.add(new com.quavoza.common.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_bind_phone_1_0", com.quavoza.module_user_center.R.layout.activity_bind_phone_1);
      sKeys.put("layout/activity_forget_pwd_1_0", com.quavoza.module_user_center.R.layout.activity_forget_pwd_1);
      sKeys.put("layout/activity_login_0", com.quavoza.module_user_center.R.layout.activity_login);
    }
  }
}
