/*
 * Shows a live stream from the device whose id is read from the stored user, with player options
 * tuned for fast, low-latency streaming. onCreate sets up the player controls, installs the stream
 * options on the shared player manager, then asks the API for the live address. A response with
 * error 0 plays the returned address; an error response or a failed request plays a fixed stream
 * address instead. In every case it then starts a countdown timer that sends a heartbeat for the
 * device every two seconds. onDestroy stops the timer, releases the player and clears the shared
 * options so they do not stay on the manager after this screen.
 */
package com.quavoza.module_carrecoder;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.utils.Logger;
import com.quavoza.module_carrecoder.api.MlinkWIFIApi;
import com.quavoza.module_carrecoder.entity.MlinkResultResponse;
import com.quavoza.module_carrecoder.entity.WIFIlIiveInfo;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * WIFI直播
 */
@Deprecated
public class WIFIPlayActivity extends MvcActivity {

    StandardGSYVideoPlayer videoPlayer;

    @Override
    protected void onRetryBtnClick() {

    }

    OrientationUtils orientationUtils;
    private boolean isPause;
    private boolean isPlay = true;
    private CountDownTimer countDownTimer;
    /**
     * Cached here because the timer's heartbeat calls need it long after onCreate.
     */
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mlink_wifi_play);
        videoPlayer = findViewById(R.id.video_player);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Requires a stored user with an entity; the same device id is used for the live request
        // and the heartbeats.
        User.UserEntity entity = UserDB.getInstance().getUser().getEntity();
        deviceId = entity.getmLinkDeviceId();
        List<VideoOptionModel> videoOptionModelList = new ArrayList<>();
        // These two options make the stream use RTSP over TCP.
        videoOptionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp"));
        videoOptionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_flags", "prefer_tcp"));
        videoOptionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_media_types", "video"));//根据媒体类型来配置
        videoOptionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "buffer_size", 1316));
        videoOptionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "infbuf", 1));  // 无限读
        // A short analyze duration and a small probe size limit how much of the stream is read
        // before playback can begin.
        videoOptionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzedmaxduration", 100));
        videoOptionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 200));
        videoOptionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1));
        //取消缓冲
        videoOptionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0));
        // Set on the shared manager before setUp and startPlayLogic so the options apply when this
        // stream opens.
        GSYVideoManager.instance().setOptionModelList(videoOptionModelList);


        MlinkWIFIApi.getInstance().getWIFILiveInfo(entity.getmLinkDeviceId(), new BaseHttpObserver<MlinkResultResponse<WIFIlIiveInfo>>() {
            @Override
            protected void onSuccess(MlinkResultResponse<WIFIlIiveInfo> mlinkResultResponse) {
                Logger.d("MlinkWIFIPlayActivity", ":" + mlinkResultResponse.error);
                // Only error 0 counts as success; any other value shows the server's reason before
                // falling back.
                if (mlinkResultResponse.error == 0) {
                    Logger.e("MlinkWIFIPlayActivity", "Liveurl==" + mlinkResultResponse.result.getLiveurl());
                    videoPlayer.setUp(mlinkResultResponse.result.getLiveurl(), false, "WIFI直播");
                } else {
                    ToastUtils.show(mlinkResultResponse.reason);
                    videoPlayer.setUp("rtsp://192.168.45.1:20084", false, "WIFI直播");
                }
                // Both branches reach this point, so playback and the heartbeat timer start
                // whether or not the API gave an address.
                videoPlayer.startPlayLogic();
                countDownTimer();
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                Logger.e("MlinkWIFIPlayActivity", responseThrowable.message);
                // A failed request falls back to the same fixed address as an error response.
                videoPlayer.setUp("rtsp://192.168.45.1:20084", false, "WIFI直播");
                videoPlayer.startPlayLogic();
                countDownTimer();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        // Cancelling first stops heartbeats from being sent after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        videoPlayer.release();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        // Clearing the options keeps them from applying to players opened after this screen
        // closes.
        GSYVideoManager.instance().setOptionModelList(null);
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        //清除回调
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    public void countDownTimer() {
        // A 2,000,000 ms total with a 2,000 ms interval gives about 1,000 ticks over 33 minutes 20
        // seconds; since onFinish is empty, heartbeats stop after that.
        countDownTimer = new CountDownTimer(2000000L, 2 * 1000) {
            // 参数依次为总时长,和计时的时间间隔
            @Override
            public void onTick(long millisUntilFinished) {//计时方面，需要长时间重复去做一些事情;
                // Skips the heartbeat once the activity is finishing but before onDestroy has
                // cancelled the timer.
                if (!isFinishing()) {
                    // 差值
                    long duration = millisUntilFinished - millisUntilFinished / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24);
                    // 小时/分钟/秒
                    long hours = duration / (60 * 60 * 1000);
                    long minutes = (duration - 1000 * 60 * 60 * hours) / (60 * 1000);
                    long seconds = (duration - 1000 * 60 * 60 * hours - 1000 * 60 * minutes) / (1000);
                    Logger.e("MlinkPhotosActivity", hours + "小时" + minutes + "分钟" + seconds + "秒");
                    //心跳
                    MlinkWIFIApi.getInstance().heartmsg(deviceId, 0, new BaseHttpObserver<MlinkResultResponse>() {
                        @Override
                        protected void onSuccess(MlinkResultResponse mlinkResultResponse) {
                            Logger.e("MlinkPhotosActivity", "mlinkResultResponse.error:" + mlinkResultResponse.error);
                        }

                        @Override
                        protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

                        }
                    });
                }

            }

            @Override
            public void onFinish() {//当定时器走完时,会调用这个方法
            }
        };
        countDownTimer.start();   //开始计时
    }
}
