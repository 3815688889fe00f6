/*
 * Plays the RTSP stream from the "rtsp_url" extra in landscape and listens to UdpService for
 * stream-status messages. onCreate reads the URL and camera id; 300 ms later message 100 starts
 * playback, starts UdpService and registers this screen as its listener. When a status message
 * asks for a switch, StreamSwitchTask sends a camera URL request in the background, swaps cameraId
 * between 0 and 1 on a usable reply, and restarts playback of the same URL. cameraId is static and
 * is handed back through "back_camera_id" when the screen finishes.
 */
package com.vallator.dvr.uis.device;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.vallator.dvr.BaseActivity;
import com.vallator.dvr.uis.widget.IjkPlayerView;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.haikanghuiyan.R;

import app.config.CameraCommand;

import java.net.URL;

public class DeviceLanscapeActivity extends BaseActivity implements UdpService.DataListener {

    String rtspUrl;
    /**
     * Static, so all instances share it. Each onCreate overwrites it with the "camera_id" extra,
     * which defaults to 0.
     */
    private static int cameraId;
    IjkPlayerView playerView;
    CameraCommand cameraDevice;
    /**
     * A fixed device address, handed to cameraDevice in onCreate.
     */
    String deviceIp = "203.0.113.1";
    private Intent serviceIntent;
    private static final String TAG = "DeviceLanscapeActivity";

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.dvr_activity_device_lanscape);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraDevice = new CameraCommand(this);
        cameraDevice.setCameraIp(deviceIp);
        Intent intent = getIntent();
        rtspUrl = intent.getStringExtra("rtsp_url");
        cameraId = intent.getIntExtra("camera_id", 0);
        LogUtils.logTagged(TAG, "onCreate: 在横屏中的链接---" + rtspUrl);
        LogUtils.logTagged(TAG, "onCreate: 在横屏中的cameraId---" + cameraId);
        // The delayed start is removed in onDestroy, so it never runs after the screen is closed.
        handler.sendEmptyMessageDelayed(100, 300);
    }

    /**
     * Releases what the delayed start set up: the pending start itself, and the UDP service and its
     * listener unless another screen has taken the listener since.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(100);
        if (UdpService.dataListener == this) {
            UdpService.setDataListener(null);
            // serviceIntent is non-null here, because the listener is registered only after
            // serviceIntent has been assigned.
            stopService(serviceIntent);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    playerView.setKeepScreenOn(true);
                    playerView.startPlayback(rtspUrl);
                    // The intent is created once and reused if message 100 arrives again.
                    if (serviceIntent == null) {
                        serviceIntent = new Intent(DeviceLanscapeActivity.this, UdpService.class);
                        LogUtils.logTagged(TAG, "onCreate: mUpdService create");
                    }
                    startService(serviceIntent);
                    UdpService.setRunning(true);
                    UdpService.setDataListener(DeviceLanscapeActivity.this);//为UdpService添加数据监听器接口，本类已实现该接口
                    break;
            }
        }
    };


    /**
     * The current camera id is returned to the caller when the screen closes, because a switch
     * may have changed it. The result must be set before finish hands it over.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("back_camera_id", cameraId);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (playerView != null) {
            playerView.stopPlayback();
        }
    }

    /**
     * Playback stopped in onStop starts again when the screen comes back.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        playerView.startPlayback(rtspUrl);
    }


    @Override
    public void onStreamStatus(String streamStatus) {

        LogUtils.logTagged(TAG, "onStreamStatus: streamStatus---" + streamStatus);
        if (!TextUtils.isEmpty(streamStatus) && streamStatus.contains("set_stream=f")) {  // 后拉被拔掉开始换流
            LogUtils.logTagged(TAG, "onStreamStatus: 后拉被拔掉");
            new StreamSwitchTask().execute();
        } else if (!TextUtils.isEmpty(streamStatus) && streamStatus.contains("set_stream=b")) {// 倒车切换
            LogUtils.logTagged(TAG, "onStreamStatus: 开始倒车切换到后路");
            if (cameraId == 0) {
                new StreamSwitchTask().execute();
            } else if (cameraId == 1) {
                cameraId = 0;
            }
        }
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        playerView = findViewById(R.id.surface_view_landscape);
        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * doInBackground asks for the front URL when the id is 1 and the rear URL when it is 0. Any
     * other id gives null, which onPostExecute treats as an empty reply.
     */
    private class StreamSwitchTask extends AsyncTask<URL, Integer, String> {
        @Override
        protected String doInBackground(URL... urls) {
            URL url = null;
            if (cameraId == 1) {
                url = cameraDevice.setFrontCameraUrl();
            } else if (cameraId == 0) {
                url = cameraDevice.setRearCameraUrl();
            }
            if (url != null) {
                LogUtils.logTagged(TAG, "doInBackground: url---" + url);
                return CameraCommand.httpGet(url);
            } else {
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the UI thread, so this 500 ms sleep holds that thread before
            // the background request starts.
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String response) {
            LogUtils.logTagged(TAG, "CameraIdSwitch:" + response);
            if (TextUtils.isEmpty(response)) {
                return;
            }
            // A reply whose first three characters are "709" keeps the id. Any other non-empty
            // reply swaps it, for example from 1 to 0. In both cases playback restarts with the
            // same rtspUrl.
            String result = response.substring(0, 3);
            if (response != null && !result.equals("709")) {
                if (cameraId == 1) {
                    cameraId = 0;
                } else if (cameraId == 0) {
                    cameraId = 1;
                }
            }
            LogUtils.logTagged(TAG, "onPostExecute: mCameraId2---" + cameraId);
            if (playerView != null) {
                playerView.startPlayback(rtspUrl);
            }
            super.onPostExecute(response);
        }
    }
}
