/*
 * A RecyclerView holder whose whole item view is the ImageView shown for a banner page.
 */
package com.quavoza.kingkongcar.utils.banner.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View itemView) {
        super(itemView);
        // The inflated item root must itself be an ImageView, or this cast throws
        // ClassCastException.
        imageView = (ImageView) itemView;
    }
}
