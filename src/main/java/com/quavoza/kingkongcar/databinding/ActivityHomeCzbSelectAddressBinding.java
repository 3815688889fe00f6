/*
 * Connects the address-selection layout to typed references for its four child views: a search
 * box, a tag flow layout and two text views. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each child by id and calls the private constructor only after
 * all four are found. As a result, every instance holds non-null references that do not change
 * afterwards.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.common.flow.TagFlowLayout;
import com.quavoza.kingkongcar.R;

public final class ActivityHomeCzbSelectAddressBinding implements ViewBinding {
    /**
     * bind casts the given view to LinearLayout, so a layout whose top element is another class
     * fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatAutoCompleteTextView etSearch;

    @NonNull
    public final TagFlowLayout tagLayout;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvLocation;

    private ActivityHomeCzbSelectAddressBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatAutoCompleteTextView etSearch, @NonNull TagFlowLayout tagLayout,
            @NonNull TextView tvAddress, @NonNull TextView tvLocation) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.tagLayout = tagLayout;
        this.tvAddress = tvAddress;
        this.tvLocation = tvLocation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeCzbSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, so layout_
        // attributes on the layout's top element are not applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeCzbSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view yet. If attachToParent is true, parent must be non-null
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_home_czb_select_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeCzbSelectAddressBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.et_search;
            AppCompatAutoCompleteTextView etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.tag_layout;
            TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            // This line is reached only after all four lookups returned a view.
            return new ActivityHomeCzbSelectAddressBinding((LinearLayout) rootView, etSearch,
                    tagLayout, tvAddress, tvLocation);
        }
        // id still holds the value set just before the failed lookup. For example, if et_search
        // and tag_layout are found but tv_address is not, the message names tv_address.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
