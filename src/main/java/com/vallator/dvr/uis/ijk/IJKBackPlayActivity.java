/*
 * Plays one video file in a GSY/IJK player screen and tells the camera, through ApiClient, when
 * the app enters or leaves playback. onCreate reads the file from the Intent, or picks it from a
 * list by index, then sets IJK options and starts the player. For one device type, a timer posts
 * to the handler every two seconds, and the handler rebuilds the player when it is not playing.
 * The player callbacks set playbackFinished, which gates that reload. onResume sends
 * enterPlayback, and onPause sends exitPlayback unless back navigation cleared isPlaying.
 */
package com.vallator.dvr.uis.ijk;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.config.CameraCommand;
import app.dvr.helper.PrefsUtils;
import app.dvr.request.ApiClient;

import com.gyf.immersionbar.ImmersionBar;
import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.uis.activity.VideoEditActivity;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.haikanghuiyan.R;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.dvr.net.http.client.callback.HttpCallback2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IJKBackPlayActivity extends GSYBaseActivityDetail {

    private static final String TAG = "VideoActivity";


    private static final int REQUEST_CODE = 11;

    /**
     * IjkMediaPlayer uses option category 4 for player options; the format options below use
     * category 1.
     */
    private static final int OPTION_TYPE_INT = 4;
    private FileBrowser currentFile;
    private CustomStandardGSYVideoPlayer videoPlayer;
    private String dir;
    private TextView titleView;
    private ImageView shareButton;
    /**
     * Cleared on back navigation so that onPause skips the exitPlayback request. It is set again
     * in onResume, and when a back press only leaves fullscreen.
     */
    private boolean isPlaying=true;
    /**
     * Index into fileList, read only when fromActivity is MediaSelectActivity.
     */
    private int position;
    private List<FileBrowser> fileList;
    private String fromActivity;
    private FileBrowser selectedFile;
    /**
     * While true, the reload timer posts nothing. It is set by the prepared, stop and completion
     * callbacks and cleared by a start click or a start error.
     */
    private boolean playbackFinished;
    /**
     * Duration from the Intent (default 0), pushed into the player for getDuration to report; 0
     * leaves the player's own value in force.
     */
    private int videoTime;
    /**
     * Created only for one device type and cancelled in onDestroy.
     */
    private Timer reloadTimer;

    /**
     * The base activity builds the player from these options in initVideoBuilderMode, so
     * currentFile must already be set when onCreate reaches that call.
     */
    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        return new GSYVideoOptionBuilder()
                .setUrl(currentFile.filePath)
                .setCacheWithPlay(true)
                .setVideoTitle(" ")
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(true)//打开动画
                .setNeedLockFull(false)
                .setLooping(false)
                .setSeekRatio(1.0f) //seek的速率
                .setIsTouchWiget(false)
                .setIsTouchWigetFull(false)

                .setNeedShowWifiTip(true)
                .setShowDragProgressTextOnSeekBar(true);

    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }


        /**
         * isPlaying is cleared first so that onPause sends no exitPlayback if the activity
         * finishes. If the press only leaves window fullscreen, the flag is restored and the
         * activity stays.
         */
        @Override
    public void onBackPressed() {
        isPlaying=false;
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            isPlaying=true;
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since window features must be requested before content
        // is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dvr_activity_player);

        ImmersionBar.with(this)
                .statusBarView(R.id.titileBar)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.dvr_white)

                .init();


        Intent intent = getIntent();
        if (intent != null) {
            // The Intent supplies either a single file or a list plus an index; fromActivity below
            // decides which one is used.
            currentFile = (FileBrowser) intent.getSerializableExtra("localMediaFile");
            dir = intent.getStringExtra("dir");
             videoTime=intent.getIntExtra("videoTime",0);
            fileList= (List<FileBrowser>) intent.getSerializableExtra("localMediaFileList");
            position=intent.getIntExtra("video_position",0);
            dir = intent.getStringExtra("dir");
            fromActivity=intent.getStringExtra("fromActivity");
        }
        videoPlayer = findViewById(R.id.video_view);
        titleView = findViewById(R.id.tv_title);
        shareButton = findViewById(R.id.iv_right);
        // From MediaSelectActivity, the file is taken from fileList at position, so both of those
        // extras must be present. Otherwise localMediaFile must be non-null, because its path is
        // logged here.
        if (!TextUtils.isEmpty(fromActivity)&&fromActivity.equals("MediaSelectActivity")) {
            LogUtils.info(TAG, "onCreate: 播放地址1---"+fileList.get(position).filePath);
            currentFile=fileList.get(position);
            selectedFile=currentFile;
        } else {
            LogUtils.info(TAG, "onCreate: 播放地址2---"+currentFile.filePath);
            selectedFile = currentFile;
        }
        titleView.setText(getResources().getString(R.string.dvr_video_player));
        if ("1".equals(intent.getStringExtra("localVideoFile"))) {
            //如果是本地加载的
            shareButton.setVisibility(View.INVISIBLE);
            shareButton.setClickable(false);
        } else {
            shareButton.setVisibility(View.INVISIBLE);
            shareButton.setClickable(false);
        }
        shareButton.setImageResource(R.drawable.dvr_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getDuration returns videoTime when that is positive. Clips over 12*1000 ms go to
                // the editor with their path, and shorter ones are shared directly. Example:
                // videoTime 15000 opens the editor, while 8000 calls shareVideo.
                if(videoPlayer.getDuration()>12*1000) {
                    Intent intent = new Intent(IJKBackPlayActivity.this, VideoEditActivity.class);
                    intent.putExtra("inPath",currentFile.getFilePath());
                    intent.putExtra("from", "http_from");
                    startActivity(intent);
                }else shareVideo();
            }
        });
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPlaying=false;
                onBackPressed();
            }
        });
        // Builds the player from getGSYVideoOptionBuilder using the currentFile resolved above.
        initVideoBuilderMode();
        //设置SDL overlay 格式为 RV32
        List<VideoOptionModel> list = new ArrayList<>();
        // These options are collected here and handed to the shared GSYVideoManager before
        // startPlayLogic, so the first open uses them.
        list.add(new VideoOptionModel(OPTION_TYPE_INT,"overlay-format", IjkMediaPlayer.SDL_FCC_RV32));

        // Format options let the demuxer open the listed protocols and files of any extension, for
        // example HTTP streams as well as local files.
        list.add(new VideoOptionModel(1, "protocol_whitelist", "crypto,file,http,https,tcp,tls,udp"));
        list.add(new VideoOptionModel(1, "allowed_extensions", "ALL"));
        list.add(new VideoOptionModel(OPTION_TYPE_INT, "mediacodec-all-videos", 1));
        list.add(new VideoOptionModel(OPTION_TYPE_INT, "framedrop", 5));
        list.add(new VideoOptionModel(OPTION_TYPE_INT, "allowed_media_types", "video"));
        list.add(new VideoOptionModel(OPTION_TYPE_INT, "mediacodec", 0));
        // For the two listed device types, rendering switches to a GL surface and IJK is forced as
        // the player engine. Other devices keep whatever was set before.
        if("AE-DC2018-D1".equals(DvrApp.deviceType)){
            GSYVideoType.setRenderType(GSYVideoType.GLSURFACE);
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
        }else if("AE-DC4328-K5".equals(DvrApp.deviceType)){
            GSYVideoType.setRenderType(GSYVideoType.GLSURFACE);
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
        }

        GSYVideoManager.instance().setOptionModelList(list);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
        videoPlayer.startPlayLogic();
        // The duration override is applied right after start, and getDuration returns it whenever
        // it is positive.
        videoPlayer.setDuration(videoTime);
        videoPlayer.setLooping(false);
        IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);
        // For this device type, the timer first fires after 2000 ms and then every 2000 ms. It
        // runs on the timer thread and hands the reload to the handler as message 1.
        if("AE-DC2018-D1".equals(DvrApp.deviceType)) {
            // 未在播放时定时重新加载视频
            reloadTimer = new Timer();
            reloadTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The timer thread only reads state; the view work is posted to the handler,
                    // which checks again before acting.
                    if (!playbackFinished&&videoPlayer != null && videoPlayer.getGSYVideoManager() != null && !videoPlayer.getGSYVideoManager().isPlaying()) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }, 2000, 2000);
        }

        /*外部辅助的旋转，帮助全屏*/
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化不打开外部的概览
        orientationUtils.setEnable(false);
        videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                // Orientation handling is turned on only once preparing starts.
                orientationUtils.setEnable(true);
            }

            @Override
            public void onPrepared(String s, Object... objects) {
                // Preparing sets playbackFinished, so after a prepare the timer stops posting
                // reloads until a start click or a start error clears the flag.
                playbackFinished=true;
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                LogUtils.debug(TAG, objects.toString());
                // A start click re-arms the reload timer.
                playbackFinished=false;
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                LogUtils.debug(TAG, objects.toString());
                playbackFinished=false;
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                LogUtils.debug(TAG, objects.toString());
                playbackFinished=true;
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {
                LogUtils.debug(TAG, objects.toString());
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
                LogUtils.debug(TAG, objects.toString());
            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {
                LogUtils.debug(TAG, objects.toString());
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                LogUtils.debug(TAG, objects.toString());
                playbackFinished=true;
            }

            @Override
            public void onComplete(String url, Object... objects) {
                playbackFinished=true;
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                LogUtils.debug(TAG, objects.toString());
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                LogUtils.debug(TAG, objects.toString());
                // Calls backToProtVideo so that the screen orientation follows the exit from
                // fullscreen.
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {
                LogUtils.debug(TAG, objects.toString());
            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {
                LogUtils.debug(TAG, objects.toString());
            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {
                LogUtils.debug(TAG, objects.toString());
            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {
                LogUtils.debug(TAG, objects.toString());
            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {
                LogUtils.debug(TAG, objects.toString());
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                LogUtils.debug(TAG, objects.toString());
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                LogUtils.debug(TAG, objects.toString());
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                LogUtils.debug(TAG, objects.toString());
            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {
                LogUtils.debug(TAG, objects.toString());
            }
        });
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Orientation is resolved first. Window fullscreen then starts with both the
                // action bar and the status bar hidden.
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(IJKBackPlayActivity.this, true, true);
            }
        });

    }


    /**
     * Created with no explicit looper, so it runs on the thread that built the activity. For
     * message 1 it shuts down the cache proxy and clears it in ProxyCacheManager. It then releases
     * the player, rebuilds it for the same currentFile and starts it again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The not-playing check is repeated here because playback may have begun between the
            // timer tick and this message; the null check covers a message arriving after
            // onDestroy.
            if (msg.what == 1 && videoPlayer != null && videoPlayer.getGSYVideoManager() != null && !videoPlayer.getGSYVideoManager().isPlaying()) {
                //shutdown proxy
                ProxyCacheManager.getProxy(IJKBackPlayActivity.this, null).shutdown();
                ProxyCacheManager.instance().setProxy(null);

                videoPlayer.release();
                // Unlike getGSYVideoOptionBuilder, this build hides drag progress text on the seek
                // bar and starts as soon as preparation ends.
                new GSYVideoOptionBuilder()

                        .setUrl(currentFile.filePath)
                        .setCacheWithPlay(true)
                        .setVideoTitle(" ")
                        .setIsTouchWiget(false)
                        .setIsTouchWigetFull(false)
                        .setRotateViewAuto(false)
                        .setLockLand(false)
                        .setShowFullAnimation(true)//打开动画
                        .setNeedLockFull(false)
                        .setSeekRatio(1)
                        .setLooping(false)
                        .setNeedShowWifiTip(true)
                        .setShowDragProgressTextOnSeekBar(false)
                        .setStartAfterPrepared(true)
                        .build(videoPlayer);
                videoPlayer.startPlayLogic();
                // The duration override and the looping flag are applied again after the restart,
                // in the same order as in onCreate.
                videoPlayer.setDuration(videoTime);
                videoPlayer.setLooping(false);


            }
        }

    };

    /**
     * The timer is cancelled so that no new reload messages are queued. Callbacks are detached
     * before release, and the proxy is shut down and cleared as in the handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reloadTimer != null) {
            reloadTimer.cancel();
        }
        videoPlayer.setVideoAllCallBack(null);
        videoPlayer.release();
        //shutdown proxy
        ProxyCacheManager.getProxy(this, null).shutdown();
        ProxyCacheManager.instance().setProxy(null);
        // Once this field is null, a reload message still waiting in the handler queue fails the
        // null check and does nothing.
        videoPlayer= null;
    }

    /**
     * Pauses the player, then asks the camera to leave playback unless back navigation cleared
     * isPlaying. A response containing CameraCommand.blankValueJ records c_model as m_preview;
     * errors are only logged.
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
        if(isPlaying){
            ApiClient.getInstance().exitPlayback(DvrApp.getInstance().getApplicationContext(), new HttpCallback2() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.print("---onError-----exitPlayback ijkbackplayactivity----" + e);
                }

                @Override
                public void onResponse(String content) {
                    LogUtils.print("---onResponse-----exitPlayback  ijkbackplayactivity----" + content);
                    if (content.contains(CameraCommand.blankValueJ)) {
                        PrefsUtils.putString(DvrApp.getInstance().getApplicationContext(), "c_model", "m_preview");
                    }
                }
            });
        }
    }

    /**
     * Sets isPlaying, resumes the player and asks the camera to enter playback. A response
     * containing CameraCommand.blankValueJ sets c_model to m_playback; on error only a log line is
     * written, so the stored mode stays as it was.
     */
    @Override
    protected void onResume() {
        super.onResume();
         isPlaying=true;
        videoPlayer.onVideoResume();

        ApiClient.getInstance().enterPlayback(DvrApp.getInstance().getApplicationContext(), new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.print("---onError-----enterPlayback ijkbackplayactivity----" + e);

            }

            @Override
            public void onResponse(String content) {
                LogUtils.print("---onResponse-----enterPlayback  ijkbackplayactivity----" + content);
                if (content.contains(CameraCommand.blankValueJ)) {
                    PrefsUtils.putString(DvrApp.getInstance().getApplicationContext(), "c_model", "m_playback");
                }
            }
        });


    }


    /**
     * Returns the player that the base detail activity configures; it is null after onDestroy.
     */
    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return videoPlayer;
    }


    /**
     * Shares selectedFile through the system chooser. From Android N (API 24) a plain file URI
     * cannot be given to other apps, so a FileProvider content URI is used with a read grant; its
     * authority is the package name plus .fileprovider. Older versions pass a file URI. Any
     * exception, such as a path outside the provider's roots, is only logged.
     */
    private void shareVideo() {

        try {

            Intent share_intent = new Intent(Intent.ACTION_SEND);
            share_intent.setType("dvr_video/*");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            File file = new File(selectedFile.filePath);
            Uri contentUri = FileProvider.getUriForFile(IJKBackPlayActivity.this, getPackageName() + ".fileprovider", file);
            share_intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            share_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(selectedFile.filePath)));
        }
            startActivity(Intent.createChooser(share_intent, getString(R.string.dvr_share_to)));
        }catch (Exception e){
            LogUtils.debug(TAG, e.getMessage());

        }
}


    /**
     * Left empty; the fullscreen button's listener set in onCreate handles going fullscreen.
     */
    @Override
    public void clickForFullScreen() {

    }

}
