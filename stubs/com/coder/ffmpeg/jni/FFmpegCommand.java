// Stand-in for FFmpegCommand (com.coder.ffmpeg.jni.FFmpegCommand): runs no ffmpeg. It checks that
// every "-i" input exists and copies the input to the output (the last argument) as the app's remux
// ("-vcodec copy -acodec copy") keeps the streams as they are, then reports start, 100 % and complete
// (or the error) on the main thread.
package com.coder.ffmpeg.jni;

import android.os.Handler;
import android.os.Looper;

import com.coder.ffmpeg.call.ICallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FFmpegCommand {
    public static void runAsync(String[] cmd, ICallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callBack.onStart();
            File input = null;
            for (int i = 0; i + 1 < cmd.length; i++) {
                if ("-i".equals(cmd[i])) {
                    input = new File(cmd[i + 1]);
                    if (!input.exists()) {
                        callBack.onError(new FileNotFoundException(cmd[i + 1]));
                        return;
                    }
                }
            }
            if (input != null) {
                try {
                    File output = new File(cmd[cmd.length - 1]);
                    output.getAbsoluteFile().getParentFile().mkdirs();
                    Files.copy(input.toPath(), output.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    callBack.onError(e);
                    return;
                }
            }
            callBack.onProgress(100);
            callBack.onComplete();
        });
    }
}
