// Stand-in for AppUpdate (com.azhon.appupdate): downloads the APK of the current DownloadManager with OkHttp,
// shows the progress as a notification, then opens the installer through the FileProvider authority.
package com.azhon.appupdate.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.azhon.appupdate.manager.DownloadManager;
import com.azhon.appupdate.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadService extends Service {

    private static final String TAG = "AppUpdate.DownloadService";
    private static final String CHANNEL = "appupdate";
    private static final int NOTIFY_ID = 1011;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean running;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final DownloadManager manager = DownloadManager.getInstance();
        if (manager == null) {
            stopSelf();
        } else if (!running) {
            running = true;
            new Thread(() -> run(manager), "appupdate").start();
        }
        return START_NOT_STICKY;
    }

    /**
     * This stub never reports a download's stages to an OnDownloadListener, while AppUpdate's own
     * service passes start, progress, done and errors to the listeners set in its configuration.
     */
    private void run(DownloadManager manager) {
        boolean notify = manager.getConfiguration().showNotification;
        try {
            File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
            File apk = FileUtil.createFile(dir.getAbsolutePath(), manager.getApkName());
            Request request = new Request.Builder().url(manager.getApkUrl()).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                long max = response.body().contentLength();
                long done = 0;
                int lastPercent = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = max > 0 ? (int) (done * 100 / max) : 0;
                        if (notify && percent != lastPercent) {
                            lastPercent = percent;
                            notifyProgress(manager, percent);
                        }
                    }
                }
            }
            if (notify) {
                cancelNotification();
            }
            if (manager.getConfiguration().jumpInstallPage) {
                install(manager, apk);
            }
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + e);
            if (notify) {
                cancelNotification();
            }
            main.post(() -> Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show());
        } finally {
            main.post(() -> {
                running = false;
                stopSelf();
            });
        }
    }

    private void notifyProgress(DownloadManager manager, int percent) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && nm.getNotificationChannel(CHANNEL) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        nm.notify(NOTIFY_ID, new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(manager.getSmallIcon())
                .setContentTitle("正在下载新版本")
                .setContentText(percent + "%")
                .setProgress(100, percent, false)
                .setOngoing(true)
                .build());
    }

    private void cancelNotification() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
    }

    private void install(DownloadManager manager, File apk) {
        try {
            Uri uri = Build.VERSION.SDK_INT >= 24
                    ? FileProvider.getUriForFile(this, manager.getAuthorities(), apk)
                    : Uri.fromFile(apk);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "cannot open installer: " + e);
        }
    }
}
