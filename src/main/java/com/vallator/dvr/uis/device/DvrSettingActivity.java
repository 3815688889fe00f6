package com.vallator.dvr.uis.device;

import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.vallator.dvr.BaseActivity;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.uis.widget.LoadingDialogHelper;
import com.vallator.dvr.uis.widget.SettingDialog;
import com.vallator.dvr.uis.widget.TipDialog;
import com.vallator.dvr.utils.FirmwareUpgrade;
import com.vallator.dvr.utils.ToastUtils2;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.dvr.utils.ConnectivityUtils;
import com.vallator.dvr.utils.PrefUtils;
import com.vallator.haikanghuiyan.R;
import app.dvr.helper.DvrWifiUtils;
import app.dvr.request.ApiClient;
import app.config.CameraCommand;
import app.dvr.net.http.client.HttpClient2;
import app.dvr.net.http.client.callback.HttpCallback2;

import okhttp3.Call;

/**
 * Device settings screen. Each switch or seek bar change is sent to the recorder right away.
 * Results come back to the UI as handler messages.
 */
public class DvrSettingActivity extends BaseActivity implements View.OnClickListener, UdpService.UdpCallback, SettingDialog.OnConfirmListener {
    private static final String TAG = "DvrSettingActivity";
    public static final int REQUEST_CODE_SETTING = 1;
    public static final int RESULT_CODE_SETTING = 2;

    /**
     * Several codes share a value: MSG_DISMISS_DIALOG and RECORD_ON_VALUE are both 1, and
     * MSG_FORMAT_SDCARD_OK and MSG_CODE_2 are both 2. So sending MSG_CODE_2 shows the
     * format-success toast. Check for clashes before adding a code.
     */
    private static final int MSG_DISMISS_DIALOG = 1;
    private static final int MSG_FORMAT_SDCARD_OK = 2;
    private static final int MSG_FORMAT_SDCARD_FAIL = 3;
    /**
     * MSG_MODIFY_CAR_SUCCESS and MSG_MODIFY_CAR_FAIL act as the generic success and failure toasts
     * for every setting on this screen, not just car info.
     */
    private static final int MSG_MODIFY_CAR_SUCCESS = 4;
    private static final int MSG_RESET_WIFI_OK = 10;
    private static final int MSG_MODIFY_CAR_FAIL = 5;
    private static final int MSG_CODE_0 = 0;
    private static final int RECORD_ON_VALUE = 1;
    private static final int MSG_CODE_2 = 2;
    private static final int MSG_CODE_6 = 6;
    private static final int MSG_CODE_7 = 7;
    private static final int MSG_CODE_8 = 8;
    private static final int MSG_CODE_9 = 9;
    private static final int MSG_DISMISS_DIALOG_ONLY = 31;
    private static final int MSG_CODE_32 = 32;
    private static final int MSG_FORMAT_SDCARD_OK_RES = 38;

    RelativeLayout frontCameraLayout;
    SettingDialog formatDialog;
    private Switch soundSwitch;
    RelativeLayout returnDefaultLayout;
    SettingDialog loadingDialog;
    private Switch recordSoundSwitch;
    RelativeLayout pointAddDeleteLayout;
    SettingDialog shutterDialog;
    private Switch sosSwitch;
    RelativeLayout formatSdcardLayout;
    SettingDialog timeStampDialog;
    private Switch parkGuardSwitch;
    RelativeLayout firmwareVersionLayout;
    SettingDialog gesturePhotoDialog;
    private SeekBar volumeSeekBar;
    RelativeLayout imageSizeLayout;
    SettingDialog gestureDialog;
    private RelativeLayout soundLayout;
    RelativeLayout videoRatioLayout;
    SettingDialog warnSoundDialog;
    private Intent serviceIntent;
    RelativeLayout videoLengthLayout;
    SettingDialog collisionDialog;
    private int selectedItem;
    RelativeLayout collideLayout;
    SettingDialog timeLapseDialog;
    private FirmwareUpgrade firmwareUpgrade;
    RelativeLayout recordAudioLayout;
    SettingDialog timeLapsePowerOffDialog;
    private String firmwareVersion;
    RelativeLayout warnSoundLayout;
    SettingDialog speedCameraDialog;
    private Dialog confirmDialog;
    RelativeLayout shutterReleaseLayout;
    SettingDialog protectDialog;
    int timeLapseLevelTemp;
    RelativeLayout timeStampLayout;
    SettingDialog flickerDialog;
    int timeLapsePowerOffTemp;
    RelativeLayout mirrorFlipLayout;
    SettingDialog resetDialog;
    private int videoFrequencyTemp;
    RelativeLayout timeLapseLayout;
    SettingDialog defaultSettingDialog;
    int protectLevelTemp;
    RelativeLayout timeLapsePowerOffLayout;
    SettingDialog speedUnitDialog;
    int flickerLevel;
    RelativeLayout imageAudioLayout;
    SettingDialog requestDialog;
    int speedLimitTemp;
    RelativeLayout videoRecordTimeLayout;
    SettingDialog speedLimitDialog;
    int speedUnitTemp;
    RelativeLayout gesturePhotoLayout;
    LinearLayout extraLayout;
    RelativeLayout impactLayout;
    int lastClickedId;
    TextView titleTextView;
    private long lastClickTime;
    TextView parkingGuardText;
    TextView gSensorText;
    TextView videoResText;
    RelativeLayout speedTitleLayout;
    TextView photoSizeText;
    TextView timeLapseText;
    TextView timeLapseLevelText;
    TextView impactText;
    TextView shutterReleaseText;
    TextView timeStampText;
    TextView gesturePhotoText;
    TextView gestureText;
    TextView warnSoundText;
    TextView firmwareVersionText;
    TextView speedUnitText;
    TextView speedCameraAlertText;
    TextView speedTimeZoneText;
    TextView speedTimeSyncText;
    TextView speedLimitAlertText;
    private WifiManager wifiManager;
    TextView timeLapsePowerOffText;
    private String oldPasscode;
    TextView speedLimitText;
    String wifiSsid;
    TextView alertStatusText;
    private String newPasscode;
    TextView flickerText;
    TextView mirrorFlipText;
    TextView speedTimeText;
    TextView imageAudioText;
    RelativeLayout parkingLayout;
    SettingDialog parkingGuardDialog;
    private TipDialog tipDialog;
    RelativeLayout gpsLayout;
    SettingDialog gSensorDialog;
    private int timeStampPending;
    RelativeLayout motionDetectLayout;
    SettingDialog resolutionDialog;
    private int videoSosLevel;
    RelativeLayout fovLayout;
    SettingDialog imageSizeDialog;
    RelativeLayout rearCameraLayout;
    SettingDialog videoClipTimeDialog;
    private LoadingDialogHelper loadingHelper;
    public int selectedCamera = -1;
    private int parkingGuardLevel = 0;
    private int gSensorLevel = 0;
    private int resolutionLevel = 0;
    private int imageSizeLevel = 0;
    private int soundRecordLevel = 0;
    private int videoClipTimeLevel = 0;
    private int shutterLevel = 0;
    private int timeStampLevel = 0;
    private int gesturePhotoLevel = 0;
    private int gestureLevel = 0;
    private int warnSoundLevel = 0;
    private int collisionLevel = 0;
    private int timeLapsePowerOffLevel = 0;
    private int cameraMode = 0;
    private int lastVideoLevel = 0;
    private int speedCameraLevel = 0;
    private int lastProtectLevel = 0;
    private int lastTimeLapseLevel = 0;
    private int lastTimeLapsePowerOffLevel = 0;
    public int mMode = 0;
    private boolean isSettingVisible = false;
    private boolean isResumed = false;
    private int fwVersionLevel = 0;
    /**
     * Starting volume. It matches the default of 5 used when no volume has been saved under
     * "UUID".
     */
    private int defaultSelection = 5;
    String carInfoValue = "11";//默认值

    /**
     * Request callbacks send codes here, so dialogs and toasts are handled on the looper the
     * activity was created on.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FORMAT_SDCARD_OK:
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    ToastUtils2.showToast(DvrSettingActivity.this, getString(R.string.dvr_format_sdcard_ok), Toast.LENGTH_SHORT);
                    break;
                case MSG_MODIFY_CAR_SUCCESS:
                    ToastUtils2.showToast(DvrSettingActivity.this, getString(R.string.dvr_rem_modify_car_info_success), Toast.LENGTH_SHORT);
                    break;
                case MSG_MODIFY_CAR_FAIL:
                    ToastUtils2.showToast(DvrSettingActivity.this, getString(R.string.dvr_rem_modify_car_info_fail), Toast.LENGTH_SHORT);
                    break;
                case MSG_FORMAT_SDCARD_FAIL:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils2.showToast(DvrSettingActivity.this, getString(R.string.dvr_format_sdcard_fail), Toast.LENGTH_LONG);
                    break;
                case MSG_CODE_9:
                    // Drops any pending MSG_DISMISS_DIALOG (value 1), so no dismiss arrives after
                    // the Wi-Fi reconnect has started.
                    handler.removeMessages(1);
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // Reconnects Wi-Fi first, then turns off the network setting through
                    // ConnectivityUtils.
                    DvrWifiUtils.reconnectWifi(wifiManager, DvrSettingActivity.this, false);
                    ConnectivityUtils.setNetworkEnabled(DvrSettingActivity.this, false);
                    break;
                case MSG_DISMISS_DIALOG_ONLY:
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    break;
                case MSG_DISMISS_DIALOG:
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    break;
                case MSG_FORMAT_SDCARD_OK_RES:
                    loadingDialog.dismiss();
                    ToastUtils2.showToast(DvrSettingActivity.this, getResources().getString(R.string.dvr_format_sdcard_ok), Toast.LENGTH_LONG);
                    break;
                // Accepted but deliberately does nothing.
                case MSG_CODE_32:
                    break;
                case MSG_RESET_WIFI_OK:
                    ToastUtils2.showToast(DvrSettingActivity.this, getString(R.string.dvr_xhf_reset_wifi_ok), Toast.LENGTH_LONG);
                    break;
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The volume is read only when the drag ends, so a single request is sent per gesture.
            defaultSelection = seekBar.getProgress();
            // Progress 0 is never sent as a volume from here. The sound switch is turned off
            // instead.
            if (defaultSelection == 0) {
                soundSwitch.setChecked(false);
            } else {
                ApiClient.getInstance().setVolume(DvrSettingActivity.this, defaultSelection, new HttpCallback2() {
                    @Override
                    public void onError(Call call, Exception e) {
                        requestDialog.dismiss();
                        handler.sendEmptyMessage(MSG_MODIFY_CAR_FAIL);
                    }

                    @Override
                    public void onResponse(String response) {
                        String data = response;
                        // Success means the response contains CameraCommand.blankValueJ anywhere.
                        // It is a substring check, not a parse.
                        if (data.contains(CameraCommand.blankValueJ)) {
                            handler.sendEmptyMessage(MSG_MODIFY_CAR_SUCCESS);
                            // Saved only after the device accepts it. This reads the field when
                            // the response arrives, so a later drag that ended first can overwrite
                            // the value that was sent. Example: send 3, finish a drag at 7, and
                            // then the reply for 3 stores 7.
                            PrefUtils.put(DvrSettingActivity.this, "UUID", defaultSelection);
                        } else
                            handler.sendEmptyMessage(MSG_MODIFY_CAR_FAIL);
                    }
                });
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }
    };

    private CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            switch (compoundButton.getId()) {
                // Turning sound on restores the last accepted volume, or 5 if none is saved.
                // Turning it off sends volume 0 but keeps the saved value.
                case R.id.mSwitchSound:
                    if (isChecked) {
                        soundLayout.setVisibility(View.VISIBLE);
                        // Captured as final so the seek bar is set to the value actually sent.
                        final int uuid = (Integer) PrefUtils.get(DvrSettingActivity.this, "UUID", Integer.valueOf(5));
                        ApiClient.getInstance().setVolume(DvrSettingActivity.this, uuid, new HttpCallback2() {
                            @Override
                            public void onError(Call call, Exception e) {
                                requestDialog.dismiss();
                                handler.sendEmptyMessage(MSG_MODIFY_CAR_FAIL);
                            }

                            @Override
                            public void onResponse(String response) {
                                String data = response;
                                if (data.contains(CameraCommand.blankValueJ)) {
                                    // The seek bar moves only after the device confirms. On
                                    // failure it keeps its old position.
                                    volumeSeekBar.setProgress(uuid);
                                    handler.sendEmptyMessage(MSG_MODIFY_CAR_SUCCESS);
                                } else
                                    handler.sendEmptyMessage(MSG_MODIFY_CAR_FAIL);
                            }
                        });
                    } else {
                        soundLayout.setVisibility(View.GONE);
                        ApiClient.getInstance().setVolume(DvrSettingActivity.this, 0, new HttpCallback2() {
                            @Override
                            public void onError(Call call, Exception e) {
                                requestDialog.dismiss();
                                handler.sendEmptyMessage(MSG_MODIFY_CAR_FAIL);
                            }

                            @Override
                            public void onResponse(String response) {
                                String data = response;
                                if (data.contains(CameraCommand.blankValueJ)) {
                                    handler.sendEmptyMessage(MSG_MODIFY_CAR_SUCCESS);
                                } else
                                    handler.sendEmptyMessage(MSG_MODIFY_CAR_FAIL);
                            }
                        });
                    }
                    break;
                case R.id.mSwitchRecordSound:
                    if (isChecked) {
                        soundRecordLevel = RECORD_ON_VALUE;//开启录音状态
                    } else {
                        soundRecordLevel = 0;//关闭录音状态
                    }
                    // A heartbeat goes out before the setting request, as it does for park guard.
                    HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                    // isSetting stays false while the request is in flight. onAfter sets it back
                    // to true once the call ends.
                    DvrApp.isSetting = false;
                    ApiClient.getInstance().setSoundRecord(DvrSettingActivity.this, soundRecordLevel, new HttpCallback2() {
                        @Override
                        public void onAfter() {
                            super.onAfter();
                            DvrApp.isSetting = true;
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            handler.sendEmptyMessage(MSG_MODIFY_CAR_FAIL);
                            LogUtils.log(TAG, "onError: sound record exception---" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.log(TAG, "onResponse: sound record response---" + response);
                            if (response.contains(CameraCommand.blankValueJ))
                                handler.sendEmptyMessage(MSG_MODIFY_CAR_SUCCESS);
                            else
                                handler.sendEmptyMessage(MSG_MODIFY_CAR_FAIL);

                        }
                    });
                    break;
                // SOS is inverted compared with the other switches: checked sends 0 and unchecked
                // sends 1.
                case R.id.mSwitchSOS:
                    if (isChecked) {
                        videoSosLevel = 0;//开启
                    } else {
                        videoSosLevel = 1;//关闭
                    }
                    ApiClient.getInstance().setSos(DvrSettingActivity.this, videoSosLevel, new HttpCallback2() {
                        @Override
                        public void onError(Call call, Exception e) {
                            handler.sendEmptyMessage(MSG_MODIFY_CAR_FAIL);
                        }

                        @Override
                        public void onResponse(String response) {
                            if (response.contains(CameraCommand.blankValueJ))
                                handler.sendEmptyMessage(MSG_MODIFY_CAR_SUCCESS);
                            else
                                handler.sendEmptyMessage(MSG_MODIFY_CAR_FAIL);
                        }
                    });
                    break;
                // Park guard uses the plain mapping: checked sends 1, unchecked sends 0.
                case R.id.mSwitchParkguard:
                    if (isChecked) {
                        parkingGuardLevel = 1;
                    } else {
                        parkingGuardLevel = 0;
                    }
                    HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                    ApiClient.getInstance().setParkGuard(DvrSettingActivity.this, parkingGuardLevel, new HttpCallback2() {
                        @Override
                        public void onError(Call call, Exception e) {
                            handler.sendEmptyMessage(MSG_MODIFY_CAR_FAIL);
                        }

                        @Override
                        public void onResponse(String response) {
                            if (response.contains(CameraCommand.blankValueJ))
                                handler.sendEmptyMessage(MSG_MODIFY_CAR_SUCCESS);
                            else
                                handler.sendEmptyMessage(MSG_MODIFY_CAR_FAIL);
                        }
                    });
                    break;
            }
        }
    };

    //退出设置---发送指令，退出
    @Override
    public void onBackPressed() {
        //发送指令
        if (!DvrWifiUtils.isSupportedWifi(wifiManager, this)) {
            this.finish();
            return;
        }
        this.showProgressDialog(getString(R.string.xhf_exit));
        LogUtils.log(TAG, "onStop: 设置1564");
        // The activity finishes only after the device answers. On error it stays open with the
        // title bar reset, so another back press retries the exit.
        ApiClient.getInstance().exitSetting(this, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.log(TAG, "onError: 退出设置指令错误---" + e.getMessage());
                initTitleBar();
            }

            @Override
            public void onResponse(String response) {
                // Finishing is delayed 1000 ms after the device's reply.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initTitleBar();
                        LogUtils.log(TAG, "onError: 退出设置指令---" + response);
                        DvrSettingActivity.this.finish();
                    }
                }, 1000L);
            }
        });
    }

}
