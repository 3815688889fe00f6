package com.vallator.dvr.uis.device;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallator.dvr.BaseActivity;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.uis.widget.SettingDialog;
import com.vallator.dvr.utils.ToastUtils2;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.haikanghuiyan.R;

import app.dvr.request.ApiClient;
import app.config.CameraCommand;
import app.dvr.helper.PrefsUtils;
import app.dvr.net.http.client.HttpClient2;
import app.dvr.net.http.client.callback.HttpCallback2;

import okhttp3.Call;

/**
 * Settings screen for the recorder. It turns on or off the setting rows from the capability flags
 * that follow the firmware version, and it pushes each setting change to the device through
 * ApiClient.
 */
public class DvrSettingActivity extends BaseActivity implements View.OnClickListener, UdpService.UdpCallback, SettingDialog.OnConfirmListener {

    TextView timeLapseText;
    TextView timeLapsePowerOffText;

    TextView gSensorText;
    TextView firmwareVersionText;
    TextView timeLapseLevelText;
    TextView timeLapsePowerOffText2;
    TextView flickerText;
    TextView mirrorFlipText;
    RelativeLayout frontCameraLayout;
    RelativeLayout rearCameraLayout;
    RelativeLayout motionDetectLayout;
    LinearLayout extraLayout;
    RelativeLayout fovLayout;
    RelativeLayout videoRatioLayout;
    RelativeLayout timeLapseLayout;
    RelativeLayout timeLapsePowerOffLayout;
    RelativeLayout gpsLayout;

    RelativeLayout motionLayout;
    RelativeLayout impactLayout;
    RelativeLayout collideLayout;
    RelativeLayout parkingLayout;
    RelativeLayout recordAudioLayout;

    RelativeLayout pointAddDeleteLayout;
    SettingDialog protectLevelDialog;
    SettingDialog frequencyDialog;
    SettingDialog timeLapseDialog;
    SettingDialog timeLapsePowerOffDialog;
    SettingDialog carInfoDialog;

    private int gSensorLevel = 0;
    private int resolutionLevel = 0;
    private int timeLapseLevel = 0;
    private int timeLapsePowerOffLevel = 0;
    private int videoFrequencyTemp;
    private int flickerLevel;
    int protectLevelTemp;
    int timeLapseLevelTemp;
    int timeLapsePowerOffTemp;
    private int timeLapseMode;
    private int cameraMode = 0;
    private int lastVideoLevel = 0;
    private int lastProtectLevel = 0;
    private int lastTimeLapseLevel = 0;
    private int lastTimeLapsePowerOffLevel = 0;
    private String fpsStatus;
    private Dialog dialog4;
    private boolean isSettingVisible = false;

    private int defaultSelection = 5;


    /**
     * Reads the firmware version and the capability flags that follow it from the menu info.
     */
    private void parseMenuInfo2(String response) {
        // The key is matched case-sensitively, so both spellings are tried. If neither is present
        // the array has length 1, the whole block is skipped, and only parseMenuInfo runs.
        String[] dataArr = response.split("FWversion=");

        if (dataArr.length < 2)
            dataArr = response.split("FWVersion=");

        if (dataArr.length > 1) {//版本号
            // Only the text up to the first newline counts. Its last ':'-separated segment holds
            // "version$flags" or "version@flags".
            String[] tmp = dataArr[1].split("\n")[0].split(":");
            // The full line, colons included, is stored as product_info before any splitting.
            PrefsUtils.put(this, "product_info", dataArr[1].split("\n")[0]);

            LogUtils.i("DvrSettingActivity", "getMenuInfo2: tmp的长度---" + tmp.length);

            // split drops trailing empty strings, so a line made only of colons yields length 0
            // and is skipped here.
            if (tmp.length >= 1) {
                String value = tmp[tmp.length - 1];
                LogUtils.i("DvrSettingActivity", "onResponse: 版本信息---" + value);
                // '$' is a regex metacharacter and must be escaped. '@' is tried only when '$' did
                // not produce at least two parts. Parts after the second are ignored.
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

                    // Flag index 1 == '0' hides the camera, FOV, GPS, motion and point rows. Any
                    // other character leaves them as they are.
                    if (!TextUtils.isEmpty(capacities) && capacities.length() >= 2
                            && String.valueOf(capacities.charAt(1)).equals("0")) {
                        frontCameraLayout.setVisibility(View.GONE);
                        rearCameraLayout.setVisibility(View.GONE);
                        fovLayout.setVisibility(View.GONE);
                        gpsLayout.setVisibility(View.GONE);
                        motionLayout.setVisibility(View.GONE);
                        pointAddDeleteLayout.setVisibility(View.GONE);
                    }
                    // Indices 2–3 form a two-digit resolution code, e.g. "v1$1003..." gives "03"
                    // and videoResConfig 3. Codes not listed, such as "05", leave videoResConfig
                    // unchanged but keep the ratio row visible.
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
                        // Here the local fpsStatus is out of scope, so this assigns the field.
                        // Flags shorter than 4 characters fall back to code "00".
                        fpsStatus = "00";
                        DvrApp.videoResConfig = 0;
                    }
                    // Index 4 selects the time-lapse variant. '1' uses the first label set, and
                    // '2'/'3' use the alternate set. Only '3' sets timeLapseMode to 2, which is
                    // later passed to the power-off dialog. Other characters leave the rows
                    // untouched.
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
                            timeLapseLayout.setVisibility(View.VISIBLE);
                            timeLapsePowerOffLayout.setVisibility(View.VISIBLE);
                            timeLapseText.setText(getResources().getString(R.string.dvr_xhf_time_lapse_));
                            timeLapsePowerOffText.setText(getResources().getString(R.string.dvr_xhf_time_lapse_power_off_));
                            // With '3', the later assignment wins, so showTimeLapse03 ends false.
                            SettingDialog.showTimeLapse03 = true;
                            timeLapseMode = 2;
                            SettingDialog.showTimeLapse03 = false;
                        }
                    }
                    // Index 5 uses the opposite sense of the other flags: '1' hides the
                    // record-audio row and '0' shows it.
                    if (!TextUtils.isEmpty(capacities) && capacities.length() >= 6) {
                        String support_record_audio = String.valueOf(capacities.charAt(5));
                        if (support_record_audio.equals("1")) {
                            recordAudioLayout.setVisibility(View.GONE);
                        } else if (support_record_audio.equals("0")) {
                            recordAudioLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Index 6 is not read. Index 7 drives the global DvrApp.ALDMark flag.
                    if (!TextUtils.isEmpty(capacities) && capacities.length() >= 8) {
                        String support_lock_file = String.valueOf(capacities.charAt(7));
                        if (support_lock_file.equals("0")) {
                            DvrApp.ALDMark = false;
                        } else if (support_lock_file.equals("1")) {
                            DvrApp.ALDMark = true;
                        }
                    }
                    // Index 8: '0' hides both impact and collide rows, '1' shows both, and '2'
                    // shows only the collide row.
                    if (!TextUtils.isEmpty(capacities) && capacities.length() >= 9) {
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

                    // A non-digit at index 9 makes parseInt throw, and nothing here catches it.
                    // Flags shorter than 10 characters default cameraMode to 1.
                    if (!TextUtils.isEmpty(capacities) && capacities.length() >= 10) {
                        cameraMode = Integer.parseInt(capacities.charAt(9) + "");
                    } else {
                        cameraMode = 1;
                    }

                    if (!TextUtils.isEmpty(capacities) && capacities.length() >= 11) {
                        String support_parking = String.valueOf(capacities.charAt(10));
                        if (support_parking.equals("0")) {
                            parkingLayout.setVisibility(View.GONE);//驻车:不显示
                        } else if (support_parking.equals("1")) {
                            parkingLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Index 12 is not read. Index 13 is checked next.
                    if (!TextUtils.isEmpty(capacities) && capacities.length() >= 12) {
                        String support_motion = String.valueOf(capacities.charAt(11));
                        if (support_motion.equals("0")) {
                            motionDetectLayout.setVisibility(View.GONE);//移动侦测:不显示
                        } else if (support_motion.equals("1")) {
                            motionDetectLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Unlike the other flags, any character other than '1' hides the extra row.
                    if (!TextUtils.isEmpty(capacities) && capacities.length() >= 14) {
                        if (String.valueOf(capacities.charAt(13)).equals("1")) {
                            extraLayout.setVisibility(View.VISIBLE);
                        } else {
                            extraLayout.setVisibility(View.GONE);
                        }
                    }
                    // This runs after all flag handling so it sees the final visibility. When the
                    // flags are too short to reach a row, that row keeps whatever visibility it
                    // already had. The "intelligent" header is hidden only when all four of its
                    // rows are gone.
                    if (collideLayout.getVisibility() == View.GONE && timeLapseLayout.getVisibility() == View.GONE && timeLapsePowerOffLayout.getVisibility() == View.GONE && motionDetectLayout.getVisibility() == View.GONE) {//智能模块都隐藏 则也隐藏 "智能"
                        findViewById(R.id.tv_intelligent).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.tv_intelligent).setVisibility(View.VISIBLE);
                    }
                    // The version text is set only when flags were found. The else branch leaves
                    // it as is.
                    firmwareVersionText.setText(tmp02[0]);

                } else {
                    // With no separator, the same rows as flag index 1 == '0' are hidden, and the
                    // resolution falls back to code "00".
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
        // Always runs, whether or not a firmware key was found.
        parseMenuInfo(response);
    }

    /**
     * Only dismisses dialog4 if it is showing. Nothing else is done here.
     */
    private void initTitleBar() {
        if (dialog4 != null && dialog4.isShowing()) {
            dialog4.dismiss();
        }
    }

    /**
     * Editing happens on videoFrequencyTemp. flickerLevel changes only after the device accepts
     * the value, so cancelling leaves it intact.
     */
    private void showFrequencyDialog() {
        videoFrequencyTemp = flickerLevel;
        frequencyDialog = new SettingDialog(this, videoFrequencyTemp, 28, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int value) {
                // Only 0 and 1 are accepted. Any other value keeps the previous temp.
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
                ApiClient.getInstance().setFlicker(DvrSettingActivity.this, videoFrequencyTemp, new HttpCallback2() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Message 5 is used on every failure path and 4 on success, in all dialogs
                        // here.
                        handler.sendEmptyMessage(5);
                        frequencyDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Success means the response contains CameraCommand.blankValueJ. Any other
                        // body counts as failure.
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
        // Clearing the field makes every opening build a fresh dialog seeded from the current
        // level.
        frequencyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                frequencyDialog = null;
            }
        });

        frequencyDialog.show();
    }

    /**
     * Two-character mirror/flip code. "11" maps to the default label.
     */
    String carInfoValue = "11";

    /**
     * This dialog is built once and reused. The initial value is read from carInfoValue only at
     * creation.
     */
    private void showCarInfoDialog() {
        if (carInfoDialog == null) {
            carInfoDialog = new SettingDialog(this, carInfoValue, 31, new SettingDialog.OnTextListener() {
                @Override
                public void onText(final String carInfo) {
                    ApiClient.getInstance().setCarInfo(DvrSettingActivity.this, carInfo, new HttpCallback2() {
                        @Override
                        public void onError(Call call, Exception e) {
                            ToastUtils2.show(DvrSettingActivity.this, getString(R.string.dvr_rem_modify_car_info_fail), Toast.LENGTH_LONG);
                        }

                        @Override
                        public void onResponse(String response) {
                            if (response.contains(CameraCommand.blankValueJ)) {
                                ToastUtils2.show(DvrSettingActivity.this, getString(R.string.dvr_rem_modify_car_info_success), Toast.LENGTH_LONG);
                                // Only "00", "01", "10" and "11" update the label. Other codes
                                // show the success toast but leave the text unchanged.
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
                    // Dismissed as soon as the request is sent. The outcome is reported by toast.
                    carInfoDialog.dismiss();
                }
            });
        }
        // Prevents calling show on a dialog that is already visible.
        if (!carInfoDialog.isShowing()) {
            carInfoDialog.show();
        }
    }

    /**
     * gSensorLevel: 0 off, 1 high, 2 middle, 3 low. Edits go to protectLevelTemp until the device
     * confirms.
     */
    private void showProtectLevelDialog() {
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
                // Requests tagged "heartbeat" are cancelled and DvrApp.isSetting is cleared before
                // the change is sent. onAfter sets the flag back to true.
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
                            // The new level is committed only on success, so a failure keeps the
                            // old label and value.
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
                // Closes immediately. The result arrives later through the handler messages.
                protectLevelDialog.dismiss();
            }
        });

        // Clearing the field forces a new dialog on the next opening.
        protectLevelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                protectLevelDialog = null;
            }
        });

        protectLevelDialog.show();
    }

    /**
     * timeLapseLevel: 0 = 1fps/1s, 1 = 2fps/1s, 2 = 5fps/1s, 3 = off.
     */
    private void showTimeLapseDialog() {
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
                // Same sequence as the protect level: cancel heartbeat requests and clear
                // isSetting, then restore it in onAfter.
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
                                    // The level is committed only after a blankValueJ response. A
                                    // failure keeps the previous text.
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

    /**
     * timeLapsePowerOffLevel: 0 off, 1 = 12h, 2 = 24h, 3 = 8h, so the numbers are not in duration
     * order. timeLapseMode comes from flag index 4.
     */
    private void showTimeLapsePowerOffDialog() {
        timeLapsePowerOffTemp = timeLapsePowerOffLevel;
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
                // Heartbeat requests are cancelled and isSetting is cleared while the request is
                // in flight. onAfter sets it back to true.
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
                            // Committed only on success, so the label always reflects a value the
                            // device accepted.
                            timeLapsePowerOffLevel = timeLapsePowerOffTemp;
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
        // Clearing the field makes the next opening start from the committed level.
        timeLapsePowerOffDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timeLapsePowerOffDialog = null;
            }
        });

        timeLapsePowerOffDialog.show();
    }

}
