// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.player.PlayerFactory): the chosen player kernel.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<?> playManager = IjkPlayerManager.class;

    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }

    public static Class<?> getPlayManager() {
        return playManager;
    }
}
