/*
 * Concrete binding for the activity_pdf layout. Static tables describe where the included toolbar
 * and the PDFView sit, mapBindings walks the root to fill a three-slot array, and the private
 * constructor hands slots 1 and 2 to the base fields. A long bit mask, guarded by synchronizing on
 * this, records pending work: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it and forwards to the toolbar binding. Changes reported by the toolbar arrive through
 * onFieldChange as local field 0.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPdfBindingImpl extends ActivityPdfBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 for the root LinearLayout, 1 for the toolbar include found inside view 0,
        // and 2 for the PDFView.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] {com.quavoza.kingkongcar.R.layout.layout_common_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // pdfView carries an id but no binding expression, so it is listed here to be placed in
        // slot 2.
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.pdfView, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPdfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before this(...) so the base constructor receives the views it found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPdfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.quavoza.common.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (com.github.barteksc.pdfviewer.PDFView) bindings[2]
            );
        // Registers the toolbar binding as a child so rebinds and lifecycle changes reach it
        // through this binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Marks work pending and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces the all-ones start value with 0x2, the one flag
                // this layout sets for itself.
                mDirtyFlags = 0x2l;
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
        // Own flags are checked under the lock first; the included binding is asked outside it.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar binding observes LiveData with the same owner as this binding.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one, matching the count of 1 given to the base constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.quavoza.common.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.quavoza.common.databinding.LayoutCommonToolbarBinding IncludeTitle, int fieldId) {
        // 0 is BR._all: every property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before executing, so a change arriving during the run sets fresh
            // flags and leads to another pass.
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
