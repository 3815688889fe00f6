/*
 * Concrete data binding for the settings screen: a static table gives each of 18 view ids its own
 * slot, and mapBindings fills a 19-slot array from the inflated root. The private constructor then
 * casts those slots into the view fields of ActivitySettingBinding, with slot 0 kept for the root
 * LinearLayout. No variables or observed fields are bound here, so the dirty flag only records
 * whether a rebind is pending, and executeBindings merely clears it. Each read or write of
 * mDirtyFlags in these methods holds the instance lock.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoza.kingkongcar.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Key is a view id and value is its index in the bindings array. Index 0 is left for the
        // root, so these indices run 1 to 18 and must stay in step with the casts in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_edit_user_info, 4);
        sViewsWithIds.put(R.id.tv_edit_user_info, 5);
        sViewsWithIds.put(R.id.tv_modify_pwd, 6);
        sViewsWithIds.put(R.id.switch_ge, 7);
        sViewsWithIds.put(R.id.rl_bind_wei_chat, 8);
        sViewsWithIds.put(R.id.tv_01, 9);
        sViewsWithIds.put(R.id.iv_01, 10);
        sViewsWithIds.put(R.id.tv_wei_chat_name, 11);
        sViewsWithIds.put(R.id.tv_about_our, 12);
        sViewsWithIds.put(R.id.tv_service_protocol, 13);
        sViewsWithIds.put(R.id.tv_privacy_policy, 14);
        sViewsWithIds.put(R.id.tv_clear_cache, 15);
        sViewsWithIds.put(R.id.tv_version_code, 16);
        sViewsWithIds.put(R.id.tv_check_version, 17);
        sViewsWithIds.put(R.id.tv_login_out, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: 18 mapped ids plus the root at index 0. It has to grow with the
        // table whenever an id is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. Each cast picks the slot given in
        // sViewsWithIds; for example, bindings[10] is the view with id iv_01 and bindings[2] the
        // one with id iv_back.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (com.coorchice.library.SuperTextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag; setRootTag then records this binding against the root so it
        // can be looked up from that view again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, and it means rebind everything.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; the result is true for any id and any value, null included.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
