/*
 * Binds MyCar4sShopRenewalActivity's nine annotated views to views found under a source view. It
 * sends clicks on the back icon and the submit button to the activity's onViewClicked, which tells
 * them apart by view id. The constructor fills the fields and attaches two listeners. unbind
 * clears all fields, detaches both listeners and throws if called a second time.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;
import com.youth.banner.Banner;

public class MyCar4sShopRenewalActivity_ViewBinding implements Unbinder {
  private MyCar4sShopRenewalActivity target;

  /**
   * Holds the back-icon view so unbind can detach its listener.
   */
  private View view7f090253;

  /**
   * Holds the submit-button view so unbind can detach its listener.
   */
  private View view7f0904ad;

  public MyCar4sShopRenewalActivity_ViewBinding(MyCar4sShopRenewalActivity target) {
    // Searches from the window's decor view, which holds the activity's content only after
    // setContentView, so ButterKnife.bind must come after it.
    this(target, target.getWindow().getDecorView());
  }

  public MyCar4sShopRenewalActivity_ViewBinding(final MyCar4sShopRenewalActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.iv_back is absent, and the description string names both the
    // field and the click method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090253 = view;
    // ButterKnife's debouncing listener passes the clicked view through, so onViewClicked can
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivCarLogo = Utils.findRequiredViewAsType(source, R.id.iv_car_logo, "field 'ivCarLogo'", ImageView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarSeries = Utils.findRequiredViewAsType(source, R.id.tv_car_series, "field 'tvCarSeries'", TextView.class);
    // Looked up as a plain view first so the same reference can be cast into stvSubmit and also
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.stv_submit, "field 'stvSubmit' and method 'onViewClicked'");
    target.stvSubmit = Utils.castView(view, R.id.stv_submit, "field 'stvSubmit'", SuperTextView.class);
    view7f0904ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound here but given no listener; the activity switches it and the banner between visible
    // and gone.
    target.ivBannerDefault = Utils.findRequiredViewAsType(source, R.id.iv_banner_default, "field 'ivBannerDefault'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCar4sShopRenewalActivity target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind call throws
    // instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.toolBar = null;
    target.banner = null;
    target.ivCarLogo = null;
    target.tvCarNumber = null;
    target.tvCarSeries = null;
    target.stvSubmit = null;
    target.ivBannerDefault = null;

    // Both listeners are detached so the stored views no longer call back into the activity.
    view7f090253.setOnClickListener(null);
    view7f090253 = null;
    view7f0904ad.setOnClickListener(null);
    view7f0904ad = null;
  }
}
