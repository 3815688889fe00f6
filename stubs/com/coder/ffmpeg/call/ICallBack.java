// Stand-in for FFmpegCommand (com.coder.ffmpeg.call.ICallBack): progress of one command.
package com.coder.ffmpeg.call;

public interface ICallBack {
    void onStart();

    void onProgress(int progress);

    void onComplete();

    void onError(Throwable t);
}
