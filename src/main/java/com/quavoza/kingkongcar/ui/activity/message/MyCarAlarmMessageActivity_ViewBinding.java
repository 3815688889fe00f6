/*
 * Connects MyCarAlarmMessageActivity's twelve view fields and its click handler to views from a
 * given root. The constructor finds each id under the source view, casts it to the field's type
 * and assigns it. It puts a debouncing click listener on five of those views, and each listener
 * forwards to onViewClicked. Those five views are also kept here so that unbind can later clear
 * every field and listener, and unbind throws if it is called a second time.
 */
package com.quavoza.kingkongcar.ui.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public class MyCarAlarmMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that the bindings are already cleared.
   */
  private MyCarAlarmMessageActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View ivBackView;

  private View tvTitleSureView;

  private View ivEditCloseView;

  private View ivEditSelectAllView;

  private View tvDeleteView;

  public MyCarAlarmMessageActivity_ViewBinding(MyCarAlarmMessageActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyCarAlarmMessageActivity_ViewBinding(final MyCarAlarmMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_sure, "field 'tvTitleSure' and method 'onViewClicked'");
    target.tvTitleSure = Utils.castView(view, R.id.tv_title_sure, "field 'tvTitleSure'", TextView.class);
    tvTitleSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_close, "field 'ivEditClose' and method 'onViewClicked'");
    target.ivEditClose = Utils.castView(view, R.id.iv_edit_close, "field 'ivEditClose'", ImageView.class);
    ivEditCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivEditTitle = Utils.findRequiredViewAsType(source, R.id.iv_edit_title, "field 'ivEditTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_select_all, "field 'ivEditSelectAll' and method 'onViewClicked'");
    target.ivEditSelectAll = Utils.castView(view, R.id.iv_edit_select_all, "field 'ivEditSelectAll'", ImageView.class);
    ivEditSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBarEdit = Utils.findRequiredViewAsType(source, R.id.tool_bar_edit, "field 'toolBarEdit'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", SuperTextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyCarAlarmMessageActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleSure = null;
    target.toolBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ivEditClose = null;
    target.ivEditTitle = null;
    target.ivEditSelectAll = null;
    target.toolBarEdit = null;
    target.tvDelete = null;
    target.rlDelete = null;

    // Detaching the listeners stops these views from holding a reference back to the activity
    // through the anonymous listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleSureView.setOnClickListener(null);
    tvTitleSureView = null;
    ivEditCloseView.setOnClickListener(null);
    ivEditCloseView = null;
    ivEditSelectAllView.setOnClickListener(null);
    ivEditSelectAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
