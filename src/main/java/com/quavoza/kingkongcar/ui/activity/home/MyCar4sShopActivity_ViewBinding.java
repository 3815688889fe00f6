/*
 * Connects MyCar4sShopActivity's annotated fields and its click handler to the inflated layout.
 * The constructor looks up each view by id, casts it, and writes it into the target's fields;
 * seven of these views also get a debouncing click listener that forwards to onViewClicked. The
 * clickable views are kept in this object so that unbind can detach their listeners and then clear
 * every field. unbind works only once, so it must follow a successful construction and must not be
 * repeated.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoza.kingkongcar.R;
import com.youth.banner.Banner;

public class MyCar4sShopActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyCar4sShopActivity target;

  /**
   * Kept only so unbind can remove the click listeners; views without a click handler are not
   * stored here.
   */
  private View ivBackView;
  private View ivNavigationView;
  private View ivCallPhoneView;
  private View tvEspecial1View;
  private View tvEspecial2View;
  private View tvEspecial3View;
  private View tvEspecial4View;

  public MyCar4sShopActivity_ViewBinding(MyCar4sShopActivity target) {
    // Uses the window's decor view as the root for lookups, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyCar4sShopActivity_ViewBinding(final MyCar4sShopActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap, for example on
    // navigation, reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv4sPic = Utils.findRequiredViewAsType(source, R.id.iv_4s_pic, "field 'iv4sPic'", ImageView.class);
    target.tv4sName = Utils.findRequiredViewAsType(source, R.id.tv_4s_name, "field 'tv4sName'", TextView.class);
    target.tv4sAddress = Utils.findRequiredViewAsType(source, R.id.tv_4s_address, "field 'tv4sAddress'", TextView.class);
    target.tv4sDistance = Utils.findRequiredViewAsType(source, R.id.tv_4s_distance, "field 'tv4sDistance'", TextView.class);
    // Each clickable view is bound the same way, and every one of them forwards to the single
    // onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'onViewClicked'");
    target.ivNavigation = Utils.castView(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
    ivNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onViewClicked'");
    target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
    ivCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is bannerTop, but the layout id is banner; this string shows up in the error if
    // the id is missing.
    target.bannerTop = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerTop'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_especial_1, "field 'tvEspecial1' and method 'onViewClicked'");
    target.tvEspecial1 = Utils.castView(view, R.id.tv_especial_1, "field 'tvEspecial1'", TextView.class);
    tvEspecial1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_especial_2, "field 'tvEspecial2' and method 'onViewClicked'");
    target.tvEspecial2 = Utils.castView(view, R.id.tv_especial_2, "field 'tvEspecial2'", TextView.class);
    tvEspecial2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_especial_3, "field 'tvEspecial3' and method 'onViewClicked'");
    target.tvEspecial3 = Utils.castView(view, R.id.tv_especial_3, "field 'tvEspecial3'", TextView.class);
    tvEspecial3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_especial_4, "field 'tvEspecial4' and method 'onViewClicked'");
    target.tvEspecial4 = Utils.castView(view, R.id.tv_especial_4, "field 'tvEspecial4'", TextView.class);
    tvEspecial4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding; the activity calls setLoadSir on this container.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCar4sShopActivity target = this.target;
    // Fails fast on a second call instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the layout's views.
    target.ivBack = null;
    target.tvTitle = null;
    target.iv4sPic = null;
    target.tv4sName = null;
    target.tv4sAddress = null;
    target.tv4sDistance = null;
    target.ivNavigation = null;
    target.ivCallPhone = null;
    target.bannerTop = null;
    target.tvEspecial1 = null;
    target.tvEspecial2 = null;
    target.tvEspecial3 = null;
    target.tvEspecial4 = null;
    target.llContent = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivNavigationView.setOnClickListener(null);
    ivNavigationView = null;
    ivCallPhoneView.setOnClickListener(null);
    ivCallPhoneView = null;
    tvEspecial1View.setOnClickListener(null);
    tvEspecial1View = null;
    tvEspecial2View.setOnClickListener(null);
    tvEspecial2View = null;
    tvEspecial3View.setOnClickListener(null);
    tvEspecial3View = null;
    tvEspecial4View.setOnClickListener(null);
    tvEspecial4View = null;
  }
}
