/*
 * Lets the host app overwrite the static save directories and the firmware server URL in
 * AppContext. Each setter replaces just one field, so it must run before any code that reads that
 * field. For example, the image cache directory is fixed when DvrApp.init runs.
 */
package com.vallator.dvr.app;

import app.config.AppContext;

public class DvrSaveFileConfig {

    public static void setNormalVideoSavePath(String normalPath) {
        AppContext.NORMAL_PATH = normalPath;
    }

    public static void setEventVideoSavePath(String eventPath) {
        AppContext.EVENT_PATH = eventPath;
    }

    public static void setThumbVideoSavePath(String thumbPath) {
        AppContext.CACHE_PATH = thumbPath;
    }


    public static void setPicSavePath(String picPath) {
        AppContext.PHOTO_PATH = picPath;
    }


    public static void setFirmsoftDirSavePath(String firmsoftPath) {
        AppContext.FIRMSOFT_PATH = firmsoftPath;
    }


    public static void setFirmsoftUpdateURL(String baseUrl) {
        AppContext.SERVER_URL = baseUrl;
    }

}
