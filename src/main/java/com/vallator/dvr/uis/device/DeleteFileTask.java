/*
 * Deletes one selected file on the device. It derives the device-side path and a local thumbnail
 * path, stops any heartbeat request, raises the global loading flag and sends the delete request
 * tagged "del_tag". The response goes to DeleteFileCallback together with the thumbnail path.
 */
package com.vallator.dvr.uis.device;

import android.widget.TextView;

import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.constant.AppConstants;

import app.dvr.request.ApiClient;

import app.dvr.net.http.client.HttpClient2;

import java.io.File;

final class DeleteFileTask implements Runnable {
    final ExigencyVideoFragment fragment;
    final FileBrowser delBrowser;
    final TextView tipsView;

    DeleteFileTask(ExigencyVideoFragment exigencyVideoFragment, FileBrowser fileBrowser, TextView textView) {
        this.fragment = exigencyVideoFragment;
        this.delBrowser = fileBrowser;
        this.tipsView = textView;
    }

    @Override
    public void run() {
        // Keeps filePath from the first '/' found at index 15 or later. If there is none, indexOf
        // returns -1 and substring throws.
        String fileName = this.delBrowser.filePath.substring(this.delBrowser.filePath.indexOf("/", 15));
        final String thumbPath = AppConstants.THUMBNAIL_DIR + File.separator + this.delBrowser.fileName;
        HttpClient2.getInstance().cancelTag("heartbeat");
        // While isLoadData is set, the fragment will not load more pages and will not open the
        // player.
        DvrApp.isLoadData = true;
        ApiClient.getInstance().deleteFile(this.fragment.context, fileName, "del_tag", new DeleteFileCallback(this, thumbPath));
    }
}
