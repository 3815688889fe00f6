/*
 * Connects MyDrivingActivity's annotated fields to the views in its layout. The constructor looks
 * up each id under a root view, checks the view's type and stores it in the activity's field. It
 * also routes back-icon clicks to onViewClicked. unbind reverses this by nulling every field and
 * removing the click listener, and it may run only once.
 */
package com.quavoza.kingkongcar.ui.activity.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoza.kingkongcar.R;

public class MyDrivingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private MyDrivingActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field has been cleared.
   */
  private View ivBackView;

  public MyDrivingActivity_ViewBinding(MyDrivingActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    // MyDrivingActivity binds right after setContentView for this reason.
    this(target, target.getWindow().getDecorView());
  }

  public MyDrivingActivity_ViewBinding(final MyDrivingActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the id is missing from the layout. One view serves both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so finish is not triggered twice in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Combines the lookup and the type check in one call for views that need no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    target.tvJiJiaSu = Utils.findRequiredViewAsType(source, R.id.tv_ji_jia_su, "field 'tvJiJiaSu'", TextView.class);
    target.tvJiJianSu = Utils.findRequiredViewAsType(source, R.id.tv_ji_jian_su, "field 'tvJiJianSu'", TextView.class);
    target.tvJiZhuanWan = Utils.findRequiredViewAsType(source, R.id.tv_ji_zhuan_wan, "field 'tvJiZhuanWan'", TextView.class);
    target.tvSuDu = Utils.findRequiredViewAsType(source, R.id.tv_su_du, "field 'tvSuDu'", TextView.class);
    target.tvPiNao = Utils.findRequiredViewAsType(source, R.id.tv_pi_nao, "field 'tvPiNao'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyDrivingActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.ivBack = null;
    target.tvTitle = null;
    target.toolBar = null;
    target.tvStartAddress = null;
    target.tvEndAddress = null;
    target.tvJiJiaSu = null;
    target.tvJiJianSu = null;
    target.tvJiZhuanWan = null;
    target.tvSuDu = null;
    target.tvPiNao = null;
    target.llEmpty = null;

    // Detaching the listener stops later clicks from reaching the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
