/*
 * Defines what a caller can ask of a connected camera: lifecycle, capture and recording control,
 * single settings, status queries, live preview, playback sessions and remote file handling. Most
 * methods take a Context and an HttpCallback2 listener and return void, so their outcome reaches
 * the caller only through that listener. A smaller group returns a value directly (a CameraMenu, a
 * String, a boolean or a RecordSession) while still taking a listener.
 */
package app.dvr.request;

import android.content.Context;
import android.view.SurfaceView;

import app.config.CameraCommand;
import app.dvr.helper.ProgressHelper;
import app.dvr.wifi.session.RecordSession;
import app.dvr.net.http.client.callback.FileCallback;
import app.dvr.net.http.client.callback.HttpCallback2;
import com.vallator.ait_wifi_lib.bean.CameraMenu;

public interface CameraController {
    /**
     * init and release take only a Context and no listener, so this contract gives them no channel
     * to report success or failure.
     */
    void init(Context context);
    void release(Context context);
    /**
     * getMenu returns a CameraMenu directly and also takes a callback; getCameraMenu near the end
     * has the same shape.
     */
    CameraMenu getMenu(HttpCallback2 callback);
    /**
     * addListener and removeListener take a listener but no Context, unlike the per-call listener
     * arguments on the methods below.
     */
    void addListener(HttpCallback2 listener);
    void removeListener(HttpCallback2 listener);
    /**
     * applyConfig takes a whole CameraCommand in place of a Context, unlike the single-value
     * setters further down.
     */
    void applyConfig(CameraCommand config, HttpCallback2 listener);

    /**
     * Both URL builders return the URL as a String; the second is the only method here that takes
     * a FileCallback.
     */
    String buildFileUrl(Context context, String filename, String category);
    String buildFileUrlWithCallback(Context context, String filename, String category, FileCallback callback);

    /**
     * Start and stop come as separate calls for each mode (recording, loop, timelapse), and each
     * call reports through the listener passed with it.
     */
    void takePhoto(Context context, HttpCallback2 listener);
    void startRecording(Context context, HttpCallback2 listener);
    void stopRecording(Context context, HttpCallback2 listener);
    void startLoop(Context context, HttpCallback2 listener);
    void stopLoop(Context context, HttpCallback2 listener);
    void startTimelapse(Context context, HttpCallback2 listener);
    void stopTimelapse(Context context, HttpCallback2 listener);
    void stop(Context context, HttpCallback2 listener);
    void pause(Context context, HttpCallback2 listener);
    void resume(Context context, HttpCallback2 listener);

    /**
     * Setters pass a raw int or String; no range is checked at this level, so which values are
     * accepted is left to the implementation and the device.
     */
    void setMode(Context context, int mode, HttpCallback2 listener);
    void setResolution(Context context, int resolution, HttpCallback2 listener);
    void setFormat(Context context, String format, HttpCallback2 listener);
    void setBitrate(Context context, int bitrate, HttpCallback2 listener);
    /**
     * setParam takes a parameter id together with its value, unlike the single-value setters
     * around it.
     */
    void setParam(Context context, int id, int value, HttpCallback2 listener);

    void setLabel(Context context, String label, HttpCallback2 listener);

    void setTimeZone(Context context, int timeZone, HttpCallback2 listener);
    void setOutputPath(Context context, String outputPath, HttpCallback2 listener);
    void formatCard(Context context, HttpCallback2 listener);

    void setLanguage(Context context, int langCode, HttpCallback2 listener);

    void switchCamera(Context context, HttpCallback2 listener);

    void lockExposure(Context context, HttpCallback2 listener);
    void unlockExposure(Context context, HttpCallback2 listener);
    void setExposure(Context context, int exposure, HttpCallback2 listener);
    void setZoom(Context context, int zoomLevel, HttpCallback2 listener);
    void setWhiteBalance(Context context, int whiteBalance, HttpCallback2 listener);

    void queryBattery(Context context, HttpCallback2 listener);
    void queryGps(Context context, HttpCallback2 listener);

    void syncTime(Context context, HttpCallback2 listener);

    void mute(Context context, HttpCallback2 listener);
    void unmute(Context context, HttpCallback2 listener);
    /**
     * startPreviewView is the only method returning a boolean; openPreviewStream and playStream
     * take a URL and a SurfaceView with no Context and return a String.
     */
    boolean startPreviewView(Context context, SurfaceView surfaces, HttpCallback2 listener);
    String openPreviewStream(String url, SurfaceView surfaceView, HttpCallback2 listener);

    void setDelay(Context context, int delay, HttpCallback2 listener);
    void setInterval(Context context, int interval, HttpCallback2 listener);
    void setVolume(Context context, int volume, HttpCallback2 listener);

    /**
     * createPlayer, openPlayback, the openSession variants and requestSession all return a
     * RecordSession; where a surface is involved it is passed as int values rather than a
     * SurfaceView.
     */
    RecordSession createPlayer(Context context, int surfaces, HttpCallback2 listener);

    void setExposureCompensation(Context context, int value, HttpCallback2 listener);
    void setGpsMode(Context context, int value, HttpCallback2 listener);
    /**
     * getStatusText, readStatus and readInfo take a CameraCommand instead of a Context and return
     * a String; queryState takes the same arguments but returns nothing.
     */
    String getStatusText(CameraCommand config, HttpCallback2 listener);
    /**
     * loadLocal reports through a ProgressHelper.ProgressCallback rather than HttpCallback2, and
     * takes the URL before the Context.
     */
    void loadLocal(String url, Context context, ProgressHelper.ProgressCallback progressCallback);

    /**
     * openPlayback and openSessionWithMode have identical parameter lists, so callers choose
     * between them by name; order is surfaces, type, index, listener, directory, mediatype.
     */
    RecordSession openPlayback(Context context, int surfaces, int type, int index, HttpCallback2 listener, String directory, int mediatype);
    RecordSession openSessionWithMode(Context context, int surfaces, int type, int index, HttpCallback2 listener, String directory, int mediatype);
    RecordSession openSession(Context context, int surfaceId, int surfaceType, int mode, HttpCallback2 listener);
    RecordSession openSessionNamed(Context context, int surfaceId, int surfaceType, int format, HttpCallback2 listener, String displayName);

    /**
     * Remote files are addressed by path strings; copyFile and renameFile take the source first
     * and the target second.
     */
    void fetchFile(Context context, String remotePath, HttpCallback2 listener);
    void copyFile(Context context, String sourcePath, String destPath, HttpCallback2 listener);
    void renameFile(Context context, String oldName, String newName, HttpCallback2 listener);
    void deleteFile(Context context, String filePath, HttpCallback2 listener);
    void register(Context context, HttpCallback2 listener);
    void sendCommand(Context context, int cmd, HttpCallback2 listener);
    void setEnabled(Context context, boolean enabled, HttpCallback2 listener);
    void stopAudio(Context context, HttpCallback2 listener);
    void startAudio(Context context, HttpCallback2 listener);
    String readStatus(CameraCommand config, HttpCallback2 listener);
    void setIso(Context context, int iso, HttpCallback2 listener);
    void setAperture(Context context, int aperture, HttpCallback2 listener);
    void setSharpness(Context context, int value, HttpCallback2 listener);
    void setContrast(Context context, int value, HttpCallback2 listener);
    void setSaturation(Context context, int value, HttpCallback2 listener);
    void setDuration(Context context, int duration, HttpCallback2 listener);
    void setSensitivity(Context context, int sensitivity, HttpCallback2 listener);
    void setBrightness(Context context, int value, HttpCallback2 listener);
    void stopMotionDetect(Context context, HttpCallback2 listener);
    void startMotionDetect(Context context, HttpCallback2 listener);

    // Queries, settings and modes of the dash cam (ApiClient implements them on CameraCommand).
    void getProductInfo(Context context);
    void getDeviceId(Context context, HttpCallback2 listener);
    void getDeviceInfo(Context context);
    void getMenuInfo(Context context, HttpCallback2 listener);
    void getWifiInfo(Context context, HttpCallback2 listener);
    void queryDeviceStatus(Context context, HttpCallback2 listener);
    void getSdCardInfo(Context context, HttpCallback2 listener);
    void getRecordStatus(Context context, HttpCallback2 listener);
    void getCameraStatus(Context context, HttpCallback2 listener);
    void getVersionInfo(Context context, HttpCallback2 listener);
    void getSettings(Context context, HttpCallback2 listener);
    void enterSetting(Context context, HttpCallback2 listener);
    void exitSetting(Context context, HttpCallback2 listener);
    void sendSettingHeartbeat(Context context, String tag, HttpCallback2 listener);
    void enterPlayback(Context context, HttpCallback2 listener);
    void getFileCount(Context context, HttpCallback2 listener);
    void restoreFactory(Context context, HttpCallback2 listener);
    void getRecordConfig(Context context, HttpCallback2 listener);
    void setWarnSound(Context context, int value, HttpCallback2 listener);
    void setRecStamp(Context context, int value, HttpCallback2 listener);
    void setSnapSound(Context context, int value, HttpCallback2 listener);
    void setSoundRecord(Context context, int value, HttpCallback2 listener);
    void setLoopRecording(Context context, int value, HttpCallback2 listener);
    void setMotionSensitivity(Context context, int value, HttpCallback2 listener);
    /**
     * setStreamStatus takes the timeout before the status value.
     */
    void setStreamStatus(Context context, int timeout, int status, HttpCallback2 listener);
    /**
     * setWifiConfig passes the SSID and password as plain String arguments.
     */
    void setWifiConfig(Context context, String ssid, String password, HttpCallback2 listener);
    void setGesturePhoto(Context context, int value, HttpCallback2 listener);
    void setMovieResolution(Context context, int value, HttpCallback2 listener);
    void queryBitrate(Context context, HttpCallback2 listener);
    void formatSd(Context context, HttpCallback2 listener);
    String playStream(String url, SurfaceView surfaceView, HttpCallback2 listener);
    /**
     * stopPreview and releasePreview take only a listener, needing no Context, like playStream and
     * openPreviewStream.
     */
    void stopPreview(HttpCallback2 listener);
    void releasePreview(HttpCallback2 listener);
    CameraMenu getCameraMenu(HttpCallback2 listener);
    void queryState(CameraCommand config, HttpCallback2 listener);
    String readInfo(CameraCommand config, HttpCallback2 listener);
    RecordSession requestSession(Context context, int index, HttpCallback2 listener);
}
