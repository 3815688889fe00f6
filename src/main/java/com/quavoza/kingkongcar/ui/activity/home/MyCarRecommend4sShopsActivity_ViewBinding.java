/*
 * Connects MyCarRecommend4sShopsActivity's annotated fields and its back-button click to the views
 * under a given root. The constructor looks up each required view by id, casts it to the field's
 * type and assigns it to the target. The back button also gets a debouncing click listener that
 * calls onViewClicked, and it is kept in view7f0902ca so that unbind can detach it. unbind clears
 * the target reference, every bound field and that listener; a second call throws.
 */
package com.quavoza.kingkongcar.ui.activity.home;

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

public class MyCarRecommend4sShopsActivity_ViewBinding implements Unbinder {
  private MyCarRecommend4sShopsActivity target;

  private View view7f0902ca;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public MyCarRecommend4sShopsActivity_ViewBinding(MyCarRecommend4sShopsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCarRecommend4sShopsActivity_ViewBinding(final MyCarRecommend4sShopsActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing, the lookup throws, and the description string names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0902ca = view;
    // The debouncing listener ignores rapid repeated taps, so onViewClicked, and with it finish,
    // runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCarRecommend4sShopsActivity target = this.target;
    // The nulled target marks bindings that are already released, so a repeated unbind fails here
    // instead of clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.toolBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // The listener is detached from the stored view so that the view stops holding a reference
    // back to the activity.
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
  }
}
