/*
 * Plays a video whose address and title arrive as the "url" and "title" intent extras, and offers
 * a save button that downloads the same address into a cache folder. init builds the saved file's
 * name from the title plus the address's extension, hides the button when that file already
 * exists, and starts playback. Tapping the button asks for storage permission, then runs a
 * download task on a new thread whose end callback hides the button on success. getParentFile is
 * called by init, the fullscreen handler and the download, so all three look in the same folder
 * while the permission state is unchanged.
 */
package com.quavoza.module_carrecoder;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.permission.PermissionUtils;
import com.quavoza.network.widget.LoadingDialog;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.util.List;
import java.util.Map;

public class SimplePlayer extends AppCompatActivity implements View.OnClickListener {
    StandardGSYVideoPlayer videoPlayer;
    SuperTextView superTextView;

    OrientationUtils orientationUtils;
    private String url;
    private String title;
    private String fileName;

    Context mContext;
    LoadingDialog loadingDialog;
    /**
     * Stays null until a save is started; each granted tap replaces it with a new task, and
     * onDestroy cancels whichever task it holds last.
     */
    private DownloadTask downloadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_play);
        mContext = this;
        loadingDialog = new LoadingDialog(this);
        init();
    }

    private void init() {
        videoPlayer = findViewById(R.id.video_player);
        superTextView = findViewById(R.id.stv_downloaded);
        superTextView.setOnClickListener(this);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        fileName = title + url.substring(url.lastIndexOf("."));
        // Resolved with the same folder and name the download writes to, so a saved video is
        // recognised on the next visit.
        File file = new File(getParentFile(mContext), fileName);
        if (file.exists()) {
            //已经下载过了，隐藏下载按钮
            superTextView.setVisibility(View.GONE);
        }
        videoPlayer.setUp(url, true, title);
        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save button is hidden on entering fullscreen and shown again on leaving it,
                // unless the video has already been saved.
                if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    // The screen type is read before resolveByClick toggles it, so LANDSCAPE here
                    // means this click is leaving fullscreen.
                    superTextView.setVisibility(new File(getParentFile(mContext), fileName).exists() ? View.GONE : View.VISIBLE);
                } else {
                    superTextView.setVisibility(View.GONE);
                }
                // Runs after the visibility choice because it flips the screen type that the check
                // above reads.
                orientationUtils.resolveByClick();
            }
        });
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the button first is overridden when the screen is in fullscreen:
                // onBackPressed then performs the fullscreen click, which sets visibility again
                // from the file's existence.
                superTextView.setVisibility(View.VISIBLE);
                onBackPressed();
            }
        });
        // Playback starts only after the player, title, buttons and orientation helper are all set
        // up.
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are tied to the activity lifecycle so the video stops while the screen
        // is hidden.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlayer.release();
        // Also clears the player manager that is shared across players, not only this view.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (downloadTask != null) {
            // Stops a save still running when the screen closes; the download thread would
            // otherwise keep going after the activity is gone.
            downloadTask.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Routing through the fullscreen button's listener restores both the orientation and
            // the save button in one place; returning keeps the activity open.
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        //清除回调
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    public static File getParentFile(Context context) {
        File parentFile;
        // Uses a named subfolder of the external cache only when storage is emulated and write
        // permission is held; otherwise the external cache root, falling back to the internal
        // cache when the external one is unavailable.
        if (Environment.isExternalStorageEmulated() && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            parentFile = new File(context.getExternalCacheDir().getAbsolutePath() + File.separator + "行车记录仪");
        } else {
            parentFile = context.getExternalCacheDir();
            if (parentFile == null) {
                parentFile = context.getCacheDir();
            }
        }
        return parentFile;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.stv_downloaded) {
            // onDenied does nothing, so a refusal leaves the screen unchanged with no message.
            PermissionUtils.permission("android.permission-group.STORAGE")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            // This is the folder, not the file; it is captured for the success
                            // toast.
                            final File file = getParentFile(mContext);
                            downloadTask =
                                    new DownloadTask.Builder(url, file)
                                            .setFilename(fileName)
                                            // 设置下载监听的间隔时间
                                            // 是否在文件已经下载完成时跳过此次下载任务
                                            .setMinIntervalMillisCallbackProcess(16)
                                            .setPassIfAlreadyCompleted(false)
                                            .build();

                            // execute blocks until the download ends, so it runs on its own thread
                            // to keep the UI responsive.
                            new Thread() {
                                @Override
                                public void run() {
                                    downloadTask.execute(new DownloadListener4WithSpeed() {
                                        @Override
                                        public void taskStart(@NonNull DownloadTask task) {
                                            Log.d("SimplePlayer", "taskStart-----");
                                            // Dialog work is posted with runOnUiThread so it runs
                                            // on the UI thread whichever thread delivers this
                                            // callback.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    loadingDialog.setMessage("保存视频中...");
                                                    loadingDialog.show();
                                                }
                                            });
                                        }

                                        @Override
                                        public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
                                            Logger.d("SimplePlayer", "connectStart---------");
                                        }

                                        @Override
                                        public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
                                            Logger.d("SimplePlayer", "connectEnd---------");
                                        }

                                        @Override
                                        public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                                            Logger.d("SimplePlayer", "infoReady---------");
                                        }

                                        @Override
                                        public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {
                                            // This and the neighbouring block and progress
                                            // callbacks only log; no progress is shown to the
                                            // user.
                                            Logger.d("SimplePlayer", "progressBlock---------" + "blockIndex=" + blockIndex + ":" + "currentBlockOffset" + currentBlockOffset);
                                        }

                                        @Override
                                        public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
                                            Logger.d("SimplePlayer", "progress---------" + currentOffset);
                                        }

                                        @Override
                                        public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {
                                            Logger.d("SimplePlayer", "blockEnd---------" + "blockIndex=" + blockIndex + ":" + "info" + info.getCurrentOffset());
                                        }

                                        @Override
                                        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                                            // taskEnd fires for every EndCause, including errors
                                            // and cancellation; only a completed download hides the
                                            // button, and the toast names the folder it went to.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    loadingDialog.dismiss();
                                                    // Any cause other than COMPLETED only shows the
                                                    // failure toast and leaves the button visible so the
                                                    // user can try again.
                                                    if (cause != EndCause.COMPLETED) {
                                                        ToastUtils.show("视频保存失败");
                                                        return;
                                                    }
                                                    // The toast names the folder rather than the file.
                                                    ToastUtils.show("视频已保存至" + file.getAbsolutePath() + "目录");
                                                    superTextView.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    });
                                }
                            }.start();
                        }

                        @Override
                        public void onDenied() {
                        }
                    })
                    .request();
        }
    }
}
