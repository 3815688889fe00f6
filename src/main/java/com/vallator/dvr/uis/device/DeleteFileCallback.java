package com.vallator.dvr.uis.device;

import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.utils.FileUtils;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.haikanghuiyan.R;

import app.dvr.net.http.client.callback.HttpCallback2;

import okhttp3.Call;

/**
 * Handles one delete request, then chains the next delete or finishes the batch.
 */
class DeleteFileCallback extends HttpCallback2 {
    final DeleteFileRunnable deleteRunnable;
    final String localPath;

    DeleteFileCallback(DeleteFileRunnable deleteRunnable, String localPath) {
        this.deleteRunnable = deleteRunnable;
        this.localPath = localPath;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        DeleteFileRunnable runnable = deleteRunnable;
        CycleVideoFragment fragment = runnable.fragment;
        // Deletes only a filePath that is not an http URL (a local copy), and always the cached
        // thumbnail.
        if (!runnable.browser.filePath.startsWith("http")) {
            FileUtils.deleteFile(runnable.browser.filePath);
        }
        FileUtils.deleteFile(localPath);
        fragment.selectedList.remove(runnable.browser);
        // from 1 leaves isDeleted unset, because refreshListData rebuilds the list here.
        fragment.removeFromListData(runnable.browser, 1);
        // More selected files remain: the new head is deleted next, with the same dialog text and
        // button.
        if (fragment.selectedList.size() > 0) {
            fragment.adapter.notifyDataSetChanged();
            FileBrowser nextBrowser = fragment.selectedList.get(0);
            fragment.deleteSelectedFile(nextBrowser, runnable.textView, runnable.button);
        } else {
            fragment.isDeleting = false;
            fragment.refreshListData();
            fragment.exitSelectMode();
            fragment.dialog.dismiss();
            runnable.button.setTextColor(fragment.appContext.getResources().getColor(R.color.dvr_black));
            runnable.button.setEnabled(true);
        }
        DvrApp.isLoadData = false;
    }

    @Override
    public void onError(Call call, Exception e) {
        DeleteFileRunnable runnable = deleteRunnable;
        // A failed delete closes the dialog and re-enables the button. The selection is left as it
        // was.
        runnable.fragment.dialog.dismiss();
        runnable.button.setTextColor(runnable.fragment.appContext.getResources().getColor(R.color.dvr_black));
        runnable.button.setEnabled(true);
    }

    @Override
    public void onResponse(String str) {
        LogUtils.debug("delSingleFile onResponse=" + str);
    }
}
