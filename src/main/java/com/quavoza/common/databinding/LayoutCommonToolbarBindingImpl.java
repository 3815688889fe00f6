/*
 * Concrete binding for the toolbar layout with no variables and no expressions. The constructor
 * maps the layout's views into a five-slot array, root in slot 0 and the four ID'd children in
 * slots 1 to 4, and passes them to the abstract parent's fields. Dirty flags track pending work:
 * invalidateAll marks it dirty and requests a rebind, executeBindings only clears the flags, and
 * hasPendingBindings reports whether they are non-zero.
 */
package com.quavoza.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavoza.common.R;

public class LayoutCommonToolbarBindingImpl extends LayoutCommonToolbarBinding  {

    /**
     * Null because the layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view ID to its slot in the bindings array built by mapBindings; slot 0
        // is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_title_sure, 3);
        sViewsWithIds.put(R.id.iv_title_sure, 4);
    }

    /**
     * Starts with every bit set, then the constructor's invalidateAll narrows it to 0x1; zero
     * means nothing is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutCommonToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the array size: the root plus the four IDs listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutCommonToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is cast to Toolbar, so the layout's root view must be a Toolbar. The zero is
        // the count of observable fields.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (Toolbar) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Clears the layout tag that mapBindings used to recognise the root.
        this.toolBar.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are read and written under the instance lock, so a rebind on another thread sees a
        // whole value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag, including the initial 0x1, counts as pending.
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
        // With zero observable fields there is nothing to react to, so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views are updated here; clearing the flags is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
