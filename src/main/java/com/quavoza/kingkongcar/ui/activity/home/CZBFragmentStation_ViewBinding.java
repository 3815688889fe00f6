/*
 * Binds CZBFragmentStation's view fields to the inflated layout and routes clicks on the
 * oil-number, filter-condition and address views to its onViewClicked. unbind undoes both,
 * clearing the fields and detaching the listeners.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.widget.FilterLayout;

public class CZBFragmentStation_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private CZBFragmentStation target;

  /**
   * The three view fields keep the click-bound views, so unbind can detach their listeners after
   * the target's fields are cleared.
   */
  private View view7f0903a2;

  private View view7f090388;

  private View view7f090701;

  @UiThread
  public CZBFragmentStation_ViewBinding(final CZBFragmentStation target, View source) {
    this.target = target;

    View view;
    target.tvOilNumber = Utils.findRequiredViewAsType(source, R.id.tv_oil_number, "field 'tvOilNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_oil_number, "field 'llOilNumber' and method 'onViewClicked'");
    target.llOilNumber = Utils.castView(view, R.id.ll_oil_number, "field 'llOilNumber'", LinearLayout.class);
    view7f0903a2 = view;
    // A debouncing listener drops a rapid second tap, so onViewClicked does not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFilterCondition = Utils.findRequiredViewAsType(source, R.id.tv_filter_condition, "field 'tvFilterCondition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter_condition, "field 'llFilterCondition' and method 'onViewClicked'");
    target.llFilterCondition = Utils.castView(view, R.id.ll_filter_condition, "field 'llFilterCondition'", LinearLayout.class);
    view7f090388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", FilterLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view7f090701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CZBFragmentStation target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the fragment no longer holds the views after unbind.
    target.tvOilNumber = null;
    target.llOilNumber = null;
    target.tvFilterCondition = null;
    target.llFilterCondition = null;
    target.llTitle = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.filterLayout = null;
    target.tvAddress = null;

    // Removes the listeners, because each one captures target.
    view7f0903a2.setOnClickListener(null);
    view7f0903a2 = null;
    view7f090388.setOnClickListener(null);
    view7f090388 = null;
    view7f090701.setOnClickListener(null);
    view7f090701 = null;
  }
}
