package com.vallator.dvr.utils;

import android.text.TextUtils;

import app.config.AppContext;

import java.io.File;

public class FileUtils {
    /** The last path segment of a path or URL. */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean fileExists(String path) {
        return exists(path) && new File(path).isFile();
    }

    public static boolean deleteFile(String path) {
        return exists(path) && new File(path).delete();
    }

    public static boolean delete(String path) {
        return deleteFile(path);
    }

    /** Deletes a file, or a folder with what it holds when recursive is true. */
    public static boolean removeFile(String path, boolean recursive) {
        if (!exists(path)) {
            return false;
        }
        File file = new File(path);
        if (recursive && file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    removeFile(child.getPath(), true);
                }
            }
        }
        return file.delete();
    }

    public static boolean makeDirs(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }

    /** Makes the folder; with clear true an existing folder is emptied first. */
    public static boolean createDir(String path, boolean clear) {
        if (clear && exists(path)) {
            File[] children = new File(path).listFiles();
            if (children != null) {
                for (File child : children) {
                    removeFile(child.getPath(), true);
                }
            }
        }
        return makeDirs(path);
    }

    /** Makes the folders the DVR module saves into. */
    public static void initStorage() {
        makeDirs(AppContext.NORMAL_PATH);
        makeDirs(AppContext.EVENT_PATH);
        makeDirs(AppContext.PHOTO_PATH);
        makeDirs(AppContext.SHARE_VIDEO_PATH);
        makeDirs(AppContext.CACHE_PATH);
    }

    /** The path with its parent folders made, ready to be written. */
    public static String resolvePath(String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        return file.getPath();
    }
}
