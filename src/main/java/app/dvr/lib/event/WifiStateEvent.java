package app.dvr.lib.event;

import android.net.wifi.WifiManager;

/**
 * Posted on EventBus when the phone's Wi-Fi changes: state 1 connecting, 2 connected.
 */
public class WifiStateEvent {
    private final int state;
    private final WifiManager wifiManager;

    public WifiStateEvent(int state, WifiManager wifiManager) {
        this.state = state;
        this.wifiManager = wifiManager;
    }

    public int getState() {
        return state;
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }
}
