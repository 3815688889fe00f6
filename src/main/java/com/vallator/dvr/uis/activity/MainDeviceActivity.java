/*
 * Guides the user onto the camera's Wi-Fi and then opens the live device screen. Tapping the add
 * button checks Bluetooth, may show a tip dialog, and then opens the system Wi-Fi settings. On
 * return, the active network's name is saved, and if it contains "-e-" a product-info fetch is
 * scheduled one second later through the handler; onConnected from the WifiConnector schedules the
 * same fetch. A successful fetch stores the device ID, starts UdpService, sets a bitrate based on
 * Bluetooth state, and starts DeviceActivity. onError2 brings up a retry dialog that scans and
 * rejoins the stored network. While the activity is visible, a timer blinks the not-connected
 * text.
 */
package com.vallator.dvr.uis.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.config.CameraCommand;
import app.dvr.helper.PrefsUtils;
import app.dvr.request.ApiClient;

import b.b.c.a.a.c.d;

import com.vallator.ait_wifi_lib.net.WifiConnector;
import com.vallator.dvr.BaseActivity;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.uis.device.DeviceActivity;
import com.vallator.dvr.uis.device.UdpService;
import com.vallator.dvr.uis.widget.SettingDialog;
import com.vallator.dvr.utils.DeviceUtils;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.haikanghuiyan.R;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class MainDeviceActivity extends BaseActivity implements View.OnClickListener, WifiConnector.ConnectListener {
    /**
     * Codes for the messages that handler processes. onStop removes all five, so none of them
     * fires after the screen is hidden.
     */
    private static final int MSG_SCAN_WIFI = 1;
    private static final int MSG_RECONNECT_WIFI = 2;
    private static final int MSG_CONNECTING = 3;
    private static final int MSG_SHOW_RETRY_DIALOG = 4;
    private static final int MSG_FETCH_DEVICE_INFO = 5;

    private static final String TAG = "MainDeviceActivity";

    /**
     * Request codes that onActivityResult uses to tell a return from Wi-Fi settings apart from a
     * return from the device screen.
     */
    public static final int REQUEST_DEVICE = 0x25;
    public static final int REQUEST_WIFI_SETTINGS = 0x26;
    private WifiManager wifiManager;

    private Button addDeviceButton;
    private TextView deviceNotConnectText;
    private CameraCommand connectionHelper;

    /**
     * Loaded from preferences in onCreate and overwritten by onConnected. reconnectWifi reloads
     * the SSID from preferences before using it.
     */
    String wifiSsid = null;
    String wifiPassword = null;

    SettingDialog waitDialog, reconnectDialog;

    BluetoothAdapter bluetoothAdapter;

    WifiConnector wifiConnector;
    SettingDialog pendingDialog;

    /**
     * Both are set only in onConnected and passed to DeviceActivity. If the fetch starts from the
     * settings-return path without onConnected having run, they can still be null.
     */
    private String gatewayAddress = null, ipAddress = null;

    /**
     * Set by MSG_CONNECTING and cleared in onStop.
     */
    private boolean isConnecting = false;

    private Timer blinkTimer;
    private TimerTask blinkTask;
    private int blinkState = 0;//闪烁动画效果的状态值
    private String rtspUrl;
    private int fetchRetryCount = 0;

    /**
     * Created during field initialisation on the main thread, so it is bound to that thread's
     * looper and every branch below runs on the UI thread.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SCAN_WIFI) {
                // scan wifi
                wifiManager.startScan();
                // Reposts itself every 50 ms, so scanning keeps going until MSG_SCAN_WIFI is
                // removed by a reconnect, a cancel in the retry dialog, or onStop.
                handler.sendEmptyMessageDelayed(MSG_SCAN_WIFI, 50);
            } else if (msg.what == MSG_RECONNECT_WIFI) {
                // reconnect wifi
                LogUtils.debug(TAG, "handleMessage: reConnectWifi");
                // Ends the scan loop before rejoining, so scans don't keep firing during the
                // connection attempt.
                handler.removeMessages(MSG_SCAN_WIFI);
                reconnectWifi();
            } else if (msg.what == MSG_SHOW_RETRY_DIALOG) {
                // Unregisters the connector before asking the user, so the failed attempt reports
                // nothing more while the dialog is up.
                wifiConnector.unregisterBus();
                // The isShowing check keeps repeated error reports from stacking dialogs or
                // starting a second scan loop.
                if (reconnectDialog != null && !reconnectDialog.isShowing()) {
                    reconnectDialog.show();
                    // Scans while the dialog is up, so a retry finds the camera's network.
                    handler.sendEmptyMessage(MSG_SCAN_WIFI);
                }
            } else if (msg.what == MSG_CONNECTING) {
                // Sent by onConnected: the camera's Wi-Fi is joined and the info fetch follows.
                isConnecting = true;
            } else if (msg.what == MSG_FETCH_DEVICE_INFO) {
                // Runs one second after the network is joined, giving the camera connection time
                // to settle before the HTTP request.
                initFooter();
                LogUtils.debug(TAG, "handleMessage: \u83b7\u53d6dvr\u4fe1\u606f");
            }
        }

    };

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.dvr_activity_main_device);
    }

    @Override
    protected void initViews() {
        // The retry dialog MSG_SHOW_RETRY_DIALOG shows: confirm joins the camera's Wi-Fi again
        // (MSG_RECONNECT_WIFI), cancel stops the scan.
        reconnectDialog = new SettingDialog(this, null, getString(R.string.dvr_entry_reconnect),
                SettingDialog.DIALOG_FINISH, new SettingDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        reconnectDialog.dismiss();
                        handler.sendEmptyMessage(MSG_RECONNECT_WIFI);
                    }

                    @Override
                    public void onCancel() {
                        reconnectDialog.dismiss();
                        handler.removeMessages(MSG_SCAN_WIFI);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取wifi管理者
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Created once per activity. Its listener is attached only on an add-device tap and is
        // cleared in onStop.
        wifiConnector = new WifiConnector(this, handler);

        wifiSsid = PrefsUtils.getString(this, "wifi_ssid", "");
        // If nothing has been stored, the SSID is empty and a fixed default password is used.
        wifiPassword = PrefsUtils.getString(this, "wifi_pwd", "12345678");
        LogUtils.debug(TAG, "onCreateView: pwd---***");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stopBlink in onStop, so the blink timer runs only while the screen is
        // visible.
        startBlink();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (wifiConnector != null)
            wifiConnector.unregisterBus();
        if (wifiConnector.listener != null)
            wifiConnector.setListener(null);
        // Clearing the delayed fetch, the retry dialog and the self-repeating scan stops them from
        // touching dialogs or the connector after the activity stops.
        handler.removeMessages(MSG_FETCH_DEVICE_INFO);
        handler.removeMessages(MSG_SHOW_RETRY_DIALOG);
        handler.removeMessages(MSG_RECONNECT_WIFI);
        handler.removeMessages(MSG_CONNECTING);
        handler.removeMessages(MSG_SCAN_WIFI);
        isConnecting = false;

        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
        }
        if (wifiConnector != null) {
            wifiConnector.dismissDialog();
        }
        stopBlink();
    }

    @Override
    public void onClick(View v) {
        // The listener is reattached here because onStop clears it, so each visit needs a tap
        // before callbacks arrive.
        if (v.getId() == R.id.add_new_device_tv) {
            if (wifiConnector.listener == null) {
                wifiConnector.setListener(this);
            }
            // initTitleBar returns whether Bluetooth is on. When it is, the tip dialog comes first
            // and its OK leads to the settings dialog; when it is off, the settings dialog opens
            // directly.
            if (initTitleBar()) {
                showAddDeviceDialog();
            } else {
                showWifiSettingsDialog();
            }
        }
    }

    /**
     * Shows the tip layout with its title, second line and cancel button hidden, which leaves OK
     * as the only button; OK moves on to the Wi-Fi settings prompt.
     */
    private void showAddDeviceDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dvr_dialog_xhf_r1001, null);
        dialog.setView(view, 0, 0, 0, 0);
        TextView topTitle = (TextView) view.findViewById(R.id.dialog_xhf_top_title);
        topTitle.setVisibility(View.GONE);
        ImageView img = (ImageView) view.findViewById(R.id.dialog_xhf_img);
        img.setImageResource(R.drawable.dvr_blue_tip);

        TextView tv1 = (TextView) view.findViewById(R.id.dialog_xhf_tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.dialog_xhf_tv2);
        Button btnNo = (Button) view.findViewById(R.id.dialog_xhf_no);
        btnNo.setVisibility(View.GONE);
        Button btnOk = (Button) view.findViewById(R.id.dialog_xhf_ok);
        tv2.setVisibility(View.GONE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showWifiSettingsDialog();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reuses the same dialog layout with the title shown and the image hidden. OK opens the system
     * Wi-Fi settings and waits for the return under REQUEST_WIFI_SETTINGS.
     */
    private void showWifiSettingsDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dvr_dialog_xhf_r1001, null);
        dialog.setView(view, 0, 0, 0, 0);
        TextView topTitle = (TextView) view.findViewById(R.id.dialog_xhf_top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.getPaint().setFakeBoldText(true);
        ImageView img = (ImageView) view.findViewById(R.id.dialog_xhf_img);
        img.setVisibility(View.GONE);

        TextView tv1 = (TextView) view.findViewById(R.id.dialog_xhf_tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.dialog_xhf_tv2);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tv2.getPaint().setFakeBoldText(true);
        Button btnNo = (Button) view.findViewById(R.id.dialog_xhf_no);
        Button btnOk = (Button) view.findViewById(R.id.dialog_xhf_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                LogUtils.debug(TAG, "onClick: brand---" + Build.BRAND);
                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), REQUEST_WIFI_SETTINGS);
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Whether to connect depends only on which network is active
        // when the user comes back.
        if (requestCode == REQUEST_WIFI_SETTINGS) {

            //根据连接到的WiFi判断是否刷新
            LogUtils.debug(TAG, "onActivityResult: -------\u4eceWIFI\u5904\u8df3\u8f6c\u56de\u6765-------");
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without a connectivity service or an active network, this returns without saving
            // anything or showing a message.
            if (connectivity == null) return;
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null) return;
            // The extra info, without quotes, is taken as the SSID. It is saved even when it is not a
            // DVR network, replacing the stored value.
            String currentSSID = info.getExtraInfo();
            // Strips the surrounding quotes, so a name reported as "\"CAM-e-01\"" becomes CAM-e-01
            // before it is saved and tested.
            if (currentSSID != null) currentSSID = currentSSID.replace("\"", "");
            LogUtils.debug(TAG, "onActivityResult: ssid---" + currentSSID);
            PrefsUtils.putString(this, "wifi_ssid", currentSSID);
            //开始连接DVR
            if (currentSSID != null && currentSSID.contains("-e-")) {
                wifiConnector.showDialog();
                // Removing the pending fetch before posting a new one keeps at most one fetch
                // queued, so two quick returns still produce a single request.
                handler.removeMessages(MSG_FETCH_DEVICE_INFO);
                handler.sendEmptyMessageDelayed(MSG_FETCH_DEVICE_INFO, 1000);
            } else {
                Toast.makeText(this, getString(R.string.dvr_xhf_dvr_wifi), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_DEVICE) {
            LogUtils.debug(TAG, "onActivityResult: -------\u4ece\u8bbe\u7f6e\u5904\u8df3\u8f6c\u56de\u6765-------");
        }
    }

    @Override
    public void onConnected(final String address, final String ip, final String wifiSsid, final String wifiPass) {
        // A null or empty address is ignored: no fetch runs and no retry dialog appears.
        if (!TextUtils.isEmpty(address)) {
            // Cancels any retry dialog queued by an earlier error, since the connection has now
            // succeeded.
            handler.removeMessages(MSG_SHOW_RETRY_DIALOG);
            handler.sendEmptyMessage(MSG_CONNECTING);
            LogUtils.info("the connect ip is ------" + address);
            this.connectionHelper = new CameraCommand(this);
            // Records the camera address. initFooter later reads it back through a new
            // CameraCommand via getCameraIp.
            connectionHelper.setCameraIp(address);
            this.wifiSsid = wifiSsid;
            this.wifiPassword = wifiPass;
            this.gatewayAddress = address;
            this.ipAddress = ip;
            LogUtils.debug(TAG, "onResponse: send rtsp568" );
            //开始获取连接信息
            handler.removeMessages(MSG_FETCH_DEVICE_INFO);
            handler.sendEmptyMessageDelayed(MSG_FETCH_DEVICE_INFO, 1000);
        }
    }

    @Override
    public void onError2(int error, String originVersion) {
        LogUtils.debug(TAG, "onError: rersion---" + originVersion);
        // The connector gave up: offer to reconnect.
        handler.sendEmptyMessage(MSG_SHOW_RETRY_DIALOG);
    }

    /**
     * Uses the SSID stored in preferences and a fixed password, not the wifiPassword field. If no
     * SSID is stored, nothing happens and the retry dialog is already gone.
     */
    public void reconnectWifi() {
        LogUtils.debug(TAG, "reConnectWifi: 439" );
        wifiSsid = PrefsUtils.getString(this, "wifi_ssid", "");
        if (!TextUtils.isEmpty(wifiSsid)) {
            LogUtils.print(wifiSsid + "--------reConnectWifi");
            wifiConnector.connectWithDialog(this, wifiSsid, "12345678");
        }
    }

    /**
     * Asks the camera for product info. A response containing CameraCommand.blankValueJ continues
     * to the device screen. A "503 Service Unavailable" response, or an error, only closes the
     * connector's dialog; any other response leaves that dialog open.
     */
    public void initFooter() {
        ApiClient.getInstance().getProductInfo(DvrApp.getInstance().getApplicationContext(), new d() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.debug(TAG, "onError: exception---" + e.getMessage());
                fetchRetryCount = 0;
                wifiConnector.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.debug(TAG, "onResponse: getProductInfo---" + response);
                // The success path runs only when this marker text appears in the response body.
                if (response.contains(CameraCommand.blankValueJ)) {
                    wifiConnector.dismissDialog();
                    fetchRetryCount = 0;
                    LogUtils.print(response.toString() + "-------getProductInfo");
                    PrefsUtils.putString(MainDeviceActivity.this, "c_model", "m_preview");
                    Intent vsService = new Intent(MainDeviceActivity.this, UdpService.class);
                    startService(vsService);
                    // For a body holding "Camera.Menu.DeviceID=a:b:c:d:e\n...", contents[1] begins
                    // with a:b:c:d:e. That string is stored whole as product_info, and its fourth
                    // part, d, is stored as product_id.
                    String[] contents = response.split("Camera.Menu.DeviceID=");
                    if (contents != null && contents.length > 1) {
                        // Only the text up to the first line break is kept.
                        String versionCode = contents[1].split("\n")[0];
                        // Any other number of colon-separated parts leaves the earlier
                        // product_info and product_id unchanged.
                        if (versionCode.split(":").length == 5) {
                            PrefsUtils.putString(MainDeviceActivity.this, "product_info", versionCode);
                            PrefsUtils.putString(MainDeviceActivity.this, "product_id", versionCode.split(":")[3]);
                        }
                    }

                    DeviceUtils.initDevice(MainDeviceActivity.this);

                    Context context = DvrApp.getInstance().getApplicationContext();
                    CameraCommand connectionHelper = new CameraCommand(context);
                    String address = connectionHelper.getCameraIp();
                    rtspUrl = "http://" + address + "/cgi-bin/liveMJPEG";
                    try {
                        rtspUrl = "rtsp://" + address + "/liveRTSP/av1";
                    } catch (Exception e) {
                    }
                    LogUtils.print(rtspUrl + "@@@@@@@");
                    openDeviceScreen(rtspUrl);
                } else if (response.contains("503 Service Unavailable")) {
                    wifiConnector.dismissDialog();
                }
            }
        });
    }

    /**
     * Sets the bitrate to 1750000 when Bluetooth is on and 2500000 otherwise. bluetoothAdapter is
     * whatever initTitleBar last cached; if it is null, the higher rate is used.
     */
    private void openDeviceScreen(final String rtspUrl) {
        String rateFsp=null;
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            rateFsp = "1750000";
        }else{
            rateFsp = "2500000";
        }
        LogUtils.debug(TAG, "isBlueOpen:  rateFsp = "+rateFsp);
        ApiClient.getInstance().setBitrate(MainDeviceActivity.this, rateFsp, new d() {
            @Override
            public void onAfter() {
                // DeviceActivity is started from onAfter, not onResponse. The extras carry the
                // gateway, SSID and IP saved by onConnected.
                super.onAfter();
                LogUtils.debug(TAG, "onAfter: \u8fdb\u5165\u8bbe\u5907\u754c\u9762");
                Intent intent = new Intent(MainDeviceActivity.this, DeviceActivity.class);
                intent.putExtra("gateway", gatewayAddress);
                intent.putExtra("wifi_ssid", wifiSsid);
                intent.putExtra("ip", ipAddress);
                intent.putExtra("rtspUrl",rtspUrl);
                // The return arrives under REQUEST_DEVICE, which onActivityResult only logs.
                startActivityForResult(intent, REQUEST_DEVICE);
                LogUtils.debug(TAG, "onAfter: 799");
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.debug(TAG, "onResponse: response782---"+response);
            }
        });
    }

    @Override
    protected void initData() {
        deviceNotConnectText = (TextView) findViewById(R.id.device_not_connect);
        addDeviceButton = (Button) findViewById(R.id.add_new_device_tv);
        addDeviceButton.setOnClickListener(this);
    }

    /**
     * Besides reporting whether Bluetooth is on, this caches the adapter that openDeviceScreen
     * later uses to choose the bitrate.
     */
    public boolean initTitleBar() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean isBTOpen = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
        LogUtils.debug(TAG, "isBTOpen: \u84dd\u7259\u662f\u5426\u6253\u5f00---" + isBTOpen);
        return isBTOpen;
    }

    private void startBlink() {
        if (blinkTimer == null) {
            blinkTimer = new Timer();
        }
        if (blinkTask == null) {
            blinkTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so the colour change is posted to
                    // the UI thread.
                    MainDeviceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Cycles through three states: 0 goes to 1 and red, 1 goes to 2 and
                            // white, 2 goes to 0 and red. The text is red for two 300 ms ticks and
                            // white for one.
                            if (blinkState == 0) {
                                blinkState = 1;
                                deviceNotConnectText.setTextColor(Color.RED);
                            } else if (blinkState == 1) {
                                blinkState = 2;
                                deviceNotConnectText.setTextColor(Color.WHITE);
                            } else {
                                blinkState = 0;
                                deviceNotConnectText.setTextColor(Color.RED);
                            }
                        }
                    });
                }
            };
            // The first tick comes after 1 ms, and each later tick 300 ms after the previous one.
            blinkTimer.schedule(blinkTask, 1, 300);
        }
    }

    /**
     * A cancelled Timer cannot be reused, so both references are cleared and the next startBlink
     * builds new ones.
     */
    private void stopBlink() {
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }
        if (blinkTask != null) {
            blinkTask.cancel();
            blinkTask = null;
        }
    }
}
