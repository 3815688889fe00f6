package app.config;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.dvr.helper.DvrWifiUtils;
import app.dvr.helper.PrefsUtils;

import com.vallator.dvr.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Instances carry mutable state: cameraIp and the value fields that setters overwrite just before
 * building a URL. The static fields, notably ipOverride and parkingProperty, are shared by every
 * instance, so a change made through one instance is seen by all of them.
 */
public class CameraCommand {
    public static final String productCode = "0068";
    private static final String logTag = "CameraCommand";
    public static String baseUrl = "http://203.0.113.1";
    /**
     * The camera host that buildCommandUrl puts into every URL. It is set by initCameraIp,
     * getCameraIp or setCameraIp, and replaced by ipOverride whenever that is non-null. While it
     * is null or empty, buildCommandUrl returns null instead of a URL.
     */
    public String cameraIp;
    public static String pathPrefix = "";
    public static String uiModeProperty = "UIMode";
    public static String videoRecordingValue = "VIDEO_RECONDING";
    public static String videoValue = "VIDEO";
    public static String deviceIdProperty = "Camera.Menu.DeviceID";
    /**
     * Static and reassigned by setParkingGuardUrl. The property name chosen by one call stays in
     * effect for later calls on any instance until a call with index 0 or 1 sets it again.
     */
    public static String parkingProperty = "ParkingGuard";
    public static String parkingGuardMenuProperty = "Camera.Menu.ParkingGuard";
    public static String gSensorValue = "GSensor";
    public static String gSensorMenuProperty = "Camera.Menu.GSensor";
    public static String soundRecordProperty = "SoundRecord";
    public static String videoClipTimeProperty = "VideoClipTime";
    public static String snapSoundProperty = "SnapSound";
    public static String recStampProperty = "RecStamp";
    public static String gesturePhotoProperty = "GesturePhoto";
    public static String recordOffValue = "record_off";
    public static String recordOnValue = "record_on";
    public static String speedUnitProperty = "SpeedUint";
    public static String speedCamAlertProperty = "SpeedCamAlert";
    public static String speedLimitAlertProperty = "SpeedLimitAlert";
    public static String speedLimitAlertMenuProperty = "Camera.Menu.SpeedLimitAlert";
    public static String timeZoneProperty = "";
    public static String syncTimeProperty = "SyncTime";
    public static String posSettingAddProperty = "PosSetting_Add";
    public static String posSettingDelLastProperty = "PosSetting_DelLast";
    public static String posSettingDelAllProperty = "PosSetting_DelAll";
    public static String videoSosProperty = "VideoSOS";
    public static String blankValue = "";
    /**
     * When non-null, this address wins over the DHCP gateway in getCameraIp and initCameraIp.
     * Every buildCommandUrl call also copies it into cameraIp, so setting it redirects all
     * instances at once. Null means the address is detected from Wi-Fi.
     */
    public static String ipOverride;
    private final int protocolVersion = 13;
    /**
     * Each URL joins the path and one of the action fields below as path + "?action=" + action,
     * with no separator added between the host and the path.
     */
    private String cgiPath = "";
    private String setAction = "";
    private String getAction = "";
    private String downloadAction = "";
    private String listAction = "";
    private String previewAction = "";
    /**
     * These three directory fields serve as the action for file-list queries. queryFileDirUrl
     * picks one by camera index, queryAllFilesUrl always uses frontDir, and queryFileListUrl
     * always uses rearDir.
     */
    private String frontDir = "";
    private String midDir = "middir";
    private String rearDir = "";
    private String hostPath = "";
    public String netPrefix = "Net";
    public String wifiApSsidProperty = "Net.WIFI_AP.SSID";
    public String wifiApCryptoKeyProperty = "Net.WIFI_AP.CryptoKey";
    public String wifiStaSsidProperty = "Net.WIFI_STA.AP.2.SSID";
    public String wifiStaCryptoKeyProperty = "Net.WIFI_STA.AP.2.CryptoKey";
    public String devTypeProperty = "Net.Dev.1.Type";
    private String devTypeValue = "";
    private String devTypeDefault = "";
    private String wifiStaSwitchProperty = "Net.WIFI_STA.AP.Switch";
    public String timeStampYearProperty = "Camera.Preview.MJPEG.TimeStamp.year";
    public String timeStampMonthProperty = "Camera.Preview.MJPEG.TimeStamp.month";
    public String timeStampDayProperty = "Camera.Preview.MJPEG.TimeStamp.day";
    public String timeStampAllProperty = "Camera.Preview.MJPEG.TimeStamp.*";
    public String rtspAvProperty = "Camera.Preview.RTSP.av";
    public String rtspAv4Property = "Camera.Preview.RTSP.av4";
    public String recordAllProperty = "Camera.Record.*";
    public String mjpegStatusAllProperty = "Camera.Preview.MJPEG.status.*";
    public String sdInfoProperty = "Camera.Menu.SDInfo";
    public String streamStatusProperty = "StreamStatus";
    public String warnSoundProperty = "WarnSound";
    public String videoResProperty = "Videores";
    public String imageResProperty = "Imageres";
    public String exposureProperty = "Exposure";
    public String exposureLevelProperty = "";
    public String valuePrefix = "";
    public String timelapseProperty = "Timelapse";
    public String timelapsePowerOffProperty = "TimelapsePowerOff";
    private String findMeProperty = "findme";
    private String resetValue = "reset";
    private String movieResValue = "";
    private String imageResValue = "";
    private String recordProperty = "record";
    private String recordOnCommand = "recordon";
    private String recordOffCommand = "recordoff";
    private String captureCommand = "capture";
    private String recShortCommand = "rec_short";
    public String videoProperty = "Video";
    private String extraValue = "";
    /**
     * Scratch field shared by most index-based setters. Each setter writes it and reads it back
     * within the same call to build its parameter, so afterwards it holds whatever the last setter
     * chose.
     */
    private String optionValue = "Off";
    public String flickerProperty = "Flicker";
    private String flickerValue = "";
    public String whiteBalanceProperty = "";
    private String whiteBalanceValue = "Auto";
    public static final String blankValueA = "";
    public static final String blankValueB = "";
    public static final String blankValueC = "";
    public static final String blankValueD = "";
    public static final String blankValueE = "";
    public static final String blankValueF = "";
    public static final String blankValueG = "";
    public static final String blankValueH = "";
    public static final String blankValueI = "";
    public static final String blankValueJ = "";
    /** The text the camera puts in a reply to a command it carried out. */
    public static final String OK_FLAG = "OK";
    /**
     * Public so callers can set the base name before calling downloadFileUrl, which appends
     * fileExtension. fileUrl also stores its argument here.
     */
    public String fileName = "";
    /**
     * Keeps the last extension chosen by downloadFileUrl; an index other than 0 or 1 leaves the
     * previous extension in place.
     */
    private String fileExtension = "";
    public String menuAllProperty = "Camera.Menu.*";
    public String playBackModeProperty = "Camera.Menu.PlayBackMode";
    public String rearStatusProperty = "Camera.Menu.RearStarus";
    public String previewAllProperty = "Camera.Preview.*";
    private String timeSettingValue = "";
    /**
     * Already ends in "&value=", so setBitrateUrl can pass the whole string through buildParam and
     * get a property/value pair without URL-encoding the value.
     */
    private String bitrateValuePrefix = "Camera.Preview.H264.bitrate&value=";
    private String bitrateProperty = "Camera.Preview.H264.bitrate";
    private String stringValue = "";
    public String previewSourceCamIdProperty = "Camera.Preview.Source.1.Camid";
    public String frontCamValue = "front";
    public String rearCamValue = "rear";
    public String midCamValue = "mid";
    public String adasHeightProperty = "Camera.Preview.Adas.Height";
    public String adasYOneProperty = "Camera.Preview.Adas.Yone";
    public String adasYTwoProperty = "Camera.Preview.Adas.Ytwo";
    public String adasSaveDataProperty = "Camera.Preview.Adas.SaveData";
    public String adasAllProperty = "Camera.Preview.Adas.*";
    public String formatTarget = "";
    private String formatProperty = "format";
    public String factoryResetProperty = "FactoryReset";
    private String factoryResetValue = "FactoryReset";
    public String playbackProperty = "Playback";
    public String heartbeatProperty = "heartbeat";
    public String settingProperty = "Setting";
    public String exitValue = "exit";
    public String enterValue = "enter";
    public String heartbeatValue = "heartbeat";
    public String fwVersionMenuProperty = "Camera.Menu.Fwversion";
    public String fwVersionProperty = "Camera.menu.FWVersion";
    public String uuidProperty = "Camera.menu.UUID";
    public String updateFwValue = "UPDATEFW";
    public String alinkValue = "alink";
    public String powerProperty = "Camera.System.Power";
    public String powerOffValue = "Off";
    private String portSuffix = ":14926";
    public int widthParam = 600;
    public int heightParam = 400;
    public String volumeProperty = "Volume";
    public String sliderProperty = "";
    public String otaUpdateProperty = "OTAUpdate";
    public String mirrorFlipProperty = "Camera.Menu.MirrorFlip";
    public Context appContext;

    /**
     * Resolves the camera address at once. initCameraIp casts the Wi-Fi system service and calls
     * getDhcpInfo on it, so the context must be able to supply that service when the object is
     * built.
     */
    public CameraCommand(Context context) {
        this.appContext = context;
        initCameraIp();

    }

    /**
     * Builds a URL from pathPrefix and hostPath with no parameters, so the query ends right after
     * "?action=" and hostPath.
     */
    public URL buildPathUrl() {
        return buildCommandUrl(pathPrefix, hostPath, "");
    }

    /**
     * Looks the address up again on each call: ipOverride first, then the current DHCP gateway,
     * turned into text by DvrWifiUtils.ipToString. A gateway of 0 counts as no gateway, and the
     * previously stored cameraIp is returned unchanged. Unlike initCameraIp, this method does not
     * read the stored preference.
     */
    public String getCameraIp() {
        if (ipOverride != null) {
            cameraIp = ipOverride;
            return cameraIp;
        }
        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo != null && dhcpInfo.gateway != 0) {
            String string = DvrWifiUtils.ipToString(dhcpInfo.gateway);
            cameraIp = string;
            return string;
        }
        return cameraIp;
    }

    /**
     * Uses the same lookup order as getCameraIp, but returns nothing and adds a last fallback: the
     * "wifi_gateway" preference, read when neither ipOverride nor the gateway gives an address.
     * TextUtils.isEmpty treats the field's initial null and an empty string alike. If the
     * preference is also absent, every builder returns null until an address is set.
     */
    public void initCameraIp() {
        if (ipOverride != null) {
            cameraIp = ipOverride;
            return;
        }
        WifiManager wifi_service = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifi_service.getDhcpInfo();
        if (dhcpInfo != null && dhcpInfo.gateway != 0) {
            cameraIp = DvrWifiUtils.ipToString(dhcpInfo.gateway);
        }
        // Fall back to the last gateway stored in preferences
        if (TextUtils.isEmpty(cameraIp)) {
            cameraIp = PrefsUtils.getString(appContext, "wifi_gateway", "");
        }
        LogUtils.log(logTag, "mCameraIp===>" + cameraIp);
    }

    /**
     * Takes effect only while ipOverride is null, because buildCommandUrl replaces cameraIp with
     * the override on every call.
     */
    public void setCameraIp(String cameraIp) {
        this.cameraIp = cameraIp;
    }

    /**
     * An explicit str wins. Otherwise index 1 selects "OFF", and every other index, including 0
     * and out-of-range ones, gets the same value as index 0.
     */
    public URL setSpeedCamAlertUrl(int i, String str) {
        if (str == null) {
            if (i != 0) {
                if (i != 1) {
                    optionValue = "";
                } else {
                    optionValue = "OFF";
                }
            } else {
                optionValue = "";
            }
        } else {
            optionValue = str;
        }
        return buildCommandUrl(cgiPath, setAction, joinParams(new String[]{buildEncodedParam(speedCamAlertProperty, optionValue)}));
    }

    /**
     * Produces "property=<key>&value=<encoded value>". Only the value is URL-encoded as UTF-8; the
     * key goes in raw. Example: key "Volume" with value "a b" gives "property=Volume&value=a+b". A
     * null value makes URLEncoder.encode throw a NullPointerException, which is not caught here.
     * UTF-8 is always supported, so the null return from the catch branch, which joinParams would
     * skip, does not occur in practice.
     */
    private String buildEncodedParam(String keyProperty, String keyValue) {
        String param = null;
        try {
            param = "property=" + keyProperty + "&value=" + URLEncoder.encode(keyValue, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Nothing is encoded, so callers can add extra query fields inside the key, as
     * queryAllFilesUrl and queryFileDirUrl do with "&format=...". Any "&" or space in the key
     * reaches the URL unchanged.
     */
    private String buildParam(String keyProperty) {
        return "property=" + keyProperty;
    }

    /**
     * Gives the same pair as buildEncodedParam when isEncoded is true. When it is false the value
     * goes in verbatim; setSliderUrl uses that form.
     */
    private String buildPropertyParam(String keyProperty, String keyValue, boolean isEncoded) {
        String param = null;
        try {
            param = isEncoded ? "property=" + keyProperty + "&value=" + URLEncoder.encode(keyValue, "UTF-8") : "property=" + keyProperty + "&value=" + keyValue;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Asks for the SSID and key of both the access point and the second station entry in a single
     * get request. joinParams yields one "&property=..." entry per property, in the order listed.
     */
    public URL queryWifiCredentialsUrl() {
        String[] params = {
                buildParam(wifiApSsidProperty),
                buildParam(wifiApCryptoKeyProperty),
                buildParam(wifiStaSsidProperty),
                buildParam(wifiStaCryptoKeyProperty)
        };
        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    /**
     * Index 12 maps to "GMT00". The switch has no default, so an index outside 0 to 26 leaves
     * optionValue as the previous setter left it, and that value is sent. An explicit str replaces
     * the mapping, and the value goes out under timeZoneProperty.
     */
    public URL setTimeZoneUrl(int i, String str){
        if (str == null){
            switch (i) {
                case 0:
                    optionValue = "";
                    break;
                case 1:
                    optionValue = "";
                    break;
                case 2:
                    optionValue = "";
                    break;
                case 3:
                    optionValue = "";
                    break;
                case 4:
                    optionValue = "";
                    break;
                case 5:
                    optionValue = "";
                    break;
                case 6:
                    optionValue = "";
                    break;
                case 7:
                    optionValue = "";
                    break;
                case 8:
                    optionValue = "";
                    break;
                case 9:
                    optionValue = "";
                    break;
                case 10:
                    optionValue = "";
                    break;
                case 11:
                    optionValue = "";
                    break;
                case 12:
                    optionValue = "GMT00";
                    break;
                case 13:
                    optionValue = "";
                    break;
                case 14:
                    optionValue = "";
                    break;
                case 15:
                    optionValue = "";
                    break;
                case 16:
                    optionValue = "";
                    break;
                case 17:
                    optionValue = "";
                    break;
                case 18:
                    optionValue = "";
                    break;
                case 19:
                    optionValue = "";
                    break;
                case 20:
                    optionValue = "";
                    break;
                case 21:
                    optionValue = "";
                    break;
                case 22:
                    optionValue = "";
                    break;
                case 23:
                    optionValue = "";
                    break;
                case 24:
                    optionValue = "";
                    break;
                case 25:
                    optionValue = "";
                    break;
                case 26:
                    optionValue = "";
                    break;

            }
        } else {
            optionValue = str;
        }

        try {
            String temp = URLEncoder.encode(":", "UTF-8");
            LogUtils.log(logTag,"commandSetTimeZone: temp---" + temp);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return buildCommandUrl(cgiPath, setAction, joinParams(new String[]{buildEncodedParam(timeZoneProperty, optionValue)}));
    }
    /**
     * Reads the menu form of the speed-limit setting, while setSpeedLimitAlertUrl writes the
     * shorter speedLimitAlertProperty key.
     */
    public URL querySpeedLimitAlertUrl() {
        String[] params = {buildParam(speedLimitAlertMenuProperty)};
        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    public URL querySdInfoUrl() {
        String[] params = {buildParam(sdInfoProperty)};
        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    /**
     * Sends a set request, not a get. It writes devTypeValue into the device-type property and, in
     * the same request, sets Net to resetValue, in that order.
     */
    public URL queryDevTypeUrl() {
        String[] params = {buildEncodedParam(devTypeProperty, devTypeValue), buildEncodedParam(netPrefix, resetValue)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Sends the same two-pair set request as queryDevTypeUrl, but with devTypeDefault as the
     * device type.
     */
    public URL resetDevTypeDefaultUrl() {
        String[] params = {buildEncodedParam(devTypeProperty, devTypeDefault), buildEncodedParam(netPrefix, resetValue)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Also a set request. Index 1 sends "OFF" under SyncTime, and any other index goes to the same
     * value as 0; an explicit str replaces the mapping.
     */
    public URL querySyncTimeUrl(int i, String str) {
        if (str == null) {
            switch (i) {
                case 0:
                    optionValue = "";
                    break;
                case 1:
                    optionValue = "OFF";
                    break;
                default:
                    optionValue = "";
                    break;
            }
        } else {
            optionValue = str;
        }
        return buildCommandUrl(cgiPath, setAction, joinParams(new String[]{buildEncodedParam(syncTimeProperty, optionValue)}));
    }

    public URL queryRtspAv4Url() {
        String[] params = {buildParam(rtspAv4Property)};
        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    /**
     * Index 0 and any unknown index send "OFF". The URL is built twice, once for the log line and
     * once for the return, and both builds read the same field values.
     */
    public URL setTimeLapsePowerOffUrl(int i, String str) {
        if (str == null) {
            switch (i) {
                case 0:
                    optionValue = "OFF";
                    break;
                case 1:
                    optionValue = "";
                    break;
                case 2:
                    optionValue = "";
                    break;
                case 3:
                    optionValue = "";
                    break;
                default:
                    optionValue = "OFF";
                    break;
            }
        } else {
            optionValue = str;
        }
        String[] params = {buildEncodedParam(timelapsePowerOffProperty, optionValue)};
        LogUtils.log(logTag,"commandSetTimeLapsePowerOff: ---" + buildCommandUrl(cgiPath, setAction, joinParams(params)));
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }
    public URL queryRecordUrl() {
        String[] params = {buildParam(recordAllProperty)};
        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    public URL queryWifiStaSwitchUrl() {
        String[] params = {buildParam(wifiStaSwitchProperty)};
        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    /**
     * Writes imageResValue rather than optionValue, so it keeps its own last choice apart from the
     * other setters. Indexes 0 to 7 have cases, anything else takes the default branch, and a
     * non-null str overrides the mapping.
     */
    public URL setImageResolutionUrl(int i, String str) {
        LogUtils.log(logTag,"commandSetimageresolutionUrl: pos---" + i);
        if (str == null) {
            switch (i) {
                case 0:
                    imageResValue = "";
                    break;
                case 1:
                    imageResValue = "";
                    break;
                case 2:
                    imageResValue = "";
                    break;
                case 3:
                    imageResValue = "";
                    break;
                case 4:
                    imageResValue = "";
                    break;
                case 5:
                    imageResValue = "";
                    break;
                case 6:
                    imageResValue = "";
                    break;
                case 7:
                    imageResValue = "";
                    break;
                default:
                    imageResValue = "";
                    break;
            }
        } else {
            imageResValue = str;
        }

        String[] params = {buildEncodedParam(imageResProperty, imageResValue)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    public URL queryMjpegStatusUrl() {
        String[] params = {buildParam(mjpegStatusAllProperty)};
        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    public URL queryRearStatusUrl() {
        String[] params = {buildParam(rearStatusProperty)};
        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    /**
     * Reads the same property that setFrontCameraUrl, setRearCameraUrl and setMidCameraUrl write.
     */
    public URL queryPreviewCameraIdUrl() {
        String[] params = {buildParam(previewSourceCamIdProperty)};
        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    public URL queryPreviewUrl() {
        String[] params = {buildParam(previewAllProperty)};
        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    public URL queryTimeStampUrl() {
        String[] params = {buildParam(timeStampAllProperty)};
        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    public URL queryDeviceIdUrl() {
        String[] params = {buildParam(deviceIdProperty)};
        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    /**
     * Case 4 is stacked on default, so index 4 and every unknown index share one value. Case 5
     * comes after the default but still matches only 5, because a Java switch matches labels
     * regardless of their order.
     */
    public URL setVideoClipTimeUrl(int i, String str) {
        if (str == null) {
            switch (i) {
                case 0:
                    optionValue = "";
                    break;
                case 1:
                    optionValue = "";
                    break;
                case 2:
                    optionValue = "";
                    break;
                case 3:
                    optionValue = "";
                    break;
                case 4:
                default:
                    optionValue = "";
                    break;
                case 5:
                    optionValue = "";
                    break;
            }
        } else {
            optionValue = str;
        }
        return buildCommandUrl(cgiPath, setAction, joinParams(new String[]{buildEncodedParam(videoClipTimeProperty, optionValue)}));
    }

    /**
     * Index 0 and unknown indexes give "OFF", 1 gives "DATE" and 2 gives "DATELOGO". For example,
     * setRecStampUrl(2, null) appends "&property=RecStamp&value=DATELOGO" after the action.
     */
    public URL setRecStampUrl(int i, String str) {
        if (str == null) {
            switch (i) {
                case 0:
                    optionValue = "OFF";
                    break;
                case 1:
                    optionValue = "DATE";
                    break;
                case 2:
                    optionValue = "DATELOGO";
                    break;
                default:
                    optionValue = "OFF";
                    break;
            }
        } else {
            optionValue = str;
        }
        return buildCommandUrl(cgiPath, setAction, joinParams(new String[]{buildEncodedParam(recStampProperty, optionValue)}));
    }

    /**
     * Index 0 and unknown indexes send "OFF"; a non-null str is sent as given.
     */
    public URL setWarnSoundUrl(int i, String str) {
        if (str == null) {
            switch (i) {
                case 0:
                    optionValue = "OFF";
                    break;
                case 1:
                    optionValue = "";
                    break;
                default:
                    optionValue = "OFF";
                    break;
            }
        } else {
            optionValue = str;
        }

        return buildCommandUrl(cgiPath, setAction, joinParams(new String[]{buildEncodedParam(warnSoundProperty, optionValue)}));
    }

    /**
     * Index 3 and unknown indexes share the default branch. The URL is built once for the log and
     * again for the return.
     */
    public URL setTimelapseUrl(int i, String str) {
        if (str == null) {
            switch (i) {
                case 0:
                    optionValue = "";
                    break;
                case 1:
                    optionValue = "";
                    break;
                case 2:
                    optionValue = "";
                    break;
                case 3:
                default:
                    optionValue = "";
                    break;
            }
        } else {
            optionValue = str;
        }
        String[] params = {buildEncodedParam(timelapseProperty, optionValue)};

        LogUtils.log(logTag,"commandSetTimeLapse: ---" + buildCommandUrl(cgiPath, setAction, joinParams(params)));
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Uses its own movieResValue field. Indexes 0 to 14 have cases, everything else falls to the
     * default, and a non-null str takes precedence. The log line builds the same URL before it is
     * returned.
     */
    public URL setMovieResolutionUrl(int i, String str) {
        if (str == null) {
            switch (i) {
                case 0:
                    movieResValue = "";
                    break;
                case 1:
                    movieResValue = "";
                    break;
                case 2:
                    movieResValue = "";
                    break;
                case 3:
                    movieResValue = "";
                    break;
                case 4:
                    movieResValue = "";
                    break;
                case 5:
                    movieResValue = "";
                    break;
                case 6:
                    movieResValue = "";
                    break;
                case 7:
                    movieResValue = "";
                    break;
                case 8:
                    movieResValue = "";
                    break;
                case 9:
                    movieResValue = "";
                    break;
                case 10:
                    movieResValue = "";
                    break;
                case 11:
                    movieResValue = "";
                    break;
                case 12:
                    movieResValue = "";
                    break;
                case 13:
                    movieResValue = "";
                    break;
                case 14:
                    movieResValue = "";
                    break;
                default:
                    movieResValue = "";
                    break;
            }
        } else {
            movieResValue = str;
        }

        String[] params = {buildEncodedParam(videoResProperty, movieResValue)};
        LogUtils.log(logTag,"commandSetmovieresolutionUrl: ---" + buildCommandUrl(cgiPath, setAction, joinParams(params)));
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Sets the SSID and key of the second station entry in one request. Both are URL-encoded, so a
     * null ssid or crypt throws from URLEncoder.encode.
     */
    public URL setWifiStaUrl(String ssid, String crypt) {
        String[] params = {
                buildEncodedParam(wifiStaSsidProperty, ssid),
                buildEncodedParam(wifiStaCryptoKeyProperty, crypt)
        };
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    public URL queryUuidUrl() {
        String[] params = {buildParam(uuidProperty)};
        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    /**
     * Writes recordOnValue under the Video property. setRecordOnUrl writes a different token,
     * recordOnCommand, under the same property.
     */
    public URL startRecordingUrl() {
        String[] params = {buildEncodedParam(videoProperty, recordOnValue)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    public URL queryAdasUrl() {
        String[] params = {buildParam(adasAllProperty)};
        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    /**
     * Puts "&" before every non-null element, so the result starts with "&" and follows the action
     * directly in buildCommandUrl. Example: {"property=A", null, "property=B"} gives
     * "&property=A&property=B". An array of only nulls gives an empty string.
     */
    private String joinParams(String[] params) {
        String s = "";
        for (String param : params) {
            if (param != null) {
                s = s + "&" + param;
            }
        }
        return s;
    }

    /**
     * Sends the level as its decimal text, so 7 becomes "value=7". obj is ignored.
     */
    public URL setVolumeUrl(int i, Object obj) {
        String[] params = {buildEncodedParam(volumeProperty, "" + i)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Sends factoryResetValue under FactoryReset. As in the other logging setters, the URL is
     * built once for the log and again for the return.
     */
    public URL factoryResetUrl() {
        String[] params = {buildEncodedParam(factoryResetProperty, factoryResetValue)};
        LogUtils.log(logTag,"commandReturnDefaultUrl: ---" + buildCommandUrl(cgiPath, setAction, joinParams(params)));
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    public URL queryAlinkUrl() {
        String[] params = {buildParam(alinkValue)};
        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    public URL queryFwVersionUrl() {
        String[] params = {buildParam(fwVersionProperty)};
        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    /**
     * Sends the literal token "lock" under the Video property, the same property used by the
     * recording and capture commands.
     */
    public URL lockUrl() {
        String[] params = {buildEncodedParam(videoProperty, "lock")};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    public URL stopRecordingUrl() {
        String[] params = {buildEncodedParam(videoProperty, recordOffValue)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Index 0 sends "OFF"; every other index shares the default value unless str is given.
     */
    public URL setGesturePhotoUrl(int i, String str) {
        if (str == null) {
            switch (i) {
                case 0:
                    optionValue = "OFF";
                    break;
                case 1:
                    optionValue = "";
                    break;
                default:
                    optionValue = "";
                    break;
            }
        } else {
            optionValue = str;
        }
        return buildCommandUrl(cgiPath, setAction, joinParams(new String[]{buildEncodedParam(gesturePhotoProperty, optionValue)}));
    }

    /**
     * The property is valuePrefix followed by str, unencoded, and it is sent with listAction
     * rather than setAction or getAction. The joined string is also kept in stringValue.
     */
    public URL setStringValueUrl(String str) {
        stringValue = valuePrefix + str;
        String[] params = {buildParam(stringValue)};
        return buildCommandUrl(cgiPath, listAction, joinParams(params));
    }

    /**
     * Sets the Net property to "findme". resetNetUrl uses the same property with resetValue.
     */
    public URL findMeUrl() {
        String[] params = {buildEncodedParam(netPrefix, findMeProperty)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Maps 0 to 5 onto the folder names DCIM, Normal, Photo, Event, Part and Share, and requests
     * format=all with frontDir as the action. Example: 2 gives "&property=Photo&format=all". Any
     * other index leaves value null, and Java string joining sends "property=null&format=all".
     */
    public URL queryAllFilesUrl(int i) {
        String value = null;
        if (i == 0) {
            value = "DCIM";
        } else if (i == 1) {
            value = "Normal";
        } else if (i == 2) {
            value = "Photo";
        } else if (i == 3) {
            value = "Event";
        } else if (i == 4) {
            value = "Part";
        } else if (i == 5) {
            value = "Share";
        }
        String[] params = {buildParam(value + "&format=all")};
        return buildCommandUrl(cgiPath, frontDir, joinParams(params));
    }

    /**
     * Indexes 0, 1 and unknown ones each pass through the switch into optionValue; a non-null str
     * skips it. The URL is built for the log and again for the return.
     */
    public URL setSpeedUnitUrl(int i, String str) {
        if (str == null) {
            switch (i) {
                case 0:
                    optionValue = "";
                    break;
                case 1:
                    optionValue = "";
                    break;
                default:
                    optionValue = "";
                    break;
            }
        } else {
            optionValue = str;
        }
        String[] params = {buildEncodedParam(speedUnitProperty, optionValue)};
        LogUtils.log(logTag,"commandSetSpeedUnit: ---" + buildCommandUrl(cgiPath, setAction, joinParams(params)));
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Writes recordOffCommand under Video, a different token from the recordOffValue that
     * stopRecordingUrl sends.
     */
    public URL setRecordOffUrl() {
        String[] params = {buildEncodedParam(videoProperty, recordOffCommand)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    public URL setRecordOnUrl() {
        String[] params = {buildEncodedParam(videoProperty, recordOnCommand)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Sends the token held in recordProperty under Video.
     */
    public URL recordUrl() {
        String[] params = {buildEncodedParam(videoProperty, recordProperty)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Sends captureCommand under Video; takePhotoUrl returns this same URL.
     */
    public URL captureUrl() {
        String[] params = {buildEncodedParam(videoProperty, captureCommand)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * enterSettingUrl, settingHeartbeatUrl and exitSettingUrl send enterValue, heartbeatValue and
     * exitValue under the same Setting property.
     */
    public URL enterSettingUrl() {
        String[] params = {buildEncodedParam(settingProperty, enterValue)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    public URL settingHeartbeatUrl() {
        String[] params = {buildEncodedParam(settingProperty, heartbeatValue)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * A higher index sends a lower level number: 1 gives LEVEL4, 2 LEVEL2 and 3 LEVEL0, while 0
     * and unknown indexes give OFF. The key is gSensorValue, not gSensorMenuProperty.
     */
    public URL setGSensorUrl(int i, String str) {
        if (str == null) {
            switch (i) {
                case 0:
                    optionValue = "OFF";
                    break;
                case 1:
                    optionValue = "LEVEL4";
                    break;
                case 2:
                    optionValue = "LEVEL2";
                    break;
                case 3:
                    optionValue = "LEVEL0";
                    break;
                default:
                    optionValue = "OFF";
                    break;
            }
        } else {
            optionValue = str;
        }
        return buildCommandUrl(cgiPath, setAction, joinParams(new String[]{buildEncodedParam(gSensorValue, optionValue)}));
    }

    /**
     * The value is URL-encoded, so a null str throws from URLEncoder.encode.
     */
    public URL setMirrorFlipUrl(String str) {
        String[] params = {buildEncodedParam(mirrorFlipProperty, str)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Uses previewAction instead of setAction. setFrontCameraUrl and setMidCameraUrl differ only
     * in the camera value written.
     */
    public URL setRearCameraUrl() {
        String[] params = {buildEncodedParam(previewSourceCamIdProperty, rearCamValue)};
        return buildCommandUrl(cgiPath, previewAction, joinParams(params));
    }

    /**
     * Writes its own flickerValue field, so the last choice stays apart from optionValue.
     */
    public URL setFlickerUrl(int i, String str) {
        if (str == null) {
            switch (i) {
                case 0:
                    flickerValue = "";
                    break;
                case 1:
                    flickerValue = "";
                    break;
                default:
                    flickerValue = "";
                    break;
            }
        } else {
            flickerValue = str;
        }
        String[] params = {buildEncodedParam(flickerProperty, flickerValue)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Maps 0 to 6 onto Auto, Daylight, Cloudy, Fluorescent1, Fluorescent2, Fluorescent3 and
     * Incandescent, with Auto for unknown indexes. The result stays in whiteBalanceValue.
     */
    public URL setWhiteBalanceUrl(int i, String str) {
        if (str == null) {
            switch (i) {
                case 0:
                    whiteBalanceValue = "Auto";
                    break;
                case 1:
                    whiteBalanceValue = "Daylight";
                    break;
                case 2:
                    whiteBalanceValue = "Cloudy";
                    break;
                case 3:
                    whiteBalanceValue = "Fluorescent1";
                    break;
                case 4:
                    whiteBalanceValue = "Fluorescent2";
                    break;
                case 5:
                    whiteBalanceValue = "Fluorescent3";
                    break;
                case 6:
                    whiteBalanceValue = "Incandescent";
                    break;
                default:
                    whiteBalanceValue = "Auto";
                    break;
            }
        } else {
            whiteBalanceValue = str;
        }
        String[] params = {buildEncodedParam(whiteBalanceProperty, whiteBalanceValue)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Sends the literal "exit" rather than the exitValue field; enterPlaybackUrl likewise sends a
     * literal "enter".
     */
    public URL exitPlaybackUrl() {
        String[] params = {buildEncodedParam(playbackProperty, "exit")};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Sends heartbeatProperty as the value under Playback.
     */
    public URL playbackHeartbeatUrl() {
        String[] params = {buildEncodedParam(playbackProperty, heartbeatProperty)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Uses only str, as the device-type value. str2 is ignored, and unlike queryDevTypeUrl no Net
     * reset follows.
     */
    public URL setNetTypeUrl(String str, String str2) {
        String[] params = {buildEncodedParam(devTypeProperty, str)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    public URL setRecShortUrl() {
        String[] params = {buildEncodedParam(videoProperty, recShortCommand)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    public URL queryFwVersionMenuUrl() {
        String[] params = {buildParam(fwVersionMenuProperty)};
        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    public URL enterPlaybackUrl() {
        String[] params = {buildEncodedParam(playbackProperty, "enter")};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Formats the device's current local time with the pattern given to SimpleDateFormat, keeps it
     * in timeSettingValue, and sends it URL-encoded under the literal key "TimeSettings".
     */
    public URL setCameraTimeUrl() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("");
        String date = dateFormat.format(calendar.getTime());
        LogUtils.log(logTag,"commandCameraTimeSettingsUrl: timeString---" + date);
        timeSettingValue = date;
        String[] params = {buildEncodedParam("TimeSettings", timeSettingValue)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    public URL queryRtspAvUrl() {
        String[] params = {buildParam(rtspAvProperty)};
        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    /**
     * Sets the access-point SSID and key together in one request. Both are URL-encoded, so neither
     * may be null.
     */
    public URL setWifiApUrl(String str, String str2) {
        String[] params = {buildEncodedParam(wifiApSsidProperty, str), buildEncodedParam(wifiApCryptoKeyProperty, str2)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Sets UIMode to updateFwValue in a single set request.
     */
    public URL startFirmwareUpdateUrl() {
        String[] params = {buildEncodedParam(uiModeProperty, updateFwValue)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * i picks the folder (0 to 6, adding Picture) and i4 picks the camera directory used as the
     * action (0 front, 1 mid, 2 rear). i2 is the start offset, i3 the count and str the format.
     * Example: (1, 20, "all", 10, 1) uses midDir as the action with
     * "&property=Normal&format=all&count=10&from=20&backward=". An unknown i sends "null" as the
     * folder, and an unknown i4 leaves absolutePath null, which joins into the URL as the text
     * "null".
     */
    public URL queryFileDirUrl(int i, int i2, String str, int i3, int i4) {
        String fileType = null;
        String absolutePath = null;
        if (i == 0) {
            fileType = "DCIM";
        } else if (i == 1) {
            fileType = "Normal";
        } else if (i == 2) {
            fileType = "Photo";
        } else if (i == 3) {
            fileType = "Event";
        } else if (i == 4) {
            fileType = "Part";
        } else if (i == 5) {
            fileType = "Share";
        } else if (i == 6) {
            fileType = "Picture";
        }

        if (i4 == 0) {
            LogUtils.log(logTag,"commandGetfileDirUrl: 前视文件");
            absolutePath = frontDir;
        } else if (1 == i4) {
            LogUtils.log(logTag,"commandGetfileDirUrl: 中视文件");
            absolutePath = midDir;
        } else if (2 == i4) {
            LogUtils.log(logTag,"commandGetfileDirUrl: 后视文件");
            absolutePath = rearDir;
        }

        String strTemp = fileType + "&format=" + str + "&count=" + i3 + "&from=" + i2 + "&backward=";
        String[] params = {buildParam(strTemp)};
        LogUtils.log(logTag,"commandGetfileDirUrl: arguments[0]---" + params[0]);

        return buildCommandUrl(cgiPath, absolutePath, joinParams(params));
    }

    /**
     * Sends the same query as queryFileDirUrl without the camera choice. It always uses rearDir
     * and knows only folders 0 to 5, so index 6 sends "null".
     */
    public URL queryFileListUrl(int i, int i2, String str, int i3) {
        String fileType = null;
        if (i == 0) {
            fileType = "DCIM";
        } else if (i == 1) {
            fileType = "Normal";
        } else if (i == 2) {
            fileType = "Photo";
        } else if (i == 3) {
            fileType = "Event";
        } else if (i == 4) {
            fileType = "Part";
        } else if (i == 5) {
            fileType = "Share";
        }

        String strTemp = fileType + "&format=" + str + "&count=" + i3 + "&from=" + i2 + "&backward=";
        String[] params = {buildParam(strTemp)};
        return buildCommandUrl(cgiPath, rearDir, joinParams(params));
    }

    /**
     * Sets Net to resetValue; applyWifiUrl returns this same URL.
     */
    public URL resetNetUrl() {
        String[] params = {buildEncodedParam(netPrefix, resetValue)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Changes only the access-point key and leaves the SSID as it is.
     */
    public URL setWifiCryptoKeyUrl(String str) {
        String[] params = {buildEncodedParam(wifiApCryptoKeyProperty, str)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Takes no override string; exposureUrl drops its str argument when it calls this method.
     * Indexes 0 to 12 are mapped into extraValue, and others take the default.
     */
    public URL setExposureUrl(int i) {
        switch (i) {
            case 0:
                extraValue = "";
                break;
            case 1:
                extraValue = "";
                break;
            case 2:
                extraValue = "";
                break;
            case 3:
                extraValue = "";
                break;
            case 4:
                extraValue = "";
                break;
            case 5:
                extraValue = "";
                break;
            case 6:
                extraValue = "";
                break;
            case 7:
                extraValue = "";
                break;
            case 8:
                extraValue = "";
                break;
            case 9:
                extraValue = "";
                break;
            case 10:
                extraValue = "";
                break;
            case 11:
                extraValue = "";
                break;
            case 12:
                extraValue = "";
                break;
            default:
                extraValue = "";
                break;
        }
        String[] params = {buildEncodedParam(exposureProperty, extraValue)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    public URL setFrontCameraUrl() {
        String[] params = {buildEncodedParam(previewSourceCamIdProperty, frontCamValue)};
        return buildCommandUrl(cgiPath, previewAction, joinParams(params));
    }

    public URL exitSettingUrl() {
        String[] params = {buildEncodedParam(settingProperty, exitValue)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Sends powerOffValue under Camera.System.Power.
     */
    public URL powerOffUrl() {
        String[] params = {buildEncodedParam(powerProperty, powerOffValue)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    public URL queryPlayBackModeUrl() {
        String[] params = {buildParam(playBackModeProperty)};
        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    public URL queryMenuUrl() {
        String[] params = {buildParam(menuAllProperty)};
        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    /**
     * Requests fileName plus an extension through downloadAction. Index 0 adds ".avi", 1 adds
     * ".jpg", and any other index reuses the last extension. Example: fileName "A001" with index 1
     * gives "&property=A001.jpg". The name is not encoded.
     */
    public URL downloadFileUrl(int i) {
        if (i == 0) {
            fileExtension = ".avi";
        } else if (i == 1) {
            fileExtension = ".jpg";
        }
        String[] params = {buildParam(fileName + fileExtension)};
        return buildCommandUrl(cgiPath, downloadAction, joinParams(params));
    }

    public URL setSoundRecordUrl(int i, String str) {
        if (str == null) {
            switch (i) {
                case 0:
                    optionValue = "OFF";
                    break;
                case 1:
                    optionValue = "";
                    break;
                default:
                    optionValue = "";
                    break;
            }
        } else {
            optionValue = str;
        }
        return buildCommandUrl(cgiPath, setAction, joinParams(new String[]{buildEncodedParam(soundRecordProperty, optionValue)}));
    }

    /**
     * Turns every "/" into "$" before sending the path as the property. The replacement is written
     * "\\$" because a bare "$" in a replaceAll replacement starts a group reference. Example:
     * "/SD/Normal/a.mp4" becomes "$SD$Normal$a.mp4". A null path throws a NullPointerException.
     */
    public URL queryFileUrl(String filePath) {
        filePath = filePath.replaceAll("/", "\\$");
        String[] params = {buildParam(filePath)};
        return buildCommandUrl(cgiPath, downloadAction, joinParams(params));
    }

    /**
     * Index 1 sends "OFF"; other indexes share case 0's value. setPosSettingAddUrl and
     * setPosSettingDelLastUrl use the same mapping.
     */
    public URL setPosSettingDelAllUrl(int i, String str) {
        if (str == null) {
            switch (i) {
                case 0:
                    optionValue = "";
                    break;
                case 1:
                    optionValue = "OFF";
                    break;
                default:
                    optionValue = "";
                    break;
            }
        } else {
            optionValue = str;
        }
        return buildCommandUrl(cgiPath, setAction, joinParams(new String[]{buildEncodedParam(posSettingDelAllProperty, optionValue)}));
    }

    /**
     * Sets UIMode to VIDEO; camModeUrl sends the same pair when given no string.
     */
    public URL setVideoUiModeUrl() {
        String[] params = {buildEncodedParam(uiModeProperty, videoValue)};
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    public URL setPosSettingAddUrl(int i, String str) {
        if (str == null) {
            switch (i) {
                case 0:
                    optionValue = "";
                    break;
                case 1:
                    optionValue = "OFF";
                    break;
                default:
                    optionValue = "";
                    break;
            }
        } else {
            optionValue = str;
        }
        return buildCommandUrl(cgiPath, setAction, joinParams(new String[]{buildEncodedParam(posSettingAddProperty, optionValue)}));
    }

    /**
     * Index 0 and unknown indexes send "OFF" under StreamStatus.
     */
    public URL setStreamStatusUrl(int i, String str) {
        if (str == null) {
            switch (i) {
                case 0:
                    optionValue = "OFF";
                    break;
                case 1:
                    optionValue = "";
                    break;
                default:
                    optionValue = "OFF";
                    break;
            }
        } else {
            optionValue = str;
        }
        return buildCommandUrl(cgiPath, setAction, joinParams(new String[]{buildEncodedParam(streamStatusProperty, optionValue)}));
    }

    /**
     * Cases 0 and 1 choose both value and property from AppConstants.cachedState. With 1 they send
     * DISABLE or ENABLE under ParkingMonitor, otherwise OFF or case 1's value under ParkingGuard.
     * Cases 2, 3, the default and an explicit str change only the value. They reuse whichever
     * property the last 0 or 1 call stored in the static parkingProperty.
     */
    public URL setParkingGuardUrl(int i, String str) {
        if (str == null) {
            switch (i) {
                case 0:
                    // cachedState == 1 switches to the on/off ParkingMonitor property
                    if (AppConstants.cachedState == 1) {
                        optionValue = "DISABLE";
                        parkingProperty = "ParkingMonitor";
                    } else {
                        optionValue = "OFF";
                        parkingProperty = "ParkingGuard";
                    }

                    break;
                case 1:
                    if (AppConstants.cachedState == 1) {
                        optionValue = "ENABLE";
                        parkingProperty = "ParkingMonitor";
                    } else {
                        optionValue = "";
                        parkingProperty = "ParkingGuard";
                    }
                    break;
                case 2:
                    optionValue = "MIDDLE";
                    break;
                case 3:
                    optionValue = "HIGH";
                    break;
                default:
                    optionValue = "OFF";
                    break;
            }
        } else {
            optionValue = str;
        }
        return buildCommandUrl(cgiPath, setAction, joinParams(new String[]{buildEncodedParam(parkingProperty, optionValue)}));
    }

    private URL buildCommandUrl(String path, String action, String extra) {
        URL url = null;
        try {
            if (ipOverride != null) {
                cameraIp = ipOverride;
            }
            if (!TextUtils.isEmpty(cameraIp)) {

                url = new URL("http://" + cameraIp + path + "?action=" + action + extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Sends a blocking GET for any URL built above: 3 s to connect, 25 s to read, caches off. Only
     * a 200 reply yields a body, read as UTF-8 in 1024-char chunks into one string; other codes
     * and any IOException give null. A null url throws from url.toString(), since only IOException
     * is caught. On Android, a call on the main thread raises NetworkOnMainThreadException, which
     * is not an IOException and propagates.
     */
    public static String httpGet(URL url) {
        try {
            LogUtils.log(logTag,url.toString());
            // Sets a JVM-wide system property, so it affects every HttpURLConnection in the
            // process, not just this one.
            System.setProperty("http.keepAlive", "true");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setConnectTimeout(3000);

            conn.setReadTimeout(25000);
            conn.connect();

            // A reply other than 200 is discarded without reading its error stream.
            if (conn.getResponseCode() == 200) {

                InputStream in = conn.getInputStream();
                Writer writer = new StringWriter();
                char[] buffer = new char[1024];
                try {
                    Reader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    int read;
                    while ((read = reader.read(buffer)) != -1) {
                        writer.write(buffer, 0, read);
                    }
                } finally {
                    // Closes the input stream even when a read fails, before the IOException
                    // reaches the outer catch.
                    in.close();
                }
                String result = writer.toString();
                LogUtils.log(logTag,result);
                return result;
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Index 0 and unknown indexes send "OFF" under SnapSound.
     */
    public URL setSnapSoundUrl(int i, String str) {
        if (str == null) {
            switch (i) {
                case 0:
                    optionValue = "OFF";
                    break;
                case 1:
                    optionValue = "";
                    break;
                default:
                    optionValue = "OFF";
                    break;
            }
        } else {
            optionValue = str;
        }
        return buildCommandUrl(cgiPath, setAction, joinParams(new String[]{buildEncodedParam(snapSoundProperty, optionValue)}));
    }




    /**
     * Writes four ADAS values in one set request, in the order height, Yone, Ytwo, SaveData. All
     * four are URL-encoded, so none may be null.
     */
    public URL setAdasUrl(String height, String yone, String ytwo, String saveData) {
        String[] params = {buildEncodedParam(adasHeightProperty, height), buildEncodedParam(adasYOneProperty, yone), buildEncodedParam(adasYTwoProperty, ytwo), buildEncodedParam(adasSaveDataProperty, saveData)};

        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Index 0, index 33 and unknown indexes all send "OFF"; indexes 1 to 32 have their own cases.
     * The URL is built for the log and again for the return.
     */
    public URL setSpeedLimitAlertUrl(int i, String str) {
        if (str == null) {
            switch (i) {
                case 0:
                case 33:
                    optionValue = "OFF";
                    break;
                case 1:
                    optionValue = "";
                    break;
                case 2:
                    optionValue = "";
                    break;
                case 3:
                    optionValue = "";
                    break;
                case 4:
                    optionValue = "";
                    break;
                case 5:
                    optionValue = "";
                    break;
                case 6:
                    optionValue = "";
                    break;
                case 7:
                    optionValue = "";
                    break;
                case 8:
                    optionValue = "";
                    break;
                case 9:
                    optionValue = "";
                    break;
                case 10:
                    optionValue = "";
                    break;
                case 11:
                    optionValue = "";
                    break;
                case 12:
                    optionValue = "";
                    break;
                case 13:
                    optionValue = "";
                    break;
                case 14:
                    optionValue = "";
                    break;
                case 15:
                    optionValue = "";
                    break;
                case 16:
                    optionValue = "";
                    break;
                case 17:
                    optionValue = "";
                    break;
                case 18:
                    optionValue = "";
                    break;
                case 19:
                    optionValue = "";
                    break;
                case 20:
                    optionValue = "";
                    break;
                case 21:
                    optionValue = "";
                    break;
                case 22:
                    optionValue = "";
                    break;
                case 23:
                    optionValue = "";
                    break;
                case 24:
                    optionValue = "";
                    break;
                case 25:
                    optionValue = "";
                    break;
                case 26:
                    optionValue = "";
                    break;
                case 27:
                    optionValue = "";
                    break;
                case 28:
                    optionValue = "";
                    break;
                case 29:
                    optionValue = "";
                    break;
                case 30:
                    optionValue = "";
                    break;
                case 31:
                    optionValue = "";
                    break;
                case 32:
                    optionValue = "";
                    break;
                default:
                    optionValue = "OFF";
                    break;
            }
        } else {
            optionValue = str;
        }

        String[] params = {buildEncodedParam(speedLimitAlertProperty, optionValue)};
        LogUtils.log(logTag,"commandSetSpeedLimitAlert: ---" + buildCommandUrl(cgiPath, setAction, joinParams(params)));
        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * The key is the public formatTarget and the value is formatProperty; formatUrl(String) builds
     * the same pair with a key chosen by the caller.
     */
    public URL formatUrl() {
        String[] params = {buildEncodedParam(formatTarget, formatProperty)};

        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    public URL setMidCameraUrl() {
        String[] params = {buildEncodedParam(previewSourceCamIdProperty, midCamValue)};

        return buildCommandUrl(cgiPath, previewAction, joinParams(params));
    }

    /**
     * Index 0 and unknown indexes give "Off", 2 gives "Middle" and 3 gives "High". The value is
     * sent under exposureLevelProperty.
     */
    public URL setExposureLevelUrl(int i, String str) {
        if (str == null) {
            switch (i) {
                case 0:
                    optionValue = "Off";
                    break;
                case 1:
                    optionValue = "";
                    break;
                case 2:
                    optionValue = "Middle";
                    break;
                case 3:
                    optionValue = "High";
                    break;
                default:
                    optionValue = "Off";
                    break;
            }
        } else {
            optionValue = str;
        }

        String[] params = {buildEncodedParam(exposureLevelProperty, optionValue)};

        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Example: "2000" gives "&property=Camera.Preview.H264.bitrate&value=2000". Unlike the other
     * setters, the value is not encoded.
     */
    public URL setBitrateUrl(String str) {
        String value = bitrateValuePrefix + str;
        String[] params = {buildParam(value)};

        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    public URL queryBitrateUrl() {
        String[] params = {buildParam(bitrateProperty)};

        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    public URL setPosSettingDelLastUrl(int i, String str) {
        if (str == null) {
            switch (i) {
                case 0:
                    optionValue = "";
                    break;
                case 1:
                    optionValue = "OFF";
                    break;
                default:
                    optionValue = "";
                    break;
            }
        } else {
            optionValue = str;
        }

        return buildCommandUrl(cgiPath, setAction, joinParams(new String[]{buildEncodedParam(posSettingDelLastProperty, optionValue)}));
    }

    /**
     * Sent with getAction rather than setAction, and with the value unencoded; "" + str turns a
     * null str into the text "null".
     */
    public URL setSliderUrl(String str, Object obj) {
        String[] params = {buildPropertyParam(sliderProperty, "" + str, false)};

        return buildCommandUrl(cgiPath, getAction, joinParams(params));
    }

    /**
     * The "" + str keeps a null str from reaching URLEncoder; it is sent as "null".
     */
    public URL setOtaUpdateUrl(String str, Object obj) {
        String[] params = {buildEncodedParam(otaUpdateProperty, "" + str)};

        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Only i == 0 picks the first value; every other i sends "OFF". obj is ignored.
     */
    public URL setVideoSosUrl(int i, Object obj) {
        String[] params;
        if (i == 0) {
            params = new String[]{buildEncodedParam(videoSosProperty, "")};
        } else {
            params = new String[]{buildEncodedParam(videoSosProperty, "OFF")};
        }

        return buildCommandUrl(cgiPath, setAction, joinParams(params));
    }

    /**
     * Builds its base from AppContext.SERVER_URL, so it ignores cameraIp and ipOverride. The four
     * strings go into the query unencoded, obj is unused, and any exception yields null.
     */
    public URL buildFirmwareUpdateUrl(String str, String str2, String str3, String str4, Object obj) {
        URL url = null;
        try {
            url = new URL(AppContext.SERVER_URL + "/app/others/updateFirmware?version=" + str + "&deviceType=" + str2 + "&deviceModel=" + str3 + "&language=" + str4);
        } catch (Exception e) {
        }
        return url;
    }

    // The names the command layer (ApiClient) and the screens build URLs by, on the builders
    // above; the few commands with no builder above use the same set/get form.

    private URL setUrl(String property, String value) {
        // Shared by the generic setters below. It builds the same single encoded pair as the
        // specific setters, always with setAction.
        return buildCommandUrl(cgiPath, setAction, joinParams(new String[]{buildEncodedParam(property, value)}));
    }

    public URL getSwitchToFrontUrl() {
        return setFrontCameraUrl();
    }

    public URL getSwitchToRearUrl() {
        return setRearCameraUrl();
    }

    public URL getSwitchToMidUrl() {
        return setMidCameraUrl();
    }

    public URL productInfoUrl() {
        return queryDeviceIdUrl();
    }

    /**
     * menuInfoUrl, settingsUrl and infoUrl all return the same Camera.Menu.* request.
     */
    public URL menuInfoUrl() {
        return queryMenuUrl();
    }

    public URL settingsUrl() {
        return queryMenuUrl();
    }

    public URL infoUrl() {
        return queryMenuUrl();
    }

    /**
     * recordStatusUrl, statusUrl and batteryInfoUrl all share the MJPEG status request.
     */
    public URL recordStatusUrl() {
        return queryMjpegStatusUrl();
    }

    public URL statusUrl() {
        return queryMjpegStatusUrl();
    }

    public URL batteryInfoUrl() {
        return queryMjpegStatusUrl();
    }

    /**
     * stateUrl and recordConfigUrl both read Camera.Record.*.
     */
    public URL stateUrl() {
        return queryRecordUrl();
    }

    public URL recordConfigUrl() {
        return queryRecordUrl();
    }

    public URL deviceStatusUrl() {
        return queryPreviewUrl();
    }

    public URL cameraStatusUrl() {
        return queryPreviewCameraIdUrl();
    }

    public URL queryNetworkUrl() {
        return queryWifiStaSwitchUrl();
    }

    public URL wifiInfoUrl() {
        return queryWifiCredentialsUrl();
    }

    public URL sdCardInfoUrl() {
        return querySdInfoUrl();
    }

    public URL versionInfoUrl() {
        return queryFwVersionUrl();
    }

    public URL liveStreamUrl() {
        return queryRtspAvUrl();
    }

    public URL bitrateUrl() {
        return queryBitrateUrl();
    }

    public URL labelUrl() {
        return queryUuidUrl();
    }

    /**
     * Folder index 0, which queryAllFilesUrl maps to DCIM.
     */
    public URL fileCountUrl() {
        return queryAllFilesUrl(0);
    }

    public URL sessionUrl(int type) {
        return queryAllFilesUrl(type);
    }

    public URL fileListUrl(int type, int from, String format, int count, int camera) {
        // These parameter names give meaning to queryFileDirUrl's positional arguments: from is
        // i2, count is i3 and camera is i4.
        return queryFileDirUrl(type, from, format, count, camera);
    }

    public URL fileListPageUrl(int type, int from, String format, int count) {
        return queryFileListUrl(type, from, format, count);
    }

    public URL takePhotoUrl() {
        return captureUrl();
    }

    public URL startRecordUrl() {
        return startRecordingUrl();
    }

    public URL stopRecordUrl() {
        return stopRecordingUrl();
    }

    public URL playbackUrl() {
        return enterPlaybackUrl();
    }

    public URL unmuteUrl() {
        // Returns the playback-exit request.
        return exitPlaybackUrl();
    }

    public URL syncTimeUrl() {
        return setCameraTimeUrl();
    }

    public URL frontCameraUrl() {
        return setFrontCameraUrl();
    }

    public URL rearCameraUrl() {
        return setRearCameraUrl();
    }

    public URL formatSdUrl() {
        return formatUrl();
    }

    public URL formatUrl(String target) {
        // A null target makes the key the text "null", because buildEncodedParam joins the key
        // without checking it.
        return buildCommandUrl(cgiPath, setAction, joinParams(new String[]{buildEncodedParam(target, formatProperty)}));
    }

    public URL applyWifiUrl() {
        return resetNetUrl();
    }

    public URL wifiApUrl(String cryptoKey) {
        return setWifiCryptoKeyUrl(cryptoKey);
    }

    public URL wifiConfigUrl(String ssid, String cryptoKey) {
        return setWifiApUrl(ssid, cryptoKey);
    }

    public URL deleteFileUrl(String path, Object obj) {
        // Builds the same downloadAction request as queryFileUrl; obj is ignored.
        return queryFileUrl(path);
    }

    public URL fileUrl(String name) {
        // Unlike queryFileUrl, the name keeps its "/" characters. It is stored in fileName, so a
        // later downloadFileUrl call uses it.
        fileName = name;
        return buildCommandUrl(cgiPath, downloadAction, joinParams(new String[]{buildParam(name)}));
    }

    public URL outputPathUrl(String path) {
        return setStringValueUrl(path);
    }

    public URL sliderUrl(String str, Object obj) {
        return setSliderUrl(str, obj);
    }

    public URL customUrl(String uuid, String action, String property, String value, Object obj) {
        // uuid and obj are unused. An empty or null value sends just "property=<name>", otherwise
        // an encoded pair, with the caller's action in place of the action fields.
        String[] params = {TextUtils.isEmpty(value) ? buildParam(property) : buildEncodedParam(property, value)};
        return buildCommandUrl(cgiPath, action, joinParams(params));
    }

    public URL camModeUrl(int mode, String str) {
        // mode is ignored; a null str sends VIDEO, the same pair as setVideoUiModeUrl.
        return setUrl(uiModeProperty, str != null ? str : videoValue);
    }

    public URL modeUrl(int mode, String str) {
        return camModeUrl(mode, str);
    }

    public URL resolutionUrl(int i, String str) {
        return setMovieResolutionUrl(i, str);
    }

    public URL movieResolutionUrl(int i, String str) {
        return setMovieResolutionUrl(i, str);
    }

    public URL whiteBalanceUrl(int i, String str) {
        return setWhiteBalanceUrl(i, str);
    }

    public URL exposureUrl(int i, String str) {
        // str is dropped, because setExposureUrl takes only an index.
        return setExposureUrl(i);
    }

    public URL brightnessUrl(int i, String str) {
        return setExposureLevelUrl(i, str);
    }

    public URL volumeUrl(int i, Object obj) {
        return setVolumeUrl(i, obj);
    }

    public URL warnSoundUrl(int i, String str) {
        return setWarnSoundUrl(i, str);
    }

    public URL recStampUrl(int i, String str) {
        return setRecStampUrl(i, str);
    }

    public URL snapSoundUrl(int i, String str) {
        return setSnapSoundUrl(i, str);
    }

    public URL soundRecordUrl(int i, String str) {
        return setSoundRecordUrl(i, str);
    }

    public URL gesturePhotoUrl(int i, String str) {
        return setGesturePhotoUrl(i, str);
    }

    public URL loopRecordingUrl(int i, String str) {
        return setVideoClipTimeUrl(i, str);
    }

    public URL motionSensitivityUrl(int i, String str) {
        return setGSensorUrl(i, str);
    }

    public URL streamStatusUrl(int i, String str) {
        return setStreamStatusUrl(i, str);
    }

    public URL motionDetectOnUrl() {
        // Same as setParkingGuardUrl(1, null), so the property and value depend on
        // AppConstants.cachedState at call time.
        return setParkingGuardUrl(1, null);
    }

    public URL gpsModeUrl(int i, String str) {
        // With no str, the index goes out as its decimal text, so 2 becomes "value=2". The Zoom,
        // Sharpness, Contrast, Saturation, Aperture and ISO setters below follow the same rule.
        return setUrl("GPSMode", str != null ? str : "" + i);
    }

    public URL zoomUrl(int i, String str) {
        return setUrl("Zoom", str != null ? str : "" + i);
    }

    public URL sharpnessUrl(int i, String str) {
        return setUrl("Sharpness", str != null ? str : "" + i);
    }

    public URL contrastUrl(int i, String str) {
        return setUrl("Contrast", str != null ? str : "" + i);
    }

    public URL saturationUrl(int i, String str) {
        return setUrl("Saturation", str != null ? str : "" + i);
    }

    public URL apertureUrl(int i, String str) {
        return setUrl("Aperture", str != null ? str : "" + i);
    }

    public URL isoUrl(int i, String str) {
        return setUrl("ISO", str != null ? str : "" + i);
    }

}
