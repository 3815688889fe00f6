/*
 * An IntentService that sends the device configuration request on its worker thread each time it
 * is started. The constructor builds one CameraCommand from the application context for that
 * service instance. onHandleIntent passes it to ApiClient.applyConfig, logs only the result, and
 * sleeps briefly before returning.
 */
package com.vallator.dvr.uis.device;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.utils.LogUtils;

import app.config.CameraCommand;
import app.dvr.request.ApiClient;
import app.dvr.net.http.client.callback.HttpCallback2;

import okhttp3.Call;

public class DvrInitService extends IntentService {


    private CameraCommand deviceConnection;

    static final String TAG_ROBIN = "robin";

    public DvrInitService() {
        // Sets the name of the worker thread that runs onHandleIntent.
        super("com.vallator.dvr.ui.device.DvrInitService");

        LogUtils.i(this + " is constructed");
        DvrApp app = DvrApp.getInstance();
        Context applicationContext = app.getApplicationContext();
        deviceConnection = new CameraCommand(applicationContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(this + " is destroy");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtils.i("begin onHandleIntent() in " + this);
        try {
            ApiClient.getInstance().applyConfig(deviceConnection, new HttpCallback2() {

                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.d(e.getMessage() + "-----setCameraTime");
                }

                @Override
                public void onResponse(String respose) {

                    LogUtils.d(respose.toString() + "-----setCameraTime");
                }
            });
            // Holds the worker for 150 ms after the applyConfig call returns before onHandleIntent
            // ends. An interrupt is only printed, and the end log still runs.
            Thread.sleep(150);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogUtils.i("end onHandleIntent() in " + this);
    }
}
