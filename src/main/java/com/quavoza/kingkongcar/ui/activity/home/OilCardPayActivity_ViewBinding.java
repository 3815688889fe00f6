/*
 * Finds the oil card pay screen's views under a source view, fills ten of the activity's fields,
 * and gives eight views a debouncing listener that calls onViewClicked with the tapped view. Four
 * of those eight, the car number row, nearby station, recharge history and recharge description,
 * are used only for their clicks and never reach an activity field. For them, this class keeps the
 * only reference that unbind uses to detach the listener. unbind clears the fields, then the
 * listeners, and refuses a second call.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

/**
 * Binds the views of OilCardPayActivity and routes its eight click targets to onViewClicked, in the
 * form of the other committed ButterKnife bindings.
 */
public class OilCardPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private OilCardPayActivity target;

  /**
   * One field per click target, used only by unbind to remove the listener.
   */
  private View ivBackView;

  private View tvTitleSureView;

  private View llCarNumberView;

  private View tvNearbyOilStationView;

  private View stvSubmitView;

  private View tvRechargeHistoryView;

  private View tvRechargeDescriptionView;

  private View tvAgreementView;

  public OilCardPayActivity_ViewBinding(OilCardPayActivity target) {
    // The window's decor view is the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public OilCardPayActivity_ViewBinding(final OilCardPayActivity target, View source) {
    this.target = target;

    View view;
    // Any id missing from the layout, or bound to a view of another class, makes construction
    // throw with the field name from the description string.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_sure, "field 'tvTitleSure' and method 'onViewClicked'");
    target.tvTitleSure = Utils.castView(view, R.id.tv_title_sure, "field 'tvTitleSure'", TextView.class);
    tvTitleSureView = view;
    // Debounced: after one tap, taps on any debounced view are ignored until a re-enable posted to
    // the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_submit, "field 'stvSubmit' and method 'onViewClicked'");
    target.stvSubmit = Utils.castView(view, R.id.stv_submit, "field 'stvSubmit'", SuperTextView.class);
    stvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // Found only for its click, so the description names just the method and no castView follows.
    view = Utils.findRequiredView(source, R.id.ll_car_number, "method 'onViewClicked'");
    llCarNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nearby_oil_station, "method 'onViewClicked'");
    tvNearbyOilStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_history, "method 'onViewClicked'");
    tvRechargeHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_description, "method 'onViewClicked'");
    tvRechargeDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first is what makes a second unbind throw.
    OilCardPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Ten activity fields are cleared; the four click-only views never had one.
    target.tvTitle = null;
    target.tvTitleSure = null;
    target.toolBar = null;
    target.rlStatus = null;
    target.ivBack = null;
    target.recyclerView = null;
    target.tvCardNumber = null;
    target.stvSubmit = null;
    target.tvAgreement = null;
    target.ivLogo = null;

    // Each of the eight kept views loses its listener, which would otherwise keep the activity
    // reachable from the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleSureView.setOnClickListener(null);
    tvTitleSureView = null;
    llCarNumberView.setOnClickListener(null);
    llCarNumberView = null;
    tvNearbyOilStationView.setOnClickListener(null);
    tvNearbyOilStationView = null;
    stvSubmitView.setOnClickListener(null);
    stvSubmitView = null;
    tvRechargeHistoryView.setOnClickListener(null);
    tvRechargeHistoryView = null;
    tvRechargeDescriptionView.setOnClickListener(null);
    tvRechargeDescriptionView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
