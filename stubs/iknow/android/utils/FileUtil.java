// Stand-in for iknow.android.utils: file helpers.
package iknow.android.utils;

import java.io.File;

public final class FileUtil {

    private FileUtil() {
    }

    /** Deletes the file, or the folder with everything in it; false when something stayed. */
    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
