/*
 * A started service that sends setParam(1000, 1) to the device as a heartbeat every five seconds
 * while it runs, and only logs the results. onStartCommand calls startHeartbeat, which lazily
 * creates one Timer and one TimerTask; the task is scheduled only when none exists, so repeated
 * starts add no extra schedules. onDestroy cancels both, clears DvrApp.mHeartIntent when
 * background heartbeats are enabled, and exits the app when it is also in the background.
 */
package com.vallator.dvr.uis.device;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.utils.LogUtils;

import app.dvr.request.ApiClient;
import app.dvr.net.http.client.callback.HttpCallback2;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class HeartService extends Service {


    private Timer timer;
    private TimerTask timerTask;
    private static final String TAG = "HeartService";

    public HeartService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws, so the service can only be used through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopHeartbeat();
        try {
            // Both checks need isM6AOpenHearInBackgroundService. The app exits only when it is
            // also flagged as in the background, so destroying the service in the foreground keeps
            // the app running.
            if (DvrApp.mHeartIntent != null && DvrApp.isM6AOpenHearInBackgroundService) {
                DvrApp.mHeartIntent = null;
            }
            if (DvrApp.isAppInBAckGround&&DvrApp.isM6AOpenHearInBackgroundService) {
                //app销毁
                DvrApp.exitApp();
                LogUtils.i(TAG,"app销毁");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.i(TAG, "onDestroy: 心跳销毁");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startHeartbeat(this);
        return super.onStartCommand(intent, flags, startId);
    }

    private void sendHeartbeat(final Context context) {
        // For this one device type no request is sent, though the timer keeps firing.
        if ("AE-DC2018-D1".equals(DvrApp.deviceType)) {
            return;
        }
        //发心跳
        ApiClient.getInstance().setParam(context, 1000, 1, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.i(TAG, "onError: 心跳错误-" + DvrApp.isM6AOpenHearInBackgroundService + "--" + e.getMessage());
            }

            @Override
            public void onResponse(String respose) {
                LogUtils.i(TAG, "onResponse: 心跳-------" + DvrApp.isM6AOpenHearInBackgroundService + "--------" + respose);
            }
        });
    }

    /**
     * 开始之后，每隔5秒钟调用心跳接口
     *
     * @param context
     */
    private void startHeartbeat(final Context context) {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {

                @Override
                public void run() {
                    sendHeartbeat(context);
                }
            };
            // A 0 ms delay sends the first heartbeat at once, then every 5000 ms on the Timer's
            // own background thread.
            timer.schedule(timerTask, 0, 5 * 1000);
            LogUtils.e(TAG,"心跳3秒每次");
        }
    }

    private void stopHeartbeat() {
        // A cancelled Timer cannot schedule again. Nulling both fields lets a later startHeartbeat
        // build fresh ones.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
