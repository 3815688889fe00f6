// Stand-in for ijkplayer (tv.danmaku.ijk.media.player.MediaInfo).
package tv.danmaku.ijk.media.player;

/**
 * Holds player name and stream metadata, preset here, unlike ijkplayer's unset fields.
 */
public class MediaInfo {
    public String mMediaPlayerName = "ijkplayer";
    public IjkMediaMeta mMeta = new IjkMediaMeta();
}
