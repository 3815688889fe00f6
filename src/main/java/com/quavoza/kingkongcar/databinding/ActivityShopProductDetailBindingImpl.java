/*
 * Wires the product detail layout to typed views and keeps the included toolbar's binding in step
 * with this one. The constructor maps 17 slots, where slot 1 is a nested binding for
 * layout_common_toolbar rather than a view, and registers it with setContainedBinding. Calls that
 * invalidate, check for pending work or set the lifecycle owner are forwarded to that toolbar
 * binding. A change the toolbar reports through onFieldChange sets bit 0x1 of mDirtyFlags, so the
 * next executeBindings runs the toolbar binding again.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the product detail screen. The only observed field is the included toolbar binding, so
 * rebinding just forwards to it.
 */
public class ActivityShopProductDetailBindingImpl extends ActivityShopProductDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 17 to match the bindings array. setIncludes(0, ...) says the root view (slot 0)
        // contains one include of layout_common_toolbar, whose binding goes into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] {com.quavoza.kingkongcar.R.layout.layout_common_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at 2 because slot 1 is taken by the include. The highest index, tv_shop at 16,
        // fixes the array size at 17.
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.scroll_view, 2);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.banner, 3);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_sale_price, 4);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_price, 5);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_sales_number, 6);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_name, 7);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_sub_title, 8);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.ll_service, 9);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.ll_product_specifications, 10);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.table_layout, 11);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.view_line, 12);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.web_view, 13);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.recycler_view, 14);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.ll_bottom, 15);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_shop, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityShopProductDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 must stay one past the largest slot used, counting both sViewsWithIds and the include
        // in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityShopProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which matches the single case
        // onFieldChange handles. Slot 1 is cast to the toolbar's binding class, not to a view.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[3]
            , (com.quavoza.common.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TableLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (com.quavoza.common.widget.MyTextView) bindings[5]
            , (com.quavoza.common.widget.MyTextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.coorchice.library.SuperTextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[12]
            , (com.github.lzyzsd.jsbridge.BridgeWebView) bindings[13]
            );
        // Makes this binding the toolbar binding's parent, so rebinds of the toolbar are driven
        // from this binding rather than scheduled separately.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the general flag; bit 0x1 is left for toolbar changes reported
                // through onChangeIncludeTitle.
                mDirtyFlags = 0x2L;
        }
        // The toolbar binding is invalidated too, so its own flags are set before requestRebind
        // runs the pass that includes it.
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
        // Pending work in the toolbar binding also counts, even when this binding's own flags are
        // zero.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value; nothing here reads a variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the toolbar binding observe with the same lifecycle as this
        // one.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.quavoza.common.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.quavoza.common.databinding.LayoutCommonToolbarBinding IncludeTitle, int fieldId) {
        // fieldId 0 is the whole-object id (BR._all), so only a full change of the toolbar binding
        // sets bit 0x1. A change to a single property returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the library to schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the toolbar binding runs, so a change reported while it
        // runs sets them again and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work in this pass; this class itself writes no view
        // values.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
