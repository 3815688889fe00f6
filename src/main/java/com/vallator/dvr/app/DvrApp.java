/*
 * Holds process-wide app state and performs the one-time startup. init stores the context and sets
 * up multidex, AppContext, the startup manager, activity lifecycle tracking, the file downloader,
 * the image loader and the HTTP setup. The lifecycle callbacks keep a list of live activities for
 * exitApp and count the activities currently resumed. When a stop leaves that count at zero, the
 * app is treated as backgrounded. Depending on the saved camera mode ("c_model"), the code cancels
 * heartbeat requests, may tell the camera to leave playback, resets the mode to preview,
 * reconnects Wi-Fi and stops UdpService. HeartService is stopped unless a flag keeps it running.
 * init must run first, because mContext stays null until then.
 */
package com.vallator.dvr.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import app.dvr.request.ApiClient;
import app.config.AppContext;
import app.config.CameraCommand;
import app.dvr.helper.DvrWifiUtils;
import app.dvr.helper.PrefsUtils;
import app.dvr.net.http.client.HttpClient2;
import app.dvr.net.http.client.callback.HttpCallback2;
import app.dvr.net.http.client.setup.HttpSetup;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.vallator.dvr.startup.StartupManager;
// MainDeviceActivity (the add-device screen) is matched by class name in the lifecycle callbacks.
import com.vallator.dvr.uis.device.HeartService;
import com.vallator.dvr.uis.device.UdpService;
import com.vallator.dvr.utils.LogUtils;

import iknow.android.utils.BaseUtils;

import java.io.File;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class DvrApp {
    private static final String TAG = "DvrApp";
    private static DvrApp instance;

    public static boolean ALDMark = false;
    public static int videoResConfig = -1;
    /**
     * When this or isLoadThumb is true during playback and the app goes to the background, no
     * exitPlayback request is sent. The mode is only reset on the phone.
     */
    public static boolean isLoadData = false;
    public static boolean isLoadThumb = false;
    /**
     * Checked only in setting mode. When false, the background handling does a full teardown and
     * returns early. When true, it only resets the mode and cancels heartbeat.
     */
    public static boolean isSetting = false;
    /**
     * Set on each stop: true when the resumed count is zero or less, false otherwise.
     */
    public static boolean  isAppInBAckGround = false;
    /**
     * When true, HeartService keeps running after the app goes to the background.
     */
    public static boolean  isM6AOpenHearInBackgroundService = false;

    public static String PlayBackMode = "";

    public String imei = "";
    /**
     * Goes up on each resume and down on each pause. When activity A opens activity B, A pauses
     * (0), then B resumes (1), then A stops. The count is 1 at that stop, so the app stays in the
     * foreground.
     */
    public int activityCount = 0;
    /**
     * Set once MainDeviceActivity is created and never cleared here. The camera teardown on
     * backgrounding runs only after this is set.
     */
    public boolean isMainActivityCreated = false;
    public static int gpsShowStatus = 1;
    public double latitude,longitude,radius;
    public String addr;

    public static String uuid;
    public static String deviceType;
    public static String language;
    public static String firmwareVersion;

    /**
     * Cleared to null whenever HeartService is stopped on backgrounding.
     */
    public static Intent mHeartIntent = null;


    /**
     * Created in init. Activities are added on create and removed on destroy, and exitApp finishes
     * every activity in the list.
     */
    private static ArrayList<Activity> actList = null;

    private Context mContext;
    /**
     * Stays "unknown id" until setSsid is called.
     */
    private String ssid = "unknown id";

    public static DvrApp getInstance() {
        if (instance == null) {
            synchronized (DvrApp.class) {
                if (instance == null) {
                    instance = new DvrApp();
                }
            }
        }
        return instance;
    }

    public void attachBaseContext(Context context) {
        MultiDex.install(context);
    }

    /**
     * Order matters here. mContext must be set before the lifecycle callbacks are registered,
     * because they cast it to Application and use it later. actList must exist before any activity
     * is created. Calling init a second time would register a second set of callbacks, so every
     * lifecycle event would then be counted twice.
     */
    public void init(Context context) {
        this.mContext = context;
        MultiDex.install(context);
        AppContext.getInstance().init(context);
        actList = new ArrayList<>();
        StartupManager.getInstance(context).start();
        beginRegisterActivityLifecycleCallbacks();
        // Gives the file downloader its own OkHttp client, with a 60-second connect timeout and no
        // proxy.
        FileDownloader.init(context, new FileDownloadHelper.OkHttpClientCustomMaker() {
            @Override
            public OkHttpClient customMake() {
                final OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // you can set the connection timeout.
                builder.connectTimeout(60_000, TimeUnit.MILLISECONDS);
                // you can set the HTTP proxy.
                builder.proxy(Proxy.NO_PROXY);
                return builder.build();
            }
        });

        // image loader setup
        ImageLoaderConfiguration config = new ImageLoaderConfiguration
                .Builder(context)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(
                        new LruMemoryCache(2097152)
                )
                .memoryCacheSize(2097152)
                .diskCacheSize(52428800)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheFileCount(100)
                .diskCache(
                        new UnlimitedDiskCache(new File(AppContext.CACHE_PATH))
                )
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(context, 5000, 30000))
                .writeDebugLogs()
                .build();
        // The configuration uses a 2 MiB LRU memory cache (2097152 = 2×1024×1024), images decoded
        // at up to 480×800, 3 loader threads, and LIFO order so the newest request loads first.
        // The disk cache directory is taken from AppContext.CACHE_PATH at this moment.
        // DvrSaveFileConfig.setThumbVideoSavePath therefore only affects this cache if it is
        // called before init.
        ImageLoader.getInstance().init(config);
        BaseUtils.init(context);
        HttpSetup.init(context);
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    private void beginRegisterActivityLifecycleCallbacks() {
        ((Application)mContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Matched by full class name string, so renaming or moving that activity silently
                // stops this flag from being set.
                if(activity.getClass().getName().equals("com.vallator.dvr.uis.activity.MainDeviceActivity")) {
                    isMainActivityCreated = true;
                    LogUtils.debug("MainActivity#onActivityCreated");
                }
                // Every activity is recorded, not just MainDeviceActivity.
                actList.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                actList.remove(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                activityCount--;
                LogUtils.debug("onActivityPaused" + activityCount);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activityCount++;
                LogUtils.debug("onActivityResumed" + activityCount);

                LogUtils.debugTag("DvrApp","onActivityResumed: ---" + activityCount);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogUtils.debug("onActivityStopped" + activityCount);
                String name = activity.getClass().getSimpleName();
                LogUtils.debugTag("DvrApp","onActivityStopped: name---" + name);

                if(!TextUtils.isEmpty(name) && (!name.equals("DvrFileBrowserActivity")
                        && !name.equals("CaptureFileBrowserActivity")) && !name.equals("LocalFileBrowserActivity")) {
                }
                // Zero or less means no activity is resumed, so the app is treated as gone to the
                // background.
                if(activityCount <= 0) {
                    WifiManager mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                    // Camera teardown only happens when the phone is on a supported Wi-Fi network
                    // and the main device screen has been opened.
                    if(DvrWifiUtils.isSupportedWifi(mWifiManager, mContext)){
                        if(isMainActivityCreated) {
                            // Sets up the camera address before any command is sent.
                            new CameraCommand(mContext).initCameraIp();
                            // If no mode has been saved, the default "m_preview" is used, which
                            // leads to the preview branch.
                            String mode = PrefsUtils.getString(mContext, "c_model", "m_preview");
                            if(mode.equals("m_playback")) {
                                // While data or thumbnails are loading, exitPlayback is skipped.
                                // The return means HeartService is left running and
                                // isAppInBAckGround is not updated on this stop.
                                if(isLoadData || isLoadThumb) {
                                    HttpClient2.getInstance().cancelTag((Object) "heartbeat");

                                    PrefsUtils.putString(mContext, "c_model", "m_preview");
                                    DvrWifiUtils.reconnectWifi(mWifiManager, mContext,false);
                                    mContext.stopService(new Intent(mContext,UdpService.class));
                                    return;
                                }else {
                                    HttpClient2.getInstance().cancelTag((Object) "heartbeat");

                                    // Asks the camera to leave playback. The saved mode becomes
                                    // preview only if the reply contains
                                    // CameraCommand.blankValueJ. The Wi-Fi reconnect and the
                                    // UdpService stop happen in onAfter, once the reply or error
                                    // has arrived. Meanwhile, the heartbeat handling below runs at
                                    // once.
                                    ApiClient.getInstance().exitPlayback(getInstance().mContext, new HttpCallback2() {
                                        @Override
                                        public void onResponse(String rawJsonResponse) {
                                            if(rawJsonResponse.contains(CameraCommand.blankValueJ)) {
                                                PrefsUtils.putString(mContext, "c_model", "m_preview");
                                            }

                                            LogUtils.error("this is exitPlayback ------- " + rawJsonResponse);

                                        }

                                        @Override
                                        public void onError(Call call, Exception e) {
                                            // Concatenating a null exception here just prints
                                            // "null".
                                            LogUtils.error("this is exitPlayback error-------" + e);
                                        }

                                        @Override
                                        public void onAfter() {
                                            super.onAfter();
                                            DvrWifiUtils.reconnectWifi(mWifiManager, mContext,false);
                                            mContext.stopService(new Intent(mContext,UdpService.class));

                                        }
                                    });
                                }

                            }else if(mode.equals("m_setting")) {
                                // Outside active settings work, this does the full teardown and
                                // returns, so the HeartService handling below is skipped.
                                if(!isSetting) {
                                    HttpClient2.getInstance().cancelTag((Object) "heartbeat");

                                    PrefsUtils.putString(mContext, "c_model", "m_preview");
                                    DvrWifiUtils.reconnectWifi(mWifiManager, mContext,false);
                                    mContext.stopService(new Intent(mContext,UdpService.class));
                                    return;

                                }else {
                                    // During settings work, only the mode is reset and heartbeat
                                    // is cancelled. Wi-Fi and UdpService are left as they are, and
                                    // the code goes on to the HeartService handling.
                                    PrefsUtils.putString(mContext, "c_model", "m_preview");
                                    HttpClient2.getInstance().cancelTag((Object) "heartbeat");

                                }
                            }else { // preview mode
                                // In preview mode, heartbeat requests are not cancelled here. Only
                                // Wi-Fi is reconnected and UdpService is stopped.
                                DvrWifiUtils.reconnectWifi(mWifiManager, mContext,false);
                                mContext.stopService(new Intent(mContext,UdpService.class));

                            }
                        }
                    }

                    LogUtils.debugTag("DvrApp","onActivityStopped: app 后台运行");
                    // Reached on every background stop that did not return early above.
                    if(!isM6AOpenHearInBackgroundService){
                        mContext.stopService(new Intent(mContext, HeartService.class));
                        mHeartIntent = null;
                        LogUtils.debugTag("DvrApp","onResume: 停止心跳服务");
                    }else{
                        LogUtils.debugTag("DvrApp","心跳后台运行中");
                    }

                    isAppInBAckGround = true;
                }else {
                    // A stop with a positive count means another activity is still resumed.
                    isAppInBAckGround = false;
                    LogUtils.debugTag("DvrApp","onActivityStopped: app 前台运行");
                }
            }
        });

    }

    /**
     * Device details are held in static fields, so every caller reads and writes the same values.
     * They are null until set.
     */
    public static String getUuid() {
        return uuid;
    }

    public static String getDeviceType() {
        return deviceType;
    }

    public static String getLanguage() {
        return language;
    }

    public static String getFirmwareVersion() {
        return firmwareVersion;
    }

    public static void setUuid(String uuid) {
        DvrApp.uuid = uuid;
    }

    public static void setDeviceType(String deviceType) {
        DvrApp.deviceType = deviceType;
    }

    public static void setLanguage(String language) {
        DvrApp.language = language;
    }

    public static void setFirmwareVersion(String firmwareVersion) {
        DvrApp.firmwareVersion = firmwareVersion;
    }

    /**
     * Finishes each tracked activity and then empties the list. Destroy callbacks that arrive
     * later then find nothing to remove.
     */
    public static void exitApp() {
        if(actList != null && actList.size() > 0) {
            for(Activity act : actList) {
                act.finish();
            }
            actList.clear();
        }
    }

    //获取真正的上下文
    public static Context getApplicationContext() {
        // Returns null if init has not run yet.
        return getInstance().mContext;
    }
}
