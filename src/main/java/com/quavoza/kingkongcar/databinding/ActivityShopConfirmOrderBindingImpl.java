/*
 * Concrete binding for the confirm order layout, including its toolbar. Two static tables drive
 * mapBindings: sIncludes says the root at slot 0 includes layout_common_toolbar, whose binding
 * goes to slot 1, and sViewsWithIds gives 36 view ids the slots 2 to 37, making a 38-entry array.
 * The private constructor casts each slot into the inherited fields and registers the toolbar
 * binding as observed field 0, so a change there sets flag 0x1, while invalidateAll uses 0x2.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to the
 * toolbar binding so parent and child stay in step.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityShopConfirmOrderBindingImpl extends ActivityShopConfirmOrderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 38 slots: the root, one included binding and 36 mapped ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(38);
        // Index 0 is the view that contains the include; the three arrays give the include's name,
        // the slot for its binding and its layout resource.
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] {com.quavoza.kingkongcar.R.layout.layout_common_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 2 because 0 and 1 are taken by the root and the toolbar binding. Each
        // value must match a cast in the private constructor.
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.ll_bottom, 2);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.view_line, 3);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_total_jian, 4);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_price_total, 5);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_shop, 6);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.scroll_view, 7);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.rl_address_content, 8);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_01, 9);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_02, 10);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_prompt, 11);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_address, 12);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_name_phone, 13);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.rl_add_address, 14);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_03, 15);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_add_address, 16);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_head, 17);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_name, 18);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_sub_title, 19);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_01, 20);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_sale_price, 21);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_02, 22);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_price, 23);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_less, 24);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_number, 25);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_add, 26);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_saving_number, 27);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_05, 28);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_my_gold_count, 29);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_less_coin, 30);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_number_coin, 31);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_add_coin, 32);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_coin_money, 33);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_03, 34);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.et_remark, 35);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_total_jian_1, 36);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_price_total_1, 37);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityShopConfirmOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills the 38-slot array from both tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityShopConfirmOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the observed-field count, which is the toolbar binding. For example, bindings[35]
        // becomes etRemark because et_remark was given slot 35.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[35]
            , (com.quavoza.common.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[30]
            , (com.coorchice.library.SuperTextView) bindings[25]
            , (com.coorchice.library.SuperTextView) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[28]
            , (com.coorchice.library.SuperTextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (com.quavoza.common.widget.MyTextView) bindings[33]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (com.quavoza.common.widget.MyTextView) bindings[23]
            , (com.quavoza.common.widget.MyTextView) bindings[5]
            , (com.quavoza.common.widget.MyTextView) bindings[37]
            , (android.widget.TextView) bindings[11]
            , (com.quavoza.common.widget.MyTextView) bindings[21]
            , (com.quavoza.common.widget.MyTextView) bindings[27]
            , (com.coorchice.library.SuperTextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[3]
            );
        // Hooks the toolbar binding to this one so its changes arrive in onFieldChange as local
        // field 0. It comes after the super call because includeTitle is only assigned there.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-invalidation bit 0x2, one above the toolbar's 0x1, replacing any
                // pending bits.
                mDirtyFlags = 0x2L;
        }
        // The toolbar binding is invalidated too, so both rebind on the next pass.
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
        // Pending work in the toolbar binding counts as pending here, even when this binding's own
        // flags are clear.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the toolbar binding observes with this binding's
        // lifecycle.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is includeTitle, the only observed field; any other id falls through to
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.quavoza.common.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.quavoza.common.databinding.LayoutCommonToolbarBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of any field
            case 0: {
                synchronized(this) {
                        // OR keeps other pending bits; for example, 0x2 becomes 0x3.
                        mDirtyFlags |= 0x1L;
                }
                // True tells the base class to schedule a rebind.
                return true;
            }
        }
        // Changes reported for a specific field id are ignored here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared first, and then the toolbar binding runs its own pending work. For
            // example, after the constructor the flags drop from 0x2 to 0 and the toolbar binds.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
    flag mapping end*/
}
