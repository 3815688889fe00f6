// Stand-in for FFmpegCommand (com.coder.ffmpeg.jni.FFmpegCommand): runs no ffmpeg and writes nothing.
// It checks that every "-i" input exists, then reports start, 100 % and complete (or the error) on
// the main thread.
package com.coder.ffmpeg.jni;

import android.os.Handler;
import android.os.Looper;

import com.coder.ffmpeg.call.ICallBack;

import java.io.File;
import java.io.FileNotFoundException;

public class FFmpegCommand {
    public static void runAsync(String[] cmd, ICallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callBack.onStart();
            for (int i = 0; i + 1 < cmd.length; i++) {
                if ("-i".equals(cmd[i]) && !new File(cmd[i + 1]).exists()) {
                    callBack.onError(new FileNotFoundException(cmd[i + 1]));
                    return;
                }
            }
            callBack.onProgress(100);
            callBack.onComplete();
        });
    }
}
