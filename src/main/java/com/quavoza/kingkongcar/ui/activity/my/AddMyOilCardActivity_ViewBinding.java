/*
 * Wires the oil-card screen's views into an AddMyOilCardActivity with ButterKnife, and undoes that
 * wiring later. The constructor looks up each required view in the given root, casts it and stores
 * it in the activity's fields. The back icon and the submit view also get click listeners that
 * both call the activity's onViewClicked. unbind clears those fields and listeners, and may run
 * only once after construction.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public class AddMyOilCardActivity_ViewBinding implements Unbinder {
  private AddMyOilCardActivity target;

  private View ivBackView;

  private View stvSubmitView;

  /**
   * With no root view given, the window's decor view is searched, so the activity's content view
   * must already be set before this runs.
   */
  public AddMyOilCardActivity_ViewBinding(AddMyOilCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMyOilCardActivity_ViewBinding(final AddMyOilCardActivity target, View source) {
    this.target = target;

    View view;
    // The description string is put into the error ButterKnife raises if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The raw view is kept only so unbind can detach its listener later.
    ivBackView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Back and submit share this handler, so onViewClicked must tell them apart by the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleSure = Utils.findRequiredViewAsType(source, R.id.tv_title_sure, "field 'tvTitleSure'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.llHeadLine = Utils.findRequiredViewAsType(source, R.id.ll_head_line, "field 'llHeadLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.stv_submit, "field 'stvSubmit' and method 'onViewClicked'");
    target.stvSubmit = Utils.castView(view, R.id.stv_submit, "field 'stvSubmit'", SuperTextView.class);
    stvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    AddMyOilCardActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleSure = null;
    target.toolBar = null;
    target.rb1 = null;
    target.rb2 = null;
    target.llHeadLine = null;
    target.stvSubmit = null;
    target.rg = null;
    target.etCardNumber = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    stvSubmitView.setOnClickListener(null);
    stvSubmitView = null;
  }
}
