/*
 * Concrete binding for the gold sign-in layout. Its static tables tell mapBindings how to fill a
 * 28-slot array: slot 0 is the root LinearLayout, slot 1 receives a binding for the included
 * layout_common_toolbar, and slots 2 to 27 hold views found by id. The constructor casts these
 * slots into the parent's fields and links the toolbar binding as a child, so invalidation,
 * pending-binding checks, lifecycle owner and execution all pass on to it. The layout declares no
 * variables, so executing bindings means clearing the dirty flags and running the toolbar
 * binding's own.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavoza.kingkongcar.R;

public class ActivityMyGoldSingBindingImpl extends ActivityMyGoldSingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // Only the root, index 0, contains an include; the toolbar binding goes into slot 1, which
        // is why the id table starts at 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_common_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_my_gold, 2);
        sViewsWithIds.put(R.id.tv_01, 3);
        sViewsWithIds.put(R.id.tv_my_gold_count, 4);
        sViewsWithIds.put(R.id.iv_history, 5);
        sViewsWithIds.put(R.id.tv_singed_days, 6);
        sViewsWithIds.put(R.id.stv_rule, 7);
        sViewsWithIds.put(R.id.ll_01, 8);
        sViewsWithIds.put(R.id.iv_sing_01, 9);
        sViewsWithIds.put(R.id.iv_sing_02, 10);
        sViewsWithIds.put(R.id.iv_sing_03, 11);
        sViewsWithIds.put(R.id.iv_sing_04, 12);
        sViewsWithIds.put(R.id.iv_sing_05, 13);
        sViewsWithIds.put(R.id.iv_sing_06, 14);
        sViewsWithIds.put(R.id.iv_sing_07, 15);
        sViewsWithIds.put(R.id.ll_02, 16);
        sViewsWithIds.put(R.id.tv_sing_01, 17);
        sViewsWithIds.put(R.id.tv_sing_02, 18);
        sViewsWithIds.put(R.id.tv_sing_03, 19);
        sViewsWithIds.put(R.id.tv_sing_04, 20);
        sViewsWithIds.put(R.id.tv_sing_05, 21);
        sViewsWithIds.put(R.id.tv_sing_06, 22);
        sViewsWithIds.put(R.id.tv_sing_07, 23);
        sViewsWithIds.put(R.id.btn_sing, 24);
        sViewsWithIds.put(R.id.ll_gold_games, 25);
        sViewsWithIds.put(R.id.banner_center, 26);
        sViewsWithIds.put(R.id.recycler_view, 27);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyGoldSingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 28 must match the IncludedLayouts size and cover every slot from 0 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityMyGoldSingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is reserved for includeTitle, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[26]
            , (android.widget.Button) bindings[24]
            , (com.quavoza.common.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.coorchice.library.SuperTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (com.quavoza.common.widget.MyTextView) bindings[6]
            );
        // Makes this binding the toolbar binding's container, so the toolbar's rebind requests go
        // through this binding's requestRebind.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the bit past the includeTitle flag and marks a full invalidation; the
                // included binding is invalidated as well so both rebind together.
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
        // Pending work inside the toolbar binding counts as pending here, even when this binding's
        // own flags are zero.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner as this one.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
        // fieldId 0 is BR._all, meaning the whole toolbar binding changed; it sets the
        // includeTitle bit 0x1L and returns true so a rebind is requested, while any other field
        // id is ignored.
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized(this) {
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
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work within this same pass.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
    flag mapping end*/
}
