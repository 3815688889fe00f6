/*
 * Callbacks that report a download's start, percentage progress, stop and completion.
 */
package com.vallator.dvr.download;

public interface DownloadListener {
    void onStart2();

    void onProgress2(int progress);

    void onStopped();

    void onComplete2();
}
