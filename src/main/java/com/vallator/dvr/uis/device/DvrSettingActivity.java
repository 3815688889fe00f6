/*
 * Shows a dash recorder's settings and changes them over HTTP through ApiClient, starting from a
 * menu-info text passed in the launching intent. initViews binds the rows and hands that text to
 * checkFwVersion. checkFwVersion feeds it, with a fetched version reply appended when needed, to
 * parseMenuInfo2. parseMenuInfo2 applies the capability flags and then calls parseMenuInfo, which
 * fills the labels, builds most dialogs and only then attaches the switch listeners. Row clicks in
 * onClick query the record status, stopping recording when needed, before opening a dialog; each
 * dialog's onOk sends one request and reports through the shared handler. Formatting and resetting
 * go through the confirm dialogs to onConfirm, which guards its loading dialog with a 60-second
 * timeout message.
 */
package com.vallator.dvr.uis.device;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vallator.dvr.BaseActivity;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.constant.AppConstants;
import com.vallator.dvr.uis.widget.AgreementDialog;
import com.vallator.dvr.uis.widget.LoadingDialogHelper;
import com.vallator.dvr.uis.widget.SettingDialog;
import com.vallator.dvr.uis.widget.TipDialog;
import com.vallator.dvr.utils.ConnectivityUtils;
import com.vallator.dvr.utils.FirmwareUpgrade;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.dvr.utils.PrefUtils;
import com.vallator.dvr.utils.ToastUtils2;
import com.vallator.dvr.utils.UpdateDialog;
import com.vallator.haikanghuiyan.R;

import app.config.CameraCommand;
import app.dvr.helper.DvrWifiUtils;
import app.dvr.helper.PrefsUtils;
import app.dvr.net.http.client.HttpClient2;
import app.dvr.net.http.client.callback.HttpCallback2;
import app.dvr.request.ApiClient;

import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * Device settings screen. Each switch or seek bar change is sent to the recorder right away.
 * Results come back to the UI as handler messages.
 * <p>
 * Every change is gated on the camera being in standby, and UDP data is received only between
 * onResume and onPause. The setting rows are turned on or off from the capability flags that
 * follow the firmware version.
 * <p>
 * Every change made here follows one pattern: cancel the "heartbeat" requests, clear
 * DvrApp.isSetting, send the request, and update the shown level only if the reply contains
 * CameraCommand.blankValueJ. Handler message 4 marks an accepted setting and 5 a failed one.
 * <p>
 * parseMenuInfo turns the device's menu text into per-setting level fields and labels. It also
 * builds one SettingDialog per setting, whose OK sends the chosen level through ApiClient.
 */
public class DvrSettingActivity extends BaseActivity implements View.OnClickListener, UdpService.UdpCallback, SettingDialog.OnConfirmListener {
    private static final String TAG = "DvrSettingActivity";
    public static final int REQUEST_CODE_SETTING = 1;
    public static final int RESULT_CODE_SETTING = 2;

    /**
     * Handler message codes. Many callers send bare numbers instead of these names: 1 is the
     * 60-second loading-dialog timeout queued by onConfirm, 4 and 5 are the success and failure
     * toasts of every setting request, 10 follows an accepted Wi-Fi password change and 38 comes
     * from onStreamStatus.
     */
    private static final int MSG_DISMISS_DIALOG = 1;
    /**
     * MSG_FORMAT_SDCARD_OK has the same value, 2, as MSG_CODE_2, so a message sent under either
     * name reaches the same handler case.
     */
    private static final int MSG_FORMAT_SDCARD_OK = 2;
    private static final int MSG_FORMAT_SDCARD_FAIL = 3;
    private static final int MSG_MODIFY_CAR_SUCCESS = 4;
    private static final int MSG_RESET_WIFI_OK = 10;
    private static final int MSG_MODIFY_CAR_FAIL = 5;
    private static final int MSG_CODE_0 = 0;
    /**
     * Level the record-sound switch sends when it is checked; the unchecked state sends 0, the
     * same pair parseMenuInfo reads from the SoundRecord= line.
     */
    private static final int RECORD_ON_VALUE = 1;
    private static final int MSG_CODE_2 = 2;
    private static final int MSG_CODE_6 = 6;
    private static final int MSG_CODE_7 = 7;
    private static final int MSG_CODE_8 = 8;
    private static final int MSG_CODE_9 = 9;
    private static final int MSG_DISMISS_DIALOG_ONLY = 31;
    private static final int MSG_CODE_32 = 32;
    private static final int MSG_FORMAT_SDCARD_OK_RES = 38;

    /**
     * Row layouts and dialogs are declared interleaved, and several names differ from the rows
     * they hold; the ids bound in initViews decide each one. For example frontCameraLayout holds
     * the speed-unit row, rearCameraLayout the speed-camera-alert row and pointAddDeleteLayout the
     * speed-point row.
     */
    RelativeLayout frontCameraLayout;
    /**
     * The SettingDialog fields below are filled at three different times: the confirm and
     * per-setting dialogs at the end of parseMenuInfo, the frequency, G-sensor, time-lapse,
     * time-stamp, video-length and resolution dialogs each time their show method runs, and the
     * mirror-flip dialog once on its first open.
     */
    SettingDialog formatDialog;
    private Switch soundSwitch;
    RelativeLayout returnDefaultLayout;
    /**
     * Built in parseMenuInfo and shown during formatting and resetting; the handler's dismiss
     * cases and the format and reset callbacks all check that it exists and is showing before
     * dismissing it.
     */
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
    /**
     * Nonzero volume levels are sent from the seek bar progress; the seek bar range itself comes
     * from the layout.
     */
    private int selectedItem;
    RelativeLayout collideLayout;
    SettingDialog timeLapseDialog;
    private FirmwareUpgrade firmwareUpgrade;
    /**
     * Bound to the Wi-Fi password row (dvr_reset_wifi_password_parent). Flag index 5 of the
     * capability string shows it on '0' and hides it on '1'.
     */
    RelativeLayout recordAudioLayout;
    SettingDialog timeLapsePowerOffDialog;
    private String firmwareVersion;
    RelativeLayout warnSoundLayout;
    SettingDialog speedCameraDialog;
    private Dialog confirmDialog;
    RelativeLayout shutterReleaseLayout;
    SettingDialog protectDialog;
    /**
     * Pending time-lapse choice while its dialog is open; copied into timeLapseLevel only when the
     * device accepts the request, so a failed request leaves the old label.
     */
    int timeLapseLevelTemp;
    RelativeLayout timeStampLayout;
    SettingDialog flickerDialog;
    /**
     * Pending time-lapse power-off choice, copied into timeLapsePowerOffLevel only on an accepted
     * reply.
     */
    int timeLapsePowerOffTemp;
    RelativeLayout mirrorFlipLayout;
    SettingDialog resetDialog;
    /**
     * Pending frequency choice, kept apart from flickerLevel until the device accepts it.
     */
    private int videoFrequencyTemp;
    RelativeLayout timeLapseLayout;
    SettingDialog defaultSettingDialog;
    /**
     * Pending G-sensor choice while the protect-level dialog is open; copied into gSensorLevel
     * only on an accepted reply.
     */
    int protectLevelTemp;
    RelativeLayout timeLapsePowerOffLayout;
    SettingDialog speedUnitDialog;
    /**
     * 0 for 50 Hz and 1 for 60 Hz, read from the Flicker= line or set after an accepted frequency
     * request.
     */
    int flickerLevel;
    RelativeLayout imageAudioLayout;
    SettingDialog requestDialog;
    int speedLimitTemp;
    RelativeLayout videoRecordTimeLayout;
    SettingDialog speedLimitDialog;
    int speedUnitTemp;
    RelativeLayout gesturePhotoLayout;
    /**
     * Bound to the sound-settings row; it is shown only when flag index 13 is '1' and hidden for
     * any other character there.
     */
    LinearLayout extraLayout;
    /**
     * Bound to the park-guard row. It has no click listener; flag index 8 shows it on '1' and
     * hides it on '0' and '2'.
     */
    RelativeLayout impactLayout;
    /**
     * Set by each accepted click and read again when the record-status and stop-record replies
     * arrive, so the dialog that opens is the one for the latest accepted click at reply time, not
     * necessarily the click that started the request.
     */
    int lastClickedId;
    TextView titleTextView;
    /**
     * Time of the last accepted click in milliseconds; clicks rejected by the one-second guard
     * leave it unchanged.
     */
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
    /**
     * Bound to the SOS row (dvr_video_sos); flag index 10 hides it on '0' and shows it on '1'.
     */
    RelativeLayout parkingLayout;
    SettingDialog parkingGuardDialog;
    private TipDialog tipDialog;
    RelativeLayout gpsLayout;
    SettingDialog gSensorDialog;
    /**
     * Pending time-stamp choice, copied into timeStampLevel only on an accepted reply.
     */
    private int timeStampPending;
    /**
     * Bound to the video-frequency row (dvr_video_Hz); flag index 11 hides it on '0' and shows it
     * on '1'.
     */
    RelativeLayout motionDetectLayout;
    SettingDialog resolutionDialog;
    /**
     * Inverted encoding: 0 means SOS on and 1 means off, both when parsed from VideoSOS= and when
     * sent by the switch.
     */
    private int videoSosLevel;
    RelativeLayout fovLayout;
    SettingDialog imageSizeDialog;
    RelativeLayout rearCameraLayout;
    SettingDialog videoClipTimeDialog;
    private LoadingDialogHelper loadingHelper;
    public int selectedCamera = -1;
    /**
     * The level fields below mirror what the device last reported in the menu text or last
     * accepted. Dialogs open at these values and labels are derived from them; most start at 0
     * when the matching key is missing.
     */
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
    /**
     * Digit at flag index 9, or 1 when the flag string is shorter than ten characters; passed to
     * the video-length dialog.
     */
    private int cameraMode = 0;
    private int lastVideoLevel = 0;
    /**
     * 0 means on and 1 means off, matching ON and OFF in the SpeedCamAlert= line.
     */
    private int speedCameraLevel = 0;
    private int lastProtectLevel = 0;
    private int lastTimeLapseLevel = 0;
    private int lastTimeLapsePowerOffLevel = 0;
    /**
     * 弹窗模式
     * 0：格式化SD卡
     * 2：恢复默认设置
     */
    public int mMode = 0;
    private boolean isSettingVisible = false;
    private boolean isResumed = false;
    /**
     * Becomes 2 when the eighth character after the first '$' of the version text is '2';
     * parseMenuInfo only checks this while a RecStamp= line is present. The value is passed to the
     * time-stamp dialog.
     */
    private int fwVersionLevel = 0;
    /**
     * Starting volume. It matches the default of 5 used when no volume has been saved under
     * "UUID". It is also the fallback when the reported volume is not a plain number.
     */
    private int defaultSelection = 5;
    String carInfoValue = "11";//默认值
    private static final String LOGTAG = "DvrSettingActivity";
    private Intent intent;
    TextView textView;
    RelativeLayout relativeLayout;
    private int lastSelection = 0;
    private int lastValue = 0;
    private boolean isUpdating = false;
    /**
     * collideDialog holds the video-resolution dialog and protectLevelDialog the G-sensor dialog;
     * both are rebuilt on every open and set back to null when dismissed.
     */
    SettingDialog returnDefaultDialog, formatSdcardTipDialog, timeZoneDialog, timeSyncDialog, pointAddDeleteDialog, speedCameraAlertDialog, speedLimitAlertDialog, protectLevelDialog, collideDialog;
    private AgreementDialog appAgreementDialog;
    TextView timeLapsePowerOffText2;
    RelativeLayout motionLayout;
    SettingDialog frequencyDialog;
    /**
     * Built on the first open only and kept afterwards, unlike the show methods that rebuild their
     * dialogs each time.
     */
    SettingDialog carInfoDialog;
    private int timeLapseLevel = 0;
    /**
     * 0 unless flag index 4 is '3', in which case it becomes 2; passed to the time-lapse power-off
     * dialog.
     */
    private int timeLapseMode;
    /**
     * Two characters taken from flag indices 2 and 3, or "00" when the flag string is shorter than
     * four characters or absent; parseMenuInfo2 copies it into modelCode.
     */
    private String fpsStatus;
    /**
     * Loading dialog shown while the device leaves setting mode on back; built once by
     * showProgressDialog and dismissed by initTitleBar.
     */
    private Dialog dialog4;
    RelativeLayout soundRecordLayout;
    int videoLengthPending;
    int resolutionPending;
    TextView returnDefaultText;
    private String extraValue;
    /**
     * Bound to the photo-size row.
     */
    RelativeLayout mRootLayout;
    SettingDialog videoLengthDialog;
    private int timelapseFpsLevel = 0;
    /**
     * 0 for km/h and 1 for mph; the speed-limit level depends on it when the limit is off.
     */
    private int speedUnitLevel = 0;
    /**
     * 0 to 16 are off and the km/h limits from 50 to 200, 17 to 32 the mph limits and 33 off in
     * mph. The speed-unit onOk callback converts between the two ranges.
     */
    private int speedLimitLevel = 0;
    /**
     * 0 to 26, following the order GMTD12 down to GMTD00 and then GMTA01 up to GMTA14 in
     * parseMenuInfo.
     */
    private int timeZoneLevel = 0;
    /**
     * 0 means on and 1 means off, matching ON and OFF in the SyncTime= line.
     */
    private int timeSyncLevel = 0;
    /**
     * 0 sends addPoint, 1 deleteLastPoint and 2 deleteAllPoints when the point dialog's OK is
     * pressed.
     */
    private int pointAddDeleteLevel = 0;
    /**
     * Latest text handed to parseMenuInfo; the resolution parsing reads it again from this field.
     */
    private String menuInfo;
    private String modelCode;
    /**
     * Seeds the mirror-flip dialog; parseMenuInfo overwrites it with the value of the
     * Camera.Menu.MirrorFlip= line when that line is present.
     */
    String mirrorFlipValue = "11";

    /**
     * Built with no looper argument, so it binds to the looper of the thread that creates the
     * activity, the main thread; messages sent from any HTTP or UDP callback are handled there.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Dismisses the loading dialog, when it is up, before showing the format-success
                // toast.
                case MSG_FORMAT_SDCARD_OK:
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    ToastUtils2.showToast(DvrSettingActivity.this, getString(R.string.dvr_format_sdcard_ok), Toast.LENGTH_SHORT);
                    break;
                // Code 4: every setting callback sends it when the reply contains
                // CameraCommand.blankValueJ.
                case MSG_MODIFY_CAR_SUCCESS:
                    ToastUtils2.showToast(DvrSettingActivity.this, getString(R.string.dvr_rem_modify_car_info_success), Toast.LENGTH_SHORT);
                    break;
                // Code 5: sent on transport errors and on replies without
                // CameraCommand.blankValueJ.
                case MSG_MODIFY_CAR_FAIL:
                    ToastUtils2.showToast(DvrSettingActivity.this, getString(R.string.dvr_rem_modify_car_info_fail), Toast.LENGTH_SHORT);
                    break;
                // Code 3: sent by onConfirm when the SD-info query fails; uses the long toast.
                case MSG_FORMAT_SDCARD_FAIL:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils2.showToast(DvrSettingActivity.this, getString(R.string.dvr_format_sdcard_fail), Toast.LENGTH_LONG);
                    break;
                // Code 9 cancels the pending timeout message 1, closes the loading dialog, then
                // calls DvrWifiUtils.reconnectWifi and ConnectivityUtils.setNetworkEnabled with
                // false.
                case MSG_CODE_9:
                    handler.removeMessages(1);
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    DvrWifiUtils.reconnectWifi(wifiManager, DvrSettingActivity.this, false);
                    ConnectivityUtils.setNetworkEnabled(DvrSettingActivity.this, false);
                    break;
                // Codes 31 and 1 only dismiss. Code 1 is also the delayed 60-second timeout from
                // onConfirm, so it may arrive after the dialog was already closed, which the
                // isShowing check allows.
                case MSG_DISMISS_DIALOG_ONLY:
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    break;
                case MSG_DISMISS_DIALOG:
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    break;
                // Code 38 comes from onStreamStatus when the UDP status text contains sd_format;
                // it dismisses the loading dialog and shows the format-success toast.
                case MSG_FORMAT_SDCARD_OK_RES:
                    loadingDialog.dismiss();
                    ToastUtils2.showToast(DvrSettingActivity.this, getResources().getString(R.string.dvr_format_sdcard_ok), Toast.LENGTH_LONG);
                    break;
                // Code 32 is accepted and ignored.
                case MSG_CODE_32:
                    break;
                // Code 10 follows an accepted Wi-Fi password change in showWifiPasswordDialog.
                case MSG_RESET_WIFI_OK:
                    ToastUtils2.showToast(DvrSettingActivity.this, getString(R.string.dvr_xhf_reset_wifi_ok), Toast.LENGTH_LONG);
                    break;
            }
        }
    };

    /**
     * Acts only when the finger lifts, so a drag sends one request with the final value rather
     * than one per step.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Zero is never sent from here: unchecking soundSwitch lets the switch listener send 0
            // and hide the volume row, and the saved volume under "UUID" stays as it was. When the
            // switch is already unchecked, nothing is sent.
            defaultSelection = seekBar.getProgress();
            if (defaultSelection == 0) {
                soundSwitch.setChecked(false);
            } else {
                ApiClient.getInstance().setVolume(DvrSettingActivity.this, defaultSelection, new HttpCallback2() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (requestDialog != null) {
                            requestDialog.dismiss();
                        }
                        handler.sendEmptyMessage(MSG_MODIFY_CAR_FAIL);
                    }

                    @Override
                    public void onResponse(String response) {
                        String data = response;
                        // Only an accepted reply stores the value under "UUID", so a failed
                        // request keeps the previous saved volume for the next time the switch is
                        // turned on.
                        if (data.contains(CameraCommand.blankValueJ)) {
                            handler.sendEmptyMessage(MSG_MODIFY_CAR_SUCCESS);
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

    /**
     * Attached at the end of parseMenuInfo, after the switches were set from the menu info, so
     * those initial setChecked calls send nothing. Later setChecked calls, such as the one in the
     * seek bar listener, do reach it and send a request.
     */
    private CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            switch (compoundButton.getId()) {
                case R.id.mSwitchSound:
                    if (isChecked) {
                        soundLayout.setVisibility(View.VISIBLE);
                        // Restores the last saved nonzero volume, 5 when none was saved. Example:
                        // dragging to 8 saves 8, switching off sends 0, and switching on again
                        // sends 8 and moves the seek bar to 8 once accepted.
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
                                    volumeSeekBar.setProgress(uuid);
                                    handler.sendEmptyMessage(MSG_MODIFY_CAR_SUCCESS);
                                } else
                                    handler.sendEmptyMessage(MSG_MODIFY_CAR_FAIL);
                            }
                        });
                    } else {
                        // The volume row is hidden at once, before the device replies; a failed
                        // request does not show it again.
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
                        // Unlike the dialog settings, the switch state is already changed when the
                        // request goes out, and a failed reply only shows the failure toast
                        // without turning the switch back.
                        soundRecordLevel = RECORD_ON_VALUE;//开启录音状态
                    } else {
                        soundRecordLevel = 0;//关闭录音状态
                    }
                    // Heartbeat requests tagged "heartbeat" are cancelled and DvrApp.isSetting
                    // cleared while this request runs; onAfter sets the flag back to true.
                    HttpClient2.getInstance().cancelTag((Object) "heartbeat");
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
                case R.id.mSwitchSOS:
                    // Inverted on purpose to match videoSosLevel: checked sends 0 and unchecked
                    // sends 1.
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
                case R.id.mSwitchParkguard:
                    // Checked sends 1 and unchecked 0, the same values parseMenuInfo derives from
                    // ParkingGuard= or ParkingMonitor=.
                    if (isChecked) {
                        parkingGuardLevel = 1;
                    } else {
                        parkingGuardLevel = 0;
                    }
                    // Cancels the heartbeat but, unlike the record-sound case, leaves
                    // DvrApp.isSetting as it is.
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
            // Without a supported Wi-Fi connection the device is not asked to leave setting mode
            // and the screen simply closes.
            this.finish();
            return;
        }
        // The exit request runs behind the progress dialog. On an error the dialog is dismissed
        // and the screen stays open, so back has to be pressed again.
        this.showProgressDialog(getString(R.string.xhf_exit));
        LogUtils.log(TAG, "onStop: 设置1564");
        ApiClient.getInstance().exitSetting(this, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.log(TAG, "onError: 退出设置指令错误---" + e.getMessage());
                initTitleBar();
            }

            @Override
            public void onResponse(String response) {
                // On any reply, whatever its content, the screen closes after a one-second delay;
                // initTitleBar dismisses the progress dialog first so no window is left attached.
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

    @Override
    public void onClick(View view) {
        // Clicks less than 1000 ms after the last accepted click are refused with a toast.
        // Example: clicks at 0 ms and 600 ms, the second is refused; because lastClickTime stays
        // 0, a click at 1000 ms passes.
        long curTime = System.currentTimeMillis();
        if(curTime - lastClickTime < 1000) {
            ToastUtils2.show(this, getResources().getString(R.string.dvr_click_more), Toast.LENGTH_SHORT);
            return;
        }
        lastClickTime = curTime;
        // Stored for the asynchronous callbacks below, which compare against the field when their
        // reply arrives.
        lastClickedId = view.getId();
        // Back and the app-version check are handled here and return before the record-status
        // request below.
        if (lastClickedId == R.id.fr_tv_left) {
            onBackPressed();
            return;
        }else if (lastClickedId == R.id.app_version_parent){
            LogUtils.log(LOGTAG, "onResponse: 点击APP版本");
            UpdateDialog updateDialog = new UpdateDialog(this);
            updateDialog.checkUpdate(false);
            return;
        }else if (lastClickedId == R.id.app_agreement) {
            // The agreement dialog is built once, with disagree not closing the app and relabelled
            // as cancel, and reused on later clicks.
            if (appAgreementDialog == null){
                appAgreementDialog = new AgreementDialog(this);
                appAgreementDialog.setFinishOnDisagree(false);
                appAgreementDialog.hideAgreeButton();
                appAgreementDialog.setDisagreeText(getResources().getString(R.string.dvr_cancel));
            }
            if (!appAgreementDialog.isShowing()){
                appAgreementDialog.show();
            }
            return;
        }else if (lastClickedId == R.id.dvr_firmware_update_parent){
            // Storage permissions are requested each time; only a grant starts the firmware check,
            // a refusal shows a toast.
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            firmwareUpgrade.checkFirmwareUpdate();
                        } else {
                            LogUtils.log(LOGTAG,"permissionSuccess: 失败授予定位或者SD权限");
                            ToastUtils2.show(this, "禁止SD权限将无法更新最新固件包",Toast.LENGTH_SHORT);
                        }
                    });
            return;
        }
        // Settings may only be changed while the camera is in standby; otherwise recording is stopped first.
        ApiClient.getInstance().getRecordStatus(DvrSettingActivity.this, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.log(LOGTAG, "setting: 获取录影状态---" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // The reply must contain CameraCommand.blankValueJ; otherwise nothing opens and
                // only a log line is written.
                if (response.contains(CameraCommand.blankValueJ)) {
                    String mRecordStatus="";
                    // Takes the text after the record key up to the line separator. Example: a
                    // line Camera.Preview.MJPEG.status.record=Standby gives Standby. If the key is
                    // missing the status stays empty, so the stop-record path below is taken.
                    String[] resultArray = response.split("Camera.Preview.MJPEG.status.record=");
                    if (resultArray.length > 1) {
                        String[] splitArray = resultArray[1].split(System.getProperty("line.separator"));
                        if (splitArray.length > 0) {
                            mRecordStatus = splitArray[0];
                        }
                    }
                    String mode ="";
                    // Mode is cut at "\n" and stays empty when the mode key is missing.
                    String[] resultArray1 = response.split("Camera.Preview.MJPEG.status.mode=");
                    if (resultArray1.length > 1) {
                        mode = resultArray1[1].split("\n")[0];
                    }
                    LogUtils.log(LOGTAG, "onResponse: mRecordStatus---" + mRecordStatus);
                    // In standby the dialog for the clicked row opens at once. Each plain dialog
                    // is opened only when parseMenuInfo has built it and it is not already
                    // showing.
                    if (mRecordStatus.contains("Standby")) {
                        if (lastClickedId == R.id.fr_tv_left) {
                            finish();
                        }else if (lastClickedId == R.id.dvr_format_sdcard_parent) {
                            // While the device reports Idlemode, formatting is refused with a
                            // toast. Only this standby path checks the mode; the stop-record path
                            // below opens the format prompt without it.
                            if ("Idlemode".equals(mode)) {
                                ToastUtils2.show(DvrSettingActivity.this, getResources().getString(R.string.dvr_exit_dvr_file_playback), Toast.LENGTH_LONG);
                            } else {
                                if (formatSdcardTipDialog != null && !formatSdcardTipDialog.isShowing()) {
                                    formatSdcardTipDialog.setMessageTitle(getString(R.string.dvr_format_sd_really));
                                    formatSdcardTipDialog.show();
                                    // The format and reset prompts were built with this activity
                                    // as their confirm listener; mMode tells onConfirm which of
                                    // the two actions to run.
                                    mMode = 0;
                                }
                            }
                        }else if (lastClickedId == R.id.dvr_return_default_parent) {
                            if (returnDefaultDialog != null && !returnDefaultDialog.isShowing()) {
                                returnDefaultDialog.setMessageTitle(getString(R.string.dvr_xhf_return_default_dialog));
                                returnDefaultDialog.show();
                                mMode = 2;
                            }
                        }else if (lastClickedId == R.id.dvr_set_collide_parent) {
                            showProtectLevelDialog();
                        }else if (lastClickedId == R.id.dvr_video_ratio_parent) {
                            showResolutionDialog();
                        }else if (lastClickedId == R.id.dvr_photo_size_parent) {
                            if (imageSizeDialog != null && !imageSizeDialog.isShowing()) {
                                imageSizeDialog.show();
                            }
                        }else if (lastClickedId == R.id.dvr_video_record_time_parent){
                            showVideoLengthDialog();
                        }else if (lastClickedId == R.id.dvr_shutter_release_parent){
                            if (shutterDialog != null && !shutterDialog.isShowing()) {
                                shutterDialog.show();
                            }
                        }else if (lastClickedId == R.id.dvr_time_stamp_parent) {
                            showTimeStampDialog();
                        }else if (lastClickedId == R.id.dvr_time_lapse_parent){
                            showTimeLapseDialog();
                        }else if (lastClickedId == R.id.dvr_time_lapse_power_off_parent){
                            showTimeLapsePowerOffDialog();
                        }else if (lastClickedId == R.id.dvr_gesture_photo_parent){
                            if (gesturePhotoDialog != null && !gesturePhotoDialog.isShowing()) {
                                gesturePhotoDialog.show();
                            }
                        }else if (lastClickedId == R.id.dvr_warn_sound_parent) {
                            if (warnSoundDialog != null && !warnSoundDialog.isShowing()) {
                                warnSoundDialog.show();
                            }
                        } else if (lastClickedId == R.id.dvr_reset_wifi_password_parent) {
                            LogUtils.log(LOGTAG, "onClick: reset wifi passcode");
                            showWifiPasswordDialog();
                        } else if (lastClickedId == R.id.dvr_speed_unit_parent) {
                            LogUtils.log(LOGTAG, "onResponse: 速度单位");
                            if (speedUnitDialog != null && !speedUnitDialog.isShowing()) {
                                speedUnitDialog.show();
                            }
                        } else if (lastClickedId == R.id.dvr_speed_camera_alert_parent){
                            LogUtils.log(LOGTAG, "onResponse: 测速照相提醒");
                            if (speedCameraAlertDialog != null && !speedCameraAlertDialog.isShowing()) {
                                speedCameraAlertDialog.show();
                            }
                        } else if (lastClickedId == R.id.dvr_speed_limit_alert_parent){
                            LogUtils.log(LOGTAG, "onResponse: 自定测速提示");
                            LogUtils.log(LOGTAG, "onResponse:测速等级---"+lastProtectLevel);
                            if (speedLimitAlertDialog != null && !speedLimitAlertDialog.isShowing()) {
                                speedLimitAlertDialog.show();
                            }
                        } else if (lastClickedId == R.id.dvr_time_zone_parent){
                            LogUtils.log(LOGTAG, "onResponse: 设定时区");
                            if (timeZoneDialog != null && !timeZoneDialog.isShowing()) {
                                timeZoneDialog.show();
                            }
                        } else if (lastClickedId == R.id.dvr_time_syn_parent){
                            LogUtils.log(LOGTAG, "onResponse: 卫星时间同步");
                            if (timeSyncDialog != null && !timeSyncDialog.isShowing()) {
                                timeSyncDialog.show();
                            }
                        } else if (lastClickedId == R.id.dvr_point_add_delete_parent){
                            LogUtils.log(LOGTAG, "onResponse: 增删测速点");
                            if (pointAddDeleteDialog != null && !pointAddDeleteDialog.isShowing()) {
                                pointAddDeleteDialog.show();
                            }
                        } else if (lastClickedId == R.id.dvr_video_Hz) {
                            showFrequencyDialog();
                        } else if (lastClickedId == R.id.app_version_parent){
                            LogUtils.log(LOGTAG, "onResponse: 点击APP版本");
                            UpdateDialog updateDialog = new UpdateDialog(DvrSettingActivity.this);
                            updateDialog.checkUpdate(false);
                        }else if (lastClickedId == R.id.dvrMirrorFlip) {
                            showCarInfoDialog();
                        }
                    } else {
                        // Not in standby: recording is stopped first, and the same dispatch runs
                        // only when the stop request is accepted; otherwise only a log line is
                        // written.
                        ApiClient.getInstance().stopRecord(DvrSettingActivity.this, new HttpCallback2() {
                            @Override
                            public void onError(Call call, Exception e) {
                                LogUtils.log(LOGTAG, "onError: 设置为不录像---" + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                LogUtils.log(LOGTAG, "onResponse: 1210---" + response);
                                if (response.contains(CameraCommand.blankValueJ)) {
                                    if (lastClickedId == R.id.fr_tv_left) {
                                        finish();
                                    }else if (lastClickedId == R.id.dvr_format_sdcard_parent) {
                                        if (formatSdcardTipDialog != null && !formatSdcardTipDialog.isShowing()) {
                                            formatSdcardTipDialog.setMessageTitle(getString(R.string.dvr_format_sd_really));
                                            formatSdcardTipDialog.show();
                                            mMode = 0;
                                        }
                                    }else if (lastClickedId == R.id.dvr_return_default_parent) {
                                        if (returnDefaultDialog != null && !returnDefaultDialog.isShowing()) {
                                            returnDefaultDialog.setMessageTitle(getString(R.string.dvr_xhf_return_default_dialog));
                                            returnDefaultDialog.show();
                                            mMode = 2;
                                        }
                                    }else if (lastClickedId == R.id.dvr_set_collide_parent) {
                                        showProtectLevelDialog();
                                    }else if (lastClickedId == R.id.dvr_video_ratio_parent) {
                                        showResolutionDialog();
                                    }else if (lastClickedId == R.id.dvr_photo_size_parent) {
                                        if (imageSizeDialog != null && !imageSizeDialog.isShowing()) {
                                            imageSizeDialog.show();
                                        }
                                    }else if (lastClickedId == R.id.dvr_video_record_time_parent){
                                        showVideoLengthDialog();
                                    }else if (lastClickedId == R.id.dvr_shutter_release_parent){
                                        if (shutterDialog != null && !shutterDialog.isShowing()) {
                                            shutterDialog.show();
                                        }
                                    }else if (lastClickedId == R.id.dvr_time_stamp_parent) {
                                        showTimeStampDialog();
                                    }else if (lastClickedId == R.id.dvr_time_lapse_parent){
                                        showTimeLapseDialog();
                                    } else if (lastClickedId == R.id.dvr_time_lapse_power_off_parent){
                                        showTimeLapsePowerOffDialog();
                                    } else if (lastClickedId == R.id.dvr_gesture_photo_parent){
                                        if (gesturePhotoDialog != null && !gesturePhotoDialog.isShowing()) {
                                            gesturePhotoDialog.show();
                                        }
                                    } else if (lastClickedId == R.id.dvr_warn_sound_parent) {
                                        if (warnSoundDialog != null && !warnSoundDialog.isShowing()) {
                                            warnSoundDialog.show();
                                        }
                                    } else if (lastClickedId == R.id.dvr_reset_wifi_password_parent) {
                                        LogUtils.log(LOGTAG, "onClick: reset wifi passcode");
                                        showWifiPasswordDialog();
                                    } else if (lastClickedId == R.id.dvr_speed_unit_parent) {
                                        LogUtils.log(LOGTAG, "onResponse: 速度单位");
                                        if (speedUnitDialog != null && !speedUnitDialog.isShowing()) {
                                            speedUnitDialog.show();
                                        }
                                    } else if (lastClickedId == R.id.dvr_speed_camera_alert_parent){
                                        LogUtils.log(LOGTAG, "onResponse: 测速照相提醒");
                                        if (speedCameraAlertDialog != null && !speedCameraAlertDialog.isShowing()) {
                                            speedCameraAlertDialog.show();
                                        }
                                    } else if (lastClickedId == R.id.dvr_speed_limit_alert_parent){
                                        LogUtils.log(LOGTAG, "onResponse: 自定测速提示");
                                        LogUtils.log(LOGTAG, "onResponse:测速等级---"+lastProtectLevel);
                                        if (speedLimitAlertDialog != null && !speedLimitAlertDialog.isShowing()) {
                                            speedLimitAlertDialog.show();
                                        }
                                    } else if (lastClickedId == R.id.dvr_time_zone_parent){
                                        LogUtils.log(LOGTAG, "onResponse: 设定时区");
                                        if (timeZoneDialog != null && !timeZoneDialog.isShowing()) {
                                            timeZoneDialog.show();
                                        }
                                    } else if (lastClickedId == R.id.dvr_time_syn_parent){
                                        LogUtils.log(LOGTAG, "onResponse: 卫星时间同步");
                                        if (timeSyncDialog != null && !timeSyncDialog.isShowing()) {
                                            timeSyncDialog.show();
                                        }
                                    } else if (lastClickedId == R.id.dvr_point_add_delete_parent){
                                        LogUtils.log(LOGTAG, "onResponse: 增删测速点");
                                        if (pointAddDeleteDialog != null && !pointAddDeleteDialog.isShowing()) {
                                            pointAddDeleteDialog.show();
                                        }
                                    }else if (lastClickedId == R.id.app_version_parent){
                                        LogUtils.log(LOGTAG, "onResponse: 点击APP版本");
                                        UpdateDialog updateDialog = new UpdateDialog(DvrSettingActivity.this);
                                        updateDialog.checkUpdate(false);
                                    } else if (lastClickedId == R.id.dvr_video_Hz) {
                                        showFrequencyDialog();
                                    }else if (lastClickedId == R.id.dvrMirrorFlip) {
                                        showCarInfoDialog();
                                    }
                                } else {
                                    LogUtils.log(LOGTAG, "onResponse1266: 机器在录像状态");
                                }
                                LogUtils.log(LOGTAG, "onResponse: 设置为不录像");
                            }
                        });
                    }
                } else {
                    LogUtils.log(LOGTAG, "onResponse1274: 机器在录像状态");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while settings are open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Checks the recorder's state once at creation; see checkRecordStatus.
        checkRecordStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.log(LOGTAG, "onStop: 111111111111111111111111111");
        // Drops the confirm, resolution and G-sensor dialog references when the screen is
        // destroyed.
        formatSdcardTipDialog = null;
        returnDefaultDialog = null;
        collideDialog = null;
        protectLevelDialog = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes this activity as UDP listener and stops the service before anything else, so no
        // stream status arrives while paused.
        UdpService.setDataListener(null);
        UdpService.setRunning(false);
        // The service intent is dropped after stopping so onResume builds a new one.
        if(intent != null){
            stopService(intent);
            intent = null;
        }
        // Pairs with registerWifiReceiver in onResume.
        firmwareUpgrade.unregisterWifiReceiver();
        DvrApp.isSetting = false;
        LogUtils.log(LOGTAG,"onPause: setting1357");
        this.isResumed=false;
        // Fire-and-forget: both callbacks are empty, so a failure here is not reported.
        ApiClient.getInstance().exitSettingMode(DvrSettingActivity.this, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirror of onPause: sets DvrApp.isSetting, registers this activity as UDP listener before
        // starting the service, and asks the device to enter setting mode without handling the
        // reply.
        DvrApp.isSetting = true;
        this.isResumed=true;
        if(intent == null){
            intent = new Intent(this, UdpService.class);
        }
        firmwareUpgrade.registerWifiReceiver();
        UdpService.setDataListener(this);

        startService(intent);
        ApiClient.getInstance().enterSettingMode(DvrSettingActivity.this, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the exit progress dialog whenever the screen stops.
        initTitleBar();
    }


    /**
     * Reads the firmware version and the capability flags that follow it from the menu info.
     */
    private void parseMenuInfo2(String response) {
        // Both spellings of the version key are tried. Text whose key has any other case passes
        // checkFwVersion's upper-case test but matches neither split here, so only modelCode and
        // parseMenuInfo run.
        String[] dataArr = response.split("FWversion=");

        if (dataArr.length < 2)
            dataArr = response.split("FWVersion=");

        if (dataArr.length > 1) {//版本号
            // Only the version line is used: it is stored under "product_info" and split on ':' to
            // take its last part.
            String[] tmp = dataArr[1].split("\n")[0].split(":");
            PrefsUtils.put(this, "product_info", dataArr[1].split("\n")[0]);

            LogUtils.i("DvrSettingActivity", "getMenuInfo2: tmp的长度---" + tmp.length);

            if (tmp.length >= 1) {
                String value = tmp[tmp.length - 1];
                LogUtils.i("DvrSettingActivity", "onResponse: 版本信息---" + value);
                // '$' is tried first, then '@'. Example: the line X:V1$1009 gives value V1$1009,
                // firmware label V1 and capability flags 1009.
                String[] tmp02 = value.split("\\$");
                if (tmp02.length <= 1) {
                    tmp02 = value.split("@");
                }
                if (tmp02.length >= 2) {
                    LogUtils.i("DvrSettingActivity", "getMenuInfo2: tmp02长度---" + tmp02.length);
                    LogUtils.i("DvrSettingActivity", "getMenuInfo2: ---" + tmp02[0]);
                    LogUtils.i("DvrSettingActivity", "getMenuInfo2: ---" + tmp02[1]);
                    // capability flags, one character per feature
                    String capacities = tmp02[1];

                    // Flag index 1 equal to '0' hides the speed-unit, speed-camera-alert,
                    // speed-limit, time-zone, time-sync and speed-point rows, going by the ids
                    // bound in initViews. With flags 1009 this applies.
                    if (!TextUtils.isEmpty(capacities) && capacities.length() >= 2
                            && String.valueOf(capacities.charAt(1)).equals("0")) {
                        frontCameraLayout.setVisibility(View.GONE);
                        rearCameraLayout.setVisibility(View.GONE);
                        fovLayout.setVisibility(View.GONE);
                        gpsLayout.setVisibility(View.GONE);
                        motionLayout.setVisibility(View.GONE);
                        pointAddDeleteLayout.setVisibility(View.GONE);
                    }
                    // With flags 1009 the code at indices 2 and 3 is 09, so videoResConfig becomes
                    // 9 and modelCode 09. Code 06 also hides the resolution row; codes not listed
                    // keep the row visible and leave videoResConfig as it was.
                    if (!TextUtils.isEmpty(capacities) && capacities.length() >= 4) {
                        String fpsStatus = capacities.substring(2, 4);//分辨率
                        this.fpsStatus = fpsStatus;
                        LogUtils.i("DvrSettingActivity", "getMenuInfo2: fpsStatus---" + capacities.substring(2, 4));
                        LogUtils.i("DvrSettingActivity", "getMenuInfo2: video_level---" + resolutionLevel);
                        videoRatioLayout.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(fpsStatus)) {
                            if (fpsStatus.equals("00")) {
                                DvrApp.videoResConfig = 0;
                            } else if (fpsStatus.equals("01")) {
                                DvrApp.videoResConfig = 1;
                            } else if (fpsStatus.equals("02")) {
                                DvrApp.videoResConfig = 2;
                            } else if (fpsStatus.equals("03")) {
                                DvrApp.videoResConfig = 3;
                            } else if (fpsStatus.equals("04")) {
                                DvrApp.videoResConfig = 4;
                            } else if (fpsStatus.equals("06")) {
                                DvrApp.videoResConfig = 6;
                                videoRatioLayout.setVisibility(View.GONE);
                            } else if (fpsStatus.equals("07")) {
                                DvrApp.videoResConfig = 7;
                            } else if (fpsStatus.equals("08")) {
                                DvrApp.videoResConfig = 8;
                            } else if (fpsStatus.equals("09")) {
                                DvrApp.videoResConfig = 9;
                            }
                        }
                    } else {
                        // Shorter flag strings fall back to code 00.
                        fpsStatus = "00";
                        DvrApp.videoResConfig = 0;
                    }
                    // Flag index 4: '0' hides both time-lapse rows; '1', '2' and '3' show them,
                    // '1' with one pair of labels and '2' and '3' with the other, and each case
                    // sets SettingDialog.showTimeLapse03.
                    if (!TextUtils.isEmpty(capacities) && capacities.length() >= 5) {
                        String support_time_lapse = String.valueOf(capacities.charAt(4));
                        if (support_time_lapse.equals("0")) {
                            timeLapseLayout.setVisibility(View.GONE);
                            timeLapsePowerOffLayout.setVisibility(View.GONE);
                            timeLapseMode = 0;
                        } else if (support_time_lapse.equals("1")) {
                            timeLapseLayout.setVisibility(View.VISIBLE);
                            timeLapsePowerOffLayout.setVisibility(View.VISIBLE);
                            timeLapseText.setText(getResources().getString(R.string.dvr_xhf_time_lapse));
                            timeLapsePowerOffText.setText(getResources().getString(R.string.dvr_xhf_time_lapse_power_off));
                            SettingDialog.showTimeLapse03 = false;
                            timeLapseMode = 0;
                        } else if (support_time_lapse.equals("2")) {
                            timeLapseLayout.setVisibility(View.VISIBLE);
                            timeLapsePowerOffLayout.setVisibility(View.VISIBLE);
                            timeLapseText.setText(getResources().getString(R.string.dvr_xhf_time_lapse_));
                            timeLapsePowerOffText.setText(getResources().getString(R.string.dvr_xhf_time_lapse_power_off_));
                            SettingDialog.showTimeLapse03 = true;
                            timeLapseMode = 0;
                        } else if (support_time_lapse.equals("3")) {
                            // For '3' the last assignment leaves showTimeLapse03 false, and
                            // timeLapseMode becomes 2, which the power-off dialog receives.
                            timeLapseLayout.setVisibility(View.VISIBLE);
                            timeLapsePowerOffLayout.setVisibility(View.VISIBLE);
                            timeLapseText.setText(getResources().getString(R.string.dvr_xhf_time_lapse_));
                            timeLapsePowerOffText.setText(getResources().getString(R.string.dvr_xhf_time_lapse_power_off_));
                            SettingDialog.showTimeLapse03 = true;
                            timeLapseMode = 2;
                            SettingDialog.showTimeLapse03 = false;
                        }
                    }
                    if (!TextUtils.isEmpty(capacities) && capacities.length() >= 6) {
                        // Flag index 5 drives the Wi-Fi password row held in recordAudioLayout:
                        // '1' hides it, '0' shows it.
                        String support_record_audio = String.valueOf(capacities.charAt(5));
                        if (support_record_audio.equals("1")) {
                            recordAudioLayout.setVisibility(View.GONE);
                        } else if (support_record_audio.equals("0")) {
                            recordAudioLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (!TextUtils.isEmpty(capacities) && capacities.length() >= 8) {
                        // Flag index 7 sets the global DvrApp.ALDMark, which parseMenuInfo reads
                        // for the DATE time-stamp label; calling parseMenuInfo at the end of this
                        // method keeps that order.
                        String support_lock_file = String.valueOf(capacities.charAt(7));
                        if (support_lock_file.equals("0")) {
                            DvrApp.ALDMark = false;
                        } else if (support_lock_file.equals("1")) {
                            DvrApp.ALDMark = true;
                        }
                    }
                    if (!TextUtils.isEmpty(capacities) && capacities.length() >= 9) {
                        // Flag index 8: '0' hides both the park-guard and G-sensor rows, '1' shows
                        // both and '2' shows only the G-sensor row.
                        String support_collide = String.valueOf(capacities.charAt(8));
                        if (support_collide.equals("0")) {
                            impactLayout.setVisibility(View.GONE);
                            collideLayout.setVisibility(View.GONE);
                        } else if (support_collide.equals("1")) {
                            impactLayout.setVisibility(View.VISIBLE);
                            collideLayout.setVisibility(View.VISIBLE);

                        } else if (support_collide.equals("2")) {
                            impactLayout.setVisibility(View.GONE);
                            collideLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    if (!TextUtils.isEmpty(capacities) && capacities.length() >= 10) {
                        // Flag index 9 is read as a single digit.
                        cameraMode = Integer.parseInt(capacities.charAt(9) + "");
                    } else {
                        cameraMode = 1;
                    }

                    if (!TextUtils.isEmpty(capacities) && capacities.length() >= 11) {
                        // Flag index 10 drives the SOS row held in parkingLayout.
                        String support_parking = String.valueOf(capacities.charAt(10));
                        if (support_parking.equals("0")) {
                            parkingLayout.setVisibility(View.GONE);//驻车:不显示
                        } else if (support_parking.equals("1")) {
                            parkingLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (!TextUtils.isEmpty(capacities) && capacities.length() >= 12) {
                        // Flag index 11 drives the video-frequency row held in motionDetectLayout.
                        String support_motion = String.valueOf(capacities.charAt(11));
                        if (support_motion.equals("0")) {
                            motionDetectLayout.setVisibility(View.GONE);//移动侦测:不显示
                        } else if (support_motion.equals("1")) {
                            motionDetectLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (!TextUtils.isEmpty(capacities) && capacities.length() >= 14) {
                        if (String.valueOf(capacities.charAt(13)).equals("1")) {
                            extraLayout.setVisibility(View.VISIBLE);
                        } else {
                            extraLayout.setVisibility(View.GONE);
                        }
                    }
                    if (collideLayout.getVisibility() == View.GONE && timeLapseLayout.getVisibility() == View.GONE && timeLapsePowerOffLayout.getVisibility() == View.GONE && motionDetectLayout.getVisibility() == View.GONE) {//智能模块都隐藏 则也隐藏 "智能"
                        findViewById(R.id.tv_intelligent).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.tv_intelligent).setVisibility(View.VISIBLE);
                    }
                    // Firmware label shows the part before '$' or '@', for example V1.
                    firmwareVersionText.setText(tmp02[0]);

                } else {
                    // A version part without '$' or '@' gets the same six rows hidden and code 00.
                    frontCameraLayout.setVisibility(View.GONE);
                    rearCameraLayout.setVisibility(View.GONE);
                    fovLayout.setVisibility(View.GONE);
                    gpsLayout.setVisibility(View.GONE);
                    motionLayout.setVisibility(View.GONE);
                    pointAddDeleteLayout.setVisibility(View.GONE);

                    DvrApp.videoResConfig = 0;
                    fpsStatus = "00";
                }
            }
        }
        // The two-digit code from flag indices 2-3 is the model code the resolution checks use.
        modelCode = fpsStatus;
        // Runs after the flags so DvrApp.ALDMark and modelCode are already set for the time-stamp
        // and resolution parsing.
        parseMenuInfo(response);
    }

    private void initTitleBar() {
        // Only dismisses dialog4; onStop and both exit callbacks call it.
        if (dialog4 != null && dialog4.isShowing()) {
            dialog4.dismiss();
        }
    }

    private void showFrequencyDialog() {
        // A new dialog is built on each open, starting from the current flickerLevel; any value
        // other than 0 or 1 from the dialog leaves the pending choice unchanged.
        videoFrequencyTemp = flickerLevel;
        frequencyDialog = new SettingDialog(this, videoFrequencyTemp, 28, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int value) {
                if (value == 0) {
                    videoFrequencyTemp = 0;
                } else if (value == 1) {
                    videoFrequencyTemp = 1;
                }
            }
        });

        frequencyDialog.setOkListener(new SettingDialog.OnOkListener() {
            @Override
            public void onOk() {
                // An accepted reply updates flickerLevel, the label and closes the dialog. A reply
                // without CameraCommand.blankValueJ shows the failure toast and leaves the dialog
                // open for another try, while a transport error also closes it.
                ApiClient.getInstance().setFlicker(DvrSettingActivity.this, videoFrequencyTemp, new HttpCallback2() {
                    @Override
                    public void onError(Call call, Exception e) {
                        handler.sendEmptyMessage(5);
                        frequencyDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response.contains(CameraCommand.blankValueJ)) {
                            flickerLevel = videoFrequencyTemp;
                            if (flickerLevel == 0) {
                                flickerText.setText(getResources().getString(R.string.dvr_xhf_video_50hz));
                            } else if (flickerLevel == 1) {
                                flickerText.setText(getResources().getString(R.string.dvr_xhf_video_60hz));
                            }
                            handler.sendEmptyMessage(4);
                            frequencyDialog.dismiss();
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                });
            }
        });
        // The field is cleared on dismiss, which is why each open builds a fresh dialog.
        frequencyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                frequencyDialog = null;
            }
        });

        frequencyDialog.show();
    }

    /**
     * This dialog is built once and reused. The initial value is read from mirrorFlipValue only at
     * creation.
     */
    private void showCarInfoDialog() {
        if (carInfoDialog == null) {
            carInfoDialog = new SettingDialog(this, mirrorFlipValue, 31, new SettingDialog.OnTextListener() {
                @Override
                public void onText(final String carInfo) {
                    // The dialog closes right after sending, without waiting for the reply. The
                    // label is updated only on an accepted reply; the codes 00, 01, 10 and 11 map
                    // to the four labels and any other text leaves the label unchanged.
                    ApiClient.getInstance().setCarInfo(DvrSettingActivity.this, carInfo, new HttpCallback2() {
                        @Override
                        public void onError(Call call, Exception e) {
                            ToastUtils2.show(DvrSettingActivity.this, getString(R.string.dvr_rem_modify_car_info_fail), Toast.LENGTH_LONG);
                        }

                        @Override
                        public void onResponse(String response) {
                            if (response.contains(CameraCommand.blankValueJ)) {
                                ToastUtils2.show(DvrSettingActivity.this, getString(R.string.dvr_rem_modify_car_info_success), Toast.LENGTH_LONG);
                                if ("00".equals(carInfo)) {
                                    mirrorFlipText.setText(getResources().getString(R.string.xhf_udlr));
                                } else if ("01".equals(carInfo)) {
                                    mirrorFlipText.setText(getResources().getString(R.string.xhf_lr));
                                } else if ("10".equals(carInfo)) {
                                    mirrorFlipText.setText(getResources().getString(R.string.xhf_ud));
                                } else if ("11".equals(carInfo)) {
                                    mirrorFlipText.setText(getResources().getString(R.string.xhf_default));
                                }
                            } else {
                                ToastUtils2.show(DvrSettingActivity.this, getString(R.string.dvr_rem_modify_car_info_fail), Toast.LENGTH_LONG);
                            }
                        }
                    });
                    carInfoDialog.dismiss();
                }
            });
        }
        if (!carInfoDialog.isShowing()) {
            carInfoDialog.show();
        }
    }

    private void showProtectLevelDialog() {
        // Starts from gSensorLevel. Levels are 0 off, 1 high, 2 middle and 3 low, matching OFF,
        // LEVEL4, LEVEL2 and LEVEL0 in parseMenuInfo.
        protectLevelTemp = gSensorLevel;
        protectLevelDialog = new SettingDialog(this, protectLevelTemp, 9, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int value) {
                protectLevelTemp = value;
                LogUtils.d(protectLevelTemp + "-----protect_level_temp ");
                LogUtils.i("DvrSettingActivity", "onRadioListener: protect_level---" + protectLevelTemp);
            }
        });

        protectLevelDialog.setOkListener(new SettingDialog.OnOkListener() {
            @Override
            public void onOk() {
                HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                DvrApp.isSetting = false;
                ApiClient.getInstance().setProtectLevel(DvrSettingActivity.this, protectLevelTemp, new HttpCallback2() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        DvrApp.isSetting = true;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.sendEmptyMessage(5);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response.contains(CameraCommand.blankValueJ)) {
                            gSensorLevel = protectLevelTemp;
                            if (gSensorLevel == 1) {
                                gSensorText.setText(R.string.dvr_set_high);
                            } else if (gSensorLevel == 2) {
                                gSensorText.setText(R.string.dvr_set_middle);
                            } else if (gSensorLevel == 3) {
                                gSensorText.setText(R.string.dvr_set_low);
                            } else if (gSensorLevel == 0) {
                                gSensorText.setText(R.string.dvr_xhf_off);
                            }
                            handler.sendEmptyMessage(4);
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                });
                // Closed right after sending; the label changes later only if the reply is
                // accepted.
                protectLevelDialog.dismiss();
            }
        });

        protectLevelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                protectLevelDialog = null;
            }
        });

        protectLevelDialog.show();
    }

    private void showTimeLapseDialog() {
        // Levels are 0 for 1 fps, 1 for 2 fps, 2 for 5 fps and 3 off, the same order parseMenuInfo
        // uses for the Timelapse= line.
        timeLapseLevelTemp = timeLapseLevel;
        timeLapseDialog = new SettingDialog(this, timeLapseLevelTemp, 26, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int value) {
                timeLapseLevelTemp = value;
                LogUtils.i("DvrSettingActivity", "onRadioListener: time_lapse_level---" + timeLapseLevel);
            }
        });

        timeLapseDialog.setOkListener(new SettingDialog.OnOkListener() {
            @Override
            public void onOk() {
                HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                DvrApp.isSetting = false;
                ApiClient.getInstance().setTimeLapse(DvrSettingActivity.this, timeLapseLevelTemp,
                        new HttpCallback2() {
                            @Override
                            public void onAfter() {
                                super.onAfter();
                                DvrApp.isSetting = true;
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                handler.sendEmptyMessage(5);
                                LogUtils.i("DvrSettingActivity", "onError: time lapse exception---" + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                LogUtils.i("DvrSettingActivity", "onResponse: time lapse  response---" + response);
                                if (response.contains(CameraCommand.blankValueJ)) {
                                    handler.sendEmptyMessage(4);
                                    timeLapseLevel = timeLapseLevelTemp;
                                    if (timeLapseLevel == 0) {
                                        timeLapseLevelText.setText(R.string.dvr_xhf_1fps_1s);
                                    } else if (timeLapseLevel == 1) {
                                        timeLapseLevelText.setText(R.string.dvr_xhf_2fps_1s);
                                    } else if (timeLapseLevel == 2) {
                                        timeLapseLevelText.setText(R.string.dvr_xhf_5fps_1s);
                                    } else if (timeLapseLevel == 3) {
                                        timeLapseLevelText.setText(R.string.dvr_xhf_off);
                                    }
                                } else {
                                    handler.sendEmptyMessage(5);
                                }
                            }
                        });
                // Closed right after sending; the level and label change later only if the reply
                // is accepted.
                timeLapseDialog.dismiss();
            }
        });

        timeLapseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timeLapseDialog = null;
            }
        });

        timeLapseDialog.show();
    }

    private void showTimeLapsePowerOffDialog() {
        timeLapsePowerOffTemp = timeLapsePowerOffLevel;
        // Also receives timeLapseMode from flag index 4.
        timeLapsePowerOffDialog = new SettingDialog(this, timeLapsePowerOffTemp, 27, timeLapseMode, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int value) {
                timeLapsePowerOffTemp = value;
                LogUtils.i("DvrSettingActivity", "onRadioListener: gesture_photo_level---" + timeLapsePowerOffLevel);
            }
        });
        timeLapsePowerOffDialog.setOkListener(new SettingDialog.OnOkListener() {
            @Override
            public void onOk() {
                HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                DvrApp.isSetting = false;
                ApiClient.getInstance().setTimeLapsePowerOff(DvrSettingActivity.this, timeLapsePowerOffTemp, new HttpCallback2() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        DvrApp.isSetting = true;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.sendEmptyMessage(5);
                        LogUtils.i("DvrSettingActivity", "onError: timeLapse power off exception---" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("DvrSettingActivity", "onResponse: timeLapse power off  response---" + response);
                        if (response.contains(CameraCommand.blankValueJ)) {
                            handler.sendEmptyMessage(4);
                            timeLapsePowerOffLevel = timeLapsePowerOffTemp;
                            // Levels are 0 off, 1 for 12 h, 2 for 24 h and 3 for 8 h, matching
                            // OFF, 12H, 24H and 8H in parseMenuInfo.
                            if (timeLapsePowerOffLevel == 0) {
                                timeLapsePowerOffText2.setText(R.string.dvr_xhf_off);
                            } else if (timeLapsePowerOffLevel == 1) {
                                timeLapsePowerOffText2.setText(R.string.dvr_xhf_time_lapse_12h);
                            } else if (timeLapsePowerOffLevel == 2) {
                                timeLapsePowerOffText2.setText(R.string.dvr_xhf_time_lapse_24h);
                            } else if (timeLapsePowerOffLevel == 3) {
                                timeLapsePowerOffText2.setText(R.string.dvr_xhf_time_lapse_8h);
                            }
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                });
                timeLapsePowerOffDialog.dismiss();
            }
        });
        timeLapsePowerOffDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timeLapsePowerOffDialog = null;
            }
        });

        timeLapsePowerOffDialog.show();
    }

    @Override
    protected void initViews() {
        // Binds the title bar, rows and labels. Several field names differ from the rows they
        // hold, so check the id in each findViewById before reusing a field.
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.dvr_set_title));
        frLeft = findViewById(R.id.fr_tv_left);
        tvLeft = findViewById(R.id.tv_left);
        frLeft.setOnClickListener(this);

        tvRight = findViewById(R.id.tv_right);
        tvRight.setVisibility(View.INVISIBLE);
        gSensorText = findViewById(R.id.g_sensor_tv);
        photoSizeText = findViewById(R.id.photo_size_tv);
        warnSoundText = findViewById(R.id.warn_sound_tv);
        titleTextView = findViewById(R.id.video_record_time_tv);
        shutterReleaseText = findViewById(R.id.shutter_release_tv);
        timeStampText = findViewById(R.id.time_stamp_tv);
        timeLapseLevelText = findViewById(R.id.time_lapse_tv);
        timeLapsePowerOffText2 = findViewById(R.id.time_lapse_power_off_tv);
        gesturePhotoText = findViewById(R.id.gesture_photo_tv);
        returnDefaultText = findViewById(R.id.return_default_tv);
        firmwareVersionText = findViewById(R.id.firmware_version_tv);
        speedUnitText = findViewById(R.id.dvr_speed_unit_tv);
        speedCameraAlertText = findViewById(R.id.speed_camera_alert_tv);
        speedLimitAlertText = findViewById(R.id.dvr_speed_limit_alert_tv);
        speedTimeZoneText = findViewById(R.id.dvr_speed_time_zone_tv);
        speedTimeSyncText = findViewById(R.id.dvr_speed_time_syn_tv);
        timeLapseText = findViewById(R.id.tv_timeLapse);
        timeLapsePowerOffText = findViewById(R.id.tv_timelapse_poweroff);
        mirrorFlipText = findViewById(R.id.tvMirrorFlip);
        // onResume and onPause call into firmwareUpgrade, so it has to exist before the first
        // onResume; it receives the firmware label.
        firmwareUpgrade = new FirmwareUpgrade(this, firmwareVersionText);

        formatSdcardLayout = findViewById(R.id.dvr_format_sdcard_parent);
        formatSdcardLayout.setOnClickListener(this);

        // The park-guard row only changes visibility and gets no click listener; its switch does
        // the work.
        impactLayout = findViewById(R.id.dvr_set_park_guard_parent);

        collideLayout = findViewById(R.id.dvr_set_collide_parent);
        collideLayout.setOnClickListener(this);

        videoRatioLayout = findViewById(R.id.dvr_video_ratio_parent);
        videoRatioLayout.setOnClickListener(this);

        mRootLayout = findViewById(R.id.dvr_photo_size_parent);
        mRootLayout.setOnClickListener(this);

        // The sound-record row has no click listener; its switch does the work.
        soundRecordLayout = findViewById(R.id.dvr_sound_record_parent);
        videoRecordTimeLayout = findViewById(R.id.dvr_video_record_time_parent);
        videoRecordTimeLayout.setOnClickListener(this);
        shutterReleaseLayout = findViewById(R.id.dvr_shutter_release_parent);
        shutterReleaseLayout.setOnClickListener(this);
        timeStampLayout = findViewById(R.id.dvr_time_stamp_parent);
        timeStampLayout.setOnClickListener(this);

        timeLapseLayout = findViewById(R.id.dvr_time_lapse_parent);
        timeLapseLayout.setOnClickListener(this);
        timeLapsePowerOffLayout = findViewById(R.id.dvr_time_lapse_power_off_parent);
        timeLapsePowerOffLayout.setOnClickListener(this);

        gesturePhotoLayout = findViewById(R.id.dvr_gesture_photo_parent);
        gesturePhotoLayout.setOnClickListener(this);
        warnSoundLayout = findViewById(R.id.dvr_warn_sound_parent);
        warnSoundLayout.setOnClickListener(this);
        returnDefaultLayout = findViewById(R.id.dvr_return_default_parent);
        returnDefaultLayout.setOnClickListener(this);
        // Despite the field name, this is the Wi-Fi password row, whose click opens
        // showWifiPasswordDialog.
        recordAudioLayout = findViewById(R.id.dvr_reset_wifi_password_parent);
        recordAudioLayout.setOnClickListener(this);
        firmwareVersionLayout = findViewById(R.id.dvr_firmware_version_parent);
        findViewById(R.id.dvr_firmware_update_parent).setOnClickListener(this);
        // frontCameraLayout is the speed-unit row, rearCameraLayout the speed-camera-alert row,
        // fovLayout the speed-limit row, motionLayout the time-zone row and gpsLayout the
        // time-sync row.
        frontCameraLayout = findViewById(R.id.dvr_speed_unit_parent);
        frontCameraLayout.setOnClickListener(this);
        rearCameraLayout = findViewById(R.id.dvr_speed_camera_alert_parent);
        rearCameraLayout.setOnClickListener(this);
        fovLayout = findViewById(R.id.dvr_speed_limit_alert_parent);
        fovLayout.setOnClickListener(this);
        motionLayout = findViewById(R.id.dvr_time_zone_parent);
        motionLayout.setOnClickListener(this);
        gpsLayout = findViewById(R.id.dvr_time_syn_parent);
        gpsLayout.setOnClickListener(this);


        pointAddDeleteLayout = findViewById(R.id.dvr_point_add_delete_parent);
        pointAddDeleteLayout.setOnClickListener(this);
        // motionDetectLayout is the video-frequency row, whose click opens showFrequencyDialog.
        motionDetectLayout = findViewById(R.id.dvr_video_Hz);
        motionDetectLayout.setOnClickListener(this);
        
        mirrorFlipLayout = findViewById(R.id.dvrMirrorFlip);
        mirrorFlipLayout.setOnClickListener(this);

        flickerText = findViewById(R.id.tv_video_Hz);

        // extraLayout is the sound-settings row, shown or hidden by flag index 13.
        extraLayout = findViewById(R.id.dvr_sound_set_parent);

        findViewById(R.id.app_agreement).setOnClickListener(this);
        // parkingLayout is the SOS row.
        parkingLayout = findViewById(R.id.dvr_video_sos);
        videoResText = findViewById(R.id.video_resolution_tv);

        // The seek bar listener is attached now, but the switch listeners only at the end of
        // parseMenuInfo.
        volumeSeekBar = findViewById(R.id.mSeekBar);
        volumeSeekBar.setOnSeekBarChangeListener(seekBarListener);
        soundSwitch = findViewById(R.id.mSwitchSound);
        soundLayout = findViewById(R.id.rl_sound);
        recordSoundSwitch = findViewById(R.id.mSwitchRecordSound);
        sosSwitch = findViewById(R.id.mSwitchSOS);
        parkGuardSwitch = findViewById(R.id.mSwitchParkguard);
        wifiSsid = PrefsUtils.getString(this, "wifi_ssid", "");
        // WifiManager comes from the application context; the exit path and handler code 9 use it.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        findViewById(R.id.app_version_parent).setOnClickListener(this);
        TextView versionText = findViewById(R.id.app_version_tv2);
        versionText.setText(initFooter());
        // When the intent carries no menu info, no parsing runs: levels stay 0, the dialogs built
        // in parseMenuInfo stay null so onClick opens nothing for those rows, and the switches
        // keep no listeners.
        extraValue = getIntent().getStringExtra(AppConstants.IntentExtraKeys.MENU_INFO);
        if (!TextUtils.isEmpty(extraValue)) {
            checkFwVersion(extraValue);
        }

    }

    private void showTimeStampDialog() {
        // Levels are 0 off, 1 date and 2 date with logo; the dialog also gets fwVersionLevel.
        timeStampPending = timeStampLevel;
        timeStampDialog = new SettingDialog(this, timeStampLevel, 17, fwVersionLevel, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int i) {
                timeStampPending = i;
                LogUtils.log("DvrSettingActivity", "onRadioListener: time_stamp_level---" + timeStampLevel);
            }
        });
        timeStampDialog.setOkListener(new SettingDialog.OnOkListener() {
            @Override
            public void onOk() {
                HttpClient2.getInstance().cancelTag("heartbeat");
                DvrApp.isSetting = false;
                ApiClient.getInstance().setTimeStamp(DvrSettingActivity.this, timeStampPending, new HttpCallback2() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        DvrApp.isSetting = true;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.sendEmptyMessage(5);
                        LogUtils.log("DvrSettingActivity", "onError: time stamp exception---"+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.log("DvrSettingActivity", "onResponse: time stamp response---"+response);
                        if (response.contains(CameraCommand.blankValueJ)) {
                            handler.sendEmptyMessage(4);
                            timeStampLevel = timeStampPending;
                            if (timeStampLevel == 0) {
                                timeStampText.setText(R.string.dvr_xhf_off);
                            } else if (timeStampLevel == 1) {
                                timeStampText.setText(R.string.dvr_xhf_data);
                            } else if (timeStampLevel == 2) {
                                timeStampText.setText(R.string.dvr_xhf_data_type);
                            }
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                });
                // Closed right after sending; the level and label change later only if the reply
                // is accepted.
                timeStampDialog.dismiss();
            }
        });

        timeStampDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timeStampDialog = null;
            }
        });
        timeStampDialog.show();

    }

    private void showVideoLengthDialog() {
        // Levels 0 to 3 are 30 s, 1, 2 and 3 minutes, and 5 is 5 minutes; an accepted level 4
        // leaves the label as it was. The dialog also gets cameraMode.
        videoLengthPending = videoClipTimeLevel;
        videoLengthDialog = new SettingDialog(this, videoClipTimeLevel, 15, cameraMode, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int i) {
                videoLengthPending = i;
                LogUtils.log("DvrSettingActivity", "onRadioListener: video_length_level---" + videoClipTimeLevel);
            }
        });
        videoLengthDialog.setOkListener(new SettingDialog.OnOkListener() {
            @Override
            public void onOk() {
                HttpClient2.getInstance().cancelTag("heartbeat");
                DvrApp.isSetting = false;
                ApiClient.getInstance().setVideoLength(DvrSettingActivity.this, videoLengthPending, new HttpCallback2() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        DvrApp.isSetting = true;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.sendEmptyMessage(5);
                        LogUtils.log("DvrSettingActivity", "onError: dvr_video length exception---"+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.log("DvrSettingActivity", "onResponse: dvr_video length response---"+response);
                        if (response.contains(CameraCommand.blankValueJ)) {
                            handler.sendEmptyMessage(4);
                            videoClipTimeLevel = videoLengthPending;
                            if (videoClipTimeLevel == 0) {
                                titleTextView.setText(R.string.dvr_xhf_30sec);
                            } else if (videoClipTimeLevel == 1) {
                                titleTextView.setText(R.string.dvr_xhf_1min);
                            } else if (videoClipTimeLevel == 2) {
                                titleTextView.setText(R.string.dvr_xhf_2min);
                            } else if (videoClipTimeLevel == 3) {
                                titleTextView.setText(R.string.dvr_xhf_3min);
                            } else if (videoClipTimeLevel == 5) {
                                titleTextView.setText(R.string.dvr_xhf_5min);
                            }
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                });
                videoLengthDialog.dismiss();
            }
        });

        videoLengthDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                videoLengthDialog = null;
            }
        });
        videoLengthDialog.show();
    }

    private void showResolutionDialog() {
        // Starts from resolutionLevel; the pending choice is sent only after OK.
        resolutionPending = resolutionLevel;
        collideDialog = new SettingDialog(DvrSettingActivity.this, resolutionLevel, 10, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int i) {
                resolutionPending = i;
                LogUtils.log(resolutionLevel + "-----video_level ");
            }
        });
        collideDialog.setOkListener(new SettingDialog.OnOkListener() {
            @Override
            public void onOk() {
                HttpClient2.getInstance().cancelTag("heartbeat");
                // The dialog closes before any request, so a refused 2160p choice is not shown
                // again.
                if (null != collideDialog) {
                    collideDialog.dismiss();
                }
                DvrApp.isSetting = false;
                // Level 14 is sent only after a rear-status query. DvrApp.isSetting is restored on
                // every path: query error, rear status ON, a reply without
                // CameraCommand.blankValueJ, or applyResolution's onAfter.
                if (resolutionPending == 14) {
                    //4K 后拉异常，提示
                    ApiClient.getInstance().getRearStatus(DvrSettingActivity.this, new HttpCallback2() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtils.log("DvrSettingActivity", "onError: 获取后拉状态异常---"+e.getMessage());
                            DvrApp.isSetting = true;
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.log("DvrSettingActivity", "onResponse: 后拉状态---"+response);
                            if (response.contains(CameraCommand.blankValueJ)) {
                                // With Camera.Menu.RearStarus=ON in the reply, a toast is shown
                                // and the resolution is not sent.
                                if(response.contains("Camera.Menu.RearStarus=ON")){
                                    ToastUtils2.show(DvrSettingActivity.this, getString(R.string.xhf_reception), 1);
                                    DvrApp.isSetting = true;
                                }else{
                                    applyResolution();
                                }
                            } else {
                                DvrApp.isSetting = true;
                            }
                        }
                    });
                } else {
                    applyResolution();
                }

            }
        });
        collideDialog.show();
        // Attached after show; the dismiss in onOk comes later, so it still clears the field.
        collideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                collideDialog = null;
            }
        });
    }

    private void applyResolution() {
        // Sends resolutionPending and, once accepted, maps levels 0 to 14 to their labels, for
        // example 13 to the 1440p label and 14 to the 2160p label.
        ApiClient.getInstance().setVideoResolution(DvrSettingActivity.this, resolutionPending, new HttpCallback2() {
            @Override
            public void onAfter() {
                super.onAfter();
                DvrApp.isSetting = true;
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.log("DvrSettingActivity", "onResponse: 分辨率错误---"+e.getMessage());
                handler.sendEmptyMessage(5);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.log("DvrSettingActivity", "onResponse: 分辨率---"+response);
                if (response.contains(CameraCommand.blankValueJ)) {
                    handler.sendEmptyMessage(4);
                    resolutionLevel = resolutionPending;
                    if (resolutionLevel == 0) {
                        videoResText.setText(R.string.dvr_xhf_1080p);
                    } else if (resolutionLevel == 1) {
                        videoResText.setText(R.string.dvr_xhf_1080p_27_5fps);
                    } else if (resolutionLevel == 2) {
                        videoResText.setText(R.string.dvr_xhf_720p);
                    } else if (resolutionLevel == 3) {
                        videoResText.setText(R.string.dvr_xhf_720p_27_5fps);
                    } else if (resolutionLevel == 4) {
                        videoResText.setText(R.string.dvr_xhf_1296p);
                    } else if (resolutionLevel == 5) {
                        videoResText.setText(R.string.dvr_xhf_1080p_29_1fps);
                    } else if (resolutionLevel == 6) {
                        videoResText.setText(R.string.dvr_xhf_720p_29_1fps);
                    } else if (resolutionLevel == 7) {
                        videoResText.setText(R.string.dvr_xhf_FHD);
                    } else if (resolutionLevel == 8) {
                        videoResText.setText(R.string.dvr_xhf_HD);
                    } else if (resolutionLevel == 9) {
                        videoResText.setText(R.string.dvr_xhf_1080p_27_5fps);
                    } else if (resolutionLevel == 10) {
                        videoResText.setText(R.string.dvr_xhf_720p_27_5fps);
                    } else if (resolutionLevel == 11) {
                        videoResText.setText(R.string.xhf_1296p_HDR);
                    } else if (resolutionLevel == 12) {
                        videoResText.setText(R.string.xhf_1080p_HDR);
                    } else if (resolutionLevel == 13) {
                        videoResText.setText(R.string.xhf_1440p_30_fps);
                    } else if (resolutionLevel == 14) {
                        videoResText.setText(R.string.xhf_2160p_30_fps);
                    }
                } else {
                    handler.sendEmptyMessage(5);
                }
            }
        });
    }

    private void showWifiPasswordDialog() {
        // The current password comes from "wifi_pwd", which parseMenuInfo fills from the PWD=
        // line.
        oldPasscode = PrefsUtils.getString(this, "wifi_pwd", "");
        new SettingDialog(this, "123456", oldPasscode, true, new SettingDialog.OnWifiListener() {
            @Override
            public void onConnect(String ssid, String pwd) {
                LogUtils.log("DvrSettingActivity", "onSelectClick: ssid---" + ssid);
                HttpClient2.getInstance().cancelTag("heartbeat");
                DvrApp.isSetting = false;
                ApiClient.getInstance().setWifiPassword(DvrSettingActivity.this, pwd, new HttpCallback2() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        DvrApp.isSetting = true;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.log("DvrSettingActivity", "onError: setting wifi exception---"+e.getMessage());
                        handler.sendEmptyMessage(5);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.log("DvrSettingActivity", "onResponse: setting wifi---"+response);
                        // On acceptance the toast is queued, the new password is saved under
                        // "wifi_pwd" and "reset_wifi" is set before resetWifi is sent with no
                        // callback.
                        if (response.contains(CameraCommand.blankValueJ)) {
                            handler.sendEmptyMessage(10);
                            PrefsUtils.putString(DvrSettingActivity.this, "wifi_pwd", pwd);
                            PrefUtils.putString(DvrSettingActivity.this, "reset_wifi", "dvr_ok");

                            ApiClient.getInstance().resetWifi(DvrSettingActivity.this, null);
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                });

            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    private void checkRecordStatus() {
        // If the status line does not contain Standby, including when the key is missing and
        // value0 stays empty, sendRecordCommand is sent with no callback. A reply without
        // CameraCommand.blankValueJ does nothing.
        ApiClient.getInstance().getRecordStatus(DvrSettingActivity.this, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.log("DvrSettingActivity", "onError: 检测录像状态---"+e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                if (response.contains(CameraCommand.blankValueJ)) {
                    String[] split = response.split("Camera.Preview.MJPEG.status.record=");
                    String[] value = new String[0];
                    String value0 = "";
                    if (split.length > 1) {
                        value = split[1].split(System.getProperty("line.separator"));
                        if (value.length > 0) {
                            value0 = value[0];
                        }
                    }
                    if (!value0.contains("Standby")) {
                        ApiClient.getInstance().sendRecordCommand(DvrSettingActivity.this, null);
                    }
                }
            }
        });
    }

    @Override
    public void onCancel() {
        // Closes whichever confirm prompt exists; mMode is left as it was.
        if (formatSdcardTipDialog != null) {
            formatSdcardTipDialog.dismiss();
        }
        if (returnDefaultDialog != null) {
            returnDefaultDialog.dismiss();
        }
    }

    protected void parseMenuInfo(String menuInfo) {
        // Each block below splits the whole text on its key and keeps tmp[1] up to the first
        // newline, so a repeated key uses its first occurrence and a missing key leaves that level
        // and label unchanged.
        this.menuInfo = menuInfo;
        LogUtils.info("DvrSettingActivity", "initView: menu info---" + this.menuInfo);
        // G-sensor
        String[] tmp;
        // Example: a line Camera.Menu.GSensor=LEVEL2 gives gSensorLevel 2 and the middle label.
        String[] gs = menuInfo.split("Camera.Menu.GSensor=");
        if (gs.length > 1) {
            String gSensor = gs[1].split("\n")[0];
            if (gSensor.contains("OFF")) {
                gSensorLevel = 0;
                gSensorText.setText(R.string.dvr_xhf_off);
            } else if (gSensor.contains("LEVEL4")) {
                gSensorLevel = 1;
                gSensorText.setText(R.string.dvr_set_high);
            } else if (gSensor.contains("LEVEL2")) {
                gSensorLevel = 2;
                gSensorText.setText(R.string.dvr_set_middle);
            } else if (gSensor.contains("LEVEL0")) {
                gSensorLevel = 3;
                gSensorText.setText(R.string.dvr_set_low);
            }
        }
        // parking mode
        tmp = menuInfo.split("ParkingGuard=");
        LogUtils.print("------park_guard_level====>Size:" + tmp.length);
        // Falls back to ParkingMonitor= when ParkingGuard= is absent; OFF or DISABLE unchecks the
        // switch and ON or ENABLE checks it, before any listener is attached.
        if (tmp.length <= 1) {
            tmp = menuInfo.split("ParkingMonitor=");
        }
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            if (value.contains("OFF") || value.contains("DISABLE")) {
                parkingGuardLevel = 0;
                parkGuardSwitch.setChecked(false);
            } else if (value.contains("ON") || value.contains("ENABLE")) {
                parkingGuardLevel = 1;
                parkGuardSwitch.setChecked(true);
            }
        }
        LogUtils.print(parkingGuardLevel + "----" + gSensorLevel + "----" + resolutionLevel);
        // gesture photo
        tmp = menuInfo.split("GesturePhoto=");
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            if (value.contains("ON")) {
                gesturePhotoLevel = 1;
                gesturePhotoText.setText(R.string.dvr_xhf_on);
            } else if (value.contains("OFF")) {
                gesturePhotoLevel = 0;
                gesturePhotoText.setText(R.string.dvr_xhf_off);
            }
        }

        // warning sound
        tmp = menuInfo.split("WarnSound=");
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            if (value.contains("ON")) {
                warnSoundLevel = 1;
                warnSoundText.setText(R.string.dvr_xhf_on);
            } else if (value.contains("OFF")) {
                warnSoundLevel = 0;
                warnSoundText.setText(R.string.dvr_xhf_off);
            }
        }
        // photo size
        tmp = menuInfo.split("ImageRes=");
        // 2MP maps to 5, 3MP to 4 and 5MP to 3; no label is set here.
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            if (value.contains("2MP")) {
                imageSizeLevel = 5;
            } else if (value.contains("3MP")) {
                imageSizeLevel = 4;
            } else if (value.contains("5MP")) {
                imageSizeLevel = 3;
            }
        }
        // sound recording
        tmp = menuInfo.split("SoundRecord=");
        // Sets the record-sound switch before its listener exists, so no request is sent.
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            if (value.contains("ON")) {
                soundRecordLevel = 1;
                recordSoundSwitch.setChecked(true);
            } else if (value.contains("OFF")) {
                soundRecordLevel = 0;
                recordSoundSwitch.setChecked(false);
            }
        }

        // video clip length
        tmp = menuInfo.split("VideoClipTime=");
        // Maps 30SEC, 1MIN, 2MIN, 3MIN and 5MIN to levels 0, 1, 2, 3 and 5; level 4 never comes
        // from here.
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            if (value.contains("30SEC")) {
                videoClipTimeLevel = 0;
                titleTextView.setText(R.string.dvr_xhf_30sec);
            } else if (value.contains("1MIN")) {
                videoClipTimeLevel = 1;
                titleTextView.setText(R.string.dvr_xhf_1min);
            } else if (value.contains("2MIN")) {
                videoClipTimeLevel = 2;
                titleTextView.setText(R.string.dvr_xhf_2min);
            } else if (value.contains("3MIN")) {
                videoClipTimeLevel = 3;
                titleTextView.setText(R.string.dvr_xhf_3min);
            } else if (value.contains("5MIN")) {
                videoClipTimeLevel = 5;
                titleTextView.setText(R.string.dvr_xhf_5min);
            }
        }
        // shutter sound
        tmp = menuInfo.split("SnapSound=");
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            if (value.contains("ON")) {
                shutterLevel = 1;
                shutterReleaseText.setText(R.string.dvr_xhf_on);
            } else if (value.contains("OFF")) {
                shutterLevel = 0;
                shutterReleaseText.setText(R.string.dvr_xhf_off);
            }
        }

        // time stamp
        tmp = menuInfo.split("RecStamp=");
        if (tmp.length > 1) {
            String tmpp;
            tmpp = tmp[1].split("\n")[0];
            LogUtils.info("DvrSettingActivity", "getMenuInfo2: tmpp = " + tmpp);
            // Exact matches only: DATE gives 1, shown as on when DvrApp.ALDMark is set; OFF gives
            // 0 and DATELOGO gives 2.
            if (tmpp.equals("DATE")) {
                timeStampLevel = 1;
                timeStampText.setText(R.string.dvr_xhf_data);
                if (DvrApp.ALDMark) {
                    timeStampText.setText(R.string.dvr_xhf_on);
                }
            } else if (tmpp.equals("OFF")) {
                timeStampLevel = 0;
                timeStampText.setText(R.string.dvr_xhf_off);
            } else if (tmpp.equals("DATELOGO")) {
                timeStampLevel = 2;
                timeStampText.setText(R.string.dvr_xhf_data_type);
            }
            LogUtils.info("DvrSettingActivity", "getMenuInfo2: time_stamp_level---" + timeStampLevel);
            // The version text is split on '$' without cutting at the line end. Example:
            // FWversion=X:V1$abcdefg2 gives vn[1] starting abcdefg2, whose eighth character '2'
            // makes fwVersionLevel 2.
            String[] tmpArray = menuInfo.split("FWversion=");
            if (tmpArray.length < 2) {
                tmpArray = menuInfo.split("FWVersion=");
            }
            if (tmpArray.length >= 2) {
                String[] vn = tmpArray[1].split("\\$");
                if (vn.length >= 2) {
                    if (vn[1] != null && vn[1].length() >= 8) {
                        LogUtils.debug("DvrSettingActivity", "fwVersion====>" + vn[0] + "-------------" + vn[1]);
                        LogUtils.debug("DvrSettingActivity", "fwVersion_length====>" + vn.length);
                        // the eighth character of the version suffix marks the device type
                        String dvrType = vn[1].substring(7, 8);
                        if ("2".equals(dvrType)) {
                            fwVersionLevel = 2;
                        }
                    }
                }
            }
        }

        // time lapse
        tmp = menuInfo.split("Timelapse=");
        if (tmp.length > 1) {
            String tmpp;
            tmpp = tmp[1].split("\n")[0];
            LogUtils.info("DvrSettingActivity", "getMenuInfo2: tmpp = " + tmpp);
            // 1fps, 2fps and 5fps anywhere in the value give levels 0, 1 and 2; only an exact OFF
            // gives 3.
            if (tmpp.equals("1fps/s") || tmpp.contains("1fps")) {
                timeLapseLevel = 0;
                timeLapseLevelText.setText(R.string.dvr_xhf_1fps_1s);
            } else if (tmpp.equals("2fps/s") || tmpp.contains("2fps")) {
                timeLapseLevel = 1;
                timeLapseLevelText.setText(R.string.dvr_xhf_2fps_1s);
            } else if (tmpp.equals("5fps/s") || tmpp.contains("5fps")) {
                timeLapseLevel = 2;
                timeLapseLevelText.setText(R.string.dvr_xhf_5fps_1s);
            } else if (tmpp.equals("OFF")) {
                timeLapseLevel = 3;
                timeLapseLevelText.setText(R.string.dvr_xhf_off);
            }
        }
        // time lapse power off
        tmp = menuInfo.split("TimelapsePowerOff=");
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            // Exact matches on OFF, 12H, 24H and 8H give levels 0 to 3.
            if (value.equals("OFF")) {
                timeLapsePowerOffLevel = 0;
                timeLapsePowerOffText2.setText(R.string.dvr_xhf_off);
            } else if (value.equals("12H")) {
                timeLapsePowerOffLevel = 1;
                timeLapsePowerOffText2.setText(R.string.dvr_xhf_time_lapse_12h);
            } else if (value.equals("24H")) {
                timeLapsePowerOffLevel = 2;
                timeLapsePowerOffText2.setText(R.string.dvr_xhf_time_lapse_24h);
            } else if (value.equals("8H")) {
                timeLapsePowerOffLevel = 3;
                timeLapsePowerOffText2.setText(R.string.dvr_xhf_time_lapse_8h);
            }

        }
        // old passcode
        tmp = menuInfo.split("PWD=");
        // The reported Wi-Fi password is kept in oldPasscode and saved under "wifi_pwd" for the
        // password dialog.
        if (tmp.length > 1) {
            String tmpp = tmp[1].split("\n")[0];
            LogUtils.info("DvrSettingActivity", "onResponse: old passcode received");
            oldPasscode = tmpp;
            PrefsUtils.put(this, "wifi_pwd", oldPasscode);
        }
        // speed unit
        tmp = menuInfo.split("SpeedUint=");
        // The speed unit must be parsed before the speed limit, because an OFF limit takes level 0
        // or 33 depending on speedUnitLevel.
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];

            if (value.contains("km/h")) {
                speedUnitLevel = 0;
                speedUnitText.setText(R.string.n3_dog_speed_unit_kmh);
            } else if (value.contains("mph")) {
                speedUnitLevel = 1;
                speedUnitText.setText(R.string.n3_dog_speed_unit_mph);
            }
        }
        // speed camera alert
        tmp = menuInfo.split("SpeedCamAlert=");
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            if (value.contains("ON")) {
                speedCameraLevel = 0;
                speedCameraAlertText.setText(R.string.dvr_xhf_on);
            } else if (value.contains("OFF")) {
                speedCameraLevel = 1;
                speedCameraAlertText.setText(R.string.dvr_xhf_off);

            }
        }
        // speed limit alert
        tmp = menuInfo.split("SpeedLimitAlert=");
        // km values are matched on literal text. mph values are matched against the app's own
        // string resources, so the reply must contain the same text as those resources.
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            if (value.contains("OFF")) {
                if (speedUnitLevel == 0) {
                    speedLimitLevel = 0;
                } else if (speedUnitLevel == 1) {
                    speedLimitLevel = 33;
                }
                speedLimitAlertText.setText(R.string.dvr_xhf_off);
            } else if (value.contains("50km")) {
                speedLimitLevel = 1;
                speedLimitAlertText.setText(R.string.speed_limit_alert_km_50);
            } else if (value.contains("60km")) {
                speedLimitLevel = 2;
                speedLimitAlertText.setText(R.string.speed_limit_alert_km_60);
            } else if (value.contains("70km")) {
                speedLimitLevel = 3;
                speedLimitAlertText.setText(R.string.speed_limit_alert_km_70);
            } else if (value.contains("80km")) {
                speedLimitLevel = 4;
                speedLimitAlertText.setText(R.string.speed_limit_alert_km_80);
            } else if (value.contains("90km")) {
                speedLimitLevel = 5;
                speedLimitAlertText.setText(R.string.speed_limit_alert_km_90);
            } else if (value.contains("100km")) {
                speedLimitLevel = 6;
                speedLimitAlertText.setText(R.string.speed_limit_alert_km_100);
            } else if (value.contains("110km")) {
                speedLimitLevel = 7;
                speedLimitAlertText.setText(R.string.speed_limit_alert_km_110);
            } else if (value.contains("120km")) {
                speedLimitLevel = 8;
                speedLimitAlertText.setText(R.string.speed_limit_alert_km_120);
            } else if (value.contains("130km")) {
                speedLimitLevel = 9;
                speedLimitAlertText.setText(R.string.speed_limit_alert_km_130);
            } else if (value.contains("140km")) {
                speedLimitLevel = 10;
                speedLimitAlertText.setText(R.string.speed_limit_alert_km_140);
            } else if (value.contains("150km")) {
                speedLimitLevel = 11;
                speedLimitAlertText.setText(R.string.speed_limit_alert_km_150);
            } else if (value.contains("160km")) {
                speedLimitLevel = 12;
                speedLimitAlertText.setText(R.string.speed_limit_alert_km_160);
            } else if (value.contains("170km")) {
                speedLimitLevel = 13;
                speedLimitAlertText.setText(R.string.speed_limit_alert_km_170);
            } else if (value.contains("180km")) {
                speedLimitLevel = 14;
                speedLimitAlertText.setText(R.string.speed_limit_alert_km_180);
            } else if (value.contains("190km")) {
                speedLimitLevel = 15;
                speedLimitAlertText.setText(R.string.speed_limit_alert_km_190);
            } else if (value.contains("200km")) {
                speedLimitLevel = 16;
                speedLimitAlertText.setText(R.string.speed_limit_alert_km_200);
            } else if (value.contains(getString(R.string.speed_limit_alert_mph_30))) {
                speedLimitLevel = 17;
                speedLimitAlertText.setText(R.string.speed_limit_alert_mph_30);
            } else if (value.contains(getString(R.string.speed_limit_alert_mph_35))) {
                speedLimitLevel = 18;
                speedLimitAlertText.setText(R.string.speed_limit_alert_mph_35);
            } else if (value.contains(getString(R.string.speed_limit_alert_mph_40))) {
                speedLimitLevel = 19;
                speedLimitAlertText.setText(R.string.speed_limit_alert_mph_40);
            } else if (value.contains(getString(R.string.speed_limit_alert_mph_50))) {
                speedLimitLevel = 20;
                speedLimitAlertText.setText(R.string.speed_limit_alert_mph_50);
            } else if (value.contains(getString(R.string.speed_limit_alert_mph_55))) {
                speedLimitLevel = 21;
                speedLimitAlertText.setText(R.string.speed_limit_alert_mph_55);
            } else if (value.contains(getString(R.string.speed_limit_alert_mph_60))) {
                speedLimitLevel = 22;
                speedLimitAlertText.setText(R.string.speed_limit_alert_mph_60);
            } else if (value.contains(getString(R.string.speed_limit_alert_mph_65))) {
                speedLimitLevel = 23;
                speedLimitAlertText.setText(R.string.speed_limit_alert_mph_65);
            } else if (value.contains(getString(R.string.speed_limit_alert_mph_75))) {
                speedLimitLevel = 24;
                speedLimitAlertText.setText(R.string.speed_limit_alert_mph_75);
            } else if (value.contains(getString(R.string.speed_limit_alert_mph_80))) {
                speedLimitLevel = 25;
                speedLimitAlertText.setText(R.string.speed_limit_alert_mph_80);
            } else if (value.contains(getString(R.string.speed_limit_alert_mph_85))) {
                speedLimitLevel = 26;
                speedLimitAlertText.setText(R.string.speed_limit_alert_mph_85);
            } else if (value.contains(getString(R.string.speed_limit_alert_mph_90))) {
                speedLimitLevel = 27;
                speedLimitAlertText.setText(R.string.speed_limit_alert_mph_90);
            } else if (value.contains(getString(R.string.speed_limit_alert_mph_100))) {
                speedLimitLevel = 28;
                speedLimitAlertText.setText(R.string.speed_limit_alert_mph_100);
            } else if (value.contains(getString(R.string.speed_limit_alert_mph_105))) {
                speedLimitLevel = 29;
                speedLimitAlertText.setText(R.string.speed_limit_alert_mph_105);
            } else if (value.contains(getString(R.string.speed_limit_alert_mph_110))) {
                speedLimitLevel = 30;
                speedLimitAlertText.setText(R.string.speed_limit_alert_mph_110);
            } else if (value.contains(getString(R.string.speed_limit_alert_mph_115))) {
                speedLimitLevel = 31;
                speedLimitAlertText.setText(R.string.speed_limit_alert_mph_115);
            } else if (value.contains(getString(R.string.speed_limit_alert_mph_125))) {
                speedLimitLevel = 32;
                speedLimitAlertText.setText(R.string.speed_limit_alert_mph_125);
            }
        }
        // time zone
        tmp = menuInfo.split("TimeZone=");
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            // GMTD12, GMTD11 and GMTD10 are tested before GMTD1, because a value such as GMTD12
            // also contains GMTD1 and would otherwise get level 11.
            if (value.contains("GMTD12")) {
                timeZoneLevel = 0;
                speedTimeZoneText.setText(R.string.glm_12_sub);
            } else if (value.contains("GMTD11")) {
                timeZoneLevel = 1;
                speedTimeZoneText.setText(R.string.glm_11_sub);
            } else if (value.contains("GMTD10")) {
                timeZoneLevel = 2;
                speedTimeZoneText.setText(R.string.glm_10_sub);
            } else if (value.contains("GMTD9")) {
                timeZoneLevel = 3;
                speedTimeZoneText.setText(R.string.glm_09_sub);
            } else if (value.contains("GMTD8")) {
                timeZoneLevel = 4;
                speedTimeZoneText.setText(R.string.glm_08_sub);
            } else if (value.contains("GMTD7")) {
                timeZoneLevel = 5;
                speedTimeZoneText.setText(R.string.glm_07_sub);
            } else if (value.contains("GMTD6")) {
                timeZoneLevel = 6;
                speedTimeZoneText.setText(R.string.glm_06_sub);
            } else if (value.contains("GMTD5")) {
                timeZoneLevel = 7;
                speedTimeZoneText.setText(R.string.glm_05_sub);
            } else if (value.contains("GMTD4")) {
                timeZoneLevel = 8;
                speedTimeZoneText.setText(R.string.glm_04_sub);
            } else if (value.contains("GMTD3")) {
                timeZoneLevel = 9;
                speedTimeZoneText.setText(R.string.glm_03_sub);
            } else if (value.contains("GMTD2")) {
                timeZoneLevel = 10;
                speedTimeZoneText.setText(R.string.glm_02_sub);
            } else if (value.contains("GMTD1")) {
                timeZoneLevel = 11;
                speedTimeZoneText.setText(R.string.glm_01_sub);
            } else if (value.contains("GMTD00")) {
                timeZoneLevel = 12;
                speedTimeZoneText.setText(R.string.glm_00_sub);
            } else if (value.contains("GMTA01")) {
                timeZoneLevel = 13;
                speedTimeZoneText.setText(R.string.glm_01_add);
            } else if (value.contains("GMTA02")) {
                timeZoneLevel = 14;
                speedTimeZoneText.setText(R.string.glm_02_add);
            } else if (value.contains("GMTA03")) {
                timeZoneLevel = 15;
                speedTimeZoneText.setText(R.string.glm_03_add);
            } else if (value.contains("GMTA04")) {
                timeZoneLevel = 16;
                speedTimeZoneText.setText(R.string.glm_04_add);
            } else if (value.contains("GMTA05")) {
                timeZoneLevel = 17;
                speedTimeZoneText.setText(R.string.glm_05_add);
            } else if (value.contains("GMTA06")) {
                timeZoneLevel = 18;
                speedTimeZoneText.setText(R.string.glm_06_add);
            } else if (value.contains("GMTA07")) {
                timeZoneLevel = 19;
                speedTimeZoneText.setText(R.string.glm_07_add);
            } else if (value.contains("GMTA08")) {
                timeZoneLevel = 20;
                speedTimeZoneText.setText(R.string.glm_08_add);
            } else if (value.contains("GMTA09")) {
                timeZoneLevel = 21;
                speedTimeZoneText.setText(R.string.glm_09_add);
            } else if (value.contains("GMTA10")) {
                timeZoneLevel = 22;
                speedTimeZoneText.setText(R.string.glm_10_add);
            } else if (value.contains("GMTA11")) {
                timeZoneLevel = 23;
                speedTimeZoneText.setText(R.string.glm_11_add);
            } else if (value.contains("GMTA12")) {
                timeZoneLevel = 24;
                speedTimeZoneText.setText(R.string.glm_12_add);
            } else if (value.contains("GMTA13")) {
                timeZoneLevel = 25;
                speedTimeZoneText.setText(R.string.glm_13_add);
            } else if (value.contains("GMTA14")) {
                timeZoneLevel = 26;
                speedTimeZoneText.setText(R.string.glm_14_add);
            }
        }
        // time sync
        tmp = menuInfo.split("SyncTime=");
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            // ON gives 0 and OFF gives 1.
            if (value.contains("ON")) {
                timeSyncLevel = 0;
                speedTimeSyncText.setText(R.string.dvr_xhf_on);
            } else if (value.contains("OFF")) {
                timeSyncLevel = 1;
                speedTimeSyncText.setText(R.string.dvr_xhf_off);
            }
        }
        // add point
        tmp = menuInfo.split("PosSetting_Add");
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            if (value.contains("ON")) {

            } else if (value.contains("OFF")) {

            }
        }
        // delete last point
        tmp = menuInfo.split("PosSetting_DelLast");
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            if (value.contains("ON")) {

            } else if (value.contains("OFF")) {

            }
        }
        // delete all points
        tmp = menuInfo.split("PosSetting_DelAll");
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            if (value.contains("ON")) {

            } else if (value.contains("OFF")) {

            }
        }

        // flicker frequency
        tmp = menuInfo.split("Flicker=");
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            // Compared in upper case, so 50hz and 50Hz both give level 0.
            if (value.toUpperCase().contains("50HZ")) {
                flickerLevel = 0;
                flickerText.setText("50Hz");
            } else if (value.toUpperCase().contains("60HZ")) {
                flickerLevel = 1;
                flickerText.setText("60Hz");
            }
        }
        // SOS recording
        tmp = menuInfo.split("VideoSOS=");
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            // Compared in upper case; OFF gives 1 and ON gives 0, and the switch is set before its
            // listener exists.
            if (value.toUpperCase().contains("OFF")) {
                videoSosLevel = 1;
                sosSwitch.setChecked(false);
            } else if (value.toUpperCase().contains("ON")) {
                videoSosLevel = 0;
                sosSwitch.setChecked(true);
            }
        }
        // mirror flip
        tmp = menuInfo.split("Camera.Menu.MirrorFlip=");
        // The mirror-flip row is shown only when this key is present; the raw value also seeds the
        // mirror-flip dialog.
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            mirrorFlipValue = value;
            if ("00".equals(value)) {
                mirrorFlipText.setText(getResources().getString(R.string.xhf_udlr));
            } else if ("01".equals(value)) {
                mirrorFlipText.setText(getResources().getString(R.string.xhf_lr));
            } else if ("10".equals(value)) {
                mirrorFlipText.setText(getResources().getString(R.string.xhf_ud));
            } else if ("11".equals(value)) {
                mirrorFlipText.setText(getResources().getString(R.string.xhf_default));
            }
            mirrorFlipLayout.setVisibility(View.VISIBLE);
        } else {
            mirrorFlipLayout.setVisibility(View.GONE);
        }
        // volume
        tmp = menuInfo.split("Camera.Menu.Volume=");
        // Only plain digits are taken. Example: "7" gives 7 and checks the switch, "0" unchecks
        // it, hides the row and puts the saved "UUID" volume on the seek bar, and "-1" falls back
        // to 5.
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            Pattern pattern = Pattern.compile("^[0-9]+$");
            if (pattern.matcher(value).matches()) {
                defaultSelection = Integer.parseInt(value);
            } else {
                defaultSelection = 5;
            }
            if (defaultSelection == 0) {
                soundSwitch.setChecked(false);
                soundLayout.setVisibility(View.GONE);
                int volume = (int) PrefUtils.get(this, "UUID", 5);
                volumeSeekBar.setProgress(volume);
            } else if (defaultSelection > 0) {
                soundSwitch.setChecked(true);
                volumeSeekBar.setProgress(defaultSelection);
                soundLayout.setVisibility(View.VISIBLE);
            }
        }
        // video resolution, read from the stored menu info
        tmp = this.menuInfo.split("VideoRes=");
        // As in the blocks above, tmp[1] is cut at the end of the line, so text from later keys
        // cannot satisfy these checks. The branches guarded by modelCode "09" and "08"
        // come first so they take precedence over the generic 1080P and 720P branches. Only the
        // "09" branches compare in upper case; the rest are case-sensitive.
        if (tmp.length > 1) {
            // The value is cut at the newline and written back into tmp[1], so all the checks
            // below see only that line.
            tmp[1] = tmp[1].split("\n")[0];
            if (tmp[1].toUpperCase().contains("2160P30FPS") && "09".equals(this.modelCode)) {
                resolutionLevel = 14;
                videoResText.setText(R.string.xhf_2160p_30_fps);
            } else if (tmp[1].toUpperCase().contains("1440P30FPS") && "09".equals(this.modelCode)) {
                resolutionLevel = 13;
                videoResText.setText(R.string.xhf_1440p_30_fps);
            } else if (tmp[1].toUpperCase().contains("1080P30") && "09".equals(this.modelCode)) {
                resolutionLevel = 0;
                videoResText.setText(R.string.xhf_1080p);
            } else if (tmp[1].contains("1080P30") && "08".equals(this.modelCode)) {
                resolutionLevel = 11;
                videoResText.setText(R.string.xhf_1296p_HDR);
            } else if (tmp[1].contains("720P30") && "08".equals(this.modelCode)) {
                resolutionLevel = 12;
                videoResText.setText(R.string.xhf_1080p_HDR);
            } else if (tmp[1].contains("1080P29.1fps")) {
                resolutionLevel = 5;
                videoResText.setText(R.string.dvr_xhf_1080p_29_1fps);
            } else if (tmp[1].contains("720P29.1fps")) {
                resolutionLevel = 6;
                videoResText.setText(R.string.dvr_xhf_720p_29_1fps);
            } else if (tmp[1].contains("1080P27.5")) {
                resolutionLevel = 9;
                videoResText.setText(R.string.dvr_xhf_1080p_27_5fps);
            } else if (tmp[1].contains("720P27.5")) {
                resolutionLevel = 10;
                videoResText.setText(R.string.dvr_xhf_720p_27_5fps);
            } else if (tmp[1].contains("1080P29.1")) {
                resolutionLevel = 7;
                videoResText.setText(R.string.dvr_xhf_FHD);
            } else if (tmp[1].contains("720P29.1")) {
                resolutionLevel = 8;
                videoResText.setText(R.string.dvr_xhf_HD);
            } else if (tmp[1].contains("1080P")) {
                resolutionLevel = 0;
                videoResText.setText(R.string.dvr_xhf_1080p);

                if (tmp[1].contains("27.5")) {
                    resolutionLevel = 1;
                    videoResText.setText(R.string.dvr_xhf_1080p_27_5fps);
                }
            } else if (tmp[1].contains("720P")) {
                resolutionLevel = 2;
                videoResText.setText(R.string.dvr_xhf_720p);
                if (tmp[1].contains("27.5")) {
                    resolutionLevel = 3;
                    videoResText.setText(R.string.dvr_xhf_720p_27_5fps);
                }
            } else if (tmp[1].contains("1296P")) {
                resolutionLevel = 4;
                videoResText.setText(R.string.dvr_xhf_1296p);
            }
        }
        // The dialogs below are rebuilt on every parse from the levels just read. Unlike the show
        // methods, most write the chosen level into the live field and label as soon as it is
        // picked, before OK and regardless of the device's reply.
        formatSdcardTipDialog = new SettingDialog(this, null, getString(R.string.dvr_format_sdcard_tip), 1, this);
        returnDefaultDialog = new SettingDialog(this, null, getString(R.string.dvr_xhf_return_default_dialog), 1, this);
        // The chosen image size goes straight into imageSizeLevel, which onOk sends.
        imageSizeDialog = new SettingDialog(this, imageSizeLevel, 13, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int level) {
                imageSizeLevel = level;
                LogUtils.print(imageSizeLevel + "-----image_size_level ");
                LogUtils.info("DvrSettingActivity", "onRadioListener: image_size_level---" + imageSizeLevel);
                if (imageSizeLevel == 5 || imageSizeLevel == 4) {
                } else if (imageSizeLevel == 3) {
                }
            }
        });
        // Sends two requests: the image size, then the gesture-photo setting with the current
        // gesturePhotoLevel. Each onAfter sets DvrApp.isSetting back to true, so it turns true as
        // soon as the first one finishes.
        imageSizeDialog.setOkListener(new SettingDialog.OnOkListener() {
            @Override
            public void onOk() {
                //拍照
                // stop the heartbeat polling while a setting is sent
                HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                DvrApp.isSetting = false;
                ApiClient.getInstance().setImageSize(DvrSettingActivity.this, imageSizeLevel, new HttpCallback2() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        DvrApp.isSetting = true;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.sendEmptyMessage(5);
                        LogUtils.info("DvrSettingActivity", "onError: dvr_image size exception---" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.info("DvrSettingActivity", "onResponse: dvr_image response---" + response);
                        if (response.contains(CameraCommand.blankValueJ)) {
                            handler.sendEmptyMessage(4);
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                });
                //手势拍照
                ApiClient.getInstance().setGesturePhoto(DvrSettingActivity.this, gesturePhotoLevel, new HttpCallback2() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        DvrApp.isSetting = true;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.sendEmptyMessage(5);
                        LogUtils.info("DvrSettingActivity", "onError: gesture dvr_photo exception---" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.info("DvrSettingActivity", "onResponse: gesture dvr_photo  response---" + response);
                        if (response.contains(CameraCommand.blankValueJ)) {
                            handler.sendEmptyMessage(4);
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                });
                imageSizeDialog.dismiss();
            }
        });
        // Selection updates warnSoundLevel and its label at once; onOk sends that level.
        warnSoundDialog = new SettingDialog(this, warnSoundLevel, 19, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int level) {
                warnSoundLevel = level;
                LogUtils.info("DvrSettingActivity", "onRadioListener: warn_sound_level---" + warnSoundLevel);
                if (warnSoundLevel == 0) {
                    warnSoundText.setText(R.string.dvr_xhf_off);
                } else if (warnSoundLevel == 1) {
                    warnSoundText.setText(R.string.dvr_xhf_on);
                }
            }
        });
        warnSoundDialog.setOkListener(new SettingDialog.OnOkListener() {
            @Override
            public void onOk() {
                //警示声

                HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                DvrApp.isSetting = false;
                ApiClient.getInstance().setWarnSound(DvrSettingActivity.this, warnSoundLevel, new HttpCallback2() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        DvrApp.isSetting = true;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.sendEmptyMessage(5);
                        LogUtils.info("DvrSettingActivity", "onError: warn sound exception---" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.info("DvrSettingActivity", "onResponse: warn sound response---" + response);
                        if (response.contains(CameraCommand.blankValueJ)) {
                            handler.sendEmptyMessage(4);
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                });
                warnSoundDialog.dismiss();
            }
        });
        // Selection updates shutterLevel and its label at once; onOk sends that level.
        shutterDialog = new SettingDialog(this, shutterLevel, 16, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int level) {
                shutterLevel = level;
                LogUtils.info("DvrSettingActivity", "onRadioListener: shutter_level---" + shutterLevel);
                if (shutterLevel == 0) {
                    shutterReleaseText.setText(R.string.dvr_xhf_off);
                } else if (shutterLevel == 1) {
                    shutterReleaseText.setText(R.string.dvr_xhf_on);
                }
            }
        });
        shutterDialog.setOkListener(new SettingDialog.OnOkListener() {
            @Override
            public void onOk() {
                //快门声

                HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                DvrApp.isSetting = false;
                ApiClient.getInstance().setShutter(DvrSettingActivity.this, shutterLevel, new HttpCallback2() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        DvrApp.isSetting = true;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.sendEmptyMessage(5);
                        LogUtils.info("DvrSettingActivity", "onError: dvr_photo shutter exception---" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.info("DvrSettingActivity", "onResponse: dvr_photo shutter response---" + response);
                        if (response.contains(CameraCommand.blankValueJ)) {
                            handler.sendEmptyMessage(4);
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                });
                shutterDialog.dismiss();
            }
        });
        // Selection updates gesturePhotoLevel and its label at once; both this dialog's onOk and
        // the image-size onOk send it.
        gesturePhotoDialog = new SettingDialog(this, gesturePhotoLevel, 18, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int level) {
                gesturePhotoLevel = level;
                LogUtils.info("DvrSettingActivity", "onRadioListener: gesture_photo_level---" + gesturePhotoLevel);
                if (gesturePhotoLevel == 0) {
                    gesturePhotoText.setText(R.string.dvr_xhf_off);
                } else if (gesturePhotoLevel == 1) {
                    gesturePhotoText.setText(R.string.dvr_xhf_on);
                }
            }
        });
        gesturePhotoDialog.setOkListener(new SettingDialog.OnOkListener() {
            @Override
            public void onOk() {
                //手势拍照

                HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                DvrApp.isSetting = false;
                ApiClient.getInstance().setGesturePhoto(DvrSettingActivity.this, gesturePhotoLevel, new HttpCallback2() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        DvrApp.isSetting = true;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.sendEmptyMessage(5);
                        LogUtils.info("DvrSettingActivity", "onError: gesture dvr_photo exception---" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.info("DvrSettingActivity", "onResponse: gesture dvr_photo  response---" + response);
                        if (response.contains(CameraCommand.blankValueJ)) {
                            handler.sendEmptyMessage(4);
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                });
                gesturePhotoDialog.dismiss();
            }
        });
        // Selection updates speedUnitLevel and its label before OK, so a failed request still
        // leaves the new unit shown.
        speedUnitDialog = new SettingDialog(this, speedUnitLevel, 20, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int level) {
                speedUnitLevel = level;
                LogUtils.info("DvrSettingActivity", "onRadioListener: speed_unit_level---" + speedUnitLevel);
                if (speedUnitLevel == 0) {
                    speedUnitText.setText(R.string.n3_dog_speed_unit_kmh);
                } else if (speedUnitLevel == 1) {
                    speedUnitText.setText(R.string.n3_dog_speed_unit_mph);
                }
            }
        });
        speedUnitDialog.setOkListener(new SettingDialog.OnOkListener() {
            @Override
            public void onOk() {
                //速度单位
                HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                DvrApp.isSetting = false;
                ApiClient.getInstance().setSpeedUnit(DvrSettingActivity.this, speedUnitLevel, new HttpCallback2() {

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        DvrApp.isSetting = true;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.sendEmptyMessage(5);
                        LogUtils.info("DvrSettingActivity", "onError: speed unit exception---" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.info("DvrSettingActivity", "onResponse: speed unit response---" + response);
                        if (response.contains(CameraCommand.blankValueJ)) {
                            handler.sendEmptyMessage(4);
                            LogUtils.info("DvrSettingActivity", "onResponse--971\u901f\u5ea6\u5355\u4f4d: speed_unit_level---" + speedUnitLevel);
                            // map the speed limit level onto the newly chosen unit
                            if (speedUnitLevel == 0) {
                                if (speedLimitLevel == 0) {
                                    speedLimitAlertText.setText(R.string.dvr_xhf_off);
                                } else if (speedLimitLevel == 1) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_50);
                                } else if (speedLimitLevel == 2) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_60);
                                } else if (speedLimitLevel == 3) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_70);
                                } else if (speedLimitLevel == 4) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_80);
                                } else if (speedLimitLevel == 5) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_90);
                                } else if (speedLimitLevel == 6) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_100);
                                } else if (speedLimitLevel == 7) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_110);
                                } else if (speedLimitLevel == 8) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_120);
                                } else if (speedLimitLevel == 9) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_130);
                                } else if (speedLimitLevel == 10) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_140);
                                } else if (speedLimitLevel == 11) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_150);
                                } else if (speedLimitLevel == 12) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_160);
                                } else if (speedLimitLevel == 13) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_170);
                                } else if (speedLimitLevel == 14) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_180);
                                } else if (speedLimitLevel == 15) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_190);
                                } else if (speedLimitLevel == 16) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_200);
                                } else if (speedLimitLevel == 17) {
                                    speedLimitLevel = 1;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_50);
                                } else if (speedLimitLevel == 18) {
                                    speedLimitLevel = 2;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_60);
                                } else if (speedLimitLevel == 19) {
                                    speedLimitLevel = 3;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_70);
                                } else if (speedLimitLevel == 20) {
                                    speedLimitLevel = 4;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_80);
                                } else if (speedLimitLevel == 21) {
                                    speedLimitLevel = 5;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_90);
                                } else if (speedLimitLevel == 22) {
                                    speedLimitLevel = 6;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_100);
                                } else if (speedLimitLevel == 23) {
                                    speedLimitLevel = 7;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_110);
                                } else if (speedLimitLevel == 24) {
                                    speedLimitLevel = 8;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_120);
                                } else if (speedLimitLevel == 25) {
                                    speedLimitLevel = 9;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_130);
                                } else if (speedLimitLevel == 26) {
                                    speedLimitLevel = 10;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_140);
                                } else if (speedLimitLevel == 27) {
                                    speedLimitLevel = 11;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_150);
                                } else if (speedLimitLevel == 28) {
                                    speedLimitLevel = 12;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_160);
                                } else if (speedLimitLevel == 29) {
                                    speedLimitLevel = 13;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_170);
                                } else if (speedLimitLevel == 30) {
                                    speedLimitLevel = 14;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_180);
                                } else if (speedLimitLevel == 31) {
                                    speedLimitLevel = 15;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_190);
                                } else if (speedLimitLevel == 32) {
                                    speedLimitLevel = 16;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_200);
                                } else if (speedLimitLevel == 33) {
                                    speedLimitLevel = 0;
                                    speedLimitAlertText.setText(R.string.dvr_xhf_off);
                                }
                            } else if (speedUnitLevel == 1) {
                                if (speedLimitLevel == 0) {
                                    speedLimitLevel = 33;
                                    speedLimitAlertText.setText(R.string.dvr_xhf_off);
                                } else if (speedLimitLevel == 1) {
                                    speedLimitLevel = 17;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_30);
                                } else if (speedLimitLevel == 2) {
                                    speedLimitLevel = 18;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_35);
                                } else if (speedLimitLevel == 3) {
                                    speedLimitLevel = 19;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_40);

                                } else if (speedLimitLevel == 4) {
                                    speedLimitLevel = 20;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_50);

                                } else if (speedLimitLevel == 5) {
                                    speedLimitLevel = 21;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_55);

                                } else if (speedLimitLevel == 6) {
                                    speedLimitLevel = 22;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_60);

                                } else if (speedLimitLevel == 7) {
                                    speedLimitLevel = 23;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_65);

                                } else if (speedLimitLevel == 8) {
                                    speedLimitLevel = 24;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_75);

                                } else if (speedLimitLevel == 9) {
                                    speedLimitLevel = 25;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_80);

                                } else if (speedLimitLevel == 10) {
                                    speedLimitLevel = 26;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_85);

                                } else if (speedLimitLevel == 11) {
                                    speedLimitLevel = 27;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_90);

                                } else if (speedLimitLevel == 12) {
                                    speedLimitLevel = 28;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_100);

                                } else if (speedLimitLevel == 13) {
                                    speedLimitLevel = 29;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_105);

                                } else if (speedLimitLevel == 14) {
                                    speedLimitLevel = 30;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_110);

                                } else if (speedLimitLevel == 15) {
                                    speedLimitLevel = 31;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_115);

                                } else if (speedLimitLevel == 16) {
                                    speedLimitLevel = 32;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_125);

                                } else if (speedLimitLevel == 17) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_30);
                                } else if (speedLimitLevel == 18) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_35);
                                } else if (speedLimitLevel == 19) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_40);

                                } else if (speedLimitLevel == 20) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_50);

                                } else if (speedLimitLevel == 21) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_55);

                                } else if (speedLimitLevel == 22) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_60);

                                } else if (speedLimitLevel == 23) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_65);

                                } else if (speedLimitLevel == 24) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_75);

                                } else if (speedLimitLevel == 25) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_80);

                                } else if (speedLimitLevel == 26) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_85);

                                } else if (speedLimitLevel == 27) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_90);

                                } else if (speedLimitLevel == 28) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_100);
                                } else if (speedLimitLevel == 29) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_105);

                                } else if (speedLimitLevel == 30) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_110);

                                } else if (speedLimitLevel == 31) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_115);

                                } else if (speedLimitLevel == 32) {
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_125);

                                } else if (speedLimitLevel == 33) {
                                    speedLimitAlertText.setText(R.string.dvr_xhf_off);
                                }
                            }
                            LogUtils.info("DvrSettingActivity", "onYesClick: \u65b0\u7684\u81ea\u5b9a\u6d4b\u901f---" + speedLimitLevel);
                            // Rebuilds the speed-limit dialog with the converted level, replacing
                            // the instance built during parsing, so its list starts at a value of
                            // the new unit.
                            speedLimitAlertDialog = new SettingDialog(DvrSettingActivity.this, speedLimitLevel, 22, new SettingDialog.OnIntListener() {
                                @Override
                                public void onInt(int level) {
                                    speedLimitLevel = level;
                                    LogUtils.info("DvrSettingActivity", "onRadioListener: speed_limit_alert_level---" + speedLimitLevel);
                                    if (speedLimitLevel == 0) {
                                        speedLimitAlertText.setText(R.string.dvr_xhf_off);
                                    } else if (speedLimitLevel == 1) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_km_50);
                                    } else if (speedLimitLevel == 2) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_km_60);
                                    } else if (speedLimitLevel == 3) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_km_70);
                                    } else if (speedLimitLevel == 4) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_km_80);
                                    } else if (speedLimitLevel == 5) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_km_90);
                                    } else if (speedLimitLevel == 6) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_km_100);
                                    } else if (speedLimitLevel == 7) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_km_110);
                                    } else if (speedLimitLevel == 8) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_km_120);
                                    } else if (speedLimitLevel == 9) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_km_130);
                                    } else if (speedLimitLevel == 10) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_km_140);
                                    } else if (speedLimitLevel == 11) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_km_150);
                                    } else if (speedLimitLevel == 12) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_km_160);
                                    } else if (speedLimitLevel == 13) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_km_170);
                                    } else if (speedLimitLevel == 14) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_km_180);
                                    } else if (speedLimitLevel == 15) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_km_190);
                                    } else if (speedLimitLevel == 16) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_km_200);
                                    } else if (speedLimitLevel == 17) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_mph_30);
                                    } else if (speedLimitLevel == 18) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_mph_35);
                                    } else if (speedLimitLevel == 19) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_mph_40);
                                    } else if (speedLimitLevel == 20) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_mph_50);
                                    } else if (speedLimitLevel == 21) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_mph_55);
                                    } else if (speedLimitLevel == 22) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_mph_60);
                                    } else if (speedLimitLevel == 23) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_mph_65);
                                    } else if (speedLimitLevel == 24) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_mph_75);
                                    } else if (speedLimitLevel == 25) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_mph_80);
                                    } else if (speedLimitLevel == 26) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_mph_85);
                                    } else if (speedLimitLevel == 27) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_mph_90);
                                    } else if (speedLimitLevel == 28) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_mph_100);
                                    } else if (speedLimitLevel == 29) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_mph_105);
                                    } else if (speedLimitLevel == 30) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_mph_110);
                                    } else if (speedLimitLevel == 31) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_mph_115);
                                    } else if (speedLimitLevel == 32) {
                                        speedLimitAlertText.setText(R.string.speed_limit_alert_mph_125);
                                    } else if (speedLimitLevel == 33) {
                                        speedLimitAlertText.setText(R.string.dvr_xhf_off);
                                    }
                                }
                            });
                            speedLimitAlertDialog.setOkListener(new SettingDialog.OnOkListener() {
                                @Override
                                public void onOk() {
                                    //超速报警
                                    HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                                    DvrApp.isSetting = false;
                                    ApiClient.getInstance().setSpeedLimitAlert(DvrSettingActivity.this, speedLimitLevel, new HttpCallback2() {

                                        @Override
                                        public void onAfter() {
                                            super.onAfter();
                                            DvrApp.isSetting = true;
                                        }

                                        @Override
                                        public void onError(Call call, Exception e) {
                                            handler.sendEmptyMessage(5);
                                            LogUtils.info("DvrSettingActivity", "onError: speed limit alert level exception---" + e.getMessage());
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            LogUtils.info("DvrSettingActivity", "onResponse: speed limit alert level response---" + response);
                                            if (response.contains(CameraCommand.blankValueJ)) {
                                                handler.sendEmptyMessage(4);
                                            } else {
                                                handler.sendEmptyMessage(5);
                                            }
                                        }
                                    });
                                    speedLimitAlertDialog.dismiss();
                                }
                            });
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                });
                speedUnitDialog.dismiss();
            }
        });
        // 0 means on and 1 off; selection updates the level and label at once.
        speedCameraAlertDialog = new SettingDialog(this, speedCameraLevel, 21, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int level) {
                speedCameraLevel = level;
                LogUtils.info("DvrSettingActivity", "onRadioListener: speed_camera_alert_level---" + speedCameraLevel);
                if (speedCameraLevel == 0) {
                    speedCameraAlertText.setText(R.string.dvr_xhf_on);
                } else if (speedCameraLevel == 1) {
                    speedCameraAlertText.setText(R.string.dvr_xhf_off);
                }
            }
        });
        speedCameraAlertDialog.setOkListener(new SettingDialog.OnOkListener() {
            @Override
            public void onOk() {
                //测速报警
                HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                DvrApp.isSetting = false;
                ApiClient.getInstance().setSpeedCameraAlert(DvrSettingActivity.this, speedCameraLevel, new HttpCallback2() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        DvrApp.isSetting = true;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.sendEmptyMessage(5);
                        LogUtils.info("DvrSettingActivity", "onError: speed camera alert exception---" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.info("DvrSettingActivity", "onResponse: speed camera alert response---" + response);
                        if (response.contains(CameraCommand.blankValueJ)) {
                            handler.sendEmptyMessage(4);
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                });
                speedCameraAlertDialog.dismiss();
            }
        });
        // Selection updates speedLimitLevel and its label at once; levels 0 to 33 map to off,
        // km/h, mph and off in mph.
        speedLimitAlertDialog = new SettingDialog(this, speedLimitLevel, 22, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int level) {
                speedLimitLevel = level;
                LogUtils.info("DvrSettingActivity", "onRadioListener: speed_limit_alert_level---" + speedLimitLevel);
                if (speedLimitLevel == 0) {
                    speedLimitAlertText.setText(R.string.dvr_xhf_off);
                } else if (speedLimitLevel == 1) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_50);
                } else if (speedLimitLevel == 2) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_60);
                } else if (speedLimitLevel == 3) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_70);
                } else if (speedLimitLevel == 4) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_80);
                } else if (speedLimitLevel == 5) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_90);
                } else if (speedLimitLevel == 6) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_100);
                } else if (speedLimitLevel == 7) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_110);
                } else if (speedLimitLevel == 8) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_120);
                } else if (speedLimitLevel == 9) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_130);
                } else if (speedLimitLevel == 10) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_140);
                } else if (speedLimitLevel == 11) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_150);
                } else if (speedLimitLevel == 12) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_160);
                } else if (speedLimitLevel == 13) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_170);
                } else if (speedLimitLevel == 14) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_180);
                } else if (speedLimitLevel == 15) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_190);
                } else if (speedLimitLevel == 16) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_200);
                } else if (speedLimitLevel == 17) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_30);
                } else if (speedLimitLevel == 18) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_35);
                } else if (speedLimitLevel == 19) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_40);
                } else if (speedLimitLevel == 20) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_50);
                } else if (speedLimitLevel == 21) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_55);
                } else if (speedLimitLevel == 22) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_60);
                } else if (speedLimitLevel == 23) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_65);
                } else if (speedLimitLevel == 24) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_75);
                } else if (speedLimitLevel == 25) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_80);
                } else if (speedLimitLevel == 26) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_85);
                } else if (speedLimitLevel == 27) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_90);
                } else if (speedLimitLevel == 28) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_100);
                } else if (speedLimitLevel == 29) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_105);
                } else if (speedLimitLevel == 30) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_110);
                } else if (speedLimitLevel == 31) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_115);
                } else if (speedLimitLevel == 32) {
                    speedLimitAlertText.setText(R.string.speed_limit_alert_mph_125);
                } else if (speedLimitLevel == 33) {
                    speedLimitAlertText.setText(R.string.dvr_xhf_off);
                }
            }
        });
        speedLimitAlertDialog.setOkListener(new SettingDialog.OnOkListener() {
            @Override
            public void onOk() {
                //超速报警
                HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                DvrApp.isSetting = false;
                ApiClient.getInstance().setSpeedLimitAlert(DvrSettingActivity.this, speedLimitLevel, new HttpCallback2() {

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        DvrApp.isSetting = true;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.sendEmptyMessage(5);
                        LogUtils.info("DvrSettingActivity", "onError: speed limit alert level exception---" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.info("DvrSettingActivity", "onResponse: speed limit alert level response---" + response);
                        if (response.contains(CameraCommand.blankValueJ)) {
                            handler.sendEmptyMessage(4);
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                });
                speedLimitAlertDialog.dismiss();

            }
        });
        // Selection updates timeZoneLevel and its label at once; levels 0 to 26 follow the order
        // used when parsing TimeZone=.
        timeZoneDialog = new SettingDialog(this, timeZoneLevel, 23, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int level) {
                timeZoneLevel = level;
                LogUtils.info("DvrSettingActivity", "onRadioListener: time_zone_level---" + timeZoneLevel);
                if (timeZoneLevel == 0) {
                    speedTimeZoneText.setText(R.string.glm_12_sub);
                } else if (timeZoneLevel == 1) {
                    speedTimeZoneText.setText(R.string.glm_11_sub);
                } else if (timeZoneLevel == 2) {
                    speedTimeZoneText.setText(R.string.glm_10_sub);
                } else if (timeZoneLevel == 3) {
                    speedTimeZoneText.setText(R.string.glm_09_sub);
                } else if (timeZoneLevel == 4) {
                    speedTimeZoneText.setText(R.string.glm_08_sub);
                } else if (timeZoneLevel == 5) {
                    speedTimeZoneText.setText(R.string.glm_07_sub);
                } else if (timeZoneLevel == 6) {
                    speedTimeZoneText.setText(R.string.glm_06_sub);
                } else if (timeZoneLevel == 7) {
                    speedTimeZoneText.setText(R.string.glm_05_sub);
                } else if (timeZoneLevel == 8) {
                    speedTimeZoneText.setText(R.string.glm_04_sub);
                } else if (timeZoneLevel == 9) {
                    speedTimeZoneText.setText(R.string.glm_03_sub);
                } else if (timeZoneLevel == 10) {
                    speedTimeZoneText.setText(R.string.glm_02_sub);
                } else if (timeZoneLevel == 11) {
                    speedTimeZoneText.setText(R.string.glm_01_sub);
                } else if (timeZoneLevel == 12) {
                    speedTimeZoneText.setText(R.string.glm_00_sub);
                } else if (timeZoneLevel == 13) {
                    speedTimeZoneText.setText(R.string.glm_01_add);
                } else {
                    if (timeZoneLevel == 14) {
                        speedTimeZoneText.setText(R.string.glm_02_add);
                    } else if (timeZoneLevel == 15) {
                        speedTimeZoneText.setText(R.string.glm_03_add);
                    } else if (timeZoneLevel == 16) {
                        speedTimeZoneText.setText(R.string.glm_04_add);
                    } else if (timeZoneLevel == 17) {
                        speedTimeZoneText.setText(R.string.glm_05_add);
                    } else if (timeZoneLevel == 18) {
                        speedTimeZoneText.setText(R.string.glm_06_add);
                    } else if (timeZoneLevel == 19) {
                        speedTimeZoneText.setText(R.string.glm_07_add);
                    } else if (timeZoneLevel == 20) {
                        speedTimeZoneText.setText(R.string.glm_08_add);
                    } else if (timeZoneLevel == 21) {
                        speedTimeZoneText.setText(R.string.glm_09_add);
                    } else if (timeZoneLevel == 22) {
                        speedTimeZoneText.setText(R.string.glm_10_add);
                    } else if (timeZoneLevel == 23) {
                        speedTimeZoneText.setText(R.string.glm_11_add);
                    } else if (timeZoneLevel == 24) {
                        speedTimeZoneText.setText(R.string.glm_12_add);
                    } else if (timeZoneLevel == 25) {
                        speedTimeZoneText.setText(R.string.glm_13_add);
                    } else if (timeZoneLevel == 26) {
                        speedTimeZoneText.setText(R.string.glm_14_add);
                    }
                }
            }
        });
        timeZoneDialog.setOkListener(new SettingDialog.OnOkListener() {
            @Override
            public void onOk() {
                //时区

                HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                DvrApp.isSetting = false;
                ApiClient.getInstance().setTimeZone(DvrSettingActivity.this, timeZoneLevel, new HttpCallback2() {

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        DvrApp.isSetting = true;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.sendEmptyMessage(5);
                        LogUtils.info("DvrSettingActivity", "onError: time zone exception---" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.info("DvrSettingActivity", "onResponse: time zone response---" + response);
                        if (response.contains(CameraCommand.blankValueJ)) {
                            handler.sendEmptyMessage(4);
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                });
                timeZoneDialog.dismiss();
            }
        });
        // 0 means on and 1 off; selection updates the level and label at once.
        timeSyncDialog = new SettingDialog(this, timeSyncLevel, 24, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int level) {
                timeSyncLevel = level;
                LogUtils.info("DvrSettingActivity", "onRadioListener: time_sync_level---" + timeSyncLevel);
                if (timeSyncLevel == 0) {
                    speedTimeSyncText.setText(R.string.dvr_xhf_on);
                } else if (timeSyncLevel == 1) {
                    speedTimeSyncText.setText(R.string.dvr_xhf_off);
                }
            }
        });
        timeSyncDialog.setOkListener(new SettingDialog.OnOkListener() {
            @Override
            public void onOk() {
                //时间同步
                HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                DvrApp.isSetting = false;
                ApiClient.getInstance().setTimeSync(DvrSettingActivity.this, timeSyncLevel, new HttpCallback2() {

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        DvrApp.isSetting = true;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.sendEmptyMessage(5);
                        LogUtils.info("DvrSettingActivity", "onError: time sync exception---" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.info("DvrSettingActivity", "onResponse: time sync response---" + response);
                        if (response.contains(CameraCommand.blankValueJ)) {
                            handler.sendEmptyMessage(4);
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                });
                timeSyncDialog.dismiss();
            }
        });
        // Selection only stores the choice; no label is shown for it.
        pointAddDeleteDialog = new SettingDialog(this, pointAddDeleteLevel, 25, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int level) {
                pointAddDeleteLevel = level;
                LogUtils.info("DvrSettingActivity", "onRadioListener: point_add_delete_level---" + timeSyncLevel);
            }
        });

        pointAddDeleteDialog.setOkListener(new SettingDialog.OnOkListener() {
            @Override
            public void onOk() {
                //加点/删点

                HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                DvrApp.isSetting = false;
                // The level picks the command; each call passes 0 as its argument.
                if (pointAddDeleteLevel == 0) {
                    ApiClient.getInstance().addPoint(DvrSettingActivity.this, 0, new HttpCallback2() {
                        @Override
                        public void onAfter() {
                            super.onAfter();
                            DvrApp.isSetting = true;
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            handler.sendEmptyMessage(5);
                            LogUtils.info("DvrSettingActivity", "onError: add point exception---" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.info("DvrSettingActivity", "onResponse: add point response---" + response);
                            if (response.contains(CameraCommand.blankValueJ)) {
                                handler.sendEmptyMessage(4);
                            } else {
                                handler.sendEmptyMessage(5);
                            }
                        }
                    });
                } else if (pointAddDeleteLevel == 1) {
                    ApiClient.getInstance().deleteLastPoint(DvrSettingActivity.this, 0, new HttpCallback2() {
                        @Override
                        public void onAfter() {
                            super.onAfter();
                            DvrApp.isSetting = true;
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            handler.sendEmptyMessage(5);
                            LogUtils.info("DvrSettingActivity", "onError: add point exception---" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.info("DvrSettingActivity", "onResponse: add point response---" + response);
                            if (response.contains(CameraCommand.blankValueJ)) {
                                handler.sendEmptyMessage(4);
                            } else {
                                handler.sendEmptyMessage(5);
                            }
                        }
                    });
                } else if (pointAddDeleteLevel == 2) {
                    ApiClient.getInstance().deleteAllPoints(DvrSettingActivity.this, 0, new HttpCallback2() {
                        @Override
                        public void onAfter() {
                            super.onAfter();
                            DvrApp.isSetting = true;
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            handler.sendEmptyMessage(5);
                            LogUtils.info("DvrSettingActivity", "onError: add point exception---" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.info("DvrSettingActivity", "onResponse: add point response---" + response);
                            if (response.contains(CameraCommand.blankValueJ)) {
                                handler.sendEmptyMessage(4);
                            } else {
                                handler.sendEmptyMessage(5);
                            }
                        }
                    });
                }
                pointAddDeleteDialog.dismiss();
            }
        });
        // The selection writes defaultSelection directly; the volume error callbacks dismiss this
        // dialog.
        requestDialog = new SettingDialog(this, defaultSelection, 30, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int level) {
                defaultSelection = level;
            }
        });
        // Loading dialog for formatting and resetting; it has no confirm listener.
        loadingDialog = new SettingDialog(this, null, getString(R.string.dvr_sdcard_format_msg), 5, null);
        PrefsUtils.put(DvrApp.getInstance().getApplicationContext(), "c_model", "m_setting");
        // The switch listeners are attached last, after every setChecked above, so parsing never
        // sends switch requests.
        soundSwitch.setOnCheckedChangeListener(switchListener);
        recordSoundSwitch.setOnCheckedChangeListener(switchListener);
        sosSwitch.setOnCheckedChangeListener(switchListener);
        parkGuardSwitch.setOnCheckedChangeListener(switchListener);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.dvr_activity_device_settings);
    }


    @Override
    public void onConfirm() {
        // Format: the prompt closes and a 60-second timeout message 1 is queued to dismiss the
        // loading dialog if no reply clears it. The SD-info query runs before formatting.
        if (mMode == 0) { // 格式化SD卡
            if (formatSdcardTipDialog != null) {
                formatSdcardTipDialog.dismiss();
            }
            handler.sendEmptyMessageDelayed(1, 60 *1000);
            HttpClient2.getInstance().cancelTag("heartbeat");
            DvrApp.isSetting = false;
            // Isset is set back to true in the format request's onAfter or when this query fails,
            // so if no card is reported it stays false.
            ApiClient.getInstance().getMenuInfo(this, new HttpCallback2() {
                @Override
                public void onResponse(String response) {
                    // Formatting starts only when the Camera.Menu.SDInfo= line is exactly ON; any
                    // other value shows a no-card toast and leaves the timeout to expire
                    // harmlessly.
                    String[] split = response.split("Camera.Menu.SDInfo=");
                    if (split.length > 1) {
                        String mSdInfo = split[1];
                        String[] splits = mSdInfo.split("\n");
                        if (splits.length > 0) {
                            String mSdInfo1 = splits[0];
                            if (!TextUtils.isEmpty(mSdInfo1) && mSdInfo1.equals("ON")) {
                                if (loadingDialog != null && !loadingDialog.isShowing()) {
                                    loadingDialog.show();
                                }
                                ApiClient.getInstance().formatSdCard(DvrSettingActivity.this, new HttpCallback2() {
                                    @Override
                                    public void onAfter() {
                                        super.onAfter();
                                        DvrApp.isSetting = true;
                                        LogUtils.debug("DvrSettingActivity", "onAfter: 1205");
                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {
                                        ToastUtils2.show(DvrSettingActivity.this, getResources().getString(R.string.dvr_format_sdcard_fail), 1);
                                        LogUtils.debug("DvrSettingActivity", "onError: mSdFormat---" + e.getMessage());
                                        handler.removeMessages(1);
                                        if (loadingDialog != null && loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        LogUtils.print(response + "--------this is FormatSdcard");
                                        LogUtils.debug("DvrSettingActivity", "onResponse: mSdFormat---" + response);
                                        // An accepted reply cancels the timeout and closes the
                                        // loading dialog. Another non-empty reply only shows the
                                        // failure toast, and an empty one shows nothing, so in
                                        // both cases the timeout closes the dialog after 60 s.
                                        if (response.contains(CameraCommand.blankValueJ)) {
                                            ToastUtils2.show(DvrSettingActivity.this, getResources().getString(R.string.dvr_format_sdcard_ok), 1);
                                            handler.removeMessages(1);
                                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                                loadingDialog.dismiss();
                                            }
                                        } else if (!TextUtils.isEmpty(response)) {
                                            ToastUtils2.show(DvrSettingActivity.this, getResources().getString(R.string.dvr_format_sdcard_fail), 1);
                                        }
                                    }
                                });
                            } else {
                                ToastUtils2.show(DvrSettingActivity.this, getString(R.string.dvr_no_sd), 1);
                            }
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // A failed SD-info query restores DvrApp.isSetting here, because the format
                    // request and its onAfter never run.
                    DvrApp.isSetting = true;
                    handler.sendEmptyMessage(MSG_FORMAT_SDCARD_FAIL);
                }
            });
        } else if (mMode == 2) { // 恢复默认设置
            // Reset: the prompt closes, the loading dialog shows the init message and the same
            // 60-second timeout is queued before the request.
            if (returnDefaultDialog != null) {
                returnDefaultDialog.dismiss();
            }
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setMessageTitleIfPresent(getString(R.string.dvr_xhf_init));
                loadingDialog.show();
            }
            handler.sendEmptyMessageDelayed(1, 60 *1000);
            HttpClient2.getInstance().cancelTag("heartbeat");
            DvrApp.isSetting = false;
            ApiClient.getInstance().resetDefaults(this, new HttpCallback2() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    DvrApp.isSetting = true;
                }

                @Override
                public void onError(Call call, Exception e) {
                    // Errors cancel the timeout and close the loading dialog at once; a reply
                    // without CameraCommand.blankValueJ does nothing, leaving the timeout to close
                    // it.
                    handler.removeMessages(1);
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.print(response + "--------this is FormatSdcard");
                    LogUtils.debug("DvrSettingActivity", "onResponse: return default---" + response);
                    if (response.contains(CameraCommand.blankValueJ)) {
                        // On acceptance the message changes, the timeout is cancelled, the dismiss
                        // goes through message 1 and the screen closes.
                        loadingDialog.setMessageTitleIfPresent(getString(R.string.dvr_xhf_already_down));
                        handler.removeMessages(1);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            handler.sendEmptyMessage(1);
                        }
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 显示进度loading
     * <p>
     * msg is used only when the dialog is first built; later calls show the existing dialog with
     * its first message.
     */
    private void showProgressDialog(String msg) {
        if (dialog4 == null) {
            dialog4 = LoadingDialogHelper.buildLoadingDialog(this, msg, false);
        }
        if (!dialog4.isShowing()) {
            dialog4.show();
        }
    }

    @Override
    protected void initData() {
    }

    public String initFooter() {
        // Returns the app's versionName for the footer label, or an empty string when the package
        // lookup fails.
        PackageManager manager = this.getPackageManager();
        String versionName = "";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            int versionCode = info.versionCode;
            versionName = info.versionName;
            System.out.println("versionName---" + versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    // 查询firmwareVersion版本

    private void checkFwVersion(String versionInfo) {
        // The key test is case-insensitive, while parseMenuInfo2 only splits on FWversion= and
        // FWVersion=.
        if (versionInfo.toUpperCase().contains("FWVERSION=")) {
            parseMenuInfo2(versionInfo);
        } else {
            ApiClient.getInstance().getFwVersion(this, new HttpCallback2() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.debug("DvrSettingActivity", "onError: getFWVersion获取失败");
                    parseMenuInfo(versionInfo);
                }

                @Override
                public void onResponse(String response) {
                    if (response.toUpperCase().contains("FWVERSION=")) {
                        // The fetched reply is appended to the original info so both are parsed
                        // together. A reply without the key parses nothing; an error parses the original info alone.
                        String fullInfo = versionInfo + response;
                        parseMenuInfo2(fullInfo);
                    }
                }
            });
        }
    }

    @Override
    public void onStreamStatus(String status) {
        // Called by UdpService for stream status. A status containing sd_format goes through
        // message 38, so the dismiss and toast run on the main thread.
        if (!TextUtils.isEmpty(status)) {
            if (status.contains("sd_format")) {
                LogUtils.debug("DvrSettingActivity", "onStreamStatus: 格式化SD成功");
                handler.sendEmptyMessage(38);
            }
        }
    }

}
