// Stand-in for ijkplayer (tv.danmaku.ijk.media.player.IjkMediaMeta): stream facts of a prepared source.
package tv.danmaku.ijk.media.player;

import java.util.Locale;

public class IjkMediaMeta {
    /** Microseconds. */
    public long mDurationUS;

    /** The duration as HH:mm:ss. */
    public String getDurationInline() {
        long s = (mDurationUS + 500000) / 1000000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }
}
