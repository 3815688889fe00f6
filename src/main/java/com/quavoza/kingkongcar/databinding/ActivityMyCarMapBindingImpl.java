/*
 * Concrete binding for activity_my_car_map. A static table assigns each of 16 view ids a slot;
 * mapBindings then fills a 17-element array with the root in slot 0 and each view in its slot, and
 * the private constructor casts every entry into the parent's fields. With no variables or
 * observable fields, the binding state is a single dirty flag: invalidateAll sets it to 1 and
 * requests a rebind, executeBindings clears it, and hasPendingBindings checks it, each under
 * synchronized(this).
 */
package com.quavoza.kingkongcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavoza.kingkongcar.R;

public class ActivityMyCarMapBindingImpl extends ActivityMyCarMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root, so these run from 1 to 16. For example, R.id.map_view maps
        // to 8, and bindings[8] is cast to TextureMapView and passed as mapView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.ll_time, 4);
        sViewsWithIds.put(R.id.tv_start_time, 5);
        sViewsWithIds.put(R.id.tv_end_time, 6);
        sViewsWithIds.put(R.id.stv_search, 7);
        sViewsWithIds.put(R.id.map_view, 8);
        sViewsWithIds.put(R.id.panorama, 9);
        sViewsWithIds.put(R.id.iv_start_location, 10);
        sViewsWithIds.put(R.id.iv_condition, 11);
        sViewsWithIds.put(R.id.iv_show_panorama, 12);
        sViewsWithIds.put(R.id.rl_car_info, 13);
        sViewsWithIds.put(R.id.iv_down, 14);
        sViewsWithIds.put(R.id.recycler_view, 15);
        sViewsWithIds.put(R.id.recycler_view_indicator, 16);
    }
    /**
     * This layout's root is a RelativeLayout, taken from slot 0.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMyCarMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: root slot 0 plus the slots 1 to 16 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityMyCarMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivShowPanorama receives bindings[12] cast to TextView, matching its field type. Any cast
        // that does not match the inflated view throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (com.amap.api.maps.TextureMapView) bindings[8]
            , (com.baidu.lbsapi.panoramaview.PanoramaView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.quavoza.common.easyviewindicator.RecyclerViewIndicator) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (com.coorchice.library.SuperTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Resets the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the field initializer's all-ones value with 1, so a rebind is pending once
        // construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial all-ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Neither argument is read, and the method returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no field is observed and no change ever needs handling.
        return false;
    }



    @Override
    protected void executeBindings() {
        // There is nothing to apply to the views, so a rebind only clears the flag, under the same
        // lock that invalidateAll uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
