/*
 * Shows a PDF named by the "url" extra and caches it under the app cache directory, using the text
 * after the URL's last slash as the file name. If that file is already there, it is displayed at
 * once. Otherwise a single-thread pool runs fullDownload off the main thread, which streams the
 * body into the cache file and reports through the OnDownloadListener methods this activity
 * implements itself. Those callbacks post to the UI thread to show, update or dismiss the loading
 * dialog and finally load the file into the PDF view. The shutdown flag is set by the back button
 * or onDestroy and checked by the download loop after each chunk.
 */
package com.quavoza.kingkongcar.widget;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.utils.FileUtil;
import com.baidu.ocr.sdk.utils.LogUtil;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.Logger;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.databinding.ActivityPdfBinding;
import com.quavoza.network.widget.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * pdf展示代码片段
 */
public class PDFActivity extends MvcActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener, OnDownloadListener {

    private static final String TAG = PDFActivity.class.getSimpleName();
    private ActivityPdfBinding activityPdfBinding;
    /**
     * Always this activity, so the download thread's reports land in the callbacks below.
     */
    private OnDownloadListener listener;
    private LoadingDialog loadingDialog;
    private String path;
    private String pdfFileName;
    private String downloadPath;
    /**
     * Written on the main thread and read by the download thread between chunks; it is reset to
     * false once a cancel has been handled.
     */
    private boolean shutdown = false;

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityPdfBinding = DataBindingUtil.setContentView(this, R.layout.activity_pdf);
        path = getIntent().getStringExtra("url");
        downloadPath = mContext.getCacheDir().getAbsolutePath();
        // For a path ending in "/files/report.pdf" the name is "report.pdf", which serves as both
        // the title and the cache file name.
        pdfFileName = path.substring(path.lastIndexOf("/") + 1);
        activityPdfBinding.includeTitle.tvTitle.setText(pdfFileName);
        activityPdfBinding.includeTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops a running download as well as closing the screen.
                shutdown = true;
                finish();
            }
        });
        loadingDialog = new LoadingDialog(this);
        listener = this;
        // Any existing file with this name is taken as complete and skips the network entirely.
        if (FileUtil.fileExists(downloadPath, pdfFileName)) {
            displayFromUri(Uri.fromFile(new File(downloadPath, pdfFileName)));
        } else {
            // One core and one maximum thread with an unbounded queue; this pool gets only the
            // single download task, run on a thread named DownloadPdf.
            ThreadPoolExecutor mThreadPool = new ThreadPoolExecutor(1, 1,
                    0L,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = new Thread(r);
                            thread.setName("DownloadPdf");
                            return thread;
                        }
                    });
            mThreadPool.execute(runnable);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the screen is left, a running download stops at its next chunk instead of
        // showing its file on the released view.
        shutdown = true;
        // Releases the PDF view's rendering resources.
        activityPdfBinding.pdfView.recycle();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        Log.d(TAG, page + ":" + pageCount);
    }

    @Override
    public void loadComplete(int nbPages) {
        Log.d(TAG, "nbPages:" + nbPages);
    }

    @Override
    public void onPageError(int page, Throwable t) {
        // A page that fails to render shows the throwable's message as a toast.
        ToastUtils.show(t.getMessage());
    }

    /**
     * Loads a file into the PDF view with annotations, a scroll handle and a spacing of 10 between
     * pages, and routes page changes, load completion and page errors to this activity. Download
     * results reach it through done, which posts it to the UI thread.
     */
    private void displayFromUri(Uri uri) {
        activityPdfBinding.pdfView.fromUri(uri)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .onPageError(this)
                .load();
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            fullDownload();
        }
    };

    /**
     * 下载完整的网络文件
     */
    private void fullDownload() {
        // Reported before connecting, so the loading dialog appears even if the connection then
        // fails.
        listener.start();
        try {
            URL url = new URL(path);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setReadTimeout(30000);
            httpURLConnection.setConnectTimeout(30000);
            // Asks for an uncompressed body so the bytes read match getContentLength, which the
            // progress is measured against.
            httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
            int code = httpURLConnection.getResponseCode();
            if (code == 200) {
                InputStream inputStream = httpURLConnection.getInputStream();
                // The server's declared length; it is -1 when unknown, and then the computed
                // percentage comes out negative.
                int max = httpURLConnection.getContentLength();
                byte[] buffer = new byte[2048];
                int len = 0; // 循环读取的长度
                int progress = 0; // 当前下载的总长度
                File file = FileUtil.createFile(downloadPath, pdfFileName);
                FileOutputStream fos = new FileOutputStream(file);
                // The flag is checked after each read of up to 2048 bytes, so a chunk read after
                // cancelling is dropped rather than written.
                while ((len = inputStream.read(buffer)) != -1) {
                    if (shutdown) {
                        break;
                    }
                    fos.write(buffer, 0, len);
                    progress += len;
                    // 在进度回调 接口中回调当前下载进度
                    listener.downloading(max, progress);
                }
                // A cancelled download resets the flag so a later download can run, removes the
                // file and closes the dialog; otherwise the file is handed to done for display.
                if (shutdown) {
                    shutdown = false;
                    Logger.d(TAG, "fullDownload: 取消了下载");
                    // A part file would pass the cache check above as the whole one.
                    file.delete();
                    listener.cancel();
                } else {
                    // 在回调接口中返回已下载好的文件
                    listener.done(file);
                }
                fos.flush();
                fos.close();
                inputStream.close();
            } else if (httpURLConnection.getResponseCode() == 301 || httpURLConnection.getResponseCode() == 302) {
                //当前Url是重定向Url
                path = httpURLConnection.getHeaderField("Location");
                httpURLConnection.disconnect();
                LogUtil.d(TAG, "fullDownload: 当前地址是重定向Url，定向后的地址：" + path);
                // The recursive call repeats the whole download, including another start report,
                // against the redirected address.
                fullDownload();
            } else {
                // Any other status is reported as an error whose message carries the status code.
                listener.error(new SocketTimeoutException("下载失败：Http ResponseCode = " + httpURLConnection.getResponseCode()));
            }
            httpURLConnection.disconnect();
        } catch (Exception e) {
            // A file cut off by the failure is not left as the cached one.
            new File(downloadPath, pdfFileName).delete();
            // 在回调接口中返回异常信息
            listener.error(e);
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        Log.d(TAG, "start");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.show();
            }
        });
    }

    @Override
    public void downloading(final int max, final int progress) {
        Log.d(TAG, "progress:" + progress);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The percentage is truncated to an integer: progress 1024 of max 4096 gives (1024
                // / 4096.0) * 100 = 25, shown as "25%".
                int pro = (int) ((progress / (double) max) * 100);
                loadingDialog.setMessage(String.valueOf(pro) + "%");
            }
        });

    }

    @Override
    public void done(final File file) {
        // Runs on the download thread, so the dialog and view work is posted to the UI thread.
        Log.d(TAG, file.getAbsolutePath());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                Uri uri = Uri.fromFile(file);
                displayFromUri(uri);
            }
        });
    }

    @Override
    public void cancel() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }


    @Override
    public void error(Exception e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every failure, including a bad status code, shows the same generic network
                // toast.
                ToastUtils.show("网络错误，请重试!");
                loadingDialog.dismiss();
            }
        });
    }
}
