/*
 * Handles the cancel button of the download dialog. It stops the running download and shows the
 * cancel notice, then after 3000 ms hands the clean-up to ResetDownloadRunnable.
 */
package com.vallator.dvr.uis.device;

import android.view.View;
import android.widget.Button;

import com.vallator.haikanghuiyan.R;

class CancelDownloadListener implements View.OnClickListener {
    final CycleVideoFragment fragment;
    final Button button;

    CancelDownloadListener(CycleVideoFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // Disabled at once so repeated taps cannot post more resets while the 3000 ms wait is
        // pending.
        button.setEnabled(false);
        fragment.isCancelling = true;
        if (fragment.downloadTask != null && fragment.downloadTask.isDownloading()) {
            fragment.downloadTask.cancel();
        }
        fragment.mainHandler.removeCallbacks(fragment.loadPageRunnable);
        fragment.tipsText.setText(fragment.getString(R.string.xhf_cancel_down));
        button.setTextColor(fragment.appContext.getResources().getColor(R.color.dvr_gray));
        fragment.mainHandler.postDelayed(new ResetDownloadRunnable(this), 3000);
    }
}
