/*
 * Static helpers that read the active network and show prompts. The three prompt methods differ
 * only in their message, and they share showDialog, whose confirm button opens the system Wi-Fi
 * settings.
 */
package com.vallator.dvr.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * Network state, and the prompts that send the user to the Wi-Fi settings to join the camera.
 */
public class ConnectivityUtils {
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        // Same result as isConnected. Both names lead to one check.
        return isConnected(context);
    }

    /** Turns the phone's Wi-Fi on or off. */
    public static void setNetworkEnabled(Context context, boolean enabled) {
        // Uses the application context to get the Wi-Fi service. Without the service the call does
        // nothing.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            wm.setWifiEnabled(enabled);
        }
    }

    public static void promptWifiConnection(Activity activity) {
        showDialog(activity, "未连接记录仪WiFi，请先连接记录仪WiFi");
    }

    public static void showConnectTip(Activity activity) {
        showDialog(activity, "记录仪未连接，请连接记录仪WiFi");
    }

    public static void showNoNetwork(Activity activity) {
        showDialog(activity, "网络不可用，请连接记录仪WiFi");
    }

    private static void showDialog(final Activity activity, String message) {
        // No dialog for a null or finishing activity, because showing a window on a closing
        // activity fails.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Built and shown each call. Calling two prompts in a row stacks two dialogs, since none
        // is tracked or reused.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去连接", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system Wi-Fi settings on top of the current screen. The dialog
                        // itself closes on the button press.
                        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }
                })
                .show();
    }
}
