/*
 * Cancels a running download from the download dialog's cancel button. It sets the fragment's
 * cancel and stop flags, stops the downloader and the periodic refresh, and greys out the button.
 * Three seconds later CancelDownloadResetTask restores the fragment and the button.
 */
package com.vallator.dvr.uis.device;

import android.view.View;
import android.widget.Button;

import com.vallator.haikanghuiyan.R;

final class CancelDownloadClickListener implements View.OnClickListener {
    final ExigencyVideoFragment fragment;
    final Button cancelDownload;

    CancelDownloadClickListener(ExigencyVideoFragment exigencyVideoFragment, Button button) {
        this.fragment = exigencyVideoFragment;
        this.cancelDownload = button;
    }

    @Override
    public void onClick(View view) {
        // The cancel flag stops the progress handlers from overwriting the cancel notice. The stop
        // flag makes the next MSG_STOP_DOWNLOAD drop the item instead of leaving it waiting.
        this.fragment.downloadCancelled = true;
        this.fragment.downloadStopRequested = true;
        if (this.fragment.downloader != null && this.fragment.downloader.isDownloading()) {
            this.fragment.downloader.cancel();
        }
        this.fragment.mainHandler.removeCallbacks(this.fragment.periodicRefresh);
        this.fragment.tipText.setText(this.fragment.getString(R.string.xhf_cancel_down));
        this.cancelDownload.setEnabled(false);
        this.cancelDownload.setTextColor(this.fragment.context.getResources().getColor(R.color.dvr_gray));
        this.fragment.mainHandler.postDelayed(new CancelDownloadResetTask(this), 3000);
    }
}
