// Stand-in for JiaoZiVideoPlayer 6.x (cn.jzvd.JZVideoPlayer): a player view that decodes nothing; it
// keeps its url and whether it is playing. One player plays at a time.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class JZVideoPlayer extends FrameLayout {
    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 3;

    private static JZVideoPlayer current;

    protected String url;
    protected int screen = SCREEN_WINDOW_NORMAL;
    protected Object[] objects = new Object[0];
    protected int currentState = CURRENT_STATE_NORMAL;

    public JZVideoPlayer(Context context) {
        super(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.screen = screen;
        this.objects = objects;
        onStateNormal();
    }

    public void startVideo() {
        if (current != null && current != this) {
            current.onStateNormal();
        }
        current = this;
        currentState = CURRENT_STATE_PLAYING;
    }

    protected void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
        if (current == this) {
            current = null;
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    public String getUrl() {
        return url;
    }

    /** There is no full-screen window to leave, so back is never consumed. */
    public static boolean backPress() {
        return false;
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.onStateNormal();
        }
    }
}
