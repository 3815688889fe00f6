package com.vallator.dvr.uis.device;

import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.utils.FileUtils;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.haikanghuiyan.R;

import app.dvr.net.http.client.callback.HttpCallback2;

import okhttp3.Call;

/**
 * Finishes one delete and starts the next. The local files are removed and the queue advanced in
 * onAfter, not in onResponse.
 */
class DeleteFileCallback extends HttpCallback2 {
    final String thumbPath;
    final DeleteFileTask task;

    DeleteFileCallback(DeleteFileTask deleteFileTask, String str) {
        this.task = deleteFileTask;
        this.thumbPath = str;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // A URL path has no local file to remove.
        if (!this.task.delBrowser.filePath.startsWith("http")) {
            FileUtils.delete(this.task.delBrowser.filePath);
        }
        FileUtils.delete(this.thumbPath);
        this.task.fragment.selectedBrowsers.remove(this.task.delBrowser);
        this.task.fragment.removeBrowser(this.task.delBrowser, 1);
        // If items are left, redraw and delete the next head. If the queue is empty, regroup the
        // list, leave select mode, close the dialog and re-enable cancel.
        if (this.task.fragment.selectedBrowsers.size() > 0) {
            this.task.fragment.adapter.notifyDataSetChanged();
            this.task.fragment.updateDeleteProgress(this.task.fragment.selectedBrowsers.get(0), this.task.tipsView);
        } else {
            this.task.fragment.deleting = false;
            this.task.fragment.refreshAfterDelete();
            this.task.fragment.exitSelectMode();
            this.task.fragment.dialog.dismiss();
            this.task.fragment.cancelButton.setEnabled(true);
            this.task.fragment.cancelButton.setTextColor(this.task.fragment.context.getResources().getColor(R.color.dvr_black));
        }
        DvrApp.isLoadData = false;
    }

    @Override
    public void onError(Call call, Exception e) {
        this.task.fragment.dialog.dismiss();
        this.task.fragment.cancelButton.setEnabled(true);
        this.task.fragment.cancelButton.setTextColor(this.task.fragment.context.getResources().getColor(R.color.dvr_black));
    }

    @Override
    public void onResponse(String response) {
        LogUtils.debug("delSingleFile onResponse=" + response);
    }
}
