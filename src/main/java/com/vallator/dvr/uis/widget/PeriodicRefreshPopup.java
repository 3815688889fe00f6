/*
 * Popup that runs a refresh task on the main thread while it shows. showAtLocation starts a
 * self-rescheduling tick, and stopRefresh or dismiss removes it. Other show methods do not start
 * the tick.
 */
package com.vallator.dvr.uis.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup whose content is refreshed by a task every periodMs while it shows, until stopRefresh
 * or dismiss.
 */
public class PeriodicRefreshPopup extends PopupWindow {
    /**
     * Bound to the main looper, so refreshTask always runs on the UI thread and may touch the
     * popup's views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshTask;
    private final long periodMs;
    /**
     * Runs the task, then posts itself again. With periodMs 1000 the task runs at 0, 1000, 2000 ms
     * and so on after showing.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            refreshTask.run();
            handler.postDelayed(this, periodMs);
        }
    };

    public PeriodicRefreshPopup(View contentView, Runnable refreshTask, long periodMs) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.refreshTask = refreshTask;
        this.periodMs = periodMs;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Clears any pending tick first, so calling showAtLocation again restarts a single loop
        // instead of running two.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopRefresh() {
        handler.removeCallbacks(tick);
    }

    @Override
    public void dismiss() {
        // Stops the loop before dismissing, so no pending tick refreshes a closed popup.
        stopRefresh();
        super.dismiss();
    }
}
