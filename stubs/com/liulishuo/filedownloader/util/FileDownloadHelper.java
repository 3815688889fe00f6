// Stand-in for FileDownloader (com.liulishuo.filedownloader): lets the app supply the OkHttp client downloads use.
package com.liulishuo.filedownloader.util;

import okhttp3.OkHttpClient;

public class FileDownloadHelper {

    public interface OkHttpClientCustomMaker {
        OkHttpClient customMake();
    }
}
