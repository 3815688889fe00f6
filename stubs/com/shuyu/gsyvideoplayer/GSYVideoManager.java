// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.GSYVideoManager): the shared manager; knows
// the player now playing, the full-window player and the ijk option list.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.List;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private List<VideoOptionModel> optionModelList;
    private GSYVideoPlayer current;
    private GSYVideoPlayer fullWindowPlayer;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setOptionModelList(List<VideoOptionModel> list) {
        optionModelList = list;
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    public boolean isPlaying() {
        return current != null && current.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING;
    }

    public GSYVideoPlayer getCurrentPlayer() {
        return current;
    }

    /** Called by the players as they start, release and swap in or out of full window. */
    public void setCurrentPlayer(GSYVideoPlayer player) {
        current = player;
    }

    public void setFullWindowPlayer(GSYVideoPlayer player) {
        fullWindowPlayer = player;
    }

    public static void releaseAllVideos() {
        GSYVideoPlayer player = INSTANCE.current;
        INSTANCE.current = null;
        if (player != null) {
            player.release();
        }
    }

    /** Closes the full-window player if one is open; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoPlayer full = INSTANCE.fullWindowPlayer;
        if (full == null) {
            return false;
        }
        INSTANCE.fullWindowPlayer = null;
        full.quitFullWindow();
        return true;
    }
}
