/*
 * Holds the DVR module's file locations as public static strings shared by the whole process.
 * getInstance hands out one lazily created object. Its init assigns only the paths that are still
 * null, so values set beforehand survive and a second init changes nothing.
 */
package app.config;

import android.content.Context;

import java.io.File;

/**
 * Where the DVR module keeps its files on the phone. init fills every path still unset (the
 * DvrSaveFileConfig setters may have set them first) under the app's external files folder.
 */
public class AppContext {
    private static AppContext instance;

    public static String NORMAL_PATH;
    public static String CYCLE_PATH;
    public static String EVENT_PATH;
    public static String EVENT_HIDDEN_PATH;
    public static String PHOTO_PATH;
    public static String SHARE_VIDEO_PATH;
    public static String SHARE_VIDEO_HIDDEN_PATH;
    public static String SHARE_PIC_PATH;
    public static String NMEA_PATH;
    public static String CACHE_PATH;
    public static String FIRMSOFT_PATH;
    /**
     * init never assigns SERVER_URL, so it stays null unless it is set elsewhere.
     */
    public static String SERVER_URL;

    protected AppContext() {
    }

    public static AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    public void init(Context context) {
        File ext = context.getExternalFilesDir(null);
        // getExternalFilesDir can return null when shared storage is unavailable, and the internal
        // files folder is used then. For example, a root of .../files gives NORMAL_PATH
        // .../files/DVR-N3/Normal. Only the strings are set here; no folder is created.
        String root = (ext != null ? ext : context.getFilesDir()).getPath() + "/DVR-N3";
        if (NORMAL_PATH == null) NORMAL_PATH = root + "/Normal";
        if (CYCLE_PATH == null) CYCLE_PATH = root + "/Cycle";
        if (EVENT_PATH == null) EVENT_PATH = root + "/Event";
        if (EVENT_HIDDEN_PATH == null) EVENT_HIDDEN_PATH = root + "/.Event";
        if (PHOTO_PATH == null) PHOTO_PATH = root + "/Photo";
        if (SHARE_VIDEO_PATH == null) SHARE_VIDEO_PATH = root + "/Share";
        if (SHARE_VIDEO_HIDDEN_PATH == null) SHARE_VIDEO_HIDDEN_PATH = root + "/.Share";
        if (SHARE_PIC_PATH == null) SHARE_PIC_PATH = root + "/SharePic";
        if (NMEA_PATH == null) NMEA_PATH = root + "/Nmea";
        if (CACHE_PATH == null) CACHE_PATH = root + "/.cache";
        if (FIRMSOFT_PATH == null) FIRMSOFT_PATH = root + "/Firmware";
    }
}
