/*
 * Wires MyOrdersRecodeActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the back icon to onViewClicked. The one-argument constructor uses the
 * activity's window decor view as that root, so the content view must already be set. unbind
 * clears every field and the click listener, and may run only once.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoza.common.widget.EnhanceTabLayout;
import com.quavoza.kingkongcar.R;

public class MyOrdersRecodeActivity_ViewBinding implements Unbinder {
    private MyOrdersRecodeActivity target;

    /**
     * Back icon view, kept so unbind can remove its click listener.
     */
    private View view7f0902ca;

    public MyOrdersRecodeActivity_ViewBinding(MyOrdersRecodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyOrdersRecodeActivity_ViewBinding(final MyOrdersRecodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing; the description string names the field
        // and method in the error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0902ca = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleSure = Utils.findRequiredViewAsType(source, R.id.tv_title_sure, "field 'tvTitleSure'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.slide_tab_layout, "field 'tabLayout'", EnhanceTabLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyOrdersRecodeActivity target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvTitleSure = null;
        target.toolBar = null;
        target.tabLayout = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        view7f0902ca.setOnClickListener(null);
        view7f0902ca = null;
    }
}
