// Stand-in for FileDownloader (com.liulishuo.filedownloader): setup only. The app calls init() and starts no
// download through it; the client from the maker is built once, on first use.
package com.liulishuo.filedownloader;

import android.content.Context;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

import okhttp3.OkHttpClient;

public class FileDownloader {

    private static FileDownloadHelper.OkHttpClientCustomMaker maker;
    private static OkHttpClient client;

    public static void init(Context context, FileDownloadHelper.OkHttpClientCustomMaker maker) {
        FileDownloader.maker = maker;
        client = null;
    }

    /** The client downloads go through: the maker's, or a default one. */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = maker != null ? maker.customMake() : new OkHttpClient();
        }
        return client;
    }
}
