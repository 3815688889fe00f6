/*
 * Connects MyCarListActivity's annotated fields to views found under a given root and routes
 * clicks on iv_back and stv_submit to onViewClicked(View) through DebouncingOnClickListener. The
 * two clickable views are kept in fields so unbind can detach their listeners, and unbind nulls
 * every field and works only once.
 */
package com.quavoza.kingkongcar.ui.activity.my;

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

public class MyCarListActivity_ViewBinding implements Unbinder {
  private MyCarListActivity target;

  private View view7f0902ca;

  private View view7f09063f;

  /**
   * Uses the window's decor view as the root, so the layout must already be set when this runs.
   */
  public MyCarListActivity_ViewBinding(MyCarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCarListActivity_ViewBinding(final MyCarListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along so the switch in onViewClicked can tell the two buttons
        // apart.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.stv_submit, "field 'stvSubmit' and method 'onViewClicked'");
    target.stvSubmit = Utils.castView(view, R.id.stv_submit, "field 'stvSubmit'", SuperTextView.class);
    view7f09063f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCarListActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.toolBar = null;
    target.recyclerView = null;
    target.stvSubmit = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f09063f.setOnClickListener(null);
    view7f09063f = null;
  }
}
