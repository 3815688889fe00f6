/*
 * A RecyclerView holder for a video banner item that keeps the GSY StandardGSYVideoPlayer found in
 * its layout under id player.
 */
package com.quavoza.kingkongcar.utils.banner.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoza.kingkongcar.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoHolder extends RecyclerView.ViewHolder {
    public StandardGSYVideoPlayer player;

    public VideoHolder(View itemView) {
        super(itemView);
        player = itemView.findViewById(R.id.player);
    }
}
