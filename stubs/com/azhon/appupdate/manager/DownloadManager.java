// Stand-in for AppUpdate (com.azhon.appupdate): offers a newer APK in a dialog, then DownloadService fetches
// it and opens the installer.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Toast;

import androidx.core.content.pm.PackageInfoCompat;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.dialog.UpdateDialog;
import com.azhon.appupdate.service.DownloadService;

public class DownloadManager {

    private static DownloadManager manager;

    private Context context;
    private String apkName = "update.apk";
    private String apkUrl;
    private int smallIcon;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private int apkVersionCode = Integer.MIN_VALUE;
    private String apkVersionName = "";
    private String authorities;
    private String apkDescription = "";
    private UpdateDialog dialog;

    /** The manager of the current update, bound to context (the screen the dialog shows on). */
    public static DownloadManager getInstance(Context context) {
        if (manager == null) {
            manager = new DownloadManager();
        }
        manager.context = context;
        return manager;
    }

    /** The manager of the current update (for DownloadService), or null. */
    public static DownloadManager getInstance() {
        return manager;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    /**
     * Offers the update when apkVersionCode is above the installed version: in the dialog, or by
     * starting the download at once when the dialog is turned off.
     */
    public void download() {
        if (apkUrl == null || apkUrl.isEmpty()) {
            throw new IllegalArgumentException("apkUrl is empty");
        }
        if (apkVersionCode <= installedVersionCode()) {
            if (showNewerToast) {
                Toast.makeText(context, "当前已是最新版本!", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (configuration.showUpdateDialog) {
            dialog = new UpdateDialog(context, this);
            dialog.show();
        } else {
            startService();
        }
    }

    /** The dialog of the last download() call, or null when none was shown. */
    public UpdateDialog getDefaultDialog() {
        return dialog;
    }

    public void startService() {
        context.startService(new Intent(context, DownloadService.class));
    }

    private long installedVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return PackageInfoCompat.getLongVersionCode(info);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getApkName() {
        return apkName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public UpdateConfiguration getConfiguration() {
        return configuration;
    }

    public String getApkVersionName() {
        return apkVersionName;
    }

    public String getAuthorities() {
        return authorities;
    }

    public String getApkDescription() {
        return apkDescription;
    }
}
