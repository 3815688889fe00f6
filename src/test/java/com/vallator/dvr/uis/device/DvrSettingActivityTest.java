/*
 * Drives the DVR settings activity in Robolectric against a DvrDevice started for every test, plus
 * a BackendServer in the firmware test. Each test reads the menu through ApiClient and launches
 * the activity with it. It then clicks rows and dialog buttons and polls the device's settings,
 * received requests, files and uploads, along with toasts, through waitFor. waitFor sleeps on the
 * real clock while advancing the paused main looper, so network threads and main-thread callbacks
 * both make progress. Static fields on CameraCommand, AppContext, DvrApp and SettingDialog outlive
 * each test, so tearDown resets them after stopping the activity and the servers.
 */
package com.vallator.dvr.uis.device;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.constant.AppConstants;
import com.vallator.dvr.uis.widget.AgreementDialog;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiP2pManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.config.AppContext;
import app.config.CameraCommand;
import app.dvr.helper.PrefsUtils;
import app.dvr.net.http.client.callback.HttpCallback2;
import app.dvr.request.ApiClient;
import okhttp3.Call;
import stub.dvr.DvrDevice;
import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The DVR settings screen as DeviceActivity's settings button opens it, against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DvrSettingActivityTest.CameraNetwork.class)
public class DvrSettingActivityTest {
    /**
     * The phone reaches the camera at CameraCommand.ipOverride (the device stand-in). Robolectric's
     * Wi-Fi Direct would answer "no group", on which the screen forgets that address, so the
     * question stays unanswered here, as on a phone whose Wi-Fi Direct is idle.
     */
    @Implements(WifiP2pManager.class)
    public static class CameraNetwork extends ShadowWifiP2pManager {
        /**
         * The empty body never calls the listener, so no connection-info answer ever reaches the
         * screen.
         */
        @Implementation
        @Override
        protected void requestConnectionInfo(WifiP2pManager.Channel channel, WifiP2pManager.ConnectionInfoListener listener) {
        }
    }

    private Application app;
    private DvrDevice device;
    private BackendServer backend;
    /**
     * Set only by open; a test that fails before opening leaves it null, which tearDown checks.
     */
    private ActivityController<DvrSettingActivity> controller;
    private DvrSettingActivity screen;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Started before every test and stopped in tearDown, so settings a test puts into
        // device.settings end with that test.
        device = DvrDevice.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Walks the activity down from the resumed state that setup reached, so its own
            // shutdown runs while the device is still answering.
            controller.pause().stop().destroy();
        }
        device.stop();
        // The firmware test points this at device.address(); clearing it keeps a later test from
        // reaching a stopped device.
        CameraCommand.ipOverride = null;
        // Only the firmware test starts a backend, so the server URL is cleared only when one was
        // started.
        if (backend != null) {
            backend.stop();
            AppContext.SERVER_URL = null;
        }
        // These statics are put back to null, false and zero so values from one test's screen do
        // not carry into the next.
        DvrApp.deviceType = null;
        DvrApp.isSetting = false;
        DvrApp.ALDMark = false;
        DvrApp.videoResConfig = 0;
        SettingDialog.showTimeLapse03 = false;
    }

    /**
     * Polls up to 200 times, each a real 50 ms sleep plus 50 ms of looper time, so the wait lasts
     * about 10 s at most. The real sleep lets HTTP threads answer, and idling the looper runs what
     * they posted to the main thread.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The check after the loop is the one that decides, so a condition that turns true on the
        // last pass still succeeds.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Rows ignore a click less than 1 s after the last one. */
    static void pause() throws InterruptedException {
        // Both the wall clock and the looper clock move past 1 s, so the debounce is cleared
        // whichever clock it reads.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Reads the menu and opens the settings with it, as DeviceActivity.openDvrSettings does. */
    private void open() throws InterruptedException {
        // Written from the HTTP callback and read by the polling lambda. Null means no answer yet,
        // and onError stores an empty string, so a failed read still ends the wait and the screen
        // opens with an empty menu.
        AtomicReference<String> menu = new AtomicReference<>();
        ApiClient.getInstance().getMenu(app, new HttpCallback2() {
            @Override
            public void onResponse(String response) {
                menu.set(response);
            }

            @Override
            public void onError(Call call, Exception e) {
                menu.set("");
            }
        });
        waitFor(() -> menu.get() != null);
        Intent intent = new Intent(app, DvrSettingActivity.class)
                .putExtra(AppConstants.ExtraKeys.MENU_INFO, menu.get())
                .putExtra("titleBarFlag", 2);
        // setup() runs create, start, postCreate, resume and visible, so the rows are laid out and
        // clickable when it returns.
        controller = Robolectric.buildActivity(DvrSettingActivity.class, intent).setup();
        screen = controller.get();
    }

    private String text(int id) {
        // Works only for views that are TextViews; any other view type throws ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        // Returns the most recently shown dialog, which may be one that has already closed, until
        // a new one appears.
        return ShadowDialog.getLatestDialog();
    }

    /** The latest dialog is showing and holds the view. */
    private static boolean showing(int viewId) {
        // Requiring the view tells the awaited dialog apart from an earlier one that is still the
        // latest.
        return dialog() != null && dialog().isShowing() && dialog().findViewById(viewId) != null;
    }

    private void waitForToast(int stringId) throws InterruptedException {
        // Compares against the resolved string, so the wait ends only when that exact message is
        // the latest toast.
        String expected = app.getString(stringId);
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSettingChangedIsReadBackFromTheDevice() throws Exception {
        // Starting from Recording lets the test observe the screen switching the camera to Standby
        // when it opens.
        device.settings.put("Camera.Preview.MJPEG.status.record", "Recording");
        open();
        // opening the settings stops the recording
        waitFor(() -> "Standby".equals(device.setting("Camera.Preview.MJPEG.status.record")));
        // the rows show the camera's menu
        assertEquals(app.getString(R.string.dvr_set_middle), text(R.id.g_sensor_tv));
        assertEquals(app.getString(R.string.dvr_xhf_1min), text(R.id.video_record_time_tv));
        assertEquals(app.getString(R.string.glm_08_add), text(R.id.dvr_speed_time_zone_tv));
        assertEquals("V1.19", text(R.id.firmware_version_tv));
        assertTrue(((Switch) screen.findViewById(R.id.mSwitchSound)).isChecked());

        // The G-sensor row opens a radio picker. Choosing protect_01 must arrive at the device as
        // GSensor LEVEL4, after which the row shows the high label.
        screen.findViewById(R.id.dvr_set_collide_parent).performClick();
        waitFor(() -> showing(R.id.protect_rg));
        Dialog picker = dialog();
        picker.findViewById(R.id.protect_01).performClick();
        picker.findViewById(R.id.ok_bt).performClick();
        waitFor(() -> "LEVEL4".equals(device.setting("GSensor")));
        waitForToast(R.string.dvr_rem_modify_car_info_success);
        assertEquals(app.getString(R.string.dvr_set_high), text(R.id.g_sensor_tv));
        // The picker closes once the change succeeds.
        assertFalse(picker.isShowing());

        // a switch: sound off sends volume 0
        screen.findViewById(R.id.mSwitchSound).performClick();
        waitFor(() -> "0".equals(device.setting("Volume")));
        // With sound off, the volume row rl_sound is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_sound).getVisibility());

        // mirror flip: the camera has both on; turning upside-down off leaves left-right
        assertEquals(app.getString(R.string.xhf_udlr), text(R.id.tvMirrorFlip));
        // The previous row click was less than 1 s ago, so without this pause the mirror-flip
        // click would be ignored.
        pause();
        screen.findViewById(R.id.dvrMirrorFlip).performClick();
        waitFor(() -> showing(R.id.mFlipLeftRight));
        Dialog mirror = dialog();
        mirror.findViewById(R.id.mUpsideDown).performClick();
        mirror.findViewById(R.id.ok_bt).performClick();
        // After only mUpsideDown is toggled, the device must receive MirrorFlip "01", and the row
        // must then show the left-right label.
        waitFor(() -> "01".equals(device.setting("MirrorFlip")));
        waitFor(() -> app.getString(R.string.xhf_lr).equals(text(R.id.tvMirrorFlip)));
    }

    @Test
    public void aModel09CameraShowsIts2160pResolution() throws Exception {
        // flags 2-3 "09": the model offering 1080P, 1440P and 2160P
        device.settings.put("Camera.Menu.FWversion", "V1.19$110910111011111");
        // The resolution row shows the 2160p label only when the model read from the firmware
        // string offers 2160P.
        device.settings.put("Camera.Menu.VideoRes", "2160P30fps");
        open();
        assertEquals(app.getString(R.string.xhf_2160p_30_fps), text(R.id.video_resolution_tv));
    }

    @Test
    public void formatAndFactoryResetReachTheDevice() throws Exception {
        open();
        screen.findViewById(R.id.dvr_format_sdcard_parent).performClick();
        waitFor(() -> showing(R.id.message_title));
        assertEquals(app.getString(R.string.dvr_format_sd_really), ((TextView) dialog().findViewById(R.id.message_title)).getText().toString());
        dialog().findViewById(R.id.ok_bt).performClick();
        // Confirming the format dialog must empty the device's file list before the success toast
        // appears.
        waitFor(() -> device.files.isEmpty());
        waitForToast(R.string.dvr_format_sdcard_ok);

        // Moving GSensor away from LEVEL2 makes the factory reset observable when the device
        // reports LEVEL2 again.
        device.settings.put("Camera.Menu.GSensor", "OFF");
        pause();
        screen.findViewById(R.id.dvr_return_default_parent).performClick();
        waitFor(() -> showing(R.id.message_title));
        assertEquals(app.getString(R.string.dvr_xhf_return_default_dialog), ((TextView) dialog().findViewById(R.id.message_title)).getText().toString());
        dialog().findViewById(R.id.ok_bt).performClick();
        waitFor(() -> "LEVEL2".equals(device.setting("GSensor")));
        // After a reset the screen closes itself.
        waitFor(() -> screen.isFinishing());
    }

    @Test
    public void theWifiPasswordIsChangedAndTheAgreementIsShown() throws Exception {
        open();
        screen.findViewById(R.id.dvr_reset_wifi_password_parent).performClick();
        waitFor(() -> showing(R.id.wifi_new_passcode_et));
        Dialog wifi = dialog();
        // 8 to 10 characters and typed twice the same
        ((EditText) wifi.findViewById(R.id.wifi_new_passcode_et)).setText("abc12345");
        ((EditText) wifi.findViewById(R.id.wifi_new_passcode_again_et)).setText("abc12346");
        wifi.findViewById(R.id.connect_device_bt).performClick();
        assertEquals(app.getString(R.string.dvr_xhf_pwd_error), ShadowToast.getTextOfLatestToast());
        ((EditText) wifi.findViewById(R.id.wifi_new_passcode_again_et)).setText("abc12345");
        wifi.findViewById(R.id.connect_device_bt).performClick();
        waitFor(() -> "abc12345".equals(device.setting("Net.WIFI_AP.CryptoKey")));
        // After the key is written, the screen must also send the Net reset command.
        waitFor(() -> device.received.stream().anyMatch(r -> r.contains("property=Net&value=reset")));
        waitForToast(R.string.dvr_xhf_reset_wifi_ok);
        // The new password is also kept locally under wifi_pwd.
        assertEquals("abc12345", PrefsUtils.getString(app, "wifi_pwd", null));

        // the agreement: read only, cancel closes it and the screen stays
        pause();
        screen.findViewById(R.id.app_agreement).performClick();
        Dialog agreement = dialog();
        // The agreement dialog appears synchronously on the click, so no wait is needed before
        // reading it.
        assertTrue(agreement instanceof AgreementDialog && agreement.isShowing());
        assertEquals(View.GONE, agreement.findViewById(R.id.agreement_agree).getVisibility());
        agreement.findViewById(R.id.agreement_disagree).performClick();
        assertFalse(agreement.isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aFirmwareWithAGoodChecksumIsUploadedOneWithABadChecksumIsNot() throws Exception {
        backend = BackendServer.start();
        JsonObject firmware = backend.store.get("firmware").getAsJsonObject();
        // Replaces the firmware record's checksum with one the download cannot match, so
        // verification fails.
        firmware.addProperty("sha256", "0123456789abcdef");
        // the model DeviceActivity read from the camera; room on the phone; storage allowed
        DvrApp.deviceType = "N3";
        for (File dir : new File[]{Environment.getExternalStorageDirectory(), Environment.getDataDirectory()}) {
            // StatFs reports free blocks for both storage roots, and the permissions are granted,
            // so the space and storage checks pass before the download starts.
            ShadowStatFs.registerStats(dir, 100000, 100000, 100000);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        // Where the download lands; both branches below expect it to be gone afterwards.
        File file = new File(AppContext.FIRMSOFT_PATH + "/N3/imageV2.0.0.tar");

        // a wrong checksum: downloaded, checked, deleted, not sent to the camera
        screen.findViewById(R.id.dvr_firmware_update_parent).performClick();
        waitFor(() -> showing(R.id.upgrade_tip_ok));
        dialog().findViewById(R.id.upgrade_tip_ok).performClick();
        // A checksum mismatch ends with the failure toast. The file is deleted, nothing is
        // uploaded, and the shown version stays V1.19.
        waitForToast(R.string.dvr_file_update_faild);
        assertFalse(file.exists());
        assertTrue(device.uploads.isEmpty());
        assertEquals("V1.19", text(R.id.firmware_version_tv));

        // the right checksum: sent to the camera, which is told to install it
        firmware.remove("sha256");
        pause();
        screen.findViewById(R.id.dvr_firmware_update_parent).performClick();
        waitFor(() -> showing(R.id.upgrade_tip_ok));
        dialog().findViewById(R.id.upgrade_tip_ok).performClick();
        waitFor(() -> !device.uploads.isEmpty());
        // The uploaded body must be the downloaded image, and it must keep its file name.
        assertTrue(new String(device.uploads.get(0).body, StandardCharsets.UTF_8).contains("N3 firmware image V2.0.0"));
        assertEquals("imageV2.0.0.tar", device.uploads.get(0).fileName);
        waitForToast(R.string.dvr_file_update_success);
        waitFor(() -> "1".equals(device.setting("OTAUpdate")));
        // The OTA request value is percent-encoded, with %3A standing for ':'.
        assertTrue(device.received.stream().anyMatch(r -> r.contains("property=OTAUpdate&value=V2.0.0%3A24")));
        waitFor(() -> !file.exists());
        // the camera restarts with the new firmware; the phone joins it again
        assertEquals(null, CameraCommand.ipOverride);
        CameraCommand.ipOverride = device.address();
        // the next check asks the cloud about the version the camera reported
        pause();
        screen.findViewById(R.id.dvr_firmware_update_parent).performClick();
        // The device still reports V1.19, so the next check must send that version to the
        // backend's update query.
        waitFor(() -> "V1.19".equals(backend.last("app/others/updateFirmware").query.get("version")));
    }
}
