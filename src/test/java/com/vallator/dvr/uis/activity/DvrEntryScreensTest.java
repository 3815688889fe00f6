/*
 * Starts the DVR entry activities directly with Robolectric and follows each one to the screen it
 * hands over to. MainDeviceActivity goes through its Wi-Fi and retry flow to DeviceActivity,
 * SplashActivity through its agreement dialog, and GuideActivity and AppIntroductionActivity
 * through their pages. DvrDevice answers as the camera on the local machine and is started for
 * each test. Steps that wait on the camera poll with waitFor, while timed UI steps are moved on
 * with idle, which advances the main looper's clock.
 */
package com.vallator.dvr.uis.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.dvr.helper.PrefsUtils;
import com.vallator.dvr.uis.device.DeviceActivity;
import com.vallator.dvr.uis.device.UdpService;
import com.vallator.dvr.uis.widget.AgreementDialog;
import com.vallator.dvr.utils.PrefUtils;
import com.vallator.haikanghuiyan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import stub.dvr.DvrDevice;

import static com.quavoza.kingkongcar.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The DVR entry screens (started from their manifest entries): add a camera, splash, guide, introduction. */
@RunWith(RobolectricTestRunner.class)
public class DvrEntryScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DvrDevice device;

    @Before
    public void setUp() throws Exception {
        device = DvrDevice.start();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Runs the main-looper tasks due within ms of virtual time without real waiting, so each test
     * picks ms to get past the screen's own delays.
     */
    private static void idle(long ms) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two calls in a row see different
     * intents, or null.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void addingACameraReadsItsInfoSetsTheBitrateAndOpensTheDevice() throws Exception {
        // Turning Bluetooth on is what brings up the extra notice, which is why two OK clicks
        // follow.
        BluetoothAdapter.getDefaultAdapter().enable();
        ActivityController<MainDeviceActivity> controller = Robolectric.buildActivity(MainDeviceActivity.class).setup();
        MainDeviceActivity screen = controller.get();
        screen.findViewById(R.id.add_new_device_tv).performClick();
        // Bluetooth is on: a notice first, then the way to the Wi-Fi settings
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.dialog_xhf_ok).performClick();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.dialog_xhf_ok).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.intent.getAction());

        // the user joined the camera's Wi-Fi and came back
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The active network's extraInfo carries the SSID of the Wi-Fi the user is meant to have
        // joined.
        shadowOf(wifi).setExtraInfo("DVR-e-0068");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK, null);
        // peek leaves the intent queued, so the next line can still take it with get.
        assertTrue(waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null));
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(DeviceActivity.class.getName(), opened.getComponent().getClassName());
        // The stream address is built from the device's own address, which shows the activity
        // reached this DvrDevice.
        assertEquals("rtsp://" + device.address() + "/liveRTSP/av1", opened.getStringExtra("rtspUrl"));
        // device.setting reads back the value the camera was told to store for this property
        // during the flow.
        assertEquals("1750000", device.setting("Camera.Preview.H264.bitrate"));
        assertEquals("1001", PrefsUtils.getString(app, "product_id", null));
        assertEquals("m_preview", PrefsUtils.getString(app, "c_model", null));
        // Opening the device also starts UdpService, which is the next started service.
        assertEquals(UdpService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        controller.pause().stop();
    }

    @Test
    public void aConnectorTimeoutOffersToReconnect() throws Exception {
        // A stored SSID and an empty DhcpInfo are set before the screen starts; the timeout itself
        // is then reported by hand through onError2.
        PrefsUtils.putString(app, "wifi_ssid", "DVR-e-0068");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        ActivityController<MainDeviceActivity> controller = Robolectric.buildActivity(MainDeviceActivity.class).setup();
        MainDeviceActivity screen = controller.get();
        screen.findViewById(R.id.add_new_device_tv).performClick();
        // The prompt is declined here, so no Wi-Fi settings result arrives and only the retry
        // dialog drives the connection.
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.dialog_xhf_no).performClick();

        // the camera does not answer: the retry joins again, the fetch fails, nothing opens
        device.stop();
        // Reports a connector timeout directly; idle(10) lets the retry dialog that it posts
        // appear.
        screen.onError2(0, "timeout");
        idle(10);
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        retry.findViewById(R.id.ok_bt).performClick();
        // 1500 ms of looper time lets the failed attempt finish; the dialog closes and, with no
        // reply, no activity is started.
        idle(1500);
        assertFalse(retry.isShowing());
        assertNull(shadowOf(screen).peekNextStartedActivityForResult());

        // it answers now: the retry opens the device screen
        device = DvrDevice.start();
        screen.onError2(0, "timeout");
        idle(10);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_bt).performClick();
        // This retry waits on a real reply, so it polls with waitFor instead of a fixed idle.
        assertTrue(waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null));
        assertEquals(DeviceActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
        controller.pause().stop();
    }

    @Test
    public void theSplashAsksForTheAgreementOnceThenOpensTheDevice() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // 600 ms lets the splash's delayed step run; with no agreement stored it shows
        // AgreementDialog and starts nothing yet.
        idle(600);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof AgreementDialog && agreement.isShowing());
        assertNull(nextStarted());
        agreement.findViewById(R.id.agreement_agree).performClick();
        // Agreeing stores 1 under show_agreement_key; the next test presets that value so that the
        // dialog is skipped.
        assertEquals(Integer.valueOf(1), PrefUtils.get(app, "show_agreement_key", 0));
        idle(600);
        assertEquals(DeviceActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void backOnTheSplashOpensNothing() {
        // With the agreement already stored, only the splash's delay stands between start and
        // hand-over, and back during that delay must cancel it.
        PrefUtils.put(app, "show_agreement_key", 1);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        idle(600);
        assertNull(nextStarted());
    }

    @Test
    public void theGuideEndsInTheDeviceScreen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.guide_viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        View start = guide.findViewById(R.id.guide_btn_start);
        assertEquals(View.GONE, start.getVisibility());
        // Index 2 is the last of the three pages and the one where the start button becomes
        // visible.
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        // Finishing the guide records key_first_used as false.
        assertEquals(Boolean.FALSE, PrefUtils.get(app, "key_first_used", true));
        assertEquals(DeviceActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theIntroductionEndsInTheDeviceScreen() {
        AppIntroductionActivity intro = Robolectric.buildActivity(AppIntroductionActivity.class).setup().get();
        ViewPager pages = intro.findViewById(R.id.viewpager);
        LinearLayout dots = intro.findViewById(R.id.ll);
        // A disabled dot marks the current page: the first dot starts disabled, and after moving
        // to page 3 that dot is disabled while the first is enabled again.
        assertFalse(dots.getChildAt(0).isEnabled());
        pages.setCurrentItem(3);
        assertFalse(dots.getChildAt(3).isEnabled());
        assertTrue(dots.getChildAt(0).isEnabled());
        ImageView start = intro.findViewById(R.id.iv_start_weibo);
        start.performClick();
        // Starting from the introduction stores is_show_introduction as true in the vallator prefs
        // file.
        assertTrue(app.getSharedPreferences("vallator", Context.MODE_PRIVATE).getBoolean("is_show_introduction", false));
        assertEquals(DeviceActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
