/*
 * Concrete binding for the activity_my_car_detail layout. It collects the layout's views into an
 * array indexed by slot, casts each entry into the parent's fields, and keeps the dirty-flag state
 * that the base class checks. The layout has no variables or observable fields, so a rebind only
 * sets and clears one flag: invalidateAll sets mDirtyFlags to 1 and requests a rebind,
 * executeBindings later resets it to 0, and hasPendingBindings reports whether that reset is still
 * outstanding. Every read and write of the flag happens inside synchronized(this), so a value set
 * on one thread is seen on another.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavoza.kingkongcar.R;

public class ActivityMyCarDetailBindingImpl extends ActivityMyCarDetailBinding {

    /**
     * With no included layouts, mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array, and slot 0 is kept for the
        // root, so the slots run from 1 to 32. For example, R.id.et_car_driver_m maps to 27, and
        // the private constructor casts bindings[27] to EditText and passes it as etCarDriverM.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_title_sure, 4);
        sViewsWithIds.put(R.id.ll_waiting, 5);
        sViewsWithIds.put(R.id.ll_my_order, 6);
        sViewsWithIds.put(R.id.tv_order_total_days, 7);
        sViewsWithIds.put(R.id.tv_bao_zang_time_title, 8);
        sViewsWithIds.put(R.id.tv_bao_zang_time, 9);
        sViewsWithIds.put(R.id.tv_bao_service_time_title, 10);
        sViewsWithIds.put(R.id.tv_bao_service_time, 11);
        sViewsWithIds.put(R.id.tv_001, 12);
        sViewsWithIds.put(R.id.tv_car_brand, 13);
        sViewsWithIds.put(R.id.tv_choice_car_brand, 14);
        sViewsWithIds.put(R.id.tv_002, 15);
        sViewsWithIds.put(R.id.tv_choice_car_type, 16);
        sViewsWithIds.put(R.id.tv_car_type, 17);
        sViewsWithIds.put(R.id.tv_01, 18);
        sViewsWithIds.put(R.id.tv_car_number, 19);
        sViewsWithIds.put(R.id.tv_car_4s, 20);
        sViewsWithIds.put(R.id.tv_choice_car_type_more, 21);
        sViewsWithIds.put(R.id.tv_003, 22);
        sViewsWithIds.put(R.id.tv_car_frame_number, 23);
        sViewsWithIds.put(R.id.tv_car_engine_number, 24);
        sViewsWithIds.put(R.id.tv_car_register_time, 25);
        sViewsWithIds.put(R.id.tv_004, 26);
        sViewsWithIds.put(R.id.et_car_driver_m, 27);
        sViewsWithIds.put(R.id.ll_default_car, 28);
        sViewsWithIds.put(R.id.switch_default_car, 29);
        sViewsWithIds.put(R.id.ll_edit, 30);
        sViewsWithIds.put(R.id.stv_delete, 31);
        sViewsWithIds.put(R.id.stv_modify, 32);
    }
    /**
     * The root LinearLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyCarDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the array size: the root in slot 0 plus the 32 ids registered in sViewsWithIds. A
        // slot number of 33 or more in that table would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityMyCarDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields exist. Each cast must match the view
        // type in the inflated layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[27]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.coorchice.library.SuperTextView) bindings[31]
            , (com.coorchice.library.SuperTextView) bindings[32]
            , (android.widget.Switch) bindings[29]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (com.quavoza.common.widget.MyTextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.quavoza.common.widget.MyTextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this call overwrites it
        // with 1, so a rebind is pending as soon as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial all-ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Neither argument is read, and the method returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so no field change ever
        // needs handling.
        return false;
    }



    @Override
    protected void executeBindings() {
        // There is nothing to apply to the views, so a rebind only clears the flag, under the same
        // lock that invalidateAll uses. After this, hasPendingBindings returns false until the
        // next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
