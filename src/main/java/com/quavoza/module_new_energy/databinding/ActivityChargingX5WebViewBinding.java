/*
 * View binding for activity_charging_x5_web_view: a LinearLayout root holding a toolbar with back
 * and close icons and a title, a progress bar, and a WebView from com.tencent.smtt.sdk. bind looks
 * up each required child by id and throws if any is absent. The inflate forms inflate the layout
 * and then call bind.
 */
package com.quavoza.module_new_energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.module_new_energy.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Final with a private constructor, so instances come only from bind.
 */
public final class ActivityChargingX5WebViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webView;

    private ActivityChargingX5WebViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivClose, @NonNull ProgressBar progress, @NonNull TextView title,
            @NonNull Toolbar toolbar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.progress = progress;
        this.title = title;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChargingX5WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChargingX5WebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the tree to parent only when asked; parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.activity_charging_x5_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChargingX5WebViewBinding bind(@NonNull View rootView) {
        // id holds the first required view that was not found
        int id;
        // The labelled block lets any missing view jump straight to the error while id still names
        // it.
        missingId: {
            // id is updated before each lookup so it names the view being searched.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; a root of another type throws ClassCastException.
            return new ActivityChargingX5WebViewBinding((LinearLayout) rootView, ivBack, ivClose,
                    progress, title, toolbar, webView);
        }
        // getResourceName returns package:type/entry. Example: if progress is absent, the message
        // ends with that package's ":id/progress".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
