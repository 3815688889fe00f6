/*
 * Plays a dashcam's live video over its Wi-Fi link on a GSY video player. onCreate first installs
 * low-latency ijkplayer options on the shared GSYVideoManager and starts MlinkService with the
 * stored device id. It then asks MlinkWIFIApi for the live address. A response with error 0 and a
 * result plays that address; any other response, or a failed request, plays the default RTSP
 * address. Pause and resume are passed to the player, and onDestroy stops the service, releases
 * the player and clears the shared options.
 */
package com.quavoza.module_carrecoder;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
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
 * WIFI直播：连上记录仪热点后，向记录仪取直播地址（取不到用默认 RTSP 流），按 RTSP 低延时参数播放；
 * 页面期间由 MlinkService 发心跳。
 */
public class WIFIRtspLiveActivity extends MvcActivity {

    private static final String TAG = "WIFIRtspLiveActivity";

    private StandardGSYVideoPlayer videoPlayer;
    private OrientationUtils orientationUtils;

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mlink_wifi_play);
        videoPlayer = findViewById(R.id.video_player);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        // Tracks rotation for this player; the fullscreen button and onBackPressed both rely on
        // its screen type.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // RTSP 走 TCP、不缓冲，降低直播延时
        List<VideoOptionModel> videoOptionModelList = new ArrayList<>();
        videoOptionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp"));
        videoOptionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_flags", "prefer_tcp"));
        // Asks the RTSP source for the video stream only, so no audio is played.
        videoOptionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_media_types", "video"));
        videoOptionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "buffer_size", 1316));
        videoOptionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "infbuf", 1));
        videoOptionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzedmaxduration", 100));
        videoOptionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 200));
        videoOptionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1));
        videoOptionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0));
        // The list goes on the GSYVideoManager singleton, so it must be set before setUp and
        // startPlayLogic run in the callbacks below. It applies to any player started while it is
        // set.
        GSYVideoManager.instance().setOptionModelList(videoOptionModelList);

        // The same device id goes to the service and to the live-info request.
        User.UserEntity entity = UserDB.getInstance().getUser().getEntity();
        String deviceId = entity.getmLinkDeviceId();
        // Started here and stopped in onDestroy, so the service runs for as long as this activity
        // exists.
        startService(new Intent(mContext, MlinkService.class)
                .putExtra("deviceId", deviceId)
                .putExtra("type", 0));
        // 记录仪默认的 RTSP 流与其 HTTP 接口同一地址
        String defaultUrl = "rtsp://" + Uri.parse(MlinkWIFIApi.baseUrl).getHost() + ":20084";
        MlinkWIFIApi.getInstance().getWIFILiveInfo(deviceId, new BaseHttpObserver<MlinkResultResponse<WIFIlIiveInfo>>() {
            @Override
            protected void onSuccess(MlinkResultResponse<WIFIlIiveInfo> mlinkResultResponse) {
                // The answer can arrive after the user has left; this check keeps the player from
                // being set up on a finishing activity.
                if (isFinishing()) {
                    return;
                }
                // A zero error with a null result also takes the else branch, which shows the
                // reason and plays the default stream.
                if (mlinkResultResponse.error == 0 && mlinkResultResponse.result != null) {
                    Logger.d(TAG, "liveurl==" + mlinkResultResponse.result.getLiveurl());
                    videoPlayer.setUp(mlinkResultResponse.result.getLiveurl(), false, "WIFI直播");
                } else {
                    ToastUtils.show(mlinkResultResponse.reason);
                    videoPlayer.setUp(defaultUrl, false, "WIFI直播");
                }
                // Reached from both branches, so playback starts once any response arrives while
                // the activity is still open.
                videoPlayer.startPlayLogic();
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                if (isFinishing()) {
                    return;
                }
                // A failed request is only logged, with no toast, before falling back to the
                // default stream.
                Logger.e(TAG, responseThrowable.message);
                videoPlayer.setUp(defaultUrl, false, "WIFI直播");
                videoPlayer.startPlayLogic();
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
        // Pairs with the startService call in onCreate.
        stopService(new Intent(mContext, MlinkService.class));
        videoPlayer.release();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        // 参数只用于本页的 RTSP 直播，清掉免得带到其它播放器
        GSYVideoManager.instance().setOptionModelList(null);
        // Releases whatever the shared manager still holds after this player's own release.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only leaves fullscreen through the same button the user would press,
        // and the activity stays open.
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        // Detaching the callbacks before finishing keeps player events from reaching the activity
        // while it closes.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }
}
