/*
 * Checks an update server for newer recorder firmware, downloads the package, verifies it and
 * pushes it to a recorder reached over Wi-Fi or Wi-Fi Direct. Wi-Fi broadcasts and
 * checkFirmwareUpdate lead to queryLatestFirmware, which parses the server answer into
 * latestUpdate and firmwarePath and offers either downloadFirmware or a device query.
 * queryDeviceFirmware reads the recorder's version and passes it to applyFirmwareVersion, which
 * uses that stored server result to check the SHA-256, confirm an SD card, notify the recorder,
 * transfer the file and send a final notice. The flags downloading, syncing, downloadReady and
 * upgradeDone block re-entry, and CameraCommand.ipOverride, filled from Wi-Fi Direct connection
 * info, decides whether the recorder can be reached now. Network callbacks post messages to
 * handler, so dialog and progress changes run on the looper of the thread that built this object.
 */
package com.vallator.dvr.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallator.ait_wifi_lib.bean.UpdateFWBean;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.uis.widget.LoadingDialogHelper;
import com.vallator.dvr.uis.widget.TipDialog;
import com.vallator.dvr.uis.widget.UpgradeTipDialog;
import com.vallator.haikanghuiyan.R;

import app.config.AppContext;
import app.config.CameraCommand;
import app.dvr.helper.DvrWifiUtils;
import app.dvr.helper.ProgressHelper;
import app.dvr.request.ApiClient;

import app.dvr.net.http.client.HttpClient2;
import app.dvr.net.http.client.callback.FileCallback;
import app.dvr.net.http.client.callback.HttpCallback2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 固件软件升级
 */
public class FirmwareUpgrade implements WifiP2pManager.ConnectionInfoListener{

    private Context context;
    private BroadcastReceiver wifiStateReceiver;
    private WifiManager wifiManager;
    /**
     * Loading dialog for the recorder sync, created on first use in applyFirmwareVersion and
     * dismissed by the sync failure callbacks and by both final-notice callbacks.
     */
    private Dialog syncDialog = null;
    private TextView versionView;
    /**
     * A single instance that is reused; each display in queryLatestFirmware replaces its agree
     * callback, so agreeing runs whatever the latest branch set: a device query or a download.
     */
    private UpgradeTipDialog fwUpgradeDialog;
    /**
     * Shared tip dialog, created lazily wherever it is first needed, that shows either the
     * "connect the recorder to sync" text or the Wi-Fi disconnect text.
     */
    private TipDialog progressDialog;
    /**
     * Newest server result. applyFirmwareVersion reads it to decide whether to sync, and it is
     * cleared once the recorder accepts the size notice, so the same package cannot start a second
     * sync until the server is asked again.
     */
    private UpdateFWBean latestUpdate;
    /**
     * Created on the first MSG_SHOW_DIALOG, and progressText and secondaryText are assigned only
     * then, so progress messages rely on the dialog having been shown first.
     */
    private AlertDialog downloadDialog;
    private TextView progressText,secondaryText;   //提示升级信息
    /**
     * Percent reported by the previous onProgress call; a progress message is posted only when the
     * percent changes, so repeated callbacks at the same value do not flood the handler.
     */
    private double lastProgress;   //上次下载进度
    /**
     * Path of the form FIRMSOFT_PATH/<model>/image<VERSION>.tar, built the same way in
     * queryLatestFirmware and downloadFirmware so that the existence check, the checksum and the
     * transfer all refer to one file.
     */
    private String firmwarePath; //升级固件包存放路径
    /**
     * Reset to null before each server parse, so a failed parse leaves no old hash; matchesSha256
     * rejects a null or empty value.
     */
    private String firmwareSha256; //升级固件包SHA-256
    /**
     * downloading blocks a second download and a second server check; syncing blocks a second
     * transfer while one is in progress.
     */
    private boolean  downloading,  //是否正在下载固件软件
            syncing ; //是否正在同步固件到记录仪上
    /**
     * downloadReady is set when a complete package is already on disk or a download ends;
     * upgradeDone is set after the recorder acknowledges the final notice and makes
     * queryLatestFirmware return at once until checkFirmwareUpdate clears it.
     */
    private boolean downloadReady,upgradeDone;
    /**
     * Both are created on the first connection-info request and reused afterwards.
     */
    private WifiP2pManager p2pManager;
    private WifiP2pManager.Channel p2pChannel;

    private static final String TAG = "FirmwareUpgrade";
    /**
     * Message codes used only inside handler; their values matter only in that they differ.
     */
    private static final int MSG_SYNC_RESULT = 33;
    private static final int MSG_SHOW_DIALOG = 34;
    private static final int MSG_PROGRESS = 35;
    private static final int MSG_DOWNLOAD_DONE = 36;
    private static final int MSG_DOWNLOAD_FAILED = 37;

    /**
     * Created with no explicit looper, so it is bound to the thread that constructs this object,
     * and every message below is handled there.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //同步固件软件结果
                case MSG_SYNC_RESULT:
                    // The object is the boxed Boolean posted by the installFirmware callback.
                    boolean result=(boolean)msg.obj;
                    syncing = false;
                    // On success the sync dialog stays open; the final-notice callbacks dismiss
                    // it.
                    if(result){
                        LogUtils.logInfo(TAG,"升级包同步至记录仪成功");
                        ToastUtils2.show(context, context.getString(R.string.dvr_file_update_success), Toast.LENGTH_LONG);
                    }else{
                        LogUtils.logInfo(TAG,"升级包同步至记录仪失败");
                        syncDialog.dismiss();
                        ToastUtils2.show(context, context.getString(R.string.dvr_file_update_faild), Toast.LENGTH_LONG);
                    }
                    break;
                case MSG_SHOW_DIALOG:
                    showDownloadDialog();
                    break;
                case MSG_PROGRESS:
                    // The object is the boxed int percent posted from onProgress, for example 42,
                    // which shows as the tip text followed by "42%".
                    int progress = (int) msg.obj;
                    progressText.setText(context.getString(R.string.dvr_xhf_down_tips)+progress+"%");
                    break;

                // Posted once onProgress reaches 100. With no Wi-Fi Direct address the user is
                // told to connect to the recorder to sync; otherwise the recorder is queried at
                // once, which leads into applyFirmwareVersion and the sync.
                case MSG_DOWNLOAD_DONE:
                    downloadDialog.dismiss();
                    if(CameraCommand.ipOverride == null){
                        if(progressDialog==null) {
                            progressDialog = new TipDialog(context);
                        }
                        progressDialog.setContentText(context.getString(R.string.dvr_connect_device_synchronize_last_firmsoft));
                        progressDialog.setDismissOnConfirm(true);
                        progressDialog.showForType(2);
                    }else{
                        queryDeviceFirmware();
                    }
                    break;

                // The partial file has already been deleted in onError before this message is
                // sent.
                case MSG_DOWNLOAD_FAILED:
                    downloadDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Limits retries after null connection info to five; it is reset when the expected address is
     * found and when the receiver is registered.
     */
    int retryCount = 0;
    @Override
    public void onConnectionInfoAvailable(WifiP2pInfo info) {
        if (info == null) {
            //没有连接
            CameraCommand.ipOverride = null;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (retryCount < 5) {
                        retryCount++;
                        requestP2pConnectionInfo();
                        LogUtils.logDebug("aaa", "ip=null");
                    }
                }
            }, 300);
        } else {
            // No group owner address means no group has formed, so there is no recorder to
            // address.
            if (info.groupOwnerAddress == null) {
                CameraCommand.ipOverride = null;
            } else {
                String address = info.groupOwnerAddress.getHostAddress();

                // Only the single expected group-owner address counts as connected; any other
                // address clears the override so that requests do not go to an unknown peer.
                boolean isConnected = ("192.168.10.1".equals(address));
                if (isConnected) {
                    CameraCommand.ipOverride = info.groupOwnerAddress.getHostAddress();
                    retryCount = 0;
                } else {
                    CameraCommand.ipOverride = null;
                }
            }
        }
    }

    private void requestP2pConnectionInfo() {
        if(p2pManager != null) {
            p2pManager.requestConnectionInfo(p2pChannel, null);
        }
        // The channel is created on the first call and reused, and this object is the listener, so
        // each answer arrives in onConnectionInfoAvailable.
        if(p2pChannel == null) {
            p2pManager = (WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE);
            p2pChannel = p2pManager.initialize(context, Looper.getMainLooper(), null);
        }
        p2pManager.requestConnectionInfo(p2pChannel, this);
    }

    /**
     * ver may be null, since applyFirmwareVersion checks it before use. Broadcast listening begins
     * only when registerWifiReceiver is called.
     */
    public FirmwareUpgrade(Context context, TextView ver) {
        this.context=context;
        versionView=ver;
        // The Wi-Fi service is taken from the application context, so it is not tied to the
        // lifetime of the passed-in context.
        wifiManager=(WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        fwUpgradeDialog = new UpgradeTipDialog(context);
        upgradeDone = false;
    }

    /**
     * 显示当前版本下载提示框
     */
    private void showDownloadDialog(){
        // The dialog is built once and reused, so later calls only show it again and keep the same
        // text views for progress updates.
        if (downloadDialog==null) {
            downloadDialog = new AlertDialog.Builder(context).create();
            View dialogView=View.inflate(context, R.layout.dvr_dialog_xhf_r1001, null);
            downloadDialog.setView(dialogView, 0, 0, 0, 0);
            ImageView mXhfImg = dialogView.findViewById(R.id.dialog_xhf_img);
            progressText = dialogView.findViewById(R.id.dialog_xhf_tv1);
            secondaryText = dialogView.findViewById(R.id.dialog_xhf_tv2);
            Button mXhfNo = dialogView.findViewById(R.id.dialog_xhf_no);
            Button mXhfOk = dialogView.findViewById(R.id.dialog_xhf_ok);
            progressText.setText(R.string.dvr_xhf_down_tips);
            // Only the cancel button is left visible, so the sole action is stopping the download.
            secondaryText.setVisibility(View.GONE);
            mXhfOk.setVisibility(View.GONE);
            mXhfNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The download is cancelled through its request tag and the partial file
                    // removed only while one is running; after completion the button only closes
                    // the dialog.
                    downloadDialog.dismiss();
                    if(downloading){
                        HttpClient2.getInstance().cancelTag("lastfirmsoftdownload");
                        FileUtils.removeFile(firmwarePath, true);
                        if(progressDialog!=null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                    }
                }
            });
            // Not cancelable, so the back key cannot hide the dialog while the download keeps
            // running.
            downloadDialog.setCancelable(false);
        }

        if(!downloadDialog.isShowing()){
            downloadDialog.show();
        }
    }

    /**
     * @des 检测是否连续录像
     */
    private void checkRecordStatus() {
        ApiClient.getInstance().queryMjpegStatus(context, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.logInfo(TAG, "onError: 检测录像状态---" + e.getMessage());
            }
            @Override
            public void onResponse(String response) {
                // Parsing happens only when the response contains the CameraCommand.blankValueJ
                // marker; otherwise nothing is sent.
                if (response.contains(CameraCommand.blankValueJ)) {
                    String strArr[] = response.split("Camera.Preview.MJPEG.status.record=");
                    String status = "";
                    if(strArr.length>1){
                        // The value ends at the platform line separator, which is "\n" on Android.
                        String mSDArr[]=strArr[1].split(System.getProperty("line.separator"));
                        if(mSDArr.length>0){
                            status=mSDArr[0];
                        }
                    }
                    if (!status.contains("Standby")) {
                        ApiClient.getInstance().startRecording(context, null);
                    }
                }
            }
        });
    }

    /**
     * @des 查询设备固件信息
     */
    private void queryDeviceFirmware(){
        ApiClient.getInstance().queryDeviceInfo(context, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.logDebug(TAG, e.getMessage());
            }
            @Override
            public void onResponse(String response) {
                LogUtils.logDebug(TAG, response);
                String deviceType=null;
                if(response.contains("Camera.Menu.DeviceType=")){
                    String deviceTypeStr[]=response.split("Camera.Menu.DeviceType=");
                    // The device type is the text after "Camera.Menu.DeviceType=" up to the next
                    // newline, or null when the key is absent, which later stops a sync.
                    deviceType=deviceTypeStr[1].split("\n")[0];
                }
                // The marker check ignores case here, but applyFirmwareVersion splits only on two
                // exact spellings and shows an error toast for any other form.
                if(response.toUpperCase().contains("FWVERSION=")){
                    applyFirmwareVersion(response, deviceType);
                }else{
                    // Copied into a local variable so the inner callback can capture it.
                    String deviceTypeValue = deviceType;
                    // The first response had no version, so it is requested separately, and the
                    // device type from the first answer is passed along.
                    ApiClient.getInstance().queryFwVersion(context, new HttpCallback2() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtils.logInfo(TAG, "onError: getFWVersion获取失败");
                        }

                        @Override
                        public void onResponse(String response) {
                            if(response.toUpperCase().contains("FWVERSION=")){
                                applyFirmwareVersion(response, deviceTypeValue);
                            }
                        }
                    });
                }

            }
        });
    }


    /**
     * @des 请求最新固件下载地址和信息
     */
    private void queryLatestFirmware(){
        // Returns while a download runs or after a finished upgrade, so repeated Wi-Fi broadcasts
        // do not start parallel checks.
        if(downloading || upgradeDone){
            return ;
        }
        // The version last read from the recorder, or "V1.0.0" if none has been stored yet.
        String versionName = (String) PrefUtils.get(context, "key_current_fw_version", "V1.0.0");
        String deviceType = DvrApp.deviceType;
        //固件软件对应语言
        String lang="CN";
        // Language "2" asks for the English package; any other value asks for Chinese.
        if("2".equals(DvrApp.language)){
            lang="EN";
        }

        ApiClient.getInstance().checkUpdate(context,
                versionName,
                "Tachograph",
                deviceType,
                lang,
                new HttpCallback2() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.logInfo(TAG, e.getMessage());
                        //网络不佳
                        ToastUtils2.show(context, context.getString(R.string.dvr_check_your_net), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logInfo("UpdateCheck", "" + response);
                        // A plain text check for "success" comes before parsing. A missing key
                        // makes getString or getInt throw, which ends the method silently and
                        // leaves latestUpdate partly filled.
                        if (response!=null && response.contains("success")) {
                            latestUpdate = new UpdateFWBean();
                            firmwareSha256 = null;
                            try {
                                JSONObject parentObj = new JSONObject(response);
                                latestUpdate.setCode(parentObj.getString("code"));
                                latestUpdate.setMsg(parentObj.getString("msg"));
                                latestUpdate.setSuccess(parentObj.getBoolean("success"));
                                UpdateFWBean.DataBean dataBean = new UpdateFWBean.DataBean();
                                JSONObject jsonObject = parentObj.getJSONObject("data");
                                dataBean.setDeviceModel(jsonObject.getString("deviceModel"));
                                dataBean.setDeviceType(jsonObject.getString("deviceType"));
                                dataBean.setFileSize(jsonObject.getInt("fileSize"));
                                dataBean.setIntroduction(jsonObject.getString("introduction"));
                                dataBean.setIsForceUpdate(jsonObject.getInt("isForceUpdate"));
                                dataBean.setLanguage(jsonObject.getString("language"));
                                dataBean.setName(jsonObject.getString("name"));
                                dataBean.setRemark(jsonObject.getString("remark"));
                                dataBean.setResourceUrl(jsonObject.getString("resourceUrl"));
                                String sha256 = jsonObject.getString("sha256");
                                dataBean.setSha256(sha256);
                                firmwareSha256 = sha256;
                                dataBean.setUpdateInfo(jsonObject.getString("updateInfo"));
                                dataBean.setUpdateTime(jsonObject.getString("updateTime"));
                                dataBean.setVersion(jsonObject.getString("version"));
                                latestUpdate.setData(dataBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }
                            if(latestUpdate.isSuccess()){
                                // An offer is made only when the server version differs from the
                                // stored one, ignoring case, and the package model equals
                                // DvrApp.deviceType. Example: stored "V1.0.0" and server "v1.0.1"
                                // differ, so the branch runs.
                                if(!versionName.toUpperCase().equals(latestUpdate.getData().getVersion().toUpperCase()) && latestUpdate.getData().getDeviceModel().equals(deviceType)){
                                    String savePath = AppContext.FIRMSOFT_PATH + File.separator+deviceType;
                                    String softName = "image" + (latestUpdate.getData().getVersion()).toUpperCase() + ".tar";
                                    firmwarePath = savePath + "/" + softName;
                                    File mFirmSoftFile = new File(firmwarePath);
                                    // A cached file whose length equals the server fileSize counts
                                    // as complete and is not downloaded again.
                                    if(mFirmSoftFile.exists() && mFirmSoftFile.length() == latestUpdate.getData().getFileSize()){
                                        if(CameraCommand.ipOverride != null){
                                            // Whole megabytes for the message, rounded down by
                                            // integer division: 15728640 bytes gives 15, and
                                            // anything under 1 MB shows 0.
                                            int fileSize = latestUpdate.getData().getFileSize() / 1024 / 1024;
                                            fwUpgradeDialog.setMessage(String.format(context.getString(R.string.dvr_fw_upgrade), latestUpdate.getData().getVersion(), fileSize));
                                            fwUpgradeDialog.setAgreeCallback(new UpgradeTipDialog.AgreeCallback() {
                                                @Override
                                                public void onAgree() {
                                                    // The package is already on disk, so agreeing reads
                                                    // the recorder's version, which leads into the sync
                                                    // in applyFirmwareVersion.
                                                    queryDeviceFirmware();
                                                }
                                            });
                                            if(!fwUpgradeDialog.isShowing()){
                                                fwUpgradeDialog.show();
                                            }
                                        }else{
                                            if(progressDialog==null){
                                                progressDialog = new TipDialog(context);
                                            }
                                            progressDialog.setContentText(context.getString(R.string.dvr_connect_device_synchronize_last_firmsoft));
                                            progressDialog.setDismissOnConfirm(true);
                                            progressDialog.showForType(2);
                                            downloadReady = true;
                                        }
                                    }else{
                                        // A missing or incomplete package causes the whole model
                                        // folder to be cleared before a fresh download is offered.
                                        FileUtils.removeFile(savePath, true);
                                        int fileSize = latestUpdate.getData().getFileSize() / 1024 / 1024;
                                        fwUpgradeDialog.setMessage(String.format(context.getString(R.string.dvr_fw_upgrade), latestUpdate.getData().getVersion(), fileSize));
                                        fwUpgradeDialog.setAgreeCallback(new UpgradeTipDialog.AgreeCallback() {
                                            @Override
                                            public void onAgree() {
                                                downloadFirmware(latestUpdate.getData().getResourceUrl(), latestUpdate.getData().getDeviceModel(), latestUpdate.getData().getVersion());
                                            }
                                        });
                                        if(!fwUpgradeDialog.isShowing()){
                                            fwUpgradeDialog.show();
                                        }
                                    }
                                }
                            }else{
                                // The server reported failure, and its message is shown as is.
                                ToastUtils2.show(context, ""+latestUpdate.getMsg(), Toast.LENGTH_LONG);
                            }

                        }
                    }
                });
    }


    /**
     * Because the field is nulled, a second call does nothing.
     */
    public void unregisterWifiReceiver(){
        if(wifiStateReceiver!=null){
            context.unregisterReceiver(wifiStateReceiver);
            wifiStateReceiver=null;
        }
    }
    /**
     * 注册Wi-Fi广播
     */
    public void registerWifiReceiver(){
        wifiStateReceiver=new WifiState();
        IntentFilter mFilter=new IntentFilter();
        mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        mFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        mFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        mFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        mFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        context.registerReceiver(wifiStateReceiver, mFilter);
        requestP2pConnectionInfo();
        retryCount = 0;
    }

    /**
     * Wi-Fi广播接收
     */
    public class WifiState extends BroadcastReceiver {
        String TAG=WifiState.class.getSimpleName();
        @Override
        public void onReceive(final Context context, Intent intent) {
            if(intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)){
                NetworkInfo info=intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if(info.getState().equals(NetworkInfo.State.CONNECTED)){
                    //连接上某个无线网络
                    if(DvrWifiUtils.detectDeviceType(wifiManager, FirmwareUpgrade.this.context) == 1){
                        queryDeviceFirmware();
                    }else{
                        queryLatestFirmware();
                    }
                    LogUtils.logInfo(TAG,"onReceive: 设置界面在前台");
                    ApiClient.getInstance().sendSettingCommand(FirmwareUpgrade.this.context, new HttpCallback2() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtils.logInfo(TAG, "onReceive: 发送设置指令错误---"+e.getMessage());
                            ApiClient.getInstance().sendSettingCommand(FirmwareUpgrade.this.context, null);
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.logInfo(TAG, "onReceive: 发送设置指令---" + response);
                        }
                    });
                }
            }else{
                if (ConnectivityUtils.isNetworkAvailable(context)) {
                    queryLatestFirmware();
                }
            }
        }
    }

    /**
     * Public entry point. With a Wi-Fi Direct address it clears upgradeDone and checks the server.
     * Without one, when isSupportedWifi reports true, it shows the Wi-Fi disconnect tip instead of
     * checking; otherwise it clears upgradeDone and checks.
     */
    public void checkFirmwareUpdate(){
        if(CameraCommand.ipOverride!=null){
            upgradeDone = false;
            queryLatestFirmware();
        }else{
            boolean isSupported = DvrWifiUtils.isSupportedWifi(wifiManager, context);
            if(isSupported){
                if(progressDialog==null){
                    progressDialog = new TipDialog(context);
                }
                progressDialog.setContentText(context.getString(R.string.dvr_wifi_disconnect_tip));
                progressDialog.setDismissOnConfirm(true);
                progressDialog.showForType(2);
            }else{
                upgradeDone = false;
                queryLatestFirmware();
            }
        }
    }

    /**
     * @des 下载最新软件固件
     */
    private void downloadFirmware(String resourceUrl, String deviceModel, String versions){
        if(downloading){
            return;
        }
        if (StorageUtils.availableSize() < 50) {
            ToastUtils2.show(context, context.getString(R.string.dvr_rem_sdcard_memory_not_enough), Toast.LENGTH_LONG);
            return;
        }
        downloading = true;
        String savePath = AppContext.FIRMSOFT_PATH + File.separator+deviceModel;
        String softName = "image" + (versions).toUpperCase() + ".tar";
        firmwarePath = savePath + "/image" + (versions).toUpperCase() + ".tar";
        LogUtils.logDebug("lastFirmSoftPath","最新软件保存地址："+firmwarePath+"/"+softName);
        // Requests tagged "heartbeat" are cancelled before the download starts, and the
        // "lastfirmsoftdownload" tag lets the dialog's cancel button stop this request.
        HttpClient2.getInstance().cancelTag("heartbeat");
        HttpClient2.get()
                .tag("lastfirmsoftdownload")
                .url(resourceUrl)
                .build()
                .execute(new FileCallback(savePath, softName) {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // Sent through handler so the dialog is shown on the handler's thread.
                        handler.sendEmptyMessage(MSG_SHOW_DIALOG);
                    }

                    @Override
                    public void onAfter() {
                        // downloading is cleared here and in onProgress and onError, so any ending
                        // of the request frees the guard.
                        super.onAfter();
                        downloading = false;
                        downloadReady = true;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // The partial file is removed so that a later length check cannot treat it
                        // as complete.
                        FileUtils.deleteFile(firmwarePath);
                        handler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
                        downloading = false;
                    }

                    // Left empty because completion is detected in onProgress once the percent
                    // reaches 100.
                    @Override
                    public void onResponse(File response) {
                    }

                    @Override
                    public void onProgress(int pro, long current) {
                        int cur = (int) (current / 1024 / 1024);
                        if (lastProgress != pro) {
                            Message message = handler.obtainMessage();
                            message.what = MSG_PROGRESS;
                            message.obj = pro;

                            handler.sendMessage(message);
                            LogUtils.logDebug(pro + "%  " + cur);
                        }
                        // Reaching 100 sends MSG_DOWNLOAD_DONE, which starts the route toward
                        // syncing with the recorder.
                        if (pro >= 100) {
                            downloading = false;
                            handler.sendEmptyMessage(MSG_DOWNLOAD_DONE);
                        } else {
                            downloading = true;
                        }
                        lastProgress = pro;
                    }
                });
    }

    /**
     * @des 校验固件包的SHA-256
     */
    private static boolean matchesSha256(String path, String expected){
        if(TextUtils.isEmpty(expected)){
            return false;
        }
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString().equalsIgnoreCase(expected.trim());
        } catch (IOException | NoSuchAlgorithmException e) {
            return false;
        }
    }

    /**
     * @des 解析设备固件版本，版本不同时将已下载的固件同步到记录仪
     */
    private void applyFirmwareVersion(String response, String deviceType){
        // Two exact spellings of the key are tried; if neither is found, an error toast shows the
        // raw reply and nothing is stored.
        String fwArray[]=response.split("FWversion=");
        if(fwArray.length<2){
            fwArray=response.split("FWVersion=");
        }
        if(fwArray.length<2){
            ToastUtils2.show(context, "error：1001===>"+response, Toast.LENGTH_LONG);
            return;
        }
        String version = fwArray[1].split("\n")[0];
        if(version!=null && version.length()>0){
            String atParts[] = version.split("@");
            // Text before the first "@" is kept; with no "@", text before the first "$" is kept
            // instead, escaped because split takes a regular expression.
            version = (atParts.length < 2 ? version.split("\\$") : atParts)[0];
            if(versionView!=null){
                versionView.setText("" + version);
            }
            // For this one device type the middle part of an underscore triple is kept, for
            // example "A_V2.1.3_B" gives "V2.1.3"; other types keep the text before the first
            // underscore.
            if("AE-DC4328-K5".equals(DvrApp.deviceType)){
                int vLen = version.split("_").length;
                if(vLen>=3) {
                    version = version.split("_")[1];
                }
            }else{
                int vLen = version.indexOf("_");
                if(vLen!=-1){
                    version = version.substring(0, vLen);
                }
            }
            // The stored value becomes the version sent on the next server check.
            PrefUtils.put(context, "key_current_fw_version", ""+version);
        }
        // A sync starts only when the last cloud result is still held, its version differs from
        // the device version ignoring case, and its model equals the reported device type.
        if(latestUpdate!=null && latestUpdate.getData() != null &&
                version != null &&
                latestUpdate.getData().getVersion() != null &&
                !latestUpdate.getData().getVersion().equalsIgnoreCase(version) &&
                deviceType != null &&
                latestUpdate.getData().getDeviceModel() != null &&
                latestUpdate.getData().getDeviceModel().equals(deviceType)){
            // The "connect the recorder to sync" tip is closed because the recorder is now
            // answering.
            if(progressDialog!=null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            // A transfer needs the downloaded file and no sync already running; a checksum
            // mismatch deletes the file and stops.
            if(new File(firmwarePath).exists() && !syncing){
                if(!matchesSha256(firmwarePath, firmwareSha256)){
                    FileUtils.deleteFile(firmwarePath);
                    ToastUtils2.show(context, context.getString(R.string.dvr_file_update_faild), Toast.LENGTH_SHORT);
                    return;
                }
                if (syncDialog==null) {
                    syncDialog = LoadingDialogHelper.buildLoadingDialog(context, context.getString(R.string.dvr_synchronized), true);
                }
                syncDialog.show();
                syncing = true;
                // The recorder's SD card state decides the next step: "ON" continues the sync,
                // "OFF" shows the no-card toast, and any other or missing value is treated as a
                // failure.
                ApiClient.getInstance().querySdInfo(context, new HttpCallback2() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.logInfo(TAG, "onError: 获取SD卡状态---" + e.getMessage());
                        syncDialog.dismiss();
                        syncing = false;
                        ToastUtils2.show(context, context.getString(R.string.dvr_file_update_faild), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response) {
                        String strArr[] = response.split("Camera.Menu.SDInfo=");
                        String mSDStatus = "";
                        if (strArr.length>1) {
                            String mSDArr[] = strArr[1].split("\n");
                            if (mSDArr.length > 0) {
                                mSDStatus = mSDArr[0];
                                LogUtils.logInfo(TAG, "onResponse: mSDStatus---" + mSDStatus);
                                if (!TextUtils.isEmpty(mSDStatus) && mSDStatus.equals("ON")) {
                                    // 有SD卡
                                    checkRecordStatus();
                                    // The device is told the version and the byte size, for
                                    // example "V2.1.3:15728640", before the package is
                                    // transferred. The trailing "1" notice is sent only after
                                    // installFirmware reports success.
                                    ApiClient.getInstance().notifyDeviceUpgrade(context,
                                            latestUpdate.getData().getVersion().toUpperCase()+":"+latestUpdate.getData().getFileSize(),
                                            new HttpCallback2() {
                                                @Override
                                                public void onError(Call call, Exception e) {
                                                    syncDialog.dismiss();
                                                    syncing = false;
                                                    ToastUtils2.show(context, context.getString(R.string.dvr_file_update_faild), Toast.LENGTH_SHORT);
                                                }

                                                @Override
                                                public void onResponse(String response) {
                                                    // Cleared once the recorder accepts the notice, so
                                                    // another version reply during the transfer does not
                                                    // start a second sync.
                                                    latestUpdate = null;
                                                    ApiClient.getInstance().installFirmware(firmwarePath, context, new ProgressHelper.ProgressCallback() {
                                                        @Override
                                                        public void onResult(boolean success) {
                                                            // The result goes through handler so the toast and
                                                            // dialog change on the handler's thread; a failure
                                                            // ends here without the final notice.
                                                            Message msg=new Message();
                                                            msg.obj=success;
                                                            msg.what=MSG_SYNC_RESULT;
                                                            handler.sendMessage(msg);
                                                            if(!success){
                                                                return;
                                                            }
                                                            ApiClient.getInstance().notifyDeviceUpgrade(context, "1", new HttpCallback2() {
                                                                @Override
                                                                public void onError(Call call, Exception e) {
                                                                    LogUtils.logInfo(TAG, "通知机器升级失败");
                                                                    syncDialog.dismiss();

                                                                }

                                                                @Override
                                                                public void onResponse(String response) {
                                                                    LogUtils.logInfo(TAG, "通知机器升级成功");
                                                                    syncDialog.dismiss();
                                                                    // After the final notice is acknowledged, the
                                                                    // override is cleared, the local package is deleted,
                                                                    // and upgradeDone stops further server checks until
                                                                    // checkFirmwareUpdate is called again.
                                                                    CameraCommand.ipOverride=null;
                                                                    FileUtils.deleteFile(firmwarePath);
                                                                    upgradeDone = true;
                                                                }
                                                            });
                                                        }
                                                    });
                                                }
                                            });
                                } else if (!TextUtils.isEmpty(mSDStatus) && mSDStatus.equals("OFF")) {
                                    // 无SD卡
                                    LogUtils.logInfo(TAG, "onResponse: 无SD卡");
                                    // No SD card means nowhere to store the package, so the sync
                                    // ends and the flag is cleared for a later attempt.
                                    ToastUtils2.show(context, context.getString(R.string.dvr_no_sd), Toast.LENGTH_LONG);
                                    syncDialog.dismiss();
                                    syncing = false;
                                } else {
                                    // 其他错误
                                    syncDialog.dismiss();
                                    syncing = false;
                                    ToastUtils2.show(context, context.getString(R.string.dvr_file_update_faild), Toast.LENGTH_SHORT);
                                }
                            } else {
                                // 其他错误
                                syncDialog.dismiss();
                                syncing = false;
                                ToastUtils2.show(context, context.getString(R.string.dvr_file_update_faild), Toast.LENGTH_SHORT);
                            }
                        } else {
                            // 其他错误
                            syncDialog.dismiss();
                            syncing = false;
                            ToastUtils2.show(context, context.getString(R.string.dvr_file_update_faild), Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        }
    }
}
