/*
 * Reads the phone's current Wi‑Fi SSID, matches it against fixed marker substrings to decide
 * whether the phone is on a recorder's network, records that result in shared state, and switches
 * between saved networks. Each detection method picks its source by SDK level: WifiInfo on 26 and
 * below, on 28 and on 29 and up, or the active network's extra info on 27. When the name comes
 * back containing "unknown", it falls back to getSsidByNetworkId. Four detection methods write
 * AppConstants.cachedState, and most also store the SSID in DvrApp and report a connection
 * whenever CameraCommand.ipOverride is non-null, so their results depend on that global.
 * Reconnection reads the SSID and password stored by saveWifiInfo through PrefsUtils, then uses
 * findConfiguredNetwork, connectNetwork, connectNewWifi and connectToDvrWifi to enable saved
 * networks. Further helpers manage Wi‑Fi locks and start or stop frame animations on views, and
 * the last group of methods delegate to the others under other names.
 */
package app.dvr.helper;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.AppConstants;
import app.config.CameraCommand;
import com.vallator.ait_wifi_lib.bean.Device;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.haikanghuiyan.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DvrWifiUtils {

    private static final String TAG = "DvrUtils";
    private static boolean debugFlag;
    /**
     * Read by every detection method before its AssertionError checks. The static block sets it to
     * true, so every "!assertionsOff && ..." condition is false, none of those throws can run, and
     * execution goes straight on to the following manager call.
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }


    public static String ipToString(int ip){
        return  (ip & 0xFF) + "." +
                ((ip >>>= 8) & 0xFF) + "." +
                ((ip >>>= 8) & 0xFF) + "." +
                ((ip >>> 8) & 0xFF);
    }

    /**
     * Searches the cached results of the last scan for an exact, case-sensitive SSID match and
     * stops at the first hit. ScanResult.SSID carries no surrounding quotes, so callers pass the
     * bare name.
     */
    public static boolean containsSsid(String ssid,WifiManager mWifiManager){
        List<ScanResult> backResultList = mWifiManager.getScanResults();
        for (ScanResult scanResult : backResultList) {
            if (scanResult.SSID.equals(ssid)){
                return true;
            }
        }
        return false;
    }

    /**
     * 返回 0: SSID 未知, 1: 记录仪WiFi, 2: WiFi 已关闭或其他WiFi
     */
    public static int detectDeviceType(WifiManager mWifiManager, Context context) {
        // Every branch starts from this placeholder. A branch that leaves ssidTemp unchanged, such
        // as SDK 27 with no connected active network, is classed by the placeholder text. That
        // text contains "unknown", so it yields 0 when Wi‑Fi is on and no override is set.
        String ssidTemp = "unknown id";
        // SDK 26 and below, and 28, read WifiInfo here, 27 takes the ConnectivityManager branch,
        // and 29 and up take the last branch, so each SDK level follows exactly one path.
        if (Build.VERSION.SDK_INT <= 26 || Build.VERSION.SDK_INT == 28) {
            //8.0及以下、9.0版本
            if (!DvrWifiUtils.assertionsOff && mWifiManager == null) {
                throw new AssertionError();
            }
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            // Below SDK 19 the SSID is kept as returned, quotes included, so the marker tests run
            // against that form; from 19 on the quotes are stripped first.
            if (Build.VERSION.SDK_INT < 19) {
                LogUtils.i(TAG, "iSDvrConnect: < 19(KitKat 4.4)");
                ssidTemp = wifiInfo.getSSID();
            } else {
                LogUtils.i(TAG, "iSDvrConnect: > 19(KitKat)");
                ssidTemp = wifiInfo.getSSID().replace("\"", "");
                LogUtils.i(TAG, "iSDvrConnect: ssidTemp---" + ssidTemp);
                // A name containing "unknown", as the platform's unknown-SSID placeholder does, is
                // replaced by the SSID of the saved configuration whose networkId matches the
                // current connection. That lookup returns an empty string when nothing matches.
                if (!TextUtils.isEmpty(ssidTemp) && ssidTemp.contains("unknown")) {
                    ssidTemp = getSsidByNetworkId(context);
                }
            }
        } else if(Build.VERSION.SDK_INT==27){
        // Android 8.1
        LogUtils.i(TAG, "iSDvrConnect: == 27(OMr1)");
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!DvrWifiUtils.assertionsOff && cm == null) {
            throw new AssertionError();
        } else {
            NetworkInfo info = cm.getActiveNetworkInfo();
            // On 27 the name comes from the active network's extra info, which holds the quoted
            // SSID for Wi‑Fi. If nothing is connected or the extra info is null, ssidTemp keeps
            // its placeholder.
            if (info != null && info.isConnected() && info.getExtraInfo() != null) {
                ssidTemp = info.getExtraInfo().replace("\"", "");
            }
        }
    } else if (Build.VERSION.SDK_INT>=29){
        //Android Q_10.0.0
        if (!DvrWifiUtils.assertionsOff && mWifiManager == null) {
            throw new AssertionError();
        }
        WifiInfo wifiInfo2 = mWifiManager.getConnectionInfo();
        {
            ssidTemp = wifiInfo2.getSSID().replace("\"", "");
            LogUtils.i(TAG, "iSDvrConnect: ssidTemp---" + ssidTemp);
            if (!TextUtils.isEmpty(ssidTemp) && ssidTemp.contains("unknown")) {
                ssidTemp = getSsidByNetworkId(context);
            }
        }
    }
        // cachedState is set before any return, including the override return, so readers of
        // AppConstants.cachedState see the latest detection. It is 1 for the first marker group or
        // when ipOverride equals the fixed address string, 2 for the separate marker tested next,
        // and 0 otherwise.
        if ((!TextUtils.isEmpty(ssidTemp) && ssidTemp.contains("OZ_DMS_WIFI")) || ssidTemp.contains("_I6") || ssidTemp.contains("HIKVISION-D1") || "192.168.10.1".equals(CameraCommand.ipOverride)) {
            AppConstants.cachedState = 1;
        } else if (ssidTemp.contains("HIKVISION-K5")) {
            AppConstants.cachedState = 2;
        } else {
            AppConstants.cachedState = 0;
        }
        // DvrApp's stored SSID is overwritten on every call, even when the name is empty or still
        // the placeholder.
        DvrApp.getInstance().setSsid(ssidTemp);
        // A non-null override short-circuits the remaining checks: the method reports 1 even if
        // Wi‑Fi is off or the SSID is unknown.
        if (CameraCommand.ipOverride != null) {
            return 1;
        }
        // A disabled radio gives 2 before the name is examined; a null manager skips this test.
        if (mWifiManager != null && !mWifiManager.isWifiEnabled()) {
            return 2;
        }
        // Matching is by case-sensitive substring: an SSID containing any of the eight markers
        // yields 1, and any other known name yields 2. For example, "MyGoRouter" contains "Go" and
        // yields 1, while "mygo" yields 2. Unlike isSupportedWifi, this list omits the marker
        // tested first for cachedState, so an SSID matching only that marker gets cachedState 1
        // but returns 2.
        if (!TextUtils.isEmpty(ssidTemp) && !ssidTemp.contains("unknown")) {
            if (!ssidTemp.contains("CarDV") && !ssidTemp.contains("Go") && !ssidTemp.contains("hp_") && !ssidTemp.contains("_M5_") && !ssidTemp.contains("HP_") && !ssidTemp.contains("_I6") && !ssidTemp.contains("HIKVISION-D1") && !ssidTemp.contains("HIKVISION-K5")) {
                return 2;
            }
            return 1;
        }
        return 0;
    }
    
    /**
     * Captures the current connection so reconnectWifi can find it later. It writes the DHCP
     * gateway as dotted text, the unquoted SSID and a fixed password literal under the
     * wifi_gateway, wifi_ssid and wifi_pwd keys, overwriting earlier values. Call it while
     * connected to the network that should be remembered.
     */
    public static void saveWifiInfo(WifiManager wifiManager,Context context) {
        {
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String gateway = ipToString(dhcpInfo.gateway);
            String ssid = wifiInfo.getSSID().replace("\"", "");
            String pwd = "12345678";
            PrefsUtils.put(context, "wifi_gateway", gateway);
            PrefsUtils.put(context, "wifi_ssid", ssid);
            PrefsUtils.put(context, "wifi_pwd", pwd);
        }
    }
    
    /**
     * Returns the first saved configuration whose SSID equals the given name wrapped in double
     * quotes, the form in which saved SSIDs are compared here. An empty or null ssid never
     * matches, so the loop runs to the end and returns null; a null configured list also returns
     * null.
     */
    public static WifiConfiguration findConfiguredNetwork(String ssid,WifiManager mWifiManager){
        List<WifiConfiguration> wifiList= mWifiManager.getConfiguredNetworks();
        if(wifiList == null) return null;
        Iterator iterator = wifiList.iterator();

        WifiConfiguration config;
        // The do-while tests hasNext before each next call, so an empty list returns null without
        // reading any entry.
        do {
            if(!iterator.hasNext()) {
                return null;
            }
            config = (WifiConfiguration)iterator.next();
        } while(TextUtils.isEmpty(ssid) || !config.SSID.equals("\"" + ssid + "\""));

        return config;
    }
    
    /**
     * Uses the same SSID detection, cachedState update and DvrApp update as detectDeviceType, but
     * returns a boolean and does not check whether Wi‑Fi is enabled. A non-null ipOverride returns
     * true regardless of the SSID.
     */
    public static boolean isSupportedWifi(WifiManager mWifiManager, Context mContext) {
        String ssidTemp = "unknown id";
        PrefsUtils.get(mContext, "wifi_ssid", "");
        if (Build.VERSION.SDK_INT <= 26 || Build.VERSION.SDK_INT == 28) {
            //8.0及以下、9.0版本
            LogUtils.i(TAG, "iSDvrConnect: 26(O) 28(P)");
            if (!DvrWifiUtils.assertionsOff && mWifiManager == null) {
                throw new AssertionError();
            }
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            if (Build.VERSION.SDK_INT < 19) {
                LogUtils.i(TAG, "iSDvrConnect: < 19(KitKat 4.4)");
                ssidTemp = wifiInfo.getSSID();
            } else {
                LogUtils.i(TAG, "iSDvrConnect: > 19(KitKat)");
                ssidTemp = wifiInfo.getSSID().replace("\"", "");
                LogUtils.i(TAG, "iSDvrConnect: ssidTemp---" + ssidTemp);
                if (!TextUtils.isEmpty(ssidTemp) && ssidTemp.contains("unknown")) {
                    ssidTemp = getSsidByNetworkId(mContext);
                }
            }
        } else if (Build.VERSION.SDK_INT == 27) {
            // Android 8.1
            LogUtils.i(TAG, "iSDvrConnect: == 27(OMr1)");
            ConnectivityManager cm = (ConnectivityManager) mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (!DvrWifiUtils.assertionsOff && cm == null) {
                throw new AssertionError();
            } else {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected() && info.getExtraInfo() != null) {
                    ssidTemp = info.getExtraInfo().replace("\"", "");
                } else {
                    // The placeholder is reset explicitly here when no connected active network
                    // exists, which leaves the same value the initialiser set.
                    ssidTemp = "unknown id";
                }
            }
        } else if (Build.VERSION.SDK_INT >= 29) {//Android Q_10.0.0
            if (!DvrWifiUtils.assertionsOff && mWifiManager == null) {
                throw new AssertionError();
            }
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            {
                ssidTemp = wifiInfo.getSSID().replace("\"", "");
                LogUtils.i(TAG, "iSDvrConnect: ssidTemp---" + ssidTemp);
                if (!TextUtils.isEmpty(ssidTemp) && ssidTemp.contains("unknown")) {
                    ssidTemp = getSsidByNetworkId(mContext);
                }
            }
        }

        if ((!TextUtils.isEmpty(ssidTemp) && ssidTemp.contains("OZ_DMS_WIFI")) || ssidTemp.contains("_I6") || ssidTemp.contains("HIKVISION-D1") || "192.168.10.1".equals(CameraCommand.ipOverride)) {
            AppConstants.cachedState = 1;
        } else if (ssidTemp.contains("HIKVISION-K5")) {
            AppConstants.cachedState = 2;
        } else {
            AppConstants.cachedState = 0;
        }
        LogUtils.i(TAG, "iSDvrConnect: ssid---" + ssidTemp + ",传进来的---" + ssidTemp + "\n" + "支持的WiFi名 CarDV，Go，hp_，_M5_，HP_，OZ_DMS_WIFI，_I6");
        DvrApp.getInstance().setSsid(ssidTemp);
        if (CameraCommand.ipOverride != null) {
            return true;
        }
        // Because && binds tighter than ||, the emptiness check guards only the five-marker group
        // in parentheses, and the four markers after it are tested on their own. Any SSID
        // containing one of the nine markers therefore returns true; the placeholder and an empty
        // name return false.
        return !TextUtils.isEmpty(ssidTemp) && (ssidTemp.contains("CarDV") || ssidTemp.contains("Go") || ssidTemp.contains("hp_") || ssidTemp.contains("_M5_") || ssidTemp.contains("HP_")) || ssidTemp.contains("OZ_DMS_WIFI") || ssidTemp.contains("_I6") || ssidTemp.contains("HIKVISION-D1") || ssidTemp.contains("HIKVISION-K5");
    }

    /**
     * 按当前WiFi设置标题
     * 返回 0: SSID 未知, 1: 记录仪WiFi, 2: WiFi 已关闭或其他WiFi
     */
    public static int updateWifiTitle(WifiManager mWifiManager,Context context, TextView title) {
        // Runs the same detection and cachedState update as detectDeviceType and returns the same
        // codes, and also writes the title view. A matching name shows the SSID itself; any other
        // outcome shows the R.string.dvr_device_title text. The override path returns 1 without
        // touching title, so the view keeps its previous text.
        String ssidTemp = "unknown id";
        if (Build.VERSION.SDK_INT <= 26||Build.VERSION.SDK_INT==28) {
            //8.0及以下、9.0版本
            if (!DvrWifiUtils.assertionsOff && mWifiManager == null) {
                throw new AssertionError();
            }
            WifiInfo wifiInfoData = mWifiManager.getConnectionInfo();
            if (Build.VERSION.SDK_INT < 19) {
                LogUtils.i(TAG, "iSDvrConnect: < 19(KitKat 4.4)");
                ssidTemp = wifiInfoData.getSSID();
            } else {
                LogUtils.i(TAG, "iSDvrConnect: > 19(KitKat)");
                ssidTemp = wifiInfoData.getSSID().replace("\"", "");
                LogUtils.i(TAG, "iSDvrConnect: ssidTemp---" + ssidTemp);
                if (!TextUtils.isEmpty(ssidTemp) && ssidTemp.contains("unknown")) {
                    ssidTemp = getSsidByNetworkId(context);
                }
            }
        } else if (Build.VERSION.SDK_INT == 27) {
            // Android 8.1
            LogUtils.i(TAG, "iSDvrConnect: == 27(OMr1)");
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (!DvrWifiUtils.assertionsOff && cm == null) {
                throw new AssertionError();
            } else {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected() && info.getExtraInfo() != null) {
                    ssidTemp = info.getExtraInfo().replace("\"", "");
                }
            }
        }else if (Build.VERSION.SDK_INT >= 29) {//Android Q_10.0.0
            if (!DvrWifiUtils.assertionsOff && mWifiManager == null) {
                throw new AssertionError();
            }
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            {
                ssidTemp = wifiInfo.getSSID().replace("\"", "");
                LogUtils.i(TAG, "iSDvrConnect: ssidTemp---" + ssidTemp);
                if (!TextUtils.isEmpty(ssidTemp) && ssidTemp.contains("unknown")) {
                    ssidTemp = getSsidByNetworkId(context);
                }
            }
        }
        if ((!TextUtils.isEmpty(ssidTemp) && ssidTemp.contains("OZ_DMS_WIFI")) || ssidTemp.contains("_I6") || ssidTemp.contains("HIKVISION-D1") || "192.168.10.1".equals(CameraCommand.ipOverride)) {
            AppConstants.cachedState = 1;
        } else if (ssidTemp.contains("HIKVISION-K5")) {
            AppConstants.cachedState = 2;
        } else {
            AppConstants.cachedState = 0;
        }
        DvrApp.getInstance().setSsid(ssidTemp);
        if (CameraCommand.ipOverride != null) {
            return 1;
        } else if (mWifiManager != null && !mWifiManager.isWifiEnabled()) {
            // With the radio off the default title is shown and 2 is returned before the name is
            // examined.
            title.setText(context.getString(R.string.dvr_device_title));
            return 2;
        } else {
            if (!TextUtils.isEmpty(ssidTemp) && !ssidTemp.contains("unknown")) {
                // Uses the same eight markers as detectDeviceType, so for a given SSID the title
                // and the return code agree with that method's result.
                if (ssidTemp.contains("CarDV") || ssidTemp.contains("Go") || ssidTemp.contains("hp_") || ssidTemp.contains("_M5_") || ssidTemp.contains("HP_") || ssidTemp.contains("_I6") || ssidTemp.contains("HIKVISION-D1") || ssidTemp.contains("HIKVISION-K5")) {
                    /** 显示当前的wifi名称 */
                    title.setText("" + ssidTemp);
                    return 1;
                }
                title.setText(context.getString(R.string.dvr_device_title));
                return 2;
            }
            // An empty or unknown name also gets the default title, then falls through to return
            // 0.
            title.setText(context.getString(R.string.dvr_device_title));
        }
        return 0;
    }

    /**
     * Detects the SSID the same way as the methods above but changes no shared state: neither
     * cachedState nor DvrApp is written. With ipOverride set, it returns that override string
     * rather than an SSID. Otherwise it returns the SSID when it contains any of twelve markers, a
     * wider list than the detection methods use, and an empty string for any other name. For
     * example, the placeholder "unknown id" contains none of the markers and yields "".
     */
    public static String getDvrSsid(WifiManager mWifiManager, Context context) {
        String ssid = "unknown id";
        if (Build.VERSION.SDK_INT <= 26 || Build.VERSION.SDK_INT == 28) {
            //8.0及以下、9.0版本
            if (!DvrWifiUtils.assertionsOff && mWifiManager == null) {
                throw new AssertionError();
            }
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            if (Build.VERSION.SDK_INT < 19) {
                ssid = wifiInfo.getSSID();
            } else {
                ssid = wifiInfo.getSSID().replace("\"", "");
                Log.i(TAG, "iSDvrConnect: ssidTemp---" + ssid);
                if (!TextUtils.isEmpty(ssid) && ssid.contains("unknown")) {
                    ssid = getSsidByNetworkId(context);
                }
            }
        } else if (Build.VERSION.SDK_INT == 27) {
            // Android 8.1
            Log.i(TAG, "iSDvrConnect: == 27(OMr1)");
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (!DvrWifiUtils.assertionsOff && cm == null) {
                throw new AssertionError();
            } else {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected() && info.getExtraInfo() != null) {
                    ssid = info.getExtraInfo().replace("\"", "");
                }
            }
        } else if (Build.VERSION.SDK_INT >= 29) {//Android Q_10.0.0
            if (!DvrWifiUtils.assertionsOff && mWifiManager == null) {
                throw new AssertionError();
            }
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            {
                ssid = wifiInfo.getSSID().replace("\"", "");
                Log.i(TAG, "iSDvrConnect: ssidTemp---1" + ssid);
                if (!TextUtils.isEmpty(ssid) && ssid.contains("unknown")) {
                    ssid = getSsidByNetworkId(context);
                    Log.i(TAG, "iSDvrConnect: ssidTemp---2" + ssid);
                }
            }
        }

        String ipOverride = CameraCommand.ipOverride;
        if (ipOverride != null) {
            return ipOverride;
        } else if ((!TextUtils.isEmpty(ssid) && (ssid.contains("CarDV") || ssid.contains("Go") || ssid.contains("hp_") || ssid.contains("_M5_") || ssid.contains("HP_"))) || ssid.contains("OZ_DMS_WIFI") || ssid.contains("_I6") || ssid.contains("-I6") || ssid.contains("OZ_N3S") || ssid.contains("HIKVISION-K5") || ssid.contains("HIKVISION-D1") || ssid.contains("_E50")) {
            return ssid;
        }
        return "";
    }

    /**
     * Repeats isSupportedWifi step for step, including the cachedState and DvrApp SSID updates and
     * the nine-marker test. The result is computed from the detected SSID and ipOverride.
     */
    public static boolean isSupportedWifiSsid(WifiManager mWifiManager, Context context, String ssidAll) {
        String ssid = "unknown id";
            if (Build.VERSION.SDK_INT <= 26 || Build.VERSION.SDK_INT == 28) {
                //8.0及以下、9.0版本
                if (!DvrWifiUtils.assertionsOff && mWifiManager == null) {
                    throw new AssertionError();
                }
                WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
                if (Build.VERSION.SDK_INT < 19) {
                    ssid = wifiInfo.getSSID();
                } else {
                    ssid = wifiInfo.getSSID().replace("\"", "");
                    LogUtils.i(TAG, "iSDvrConnect: ssidTemp---" + ssid);
                    if (!TextUtils.isEmpty(ssid) && ssid.contains("unknown")) {
                        ssid = getSsidByNetworkId(context);
                    }
                }
            } else if (Build.VERSION.SDK_INT == 27) {
                // Android 8.1
                LogUtils.i(TAG, "iSDvrConnect: == 27(OMr1)");
                ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                if (!DvrWifiUtils.assertionsOff && cm == null) {
                    throw new AssertionError();
                } else {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected() && info.getExtraInfo() != null) {
                        ssid = info.getExtraInfo().replace("\"", "");
                    } else {
                        ssid = "unknown id";
                    }
                }
            } else if (Build.VERSION.SDK_INT >= 29) {//Android Q_10.0.0
                if (!DvrWifiUtils.assertionsOff && mWifiManager == null) {
                    throw new AssertionError();
                }
                WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
                {
                    ssid = wifiInfo.getSSID().replace("\"", "");
                    LogUtils.i(TAG, "iSDvrConnect: ssidTemp---1" + ssid);
                    if (!TextUtils.isEmpty(ssid) && ssid.contains("unknown")) {
                        ssid = getSsidByNetworkId(context);
                        LogUtils.i(TAG, "iSDvrConnect: ssidTemp---2" + ssid);
                    }
                }
            }

            if ((!TextUtils.isEmpty(ssid) && ssid.contains("OZ_DMS_WIFI")) || ssid.contains("_I6") || ssid.contains("HIKVISION-D1") || "192.168.10.1".equals(CameraCommand.ipOverride)) {
                AppConstants.cachedState = 1;
            } else if (ssid.contains("HIKVISION-K5")) {
                AppConstants.cachedState = 2;
            } else {
                AppConstants.cachedState = 0;
            }
            LogUtils.i(TAG, "iSDvrConnect: ssid---" + ssid + ",传进来的---" + ssid + "\n" + "支持的WiFi名 CarDV，Go，hp_，_M5_，HP_，OZ_DMS_WIFI，_I6");
            DvrApp.getInstance().setSsid(ssid);
            if (CameraCommand.ipOverride != null) {
                return true;
            }
        return !TextUtils.isEmpty(ssid) && (ssid.contains("CarDV") || ssid.contains("Go") || ssid.contains("hp_") || ssid.contains("_M5_") || ssid.contains("HP_")) || ssid.contains("OZ_DMS_WIFI") || ssid.contains("_I6") || ssid.contains("HIKVISION-D1") || ssid.contains("HIKVISION-K5");
    }

    /**
     * Every SDK branch overwrites the ssid argument with the detected name, so the length test
     * applies to that name, which is also stored in DvrApp; cachedState is not touched.
     */
    public static boolean isSsidLengthValid(WifiManager mWifiManager, Context context, String ssid) {
        if (Build.VERSION.SDK_INT <= 26 || Build.VERSION.SDK_INT == 28) {
            //8.0及以下、9.0版本
            if (!DvrWifiUtils.assertionsOff && mWifiManager == null) {
                throw new AssertionError();
            }
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            if (Build.VERSION.SDK_INT < 19) {
                ssid = wifiInfo.getSSID();
            } else {
                ssid = wifiInfo.getSSID().replace("\"", "");
                if (!TextUtils.isEmpty(ssid) && ssid.contains("unknown")) {
                    ssid = getSsidByNetworkId(context);
                }
            }
        } else if (Build.VERSION.SDK_INT == 27) {
            // Android 8.1
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (!DvrWifiUtils.assertionsOff && cm == null) {
                throw new AssertionError();
            } else {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected() && info.getExtraInfo() != null) {
                    ssid = info.getExtraInfo().replace("\"", "");
                } else {
                    ssid = "unknown id";
                }
            }
        } else if (Build.VERSION.SDK_INT >= 29) {
            if (!DvrWifiUtils.assertionsOff && mWifiManager == null) {
                throw new AssertionError();
            }
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            {
                ssid = wifiInfo.getSSID().replace("\"", "");
                LogUtils.i(TAG, "iSDvrConnect: ssidTemp---" + ssid);
                if (!TextUtils.isEmpty(ssid) && ssid.contains("unknown")) {
                    ssid = getSsidByNetworkId(context);
                }
            }
        }
        DvrApp.getInstance().setSsid(ssid);
        LogUtils.i(TAG, "iSDvrConnect: ssid---" + ssid + ",传进来的---" + ssid);
        // True only for exactly nine characters. From SDK 19 the quotes are stripped first, so
        // "ABCDEFGHI" passes. Below 19 the quotes count, so a seven-letter name read as
        // "\"ABCDEFG\"" also passes. An empty name fails.
        if (!TextUtils.isEmpty(ssid) && ssid.length() == 9) {
            return true;
        }
        return false;
    }

    /**
     * Requires both an active network and a connected TYPE_WIFI network. It then tests the active
     * network's extra info, which holds the quoted SSID for Wi‑Fi, against a separate four-marker
     * list. The substring tests are unaffected by the quotes.
     */
    public static boolean isWifiConnected(Context mContext, WifiManager mWifiManager) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo == null) {
                return false;
            } else if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
                String ssid = activeNetInfo.getExtraInfo();
                LogUtils.d(TAG, "isWifiConnected: ssid---" + ssid);
                return ssid != null && (ssid.contains("-e-") || ssid.contains("_DVR_") || ssid.contains("xiaofang") || ssid.contains("HYPERION"));
            } else {
                return false;
            }
        }
    }


    /**
     * 连接扫描到的第一个已保存的非记录仪WiFi
     */
    public static void connectToDvrWifi(WifiManager mWifiManager) {
        // Walks the last scan results in list order. Results whose SSID contains one of six
        // markers, or that have no saved configuration, are skipped. The first remaining result is
        // enabled through connectNetwork on SDK 19 and up, or through connectNewWifi below that.
        // The loop breaks after that one attempt, so no other network is tried even if the attempt
        // fails; when no result qualifies, nothing happens.
        List<ScanResult> wifiList = mWifiManager.getScanResults();
        for (ScanResult scanResult : wifiList) {
            if (scanResult.SSID.contains("360行车记录仪") || scanResult.SSID.contains("_DDPai_") || scanResult.SSID.contains("-e-") || scanResult.SSID.contains("_DVR_") || scanResult.SSID.contains("xiaofang") || scanResult.SSID.contains("HYPERION") || findConfiguredNetwork(scanResult.SSID,mWifiManager) == null) {
                continue;
            }
            // findConfiguredNetwork runs a second time for the chosen result, so the saved list is
            // read again to obtain its networkId.
            int netId = findConfiguredNetwork(scanResult.SSID,mWifiManager).networkId;

            if (Build.VERSION.SDK_INT >= 19) {
                connectNetwork(mWifiManager, netId);
            } else {
                connectNewWifi(mWifiManager, netId, scanResult.SSID);
            }
            break;
        }
    }

    /**
     * Resolves the current SSID from saved configurations instead of from connection info. It
     * takes the connection's networkId and returns the SSID of the first saved configuration with
     * that id. It returns an empty string when there is no WifiManager, the saved list is null or
     * no id matches, for example when the networkId is -1 because nothing is connected.
     */
    public static String getSsidByNetworkId(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = "";
        if (wifiManager != null) {
            int netId = wifiManager.getConnectionInfo().getNetworkId();
            List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
            if (configuredNetworks == null) {
                return "";
            }
            for (WifiConfiguration wifiConfiguration : configuredNetworks) {
                if (wifiConfiguration.networkId == netId) {
                    ssid = wifiConfiguration.SSID;
                    break;
                }
            }
        }
        // Every double quote is removed, not just the outer pair, giving the bare form the marker
        // tests compare against.
        if (ssid.contains("\"")) {
            ssid = ssid.replace("\"", "");
        }
        LogUtils.i(TAG, "getSSIDByNetWorkId: ssid = " + ssid);
        return ssid;
    }


    public static boolean connectNetwork(WifiManager mWifiManager, int netId){
       // Retries until enableNetwork succeeds. Status 0 (CURRENT) or 1 (DISABLED) ends the loop.
       // Status 2 (ENABLED) forces a disconnect, enable and reconnect, then ends the loop. The
       // method always returns false.
       while (!mWifiManager.enableNetwork(netId, true)) {
          if(mWifiManager.getConfiguredNetworks() == null) {
              return false;
          }

          WifiConfiguration sta = null;
          for (WifiConfiguration config : mWifiManager.getConfiguredNetworks()) {
              if (config.networkId == netId) {
                  sta = config;
                  break;
              }
          }
            // A netId with no saved configuration ends the method here, after one failed
            // enableNetwork call.
            if(sta == null) {
              return false;
          }
          // status holds a WifiConfiguration.Status constant. Converting it to text and comparing
          // with "0", "1" and "2" behaves the same as comparing the int.
          String status = String.valueOf(sta.status);
          LogUtils.i(status + "------ConnectNewWifi");

          if(mWifiManager.getConfiguredNetworks() == null) {
              return false;
          }

          if(status.equals("0") || status.equals("1")) {
              break;
          }
          if(status.equals("2")) {
              // For an enabled but not current network, the code disconnects first, enables the
              // network with disableOthers true, then reconnects; the result of this second
              // enableNetwork call is not checked.
              mWifiManager.disconnect();
              mWifiManager.enableNetwork(netId, true);
              mWifiManager.reconnect();
              break;
          }
       }
        return false;
    }

    /**
     * Pair each call with releaseWifiLock; the lock from createWifiLock keeps Wi‑Fi in
     * high-performance mode while held.
     */
    public static void acquireWifiLock(WifiManager.WifiLock wifiLock){
        wifiLock.acquire();
    }

    public static void releaseWifiLock(WifiManager.WifiLock wifiLock){
        // Checking isHeld first means calling this before acquireWifiLock, or a second time after
        // a single acquire, does nothing.
        if (wifiLock.isHeld()) {//判断是否锁了
            wifiLock.release();
        }
    }

    /**
     * 连接wifi
     */
    public static boolean connectNewWifi(WifiManager mWifiManager,int netId,String ssid) {
        // The netId argument is replaced by the id of the saved configuration found by ssid, so
        // ssid must name a saved network. Enabling with disableOthers true and then reconnecting
        // moves the connection to that network; below SDK 19 the radio is also switched off and
        // on. The return value is always false and says nothing about success.
        WifiConfiguration wifiConfig = findConfiguredNetwork(ssid,mWifiManager);
        netId = wifiConfig.networkId;
        LogUtils.v("ConnectNewWifi18+-----" + netId);
        mWifiManager.enableNetwork(netId, true);
        //重新连接
        mWifiManager.reconnect();
        if (Build.VERSION.SDK_INT < 19) {
            mWifiManager.setWifiEnabled(false);
            mWifiManager.setWifiEnabled(true);
        }
        return false;
    }


    /**
     * 重新连接Wifi
     */
    public static boolean reconnectWifi(WifiManager mWifiManager,Context context,boolean type) {
        // -10 marks "not found"; it is replaced by the networkId of the saved configuration whose
        // SSID equals the one stored by saveWifiInfo under wifi_ssid.
        int netId = -10;
        String dvr_ssid = PrefsUtils.get(context, "wifi_ssid", "");
        String dvr_pwd = PrefsUtils.get(context, "wifi_pwd", "12345678");
        // Bluetooth is switched on first when the bt_status preference is true, whatever the value
        // of type.
        if (PrefsUtils.get(context, "bt_status", false)) {
            enableBluetooth();
        }
        WifiConfiguration wifiConfig =findConfiguredNetwork(dvr_ssid,mWifiManager);
        if (wifiConfig != null) {
            netId = wifiConfig.networkId;
        }
        if (netId != -10) {
            // With the network saved and type true, other networks are dropped and this one is
            // enabled with disableOthers. Only this path returns the result of reconnect(); every
            // other path returns false.
            if (type) {
                //连接之前断开所有的网络
                mWifiManager.disconnect();
                mWifiManager.enableNetwork(netId, true);
                return mWifiManager.reconnect();
            } else {
                // With type false, the stored network is disabled and the current connection
                // dropped. connectToDvrWifi then picks another saved network from the scan, and
                // c_model is set to m_preview.
                mWifiManager.disableNetwork(netId);
                mWifiManager.disconnect();
                connectToDvrWifi(mWifiManager);

                PrefsUtils.put(context, "c_model", "m_preview");
            }
        } else {
            // Reached when no saved configuration matched the stored SSID. For a true type the
            // null check below returns false; for a false type, the same disconnect and hand-over
            // as above run, using the -10 id.
            if (type) {
                if (wifiConfig == null) {
                    return false;
                }
                wifiConfig.SSID = String.format("\"%s\"", dvr_ssid);
                wifiConfig.preSharedKey = String.format("\"%s\"", dvr_pwd);
                wifiConfig.status = WifiConfiguration.Status.ENABLED;
                wifiConfig.hiddenSSID = false;
                netId = mWifiManager.addNetwork(wifiConfig);
                mWifiManager.disconnect();
                mWifiManager.enableNetwork(netId, true);
                mWifiManager.reconnect();
            } else {
                mWifiManager.disableNetwork(netId);
                mWifiManager.disconnect();
                connectToDvrWifi(mWifiManager);

                PrefsUtils.put(context, "c_model", "m_preview");
                return false;
            }
        }
        return false;
    }


    /**
     * Turns the default adapter on only when it is off; enable() starts the switch and returns
     * before the adapter is on.
     */
    public static void enableBluetooth() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
    }

    /**
     * Creates, but does not acquire, a high-performance Wi‑Fi lock tagged with the given string;
     * acquireWifiLock and releaseWifiLock manage it afterwards.
     */
    public static WifiManager.WifiLock createWifiLock(WifiManager mWifiManager,String wifi) {
        return mWifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, wifi);
    }

    /**是否锁了
     */
    public static boolean isWifiLockHeld(WifiManager.WifiLock wifiLock){
        return wifiLock.isHeld();
    }

    /**
     * Stops a running frame animation held as the background and clears the background so its
     * frames no longer draw behind the image. It then shows the static resource as the foreground
     * image. The background is cast to AnimationDrawable, so it must be one or null.
     */
    public static void showStaticImage(ImageView imageView,int imageStaticResId) {
        AnimationDrawable anim = (AnimationDrawable) imageView.getBackground();
        if (anim != null) {
            anim.stop();
        }
        imageView.setBackground(null);
        imageView.setImageResource(imageStaticResId);
    }

    public static void startImageAnimation(ImageView imageView, int AnimationResId,boolean clearImage) {
        imageView.setVisibility(View.VISIBLE);

        // Setting the background resource inflates the animation list, so getBackground returns
        // that drawable for the cast below.
        imageView.setBackgroundResource(AnimationResId);
        final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        // Clearing the foreground bitmap lets the animated background show instead of being
        // covered by a static image set earlier, for example by showStaticImage.
        if (clearImage) {
            imageView.setImageBitmap(null);
        }
        // post defers start() to the view's message queue, so it runs after the current pass;
        // starting an AnimationDrawable before the view is attached may show only its first frame.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                animationDrawable.start();
            }
        });
    }


    /**
     * Counterpart of startViewAnimation for any view: it stops the animated background if present,
     * then removes it so the view draws no background.
     */
    public static void stopViewAnimation(View view) {
        AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        view.setBackground(null);
    }

    /**
     * Same sequence as startImageAnimation, without changing visibility or the foreground image;
     * the resource must inflate to an AnimationDrawable for the cast to succeed.
     */
    public static void startViewAnimation(final View view, int animationResId) {
        view.setBackgroundResource(animationResId);
        final AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
        view.post(new Runnable() {
            @Override
            public void run() {
                animationDrawable.start();
            }
        });
    }

    /**
     * Turns Wi‑Fi on if needed and requests a scan, but reads getScanResults immediately.
     * startScan is asynchronous, so the list holds results from an earlier scan and may be empty
     * just after the radio is enabled.
     */
    public static ArrayList<Device> scanDvrDevices(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        wifiManager.startScan();
        List<ScanResult> resultList = wifiManager.getScanResults();
        ArrayList<Device> deviceList = new ArrayList<>();
        if (resultList == null) {
            return deviceList;
        }

        // Each result whose SSID contains one of four markers becomes a Device with select status
        // 1, in scan order and without de-duplication, so one name seen from two access points
        // appears twice. A null result list gives an empty list, never null.
        for (ScanResult scanResult : resultList) {
            if (scanResult.SSID.contains("-e-") || scanResult.SSID.contains("_DVR_")||scanResult.SSID.contains("xiaofang")||scanResult.SSID.contains("HYPERION")) {
                Device device = new Device();
                device.setSsid(scanResult.SSID);
                device.setSelectStatus(1);
                deviceList.add(device);
            }
        }
        return deviceList;
    }

    // The names the screens call these by.

    /** On a dash cam's Wi-Fi (or pointed at one through CameraCommand.ipOverride). */
    public static boolean isDeviceConnected(WifiManager mWifiManager, Context context) {
        // This method, isConnectedToDvr and isDvrWifiConnected all return isSupportedWifi's
        // result, so each call also updates cachedState and DvrApp's SSID.
        return isSupportedWifi(mWifiManager, context);
    }

    public static boolean isDeviceConnected(WifiManager mWifiManager, Context context, String ip) {
        // Gives isSupportedWifiSsid's result, which is computed from the detected SSID and
        // ipOverride, with the same shared-state updates.
        return isSupportedWifiSsid(mWifiManager, context, ip);
    }

    public static boolean isConnectedToDvr(WifiManager mWifiManager, Context context) {
        return isSupportedWifi(mWifiManager, context);
    }

    public static boolean isDvrWifiConnected(WifiManager mWifiManager, Context context) {
        return isSupportedWifi(mWifiManager, context);
    }

    /** true joins the dash cam's saved network again; false leaves it for another saved one. */
    public static boolean setDeviceWifi(WifiManager mWifiManager, Context context, boolean type) {
        // Returns true only when the stored SSID is saved, type is true and reconnect() reports
        // success.
        return reconnectWifi(mWifiManager, context, type);
    }

    public static String getCurrentSsid(WifiManager mWifiManager, Context context) {
        // With ipOverride set, this returns the override string rather than an SSID, and an empty
        // string when no marker matches.
        return getDvrSsid(mWifiManager, context);
    }

    public static int checkConnectState(WifiManager mWifiManager, Context context, TextView title) {
        // Returns the same codes as updateWifiTitle, and updates title on every path except the
        // override path.
        return updateWifiTitle(mWifiManager, context, title);
    }

    public static void setImage(ImageView imageView, int imageStaticResId) {
        showStaticImage(imageView, imageStaticResId);
    }
}
