/*
 * Restarts the app by starting its launcher Activity with NEW_TASK and CLEAR_TASK, which drops the
 * current task's Activities, and then finishes the calling Activity. Without a launch intent it
 * only finishes.
 */
package com.quavoza.base.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 重新启动应用：从启动页开始一个新任务
 */
public class CrashUtils {

    public static void reStartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
