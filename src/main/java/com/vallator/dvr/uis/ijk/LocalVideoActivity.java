/*
 * Plays one local video file in a GSY player detail screen with looping turned on. onCreate reads
 * the file, or a list plus an index, from the Intent extras and picks the entry to play. It must
 * set mediaFile before initVideoBuilderMode runs, because getGSYVideoOptionBuilder reads its
 * filePath. A connectivity receiver is registered in onCreate and unregistered in onDestroy. After
 * the first qualifying event, it posts a delayed message to the handler whenever a validated
 * mobile or Wi-Fi connection is seen.
 */
package com.vallator.dvr.uis.ijk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.haikanghuiyan.R;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 播放本地视频
 */
public class LocalVideoActivity extends GSYBaseActivityDetail<StandardGSYVideoPlayer> {
    private static final String TAG = "VideoActivity";
    private TextView titleView;
    private ImageView rightImage;
    private StandardGSYVideoPlayer videoPlayer;
    /**
     * Filled from the "localMediaFileList" extra and read only when fromActivity is
     * "MediaSelectActivity", together with position as the index into it.
     */
    private List<FileBrowser> mediaFileList;
    private int position;
    private FileBrowser mediaFile;

    private ExecutorService executor;
    /**
     * After onCreate this always refers to the same entry as mediaFile.
     */
    private FileBrowser selectedFile;
    private String dir;
    private String fromActivity;

    private static final int MSG_SCHEDULED_PLAY = 11;
    /**
     * The handler logs these two network codes but does nothing else with them.
     */
    private static final int MSG_NETWORK_UNAVAILABLE = 0x111111;
    private static final int MSG_NETWORK_AVAILABLE = 0x111112;
    private static final int MSG_PLAY_FILE = 4;
    /**
     * A Handler built without a Looper binds to the thread that creates it, which is the main
     * thread because activities are instantiated there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case MSG_SCHEDULED_PLAY:
                case MSG_PLAY_FILE:
                    break;
                case MSG_NETWORK_AVAILABLE:
                    LogUtils.d(TAG, "网络可用");
                    break;
                case MSG_NETWORK_UNAVAILABLE:
                    LogUtils.d(TAG, "网络不可用");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {


        // setUrl dereferences mediaFile, so a null mediaFile fails here with a
        // NullPointerException.
        return new GSYVideoOptionBuilder()
                .setUrl(mediaFile.filePath)
                .setCacheWithPlay(true)
                .setVideoTitle(" ")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setSeekRatio(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before content is set, so this has to stay ahead of
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dvr_activity_player_local);
        ImmersionBar.with(this).statusBarView(R.id.titileBar).statusBarDarkFont(true).statusBarColor(R.color.dvr_white).init();
        // Registration happens before the extras are read, and the first broadcast that qualifies
        // is absorbed by firstConnectivityEvent.
        registerNetworkReceiver();

        Intent intent = getIntent();
        if (intent != null) {
            mediaFile = (FileBrowser) intent.getSerializableExtra("localMediaFile");
            dir = intent.getStringExtra("dir");
            mediaFileList = (List<FileBrowser>) intent.getSerializableExtra("localMediaFileList");
            // Falls back to index 0 when the extra is absent.
            position = intent.getIntExtra("video_position", 0);
            dir = intent.getStringExtra("dir");
            fromActivity = intent.getStringExtra("fromActivity");
        }

        executor = Executors.newSingleThreadExecutor();

        videoPlayer = findViewById(R.id.video_view);

        titleView = findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.paly_local));
        rightImage = findViewById(R.id.iv_right);
        // When launched from MediaSelectActivity, the list entry at position replaces the
        // single-file extra, so position must be within the list's range. In every other case the
        // "localMediaFile" extra must be present.
        if (!TextUtils.isEmpty(fromActivity) && fromActivity.equals("MediaSelectActivity")) {
            LogUtils.i(TAG, "onCreate: 播放地址1---" + mediaFileList.get(position).filePath);
            mediaFile = mediaFileList.get(position);
            selectedFile = mediaFile;
        } else {
            LogUtils.i(TAG, "onCreate: 播放地址2---" + mediaFile.filePath);
            selectedFile = mediaFile;
        }
        // When the extra is "1" the right icon is removed from layout (GONE); otherwise it is
        // INVISIBLE, which keeps its space in the title bar.
        if ("1".equals(intent.getStringExtra("localVideoFile"))) {
            titleView.setText(getResources().getString(R.string.paly_local));
            rightImage.setVisibility(View.GONE);
            rightImage.setClickable(true);
        } else {
            rightImage.setVisibility(View.INVISIBLE);
            rightImage.setClickable(false);
        }
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Builder setup must precede startPlayLogic so that the player already has its URL when
        // playback starts.
        initVideoBuilderMode();
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        videoPlayer.startPlayLogic();
        videoPlayer.setLooping(true);

        // Posts MSG_SCHEDULED_PLAY after 100 ms; the receiver posts the same message.
        schedulePlay();
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerNetworkReceiver in onCreate; clearing the field afterwards drops the
        // reference to the anonymous receiver.
        unregisterReceiver(connectivityReceiver);
        connectivityReceiver = null;
    }

    //如果小于6.0的直接返回true。Build.VERSION.SDK_INT是系统的版本,SDK_INT从API 1开始定义
    private boolean hasInternet(LocalVideoActivity context) {
        // Stays true on systems older than API 23, because no check runs there.
        boolean hasInternet = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// Build.VERSION_CODES.M代表6.0以上,Build.VERSION_CODES.M=23
            ConnectivityManager cmgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network the capabilities come back null, and that counts as no
            // internet below. Otherwise the result is true only when the network has been
            // validated.
            NetworkCapabilities nwi = cmgr.getNetworkCapabilities(cmgr.getActiveNetwork());
            if (nwi != null) {
                hasInternet = nwi
                        .hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            } else {
                hasInternet = false;
            }
        }
        return hasInternet;
    }

    /**
     * Reacts only to CONNECTIVITY_ACTION; the Ethernet and Wi-Fi actions also registered reach
     * onReceive but fall through unhandled.
     */
    BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null) {
                    if (info.isAvailable()) {
                        int type = info.getType();
                        String name = info.getTypeName();
                        // Other network types, such as Ethernet, neither post a message nor clear
                        // the first-event flag.
                        if (type == ConnectivityManager.TYPE_MOBILE
                                || type == ConnectivityManager.TYPE_WIFI) {
                            // Trace: the first mobile or Wi-Fi event posts nothing and clears the
                            // flag. Every later one posts MSG_SCHEDULED_PLAY after 100 ms if
                            // hasInternet is true.
                            if (hasInternet(LocalVideoActivity.this) && !firstConnectivityEvent) {
                                handler.sendEmptyMessageDelayed(MSG_SCHEDULED_PLAY, 100);
                            }
                            // Cleared whether or not internet was found, so only the first
                            // qualifying event is skipped.
                            firstConnectivityEvent = false;
                        }
                    }
                }
            }
        }
    };

    /**
     * Declared after the receiver, but it is still initialised before any broadcast can arrive,
     * since onReceive only runs after onCreate registers the receiver.
     */
    private boolean firstConnectivityEvent = true;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Resumes playback from its position and keeps looping every time the activity comes back to the foreground.
        if (videoPlayer != null) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
            videoPlayer.onVideoResume();
            videoPlayer.setLooping(true);
        }
        super.onResume();
    }

    private void registerNetworkReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        mIntentFilter.addAction("android.net.ethernet.STATE_CHANGE");
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mIntentFilter.addAction(
                WifiManager.WIFI_STATE_CHANGED_ACTION);
        mIntentFilter.addAction(
                WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mIntentFilter.addAction(
                WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(connectivityReceiver, mIntentFilter);
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return videoPlayer;
    }

    @Override
    public void clickForFullScreen() {

    }

    public void schedulePlay() {
        handler.sendEmptyMessageDelayed(MSG_SCHEDULED_PLAY, 100);
    }

    /**
     * Any exception from file.getFilePath(), including a null file, skips posting MSG_PLAY_FILE.
     * Otherwise the message is sent after 200 ms.
     */
    public void playFile(final FileBrowser file) {
        try {
            file.getFilePath();
            handler.sendEmptyMessageDelayed(MSG_PLAY_FILE, 200);
        } catch (Exception e) {

        }
    }


}
