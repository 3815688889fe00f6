/*
 * Connects the after-sales detail layout to its views. The static tables tell mapBindings where
 * the included toolbar and each view with an id sit in a nine-slot array. The constructor walks
 * the root to fill that array, then hands the slots to the superclass. After that, the only
 * binding work is forwarding to the included toolbar binding: invalidation, pending checks,
 * lifecycle owner and execution all reach it. A dirty-flag word uses bit 0 for a change reported
 * by the toolbar and bit 1 for a full invalidation.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavoza.kingkongcar.R;

public class ActivityMyOrdersAfterSalesDetailBindingImpl extends ActivityMyOrdersAfterSalesDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the nine slots mapBindings fills: slot 0 is the root LinearLayout, whose
        // toolbar include is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_common_toolbar});
        // Maps each view id to a fixed slot from 2 to 8, so the tree walk knows where to store
        // each view; for example R.id.ll_content lands in bindings[7].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_deal_name, 2);
        sViewsWithIds.put(R.id.tv_deal_time, 3);
        sViewsWithIds.put(R.id.tv_type_name, 4);
        sViewsWithIds.put(R.id.tv_apply_reason, 5);
        sViewsWithIds.put(R.id.tv_apply_description, 6);
        sViewsWithIds.put(R.id.ll_content, 7);
        sViewsWithIds.put(R.id.multiply, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyOrdersAfterSalesDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finishes before the private constructor runs, so every slot is already
        // filled when it is cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMyOrdersAfterSalesDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves one observed slot, local field id 0, for the toolbar binding.
        // Slots are passed in the superclass's parameter order, not numeric order: slot 7 follows
        // slot 1.
        super(bindingComponent, root, 1
            , (com.quavoza.common.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.quavoza.common.widget.MultiImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Registers this binding as the toolbar binding's container, so the two are tied together
        // for rebinding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root view's tag so it can be found from the view again.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 1 alone stands for a full rebind and replaces the
                // all-ones start value and any pending toolbar bit.
                mDirtyFlags = 0x2L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first under the lock; the toolbar is asked only
        // when they are 0.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.quavoza.common.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.quavoza.common.databinding.LayoutCommonToolbarBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Example: the toolbar reports field 0, so the flags go from 0 to 0x1,
                        // hasPendingBindings now answers true, and true is returned to the caller.
                        // Any other field id leaves the flags unchanged and returns false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before delegating, so a change raised while the toolbar binds sets
            // a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
