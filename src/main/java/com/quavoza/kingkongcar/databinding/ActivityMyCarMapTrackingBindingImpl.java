/*
 * Connects the live tracking layout's views to a binding object and runs a binding pass that has
 * nothing to set. The constructor asks mapBindings to walk the inflated tree into an 18-slot
 * array, using the static id table to place each view, then hands the typed views to the parent
 * class. One dirty bit decides whether a pass is pending: invalidateAll sets it and schedules a
 * rebind, hasPendingBindings reads it, and executeBindings clears it. Each read and write of that
 * bit happens under the binding's own lock.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the live tracking map: the map, its buttons and the car card.
 */
public class ActivityMyCarMapTrackingBindingImpl extends ActivityMyCarMapTrackingBinding  {

    /**
     * No included layouts, so mapBindings gets null here and only looks up plain view ids.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root
        // LinearLayout, so the 17 ids here fill slots 1 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tool_bar, 1);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_back, 2);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_title, 3);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.map_view, 4);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_start_location, 5);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_condition, 6);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_down, 7);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.rl_car_info, 8);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_car_logo, 9);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_car_brand_name, 10);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_car_number, 11);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_device_number, 12);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_last_refresh_time, 13);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_last_location_time, 14);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_distance, 15);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_address, 16);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_find_car, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyCarMapTrackingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: the root plus the 17 mapped ids. A new id added to the table needs
        // this number raised too, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMyCarMapTrackingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; with none, onFieldChange has nothing to
        // react to and returns false. Each cast takes the slot its id got in the table, for
        // example slot 2 for iv_back and slot 4 for map_view, so the order follows the parent
        // constructor's parameters rather than the table.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.amap.api.maps.TextureMapView) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping has used it; setRootTag then records this binding on
        // the root so it can be found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Puts the binding in the dirty state so the first pass gets scheduled.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the dirty bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
