/*
 * A RecyclerView holder for a banner title item that keeps the TextView with id bannerTitle from
 * the item layout.
 */
package com.quavoza.kingkongcar.utils.banner.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoza.kingkongcar.R;

public class TitleHolder extends RecyclerView.ViewHolder {
    public TextView title;

    public TitleHolder(View itemView) {
        super(itemView);
        // Gives null if the item layout has no view with this id.
        title = itemView.findViewById(R.id.bannerTitle);
    }
}
