/*
 * Holds the name and absolute path of one file from the SimplePlayer save folder, and builds the
 * lists that the download fragments show. listDownloaded reads the folder once and sorts the files
 * newest first by modification time. It keeps regular files whose lower-cased name ends with one
 * of the given suffixes.
 */
package com.quavoza.module_carrecoder.download;

import android.content.Context;

import com.quavoza.module_carrecoder.SimplePlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 已下载到本机的记录仪文件
 */
public class CarRecorderFile {

    private final String name;
    private final String path;

    public CarRecorderFile(File file) {
        this.name = file.getName();
        this.path = file.getAbsolutePath();
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    /**
     * SimplePlayer 保存目录下扩展名为 suffixes 之一的文件，新的在前
     */
    static List<CarRecorderFile> listDownloaded(Context context, String... suffixes) {
        List<CarRecorderFile> result = new ArrayList<>();
        File[] files = SimplePlayer.getParentFile(context).listFiles();
        // listFiles returns null when the folder is missing or cannot be read, and the caller then
        // gets an empty list rather than null.
        if (files == null) {
            return result;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            // Names are lower-cased with Locale.ROOT, so "A.JPG" matches ".jpg"; suffixes must be
            // passed in lower case for this to work.
            String lower = file.getName().toLowerCase(Locale.ROOT);
            for (String suffix : suffixes) {
                if (file.isFile() && lower.endsWith(suffix)) {
                    result.add(new CarRecorderFile(file));
                    // Stops at the first matching suffix, so a file is added only once even if it
                    // matches more than one suffix.
                    break;
                }
            }
        }
        return result;
    }
}
