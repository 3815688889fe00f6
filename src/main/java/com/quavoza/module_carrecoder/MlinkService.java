/*
 * Sends a heartbeat for one device to the recorder API over and over while it runs. Each start
 * command reads deviceId and type from the intent and restarts a Timer that calls sendHeartMsg.
 * The timer stops on unbind or destroy. Binding only records the device id and type and returns a
 * binder exposing this service; it starts no heartbeat.
 */
package com.quavoza.module_carrecoder;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.quavoza.base.utils.Logger;
import com.quavoza.module_carrecoder.api.MlinkWIFIApi;
import com.quavoza.module_carrecoder.entity.MlinkResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;

import java.util.Timer;
import java.util.TimerTask;

public class MlinkService extends Service {

    private Timer timer;
    private String deviceId;
    private int type;

    /**
     * Gives a bound client direct access to this service instance.
     */
    public class MyBinder extends Binder {
        public MlinkService getService() {
            return MlinkService.this;
        }
    }

    private MyBinder binder = new MyBinder();

    @Override
    public void onCreate() {
        Logger.d("MlinkService", "--onCreate--");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Logger.d("MlinkService", "--onDestroy--");
        // A started service is stopped without unbinding, so the heartbeat stops here too.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }


    @Override
    public IBinder onBind(Intent intent) {
        Logger.d("MlinkService", "--onBind--");
        // Binding stores the target but schedules nothing; heartbeats start only from
        // onStartCommand.
        deviceId = intent.getStringExtra("deviceId");
        type = intent.getIntExtra("type", 0);
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.d("MlinkService", "--onUnbind--");
        if (timer != null) {
            timer.cancel();
            // purge removes the cancelled tasks from the timer's queue.
            timer.purge();
            timer = null;
        }
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("MlinkService", "--onStartCommand--");
        deviceId = intent.getStringExtra("deviceId");
        type = intent.getIntExtra("type", 0);
        Logger.d("MlinkService", "--onStartCommand--deviceId=" + deviceId + ":type=" + type);
        // Each start command replaces the previous Timer, so only one heartbeat runs. The first
        // heartbeat fires at once, then every 2000 ms. START_NOT_STICKY means the service is not
        // restarted with a null intent.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new myTask(), 0L, 2000L);
        return START_NOT_STICKY;
    }

    /**
     * Responses are only logged and errors are ignored; the next tick sends again regardless.
     */
    private void sendHeartMsg() {
        MlinkWIFIApi.getInstance().heartmsg(deviceId, type, new BaseHttpObserver<MlinkResultResponse>() {
            @Override
            protected void onSuccess(MlinkResultResponse mlinkResultResponse) {
                Logger.e("MlinkService", "mlinkResultResponse.error:" + mlinkResultResponse.error);
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

            }
        });
    }

    /**
     * Runs on the Timer's own background thread, not the main thread.
     */
    class myTask extends TimerTask {
        @Override
        public void run() {
            sendHeartMsg();
        }
    }

}
