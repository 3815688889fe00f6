/*
 * Binds the views of MyOilCardListActivity from a root view into the activity's fields, and sends
 * clicks on four of them to the activity's onViewClicked. The constructor looks each view up by id
 * and fails if a required one is missing or has the wrong type. It keeps the four clickable views
 * in its own fields so their listeners can be removed later. unbind reverses the work: it nulls
 * the activity's fields, detaches the listeners and drops this object's references, and it can run
 * only once.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

/**
 * Holds the target until unbind, plus the four views that got click listeners, so unbind can
 * detach them.
 */
public class MyOilCardListActivity_ViewBinding implements Unbinder {
  private MyOilCardListActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the next three fields serve
   * the same purpose for their views.
   */
  private View tvSubmitListView;

  private View stvSubmitAddView;

  private View stvSubmitModifyView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root. Call it only after the activity's content view is
   * set, or the required lookups find nothing and throw.
   */
  public MyOilCardListActivity_ViewBinding(MyOilCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOilCardListActivity_ViewBinding(final MyOilCardListActivity target, View source) {
    this.target = target;

    target.tvTitleSure = Utils.findRequiredViewAsType(source, R.id.tv_title_sure, "field 'tvTitleSure'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // One local is reused for each clickable view: it is looked up once, cast into the target's
    // field, stored in this object's field, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit_list, "field 'tvSubmitList' and method 'onViewClicked'");
    target.tvSubmitList = Utils.castView(view, R.id.tv_submit_list, "field 'tvSubmitList'", TextView.class);
    tvSubmitListView = view;
    // ButterKnife's debouncing listener ignores further clicks until the first one has been
    // handled, so a fast double tap calls onViewClicked once. Each of the four listeners passes
    // the clicked view, so the activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.etAddNumber = Utils.findRequiredViewAsType(source, R.id.et_add_number, "field 'etAddNumber'", EditText.class);
    target.switchAddDefault = Utils.findRequiredViewAsType(source, R.id.switch_add_default, "field 'switchAddDefault'", Switch.class);
    view = Utils.findRequiredView(source, R.id.stv_submit_add, "field 'stvSubmitAdd' and method 'onViewClicked'");
    target.stvSubmitAdd = Utils.castView(view, R.id.stv_submit_add, "field 'stvSubmitAdd'", SuperTextView.class);
    stvSubmitAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", RelativeLayout.class);
    target.etModifyNumber = Utils.findRequiredViewAsType(source, R.id.et_modify_number, "field 'etModifyNumber'", EditText.class);
    target.switchModifyDefault = Utils.findRequiredViewAsType(source, R.id.switch_modify_default, "field 'switchModifyDefault'", Switch.class);
    view = Utils.findRequiredView(source, R.id.stv_submit_modify, "field 'stvSubmitModify' and method 'onViewClicked'");
    target.stvSubmitModify = Utils.castView(view, R.id.stv_submit_modify, "field 'stvSubmitModify'", SuperTextView.class);
    stvSubmitModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llModify = Utils.findRequiredViewAsType(source, R.id.ll_modify, "field 'llModify'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Clearing this.target first makes any second call throw instead of silently running again.
   */
  @Override
  public void unbind() {
    MyOilCardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleSure = null;
    target.toolBar = null;
    target.tvSubmitList = null;
    target.llList = null;
    target.etAddNumber = null;
    target.switchAddDefault = null;
    target.stvSubmitAdd = null;
    target.llAdd = null;
    target.etModifyNumber = null;
    target.switchModifyDefault = null;
    target.stvSubmitModify = null;
    target.llModify = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    tvSubmitListView.setOnClickListener(null);
    tvSubmitListView = null;
    stvSubmitAddView.setOnClickListener(null);
    stvSubmitAddView = null;
    stvSubmitModifyView.setOnClickListener(null);
    stvSubmitModifyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
