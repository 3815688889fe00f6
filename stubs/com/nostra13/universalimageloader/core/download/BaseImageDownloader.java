// Stand-in for Universal-Image-Loader (com.nostra13.universalimageloader): the downloader setting (timeouts in ms).
package com.nostra13.universalimageloader.core.download;

import android.content.Context;

public class BaseImageDownloader {

    final int connectTimeout;
    final int readTimeout;

    public BaseImageDownloader(Context context, int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }
}
