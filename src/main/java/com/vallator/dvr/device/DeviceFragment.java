/*
 * Connects to a camera over Wi-Fi and then opens its live view. Tapping add device shows a dialog
 * that leads to the system Wi-Fi settings. On return, either the connected SSID is saved and a
 * product-info query is queued, or a reconnect to the saved SSID is queued. WifiConnector reports
 * back through onConnected, which queues the query, or onError2, which tries once more and then
 * queues the not-connected dialog. Every delayed step is a messageHandler message, and onStop
 * removes all of them. A successful query sets the bitrate and starts DeviceActivity with the
 * connection details and stream URL.
 */
package com.vallator.dvr.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.vallator.ait_wifi_lib.bean.Device;
import com.vallator.ait_wifi_lib.net.WifiConnector;
import com.vallator.dvr.TitleBarFragment;
import com.vallator.dvr.adapter.DeviceAdapter;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.uis.device.DeviceActivity;
import com.vallator.dvr.uis.device.UdpService;
import com.vallator.dvr.uis.widget.PeriodicRefreshPopup;
import com.vallator.dvr.uis.widget.SettingDialog;
import com.vallator.dvr.utils.DeviceUtils;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.dvr.utils.PrefUtils;
import com.vallator.haikanghuiyan.R;
import app.config.CameraCommand;
import app.dvr.helper.DvrWifiUtils;
import app.dvr.helper.PrefsUtils;
import app.dvr.request.ApiClient;
import app.dvr.net.http.client.callback.HttpCallback2;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link DeviceFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DeviceFragment extends TitleBarFragment
        implements View.OnClickListener, WifiConnector.ConnectListener {

    private static final String TAG = "DeviceFragment";

    /**
     * Request code for DeviceActivity, started from openDeviceScreen; its result is only logged.
     */
    public static final int REQUEST_SETTINGS = 0x25;
    /**
     * Request code for the system Wi-Fi settings screen; its result decides between querying the
     * device and reconnecting.
     */
    public static final int REQUEST_WIFI_SETTINGS = 0x26;

    /**
     * Message codes for messageHandler; schedulers remove pending copies of a code before
     * re-sending so delays do not stack, and onStop removes all five.
     */
    private final static int MSG_WIFI_SCAN = 1;
    private final static int MSG_RECONNECT_WIFI = 2;
    private final static int MSG_DISMISS_POPUP = 3;
    private final static int MSG_SHOW_NOT_CONNECTED = 4;
    private final static int MSG_GET_DVR_INFO = 5;

    private OnFragmentInteractionListener interactionListener;

    private Button addDeviceButton;
    private TextView notConnectText;

    DeviceAdapter deviceAdapter;
    /**
     * onCreateView replaces this with a new empty list before building deviceAdapter on it.
     */
    ArrayList<Device> deviceList = new ArrayList<>();

    private WifiManager wifiManager;
    WifiConnector wifiConnector;
    /**
     * Created in onConnected and pointed at the reported device IP.
     */
    private CameraCommand dvrClient;

    /**
     * startBlinking only builds a timer and task when these are null, and stopBlinking nulls both,
     * since a cancelled Timer cannot schedule again.
     */
    private Timer blinkTimer;
    private TimerTask blinkTask;

    SettingDialog connectingDialog;
    SettingDialog waitingDialog;
    SettingDialog noWifiDialog;
    SettingDialog wifiNotConnectedDialog;

    /**
     * Target SSID: loaded from the wifi_ssid preference, replaced by the SSID reported in
     * onConnected, and used as the title.
     */
    String ssid = null;

    /**
     * Loaded from wifi_pwd with a fixed default, then overwritten by onConnected with the device
     * name it reports.
     */
    String wifiPassword = null;

    private String gateway = null;
    private String ip = null;
    private String rtspUrl;

    /**
     * isReconnect comes from the arguments and is cleared in onStop; isReconnectAgain set means
     * the second connect attempt is running, so onError2 stops retrying.
     */
    private boolean isReconnect = false;
    private boolean isReconnectAgain = false;
    /**
     * Cycles 0, 1, 2, giving red, white, red: the text is red two ticks out of three.
     */
    private int blinkState = 0;

    BluetoothAdapter mBluetoothAdapter;

    /**
     * Failed product-info requests; the first failure is retried, the second gives up and resets
     * this to 0.
     */
    private int productInfoErrorCount = 0;

    /**
     * When false, onError2 does not queue the not-connected dialog after the second failure.
     */
    boolean retryEnabled = true;

    /**
     * Stopped, dismissed and nulled by MSG_DISMISS_POPUP, which onConnected sends.
     */
    PeriodicRefreshPopup popupWindow;

    /**
     * Stops connector events, then shows the connecting dialog for the current SSID unless it is
     * already visible.
     */
    Runnable retryConnectRunnable = new Runnable() {
        @Override
        public void run() {
            wifiConnector.unregisterBus();
            if (connectingDialog != null && !connectingDialog.isShowing()) {
                showConnectingDialog(ssid, true);
            }
        }
    };

    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * built the fragment.
     */
    protected Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WIFI_SCAN:
                    // Starts a scan and reposts itself every 50 ms, so scanning repeats until
                    // MSG_RECONNECT_WIFI or onStop removes the code.
                    wifiManager.startScan();
                    messageHandler.sendEmptyMessageDelayed(MSG_WIFI_SCAN, 50);
                    break;
                case MSG_RECONNECT_WIFI:
                    LogUtils.info(TAG, "handleMessage: reConnectWifi");
                    // The scan loop is stopped before reconnecting so both do not run together.
                    messageHandler.removeMessages(MSG_WIFI_SCAN);
                    reconnectWifi();
                    break;
                case MSG_DISMISS_POPUP:
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.stopRefresh();
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    break;
                case MSG_SHOW_NOT_CONNECTED:
                    // Connector events are stopped first; the dialog is shown only if it is not
                    // already up.
                    wifiConnector.unregisterBus();
                    if (wifiNotConnectedDialog != null && !wifiNotConnectedDialog.isShowing()) {
                        wifiNotConnectedDialog.show();
                    }
                    break;
                case MSG_GET_DVR_INFO:
                    queryDvrInfo();
                    LogUtils.info(TAG, "handleMessage: 获取dvr信息");
                    break;
            }
        }
    };

    /**
     * Does nothing new while a task exists. The task first fires after 1 ms and then every 300 ms
     * on the Timer thread, so it moves to the UI thread before changing the TextView.
     */
    private void startBlinking() {
        if (blinkTimer == null) {
            blinkTimer = new Timer();
        }
        if (blinkTask == null) {
            blinkTask = new TimerTask() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (blinkState == 0) {
                                blinkState = 1;
                                notConnectText.setTextColor(0xFFFF0000);
                            } else if (blinkState == 1) {
                                blinkState = 2;
                                notConnectText.setTextColor(0xFFFFFFFF);
                            } else {
                                blinkState = 0;
                                notConnectText.setTextColor(0xFFFF0000);
                            }
                        }
                    });
                }
            };
            blinkTimer.schedule(blinkTask, 1, 300);
        }
    }

    private void showNoWifiDialog() {
        if (noWifiDialog != null && !noWifiDialog.isShowing()) noWifiDialog.show();
    }

    /**
     * Cancels and nulls both so a later startBlinking builds fresh ones; onStop calls this and
     * onResume starts blinking again.
     */
    private void stopBlinking() {
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }

        if (blinkTask != null) {
            blinkTask.cancel();
            blinkTask = null;
        }
    }

    /**
     * Confirming dismisses the dialog and opens the system Wi-Fi settings for
     * REQUEST_WIFI_SETTINGS, except on one device brand, where it only dismisses; cancelling only
     * dismisses.
     */
    private void showAddDeviceDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        View v = View.inflate(getContext(), R.layout.dvr_dialog_xhf_r1001, null);
        alertDialog.setView(v, 0, 0, 0, 0);
        TextView title = (TextView) v.findViewById(R.id.dialog_xhf_top_title);
        title.setVisibility(View.VISIBLE);
        ImageView image = (ImageView) v.findViewById(R.id.dialog_xhf_img);
        image.setVisibility(View.GONE);

        TextView tv1 = (TextView) v.findViewById(R.id.dialog_xhf_tv1);
        TextView tv2 = (TextView) v.findViewById(R.id.dialog_xhf_tv2);
        Button no = (Button) v.findViewById(R.id.dialog_xhf_no);
        Button ok = (Button) v.findViewById(R.id.dialog_xhf_ok);
        // Only the title and the first text line stay visible.
        tv2.setVisibility(View.GONE);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                LogUtils.info(TAG, "onClick522: wifi未链接");
                String brand = Build.BRAND;
                LogUtils.info(TAG, "onClick: brand---" + brand);
                // Devices of this brand do not open the system Wi-Fi settings
                if (!brand.isEmpty() && brand.equals("NOAIN")) {

                } else {
                    startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), REQUEST_WIFI_SETTINGS);
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Reloads the saved SSID and connects. Clearing isReconnectAgain makes the first onError2 try
     * once more through reconnectWifiAgain. An empty SSID does nothing.
     */
    public void reconnectWifi() {
        LogUtils.info(TAG, "reConnectWifi: 439");
        isReconnectAgain = false;
        ssid = PrefsUtils.getString(getActivity(), "wifi_ssid", "");
        if (!TextUtils.isEmpty(ssid)) {
            LogUtils.debug(ssid + "--------reConnectWifi");
            // Connects with a fixed password; the outcome arrives later through onConnected or
            // onError2 if this fragment is the connector's listener.
            wifiConnector.connectWithDialog(getActivity(), ssid, "12345678");
        }
    }

    /**
     * Second attempt with the current ssid. Setting isReconnectAgain makes the next onError2
     * schedule the not-connected dialog instead of another attempt.
     */
    public void reconnectWifiAgain() {

        // With an empty ssid nothing happens and isReconnectAgain stays false, so no attempt and
        // no dialog follow.
        if (!TextUtils.isEmpty(ssid)) {
            isReconnectAgain = true;
            LogUtils.debug(ssid + "--------reConnectWifiAgain----");
            wifiConnector.connectWithDialog(getActivity(), ssid, "12345678");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SETTINGS:
                LogUtils.info(TAG, "onActivityResult: -------从设置处跳转回来-------");
                break;
            case REQUEST_WIFI_SETTINGS:
                LogUtils.info(TAG, "onActivityResult: -------从WIFI处跳转回来-------");
                // Connected means the user picked a network in settings; it becomes the saved
                // target and the product query follows 1 s later.
                boolean connected = DvrWifiUtils.isWifiConnected(getContext(), wifiManager);
                if (connected) {
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    String ssid = connectionInfo.getSSID();
                    // getSSID wraps names it can decode in double quotes, so a value of "cam" with
                    // quotes becomes cam; unquoted values are kept as is.
                    if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                        ssid = ssid.substring(1, ssid.length() - 1);
                    }
                    LogUtils.info(TAG, "onActivityResult: ssid---" + ssid);
                    PrefsUtils.put(getContext(), "wifi_ssid", ssid);
                    // The connector dialog stays up while the query runs; queryDvrInfo closes it
                    // on success, on a 503 reply or after the second error.
                    wifiConnector.showDialog();
                    // Removing first leaves only one pending query.
                    messageHandler.removeMessages(MSG_GET_DVR_INFO);
                    messageHandler.sendEmptyMessageDelayed(MSG_GET_DVR_INFO, 1000);
                } else {
                    LogUtils.info(TAG, "onActivityResult: 重连WIFI");
                    // Not connected: drop any pending query and reconnect to the saved SSID after
                    // 300 ms.
                    messageHandler.removeMessages(MSG_GET_DVR_INFO);
                    messageHandler.removeMessages(MSG_RECONNECT_WIFI);
                    messageHandler.sendEmptyMessageDelayed(MSG_RECONNECT_WIFI, 300);
                }
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            interactionListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                break;

            case R.id.add_new_device_tv:
                if (wifiConnector.listener == null) wifiConnector.setListener(this);
                showAddDeviceDialog();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle args = getArguments();
        isReconnect = args.getBoolean("isReconnect");
        LogUtils.info(TAG, "onCreateView: isReconnect---" + isReconnect);

        // Each new view gets a new connector, handed this fragment's messageHandler.
        wifiConnector = new WifiConnector(getActivity(), messageHandler);
        deviceList = new ArrayList<>();
        deviceAdapter = new DeviceAdapter(deviceList, getActivity());
        ssid = PrefsUtils.getString(getActivity(), "wifi_ssid", "");
        wifiPassword = PrefsUtils.getString(getActivity(), "wifi_pwd", "12345678");
        LogUtils.info(TAG, "onCreateView: pwd---***");

        View v = inflater.inflate(R.layout.dvr_fragment_device, container, false);
        // Runs after ssid is loaded because initViews2 builds the title from it.
        initViews2(v);
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // wifiManager is assigned here, so getWifiSsid and the Wi-Fi settings result rely on a
        // resume having happened.
        wifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
        String title = TextUtils.isEmpty(ssid) ? getResources().getString(R.string.dvr_device_dvr) : ssid;
        tvTitle.setText(title);
        String resetWifi = (String) PrefUtils.get(getContext(), "reset_wifi", "");
        // A reset_wifi value of dvr_ok is consumed once: removed, and blinking is skipped for this
        // resume only.
        if (!TextUtils.isEmpty(resetWifi) && resetWifi.equals("dvr_ok")) {
            PrefUtils.remove(getContext(), "reset_wifi");
            return;
        }
        startBlinking();
    }

    @Override
    public void onStop() {
        // Clears everything queued or visible so no delayed step runs while stopped: connector
        // events and listener, all five message codes, dialogs, the popup and the blink timer. It
        // also drops interactionListener, so notifyListener does nothing until onAttach sets it
        // again.
        super.onStop();
        if (wifiConnector != null) {
            wifiConnector.unregisterBus();
        }
        if (wifiConnector.listener != null) {
            wifiConnector.setListener(null);
        }
        messageHandler.removeMessages(MSG_GET_DVR_INFO);
        messageHandler.removeMessages(MSG_SHOW_NOT_CONNECTED);
        messageHandler.removeMessages(MSG_RECONNECT_WIFI);
        messageHandler.removeMessages(MSG_DISMISS_POPUP);
        messageHandler.removeMessages(MSG_WIFI_SCAN);
        isReconnect = false;
        interactionListener = null;

        if (connectingDialog != null && connectingDialog.isShowing()) {
            connectingDialog.dismiss();
        }

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        if (wifiConnector != null) {
            wifiConnector.dismissDialog();
        }

        stopBlinking();
    }

    public void setReconnect(boolean reconnect) {
        isReconnect = reconnect;
    }

    public String getWifiSsid() {
        // Turns Wi-Fi on if needed and starts a scan. It returns the saved SSID when containsSsid
        // finds it and it is non-empty. Otherwise it returns a fixed fallback name when
        // scanDvrDevices finds at least one network, and null in every other case.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }

        wifiManager.startScan();

        if (!DvrWifiUtils.containsSsid(ssid, wifiManager)) {
            if (DvrWifiUtils.scanDvrDevices(getActivity()).size() > 0) {
                return "dashcam_001";
            }
        } else {
            if (!TextUtils.isEmpty(ssid)) {
                return ssid;
            }
        }

        return null;
    }

    public void queryDvrInfo() {
        // Success is a reply containing CameraCommand.blankValueJ. Then the dialog closes, the
        // error count resets, preview mode is saved, UdpService starts, the device ID is parsed
        // and openDeviceScreen gets the stream URL. A 503 reply only closes the dialog; any other
        // reply changes nothing.
        ApiClient apiClient = ApiClient.getInstance();
        DvrApp.getInstance();
        apiClient.getProductInfo(DvrApp.getApplicationContext(), new HttpCallback2() {

            @Override
            public void onResponse(String response) {
                LogUtils.info(TAG, "onResponse: getProductInfo---" + response);
                if (response.contains(CameraCommand.blankValueJ)) {
                    wifiConnector.dismissDialog();
                    productInfoErrorCount = 0;
                    LogUtils.debug(response.toString() + "-------getProductInfo");
                    // The remaining steps need an activity, so a detached fragment stops here.
                    if (getActivity() == null) {
                        return;
                    }
                    PrefsUtils.put(getActivity(), "c_model", "m_preview");
                    FragmentActivity activity = getActivity();
                    Intent intent = new Intent(activity, UdpService.class);
                    getActivity().startService(intent);
                    // The text after the key is cut at the first line break. It must split
                    // into exactly 5 colon fields, and field index 3 is stored as product_id. For
                    // example, "a:b:c:d:e" stores "d".
                    String[] strs = response.split("Camera.Menu.DeviceID=");
                    if (strs != null && strs.length > 1) {
                        String productInfo = strs[1].split("\n")[0];
                        if (productInfo.split(":").length == 5) {
                            PrefsUtils.put(getActivity(), "product_info", productInfo);
                            String productId = productInfo.split(":")[3];
                            PrefsUtils.put(getActivity(), "product_id", productId);
                        }
                    }
                    DeviceUtils.init(getActivity());
                    DvrApp.getInstance();
                    String ip1 = new CameraCommand(DvrApp.getApplicationContext()).getCameraIp();
                    rtspUrl = "http://" + ip1 + "/cgi-bin/liveMJPEG";
                    try {
                        rtspUrl = "rtsp://" + ip1 + "/liveRTSP/v3";
                    } catch (Exception ex) {
                    }
                    LogUtils.debug(rtspUrl + "@@@@@@@");
                    openDeviceScreen(rtspUrl);
                } else if (response.contains("503 Service Unavailable")) {
                    wifiConnector.dismissDialog();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.info(TAG, "onError: exception---" + e.getMessage());
                // Retry once before giving up
                if (productInfoErrorCount < 1) {
                    productInfoErrorCount++;
                    messageHandler.removeMessages(MSG_GET_DVR_INFO);
                    // Retries after 1.5 s; after the second failure the count resets, so a later
                    // query again gets one retry.
                    messageHandler.sendEmptyMessageDelayed(MSG_GET_DVR_INFO, 1500);
                } else {
                    productInfoErrorCount = 0;
                    wifiConnector.dismissDialog();
                }
            }
        });
    }


    public boolean checkBluetooth() {
        // Refreshes the cached adapter, saves whether Bluetooth is on under bt_status and returns
        // it.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        boolean available = mBluetoothAdapter.isEnabled();
        PrefsUtils.put(getActivity(), "bt_status", available);
        return available;
    }

    private void openDeviceScreen(final String rtspUrl) {

        // Lower bitrate while Bluetooth is on
        String strBitrate = mBluetoothAdapter != null && mBluetoothAdapter.isEnabled() ? "1750000" : "2500000";
        // A null adapter also selects 2500000. DeviceActivity is opened from onAfter, so the
        // bitrate reply itself is only logged.
        ApiClient.getInstance().setBitrate(getContext(), strBitrate, new HttpCallback2() {

            @Override
            public void onAfter() {
                super.onAfter();
                // The request may end after the fragment is detached; then nothing is opened.
                if (getActivity() == null) {
                    return;
                }
                LogUtils.info(TAG, "onAfter: 进入设备界面");
                Intent intent = new Intent(getActivity(), DeviceActivity.class);
                // gateway and ip are set only by onConnected, so they stay null when the
                // connection came through the Wi-Fi settings path.
                intent.putExtra("gateway", gateway);
                intent.putExtra("wifi_ssid", ssid);
                intent.putExtra("ip", ip);
                intent.putExtra("rtspUrl", rtspUrl);
                startActivityForResult(intent, REQUEST_SETTINGS);
                LogUtils.info(TAG, "onAfter: 799");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.info(TAG, "onResponse: response782---" + response);
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    @Override
    public void onConnected(String dvrIp, String mapped, String ssid, String deviceName) {
        // An empty dvrIp is ignored. Otherwise it cancels the pending failure dialog, closes the
        // popup, points a new CameraCommand at the IP, records the connection details and queues
        // the product query 1 s later.
        if (!TextUtils.isEmpty(dvrIp)) {
            messageHandler.removeMessages(MSG_SHOW_NOT_CONNECTED);
            messageHandler.sendEmptyMessage(MSG_DISMISS_POPUP);
            LogUtils.print("the connect ip is ------" + dvrIp);
            dvrClient = new CameraCommand(getActivity());
            dvrClient.setCameraIp(dvrIp);
            this.ssid = ssid;
            wifiPassword = deviceName;
            gateway = dvrIp;
            ip = mapped;
            LogUtils.info(TAG, "onResponse: send rtsp568");
            messageHandler.removeMessages(MSG_GET_DVR_INFO);
            messageHandler.sendEmptyMessageDelayed(MSG_GET_DVR_INFO, 1000);
        }
    }

    @Override
    public void onError2(int errorCode, String errorMsg) {
        LogUtils.info(TAG, "onError: rersion---" + errorMsg);
        // The first failure of a round retries through reconnectWifiAgain. A failure after that
        // queues the not-connected dialog in 2 s if retryEnabled. reconnectWifi clears the flag,
        // so each round gets two attempts.
        if (!isReconnectAgain) {
            LogUtils.debug("this is reconncetAgain----");
            messageHandler.removeMessages(MSG_SHOW_NOT_CONNECTED);
            reconnectWifiAgain();
        } else {
            LogUtils.debug("this is -----" + errorMsg);
            if (retryEnabled) {
                messageHandler.sendEmptyMessageDelayed(MSG_SHOW_NOT_CONNECTED, 2000);
            }
        }
    }

    public void showConnectingDialog(String ssid, boolean isFinish) {
        // connectingDialog must already exist; the SSID is set and shown only when the dialog is
        // not visible.
        if (!connectingDialog.isShowing()) {
            connectingDialog.showWifiSsid(ssid, isFinish);
            connectingDialog.show();
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DeviceFragment.
     */
    public static DeviceFragment newInstance(String param1, String param2) {
        DeviceFragment fragment = new DeviceFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public DeviceFragment() {
        // Required empty public constructor
    }

    private void initViews2(View v) {
        // Caches the Bluetooth adapter that openDeviceScreen uses to pick the bitrate, wires the
        // add-device button, sets up the title bar and builds the dialogs.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        notConnectText = (TextView) v.findViewById(R.id.device_not_connect);

        addDeviceButton = (Button) v.findViewById(R.id.add_new_device_tv);
        addDeviceButton.setOnClickListener(this);
        initViews(v);
        setLeftVisible(false);
        String title = TextUtils.isEmpty(ssid) ? getResources().getString(R.string.dvr_device_dvr) : ssid;
        setTitle(title);
        // Both buttons only close the dialog.
        noWifiDialog = new SettingDialog(getActivity(), null, null, 11, new SettingDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                noWifiDialog.dismiss();
            }

            @Override
            public void onCancel() {
                noWifiDialog.dismiss();
            }
        });
        // Shown once both connect attempts have failed; its button closes it.
        wifiNotConnectedDialog = new SettingDialog(getActivity(), null,
                getString(R.string.dvr_entry_not_connected), SettingDialog.ONE_CLICK_MSG, null);
    }

    public void resetState() {
    }

    public void notifyListener(Uri uri) {
        // Forwards a picked URI to the host activity; after onStop clears the listener this does
        // nothing.
        if (interactionListener != null) {
            interactionListener.onUriPicked(uri);
        }
    }
}
