/*
 * Concrete binding for the add-car layout: it maps the inflated view tree into an array, passes
 * the typed views to the parent constructor and tracks a dirty flag. No variable is stored and no
 * field is observed, so each rebind only clears mDirtyFlags and writes to no view. Constructor
 * order matters: super fills the fields, the root's plain tag is reset, setRootTag attaches this
 * binding, and invalidateAll schedules the first, empty pass.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavoza.kingkongcar.R;

public class ActivityAddCarBindingImpl extends ActivityAddCarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included sub-layouts, so mapBindings binds nothing beyond the ids listed here.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so ids
        // take 1 to 27.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_choice_car_brand, 4);
        sViewsWithIds.put(R.id.tv_car_brand, 5);
        sViewsWithIds.put(R.id.tv_choice_car_serial, 6);
        sViewsWithIds.put(R.id.tv_car_type, 7);
        sViewsWithIds.put(R.id.tv_01, 8);
        sViewsWithIds.put(R.id.tv_car_number, 9);
        sViewsWithIds.put(R.id.tv_capital, 10);
        sViewsWithIds.put(R.id.rl_car_info, 11);
        sViewsWithIds.put(R.id.iv_car_logo, 12);
        sViewsWithIds.put(R.id.tv_car_brand_name, 13);
        sViewsWithIds.put(R.id.tv_car_series, 14);
        sViewsWithIds.put(R.id.ll_add_my_car, 15);
        sViewsWithIds.put(R.id.stv_next, 16);
        sViewsWithIds.put(R.id.tv_add_more, 17);
        sViewsWithIds.put(R.id.iv_add_more, 18);
        sViewsWithIds.put(R.id.ll_add_more, 19);
        sViewsWithIds.put(R.id.tv_ocr, 20);
        sViewsWithIds.put(R.id.tv_choice_car_type, 21);
        sViewsWithIds.put(R.id.et_car_frame_number, 22);
        sViewsWithIds.put(R.id.et_car_engine_number, 23);
        sViewsWithIds.put(R.id.tv_choice_data, 24);
        sViewsWithIds.put(R.id.et_drive_mileage, 25);
        sViewsWithIds.put(R.id.stv_submit, 26);
        sViewsWithIds.put(R.id.iv_jia_zhao, 27);
    }

    public ActivityAddCarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots are the root plus the 27 ids above; adding an id to the map needs this count
        // raised too. mapBindings walks the tree and drops each view into the slot its id maps to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityAddCarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order, so indexes jump around; e.g.
        // et_car_engine_number maps to 23, so bindings[23] becomes etCarEngineNumber. A local
        // field count of 0 matches onFieldChange observing nothing.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[25]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.coorchice.library.SuperTextView) bindings[16]
            , (com.coorchice.library.SuperTextView) bindings[26]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (com.coorchice.library.SuperTextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[3]
            );
        // rlRoot is bindings[0], the root view; its plain tag is cleared before setRootTag stores
        // this binding on it.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag used; any non-zero value means a pass is pending.
            mDirtyFlags = 0x1L;
        }
        // requestRebind asks the base class to run executeBindings later.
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
        // Nothing is stored; true is returned for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock that invalidateAll and hasPendingBindings use, so they
            // agree across threads; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
