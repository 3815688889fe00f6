/*
 * Completes one step of a delete batch for either of two fragments. The constructor that was used
 * decides which fields stay null, and the task field decides which branch each callback takes.
 */
package com.vallator.dvr.uis.device;

import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.utils.FileUtils;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.haikanghuiyan.R;

import app.dvr.net.http.client.callback.HttpCallback2;

import okhttp3.Call;

/**
 * Handles one delete request, then chains the next delete or finishes the batch. A callback made
 * with a DeleteFileRunnable serves the loop videos (CycleVideoFragment); one made with a
 * DeleteFileTask serves the event videos (ExigencyVideoFragment). The local files are removed and
 * the queue advanced in onAfter, not in onResponse; the local files only once the device answered.
 */
class DeleteFileCallback extends HttpCallback2 {
    final DeleteFileRunnable deleteRunnable;
    final String localPath;
    final String thumbPath;
    final DeleteFileTask task;
    /**
     * Set only by onResponse. onAfter reads it to decide whether local files and the list entry
     * go; the queue moves on either way.
     */
    private boolean deleted;

    DeleteFileCallback(DeleteFileRunnable deleteRunnable, String localPath) {
        this.deleteRunnable = deleteRunnable;
        this.localPath = localPath;
        this.task = null;
        this.thumbPath = null;
    }

    DeleteFileCallback(DeleteFileTask deleteFileTask, String str) {
        this.task = deleteFileTask;
        this.thumbPath = str;
        this.deleteRunnable = null;
        this.localPath = null;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        if (task != null) {
            afterEventDelete();
            return;
        }
        DeleteFileRunnable runnable = deleteRunnable;
        CycleVideoFragment fragment = runnable.fragment;
        // Once the device answered, deletes only a filePath that is not an http URL (a local
        // copy), and always the cached thumbnail.
        if (deleted) {
            if (!runnable.browser.filePath.startsWith("http")) {
                FileUtils.deleteFile(runnable.browser.filePath);
            }
            FileUtils.deleteFile(localPath);
            fragment.removeFromListData(runnable.browser, 1);
        }
        // Removing the finished item makes the next one the head. Example: 3 selected, 2 left
        // after the first, and get(0) is the second file.
        fragment.selectedList.remove(runnable.browser);
        if (fragment.selectedList.size() > 0) {
            fragment.adapter.notifyDataSetChanged();
            FileBrowser nextBrowser = fragment.selectedList.get(0);
            fragment.deleteSelectedFile(nextBrowser, runnable.textView, runnable.button);
        } else {
            // The last item ends the batch: the list is rebuilt, select mode is left, the dialog
            // closes, and the No button that the OK handler disabled comes back.
            fragment.isDeleting = false;
            fragment.refreshListData();
            fragment.exitSelectMode();
            fragment.dialog.dismiss();
            runnable.button.setTextColor(fragment.appContext.getResources().getColor(R.color.dvr_black));
            runnable.button.setEnabled(true);
        }
        // Clears the flag DeleteFileRunnable set before the request, so list loading can run
        // again.
        DvrApp.isLoadData = false;
    }

    /**
     * Same steps for the task's fragment, using its selectedBrowsers queue, its own flags and
     * FileUtils.delete.
     */
    private void afterEventDelete() {
        if (deleted) {
            if (!this.task.delBrowser.filePath.startsWith("http")) {
                FileUtils.delete(this.task.delBrowser.filePath);
            }
            FileUtils.delete(this.thumbPath);
            this.task.fragment.removeBrowser(this.task.delBrowser, 1);
        }
        this.task.fragment.selectedBrowsers.remove(this.task.delBrowser);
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
        // Closes the dialog and restores the cancel button; the queue and the deleting flag are
        // left unchanged here.
        if (task != null) {
            this.task.fragment.dialog.dismiss();
            this.task.fragment.cancelButton.setEnabled(true);
            this.task.fragment.cancelButton.setTextColor(this.task.fragment.context.getResources().getColor(R.color.dvr_black));
            return;
        }
        DeleteFileRunnable runnable = deleteRunnable;
        runnable.fragment.dialog.dismiss();
        runnable.button.setTextColor(runnable.fragment.appContext.getResources().getColor(R.color.dvr_black));
        runnable.button.setEnabled(true);
    }

    @Override
    public void onResponse(String str) {
        LogUtils.debug("delSingleFile onResponse=" + str);
        deleted = true;
    }
}
