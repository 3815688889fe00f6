/*
 * Listens for Android network broadcasts and, through the default EventBus, announces when the
 * device has joined a Wi-Fi network whose SSID contains "_DVR_" or "-e-". On a Wi-Fi network-state
 * change it first logs the adapter state and reads DHCP and connection info from the WifiManager.
 * It then requires a connected Wi-Fi network, a matching SSID and a gateway other than
 * UNSPECIFIED_IP before posting a WifiStateEvent.
 */
package com.vallator.ait_wifi_lib.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.dvr.lib.event.WifiStateEvent;
import app.dvr.helper.DvrWifiUtils;

import com.vallator.dvr.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class WifiBrodCastReceiver extends BroadcastReceiver {
	private static final String TAG = "WifiBrodCastReceiver";
	/**
	 * Text form of a gateway that has not been assigned; it is compared against
	 * DvrWifiUtils.ipToString of DhcpInfo.gateway.
	 */
	public static final String UNSPECIFIED_IP = "0.0.0.0";

	/**
	 * Assumes the intent carries an action; a null action throws NullPointerException at the first
	 * equals call.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		// WIFI状态广播消息
		if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
			// WIFI连接的状态。
			NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			// getSystemService returns Object, hence the cast. The same manager supplies the DHCP
			// and connection info and is later placed in the posted event.
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

			int WIFI_state = wifiManager.getWifiState();
			LogUtils.info(TAG, "onReceive: --- WIFI状态---" + WIFI_state);

			// 当前WIFI功能状态
			switch (WIFI_state) {
			// Only the disabled and disabling states are logged as warnings. Other states produce
			// no log here, and the connection checks below run in every case.
			case WifiManager.WIFI_STATE_DISABLED:

				LogUtils.warn(TAG, "--- WIFI状态：已关闭WIFI功能 ---");
				break;
			case WifiManager.WIFI_STATE_DISABLING:

				LogUtils.warn(TAG, "--- WIFI状态：正在关闭WIFI功能 ---");

				break;
			default:

				break;
			}

			// 取得DHCP设置信息数据
			DhcpInfo dhcpinfo = wifiManager.getDhcpInfo();

			// 取得WIFI连接点信息
			WifiInfo wifiinfo = wifiManager.getConnectionInfo();

			// 是否处于连接并可用的状态
			if (info != null && info.isConnected()) {
				// 连接wifi类型为WIFI？
				if (info.getType() == ConnectivityManager.TYPE_WIFI) {

					LogUtils.debug(info.isConnected() + "@@@@@@" + wifiinfo.getSSID() + "----"
							+ DvrWifiUtils.ipToString(dhcpinfo.gateway));

					// 设备热点且已取得网关地址时发送通知
					if (wifiinfo.getSSID().indexOf("_DVR_") != -1 || wifiinfo.getSSID().indexOf("-e-") != -1) {
						if (!DvrWifiUtils.ipToString(dhcpinfo.gateway).equals(UNSPECIFIED_IP)) {
							// The event holds the same wifiManager instance that supplied the
							// connection and DHCP info checked above.
							WifiStateEvent event = new WifiStateEvent(2, wifiManager);
							EventBus.getDefault().post(event);
						}
					}

				}
			}
		} else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			// 取得WIFI连接点信息
			NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// 取得DHCP设置信息数据
			DhcpInfo dhcpinfo = wifiManager.getDhcpInfo();
			if (info != null && info.isConnected()) {
				int netType = info.getType();
			}
		}

	}

}
