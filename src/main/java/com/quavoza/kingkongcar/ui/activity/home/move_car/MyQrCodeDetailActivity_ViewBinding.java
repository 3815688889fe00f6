/*
 * Binds the views of MyQrCodeDetailActivity from a root view: each required view is looked up by
 * id, cast to its declared type and stored in the activity's field. Eight of them also get a
 * debouncing click listener that forwards to the activity's single onViewClicked handler. The
 * binding keeps the activity and those eight clickable views so that unbind can later null every
 * field and detach each listener. unbind may run only once; a second call throws.
 */
package com.quavoza.kingkongcar.ui.activity.home.move_car;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;
import com.zhihu.matisse.internal.ui.widget.SquareFrameLayout;

public class MyQrCodeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the bindings as already
   * cleared.
   */
  private MyQrCodeDetailActivity target;

  /**
   * Keeps the iv_back view so unbind can remove its click listener; each view field below does the
   * same for one clickable view, in the order the constructor assigns them.
   */
  private View view7f0902ca;

  private View view7f090813;

  private View view7f090758;

  private View view7f0907f1;

  private View view7f090855;

  private View view7f090624;

  private View view7f0907b5;

  private View view7f0907b4;

  public MyQrCodeDetailActivity_ViewBinding(MyQrCodeDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyQrCodeDetailActivity_ViewBinding(final MyQrCodeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view or fails when the id is absent; the description string names the field and
    // method, so a failure message tells which binding broke.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0902ca = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once; the handler receives the clicked view and must tell the buttons
    // apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call and need no stored reference,
    // since unbind only has to null the activity field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleSure = Utils.findRequiredViewAsType(source, R.id.tv_title_sure, "field 'tvTitleSure'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    view7f090813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view7f090758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_print_guide, "field 'tvPrintGuide' and method 'onViewClicked'");
    target.tvPrintGuide = Utils.castView(view, R.id.tv_print_guide, "field 'tvPrintGuide'", TextView.class);
    view7f0907f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_guide, "field 'tvUseGuide' and method 'onViewClicked'");
    target.tvUseGuide = Utils.castView(view, R.id.tv_use_guide, "field 'tvUseGuide'", TextView.class);
    view7f090855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.squareFragment = Utils.findRequiredViewAsType(source, R.id.square_fragment, "field 'squareFragment'", SquareFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.stv_generate, "field 'stvGenerate' and method 'onViewClicked'");
    target.stvGenerate = Utils.castView(view, R.id.stv_generate, "field 'stvGenerate'", SuperTextView.class);
    view7f090624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitlePhone = Utils.findRequiredViewAsType(source, R.id.tv_title_phone, "field 'tvTitlePhone'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modify_phone, "field 'tvModifyPhone' and method 'onViewClicked'");
    target.tvModifyPhone = Utils.castView(view, R.id.tv_modify_phone, "field 'tvModifyPhone'", TextView.class);
    view7f0907b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleCar = Utils.findRequiredViewAsType(source, R.id.tv_title_car, "field 'tvTitleCar'", TextView.class);
    target.tvCarNumberLast = Utils.findRequiredViewAsType(source, R.id.tv_car_number_last, "field 'tvCarNumberLast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modify_car_number, "field 'tvModifyCarNumber' and method 'onViewClicked'");
    target.tvModifyCarNumber = Utils.castView(view, R.id.tv_modify_car_number, "field 'tvModifyCarNumber'", TextView.class);
    view7f0907b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the activity's fields can still be
    // nulled after the binding forgets the activity.
    MyQrCodeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleSure = null;
    target.toolBar = null;
    target.tvShop = null;
    target.tvDelete = null;
    target.llBottom = null;
    target.tvPrintGuide = null;
    target.tvUseGuide = null;
    target.squareFragment = null;
    target.stvGenerate = null;
    target.tvTitlePhone = null;
    target.tvPhoneNumber = null;
    target.tvModifyPhone = null;
    target.tvTitleCar = null;
    target.tvCarNumberLast = null;
    target.tvModifyCarNumber = null;

    // Detaching drops the anonymous listeners, each of which holds the activity, so the views no
    // longer keep it reachable; the kept view references are then cleared as well.
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f090813.setOnClickListener(null);
    view7f090813 = null;
    view7f090758.setOnClickListener(null);
    view7f090758 = null;
    view7f0907f1.setOnClickListener(null);
    view7f0907f1 = null;
    view7f090855.setOnClickListener(null);
    view7f090855 = null;
    view7f090624.setOnClickListener(null);
    view7f090624 = null;
    view7f0907b5.setOnClickListener(null);
    view7f0907b5 = null;
    view7f0907b4.setOnClickListener(null);
    view7f0907b4 = null;
  }
}
