/*
 * Walks DeviceFragment's add-device flow inside a bare FragmentActivity host. A click opens a
 * prompt, confirming the prompt starts the Wi-Fi settings, and the activity result sent back
 * starts the connection to the camera. The phone's Wi-Fi state is set through Robolectric shadows
 * in joinCameraWifi, and DvrDevice answers as the camera on the local machine. waitFor runs the
 * main looper while it polls, so posted work and dialogs move on. tearDown destroys the host,
 * stops the device and resets CameraCommand.ipOverride so that one test's camera address does not
 * reach the next.
 */
package com.vallator.dvr.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.config.CameraCommand;
import app.dvr.helper.PrefsUtils;
import com.vallator.ait_wifi_lib.View.ConnectDialog;
import com.vallator.dvr.uis.device.DeviceActivity;
import com.vallator.dvr.uis.widget.SettingDialog;
import com.vallator.haikanghuiyan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.dvr.DvrDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a dash cam (DeviceFragment) through the phone's Wi-Fi, against the dash-cam stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {
    /** A host as the fragment asks for (nothing in the app hosts it). */
    public static class Host extends FragmentActivity implements OnFragmentInteractionListener {
        /**
         * Left empty, because the fragment only needs its host to implement the listener and a
         * picked Uri plays no part in the add flow.
         */
        @Override
        public void onUriPicked(Uri uri) {
        }
    }

    private Application app;
    private DvrDevice device;
    /**
     * Assigned inside each test rather than in setUp, so tearDown depends on every test building
     * the host before it finishes.
     */
    private ActivityController<Host> host;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        device = DvrDevice.start();
    }

    @After
    public void tearDown() {
        host.pause().stop().destroy();
        device.stop();
        CameraCommand.ipOverride = null;
    }

    /**
     * Polls at most 200 times, each round sleeping 50 ms and running 50 ms of main-looper tasks,
     * so it gives up after about 10 s; the final check decides the result, so a condition met in
     * the last round still counts.
     */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return done.getAsBoolean();
    }

    /** The phone joins the camera's Wi-Fi (gateway 127.0.0.1) and the system says so. */
    private void joinCameraWifi(String ssid) {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F;
        shadowOf(wifi).setDhcpInfo(dhcp);
        // Both the Wi-Fi slot and the active network are set, with extraInfo carrying the SSID, so
        // code that reads either view of ConnectivityManager sees the camera's network.
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(network).setExtraInfo(ssid);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // This broadcast is what reaches the app's receiver; without it the wifi_gateway pref
        // checked next is never written.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, network));
    }

    @Test
    public void addingADashCamJoinsItsWifiAndOpensTheLiveView() throws Exception {
        host = Robolectric.buildActivity(Host.class).setup();
        DeviceFragment fragment = DeviceFragment.newInstance("", "");
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getView().findViewById(R.id.add_new_device_tv).performClick();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        prompt.findViewById(R.id.dialog_xhf_ok).performClick();
        Intent wifiSettings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, wifiSettings.getAction());

        // the system's Wi-Fi broadcast reaches WifiConnector through WifiBrodCastReceiver,
        // which then keeps the network's gateway
        joinCameraWifi("CarDV_DVR_0068");
        // Polled because the broadcast is delivered through the main looper, which waitFor runs.
        assertTrue(waitFor(() -> "127.0.0.1".equals(PrefsUtils.getString(app, "wifi_gateway", null))));

        // back from the Wi-Fi settings: the connecting dialog shows while the camera is asked
        shadowOf(host.get()).receiveResult(wifiSettings, Activity.RESULT_OK, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConnectDialog);
        ConnectDialog connecting = (ConnectDialog) ShadowDialog.getLatestDialog();
        assertTrue(connecting.isShowing());

        Intent[] liveView = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda caches the first one
        // in liveView[0]; later polls then return true without asking again.
        assertTrue(waitFor(() -> liveView[0] != null || (liveView[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(DeviceActivity.class.getName(), liveView[0].getComponent().getClassName());
        assertEquals("127.0.0.1", liveView[0].getStringExtra("gateway"));
        assertFalse(connecting.isShowing());
        assertEquals("1001", PrefsUtils.getString(app, "product_id", null));
        // The device records each request path, so this shows that the bitrate command was sent to
        // the camera during the flow.
        assertTrue(device.received.contains("/?action=&property=Camera.Preview.H264.bitrate&value=2500000"));
    }

    @Test
    public void aCameraWifiThatCannotBeJoinedIsReported() throws Exception {
        CameraCommand.ipOverride = null; // no camera within reach
        // The stored SSID names a camera Wi-Fi that the phone never joins in this test.
        PrefsUtils.putString(app, "wifi_ssid", "CarDV_DVR_0068");
        host = Robolectric.buildActivity(Host.class).setup();
        DeviceFragment fragment = DeviceFragment.newInstance("", "");
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getView().findViewById(R.id.add_new_device_tv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_xhf_ok).performClick();

        // back from the Wi-Fi settings off the camera's Wi-Fi: both attempts to join it time out
        shadowOf(host.get()).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, null);
        // 45 s of looper time covers the timeouts of both join attempts, so the failure dialog is
        // up without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SettingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message_title);
        assertEquals("记录仪未连接", message.getText().toString());
    }
}
