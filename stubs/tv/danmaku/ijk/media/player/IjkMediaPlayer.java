// Stand-in for ijkplayer (tv.danmaku.ijk.media.player.IjkMediaPlayer): decodes nothing. It keeps its
// source, options and state, and reports on the main thread: prepared (or an error when a local file
// source is missing), rendering start after start(), seek complete after seekTo().
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;
    public static final int IJK_LOG_SILENT = 8;

    private static boolean librariesLoaded;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> options = new LinkedHashMap<>();
    private final MediaInfo mediaInfo = new MediaInfo();
    private String dataSource;
    private boolean prepared, playing, released;
    private long position;
    private OnPreparedListener onPrepared;
    /**
     * The completion, buffering and timed-text listeners are stored but never called in this stub,
     * unlike ijkplayer, which reports them from playback.
     */
    private OnCompletionListener onCompletion;
    private OnBufferingUpdateListener onBufferingUpdate;
    private OnSeekCompleteListener onSeekComplete;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnTimedTextListener onTimedText;

    /** There is no native library; the loader is not called. */
    public static void loadLibrariesOnce(IjkLibLoader loader) {
        librariesLoaded = true;
    }

    public static void native_profileBegin(String libName) {
    }

    public static boolean isLibrariesLoaded() {
        return librariesLoaded;
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, String.valueOf(value));
    }

    public String getOption(int category, String name) {
        return options.get(category + ":" + name);
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
    }

    public void setDataSource(IMediaDataSource source) {
        dataSource = "mediadatasource:" + source;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setSurface(Surface surface) {
    }

    public void prepareAsync() {
        final String source = dataSource;
        handler.post(() -> {
            if (released) {
                return;
            }
            String local = source == null ? null : source.startsWith("file://") ? source.substring(7) : source.startsWith("/") ? source : "";
            if (source == null || (local != null && !local.isEmpty() && !new File(local).exists())) {
                if (onError != null) {
                    onError.onError(this, MEDIA_ERROR_UNKNOWN, 0);
                }
                return;
            }
            prepared = true;
            if (onPrepared != null) {
                onPrepared.onPrepared(this);
            }
        });
    }

    public void start() {
        if (!prepared || released) {
            return;
        }
        playing = true;
        handler.post(() -> {
            if (playing && onInfo != null) {
                onInfo.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        });
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        prepared = false;
    }

    public void reset() {
        stop();
        dataSource = null;
        position = 0;
    }

    public void release() {
        reset();
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    public void seekTo(long msec) {
        position = msec;
        handler.post(() -> {
            if (onSeekComplete != null) {
                onSeekComplete.onSeekComplete(this);
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getDuration() {
        // Always 0 in this stub, since nothing fills mDurationUS, unlike ijkplayer, which reports
        // the decoded duration.
        return mediaInfo.mMeta.mDurationUS / 1000;
    }

    @Override
    public long getCurrentPosition() {
        // Returns the last seekTo target and never advances during play, unlike ijkplayer.
        return position;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * Fixed at 0 here; ijkplayer reports the decoded frame size.
     */
    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        onBufferingUpdate = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    public void setOnTimedTextListener(OnTimedTextListener l) {
        onTimedText = l;
    }
}
