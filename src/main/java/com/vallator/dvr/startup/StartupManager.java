/*
 * Process-wide singleton that runs the DVR start-up work once per instance. start() sets up
 * storage through FileUtils and then logs the package name.
 */
package com.vallator.dvr.startup;

import android.content.Context;

import com.vallator.dvr.utils.FileUtils;
import com.vallator.dvr.utils.LogUtils;

/**
 * The DVR module's start-up work, run once from DvrApp.init: the folders it saves into.
 */
public class StartupManager {
    private static StartupManager instance;
    private final Context context;
    private boolean started;

    private StartupManager(Context context) {
        // Keeps the application context when there is one, so the long-lived singleton does not
        // hold on to the activity that created it.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first caller's context is used. Later calls return the same instance and ignore
     * their argument.
     */
    public static synchronized StartupManager getInstance(Context context) {
        if (instance == null) {
            instance = new StartupManager(context);
        }
        return instance;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        FileUtils.initStorage();
        LogUtils.info("StartupManager", "start: " + context.getPackageName());
    }
}
