/*
 * Holds direct references to the twelve TextViews of the item_charging_station layout, whose root
 * is a CardView, so a charging station row can be filled without repeated lookups. Both inflate
 * overloads inflate the layout without attaching it and pass the root to bind. bind looks up each
 * required child by ID in a fixed order and builds the binding only when every one is found. The
 * first missing child stops the lookup and raises a NullPointerException naming that resource ID.
 */
package com.quavoza.module_new_energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.module_new_energy.R;

/**
 * Implements ViewBinding so code that only knows the generic interface can still reach the root
 * view through getRoot.
 */
public final class ItemChargingStationBinding implements ViewBinding {
    /**
     * The layout's outermost view; bind casts the supplied root to CardView before storing it
     * here.
     */
    @NonNull
    private final CardView rootView;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvAlternateCount;
    @NonNull
    public final TextView tvAlternateFreeCount;
    @NonNull
    public final TextView tvDirectCount;
    @NonNull
    public final TextView tvDirectFeeRemark;
    @NonNull
    public final TextView tvDirectFreeCount;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNavigation;
    @NonNull
    public final TextView tvOpenTime;
    @NonNull
    public final TextView tvOpenType;
    @NonNull
    public final TextView tvOriginalDirectFeeRemark;
    @NonNull
    public final TextView tvPriceTypeName;

    /**
     * Private so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ItemChargingStationBinding(@NonNull CardView rootView, @NonNull TextView tvAddress, @NonNull TextView tvAlternateCount, @NonNull TextView tvAlternateFreeCount, @NonNull TextView tvDirectCount, @NonNull TextView tvDirectFeeRemark, @NonNull TextView tvDirectFreeCount, @NonNull TextView tvName, @NonNull TextView tvNavigation, @NonNull TextView tvOpenTime, @NonNull TextView tvOpenType, @NonNull TextView tvOriginalDirectFeeRemark, @NonNull TextView tvPriceTypeName) {
        this.rootView = rootView;
        this.tvAddress = tvAddress;
        this.tvAlternateCount = tvAlternateCount;
        this.tvAlternateFreeCount = tvAlternateFreeCount;
        this.tvDirectCount = tvDirectCount;
        this.tvDirectFeeRemark = tvDirectFeeRemark;
        this.tvDirectFreeCount = tvDirectFreeCount;
        this.tvName = tvName;
        this.tvNavigation = tvNavigation;
        this.tvOpenTime = tvOpenTime;
        this.tvOpenType = tvOpenType;
        this.tvOriginalDirectFeeRemark = tvOriginalDirectFeeRemark;
        this.tvPriceTypeName = tvPriceTypeName;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ItemChargingStationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChargingStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, even when a parent is given, so the parent
        // only supplies matching layout params. LayoutInflater returns the parent, not the
        // inflated view, when it attaches, so attaching by hand below keeps the inflated root as
        // the view that reaches bind.
        View root = inflater.inflate(R.layout.item_charging_station, parent, false);
        // Passing true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a view that is already inflated; the view must be a CardView that contains
     * all twelve IDs.
     */
    @NonNull
    public static ItemChargingStationBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the ID of the
        // lookup that failed, which the error message then names.
        int id;
        // Each null lookup breaks out of this block, so the checks short-circuit. For example, if
        // tv_address is found but tv_alternate_count is not, the other ten IDs are never searched
        // and the message names tv_alternate_count.
        missingId:
        {
            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }
            id = R.id.tv_alternate_count;
            TextView tvAlternateCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAlternateCount == null) {
                break missingId;
            }
            id = R.id.tv_alternate_free_count;
            TextView tvAlternateFreeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAlternateFreeCount == null) {
                break missingId;
            }
            id = R.id.tv_direct_count;
            TextView tvDirectCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDirectCount == null) {
                break missingId;
            }
            id = R.id.tv_direct_Fee_Remark;
            TextView tvDirectFeeRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvDirectFeeRemark == null) {
                break missingId;
            }
            id = R.id.tv_direct_free_count;
            TextView tvDirectFreeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDirectFreeCount == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_navigation;
            TextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
            if (tvNavigation == null) {
                break missingId;
            }
            id = R.id.tv_open_time;
            TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenTime == null) {
                break missingId;
            }
            id = R.id.tv_open_type;
            TextView tvOpenType = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenType == null) {
                break missingId;
            }
            id = R.id.tv_original_direct_fee_remark;
            TextView tvOriginalDirectFeeRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalDirectFeeRemark == null) {
                break missingId;
            }
            id = R.id.tv_price_type_name;
            TextView tvPriceTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceTypeName == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the cast throws ClassCastException
            // if rootView is not a CardView.
            return new ItemChargingStationBinding((CardView) rootView, tvAddress, tvAlternateCount,
                    tvAlternateFreeCount, tvDirectCount, tvDirectFeeRemark, tvDirectFreeCount, tvName,
                    tvNavigation, tvOpenTime, tvOpenType, tvOriginalDirectFeeRemark, tvPriceTypeName);
        }
        // getResourceName turns the numeric ID back into its package:type/name form for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
