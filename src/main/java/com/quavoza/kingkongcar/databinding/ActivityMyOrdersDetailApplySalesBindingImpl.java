/*
 * Connects the apply-sales layout, a RelativeLayout root holding an included toolbar and eleven
 * views with ids, to its typed fields. Static tables describe a thirteen-slot array. The public
 * constructor fills it with mapBindings, and the private one casts each slot and passes it up.
 * Binding work consists only of keeping a two-bit dirty word and forwarding invalidation,
 * lifecycle owner, pending checks and execution to the toolbar binding. Bit 0 records a toolbar
 * change and bit 1 a full invalidation.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavoza.kingkongcar.R;

public class ActivityMyOrdersDetailApplySalesBindingImpl extends ActivityMyOrdersDetailApplySalesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 for the root, 1 for the toolbar include, and 2 to 12 for the views
        // with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_common_toolbar});
        // Each id gets a fixed slot. For example R.id.et_reason maps to slot 10, which the
        // constructor casts to EditText and passes first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stv_submit, 2);
        sViewsWithIds.put(R.id.iv_head, 3);
        sViewsWithIds.put(R.id.tv_product_name, 4);
        sViewsWithIds.put(R.id.ll_01, 5);
        sViewsWithIds.put(R.id.tv_goods_price, 6);
        sViewsWithIds.put(R.id.tv_total_jian, 7);
        sViewsWithIds.put(R.id.tv_type, 8);
        sViewsWithIds.put(R.id.tv_reason, 9);
        sViewsWithIds.put(R.id.et_reason, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.tv_shuo_ming, 12);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMyOrdersDetailApplySalesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is complete before the private constructor sees it, because mapBindings runs
        // as the argument to this().
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMyOrdersDetailApplySalesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves local field id 0 for the toolbar binding. Arguments follow the
        // superclass order: slot 10 goes first and slot 1 second, so the slot number says nothing
        // about position.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[10]
            , (com.quavoza.common.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.coorchice.library.SuperTextView) bindings[2]
            , (com.quavoza.common.widget.MyTextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Makes this binding the toolbar binding's container before any invalidation reaches it.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is only needed while mapping. Clearing it and then calling setRootTag
        // leaves this binding as the tag that lookups on the root will find.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags and schedules the first bind as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with bit 1 alone, which stands for a full
                // rebind; any pending toolbar bit is dropped.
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
        // Pending work may sit only in the toolbar, so it is asked once this binding's own flags
        // are 0.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts no variable: the id and value are not read and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the included binding, so both run under one lifecycle.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the single slot reserved by the constructor.
                return onChangeIncludeTitle((com.quavoza.common.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.quavoza.common.databinding.LayoutCommonToolbarBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Example: field 0 from the toolbar turns flags 0 into 0x1, so
                        // hasPendingBindings reports true. Other field ids return false and change
                        // nothing.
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
            // Clearing before executing means a change raised during the toolbar's bind sets a new
            // bit rather than being lost.
            mDirtyFlags = 0;
        }
        // Only the toolbar binding executes; none of this layout's own views are set here.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
