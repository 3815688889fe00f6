/*
 * Attaches MyQrCodeActivity's annotated fields to views found by id under a root view, checking
 * each view's type before storing it. The four clickable views get a debouncing listener that
 * forwards to the activity's onViewClicked. This class keeps its own references to those four
 * views so unbind can remove their listeners later. unbind clears every field and listener, and it
 * works only once.
 */
package com.quavoza.kingkongcar.ui.activity.home.move_car;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;
import com.zhihu.matisse.internal.ui.widget.SquareFrameLayout;

public class MyQrCodeActivity_ViewBinding implements Unbinder {
  private MyQrCodeActivity target;

  private View ivBackClickView;

  private View tvPrintGuideClickView;

  private View tvUseGuideClickView;

  private View stvGenerateClickView;

  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target) {
    // The window's decor view is used as the search root, so this constructor is meant to run
    // after setContentView has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyQrCodeActivity_ViewBinding(final MyQrCodeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout or
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept here as well as on the activity, because unbind nulls the activity field
    // first and still needs the view to clear its listener.
    ivBackClickView = view;
    // The debouncing wrapper drops a second tap that arrives right after the first, so one quick
    // double tap starts the action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call, and no reference is
    // kept because they have no listener to remove.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleSure = Utils.findRequiredViewAsType(source, R.id.tv_title_sure, "field 'tvTitleSure'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_print_guide, "field 'tvPrintGuide' and method 'onViewClicked'");
    target.tvPrintGuide = Utils.castView(view, R.id.tv_print_guide, "field 'tvPrintGuide'", TextView.class);
    tvPrintGuideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_guide, "field 'tvUseGuide' and method 'onViewClicked'");
    target.tvUseGuide = Utils.castView(view, R.id.tv_use_guide, "field 'tvUseGuide'", TextView.class);
    tvUseGuideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.stv_generate, "field 'stvGenerate' and method 'onViewClicked'");
    target.stvGenerate = Utils.castView(view, R.id.stv_generate, "field 'stvGenerate'", SuperTextView.class);
    stvGenerateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.squareFragment = Utils.findRequiredViewAsType(source, R.id.square_fragment, "field 'squareFragment'", SquareFrameLayout.class);
  }

  @Override
  public void unbind() {
    MyQrCodeActivity target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleSure = null;
    target.toolBar = null;
    target.tvPrintGuide = null;
    target.tvUseGuide = null;
    target.llBottom = null;
    target.stvGenerate = null;
    target.squareFragment = null;

    // Removing the listeners drops the anonymous objects that hold the activity, so the views no
    // longer reference it.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvPrintGuideClickView.setOnClickListener(null);
    tvPrintGuideClickView = null;
    tvUseGuideClickView.setOnClickListener(null);
    tvUseGuideClickView = null;
    stvGenerateClickView.setOnClickListener(null);
    stvGenerateClickView = null;
  }
}
