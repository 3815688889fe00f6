/*
 * Binds the fragment_home layout: it inflates or adopts a view tree and resolves thirty-six
 * descendant views by resource ID into public final fields, together with the RelativeLayout root.
 * Both inflate overloads end in bind, which looks the IDs up one after another. It either returns
 * a binding whose fields are all set or throws NullPointerException naming the first ID it could
 * not find. Nothing is looked up again after construction, so the fields keep pointing at the
 * views present when bind ran.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.quavoza.common.widget.MyTextView;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.widget.main_menu.widget.MyGridViewNoLine;
import com.youth.banner.Banner;

/**
 * The constructor is private, so instances come only from the static inflate and bind factories,
 * and their fields never change afterwards.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Banner bannerCenter;

  /**
   * Typed as RelativeLayout and bound from R.id.ff_car_info; code using it should rely on that
   * type, not on the prefix.
   */
  @NonNull
  public final RelativeLayout ffCarInfo;

  /**
   * bind assigns the lookup to this project widget type, so the element with gv_lanuch_start must
   * be a MyGridViewNoLine or a subclass; otherwise bind throws ClassCastException.
   */
  @NonNull
  public final MyGridViewNoLine gvLanuchStart;

  @NonNull
  public final ImageView ivCarLogo;

  @NonNull
  public final ImageView ivHasMoreCar;

  @NonNull
  public final ImageView ivSing;

  @NonNull
  public final ImageView ivWeather;

  /**
   * The fields ending in 1 are bound from IDs ending in _1 (iv_weather_1,
   * tv_current_temperature_1, tv_current_weather_1, tv_local_weather_1, tv_user_address_1). Each
   * is a separate view from its unsuffixed counterpart, so setting one leaves the other unchanged.
   */
  @NonNull
  public final ImageView ivWeather1;

  @NonNull
  public final LinearLayout llAddMyCar;

  @NonNull
  public final LinearLayout llBottomAddress;

  @NonNull
  public final LinearLayout llCarInfo;

  @NonNull
  public final LinearLayout llEspecialService;

  @NonNull
  public final LinearLayout llHasMoreCar;

  @NonNull
  public final LinearLayout llHeadLine;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewEspecialService;

  /**
   * Bound as a LinearLayout even though its name starts like the RelativeLayout fields.
   */
  @NonNull
  public final LinearLayout rlFindCar;

  @NonNull
  public final RelativeLayout rlMyCarInfo;

  @NonNull
  public final RelativeLayout rlTopChange;

  @NonNull
  public final RelativeLayout rlTopNormal;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A plain ImageView, while stvModifyAddress with the same prefix is a SuperTextView; check the
   * type before calling text methods on it.
   */
  @NonNull
  public final ImageView stvFindCar;

  @NonNull
  public final SuperTextView stvModifyAddress;

  @NonNull
  public final TextView tvCurrentTemperature;

  @NonNull
  public final TextView tvCurrentTemperature1;

  @NonNull
  public final TextView tvCurrentWeather;

  @NonNull
  public final TextView tvCurrentWeather1;

  @NonNull
  public final TextView tvFindMore;

  @NonNull
  public final TextView tvLocalWeather;

  @NonNull
  public final TextView tvLocalWeather1;

  @NonNull
  public final TextView tvMyCarAddress;

  /**
   * The only MyTextView field; the other fields named tv are plain TextView.
   */
  @NonNull
  public final MyTextView tvMyCarName;

  @NonNull
  public final TextView tvNotNetwork;

  @NonNull
  public final TextView tvUserAddress;

  @NonNull
  public final TextView tvUserAddress1;

  /**
   * Takes the root plus thirty-six views by position. Eleven of the parameters are TextView and
   * six are ImageView, so swapping two arguments of one type still compiles but wires a field to
   * the wrong view; bind passes them in field order.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull Banner bannerCenter, @NonNull RelativeLayout ffCarInfo,
      @NonNull MyGridViewNoLine gvLanuchStart, @NonNull ImageView ivCarLogo,
      @NonNull ImageView ivHasMoreCar, @NonNull ImageView ivSing, @NonNull ImageView ivWeather,
      @NonNull ImageView ivWeather1, @NonNull LinearLayout llAddMyCar,
      @NonNull LinearLayout llBottomAddress, @NonNull LinearLayout llCarInfo,
      @NonNull LinearLayout llEspecialService, @NonNull LinearLayout llHasMoreCar,
      @NonNull LinearLayout llHeadLine, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewEspecialService, @NonNull LinearLayout rlFindCar,
      @NonNull RelativeLayout rlMyCarInfo, @NonNull RelativeLayout rlTopChange,
      @NonNull RelativeLayout rlTopNormal, @NonNull NestedScrollView scrollView,
      @NonNull ImageView stvFindCar, @NonNull SuperTextView stvModifyAddress,
      @NonNull TextView tvCurrentTemperature, @NonNull TextView tvCurrentTemperature1,
      @NonNull TextView tvCurrentWeather, @NonNull TextView tvCurrentWeather1,
      @NonNull TextView tvFindMore, @NonNull TextView tvLocalWeather,
      @NonNull TextView tvLocalWeather1, @NonNull TextView tvMyCarAddress,
      @NonNull MyTextView tvMyCarName, @NonNull TextView tvNotNetwork,
      @NonNull TextView tvUserAddress, @NonNull TextView tvUserAddress1) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerCenter = bannerCenter;
    this.ffCarInfo = ffCarInfo;
    this.gvLanuchStart = gvLanuchStart;
    this.ivCarLogo = ivCarLogo;
    this.ivHasMoreCar = ivHasMoreCar;
    this.ivSing = ivSing;
    this.ivWeather = ivWeather;
    this.ivWeather1 = ivWeather1;
    this.llAddMyCar = llAddMyCar;
    this.llBottomAddress = llBottomAddress;
    this.llCarInfo = llCarInfo;
    this.llEspecialService = llEspecialService;
    this.llHasMoreCar = llHasMoreCar;
    this.llHeadLine = llHeadLine;
    this.recyclerView = recyclerView;
    this.recyclerViewEspecialService = recyclerViewEspecialService;
    this.rlFindCar = rlFindCar;
    this.rlMyCarInfo = rlMyCarInfo;
    this.rlTopChange = rlTopChange;
    this.rlTopNormal = rlTopNormal;
    this.scrollView = scrollView;
    this.stvFindCar = stvFindCar;
    this.stvModifyAddress = stvModifyAddress;
    this.tvCurrentTemperature = tvCurrentTemperature;
    this.tvCurrentTemperature1 = tvCurrentTemperature1;
    this.tvCurrentWeather = tvCurrentWeather;
    this.tvCurrentWeather1 = tvCurrentWeather1;
    this.tvFindMore = tvFindMore;
    this.tvLocalWeather = tvLocalWeather;
    this.tvLocalWeather1 = tvLocalWeather1;
    this.tvMyCarAddress = tvMyCarAddress;
    this.tvMyCarName = tvMyCarName;
    this.tvNotNetwork = tvNotNetwork;
    this.tvUserAddress = tvUserAddress;
    this.tvUserAddress1 = tvUserAddress1;
  }

  /**
   * Returns the same RelativeLayout that was inflated or passed to bind, narrowing ViewBinding's
   * View return type so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root has no parent to build its layout params from, and the view
   * is left unattached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but false for attaching, then adds the view itself;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the fragment_home root, a RelativeLayout, or the final cast fails. IDs are
   * checked in the fixed order below, which follows the field names alphabetically, so the
   * reported ID is the first missing one in that order; later ones may be missing too.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup and keeps the failing ID when the block is left, which lets
      // the code after the block report it.
      id = R.id.banner;
      // findChildViewById returns a type inferred from this variable, so a view of the wrong class
      // under this ID throws ClassCastException at the assignment rather than yielding null.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_center;
      Banner bannerCenter = ViewBindings.findChildViewById(rootView, id);
      if (bannerCenter == null) {
        break missingId;
      }

      id = R.id.ff_car_info;
      RelativeLayout ffCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (ffCarInfo == null) {
        break missingId;
      }

      id = R.id.gv_lanuch_start;
      MyGridViewNoLine gvLanuchStart = ViewBindings.findChildViewById(rootView, id);
      if (gvLanuchStart == null) {
        break missingId;
      }

      id = R.id.iv_car_logo;
      ImageView ivCarLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCarLogo == null) {
        break missingId;
      }

      id = R.id.iv_has_more_car;
      ImageView ivHasMoreCar = ViewBindings.findChildViewById(rootView, id);
      if (ivHasMoreCar == null) {
        break missingId;
      }

      id = R.id.iv_sing;
      ImageView ivSing = ViewBindings.findChildViewById(rootView, id);
      if (ivSing == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.iv_weather_1;
      ImageView ivWeather1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather1 == null) {
        break missingId;
      }

      id = R.id.ll_add_my_car;
      LinearLayout llAddMyCar = ViewBindings.findChildViewById(rootView, id);
      if (llAddMyCar == null) {
        break missingId;
      }

      id = R.id.ll_bottom_address;
      LinearLayout llBottomAddress = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAddress == null) {
        break missingId;
      }

      id = R.id.ll_car_info;
      LinearLayout llCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCarInfo == null) {
        break missingId;
      }

      id = R.id.ll_especial_service;
      LinearLayout llEspecialService = ViewBindings.findChildViewById(rootView, id);
      if (llEspecialService == null) {
        break missingId;
      }

      id = R.id.ll_has_more_car;
      LinearLayout llHasMoreCar = ViewBindings.findChildViewById(rootView, id);
      if (llHasMoreCar == null) {
        break missingId;
      }

      id = R.id.ll_head_line;
      LinearLayout llHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (llHeadLine == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_especial_service;
      RecyclerView recyclerViewEspecialService = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEspecialService == null) {
        break missingId;
      }

      // The type here and the field type must match the XML element for rl_find_car, which this
      // code expects to be a LinearLayout.
      id = R.id.rl_find_car;
      LinearLayout rlFindCar = ViewBindings.findChildViewById(rootView, id);
      if (rlFindCar == null) {
        break missingId;
      }

      id = R.id.rl_my_car_info;
      RelativeLayout rlMyCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlMyCarInfo == null) {
        break missingId;
      }

      id = R.id.rl_top_change;
      RelativeLayout rlTopChange = ViewBindings.findChildViewById(rootView, id);
      if (rlTopChange == null) {
        break missingId;
      }

      id = R.id.rl_top_normal;
      RelativeLayout rlTopNormal = ViewBindings.findChildViewById(rootView, id);
      if (rlTopNormal == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stv_find_car;
      ImageView stvFindCar = ViewBindings.findChildViewById(rootView, id);
      if (stvFindCar == null) {
        break missingId;
      }

      // SuperTextView comes from the com.coorchice library; the element for stv_modify_address
      // must be that class.
      id = R.id.stv_modify_address;
      SuperTextView stvModifyAddress = ViewBindings.findChildViewById(rootView, id);
      if (stvModifyAddress == null) {
        break missingId;
      }

      id = R.id.tv_current_temperature;
      TextView tvCurrentTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTemperature == null) {
        break missingId;
      }

      id = R.id.tv_current_temperature_1;
      TextView tvCurrentTemperature1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTemperature1 == null) {
        break missingId;
      }

      id = R.id.tv_current_weather;
      TextView tvCurrentWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWeather == null) {
        break missingId;
      }

      id = R.id.tv_current_weather_1;
      TextView tvCurrentWeather1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWeather1 == null) {
        break missingId;
      }

      id = R.id.tv_find_more;
      TextView tvFindMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFindMore == null) {
        break missingId;
      }

      id = R.id.tv_local_weather;
      TextView tvLocalWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalWeather == null) {
        break missingId;
      }

      id = R.id.tv_local_weather_1;
      TextView tvLocalWeather1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalWeather1 == null) {
        break missingId;
      }

      id = R.id.tv_my_car_address;
      TextView tvMyCarAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCarAddress == null) {
        break missingId;
      }

      id = R.id.tv_my_car_name;
      // tv_my_car_name must be a MyTextView; a plain TextView there fails the cast at this line.
      MyTextView tvMyCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCarName == null) {
        break missingId;
      }

      id = R.id.tv_not_network;
      TextView tvNotNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNetwork == null) {
        break missingId;
      }

      id = R.id.tv_user_address;
      TextView tvUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAddress == null) {
        break missingId;
      }

      // Last of the thirty-six lookups; reaching the return below means every required view was
      // found.
      id = R.id.tv_user_address_1;
      TextView tvUserAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAddress1 == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // a wrong root type would be.
      return new FragmentHomeBinding((RelativeLayout) rootView, banner, bannerCenter, ffCarInfo,
          gvLanuchStart, ivCarLogo, ivHasMoreCar, ivSing, ivWeather, ivWeather1, llAddMyCar,
          llBottomAddress, llCarInfo, llEspecialService, llHasMoreCar, llHeadLine, recyclerView,
          recyclerViewEspecialService, rlFindCar, rlMyCarInfo, rlTopChange, rlTopNormal, scrollView,
          stvFindCar, stvModifyAddress, tvCurrentTemperature, tvCurrentTemperature1,
          tvCurrentWeather, tvCurrentWeather1, tvFindMore, tvLocalWeather, tvLocalWeather1,
          tvMyCarAddress, tvMyCarName, tvNotNetwork, tvUserAddress, tvUserAddress1);
    }
    // getResourceName turns the integer ID into its full resource name, for example one ending in
    // id/tv_user_address_1 if that lookup failed, and the message appends it after the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
