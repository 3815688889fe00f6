package com.vallator.dvr.uis.device;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.vallator.dvr.BaseActivity;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.uis.widget.SettingDialog;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.dvr.utils.PrefUtils;
import com.vallator.haikanghuiyan.R;

import app.config.CameraCommand;
import app.dvr.helper.PrefsUtils;
import app.dvr.request.ApiClient;
import app.dvr.net.http.client.HttpClient2;
import app.dvr.net.http.client.callback.HttpCallback2;

import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * Settings screen for the DVR. parseMenuInfo turns the device's menu text into per-setting level
 * fields and labels. It also builds one SettingDialog per setting, whose OK sends the chosen level
 * through ApiClient.
 */
public class DvrSettingActivity extends BaseActivity implements View.OnClickListener, UdpService.DataListener, SettingDialog.OnConfirmListener {

    private static final int RECORD_ON_VALUE = 1;
    /**
     * Each level field holds the index parsed from or sent to the device for one setting. A key
     * absent from the menu text leaves its field at its previous value, initially 0.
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
    private int warnSoundLevel = 0;
    private int timelapseFpsLevel = 0;
    private int timeLapsePowerOffLevel = 0;
    private int speedUnitLevel = 0;
    private int speedCameraLevel = 0;
    /**
     * The range is 0 to 33: 0 is off under km/h, 1 to 16 are km/h limits, 17 to 32 are mph limits,
     * and 33 is off under mph.
     */
    private int speedLimitLevel = 0;
    /**
     * The range is 0 to 26, with 12 standing for GMT 0.
     */
    private int timeZoneLevel = 0;
    private int timeSyncLevel = 0;
    private int pointAddDeleteLevel = 0;
    private int fwVersionLevel = 0;
    private int flickerLevel;
    private int videoSosLevel;
    /**
     * The volume level. 5 is both the starting value and the fallback when the reported volume is
     * not a plain number.
     */
    private int defaultSelection = 5;
    private String menuInfo;
    private String modelCode;
    private String oldPasscode;
    private Switch sosSwitch;
    private Switch parkGuardSwitch;
    private SeekBar volumeSeekBar;
    private RelativeLayout soundLayout;
    private Switch soundSwitch;
    private Switch recordSoundSwitch;
    TextView speedUnitText;
    TextView speedCameraAlertText;
    TextView speedLimitAlertText;
    TextView speedTimeZoneText;
    TextView speedTimeSyncText;
    TextView timeLapseLevelText;
    TextView timeLapsePowerOffText2;
    TextView titleTextView;
    TextView shutterReleaseText;
    TextView mirrorFlipText;
    TextView gesturePhotoText;
    TextView warnSoundText;
    TextView gSensorText;
    TextView videoResText;
    TextView flickerText;
    TextView timeStampText;
    RelativeLayout impactLayout;
    RelativeLayout mirrorFlipLayout;
    SettingDialog returnDefaultDialog;
    SettingDialog warnSoundDialog;
    SettingDialog shutterDialog;
    SettingDialog gesturePhotoDialog;
    SettingDialog speedUnitDialog;
    SettingDialog speedCameraAlertDialog;
    SettingDialog speedLimitAlertDialog;
    SettingDialog timeZoneDialog;
    SettingDialog timeSyncDialog;
    SettingDialog pointAddDeleteDialog;
    SettingDialog formatSdcardTipDialog;
    SettingDialog requestDialog;
    SettingDialog loadingDialog;
    /**
     * The raw mirror-flip code as reported. "11" is the code shown with the default label.
     */
    String mirrorFlipValue = "11";
    SettingDialog imageSizeDialog;

    /**
     * Parses the device's Key=value menu text into the level fields and their labels, then builds
     * the setting dialogs. All views must already be bound, because every block writes straight to
     * a view. A key missing from the text leaves that setting's level and label untouched. The
     * resolution checks also depend on this.modelCode being set.
     */
    protected void parseMenuInfo(String menuInfo) {
        LogUtils.info("DvrSettingActivity", "initView: menu info---" + this.menuInfo);
        // G-sensor
        String[] tmp;
        // String.split takes a regular expression, so the dots in this key match any character.
        // tmp[1] is everything after the first occurrence of the key. A key at the very end of the
        // text yields length 1, because split drops trailing empty strings, and the block is
        // skipped.
        String[] gs = menuInfo.split("Camera.Menu.GSensor=");
        if (gs.length > 1) {
            // split("\n")[0] keeps only the rest of that line. A key followed directly by a
            // newline gives an empty value, which matches no branch. With CRLF line endings a
            // trailing \r stays in the value: contains checks tolerate it, but the equals checks
            // further down do not. A value matching no branch keeps the previous level and label.
            String gSensor = gs[1].split("\n")[0];
            if (gSensor.contains("OFF")) {
                // Levels run opposite to the device names: LEVEL4 is 1 (high), LEVEL2 is 2, LEVEL0
                // is 3 (low) and OFF is 0. LEVEL1 or LEVEL3 match no branch and keep the previous
                // level.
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
        // Falls back to the ParkingMonitor= key only when ParkingGuard= is absent. Both keys
        // accept ON or ENABLE and OFF or DISABLE.
        if (tmp.length <= 1) {
            tmp = menuInfo.split("ParkingMonitor=");
        }
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            // OFF and DISABLE are tested first. A value containing none of the four words leaves
            // the level and the switch as they were.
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
            // For this setting ON is 1 and OFF is 0, as for warn sound, sound recording and
            // shutter sound. The speed camera, time sync and SOS settings below use the opposite
            // numbering.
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
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            // Image size levels count down as the pixel count rises: 5 for 2MP, 4 for 3MP and 3
            // for 5MP. Only the level changes here; no label is set.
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
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            // Clip lengths map to levels 0, 1, 2, 3 and 5; no value maps to 4. The label is
            // written to titleTextView.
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
            // equals needs the exact token. A value with trailing spaces or \r matches none of the
            // three, and timeStampLevel keeps its previous value.
            if (tmpp.equals("DATE")) {
                timeStampLevel = 1;
                timeStampText.setText(R.string.dvr_xhf_data);
                // DvrApp.ALDMark swaps the label to plain on, but the level stays 1.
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
            // This firmware check sits inside the RecStamp block, so it runs only when RecStamp=
            // is present. Both spellings of the key are tried, the lower-case v first.
            String[] tmpArray = menuInfo.split("FWversion=");
            if (tmpArray.length < 2) {
                tmpArray = menuInfo.split("FWVersion=");
            }
            if (tmpArray.length >= 2) {
                // The $ is escaped because split takes a regex and a bare $ is the end anchor.
                // vn[0] is the text before the first $, and vn[1] the text up to the next one.
                String[] vn = tmpArray[1].split("\\$");
                if (vn.length >= 2) {
                    // A length of at least 8 keeps substring(7, 8) in range. For example, a suffix
                    // "abcdefg2" yields "2". This method only ever sets fwVersionLevel to 2 and
                    // never clears it.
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
            // The contains checks also accept forms without "/s". OFF must match exactly. Levels
            // are 0, 1 and 2 for 1, 2 and 5 fps, and 3 for off.
            if (tmpp.equals("1fps/s") || tmpp.contains("1fps")) {
                timelapseFpsLevel = 0;
                timeLapseLevelText.setText(R.string.dvr_xhf_1fps_1s);
            } else if (tmpp.equals("2fps/s") || tmpp.contains("2fps")) {
                timelapseFpsLevel = 1;
                timeLapseLevelText.setText(R.string.dvr_xhf_2fps_1s);
            } else if (tmpp.equals("5fps/s") || tmpp.contains("5fps")) {
                timelapseFpsLevel = 2;
                timeLapseLevelText.setText(R.string.dvr_xhf_5fps_1s);
            } else if (tmpp.equals("OFF")) {
                timelapseFpsLevel = 3;
                timeLapseLevelText.setText(R.string.dvr_xhf_off);
            }
        }
        // time lapse power off
        tmp = menuInfo.split("TimelapsePowerOff=");
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            // Exact matches only. 8H takes level 3, after 12H and 24H, so these levels are not in
            // duration order.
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
        // The rest of the line after PWD= is kept both in oldPasscode and in preferences under
        // "wifi_pwd". A key followed directly by a newline stores an empty string. The log line
        // does not include the value.
        if (tmp.length > 1) {
            String tmpp = tmp[1].split("\n")[0];
            LogUtils.info("DvrSettingActivity", "onResponse: old passcode received");
            oldPasscode = tmpp;
            PrefsUtils.put(this, "wifi_pwd", oldPasscode);
        }
        // speed unit
        tmp = menuInfo.split("SpeedUint=");
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];

            // km/h gives level 0 and mph gives 1. The key is matched exactly as SpeedUint=.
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
                // ON is 0 and OFF is 1 for this setting. The dialog's onInt uses the same
                // numbering when setting the label.
                speedCameraLevel = 0;
                speedCameraAlertText.setText(R.string.dvr_xhf_on);
            } else if (value.contains("OFF")) {
                speedCameraLevel = 1;
                speedCameraAlertText.setText(R.string.dvr_xhf_off);

            }
        }
        // speed limit alert
        tmp = menuInfo.split("SpeedLimitAlert=");
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            if (value.contains("OFF")) {
                // OFF has a separate level per unit, 0 under km/h and 33 under mph, so the
                // SpeedUint= block must run before this one. With any other speedUnitLevel the
                // limit level is left as it was, though the label still reads off.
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
            // Order matters here. contains("GMTD1") also matches GMTD10, GMTD11 and GMTD12, so the
            // single-digit west offsets must stay after the two-digit ones. The level is 12 minus
            // a west offset or 12 plus an east offset: GMTD7 gives 5, GMTD00 gives 12, GMTA05
            // gives 17, and GMTA13 and GMTA14 reach 25 and 26.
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
            // ON is 0 and OFF is 1, the same inverted numbering the time sync dialog uses.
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
            // Upper-casing lets 50Hz, 50hz and 50HZ all match. The labels are literal strings, not
            // resources.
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
            // Compared in upper case. OFF is tested first and gives 1, and ON gives 0, matching
            // the inverted numbering of speed camera and time sync.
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
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            // The raw code is stored even when it is none of the four known values. In that case
            // the label stays as it was but the row is still shown.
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
            // The mirror-flip row is visible only when the device reports the key at all.
            mirrorFlipLayout.setVisibility(View.VISIBLE);
        } else {
            mirrorFlipLayout.setVisibility(View.GONE);
        }
        // volume
        tmp = menuInfo.split("Camera.Menu.Volume=");
        if (tmp.length > 1) {
            String value = tmp[1].split("\n")[0];
            // Only an all-digit value is accepted, so the volume level is never negative. Anything
            // else, including an empty value, falls back to 5.
            Pattern pattern = Pattern.compile("^[0-9]+$");
            if (pattern.matcher(value).matches()) {
                // A digit string too long for an int still passes the pattern, and parseInt then
                // throws NumberFormatException.
                defaultSelection = Integer.parseInt(value);
            } else {
                defaultSelection = 5;
            }
            // Zero means muted: the switch is turned off and the volume row hidden. The seek bar
            // takes the value stored under "UUID", default 5, rather than 0.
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
        // Unlike the blocks above, tmp[1] is not cut at the end of the line, so text from any
        // later key can also satisfy these checks. The branches guarded by modelCode "09" and "08"
        // come first so they take precedence over the generic 1080P and 720P branches. Only the
        // "09" branches compare in upper case; the rest are case-sensitive.
        if (tmp.length > 1) {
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
        // The dialogs are rebuilt on every call, each taking the level just parsed as its starting
        // selection. These two confirm dialogs report back through this activity's
        // OnConfirmListener.
        formatSdcardTipDialog = new SettingDialog(this, null, getString(R.string.dvr_format_sdcard_tip), 1, this);
        returnDefaultDialog = new SettingDialog(this, null, getString(R.string.dvr_xhf_return_default_dialog), 1, this);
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
        // This OK sends two requests, the image size and then the gesture photo with the current
        // gesturePhotoLevel. They are not chained, and both callbacks set DvrApp.isSetting back to
        // true in onAfter.
        imageSizeDialog.setOkListener(new SettingDialog.OnOkListener() {
            @Override
            public void onOk() {
                //拍照
                // stop the heartbeat polling while a setting is sent
                HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                // DvrApp.isSetting is false while a setting request is in flight. Every callback
                // here sets it back to true in onAfter.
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
                        // Message 4 is posted only when the response contains
                        // CameraCommand.blankValueJ. Any other response, and any error, posts
                        // message 5. Every setting callback in this method follows the same rule.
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
                gesturePhotoDialog.dismiss();
            }
        });
        warnSoundDialog = new SettingDialog(this, warnSoundLevel, 19, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int level) {
                warnSoundLevel = level;
                LogUtils.info("DvrSettingActivity", "onRadioListener: warn_sound_level---" + warnSoundLevel);
                // The label changes as soon as a choice is made, before OK sends it. It therefore
                // shows the choice even if the request later fails.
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
        speedUnitDialog = new SettingDialog(this, speedUnitLevel, 20, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int level) {
                // On selection only the unit label changes. speedLimitLevel is converted later, in
                // onResponse, once the device has accepted the unit.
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
                        // The limit conversion and the dialog rebuild run only when the device's
                        // response contains CameraCommand.blankValueJ, that is, after the unit
                        // change has been taken.
                        if (response.contains(CameraCommand.blankValueJ)) {
                            handler.sendEmptyMessage(4);
                            LogUtils.info("DvrSettingActivity", "onResponse--971\u901f\u5ea6\u5355\u4f4d: speed_unit_level---" + speedUnitLevel);
                            // map the speed limit level onto the newly chosen unit
                            if (speedUnitLevel == 0) {
                                // Kilometre levels 1 to 16 and mile levels 17 to 32 pair up with
                                // an offset of 16, and 0 and 33 are the off states of each unit.
                                // When switching to km/h, levels 0 to 16 keep their value and only
                                // the label is refreshed. Levels 17 to 33 are moved down: 21
                                // becomes 5, 32 becomes 16 and 33 becomes 0.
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
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_180);
                                } else if (speedLimitLevel == 32) {
                                    speedLimitLevel = 16;
                                    speedLimitAlertText.setText(R.string.speed_limit_alert_km_200);
                                } else if (speedLimitLevel == 33) {
                                    speedLimitLevel = 0;
                                    speedLimitAlertText.setText(R.string.dvr_xhf_off);
                                }
                            } else if (speedUnitLevel == 1) {
                                // Switching to mph runs the same pairing the other way. 0 becomes
                                // 33, 1 becomes 17, 5 becomes 21 and 16 becomes 32. Levels already
                                // in 17 to 33 keep their value and only the label is refreshed.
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
                            // The limit dialog is rebuilt here with the converted level as its
                            // starting selection. It gets a fresh selection listener and an OK
                            // listener with the same send path as the ones set up further down.
                            // The next limit sent therefore uses the level of the unit the device
                            // has just accepted.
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
                            // A response without CameraCommand.blankValueJ skips the conversion.
                            // speedLimitLevel and the limit dialog stay in the old unit's
                            // numbering.
                            handler.sendEmptyMessage(5);
                        }
                    }
                });
                speedUnitDialog.dismiss();
            }
        });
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
        // The initial limit dialog, created with the parsed level. A successful unit change
        // replaces it with one built from the converted level.
        speedLimitAlertDialog = new SettingDialog(this, speedLimitLevel, 22, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int level) {
                speedLimitLevel = level;
                LogUtils.info("DvrSettingActivity", "onRadioListener: speed_limit_alert_level---" + speedLimitLevel);
                // Uses the same 0 to 33 table as the parse above. Both 0 and 33 are shown as off.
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
                // Sends whatever speedLimitLevel holds when OK is pressed. After a unit change,
                // that is the converted value.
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
        timeZoneDialog = new SettingDialog(this, timeZoneLevel, 23, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int level) {
                timeZoneLevel = level;
                LogUtils.info("DvrSettingActivity", "onRadioListener: time_zone_level---" + timeZoneLevel);
                // This is the inverse of the parse table. Levels 0 to 12 run from GMT minus 12 up
                // to GMT 0, and levels 13 to 26 are GMT plus 1 to plus 14.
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
                // Level 0 adds a point, 1 deletes the last point and 2 deletes all points. Each
                // request passes 0 as its value.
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
        // The volume dialog starts from defaultSelection and writes the choice back to it. Its
        // onInt sends no request.
        requestDialog = new SettingDialog(this, defaultSelection, 30, new SettingDialog.OnIntListener() {
            @Override
            public void onInt(int level) {
                defaultSelection = level;
            }
        });
        loadingDialog = new SettingDialog(this, null, getString(R.string.dvr_sdcard_format_msg), 5, null);
        PrefsUtils.put(DvrApp.getInstance().getApplicationContext(), "c_model", "m_setting");
        // The switch listeners are attached only after every setChecked call above. On the first
        // pass, the states loaded from the device therefore do not reach switchListener. On any
        // later call of this method the listeners are already attached, so those setChecked calls
        // fire them whenever a state changes.
        soundSwitch.setOnCheckedChangeListener(switchListener);
        recordSoundSwitch.setOnCheckedChangeListener(switchListener);
        sosSwitch.setOnCheckedChangeListener(switchListener);
        parkGuardSwitch.setOnCheckedChangeListener(switchListener);
    }
}
