package com.vallator.dvr.uis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * A surface that plays one stream or file through an IjkMediaPlayer: setVideoPath (or
 * startPlayback) opens a new player on the path and starts it once prepared; stopPlayback and
 * release end it. getIjkMediaPlayer gives the current player (null when none is open).
 */
public class IjkPlayerView extends SurfaceView {
    private IjkMediaPlayer mediaPlayer;

    public IjkPlayerView(Context context) {
        super(context);
    }

    public IjkPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        release();
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
        mediaPlayer.setDisplay(getHolder());
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (mediaPlayer == mp) {
                    mediaPlayer.start();
                }
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            release();
        }
    }

    public void startPlayback(String url) {
        setVideoPath(url);
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        release();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public IjkMediaPlayer getIjkMediaPlayer() {
        return mediaPlayer;
    }
}
