/*
 * getAvailableSpace measures the external storage root, or the data partition when that is
 * missing, in whole megabytes, and the three other size getters return that same number. The
 * remaining methods read the external mount state and the Build brand, model and release fields.
 */
package com.vallator.dvr.utils;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Free space where the DVR module saves (in MB), and the phone's brand and model.
 */
public class StorageUtils {
    private static File saveDir() {
        File dir = Environment.getExternalStorageDirectory();
        // Null or missing external storage falls back to the data directory, so StatFs gets a path
        // to read.
        return dir != null && dir.exists() ? dir : Environment.getDataDirectory();
    }

    public static long getAvailableSpace() {
        File dir = saveDir();
        StatFs stat = new StatFs(dir.getPath());
        // Integer division rounds down to whole megabytes: 1,572,864 free bytes give 1536 KB and
        // then 1.
        return stat.getAvailableBytes() / 1024 / 1024;
    }

    public static long getAvailableSize() {
        return getAvailableSpace();
    }

    public static long availableSize() {
        return getAvailableSpace();
    }

    public static long getAvailableSpaceMb() {
        return getAvailableSpace();
    }

    public static boolean isSdCardAvailable() {
        // True only for MEDIA_MOUNTED, so a read-only mount counts as unavailable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
