/*
 * Builds the binding for activity_home_my_car_violation. The public constructor has mapBindings
 * fill an 18-slot array from the id table, and the private constructor casts the slots into the
 * parent's seventeen fields. There is no include, no variable and no observed field. The
 * dirty-flag word therefore only records whether the first invalidate has been bound yet, and
 * executeBindings clears it without writing to any view.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the violation query screen: the selected car, the query row, the totals and the list.
 */
public class ActivityHomeMyCarViolationBindingImpl extends ActivityHomeMyCarViolationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Slot 0 is the root; slots 1 to 17 come from this table. For example, R.id.iv_back maps
        // to 2, so ivBack is read from bindings[2].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tool_bar, 1);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_back, 2);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_title, 3);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.recycler_view_car, 4);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_car_logo, 5);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_car_brand_name, 6);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_car_number, 7);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_car_series, 8);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_switchover, 9);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_select_last_time, 10);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_select_notice, 11);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_select, 12);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.ll_total, 13);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_total_vio, 14);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_total_fen, 15);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_total_money, 16);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.recycler_view, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHomeMyCarViolationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root plus the seventeen ids above; a smaller count would leave the array too
        // short for slot 17, recycler_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityHomeMyCarViolationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because nothing here is observed. The casts follow the parent's
        // alphabetical parameter order, so slot numbers jump: llTotal comes third but is slot 13.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.coorchice.library.SuperTextView) bindings[12]
            , (com.coorchice.library.SuperTextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root LinearLayout before setRootTag
        // tags the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes hasPendingBindings report work until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is this class's only flag and stands for no particular field, just
                // "rebind everything".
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
        // Nothing is kept; any variable id is answered with true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field was registered, so no change can request a rebind through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind: there is no value to set on the views, and
            // pending state returns to false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
