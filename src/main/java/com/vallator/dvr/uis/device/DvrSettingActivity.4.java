package com.vallator.dvr.uis.device;

import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.vallator.dvr.BaseActivity;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.constant.AppConstants;
import com.vallator.dvr.uis.widget.SettingDialog;
import com.vallator.dvr.utils.FirmwareUpgrade;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.dvr.utils.PrefUtils;
import com.vallator.dvr.utils.ToastUtils2;
import com.vallator.haikanghuiyan.R;

import app.dvr.request.ApiClient;
import app.config.CameraCommand;
import app.dvr.helper.PrefsUtils;
import app.dvr.net.http.client.HttpClient2;
import app.dvr.net.http.client.callback.HttpCallback2;

import okhttp3.Call;

/**
 * Settings screen for the connected recorder. Every change made here follows one pattern: cancel
 * the "heartbeat" requests, clear DvrApp.isSetting, send the request, and update the shown level
 * only if the reply contains CameraCommand.blankValueJ. Handler message 4 marks an accepted
 * setting and 5 a failed one.
 */
public class DvrSettingActivity extends BaseActivity implements View.OnClickListener, UdpService.DataListener, SettingDialog.OnConfirmListener {
    RelativeLayout soundRecordLayout;
    private Switch soundSwitch;
    RelativeLayout videoRecordTimeLayout;
    private Switch recordSoundSwitch;
    RelativeLayout shutterReleaseLayout;
    private Switch sosSwitch;
    RelativeLayout timeStampLayout;
    SettingDialog timeStampDialog;
    private Switch parkGuardSwitch;
    RelativeLayout returnDefaultLayout;
    SettingDialog returnDefaultDialog;
    private SeekBar volumeSeekBar;
    RelativeLayout gesturePhotoLayout;
    private RelativeLayout soundLayout;
    RelativeLayout recordAudioLayout;
    RelativeLayout firmwareVersionLayout;
    RelativeLayout warnSoundLayout;
    private FirmwareUpgrade firmwareUpgrade;
    RelativeLayout timeLapseLayout;
    RelativeLayout timeLapsePowerOffLayout;
    RelativeLayout frontCameraLayout;
    RelativeLayout rearCameraLayout;
    RelativeLayout fovLayout;
    RelativeLayout motionLayout;
    RelativeLayout gpsLayout;
    int timeStampPending;
    RelativeLayout pointAddDeleteLayout;
    int videoLengthPending;
    RelativeLayout motionDetectLayout;
    int resolutionPending;
    RelativeLayout parkingLayout;
    LinearLayout extraLayout;
    RelativeLayout mirrorFlipLayout;
    TextView timeLapseText;
    TextView timeLapsePowerOffText;
    TextView gSensorText;
    TextView videoResText;
    TextView photoSizeText;
    TextView titleTextView;
    TextView shutterReleaseText;
    TextView timeStampText;
    TextView gesturePhotoText;
    TextView returnDefaultText;
    TextView firmwareVersionText;
    TextView warnSoundText;
    TextView timeLapseLevelText;
    TextView timeLapsePowerOffText2;
    TextView speedUnitText;
    TextView speedCameraAlertText;
    TextView speedLimitAlertText;
    private WifiManager wifiManager;
    TextView speedTimeZoneText;
    private String oldPasscode;
    TextView speedTimeSyncText;
    String wifiSsid;
    private String extraValue;
    TextView flickerText;
    TextView mirrorFlipText;
    RelativeLayout impactLayout;
    SettingDialog formatSdcardTipDialog;
    RelativeLayout formatSdcardLayout;
    RelativeLayout collideLayout;
    SettingDialog collideDialog;
    RelativeLayout videoRatioLayout;
    RelativeLayout mRootLayout;
    SettingDialog videoLengthDialog;

    private int resolutionLevel = 0;
    private int videoClipTimeLevel = 0;
    private int timeStampLevel = 0;
    private int gestureLevel = 0;
    private int cameraMode = 0;
    private int lastVideoLevel = 0;
    private int speedCameraLevel = 0;
    private int lastTimeLapseLevel = 0;
    private int lastTimeLapsePowerOffLevel = 0;
    private boolean isSettingVisible = false;
    private int fwVersionLevel = 0;
    private int defaultSelection = 5;

    @Override
    protected void initViews() {
        // The views must be looked up before they are used. The FirmwareUpgrade built below takes
        // firmwareVersionText, so it has to come after that lookup.
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.dvr_set_title));
        frLeft = findViewById(R.id.fr_tv_left);
        tvLeft = findViewById(R.id.tv_left);
        frLeft.setOnClickListener(this);

        tvRight = findViewById(R.id.tv_right);
        // INVISIBLE rather than GONE, so the hidden right button still takes up its space in the
        // title bar.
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
        firmwareUpgrade = new FirmwareUpgrade(this, firmwareVersionText);

        formatSdcardLayout = findViewById(R.id.dvr_format_sdcard_parent);
        formatSdcardLayout.setOnClickListener(this);

        impactLayout = findViewById(R.id.dvr_set_park_guard_parent);

        collideLayout = findViewById(R.id.dvr_set_collide_parent);
        collideLayout.setOnClickListener(this);

        videoRatioLayout = findViewById(R.id.dvr_video_ratio_parent);
        videoRatioLayout.setOnClickListener(this);

        mRootLayout = findViewById(R.id.dvr_photo_size_parent);
        mRootLayout.setOnClickListener(this);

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
        recordAudioLayout = findViewById(R.id.dvr_reset_wifi_password_parent);
        recordAudioLayout.setOnClickListener(this);
        firmwareVersionLayout = findViewById(R.id.dvr_firmware_version_parent);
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
        motionDetectLayout = findViewById(R.id.dvr_video_Hz);
        motionDetectLayout.setOnClickListener(this);
        
        mirrorFlipLayout = findViewById(R.id.dvrMirrorFlip);
        mirrorFlipLayout.setOnClickListener(this);

        flickerText = findViewById(R.id.tv_video_Hz);

        extraLayout = findViewById(R.id.dvr_sound_set_parent);

        findViewById(R.id.app_agreement).setOnClickListener(this);
        parkingLayout = findViewById(R.id.dvr_video_sos);
        videoResText = findViewById(R.id.video_resolution_tv);

        volumeSeekBar = findViewById(R.id.mSeekBar);
        volumeSeekBar.setOnSeekBarChangeListener(seekBarListener);
        soundSwitch = findViewById(R.id.mSwitchSound);
        soundLayout = findViewById(R.id.rl_sound);
        recordSoundSwitch = findViewById(R.id.mSwitchRecordSound);
        sosSwitch = findViewById(R.id.mSwitchSOS);
        parkGuardSwitch = findViewById(R.id.mSwitchParkguard);
        wifiSsid = PrefsUtils.getString(this, "wifi_ssid", "");
        // Taken from the application context so the system service does not hold a reference to
        // this activity.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        findViewById(R.id.app_version_parent).setOnClickListener(this);
        TextView versionText = findViewById(R.id.app_version_tv2);
        versionText.setText(initFooter());
        // TextUtils.isEmpty covers both a missing extra (null) and an empty one, so checkFwVersion
        // only ever gets a non-empty menu string.
        extraValue = getIntent().getStringExtra(AppConstants.IntentExtraKeys.MENU_INFO);
        if (!TextUtils.isEmpty(extraValue)) {
            checkFwVersion(extraValue);
        }

    }

    /**
     * The pending value starts at the current level and is changed only by the radio callback.
     * Cancelling the dialog therefore leaves timeStampLevel as it was, and only a reply containing
     * blankValueJ commits the pending value.
     */
    private void showTimeStampDialog() {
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
                // Heartbeat requests are cancelled and isSetting is cleared before the request
                // goes out. onAfter sets isSetting back to true, so the flag stays false while
                // this request is in flight.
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
                            // The level is committed only on success. On error it keeps its old
                            // value, and the next dialog opens on the old selection.
                            timeStampLevel = timeStampPending;
                            // Only levels 0 to 2 have a label. Any other value leaves the text as
                            // it was.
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
                // The dialog is dismissed right after the request is queued, not when the reply
                // comes back. The dismiss listener then nulls the field.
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
        videoLengthPending = videoClipTimeLevel;
        // The extra argument is cameraMode here, while the time stamp dialog passes fwVersionLevel
        // and the resolution dialog passes none.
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
                            // Levels 0, 1, 2, 3 and 5 have labels. Level 4, or any other value, is
                            // stored but leaves the shown text unchanged.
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
        resolutionPending = resolutionLevel;
        // Opening this dialog overwrites collideDialog. The dismiss listener below sets the field
        // back to null, which is why onOk checks it before dismissing.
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
                if (null != collideDialog) {
                    // Unlike the other dialogs, this one is dismissed before any request is sent.
                    // It also closes when the rear-status check below ends in a toast.
                    collideDialog.dismiss();
                }
                DvrApp.isSetting = false;
                // Only level 14 goes through the rear-camera check first. Every other level is
                // applied at once.
                if (resolutionPending == 14) {
                    //4K 后拉异常，提示
                    ApiClient.getInstance().getRearStatus(DvrSettingActivity.this, new HttpCallback2() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtils.log("DvrSettingActivity", "onError: 获取后拉状态异常---"+e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.log("DvrSettingActivity", "onResponse: 后拉状态---"+response);
                            // Resolution 14 is applied only when the reply is accepted and does
                            // not contain "Camera.Menu.RearStarus=ON". If the rear camera is
                            // reported ON, the user gets a toast and nothing is sent. If the reply
                            // lacks blankValueJ, or the check fails, nothing is sent either.
                            if (response.contains(CameraCommand.blankValueJ)) {
                                if(response.contains("Camera.Menu.RearStarus=ON")){
                                    ToastUtils2.show(DvrSettingActivity.this, getString(R.string.xhf_reception), 1);
                                }else{
                                    applyResolution();
                                }
                            }
                        }
                    });
                } else {
                    applyResolution();
                }

            }
        });
        collideDialog.show();
        collideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                collideDialog = null;
            }
        });
    }

    /**
     * Sends resolutionPending, which the dialog set, and commits it to resolutionLevel only on an
     * accepted reply.
     */
    private void applyResolution() {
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
                    // The label table has some repeats: 1 and 9 both show dvr_xhf_1080p_27_5fps,
                    // and 3 and 10 both show dvr_xhf_720p_27_5fps. Values above 14 keep the
                    // previous text.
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
        // The stored password is passed to the dialog as the current value. It is updated below
        // only after the camera accepts the new one.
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
                        if (response.contains(CameraCommand.blankValueJ)) {
                            // Message 10 is sent instead of 4 for this one setting.
                            handler.sendEmptyMessage(10);
                            // The new password is saved locally and the "reset_wifi" flag is set
                            // before resetWifi is sent, so both are already stored when the reset
                            // request goes out. The reset is sent with a null callback, so its
                            // result is not handled here.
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

    /**
     * Sends the record command whenever the reported record state does not contain "Standby". This
     * includes the case where the status field is missing.
     */
    private void checkRecordStatus() {
        ApiClient.getInstance().getRecordStatus(DvrSettingActivity.this, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.log("DvrSettingActivity", "onError: 检测录像状态---"+e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                if (response.contains(CameraCommand.blankValueJ)) {
                    // Takes the text after the status key up to the first line separator. For
                    // example, "...record=Recording\nX" gives value0 = "Recording", which causes
                    // the command to be sent.
                    String[] split = response.split("Camera.Preview.MJPEG.status.record=");
                    String[] value = new String[0];
                    String value0 = "";
                    // If the key is absent, split has a single element and value0 stays "". An
                    // empty string does not contain "Standby", so the command is sent anyway.
                    if (split.length > 1) {
                        // On Android, line.separator is "\n". With "\r\n" replies, value0 keeps a
                        // trailing "\r", but the contains check below still works.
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

    /**
     * Callback from SettingDialog.OnConfirmListener. It closes whichever of the format-card and
     * restore-default dialogs is currently showing. Both may be null.
     */
    @Override
    public void onCancel() {
        if (formatSdcardTipDialog != null) {
            formatSdcardTipDialog.dismiss();
        }
        if (returnDefaultDialog != null) {
            returnDefaultDialog.dismiss();
        }
    }

}
