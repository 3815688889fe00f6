/*
 * Extends the GSY standard player so that both progress bars start disabled and callers can
 * re-enable them. The reported duration can also be overridden from outside. getDuration returns
 * the supplied value when it is positive; otherwise it falls back to the player's own duration, so
 * zero or a negative value means "ask the player".
 */
package com.vallator.dvr.uis.ijk;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class CustomStandardGSYVideoPlayer extends StandardGSYVideoPlayer {
    private int duration;
    public CustomStandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);


       duration=0;

        mProgressBar.setEnabled(false);
        mBottomProgressBar.setEnabled(false);

    }


    /**
     * 设置进度条是否可用
     *
     * @param bottomProgressBarEnabled
     */
    public void setBottomProgressBarEnabled(boolean bottomProgressBarEnabled) {
        mBottomProgressBar.setEnabled(bottomProgressBarEnabled);
    }

    /**
     * 设置进度条是否可用
     *
     * @param progressBarEnabled
     */
    public void setProgressBarEnabled(boolean progressBarEnabled) {
        mProgressBar.setEnabled(progressBarEnabled);
    }
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public int getDuration() {
        // Example: after setDuration(30000) this returns 30000, while after setDuration(0) the
        // superclass value is returned.
        if(duration>0)
            return duration;
        return super.getDuration();
    }
}
