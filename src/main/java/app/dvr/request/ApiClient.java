/*
 * Sends commands to a camera over HTTP. Nearly every method builds a new CameraCommand from the
 * given Context, or takes one ready-made, gets one command URL from it, and hands that URL and the
 * caller's HttpCallback2 to RequestSender, so replies arrive through the callback. getProductInfo
 * and getDeviceInfo parse the camera's text reply and save the device id and firmware version with
 * PrefsUtils, setWifiConfig sends two commands in order, buildFileUrl opens a viewer Intent, and
 * loadLocal uploads a file on a background thread. Many interface methods only delegate to others
 * here. Every method returning a RecordSession, String or CameraMenu returns null, and
 * startPreviewView returns false.
 */
package app.dvr.request;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.SurfaceView;

import app.config.CameraCommand;
import app.dvr.helper.DvrWifiUtils;
import app.dvr.helper.PrefsUtils;
import app.dvr.helper.ProgressHelper;
import app.dvr.wifi.session.RecordSession;
import app.dvr.net.http.client.callback.FileCallback;
import app.dvr.net.http.client.callback.HttpCallback2;

import b.b.c.a.a.c.d;
import app.dvr.net.http.client.HttpClient2;
import com.vallator.ait_wifi_lib.bean.CameraMenu;
import com.vallator.ait_wifi_lib.net.RequestSender;
import com.vallator.dvr.utils.LogUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.Call;

/**
 * Implements CameraController by mapping each operation to one camera URL. Apart from the static
 * instance and the public listener and currentIndex fields it keeps no state, so every call builds
 * its URL again from the Context it is given.
 */
public class ApiClient implements CameraController {
    /**
     * Set by getInstance; the constructor is private, so getInstance is the only way to obtain an
     * ApiClient.
     */
    private static ApiClient instance;
    /**
     * Single-method callback taking a result string; the public listener field below holds one and
     * stays null until a caller assigns it.
     */
    public interface Listener {
        void onSuccess(String result);
    }
    public Listener listener;

    /**
     * Log tag used by setEnabled when it logs which camera URL it picked.
     */
    private static final String TAG = "AitProvide";
    /**
     * Named indices 0 through 6, exposed as public constants for callers.
     */
    public static final int INDEX_ZERO = 0;
    public static final int INDEX_ONE = 1;
    public static final int INDEX_TWO = 2;
    public static final int INDEX_THREE = 3;
    public static final int INDEX_FOUR = 4;
    public static final int INDEX_FIVE = 5;
    public static final int INDEX_SIX = 6;
    /**
     * Static and public, so one value is shared by all callers; it starts at 0, the same as
     * INDEX_ZERO, until something assigns it.
     */
    public static int currentIndex;

    private ApiClient() {}
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Sends the same request as getSdCardInfo, since both use sdCardInfoUrl. Like most methods
     * below, it passes the caller's callback straight to RequestSender, which delivers the reply
     * or the error.
     */
    public void getStorageInfo(Context context, HttpCallback2 callback) {
        CameraCommand cmd = new CameraCommand(context);
        URL url = cmd.sdCardInfoUrl();
        RequestSender.sendCommand(url, callback);
    }

    /**
     * Queries network information with queryNetworkUrl; nothing is parsed here, and the raw reply
     * goes to callback.
     */
    public void getNetworkInfo(Context context, HttpCallback2 callback) {
        CameraCommand cmd = new CameraCommand(context);
        URL url = cmd.queryNetworkUrl();
        RequestSender.sendCommand(url, callback);
    }

    /**
     * Asks for the camera's timestamp; the raw reply is passed on to callback.
     */
    public void getTimeInfo(Context context, HttpCallback2 callback) {
        CameraCommand cmd = new CameraCommand(context);
        URL url = cmd.queryTimeStampUrl();
        RequestSender.sendCommand(url, callback);
    }

    /**
     * Battery query; queryBattery also comes through here.
     */
    public void getBatteryInfo(Context context, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(context).batteryInfoUrl(), callback);
    }

    /**
     * Despite its name, sends the camera-mode command: camModeUrl gets camMode and null as its
     * second argument.
     */
    @Override
    public void sendCommand(Context context, int camMode, HttpCallback2 callback) {
        CameraCommand cmd = new CameraCommand(context);
        URL url = cmd.camModeUrl(camMode, null);
        RequestSender.sendCommand(url, callback);
    }
    /**
     * resolutionUrl gets the mode and a null second argument, the same pattern most setter
     * builders in this class follow.
     */
    @Override
    public void setResolution(Context context, int mode, HttpCallback2 callback) {
        CameraCommand cmd = new CameraCommand(context);
        URL url = cmd.resolutionUrl(mode, null);
        RequestSender.sendCommand(url, callback);
    }
    /**
     * Uses takePhotoUrl; capturePhoto further down sends captureUrl from a CameraCommand the
     * caller supplies.
     */
    @Override
    public void takePhoto(Context ctx, HttpCallback2 callback) {
        CameraCommand cmd = new CameraCommand(ctx);
        URL url = cmd.takePhotoUrl();
        RequestSender.sendCommand(url, callback);
    }

    /**
     * Sends startRecordUrl. This is not the same command as startRecord, which sends
     * setRecordOnUrl; startLoop and resume go through startRecord, not here.
     */
    @Override
    public void startRecording(Context ctx, HttpCallback2 callback) {
        CameraCommand cmd = new CameraCommand(ctx);
        URL url = cmd.startRecordUrl();
        RequestSender.sendCommand(url, callback);
    }

    /**
     * Requests the live-stream command; the reply goes to callback, and this method opens no
     * player itself.
     */
    public void getLiveStream(Context ctx, HttpCallback2 callback) {
        CameraCommand cmd = new CameraCommand(ctx);
        URL url = cmd.liveStreamUrl();
        RequestSender.sendCommand(url, callback);
    }

    /**
     * Sends nothing and returns null; callback is never invoked.
     */
    @Override
    public RecordSession openSession(Context ctx, int camMode, int res, int timeoutSec, HttpCallback2 callback) {
        return null;
    }

    /**
     * Requests one page of the file list with the "all" filter. timeoutSec goes into the URL,
     * while the request itself uses uuid as its tag and a fixed 20000 ms timeout. The list reaches
     * the caller only through callback, because the return value is null.
     */
    @Override
    public RecordSession openSessionNamed(Context ctx, int camMode, int res, int timeoutSec, HttpCallback2 callback, String uuid) {
        CameraCommand cmd = new CameraCommand(ctx);
        URL url = cmd.fileListPageUrl(camMode, res, "all", timeoutSec);
        RequestSender.sendCommandWithTimeout(url, uuid, 20000, callback);
        return null;
    }

    /**
     * Logs the full URL under the "CustomCmd" tag before sending; customUrl gets null as its last
     * argument.
     */
    public void getCustomUrl(Context ctx, String uuid, String cmdName, String param, String cmd, HttpCallback2 callback) {
        CameraCommand camera = new CameraCommand(ctx);
        URL url = camera.customUrl(uuid, cmdName, param, cmd, null);
        LogUtils.info("CustomCmd", url.toString());
        RequestSender.sendCommand(url, callback);
    }

    /**
     * Sends the status query from the caller's CameraCommand and returns null at once; the status
     * text comes only through callback. getStatusText delegates here.
     */
    @Override
    public String readStatus(CameraCommand cmd, HttpCallback2 callback) {
        RequestSender.sendCommand(cmd.statusUrl(), callback);
        return null;
    }

    /**
     * Same shape as readStatus, but with infoUrl.
     */
    @Override
    public String readInfo(CameraCommand cmd, HttpCallback2 callback) {
        RequestSender.sendCommand(cmd.infoUrl(), callback);
        return null;
    }

    /**
     * Sends stateUrl from the supplied CameraCommand instead of building a new one.
     */
    @Override
    public void queryState(CameraCommand cmd, HttpCallback2 callback) {
        RequestSender.sendCommand(cmd.stateUrl(), callback);
    }

    /**
     * Like openSessionNamed, but uses fileListUrl with the "jpeg" filter and passes flag as its
     * last argument. The request timeout is again fixed at 20000 ms with uuid as the tag.
     */
    @Override
    public RecordSession openSessionWithMode(Context ctx, int camMode, int res, int timeoutSec, HttpCallback2 callback, String uuid,int flag) {
        CameraCommand cmd = new CameraCommand(ctx);
        URL url = cmd.fileListUrl(camMode, res, "jpeg", timeoutSec, flag);
        RequestSender.sendCommandWithTimeout(url, uuid, 20000, callback);
        return null;
    }

    /**
     * getFileList, getVideoFileBrowser and loadList call this with (type, from, count, callback,
     * tag, camera), so those values land in filmMode, fsid, timeoutMs, pbKey and opCode in that
     * order. timeoutMs therefore carries a count into fileListUrl, while the actual request
     * timeout is the fixed 20000 ms. Example: getFileList(ctx, 2, 0, 20, cb, "t", 1) builds
     * fileListUrl(2, 0, "all", 20, 1) tagged "t".
     */
    @Override
    public RecordSession openPlayback(Context ctx, int filmMode, int fsid, int timeoutMs, HttpCallback2 callback, String pbKey, int opCode) {
        CameraCommand cmd = new CameraCommand(ctx);
        URL url = cmd.fileListUrl(filmMode, fsid, "all", timeoutMs, opCode);
        RequestSender.sendCommandWithTimeout(url, pbKey, 20000, callback);
        return null;
    }

    /**
     * Sends sessionUrl(index) and returns null, so any session data arrives only through callback.
     */
    @Override
    public RecordSession requestSession(Context ctx, int index, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).sessionUrl(index), callback);
        return null;
    }


    /**
     * Sends nothing and reports false; surfaceView and callback are not touched.
     */
    @Override
    public boolean startPreviewView(Context ctx, SurfaceView surfaceView, HttpCallback2 callback) {
        return false;
    }

    /**
     * Returns null without sending; openPreviewStream delegates here and so also returns null.
     */
    @Override
    public String playStream(String url, SurfaceView view, HttpCallback2 callback) {
        return null;
    }

    /**
     * Empty body: no request is sent and callback is not invoked.
     */
    @Override
    public void stopPreview(HttpCallback2 callback) {
    }

    /**
     * Empty body, the same as stopPreview.
     */
    @Override
    public void releasePreview(HttpCallback2 callback) {
    }

    /**
     * Returns null without a request; getMenu(HttpCallback2) behaves the same way.
     */
    @Override
    public CameraMenu getCameraMenu(HttpCallback2 callback) {
        return null;
    }

    /**
     * Fetches product info and saves it with its own callback, so the caller gets no result. Only
     * when the reply contains CameraCommand.blankValueJ does it take the text after
     * "Camera.Menu.DeviceID=" up to the next newline. That value is kept only if it splits into
     * exactly five colon-separated fields. Example: a line Camera.Menu.DeviceID=a:b:c:d:e saves
     * "a:b:c:d:e" as product_info and "d" as product_id.
     */
    @Override
    public void getProductInfo(final Context context) {
        CameraCommand cmd = new CameraCommand(context);
        URL url = cmd.productInfoUrl();
        LogUtils.debug(url.toString() + "-----getProductInfo");
        // Returns without sending when the built URL renders as an empty string.
        if (TextUtils.isEmpty(url.toString())) return;
        RequestSender.sendCommand(url, new HttpCallback2() {
            // Errors are dropped here, and nothing is saved.
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                LogUtils.debug(response.toString() + "-------getProductInfo");
                // A reply without blankValueJ is ignored, and earlier saved values stay as they
                // were.
                if (response.contains(CameraCommand.blankValueJ)) {
                    String[] split = response.split("Camera.Menu.DeviceID=");
                    if (split != null && split.length > 1){
                        // Keeps only the rest of that line. Splitting on "\n" still yields one
                        // element when no newline follows, so index 0 is always present.
                        response = split[1].split("\n")[0];
                        // A value with four or six colon-separated parts saves nothing; index 3 is
                        // the fourth field.
                        if (response.split(":").length == 5){
                            PrefsUtils.putString(context, "product_info", response);
                            PrefsUtils.putString(context, "product_id", response.split(":")[3]);
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks for all files of one film mode through queryAllFilesUrl.
     */
    public void getMediaPage(Context ctx, int filmMode, HttpCallback2 callback) {
        CameraCommand cmd = new CameraCommand(ctx);
        URL url = cmd.queryAllFilesUrl(filmMode);
        RequestSender.sendCommand(url, callback);
    }

    /**
     * Opens the file in another app instead of building a URL. ext is checked case-sensitively:
     * containing "MOV" sends a video ACTION_VIEW Intent, otherwise containing "jpeg" sends an
     * image one, and any other ext does nothing. Because "MOV" is tested first, an ext containing
     * both is treated as video. The return value is null in every case.
     */
    @Override
    public String buildFileUrl(Context ctx, String fileName, String ext) {
        if (ext.indexOf("MOV") != -1) {
            // fileName is parsed as a URI unchanged, so it must already be a full address the
            // viewer can open.
            Uri uri = Uri.parse(fileName);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            LogUtils.debugWithTag("URI:::::::::", uri.toString());
            intent.setDataAndType(uri, "dvr_video/mp4");
            ctx.startActivity(intent);
        } else if (ext.indexOf("jpeg") != -1) {
            Uri uri = Uri.parse(fileName);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "dvr_image/*");
            ctx.startActivity(intent);
        }
        return null;
    }

    /**
     * fileName must be an absolute URL. If it is malformed, the stack trace is printed, nothing is
     * fetched and callback is never called. The return value is null either way.
     */
    @Override
    public String buildFileUrlWithCallback(Context ctx, String fileName, String ext, FileCallback callback) {
        URL url;
        try {
            url = new URL(fileName);

            RequestSender.getFile(url, callback);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses modeUrl, which is a different builder from the camModeUrl that sendCommand uses.
     */
    @Override
    public void setMode(Context ctx, int camMode, HttpCallback2 callback) {
        CameraCommand cmd = new CameraCommand(ctx);
        URL url = cmd.modeUrl(camMode, null);
        RequestSender.sendCommand(url, callback);
    }

    /**
     * Sends the same productInfoUrl as getProductInfo but forwards the raw reply to callback and
     * saves nothing.
     */
    @Override
    public void getDeviceId(Context ctx, HttpCallback2 callback) {
        CameraCommand cmd = new CameraCommand(ctx);
        URL url = cmd.productInfoUrl();
        RequestSender.sendCommand(url, callback);
    }

    // 读取菜单信息，保存设备信息和固件版本
    @Override
    public void getDeviceInfo(final Context context) {
        // Sends menuInfoUrl and parses the reply in its own callback, the same way getProductInfo
        // does. It also saves the firmware version, and it runs both parses on one reply.
        CameraCommand cmd = new CameraCommand(context);
        URL url = cmd.menuInfoUrl();
        RequestSender.sendCommand(url, new HttpCallback2() {
            @Override
            public void onResponse(String response) {
                // Logged before parsing, so every reply is recorded even when nothing is saved.
                LogUtils.debug(response.toString() + "-------getMenuInfo");
                // Both the device-id and firmware parsing are gated on blankValueJ being present
                // in the reply.
                if (response.contains(CameraCommand.blankValueJ)) {
                    String[] split = response.split("Camera.Menu.DeviceID=");
                    if (split != null && split.length > 1) {
                        String deviceInfo = split[1].split("\n")[0];
                        // The same five-field rule as getProductInfo: the whole value becomes
                        // product_info, and field index 3 becomes product_id.
                        if (deviceInfo.split(":").length == 5) {
                            PrefsUtils.putString(context, "product_info", deviceInfo);
                            PrefsUtils.putString(context, "product_id", deviceInfo.split(":")[3]);
                        }
                    }
                    // Tries the key "FWversion=" first and falls back to "FWVersion=" only when
                    // the first split gives fewer than two pieces, that is, when that key is
                    // absent. The value runs to the next newline. Example: a reply holding
                    // FWVersion=X1 followed by a newline, with no lowercase key, saves fw_version
                    // "X1".
                    String[] fwSplit = response.split("FWversion=");
                    if (fwSplit.length < 2) {
                        fwSplit = response.split("FWVersion=");
                    }
                    if (fwSplit != null && fwSplit.length > 1) {
                        String fwVersion = fwSplit[1].split("\n")[0];
                        PrefsUtils.putString(context, "fw_version", fwVersion);
                    }
                }
            }

            // Errors are dropped; no preference is written.
            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * Forwards the raw menu reply without parsing it; getMenu(Context, HttpCallback2) and
     * queryDeviceInfo delegate here.
     */
    @Override
    public void getMenuInfo(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).menuInfoUrl(), callback);
    }

    /**
     * Returns without sending, and without calling callback, when the URL's text is empty.
     */
    @Override
    public void getWifiInfo(Context ctx, HttpCallback2 callback) {
        URL url = new CameraCommand(ctx).wifiInfoUrl();
        if (url != null && TextUtils.isEmpty(url.toString())) {
            return;
        }
        if (TextUtils.isEmpty(url.toString())) {
            return;
        }
        RequestSender.sendCommand(url, callback);
    }

    /**
     * Device-status query; the raw reply goes to callback.
     */
    @Override
    public void queryDeviceStatus(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).deviceStatusUrl(), callback);
    }

    /**
     * getSdInfo and querySdInfo both come here.
     */
    @Override
    public void getSdCardInfo(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).sdCardInfoUrl(), callback);
    }

    /**
     * Uses a short 1000 ms timeout with the tag "getRecordStatusUrl". queryRecordStatus sends the
     * same URL through plain sendCommand.
     */
    @Override
    public void getRecordStatus(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommandWithTimeout(new CameraCommand(ctx).recordStatusUrl(), "getRecordStatusUrl", 1000, callback);
    }

    /**
     * Camera-status query, passed straight through.
     */
    @Override
    public void getCameraStatus(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).cameraStatusUrl(), callback);
    }

    /**
     * Sends versionInfoUrl. This is a different builder from queryFwVersionUrl, which getFwVersion
     * uses.
     */
    @Override
    public void getVersionInfo(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).versionInfoUrl(), callback);
    }

    /**
     * Sends stopRecordUrl; stop delegates here. pause and stopLoop use stopRecord, which sends
     * setRecordOffUrl instead.
     */
    @Override
    public void stopRecording(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).stopRecordUrl(), callback);
    }

    /**
     * Settings query; the reply goes unparsed to callback.
     */
    @Override
    public void getSettings(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).settingsUrl(), callback);
    }

    /**
     * enterSettingMode and sendSettingCommand both delegate here; exitSetting sends the matching
     * leave command.
     */
    @Override
    public void enterSetting(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).enterSettingUrl(), callback);
    }

    /**
     * Sends syncTimeUrl. applyConfig sets the time instead through setCameraTimeUrl on a supplied
     * CameraCommand.
     */
    @Override
    public void syncTime(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).syncTimeUrl(), callback);
    }

    /**
     * File-count query.
     */
    @Override
    public void getFileCount(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).fileCountUrl(), callback);
    }

    /**
     * resetDefaults delegates here.
     */
    @Override
    public void restoreFactory(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).factoryResetUrl(), callback);
    }

    /**
     * queryGps also comes here, so it returns the record-config reply.
     */
    @Override
    public void getRecordConfig(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).recordConfigUrl(), callback);
    }

    /**
     * formatUrl takes only fmt, with no null second argument, unlike most setters.
     */
    @Override
    public void setFormat(Context ctx, String fmt, HttpCallback2 callback){
        URL url = new CameraCommand(ctx).formatUrl(fmt);
        RequestSender.sendCommand(url, callback);
    }
    // 切换前/后摄像头
    @Override
    public void setEnabled(Context ctx, boolean front, HttpCallback2 callback) {
        // front true picks frontCameraUrl, and false picks rearCameraUrl. The initial null is
        // always replaced by one of the two branches before sending. switchCamera(ctx, front,
        // callback) delegates here.
        CameraCommand cmd = new CameraCommand(ctx);
        URL url = null;
        if ( front){
            url = cmd.frontCameraUrl();
            LogUtils.info(TAG,"switchCameraUrl: 前视");
        }
        else{
            url = cmd.rearCameraUrl();
            LogUtils.info(TAG,"switchCameraUrl: 后视");
        }

        // The chosen URL is logged under TAG before it is sent.
        LogUtils.info(TAG,"switchCameraUrl: url---" + url);
        RequestSender.sendCommand(url, callback);
    }

    /**
     * name is not placed in the URL. It is passed to RequestSender.sendCommandTagged as the tag,
     * the same slot uuid fills in sendSettingHeartbeat.
     */
    @Override
    public void setLabel(Context context, String name, HttpCallback2 callback) {
        URL url = new CameraCommand(context).labelUrl();
        RequestSender.sendCommandTagged(url, name, callback);
    }

    /**
     * This and the setters that follow pass the value plus null to their builder and forward the
     * callback unchanged.
     */
    @Override
    public void setZoom(Context ctx, int value, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).zoomUrl(value, null), callback);
    }

    @Override
    public void setSharpness(Context ctx, int sharp, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).sharpnessUrl(sharp, null), callback);
    }

    @Override
    public void setContrast(Context ctx, int contrast, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).contrastUrl(contrast, null), callback);
    }

    @Override
    public void setSaturation(Context ctx, int saturation, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).saturationUrl(saturation, null), callback);
    }

    @Override
    public void setBrightness(Context ctx, int b, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).brightnessUrl(b, null), callback);
    }

    @Override
    public void setAperture(Context ctx, int apertureNum, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).apertureUrl(apertureNum, null), callback);
    }

    @Override
    public void setIso(Context ctx, int iso, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).isoUrl(iso, null), callback);
    }

    /**
     * wbIso is the white-balance value handed to whiteBalanceUrl.
     */
    @Override
    public void setWhiteBalance(Context ctx, int wbIso, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).whiteBalanceUrl(wbIso, null), callback);
    }

    /**
     * speedIso is the exposure value handed to exposureUrl.
     */
    @Override
    public void setExposure(Context ctx, int speedIso, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).exposureUrl(speedIso, null), callback);
    }

    /**
     * Volume setting; the value goes unchanged into volumeUrl.
     */
    @Override
    public void setVolume(Context ctx, int volume, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).volumeUrl(volume, null), callback);
    }
    @Override
    public void setWarnSound(Context ctx, int vol, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).warnSoundUrl(vol, null), callback);
    }
    /**
     * Uses recStampUrl. setTimeStamp sends setRecStampUrl, which is a separate builder.
     */
    @Override
    public void setRecStamp(Context ctx, int quality, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).recStampUrl(quality, null), callback);
    }
    /**
     * Uses snapSoundUrl, while setShutter uses setSnapSoundUrl.
     */
    @Override
    public void setSnapSound(Context ctx, int on, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).snapSoundUrl(on, null), callback);
    }
    /**
     * mute and stopAudio call this with 0, and startAudio with 1.
     */
    @Override
    public void setSoundRecord(Context ctx, int on, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).soundRecordUrl(on, null), callback);
    }

    /**
     * Loop-recording value, passed unchanged to loopRecordingUrl.
     */
    @Override
    public void setLoopRecording(Context ctx, int value, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).loopRecordingUrl(value, null), callback);
    }

    /**
     * Motion-sensitivity value for motionSensitivityUrl.
     */
    @Override
    public void setMotionSensitivity(Context ctx, int value, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).motionSensitivityUrl(value, null), callback);
    }

    /**
     * The caller chooses the timeout. The tag is always "setStreamStatus", and status goes into
     * the URL.
     */
    @Override
    public void setStreamStatus(Context ctx, int timeout, int status, HttpCallback2 callback) {
        RequestSender.sendCommandWithTimeout(new CameraCommand(ctx).streamStatusUrl(status, null), "setStreamStatus", timeout, callback);
    }

    /**
     * Sends one request carrying info in wifiApUrl; no separate query is made.
     */
    public void setWifiApAndQuery(Context ctx, String info, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).wifiApUrl(info), callback);

    }

    // 第一条命令成功后再发送第二条，结果交给 callback
    @Override
    public void setWifiConfig(final Context ctx, String ssid, String password, final HttpCallback2 callback) {
        // The response of the first command is only logged. If the first command fails, the
        // apply command is never sent, and the error is passed on to the caller's callback.
        RequestSender.sendCommand(new CameraCommand(ctx).wifiConfigUrl(ssid, password), new HttpCallback2() {
            // Runs only after the first command succeeds.
            @Override
            public void onResponse(String response) {
                LogUtils.debug(response.toString());
                // The apply request is started from inside the first request's success callback,
                // so the two are strictly ordered. A fresh CameraCommand is built for it, and the
                // caller's callback sees only this second reply or error.
                RequestSender.sendCommand(new CameraCommand(ctx).applyWifiUrl(), callback);
            }

            @Override
            public void onError(Call call, Exception e) {
                // callback may be null here. onAfter follows onError, so the caller's completion
                // handling still runs when the chain stops after the first command.
                if (callback != null) {
                    callback.onError(call, e);
                    callback.onAfter();
                }
            }
        });
    }

    /**
     * delaySec goes into gesturePhotoUrl.
     */
    @Override
    public void setGesturePhoto(Context ctx, int delaySec, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).gesturePhotoUrl(delaySec, null), callback);
    }

    /**
     * Uses movieResolutionUrl. setVideoResolution sends setMovieResolutionUrl instead.
     */
    @Override
    public void setMovieResolution(Context ctx, int value, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).movieResolutionUrl(value, null), callback);
    }

    /**
     * GPS mode value for gpsModeUrl.
     */
    @Override
    public void setGpsMode(Context ctx, int value, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).gpsModeUrl(value, null), callback);
    }

    /**
     * The value is a String, not an int, and goes straight to sliderUrl.
     */
    public void setSlider(Context ctx, String value, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).sliderUrl(value, null), callback);
    }

    /**
     * Sends unmuteUrl. mute does not send a counterpart; it sets sound recording to 0.
     */
    @Override
    public void unmute(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).unmuteUrl(), callback);
    }

    /**
     * deleteFile(ctx, path, callback) delegates here. The four-argument deleteFile sends the same
     * URL with a tag.
     */
    public void setFileDelete(Context ctx, String path, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).deleteFileUrl(path, null), callback);
    }

    /**
     * Sends motionDetectOnUrl.
     */
    @Override
    public void startMotionDetect(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).motionDetectOnUrl(), callback);
    }

    /**
     * Turns detection off with setParkingGuardUrl(0), the same request as setParkGuard(ctx, 0,
     * callback).
     */
    @Override
    public void stopMotionDetect(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setParkingGuardUrl(0, null), callback);
    }

    /**
     * exitSettingMode delegates here.
     */
    @Override
    public void exitSetting(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).exitSettingUrl(), callback);
    }

    /**
     * enterPlaybackMode, setPlaybackMode, switchToPlaybackMode and requestConnect all send this
     * same playbackUrl request.
     */
    @Override
    public void enterPlayback(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).playbackUrl(), callback);
    }

    /**
     * uuid is the tag. setParam sends the same heartbeat URL with the tag "heartbeat" and a
     * caller-chosen timeout.
     */
    @Override
    public void sendSettingHeartbeat(Context ctx, String uuid, HttpCallback2 callback) {
        RequestSender.sendCommandTagged(new CameraCommand(ctx).settingHeartbeatUrl(), uuid, callback);
    }

    /**
     * uuid goes into fileUrl itself, not into a tag.
     */
    @Override
    public void fetchFile(Context ctx, String uuid, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).fileUrl(uuid), callback);
    }

    /**
     * name goes into fileUrl, and uuid becomes the tag.
     */
    @Override
    public void renameFile(Context ctx, String name, String uuid, HttpCallback2 callback) {
        RequestSender.sendCommandTagged(new CameraCommand(ctx).fileUrl(name), uuid, callback);
    }

    // 传入的 callback 不使用，响应被忽略
    @Override
    public void queryBitrate(Context ctx, HttpCallback2 callback) {
        URL url = new CameraCommand(ctx).bitrateUrl();
        RequestSender.sendCommand(url, new HttpCallback2() {
            @Override
            public void onResponse(String s) {

            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * The path goes into outputPathUrl unchanged.
     */
    @Override
    public void setOutputPath(Context ctx, String path, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).outputPathUrl(path), callback);
    }

    /**
     * 格式化SD卡
     * 以 "sd_format" 为标签、15000 为超时发送
     */
    @Override
    public void formatSd(Context ctx, HttpCallback2 callback) {
        // formatCard and formatSdCard both reach here.
        RequestSender.sendCommandWithTimeout(
                new CameraCommand(ctx).formatSdUrl(),
                "sd_format",
                15000,
                callback
        );
    }

    /**
     * Uploads on a new Thread, so the caller returns at once. Upload progress and the outcome are
     * reported only through progressCallback.
     */
    @Override
    public void loadLocal (final String filePath, final Context mContext, final ProgressHelper.ProgressCallback progressCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(filePath);
                // A non-null CameraCommand.ipOverride is used as is; the Wi-Fi gateway is
                // consulted only when it is null.
                String ip = CameraCommand.ipOverride;
                if (ip == null) {
                    WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                    DhcpInfo di = wifiManager.getDhcpInfo();
                    // A gateway of 0 means DHCP supplied none. ipToString turns the int address
                    // into its text form.
                    if (di != null && di.gateway != 0) {
                      String addr =  DvrWifiUtils.ipToString(di.gateway);
                      ip = addr;
                    } else {
                        ip = null;
                    }
                    // 取不到网关时使用已保存的地址
                    if (TextUtils.isEmpty(ip)) {
                        // Reads the address saved under "wifi_gateway", or the literal default
                        // when nothing is saved.
                        ip = PrefsUtils.getString(mContext, "wifi_gateway", "203.0.113.1");
                    }
                }
                final String addr = ip;
                String url = "http://" + addr + "/action/upload";
                ProgressHelper.uploadFile(file, url, progressCallback);
            }
        }).start();
    }

    // ---- CameraController members not written above ----

    @Override
    public void init(Context context) {
        // Sets up the camera address through initCameraIp before any command is sent.
        new CameraCommand(context).initCameraIp();
    }

    @Override
    public void release(Context context) {
        // Cancels outstanding requests held by HttpClient2's shared instance.
        HttpClient2.getInstance().cancelAll();
    }

    /**
     * Returns null without a request, like getCameraMenu.
     */
    @Override
    public CameraMenu getMenu(HttpCallback2 callback) {
        return null;
    }

    /**
     * Empty body: listeners are not stored.
     */
    @Override
    public void addListener(HttpCallback2 listener) {
    }

    /**
     * Empty body, matching addListener.
     */
    @Override
    public void removeListener(HttpCallback2 listener) {
    }

    /** Sets the camera's clock to the phone's (the config's time-setting command). */
    @Override
    public void applyConfig(CameraCommand cmd, HttpCallback2 callback) {
        // Uses the CameraCommand the caller built, not a fresh one from a Context.
        RequestSender.sendCommand(cmd.setCameraTimeUrl(), callback);
    }

    /**
     * Goes through startRecord, which sends setRecordOnUrl.
     */
    @Override
    public void startLoop(Context ctx, HttpCallback2 callback) {
        startRecord(ctx, callback);
    }

    /**
     * Goes through stopRecord, which sends setRecordOffUrl.
     */
    @Override
    public void stopLoop(Context ctx, HttpCallback2 callback) {
        stopRecord(ctx, callback);
    }

    /**
     * Sends time-lapse level 1. setInterval uses the same builder, so setInterval with 1 or 0
     * sends exactly what startTimelapse or stopTimelapse sends.
     */
    @Override
    public void startTimelapse(Context ctx, HttpCallback2 callback) {
        setTimeLapse(ctx, 1, callback);
    }

    @Override
    public void stopTimelapse(Context ctx, HttpCallback2 callback) {
        setTimeLapse(ctx, 0, callback);
    }

    /**
     * Sends stopRecordUrl through stopRecording, whereas pause sends setRecordOffUrl.
     */
    @Override
    public void stop(Context ctx, HttpCallback2 callback) {
        stopRecording(ctx, callback);
    }

    /**
     * Same request as stopLoop.
     */
    @Override
    public void pause(Context ctx, HttpCallback2 callback) {
        stopRecord(ctx, callback);
    }

    /**
     * Same request as startLoop.
     */
    @Override
    public void resume(Context ctx, HttpCallback2 callback) {
        startRecord(ctx, callback);
    }

    /**
     * Converts the number by string concatenation, so 4000 becomes "4000", and calls the String
     * overload, which sends setBitrateUrl.
     */
    @Override
    public void setBitrate(Context ctx, int bitrate, HttpCallback2 callback) {
        setBitrate(ctx, "" + bitrate, callback);
    }

    /** The heartbeat that keeps the camera's session: id is the request timeout in ms. */
    @Override
    public void setParam(Context ctx, int id, int value, HttpCallback2 callback) {
        // value does not reach the camera; only the timeout taken from id and the fixed tag go to
        // RequestSender.
        RequestSender.sendCommandWithTimeout(new CameraCommand(ctx).settingHeartbeatUrl(), "heartbeat", id, callback);
    }

    /**
     * The time-zone value goes to setTimeZoneUrl with a null second argument.
     */
    @Override
    public void setTimeZone(Context ctx, int timeZone, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setTimeZoneUrl(timeZone, null), callback);
    }

    /**
     * Same request as formatSd.
     */
    @Override
    public void formatCard(Context ctx, HttpCallback2 callback) {
        formatSd(ctx, callback);
    }

    /**
     * Empty body: no language command is sent and callback is not invoked.
     */
    @Override
    public void setLanguage(Context ctx, int langCode, HttpCallback2 callback) {
    }

    /**
     * Takes no camera choice and always sends setMidCameraUrl.
     */
    @Override
    public void switchCamera(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setMidCameraUrl(), callback);
    }

    /**
     * Goes through lockVideo, which sends lockUrl.
     */
    @Override
    public void lockExposure(Context ctx, HttpCallback2 callback) {
        lockVideo(ctx, callback);
    }

    /**
     * Empty body; nothing is sent.
     */
    @Override
    public void unlockExposure(Context ctx, HttpCallback2 callback) {
    }

    @Override
    public void queryBattery(Context ctx, HttpCallback2 callback) {
        getBatteryInfo(ctx, callback);
    }

    /**
     * Returns whatever recordConfigUrl reports.
     */
    @Override
    public void queryGps(Context ctx, HttpCallback2 callback) {
        getRecordConfig(ctx, callback);
    }

    /**
     * Turns sound recording off with value 0.
     */
    @Override
    public void mute(Context ctx, HttpCallback2 callback) {
        setSoundRecord(ctx, 0, callback);
    }

    /**
     * Always yields null through playStream.
     */
    @Override
    public String openPreviewStream(String url, SurfaceView surfaceView, HttpCallback2 callback) {
        return playStream(url, surfaceView, callback);
    }

    /**
     * Maps the delay onto setTimeLapsePowerOffUrl.
     */
    @Override
    public void setDelay(Context ctx, int delay, HttpCallback2 callback) {
        setTimeLapsePowerOff(ctx, delay, callback);
    }

    @Override
    public void setInterval(Context ctx, int interval, HttpCallback2 callback) {
        setTimeLapse(ctx, interval, callback);
    }

    /**
     * Returns null without a request.
     */
    @Override
    public RecordSession createPlayer(Context ctx, int surfaces, HttpCallback2 callback) {
        return null;
    }

    /**
     * Exposure compensation goes through setExposureLevelUrl, a different builder from the
     * exposureUrl that setExposure uses.
     */
    @Override
    public void setExposureCompensation(Context ctx, int value, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setExposureLevelUrl(value, null), callback);
    }

    /**
     * Sends the status request through readStatus and returns its null.
     */
    @Override
    public String getStatusText(CameraCommand cmd, HttpCallback2 callback) {
        return readStatus(cmd, callback);
    }

    /**
     * Empty body; no copy is made and callback is not invoked.
     */
    @Override
    public void copyFile(Context ctx, String sourcePath, String destPath, HttpCallback2 callback) {
    }

    /**
     * Untagged delete through setFileDelete.
     */
    @Override
    public void deleteFile(Context ctx, String filePath, HttpCallback2 callback) {
        setFileDelete(ctx, filePath, callback);
    }

    /**
     * Resolves to the two-argument getProductInfo, which only forwards the reply. It does not save
     * product_info or product_id the way the one-argument version does.
     */
    @Override
    public void register(Context ctx, HttpCallback2 callback) {
        getProductInfo(ctx, callback);
    }

    /**
     * Same request as mute.
     */
    @Override
    public void stopAudio(Context ctx, HttpCallback2 callback) {
        setSoundRecord(ctx, 0, callback);
    }

    /**
     * Sets sound recording to 1.
     */
    @Override
    public void startAudio(Context ctx, HttpCallback2 callback) {
        setSoundRecord(ctx, 1, callback);
    }

    /**
     * Sends the duration as the video clip time.
     */
    @Override
    public void setDuration(Context ctx, int duration, HttpCallback2 callback) {
        setVideoLength(ctx, duration, callback);
    }

    /**
     * Maps sensitivity onto the G-sensor level through setProtectLevel.
     */
    @Override
    public void setSensitivity(Context ctx, int sensitivity, HttpCallback2 callback) {
        setProtectLevel(ctx, sensitivity, callback);
    }

    // ---- what the screens call, on the CameraCommand builders ----

    public void getProductInfo(Context ctx, d callback) {
        // Raw product-info reply for the caller; nothing is saved.
        RequestSender.sendCommand(new CameraCommand(ctx).productInfoUrl(), callback);
    }

    /**
     * The string goes unchanged into setBitrateUrl.
     */
    public void setBitrate(Context ctx, String bitrate, d callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setBitrateUrl(bitrate), callback);
    }

    /**
     * Alias for getMenuInfo.
     */
    public void getMenu(Context ctx, HttpCallback2 callback) {
        getMenuInfo(ctx, callback);
    }

    /**
     * Alias for getMenuInfo.
     */
    public void queryDeviceInfo(Context ctx, HttpCallback2 callback) {
        getMenuInfo(ctx, callback);
    }

    /**
     * Sends queryFwVersionUrl and leaves parsing to the caller. Unlike getDeviceInfo, it does not
     * store fw_version.
     */
    public void getFwVersion(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).queryFwVersionUrl(), callback);
    }

    /**
     * Alias for getFwVersion.
     */
    public void queryFwVersion(Context ctx, HttpCallback2 callback) {
        getFwVersion(ctx, callback);
    }

    /**
     * Sends queryUuidUrl; the reply goes to callback.
     */
    public void getUuid(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).queryUuidUrl(), callback);
    }

    public void getSdInfo(Context ctx, HttpCallback2 callback) {
        getSdCardInfo(ctx, callback);
    }

    public void querySdInfo(Context ctx, HttpCallback2 callback) {
        getSdCardInfo(ctx, callback);
    }

    /**
     * Rear-camera status through queryRearStatusUrl.
     */
    public void getRearStatus(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).queryRearStatusUrl(), callback);
    }

    /**
     * queryPlaybackMode and queryPlaybackCameras both delegate here.
     */
    public void getPlaybackMode(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).queryPlayBackModeUrl(), callback);
    }

    public void queryPlaybackMode(Context ctx, HttpCallback2 callback) {
        getPlaybackMode(ctx, callback);
    }

    public void queryPlaybackCameras(Context ctx, HttpCallback2 callback) {
        getPlaybackMode(ctx, callback);
    }

    /**
     * Sends queryAlinkUrl; the reply is passed on unchanged.
     */
    public void getAlinkStatus(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).queryAlinkUrl(), callback);
    }

    /**
     * The same URL as getRecordStatus, but without its 1000 ms timeout and tag. queryMjpegStatus
     * delegates here.
     */
    public void queryRecordStatus(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).recordStatusUrl(), callback);
    }

    public void queryMjpegStatus(Context ctx, HttpCallback2 callback) {
        queryRecordStatus(ctx, callback);
    }

    /**
     * Sends setRecordOnUrl. This differs from startRecording's startRecordUrl.
     */
    public void startRecord(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setRecordOnUrl(), callback);
    }

    /**
     * Sends setRecordOffUrl. This differs from stopRecording's stopRecordUrl.
     */
    public void stopRecord(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setRecordOffUrl(), callback);
    }

    /**
     * Sends recordUrl, a third recording command separate from the on and off builders.
     */
    public void sendRecordCommand(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).recordUrl(), callback);
    }

    /**
     * lockExposure delegates here.
     */
    public void lockVideo(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).lockUrl(), callback);
    }

    /**
     * Uses the caller's CameraCommand and captureUrl, not takePhotoUrl.
     */
    public void capturePhoto(CameraCommand cmd, HttpCallback2 callback) {
        RequestSender.sendCommand(cmd.captureUrl(), callback);
    }

    /**
     * Sends setRecShortUrl from the supplied CameraCommand.
     */
    public void captureVideoShot(CameraCommand cmd, HttpCallback2 callback) {
        RequestSender.sendCommand(cmd.setRecShortUrl(), callback);
    }

    /**
     * Alias for enterPlayback.
     */
    public void enterPlaybackMode(Context ctx, HttpCallback2 callback) {
        enterPlayback(ctx, callback);
    }

    /**
     * Alias for enterPlayback.
     */
    public void setPlaybackMode(Context ctx, HttpCallback2 callback) {
        enterPlayback(ctx, callback);
    }

    /**
     * Alias for enterPlayback.
     */
    public void switchToPlaybackMode(Context ctx, HttpCallback2 callback) {
        enterPlayback(ctx, callback);
    }

    /**
     * Sends the enter-playback command, not a separate connect request.
     */
    public void requestConnect(Context ctx, HttpCallback2 callback) {
        enterPlayback(ctx, callback);
    }

    /**
     * switchToPreview delegates here.
     */
    public void exitPlayback(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).exitPlaybackUrl(), callback);
    }

    public void switchToPreview(Context ctx, HttpCallback2 callback) {
        exitPlayback(ctx, callback);
    }

    /**
     * Alias for enterSetting.
     */
    public void enterSettingMode(Context ctx, HttpCallback2 callback) {
        enterSetting(ctx, callback);
    }

    public void sendSettingCommand(Context ctx, HttpCallback2 callback) {
        enterSetting(ctx, callback);
    }

    /**
     * Alias for exitSetting.
     */
    public void exitSettingMode(Context ctx, HttpCallback2 callback) {
        exitSetting(ctx, callback);
    }

    /**
     * Alias for formatSd.
     */
    public void formatSdCard(Context ctx, HttpCallback2 callback) {
        formatSd(ctx, callback);
    }

    /**
     * Alias for restoreFactory.
     */
    public void resetDefaults(Context ctx, HttpCallback2 callback) {
        restoreFactory(ctx, callback);
    }

    /**
     * Sends resetNetUrl.
     */
    public void resetWifi(Context ctx, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).resetNetUrl(), callback);
    }

    /**
     * The password goes unchanged into setWifiCryptoKeyUrl.
     */
    public void setWifiPassword(Context ctx, String password, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setWifiCryptoKeyUrl(password), callback);
    }

    /**
     * Delegates to setEnabled; true picks the front camera and false the rear.
     */
    public void switchCamera(Context ctx, boolean front, HttpCallback2 callback) {
        setEnabled(ctx, front, callback);
    }

    /**
     * The same delete URL as setFileDelete, sent tagged with tag.
     */
    public void deleteFile(Context ctx, String path, String tag, HttpCallback2 callback) {
        RequestSender.sendCommandTagged(new CameraCommand(ctx).deleteFileUrl(path, null), tag, callback);
    }

    /** One page of the camera's files: type (folder), from, count, camera (0 front, 1 mid, 2 rear). */
    public void getFileList(Context ctx, int type, int from, int count, HttpCallback2 callback, String tag, int camera) {
        // Arguments pass to openPlayback in order, so count becomes its timeoutMs parameter and
        // camera its opCode.
        openPlayback(ctx, type, from, count, callback, tag, camera);
    }

    /**
     * Identical to getFileList.
     */
    public void getVideoFileBrowser(Context ctx, int type, int from, int count, HttpCallback2 callback, String tag, int camera) {
        openPlayback(ctx, type, from, count, callback, tag, camera);
    }

    /**
     * Identical to getFileList.
     */
    public void loadList(Context ctx, int type, int from, int count, HttpCallback2 callback, String tag, int camera) {
        openPlayback(ctx, type, from, count, callback, tag, camera);
    }

    /**
     * setSensitivity delegates here; the level goes to setGSensorUrl.
     */
    public void setProtectLevel(Context ctx, int level, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setGSensorUrl(level, null), callback);
    }

    /**
     * startTimelapse and stopTimelapse pass 1 and 0, and setInterval passes its interval.
     */
    public void setTimeLapse(Context ctx, int level, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setTimelapseUrl(level, null), callback);
    }

    /**
     * setDelay delegates here.
     */
    public void setTimeLapsePowerOff(Context ctx, int level, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setTimeLapsePowerOffUrl(level, null), callback);
    }

    /**
     * Flicker level for setFlickerUrl.
     */
    public void setFlicker(Context ctx, int level, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setFlickerUrl(level, null), callback);
    }

    /**
     * Uses setRecStampUrl, not the recStampUrl that setRecStamp uses.
     */
    public void setTimeStamp(Context ctx, int level, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setRecStampUrl(level, null), callback);
    }

    /**
     * setDuration delegates here.
     */
    public void setVideoLength(Context ctx, int level, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setVideoClipTimeUrl(level, null), callback);
    }

    /**
     * Uses setMovieResolutionUrl, not the movieResolutionUrl that setMovieResolution uses.
     */
    public void setVideoResolution(Context ctx, int level, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setMovieResolutionUrl(level, null), callback);
    }

    /**
     * Image-size level for setImageResolutionUrl.
     */
    public void setImageSize(Context ctx, int level, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setImageResolutionUrl(level, null), callback);
    }

    /**
     * Despite its name, sends setSnapSoundUrl.
     */
    public void setShutter(Context ctx, int level, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setSnapSoundUrl(level, null), callback);
    }

    /**
     * Speed-unit level for setSpeedUnitUrl.
     */
    public void setSpeedUnit(Context ctx, int level, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setSpeedUnitUrl(level, null), callback);
    }

    /**
     * Speed-camera alert level for setSpeedCamAlertUrl.
     */
    public void setSpeedCameraAlert(Context ctx, int level, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setSpeedCamAlertUrl(level, null), callback);
    }

    /**
     * Speed-limit alert level for setSpeedLimitAlertUrl.
     */
    public void setSpeedLimitAlert(Context ctx, int level, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setSpeedLimitAlertUrl(level, null), callback);
    }

    /**
     * Sends querySyncTimeUrl with the level and null.
     */
    public void setTimeSync(Context ctx, int level, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).querySyncTimeUrl(level, null), callback);
    }

    /**
     * SOS level for setVideoSosUrl.
     */
    public void setSos(Context ctx, int level, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setVideoSosUrl(level, null), callback);
    }

    /**
     * With 0 this sends the same request as stopMotionDetect.
     */
    public void setParkGuard(Context ctx, int level, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setParkingGuardUrl(level, null), callback);
    }

    /** Mirror / flip of the picture: "00", "01", "10" or "11". */
    public void setCarInfo(Context ctx, String value, HttpCallback2 callback) {
        // Passed as a string, so codes such as "01" keep their leading zero.
        RequestSender.sendCommand(new CameraCommand(ctx).setMirrorFlipUrl(value), callback);
    }

    /**
     * Adds a position point with the given level.
     */
    public void addPoint(Context ctx, int level, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setPosSettingAddUrl(level, null), callback);
    }

    /**
     * Removes the last position point.
     */
    public void deleteLastPoint(Context ctx, int level, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setPosSettingDelLastUrl(level, null), callback);
    }

    /**
     * Removes all position points.
     */
    public void deleteAllPoints(Context ctx, int level, HttpCallback2 callback) {
        RequestSender.sendCommand(new CameraCommand(ctx).setPosSettingDelAllUrl(level, null), callback);
    }

    /** Asks the firmware server (AppContext.SERVER_URL) for the newest firmware of the model. */
    public void checkUpdate(Context ctx, String version, String deviceType, String deviceModel, String language, HttpCallback2 callback) {
        URL url = new CameraCommand(ctx).buildFirmwareUpdateUrl(version, deviceType, deviceModel, language, null);
        // A null URL means there is no server to ask. The callback then gets a
        // MalformedURLException and onAfter, and no request is made.
        if (url == null) {
            if (callback != null) {
                // The Call argument is null here, so onError handlers must not dereference it.
                callback.onError(null, new MalformedURLException("no firmware server"));
                callback.onAfter();
            }
            return;
        }
        RequestSender.sendCommand(url, callback);
    }

    /** Tells the camera a firmware is coming ("VERSION:size"), or to install it ("1"). */
    public void notifyDeviceUpgrade(Context ctx, String value, HttpCallback2 callback) {
        // The value goes into setOtaUpdateUrl unchanged, with null as the second argument.
        RequestSender.sendCommand(new CameraCommand(ctx).setOtaUpdateUrl(value, null), callback);
    }

    /**
     * Uploads the firmware file through loadLocal; note that filePath comes first here and ctx
     * second.
     */
    public void installFirmware(String filePath, Context ctx, ProgressHelper.ProgressCallback progressCallback) {
        loadLocal(filePath, ctx, progressCallback);
    }
}
