package com.vallator.dvr.uis.device;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import app.config.CameraCommand;
import app.dvr.request.ApiClient;
import app.dvr.net.http.client.HttpClient2;
import app.dvr.net.http.client.callback.HttpCallback2;
import com.vallator.dvr.BaseActivity;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.uis.widget.LoadingDialogHelper;
import com.vallator.dvr.uis.widget.SettingDialog;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.dvr.utils.ToastUtils2;
import com.vallator.haikanghuiyan.R;

import okhttp3.Call;

public class DvrSettingActivity extends BaseActivity implements View.OnClickListener, UdpService.DataListener, SettingDialog.OnConfirmListener {
    RelativeLayout mRootLayout;

    private int gestureLevel = 0;
    private int lastTimeLapseLevel = 0;
    /**
     * 弹窗模式
     * 0：格式化SD卡
     * 2：恢复默认设置
     */
    public int mMode = 0;

    private boolean isSettingVisible = false;

    SettingDialog formatSdcardTipDialog;
    SettingDialog returnDefaultDialog;
    SettingDialog loadingDialog;
    private int defaultSelection = 5;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.dvr_activity_device_settings);
    }


    /**
     * Runs the action picked by mMode; any other value does nothing. Each branch arms a 60-second
     * message 1, stops heartbeat requests and clears DvrApp.isSetting before talking to the
     * camera.
     */
    @Override
    public void onConfirm() {
        if (mMode == 0) { // 格式化SD卡
            if (formatSdcardTipDialog != null) {
                formatSdcardTipDialog.dismiss();
            }
            // Message 1 is the 60-second fallback; each outcome that ends the format calls
            // removeMessages(1) to disarm it.
            handler.sendEmptyMessageDelayed(1, 60 *1000);
            // Heartbeat requests carry the "heartbeat" tag, so this cancels every one still
            // pending before the format request goes out.
            HttpClient2.getInstance().cancelTag("heartbeat");
            DvrApp.isSetting = false;
            // Isset is set back to true only in the format request's onAfter, so if this query
            // fails or no card is reported it stays false.
            ApiClient.getInstance().getMenuInfo(this, new HttpCallback2() {
                @Override
                public void onResponse(String response) {
                    // Takes the text after the key up to the first newline. For example,
                    // "Camera.Menu.SDInfo=ON\nCamera.Menu.X=1" gives "ON". A reply without the key
                    // is ignored silently.
                    String[] split = response.split("Camera.Menu.SDInfo=");
                    if (split.length > 1) {
                        String mSdInfo = split[1];
                        String[] splits = mSdInfo.split("\n");
                        if (splits.length > 0) {
                            String mSdInfo1 = splits[0];
                            // Only an exact, case-sensitive "ON" counts as a card being present;
                            // any other value shows the no-SD toast.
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
                                        // Success is judged only by the reply containing
                                        // CameraCommand.blankValueJ. Only this path and onError
                                        // close the loading dialog.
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
                }
            });
        } else if (mMode == 2) { // 恢复默认设置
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
                    handler.removeMessages(1);
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.print(response + "--------this is FormatSdcard");
                    LogUtils.debug("DvrSettingActivity", "onResponse: return default---" + response);
                    // As with formatting, a reply containing blankValueJ is taken as success. Any
                    // other reply leaves the dialog open until message 1 fires.
                    if (response.contains(CameraCommand.blankValueJ)) {
                        loadingDialog.setMessageTitleIfPresent(getString(R.string.dvr_xhf_already_down));
                        // The delayed message is replaced by an immediate one, but only while the
                        // loading dialog is showing. The activity then finishes either way.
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
     */
    private Dialog dialog4;

    /**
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

    /**
     * Returns an empty string if the package lookup fails.
     */
    public String initFooter() {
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
        // The check ignores case, so "fwversion=" also matches. If the key is missing, the version
        // is fetched separately.
        if (versionInfo.toUpperCase().contains("FWVERSION=")) {
            parseMenuInfo2(versionInfo);
        } else {
            ApiClient.getInstance().getFwVersion(this, new HttpCallback2() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.debug("DvrSettingActivity", "onError: getFWVersion获取失败");
                }

                @Override
                public void onResponse(String response) {
                    if (response.toUpperCase().contains("FWVERSION=")) {
                        // The fetched reply is appended to the original info so both are parsed
                        // together. A reply without the key, or an error, parses nothing.
                        String fullInfo = versionInfo + response;
                        parseMenuInfo2(fullInfo);
                    }
                }
            });
        }
    }

    @Override
    public void onStreamStatus(String status) {
        // Null or empty status is ignored. Any status containing "sd_format" sends message 38.
        if (!TextUtils.isEmpty(status)) {
            if (status.contains("sd_format")) {
                LogUtils.debug("DvrSettingActivity", "onStreamStatus: 格式化SD成功");
                handler.sendEmptyMessage(38);
            }
        }
    }

}
