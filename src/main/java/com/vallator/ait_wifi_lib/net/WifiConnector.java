/*
 * Connects the phone to a camera's Wi-Fi hotspot and reports the result to a ConnectListener.
 * connectWithDialog shows a progress dialog, arms a 20-second timeout, then adds or re-adds the
 * network. Completion arrives as a WifiStateEvent over EventBus, which cancels the timeout,
 * initialises the camera address, calls onConnected and persists the network. Two Runnables posted
 * on the injected Handler end the session: one only unregisters from the bus, the other also
 * closes the dialog and reports onError2. The target SSID is a static field, so every instance
 * shares it, while the password and gateway belong to each instance.
 */
package com.vallator.ait_wifi_lib.net;

import android.app.Dialog;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import com.vallator.ait_wifi_lib.View.ConnectDialog;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.haikanghuiyan.R;

import app.config.CameraCommand;
import app.dvr.lib.event.WifiStateEvent;
import app.dvr.helper.DvrWifiUtils;
import app.dvr.helper.PrefsUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiConnector {
    private static final String LOG_TAG = "WifiConnect";
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_FAILED = 2;
    Context context;
    /**
     * Static, so a later connect on any instance overwrites the SSID that earlier instances report
     * and save.
     */
    private static String ssid;
    private String password;
    private String gateway;
    /**
     * 连接超时20s
     */
    public static final int CONNECT_TIMEOUT_MS = 20000;
    public int attempts;
    /**
     * 更新UI界面回调接口模式
     */
    public ConnectListener listener;
    private CameraCommand deviceHelper;
    /**
     * 通过handler对当前线程进行控制
     */
    public Handler handler;
    /**
     * wifi管理类
     */
    WifiManager wifiManager;
    /**
     * 连接dialog 显示UI
     */
    public ConnectDialog dialog;


    /**
     * Loads the last saved SSID, password and gateway, then registers for events straight away, so
     * a connected event can arrive before any connect call.
     */
    public WifiConnector(Context context, Handler handler) {
        this.context = context;
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        this.handler = handler;
        ssid = PrefsUtils.getString(this.context, "wifi_ssid", "");
        password = PrefsUtils.getString(this.context, "wifi_pwd", "12345678");
        gateway = PrefsUtils.getString(this.context, "wifi_gateway", "203.0.113.1");
        //注册EventBus
        registerBus();
        /**
         * 构造指令
         */
        deviceHelper = new CameraCommand(this.context);

        dialog = new ConnectDialog(this.context, context.getResources().getString(R.string.dvr_add_device_dvr),
                new ConnectDialog.DialogListener() {
                    // Cancelling the dialog unregisters from EventBus and clears the listener, so
                    // a connection that finishes afterwards notifies no one.
                    @Override
                    public void onCancel() {
                        unregisterBus();
                        listener = null;
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });

    }



    /**
     * 解除注册
     */
    public void unregisterBus() {
        // Guarded because EventBus rejects a second register of the same subscriber, and
        // isRegistered keeps the two methods safe to call repeatedly; resetting lastEventTime
        // restarts duplicate filtering for the next session.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        lastEventTime = 0;
    }
   long lastEventTime = 0;   // 上一次接受到事件的时间，控制在1.2秒以内，属于重复事件

   /**
    * Nothing in this class sets this back to true, so only the first connecting event an instance
    * ever receives arms the 15-second timeout.
    */
   boolean firstEvent = true;//只在第一次收到连接中事件时启动超时

    /**
     * 连接 WIFI
     */
    public void connect(Context context, String ssid, String password) {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        this.password = password;
        PrefsUtils.putString(this.context, "wifi_ssid", WifiConnector.ssid);
        PrefsUtils.putString(this.context, "wifi_pwd", this.password);
        // When DvrWifiUtils.isSupportedWifiSsid accepts the target, the current connection is
        // reported at once, and unregistering is delayed 2 s rather than done immediately.
        if (DvrWifiUtils.isSupportedWifiSsid(wifiManager, context, ssid)) {
            DhcpInfo dhcp = wifiManager.getDhcpInfo();
            WifiInfo info = wifiManager.getConnectionInfo();
            WifiConnector.ssid = info.getSSID().replace("\"", "");
            if (listener != null) {
                listener.onConnected(DvrWifiUtils.ipToString(dhcp.gateway), DvrWifiUtils.ipToString(dhcp.ipAddress), WifiConnector.ssid, this.password);
            }
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(unregisterTask, 2 * 1000);
            return;
        }

        registerBus();
        //设置当前连接wifi的 账号和密码、
        WifiConnector.ssid = ssid;
        this.password = password;
        //连接wifi的时候保存
        PrefsUtils.putString(this.context, "wifi_ssid", ssid);
        PrefsUtils.putString(this.context, "wifi_pwd", this.password);
        //构造wifi配置类
        WifiConfiguration conf = new WifiConfiguration();
        //重新设置wifi
        conf.SSID = String.format("\"%s\"", WifiConnector.ssid);
        conf.preSharedKey = String.format("\"%s\"", this.password);
        if (DvrWifiUtils.findConfiguredNetwork(WifiConnector.ssid, wifiManager) == null) {
            conf.status = WifiConfiguration.Status.ENABLED;
            conf.hiddenSSID = false;
            int networkId = wifiManager.addNetwork(conf);
            DvrWifiUtils.connectNetwork(wifiManager, networkId);

        } else {
            int networkId = DvrWifiUtils.findConfiguredNetwork(WifiConnector.ssid, wifiManager).networkId;
            // On Android 6.0 and later the saved entry is removed and a fresh one carrying the
            // given password is added. Older versions just re-enable the existing entry with its
            // stored key, so a changed password is not applied there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0
                wifiManager.removeNetwork(networkId);
                wifiManager.saveConfiguration();
                conf.status = WifiConfiguration.Status.ENABLED;
                conf.hiddenSSID = false;
                networkId = wifiManager.addNetwork(conf);
                DvrWifiUtils.connectNetwork(wifiManager, networkId);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4-
                wifiManager.disconnect();
                wifiManager.enableNetwork(networkId, true);
                wifiManager.reconnect();
            } else {
                wifiManager.disconnect();
                wifiManager.enableNetwork(networkId, true);
                wifiManager.reconnect();
            }
        }
    }

    /**
     * Only unregisters from EventBus, without reporting anything.
     */
    private final Runnable unregisterTask = new Runnable() {
        @Override
        public void run() {
            unregisterBus();
        }
    };

    /**
     * Always unregisters from EventBus. It dismisses the dialog if showing and reports onError2
     * when the dialog exists and a listener is set.
     */
    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            unregisterBus();
            if (dialog == null) {
                return;
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (listener == null) {
                return;
            }
            listener.onError2(0, "pwd is null,input the pwd");

        }
    };

    /**
     * 注册EventBus
     */
    public void registerBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        lastEventTime = 0;
    }

    /***
     * 保存wifi 账号和密码 网关
     */

    public void saveCurrentNetwork() {
        DhcpInfo dhcp = wifiManager.getDhcpInfo();
        unregisterBus();
        WifiInfo info = wifiManager.getConnectionInfo();
        WifiConnector.ssid = info.getSSID().replace("\"", "");
        PrefsUtils.putString(context, "wifi_gateway", DvrWifiUtils.ipToString(dhcp.gateway));
        PrefsUtils.putString(context, "wifi_ssid", WifiConnector.ssid);
        PrefsUtils.putString(context, "wifi_pwd", password);
    }

    public void showDialog() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Runs on an EventBus background thread; Handler.removeCallbacks and postDelayed may be called
     * from any thread, so the timeout can be managed from here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(WifiStateEvent mainMsg){
        // State 2 is treated as connected and state 1 as connecting; other states are only logged.
        if (mainMsg.getState() == 2) {///如果已经连接了

            // Filters duplicate connected events. Events at uptime 1000 and 1500 ms: the first is
            // handled and stored, and the second is dropped because 500 < 1200, resetting the time
            // to 0. A third at 1600 ms is then handled as if it were first.
            if (lastEventTime == 0) {
                lastEventTime = SystemClock.uptimeMillis();
            } else {
                long timeInterval = SystemClock.uptimeMillis() - lastEventTime;
                if (timeInterval < 1200) {
                    lastEventTime = 0;
                    return;
                }
            }

            //wifi状态
            wifiManager = mainMsg.getWifiManager();
            handler.removeCallbacks(timeoutTask);

            WifiInfo info = wifiManager.getConnectionInfo();//连接的热点的连接信息|ssid|
            DhcpInfo dhcp = wifiManager.getDhcpInfo();//连接的热点动态分配到的ip地址等|ip dns gateway 等|
            String tmpgateway = DvrWifiUtils.ipToString(dhcp.gateway);
            LogUtils.info(info.getSSID() + "###" + DvrWifiUtils.ipToString(info.getIpAddress()) + "###" + tmpgateway);

            // Runs before the listener is told, so callers reacting to onConnected see the camera
            // address already set.
            deviceHelper.initCameraIp();

            if (listener != null) {
                listener.onConnected(DvrWifiUtils.ipToString(dhcp.gateway)
                        , DvrWifiUtils.ipToString(dhcp.ipAddress)
                        , ssid, password);
            }

            // Saving happens after the callback and also unregisters from the bus, ending the
            // session.
            saveCurrentNetwork();
        } else if (mainMsg.getState() == 1) {//连接中的回调
            if (firstEvent) {
                firstEvent = false;
                handler.removeCallbacks(timeoutTask);
                // Shorter than the 20 s used by connectWithDialog. It replaces any pending
                // timeout, so it also restarts a timeout that connectWithDialog posted earlier.
                handler.postDelayed(timeoutTask, 15 * 1000);
            }

        }
        LogUtils.debug("onEventAsync收到了消息--wifiConnect---：" + mainMsg.getState());
    }


    /**
     * 外部调用连接WiFi 具体 不同的dialog 封装
     *
     * @param context
     * @param ssid
     * @param password
     */


    public void connectWithDialog(Context context, String ssid, String password) {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        this.context = context;
        // Stores the credentials before they are written to preferences, so the saved values are
        // the new ones.
        setCredentials(ssid, password);
        registerBus();

        PrefsUtils.putString(this.context, "wifi_ssid", WifiConnector.ssid);
        PrefsUtils.putString(this.context, "wifi_pwd", this.password);

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

        if (DvrWifiUtils.isSupportedWifiSsid(wifiManager, context, ssid)) {
            DhcpInfo dhcp = wifiManager.getDhcpInfo();
            WifiInfo info = wifiManager.getConnectionInfo();
            WifiConnector.ssid = info.getSSID().replace("\"", "");
            if (listener != null) {
                listener.onConnected(DvrWifiUtils.ipToString(dhcp.gateway), DvrWifiUtils.ipToString(dhcp.ipAddress), WifiConnector.ssid, this.password);
            }
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(unregisterTask, 2 * 1000);
            return;
        }
        handler.removeCallbacks(timeoutTask);
        // Armed before the network calls, so any early return below leaves the timeout to report
        // the failure through onError2.
        handler.postDelayed(timeoutTask, CONNECT_TIMEOUT_MS);
        WifiConnector.ssid = ssid;
        this.password = password;

        WifiConfiguration conf = new WifiConfiguration();
        conf.SSID = String.format("\"%s\"", WifiConnector.ssid);
        conf.preSharedKey = String.format("\"%s\"", this.password);

        //通过SSID找到已经连接过的该SSID
        if (DvrWifiUtils.findConfiguredNetwork(WifiConnector.ssid, wifiManager) == null) {
            //从来没连接过这个WiFi，创建无线连接
            conf.status = WifiConfiguration.Status.ENABLED;
            conf.hiddenSSID = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                assignPriority(conf);
            }

            int networkId = wifiManager.addNetwork(conf);
            // addNetwork returns -1 when the system rejects the configuration.
            if (networkId == -1) return;

            DvrWifiUtils.connectNetwork(wifiManager, networkId);
            LogUtils.logWithTag(LOG_TAG, "reconnectAP: 209");
        } else {
            int networkId = DvrWifiUtils.findConfiguredNetwork(WifiConnector.ssid, wifiManager).networkId;

            if (networkId < 0) return;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0
                wifiManager.removeNetwork(networkId);
                wifiManager.saveConfiguration();
                conf.status = WifiConfiguration.Status.ENABLED;
                conf.hiddenSSID = false;

                // Raising the priority above every saved network makes the system prefer the
                // camera when choosing among known networks.
                assignPriority(conf);

                networkId = wifiManager.addNetwork(conf);
                if (networkId == -1) return;
                DvrWifiUtils.connectNetwork(wifiManager, networkId);
                LogUtils.logWithTag(LOG_TAG, "reconnectAP: 183");

            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4-
                wifiManager.disconnect();
                wifiManager.enableNetwork(networkId, true);
                wifiManager.reconnect();
                LogUtils.logWithTag(LOG_TAG, "reconnectAP: 190");
            } else {
                wifiManager.disconnect();
                wifiManager.enableNetwork(networkId, true);
                wifiManager.reconnect();
                LogUtils.logWithTag(LOG_TAG, "reconnectAP: 196");

            }

        }


    }

    /**
     * 关闭dialog
     */
    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Sets {@link WifiConfiguration#priority priority} of given configuration to be higher (+1)
     * than priority of top priority configuration.
     *
     * @param conf to assign priority and update
     * @return updated configuration
     */
    public WifiConfiguration assignPriority(WifiConfiguration conf) {
        // Example: networks with priorities 3, 7 and 9000 give 9001, which exceeds 9000, so the
        // three saved networks are renumbered 0, 1 and 2 and this one gets 3. Otherwise the new
        // priority is the highest plus one.
        int priority = getMaxPriority() + 1;
        if (priority > 9000) {
            priority = resetPriorities();
        }

        conf.priority = priority;
        wifiManager.updateNetwork(conf);
        return conf;
    }

    /**
     * Sorts ascending by priority and renumbers from 0 upward, so relative order is kept. The
     * returned count is one above the highest new priority.
     */
    private int resetPriorities() {
        List<WifiConfiguration> old = wifiManager.getConfiguredNetworks();
        sortByPriority(old);

        int size = old.size();

        for (int i = 0; i < size; ++i) {
            WifiConfiguration conf = old.get(i);
            conf.priority = i;
            wifiManager.updateNetwork(conf);
        }
        wifiManager.saveConfiguration();
        return size;
    }

    /**
     * An empty list gives 0, so the new priority is 1. A null list gives 40.
     */
    private int getMaxPriority() {
        final List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();

        if (configurations != null) {
            int pri = 0;
            for (WifiConfiguration config : configurations) {
                if (config.priority > pri) {
                    pri = config.priority;
                }
            }
            return pri;
        }
        return 40;
    }

    private void sortByPriority(final List<WifiConfiguration> configurations) {
        Collections.sort(configurations, new PriorityComparator());
    }

    class PriorityComparator implements Comparator<WifiConfiguration> {
        @Override
        public int compare(final WifiConfiguration lhs, final WifiConfiguration rhs) {
            // Negative when lhs has the lower priority, so sorting puts the lowest priority first.
            return lhs.priority - rhs.priority;
        }

    }


    /**
     * 外部注入用户名密码
     *
     * @param ssid
     * @param password
     */
    public void setCredentials(String ssid, String password) {
        // Writes the shared static SSID, which affects every instance.
        WifiConnector.ssid = ssid;
        this.password = password;
    }


    public void setListener(ConnectListener listener) {
        this.listener = listener;
    }

    /**
     * 接口 连接成功/错误
     */
    public interface ConnectListener {
        /**
         * gateway and ip are the DHCP gateway and the phone's address, already formatted as
         * strings.
         */
        void onConnected(String gateway
                , String ip
                , String ssid
                , String password);

        /**
         * The only call in this class passes step 0, from the timeout task.
         */
        void onError2(int step, String msg);
    }


}
