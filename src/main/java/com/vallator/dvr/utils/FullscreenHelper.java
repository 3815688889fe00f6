/*
 * Each toggleFullscreen call flips screenState and applies the whole matching layout at once:
 * requested orientation, the window's FLAG_FULLSCREEN, visibility of the optional views and the
 * player frame's height. The frame's portrait height is saved in portraitHeight on the way into
 * full screen and written back on the way out, so the saved value is only meaningful after a
 * switch into full screen. release empties the added views and asks for portrait if the screen is
 * still full.
 */
package com.vallator.dvr.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches the live player between portrait (state 0) and full-screen landscape (state 1): in
 * full screen the player frame fills the window, the title bar and the added control views are
 * hidden, and the right-hand controls and back button are shown.
 */
public class FullscreenHelper {
    private final Activity activity;
    private final View rightControl;
    private final View backButton;
    private final View fullscreenButton;
    private final View player;
    private final FrameLayout playerFrame;
    private final View titleBar;
    private final List<View> controlViews = new ArrayList<>();
    private int screenState = 0;
    /**
     * Starts at 0; holds the frame's height from the last switch into full screen, such as a fixed
     * 600 px, which is written back on the next switch out.
     */
    private int portraitHeight;

    public FullscreenHelper(Activity activity, View rightControl, View backButton, View fullscreenButton,
                            View player, FrameLayout playerFrame, View titleBar) {
        this.activity = activity;
        this.rightControl = rightControl;
        this.backButton = backButton;
        this.fullscreenButton = fullscreenButton;
        this.player = player;
        this.playerFrame = playerFrame;
        this.titleBar = titleBar;
    }

    public void addControlView(View view) {
        if (view != null) {
            controlViews.add(view);
        }
    }

    public int getScreenState() {
        return screenState;
    }

    public void toggleFullscreen() {
        // full is the state being entered: true when the screen is currently portrait.
        boolean full = screenState == 0;
        screenState = full ? 1 : 0;
        activity.setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (full) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        for (View v : controlViews) {
            v.setVisibility(full ? View.GONE : View.VISIBLE);
        }
        setVisible(titleBar, !full);
        setVisible(fullscreenButton, !full);
        setVisible(rightControl, full);
        setVisible(backButton, full);
        if (playerFrame != null) {
            ViewGroup.LayoutParams lp = playerFrame.getLayoutParams();
            if (lp != null) {
                if (full) {
                    // Saved before the height is overwritten; in the other order the saved value
                    // would be MATCH_PARENT and portrait would stay full height.
                    portraitHeight = lp.height;
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    lp.height = portraitHeight;
                }
                // The params are set back so the frame lays out again with the changed height.
                playerFrame.setLayoutParams(lp);
            }
        }
    }

    /**
     * Only the orientation and screenState are reset here; the window flag, view visibility and
     * frame height stay as the last toggle left them.
     */
    public void release() {
        controlViews.clear();
        if (screenState == 1) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            screenState = 0;
        }
    }

    /**
     * Null views are skipped, so titleBar, fullscreenButton, rightControl and backButton may be
     * null.
     */
    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
