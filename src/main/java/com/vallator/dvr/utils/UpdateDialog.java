package com.vallator.dvr.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;

/**
 * The app-version row of the DVR settings: no update server is known to the module, so the
 * installed version is the newest one; checkUpdate(true) says so in a dialog, checkUpdate(false)
 * stays silent.
 */
public class UpdateDialog {
    private final Activity activity;

    public UpdateDialog(Activity activity) {
        this.activity = activity;
    }

    public String currentVersion() {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public void checkUpdate(boolean showLatestTip) {
        LogUtils.info("UpdateDialog", "checkUpdate: current version " + currentVersion());
        if (showLatestTip && !activity.isFinishing()) {
            new AlertDialog.Builder(activity).setMessage("当前已是最新版本 " + currentVersion()).setPositiveButton("确定", null).show();
        }
    }
}
