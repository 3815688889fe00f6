/*
 * Connects the insurance consult activity's fields to views found under a source view, and wires
 * four of those views to onViewClicked through debouncing listeners. Every lookup is required, so
 * a layout that lacks any of these ids, or holds a view of another class there, makes construction
 * fail with a message naming the field. After unbind the activity's fields are null and the four
 * views no longer call back; a second unbind throws.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;
import com.youth.banner.Banner;

/**
 * Binds the views of the insurance consult screen and routes taps on back, company, more and
 * submit to onViewClicked.
 */
public class MyCarInsuranceCousultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private MyCarInsuranceCousultActivity target;

  /**
   * Held so the listeners can be removed in unbind, where the activity's own copies of these views
   * are cleared first.
   */
  private View viewIvBack;

  private View viewTvSelectCompany;

  private View viewTvTitleMore;

  private View viewStvSubmit;

  public MyCarInsuranceCousultActivity_ViewBinding(MyCarInsuranceCousultActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyCarInsuranceCousultActivity_ViewBinding(final MyCarInsuranceCousultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView finds the view and castView checks its class. The two steps are split
    // because the same view is also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a tap that arrives before the re-enable posted by an earlier
    // debounced tap has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are found and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.ivCarLogo = Utils.findRequiredViewAsType(source, R.id.iv_car_logo, "field 'ivCarLogo'", ImageView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarSeries = Utils.findRequiredViewAsType(source, R.id.tv_car_series, "field 'tvCarSeries'", TextView.class);
    target.llEspecialService = Utils.findRequiredViewAsType(source, R.id.ll_especial_service, "field 'llEspecialService'", LinearLayout.class);
    target.recyclerViewEspecialService = Utils.findRequiredViewAsType(source, R.id.recycler_view_especial_service, "field 'recyclerViewEspecialService'", RecyclerView.class);
    // Submit is bound before the company and more views. The order only changes which missing view
    // is reported first, since the first failed lookup throws.
    view = Utils.findRequiredView(source, R.id.stv_submit, "field 'stvSubmit' and method 'onViewClicked'");
    target.stvSubmit = Utils.castView(view, R.id.stv_submit, "field 'stvSubmit'", SuperTextView.class);
    viewStvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_company, "field 'tvSelectCompany' and method 'onViewClicked'");
    target.tvSelectCompany = Utils.castView(view, R.id.tv_select_company, "field 'tvSelectCompany'", TextView.class);
    viewTvSelectCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore' and method 'onViewClicked'");
    target.tvTitleMore = Utils.castView(view, R.id.tv_title_more, "field 'tvTitleMore'", TextView.class);
    viewTvTitleMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    // Takes and clears target before anything else, so a repeated unbind throws.
    MyCarInsuranceCousultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve view fields set by the constructor are cleared.
    target.ivBack = null;
    target.tvTitle = null;
    target.toolBar = null;
    target.ivCarLogo = null;
    target.tvCarNumber = null;
    target.tvCarSeries = null;
    target.llEspecialService = null;
    target.recyclerViewEspecialService = null;
    target.stvSubmit = null;
    target.tvSelectCompany = null;
    target.tvTitleMore = null;
    target.banner = null;

    // Detaching each listener drops the view's path to the activity, which the anonymous listener
    // holds.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewStvSubmit.setOnClickListener(null);
    viewStvSubmit = null;
    viewTvSelectCompany.setOnClickListener(null);
    viewTvSelectCompany = null;
    viewTvTitleMore.setOnClickListener(null);
    viewTvTitleMore = null;
  }
}
