/*
 * Builds the shop fragment binding. mapBindings walks the root view into a 12-slot array using
 * sViewsWithIds, and the private constructor casts those slots into the superclass fields, keeping
 * the root LinearLayout as mboundView0. The only state is mDirtyFlags, which the constructor and
 * invalidateAll set and executeBindings clears, because the layout has no variables or observed
 * fields.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the shop tab: toolbar, the sort bar and the product list.
 */
public class FragmentShopBindingImpl extends FragmentShopBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings handles plain views only.
        sIncludes = null;
        // Gives an index for each view id, from 1 to 11. tool_bar at 1 is cast to RelativeLayout
        // in the constructor, so the view with that id must be one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tool_bar, 1);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_title_sure, 2);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.ll_goods_types, 3);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.ll_goods_price, 4);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_price_up, 5);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_price_down, 6);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.ll_goods_sales, 7);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_sales_up, 8);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_sales_down, 9);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.swipe_refresh_layout, 10);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.recycler_view, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the highest index (recycler_view at 11) plus one; the casts below read up to slot
        // 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: slot 6 (iv_price_down) comes first and
        // slot 1 (tool_bar) last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Slot 0 is the root, which has no entry in sViewsWithIds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit; nonzero means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings use when writing the
        // flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags is all the pass does; no view gets a bound value.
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
