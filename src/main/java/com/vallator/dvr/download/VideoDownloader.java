/*
 * Downloads a URL with OkHttp into saveDir/fileName, resuming from the bytes already on disk with
 * a Range request. setListener and setUrl must come before startDownload. startDownload creates
 * the folder and file, requests the remaining bytes and writes the reply on OkHttp's callback
 * thread. Failed calls and read errors start again through retryHandler after 1 s until
 * MAX_RETRY_COUNT attempts pass without progress. cancel stops the transfer and deletes an
 * unfinished file.
 */
package com.vallator.dvr.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.vallator.dvr.utils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class VideoDownloader {

    private final String TAG = "DownloadUtils";
    /**
     * Attempts allowed in a row without progress; retryCount resets to 0 whenever a chunk is
     * written.
     */
    private final int MAX_RETRY_COUNT = 10;
    private final String CALL_TAG = "download_video_tag";

    private Context context;
    private String saveDir;
    private String fileName;
    private String url;
    private File file;
    /**
     * Last reported percentage; cancel keeps the file only if this reached 100.
     */
    private int progress;
    private int retryCount;
    private boolean downloading;
    private long downloadedBytes;
    private boolean cancelled;
    private Call call;

    private DownloadListener listener;
    /**
     * Message 0 restarts the download on the looper of the thread that built this object.
     */
    private Handler retryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                startDownload();
            }
        }
    };

    public VideoDownloader(Context context, String saveDir, String fileName) {
        this.context = context;
        this.saveDir = saveDir;
        this.fileName = fileName;
        this.retryCount = 0;
        this.call = null;
        this.cancelled = false;
    }

    public String getUrl() {
        return url;
    }

    public void startDownload() {
        // Each call, first or retry, counts as one attempt.
        retryCount++;
        downloading = true;
        listener.onStart2();
        file = new File(saveDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(saveDir, fileName);

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The file length on disk is the resume point.
        downloadedBytes = file.length();

        // Re-fetch the tail of a partially downloaded file
        if (downloadedBytes > 4L * 1024 * 1024) {
            // For example, a 10,485,760-byte file resumes at 10,482,688 and rewrites its last 3
            // KB; files of 4 MB or less resume at their exact length.
            downloadedBytes -= 3 * 1024;
        }
        // Asks for up to 500 MB past the resume point, e.g. from 0 this is bytes=0-524288000; the
        // server may return less.
        String range = String.format("bytes=%d-%d", downloadedBytes, downloadedBytes + (500 * 1024 * 1024L));

        Request request = new Request.Builder()
                .url(url)
                .header("Accept-Ranges", "bytes")
                .header("Range", range)
                .header("Connection", "close")
                .get()
                .tag(CALL_TAG)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient();

        // Kept so cancel can abort the request.
        call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call is retried like a transfer error, or reported through onStopped.
                if (!cancelled && retryCount < MAX_RETRY_COUNT) {
                    retryHandler.sendEmptyMessageDelayed(0, 1000L);
                } else {
                    listener.onStopped();
                    downloading = false;
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                writeResponse(response, file);
            }

        });
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Runs on OkHttp's callback thread, so listener calls from here are off the main thread.
     */
    private void writeResponse(Response response, File file) {
        InputStream is = null;
        RandomAccessFile randomAccessFile = null;

        try {
            randomAccessFile = new RandomAccessFile(file, "rw");
            ResponseBody body = response.body();
            if (response.code() == 200) {
                // The server sent the whole file, so it is written from the start.
                downloadedBytes = 0;
            }
            // Total for progress is the resume point plus the bytes still to come; 1,000 bytes on
            // disk and a 3,000-byte body give 4,000.
            long contentLength = downloadedBytes + body.contentLength();
            LogUtils.info(TAG, "文件大小：" + contentLength);
            // Any other status writes nothing, closes the body and reports onStopped.
            if (response.code() == 200 || response.code() == 206) {
                // Writing starts at the resume point and overwrites the re-fetched tail.
                randomAccessFile.seek(downloadedBytes);
                is = body.byteStream();

                byte[] buffer = new byte[1024 * 1024];
                int length = is.read(buffer);

                // The loop ends at end of stream or as soon as cancel sets cancelled.
                while (length != -1 && !cancelled) {
                    randomAccessFile.write(buffer, 0, length);
                    downloadedBytes += length;
                    length = is.read(buffer);

                    // Measured after the next read is issued; 2,000 of 4,000 bytes gives 50.
                    progress = ((int) (downloadedBytes * 1.0f / contentLength * 100));
                    listener.onProgress2(progress);
                    retryCount = 0;
                }

                if (cancelled) {
                    listener.onStopped();
                    downloading = false;
                } else {
                    // End of stream counts as complete and is reported as 100 whatever the last
                    // computed value was.
                    progress = 100;
                    listener.onProgress2(100);
                    retryCount = 0;
                    downloading = false;
                    listener.onComplete2();
                }
            } else {
                body.close();
                downloading = false;
                listener.onStopped();
            }
        } catch (FileNotFoundException e) {
            // The file could not be opened: the download stops with no retry and no listener call.
            LogUtils.error(TAG, e.getMessage());
            downloading = false;
        } catch (IOException e) {
            // Unless cancelled, retries after 1 s until MAX_RETRY_COUNT consecutive attempts, then
            // reports onStopped.
            LogUtils.error(TAG, "重新下载次数" + retryCount);
            if (!cancelled && retryCount < MAX_RETRY_COUNT) {
                retryHandler.sendEmptyMessageDelayed(0, 1000L);
            } else {
                listener.onStopped();
                downloading = false;
            }
        } finally {
            // Both streams are closed on every path, including errors.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void cancel() {
        // Set first so the write loop and the retry checks stop. The call is aborted, then the
        // file is deleted unless progress reached 100, so no partial file remains to resume from.
        cancelled = true;
        if (call != null) {
            call.cancel();
        }

        file = new File(saveDir, fileName);
        if (progress < 100 && file.exists()) {
            file.delete();
        }
    }

}
