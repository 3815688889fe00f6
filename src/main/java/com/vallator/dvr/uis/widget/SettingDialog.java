/*
 * Builds modal dialogs for device settings, messages and Wi-Fi passcode entry, choosing layout and
 * wiring in the constructors from a type code. Option dialogs preselect a radio button from the
 * current value and report each new choice as an int through OnIntListener. The shared okListener
 * field handles their OK button and is read only at click time, so it can be set after
 * construction. Message dialogs send OK and cancel to an OnConfirmListener, the mirror dialog
 * reports a two-character flag string through OnTextListener, and the Wi-Fi dialogs check
 * passcodes before handing ssid and password to OnWifiListener. Several builders read static state
 * in DvrApp and the static showTimeLapse03 flag when they run, so that state must be set before
 * the dialog is built.
 */
package com.vallator.dvr.uis.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.utils.DisplayUtils;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.dvr.utils.ToastUtils2;
import com.vallator.haikanghuiyan.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * Every instance gets its content in a constructor or a show method that calls setContentView, and
 * the views looked up afterwards belong to that layout. Calling a second show method on the same
 * instance replaces the content, and the earlier views and their listeners go away. Any instance
 * dismisses itself as soon as its window loses focus, so it never stays open behind another
 * focused window.
 */
public class SettingDialog extends Dialog {

    /**
     * Log tag for the debug lines in this class. It is not the class name, so search the logs for
     * this string when tracing the passcode checks or the ratio and speed-limit builders.
     */
    private static final String TAG = "CustomProgressDialog";

    /**
     * Written only by showWifiSsid, which also shows it in the SSID text view. The connect handler
     * in the Wi-Fi passcode constructor reports its own constructor parameter instead, because
     * that parameter shadows this field inside the handler.
     */
    private String ssid = null;
    /**
     * Used to measure screen width for the volume and Wi-Fi dialogs and to show toasts. Every
     * constructor that chains through the int-theme constructors stores it. The one-argument
     * constructor calls super directly and never sets it, so code reached from there must not use
     * it.
     */
    private Context context = null;
    /**
     * Type codes that select what a constructor builds. The meaning depends on which constructor
     * receives the code. The message constructor reads DIALOG_FINISH, ONE_CLICK_LOAD,
     * ONE_CLICK_MSG and NO_CLICK_LOAD, and it gives FREQUENCY and SPEED_CAMERA_ALERT their own
     * meanings there. The int constructors read the setting codes.
     */
    public static final int DIALOG_FINISH = 1;
    public static final int DIALOG_OPTION_2 = 2;
    public static final int DIALOG_OPTION_3 = 3;
    public static final int ONE_CLICK_LOAD = 4;
    public static final int NO_CLICK_LOAD = 5;
    public static final int ONE_CLICK_MSG = 6;
    public static final int DIALOG_OPTION_7 = 7;
    public static final int PARK_GUARD = 8;
    public static final int PROTECT = 9;
    public static final int RATIO = 10;
    public static final int FREQUENCY = 11;
    public static final int SPEED_CAMERA_ALERT = 12;
    public static final int IMAGE_SIZE = 13;
    public static final int SOUND_RECORD = 14;
    public static final int VIDEO_LENGTH = 15;
    public static final int SHUTTER_SOUND = 16;
    public static final int TIME_STAMP = 17;
    public static final int GESTURE_PHOTO = 18;
    public static final int WARN_SOUND = 19;

    /**
     * Only the numeric value is compared, never the order of declaration. TIME_LAPSE is 26 and
     * TIME_LAPSE_POWER_OFF is 27, although both are declared before SPEED_UNIT, which is 20. A new
     * code must differ from every code its constructor already tests, because the first matching
     * branch wins.
     */
    public static final int TIME_LAPSE = 26;
    public static final int TIME_LAPSE_POWER_OFF = 27;
    public static final int SPEED_UNIT = 20;
    public static final int SPEED_CAMERA_ALERT_LIGHT = 21;
    public static final int SPEED_LIMIT_ALERT = 22;
    public static final int TIME_ZONE = 23;
    public static final int SYNC_TIME = 24;
    public static final int ADD_DELETE_POINT = 25;
    /**
     * These three codes are recognised only by the four-argument int constructor. Passing them to
     * the five-argument one matches no branch and leaves the dialog without content.
     */
    public static final int SET_FREQUENCY = 28;
    public static final int SPEED_CAMERA_ALERT_SIMPLE = 29;
    public static final int VOLUME = 30;
    /**
     * Recognised only by the constructor that takes a mirror state string and an OnTextListener.
     */
    public static final int MIRROR = 31;
    /**
     * Static, so it is shared by every instance and read each time showTimeLapse builds its
     * layout. It decides whether the fourth time-lapse option is visible, and it must be set
     * before the time-lapse dialog is constructed for the change to take effect.
     */
    public static boolean showTimeLapse03 = false;

    /**
     * Base constructor: stores the context and applies the given style. The other int-theme
     * constructors chain here and then build content.
     */
    public SettingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Builds a seek-bar volume picker sized to three quarters of the screen width. The value goes
     * out through onIntListener only when a drag ends, and the OK button is left to okListener.
     */
    private void showVolume(int selOption, OnIntListener onIntListener) {
        setContentView(R.layout.dvr_layout_volume);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The cast truncates the product. A 1080-pixel screen gives 810, and a 1079-pixel screen
        // gives 809.25, which becomes 809.
        lp.width = (int) (DisplayUtils.getScreenWidth(this.context) * 0.75);
        getWindow().setAttributes(lp);

        IndicatorSeekBar mSeekBar = findViewById(R.id.mSeekBar);
        // Only values 0 to 9 preset the bar. Anything else, such as -1 or 10, leaves the progress
        // the layout declares.
        if (selOption >= 0 && selOption < 10) {
            mSeekBar.setProgress(selOption);
        }
        mSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            // Reporting happens once, when the finger lifts. Intermediate positions during
            // onSeeking are never sent, so one drag from 2 to 7 produces a single onInt(7).
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                if (onIntListener != null) {
                    onIntListener.onInt(seekBar.getProgress());
                }
            }
        });
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // okListener is read when the button is tapped rather than when the handler is installed,
        // so a listener set with setOkListener after construction still receives the tap.
        findViewById(R.id.ok_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
    }

    /**
     * The string is handed to the three-argument constructor, which does not use it. The dialog
     * therefore always gets the CustomProgressDialog style, and no content is set here.
     */
    public SettingDialog(Context context, String theme) {
        this(context, R.style.CustomProgressDialog, theme);
        this.context = context;
    }

    /**
     * checkId is the setting's current value and type is one of the setting codes. The if-chain
     * calls the matching builder, and a type that matches no branch leaves the dialog with no
     * content view.
     */
    public SettingDialog(Context context, int checkId, int type, final OnIntListener onIntListener) {
        this(context, R.style.CustomProgressDialog);
        this.context = context;
        if (type == SettingDialog.PARK_GUARD) {
            showParkGuard(checkId, onIntListener);
        } else if (type == SettingDialog.PROTECT) {
            showProtect(checkId, onIntListener);
        } else if (type == SettingDialog.RATIO) {
            showRatio(checkId, onIntListener);
        } else if (type == SettingDialog.IMAGE_SIZE) {
            showImageSize(checkId, onIntListener);
        } else if (type == SettingDialog.SOUND_RECORD) {
            showSoundRecord(checkId, onIntListener);
        } else if (type == SettingDialog.VIDEO_LENGTH) {
            // With no option set from the caller, shows set 1 (01, 02 and 03), the set the
            // settings screen uses when the camera reports none.
            showVideoLength(checkId, 1, onIntListener);
        } else if (type == SettingDialog.SHUTTER_SOUND) {
            showShutterSound(checkId, onIntListener);
        } else if (type == SettingDialog.TIME_STAMP) {
            showTimeStamp(checkId, onIntListener);
        } else if (type == SettingDialog.GESTURE_PHOTO) {
            showGesturePhoto(checkId, onIntListener);
        } else if (type == SettingDialog.WARN_SOUND) {
            showWarnSound(checkId, onIntListener);
        } else if (type == SettingDialog.TIME_LAPSE) {
            showTimeLapse(checkId, onIntListener);
        } else if (type == SettingDialog.TIME_LAPSE_POWER_OFF) {
            // The power-off builder receives type itself, 27, as its option argument. Since that
            // is never TIME_LAPSE_POWER_OFF_02_TYPE, this route always shows power-off options 00,
            // 01 and 02 and hides 03.
            showTimeLapsePowerOff(checkId, type, onIntListener);
        } else if (type == SettingDialog.SPEED_UNIT) {
            showSpeedUnit(checkId, onIntListener);
        } else if (type == SettingDialog.SPEED_CAMERA_ALERT_LIGHT) {
            showSpeedCameraAlertLight(checkId, onIntListener);
        } else if (type == SettingDialog.SPEED_LIMIT_ALERT) {
            showSpeedLimitAlert(checkId, onIntListener);
        } else if (type == SettingDialog.TIME_ZONE) {
            showTimeZone(checkId, onIntListener);
        } else if (type == SettingDialog.SYNC_TIME) {
            showSyncTime(checkId, onIntListener);
        } else if (type == SettingDialog.ADD_DELETE_POINT) {
            showAddDeletePoint(checkId, onIntListener);
        } else if (type == SettingDialog.SET_FREQUENCY) {
            showFrequency(checkId, onIntListener);
        } else if (type == SettingDialog.SPEED_CAMERA_ALERT_SIMPLE) {
            showSpeedCameraAlert(checkId, onIntListener);
        } else if (type == SettingDialog.VOLUME) {
            showVolume(checkId, onIntListener);
        }
    }

    /**
     * The extra int is passed on only for VIDEO_LENGTH, where it picks the option set, for
     * TIME_STAMP, where 2 hides the third option, and for TIME_LAPSE_POWER_OFF, where 2 swaps
     * which options show. This chain has no SET_FREQUENCY, SPEED_CAMERA_ALERT_SIMPLE or VOLUME
     * branch, so those types leave the dialog with no content view.
     */
    public SettingDialog(Context context, int checkId, int type, int timeLapsePowerOffOption, final OnIntListener onIntListener) {
        this(context, R.style.CustomProgressDialog);
        this.context = context;
        if (type == SettingDialog.PARK_GUARD) {
            showParkGuard(checkId, onIntListener);
        } else if (type == SettingDialog.PROTECT) {
            showProtect(checkId, onIntListener);
        } else if (type == SettingDialog.RATIO) {
            showRatio(checkId, onIntListener);
        } else if (type == SettingDialog.IMAGE_SIZE) {
            showImageSize(checkId, onIntListener);
        } else if (type == SettingDialog.SOUND_RECORD) {
            showSoundRecord(checkId, onIntListener);
        } else if (type == SettingDialog.VIDEO_LENGTH) {
            // Unlike the four-argument constructor, the option set comes from the caller rather
            // than being fixed.
            showVideoLength(checkId, timeLapsePowerOffOption, onIntListener);
        } else if (type == SettingDialog.SHUTTER_SOUND) {
            showShutterSound(checkId, onIntListener);
        } else if (type == SettingDialog.TIME_STAMP) {
            // Unlike the four-argument constructor, this uses the filtered builder, so an option
            // value of 2 also hides the third time-stamp button.
            showTimeStampFiltered(checkId, timeLapsePowerOffOption, onIntListener);
        } else if (type == SettingDialog.GESTURE_PHOTO) {
            showGesturePhoto(checkId, onIntListener);
        } else if (type == SettingDialog.WARN_SOUND) {
            showWarnSound(checkId, onIntListener);
        } else if (type == SettingDialog.TIME_LAPSE) {
            showTimeLapse(checkId, onIntListener);
        } else if (type == SettingDialog.TIME_LAPSE_POWER_OFF) {
            showTimeLapsePowerOff(checkId, timeLapsePowerOffOption, onIntListener);
        } else if (type == SettingDialog.SPEED_UNIT) {
            showSpeedUnit(checkId, onIntListener);
        } else if (type == SettingDialog.SPEED_CAMERA_ALERT_LIGHT) {
            showSpeedCameraAlertLight(checkId, onIntListener);
        } else if (type == SettingDialog.SPEED_LIMIT_ALERT) {
            showSpeedLimitAlert(checkId, onIntListener);
        } else if (type == SettingDialog.TIME_ZONE) {
            showTimeZone(checkId, onIntListener);
        } else if (type == SettingDialog.SYNC_TIME) {
            showSyncTime(checkId, onIntListener);
        } else if (type == SettingDialog.ADD_DELETE_POINT) {
            showAddDeletePoint(checkId, onIntListener);
        }
    }

    /**
     * Builds a dialog with two switches for left-right flip and upside-down. The current state
     * comes in as a two-character string, and OK reports the new state in the same encoding
     * through textListener. Types other than MIRROR set no content.
     */
    public SettingDialog(Context context, String mirrorState, int type, final OnTextListener textListener) {
        this(context, R.style.CustomProgressDialog);
        if (type == SettingDialog.MIRROR) {
            setContentView(R.layout.dvr_layout_mirror);
            final Switch upsideDownSwitch = (Switch) findViewById(R.id.mUpsideDown);
            final Switch flipSwitch = (Switch) findViewById(R.id.mFlipLeftRight);
            // two flag characters: first for left-right flip, second for upside down; "0" means on
            if (mirrorState != null && mirrorState.length() == 2) {
                // Example: "10" reads flip as "1", so the flip switch is off, and upside-down as
                // "0", so that switch is on.
                String flipFlag = String.valueOf(mirrorState.charAt(0));
                String upsideDownFlag = String.valueOf(mirrorState.charAt(1));
                if ("0".equals(flipFlag)) {
                    flipSwitch.setChecked(true);
                } else {
                    flipSwitch.setChecked(false);
                }
                if ("0".equals(upsideDownFlag)) {
                    upsideDownSwitch.setChecked(true);
                } else {
                    upsideDownSwitch.setChecked(false);
                }
                // This wiring sits inside the length check. A null state, or one that is not
                // exactly two characters, leaves both switches at their layout defaults and the OK
                // button without a handler.
                getWindow().getAttributes().gravity = Gravity.CENTER;
                findViewById(R.id.ok_bt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Encodes the switches back with "0" for on. Flip on and upside-down off
                        // give "0" + "1", so onText receives "01". The dialog is not dismissed
                        // here.
                        String flip = flipSwitch.isChecked() ? "0" : "1";
                        String upsideDown = upsideDownSwitch.isChecked() ? "0" : "1";
                        if (textListener != null) {
                            textListener.onText(flip + upsideDown);
                        }
                    }
                });
            }
        }
    }

    /**
     * The three-argument constructor chained to ignores confirmText as a style argument.
     * confirmText later becomes the title text in the branches whose layouts have one. Types other
     * than the handled ones set no content.
     */
    public SettingDialog(Context context, String dialogMessage, String confirmText, int type, final OnConfirmListener messageCancelListener) {
        // Routes through the string-theme constructor so the context is stored and the
        // CustomProgressDialog style is applied before any layout is set.
        this(context, R.style.CustomProgressDialog, confirmText);
        if (type == SettingDialog.DIALOG_FINISH) {
            showFinishDialog(dialogMessage, confirmText, messageCancelListener);
        } else if (type == SettingDialog.ONE_CLICK_LOAD) {
            showOneClickLoad(dialogMessage, confirmText);
        } else if (type == SettingDialog.ONE_CLICK_MSG) {
            showOneClickMessage(dialogMessage, confirmText);
        } else if (type == SettingDialog.NO_CLICK_LOAD) {
            showNoClickLoad(dialogMessage, confirmText);
        } else if (type == SettingDialog.DIALOG_OPTION_7 || type == SettingDialog.PARK_GUARD) {
        } else if (type == SettingDialog.FREQUENCY) {
            //添加设备 - 问号事件
            showAddDeviceHelp(messageCancelListener);
        } else if (type == SettingDialog.SPEED_CAMERA_ALERT) {
            // SPEED_CAMERA_ALERT builds the bluetooth layout with confirm and cancel buttons that
            // report to messageCancelListener.
            showBluetoothDialog(dialogMessage, confirmText, messageCancelListener);
        }
    }

    /**
     * Wi-Fi passcode dialog using the CustomSelectDialog style. The ssid parameter is kept by the
     * connect handler and reported with the passcode. cancelable decides whether back or an
     * outside tap can close the dialog.
     */
    public SettingDialog(Context context, String ssid, String okText, boolean cancelable, final OnWifiListener wifiListener) {
        this(context, R.style.CustomSelectDialog, ssid);
        setContentView(R.layout.dvr_add_dvr_dialog);
        final EditText pwdEditText = (EditText) findViewById(R.id.wifi_pwd_et);
        final EditText etNewPasscode = (EditText) findViewById(R.id.wifi_new_passcode_et);
        final EditText etNewPasscodeAgain = (EditText) findViewById(R.id.wifi_new_passcode_again_et);

        //密码隐藏显示事件
        ImageView ivEyes = (ImageView) this.findViewById(R.id.iv_eyes);
        // The eye icon's tag records the state: "open" means the passcodes show as plain text. Any
        // other tag, including none set by the layout, counts as hidden, so the first tap then
        // reveals the text. Only the two new-passcode fields change, and the password field above
        // keeps its own mode.
        ivEyes.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ("open".equals(ivEyes.getTag())) {
                    ivEyes.setTag("off");
                    ivEyes.setImageResource(R.mipmap.icon_eyes_off);

                    // PasswordTransformationMethod masks each character.
                    // HideReturnsTransformationMethod, used in the other branch, shows the text as
                    // typed.
                    etNewPasscode.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etNewPasscodeAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());

                } else {
                    ivEyes.setTag("open");
                    ivEyes.setImageResource(R.mipmap.icon_eyes_open);
                    etNewPasscode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etNewPasscodeAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        // The length cap depends on DvrApp.deviceType, which must be set before construction. That
        // one model string allows up to 32 characters, and every other value allows 10. The click
        // handler below checks against the same upper bounds.
        if ("AE-DC2018-D1".equals(DvrApp.deviceType)) {
            // LengthFilter stops typing or pasting past 32 characters, so the upper-bound check in
            // the click handler mostly guards text that arrives by other means.
            InputFilter[] passcodeFilter = {new InputFilter.LengthFilter(32)};//限制密码长度
            etNewPasscode.setFilters(passcodeFilter);//限制输入框输入密码长度

            etNewPasscodeAgain.setFilters(passcodeFilter);
        } else {
            InputFilter[] passcodeFilter = {new InputFilter.LengthFilter(10)};//限制密码长度
            etNewPasscode.setFilters(passcodeFilter);//限制输入框输入密码长度
            etNewPasscodeAgain.setFilters(passcodeFilter);
        }

        Button cancleButton = (Button) findViewById(R.id.cancle_bt);
        Button connectButton = (Button) findViewById(R.id.connect_device_bt);

        // Cancel notifies the listener first and then dismisses. The parameter is called without a
        // null check, so callers of this constructor pass a listener.
        cancleButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                wifiListener.onCancel();
                dismiss();
            }
        });
        connectButton.setOnClickListener(null);
        connectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //connect wifi;
                String newPwd = etNewPasscode.getText().toString().trim();
                // Both entries are trimmed before checking, so surrounding spaces do not count. "
                // abcdefgh  " is checked as the eight-character "abcdefgh".
                String newPwdAgain = etNewPasscodeAgain.getText().toString().trim();

                // The checks run in order: first entry length, second entry length, then equality,
                // and only the first failing check shows a toast. Example for this model:
                // "abcdefgh" and "abcdefgi" both pass the 8-to-32 length rule and then fail
                // equality, which shows the mismatch message.
                if ("AE-DC2018-D1".equals(DvrApp.deviceType)) {

                    if (TextUtils.isEmpty(newPwd) || newPwd.length() < 8 || newPwd.length() > 32) {
                        LogUtils.debug(TAG, "onClick: 834");
                        ToastUtils2.show(context, context.getString(R.string.wifi_password_rule_hint), Toast.LENGTH_SHORT);
                    } else if (newPwdAgain.isEmpty() || newPwdAgain.length() < 8 || newPwdAgain.length() > 32) {
                        LogUtils.debug(TAG, "onClick: 846");
                        ToastUtils2.show(context, context.getString(R.string.wifi_password_rule_hint), Toast.LENGTH_SHORT);
                    } else if (!newPwd.equals(newPwdAgain)) {
                        LogUtils.debug(TAG, "onClick: 851");
                        ToastUtils2.show(context, context.getString(R.string.dvr_xhf_pwd_error), Toast.LENGTH_SHORT);
                    } else if (newPwd.equals(newPwdAgain)) {
                        LogUtils.debug(TAG, "onClick: 855");
                        if (wifiListener != null) {
                            // Inside this anonymous class, ssid is the constructor parameter, not
                            // the field. The dialog closes only when a listener is present, and a
                            // passcode that fails a check leaves the dialog open for another try.
                            wifiListener.onConnect(ssid, newPwdAgain);
                            dismiss();
                        }
                    }

                } else {

                    // Other devices need 8 to 10 characters. Seven characters fail the first check
                    // and show the 8-to-10 hint. Because of the 10-character filter, an entry
                    // normally fails only by being too short, empty, or different from the first
                    // entry.
                    if (TextUtils.isEmpty(newPwd) || newPwd.length() < 8 || newPwd.length() > 10) {
                        LogUtils.debug(TAG, "onClick: 834");
                        ToastUtils2.show(context, context.getString(R.string.wifi_password_rule_hint_8_10), Toast.LENGTH_SHORT);
                    } else if (newPwdAgain.isEmpty() || newPwdAgain.length() < 8 || newPwdAgain.length() > 10) {
                        LogUtils.debug(TAG, "onClick: 846");
                        ToastUtils2.show(context, context.getString(R.string.wifi_password_rule_hint_8_10), Toast.LENGTH_SHORT);
                    } else if (!newPwd.equals(newPwdAgain)) {
                        LogUtils.debug(TAG, "onClick: 851");
                        ToastUtils2.show(context, context.getString(R.string.dvr_xhf_pwd_error), Toast.LENGTH_SHORT);
                    } else if (newPwd.equals(newPwdAgain)) {
                        LogUtils.debug(TAG, "onClick: 855");
                        if (wifiListener != null) {
                            wifiListener.onConnect(ssid, newPwdAgain);
                            dismiss();
                        }
                    }

                }
            }
        });
        // Width is 70 percent of the screen, truncated. A 1080-pixel screen gives 756.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (DisplayUtils.getScreenWidth(this.context) * 0.7f);
        getWindow().setAttributes(params);
        setCancelable(cancelable);
    }

    /**
     * Image-size picker. The incoming type is an index from 0 to 2, but the listener reports 5, 4
     * or 3 for the same three buttons. A caller feeding a reported value back in must convert it
     * to the index first. Example: type 1 checks image_size_01, and picking image_size_02 then
     * reports 3.
     */
    public void showImageSize(int type, final OnIntListener onIntListener) {
        setContentView(R.layout.dvr_custom_dialog_set_image_size);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ((Button) findViewById(R.id.ok_bt)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
        RadioGroup rg = (RadioGroup) findViewById(R.id.image_size_rg);
        // Values outside 0 to 2 fall back to the first button.
        if (type == 0) {
            rg.check(R.id.image_size_00);
        } else if (type == 1) {
            rg.check(R.id.image_size_01);
        } else if (type == 2) {
            rg.check(R.id.image_size_02);
        } else {
            rg.check(R.id.image_size_00);
        }
        // The listener is attached after the preselection. The initial check therefore sends
        // nothing, and onInt fires only for the user's own changes.
        rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int value;
                if (checkedId == R.id.image_size_00) {
                    value = 5;
                } else if (checkedId == R.id.image_size_01) {
                    value = 4;
                } else if (checkedId == R.id.image_size_02) {
                    value = 3;
                } else {
                    value = 5;
                }
                if (onIntListener != null) {
                    onIntListener.onInt(value);
                }
            }
        });
    }

    /**
     * Two-option picker where the index and the reported value match: the first button is 0 and
     * the second is 1. Any other incoming value preselects the first button.
     */
    public void showSoundRecord(int type, final OnIntListener onIntListener) {
        setContentView(R.layout.dvr_custom_dialog_set_sound_record);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ((Button) findViewById(R.id.ok_bt)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
        RadioGroup rg = (RadioGroup) findViewById(R.id.sound_record_rg);
        if (type == 0) {
            rg.check(R.id.sound_record_00);
        } else if (type == 1) {
            rg.check(R.id.sound_record_01);
        } else {
            rg.check(R.id.sound_record_00);
        }
        rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int value;
                if (checkedId == R.id.sound_record_00) {
                    value = 0;
                } else if (checkedId == R.id.sound_record_01) {
                    value = 1;
                } else {
                    value = 0;
                }
                if (onIntListener != null) {
                    onIntListener.onInt(value);
                }
            }
        });
    }

    /**
     * Same two-option pattern as the sound-record picker, with its own layout and ids. An unknown
     * incoming value shows option 0 checked without reporting anything.
     */
    public void showShutterSound(int type, final OnIntListener onIntListener) {
        setContentView(R.layout.dvr_custom_dialog_set_shutter_sound);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ((Button) findViewById(R.id.ok_bt)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
        RadioGroup rg = (RadioGroup) findViewById(R.id.shutter_sound_rg);
        if (type == 0) {
            rg.check(R.id.shutter_sound_00);
        } else if (type == 1) {
            rg.check(R.id.shutter_sound_01);
        } else {
            rg.check(R.id.shutter_sound_00);
        }
        rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int value;
                if (checkedId == R.id.shutter_sound_00) {
                    value = 0;
                } else if (checkedId == R.id.shutter_sound_01) {
                    value = 1;
                } else {
                    value = 0;
                }
                if (onIntListener != null) {
                    onIntListener.onInt(value);
                }
            }
        });
    }

    /**
     * Two-option warning-sound picker. Preselection uses the incoming 0 or 1, everything else
     * falls back to 0, and each change reports 0 or 1.
     */
    public void showWarnSound(int type, final OnIntListener onIntListener) {
        setContentView(R.layout.dvr_custom_dialog_set_warn_sound);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ((Button) findViewById(R.id.ok_bt)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
        RadioGroup rg = (RadioGroup) findViewById(R.id.warn_sound_rg);
        if (type == 0) {
            rg.check(R.id.warn_sound_00);
        } else if (type == 1) {
            rg.check(R.id.warn_sound_01);
        } else {
            rg.check(R.id.warn_sound_00);
        }
        rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int value;
                if (checkedId == R.id.warn_sound_00) {
                    value = 0;
                } else if (checkedId == R.id.warn_sound_01) {
                    value = 1;
                } else {
                    value = 0;
                }
                if (onIntListener != null) {
                    onIntListener.onInt(value);
                }
            }
        });
    }

    /**
     * Values shared by both time-stamp builders for preselection and reporting. TIME_STAMP_02 is
     * private, so code outside this class compares the reported value with a literal 2.
     */
    public static final int TIME_STAMP_00 = 0x0;
    public static final int TIME_STAMP_01 = 0x1;
    private static final int TIME_STAMP_02 = 0x02;
    /**
     * Values for the time-lapse picker. TIME_LAPSE_03 matters only when showTimeLapse03 makes its
     * button visible.
     */
    public static final int TIME_LAPSE_00 = 0x00;
    public static final int TIME_LAPSE_01 = 0x01;
    public static final int TIME_LAPSE_02 = 0x02;
    public static final int TIME_LAPSE_03 = 0x03;

    /**
     * Three-option time-stamp picker. When DvrApp.ALDMark is set at build time, the third button
     * is hidden and the second is relabelled with the generic "on" string, which reduces the
     * choice to two.
     */
    public void showTimeStamp(int type, final OnIntListener onIntListener) {
        setContentView(R.layout.dvr_custom_dialog_set_time_stamp);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ((Button) findViewById(R.id.ok_bt)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
        RadioGroup rg = (RadioGroup) findViewById(R.id.time_stamp_rg);
        RadioButton rb1 = (RadioButton) findViewById(R.id.time_stamp_01);
        RadioButton rb2 = (RadioButton) findViewById(R.id.time_stamp_02);
        if (DvrApp.ALDMark) {
            rb2.setVisibility(View.GONE);
            rb1.setText(R.string.dvr_xhf_on);
        }
        // Preselection runs after the visibility change. An incoming 2 with ALDMark set still
        // checks the hidden third button, so no visible option appears selected.
        if (type == TIME_STAMP_00) {
            rg.check(R.id.time_stamp_00);
        } else if (type == TIME_STAMP_01) {
            rg.check(R.id.time_stamp_01);
        } else if (type == TIME_STAMP_02) {
            rg.check(R.id.time_stamp_02);
        } else {
            rg.check(R.id.time_stamp_00);
        }
        rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int value;
                if (checkedId == R.id.time_stamp_00) {
                    value = TIME_STAMP_00;
                } else if (checkedId == R.id.time_stamp_01) {
                    value = TIME_STAMP_01;
                } else if (checkedId == R.id.time_stamp_02) {
                    value = TIME_STAMP_02;
                } else {
                    value = TIME_STAMP_00;
                }
                if (onIntListener != null) {
                    onIntListener.onInt(value);
                }
            }
        });
    }

    /**
     * Same as showTimeStamp, except that type2 equal to 2 also hides the third button. The
     * five-argument constructor passes its extra int here as type2.
     */
    public void showTimeStampFiltered(int type, int type2, final OnIntListener onIntListener) {
        setContentView(R.layout.dvr_custom_dialog_set_time_stamp);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ((Button) findViewById(R.id.ok_bt)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
        RadioGroup rg = (RadioGroup) findViewById(R.id.time_stamp_rg);
        RadioButton rb1 = (RadioButton) findViewById(R.id.time_stamp_01);
        RadioButton rb2 = (RadioButton) findViewById(R.id.time_stamp_02);
        if (DvrApp.ALDMark) {
            rb2.setVisibility(View.GONE);
            rb1.setText(R.string.dvr_xhf_on);
        }
        if (type == TIME_STAMP_00) {
            rg.check(R.id.time_stamp_00);
        } else if (type == TIME_STAMP_01) {
            rg.check(R.id.time_stamp_01);
        } else if (type == TIME_STAMP_02) {
            rg.check(R.id.time_stamp_02);
        } else {
            rg.check(R.id.time_stamp_00);
        }
        // Hidden after preselection. A current value of 2 with type2 of 2 leaves the checked
        // button invisible, and the next visible choice reports 0 or 1.
        if (type2 == 2) {
            rb2.setVisibility(View.GONE);
        }
        rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int value;
                if (checkedId == R.id.time_stamp_00) {
                    value = TIME_STAMP_00;
                } else if (checkedId == R.id.time_stamp_01) {
                    value = TIME_STAMP_01;
                } else if (checkedId == R.id.time_stamp_02) {
                    value = TIME_STAMP_02;
                } else {
                    value = TIME_STAMP_00;
                }
                if (onIntListener != null) {
                    onIntListener.onInt(value);
                }
            }
        });
    }

    /**
     * Time-lapse picker with up to four options. The fourth button shows only when the static
     * showTimeLapse03 flag is true.
     */
    public void showTimeLapse(int type, final OnIntListener onIntListener) {
        setContentView(R.layout.dvr_custom_dialog_set_time_lapse);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ((Button) findViewById(R.id.ok_bt)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
        if (showTimeLapse03) {
            findViewById(R.id.time_lapse_03).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.time_lapse_03).setVisibility(View.GONE);
        }
        RadioGroup rg = (RadioGroup) findViewById(R.id.time_lapse_rg);
        // An incoming 3 still checks the fourth button even when the flag has hidden it. Values
        // outside 0 to 3 check the first button.
        if (type == TIME_LAPSE_00) {
            rg.check(R.id.time_lapse_00);
        } else if (type == TIME_LAPSE_01) {
            rg.check(R.id.time_lapse_01);
        } else if (type == TIME_LAPSE_02) {
            rg.check(R.id.time_lapse_02);
        } else if (type == TIME_LAPSE_03) {
            rg.check(R.id.time_lapse_03);
        } else {
            rg.check(R.id.time_lapse_00);
        }
        rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int value = TIME_LAPSE_00;
                if (checkedId == R.id.time_lapse_00) {
                    value = TIME_LAPSE_00;
                } else if (checkedId == R.id.time_lapse_01) {
                    value = TIME_LAPSE_01;
                } else if (checkedId == R.id.time_lapse_02) {
                    value = TIME_LAPSE_02;
                } else if (checkedId == R.id.time_lapse_03) {
                    value = TIME_LAPSE_03;
                } else {
                    value = TIME_LAPSE_00;
                }
                if (onIntListener != null) {
                    onIntListener.onInt(value);
                }
            }
        });
    }

    /**
     * Dismisses whenever the window loses focus, without calling the superclass. This also closes
     * dialogs built with setCancelable(false), such as the no-click loading dialog.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            dismiss();
        }
    }

    /**
     * Two-option gesture-photo picker. The incoming 0 or 1 checks the matching button, other
     * values check the first, and each change reports 0 or 1.
     */
    public void showGesturePhoto(int type, final OnIntListener onIntListener) {
        setContentView(R.layout.dvr_custom_dialog_set_gesture_photo);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ((Button) findViewById(R.id.ok_bt)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
        RadioGroup rg = (RadioGroup) findViewById(R.id.gesture_photo_rg);
        if (type == 0) {
            rg.check(R.id.gesture_photo_00);
        } else if (type == 1) {
            rg.check(R.id.gesture_photo_01);
        } else {
            rg.check(R.id.gesture_photo_00);
        }
        rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int value;
                if (checkedId == R.id.gesture_photo_00) {
                    value = 0;
                } else if (checkedId == R.id.gesture_photo_01) {
                    value = 1;
                } else {
                    value = 0;
                }
                if (onIntListener != null) {
                    onIntListener.onInt(value);
                }
            }
        });
    }

    /**
     * Help dialog reached through the FREQUENCY code of the message constructor. Its single button
     * calls onConfirm on the listener without a null check and does not dismiss. Closing is left
     * to the listener or to the focus-loss rule.
     */
    private void showAddDeviceHelp(final OnConfirmListener listener) {
        setContentView(R.layout.dvr_custom_dialog_add_device_help);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        findViewById(R.id.help_ok_bt).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onConfirm();
            }
        });
    }

    /**
     * Dialog for typing an SSID and password, built directly on the CustomSelectDialog style
     * without storing context. Both buttons read the wifiListener field at click time, so
     * setWifiListener must be called before the user taps. Neither button dismisses the dialog.
     */
    public SettingDialog(Context context) {
        super(context, R.style.CustomSelectDialog);
        setContentView(R.layout.dvr_change_dvr_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;

        TextView loadingMsgTv = (TextView) findViewById(R.id.id_tv_loadingmsg);

        final EditText passwordET = (EditText) findViewById(R.id.wifi_pwd_et);
        final EditText ssidET = (EditText) findViewById(R.id.wifi_ssid_et);
        findViewById(R.id.cancle_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wifiListener != null) {
                    wifiListener.onCancel();
                }
            }
        });
        findViewById(R.id.connect_device_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wifiListener != null) {
                    // Both values are trimmed before reporting. An empty field reports an empty
                    // string and is not checked here, so any length rules belong to the listener.
                    wifiListener.onConnect(ssidET.getText().toString().trim(), passwordET.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Confirm-or-cancel dialog on the bluetooth layout. The title is replaced only when
     * confirmText is non-empty, and a null or empty value keeps the layout's text. Both buttons
     * call the listener without a null check and without dismissing.
     */
    public void showBluetoothDialog(String dialogMessage, final String confirmText, final OnConfirmListener listener) {
        setContentView(R.layout.dvr_custom_dialog_bluetooth);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        Button cancelButton = (Button) findViewById(R.id.cancel_bt);
        if (!TextUtils.isEmpty(confirmText)) {
            TextView messageTitleTV = (TextView) findViewById(R.id.message_title);
            messageTitleTV.setText(confirmText);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onCancel();
            }
        });
        ((Button) findViewById(R.id.ok_bt)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onConfirm();
            }
        });
    }

    /**
     * Same structure as showBluetoothDialog on the finish layout. The caller decides in onConfirm
     * or onCancel whether to dismiss.
     */
    public void showFinishDialog(String dialogMessage, final String confirmText, final OnConfirmListener listener) {
        setContentView(R.layout.dvr_custom_dialog_finish);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        Button cancelButton = (Button) findViewById(R.id.cancel_bt);
        if (!TextUtils.isEmpty(confirmText)) {
            TextView messageTitleTV = (TextView) findViewById(R.id.message_title);
            messageTitleTV.setText(confirmText);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onCancel();
            }
        });
        ((Button) findViewById(R.id.ok_bt)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onConfirm();
            }
        });
    }


    /**
     * Every string-theme constructor ends here. It stores the context and applies the style, and
     * the string argument plays no part.
     */
    public SettingDialog(Context context, int theme, String errorText) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Needs a current layout containing wifi_ssid_tv and pwd_error_tv, so call it only after one
     * with those ids is set. INVISIBLE hides the error text but keeps its space, so the layout
     * does not shift when the error is toggled.
     */
    public void showWifiSsid(String ssid, boolean isShowError) {
        this.ssid = ssid;
        TextView ssidTextView = (TextView) findViewById(R.id.wifi_ssid_tv);
        ssidTextView.setText(this.ssid);

        if (isShowError) {
            findViewById(R.id.pwd_error_tv).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pwd_error_tv).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Needs a current layout containing message_title. Use setMessageTitleIfPresent when that is
     * not certain.
     */
    public void setMessageTitle(String messageTitle) {
        TextView messageTitleTV = (TextView) findViewById(R.id.message_title);
        messageTitleTV.setText(messageTitle);
    }

    /**
     * Does nothing when the current layout has no message_title, so it can be called on any dialog
     * built by this class.
     */
    public void setMessageTitleIfPresent(String messageTitle) {
        TextView messageTitleTV = (TextView) findViewById(R.id.message_title);
        if (messageTitleTV != null) {
            messageTitleTV.setText(messageTitle);
        }
    }

    /**
     * The stored listener is read by the one-argument constructor's buttons when they are tapped.
     */
    public void setWifiListener(OnWifiListener wifiListener) {
        this.wifiListener = wifiListener;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setIntListener(OnIntListener intListener) {
        this.intListener = intListener;
    }

    /**
     * Sets the listener that every option picker's OK button and the volume dialog's OK button
     * call. It may be set before or after the dialog is shown.
     */
    public void setOkListener(OnOkListener okConfirmLister) {
        this.okListener = okConfirmLister;
    }

    /**
     * Public fields assigned through the setters. The click handlers read okListener and
     * wifiListener at tap time instead of keeping a copy.
     */
    public OnWifiListener wifiListener;
    public OnConfirmListener confirmListener;
    public OnIntListener intListener;
    public OnOkListener okListener;

    /**
     * Receives the SSID and passcode from the Wi-Fi dialogs. The passcode dialog calls onConnect
     * only after its checks pass, and its cancel button always calls onCancel.
     */
    public interface OnWifiListener {
        void onConnect(String ssid, String pwd);

        void onCancel();
    }

    /**
     * Used by the finish, bluetooth and add-device help dialogs. The help dialog calls only
     * onConfirm.
     */
    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * The meaning of the value depends on the builder. Most pickers report an option index, the
     * image-size picker reports 5, 4 or 3, the mph speed-limit picker reports 17 to 33, and the
     * volume dialog reports the seek-bar progress.
     */
    public interface OnIntListener {
        void onInt(int value);
    }

    /**
     * Receives the two-character mirror state, with flip first and upside-down second, where "0"
     * means on.
     */
    public interface OnTextListener {
        void onText(String text);
    }

    public interface OnOkListener {
        void onOk();
    }

    /**
     * Single-button message dialog. A non-empty confirmText replaces the title, and OK simply
     * dismisses without notifying anyone.
     */
    public void showOneClickMessage(String dialogMessage, String confirmText) {
        setContentView(R.layout.dvr_custom_dialog_one_click_msg);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        if (!TextUtils.isEmpty(confirmText)) {
            TextView messageTitleTV = (TextView) findViewById(R.id.message_title);
            messageTitleTV.setText(confirmText);
        }

        ((Button) findViewById(R.id.ok_bt)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Behaves like showOneClickMessage but on the one-click-load layout: a non-empty confirmText
     * becomes the title, and OK only dismisses.
     */
    public void showOneClickLoad(String dialogMessage, String confirmText) {
        setContentView(R.layout.dvr_custom_dialog_one_click_load);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        if (!TextUtils.isEmpty(confirmText)) {
            TextView messageTitleTV = (TextView) findViewById(R.id.message_title);
            messageTitleTV.setText(confirmText);
        }

        ((Button) findViewById(R.id.ok_bt)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Has no button wiring and is not cancelable, so back and outside taps are ignored. The caller
     * dismisses it, and losing window focus also dismisses it through onWindowFocusChanged.
     */
    public void showNoClickLoad(String dialogMessage, String confirmText) {
        setContentView(R.layout.dvr_custom_dialog_no_click_load);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        if (!TextUtils.isEmpty(confirmText)) {
            TextView messageTitleTV = (TextView) findViewById(R.id.message_title);
            messageTitleTV.setText(confirmText);
        }
        setCancelable(false);
    }

    /**
     * Needs a current layout containing both cancel_bt and ok_bt, as the finish and bluetooth
     * layouts do, so call it after one of those builders.
     */
    public void setButtonTexts(String confirmText, String cancelText) {
        Button cancelButton = (Button) findViewById(R.id.cancel_bt);
        cancelButton.setText(cancelText);
        Button okButton = (Button) findViewById(R.id.ok_bt);
        okButton.setText(confirmText);
    }

    /**
     * Two-option parking-guard picker. Any incoming value other than 1 checks the first button.
     */
    public void showParkGuard(int checkId, final OnIntListener listener) {
        setContentView(R.layout.dvr_custom_dialog_set_parkguard);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        findViewById(R.id.ok_bt).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
        RadioGroup rg = (RadioGroup) findViewById(R.id.park_rg);
        if (checkId == 0) {
            rg.check(R.id.park_00);
        } else if (checkId == 1) {
            rg.check(R.id.park_01);
        } else {
            rg.check(R.id.park_00);
        }

        rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Nested conditional mapping the checked id back to 0 or 1. An id that matches
                // neither reports 0.
                int value = (checkedId == R.id.park_00) ? 0 : ((checkedId == R.id.park_01) ? 1 : 0);
                if (listener != null) {
                    listener.onInt(value);
                }
            }
        });
    }

    /**
     * Four-option picker. Incoming values 0 to 3 check the matching button, and any other value,
     * such as 7 or -1, checks the first.
     */
    public void showProtect(int checkId, final OnIntListener listener) {
        setContentView(R.layout.dvr_custom_dialog_set_protect);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ((Button) findViewById(R.id.ok_bt)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
        RadioGroup rg = (RadioGroup) findViewById(R.id.protect_rg);
        switch (checkId) {
            case 0:
                rg.check(R.id.protect_00);
                break;
            case 1:
                rg.check(R.id.protect_01);
                break;
            case 2:
                rg.check(R.id.protect_02);
                break;
            case 3:
                rg.check(R.id.protect_03);
                break;
            default:
                rg.check(R.id.protect_00);
                break;
        }
        rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkId) {
                // Maps the checked id back to 0 to 3 in the same order used for preselection, with
                // 0 for an unknown id.
                int value = (checkId == R.id.protect_00) ? 0
                        : ((checkId == R.id.protect_01) ? 1 : (checkId == R.id.protect_02) ? 2 : (checkId == R.id.protect_03) ? 3 : 0);
                if (listener != null) {
                    listener.onInt(value);
                }
            }
        });
    }

    /**
     * Resolution picker with fifteen possible buttons. Which ones the user sees depends on the
     * static DvrApp.videoResConfig at build time, while preselection and reporting both use the
     * option index from 0 to 14.
     */
    public void showRatio(int checkid, final OnIntListener listener) {
        setContentView(R.layout.dvr_custom_dialog_set_ratio);
        getWindow().getAttributes().gravity = Gravity.CENTER;

        LogUtils.debug(TAG, "ratioRadioGroupDialog: checjid=" + checkid);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        LogUtils.debug(TAG, "ratioRadioGroupDialog: checjid=" + checkid);


        // The listed buttons start hidden, and the config switch below reveals only the allowed
        // ones. A new button must be added to this list as well as to the switch.
        findViewById(R.id.ratio_00).setVisibility(View.GONE);
        findViewById(R.id.ratio_01).setVisibility(View.GONE);
        findViewById(R.id.ratio_02).setVisibility(View.GONE);
        findViewById(R.id.ratio_03).setVisibility(View.GONE);
        findViewById(R.id.ratio_05).setVisibility(View.GONE);
        findViewById(R.id.ratio_06).setVisibility(View.GONE);
        findViewById(R.id.ratio_07).setVisibility(View.GONE);
        findViewById(R.id.ratio_08).setVisibility(View.GONE);
        findViewById(R.id.ratio_09).setVisibility(View.GONE);
        findViewById(R.id.ratio_10).setVisibility(View.GONE);
        findViewById(R.id.ratio_11).setVisibility(View.GONE);
        findViewById(R.id.ratio_12).setVisibility(View.GONE);
        findViewById(R.id.ratio_13).setVisibility(View.GONE);
        findViewById(R.id.ratio_14).setVisibility(View.GONE);
        // Config 0 shows options 0 and 2, configs 1 and 3 show 0 to 3, config 2 adds option 4 to 0
        // and 2, config 4 shows 7 and 8, 7 shows 9 and 10, 8 shows 11 and 12, and 9 shows 0, 13
        // and 14. Other values reveal none of the buttons hidden above.
        int videoResConfig = DvrApp.videoResConfig;
        if (videoResConfig == 0) {
            findViewById(R.id.ratio_00).setVisibility(View.VISIBLE);
            findViewById(R.id.ratio_02).setVisibility(View.VISIBLE);
        } else if (videoResConfig == 1) {
            findViewById(R.id.ratio_00).setVisibility(View.VISIBLE);
            findViewById(R.id.ratio_01).setVisibility(View.VISIBLE);
            findViewById(R.id.ratio_02).setVisibility(View.VISIBLE);
            findViewById(R.id.ratio_03).setVisibility(View.VISIBLE);
        } else if (videoResConfig == 2) {
            //0、2、4
            findViewById(R.id.ratio_04).setVisibility(View.VISIBLE);
            findViewById(R.id.ratio_00).setVisibility(View.VISIBLE);
            findViewById(R.id.ratio_02).setVisibility(View.VISIBLE);
        } else if (videoResConfig == 3) {
            findViewById(R.id.ratio_00).setVisibility(View.VISIBLE);
            findViewById(R.id.ratio_01).setVisibility(View.VISIBLE);
            findViewById(R.id.ratio_02).setVisibility(View.VISIBLE);
            findViewById(R.id.ratio_03).setVisibility(View.VISIBLE);
        } else if (videoResConfig == 4) {
            findViewById(R.id.ratio_07).setVisibility(View.VISIBLE);
            findViewById(R.id.ratio_08).setVisibility(View.VISIBLE);
        } else if (videoResConfig == 0x7) {
            findViewById(R.id.ratio_09).setVisibility(View.VISIBLE);
            findViewById(R.id.ratio_10).setVisibility(View.VISIBLE);
        } else if (videoResConfig == 0x8) {
            findViewById(R.id.ratio_11).setVisibility(View.VISIBLE);
            findViewById(R.id.ratio_12).setVisibility(View.VISIBLE);
        } else if (videoResConfig == 9) {
            findViewById(R.id.ratio_00).setVisibility(View.VISIBLE);
            findViewById(R.id.ratio_13).setVisibility(View.VISIBLE);
            findViewById(R.id.ratio_14).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.ok_bt).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
        RadioGroup rg = (RadioGroup) findViewById(R.id.ratio_rg);
        // The current value is checked even when its button is hidden. With config 4 and an
        // incoming 3, option 3 is selected but invisible. Values outside 0 to 14 check option 0.
        switch (checkid) {
            case 0:
                rg.check(R.id.ratio_00);
                break;
            case 1:
                rg.check(R.id.ratio_01);
                break;
            case 2:
                rg.check(R.id.ratio_02);
                break;
            case 3:
                rg.check(R.id.ratio_03);
                break;
            case 4:
                rg.check(R.id.ratio_04);
                break;
            case 5:
                rg.check(R.id.ratio_05);
                break;
            case 6:
                rg.check(R.id.ratio_06);
                break;
            case 7:
                rg.check(R.id.ratio_07);
                break;
            case 8:
                rg.check(R.id.ratio_08);
                break;
            case 9:
                rg.check(R.id.ratio_09);
                break;
            case 10:
                rg.check(R.id.ratio_10);
                break;
            case 11:
                rg.check(R.id.ratio_11);
                break;
            case 12:
                rg.check(R.id.ratio_12);
                break;
            case 13:
                rg.check(R.id.ratio_13);
                break;
            case 14:
                rg.check(R.id.ratio_14);
                break;
            default:
                rg.check(R.id.ratio_00);
                break;
        }
        rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkid) {
                // Reports the index that matches the checked button. With config 4, tapping
                // ratio_08 reports 8. An unknown id reports 0.
                int value = (checkid == R.id.ratio_00) ? 0 : ((checkid == R.id.ratio_01) ? 1 : (checkid == R.id.ratio_02) ? 2 : (checkid == R.id.ratio_03) ? 3 : (checkid == R.id.ratio_04) ? 4 : (checkid == R.id.ratio_05) ? 5 : (checkid == R.id.ratio_06) ? 6 : (checkid == R.id.ratio_07) ? 7 : (checkid == R.id.ratio_08) ? 8 : (checkid == R.id.ratio_09) ? 9 : (checkid == R.id.ratio_10) ? 10 : (checkid == R.id.ratio_11) ? 11 : (checkid == R.id.ratio_12) ? 12 : (checkid == R.id.ratio_13) ? 13 : (checkid == R.id.ratio_14) ? 14 : 0);
                if (listener != null) {
                    listener.onInt(value);
                }
            }
        });
    }

    /**
     * Two-option picker on its own layout that reuses the protect_* ids. Value 0 checks protect_01
     * and value 1 checks protect_02, shifted by one from the ids. Any other value leaves nothing
     * checked, because this switch has no default.
     */
    public void showFrequency(int checkid, final OnIntListener listener) {
        setContentView(R.layout.dvr_layout_set_frequency);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        (findViewById(R.id.ok_bt)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
        RadioGroup rg = (RadioGroup) findViewById(R.id.protect_rg);
        switch (checkid) {
            case 0:
                rg.check(R.id.protect_01);
                break;
            case 1:
                rg.check(R.id.protect_02);
                break;
        }
        rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkid) {
                // Undoes the shift: protect_01 reports 0 and protect_02 reports 1.
                int value = (checkid == R.id.protect_01) ? 0 : ((checkid == R.id.protect_02) ? 1 : 0);
                if (listener != null) {
                    listener.onInt(value);
                }
            }
        });
    }

    /**
     * Speed-camera alert picker used for SPEED_CAMERA_ALERT_SIMPLE. Only 0 and 1 preselect a
     * button, and other values leave the group unchecked. The listener reports 0 or 1.
     */
    public void showSpeedCameraAlert(int checkid, final OnIntListener listener) {
        setContentView(R.layout.dvr_custom_dialog_set_speed_camera_alert);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        (findViewById(R.id.ok_bt)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
        RadioGroup rg = (RadioGroup) findViewById(R.id.speed_camera_alert_rg);
        switch (checkid) {
            case 0:
                rg.check(R.id.speed_camera_alert_00);
                break;
            case 1:
                rg.check(R.id.speed_camera_alert_01);
                break;
        }
        rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkid) {
                int value = (checkid == R.id.speed_camera_alert_00) ? 0 : ((checkid == R.id.speed_camera_alert_01) ? 1 : 0);
                if (listener != null) {
                    listener.onInt(value);
                }
            }
        });
    }

    /**
     * Speed-limit values. The km/h options are 0 to 16 and match their button index. The mph
     * options occupy 17 to 33, and showSpeedLimitAlert uses this range to choose between the two
     * layouts.
     */
    public static final int SPEED_LIMIT_ALERT_KMH_00 = 0x00;
    public static final int SPEED_LIMIT_ALERT_KMH_01 = 0x01;
    public static final int SPEED_LIMIT_ALERT_KMH_02 = 0x02;
    public static final int SPEED_LIMIT_ALERT_KMH_03 = 0x03;
    public static final int SPEED_LIMIT_ALERT_KMH_04 = 0x04;
    public static final int SPEED_LIMIT_ALERT_KMH_05 = 0x05;
    public static final int SPEED_LIMIT_ALERT_KMH_06 = 0x06;
    public static final int SPEED_LIMIT_ALERT_KMH_07 = 0x07;
    public static final int SPEED_LIMIT_ALERT_KMH_08 = 0x08;
    public static final int SPEED_LIMIT_ALERT_KMH_09 = 0x09;
    public static final int SPEED_LIMIT_ALERT_KMH_10 = 10;
    public static final int SPEED_LIMIT_ALERT_KMH_11 = 11;
    public static final int SPEED_LIMIT_ALERT_KMH_12 = 12;
    public static final int SPEED_LIMIT_ALERT_KMH_13 = 13;
    public static final int SPEED_LIMIT_ALERT_KMH_14 = 14;
    public static final int SPEED_LIMIT_ALERT_KMH_15 = 15;
    public static final int SPEED_LIMIT_ALERT_KMH_16 = 16;
    /**
     * The first mph option is 33, while mph options 01 to 16 are 17 to 32. Preselection and
     * reporting both go through these constants, so a value read back from the listener reopens on
     * the same button.
     */
    public static final int SPEED_LIMIT_ALERT_MPH_00 = 33;
    public static final int SPEED_LIMIT_ALERT_MPH_01 = 17;
    public static final int SPEED_LIMIT_ALERT_MPH_02 = 18;
    public static final int SPEED_LIMIT_ALERT_MPH_03 = 19;
    public static final int SPEED_LIMIT_ALERT_MPH_04 = 20;
    public static final int SPEED_LIMIT_ALERT_MPH_05 = 21;
    public static final int SPEED_LIMIT_ALERT_MPH_06 = 22;
    public static final int SPEED_LIMIT_ALERT_MPH_07 = 23;
    public static final int SPEED_LIMIT_ALERT_MPH_08 = 24;
    public static final int SPEED_LIMIT_ALERT_MPH_09 = 25;
    public static final int SPEED_LIMIT_ALERT_MPH_10 = 26;
    public static final int SPEED_LIMIT_ALERT_MPH_11 = 27;
    public static final int SPEED_LIMIT_ALERT_MPH_12 = 28;
    public static final int SPEED_LIMIT_ALERT_MPH_13 = 29;
    public static final int SPEED_LIMIT_ALERT_MPH_14 = 30;
    public static final int SPEED_LIMIT_ALERT_MPH_15 = 31;
    public static final int SPEED_LIMIT_ALERT_MPH_16 = 32;
    /**
     * Speed-unit values, used both to preselect the button and as the value reported.
     */
    public static final int SPEED_UNIT_00 = 0x00;
    public static final int SPEED_UNIT_01 = 0x01;
    /**
     * Time-zone option indexes from 0 to 26, each matching one button in the time-zone layout.
     */
    public static final int TIME_ZONE_00 = 0x00;
    public static final int TIME_ZONE_01 = 0x01;
    public static final int TIME_ZONE_02 = 0x02;
    public static final int TIME_ZONE_03 = 0x03;
    public static final int TIME_ZONE_04 = 0x04;
    public static final int TIME_ZONE_05 = 0x05;
    public static final int TIME_ZONE_06 = 0x06;
    public static final int TIME_ZONE_07 = 0x07;
    public static final int TIME_ZONE_08 = 0x08;
    public static final int TIME_ZONE_09 = 0x09;
    public static final int TIME_ZONE_10 = 10;
    public static final int TIME_ZONE_11 = 11;
    public static final int TIME_ZONE_12 = 12;
    public static final int TIME_ZONE_13 = 13;
    public static final int TIME_ZONE_14 = 14;
    public static final int TIME_ZONE_15 = 15;
    public static final int TIME_ZONE_16 = 16;
    public static final int TIME_ZONE_17 = 17;
    public static final int TIME_ZONE_18 = 18;
    public static final int TIME_ZONE_19 = 19;
    public static final int TIME_ZONE_20 = 20;
    public static final int TIME_ZONE_21 = 21;
    public static final int TIME_ZONE_22 = 22;
    public static final int TIME_ZONE_23 = 23;
    public static final int TIME_ZONE_24 = 24;
    public static final int TIME_ZONE_25 = 25;
    public static final int TIME_ZONE_26 = 26;
    /**
     * Power-off option values shared by preselection and reporting in showTimeLapsePowerOff.
     */
    public static final int TIME_LAPSE_POWER_OFF_00 = 0x00;
    public static final int TIME_LAPSE_POWER_OFF_01 = 0x01;
    public static final int TIME_LAPSE_POWER_OFF_02 = 0x02;
    public static final int TIME_LAPSE_POWER_OFF_03 = 0x03;


    /**
     * Two-option speed-unit picker. Unknown values preselect SPEED_UNIT_00, and each change is
     * logged before it is reported.
     */
    public void showSpeedUnit(int type, final OnIntListener listener) {
        setContentView(R.layout.dvr_custom_dialog_set_speed_unit);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ((Button) findViewById(R.id.ok_bt)).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
        RadioGroup rg = (RadioGroup) findViewById(R.id.speed_unit_rg);
        if (type == SPEED_UNIT_00) {
            rg.check(R.id.speed_unit_00);
        } else if (type == SPEED_UNIT_01) {
            rg.check(R.id.speed_unit_01);
        } else {
            rg.check(R.id.speed_unit_00);
        }
        rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkId) {
                int value;
                if (checkId == R.id.speed_unit_00) {
                    value = SPEED_UNIT_00;
                } else if (checkId == R.id.speed_unit_01) {
                    value = SPEED_UNIT_01;
                } else {
                    value = SPEED_UNIT_00;
                }
                LogUtils.debug(TAG, "onCheckedChanged: 速度单位点击---" + value);
                if (listener != null) {
                    listener.onInt(value);
                }
            }
        });
    }

    /**
     * Same layout and ids as showSpeedCameraAlert, but any incoming value other than 1 checks the
     * first button instead of leaving the group empty.
     */
    public void showSpeedCameraAlertLight(int checkid, final OnIntListener listener) {
        setContentView(R.layout.dvr_custom_dialog_set_speed_camera_alert);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ((Button) findViewById(R.id.ok_bt)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
        RadioGroup rg = (RadioGroup) findViewById(R.id.speed_camera_alert_rg);
        if (checkid == 0) {
            rg.check(R.id.speed_camera_alert_00);
        } else if (checkid == 1) {
            rg.check(R.id.speed_camera_alert_01);
        } else {
            rg.check(R.id.speed_camera_alert_00);
        }
        rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkid) {
                int value = (checkid == R.id.speed_camera_alert_00) ? 0 : ((checkid == R.id.speed_camera_alert_01) ? 1 : 0);
                if (listener != null) {
                    listener.onInt(value);
                }
            }
        });
    }


    /**
     * Picks the layout from the value. Examples: 5 opens the km/h layout with option 05 checked,
     * 17 opens the mph layout with option 01, and 33 opens it with option 00. A negative value
     * takes the km/h branch and checks option 00. A value of 34 or more matches neither branch and
     * sets no content.
     */
    public void showSpeedLimitAlert(final int checkid, final OnIntListener listener) {
        LogUtils.debug(TAG, "speedLimitAlertRadioGroupDialog: checkId ==" + checkid);
        // values up to 16 are km/h options, 17..33 are mph options
        if (checkid <= 16) {
            setContentView(R.layout.dvr_custom_dialog_set_speed_limit_alert_kmh);
            getWindow().getAttributes().gravity = Gravity.CENTER;
            ((Button) findViewById(R.id.ok_bt)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (okListener != null) {
                        okListener.onOk();
                    }
                }
            });
            // Each km/h constant equals its option index, so the cases line up with the buttons 00
            // to 16.
            RadioGroup rg = (RadioGroup) findViewById(R.id.speed_limit_alert_kmh_rg);
            switch (checkid) {
                case SPEED_LIMIT_ALERT_KMH_00:
                    rg.check(R.id.speed_limit_alert_kmh_00);
                    break;
                case SPEED_LIMIT_ALERT_KMH_01:
                    rg.check(R.id.speed_limit_alert_kmh_01);
                    break;
                case SPEED_LIMIT_ALERT_KMH_02:
                    rg.check(R.id.speed_limit_alert_kmh_02);
                    break;
                case SPEED_LIMIT_ALERT_KMH_03:
                    rg.check(R.id.speed_limit_alert_kmh_03);
                    break;
                case SPEED_LIMIT_ALERT_KMH_04:
                    rg.check(R.id.speed_limit_alert_kmh_04);
                    break;
                case SPEED_LIMIT_ALERT_KMH_05:
                    rg.check(R.id.speed_limit_alert_kmh_05);
                    break;
                case SPEED_LIMIT_ALERT_KMH_06:
                    rg.check(R.id.speed_limit_alert_kmh_06);
                    break;
                case SPEED_LIMIT_ALERT_KMH_07:
                    rg.check(R.id.speed_limit_alert_kmh_07);
                    break;
                case SPEED_LIMIT_ALERT_KMH_08:
                    rg.check(R.id.speed_limit_alert_kmh_08);
                    break;
                case SPEED_LIMIT_ALERT_KMH_09:
                    rg.check(R.id.speed_limit_alert_kmh_09);
                    break;
                case SPEED_LIMIT_ALERT_KMH_10:
                    rg.check(R.id.speed_limit_alert_kmh_10);
                    break;
                case SPEED_LIMIT_ALERT_KMH_11:
                    rg.check(R.id.speed_limit_alert_kmh_11);
                    break;
                case SPEED_LIMIT_ALERT_KMH_12:
                    rg.check(R.id.speed_limit_alert_kmh_12);
                    break;
                case SPEED_LIMIT_ALERT_KMH_13:
                    rg.check(R.id.speed_limit_alert_kmh_13);
                    break;
                case SPEED_LIMIT_ALERT_KMH_14:
                    rg.check(R.id.speed_limit_alert_kmh_14);
                    break;
                case SPEED_LIMIT_ALERT_KMH_15:
                    rg.check(R.id.speed_limit_alert_kmh_15);
                    break;
                case SPEED_LIMIT_ALERT_KMH_16:
                    rg.check(R.id.speed_limit_alert_kmh_16);
                    break;
                default:
                    rg.check(R.id.speed_limit_alert_kmh_00);
                    break;
            }
            rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkId) {
                    // Reports the km/h option index from 0 to 16, with 0 for an unknown id.
                    // Tapping kmh_12 reports 12.
                    int value = (checkId == R.id.speed_limit_alert_kmh_00) ? 0 : ((checkId == R.id.speed_limit_alert_kmh_01) ? 1 : (checkId == R.id.speed_limit_alert_kmh_02) ? 2 : (checkId == R.id.speed_limit_alert_kmh_03) ? 3 : (checkId == R.id.speed_limit_alert_kmh_04) ? 4 : (checkId == R.id.speed_limit_alert_kmh_05) ? 5 : (checkId == R.id.speed_limit_alert_kmh_06) ? 6 : (checkId == R.id.speed_limit_alert_kmh_07) ? 7 : (checkId == R.id.speed_limit_alert_kmh_08) ? 8 : (checkId == R.id.speed_limit_alert_kmh_09) ? 9 : (checkId == R.id.speed_limit_alert_kmh_10) ? 10 : (checkId == R.id.speed_limit_alert_kmh_11) ? 11 : (checkId == R.id.speed_limit_alert_kmh_12) ? 12 : (checkId == R.id.speed_limit_alert_kmh_13) ? 13 : (checkId == R.id.speed_limit_alert_kmh_14) ? 14 : (checkId == R.id.speed_limit_alert_kmh_15) ? 15 : (checkId == R.id.speed_limit_alert_kmh_16) ? 16 : 0);
                    if (listener != null) {
                        listener.onInt(value);
                    }
                }
            });
        } else if (checkid < 0x22) {
            // 0x22 is 34, so this branch covers 17 to 33, the full mph range including MPH_00 at
            // 33.
            setContentView(R.layout.dvr_custom_dialog_set_speed_limit_alert_mph);
            getWindow().getAttributes().gravity = Gravity.CENTER;
            ((Button) findViewById(R.id.ok_bt)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (okListener != null) {
                        okListener.onOk();
                    }
                }
            });
            RadioGroup rg = (RadioGroup) findViewById(R.id.speed_limit_alert_mph_rg);
            switch (checkid) {
                case SPEED_LIMIT_ALERT_MPH_00:
                    rg.check(R.id.speed_limit_alert_mph_00);
                    break;
                case SPEED_LIMIT_ALERT_MPH_01:
                    rg.check(R.id.speed_limit_alert_mph_01);
                    break;
                case SPEED_LIMIT_ALERT_MPH_02:
                    rg.check(R.id.speed_limit_alert_mph_02);
                    break;
                case SPEED_LIMIT_ALERT_MPH_03:
                    rg.check(R.id.speed_limit_alert_mph_03);
                    break;
                case SPEED_LIMIT_ALERT_MPH_04:
                    rg.check(R.id.speed_limit_alert_mph_04);
                    break;
                case SPEED_LIMIT_ALERT_MPH_05:
                    rg.check(R.id.speed_limit_alert_mph_05);
                    break;
                case SPEED_LIMIT_ALERT_MPH_06:
                    rg.check(R.id.speed_limit_alert_mph_06);
                    break;
                case SPEED_LIMIT_ALERT_MPH_07:
                    rg.check(R.id.speed_limit_alert_mph_07);
                    break;
                case SPEED_LIMIT_ALERT_MPH_08:
                    rg.check(R.id.speed_limit_alert_mph_08);
                    break;
                case SPEED_LIMIT_ALERT_MPH_09:
                    rg.check(R.id.speed_limit_alert_mph_09);
                    break;
                case SPEED_LIMIT_ALERT_MPH_10:
                    rg.check(R.id.speed_limit_alert_mph_10);
                    break;
                case SPEED_LIMIT_ALERT_MPH_11:
                    rg.check(R.id.speed_limit_alert_mph_11);
                    break;
                case SPEED_LIMIT_ALERT_MPH_12:
                    rg.check(R.id.speed_limit_alert_mph_12);
                    break;
                case SPEED_LIMIT_ALERT_MPH_13:
                    rg.check(R.id.speed_limit_alert_mph_13);
                    break;
                case SPEED_LIMIT_ALERT_MPH_14:
                    rg.check(R.id.speed_limit_alert_mph_14);
                    break;
                case SPEED_LIMIT_ALERT_MPH_15:
                    rg.check(R.id.speed_limit_alert_mph_15);
                    break;
                case SPEED_LIMIT_ALERT_MPH_16:
                    rg.check(R.id.speed_limit_alert_mph_16);
                    break;
                default:
                    rg.check(R.id.speed_limit_alert_mph_00);
                    break;
            }
            rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkId) {
                    // Reports the mph constant rather than the button position. Tapping mph_00
                    // reports 33 and mph_05 reports 21, so the value stays above 16 and the dialog
                    // reopens on the mph layout.
                    int value = (checkId == R.id.speed_limit_alert_mph_00) ? SPEED_LIMIT_ALERT_MPH_00 : ((checkId == R.id.speed_limit_alert_mph_01) ? SPEED_LIMIT_ALERT_MPH_01 : (checkId == R.id.speed_limit_alert_mph_02) ? SPEED_LIMIT_ALERT_MPH_02 : (checkId == R.id.speed_limit_alert_mph_03) ? SPEED_LIMIT_ALERT_MPH_03 : (checkId == R.id.speed_limit_alert_mph_04) ? SPEED_LIMIT_ALERT_MPH_04 : (checkId == R.id.speed_limit_alert_mph_05) ? SPEED_LIMIT_ALERT_MPH_05 : (checkId == R.id.speed_limit_alert_mph_06) ? SPEED_LIMIT_ALERT_MPH_06 : (checkId == R.id.speed_limit_alert_mph_07) ? SPEED_LIMIT_ALERT_MPH_07 : (checkId == R.id.speed_limit_alert_mph_08) ? SPEED_LIMIT_ALERT_MPH_08 : (checkId == R.id.speed_limit_alert_mph_09) ? SPEED_LIMIT_ALERT_MPH_09 : (checkId == R.id.speed_limit_alert_mph_10) ? SPEED_LIMIT_ALERT_MPH_10 : (checkId == R.id.speed_limit_alert_mph_11) ? SPEED_LIMIT_ALERT_MPH_11 : (checkId == R.id.speed_limit_alert_mph_12) ? SPEED_LIMIT_ALERT_MPH_12 : (checkId == R.id.speed_limit_alert_mph_13) ? SPEED_LIMIT_ALERT_MPH_13 : (checkId == R.id.speed_limit_alert_mph_14) ? SPEED_LIMIT_ALERT_MPH_14 : (checkId == R.id.speed_limit_alert_mph_15) ? SPEED_LIMIT_ALERT_MPH_15 : (checkId == R.id.speed_limit_alert_mph_16) ? SPEED_LIMIT_ALERT_MPH_16 : SPEED_LIMIT_ALERT_MPH_00);
                    if (listener != null) {
                        listener.onInt(value);
                    }
                }
            });
        }
    }

    /**
     * Time-zone picker over 27 options. Preselection and reporting use the same index, so a
     * reported value reopens on the same button.
     */
    public void showTimeZone(int checkId, final OnIntListener listener) {
        setContentView(R.layout.dvr_custom_dialog_set_time_zone);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ((Button) findViewById(R.id.ok_bt)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
        RadioGroup rg = (RadioGroup) findViewById(R.id.time_zone_rg);
        switch (checkId) {
            case TIME_ZONE_00:
                rg.check(R.id.time_zone_00);
                break;
            case TIME_ZONE_01:
                rg.check(R.id.time_zone_01);
                break;
            case TIME_ZONE_02:
                rg.check(R.id.time_zone_02);
                break;
            case TIME_ZONE_03:
                rg.check(R.id.time_zone_03);
                break;
            case TIME_ZONE_04:
                rg.check(R.id.time_zone_04);
                break;
            case TIME_ZONE_05:
                rg.check(R.id.time_zone_05);
                break;
            case TIME_ZONE_06:
                rg.check(R.id.time_zone_06);
                break;
            case TIME_ZONE_07:
                rg.check(R.id.time_zone_07);
                break;
            case TIME_ZONE_08:
                rg.check(R.id.time_zone_08);
                break;
            case TIME_ZONE_09:
                rg.check(R.id.time_zone_09);
                break;
            case TIME_ZONE_10:
                rg.check(R.id.time_zone_10);
                break;
            case TIME_ZONE_11:
                rg.check(R.id.time_zone_11);
                break;
            case TIME_ZONE_12:
                rg.check(R.id.time_zone_12);
                break;
            case TIME_ZONE_13:
                rg.check(R.id.time_zone_13);
                break;
            case TIME_ZONE_14:
                rg.check(R.id.time_zone_14);
                break;
            case TIME_ZONE_15:
                rg.check(R.id.time_zone_15);
                break;
            case TIME_ZONE_16:
                rg.check(R.id.time_zone_16);
                break;
            case TIME_ZONE_17:
                rg.check(R.id.time_zone_17);
                break;
            case TIME_ZONE_18:
                rg.check(R.id.time_zone_18);
                break;
            case TIME_ZONE_19:
                rg.check(R.id.time_zone_19);
                break;
            case TIME_ZONE_20:
                rg.check(R.id.time_zone_20);
                break;
            case TIME_ZONE_21:
                rg.check(R.id.time_zone_21);
                break;
            case TIME_ZONE_22:
                rg.check(R.id.time_zone_22);
                break;
            case TIME_ZONE_23:
                rg.check(R.id.time_zone_23);
                break;
            case TIME_ZONE_24:
                rg.check(R.id.time_zone_24);
                break;
            case TIME_ZONE_25:
                rg.check(R.id.time_zone_25);
                break;
            case TIME_ZONE_26:
                rg.check(R.id.time_zone_26);
                break;
            // An unknown value leaves no button checked, unlike most pickers here, which fall back
            // to the first option.
            default:
                break;
        }
        rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkId) {
                // Starts at 0, so an id outside the 27 known ones reports zone 0.
                int value = 0;
                if (checkId == R.id.time_zone_00) {
                    value = TIME_ZONE_00;
                } else if (checkId == R.id.time_zone_01) {
                    value = TIME_ZONE_01;
                } else if (checkId == R.id.time_zone_02) {
                    value = TIME_ZONE_02;
                } else if (checkId == R.id.time_zone_03) {
                    value = TIME_ZONE_03;
                } else if (checkId == R.id.time_zone_04) {
                    value = TIME_ZONE_04;
                } else if (checkId == R.id.time_zone_05) {
                    value = TIME_ZONE_05;
                } else if (checkId == R.id.time_zone_06) {
                    value = TIME_ZONE_06;
                } else if (checkId == R.id.time_zone_07) {
                    value = TIME_ZONE_07;
                } else if (checkId == R.id.time_zone_08) {
                    value = TIME_ZONE_08;
                } else if (checkId == R.id.time_zone_09) {
                    value = TIME_ZONE_09;
                } else if (checkId == R.id.time_zone_10) {
                    value = TIME_ZONE_10;
                } else if (checkId == R.id.time_zone_11) {
                    value = TIME_ZONE_11;
                } else if (checkId == R.id.time_zone_12) {
                    value = TIME_ZONE_12;
                } else if (checkId == R.id.time_zone_13) {
                    value = TIME_ZONE_13;
                } else if (checkId == R.id.time_zone_14) {
                    value = TIME_ZONE_14;
                } else if (checkId == R.id.time_zone_15) {
                    value = TIME_ZONE_15;
                } else if (checkId == R.id.time_zone_16) {
                    value = TIME_ZONE_16;
                } else if (checkId == R.id.time_zone_17) {
                    value = TIME_ZONE_17;
                } else if (checkId == R.id.time_zone_18) {
                    value = TIME_ZONE_18;
                } else if (checkId == R.id.time_zone_19) {
                    value = TIME_ZONE_19;
                } else if (checkId == R.id.time_zone_20) {
                    value = TIME_ZONE_20;
                } else if (checkId == R.id.time_zone_21) {
                    value = TIME_ZONE_21;
                } else if (checkId == R.id.time_zone_22) {
                    value = TIME_ZONE_22;
                } else if (checkId == R.id.time_zone_23) {
                    value = TIME_ZONE_23;
                } else if (checkId == R.id.time_zone_24) {
                    value = TIME_ZONE_24;
                } else if (checkId == R.id.time_zone_25) {
                    value = TIME_ZONE_25;
                } else if (checkId == R.id.time_zone_26) {
                    value = TIME_ZONE_26;
                }
                if (listener != null) {
                    listener.onInt(value);
                }
            }
        });
    }

    /**
     * Two-option sync-time picker. Any value other than 1 checks the first button, and changes
     * report 0 or 1.
     */
    public void showSyncTime(int checkid, final OnIntListener listener) {
        setContentView(R.layout.dvr_custom_dialog_set_sync_time);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ((Button) findViewById(R.id.ok_bt)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
        RadioGroup rg = (RadioGroup) findViewById(R.id.sync_time_rg);
        if (checkid == 0) {
            rg.check(R.id.sync_time_00);
        } else if (checkid == 1) {
            rg.check(R.id.sync_time_01);
        } else {
            rg.check(R.id.sync_time_00);
        }
        rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkid) {
                int value = (checkid == R.id.sync_time_00) ? 0 : ((checkid == R.id.sync_time_01) ? 1 : 0);
                if (listener != null) {
                    listener.onInt(value);
                }
            }
        });
    }

    /**
     * Option value that makes the power-off picker show its 03 button in place of its 02 button.
     */
    public static final int TIME_LAPSE_POWER_OFF_02_TYPE = 2;

    /**
     * type is the current length value, and type2 picks which of five buttons are visible. Set 0
     * shows 00, 01 and 03, set 1 shows 01, 02 and 03, set 2 shows 01, 03 and 05, and any other set
     * shows none. Values 0, 1, 2, 3 and 5 have buttons, 4 has none.
     */
    public void showVideoLength(int type, int type2, final OnIntListener onIntListener) {
        setContentView(R.layout.dvr_custom_dialog_set_video_length);
        RadioButton rb00 = (RadioButton) findViewById(R.id.video_length_00);
        RadioButton rb01 = (RadioButton) findViewById(R.id.video_length_01);
        RadioButton rb02 = (RadioButton) findViewById(R.id.video_length_02);
        RadioButton rb03 = (RadioButton) findViewById(R.id.video_length_03);
        RadioButton rb05 = (RadioButton) findViewById(R.id.video_length_05);
        // All five are hidden first so that only the chosen set appears, whatever visibility the
        // layout declares.
        rb00.setVisibility(View.GONE);
        rb01.setVisibility(View.GONE);
        rb02.setVisibility(View.GONE);
        rb03.setVisibility(View.GONE);
        rb05.setVisibility(View.GONE);
        if (type2 == 0) {
            rb00.setVisibility(View.VISIBLE);
            rb01.setVisibility(View.VISIBLE);
            rb03.setVisibility(View.VISIBLE);
        } else if (type2 == 1) {
            rb01.setVisibility(View.VISIBLE);
            rb02.setVisibility(View.VISIBLE);
            rb03.setVisibility(View.VISIBLE);
        } else if (type2 == 2) {
            rb01.setVisibility(View.VISIBLE);
            rb03.setVisibility(View.VISIBLE);
            rb05.setVisibility(View.VISIBLE);
        }
        getWindow().getAttributes().gravity = Gravity.CENTER;
        findViewById(R.id.ok_bt).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });

        RadioGroup rg = (RadioGroup) findViewById(R.id.video_length_rg);
        // Preselection ignores visibility. With set 0 and an incoming 2, the hidden 02 button is
        // checked. Unmatched values such as 4 check 01.
        if (type == 0) {
            rg.check(R.id.video_length_00);
        } else if (type == 1) {
            rg.check(R.id.video_length_01);
        } else if (type == 2) {
            rg.check(R.id.video_length_02);
        } else if (type == 3) {
            rg.check(R.id.video_length_03);
        } else if (type == 5) {
            rg.check(R.id.video_length_05);
        } else {
            rg.check(R.id.video_length_01);
        }
        rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkId) {
                int value;
                if (checkId == R.id.video_length_00) {
                    value = 0;
                } else if (checkId == R.id.video_length_01) {
                    value = 1;
                } else if (checkId == R.id.video_length_02) {
                    value = 2;
                } else if (checkId == R.id.video_length_03) {
                    value = 3;
                } else if (checkId == R.id.video_length_05) {
                    value = 5;
                } else {
                    // An unknown id reports 1, matching the fallback used for preselection. With
                    // set 2, tapping video_length_05 reports 5.
                    value = 1;
                }
                if (onIntListener != null) {
                    onIntListener.onInt(value);
                }
            }
        });
    }

    /**
     * The local names do not follow the ids: rb01 holds button 03, rb02 holds 01 and rb03 holds
     * 02. With option 2 the visible buttons are 00, 03 and 01. With any other option, including
     * the 27 passed by the four-argument constructor, they are 00, 01 and 02.
     */
    public void showTimeLapsePowerOff(int type, int timeLapsePowerOffOption, final OnIntListener onIntListener) {
        setContentView(R.layout.dvr_custom_dialog_set_time_lapse_power_off);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        findViewById(R.id.ok_bt).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
        RadioButton rb00 = (RadioButton) findViewById(R.id.time_lapse_power_off_00);
        RadioButton rb01 = (RadioButton) findViewById(R.id.time_lapse_power_off_03);
        RadioButton rb02 = (RadioButton) findViewById(R.id.time_lapse_power_off_01);
        RadioButton rb03 = (RadioButton) findViewById(R.id.time_lapse_power_off_02);
        if (timeLapsePowerOffOption == TIME_LAPSE_POWER_OFF_02_TYPE) {
            rb00.setVisibility(View.VISIBLE);
            rb01.setVisibility(View.VISIBLE);
            rb02.setVisibility(View.VISIBLE);
            rb03.setVisibility(View.GONE);
        } else {
            rb00.setVisibility(View.VISIBLE);
            rb01.setVisibility(View.GONE);
            rb02.setVisibility(View.VISIBLE);
            rb03.setVisibility(View.VISIBLE);
        }
        RadioGroup rg = (RadioGroup) findViewById(R.id.time_lapse_power_off_rg);
        // Preselection checks by id regardless of visibility. A current value of 3 with button 03
        // hidden leaves no visible choice marked. Values outside 0 to 3 check 00.
        if (type == TIME_LAPSE_POWER_OFF_00) {
            rg.check(R.id.time_lapse_power_off_00);
        } else if (type == TIME_LAPSE_POWER_OFF_01) {
            rg.check(R.id.time_lapse_power_off_01);
        } else if (type == TIME_LAPSE_POWER_OFF_02) {
            rg.check(R.id.time_lapse_power_off_02);
        } else if (type == TIME_LAPSE_POWER_OFF_03) {
            rg.check(R.id.time_lapse_power_off_03);
        } else {
            rg.check(R.id.time_lapse_power_off_00);
        }
        rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkId) {
                int value = TIME_LAPSE_POWER_OFF_00;
                if (checkId == R.id.time_lapse_power_off_00) {
                    value = TIME_LAPSE_POWER_OFF_00;
                } else if (checkId == R.id.time_lapse_power_off_01) {
                    value = TIME_LAPSE_POWER_OFF_01;
                } else if (checkId == R.id.time_lapse_power_off_02) {
                    value = TIME_LAPSE_POWER_OFF_02;
                } else if (checkId == R.id.time_lapse_power_off_03) {
                    value = TIME_LAPSE_POWER_OFF_03;
                } else {
                    value = TIME_LAPSE_POWER_OFF_00;
                }
                if (onIntListener != null) {
                    onIntListener.onInt(value);
                }
            }
        });
    }

    /**
     * Three-option picker. Values 0 to 2 check the matching button, and others leave the group
     * unchecked because there is no fallback. An unknown id reports 0.
     */
    public void showAddDeletePoint(int type, final OnIntListener onIntListener) {
        setContentView(R.layout.dvr_custom_dialog_set_add_delete_point);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ((Button) findViewById(R.id.ok_bt)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
        RadioGroup rg = (RadioGroup) findViewById(R.id.add_delete_point_rg);
        if (type == 0) {
            rg.check(R.id.add_delete_point_00);
        } else if (type == 1) {
            rg.check(R.id.add_delete_point_01);
        } else if (type == 2) {
            rg.check(R.id.add_delete_point_02);
        }
        rg.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkId) {
                int value = 0;
                if (checkId == R.id.add_delete_point_00) {
                    value = 0;
                } else if (checkId == R.id.add_delete_point_01) {
                    value = 1;
                } else if (checkId == R.id.add_delete_point_02) {
                    value = 2;
                }
                if (onIntListener != null) {
                    onIntListener.onInt(value);
                }
            }
        });
    }

}
