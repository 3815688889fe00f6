/*
 * Plays one camera recording passed in through the launching intent, and lets the user save it
 * locally or delete it from the camera's SD card. initData reads the file entry and its folder and
 * type, then initVideoView sets up the JZ player and picks a thumbnail. The download and delete
 * buttons each open a dialog held in dialog3 and start an HTTP request tagged "v_download" or
 * "del_tag". Callbacks and lifecycle methods coordinate through the downloading, deleting and
 * destroyed flags and cancel those tags. Each resume checks that the phone is still on the
 * camera's Wi-Fi.
 */
package com.vallator.dvr.uis.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.AppContext;
import app.config.CameraCommand;
import app.dvr.request.ApiClient;
import app.dvr.helper.DvrWifiUtils;
import app.dvr.net.http.client.HttpClient2;
import app.dvr.net.http.client.callback.FileCallback;
import app.dvr.net.http.client.callback.HttpCallback2;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.dvr.BaseActivity;
import com.vallator.dvr.constant.AppConstants;
import com.vallator.dvr.bean.BrowserHolder;
import com.vallator.dvr.utils.ConnectivityUtils;
import com.vallator.dvr.utils.FileUtils;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.dvr.utils.StorageUtils;
import com.vallator.haikanghuiyan.R;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayerActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = "VideoPlayerActivity";

    /**
     * JZ player; its thumbImageView receives the preview image chosen in initVideoView.
     */
    private JZVideoPlayerStandard videoView;
    private ImageButton downloadButton;
    private ImageButton deleteButton;

    /**
     * Entry read from the "localMediaFile" extra; when it is null, initVideoView finishes the
     * activity.
     */
    private FileBrowser fileBrowser;
    /**
     * Folder from the "dir" extra; deleteVideo maps it to a camera SD path, and downloadVideo uses
     * it as the local save directory.
     */
    private String fileDir;
    /**
     * From the "file_type" extra; "cycle" and "exigency" make downloadVideo fetch from a fixed
     * camera folder and rename the saved file.
     */
    private String fileType;

    /**
     * Whichever dialog was shown last; each show method replaces it, so onPause, onDestroy and the
     * download callbacks only ever dismiss the latest one.
     */
    private AlertDialog dialog3;

    /**
     * Set false when the download request begins and true when it ends.
     */
    private boolean downloadDone;
    /**
     * True from the start of downloadVideo until its onAfter; onPause leaves the download dialog
     * open while it is set.
     */
    private boolean downloading;

    private int progress;

    /**
     * Local target built as saveDir plus separator plus the generated file name.
     */
    private String savePath;

    /**
     * True while the delete request is in flight; onPause cancels "del_tag" only in that case.
     */
    private boolean deleting;

    /**
     * Set in onDestroy so that a download error arriving afterwards does not set the player up
     * again.
     */
    private boolean destroyed;

    private WifiManager wifiManager;

    private DialogInterface.OnClickListener noopClickListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Do nothing.
                }
            };

    /**
     * Cancels the transfer and restores the player that downloadVideo released.
     */
    private DialogInterface.OnDismissListener dismissListener =
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(final DialogInterface dialog) {
                    HttpClient2.getInstance().cancelTag("v_download");
                    initVideoView();
                }
            };

    /**
     * Builds a confirmation dialog from the shared layout; only the OK button starts deleteVideo,
     * after the dialog closes.
     */
    private void showDeleteFileDialog() {
        dialog3 = new AlertDialog.Builder(this).create();
        View v = View.inflate(this, R.layout.dvr_dialog_xhf_r1001, null);
        // Zero spacing lets the custom layout fill the dialog.
        dialog3.setView(v, 0, 0, 0, 0);
        ImageView img = (ImageView) v.findViewById(R.id.dialog_xhf_img);
        TextView tv1 = (TextView) v.findViewById(R.id.dialog_xhf_tv1);
        TextView tv2 = (TextView) v.findViewById(R.id.dialog_xhf_tv2);
        Button buttonNo = (Button) v.findViewById(R.id.dialog_xhf_no);
        Button buttonOk = (Button) v.findViewById(R.id.dialog_xhf_ok);
        img.setImageResource(R.drawable.dvr_delete_icon);
        tv1.setText(R.string.dvr_xhf_delete_tips);
        tv2.setVisibility(View.GONE);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog3.dismiss();
                deleteVideo();
            }
        });
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog3.dismiss();
            }
        });
        dialog3.show();
    }

    /**
     * Builds a wait dialog for the transfer with only a cancel button; onAfter of the download
     * closes it when the request ends.
     */
    private void showDownloadDialog(){
        dialog3 = new AlertDialog.Builder(this).create();
        View v = View.inflate(this, R.layout.dvr_dialog_xhf_r1001, null);
        dialog3.setView(v, 0, 0, 0, 0);
        ImageView img = (ImageView) v.findViewById(R.id.dialog_xhf_img);
        TextView tv1 = (TextView) v.findViewById(R.id.dialog_xhf_tv1);
        TextView tv2 = (TextView) v.findViewById(R.id.dialog_xhf_tv2);
        Button buttonNo = (Button) v.findViewById(R.id.dialog_xhf_no);
        Button buttonOk = (Button) v.findViewById(R.id.dialog_xhf_ok);
        tv1.setText(R.string.dvr_xhf_down_tips);
        tv2.setVisibility(View.GONE);
        // The OK button is hidden, so the user's only way out is cancelling the transfer.
        buttonOk.setVisibility(View.GONE);
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog3.dismiss();
                // Cancel aborts the tagged request and sets the player up again, because
                // downloadVideo released it.
                HttpClient2.getInstance().cancelTag("v_download");
                initVideoView();
            }
        });
        // Back key and outside touches cannot close the dialog, so it cannot disappear while the
        // transfer keeps running.
        dialog3.setCancelable(false);
        dialog3.show();
    }

    /**
     * Sets up playback of filePath, with the app name as title, and fills the thumbnail in order
     * of preference: a cached file in THUMBNAIL_DIR named after the file, then the remote
     * thumbPath, then a frame taken from the video itself. It is called again after a cancelled or
     * failed download.
     */
    private void initVideoView() {
        // Releasing first stops any earlier player before the setup is repeated.
        JZVideoPlayer.releaseAllVideos();

        if (fileBrowser == null) {
            finish();
            return;
        }
        LogUtils.info(TAG, "initVideoView: 播放路径---" + fileBrowser.filePath);
        videoView.setUp(fileBrowser.filePath, 0, getString(R.string.app_name));
        String saveName = FileUtils.getFileName(fileBrowser.filePath);
        String localThumbnailPath = AppConstants.THUMBNAIL_DIR + File.separator + saveName;
        if (FileUtils.exists(localThumbnailPath)) {
            Glide.with(this)
                    .load(localThumbnailPath)
                    .placeholder(new ColorDrawable(0xff555555))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(videoView.thumbImageView);
            LogUtils.debug("localThumbnailPath:" + localThumbnailPath);
        } else {
            // The remote thumbnail is used only when its path is non-null and contains "thumb".
            if (fileBrowser.thumbPath != null && fileBrowser.thumbPath.contains("thumb")) {
                Glide.with(this)
                        .load(fileBrowser.thumbPath)
                        .placeholder(new ColorDrawable(0xff555555))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(videoView.thumbImageView);
                LogUtils.debug(fileBrowser.thumbPath);
            } else {
                try {
                    // Kind 1 is MediaStore.Images.Thumbnails.MINI_KIND; any exception is
                    // swallowed, leaving the thumbnail as it was.
                    videoView.thumbImageView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(fileBrowser.filePath, 1));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Builds the camera path from fileDir, for example NORMAL_PATH with fileName "A.MP4" gives
     * "/SD/Video/A.MP4", and sends a delete request tagged "del_tag". The callback decides the
     * outcome in onAfter.
     */
    private void deleteVideo() {
        String url = null;
        if (AppContext.SHARE_VIDEO_PATH.equals(fileDir)) {
            url = "/SD/Share/F/" + fileBrowser.fileName;
        } else if (AppContext.NORMAL_PATH.equals(fileDir)) {
            url = "/SD/Video/" + fileBrowser.fileName;
        } else if (AppContext.EVENT_PATH.equals(fileDir)) {
            url = "/SD/Event/" + fileBrowser.fileName;
        }

        // Set before the request starts so that onPause can cancel it.
        deleting = true;
        ApiClient.getInstance().deleteFile(this, url, "del_tag", new HttpCallback2() {
            // Set by onError and checked in onAfter to tell failure from success.
            private boolean failed;

            @Override
            public void onAfter() {
                super.onAfter();
                // On failure the flag is cleared and the screen stays open without a message.
                if (failed) {
                    deleting = false;
                    return;
                }
                FileUtils.getFileName(fileBrowser.filePath);

                FileUtils.deleteFile(AppConstants.THUMBNAIL_DIR + File.separator + fileBrowser.fileName);

                showLongToast(getString(R.string.dvr_rem_video_deleted));
                // Posts the deleted entry on the default EventBus so that subscribers learn which
                // file was removed.
                BrowserHolder holder = new BrowserHolder();
                holder.browser = fileBrowser;
                EventBus.getDefault().post(holder);

                deleting = false;
                // The file no longer exists on the camera, so the player closes after a successful
                // delete.
                finish();
                LogUtils.debug("deleteVideo:" + new Gson().toJson(fileBrowser));
                LogUtils.debug("delSingleFile onAfter");
            }

            @Override
            public void onError(Call call, Exception e) {
                failed = true;
            }

            @Override
            public void onResponse(String response) {
                LogUtils.debug("delSingleFile onResponse=" + response);
            }
        });
    }

    @Override
    protected void initViews() {
        setupTitleBar(true, getString(R.string.dvr_video_player));

        videoView = findViewById(R.id.video_view);
        downloadButton = findViewById(R.id.ib_download);
        deleteButton = findViewById(R.id.ib_delete);

        // Both buttons are handled by this activity's onClick.
        downloadButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.dvr_video_player);
    }

    /**
     * The download dialog must exist before downloadVideo runs, because that method dismisses
     * dialog3 on low storage and when the request ends.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_download){
            showDownloadDialog();
            downloadVideo(fileBrowser.filePath,fileDir);
        } else if (id == R.id.ib_delete) {
            showDeleteFileDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            fileBrowser = (FileBrowser) intent.getSerializableExtra("localMediaFile");
            fileDir = intent.getStringExtra("dir");
            fileType = intent.getStringExtra("file_type");
        }
        // BaseActivity calls initViews before initData, so the player is set up once the extras
        // are read.
        initVideoView();
    }

    @Override
    protected void onDestroy() {
        // Cancels both pending requests and closes any open dialog once the activity is gone.
        super.onDestroy();
        destroyed = true;
        HttpClient2.getInstance().cancelTag("del_tag");
        // A running download is cancelled and its dialog closed as well.
        HttpClient2.getInstance().cancelTag("v_download");
        if (dialog3 != null && dialog3.isShowing()) {
            dialog3.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Closes any open dialog, except the download dialog while a transfer runs, when the
        // activity leaves the foreground.
        if (dialog3 != null && dialog3.isShowing() && !downloading) {
            dialog3.dismiss();
        }

        // Stops playback when the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
        if (deleting) HttpClient2.getInstance().cancelTag("del_tag");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // WIFI_SERVICE is looked up through the application context, so the manager holds no
        // reference to the activity.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // If the phone is not on the camera's network, the user is prompted to connect.
        boolean isConnectDvr = DvrWifiUtils.isConnectedToDvr(wifiManager, this);
        if (!isConnectDvr) {
            ConnectivityUtils.promptWifiConnection(this);
        }

    }

    /**
     * Checks free space, works out the source URL and a unique local name, releases the player and
     * starts a download tagged "v_download" into saveDir. The callbacks close the dialog, reset
     * the flags and restore the player on error.
     */
    private void downloadVideo(final String url, final String saveDir) {
        LogUtils.info(TAG, "downloadVideo: url---" + url);
        // Below 100 units of StorageUtils.getAvailableSpace, the wait dialog is closed and nothing
        // is fetched.
        if (StorageUtils.getAvailableSpace() < 100) {
            showLongToast(getString(R.string.dvr_rem_sdcard_memory_not_enough));
            dialog3.dismiss();
            return;
        }
        String saveFileName = FileUtils.getFileName(url);
        String downloadUrl = url;
        // Last five digits of the current time, used to make the saved file name unique
        String temp = String.valueOf(System.currentTimeMillis());
        // If the millisecond string ends in 98765, temp1 is "98765".
        String temp1 = temp.substring(temp.length()-5,temp.length());
        LogUtils.info(TAG, "downloadVideo: temp1"+temp1);
        // Loop recordings come from /SD/Loop-record/ on the camera; with temp1 "98765",
        // "FILE0001.MP4" is saved as "FILE987650001.MP4".
        if (fileType!=null && fileType.equals("cycle")){
            downloadUrl = "http://" + new CameraCommand(this).getCameraIp() + "/SD/Loop-record/"+saveFileName;
            saveFileName = saveFileName.replace("FILE", "FILE" + temp1);
        }else if ("exigency".equals(fileType)){
            downloadUrl = "http://" + new CameraCommand(this).getCameraIp() + "/SD/Event/"+saveFileName;
            saveFileName = saveFileName.replace("EMER", "EMER" + temp1);
        }
        LogUtils.info(TAG, "downloadVideo: saveFileName---"+saveFileName);
        // Playback stops for the transfer; onError and the cancel button set it up again through
        // initVideoView.
        JZVideoPlayer.releaseAllVideos();

        savePath = saveDir + File.separator + saveFileName;

        // Set before the request so that onPause keeps the download dialog open.
        downloading = true;
        HttpClient2.get().url(downloadUrl).tag("v_download").build().execute(new FileCallback(saveDir, saveFileName) {
            @Override
            public void onProgress(int progress, long total) {
                long currentSize = total / 1024 / 1024;
                LogUtils.debug(progress + "%  " + total);
                downloading = true;
            }

            // Closes the wait dialog and clears the transfer state.
            @Override
            public void onAfter() {
                super.onAfter();

                dialog3.dismiss();
                downloadDone = true;
                downloading = false;
                progress = 0;
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                downloadDone = false;
            }

            // The player was released for the download, so it is set up again unless the activity
            // is already destroyed.
            @Override
            public void onError(Call call, Exception e) {
                if (!destroyed) initVideoView();
            }

            @Override
            public void onResponse(File response) {
            }
        });
    }

}
