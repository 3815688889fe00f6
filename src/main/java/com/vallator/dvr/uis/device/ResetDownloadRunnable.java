/*
 * Runs 3000 ms after a cancel tap. It clears isCancelling, marks the download as cancelled and
 * leaves select mode, then closes the dialog and restores the cancel button's colour and
 * clickability.
 */
package com.vallator.dvr.uis.device;

import com.vallator.haikanghuiyan.R;

class ResetDownloadRunnable implements Runnable {
    final CancelDownloadListener cancelListener;

    ResetDownloadRunnable(CancelDownloadListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void run() {
        cancelListener.fragment.isCancelling = false;
        // Makes any later stop message unqueue the file rather than keep it waiting.
        cancelListener.fragment.downloadCancelled = true;
        cancelListener.fragment.isDownloading = false;
        cancelListener.fragment.exitSelectMode();
        cancelListener.fragment.dialog.dismiss();
        cancelListener.fragment.tipsText.setText("");
        cancelListener.button.setTextColor(cancelListener.fragment.appContext.getResources().getColor(R.color.dvr_black));
        cancelListener.button.setClickable(true);
    }
}
