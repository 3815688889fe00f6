/*
 * Binds ShopActivity's annotated view fields to views found under a given root, and forwards
 * clicks on the back and title-confirm views to onViewClicked. unbind undoes both. The two
 * clickable views are kept in fields so their listeners can be removed later.
 */
package com.quavoza.kingkongcar.ui.activity.my.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoza.kingkongcar.R;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  private View ivBackClickView;

  private View tvTitleSureClickView;

  public ShopActivity_ViewBinding(ShopActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and the method, and is used in the error raised when
    // the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops quick repeated taps before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_sure, "field 'tvTitleSure' and method 'onViewClicked'");
    target.tvTitleSure = Utils.castView(view, R.id.tv_title_sure, "field 'tvTitleSure'", TextView.class);
    tvTitleSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    // A second unbind throws instead of clearing again. target is nulled first so this check
    // catches every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleSure = null;
    target.toolBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed so the views stop holding handlers that refer back to the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvTitleSureClickView.setOnClickListener(null);
    tvTitleSureClickView = null;
  }
}
