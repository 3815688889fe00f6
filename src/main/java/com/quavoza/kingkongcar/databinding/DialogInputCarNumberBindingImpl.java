/*
 * Builds the plate dialog binding from an 8-slot array that mapBindings fills from the root view.
 * The root RelativeLayout in slot 0 is passed on as rlRoot, so no private root field is kept. The
 * rebind cycle only toggles mDirtyFlags, because the layout binds no variables and observes
 * nothing.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the plate number dialog: plate cells, the fuel type switch and the two buttons.
 */
public class DialogInputCarNumberBindingImpl extends DialogInputCarNumberBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings handles plain views only.
        sIncludes = null;
        // Slots 1 to 7 are keyed by view id; slot 0 is the root, which needs no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_input_type, 1);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.rg, 2);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.rb_ran, 3);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.rb_new, 4);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.license_plate_view, 5);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_cancel, 6);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_sure, 7);
    }

    public DialogInputCarNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 equals the highest index (stv_sure at 7) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogInputCarNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. bindings[0] goes to rlRoot, which makes the root view one of
        // the public fields.
        super(bindingComponent, root, 0
            , (com.quavoza.kingkongcar.widget.LicensePlateView) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.coorchice.library.SuperTextView) bindings[6]
            , (com.coorchice.library.SuperTextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // rlRoot is the root view, so this clears the root's layout tag. setRootTag then attaches
        // this binding to root.
        this.rlRoot.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; it just needs to be nonzero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any id as set without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flags; no view is written.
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
