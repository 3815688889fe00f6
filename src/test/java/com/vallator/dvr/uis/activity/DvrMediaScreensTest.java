/*
 * Drives the camera-file player, the local video pager, the local media grid and the ijk player
 * under Robolectric, with a DvrDevice started before each test and stopped after it. Each test
 * builds FileBrowser entries with browser() and small files on disk with localVideo(), opens a
 * screen through an intent whose extras carry the file, the list or the position, then clicks
 * views. Results are checked through toasts, dialogs, files on disk, the next started intent and
 * the requests the device recorded. Downloads, deletes and player setup finish on other threads,
 * so those checks go through the imported waitFor.
 */
package com.vallator.dvr.uis.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppContext;
import com.vallator.ait_wifi_lib.bean.FileBrowser;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;

import stub.dvr.DvrDevice;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import static com.quavoza.kingkongcar.AppStartTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The DVR media screens: a camera file (download, delete), local videos (pager, delete), the local grid, the ijk player. */
@RunWith(RobolectricTestRunner.class)
public class DvrMediaScreensTest {
    private static final String EVENT_FILE = "/SD/Event/F/EMER200326-181500-000835F.MP4";
    /**
     * A fresh device for each test, so requests and files from one test do not reach the next.
     */
    private DvrDevice device;

    @Before
    public void setUp() throws Exception {
        device = DvrDevice.start();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    private static FileBrowser browser(String path) {
        FileBrowser f = new FileBrowser();
        f.setFilePath(path);
        f.setFileName(new File(path).getName());
        return f;
    }

    /**
     * Creates any missing parent folders and writes three bytes. The screens under test only need
     * the file to exist and to be non-empty; the bytes are not played back.
     */
    private static File localVideo(String dir, String name) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    @Test
    public void aCameraVideoIsDownloadedThenDeleted() throws Exception {
        // The camera file is addressed over HTTP at the device, and "dir" names the folder where
        // the download must land.
        FileBrowser video = browser("http://" + device.address() + EVENT_FILE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("localMediaFile", video).putExtra("dir", AppContext.EVENT_PATH);
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        assertEquals("视频播放", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // no room on the phone: refused before any request
        activity.findViewById(R.id.ib_download).performClick();
        assertEquals("手机存储空间不足", ShadowToast.getTextOfLatestToast());

        // Registers 100000 blocks with 50000 free and 50000 available on external storage, so the
        // second click passes the space check that refused the first.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        activity.findViewById(R.id.ib_download).performClick();
        File saved = new File(AppContext.EVENT_PATH, "EMER200326-181500-000835F.MP4");
        // The download runs off the main thread, so the test first waits for the full length. It
        // then compares bytes, so a file of the right size with the wrong content still fails.
        assertTrue(waitFor(() -> saved.length() == device.file(EVENT_FILE).data.length));
        assertArrayEquals(device.file(EVENT_FILE).data, Files.readAllBytes(saved.toPath()));

        activity.findViewById(R.id.ib_delete).performClick();
        // Delete asks for confirmation first. Only the OK button sends the request and finishes
        // the screen.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定要删除该文件吗？", ((TextView) confirm.findViewById(R.id.dialog_xhf_tv1)).getText().toString());
        confirm.findViewById(R.id.dialog_xhf_ok).performClick();
        assertTrue(waitFor(activity::isFinishing));
        boolean asked = false;
        // Iterates over a copy because the device thread may append to received while the loop
        // runs. Each request is URL-decoded before the path is searched for.
        for (String request : new ArrayList<>(device.received)) {
            asked |= URLDecoder.decode(request, "UTF-8").contains("$SD$Event$EMER200326-181500-000835F.MP4");
        }
        assertTrue(asked);
        // Removes the download so the event folder does not carry this file into later tests.
        saved.delete();
    }

    @Test
    public void localVideosArePagedAndDeleted() throws Exception {
        // The cache directory needs no storage permission, and the files stay inside this test.
        String dir = RuntimeEnvironment.getApplication().getCacheDir() + "/videos";
        File first = localVideo(dir, "FILE200326-181305-000833F.MP4");
        File second = localVideo(dir, "FILE200326-181405-000834F.MP4");
        ArrayList<FileBrowser> list = new ArrayList<>();
        list.add(browser(first.getPath()));
        list.add(browser(second.getPath()));
        // Position 1 opens the second of two entries, so the title reads position + 1 over size,
        // "2/2".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class)
                .putExtra("localMediaFileList", list).putExtra("video_position", 1);
        VideoDetailsActivity activity = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals("2/2", title.getText().toString());

        // Deleting takes effect at once, with no dialog in between: the file is gone right after
        // the click and the title drops to "1/1". Deleting the last entry finishes the screen.
        activity.findViewById(R.id.ib_delete).performClick();
        assertFalse(second.exists());
        assertTrue(first.exists());
        assertEquals("1/1", title.getText().toString());
        activity.findViewById(R.id.ib_delete).performClick();
        assertFalse(first.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLocalGridOpensTheTappedFile() throws Exception {
        // Two files in the normal folder give four adapter items. Position 3 is the older file,
        // FILE200326-181305-000833F.MP4, as the final assertion of this block shows.
        localVideo(AppContext.NORMAL_PATH, "FILE200326-181305-000833F.MP4");
        localVideo(AppContext.NORMAL_PATH, "FILE200327-090000-000901F.MP4");
        ActivityController<MediaSelectActivity> controller = Robolectric.buildActivity(MediaSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MediaSelectActivity.class).putExtra("share_type", 3)).setup();
        RecyclerView grid = controller.get().findViewById(R.id.rv_media);
        // Measuring and laying the grid out makes it create view holders; without this step,
        // findViewHolderForAdapterPosition finds nothing to click.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("MediaSelectActivity", opened.getStringExtra("fromActivity"));
        ArrayList<?> videos = (ArrayList<?>) opened.getSerializableExtra("localMediaFileList");
        // The position extra indexes the list sent in the intent, not the grid. The entry it
        // points to must be the tapped file.
        assertEquals(((FileBrowser) videos.get(opened.getIntExtra("video_position", -1))).getFileName(), "FILE200326-181305-000833F.MP4");
        // Destroys the first screen and empties the normal folder, so the photo case and the empty
        // case start without these videos.
        controller.pause().stop().destroy();
        for (File f : new File(AppContext.NORMAL_PATH).listFiles()) f.delete();

        // photos open the image pager with the list
        localVideo(AppContext.PHOTO_PATH, "IMG200326-181600-000836F.JPG");
        // share_type 2 lists photos. One photo gives two grid items, and the photo is at position
        // 1 while its index in the sent list is 0.
        ActivityController<MediaSelectActivity> photos = Robolectric.buildActivity(MediaSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MediaSelectActivity.class).putExtra("share_type", 2)).setup();
        grid = photos.get().findViewById(R.id.rv_media);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        opened = shadowOf(photos.get()).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, ((ArrayList<?>) opened.getSerializableExtra("localMediaFileList")).size());
        assertEquals(0, opened.getIntExtra("image_position", -1));
        photos.pause().stop().destroy();
        new File(AppContext.PHOTO_PATH, "IMG200326-181600-000836F.JPG").delete();

        // nothing to show: the screen closes
        MediaSelectActivity empty = Robolectric.buildActivity(MediaSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MediaSelectActivity.class).putExtra("share_type", 4)).setup().get();
        // share_type 4 with nothing in its folder finishes the screen during setup.
        assertTrue(empty.isFinishing());
    }

    @Test
    public void theIjkPlayerSeeksWhereTheBarIsLeft() throws Exception {
        // A local file path, so the player opens from disk rather than from the device.
        File file = localVideo(RuntimeEnvironment.getApplication().getCacheDir().getPath(), "FILE200326-181305-000833F.MP4");
        IJKPlayerActivity activity = Robolectric.buildActivity(IJKPlayerActivity.class,
                new Intent().putExtra("localMediaFile", browser(file.getPath()))).setup().get();
        IjkPlayerView view = activity.findViewById(R.id.test_ijk_view);
        // The player is created after setup, so its presence is polled.
        assertTrue(waitFor(() -> view.getIjkMediaPlayer() != null));
        IjkMediaPlayer player = view.getIjkMediaPlayer();
        // the stand-in decodes nothing: give the source a length, then start it again (an info event)
        player.getMediaInfo().mMeta.mDurationUS = 60_000_000L;
        // Pausing and starting again raises the info event that makes the screen read the length.
        // 60,000,000 µs is 60 s, shown as "00:01:00".
        player.pause();
        player.start();
        assertTrue(waitFor(() -> "00:01:00".equals(((TextView) activity.findViewById(R.id.ijk_tvTotalTime)).getText().toString())));

        // Progress is in milliseconds: 30_000 is 30 s, which the current-time label shows as
        // "00:30" while the total keeps its hours.
        SeekBar bar = activity.findViewById(R.id.ijk_seekBarTime);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // Calls the listener in the order a drag produces: start tracking, change progress, stop
        // tracking. The player position is then expected at the point where the drag stopped.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(30_000);
        listener.onProgressChanged(bar, 30_000, true);
        listener.onStopTrackingTouch(bar);
        assertEquals(30_000, player.getCurrentPosition());
        assertEquals("00:30", ((TextView) activity.findViewById(R.id.ijk_tvCurrentTime)).getText().toString());
    }
}
