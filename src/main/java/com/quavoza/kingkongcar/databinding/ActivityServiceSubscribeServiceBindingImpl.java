/*
 * Turns the inflated booking layout into typed view references and runs the rebind cycle for a
 * layout that has no variables. The public constructor asks mapBindings to walk the root view into
 * an 18-slot array, using sViewsWithIds to put each view with an id at a fixed slot. The private
 * constructor then casts those slots into the superclass fields. mDirtyFlags is the only state:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it without
 * touching any view.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the service booking screen: dealer, service type, time, mileage and contact.
 */
public class ActivityServiceSubscribeServiceBindingImpl extends ActivityServiceSubscribeServiceBinding  {

    /**
     * Set to null in the static block, so mapBindings resolves no included layouts for this
     * screen.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array. Indexes run from 1 to 17, and 0 is
     * left for the root LinearLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot order here is what the private constructor's casts rely on; for example,
        // iv_back lands in slot 2, which is cast to ImageView.
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tool_bar, 1);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_back, 2);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_title, 3);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_4s_name, 4);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_4s_address, 5);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_list, 6);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_call, 7);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_bao_yang, 8);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_xu_bao, 9);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_wei_xiu, 10);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_lian_sheng, 11);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_choice_data, 12);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_choice_driver_mi, 13);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_driver_mi, 14);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.et_name, 15);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.et_car_frame_number, 16);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_submit, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityServiceSubscribeServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 must stay one more than the largest index in sViewsWithIds (tv_submit's 17). A
        // smaller count would make the casts below read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityServiceSubscribeServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange handling none.
        // Arguments follow the superclass constructor's parameter order, so the slot numbers are
        // not in sequence.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (com.coorchice.library.SuperTextView) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[11]
            , (com.coorchice.library.SuperTextView) bindings[17]
            , (com.coorchice.library.SuperTextView) bindings[10]
            , (com.coorchice.library.SuperTextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 holds the root view itself, which has no entry in sViewsWithIds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag that mapBindings read from the root. setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Replaces the initial all-ones flags with the single bit 0x1, which only has to be nonzero
     * for hasPendingBindings. requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        // Every method here reads and writes the flags under this object's lock, so updates from
        // different threads do not interleave.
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
        // Returns true for every id without storing the value, since nothing in this class reads a
        // variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, so hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
