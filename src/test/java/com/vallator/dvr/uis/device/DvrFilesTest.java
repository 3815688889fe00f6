/*
 * Exercises the playback, photo gallery and local file screens the way DeviceActivity opens them,
 * against a DvrDevice holding front and rear loop, event and photo files. setUp fakes a connected
 * camera Wi-Fi, free storage and storage permissions; tearDown closes every screen, stops the
 * device, empties the local video and photo folders and resets the static flags the screens
 * change. Helpers locate a tab fragment by class, read the times its grid shows, find a row by
 * time and press OK on the latest alert dialog. Tests long-click rows to select them, tap the
 * tab's download or delete button, confirm, then wait for the grid, the device's files or the
 * local folders to change. This waitFor fails on timeout itself, so its callers need no assert.
 */
package com.vallator.dvr.uis.device;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.uis.activity.ImageDetailsActivity;
import com.vallator.dvr.uis.ijk.IJKBackPlayActivity;
import com.vallator.dvr.uis.ijk.LocalVideoActivity;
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
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.config.AppContext;
import app.config.CameraCommand;
import app.dvr.helper.PrefsUtils;
import stub.dvr.DvrDevice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The DVR file screens as DeviceActivity opens them (playback, photo gallery, local media), against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DvrFilesTest {
    /**
     * Card paths of the device's files; LOOP_FILE is the 09:00:00 row, EVENT_FILE the 18:15:00 row
     * and PHOTO_FILE the 18:16:00 row.
     */
    private static final String LOOP_FILE = "/SD/Normal/F/FILE200327-090000-000901F.MP4";
    private static final String EVENT_FILE = "/SD/Event/F/EMER200326-181500-000835F.MP4";
    private static final String PHOTO_FILE = "/SD/Photo/F/IMG200326-181600-000836F.JPG";

    private Application app;
    private DvrDevice device;
    /**
     * Every opened screen is recorded, so tearDown closes it even after a failure.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        device = DvrDevice.start();
        // The live view leaves the camera recording.
        device.settings.put("Camera.Preview.MJPEG.status.record", "Recording");
        // The phone is on the camera's Wi-Fi and has room for downloads.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The SSID is quoted, the way Android reports Wi-Fi extra info.
        shadowOf(wifi).setExtraInfo("\"CarDV_DVR_0068\"");
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // 100000 blocks with 50000 free, so downloads pass the space check.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        // Storage permissions are granted up front, so the screens list and save files without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Screens are closed before the device stops, so no screen still polls the device after it
        // is gone.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        device.stop();
        for (String dir : new String[]{AppContext.NORMAL_PATH, AppContext.EVENT_PATH, AppContext.PHOTO_PATH}) {
            File[] files = new File(dir).listFiles();
            // listFiles returns null for a folder that does not exist, which is treated as empty.
            for (File f : files == null ? new File[0] : files) {
                f.delete();
            }
        }
        // Resets the static flags the screens change, so each test starts with the same loading
        // and pause behaviour.
        DvrApp.isLoadData = false;
        DvrApp.isLoadThumb = false;
        DvrFileBrowserActivity.pauseMessageEnabled = true;
        CaptureFileBrowserActivity.exitPlaybackOnPause = true;
    }

    /**
     * Same schedule as the live-view tests, about 10 s, but it fails with "timed out" instead of
     * returning the result.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Runs the full setup (create, start, resume) and records the controller for tearDown.
     */
    private <T extends FragmentActivity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private <T extends FragmentActivity> T open(Class<T> type) {
        return open(type, new Intent(app, type));
    }

    /**
     * Returns the first attached fragment of that class, or null while the pager has not added it
     * yet.
     */
    private static <T extends Fragment> T tab(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static RecyclerView list(Fragment tab) {
        // Null while the tab is missing or has no view, so the polls in shown() see an empty list
        // instead of throwing.
        return tab == null || tab.getView() == null ? null : (RecyclerView) tab.getView().findViewById(R.id.xrv_media);
    }

    /** The times the tab's grid shows, one per file, top to bottom. */
    private static List<String> shown(Fragment tab) {
        // Reads only the laid-out children, not the whole adapter. Rows whose time label is hidden
        // or absent are skipped, so the result is one time per file row on screen.
        List<String> times = new ArrayList<>();
        RecyclerView list = list(tab);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView time = list.getChildAt(i).findViewById(R.id.tv_time);
            if (time != null && time.isShown()) {
                times.add(time.getText().toString());
            }
        }
        return times;
    }

    /**
     * Matches by exact time text. Two rows with the same time, such as the two 18:13:05 files,
     * resolve to the upper one.
     */
    private static View row(Fragment tab, String time) {
        RecyclerView list = list(tab);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_time);
            if (t != null && time.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + time + " in " + shown(tab));
    }

    private static void click(Fragment tab, int id) {
        tab.getView().findViewById(id).performClick();
    }

    private static void confirm() {
        // Takes the most recent alert dialog, so it must be called right after the action that
        // opened the confirmation.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.dialog_xhf_ok).performClick();
    }

    /**
     * Matches the raw request text without URL decoding, unlike the live-view tests. It locks on
     * received while the device thread may add to it.
     */
    private boolean received(String part) {
        synchronized (device.received) {
            for (String r : device.received) {
                if (r.contains(part)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String title(FragmentActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void aLoopVideoIsDownloadedAndThenShownPlayedAndDeletedInTheLocalFiles() throws Exception {
        DvrFileBrowserActivity browser = open(DvrFileBrowserActivity.class);
        // Four rows: the camera lists the front and rear loop files together, newest first.
        waitFor(() -> shown(tab(browser, CycleVideoFragment.class)).size() == 4);
        CycleVideoFragment loops = tab(browser, CycleVideoFragment.class);
        assertTrue(received("property=Playback&value=enter"));
        assertEquals("前路录像回放", title(browser));
        // The front and rear loop files (the camera lists both under the front folder).
        assertEquals(List.of("09:00:00", "18:14:05", "18:13:05", "18:13:05"), shown(loops));

        // A long click puts the tab in selection mode with this row selected, so the download
        // button acts on it.
        row(loops, "09:00:00").performLongClick();
        click(loops, R.id.ib_download);
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
        // The copy is saved with a lowercase ".mp4" extension, while the camera file ends in
        // ".MP4". No copy may be left in the temp subfolder once the download ends.
        File saved = new File(AppContext.NORMAL_PATH, "FILE200327-090000-000901F.mp4");
        assertArrayEquals(device.file(LOOP_FILE).data, Files.readAllBytes(saved.toPath()));
        assertFalse(new File(AppContext.NORMAL_PATH, "temp/FILE200327-090000-000901F.MP4").exists());

        // The local screen lists only the one downloaded file.
        LocalFileBrowserActivity local = open(LocalFileBrowserActivity.class);
        waitFor(() -> shown(tab(local, LocalVideoFragment.class)).size() == 1);
        LocalVideoFragment videos = tab(local, LocalVideoFragment.class);
        assertEquals("本地文件", title(local));
        row(videos, "09:00:00").performClick();
        // Tapping a local video starts LocalVideoActivity, which is then opened with that intent
        // to check its title.
        Intent play = shadowOf(local).getNextStartedActivity();
        assertEquals(LocalVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("本地播放", title(open(LocalVideoActivity.class, play)));

        // Selects the row again and deletes it from the phone after confirmation.
        row(videos, "09:00:00").performLongClick();
        click(videos, R.id.ib_delete);
        confirm();
        waitFor(() -> shown(videos).isEmpty());
        assertFalse(saved.exists());
    }

    @Test
    public void selectedLoopAndEventVideosAreDeletedFromTheCamera() throws Exception {
        DvrFileBrowserActivity browser = open(DvrFileBrowserActivity.class);
        waitFor(() -> shown(tab(browser, CycleVideoFragment.class)).size() == 4);
        CycleVideoFragment loops = tab(browser, CycleVideoFragment.class);
        // Two rows are selected before a single delete. Both files leave the device, and the two
        // 18:13:05 rows remain.
        row(loops, "09:00:00").performLongClick();
        row(loops, "18:14:05").performLongClick();
        click(loops, R.id.ib_delete);
        confirm();
        waitFor(() -> shown(loops).size() == 2);
        assertNull(device.file(LOOP_FILE));
        assertNull(device.file("/SD/Normal/F/FILE200326-181405-000834F.MP4"));
        assertEquals(List.of("18:13:05", "18:13:05"), shown(loops));

        ((ViewPager) browser.findViewById(R.id.dvr_viewpager)).setCurrentItem(1);
        // The event tab exists only after the pager moves to page 1.
        ExigencyVideoFragment events = tab(browser, ExigencyVideoFragment.class);
        waitFor(() -> shown(events).size() == 1);
        row(events, "18:15:00").performLongClick();
        click(events, R.id.ib_delete);
        confirm();
        waitFor(() -> shown(events).isEmpty());
        assertNull(device.file(EVENT_FILE));
    }

    @Test
    public void aLoopVideoTheCameraCannotDeleteStaysListed() throws Exception {
        DvrFileBrowserActivity browser = open(DvrFileBrowserActivity.class);
        waitFor(() -> shown(tab(browser, CycleVideoFragment.class)).size() == 4);
        CycleVideoFragment loops = tab(browser, CycleVideoFragment.class);
        row(loops, "09:00:00").performLongClick();
        click(loops, R.id.ib_delete);
        // The confirmation dialog is kept so the test can wait for it to close.
        AlertDialog deleting = ShadowAlertDialog.getLatestAlertDialog();
        // The camera leaves the Wi-Fi before the delete goes out.
        String address = device.address();
        // The device stops, and the override keeps the old address, so the delete goes to an
        // address that no longer answers.
        device.stop();
        CameraCommand.ipOverride = address;
        confirm();
        waitFor(() -> !deleting.isShowing());
        // After the failed delete all four rows are still shown, and the tab leaves its deleting
        // state.
        assertEquals(List.of("09:00:00", "18:14:05", "18:13:05", "18:13:05"), shown(loops));
        assertFalse(loops.isDeleting);
        // A new device, so tearDown has one to stop.
        device = DvrDevice.start();
    }

    @Test
    public void aTappedVideoPlaysWhileTheCameraStaysInPlayback() throws Exception {
        DvrFileBrowserActivity browser = open(DvrFileBrowserActivity.class);
        // The only screen opened so far is the file list.
        ActivityController<?> list = screens.get(0);
        waitFor(() -> shown(tab(browser, CycleVideoFragment.class)).size() == 4);
        row(tab(browser, CycleVideoFragment.class), "09:00:00").performClick();
        Intent play = shadowOf(browser).getNextStartedActivity();
        assertEquals(IJKBackPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://" + device.address() + LOOP_FILE, ((FileBrowser) play.getSerializableExtra("localMediaFile")).filePath);

        // The player covers the list, which leaves the camera in playback.
        device.received.clear();
        // Pausing the list as the player covers it must not send the camera out of playback.
        list.pause();
        ActivityController<IJKBackPlayActivity> player = Robolectric.buildActivity(IJKBackPlayActivity.class, play).setup();
        assertEquals("视频播放", title(player.get()));
        // The player's own request keeps the camera in playback, and the saved mode becomes
        // "m_playback".
        waitFor(() -> received("property=Playback&value=enter"));
        assertFalse(received("property=Playback&value=exit"));
        waitFor(() -> "m_playback".equals(PrefsUtils.getString(app, "c_model", null)));
        // Leaving the app from the player takes the camera out of playback.
        player.pause().stop();
        // Stopping the player sends the exit request and sets the mode back to "m_preview". The
        // camera must be recording again afterwards.
        waitFor(() -> received("property=Playback&value=exit"));
        waitFor(() -> "m_preview".equals(PrefsUtils.getString(app, "c_model", null)));
        assertEquals("Recording", device.setting("Camera.Preview.MJPEG.status.record"));
        // The player is destroyed and the list resumed, leaving the list as the one screen
        // tearDown closes.
        player.destroy();
        list.resume();
    }

    @Test
    public void aCameraPhotoIsOpenedDownloadedAndDeleted() throws Exception {
        CaptureFileBrowserActivity gallery = open(CaptureFileBrowserActivity.class);
        waitFor(() -> shown(tab(gallery, CapturePhotoFragment.class)).size() == 1);
        CapturePhotoFragment photos = tab(gallery, CapturePhotoFragment.class);
        assertEquals("前路照片", title(gallery));

        // Tapping a photo opens the image viewer instead of downloading it.
        row(photos, "18:16:00").performClick();
        Intent details = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Cleared so that any exit request after this point can be seen.
        device.received.clear();
        ActivityController<?> controller = screens.get(0);
        controller.pause();
        assertEquals("1/1", title(open(ImageDetailsActivity.class, details)));
        // Gives an exit request, if one were sent, 300 ms to reach the device before the check.
        Thread.sleep(300);
        assertFalse("the camera stays in playback under the photo", received("property=Playback&value=exit"));
        controller.resume();

        // Download then delete, each starting with a long click that selects the row.
        row(photos, "18:16:00").performLongClick();
        click(photos, R.id.ib_download);
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        waitFor(() -> !progress.isShowing());
        // Photos keep the camera's uppercase ".JPG" name.
        File saved = new File(AppContext.PHOTO_PATH, "IMG200326-181600-000836F.JPG");
        assertArrayEquals(device.file(PHOTO_FILE).data, Files.readAllBytes(saved.toPath()));

        row(photos, "18:16:00").performLongClick();
        click(photos, R.id.ib_delete);
        confirm();
        waitFor(() -> shown(photos).isEmpty());
        assertNull(device.file(PHOTO_FILE));

        // The copy on the phone stays, in the local photo tab.
        LocalFileBrowserActivity local = open(LocalFileBrowserActivity.class);
        // The local screen adds its tabs after setup, so the photo tab is polled before the pager
        // moves to it.
        waitFor(() -> tab(local, LocalPhotoFragment.class) != null);
        ((ViewPager) local.findViewById(R.id.dvr_viewpager)).setCurrentItem(1);
        // Only the downloaded photo is listed, under its camera time.
        waitFor(() -> shown(tab(local, LocalPhotoFragment.class)).equals(List.of("18:16:00")));
        row(tab(local, LocalPhotoFragment.class), "18:16:00").performClick();
        Intent view = shadowOf(local).getNextStartedActivity();
        // The viewer is told the photo is a local one.
        assertEquals("local", view.getStringExtra("image_type"));
        assertEquals("1/1", title(open(ImageDetailsActivity.class, view)));
    }

    @Test
    public void offTheCameraWifiThePlaybackScreenIsNotBlockedAndSelectIsIgnored() {
        // Another Wi-Fi: the app has no camera address.
        CameraCommand.ipOverride = null;
        // The screen opens without a camera address.
        DvrFileBrowserActivity browser = open(DvrFileBrowserActivity.class);
        // No shown dialog may be a loading dialog, which would cover the screen.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("a loading dialog blocks the screen", d.isShowing() && d.findViewById(R.id.loading_msg) != null);
        }
        // tv_right is the select button; with no files loaded, tapping it must not add the loop
        // tab.
        browser.findViewById(R.id.tv_right).performClick();
        assertNull(tab(browser, CycleVideoFragment.class));
    }

    @Test
    public void theLocalFilesPausedAtOnceShowTheirTabsOnResume() throws Exception {
        // Built directly without recording in open(), and added to screens by hand.
        ActivityController<LocalFileBrowserActivity> controller = Robolectric.buildActivity(LocalFileBrowserActivity.class).setup();
        screens.add(controller);
        // e.g. the screen turns off before the tabs are built
        controller.pause();
        // 600 ms pass on the main looper while paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // After resume, tapping tv_right must still lead to the video tab being added.
        controller.resume();
        controller.get().findViewById(R.id.tv_right).performClick();
        waitFor(() -> tab(controller.get(), LocalVideoFragment.class) != null);
    }

    @Test
    public void anEmptySdCardShowsNoFiles() throws Exception {
        // The card is emptied before the screen asks for its file list.
        device.files.clear();
        DvrFileBrowserActivity browser = open(DvrFileBrowserActivity.class);
        // The request with "format=all" is the file listing; the sleep and idle let its empty
        // reply be applied.
        waitFor(() -> received("format=all"));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        CycleVideoFragment loops = tab(browser, CycleVideoFragment.class);
        assertTrue(shown(loops).isEmpty());
        // No row shows a time, yet the adapter still reports one item.
        assertEquals(1, loops.adapter.getItemCount());
    }
}
