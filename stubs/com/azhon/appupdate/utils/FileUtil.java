// Stand-in for AppUpdate (com.azhon.appupdate): file helpers for the download folder.
package com.azhon.appupdate.utils;

import java.io.File;
import java.io.IOException;

public final class FileUtil {

    private FileUtil() {
    }

    public static boolean fileExists(String dir, String name) {
        return new File(dir, name).exists();
    }

    /** Makes dir if needed and returns a new empty file name in it (an old one is replaced). */
    public static File createFile(String dir, String name) throws IOException {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        File file = new File(folder, name);
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot replace " + file);
        }
        if (!file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }
}
