/*
 * Builds the fence setting screen's binding by mapping the inflated layout into a 28-slot array
 * and passing each slot, cast to its widget type, to the parent constructor. sViewsWithIds fixes
 * the slot for each view id, slot 0 is the root LinearLayout, and there are no included layouts.
 * Binding state is one dirty bit guarded by the instance lock. The constructor sets it through
 * invalidateAll, which requests a rebind, and executeBindings only clears it without writing to
 * any view. hasPendingBindings reports whether that bit is still set.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the fence setting screen: map, search, the add/list row and the next and submit
 * panels.
 */
public class ActivityMapFenceSettingBindingImpl extends ActivityMapFenceSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indices into the array built by mapBindings, and the constructor reads
        // each view back from the same index, so a slot changed here must change there too.
        // Example: R.id.seek_bar maps to 20, and bindings[20] is the SeekBar argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tool_bar, 1);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_back, 2);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_title, 3);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_current_city, 4);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.et_search, 5);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.map_view, 6);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_location, 7);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.ll_fence_list_add, 8);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_fence_list, 9);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_fence_add, 10);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.rl_next, 11);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.ll_current_address, 12);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_current_address, 13);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_current_address_info, 14);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_next, 15);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.rl_submit, 16);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.ll_fence_name_radius, 17);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.et_fence_name, 18);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.et_fence_radius, 19);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.seek_bar, 20);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_current_address_info_one, 21);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.switch_in, 22);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.switch_out, 23);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_submit, 24);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.ll_delete_modify, 25);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_delete, 26);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_modify, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMapFenceSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array size: slot 0 for the root plus id slots 1 to 27. Adding an id slot means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityMapFenceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange can only return false. Casts follow the
        // parent constructor's parameter order, not slot order: slot 18 (et_fence_name) comes
        // first.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[19]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (com.amap.api.maps.TextureMapView) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.SeekBar) bindings[20]
            , (com.coorchice.library.SuperTextView) bindings[26]
            , (com.coorchice.library.SuperTextView) bindings[10]
            , (com.coorchice.library.SuperTextView) bindings[9]
            , (com.coorchice.library.SuperTextView) bindings[27]
            , (com.coorchice.library.SuperTextView) bindings[15]
            , (com.coorchice.library.SuperTextView) bindings[24]
            , (android.widget.Switch) bindings[22]
            , (android.widget.Switch) bindings[23]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that the mapping step relied on. setRootTag then attaches this binding to
        // root so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, once every field is assigned, so the first pass sees complete state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag in the mapping below. Writing it under the lock keeps it
                // consistent with executeBindings, which clears it under the same lock.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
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
        // With no observed fields, no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate here, so resetting the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
