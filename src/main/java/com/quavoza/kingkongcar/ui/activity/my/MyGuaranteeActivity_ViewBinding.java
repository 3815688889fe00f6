/*
 * Connects MyGuaranteeActivity's @BindView fields and its @OnClick handler to the views in its
 * layout. The constructor looks up each view by id, stores it in the activity's field and adds a
 * debounced click listener for six ids, all sending taps to onViewClicked. It also keeps its own
 * references to those six views. unbind must be called at most once; it clears the activity's
 * fields and removes those listeners.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

/**
 * Holds the activity until unbind, which is the only place the reference is dropped.
 */
public class MyGuaranteeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind uses it to detect a second
     * call.
     */
    private MyGuaranteeActivity target;

    /**
     * Clickable views kept here so unbind can remove their listeners even after the activity's
     * fields are set to null.
     */
    private View ivBackView;
    private View tvTitleSureView;
    private View tvStatusView;
    private View tvBaoDanPdfView;
    private View tvBaoDanImgView;
    private View llCallPhoneView;

    /**
     * Binds against the window's decor view, so every id in the activity's content layout can be
     * found.
     */
    @UiThread
    public MyGuaranteeActivity_ViewBinding(MyGuaranteeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing from source or has the wrong type. The message
     * string names the field or method being bound, so a layout change fails at once with a clear
     * reason.
     */
    @UiThread
    public MyGuaranteeActivity_ViewBinding(final MyGuaranteeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores taps that come too quickly after one another, so a quick
        // double tap does not start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only need a field and have no click handler are looked up and cast in a
        // single call.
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
        target.recyclerViewFile = Utils.findRequiredViewAsType(source, R.id.recycler_view_file, "field 'recyclerViewFile'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // Kept as a plain View first, because the same reference is needed both for the
        // SuperTextView cast and for the click listener.
        view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
        target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", SuperTextView.class);
        tvStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvSalesOrganization = Utils.findRequiredViewAsType(source, R.id.tv_sales_organization, "field 'tvSalesOrganization'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvBaoDanName = Utils.findRequiredViewAsType(source, R.id.tv_bao_dan_name, "field 'tvBaoDanName'", TextView.class);
        target.tvCertificate = Utils.findRequiredViewAsType(source, R.id.tv_certificate, "field 'tvCertificate'", TextView.class);
        target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvFrameNumber = Utils.findRequiredViewAsType(source, R.id.tv_frame_number, "field 'tvFrameNumber'", TextView.class);
        // The detail panel's container; the activity shows and hides it by changing its
        // visibility.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", NestedScrollView.class);
        target.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_bao_dan_pdf, "field 'tvBaoDanPdf' and method 'onViewClicked'");
        target.tvBaoDanPdf = Utils.castView(view, R.id.tv_bao_dan_pdf, "field 'tvBaoDanPdf'", TextView.class);
        tvBaoDanPdfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bao_dan_img, "field 'tvBaoDanImg' and method 'onViewClicked'");
        target.tvBaoDanImg = Utils.castView(view, R.id.tv_bao_dan_img, "field 'tvBaoDanImg'", TextView.class);
        tvBaoDanImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_call_phone is bound only for its click, so it has no field in the activity and the
        // message names only the method.
        view = Utils.findRequiredView(source, R.id.ll_call_phone, "method 'onViewClicked'");
        llCallPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Sets every bound field back to null and removes every click listener, so neither the
     * activity nor its views are kept alive after the binding is released.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyGuaranteeActivity target = this.target;
        // A second unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second call is refused even if a later line
        // throws.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvTitleSure = null;
        target.toolBar = null;
        target.recyclerView = null;
        target.recyclerViewFile = null;
        target.swipeRefreshLayout = null;
        target.tvStatus = null;
        target.ivStatus = null;
        target.tvNumber = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvSalesOrganization = null;
        target.tvName = null;
        target.tvBaoDanName = null;
        target.tvCertificate = null;
        target.tvIdNumber = null;
        target.tvPhone = null;
        target.tvFrameNumber = null;
        target.llContent = null;
        target.llFile = null;
        target.tvBaoDanPdf = null;
        target.tvBaoDanImg = null;

        // Each listener is removed before its reference is dropped, because the listeners hold the
        // activity through target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvTitleSureView.setOnClickListener(null);
        tvTitleSureView = null;
        tvStatusView.setOnClickListener(null);
        tvStatusView = null;
        tvBaoDanPdfView.setOnClickListener(null);
        tvBaoDanPdfView = null;
        tvBaoDanImgView.setOnClickListener(null);
        tvBaoDanImgView = null;
        llCallPhoneView.setOnClickListener(null);
        llCallPhoneView = null;
    }
}
