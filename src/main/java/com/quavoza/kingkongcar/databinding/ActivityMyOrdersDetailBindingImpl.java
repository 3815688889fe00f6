/*
 * Maps the order detail layout's 49 identified views and its root into typed fields and keeps the
 * single dirty bit that a binding pass consumes. Construction runs mapBindings over a 50-slot
 * array keyed by the static id table, hands 49 of those slots to the parent constructor in the
 * parent's parameter order, keeps slot 0 as the root LinearLayout and marks the binding dirty.
 * invalidateAll and executeBindings set and clear the bit under the binding's lock, and
 * hasPendingBindings reports it.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the order detail screen. The layout declares no variables, so a binding pass only clears
 * the dirty state.
 */
public class ActivityMyOrdersDetailBindingImpl extends ActivityMyOrdersDetailBinding  {

    /**
     * No include table: each child in this layout is a plain view found through sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot table read by mapBindings; it is filled once in the static block.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the table from app_bar_layout at 1 through
        // stv_status_immediate_payment at 49, with slot 0 reserved for the root. A new id needs
        // the next free slot and a larger array size in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // Two title rows are mapped, each with its own back icon and title, in slots 3 to 5 and 6
        // to 8.
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.app_bar_layout, 1);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tool_bar, 2);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.rl_scroll_one_title_1, 3);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_back, 4);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_title, 5);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.rl_scroll_one_title_2, 6);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_back_2, 7);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_title_2, 8);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.nsv, 9);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.ll_status_title, 10);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_status, 11);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_status, 12);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.ll_express_address, 13);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.rl_wu_liu_content, 14);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_wu_liu, 15);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_wu_liu_title, 16);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_wu_liu_time, 17);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_01, 18);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.rl_address_content, 19);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_enter_address, 20);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_address_title, 21);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_address_detail, 22);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_02, 23);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.view_line_address, 24);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.iv_head, 25);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_product_name, 26);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_product_sub_name, 27);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_total_jian, 28);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_goods_price, 29);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_you_hui_price, 30);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_you_hui_coin_price, 31);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_shi_ji_price, 32);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.view_line, 33);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_order_number, 34);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_copy, 35);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_order_time, 36);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.ll_order_pay_way, 37);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_order_pay_way, 38);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.ll_order_pay_time, 39);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_order_pay_time, 40);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_01, 41);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.tv_call_phone, 42);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.rl_bottom, 43);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.ll_bottom, 44);
        // The five status buttons take the last slots, 45 to 49; the constructor passes them in
        // the order 47, 46, 45, 48, 49, so moving one in the table means changing its cast as
        // well.
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_status_cancel_order, 45);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_status_apply_after_sale, 46);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_status_after_sale_details, 47);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_status_confirm_receipt, 48);
        sViewsWithIds.put(com.quavoza.kingkongcar.R.id.stv_status_immediate_payment, 49);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyOrdersDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 50 slots: the root plus the 49 ids mapped in the table. mapBindings fills them in one
        // walk over the inflated tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private ActivityMyOrdersDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable field or include is tracked. The casts
        // take slots out of table order to match the parent's parameters: AppBarLayout comes from
        // slot 1, then the ImageViews from slots 18 and 23 (iv_01 and iv_02) ahead of iv_back at
        // slot 4. Each cast must agree with the view class in the layout, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.coorchice.library.SuperTextView) bindings[41]
            , (com.coorchice.library.SuperTextView) bindings[35]
            , (com.coorchice.library.SuperTextView) bindings[47]
            , (com.coorchice.library.SuperTextView) bindings[46]
            , (com.coorchice.library.SuperTextView) bindings[45]
            , (com.coorchice.library.SuperTextView) bindings[48]
            , (com.coorchice.library.SuperTextView) bindings[49]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[42]
            , (com.quavoza.common.widget.MyTextView) bindings[29]
            , (com.quavoza.common.widget.MyTextView) bindings[34]
            , (com.quavoza.common.widget.MyTextView) bindings[40]
            , (com.quavoza.common.widget.MyTextView) bindings[38]
            , (com.quavoza.common.widget.MyTextView) bindings[36]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (com.quavoza.common.widget.MyTextView) bindings[32]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.quavoza.common.widget.MyTextView) bindings[31]
            , (com.quavoza.common.widget.MyTextView) bindings[30]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[24]
            );
        // Slot 0 is the root LinearLayout, kept privately since the parent exposes no field for
        // it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings read from the root; setRootTag then stores this binding on
        // it, so a later bind on the same root finds this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for the whole binding.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings write it
        // under.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist here; the value is dropped and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change report never dirties the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so a pass only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
