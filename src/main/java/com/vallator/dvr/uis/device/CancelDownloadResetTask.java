/*
 * Undoes a download cancel three seconds after the click. It clears the cancel flag, leaves select
 * mode, empties the tip text, closes the dialog and re-enables the cancel button.
 */
package com.vallator.dvr.uis.device;

import com.vallator.haikanghuiyan.R;

final class CancelDownloadResetTask implements Runnable {
    final CancelDownloadClickListener listener;

    CancelDownloadResetTask(CancelDownloadClickListener cancelDownloadClickListener) {
        this.listener = cancelDownloadClickListener;
    }

    @Override
    public void run() {
        this.listener.fragment.downloadCancelled = false;
        // Set again so that a stop reported after this point still drops the item rather than
        // leaving it waiting.
        this.listener.fragment.downloadStopRequested = true;
        this.listener.fragment.downloading = false;
        this.listener.fragment.exitSelectMode();
        this.listener.fragment.tipText.setText("");
        this.listener.fragment.dialog.dismiss();
        this.listener.cancelDownload.setTextColor(this.listener.fragment.context.getResources().getColor(R.color.dvr_black));
        this.listener.cancelDownload.setClickable(true);
        this.listener.cancelDownload.setEnabled(true);
    }
}
