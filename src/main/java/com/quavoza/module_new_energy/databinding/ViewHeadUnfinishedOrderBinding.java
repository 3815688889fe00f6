/*
 * Gives typed access to the view_head_unfinished_order layout, a LinearLayout root holding one
 * status TextView. The inflate overloads inflate the layout unattached and pass it to bind, which
 * requires the tv_head_view_status child. If that child is absent, bind throws a
 * NullPointerException naming its ID.
 */
package com.quavoza.module_new_energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.module_new_energy.R;

public final class ViewHeadUnfinishedOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvHeadViewStatus;

    private ViewHeadUnfinishedOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeadViewStatus) {
        this.rootView = rootView;
        this.tvHeadViewStatus = tvHeadViewStatus;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewHeadUnfinishedOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHeadUnfinishedOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the returned view is the layout root rather than
        // the parent.
        View root = inflater.inflate(R.layout.view_head_unfinished_order, parent, false);
        // Only valid with a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHeadUnfinishedOrderBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a break here can only mean tv_head_view_status is missing.
        missingId:
        {
            id = R.id.tv_head_view_status;
            TextView tvHeadViewStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadViewStatus == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a LinearLayout.
            return new ViewHeadUnfinishedOrderBinding((LinearLayout) rootView, tvHeadViewStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
