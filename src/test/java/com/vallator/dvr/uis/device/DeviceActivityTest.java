/*
 * Checks the portrait live view, the landscape player and the UdpService, HeartService and
 * DvrInitService they start, all against a DvrDevice. openLiveView fakes a joined camera Wi-Fi and
 * a saved gateway before building DeviceActivity. The services the screens start are taken from
 * the shadow application's queue and run by hand; runUdpService binds UdpService to the port the
 * device's notifyApp messages reach. waitFor sleeps in real time for the device threads and
 * advances the main looper for the app. tearDown closes every screen and service, waits for the
 * UDP port to be free, and resets the static CameraCommand, UdpService and DvrApp fields that
 * would otherwise carry over into the next test in the same JVM.
 */
package com.vallator.dvr.uis.device;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.config.CameraCommand;
import app.dvr.helper.PrefsUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.uis.widget.EmptyControlVideo;
import com.vallator.dvr.uis.widget.IjkPlayerView;
import com.vallator.haikanghuiyan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.DatagramSocket;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.dvr.DvrDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live view (DeviceActivity) and its services, against the dash-cam stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest {
    /**
     * The application every shadow lookup, preference and started-intent queue below goes through.
     */
    private Application app;
    private DvrDevice device;
    /**
     * Each built controller is recorded here, so tearDown can close it even when an assertion
     * fails halfway.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        device = DvrDevice.start();
    }

    @After
    public void tearDown() throws Exception {
        // Pauses, stops and destroys in lifecycle order, so each screen releases its player and
        // unregisters its listeners.
        for (ActivityController<?> c : screens) {
            c.pause().stop().destroy();
        }
        for (ServiceController<?> s : services) {
            s.destroy();
        }
        // Waits until the service sockets have released the app port, so the next test can bind
        // it.
        awaitFreeUdpPort();
        device.stop();
        // Static fields outlive a test; each is reset to the value the other tests start from.
        CameraCommand.ipOverride = null;
        UdpService.setDataListener(null);
        DvrApp.mHeartIntent = null;
        DvrApp.isM6AOpenHearInBackgroundService = false;
        DvrApp.isAppInBAckGround = false;
        DvrApp.uuid = DvrApp.deviceType = DvrApp.language = DvrApp.firmwareVersion = null;
        DvrApp.PlayBackMode = "";
        DvrApp.gpsShowStatus = 1;
    }

    /**
     * Polls up to 200 rounds of 50 ms real sleep plus 50 ms of main-looper time, about 10 s in
     * all. It returns the final check instead of failing, so callers assert with their own
     * message.
     */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return done.getAsBoolean();
    }

    /** Whether the device received a request whose decoded query contains part. */
    private boolean sent(String part) {
        // Locks on received because the device thread adds to it while this loop reads. Queries
        // are URL-encoded, so each is decoded first; one that fails to decode is skipped.
        synchronized (device.received) {
            for (String r : device.received) {
                try {
                    if (URLDecoder.decode(r, "UTF-8").contains(part)) return true;
                } catch (Exception ignored) {
                }
            }
        }
        return false;
    }

    /** The phone has joined the camera's Wi-Fi; the system keeps that state as a sticky broadcast. */
    private void joinWifi(String ssid) {
        // Sets the SSID and an empty DhcpInfo, then sends the connected state as a sticky
        // broadcast, so receivers registered after this call still get it.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, network));
    }

    /**
     * On the camera's Wi-Fi (no Wi-Fi Direct group, so the screen drops the stand-in's override
     * and asks the gateway the app saved), opened as My > connect device > "songpu" does.
     */
    private DeviceActivity openLiveView() {
        // The SSID is one the screen accepts as a camera, and the saved gateway points its
        // requests at the device.
        joinWifi("CarDV_0068");
        PrefsUtils.putString(app, "wifi_gateway", device.address());
        ActivityController<DeviceActivity> c = Robolectric.buildActivity(DeviceActivity.class,
                new Intent(app, DeviceActivity.class)).setup();
        screens.add(c);
        return c.get();
    }

    /**
     * Both parts must hold: the player's URL is the device's live stream, and its state is
     * playing. A stopped stream or another camera URL counts as not playing.
     */
    private boolean playing(DeviceActivity activity) {
        EmptyControlVideo player = activity.findViewById(R.id.emptyControlVideo);
        return ("rtsp://" + device.address() + "/liveRTSP/v3").equals(player.getUrl())
                && player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING;
    }

    /**
     * Returns the resource id the view's drawable was built from, so icon changes can be compared
     * with R.drawable ids.
     */
    private static int imageOf(DeviceActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Drains the started-service queue until an intent for the given class appears. Intents for
     * other services are consumed along the way, and the method throws if none matches.
     */
    private Intent startedService(Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(type.getName())) return intent;
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** Waits (at most 2 s) until the port the app listens on is free (another test or JVM may hold it). */
    public static void awaitFreeUdpPort() throws InterruptedException {
        // 40 tries 50 ms apart make the 2 s. The probe socket closes at once through
        // try-with-resources; if the port is still busy after the last try, the method returns
        // anyway.
        for (int i = 0; i < 40; i++) {
            try (DatagramSocket probe = new DatagramSocket(DvrDevice.APP_UDP_PORT)) {
                return;
            } catch (java.net.SocketException busy) {
                Thread.sleep(50);
            }
        }
    }

    /** Runs UdpService as the system would, once the port the app listens on is free. */
    private void runUdpService(Intent intent) throws Exception {
        // Creates the service and delivers one start (flags 0, start id 1). It then sleeps 100 ms
        // so the receiving thread can bind before the device sends.
        awaitFreeUdpPort();
        services.add(Robolectric.buildService(UdpService.class, intent).create().startCommand(0, 1));
        Thread.sleep(100);
    }

    private void click(DeviceActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * The one-slot array lets the lambda keep the intent it pulled. Returns null if no activity
     * started before waitFor gave up.
     */
    private ComponentName opened(DeviceActivity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0] == null ? null : next[0].getComponent();
    }

    @Test
    public void liveViewPlaysTheCameraAndItsButtonsDriveIt() throws Exception {
        // flag 14 '0': this firmware shows the record button and the playback icon
        device.settings.put("Camera.Menu.FWversion", "V1.19$111110111011110");
        DeviceActivity activity = openLiveView();
        assertTrue("plays the live stream", waitFor(() -> playing(activity)));
        // The screen reads the camera menu as it opens.
        assertTrue(sent("property=Camera.Menu.*"));
        assertTrue("polls the record state", waitFor(() -> sent("Camera.Preview.MJPEG.status")));
        // The id is read from the device's answer, so the wait ends only after that reply is
        // parsed.
        assertTrue(waitFor(() -> "5F1C2A7E0068".equals(DvrApp.getUuid())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_lock2).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dvr_rec_ibt).getVisibility());
        // once the stream runs the app asks the camera to record
        assertTrue(waitFor(() -> "Recording".equals(device.setting("Camera.Preview.MJPEG.status.record"))));

        // A capture adds one file on the device; the count before it is the baseline for the check
        // after the toast.
        int photos = device.files.size();
        click(activity, R.id.device_catch_iv);
        assertTrue(waitFor(() -> "抓拍成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(photos + 1, device.files.size());

        // Tapping record while the camera is recording sends it to Standby, and the button turns
        // to the gray icon.
        click(activity, R.id.dvr_rec_ibt);
        assertTrue(waitFor(() -> "Standby".equals(device.setting("Camera.Preview.MJPEG.status.record"))));
        assertTrue(waitFor(() -> imageOf(activity, R.id.dvr_rec_ibt) == R.drawable.dvr_weimi_dvr_record_gray));

        click(activity, R.id.img_lock2);
        assertTrue(waitFor(() -> "视频已加锁".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(sent("property=Video&value=lock"));

        // a front-only camera: the screen still asks for the rear, the camera answers 709 and
        // the screen keeps its camera, so with the rear plugged in the next tap asks for it again
        device.settings.put("Camera.Menu.RearStarus", "F");
        // The rear is requested, and the stream plays again; the camera setting stays "front".
        click(activity, R.id.weimi_dvr_switch);
        assertTrue(waitFor(() -> sent("Camera.Preview.Source.1.Camid&value=rear") && playing(activity)));
        assertEquals("front", device.setting("Camera.Preview.Source.1.Camid"));
        device.settings.put("Camera.Menu.RearStarus", "FR");
        // Cleared so that sent() below sees only the requests of the second tap.
        device.received.clear();
        click(activity, R.id.weimi_dvr_switch);
        assertTrue(waitFor(() -> "rear".equals(device.setting("Camera.Preview.Source.1.Camid"))));
        // The second tap must ask only for the rear, not go back to the front.
        assertFalse(sent("Camera.Preview.Source.1.Camid&value=front"));

        click(activity, R.id.setting_dvr);
        Intent[] settings = new Intent[1];
        assertTrue(waitFor(() -> settings[0] != null || (settings[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(DvrSettingActivity.class.getName(), settings[0].getComponent().getClassName());
        // The settings screen receives the menu reply text, which contains the UIMode entry.
        assertTrue(settings[0].getStringExtra("menu_info").contains("Camera.Menu.UIMode="));
        assertTrue(sent("property=Setting&value=enter"));

        // Each opened() call takes the next started activity, so the three taps are checked in
        // order.
        click(activity, R.id.iv_video_playback);
        assertEquals(DvrFileBrowserActivity.class.getName(), opened(activity).getClassName());
        assertTrue(sent("property=Playback&value=enter"));
        click(activity, R.id.iv_photo_gallery);
        assertEquals(CaptureFileBrowserActivity.class.getName(), opened(activity).getClassName());
        click(activity, R.id.local_media);
        assertEquals(LocalFileBrowserActivity.class.getName(), opened(activity).getClassName());

        // The close button finishes the live view itself.
        click(activity, R.id.tv_finish);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCamerasUdpNotificationsReachTheLiveView() throws Exception {
        device.settings.put("Camera.Menu.FWversion", "V1.19$111110111011110");
        DeviceActivity activity = openLiveView();
        assertTrue(waitFor(() -> playing(activity)));
        // Runs UdpService with the very intent the live view started it with.
        runUdpService(startedService(UdpService.class));

        // Record status 1 from the camera switches the button to the recording icon and shows
        // iv_vcr.
        device.notifyApp("action=record\nstatus=1\n");
        assertTrue(waitFor(() -> imageOf(activity, R.id.dvr_rec_ibt) == R.drawable.dvr_weimi_dvr_record
                && activity.findViewById(R.id.iv_vcr).getVisibility() == View.VISIBLE));

        // the stream stops, then comes back (the screen reads the menu again and plays)
        device.notifyApp("action=set_stream_status\nstatus=off\n");
        assertTrue(waitFor(() -> !playing(activity)));
        // Cleared so the menu query expected after "status=on" is a new one.
        device.received.clear();
        device.notifyApp("action=set_stream_status\nstatus=on\n");
        assertTrue(waitFor(() -> sent("property=Camera.Menu.*") && playing(activity)));

        // reversing: the camera asks for the rear view
        device.notifyApp("set_stream=b\n");
        // The reversing request makes the screen switch the camera to the rear.
        assertTrue(waitFor(() -> "rear".equals(device.setting("Camera.Preview.Source.1.Camid"))));

        // a datagram with a wrong checksum is dropped
        device.sendUdp("action=set_stream_status\nstatus=off\nCHKSUM=1");
        // Waits 700 ms of real time and 600 ms of main-looper time, enough for a datagram the
        // screen accepted to take effect. The message would stop the stream, so a stream still
        // playing shows the bad checksum was dropped.
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(playing(activity));
    }

    @Test
    public void heartbeatKeepsTheCameraAndTheClockIsSetOnConnect() throws Exception {
        DeviceActivity activity = openLiveView();
        assertTrue(waitFor(() -> playing(activity)));
        // The live view starts both services. Their intents are taken here and run by hand below.
        Intent heart = startedService(HeartService.class);
        Intent init = startedService(DvrInitService.class);

        // HeartService runs as a started service and keeps sending heartbeat settings requests.
        services.add(Robolectric.buildService(HeartService.class, heart).create().startCommand(0, 1));
        assertTrue(waitFor(() -> sent("property=Setting&value=heartbeat")));
        // DvrInitService is an IntentService, so handleIntent runs its work on the test thread;
        // setting the clock sends a TimeSettings request.
        Robolectric.buildIntentService(DvrInitService.class, init).create().handleIntent();
        assertTrue(waitFor(() -> sent("property=TimeSettings")));
    }

    @Test
    public void landscapePlayerPlaysTheStreamAndFollowsReversing() throws Exception {
        // camera_id 0 opens the landscape player on the first camera.
        String url = "rtsp://" + device.address() + "/liveRTSP/v3";
        ActivityController<DeviceLanscapeActivity> c = Robolectric.buildActivity(DeviceLanscapeActivity.class,
                new Intent(app, DeviceLanscapeActivity.class).putExtra("rtsp_url", url).putExtra("camera_id", 0)).setup();
        screens.add(c);
        IjkPlayerView view = c.get().findViewById(R.id.surface_view_landscape);
        // The ijk player is created after setup, so both its presence and its playback are polled.
        assertTrue(waitFor(() -> view.getIjkMediaPlayer() != null && view.getIjkMediaPlayer().isPlaying()));
        assertEquals(url, view.getIjkMediaPlayer().getDataSource());
        runUdpService(startedService(UdpService.class));

        // Kept to show that reversing replaces the player with a new playing one rather than
        // reusing it.
        Object before = view.getIjkMediaPlayer();
        device.notifyApp("set_stream=b\n");
        assertTrue(waitFor(() -> "rear".equals(device.setting("Camera.Preview.Source.1.Camid"))));
        assertTrue(waitFor(() -> view.getIjkMediaPlayer() != before && view.getIjkMediaPlayer().isPlaying()));
        // left for another app and back: playback stops and starts again
        c.pause().stop();
        assertNull(view.getIjkMediaPlayer());
        // Coming back creates and starts a new player.
        c.restart().resume();
        assertTrue(waitFor(() -> view.getIjkMediaPlayer() != null && view.getIjkMediaPlayer().isPlaying()));
        c.get().findViewById(R.id.fanhui).performClick();
        // After reversing to the rear, the result reports camera 1 for the live view to restore.
        assertEquals(1, shadowOf(c.get()).getResultIntent().getIntExtra("back_camera_id", -1));
    }

    @Test
    public void closingTheLandscapePlayerStopsItsUdpService() throws Exception {
        // Opened without camera_id, so only the UDP listener is checked here.
        ActivityController<DeviceLanscapeActivity> c = Robolectric.buildActivity(DeviceLanscapeActivity.class,
                new Intent(app, DeviceLanscapeActivity.class).putExtra("rtsp_url", "rtsp://" + device.address() + "/liveRTSP/v3")).setup();
        // The landscape screen registers itself as UdpService's data listener.
        assertTrue(waitFor(() -> UdpService.dataListener == c.get()));
        c.get().findViewById(R.id.fanhui).performClick();
        c.pause().stop().destroy();
        assertEquals(null, UdpService.dataListener);
        // the app going to the background may stop its heartbeat service first
        Intent stopped = shadowOf(app).getNextStoppedService();
        while (stopped != null && !UdpService.class.getName().equals(stopped.getComponent().getClassName())) {
            stopped = shadowOf(app).getNextStoppedService();
        }
        assertNotNull(stopped);
    }

    @Test
    public void aCameraThatDoesNotAnswerIsReportedAndNothingPlays() throws Exception {
        // The device is stopped before the screen opens, so no request gets an answer.
        device.stop();
        DeviceActivity activity = openLiveView();
        click(activity, R.id.device_catch_iv);
        assertTrue(waitFor(() -> "抓拍失败".equals(ShadowToast.getTextOfLatestToast())));
        EmptyControlVideo player = activity.findViewById(R.id.emptyControlVideo);
        // No stream is ever set, so the player's URL stays empty.
        assertEquals("", player.getUrl());
    }
}
