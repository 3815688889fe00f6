package com.quavoza.module_carrecoder;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.billy.cc.core.component.CC;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.common.img.PicturePreviewActivity;
import com.quavoza.module_carrecoder.adapter.MlinkPhotoAdapter;
import com.quavoza.module_carrecoder.api.MlinkApi;
import com.quavoza.module_carrecoder.api.MlinkWIFIApi;
import com.quavoza.module_carrecoder.dao.WIFIPhotoDatabase;
import com.quavoza.module_carrecoder.download.DownloadFilesActivity;
import com.quavoza.module_carrecoder.download.PhotoFragment;
import com.quavoza.module_carrecoder.download.VideoFragment;
import com.quavoza.module_carrecoder.download.adapter.CarRecorderFileAdapter;
import com.quavoza.module_carrecoder.entity.DeviceBaseInfo;
import com.quavoza.module_carrecoder.entity.WIFIPhoto;
import com.quavoza.module_user_center.ui.LoginActivity;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.recorder.RecorderDevice;
import stub.server.BackendServer;

import static com.quavoza.kingkongcar.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * module_carrecoder (4G 行车记录仪) through its screens, opened as ConnectDeviceActivity opens the home
 * screen, against the Mlink cloud stand-in (MlinkRoutes) and the recorder's Wi-Fi stand-in
 * (RecorderDevice).
 */
@RunWith(RobolectricTestRunner.class)
public class CarRecorderTest {

    private static final String ONLINE = "860123450000001";
    private static final String OFFLINE = "860123450000002";
    /**
     * Path prefix of the cloud's open API; backend.last(OPEN + name) returns the latest request to
     * that endpoint, or null if none was made.
     */
    private static final String OPEN = "mlink/open/v1/";

    private BackendServer backend;
    private RecorderDevice device;
    /**
     * Static base URL captured in setUp and written back in tearDown, so whatever a test run sets
     * is undone.
     */
    private String wifiBaseUrl;
    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start();
        wifiBaseUrl = MlinkWIFIApi.baseUrl;
        device = RecorderDevice.start();
        MlinkApi.clearInstance();
        // user 1001 logs in with the password; 连接设备 then keeps the car's recorder on the user (ConnectDeviceActivity)
        CC.obtainBuilder("UserCenterComponent").setActionName("login").setContext(app).build().callAsync((cc, result) -> { });
        LoginActivity login = open(LoginActivity.class, shadowOf(app).getNextStartedActivity());
        // Switches the login screen to the password form before the phone and password are typed.
        login.findViewById(com.quavoza.module_user_center.R.id.tv_login_pwd).performClick();
        ((EditText) login.findViewById(com.quavoza.module_user_center.R.id.et_phone_number)).setText("13800138000");
        ((EditText) login.findViewById(com.quavoza.module_user_center.R.id.et_pwd)).setText("abc123");
        login.findViewById(com.quavoza.module_user_center.R.id.btn_login_pwd).performClick();
        // Login completes off the main thread, so the test waits until the user has been saved.
        assertTrue(waitFor(() -> UserDB.getInstance().getUser() != null));
        User user = UserDB.getInstance().getUser();
        // The user is saved again with the device id, so screens that read the device from the
        // user find ONLINE.
        user.getEntity().setmLinkDeviceId(ONLINE);
        UserDB.getInstance().saveUser(user);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        UserDB.getInstance().clearUser();
        MlinkApi.clearInstance();
        // The Wi-Fi API instance is cleared before the base URL is restored, so the next instance
        // is built against the restored URL.
        MlinkWIFIApi.clearInstance();
        MlinkWIFIApi.baseUrl = wifiBaseUrl;
        device.stop();
        backend.stop();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A missing intent, or one aimed at another screen, fails here with a clear message
        // instead of in the activity builder.
        assertNotNull("nothing was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The home screen as ConnectDeviceActivity.gotoMlink starts it. */
    private CarRecorderHomeMLinkActivity home(String deviceId) {
        return open(CarRecorderHomeMLinkActivity.class,
                new Intent(app, CarRecorderHomeMLinkActivity.class).putExtra("deviceId", deviceId));
    }

    /** An online home screen once its base info and live address have arrived. */
    private CarRecorderHomeMLinkActivity onlineHome() throws Exception {
        CarRecorderHomeMLinkActivity home = home(ONLINE);
        // deviceInfo is private, so it is read by reflection and polled until its live address is
        // set. That is the sign that both the base info and the address requests have answered.
        Field info = CarRecorderHomeMLinkActivity.class.getDeclaredField("deviceInfo");
        info.setAccessible(true);
        assertTrue(waitFor(() -> {
            try {
                return ((DeviceBaseInfo) info.get(home)).getLive_addr() != null;
            } catch (IllegalAccessException e) {
                // Wraps the reflective failure so it fails the test from inside the lambda.
                throw new AssertionError(e);
            }
        }));
        return home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void onWifi(String ssid) {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The SSID set here is what the home screen sees as the current Wi-Fi: "CDR_A1B2" stands
        // for the recorder's hotspot and "HomeWifi" for any other network.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }

    private static String toast() {
        // Null when no toast has been shown; otherwise the latest toast's text as a String.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /** Taps a row of the photo grid once it is laid out. */
    private static void tapRow(Activity activity, int position) {
        // Idling lays out the RecyclerView, without which findViewHolderForAdapterPosition would
        // return null for the row.
        shadowOf(Looper.getMainLooper()).idle();
        list(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void homeShowsOnlineStateAndSimData() throws Exception {
        CarRecorderHomeMLinkActivity home = home(ONLINE);
        // The residue text is filled last, after the SIM details arrive, so a non-empty value
        // means the whole screen has loaded.
        assertTrue(waitFor(() -> text(home, R.id.tv_residue).length() > 0));
        assertEquals("行车记录仪", text(home, R.id.tv_title));
        assertEquals("在线", text(home, R.id.tv_state));
        assertTrue(shown(home, R.id.rl_play));
        assertFalse(shown(home, R.id.tv_off_line));
        // 2097152 total - 524288 used = 1.5 G left
        assertEquals("流量卡剩余流量\t1.50G", text(home, R.id.tv_residue));
        // The device id and the app key are passed as query parameters on the base-info call.
        assertEquals("mlink-appkey-0001", backend.last(OPEN + "getdevicebaseinfo").query.get("appkey"));
        assertEquals(ONLINE, backend.last(OPEN + "getdevicebaseinfo").query.get("device_id"));
        // The SIM details are looked up by the card id the base info returned.
        assertEquals("89860012345678900001", backend.last(OPEN + "GetSimDetails").query.get("iccid"));
        // Live address requests use channel 1.
        assertEquals("1", backend.last(OPEN + "getdeviceliveaddr").query.get("channel"));
    }

    @Test
    public void offlineRecorderIsShownOfflineAndRefusesSnapshots() throws Exception {
        CarRecorderHomeMLinkActivity home = home(OFFLINE);
        assertTrue(waitFor(() -> "离线".equals(text(home, R.id.tv_state))));
        assertTrue(shown(home, R.id.tv_off_line));
        assertFalse(shown(home, R.id.rl_play));
        assertFalse(shown(home, R.id.ll_usage));
        // For an offline recorder the home screen never asks for base info.
        assertNull(backend.last(OPEN + "getdevicebaseinfo"));

        home.findViewById(R.id.ll_video).performClick();
        assertEquals("当前设备离线", toast());
        // The offline check happens before any snap request is sent.
        assertNull(backend.last(OPEN + "snap"));
        // the tap asks the cloud again
        assertTrue(waitFor(() -> backend.received.stream().filter(r -> r.path.equals(OPEN + "getdeviceonlinestatus")).count() == 2));
    }

    @Test
    public void livePreviewPlaysTheLiveAddress() throws Exception {
        CarRecorderHomeMLinkActivity home = onlineHome();
        home.findViewById(R.id.rl_play).performClick();
        GSYVideoPlayer player = home.findViewById(R.id.video_player);
        assertTrue(waitFor(() -> player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING));
        // Any loopback port; the path is the device id followed by _1 for channel 1, as an FLV
        // stream.
        assertTrue(player.getUrl().matches("http://127\\.0\\.0\\.1:\\d+/mlink/live/" + ONLINE + "_1\\.flv"));
        assertFalse(shown(home, R.id.rl_picture));
        assertTrue(shown(home, R.id.tv_off));

        home.findViewById(R.id.tv_off).performClick();
        // Closing the preview stops the player, back to its normal state, and shows the picture
        // placeholder again.
        assertEquals(GSYVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        assertTrue(shown(home, R.id.rl_picture));
    }

    /**
     * Reads the size while holding the array's lock, because the backend's thread may be adding to
     * the array.
     */
    private static int snapCount(JsonArray snaps) {
        synchronized (snaps) {
            return snaps.size();
        }
    }

    @Test
    public void remoteSnapshotAndRecording() throws Exception {
        CarRecorderHomeMLinkActivity home = onlineHome();
        JsonArray snaps = backend.store.get("mlink").getAsJsonObject().getAsJsonArray("snaps");
        // Baseline count of stored snapshots; the picture and the clip below should add exactly
        // two.
        int before = snaps.size();

        home.findViewById(R.id.ll_video).performClick();
        assertTrue(waitFor(() -> "抓拍成功".equals(toast())));
        JsonObject snap = backend.last(OPEN + "snap").json();
        assertEquals(ONLINE, snap.get("device_id").getAsString());
        // The first tap requests a picture: type 0 on channel 1 with one image.
        assertEquals(0, snap.get("type").getAsInt());
        assertEquals(1, snap.get("channel").getAsInt());
        assertEquals(1, snap.getAsJsonObject("image_params").get("count").getAsInt());

        home.findViewById(R.id.tv_lu_zhi).performClick();
        androidx.appcompat.app.AlertDialog choose = (androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 1 of the duration dialog is 20 seconds; choosing it sends a video snap (type 1)
        // with duration 20.
        assertEquals("20秒", choose.getListView().getAdapter().getItem(1));
        choose.getListView().performItemClick(null, 1, 1);
        // the stand-in records a request before it stores the snapshot: wait for the stored one
        assertTrue(waitFor(() -> snapCount(snaps) == before + 2));
        // Exactly two snap requests: the picture and the 20-second clip.
        assertEquals(2, backend.received.stream().filter(r -> r.path.equals(OPEN + "snap")).count());
        snap = backend.last(OPEN + "snap").json();
        assertEquals(1, snap.get("type").getAsInt());
        assertEquals(20, snap.getAsJsonObject("video_params").get("duration").getAsInt());

        // the recorder dropped off meanwhile: the cloud's reason is shown
        backend.store.get("mlink").getAsJsonObject().getAsJsonArray("devices").get(0).getAsJsonObject().addProperty("isonline", 0);
        home.findViewById(R.id.ll_video).performClick();
        assertTrue(waitFor(() -> "设备离线".equals(toast())));
    }

    @Test
    public void mySnapshotsListsTheCloudsAndHidesDeletedOnes() throws Exception {
        CarRecorderHomeMLinkActivity home = onlineHome();
        home.findViewById(R.id.ll_take_pictures).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // getService true selects the cloud list of snapshots rather than the device's album.
        assertTrue(intent.getBooleanExtra("getService", false));
        MlinkPhotosActivity photos = open(MlinkPhotosActivity.class, intent);
        MlinkPhotoAdapter adapter = (MlinkPhotoAdapter) list(photos).getAdapter();
        assertTrue(waitFor(() -> adapter.getData().size() == 3));
        assertEquals("我的抓拍", text(photos, R.id.tv_title));
        // newest first: picture (30 min), clip (60 min), picture (120 min)
        assertFalse(adapter.getData().get(0).isVideo());
        assertTrue(adapter.getData().get(1).isVideo());
        assertTrue(adapter.getData().get(1).getLiveUrl().endsWith("/mlink/media/seed_2.mp4"));
        assertEquals(ONLINE, backend.last(OPEN + "GetHistorySnapList").json().get("device_id").getAsString());

        // a picture opens the previewer
        tapRow(photos, 0);
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());

        // 选择 -> tick the first -> 删除 -> confirm
        photos.findViewById(R.id.tv_title_sure).performClick();
        assertTrue(shown(photos, R.id.stv_delete));
        tapRow(photos, 0);
        photos.findViewById(R.id.stv_delete).performClick();
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the deletion queued by the confirm button before the list size is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adapter.getData().size());

        // the hidden one stays hidden the next time (kept in the Room table)
        WIFIPhotoDatabase db = Room.databaseBuilder(app, WIFIPhotoDatabase.class, "delete_wifi_photo").allowMainThreadQueries().build();
        List<WIFIPhoto> deleted = db.wifiPhotoDao().getAll();
        db.close();
        assertEquals(1, deleted.size());
        // A second screen with the same intent fetches the three cloud items again and must filter
        // out the stored one.
        MlinkPhotosActivity again = open(MlinkPhotosActivity.class, intent);
        MlinkPhotoAdapter adapter2 = (MlinkPhotoAdapter) list(again).getAdapter();
        assertTrue(waitFor(() -> adapter2.getData().size() == 2));
        assertFalse(adapter2.getData().contains(deleted.get(0)));
    }

    @Test
    public void simplePlayerPlaysAClipAndSavesIt() throws Exception {
        // Android creates the manifest's providers at start; Robolectric only on use
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // Storage permissions are granted so the clip can be saved to external storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MlinkPhotosActivity photos = open(MlinkPhotosActivity.class,
                new Intent(app, MlinkPhotosActivity.class).putExtra("getService", true));
        MlinkPhotoAdapter adapter = (MlinkPhotoAdapter) list(photos).getAdapter();
        assertTrue(waitFor(() -> adapter.getData().size() == 3));
        // Row 1 is the clip, so tapping it starts the simple player with the clip's URL and title.
        tapRow(photos, 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue(intent.getStringExtra("url").endsWith("/mlink/media/seed_2.mp4"));

        SimplePlayer player = open(SimplePlayer.class, intent);
        GSYVideoPlayer video = player.findViewById(R.id.video_player);
        assertTrue(waitFor(() -> video.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING));
        assertEquals(intent.getStringExtra("title"), video.getTitleTextView().getText().toString());

        player.findViewById(R.id.stv_downloaded).performClick();
        // The saved file is expected in the player's save directory, named after the clip's title
        // with .mp4 appended.
        File saved = new File(SimplePlayer.getParentFile(player), intent.getStringExtra("title") + ".mp4");
        assertTrue(waitFor(() -> !shown(player, R.id.stv_downloaded)));
        assertTrue(saved.exists());
        assertEquals(8 * 1024, saved.length());
        assertTrue(toast().startsWith("视频已保存"));
    }

    @Test
    public void deviceAlbumOverTheRecordersWifi() throws Exception {
        onWifi("CDR_A1B2");
        CarRecorderHomeMLinkActivity home = home(ONLINE);
        home.findViewById(R.id.ll_view_video).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The default here is true, so false shows the extra was set to false, which selects the
        // device album.
        assertFalse(intent.getBooleanExtra("getService", true));
        MlinkPhotosActivity album = open(MlinkPhotosActivity.class, intent);
        assertEquals("设备相册", text(album, R.id.tv_title));
        MlinkPhotoAdapter adapter = (MlinkPhotoAdapter) list(album).getAdapter();
        // The first page from the recorder holds ten files.
        assertTrue(waitFor(() -> adapter.getData().size() == 10));
        assertTrue(device.received.contains("POST localfile/getindex?imei=" + ONLINE));

        // scrolling to the end loads page 2 (2 files), then page 3 is empty
        list(album).scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(waitFor(() -> adapter.getData().size() == 12));
        list(album).scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(waitFor(() -> device.received.stream().filter(r -> r.startsWith("POST localfile/getindex")).count() == 3));

        // newest first: a picture opens the previewer, a clip the player
        list(album).scrollToPosition(0);
        tapRow(album, 0);
        assertEquals(PicturePreviewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tapRow(album, 1);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("url").startsWith(device.baseUrl() + "files/"));

        // the heartbeat service runs while the album is open
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MlinkService.class.getName(), service.getComponent().getClassName());
        assertEquals(ONLINE, service.getStringExtra("deviceId"));
        // The service is created and given one start command (flags 0, start id 1), then destroyed
        // once a heartbeat has arrived.
        ServiceController<MlinkService> heart = Robolectric.buildService(MlinkService.class, service).create().startCommand(0, 1);
        assertTrue(waitFor(() -> device.heartbeats() >= 1));
        heart.destroy();
        assertTrue(device.received.contains("GET localfile/heartmsg?imei=" + ONLINE + "&type=0"));
    }

    @Test
    public void notOnTheHotspotOpensTheConnectGuide() throws Exception {
        onWifi("HomeWifi");
        // Location and GPS are on, and the Wi-Fi is not the recorder's, so the live-view tap leads
        // to the connect guide.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CarRecorderHomeMLinkActivity home = home(ONLINE);
        home.findViewById(R.id.ll_view_image).performClick();
        MlinkConnectWIFIGuideActivity guide = open(MlinkConnectWIFIGuideActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("连接设备", text(guide, R.id.tv_title));
        assertTrue(shown(guide, R.id.rl_guide01));
        guide.findViewById(R.id.stv_next).performClick();
        assertTrue(shown(guide, R.id.rl_guide02));
        guide.findViewById(R.id.stv_connect).performClick();
        // Connect opens the system settings screen and finishes the guide.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void wifiLiveViewPlaysTheRecordersStream() throws Exception {
        onWifi("CDR_A1B2");
        CarRecorderHomeMLinkActivity home = home(ONLINE);
        home.findViewById(R.id.ll_view_image).performClick();
        WIFIRtspLiveActivity live = open(WIFIRtspLiveActivity.class, shadowOf(app).getNextStartedActivity());
        GSYVideoPlayer player = live.findViewById(R.id.video_player);
        assertTrue(waitFor(() -> player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING));
        assertTrue(player.getUrl().matches("rtsp://127\\.0\\.0\\.1:\\d+/live/ch1"));
        // tcp becomes true if any player option names rtsp_transport with the value tcp, and |=
        // keeps it true once found.
        boolean tcp = false;
        for (VideoOptionModel option : GSYVideoManager.instance().getOptionModelList()) {
            tcp |= "rtsp_transport".equals(option.getName()) && "tcp".equals(option.getValueString());
        }
        assertTrue(tcp);
        assertEquals(ONLINE, shadowOf(app).getNextStartedService().getStringExtra("deviceId"));

        // the recorder does not answer: its default stream is played
        device.stop();
        WIFIRtspLiveActivity fallback = open(WIFIRtspLiveActivity.class, new Intent(app, WIFIRtspLiveActivity.class));
        GSYVideoPlayer player2 = fallback.findViewById(R.id.video_player);
        assertTrue(waitFor(() -> player2.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING));
        assertEquals("rtsp://127.0.0.1:20084", player2.getUrl());
    }

    @Test
    public void wifiPlaySendsHeartbeatsWhilePlaying() throws Exception {
        // The Wi-Fi play screen sends heartbeats for the user's device as soon as it opens.
        open(WIFIPlayActivity.class, new Intent(app, WIFIPlayActivity.class));
        assertTrue(waitFor(() -> device.heartbeats() >= 1));
        assertTrue(device.received.contains("GET localfile/heartmsg?imei=" + ONLINE + "&type=0"));
    }

    @Test
    public void downloadedFilesAreListedByKind() throws Exception {
        // Two 16-byte files are written into the player's save directory: one .mp4 and one .jpg.
        // The screen must list each under its own kind.
        File dir = SimplePlayer.getParentFile(app);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "2026-03-01 08:15:00.mp4"))) {
            out.write(new byte[16]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "snap.jpg"))) {
            out.write(new byte[16]);
        }
        DownloadFilesActivity files = open(DownloadFilesActivity.class, new Intent(app, DownloadFilesActivity.class));
        assertEquals("已下载文件", text(files, R.id.tv_title));
        // Idling lets the fragments create their views before the adapters are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        CarRecorderFileAdapter videos = null;
        CarRecorderFileAdapter photos = null;
        // Adapters are found by fragment type. If a fragment is missing, its adapter stays null
        // and the assertions below fail.
        for (Fragment fragment : files.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoFragment) {
                videos = (CarRecorderFileAdapter) ((RecyclerView) fragment.requireView().findViewById(R.id.recycler_view)).getAdapter();
            } else if (fragment instanceof PhotoFragment) {
                photos = (CarRecorderFileAdapter) ((RecyclerView) fragment.requireView().findViewById(R.id.recycler_view)).getAdapter();
            }
        }
        assertEquals(1, videos.getData().size());
        assertEquals("2026-03-01 08:15:00.mp4", videos.getData().get(0).getName());
        assertEquals(1, photos.getData().size());
        assertEquals("snap.jpg", photos.getData().get(0).getName());
    }
}
