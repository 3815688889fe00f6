/*
 * Runs ApiClient, XmlFileListParser, FileManager, UdpService and DvrApp under Robolectric against
 * a DvrDevice started fresh for each test and stopped afterwards. Asynchronous replies are
 * collected by reply, which hands a callback to the call and polls with await while draining the
 * main looper. Assertions then read the device's recorded settings, received commands and files,
 * or the preferences the client wrote.
 */
package app.dvr.request;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import app.config.AppContext;
import app.config.CameraCommand;
import app.dvr.helper.PrefsUtils;
import app.dvr.net.http.client.callback.FileCallback;
import app.dvr.net.http.client.callback.HttpCallback2;
import com.vallator.ait_wifi_lib.bean.BaseBrowser;
import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.ait_wifi_lib.bean.TitleBrowser;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.uis.device.DeviceActivityTest;
import com.vallator.dvr.uis.device.UdpService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import stub.dvr.DvrDevice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The command layer as the DVR screens call it, against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {
    /**
     * Replaced in aCameraThatDoesNotAnswerReportsAnError, so tearDown stops whichever device is
     * current.
     */
    private DvrDevice device;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs before any ApiClient call; readsTheMenuAndSettings checks that DvrApp then hands
        // back this same application.
        DvrApp.getInstance().init(app);
        device = DvrDevice.start();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 seconds, before the final assertion fails with timed
        // out.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Callbacks posted to the main looper run only when Robolectric's looper is idled, so
            // without this every wait would time out.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Sends through the callback and waits for the reply (or the error text). */
    static String reply(java.util.function.Consumer<HttpCallback2> call) throws InterruptedException {
        // Errors are stored as text starting with error, so the wait ends on failure too and tests
        // can check the prefix.
        AtomicReference<String> result = new AtomicReference<>();
        call.accept(new HttpCallback2() {
            @Override
            public void onResponse(String response) {
                result.set(response);
            }

            @Override
            public void onError(Call c, Exception e) {
                result.set("error: " + e);
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void readsTheMenuAndSettings() throws Exception {
        assertEquals(app, DvrApp.getApplicationContext());
        assertTrue(AppContext.NORMAL_PATH.endsWith("/DVR-N3/Normal"));
        String menu = reply(cb -> ApiClient.getInstance().getMenu(app, cb));
        assertTrue(menu, menu.contains("Camera.Menu.GSensor=LEVEL2") && menu.contains("OK"));
        assertTrue(reply(cb -> ApiClient.getInstance().getSdInfo(app, cb)).contains("Camera.Menu.SDInfo=ON"));

        // getDeviceInfo takes no callback; its result shows as product_id and fw_version written
        // to preferences, so the test waits on product_id. A stored 1001 is what
        // DeviceUtils.getDeviceCode would parse.
        ApiClient.getInstance().getDeviceInfo(app);
        await(() -> "1001".equals(PrefsUtils.getString(app, "product_id", null)));
        assertEquals("V1.19$111110111011111", PrefsUtils.getString(app, "fw_version", null));
    }

    @Test
    public void aSettingIsSetAndReadBack() throws Exception {
        // Protect level 1 is sent as LEVEL4 and level 4 as OFF, so the argument picks an option
        // rather than naming the level.
        assertTrue(reply(cb -> ApiClient.getInstance().setProtectLevel(app, 1, cb)).contains("OK"));
        assertEquals("LEVEL4", device.setting("GSensor"));
        reply(cb -> ApiClient.getInstance().setVolume(app, 7, cb));
        // Reading the menu back shows both changes held on the device.
        String menu = reply(cb -> ApiClient.getInstance().getMenuInfo(app, cb));
        assertTrue(menu, menu.contains("Camera.Menu.GSensor=LEVEL4") && menu.contains("Camera.Menu.Volume=7"));

        reply(cb -> ApiClient.getInstance().startRecord(app, cb));
        // startRecord's effect is checked through the status query rather than its own reply.
        assertTrue(reply(cb -> ApiClient.getInstance().queryRecordStatus(app, cb)).contains("status.record=Recording"));
    }

    @Test
    public void everyOptionSendsItsOwnValue() throws Exception {
        reply(cb -> ApiClient.getInstance().setVideoLength(app, 4, cb));
        // After option 4 the device holds no VideoClipTime, setting returning an empty string.
        assertEquals("", device.setting("VideoClipTime"));
        reply(cb -> ApiClient.getInstance().setProtectLevel(app, 4, cb));
        assertEquals("OFF", device.setting("GSensor"));
    }

    @Test
    public void eachCallSendsTheCommandItsNameSays() throws Exception {
        reply(cb -> ApiClient.getInstance().getTimeInfo(app, cb));
        // The last entry of received is the command getTimeInfo just sent.
        assertTrue(device.received.get(device.received.size() - 1).contains("property=Camera.Preview.MJPEG.TimeStamp."));
        assertTrue(reply(cb -> ApiClient.getInstance().getMediaPage(app, 3, cb)).contains("/SD/Event/F/EMER200326-181500-000835F.MP4"));
        reply(cb -> ApiClient.getInstance().startMotionDetect(app, cb));
        reply(cb -> ApiClient.getInstance().stopMotionDetect(app, cb));
        // stopMotionDetect leaves ParkingGuard OFF on the device.
        assertEquals("OFF", device.setting("ParkingGuard"));
    }

    @Test
    public void theFileListIsParsedAndADownloadLands() throws Exception {
        String xml = reply(cb -> ApiClient.getInstance().getFileList(app, 1, 0, 10, cb, "load_data", 0));
        // The raw XML reply is parsed separately, so this covers the reply and XmlFileListParser
        // together.
        ArrayList<FileBrowser> files = new XmlFileListParser(app).parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        assertEquals(4, files.size());
        FileBrowser newest = files.get(0);
        assertEquals("FILE200327-090000-000901F.MP4", newest.getFileName());
        // File and thumbnail URLs are built on the device's address, under /SD for the video and
        // /thumb for the thumbnail.
        assertEquals("http://" + device.address() + "/SD/Normal/F/FILE200327-090000-000901F.MP4", newest.getFilePath());
        assertEquals("http://" + device.address() + "/thumb/Normal/F/FILE200327-090000-000901F.MP4", newest.thumbPath);

        ArrayList<BaseBrowser> rows = new ArrayList<>();
        // buildList mixes title rows in with the files: six rows for four files, starting with a
        // TitleBrowser date title.
        FileManager.getInstance().buildList(FileManager.getInstance().sortList(files), rows);
        assertEquals("2020-03-27", ((TitleBrowser) rows.get(0)).dateTitle);
        assertEquals(6, rows.size());

        File dir = new File(app.getCacheDir(), "dl");
        AtomicReference<File> saved = new AtomicReference<>();
        List<Integer> progress = new CopyOnWriteArrayList<>();
        // FileCallback gets the target folder and file name; each onProgress percent is kept so
        // the last can be checked as 100.
        FileManager.getInstance().downloadFile(newest, new FileCallback(dir.getPath(), newest.getFileName()) {
            @Override
            public void onProgress(int percent, long total) {
                progress.add(percent);
            }

            @Override
            public void onResponse(File file) {
                saved.set(file);
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
        await(() -> saved.get() != null);
        // The saved bytes must match the device's stored file exactly.
        assertArrayEquals(device.file("/SD/Normal/F/FILE200327-090000-000901F.MP4").data, Files.readAllBytes(saved.get().toPath()));
        assertEquals(100, (int) progress.get(progress.size() - 1));

        reply(cb -> ApiClient.getInstance().deleteFile(app, "/SD/Normal/F/FILE200327-090000-000901F.MP4", "del_tag", cb));
        // Once deleted, the device has no such file and file returns null.
        assertEquals(null, device.file("/SD/Normal/F/FILE200327-090000-000901F.MP4"));
    }

    @Test
    public void aCameraThatDoesNotAnswerReportsAnError() throws Exception {
        // Starting a device and stopping it at once leaves an address where nothing answers;
        // ipOverride sends the client there, so getMenu ends in onError and reply yields text
        // starting with error.
        device.stop();
        device = DvrDevice.start();
        device.stop();
        CameraCommand.ipOverride = device.address();
        assertTrue(reply(cb -> ApiClient.getInstance().getMenu(app, cb)).startsWith("error"));
    }

    @Test
    public void udpNotificationsWithAGoodChecksumReachTheListener() throws Exception {
        List<String> got = new CopyOnWriteArrayList<>();
        // Removed again in finally so later tests deliver to no listener.
        UdpService.setDataListener(got::add);
        // Called before the service binds the UDP port and again after destroy, so the next test
        // can bind it.
        DeviceActivityTest.awaitFreeUdpPort();
        ServiceController<UdpService> service = Robolectric.buildService(UdpService.class).create();
        try {
            // CHKSUM=1 does not match this payload, so the service is expected to drop it;
            // notifyApp sends one that passes the check.
            device.sendUdp("action=capture_pic\npath=/SD/Photo/F/BAD.JPG\nCHKSUM=1");
            device.notifyApp("action=capture_pic\npath=/SD/Photo/F/GOOD.JPG\n");
            // one thread reads them in order: the bad one was dropped before the good one arrived
            await(() -> !got.isEmpty());
            assertEquals(1, got.size());
            assertTrue(got.get(0).contains("GOOD.JPG"));
        } finally {
            service.destroy();
            UdpService.setDataListener(null);
            DeviceActivityTest.awaitFreeUdpPort();
        }
    }

    @Test
    public void dvrAppFollowsTheAppIntoTheBackground() {
        // setup runs the activity to resumed; stopping the only one sends the app to the
        // background.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        assertTrue(DvrApp.isAppInBAckGround);
        first.restart().resume();
        // With a second activity still started, stopping the first keeps the app in the
        // foreground, so the flag follows whether any activity is still started.
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        assertFalse(DvrApp.isAppInBAckGround);
        // Both activities are destroyed so no started activity carries over.
        second.pause().stop().destroy();
        first.destroy();
    }
}
