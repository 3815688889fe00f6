/*
 * Runs the live-view screen for a dash recorder reached over Wi-Fi or Wi-Fi Direct. It sends HTTP
 * commands through ApiClient for menu reading, capture, recording, locking, camera switching and
 * opening settings or file browsers. Control moves from onResume, through the WifiState receiver
 * or the P2P callback, into startPreview, which picks the stream URL and posts MSG_START_PREVIEW.
 * The handler then reads the recorder menu, starts services and reaches startPlayback and
 * startPlayerPlayback, which configure ijkplayer and play. Handler cases, HTTP callbacks, timer
 * tasks and the UDP status callback all read and write the same fields (cameraIndex, rearStatus,
 * mediaUrl, captureReady, loadingDialog), and many handler cases use views assigned in initData
 * without null checks.
 */
package com.vallator.dvr.uis.device;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config.CameraCommand;
import app.lib.dvr.config.PathConstants;
import app.lib.dvr.config.StreamConfig;
import app.lib.dvr.files.browse.FileBrowserService;
import app.dvr.helper.DvrWifiUtils;
import app.dvr.helper.PrefsUtils;
import app.dvr.request.ApiClient;
import app.dvr.request.FileManager;
import app.dvr.net.http.client.callback.FileCallback;
import app.dvr.net.http.client.callback.HttpCallback2;
import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.ait_wifi_lib.net.WifiConnector;
import com.vallator.dvr.BaseActivity;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.constant.AppConstants;
import com.vallator.dvr.uis.activity.ImageDetailsActivity;
import com.vallator.dvr.uis.activity.VideoDetailsActivity;
import com.vallator.dvr.uis.widget.EmptyControlVideo;
import com.vallator.dvr.uis.widget.LoadingDialogHelper;
import com.vallator.dvr.uis.widget.SettingDialog;
import com.vallator.dvr.utils.ConnectivityUtils;
import com.vallator.dvr.utils.DeviceUtils;
import com.vallator.dvr.utils.DisplayUtils;
import com.vallator.dvr.utils.DoubleClickUtils;
import com.vallator.dvr.utils.FastClickUtils;
import com.vallator.dvr.utils.FileUtils;
import com.vallator.dvr.utils.FullscreenHelper;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.dvr.utils.PrefUtils;
import com.vallator.dvr.utils.StorageUtils;
import com.vallator.dvr.utils.ToastUtils2;
import com.vallator.haikanghuiyan.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Request;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The activity is the listener for six callback types: view clicks, Wi-Fi connector results,
 * SettingDialog confirm and cancel, UDP stream status pushes, Wi-Fi P2P connection info and video
 * state changes. Registering and unregistering these is spread over startPreview, onPause, onStop
 * and startPlayerPlayback, so the instance receives pushes only between those points.
 */
public class DeviceActivity extends BaseActivity implements View.OnClickListener,
        WifiConnector.ConnectListener, SettingDialog.OnConfirmListener, UdpService.UdpCallback,
        WifiP2pManager.ConnectionInfoListener, EmptyControlVideo.VideoStateListener {

    /**
     * Message codes dispatched by handler.handleMessage on message.what. Every value here is
     * distinct and none equals 100, which the record-status poll posts as a literal, so a new code
     * must avoid all of them.
     */
    private static final int MSG_PLAYBACK_TIMEOUT = 22;
    private static final int MSG_RECORD_ON = 23;
    private static final int MSG_RECORD_OFF = 24;
    /**
     * Delay of 23000 ms after a successful video-shot command before MSG_SHARE_HIDE_DELAYED closes
     * the capture dialog and, for a downloaded video, shows the share bar.
     */
    private static final int VIDEO_SHOT_DELAY_MS = 23000;
    private static final int RETRY_DELAY_MS = 3000;
    /**
     * Values for exitMode. Only DIALOG_MODE_EXIT's value (1) is ever assigned or tested in this
     * class, through the literal 1 in onCancel and onConfirm.
     */
    private static final int DIALOG_MODE_EXIT = 1;
    private static final int DIALOG_MODE_CANCEL = 2;
    /**
     * Static, so it is shared by every instance of this activity. onConfirm finishes the screen
     * only while it holds 1, and onCancel sets it back to 1.
     */
    private static int exitMode = 1;
    private static final String RECORDING_TAG = "Recording";
    /**
     * Request code passed to startActivityForResult for the local file browser. onActivityResult
     * matches on it to decide whether to prompt the user to reconnect Wi-Fi.
     */
    private static final int REQUEST_LOCAL_FILE = 32;
    /**
     * Public so that other screens can use it. onActivityResult reads the "currentState" extra
     * under this code to restore cameraIndex.
     */
    public static final int REQUEST_LANDSCAPE = 34;
    private static final int REQUEST_CODE_35 = 35;
    private static final String TAG = "DeviceActivity";
    private static final int MSG_IDLE = 1;
    private static final int MSG_START_PREVIEW = 2;
    private static final int MSG_3 = 3;
    private static final int MSG_CAPTURE_PHOTO = 4;
    private static final int MSG_CAPTURE_VIDEO = 5;
    private static final int MSG_PREVIEW_READY = 6;
    private static final int MSG_PREVIEW_HIDE = 7;
    private static final int MSG_SHARE_HIDE_DELAYED = 8;
    private static final int MSG_SHARE_DONE = 80;
    private static final int MSG_9 = 9;
    private static final int MSG_SHOW_PREVIEW = 10;
    private static final int MSG_HIDE_SHARE_BAR = 11;
    private static final int MSG_CHECK_RECORD = 12;
    private static final int MSG_13 = 13;
    private static final int MSG_SDCARD_MISSING = 14;
    private static final int MSG_SDCARD_FULL = 15;
    private static final int MSG_DISMISS_VIDEO_DIALOG = 16;
    private static final int MSG_CAPTURE_RESET = 17;
    private static final int MSG_LOAD_PREVIEW = 18;
    private static final int MSG_HIDE_LOADING = 19;
    private static final int MSG_STOP_STREAM = 21;

    RelativeLayout minuteShareParent;
    private TextView statusText;
    ImageView thumbShare;
    private ImageView recordIconView;
    TextView minuteShare;
    private AnimationDrawable mRecAnimation;
    ImageView updateIcon;
    private FullscreenHelper fullscreenHelper;
    BluetoothAdapter bluetoothAdapter;
    private RelativeLayout bottomControl;
    /**
     * Stream URL built by startPreview or by onResume. It is copied into mediaUrl, and the player
     * uses mediaUrl, not this field.
     */
    private String mLiveStreamUrl;
    private FrameLayout titleLayout;
    private LinearLayout rightControl;
    /**
     * Raw menu response text from the recorder. When the menu lacks a firmware line, the separate
     * firmware-version response is appended to it. openDvrSettings passes it to the settings
     * screen and refuses to open when it is empty.
     */
    private String lastMenuInfo;
    private ImageView galleryButton;
    private BroadcastReceiver wifiReceiver;
    private ImageView videoIcon;
    WifiManager wifiManager;
    private ImageView backButton;
    String deviceIp;
    private View fullscreenButton;
    String wifiPassword;
    private ImageView lockIcon;
    private ImageView takePicIcon;
    String deviceSsid;
    /**
     * URL the player opens in startPlayerPlayback. onResume, startPreview and onStreamStatus reset
     * it, and the camera-switch and K5 branches compare its path (av4 or av5) to decide which
     * camera is shown.
     */
    String mediaUrl;
    CameraCommand dvrApi;
    private View titleBar;
    WifiConnector wifiConnector;
    private WifiP2pManager p2pManager;
    FileBrowserService fileBrowserService;
    private WifiP2pManager.Channel p2pChannel;
    SettingDialog connectDialog;
    private ImageView playbackIcon;
    SettingDialog captureDialog;
    private TextView deviceTitleText;
    private ImageButton settingButton;
    private String recStampValue;
    private ImageButton playbackButton;
    private ImageView playIcon;
    private ImageButton playbackEnabled;
    private boolean playRequested;
    private ImageButton lockButton2;
    private ImageButton switchButton;
    private ImageView captureIcon;
    private ImageView recordButtonIcon;
    private ImageView recordVideoIcon;
    /**
     * Holds the most recent successful download only: downloadFile clears it before and after each
     * attempt and adds one entry on success. The share bar and the minute_share click read it
     * together with fileType.
     */
    private ArrayList<FileBrowser> fileList;
    /**
     * Kind of the file in fileList. downloadFile sets 2 for a photo (target dir equals PHOTO_PATH)
     * and 1 for anything else. MSG_SHARE_DONE reacts only to 2, and MSG_SHARE_HIDE_DELAYED reacts
     * only to 1.
     */
    private int fileType;
    MediaPlayer mSoundPlayer;
    /**
     * Timer and task for the record-status poll started by startRecordStatusCheck. cancelTimers
     * cancels and nulls both so that a later start builds fresh ones, because a cancelled
     * java.util.Timer cannot be scheduled again.
     */
    private Timer heartTimer;
    private TimerTask heartTimerTask;
    private ConnectivityManager connectivityManager;
    private Intent settingIntent;
    private Dialog loadingDialog;
    /**
     * Scratch array reused by menu parsing, parseFirmwareInfo and the UUID callback. Each use
     * overwrites it, so its contents are only meaningful right after the split that filled it.
     */
    String[] splitParts;
    private ArrayList<FileBrowser> fileBrowsers;
    private Intent udpServiceIntent;
    private EmptyControlVideo videoPlayer;
    private FrameLayout playerFrame;
    private boolean resumed;
    TextView recordLabel;
    ImageView startPreviewButton;
    public boolean streamActive = false;
    private int connectionState = 0;
    String cameraIP = "192.72.1.1";
    /**
     * Set before this screen launches another activity and cleared in onResume.
     */
    boolean navigatingAway = false;
    private boolean mRecording = false;
    private int previewState = 0;
    private int deviceCode = 0;
    /**
     * Gate for photo capture: a capture is queued only while true. The capture request's onBefore
     * clears it; the response, the error path or MSG_CAPTURE_RESET 3 s later set it again; and
     * onResume resets it.
     */
    private boolean captureReady = true;
    private boolean idleFlag = true;
    private boolean created = false;
    /**
     * True from a camera-switch click until the next onResume. While set, MSG_PREVIEW_READY does
     * not queue the startRecord command.
     */
    private boolean rearSwitching = false;
    boolean videoModeReady = false;
    /**
     * Counts menu fetches that returned without the OK flag. MSG_START_PREVIEW retries while the
     * count is 5 or less and resets it to 0 on success.
     */
    private int retryCount = 0;
    /**
     * Which camera is believed to be on screen: 0 front, 1 mid, 2 rear, matching the PreViewMode
     * mapping in MSG_START_PREVIEW. PlaybackUrlTask reads it to choose the next switch URL and
     * advances it after a successful switch.
     */
    private int cameraIndex = 0;
    /**
     * Camera layout code ("FR", "FRM", "FMR", "FM" or "ON") that selects the switch cycle in
     * PlaybackUrlTask, initFooter and initTitleBar. The switch click may set it to "" when the
     * reply lacks the RearStarus key, which suppresses switching.
     */
    private String rearStatus = "FR";
    private String timeLogTag = "Time:=====>";
    /**
     * Set from the first feature flag in parseFirmwareInfo. When false, the device_catch_iv click
     * shows a not-supported toast instead of capturing.
     */
    private boolean captureSupported = true;
    /**
     * Set from feature flag position 15 in parseFirmwareInfo. When false, hideRecordIcon hides the
     * record indicator instead of animating it.
     */
    private boolean recordIconEnabled = true;
    private final long playbackLimitSeconds = 1800L;
    /**
     * Countdown in seconds for the 30-minute limit (1800 = 30 × 60) on "AE-DC2018-D1" streams.
     * onPrepared resets it to 1800, and the timer task decrements it once a second.
     */
    private long remainingSeconds = 1800L;
    /**
     * When true, onPause sends startRecord to the recorder. onResume sets it true, and the
     * settings and playback flows clear it just before opening their screens, so only those exits
     * skip the command.
     */
    private boolean leavingPreview = true;
    /**
     * Drives the 30-minute countdown. Several paths cancel it and set it to null, and onPrepared
     * creates a new one when it is null, because a cancelled Timer rejects new tasks.
     */
    private Timer playbackTimer = new Timer();
    /**
     * Created while the activity is constructed, so it uses that thread's looper, the main one.
     * Timer tasks and UDP pushes post codes here so that view changes happen in handleMessage.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_START_PREVIEW:
                    // Reads the full recorder menu. Success depends on the OK flag in the body; an
                    // HTTP error resets the preview button and drops the loading dialog reference.
                    ApiClient.getInstance().getMenu(DeviceActivity.this, new HttpCallback2() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtils.info(TAG, "onError: 获取记录仪菜单---" + e.getMessage());
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            loadingDialog = null;
                            videoModeReady = false;
                            DvrWifiUtils.setImage(startPreviewButton, R.mipmap.dvr_preview_play);
                            LogUtils.debug(TAG, "失败===》》获取记录仪菜单");
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.info(TAG, "onResponse: 获取记录仪菜单---" + response);

                            // Each value below is read by splitting on "Key=" and keeping text up
                            // to the first newline. For example, "...DeviceType=X1\nRecStamp=ON\n"
                            // gives deviceType "X1". A key that is absent takes the default
                            // written in its else branch.
                            if (response.contains(CameraCommand.OK_FLAG)) {
                                LogUtils.debug(TAG, "成功获取记录仪菜单");
                                retryCount = 0;
                                lastMenuInfo = response;
                                // Maps FRONT, MID and REAR to cameraIndex 0, 1 and 2. Any other
                                // value, or a missing key, leaves cameraIndex as it was, for
                                // example the value restored from the landscape screen.
                                String[] previewParts = response.split("Camera.Menu.PreViewMode=");
                                if (previewParts.length > 1) {
                                    String previewMode = previewParts[1].split("\n")[0];
                                    if ("FRONT".equals(previewMode)) {
                                        cameraIndex = 0;
                                    } else if ("MID".equals(previewMode)) {
                                        cameraIndex = 1;
                                    } else if ("REAR".equals(previewMode)) {
                                        cameraIndex = 2;
                                    }
                                }
                                // Only the presence of the UIMode key matters; its value is read
                                // but not used. Its presence is what starts the services, the
                                // preview and the record polling, so a menu without it never
                                // starts playback from here.
                                splitParts = response.split("Camera.Menu.UIMode=");
                                if (splitParts.length > 1) {
                                    String uiMode = splitParts[1].split("\n")[0];
                                    LogUtils.info("DeviceActivity", "onResponse: VideoMode");
                                    videoModeReady = true;
                                    // The static DvrApp.mHeartIntent guards the heartbeat service
                                    // so it starts once across repeated menu reads. onDestroy
                                    // clears it when it stops the service.
                                    if (DvrApp.mHeartIntent == null) {
                                        DvrApp.mHeartIntent = new Intent(getApplicationContext(), HeartService.class);
                                        LogUtils.info("DeviceActivity", "MSG_START_PREVIEW: 开启心跳服务");
                                        startService(DvrApp.mHeartIntent);
                                    }
                                    // DvrInitService is started on every successful menu read that
                                    // contains UIMode, unlike the heartbeat service.
                                    Intent intent = new Intent(DeviceActivity.this, DvrInitService.class);
                                    startService(intent);
                                    //播放视频
                                    LogUtils.debug(TAG, "即将播放执行播放视频");
                                    playPreviewVideo();
                                    startRecordStatusCheck();
                                }
                                //拼装语言
                                splitParts = response.split("DeviceLanguage=");
                                // When the menu has no DeviceLanguage key, the language falls back
                                // to "0", and deviceType below falls back to "".
                                if (splitParts.length > 1) {
                                    DvrApp.language = splitParts[1].split("\n")[0];
                                } else {
                                    DvrApp.language = "0";
                                }
                                splitParts = response.split("DeviceType=");
                                if (splitParts.length > 1) {
                                    DvrApp.deviceType = splitParts[1].split("\n")[0];
                                } else {
                                    DvrApp.deviceType = "";
                                }
                                // PlayBackMode "1" hides the camera-switch button and its divider
                                // view. Any other value, or a missing key, shows them.
                                splitParts = response.split("PlayBackMode=");
                                if (splitParts.length > 1) {
                                    DvrApp.PlayBackMode = splitParts[1].split("\n")[0];
                                    if ("1".equals(DvrApp.PlayBackMode)) {
                                        switchButton.setVisibility(View.GONE);
                                        findViewById(R.id.view_switch).setVisibility(View.GONE);
                                    } else {
                                        switchButton.setVisibility(View.VISIBLE);
                                        findViewById(R.id.view_switch).setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    DvrApp.PlayBackMode = "";
                                    switchButton.setVisibility(View.VISIBLE);
                                    findViewById(R.id.view_switch).setVisibility(View.VISIBLE);
                                }
                                // The check is case-insensitive because parseFirmwareInfo accepts
                                // both "FWversion=" and "FWVersion=". Without the line, the
                                // version is fetched separately and appended to lastMenuInfo so
                                // that the settings screen also sees it.
                                if (response.toUpperCase().contains("FWVERSION=")) {
                                    parseFirmwareInfo(response);
                                } else {
                                    ApiClient.getInstance().getFwVersion(DeviceActivity.this, new HttpCallback2() {
                                        @Override
                                        public void onError(Call call, Exception e) {
                                            LogUtils.info(TAG, "onError: getFWVersion获取失败");
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            if (response.toUpperCase().contains("FWVERSION=")) {
                                                lastMenuInfo = lastMenuInfo + response;
                                                parseFirmwareInfo(response);
                                            }
                                        }
                                    });
                                }
                                // RecStamp is stored as text and becomes "OFF" when missing.
                                splitParts = response.split("RecStamp=");
                                if (splitParts.length > 1) {
                                    recStampValue = splitParts[1].split("\n")[0];
                                } else {
                                    recStampValue = "OFF";
                                }
                            } else {
                                LogUtils.info("DeviceActivity", "onResponse: 重复获取记录仪菜单");
                                DvrWifiUtils.setImage(startPreviewButton, R.mipmap.dvr_preview_play);
                                // The count rises before the test, so failures 1 to 5 each
                                // schedule another try 1 s later and the sixth stops retrying. At
                                // most six requests are sent until a success resets the count.
                                retryCount++;
                                if (retryCount <= 5)
                                    handler.sendEmptyMessageDelayed(MSG_START_PREVIEW, 1000);
                            }
                        }
                    });
                    break;
                // Posted 3 s after a successful capture. It reopens capture and, when the last
                // download was a photo, shows the share bar and restarts its 5-second hide,
                // removing any pending hide first so the delays do not stack.
                case MSG_SHARE_DONE:
                    captureReady = true;
                    if (fileList != null && fileList.size() > 0 && fileType == 2) {
                        minuteShareParent.setVisibility(View.VISIBLE);
                        handler.removeMessages(MSG_HIDE_SHARE_BAR);
                        handler.sendEmptyMessageDelayed(MSG_HIDE_SHARE_BAR, 5000);
                    }
                    break;
                // Posted as a literal by the record-status poll so that the recording icons change
                // on the main thread.
                case 100: {
                    if (recordButtonIcon != null) {
                        recordButtonIcon.setImageResource(R.drawable.dvr_weimi_dvr_record);
                    }
                    recordVideoIcon.setImageResource(R.drawable.dvr_img_record);
                    break;
                }
                case MSG_CAPTURE_PHOTO:
                    LogUtils.info("DeviceActivity", "handleMessage: 668");
                    // The capture request moves captureReady from false (onBefore) back to true
                    // (response or error).
                    ApiClient.getInstance().capturePhoto(dvrApi, new HttpCallback2() {
                        @Override
                        public void onAfter() {
                            super.onAfter();
                            if (!captureReady) {
                                handler.removeMessages(MSG_CAPTURE_RESET);
                                handler.sendEmptyMessageDelayed(MSG_CAPTURE_RESET, 3000);
                            }
                        }

                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                            captureReady = false;
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtils.print("请求超时：" + e.getMessage());
                            ToastUtils2.show(DeviceActivity.this, getString(R.string.dvr_catch_pic_fail), 0);
                            captureReady = true;
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.info("DeviceActivity", "onResponse: 抓拍---" + response);

                            // A reply with the OK flag schedules MSG_SHARE_DONE 3 s later,
                            // replacing any pending one, so the share bar appears after the photo
                            // has had time to download.
                            if (response.contains(CameraCommand.OK_FLAG)) {
                                handler.removeMessages(MSG_SHARE_DONE);
                                handler.sendEmptyMessageDelayed(MSG_SHARE_DONE, 3000);
                                LogUtils.print("capture------dvr_ok");
                                captureReady = true;
                                LogUtils.info("DeviceActivity", "onResponse: 抓拍成功");
                                ToastUtils2.show(DeviceActivity.this, getString(R.string.dvr_capture), 0);
                            } else {
                                ToastUtils2.show(DeviceActivity.this, getString(R.string.dvr_catch_pic_fail), 0);
                                captureReady = true;
                            }
                        }
                    });
                    break;
                case MSG_CAPTURE_VIDEO:
                    // Plays the short record sound before asking for the video shot. On OK the
                    // capture dialog stays up until MSG_SHARE_HIDE_DELAYED fires
                    // VIDEO_SHOT_DELAY_MS later.
                    playRecordSound();
                    ApiClient.getInstance().captureVideoShot(dvrApi, new HttpCallback2() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtils.print(e + "------getVideoShot");
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.print(response + "------getVideoShot");
                            if (response.contains(CameraCommand.OK_FLAG)) {
                                handler.removeMessages(MSG_SHARE_HIDE_DELAYED);
                                handler.sendEmptyMessageDelayed(MSG_SHARE_HIDE_DELAYED, VIDEO_SHOT_DELAY_MS);
                                captureDialog.show();
                            }
                        }
                    });
                    break;
                // Hides the preview button, saves "m_preview" under "c_model" and dismisses any
                // loading dialog.
                case MSG_PREVIEW_READY:
                    DvrWifiUtils.setImage(startPreviewButton, R.mipmap.dvr_preview_play);
                    if (startPreviewButton.getVisibility() == View.VISIBLE) {
                        startPreviewButton.setVisibility(View.INVISIBLE);
                    }
                    PrefsUtils.putString(DvrApp.getInstance().getApplicationContext(), "c_model", "m_preview");
                    // During a camera switch the startRecord command is not queued. Otherwise
                    // MSG_CHECK_RECORD follows in 3 s.
                    if (rearSwitching) {
                        LogUtils.info("DeviceActivity", "handleMessage: 不发录像指令");
                    } else {
                        handler.sendEmptyMessageDelayed(MSG_CHECK_RECORD, 3000);
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    break;
                case MSG_PREVIEW_HIDE:
                    if (startPreviewButton.getVisibility() == View.INVISIBLE) {
                        startPreviewButton.setVisibility(View.VISIBLE);
                    }
                    DvrWifiUtils.setImage(startPreviewButton, R.mipmap.dvr_preview_play);
                    break;
                // Closes the video-shot dialog. If the last download was a video, it shows the
                // share bar for 5 s, restarting the hide timer.
                case MSG_SHARE_HIDE_DELAYED:
                    if (captureDialog != null && captureDialog.isShowing()) {
                        captureDialog.dismiss();
                    }
                    if (fileList != null && fileList.size() > 0 && fileType == 1) {
                        minuteShareParent.setVisibility(View.VISIBLE);
                        handler.removeMessages(MSG_HIDE_SHARE_BAR);
                        handler.sendEmptyMessageDelayed(MSG_HIDE_SHARE_BAR, 5000);
                    }
                    break;
                // Posted by playPreviewVideo 200 ms after a menu read. "AE-DC2018-D1" recorders
                // are skipped here; their stream starts only from a play-icon tap, which sets
                // playRequested.
                case MSG_SHOW_PREVIEW:
                    DvrWifiUtils.setImage(startPreviewButton, R.mipmap.dvr_preview_play);
                    startPreviewButton.setVisibility(View.INVISIBLE);
                    if (!"AE-DC2018-D1".equals(DvrApp.deviceType)) {
                        startPlayback();
                    }
                    break;
                case MSG_HIDE_SHARE_BAR:
                    minuteShareParent.setVisibility(View.INVISIBLE);
                    break;
                case MSG_CHECK_RECORD:
                    LogUtils.info("DeviceActivity", "handleMessage: 767");
                    // Sends startRecord and sets mRecording and both record icons from the OK
                    // flag. An HTTP error is treated the same as a non-OK reply.
                    ApiClient.getInstance().startRecord(DeviceActivity.this, new HttpCallback2() {
                        @Override
                        public void onError(Call call, Exception e) {
                            mRecording = false;
                            stopRecordAnimation();
                            if (recordButtonIcon != null) {
                                recordButtonIcon.setImageResource(R.drawable.dvr_weimi_dvr_record_gray);
                            }
                            recordVideoIcon.setImageResource(R.drawable.dvr_img_unrecord);
                            LogUtils.info("DeviceActivity", "onError: 955打开录像错误---" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.info("DeviceActivity", "onResponse: 960打开录像---" + response);
                            if (response.contains(CameraCommand.OK_FLAG)) {
                                mRecording = true;
                                hideRecordIcon();
                                if (recordButtonIcon != null) {
                                    recordButtonIcon.setImageResource(R.drawable.dvr_weimi_dvr_record);
                                }
                                recordVideoIcon.setImageResource(R.drawable.dvr_img_record);
                            } else {
                                mRecording = false;
                                stopRecordAnimation();
                                if (recordButtonIcon != null) {
                                    recordButtonIcon.setImageResource(R.drawable.dvr_weimi_dvr_record_gray);
                                }
                                recordVideoIcon.setImageResource(R.drawable.dvr_img_unrecord);
                            }
                        }
                    });
                    break;
                case MSG_13:
                    break;
                case MSG_SDCARD_MISSING: {
                    ToastUtils2.show(DeviceActivity.this, getString(R.string.dvr_rem_sdcard_exist), 0);
                    break;
                }
                case MSG_SDCARD_FULL: {
                    ToastUtils2.show(DeviceActivity.this, getString(R.string.dvr_rem_sdcard_memory_not_enough), 0);
                    break;
                }
                case MSG_DISMISS_VIDEO_DIALOG:
                    if (captureDialog != null && captureDialog.isShowing()) {
                        captureDialog.dismiss();
                    }
                    break;
                case MSG_CAPTURE_RESET: {
                    captureReady = true;
                    break;
                }
                // Shows the loading dialog, creating it if needed, then runs PlaybackUrlTask,
                // which sends the camera-switch command and restarts playback when it finishes.
                case MSG_LOAD_PREVIEW:
                    if (loadingDialog == null) {
                        loadingDialog = LoadingDialogHelper.buildLoadingDialog(DeviceActivity.this, getString(R.string.dvr_rem_loading), false);
                    }
                    loadingDialog.show();
                    new PlaybackUrlTask().execute(new URL[0]);
                    break;
                case MSG_HIDE_LOADING:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    break;
                // Arrives 500 ms after a UDP "off" status. It releases the player and stops the
                // record-status poll; nothing here restarts them.
                case MSG_STOP_STREAM: {
                    if (videoPlayer != null) {
                        videoPlayer.release();
                        cancelTimers();
                    }
                    break;
                }
                // Fired when the 30-minute countdown reaches zero. It stops the countdown timer,
                // pauses and releases the player, and shows the play icon so the user must tap to
                // resume.
                case MSG_PLAYBACK_TIMEOUT:
                    if (playbackTimer != null) {
                        playbackTimer.cancel();
                        playbackTimer = null;
                    }
                    if (videoPlayer != null) {
                        videoPlayer.onVideoPause();
                        videoPlayer.release();
                    }
                    playIcon.setVisibility(View.VISIBLE);
                    Toast.makeText(DeviceActivity.this, "30分钟主动关闭播放", Toast.LENGTH_SHORT).show();
                    break;
                // Driven by UDP record status pushes through onStreamStatus. ON starts the record
                // indicator animation; OFF stops it and greys the record button.
                case MSG_RECORD_ON:
                    hideRecordIcon();
                    recordButtonIcon.setImageResource(R.drawable.dvr_weimi_dvr_record);
                    break;
                case MSG_RECORD_OFF:
                    stopRecordAnimation();
                    recordButtonIcon.setImageResource(R.drawable.dvr_weimi_dvr_record_gray);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * P2P connection-info retries since the last success or onResume. onConnectionInfoAvailable
     * retries only while it is below 5.
     */
    private int reconnectCount = 0;

    /**
     * Only RESULT_OK results are handled. Back from the local file browser, the user is prompted
     * to open Wi-Fi settings if the recorder is no longer connected. Back from the landscape
     * screen, cameraIndex is taken from the "currentState" extra, defaulting to 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_LOCAL_FILE) {
                LogUtils.info("DeviceActivity", "onActivityResult: 从本地文件返回");
                if (DvrWifiUtils.isDeviceConnected(wifiManager, DeviceActivity.this, deviceIp))
                    return;
                showWifiSettingsDialog();
            } else if (requestCode == REQUEST_LANDSCAPE) {
                cameraIndex = data.getIntExtra("currentState", 0);
                LogUtils.info(TAG, "onActivityResult: 从横屏返回 currentState---" + cameraIndex);
            }
        }
    }

    /**
     * super.onBackPressed is not called. The activity finishes only when no fullscreen helper
     * exists or its state is 0; in any state the right-hand controls and back arrow are hidden and
     * the full-screen button is shown. leavingPreview is forced true so that onPause sends
     * startRecord.
     */
    @Override
    public void onBackPressed() {
        leavingPreview = true;
        if (fullscreenHelper == null || fullscreenHelper.getScreenState() == 0) {
            exitPreview();
        }

        rightControl.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        fullscreenButton.setVisibility(View.VISIBLE);
    }

    /**
     * Single click handler for every view registered in initData. Most recorder commands first
     * reject taps within 1 or 2 s of the last one and check the connection to deviceIp, showing a
     * connect tip when it is down.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_finish) {
            onBackPressed();
        } else if (id == R.id.start_play_preview) {
            // The preview button only resets previewState; it does not start a stream itself.
            previewState = 0;
        } else if (id == R.id.setting_dvr) {
            // Opening settings takes three requests in order: enterSetting, a fresh menu read, and
            // a firmware-version read when the menu lacks it. The settings screen therefore always
            // gets a current menu that includes version data when the recorder provides it.
            boolean isFastClick = FastClickUtils.isFastClick(v.getId(), 2000);
            if (isFastClick) {
                ToastUtils2.show(this, getString(R.string.dvr_click_more), 0);
                return;
            }
            boolean isConnected = DvrWifiUtils.isDeviceConnected(wifiManager, DeviceActivity.this, deviceIp);
            if (!isConnected) {
                ConnectivityUtils.showConnectTip(DeviceActivity.this);

            } else {
                showLoading();
                // The enterSetting reply is not inspected. Any response cancels queued preview,
                // record-check, ready and load messages so that they cannot act while the recorder
                // is in settings mode.
                ApiClient.getInstance().enterSetting(DeviceActivity.this, new HttpCallback2() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.info(TAG, "onError: 进入设置指令错误---" + e.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.info(TAG, "onClick: 点击设置");
                        handler.removeMessages(MSG_START_PREVIEW);
                        handler.removeMessages(MSG_CHECK_RECORD);
                        handler.removeMessages(MSG_PREVIEW_READY);
                        handler.removeMessages(MSG_LOAD_PREVIEW);
                        ApiClient.getInstance().getMenu(DeviceActivity.this, new HttpCallback2() {
                            @Override
                            public void onError(Call call, Exception e) {
                                LogUtils.info(TAG, "onError: 获取记录仪菜单---" + e.getMessage());
                                dismissLoading();
                            }

                            @Override
                            public void onResponse(String response) {
                                LogUtils.info(TAG, "onResponse: 获取记录仪菜单---" + response);
                                dismissLoading();
                                if (response.contains(CameraCommand.OK_FLAG)) {
                                    // Cleared before leaving, so onPause will not send startRecord
                                    // while the recorder is in settings mode.
                                    leavingPreview = false;
                                    lastMenuInfo = response;

                                    // If the separate firmware request fails, settings still open
                                    // with the menu alone. If it succeeds without a version line,
                                    // settings are not opened.
                                    if (response.toUpperCase().contains("FWVERSION=")) {
                                        openDvrSettings();
                                    } else {
                                        ApiClient.getInstance().getFwVersion(DeviceActivity.this, new HttpCallback2() {
                                            @Override
                                            public void onError(Call call, Exception e) {
                                                LogUtils.info(TAG, "onError: getFWVersion获取失败");
                                                openDvrSettings();
                                            }

                                            @Override
                                            public void onResponse(String response) {
                                                if (response.toUpperCase().contains("FWVERSION=")) {
                                                    lastMenuInfo = lastMenuInfo + response;
                                                    openDvrSettings();
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                });
            }
        } else if (id == R.id.iv_video_playback) {
            // Releases the player before asking the recorder to enter playback mode. Only a reply
            // containing "OK" leads to the file browser; anything else just dismisses the loading
            // dialog.
            boolean isFastClick = FastClickUtils.isFastClick(v.getId(), 2000);
            if (isFastClick) {
                ToastUtils2.show(this, getString(R.string.dvr_click_more), 0);
                return;
            }
            boolean isConnected = DvrWifiUtils.isDeviceConnected(wifiManager, DeviceActivity.this, deviceIp);
            if (!isConnected) {
                ConnectivityUtils.showConnectTip(DeviceActivity.this);
            } else {
                if (videoPlayer != null) {
                    videoPlayer.release();
                }
                showLoading();
                ApiClient.getInstance().enterPlayback(DeviceActivity.this, new HttpCallback2() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.trace("enterPlayback onError -> " + e.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response != null && response.contains("OK")) {
                            // The 600 ms delay runs before pending preview and record messages are
                            // cancelled and the browser is opened. leavingPreview is cleared there
                            // so that onPause will not send startRecord.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    leavingPreview = false;
                                    dismissLoading();
                                    handler.removeMessages(MSG_START_PREVIEW);
                                    handler.removeMessages(MSG_CHECK_RECORD);
                                    handler.removeMessages(MSG_PREVIEW_READY);
                                    handler.removeMessages(MSG_HIDE_SHARE_BAR);
                                    handler.removeMessages(MSG_LOAD_PREVIEW);
                                    minuteShareParent.setVisibility(View.INVISIBLE);
                                    navigatingAway = true;
                                    Intent intent = new Intent(DeviceActivity.this, DvrFileBrowserActivity.class);
                                    startActivity(intent);
                                }
                            }, 600);
                        } else {
                            dismissLoading();
                        }
                    }
                });
            }
        } else if (id == R.id.iv_photo_gallery) {
            // Same sequence as the playback button, including the release, enterPlayback and 600
            // ms delay, but it opens CaptureFileBrowserActivity.
            LogUtils.info(TAG, "onClick: 跳转到相册");
            boolean isFastClick = FastClickUtils.isFastClick(v.getId(), 2000);
            if (isFastClick) {
                ToastUtils2.show(this, getString(R.string.dvr_click_more), 0);
                return;
            }
            boolean isConnected = DvrWifiUtils.isDeviceConnected(wifiManager, DeviceActivity.this, deviceIp);
            if (!isConnected) {
                ConnectivityUtils.showConnectTip(DeviceActivity.this);
            } else {
                if (videoPlayer != null) {
                    videoPlayer.release();
                }
                showLoading();
                ApiClient.getInstance().enterPlayback(DeviceActivity.this, new HttpCallback2() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.trace("enterPlayback onError -> " + e.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response != null && response.contains("OK")) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    leavingPreview = false;
                                    handler.removeMessages(MSG_START_PREVIEW);
                                    handler.removeMessages(MSG_CHECK_RECORD);
                                    handler.removeMessages(MSG_PREVIEW_READY);
                                    handler.removeMessages(MSG_HIDE_SHARE_BAR);
                                    handler.removeMessages(MSG_LOAD_PREVIEW);
                                    minuteShareParent.setVisibility(View.INVISIBLE);
                                    navigatingAway = true;
                                    Intent intent = new Intent(DeviceActivity.this, CaptureFileBrowserActivity.class);
                                    startActivity(intent);
                                }
                            }, 600);
                        } else {
                            dismissLoading();
                        }
                    }
                });


            }
        } else if (id == R.id.minute_share) {
            // Opens the last downloaded file. An empty fileList only hides the share bar and
            // cancels pending preview messages. A photo (fileType 2) opens the image viewer with
            // the photo directory, and a video (fileType 1) opens the video viewer, both at
            // position 0.
            navigatingAway = true;

            if (fileList.size() == 0) {
                minuteShareParent.setVisibility(View.INVISIBLE);

                handler.removeMessages(MSG_START_PREVIEW);
                handler.removeMessages(MSG_CHECK_RECORD);
                handler.removeMessages(MSG_PREVIEW_READY);
                return;
            }
            if (fileType == 2) {
                minuteShareParent.setVisibility(View.INVISIBLE);
                handler.removeMessages(MSG_START_PREVIEW);
                handler.removeMessages(MSG_CHECK_RECORD);
                handler.removeMessages(MSG_PREVIEW_READY);
                Intent intent = new Intent(DeviceActivity.this, ImageDetailsActivity.class);
                intent.putExtra("localMediaFileList", fileList);
                intent.putExtra("image_position", 0);
                intent.putExtra("dir", PathConstants.PHOTO_PATH);
                startActivity(intent);
            } else if (fileType == 1) {
                handler.removeMessages(MSG_START_PREVIEW);
                handler.removeMessages(MSG_CHECK_RECORD);
                handler.removeMessages(MSG_PREVIEW_READY);
                minuteShareParent.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(DeviceActivity.this, VideoDetailsActivity.class);
                intent.putExtra("localMediaFileList", fileList);
                intent.putExtra("video_position", 0);
                startActivity(intent);
            }
        } else if (id == R.id.weimi_dvr_switch) {
            // A camera switch first asks the recorder for its rear-camera layout, so that the
            // switch cycle used by PlaybackUrlTask matches the attached cameras.
            if (DoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            LogUtils.info(TAG, "onClick: 摄像头切换");
            if (!DvrWifiUtils.isDeviceConnected(wifiManager, DeviceActivity.this, deviceIp)) {
                ConnectivityUtils.showConnectTip(DeviceActivity.this);
                return;
            }

            ApiClient.getInstance().getRearStatus(this, new HttpCallback2() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.info(TAG, "onError: 获取后拉状态异常---" + e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.info(TAG, "onResponse: 后拉状态---" + response);
                    if (response.contains(CameraCommand.OK_FLAG)) {
                        rearStatus = "";

                        // A value containing "FRM" or "FMR" maps to "FRM". Everything else maps
                        // to "FR". When the key is absent, rearStatus stays "" and no switch
                        // happens.
                        if (response.contains("Camera.Menu.RearStarus=")) {
                            String[] rearParts = response.split("Camera.Menu.RearStarus=");
                            if (rearParts.length >= 2) {
                                if (rearParts[1].contains("FR") && !rearParts[1].contains("FRM")) {
                                    rearStatus = "FR";
                                } else if (!rearParts[1].contains("FRM") && !rearParts[1].contains("FMR")) {
                                    rearStatus = "FR";
                                } else {
                                    rearStatus = "FRM";
                                }
                            } else {
                                rearStatus = "FR";
                            }
                        }

                        // Any "=OFF" in the reply, under any key, is read as "no rear camera" and
                        // blocks the switch. An empty rearStatus (key absent) also blocks it, but
                        // silently.
                        if (response.contains("=OFF")) {
                            ToastUtils2.show(DeviceActivity.this, getString(R.string.dvr_no_rear_camera), 0);
                        } else if (!TextUtils.isEmpty(rearStatus)) {
                            // Marks the switch so MSG_PREVIEW_READY skips startRecord, and
                            // releases the player before the stream changes.
                            rearSwitching = true;

                            if (videoPlayer != null)
                                videoPlayer.release();

                            // In stream mode 2 the switch swaps stream URLs instead of sending a
                            // switch command. On the av4 stream it starts type 7 (av5); on any
                            // other URL it starts type 4 (av4).
                            if (StreamConfig.streamMode == 2) {
                                if ("rtsp://192.168.1.1/liveRTSP/av4".equals(mediaUrl)) {
                                    startPreview(7);
                                } else {
                                    startPreview(4);
                                }
                                return;
                            }
                            // Pending load, capture and menu messages are cancelled so that the
                            // switch runs alone, 100 ms later, through MSG_LOAD_PREVIEW and
                            // PlaybackUrlTask.
                            handler.removeMessages(MSG_LOAD_PREVIEW);
                            handler.removeMessages(MSG_CAPTURE_PHOTO);
                            handler.removeMessages(MSG_START_PREVIEW);

                            handler.sendEmptyMessageDelayed(MSG_LOAD_PREVIEW, 100);
                        }
                    }
                }
            });
        } else if (id == R.id.img_back || id == R.id.vertical_full_screen) {
            LogUtils.info(TAG, "onClick: 全屏切换被点击");

            if (fullscreenHelper != null)
                fullscreenHelper.toggleFullscreen();
        } else if (id == R.id.img_take_pic) {
            // This capture button uses a 1 s guard and queues the capture 500 ms later. It does
            // not check captureSupported, unlike device_catch_iv.
            if (FastClickUtils.isFastClick(v.getId(), 1000)) {
                ToastUtils2.show(this, getString(R.string.dvr_click_more), 0);
                return;
            }
            if (!DvrWifiUtils.isDeviceConnected(wifiManager, DeviceActivity.this, deviceIp)) {
                LogUtils.info(TAG, "onClick: 1194---拍照未连接");
                return;
            }

            // While a capture is in flight captureReady is false, so extra taps are ignored
            // instead of queued.
            if (captureReady) {
                handler.removeMessages(MSG_CAPTURE_PHOTO);
                handler.removeMessages(MSG_LOAD_PREVIEW);
                handler.sendEmptyMessageDelayed(MSG_CAPTURE_PHOTO, 500);
            }
        } else if (id == R.id.img_take_video) {
            if (FastClickUtils.isFastClick(v.getId(), 2000)) {
                ToastUtils2.show(this, getString(R.string.dvr_click_more), 0);
                return;
            }
            toggleRecord();
        } else if (id == R.id.img_lock || id == R.id.img_lock2) {
            if (FastClickUtils.isFastClick(v.getId(), 2000)) {
                ToastUtils2.show(this, getString(R.string.dvr_click_more), 0);
                return;
            }
            lockVideo();
        } else if (id == R.id.device_catch_iv) {
            LogUtils.info(TAG, "onClick: 拍照");
            // Capture is refused with a toast when the firmware feature flag reports no capture
            // support. Otherwise the capture message is sent at once, with no 500 ms delay.
            if (FastClickUtils.isFastClick(v.getId(), 1000)) {
                ToastUtils2.show(this, getString(R.string.dvr_click_more), 0);
                return;
            }
            if (captureSupported) {
                if (!DvrWifiUtils.isDeviceConnected(wifiManager, DeviceActivity.this, deviceIp)) {
                    LogUtils.info(TAG, "onClick: 1191---拍照未连接");
                    return;
                }

                LogUtils.info(TAG, ",isCaptureOk---" + captureReady);
                if (captureReady) {
                    handler.removeMessages(MSG_CAPTURE_PHOTO);
                    handler.removeMessages(MSG_LOAD_PREVIEW);
                    handler.sendEmptyMessage(MSG_CAPTURE_PHOTO);
                }
            } else {
                LogUtils.info(TAG, "onClick: 没有抓拍功能");
                ToastUtils2.show(this, getResources().getString(R.string.dvr_xhf_not_support_capture), 1);
            }
        } else if (id == R.id.dvr_rec_ibt) {

            if (FastClickUtils.isFastClick(v.getId(), 2000)) {
                ToastUtils2.show(this, getString(R.string.dvr_click_more), 0);
                return;
            }

            LogUtils.info(TAG, "onClick: 录影点击");
            toggleRecord();
        } else if (id == R.id.iv_play) {
            // playRequested must be set before startPlayback, because "AE-DC2018-D1" recorders
            // play only after an explicit request.
            playRequested = true;
            startPlayback();
        } else if (id == R.id.local_media) {
            openLocalFileBrowser();
        }
    }

    /**
     * Handles the answer to requestWifiP2pInfo. A group owner at the fixed direct-link address
     * makes it the camera IP override and starts the av4 stream (type 4). Any other owner address
     * clears the override. Missing info or a missing address clears it and asks again after 300
     * ms.
     */
    @Override
    public void onConnectionInfoAvailable(WifiP2pInfo info) {
        if (info != null) {
            InetAddress groupOwnerAddress = info.groupOwnerAddress;
            if (groupOwnerAddress != null) {
                // The override set here makes later CameraCommand instances and the TCP transport
                // test in startPlayerPlayback use the P2P link.
                if ("192.168.10.1".equals(groupOwnerAddress.getHostAddress())) {
                    CameraCommand.ipOverride = info.groupOwnerAddress.getHostAddress();
                    startPreview(4);
                    deviceTitleText.setText(getString(R.string.dvr_device_title));
                    reconnectCount = 0;
                    LogUtils.debug("dir_ip", "ip=192.168.10.1");
                    return;
                }
                CameraCommand.ipOverride = null;
                deviceTitleText.setText(getString(R.string.dvr_device_title));
                return;
            }
        }
        // reconnectCount is tested before it is incremented, so at most 5 retries follow a null
        // answer until a success or onResume resets the count.
        CameraCommand.ipOverride = null;
        // Retry the P2P connection info query a few times
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (reconnectCount < 5) {
                    reconnectCount++;
                    requestWifiP2pInfo();
                    LogUtils.debug("dir_ip", "ip=null");
                }
            }
        }, 300);
    }

    /**
     * Fixes the orientation from the device type and keeps the screen on while the activity is
     * visible.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (DisplayUtils.isLandscapeDevice(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Required flag to keep screen on
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LogUtils.info(TAG, "======onCreate");
        // Title-bar back cancels queued menu, record and ready messages before leaving, so none of
        // them runs after finish.
        setupTitleBar(true, deviceIp);
        setLeftButton(0, null, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeMessages(MSG_START_PREVIEW);
                handler.removeMessages(MSG_CHECK_RECORD);
                handler.removeMessages(MSG_PREVIEW_READY);
                exitPreview();
            }
        });
        // Native player libraries are loaded once. A failure is only logged, so the screen still
        // opens even if later playback cannot work.
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            IjkMediaPlayer.native_profileBegin("libijkffmpeg.so");
            IjkMediaPlayer.native_profileBegin("libijksdl.so");
        } catch (Exception e) {
            LogUtils.info("DeviceActivity", "onCreate: ijk加载库失败");
        }
        // wifiReceiver is created once here, registered in onResume and unregistered in onPause;
        // those two calls must stay paired.
        created = true;
        wifiReceiver = new WifiState();
    }

    /**
     * Tears down what outlives onStop: dialog reference, heartbeat service, fullscreen helper,
     * sound player and the static camera IP override.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(MSG_START_PREVIEW);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;

        // The heartbeat service keeps running after this screen when parseFirmwareInfo set
        // isM6AOpenHearInBackgroundService. Otherwise it is stopped and its static intent cleared,
        // so the next menu read starts it again.
        if (!DvrApp.isM6AOpenHearInBackgroundService && DvrApp.mHeartIntent != null) {
            stopService(DvrApp.mHeartIntent);
            DvrApp.mHeartIntent = null;
        }
        if (fullscreenHelper != null) {
            fullscreenHelper.release();
        }
        if (mSoundPlayer != null) {
            mSoundPlayer.release();
            mSoundPlayer = null;
        }
        //退出预览后清空ip
        CameraCommand.ipOverride = null;
    }

    /**
     * Stops UDP push handling before the player: the callback is removed and the service disabled
     * and stopped, so no stream status arrives while paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        UdpService.setCallback((UdpService.UdpCallback) null);
        UdpService.setEnabled(false);
        if (udpServiceIntent != null) {
            stopService(udpServiceIntent);
            udpServiceIntent = null;
        }
        // The state listener is detached before release so that the release is not reported back
        // to this activity.
        if (videoPlayer != null) {
            videoPlayer.setmVideoStateListener(null);
            videoPlayer.release();
            stopRecordAnimation();
        }
        // Balances the registerReceiver in onResume. Unregistering a receiver that was never
        // registered throws, so the two must stay paired.
        if (wifiReceiver != null)
            unregisterReceiver(wifiReceiver);
        playIcon.setVisibility(View.VISIBLE);
        // Only exits other than settings and playback (back, home, other screens) send startRecord
        // here; the response is only logged.
        if (leavingPreview) {
            ApiClient.getInstance().startRecord(DeviceActivity.this, new HttpCallback2() {

                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.info(TAG, "onError: 设置为录像---" + e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.info(TAG, "onResponse: 1754---" + response);
                }
            });
        }
    }

    /**
     * Runs before any preview. It resets per-visit flags, registers the Wi-Fi and P2P receiver,
     * asks for P2P info, and rebuilds CameraCommand so that a changed IP override is picked up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        leavingPreview = true;
        requestWifiP2pInfo();
        // The filter listens for Wi-Fi network, Wi-Fi state, connectivity and all four P2P
        // broadcasts. WifiState reacts to network-state changes and connectivity in general.
        IntentFilter intent = new IntentFilter();
        intent.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intent.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intent.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);// 监听wifi是开关变化的状态
        intent.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        intent.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        intent.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        intent.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        registerReceiver(wifiReceiver, intent);
        rearSwitching = false;
        navigatingAway = false;
        captureReady = true;
        // The default stream is the v3 path on the current camera IP. startPreview replaces it
        // once a connection is confirmed.
        dvrApi = new CameraCommand(this);
        cameraIP = dvrApi.getCameraIp();
        mediaUrl = mLiveStreamUrl = "rtsp://" + cameraIP + "/liveRTSP/v3";
        reconnectCount = 0;
    }

    /**
     * Releases the Wi-Fi connector, UDP service, queued messages and both timers. The loading
     * dialog is nulled so that a later screen builds a fresh one.
     */
    @Override
    protected void onStop() {
        if (wifiConnector != null)
            wifiConnector.unregisterBus();
        if (wifiConnector != null && wifiConnector.listener != null) {
            wifiConnector.setListener(null);
        }
        if (udpServiceIntent != null) {
            stopService(udpServiceIntent);
            udpServiceIntent = null;
        }

        handler.removeMessages(MSG_SHOW_PREVIEW);
        handler.removeMessages(MSG_START_PREVIEW);
        handler.removeMessages(MSG_CHECK_RECORD);
        handler.removeMessages(MSG_SHARE_DONE);
        streamActive = false;
        cancelTimers();
        // The 30-minute timer is cancelled and nulled along with any pending timeout, so that no
        // timeout fires while stopped.
        if (playbackTimer != null) {
            playbackTimer.cancel();
            playbackTimer = null;
        }
        handler.removeMessages(MSG_PLAYBACK_TIMEOUT);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onStop();
    }

    /**
     * Shows the record indicator and starts the frame animation taken from its background, which
     * must be an AnimationDrawable. A running animation is left alone. When the firmware hides
     * recording (recordIconEnabled false), the view is hidden instead.
     */
    private void hideRecordIcon() {
        if (!recordIconEnabled) {
            recordIconView.setVisibility(View.GONE);
            return;
        }

        if (recordIconView.getVisibility() == View.GONE || recordIconView.getVisibility() == View.INVISIBLE) {
            recordIconView.setVisibility(View.VISIBLE);
        }
        if (mRecAnimation != null && mRecAnimation.isRunning()) {
            return;
        }
        // The animation is read from the view each time, so a stopped one (nulled by
        // stopRecordAnimation) is picked up again.
        mRecAnimation = (AnimationDrawable) recordIconView.getBackground();

        mRecAnimation.start();
    }

    /**
     * Stops the indicator animation, dropping the reference only if it was running, and hides the
     * view.
     */
    private void stopRecordAnimation() {
        if (mRecAnimation != null && mRecAnimation.isRunning()) {
            mRecAnimation.stop();
            mRecAnimation = null;
        }
        if (recordIconView.getVisibility() == View.VISIBLE) {
            recordIconView.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels the record-status poll. Both references are nulled so that startRecordStatusCheck
     * will create new ones.
     */
    private void cancelTimers() {
        if (heartTimer != null) {
            heartTimer.cancel();
            heartTimer = null;
        }

        if (heartTimerTask != null) {
            heartTimerTask.cancel();
            heartTimerTask = null;
        }
    }

    /**
     * True only when a player exists and its manager reports playback. WifiState uses it to avoid
     * restarting a stream that is already playing.
     */
    private boolean isVideoPlaying() {
        StandardGSYVideoPlayer player = videoPlayer;
        return player != null && player.getGSYVideoManager() != null && videoPlayer.getGSYVideoManager().isPlaying();
    }

    /**
     * Asks the recorder to lock the current video and shows a success or failure toast based on
     * the OK flag.
     */
    private void lockVideo() {
        ApiClient.getInstance().lockVideo(DeviceActivity.this, new HttpCallback2() {

            @Override
            public void onError(Call call, Exception e) {
                ToastUtils2.show(DeviceActivity.this, getString(R.string.dvr_xhf_video_lock_failed), 1);
            }

            @Override
            public void onResponse(String response) {

                if (response.contains(CameraCommand.OK_FLAG)) {
                    ToastUtils2.show(DeviceActivity.this, getString(R.string.dvr_xhf_video_lock_success), 1);
                } else {
                    ToastUtils2.show(DeviceActivity.this, getString(R.string.dvr_xhf_video_lock_failed), 1);
                }
            }
        });
    }

    /**
     * Builds a two-button dialog from a custom layout. OK opens the system Wi-Fi settings screen
     * and the other button just closes it.
     */
    private void showWifiSettingsDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dvr_dialog_xhf_r1001, null);
        dialog.setView(view, 0, 0, 0, 0);
        ((TextView) view.findViewById(R.id.dialog_xhf_top_title)).setVisibility(View.VISIBLE);
        ((ImageView) view.findViewById(R.id.dialog_xhf_img)).setVisibility(View.GONE);
        TextView contentText = (TextView) view.findViewById(R.id.dialog_xhf_tv1);
        TextView subText = (TextView) view.findViewById(R.id.dialog_xhf_tv2);
        Button noButton = (Button) view.findViewById(R.id.dialog_xhf_no);
        Button okButton = (Button) view.findViewById(R.id.dialog_xhf_ok);
        contentText.setText(R.string.dvr_attention_text);
        subText.setVisibility(View.INVISIBLE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent("android.settings.WIFI_SETTINGS"));
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reads the firmware line, sets per-device version data, and turns UI features on or off from
     * a flag string. For "FWversion=abc:N3_V1.19$100000100000101" the version is "N3_V1.19" and
     * the flags are "100000100000101": capture shown, GPS status 0, background heartbeat on, lock
     * shown, record icon hidden. After that it requests the UUID and sends the connected
     * broadcast.
     */
    private void parseFirmwareInfo(String result) {
        splitParts = result.split("FWversion=");
        if (splitParts.length < 2) {
            splitParts = result.split("FWVersion=");
        }
        if (splitParts.length > 1) {
            // Only the text after the last ':' on the line is kept, so a prefix such as "abc:" is
            // dropped.
            String[] versionParts = splitParts[1].split("\n")[0].split(":");
            if (versionParts.length >= 1) {
                String versionCode = versionParts[versionParts.length - 1];
                LogUtils.info(TAG, "onResponse: 版本信息FWversion---" + versionCode);

                // The version and flags are split on '$' (escaped, because split takes a regex)
                // or, failing that, on '@'. With neither separator, fewer than two parts come back
                // and the firmware version becomes "".
                String[] version = versionCode.split("\\$");
                if (version.length < 2) {
                    version = versionCode.split("@");
                }
                if (version.length >= 2) {
                    // The stored version depends on the device type. "AE-DC2018-D1" keeps the
                    // first '_' part and "AE-DC4328-K5" the second. For "A_B_C" that gives "A" and
                    // "B"; other types leave it unchanged.
                    if ("AE-DC2018-D1".equals(DvrApp.deviceType)) {
                        if (version[0] != null && version[0].contains("_")) {
                            String[] split = version[0].split("_");
                            if (split.length >= 2) {
                                DvrApp.getInstance().setFirmwareVersion(split[0]);
                            }
                        }
                    } else if ("AE-DC4328-K5".equals(DvrApp.deviceType) && version[0] != null && version[0].contains("_")) {
                        String[] split = version[0].split("_");
                        if (split.length >= 3) {
                            DvrApp.getInstance().setFirmwareVersion(split[1]);
                        }
                    }
                    // The whole version string is also saved under "key_current_fw_version" for
                    // any device type.
                    PrefUtils.putString(DeviceActivity.this, "key_current_fw_version", version[0]);
                    // 功能位：第1位抓拍，第13位锁定，第15位隐藏录像
                    if (String.valueOf(version[1].charAt(0)).equals("0")) {
                        galleryButton.setVisibility(View.GONE);
                        takePicIcon.setVisibility(View.GONE);
                        captureSupported = false;
                        captureIcon.setImageResource(R.drawable.dvr_icon_not_support_snapshots);
                    } else if (String.valueOf(version[1].charAt(0)).equals("1")) {
                        captureIcon.setImageResource(R.drawable.dvr_weimi_dvr_capture);
                        takePicIcon.setVisibility(View.VISIBLE);
                        galleryButton.setVisibility(View.VISIBLE);
                        captureSupported = true;
                        captureIcon.setImageResource(R.drawable.dvr_weimi_dvr_capture);
                    }
                    if (version[1].length() >= 13 && String.valueOf(version[1].charAt(12)).equals("1")) {
                        lockIcon.setVisibility(View.VISIBLE);
                        lockButton2.setVisibility(View.VISIBLE);
                    } else {
                        lockIcon.setVisibility(View.GONE);
                        lockButton2.setVisibility(View.GONE);
                    }
                    if (version[1].length() >= 15 && String.valueOf(version[1].charAt(14)).equals("1")) {
                        recordButtonIcon.setVisibility(View.GONE);
                        playbackIcon.setVisibility(View.GONE);
                        recordIconEnabled = false;
                    } else  {
                        recordButtonIcon.setVisibility(View.VISIBLE);
                        playbackIcon.setVisibility(View.VISIBLE);
                        recordIconEnabled = true;
                    }
                } else {
                    DvrApp.getInstance().setFirmwareVersion("");
                }

                LogUtils.info(TAG, ",length---" + version.length);
                // Flag position 7 (index 6) sets GPS display: '0' gives gpsShowStatus 1 and '1'
                // gives 0. A '1' together with a version containing "N3_V1.19" also keeps the
                // heartbeat service running after this screen.
                if (version.length >= 2 && version[1].length() >= 7) {
                    if (String.valueOf(version[1].charAt(6)).equals("0")) {
                        DvrApp.gpsShowStatus = 1;
                    } else if (String.valueOf(version[1].charAt(6)).equals("1")) {
                        DvrApp.gpsShowStatus = 0;
                    }

                    if (String.valueOf(version[1].charAt(6)).equals("1") && version[0].contains("N3_V1.19")) {
                        DvrApp.isM6AOpenHearInBackgroundService = true;
                    } else {
                        DvrApp.isM6AOpenHearInBackgroundService = false;
                    }

                } else {
                    DvrApp.isM6AOpenHearInBackgroundService = false;
                }
                // The UUID is fetched only after a firmware line has been found. It comes from
                // "DeviceUUID=" or else "Camera.menu.UUID=", defaulting to "", and the connected
                // broadcast is sent in any case.
                ApiClient.getInstance().getUuid(DeviceActivity.this, new HttpCallback2() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.info(TAG, "onError:获取UUID " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.info(TAG, "onResponse:获取UUID " + response);

                        // 摄像头唯一标识获取
                        splitParts = response.split("DeviceUUID=");
                        if (splitParts.length < 2) {
                            splitParts = response.split("Camera.menu.UUID=");
                        }
                        if (splitParts.length > 1) {
                            DvrApp.getInstance().setUuid(splitParts[1].split("\n")[0]);
                        } else {
                            DvrApp.getInstance().setUuid("");
                        }
                        sendDeviceConnectedBroadcast();
                    }
                });
            }
        } else  {
            DvrApp.isM6AOpenHearInBackgroundService = false;
        }
    }

    /**
     * Presets cameraIndex so that the PlaybackUrlTask step lands on the front camera: "FR" sets 2,
     * the task sends switch-to-front and the index becomes 0. Used when the rear camera is
     * unplugged.
     */
    private void initFooter() {
        if ("FMR".equals(rearStatus) || "FRM".equals(rearStatus)) {
            cameraIndex = 2;
        } else if ("FR".equals(rearStatus) || "ON".equals(rearStatus)) {
            cameraIndex = 2;
        } else if ("FM".equals(rearStatus)) {
            cameraIndex = 1;
        }
        new PlaybackUrlTask().execute(new URL[0]);
    }

    /**
     * Presets cameraIndex so that the PlaybackUrlTask step lands on the rear camera: "FR" sets 0,
     * giving switch-to-rear and index 2; "FRM" sets 1, also giving rear and index 2. With "FM"
     * there is no rear camera, so it only shows a toast.
     */
    private void initTitleBar() {
        if ("FMR".equals(rearStatus) || "FRM".equals(rearStatus)) {
            cameraIndex = 1;
        } else if ("FR".equals(rearStatus) || "ON".equals(rearStatus)) {
            cameraIndex = 0;
        } else if ("FM".equals(rearStatus)) {
            ToastUtils2.show(this, "未发现后路", 1);
            return;
        }
        new PlaybackUrlTask().execute(new URL[0]);
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Cancels queued preview, menu, record and share messages before finishing, so none of them
     * runs against the closing screen.
     */
    private void exitPreview() {
        handler.removeMessages(MSG_SHOW_PREVIEW);
        handler.removeMessages(MSG_START_PREVIEW);
        handler.removeMessages(MSG_CHECK_RECORD);
        handler.removeMessages(MSG_SHARE_DONE);
        finish();
    }

    private ArrayList<FileBrowser> getLocalFileList() {
        return fileBrowserService.getFileList();
    }

    // Polls the recorder status every 3 seconds
    private void startRecordStatusCheck() {
        // Cancelling first makes repeated calls replace the poll instead of running several. The
        // first poll runs after 1 s and the rest every 3 s, on the Timer thread.
        cancelTimers();
        if (heartTimer == null) {
            heartTimer = new Timer();
        }
        if (heartTimerTask == null) {
            heartTimerTask = new TimerTask() {
                @Override
                public void run() {
                    ApiClient.getInstance().getRecordStatus(DeviceActivity.this, new HttpCallback2() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtils.info(TAG, "onError: 检测录像状态---" + e.getMessage());
                            mRecording = false;
                            stopRecordAnimation();
                        }

                        @Override
                        public void onResponse(String response) {
                            if (response.contains(CameraCommand.OK_FLAG)) {
                                // The status is the first line after
                                // "Camera.Preview.MJPEG.status.record=", using the platform line
                                // separator. "Standby" means not recording; any other text,
                                // including an empty one, counts as recording.
                                String[] statusParts = response.split("Camera.Preview.MJPEG.status.record=");
                                String[] lines;
                                String recordStatus;
                                if (statusParts.length > 1
                                        && (lines = statusParts[1].split(System.getProperty("line.separator"))).length > 0) {
                                    recordStatus = lines[0];
                                } else {
                                    recordStatus = "";
                                }
                                if (recordStatus.contains("Standby")) {
                                    mRecording = false;
                                    stopRecordAnimation();
                                    if (recordButtonIcon != null) {
                                        recordButtonIcon.setImageResource(R.drawable.dvr_weimi_dvr_record_gray);
                                    }
                                    recordVideoIcon.setImageResource(R.drawable.dvr_img_unrecord);
                                } else {
                                    mRecording = true;
                                    hideRecordIcon();
                                    handler.sendEmptyMessage(100);
                                }
                            }
                        }
                    });
                }
            };
            heartTimer.schedule(heartTimerTask, 1000, 3000);
        }
    }

    //跳转到本地文件夹
    private void openLocalFileBrowser() {
        navigatingAway = true;
        startActivityForResult(new Intent(DeviceActivity.this, LocalFileBrowserActivity.class), REQUEST_LOCAL_FILE);
    }

    /**
     * Needs a non-empty lastMenuInfo. The intent is built once and reused; SINGLE_TOP with
     * CLEAR_TOP brings an existing settings screen forward instead of stacking a new one.
     */
    private void openDvrSettings() {
        if (!TextUtils.isEmpty(lastMenuInfo)) {
            if (settingIntent == null) {
                settingIntent = new Intent(this, DvrSettingActivity.class);
            }
            settingIntent.putExtra(AppConstants.ExtraKeys.MENU_INFO, lastMenuInfo);
            settingIntent.putExtra("titleBarFlag", 2);
            settingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(settingIntent);
        }
    }

    // Checks the SD card, then toggles recording according to the current record status
    private void toggleRecord() {
        // The SD state is the first line after "Camera.Menu.SDInfo=". Only "ON" and "OFF" lead to
        // action; a missing key or any other value does nothing.
        ApiClient.getInstance().getSdInfo(this, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.info(TAG, "onError: 获取SD卡状态---" + e.getMessage());
                if (recordButtonIcon != null) {
                    recordButtonIcon.setImageResource(R.drawable.dvr_weimi_dvr_record_gray);
                }
                recordVideoIcon.setImageResource(R.drawable.dvr_img_unrecord);
            }

            @Override
            public void onResponse(String response) {
                String[] sdParts = response.split("Camera.Menu.SDInfo=");
                if (sdParts.length > 1) {
                    String[] sdLines = sdParts[1].split("\n");
                    if (sdLines.length > 0) {
                        String sdStatus = sdLines[0];
                        LogUtils.info(TAG, "onResponse: mSDStatus---" + sdStatus);
                        // With a card present, the current record status decides the command:
                        // "Standby" sends startRecord and anything else sends stopRecord, so each
                        // tap flips the recorder's state.
                        if (!TextUtils.isEmpty(sdStatus) && sdStatus.equals("ON")) {
                            ApiClient.getInstance().getRecordStatus(DeviceActivity.this, new HttpCallback2() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    mRecording = false;
                                    LogUtils.info(TAG, "onError: 获取录影状态---" + e.getMessage());
                                }

                                @Override
                                public void onResponse(String recordResponse) {
                                    if (recordResponse.contains(CameraCommand.OK_FLAG)) {
                                        String[] statusParts = recordResponse.split("Camera.Preview.MJPEG.status.record=");
                                        String[] lines;
                                        String recordStatus;
                                        if (statusParts.length > 1
                                                && (lines = statusParts[1].split(System.getProperty("line.separator"))).length > 0) {
                                            recordStatus = lines[0];
                                        } else {
                                            recordStatus = "";
                                        }
                                        LogUtils.info(TAG, "onResponse: mRecordStatus---" + recordStatus);
                                        // On start, the OK flag sets recording and animates the
                                        // indicator. Any other reply, or an error, leaves
                                        // recording off and stops the animation.
                                        if (recordStatus.contains("Standby")) {
                                            ApiClient.getInstance().startRecord(DeviceActivity.this, new HttpCallback2() {
                                                @Override
                                                public void onError(Call call, Exception e) {
                                                    mRecording = false;
                                                    stopRecordAnimation();
                                                    LogUtils.info(TAG, "onError: 设置为录像---" + e.getMessage());
                                                }

                                                @Override
                                                public void onResponse(String response) {
                                                    LogUtils.info(TAG, "onResponse: 1754---" + response);
                                                    if (response.contains(CameraCommand.OK_FLAG)) {
                                                        mRecording = true;
                                                        hideRecordIcon();
                                                        if (recordButtonIcon != null) {
                                                            recordButtonIcon.setImageResource(R.drawable.dvr_weimi_dvr_record);
                                                        }
                                                        recordVideoIcon.setImageResource(R.drawable.dvr_img_record);
                                                    } else {
                                                        mRecording = false;
                                                        stopRecordAnimation();
                                                        if (recordButtonIcon != null) {
                                                            recordButtonIcon.setImageResource(R.drawable.dvr_weimi_dvr_record_gray);
                                                        }
                                                        recordVideoIcon.setImageResource(R.drawable.dvr_img_unrecord);
                                                    }
                                                    LogUtils.info(TAG, "onResponse: 设置为录像");
                                                }
                                            });
                                        } else {
                                            // If stop fails or returns without OK, mRecording
                                            // stays true and the icons are unchanged, because the
                                            // recorder is assumed to still be recording.
                                            ApiClient.getInstance().stopRecord(DeviceActivity.this, new HttpCallback2() {
                                                @Override
                                                public void onError(Call call, Exception e) {
                                                    mRecording = true;
                                                    LogUtils.info(TAG, "onError: 设置为不录像---" + e.getMessage());
                                                }

                                                @Override
                                                public void onResponse(String response) {
                                                    if (response.contains(CameraCommand.OK_FLAG)) {
                                                        mRecording = false;
                                                        stopRecordAnimation();
                                                        if (recordButtonIcon != null) {
                                                            recordButtonIcon.setImageResource(R.drawable.dvr_weimi_dvr_record_gray);
                                                        }
                                                        recordVideoIcon.setImageResource(R.drawable.dvr_img_unrecord);
                                                    } else {
                                                        mRecording = true;
                                                    }
                                                    LogUtils.info(TAG, "onResponse: 设置为不录像");
                                                }
                                            });
                                        }
                                    } else {
                                        mRecording = false;
                                    }
                                }
                            });
                        } else if (!TextUtils.isEmpty(sdStatus) && sdStatus.equals("OFF")) {
                            LogUtils.info(TAG, "onResponse: 无SD卡");
                            ToastUtils2.show(DeviceActivity.this, getString(R.string.dvr_no_sd), 1);
                            if (recordButtonIcon != null) {
                                recordButtonIcon.setImageResource(R.drawable.dvr_weimi_dvr_record_gray);
                            }
                            recordVideoIcon.setImageResource(R.drawable.dvr_img_unrecord);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends one info query on the existing channel without a listener, then a second one whose
     * answer reaches onConnectionInfoAvailable. The channel is created on the first call only.
     */
    private void requestWifiP2pInfo() {
        if (p2pManager != null) {
            // The current channel is queried once more with no listener.
            p2pManager.requestConnectionInfo(p2pChannel, null);
        }
        p2pManager = (WifiP2pManager) getSystemService(Context.WIFI_P2P_SERVICE);

        // The channel is created once and reused. Its connection info is delivered to
        // onConnectionInfoAvailable on the main looper.
        if (p2pChannel == null) {
            p2pChannel = p2pManager.initialize(this, getMainLooper(), null);
        }
        p2pManager.requestConnectionInfo(p2pChannel, this);
    }

    /**
     * Releases any previous player before creating a new one, so at most one MediaPlayer is held
     * in mSoundPlayer.
     */
    private void playShutterSound() {
        if (mSoundPlayer != null)
            mSoundPlayer.release();

        mSoundPlayer = MediaPlayer.create(this, R.raw.shutter);
        mSoundPlayer.start();
    }

    private void playRecordSound() {
        if (mSoundPlayer != null)
            mSoundPlayer.release();

        mSoundPlayer = MediaPlayer.create(this, R.raw.record_short);
        mSoundPlayer.start();
    }

    /**
     * Does nothing until initData has assigned the player. Otherwise it keeps the screen on and
     * posts MSG_SHOW_PREVIEW 200 ms later, which calls startPlayback.
     */
    private void playPreviewVideo() {
        if (videoPlayer != null) {
            videoPlayer.setKeepScreenOn(true);
            handler.sendEmptyMessageDelayed(MSG_SHOW_PREVIEW, 200);
            LogUtils.info("DeviceActivity", "playVideo1: 打开预览视频");

        }
    }

    /**
     * Refuses to play unless the phone is on the recorder's Wi-Fi, and cancels any running
     * 30-minute timer so that a new one can start on the next onPrepared.
     */
    private void startPlayback() {
        if (!DvrWifiUtils.isDvrWifiConnected(wifiManager, this)) {
            ToastUtils2.show(this, getString(R.string.dvr_attention_text), 0);
            return;
        }
        if (playbackTimer != null) {
            playbackTimer.cancel();
            playbackTimer = null;
        }
        // "AE-DC2018-D1" plays only after playRequested and only when the alink status reports
        // "alink=0". "alink=1" shows a toast instead, and an error or a reply without "OK" does
        // nothing.
        if ("AE-DC2018-D1".equals(DvrApp.deviceType)) {
            if (!playRequested) {
                return;
            }

            ApiClient.getInstance().getAlinkStatus(this, new HttpCallback2() {
                @Override
                public void onError(Call call, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    if (response.contains("OK")) {
                        if (response.contains("alink=1")) {
                            LogUtils.debug(TAG, "获取alink=1状态高德正在出流");
                            ToastUtils2.show(DeviceActivity.this, getString(R.string.xhf_exit_amap), 1);
                        } else if (response.contains("alink=0")) {
                            LogUtils.info(TAG, "D100机器-->流已关闭,即将开始取流播放");
                            startPlayerPlayback();
                        }
                    }
                }
            });
        } else if ("AE-DC4328-K5".equals(DvrApp.deviceType)) {
            // For "AE-DC4328-K5" cameraIndex is derived from the stream path: av4 is front (0),
            // av5 is rear (2) with rearStatus "FR". Any other path keeps the current index.
            LogUtils.info(TAG, "AE-DC4328-K5机器,即将开始取流播放");
            if (mediaUrl != null && mediaUrl.contains("liveRTSP/av4")) {
                cameraIndex = 0;
            } else if (mediaUrl != null && mediaUrl.contains("liveRTSP/av5")) {
                cameraIndex = 2;
                rearStatus = "FR";
            }
            startPlayerPlayback();
        } else {
            LogUtils.info(TAG, "其它机器,即将开始取流播放");
            startPlayerPlayback();
        }
    }

    /**
     * Restarts the player on mediaUrl with low-latency ijkplayer options and shows the loading
     * dialog until onPrepared or onPlayError. Nothing happens if the player or mediaUrl is null.
     */
    private void startPlayerPlayback() {
        if (videoPlayer != null) {
            if (mediaUrl != null) {
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialogHelper.buildLoadingDialog(this, getString(R.string.dvr_rem_loading), false);
                }
                loadingDialog.show();
                // The listener is removed during release and restored afterwards, so the release
                // of the old stream is not reported as a state change of the new one.
                videoPlayer.setmVideoStateListener(null);
                videoPlayer.release();
                videoPlayer.setmVideoStateListener(this);
                videoPlayer.setVideoAllCallBack(null);

                List<VideoOptionModel> videoOptionModelList = new ArrayList<>();
                String ssid = DvrWifiUtils.getCurrentSsid(wifiManager, DeviceActivity.this);
                // The two named device types always use TCP for RTSP. Other types use TCP when the
                // SSID contains one of the listed markers or the P2P override is the direct-link
                // address, and UDP otherwise.
                if (!"AE-DC2018-D1".equals(DvrApp.deviceType) && !"AE-DC4328-K5".equals(DvrApp.deviceType)) {
                    //  连接的wifi包含I6等或为P2P直连时使用TCP传输
                    if (!TextUtils.isEmpty(ssid) && (ssid.contains("I6") || ssid.contains("HIKVISION-D1") ||
                            "192.168.10.1".equals(CameraCommand.ipOverride))) {
                        VideoOptionModel rtsp_transport = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
                        videoOptionModelList.add(rtsp_transport);
                    } else {
                        VideoOptionModel rtsp_transport = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "udp");
                        videoOptionModelList.add(rtsp_transport);
                    }
                } else {
                    VideoOptionModel rtsp_transport = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
                    videoOptionModelList.add(rtsp_transport);
                }

                // The remaining options favour low delay: frames may be dropped, only video is
                // opened, stream analysis is minimal, packet buffering is off, the cache is capped
                // at 500 and packets are flushed at once.
                VideoOptionModel framedrop = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "framedrop", 2);
                videoOptionModelList.add(framedrop);

                VideoOptionModel vmodel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_media_types", "video");
                videoOptionModelList.add(vmodel);

                VideoOptionModel analyzeduration = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1);
                videoOptionModelList.add(analyzeduration);

                VideoOptionModel buffing = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
                videoOptionModelList.add(buffing);

                VideoOptionModel max_cached_duration = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 500);
                videoOptionModelList.add(max_cached_duration);

                VideoOptionModel fast = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
                videoOptionModelList.add(fast);

                // The option list is set on the GSYVideoManager singleton, so it also applies to
                // any other player that uses the manager after this call.
                GSYVideoManager.instance().setOptionModelList(videoOptionModelList);
                GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
                if ("AE-DC2018-D1".equals(DvrApp.deviceType)) {
                    GSYVideoType.setRenderType(GSYVideoType.TEXTURE);
                } else {
                    GSYVideoType.setRenderType(GSYVideoType.TEXTURE);
                }

                IjkPlayerManager.setLogLevel(8);
                // Selects ijkplayer globally through PlayerFactory, matching the ijk options set
                // above.
                PlayerFactory.setPlayManager(IjkPlayerManager.class);

                // The callback is attached only after setUp, so that events from the new stream
                // reach it.
                videoPlayer.setUp(mediaUrl, false, "");
                LogUtils.debug("medioUrl", mediaUrl);
                videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {

                    }

                    // Playback started: the loading dialog is hidden, startRecord is queued 1 s
                    // later and the play icon is hidden. For "AE-DC2018-D1" the 30-minute
                    // countdown begins.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        LogUtils.info("DeviceActivity", "视频预览中onPrepared");
                        handler.sendEmptyMessage(MSG_HIDE_LOADING);
                        handler.sendEmptyMessageDelayed(MSG_CHECK_RECORD, 1000);
                        playIcon.setVisibility(View.GONE);
                        if ("AE-DC2018-D1".equals(DvrApp.deviceType)) {
                            remainingSeconds = 1800L;
                            if (playbackTimer == null) {
                                playbackTimer = new Timer();
                            }
                            // Stops the preview after 30 minutes
                            playbackTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Runs once a second on the Timer thread, starting 1 s after
                                    // onPrepared. After 1800 ticks it clears playRequested, so the
                                    // next start needs a tap, and posts MSG_PLAYBACK_TIMEOUT to
                                    // stop on the main thread.
                                    remainingSeconds = remainingSeconds - 1L;
                                    if (remainingSeconds <= 0L) {
                                        playRequested = false;
                                        handler.removeMessages(MSG_PLAYBACK_TIMEOUT);
                                        LogUtils.info(timeLogTag, "30分钟结束，App主动关闭");
                                        handler.sendEmptyMessage(MSG_PLAYBACK_TIMEOUT);
                                    }
                                }
                            }, 1000, 1000);
                        }
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {

                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {

                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {

                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {

                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onClickSeekbar(String url, Object... objects) {

                    }

                    @Override
                    public void onClickSeekbarFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) { // 播放结束，播放到结尾
                        LogUtils.info("DeviceActivity", "播放结束onAutoComplete");
                    }

                    @Override
                    public void onClickStartThumb(String url, Object... objects) {

                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {

                    }

                    @Override
                    public void onClickBlankFullscreen(String url, Object... objects) {

                    }

                    // A failed stream hides the loading dialog and stops the record animation.
                    @Override
                    public void onPlayError(String url, Object... objects) {
                        handler.sendEmptyMessage(MSG_HIDE_LOADING);
                        LogUtils.info("DeviceActivity", "播放结束onPlayError");
                        stopRecordAnimation();
                        playIcon.setVisibility(View.GONE);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onEnterSmallWidget(String url, Object... objects) {

                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {

                    }

                    @Override
                    public void onTouchScreenSeekVolume(String url, Object... objects) {

                    }

                    @Override
                    public void onTouchScreenSeekPosition(String url, Object... objects) {

                    }

                    @Override
                    public void onTouchScreenSeekLight(String url, Object... objects) {

                    }

                    @Override
                    public void onComplete(String url, Object... objects) {

                    }
                });

                // Starts the connection and playback after all options and callbacks are in place.
                videoPlayer.startPlayLogic();
            }

        }

    }

    /**
     * Sends a local broadcast with the recorder's SSID, UUID, language, type and firmware version,
     * so that other app components can record the connected device.
     */
    private void sendDeviceConnectedBroadcast() {
        Intent intent = new Intent("com.dvr.n3.device.connected");
        String ssid = DvrApp.getInstance().getSsid();
        intent.putExtra("dvr_device_ssid", ssid);
        intent.putExtra("dvr_device_uuid", DvrApp.getInstance().getUuid());
        intent.putExtra("dvr_device_language", DvrApp.getInstance().getLanguage());
        intent.putExtra("dvr_device_type", DvrApp.getInstance().getDeviceType());
        intent.putExtra("dvr_device_firmware_version", DvrApp.getInstance().getFirmwareVersion());
        // The verification code is the SSID text after its last '_' or, when there is none, after
        // its last '-'. "DVR_5678" gives "5678", and "CAM-AB_CD" gives "CD" because '_' is checked
        // first. An empty SSID, "unknown id" or one without either separator gives "".
        if (ssid != null && ssid.length() > 0 && !ssid.equals("unknown id")
                && ((ssid.lastIndexOf("_") > -1) || ssid.lastIndexOf("-") > -1)) {
            if (ssid.lastIndexOf("_") > -1) {
                String code = ssid.substring(ssid.lastIndexOf("_") + 1);
                intent.putExtra("dvr_device_verification_code", code);
            } else if (ssid.lastIndexOf("-") > -1) {
                String code = ssid.substring(ssid.lastIndexOf("-") + 1);
                intent.putExtra("dvr_device_verification_code", code);
            } else {
                intent.putExtra("dvr_device_verification_code", "");
            }
        } else {
            intent.putExtra("dvr_device_verification_code", "");
        }
        // The broadcast goes through LocalBroadcastManager, so only receivers in this app process
        // get it.
        LocalBroadcastManager.getInstance(DvrApp.getInstance().getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Builds the loading dialog once and shows it only if it is hidden, so repeated calls do not
     * stack dialogs.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogHelper.buildLoadingDialog(this, getString(R.string.dvr_rem_loading), true);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Finds the views, registers this activity as their click listener, sizes the player frame and
     * creates the dialogs and fullscreen helper. Handler cases and callbacks rely on these fields
     * being set.
     */
    @Override
    protected void initData() {
        recordIconView = findViewById(R.id.iv_vcr);
        switchButton = findViewById(R.id.weimi_dvr_switch);
        switchButton.setOnClickListener(this);
        playerFrame = this.findViewById(R.id.player_surface_frame);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerFrame.getLayoutParams();
        // The frame height is 9/16 of the screen width in integer math: a 1080-pixel width gives
        // 1080 × 9 / 16 = 607. The params are applied later by setLayoutParams.
        params.width = DisplayUtils.getScreenWidth(this);
        params.height = params.width * 9 / 16;
        startPreviewButton = findViewById(R.id.start_play_preview);
        startPreviewButton.setOnClickListener(this);
        recordLabel = findViewById(R.id.show_rec);
        fullscreenButton = findViewById(R.id.vertical_full_screen);
        fullscreenButton.setOnClickListener(this);
        galleryButton = findViewById(R.id.iv_photo_gallery);
        galleryButton.setOnClickListener(this);

        bottomControl = findViewById(R.id.rl_bottom_control);
        titleLayout = findViewById(R.id.ll_title);
        // connectDialog reports back through onConfirm and onCancel. captureDialog has no listener
        // and is only shown and dismissed by handler cases.
        connectDialog = new SettingDialog(this, null, getResources().getString(R.string.dvr_cut_connect), 1, this);
        captureDialog = new SettingDialog(this, null, getResources().getString(R.string.dvr_catch_loading), 5, null);
        settingButton = findViewById(R.id.setting_dvr);
        settingButton.setOnClickListener(this);
        videoPlayer = findViewById(R.id.emptyControlVideo);
        playerFrame.setLayoutParams(params);
        minuteShareParent = findViewById(R.id.minute_share_parent);
        thumbShare = findViewById(R.id.thumb_share);
        minuteShare = findViewById(R.id.minute_share);
        updateIcon = findViewById(R.id.iv_show_dvr_update);
        minuteShare.setOnClickListener(this);
        rightControl = findViewById(R.id.rl_right_contral);

        playbackIcon = findViewById(R.id.iv_video_playback);
        playbackIcon.setOnClickListener(this);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(this);
        recordVideoIcon = findViewById(R.id.img_take_video);
        recordVideoIcon.setOnClickListener(this);

        lockIcon = findViewById(R.id.img_lock);
        lockIcon.setOnClickListener(this);
        takePicIcon = findViewById(R.id.img_take_pic);
        takePicIcon.setOnClickListener(this);
        captureIcon = findViewById(R.id.device_catch_iv);
        captureIcon.setOnClickListener(this);
        recordButtonIcon = findViewById(R.id.dvr_rec_ibt);
        recordButtonIcon.setOnClickListener(this);
        lockButton2 = findViewById(R.id.img_lock2);
        lockButton2.setOnClickListener(this);
        findViewById(R.id.local_media).setOnClickListener(this);
        findViewById(R.id.tv_finish).setOnClickListener(this);
        titleBar = findViewById(R.id.titileBar);
        deviceTitleText = findViewById(R.id.device_title_tv);
        playIcon = findViewById(R.id.iv_play);
        playIcon.setOnClickListener(this);

        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
        // The helper receives the player, its frame and the bars it hides or shows. The bottom and
        // title controls are added so that full-screen mode hides them too.
        fullscreenHelper = new FullscreenHelper(this, rightControl, backButton, fullscreenButton, videoPlayer, playerFrame, titleBar);
        fullscreenHelper.addControlView(bottomControl);
        fullscreenHelper.addControlView(titleLayout);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.dvr_activity_device_02);
    }

    /**
     * Requests storage and location permissions; once granted, it creates the local folders for
     * thumbnails, normal, event, photo and NMEA files. It also sets up the file browser service
     * and records the current Wi-Fi SSID.
     */
    @Override
    protected void initViews() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.CHANGE_NETWORK_STATE
                , Manifest.permission.ACCESS_FINE_LOCATION
        ).subscribe(granted -> {
            // Directories are created only after all requested permissions are granted; a denial
            // only shows a toast.
            if (granted) {
                // 获取到权限
                LogUtils.info(TAG, "permissionSuccess: 成功授予定位与SD权限");
                FileUtils.createDir(AppConstants.THUMBNAIL_DIR, true);
                FileUtils.makeDirs(AppConstants.DVR_ROOT_DIR);
                FileUtils.makeDirs(AppConstants.THUMBNAIL_DIR);
                FileUtils.makeDirs(PathConstants.NORMAL_PATH);
                FileUtils.makeDirs(PathConstants.EVENT_PATH);
                FileUtils.makeDirs(PathConstants.PHOTO_PATH);
                FileUtils.makeDirs(PathConstants.NMEA_PATH);

                FileUtils.initStorage();
            } else {
                // 未获取到权限
                LogUtils.info(TAG, "permissionSuccess: 失败授予定位或者SD权限");
                ToastUtils2.show(this, "失败授予定位或者SD权限 ", 0);
            }
        });

        fileBrowserService = new FileBrowserService(this);
        // The Wi-Fi manager comes from the application context so that it is not tied to this
        // activity.
        wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network the method stops here, leaving
        // fileList unassigned and deviceCode at 0.
        if (connectivityManager == null)
            return;
        final NetworkInfo wifi = connectivityManager.getActiveNetworkInfo();
        if (wifi == null)
            return;
        // The network's extra info holds the SSID in quotes, for example "\"DVR_01\"" becomes
        // "DVR_01" before it is saved as "wifi_ssid".
        String extraInfo = wifi.getExtraInfo();
        if (extraInfo != null) extraInfo = extraInfo.replace("\"", "");
        LogUtils.info("DeviceActivity", "initData: ssid---" + extraInfo);

        PrefsUtils.putString(this, "wifi_ssid", extraInfo);

        fileList = new ArrayList<>();
        deviceCode = DeviceUtils.getDeviceCode(DeviceActivity.this);
    }

    /**
     * Starts the UDP status service and becomes its callback, then chooses the stream URL by type:
     * 1 av1, 2 v1, 3 av2, 4 av4, 5 v3, 6 v2, 7 av5. Any other type keeps the HTTP MJPEG URL. It
     * finishes by posting MSG_START_PREVIEW to read the menu.
     */
    public void startPreview(int type) {
        if (udpServiceIntent == null) {
            udpServiceIntent = new Intent(this, UdpService.class);
        }
        startService(udpServiceIntent);
        UdpService.setCallback(this);
        Context context = DvrApp.getInstance().getApplicationContext();
        String camIp = new CameraCommand(context).getCameraIp();
        LogUtils.info("DeviceActivity", "getProductInfo: camIp---" + camIp);

        // The MJPEG URL is the fallback for type values that have no case below.
        mLiveStreamUrl = "http://" + camIp + "/cgi-bin/liveMJPEG";
        LogUtils.info("DeviceActivity", "getProductInfo: mLiveStreamUrl---" + mLiveStreamUrl);
        switch (type) {
            case 1:
                mLiveStreamUrl = "rtsp://" + camIp + "/liveRTSP/av1";
                break;
            case 2:
                mLiveStreamUrl = "rtsp://" + camIp + "/liveRTSP/v1";
                break;
            case 3:
                mLiveStreamUrl = "rtsp://" + camIp + "/liveRTSP/av2";
                break;
            case 4:
                mLiveStreamUrl = "rtsp://" + camIp + "/liveRTSP/av4";
                break;
            case 5:
                mLiveStreamUrl = "rtsp://" + camIp + "/liveRTSP/v3";
                break;
            case 6:
                mLiveStreamUrl = "rtsp://" + camIp + "/liveRTSP/v2";
                break;
            case 7:
                mLiveStreamUrl = "rtsp://" + camIp + "/liveRTSP/av5";
                break;
            default:
                break;
        }

        // mediaUrl is what the player opens; the switch and K5 branches compare its path later.
        mediaUrl = mLiveStreamUrl;
        LogUtils.info("DeviceActivity", "onResponse: medioUrl---" + mediaUrl);
        startPreviewButton.setVisibility(View.INVISIBLE);
        // Removing first means only one menu read is queued, even when Wi-Fi and P2P events both
        // call this method.
        handler.removeMessages(MSG_START_PREVIEW);
        LogUtils.debug(TAG, "handler发送MSG_START_PREVIEW");
        handler.sendEmptyMessage(MSG_START_PREVIEW);
    }

    /**
     * Cancel on the disconnect dialog closes it and resets exitMode to 1.
     */
    @Override
    public void onCancel() {
        if (connectDialog != null && connectDialog.isShowing()) {
            connectDialog.dismiss();
        }
        exitMode = 1;
    }

    /**
     * Downloads one recorder file into dir, refusing when no SD card is available or when
     * getAvailableSpaceMb reports below 100. On success fileList holds just this file, fileType
     * records photo or video, and the share bar is shown.
     */
    public void downloadFile(final String dir, final FileBrowser fileBrowser) {
        if (!StorageUtils.isSdCardAvailable()) {
            handler.sendEmptyMessage(MSG_SDCARD_MISSING);
        } else if (StorageUtils.getAvailableSpaceMb() < 100) {
            handler.sendEmptyMessage(MSG_SDCARD_FULL);
        } else {
            // Clearing before the request means a failed download leaves no stale entry for the
            // share button.
            fileList.clear();
            final String fileName = fileBrowser.getFileName();
            FileManager.getInstance().downloadFile(fileBrowser, new FileCallback(dir, fileName) {

                @Override
                public void onAfter() {
                    super.onAfter();
                }

                // A failed download deletes the partial file at dir/fileName and hides the share
                // bar.
                @Override
                public void onError(Call call, Exception e) {
                    minuteShareParent.setVisibility(View.INVISIBLE);
                    FileUtils.deleteFile(dir + File.separator + fileName);
                    handler.removeMessages(MSG_HIDE_SHARE_BAR);
                    fileList.clear();
                    LogUtils.print("-----" + e);
                }

                @Override
                public void onResponse(File file) {
                    if (file.isFile()) {
                        fileList.clear();
                        fileBrowser.setDownload_status(1);
                        fileBrowser.setFilePath(file.getPath());
                        // Photos show the share bar at once for 5 s, cancelling the capture timers
                        // that would otherwise show it again.
                        if (dir.equals(PathConstants.PHOTO_PATH)) {
                            fileType = 2;
                            handler.removeMessages(MSG_SHARE_HIDE_DELAYED);
                            handler.removeMessages(MSG_SHARE_DONE);
                            fileList.add(fileBrowser);
                            ToastUtils2.show(DeviceActivity.this, getString(R.string.dvr_jpg_downLoad_ok), 0);
                            minuteShareParent.setVisibility(View.VISIBLE);

                            handler.removeMessages(MSG_HIDE_SHARE_BAR);
                            handler.sendEmptyMessageDelayed(MSG_HIDE_SHARE_BAR, 5000);
                        } else {
                            // Videos go through MSG_SHARE_HIDE_DELAYED 10 ms later, which closes
                            // the video-shot dialog before showing the share bar, replacing the
                            // 23-second delay.
                            fileType = 1;
                            handler.removeMessages(MSG_SHARE_HIDE_DELAYED);
                            handler.sendEmptyMessageDelayed(MSG_SHARE_HIDE_DELAYED, 10);
                            fileList.add(fileBrowser);
                        }
                    } else {
                        fileList.clear();
                        minuteShareParent.setVisibility(View.INVISIBLE);
                        handler.removeMessages(MSG_HIDE_SHARE_BAR);
                    }

                }

                @Override
                public void onProgress(int progress, long total) {
                }
            });
        }
    }

    /**
     * Stores the IP and SSID from the Wi-Fi connector for the connection checks in onClick. The
     * password is read from preferences with a fixed default.
     */
    @Override
    public void onConnected(String response, String ssid, String ip, String extra) {
        deviceIp = ip;
        deviceSsid = ssid;
        wifiPassword = PrefsUtils.getString(DeviceActivity.this, "wifi_pwd", "12345678");
        LogUtils.print("devcie-onResponse-" + response);
    }

    /**
     * Mode 0 sets the capture icon and gives it a listener that queues a capture 500 ms later,
     * skipping the fast-click and capture-support checks in onClick. Any other mode greys both
     * record icons.
     */
    public void setCaptureMode(int mode) {
        if (mode == 0) {
            captureIcon.setImageResource(R.drawable.dvr_weimi_dvr_capture);
            captureIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.info("DeviceActivity", "onClick: 拍照");
                    if (!DvrWifiUtils.isDeviceConnected(wifiManager, DeviceActivity.this, deviceIp)) {
                        LogUtils.info("DeviceActivity", "onClick: 1191---拍照未连接");
                        return;
                    }

                    LogUtils.info("DeviceActivity", ",isCaptureOk---" + captureReady);
                    if (captureReady) {
                        handler.removeMessages(MSG_CAPTURE_PHOTO);
                        handler.removeMessages(MSG_LOAD_PREVIEW);
                        handler.sendEmptyMessageDelayed(MSG_CAPTURE_PHOTO, 500);
                    }
                }
            });
        } else {
            recordButtonIcon.setImageResource(R.drawable.dvr_weimi_dvr_record_gray);
            recordVideoIcon.setImageResource(R.drawable.dvr_img_unrecord);
        }
    }

    @Override
    public void onError2(int status, String error) {
        LogUtils.print("devcie-onError-" + error);
    }

    /**
     * Confirming the disconnect dialog finishes the screen, after cancelling queued messages, only
     * while exitMode is 1.
     */
    @Override
    public void onConfirm() {
        if (exitMode == 1) {
            handler.removeMessages(MSG_SHOW_PREVIEW);
            handler.removeMessages(MSG_START_PREVIEW);
            handler.removeMessages(MSG_CHECK_RECORD);
            handler.removeMessages(MSG_SHARE_DONE);
            finish();
        }
    }

    /**
     * Turns UDP status text into handler messages. The order of tests matters: a record status
     * such as "action=record\nstatus=1\n" contains "on" (in "action"), so checking "on" first
     * would start a preview instead of updating the record icon.
     */
    @Override
    public void onStreamStatus(String status) {
        LogUtils.info("DeviceActivity", "onStreamStatus: devices---" + status);
        // Record status 0 or 1 goes to MSG_RECORD_OFF or MSG_RECORD_ON. Then "off" stops and "on"
        // restarts the stream, each after 500 ms.
        if (!TextUtils.isEmpty(status) && status.contains("action=record\nstatus=0\n")) {
            handler.sendEmptyMessage(MSG_RECORD_OFF);
        } else if (!TextUtils.isEmpty(status) && status.contains("action=record\nstatus=1\n")) {
            handler.sendEmptyMessage(MSG_RECORD_ON);
        } else if (!TextUtils.isEmpty(status) && status.contains("off")) {
            LogUtils.info("DeviceActivity", "onStreamStatus: UDP关闭流");
            handler.sendEmptyMessageDelayed(MSG_STOP_STREAM, 500);
        } else if (!TextUtils.isEmpty(status) && status.contains("on")) {   //打开流
            LogUtils.info("DeviceActivity", "onStreamStatus: UDP开启流");
            handler.sendEmptyMessageDelayed(MSG_START_PREVIEW, 500);
        } else if (!TextUtils.isEmpty(status) && status.contains("set_stream=f")) {
            LogUtils.info("DeviceActivity", "onStreamStatus: 后拉被拔掉");
            handler.sendEmptyMessage(MSG_HIDE_LOADING);
            if (1 == cameraIndex || 2 == cameraIndex) {
                if ("AE-DC4328-K5".equals(DvrApp.deviceType)) {
                    Context context = DvrApp.getInstance().getApplicationContext();
                    mediaUrl = "rtsp://" + new CameraCommand(context).getCameraIp() + "/liveRTSP/av4";
                }
                initFooter();
            }
        } else if (!TextUtils.isEmpty(status) && status.contains("set_stream=b")) {
            // "set_stream=b" (reversing) moves the view to the rear camera through initTitleBar
            // when front or mid was shown. For "AE-DC4328-K5" the URL becomes the av5 stream.
            LogUtils.info("DeviceActivity", "onStreamStatus: 开始倒车切换到后路");
            if ("AE-DC4328-K5".equals(DvrApp.deviceType)) {
                Context context = DvrApp.getInstance().getApplicationContext();
                mediaUrl = "rtsp://" + new CameraCommand(context).getCameraIp() + "/liveRTSP/av5";
            }
            handler.sendEmptyMessage(MSG_HIDE_LOADING);
            if (0 == cameraIndex || 1 == cameraIndex) {
                initTitleBar();
            }
        }
    }

    @Override
    public void onPlayStateChanged(boolean result) {

    }

    /**
     * Receiver registered in onResume for Wi-Fi, connectivity and P2P broadcasts. A confirmed
     * recorder connection starts a preview; a lost or foreign connection resets the record
     * controls and shows the play icon.
     */
    public class WifiState extends BroadcastReceiver {
        String tag = WifiState.class.getSimpleName();

        @Override
        public void onReceive(Context context, Intent intent) {
            // The state extra defaults to 0, which is WIFI_STATE_DISABLING, not
            // WIFI_STATE_DISABLED, so broadcasts without the extra never clear the override.
            if (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0) == WifiManager.WIFI_STATE_DISABLED) {
                CameraCommand.ipOverride = null;
            }
            String action = intent.getAction();
            Log.e("wifistate", action);
            // 连接状态改变的广播
            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                // 获取联网状态的NetWorkInfo对象
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Acts only while resumed and only on CONNECTED. checkConnectState returns 1 for a
                // recorder connection, which starts a preview unless one is already playing; 0 and
                // 2 show the play icon.
                if (resumed && info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    int result = DvrWifiUtils.checkConnectState(wifiManager, DeviceActivity.this, deviceTitleText);
                    if (result == 1) {
                        LogUtils.info(tag, "onReceive: wifi连接成功");
                        if (!isVideoPlaying()) {
                            int streamMode = StreamConfig.streamMode;
                            // Stream modes 1 and 2 use the av4 stream (type 4); any other mode
                            // uses v3 (type 5).
                            if (streamMode != 1 && streamMode != 2) {
                                startPreview(5);
                            } else {
                                startPreview(4);
                            }
                        }
                    } else if (result == 0) {
                        playIcon.setVisibility(View.VISIBLE);
                    } else if (result == 2) {
                        playIcon.setVisibility(View.VISIBLE);
                    }
                }
            } else if (ConnectivityUtils.isConnected(context)) {
                // Without a P2P override, a connectivity change means the recorder link is gone,
                // so the record controls and title are reset. The play icon is shown in both
                // cases.
                if (CameraCommand.ipOverride == null) {
                    if (recordButtonIcon != null) {
                        recordButtonIcon.setImageResource(R.drawable.dvr_weimi_dvr_record_gray);
                    }
                    recordVideoIcon.setImageResource(R.drawable.dvr_img_unrecord);
                    stopRecordAnimation();
                    deviceTitleText.setText(getString(R.string.dvr_device_title));
                }
                playIcon.setVisibility(View.VISIBLE);
            } else {
                // No connectivity at all: record controls are reset and the play icon is shown.
                if (recordButtonIcon != null) {
                    recordButtonIcon.setImageResource(R.drawable.dvr_weimi_dvr_record_gray);
                }
                recordVideoIcon.setImageResource(R.drawable.dvr_img_unrecord);
                stopRecordAnimation();
                playIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    // Sends the camera switch command for the current rear mode, then advances cameraIndex
    private class PlaybackUrlTask extends AsyncTask<URL, Integer, String> {
        /**
         * Chooses the switch URL from rearStatus and cameraIndex and sends it on the background
         * thread. A rearStatus outside the listed values, such as "", sends nothing and returns
         * null.
         */
        @Override
        protected String doInBackground(URL... params) {
            URL url = null;
            if ("FMR".equals(rearStatus) || "FRM".equals(rearStatus)) {
                if (cameraIndex == 0) {
                    url = dvrApi.getSwitchToMidUrl();
                } else if (1 == cameraIndex) {
                    url = dvrApi.getSwitchToRearUrl();
                } else if (2 == cameraIndex) {
                    url = dvrApi.getSwitchToFrontUrl();
                } else {
                    url = dvrApi.getSwitchToFrontUrl();
                }
            } else if ("FR".equals(rearStatus) || "ON".equals(rearStatus)) {
                if (cameraIndex == 0) {
                    url = dvrApi.getSwitchToRearUrl();
                } else if (2 == cameraIndex) {
                    url = dvrApi.getSwitchToFrontUrl();
                } else {
                    url = dvrApi.getSwitchToFrontUrl();
                }
            } else if ("FM".equals(rearStatus)) {
                if (cameraIndex == 0) {
                    url = dvrApi.getSwitchToMidUrl();
                } else if (1 == cameraIndex) {
                    url = dvrApi.getSwitchToFrontUrl();
                } else {
                    url = dvrApi.getSwitchToFrontUrl();
                }
            }

            // CameraCommand.httpGet returns the recorder's reply text, which onPostExecute checks.
            if (url != null) {
                LogUtils.info(TAG, "doInBackground: url---" + url);
                return CameraCommand.httpGet(url);
            }
            return null;
        }

        /**
         * Sleeps 500 ms on the thread that called execute, before the background work starts.
         */
        @Override
        protected void onPreExecute() {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            super.onPreExecute();
        }

        /**
         * Hides the loading dialog 500 ms later in every case. An empty or null reply returns
         * without advancing the index or restarting playback.
         */
        @Override
        protected void onPostExecute(String s) {
            handler.sendEmptyMessageDelayed(MSG_HIDE_LOADING, 500);
            LogUtils.info(TAG, "CameraIdSwitch:" + s);
            if (TextUtils.isEmpty(s)) {
                return;
            }
            // The first three characters are the result code. "709" leaves cameraIndex unchanged;
            // any other code advances it.
            String resultCode = s.substring(0, 3);
            if (s != null && !resultCode.equals("709")) {
                // The cycles are "FRM"/"FMR" 0 → 1 → 2 → 0, "FR"/"ON" 0 → 2 → 0 and "FM" 0 → 1 →
                // 0. An index outside a cycle, such as 1 under "FR", goes to 0.
                if ("FMR".equals(rearStatus) || "FRM".equals(rearStatus)) {
                    if (cameraIndex == 0) {
                        cameraIndex = 1;
                    } else if (1 == cameraIndex) {
                        cameraIndex = 2;
                    } else if (2 == cameraIndex) {
                        cameraIndex = 0;
                    } else {
                        cameraIndex = 0;
                    }
                } else if ("FR".equals(rearStatus) || "ON".equals(rearStatus)) {
                    if (cameraIndex == 0) {
                        cameraIndex = 2;
                    } else if (2 == cameraIndex) {
                        cameraIndex = 0;
                    } else {
                        cameraIndex = 0;
                    }
                } else if ("FM".equals(rearStatus)) {
                    if (cameraIndex == 0) {
                        cameraIndex = 1;
                    } else if (1 == cameraIndex) {
                        cameraIndex = 0;
                    } else {
                        cameraIndex = 0;
                    }
                }
            }

            LogUtils.info(TAG, "onPostExecute: currentState---" + cameraIndex);
            // Sets playRequested before startPlayback, so that even "AE-DC2018-D1" recorders
            // replay the stream after a switch.
            playRequested = true;
            startPlayback();
            super.onPostExecute(s);
        }
    }
}
