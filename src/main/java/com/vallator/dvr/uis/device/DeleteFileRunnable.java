/*
 * Sends the device delete request for one loop video, posted 500 ms after deleteSelectedFile. Its
 * DeleteFileCallback removes local copies and starts the next queued item.
 */
package com.vallator.dvr.uis.device;

import android.widget.Button;
import android.widget.TextView;

import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.constant.AppConstants;
import com.vallator.dvr.utils.LogUtils;

import app.dvr.request.ApiClient;
import app.dvr.net.http.client.HttpClient2;

import java.io.File;

class DeleteFileRunnable implements Runnable {
    final CycleVideoFragment fragment;
    final FileBrowser browser;
    final Button button;
    final TextView textView;

    DeleteFileRunnable(CycleVideoFragment fragment, FileBrowser browser, Button button, TextView textView) {
        this.fragment = fragment;
        this.browser = browser;
        this.button = button;
        this.textView = textView;
    }

    @Override
    public void run() {
        // Uses the slash found at or after index 15, and everything after it, as the device path.
        // filePath must contain a slash there, or substring(-1) throws.
        int end2 = browser.filePath.indexOf("/", 15);
        String path2 = browser.filePath.substring(end2);
        LogUtils.info("CycleVideoFragment", "deleteFile: 路径2---" + path2);
        String fileLocalPath = AppConstants.THUMBNAIL_DIR + File.separator + browser.fileName;
        HttpClient2.getInstance().cancelTag((Object) "heartbeat");
        DvrApp.isLoadData = true;
        ApiClient.getInstance().deleteFile(fragment.appContext, path2, "del_tag", new DeleteFileCallback(this, fileLocalPath));
    }
}
