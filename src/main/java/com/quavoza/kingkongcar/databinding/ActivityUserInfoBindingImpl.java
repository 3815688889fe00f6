/*
 * Builds the user info binding by letting mapBindings collect the layout's views into a 9-slot
 * array and casting them into the superclass fields. The root LinearLayout sits in slot 0 and is
 * kept privately as mboundView0. With no variables or observed fields, the rebind cycle only moves
 * mDirtyFlags: the constructor and invalidateAll set it, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the user info screen: avatar, nickname and birthday rows.
 */
public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings handles plain views only.
        sIncludes = null;
        // Gives the slot for each view id. Slots 1 through 8 are used, and slot 0 is left for the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tool_bar, 1);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_back, 2);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_title, 3);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_head, 4);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.rl_user_name, 5);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_user_name, 6);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.rl_birthday, 7);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_birthday, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one past the highest index in sViewsWithIds (tv_birthday at 8). Adding an id
        // without raising this number would overrun the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed local fields. The casts follow the superclass parameter order: slot
        // 2 (iv_back) comes first and slot 8 (tv_birthday) sixth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag that mapBindings used to find the root. setRootTag then ties this
        // binding to the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Triggers the first rebind, which only changes the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; any nonzero value means a rebind is pending.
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
        // Every id is reported as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, since no view takes a value from an expression.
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
