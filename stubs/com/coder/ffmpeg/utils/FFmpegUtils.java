// Stand-in for FFmpegCommand (com.coder.ffmpeg.utils.FFmpegUtils): builds ffmpeg command lines.
package com.coder.ffmpeg.utils;

public class FFmpegUtils {
    /** Remux src into dst without re-encoding. */
    public static String[] transformVideo(String srcFile, String targetFile) {
        return new String[]{"ffmpeg", "-y", "-i", srcFile, "-vcodec", "copy", "-acodec", "copy", targetFile};
    }
}
