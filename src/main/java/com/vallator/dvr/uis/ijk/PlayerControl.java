package com.vallator.dvr.uis.ijk;

import android.view.View;
import android.widget.MediaController;

/**
 * 当一个view作为{@link MediaController.MediaPlayerControl}的视图时，它可以实现
 * PlayerControl接口设置和查询视图状态
 */
public interface PlayerControl {
    /**
     * 设置mediaPlayer哪些操作可用或不可用
     */
    void setEnabled(boolean enabled);

    /**
     * control是否已显示
     */
    boolean isShowing();

    /**
     * 展示control
     * @param timeout 超时时间
     */
    void show(int timeout);

    /**
     * 展示control
     */
    void show();

    /**
     * 隐藏control
     */
    void hide();

    /**
     * 设置锚点view
     */
    void setAnchorView(View view);

    /**
     * 设置MediaController功能设置的View
     */
    void setMediaPlayer(MediaController.MediaPlayerControl mediaPlayerControl);

    /**
     * 把播放器控制View添加到指定View中
     */
    void attachTo(View viewGroup);
}
