/*
 * Builds ActivityLoginBinding from an inflated tree: mapBindings fills a twenty-three-slot array,
 * slot 0 with the root and slots 1 to 22 with the views listed in sViewsWithIds, and the private
 * constructor casts each slot to its field's type before passing it up. The layout has no
 * variables or expressions, so the dirty flag only records a pending rebind, which executeBindings
 * clears without updating any view.
 */
package com.quavoza.module_user_center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavoza.module_user_center.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot in the bindings array; a number here must match the index
        // the private constructor reads, e.g. btn_login_pwd at 16 becomes btnLoginPwd.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.ll_next, 2);
        sViewsWithIds.put(R.id.l_edit_phone, 3);
        sViewsWithIds.put(R.id.btn_next, 4);
        sViewsWithIds.put(R.id.iv_we_chat, 5);
        sViewsWithIds.put(R.id.tv_tel_us, 6);
        sViewsWithIds.put(R.id.ll_login_sms, 7);
        sViewsWithIds.put(R.id.tv_my_phone, 8);
        sViewsWithIds.put(R.id.phone_code, 9);
        sViewsWithIds.put(R.id.tv_get_code, 10);
        sViewsWithIds.put(R.id.btn_login_sms, 11);
        sViewsWithIds.put(R.id.ll_login_pwd, 12);
        sViewsWithIds.put(R.id.et_phone_number, 13);
        sViewsWithIds.put(R.id.et_pwd, 14);
        sViewsWithIds.put(R.id.iv_password_status, 15);
        sViewsWithIds.put(R.id.btn_login_pwd, 16);
        sViewsWithIds.put(R.id.tv_forget_pwd, 17);
        sViewsWithIds.put(R.id.iv_we_chat1, 18);
        sViewsWithIds.put(R.id.tv_tel_us1, 19);
        sViewsWithIds.put(R.id.tv_login_pwd, 20);
        sViewsWithIds.put(R.id.tv_agreement, 21);
        sViewsWithIds.put(R.id.tv_privacy, 22);
    }
    /**
     * The root has no public field in the base class, so it is kept here from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size: one root slot plus the twenty-two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, not slot order, so btnLoginPwd
        // takes slot 16 first and tvTelUs1 slot 19 last.
        super(bindingComponent, root, 0
            , (com.coorchice.library.SuperTextView) bindings[16]
            , (com.coorchice.library.SuperTextView) bindings[11]
            , (com.coorchice.library.SuperTextView) bindings[4]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (com.quavoza.common.telephone_verification_code.PhoneCode) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's own tag before setRootTag stores this binding on it, so the binding can
        // be looked up from the root view afterwards.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initialiser left mDirtyFlags at all ones; this sets it to 1 and asks for a
        // rebind.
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
            // Reports pending work from construction until executeBindings puts the flag back to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is matched and the value is thrown away, as the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed with zero local fields, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no expression has to be applied to a view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
