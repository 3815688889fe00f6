/*
 * Looks up each view of CompleteInformationActivity in the given root and stores it on the
 * activity. Six of those views send their clicks to the activity's single onViewClicked handler.
 * The six clickable views are also kept here, so unbind can detach their listeners and then null
 * every field. A binding supports one unbind only.
 */
package com.quavoza.kingkongcar.ui.activity.home.move_car;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

/**
 * Binds the views of CompleteInformationActivity to its fields and routes their clicks to
 * onViewClicked. unbind() reverses both steps.
 */
public class CompleteInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null value to detect that it has
   * already run.
   */
  private CompleteInformationActivity target;

  /**
   * Each of these fields holds one clickable view, so unbind can remove its listener after the
   * activity's field is gone.
   */
  private View view7f0907b5;

  private View view7f0906f2;

  private View view7f0906f6;

  private View view7f090624;

  private View view7f0902ca;

  private View view7f0907d0;

  public CompleteInformationActivity_ViewBinding(CompleteInformationActivity target) {
    // Binding against the window's decor view searches the activity's whole content for each id.
    this(target, target.getWindow().getDecorView());
  }

  public CompleteInformationActivity_ViewBinding(final CompleteInformationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has the wrong type. A layout change
    // that drops or retypes one of these ids therefore fails here at startup.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // The message string names both the field and the method, so a failed lookup reports what
    // needed this view.
    view = Utils.findRequiredView(source, R.id.tv_modify_phone, "field 'tvModifyPhone' and method 'onViewClicked'");
    target.tvModifyPhone = Utils.castView(view, R.id.tv_modify_phone, "field 'tvModifyPhone'", TextView.class);
    view7f0907b5 = view;
    // A debouncing listener ignores a second click that arrives before the first has been handled,
    // so a fast double tap calls onViewClicked once. onViewClicked must tell views apart by the
    // view it receives, because all six share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no listener, so taps on them never reach onViewClicked.
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvMoreCar = Utils.findRequiredViewAsType(source, R.id.tv_more_car, "field 'tvMoreCar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_car, "field 'tvAddCar' and method 'onViewClicked'");
    target.tvAddCar = Utils.castView(view, R.id.tv_add_car, "field 'tvAddCar'", TextView.class);
    view7f0906f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view7f0906f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to SuperTextView, a library view, so the layout must declare that exact type for this
    // id.
    view = Utils.findRequiredView(source, R.id.stv_generate, "field 'stvGenerate' and method 'onViewClicked'");
    target.stvGenerate = Utils.castView(view, R.id.stv_generate, "field 'stvGenerate'", SuperTextView.class);
    view7f090624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title views are bound only as fields and receive no clicks from this binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleSure = Utils.findRequiredViewAsType(source, R.id.tv_title_sure, "field 'tvTitleSure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    view7f0907d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompleteInformationActivity target = this.target;
    // A second call throws instead of silently doing nothing, which exposes a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views, so code that runs
    // after unbind must not touch them.
    target.toolBar = null;
    target.tvModifyPhone = null;
    target.tvPhoneNumber = null;
    target.recyclerView = null;
    target.tvMoreCar = null;
    target.tvAddCar = null;
    target.tvAgreement = null;
    target.stvGenerate = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleSure = null;
    target.tvPrivacy = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener.
    view7f0907b5.setOnClickListener(null);
    view7f0907b5 = null;
    view7f0906f2.setOnClickListener(null);
    view7f0906f2 = null;
    view7f0906f6.setOnClickListener(null);
    view7f0906f6 = null;
    view7f090624.setOnClickListener(null);
    view7f090624 = null;
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f0907d0.setOnClickListener(null);
    view7f0907d0 = null;
  }
}
