package com.vallator.dvr.uis.device;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallator.dvr.BaseActivity;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.uis.widget.AgreementDialog;
import com.vallator.dvr.uis.widget.SettingDialog;
import com.vallator.dvr.utils.FirmwareUpgrade;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.dvr.utils.ToastUtils2;
import com.vallator.dvr.utils.UpdateDialog;
import com.vallator.haikanghuiyan.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.config.CameraCommand;
import app.dvr.request.ApiClient;
import app.dvr.net.http.client.callback.HttpCallback2;
import okhttp3.Call;

/**
 * Settings screen for the camera. Every change is gated on the camera being in standby, and UDP
 * data is received only between onResume and onPause.
 */
public class DvrSettingActivity extends BaseActivity implements View.OnClickListener,
        UdpService.DataListener, SettingDialog.OnConfirmListener {
    private static final String LOGTAG = "DvrSettingActivity";
    private static final int RECORD_ON_VALUE = 1;
    private static final int MSG_DISMISS_DIALOG=1;
    private boolean isResumed=false;
    private Intent intent;
    private FirmwareUpgrade firmwareUpgrade;
    int lastClickedId;
    private long lastClickTime;
    TextView textView;
    RelativeLayout relativeLayout;
    private int lastSelection = 0;
    private int lastProtectLevel = 0;
    private int lastValue = 0;
    public int mMode=0;
    private boolean isUpdating = false;
    private int defaultSelection = 5;
    SettingDialog returnDefaultDialog,formatSdcardTipDialog,imageSizeDialog,gesturePhotoDialog,warnSoundDialog,timeZoneDialog,timeSyncDialog,
            pointAddDeleteDialog,speedUnitDialog,speedCameraAlertDialog,speedLimitAlertDialog,shutterDialog,protectLevelDialog,collideDialog;
    private AgreementDialog appAgreementDialog;

    @Override
    public void onClick(View view) {
        // Clicks less than 1000 ms after the last accepted one are dropped with a toast.
        // lastClickTime moves only on accepted clicks, so a burst is measured from its first
        // click.
        long curTime = System.currentTimeMillis();
        if(curTime - lastClickTime < 1000) {
            ToastUtils2.show(this, getResources().getString(R.string.dvr_click_more), Toast.LENGTH_SHORT);
            return;
        }
        lastClickTime = curTime;
        // Async callbacks below read this field when their response arrives, not the id captured
        // at click time, so a later accepted click changes which dialog an earlier request opens.
        lastClickedId = view.getId();
        // No return in this branch or the app-version branch, so both also go on to the
        // record-status request below and are handled again in its callbacks.
        if (lastClickedId == R.id.fr_tv_left) {
            onBackPressed();
        }else if (lastClickedId == R.id.app_version_parent){
            LogUtils.log(LOGTAG, "onResponse: 点击APP版本");
            UpdateDialog updateDialog = new UpdateDialog(this);
            updateDialog.checkUpdate(false);
        }else if (lastClickedId == R.id.app_agreement) {
            // The agreement dialog is built once and reused, in view-only mode. Only the
            // cancel-labelled button is left, and declining does not finish the activity.
            if (appAgreementDialog == null){
                appAgreementDialog = new AgreementDialog(this);
                appAgreementDialog.setFinishOnDisagree(false);
                appAgreementDialog.hideAgreeButton();
                appAgreementDialog.setDisagreeText(getResources().getString(R.string.dvr_cancel));
            }
            if (!appAgreementDialog.isShowing()){
                appAgreementDialog.show();
            }
            // Viewing the agreement does not touch the camera, so it skips the record-status
            // check.
            return;
        }else if (lastClickedId == R.id.dvr_firmware_update_parent){
            // RxPermissions emits one boolean for the whole request, true only when both storage
            // permissions are granted. Firmware checking needs both.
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
            // The firmware check does not need the camera in standby, so it returns before the
            // record-status request.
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
                // A response without CameraCommand.blankValueJ is only logged, and no dialog
                // opens.
                if (response.contains(CameraCommand.blankValueJ)) {
                    String mRecordStatus="";
                    // The record status is the text after the key up to the next line separator.
                    // For example "Camera.Preview.MJPEG.status.record=Standby\n..." yields
                    // "Standby". If the key is absent it stays "", which counts as not in standby.
                    String[] resultArray = response.split("Camera.Preview.MJPEG.status.record=");
                    if (resultArray.length > 1) {
                        String[] splitArray = resultArray[1].split(System.getProperty("line.separator"));
                        if (splitArray.length > 0) {
                            mRecordStatus = splitArray[0];
                        }
                    }
                    String mode ="";
                    // The mode is split on a literal "\n", while the record status above splits on
                    // the system line separator. If the key is missing, mode stays "" and does not
                    // match Idlemode.
                    String[] resultArray1 = response.split("Camera.Preview.MJPEG.status.mode=");
                    if (resultArray1.length > 1) {
                        mode = resultArray1[1].split("\n")[0];
                    }
                    LogUtils.log(LOGTAG, "onResponse: mRecordStatus---" + mRecordStatus);
                    // Substring match, so any status value containing "Standby" opens the setting
                    // directly.
                    if (mRecordStatus.contains("Standby")) {
                        if (lastClickedId == R.id.fr_tv_left) {
                            finish();
                        }else if (lastClickedId == R.id.dvr_format_sdcard_parent) {
                            // In Idlemode the card is not formatted and the user is told to leave
                            // playback first. The stop-record path below opens the format dialog
                            // without this mode check.
                            if ("Idlemode".equals(mode)) {
                                ToastUtils2.show(DvrSettingActivity.this, getResources().getString(R.string.dvr_exit_dvr_file_playback), Toast.LENGTH_LONG);
                            } else {
                                // Dialogs are created outside this method. A null or already
                                // showing dialog makes the click a no-op, which also stops a
                                // second copy from stacking.
                                if (formatSdcardTipDialog != null && !formatSdcardTipDialog.isShowing()) {
                                    formatSdcardTipDialog.setMessageTitle(getString(R.string.dvr_format_sd_really));
                                    formatSdcardTipDialog.show();
                                    // mMode records which confirmation is pending when the shared
                                    // confirm listener fires: 0 after the format prompt, 2 after
                                    // reset to defaults.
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
                        // Camera is not in standby (or the record key was missing), so recording
                        // is stopped first and the same dispatch runs only after the stop
                        // succeeds. Keep this list in step with the standby list above when adding
                        // a setting.
                        ApiClient.getInstance().stopRecord(DvrSettingActivity.this, new HttpCallback2() {
                            @Override
                            public void onError(Call call, Exception e) {
                                LogUtils.log(LOGTAG, "onError: 设置为不录像---" + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                LogUtils.log(LOGTAG, "onResponse: 1210---" + response);
                                // If the stop response lacks CameraCommand.blankValueJ, the camera
                                // is taken to be still recording and nothing opens.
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
        // The screen stays on only while this activity's window is shown. The flag goes away with
        // the window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        checkRecordStatus();
    }

    @Override
    protected void onDestroy() {
        // Only these four dialogs are cleared. A status callback arriving after destroy then skips
        // them through its null checks instead of showing on a dead window.
        super.onDestroy();
        LogUtils.log(LOGTAG, "onStop: 111111111111111111111111111");
        formatSdcardTipDialog = null;
        returnDefaultDialog = null;
        collideDialog = null;
        protectLevelDialog = null;
    }

    /**
     * This undoes onResume in reverse. The listener is detached before the service stops so no UDP
     * data reaches a paused activity. The camera is told to leave setting mode, and its reply and
     * errors are ignored.
     */
    @Override
    protected void onPause() {
        super.onPause();
        UdpService.setDataListener(null);
        UdpService.setRunning(false);
        if(intent != null){
            stopService(intent);
            intent = null;
        }
        firmwareUpgrade.unregisterWifiReceiver();
        DvrApp.isSetting = false;
        LogUtils.log(LOGTAG,"onPause: setting1357");
        this.isResumed=false;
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
        DvrApp.isSetting = true;
        this.isResumed=true;
        // The intent is kept between start and stop. onPause clears it, so each resume builds a
        // fresh one.
        if(intent == null){
            intent = new Intent(this, UdpService.class);
        }
        firmwareUpgrade.registerWifiReceiver();
        // The listener is registered before the service starts so the first datagram already has a
        // receiver.
        UdpService.setDataListener(this);

        startService(intent);
        // The camera is put into setting mode on every resume. Failures are ignored, and
        // DvrApp.isSetting is already true at this point either way.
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
        initTitleBar();
    }


}
