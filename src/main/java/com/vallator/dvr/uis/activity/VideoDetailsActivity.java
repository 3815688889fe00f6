/*
 * Pages full-screen through a list of local videos passed in the intent. Each page is a
 * JZVideoPlayerStandard with a thumbnail, and the title shows a one-based "position/count".
 * currentIndex and currentFile are shared by scrolling, deletion and the button handlers. Delete
 * removes the file from disk and from the list, posts a BrowserHolder event, rebuilds the pages
 * and finishes once the list is empty. Publish and share act only when the device Wi-Fi is
 * connected. They disconnect it and stop UdpService, first asking the camera to switch to preview
 * when the stored mode is "m_playback". The window keeps the screen on while shown.
 */
package com.vallator.dvr.uis.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.config.CameraCommand;
import app.dvr.helper.DvrWifiUtils;
import app.dvr.helper.PrefsUtils;
import app.dvr.request.ApiClient;

import app.dvr.net.http.client.callback.HttpCallback2;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.google.gson.Gson;
import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.dvr.BaseActivity;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.bean.BrowserHolder;
import com.vallator.dvr.uis.device.UdpService;
import com.vallator.dvr.utils.FileUtils;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.haikanghuiyan.R;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class VideoDetailsActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * startPosition comes from the intent. currentIndex follows the page shown and is clamped
     * after each deletion.
     */
    private int startPosition, currentIndex;
    private ViewPager viewPager;
    private VideoPagerAdapter pagerAdapter;
    /**
     * Comes from the intent as a Serializable list. deleteFile removes entries from it in place.
     */
    private List<FileBrowser> fileList;
    private FileBrowser currentFile;
    private String directory;
    /**
     * A non-empty value hides the publish button.
     */
    private String fromActivity;
    private ImageButton publishButton;
    private ImageButton shareButton;
    private ImageButton deleteButton;

    WifiManager wifiManager;


    /**
     * Shows the deleted toast, posts the event, rebuilds the pages, moves to currentIndex and
     * refreshes the title. For example, with three files at index 2, one deletion leaves size 2
     * and index 1, and the title reads "2/2". When the last file goes, the title reads "0/0" and
     * the activity finishes.
     */
    private void initFooter() {
        showShortToast(getString(R.string.dvr_rem_video_deleted));
        initTitleBar();
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(currentIndex);
        this.setCenterTitle((currentIndex+1)+"/"+fileList.size());
        if(fileList.size() == 0){
            finish();
        }
    }

    /**
     * Posts currentFile (set in initData and on every scroll) to the gallery.
     */
    private void initTitleBar() {
        // When called from deleteFile, currentFile still holds the deleted file, so subscribers
        // receive the entry that was removed.
        BrowserHolder holder = new BrowserHolder();
        holder.browser = currentFile;
        EventBus.getDefault().post(holder);//notify gallery delete操作

        LogUtils.debug("notiEventDelete:" + new Gson().toJson(currentFile));
    }


    /**
     * The stored mode defaults to "m_preview" when unset, which takes the direct branch. Only
     * "m_playback" goes through switchToPreview, and there the Wi-Fi disconnect and the service
     * stop sit in the callback's onAfter.
     */
    private void publishFile() {
        String uploadPath = currentFile.filePath;
        if (DvrWifiUtils.isDeviceConnected(wifiManager, this)) {
            String c_model = PrefsUtils.getString(this, "c_model", "m_preview");
            if (c_model.equals("m_playback")) {
                ApiClient.getInstance().switchToPreview(DvrApp.getInstance().getApplicationContext(), new HttpCallback2() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        DvrWifiUtils.setDeviceWifi(wifiManager, VideoDetailsActivity.this, false);
                        stopService(new Intent(VideoDetailsActivity.this, UdpService.class));
                    }

                    @Override
                    public void onResponse(String response) {
                    }
                });
            }else{
                DvrWifiUtils.setDeviceWifi(wifiManager, this, false);
                stopService(new Intent(this, UdpService.class));
            }
        }
    }

    private void shareFile() {
        if (DvrWifiUtils.isDeviceConnected(wifiManager, this)) {
            String c_model = PrefsUtils.getString(this, "c_model", "m_preview");
            if (c_model.equals("m_playback")) {
                ApiClient.getInstance().switchToPreview(this, new HttpCallback2() {
                    @Override
                    public void onError(Call call, Exception e) {}

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        DvrWifiUtils.setDeviceWifi(wifiManager, VideoDetailsActivity.this, false);
                        stopService(new Intent(VideoDetailsActivity.this, UdpService.class));
                    }

                    @Override
                    public void onResponse(String response) {
                        // Only a response containing CameraCommand.blankValueJ resets the stored
                        // mode to "m_preview". Other responses leave it as "m_playback".
                        if(response.contains(CameraCommand.blankValueJ)){
                            PrefsUtils.putString(VideoDetailsActivity.this, "c_model", "m_preview");
                        }
                    }
                });
            }else{
                DvrWifiUtils.setDeviceWifi(wifiManager, this, false);
                stopService(new Intent(this, UdpService.class));
            }
        }
    }

    @Override
    protected void initViews() {
        Intent extra = getIntent();
        // An unchecked cast from the intent extra. The adapter reports zero pages while this is
        // null.
        fileList = (List<FileBrowser>) extra.getSerializableExtra("localMediaFileList");
        startPosition = extra.getIntExtra("video_position", 0);
        directory = extra.getStringExtra("dir");
        fromActivity = extra.getStringExtra("fromActivity");
        // The WifiManager is taken from the application context, not the activity.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);


    }

    @Override
    protected void initData() {
        this.setupTitleBar(true, "");

        viewPager =findViewById(R.id.view_pager);
        // ViewPager raises any limit below 1 to 1, so the pages next to the shown one are still
        // built.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setPageMargin(5);
        pagerAdapter = new VideoPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startPosition);
        // The position is read back because setCurrentItem clamps it to the list. For example, a
        // start of 7 with three files shows index 2.
        currentIndex = viewPager.getCurrentItem();
        // Stays null for an empty list, so deleteFile then returns without acting.
        currentFile = fileList.isEmpty() ? null : fileList.get(currentIndex);
        viewPager.addOnPageChangeListener(this);
        viewPager.setEnabled(false);
        this.setCenterTitle((startPosition+1)+"/"+fileList.size());
        publishButton = findViewById(R.id.ib_publish);
        shareButton = findViewById(R.id.ib_share);
        deleteButton = findViewById(R.id.ib_delete);
        if (!TextUtils.isEmpty(fromActivity)) {
            publishButton.setVisibility(View.GONE);
        }
        publishButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.dvr_video_details);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ib_publish) {
            publishFile();
        } else if (id == R.id.ib_share) {
            shareFile();
        } else if (id == R.id.ib_delete) {
            deleteFile();
        }
    }

    /**
     * Deletes the shown file from the phone, then refreshes the pager through initFooter (which
     * posts the deleted file to the gallery and finishes once the list is empty).
     */
    private void deleteFile() {
        if (currentFile == null) {
            return;
        }
        FileUtils.deleteFile(currentFile.filePath);
        fileList.remove(currentFile);
        // Keeps the index inside the shorter list. For example, deleting the last of three files
        // at index 2 gives index 1. Deleting the only file gives -1, and then currentFile is not
        // reassigned.
        currentIndex = Math.min(currentIndex, fileList.size() - 1);
        // Must run before currentFile is reassigned, so the posted event carries the deleted file.
        initFooter();
        if (currentIndex >= 0) {
            currentFile = fileList.get(currentIndex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //请使用WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Builds one page per file and removes a page's view when the pager discards it.
     */
    class VideoPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            if (fileList == null) {
                return 0;
            }
            return fileList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FileBrowser fileBrowser = fileList.get(position);
            // Inflated without a parent, so the view is added to the container by hand before it
            // is returned.
            View view = LayoutInflater.from(VideoDetailsActivity.this).inflate(R.layout.dvr_video_page_view,null);
            JZVideoPlayerStandard jzVideoPlayerStandard = (JZVideoPlayerStandard) view.findViewById(R.id.video_view);
            jzVideoPlayerStandard.setUp(fileBrowser.filePath,JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL,getString(R.string.dvr_app_name));
            try {
                // If the thumbnail call throws, the exception is swallowed and the player is left
                // without a thumbnail.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(fileBrowser.filePath, MediaStore.Images.Thumbnails.MINI_KIND);
                jzVideoPlayerStandard.thumbImageView.setImageBitmap(bitmap);
            } catch (Exception e) {
            }
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            //强制每次刷新View
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Reads the pager's current item, not the position argument. So currentIndex and
        // currentFile follow the settled page while a drag is in progress.
        currentIndex = viewPager.getCurrentItem();
        currentFile = fileList.get(currentIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        LogUtils.debug("currentPage=" + position);
        this.setCenterTitle((position+1)+"/"+fileList.size());
        // Stops every player on each page change, so a video left playing on the previous page
        // does not keep running.
        JZVideoPlayer.releaseAllVideos();
    }


}
