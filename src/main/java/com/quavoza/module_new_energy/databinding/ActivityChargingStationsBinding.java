/*
 * Data-binding base for activity_charging_stations. It exposes the toolbar with its title and
 * action icons, a status text, the pull-to-refresh list and the scan button. The static inflate
 * and bind methods produce a concrete binding for that layout. Their short forms pass
 * DataBindingUtil's default component to the forms that take one explicitly.
 */
package com.quavoza.module_new_energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.coorchice.library.SuperTextView;
import com.quavoza.module_new_energy.R;

/**
 * 加电附近电站
 */
public abstract class ActivityChargingStationsBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once, in the constructor, from what the subclass found
     * in the layout.
     */
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final SuperTextView stvScan;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final TextView tvHeadViewStatus;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView tvTitleInput;
    @NonNull
    public final ImageView tvTitleSure;

    /**
     * _localFieldCount is how many observable fields the binding tracks.
     */
    protected ActivityChargingStationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, RecyclerView recyclerview, SuperTextView stvScan,
            SwipeRefreshLayout swipeRefreshLayout, Toolbar toolBar, TextView tvHeadViewStatus,
            TextView tvTitle, ImageView tvTitleInput, ImageView tvTitleSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.recyclerview = recyclerview;
        this.stvScan = stvScan;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolBar = toolBar;
        this.tvHeadViewStatus = tvHeadViewStatus;
        this.tvTitle = tvTitle;
        this.tvTitleInput = tvTitleInput;
        this.tvTitleSure = tvTitleSure;
    }

    /**
     * With attachToRoot true the inflated tree is added to root. With false, root only supplies
     * layout parameters.
     */
    public static ActivityChargingStationsBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is a DataBindingComponent passed as Object.
     */
    @Deprecated
    @NonNull
    public static ActivityChargingStationsBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed layout and binds it, passing the component through.
        return ViewDataBinding.<ActivityChargingStationsBinding>inflateInternal(inflater, R.layout.activity_charging_stations, root, attachToRoot, component);
    }

    public static ActivityChargingStationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is a DataBindingComponent passed as Object.
     */
    @Deprecated
    @NonNull
    public static ActivityChargingStationsBinding inflate(LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root's layout parameters are not resolved against a container.
        return ViewDataBinding.<ActivityChargingStationsBinding>inflateInternal(inflater, R.layout.activity_charging_stations, null, false, component);
    }

    /**
     * For a view tree already inflated from this layout.
     */
    public static ActivityChargingStationsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is a DataBindingComponent passed as Object.
     */
    @Deprecated
    public static ActivityChargingStationsBinding bind(View view, @Nullable Object component) {
        // Looks up the binding for activity_charging_stations on this view and casts it to this
        // type.
        return (ActivityChargingStationsBinding)bind(component, view, R.layout.activity_charging_stations);
    }
}
