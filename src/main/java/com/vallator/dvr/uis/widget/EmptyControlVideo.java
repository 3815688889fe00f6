/*
 * Player for live preview with the built-in controls hidden. Every constructor calls hideControls
 * after the parent has built its views. Each state change is first applied by the parent and then
 * reported to an optional listener as a single boolean.
 */
package com.vallator.dvr.uis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The live-preview player: a GSY player without its own controls (the screen draws its own), which
 * tells a listener whether it is playing each time its state changes.
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {
    private VideoStateListener mVideoStateListener;

    public interface VideoStateListener {
        void onPlayStateChanged(boolean result);
    }

    public EmptyControlVideo(Context context) {
        super(context);
        // Runs after super so that the parent's buttons, title and progress bars already exist and
        // can be hidden.
        hideControls();
    }

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        hideControls();
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideControls();
    }

    private void hideControls() {
        getBackButton().setVisibility(View.GONE);
        getStartButton().setVisibility(View.GONE);
        getFullscreenButton().setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mBottomProgressBar.setVisibility(View.GONE);
    }

    public void setmVideoStateListener(VideoStateListener listener) {
        mVideoStateListener = listener;
    }

    /**
     * Calls super first so the parent's UI matches the new state before the listener hears of it.
     */
    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (mVideoStateListener != null) {
            // Only CURRENT_STATE_PLAYING gives true. Every other state, such as pause or error,
            // gives false, so the listener can receive several false calls in a row.
            mVideoStateListener.onPlayStateChanged(state == CURRENT_STATE_PLAYING);
        }
    }
}
