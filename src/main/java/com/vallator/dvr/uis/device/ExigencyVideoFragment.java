/*
 * Shows the device's videos in a paged two-column grid and lets the user select, download,
 * transcode, play and delete them. Listing goes through checkRecordStatus, which loads the first
 * page only while the camera reports Standby, and loadMoreData, which fetches later pages by
 * offset; both raise the global DvrApp.isLoadData flag, which blocks other loads and playback.
 * Downloads form a queue in selectedBrowsers: startDownload starts its head, VideoDownloader
 * callbacks post messages to handler, and MSG_FINISH transcodes the TS into an mp4 with FFmpeg
 * before starting the next item. Deletes run one item at a time through DeleteFileTask, and select
 * mode turns off refreshing until exitSelectMode.
 */
package com.vallator.dvr.uis.device;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.coder.ffmpeg.call.ICallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.google.gson.Gson;
import com.vallator.ait_wifi_lib.bean.BaseBrowser;
import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.dvr.TitleBarFragment;
import com.vallator.dvr.adapter.MediaAdapter;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.bean.BrowserEntry;
import com.vallator.dvr.bean.BrowserHolder;
import com.vallator.dvr.device.OnFragmentInteractionListener;
import com.vallator.dvr.download.DownloadListener;
import com.vallator.dvr.download.VideoDownloader;
import com.vallator.dvr.uis.ijk.IJKBackPlayActivity;
import com.vallator.dvr.uis.widget.AutoLoadRecyclerView;
import com.vallator.dvr.uis.widget.LoadingDialogHelper;
import com.vallator.dvr.uis.widget.TopSpacingItemDecoration;
import com.vallator.dvr.utils.FileUtils;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.dvr.utils.StorageUtils;
import com.vallator.dvr.utils.ToastUtils2;
import com.vallator.haikanghuiyan.R;
import com.vallator.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vallator.lcodecore.tkrefreshlayout.f;
import com.vallator.lcodecore.tkrefreshlayout.footer.SinaFootView;
import com.vallator.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import app.config.AppContext;
import app.config.CameraCommand;
import app.dvr.helper.DvrWifiUtils;
import app.dvr.helper.FileNameUtil;
import app.dvr.helper.PrefsUtils;
import app.dvr.request.ApiClient;
import app.dvr.request.FileManager;
import app.dvr.request.XmlFileListParser;

import app.dvr.net.http.client.HttpClient2;
import app.dvr.net.http.client.callback.HttpCallback2;

import iknow.android.utils.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExigencyVideoFragment
        extends TitleBarFragment
        implements View.OnClickListener, DownloadListener {
    private static final String TAG = "ExigencyVideoFragment";
    private FileBrowser lastBrowser;
    /**
     * Shared by the download, delete and tips dialogs. Each show method replaces it, and the
     * cancel classes and the handler dismiss whichever one is current.
     */
    AlertDialog dialog;
    Context context;
    /**
     * Bound to the main looper in onCreate. It carries the delete steps, the cancel reset, the
     * delayed player launch and periodicRefresh.
     */
    Handler mainHandler;
    private ImageButton downloadButton;
    private ImageButton deleteButton;
    private ImageButton cancelSelectButton;
    private ImageButton selectAllButton;
    /**
     * An item tapped outside select mode that has to be downloaded first. Once its transcode
     * completes, it is opened in the player from the new mp4 and then cleared.
     */
    private FileBrowser pendingBrowser;
    /**
     * Stays at -1 until parseFirstPage gets a full first page and sets it to 1. Each later full
     * page increments it, and loadMoreData uses max(page, 1) to compute the next offset.
     */
    private int page = -1;
    /**
     * Both sizes are 8, so the first request covers entries 0 to 7 and page n starts at 8 + 8 × (n
     * − 1): page 1 starts at 8 and page 2 at 16.
     */
    private int firstPageSize = 8;
    private int pageSize = 8;
    /**
     * Set once a page comes back short; auto-load then stops asking for more.
     */
    private boolean noMoreData = false;
    /**
     * True while items show selectors. Pull refresh, load-more and auto-load stay off meanwhile.
     */
    private boolean selectMode = false;
    /**
     * Set when OK is pressed in the delete dialog. While it is true, taps, long presses, auto-load
     * and pull refresh are ignored, and onPause cancels "del_tag".
     */
    boolean deleting = false;
    private AutoLoadRecyclerView recyclerView;
    /**
     * Written only by newInstance; the instance field cameraId below always starts at 0.
     */
    private static int cameraIdStatic = 0;
    /**
     * Camera channel whose list is requested. Handler message 4 advances it according to
     * playbackMode.
     */
    private int cameraId = 0;
    private Dialog loadingDialog;
    /**
     * True while a list request is outstanding; taps and long presses on items are ignored
     * meanwhile.
     */
    private boolean loading = false;
    /**
     * Set when an EventBus delete removes an item. onResume then rebuilds the list, and openPlayer
     * clears the flag after launching the player.
     */
    private boolean deletedFlag = false;
    VideoDownloader downloader;
    /**
     * Percent of the current download, reused for the transcode percent once FFmpeg runs.
     * MSG_FINISH transcodes only when this value reached 100.
     */
    private int downloadProgress = 0;
    /**
     * True from MSG_ENABLE_DOWNLOAD until the download stops or finishes. Every toolbar button is
     * ignored while it is set.
     */
    boolean downloading = false;
    private boolean downloadFinished = false;
    /**
     * Set by the cancel button and cleared by CancelDownloadResetTask. While it is set, the dialog
     * shows no progress text.
     */
    boolean downloadCancelled;
    /**
     * Marks a stop the user asked for: cancel, deselecting the item in progress, or onPause.
     * MSG_STOP_DOWNLOAD reads it and clears it.
     */
    boolean downloadStopRequested = false;
    public static final int FLAG_ONE = 1;
    private TextView countText;
    /**
     * EventBus save path EVENT_PATH/fileName of the current download, keeping the device's
     * extension. Message 2 swaps its extension for .mp4 to name the file to scan, and onComplete
     * parses the create time from its file name.
     */
    private String currentSavePath;
    /**
     * Queue length when a multi-item download dialog opened. FLAG_ONE shows the current item's
     * position against it.
     */
    private int totalDownloads;
    private WifiManager wifiManager;
    private String fileName;
    /**
     * EVENT_PATH/temp/fileName, where VideoDownloader writes before the transcode. It is deleted
     * after a stop, a short download, a transcode error or a completed transcode.
     */
    private String tempFilePath;
    /**
     * Head of the queue being downloaded; the handler cases update its flags, progress and status.
     */
    private FileBrowser currentBrowser;
    /**
     * Progress line of the current download dialog. It is reassigned each time showDownloadDialog
     * runs.
     */
    TextView tipText;
    /**
     * Message codes for the VideoDownloader callbacks: 7 on start, 8 for progress, 9 on stop and
     * 10 on completion.
     */
    public final int MSG_ENABLE_DOWNLOAD = 7;
    public final int MSG_PROGRESS_SHOW = 8;
    public final int MSG_STOP_DOWNLOAD = 9;
    public final int MSG_FINISH = 10;
    /**
     * Tag of the current download request. It is used to cancel the request when the item is
     * deselected or the fragment pauses.
     */
    private String currentDownloadTag;
    /**
     * Download, transcode and camera-switch updates all arrive here as messages. UI changes
     * therefore run on this handler's thread, whatever thread the callback came from.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FLAG_ONE:
                    // Position in the queue, counting the current item, which is still in
                    // selectedBrowsers until MSG_FINISH. Example: with 5 queued and 3 left, k = 5
                    // − 3 + 1 = 3, shown as "(3/5)...".
                    int k = totalDownloads - selectedBrowsers.size() + 1;
                    countText.setText("(" + k + "/" + totalDownloads + ")...");
                    break;
                // The whole queue has finished: close the progress dialog and ask the media
                // scanner to index the mp4 saved for currentSavePath.
                case 2:
                    LogUtils.infoTag(TAG, "handleMessage: down complete");
                    dialog.dismiss();
                    context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                            Uri.parse("file://" + currentSavePath.substring(0, currentSavePath.lastIndexOf(".")) + ".mp4")));
                    break;
                case 3: {
                    // obj must hold an Integer, or the cast fails.
                    int progress = (int) msg.obj;
                    tipText.setText(getString(R.string.dvr_xhf_down_tips) + String.valueOf(progress) + "%");
                    break;
                }
                case 4:
                    // Cycle to the next camera channel supported by the playback mode
                    if ("FMR".equals(playbackMode) || "FRM".equals(playbackMode)) {
                        // Channel order: FMR and FRM go 0→1→2→0, FR goes 0→2→0 and FM goes 0→1→0.
                        // An unexpected id resets to 0, and mode F, or any other value, leaves
                        // cameraId unchanged.
                        if (cameraId == 0) {
                            cameraId = 1;
                        } else if (1 == cameraId) {
                            cameraId = 2;
                        } else if (2 == cameraId) {
                            cameraId = 0;
                        } else {
                            cameraId = 0;
                        }
                    } else if ("FR".equals(playbackMode)) {
                        if (cameraId == 0) {
                            cameraId = 2;
                        } else if (2 == cameraId) {
                            cameraId = 0;
                        } else {
                            cameraId = 0;
                        }
                    } else if ("FM".equals(playbackMode)) {
                        if (cameraId == 0) {
                            cameraId = 1;
                        } else if (1 == cameraId) {
                            cameraId = 0;
                        } else {
                            cameraId = 0;
                        }
                    }
                    LogUtils.infoTag(TAG, "changeToRearFile: mCameraId---" + cameraId);
                    ((DvrFileBrowserActivity) ExigencyVideoFragment.this.getActivity()).updateTitle(cameraId);
                    // Reloads the list for the new channel, but only if the camera reports
                    // Standby.
                    checkRecordStatus();
                    break;
                case 5:
                    // Transcode progress posted by the FFmpeg callback. It is hidden after a user
                    // cancel so that the cancel notice stays on screen.
                    if (!downloadCancelled) {
                        int progress = (int) msg.obj;
                        tipText.setText(getString(R.string.dvr_transcoding) + String.valueOf(progress) + "%");
                    }
                    break;
                case 6:
                    // Sent by the FFmpeg onError callback. The dialog closes and the partial temp
                    // file is removed; no next item is started in this case.
                    dialog.dismiss();
                    FileUtil.deleteFile(tempFilePath);
                    break;
                case MSG_ENABLE_DOWNLOAD:
                    // Marks the head item as downloading and redraws the grid. From here on, the
                    // toolbar ignores clicks until the download stops or finishes.
                    downloading = true;
                    downloadFinished = false;
                    currentBrowser.isDownloading = true;
                    currentBrowser.isWaitForDownload = false;
                    adapter.notifyDataSetChanged();
                    break;
                case MSG_PROGRESS_SHOW: {
                    int progress = (int) msg.obj;
                    // After a cancel, progress still updates the item and downloadProgress; only
                    // the dialog text is held back.
                    if (!downloadCancelled) {
                        tipText.setText(getString(R.string.dvr_xhf_down_tips) + progress + "%");
                    }
                    currentBrowser.progress = progress;
                    downloadProgress = progress;
                    break;
                }
                // The download stopped. A user request (deselect, cancel or onPause) drops the
                // item and consumes the flag; any other stop leaves it queued as waiting. The
                // partial file at tempFilePath is deleted either way.
                case MSG_STOP_DOWNLOAD:
                    if (downloadStopRequested) {
                        currentBrowser.isDownloading = false;
                        currentBrowser.isWaitForDownload = false;
                        downloadStopRequested = false;
                    } else {
                        currentBrowser.isDownloading = false;
                        currentBrowser.isWaitForDownload = true;
                    }
                    downloading = false;
                    FileUtils.delete(tempFilePath);
                    adapter.notifyDataSetChanged();
                    break;
                case MSG_FINISH:
                    // The finished item is removed first, so the later size check on
                    // selectedBrowsers tests whether anything is left to download.
                    downloadFinished = true;
                    downloading = false;
                    selectedBrowsers.remove(currentBrowser);
                    // Example: fileName CLIP.TS gives EVENT_PATH/CLIP.mp4. fileName must contain a
                    // dot, or substring(0, -1) throws.
                    final String savePath = AppContext.EVENT_PATH + File.separator
                            + fileName.substring(0, fileName.lastIndexOf(".")) + ".mp4";

                    // Only a download that reached 100% is transcoded. A shorter one has its temp
                    // copy removed.
                    if (downloadProgress >= 100) {
                        // The item is marked as downloaded before the transcode starts.
                        currentBrowser.downLoadStatus = 1;
                        // Transcode the downloaded TS file into an mp4
                        FFmpegCommand.runAsync(FFmpegUtils.transformVideo(tempFilePath, savePath), new ICallBack() {
                            @Override
                            public void onProgress(int progress) {
                                Message msg = handler.obtainMessage();
                                // Clamps FFmpeg progress to 100 and posts only changed values.
                                // Example: after onStart reset the field to 0, the values 37, 37,
                                // 38 post two messages.
                                if (progress >= 100) {
                                    progress = 100;
                                }
                                if (progress != downloadProgress) {
                                    msg.what = 5;
                                    msg.obj = progress;
                                    handler.sendMessage(msg);
                                }
                                downloadProgress = progress;
                            }

                            @Override
                            public void onComplete() {
                                // Deletes the downloaded TS copy, then the temp entry under
                                // EVENT_PATH.
                                FileUtil.deleteFile(tempFilePath);
                                FileUtil.deleteFile(AppContext.EVENT_PATH + File.separator + "temp");
                                downloadProgress = 0;
                                // The mp4 path is passed both as the save path and as the
                                // thumbnail path. The create time is parsed from the file name in
                                // currentSavePath.
                                broadcastDownloadSucceed(savePath, savePath,
                                        FileNameUtil.parseCreateTime(currentSavePath.substring(currentSavePath.lastIndexOf("/") + 1)));

                                // Chains the queue. The next head item starts here, and select
                                // mode ends and message 2 closes the dialog only when the queue is
                                // empty.
                                if (selectedBrowsers.size() > 0) {
                                    startDownload();
                                } else {
                                    exitSelectMode();
                                    handler.sendEmptyMessage(2);
                                }
                                // An item tapped for playback is opened from the new mp4 once that
                                // file exists.
                                if (pendingBrowser != null) {
                                    pendingBrowser.filePath = savePath;
                                    openPlayer(pendingBrowser, 0);
                                    pendingBrowser = null;
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                Message msg = handler.obtainMessage();
                                msg.what = 6;
                                handler.sendMessage(msg);
                            }

                            @Override
                            public void onStart() {
                                // Starts the transcode counter at 0, so the first nonzero progress
                                // value is always posted.
                                downloadProgress = 0;
                            }
                        });
                    } else {
                        FileUtil.deleteFile(tempFilePath);
                        // The short copy is skipped and the queue goes on, as after a transcode.
                        if (selectedBrowsers.size() > 0) {
                            startDownload();
                        } else {
                            exitSelectMode();
                            dialog.dismiss();
                        }
                    }
                    // Clears the download percent for the next item.
                    downloadProgress = 0;
                    break;
            }
        }
    };

    /**
     * Accepts an optional minus sign followed by at least one digit, across the whole string.
     * Example: "-12" gives true; "1.5" and "" give false.
     */
    private boolean isNumeric(String str) {
        if (Pattern.compile("^-?[0-9]+").matcher(str).matches()) {
            return true;
        } else {
            return false;
        }
    }

    private TwinklingRefreshLayout refreshLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Adapter behind the grid; each rebuilt list is handed to it through refreshData.
     */
    public MediaAdapter adapter;
    /**
     * Set only by queryPlaybackMode, to F, FR or FMR. Handler message 4 reads it to pick the next
     * channel.
     */
    private String playbackMode;

    @Override
    public void onStopped() {
        // Forwards the downloader's stop to MSG_STOP_DOWNLOAD, so the item state changes on the
        // handler's thread.
        handler.sendEmptyMessage(MSG_STOP_DOWNLOAD);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lists files only if sendHeartbeat has already marked the device online. Otherwise the
        // first pull refresh sends the heartbeat and loads the list.
        refreshIfOnline();
    }

    SinaRefreshView headerView;
    SinaFootView footView;

    /**
     * Everything the grid shows. Entries that are not FileBrowser are skipped wherever files are
     * needed.
     */
    private ArrayList<BaseBrowser> browsers;
    /**
     * Download or delete queue in selection order; index 0 is the item being worked on.
     */
    List<FileBrowser> selectedBrowsers;

    private OnFragmentInteractionListener interactionListener;
    public boolean deviceOnline;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, or attaching throws.
        // onUriSelected forwards to it until onDetach clears it.
        if (context instanceof OnFragmentInteractionListener) {
            this.interactionListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    private void initData() {
        browsers = new ArrayList<>();
        selectedBrowsers = new ArrayList<>();
        // context becomes the application context here; dialogs are built with getActivity()
        // instead.
        wifiManager = (WifiManager) (context = DvrApp.getApplicationContext()).getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_download:
                // A download needs a non-empty selection and no download already running.
                if (selectedBrowsers == null || selectedBrowsers.size() == 0) {
                    return;
                }
                if (downloading) {
                    return;
                }
                // startDownload runs before the dialog is built, so already-downloaded items are
                // pruned first. showDownloadDialog then counts what is left and stays hidden if
                // nothing is.
                startDownload();

                showDownloadDialog();
                return;
            case R.id.ib_delete:
                // All four buttons are ignored while a download is running.
                if (downloading) {
                    return;
                }
                showDeleteDialog();
                return;
            case R.id.tv_cancel_select:
                if (downloading) {
                    return;
                }
                exitSelectMode();
                return;
            case R.id.tv_select_all:
                if (downloading) {
                    return;
                }
                selectAll();
                return;
        }
    }

    private void selectAll() {
        // Clears the selection, then asks the camera for its playback mode. The reply switches to
        // the next channel and reloads its list.
        exitSelectMode();
        queryPlaybackMode();
    }

    private void queryPlaybackMode() {
        ApiClient.getInstance().getPlaybackMode(context, new HttpCallback2() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.debug("onError====>" + e.getMessage());
            }

            @Override
            public void onResponse(String result) {
                LogUtils.info("成功获取回放文件有几路====>" + result);
                LogUtils.infoTag(TAG, "onResponse: 后拉状态---" + result);
                // Expects a line "Camera.Menu.PlayBackMode=<n>": 1 maps to F, 2 to FR and 3 to
                // FMR. Any other value, or a reply without both markers, falls back to FR.
                if (result.contains(CameraCommand.blankValueJ) && result.contains("Camera.Menu.PlayBackMode=")) {
                    playbackMode = "";
                    String[] res = result.split("Camera.Menu.PlayBackMode=");
                    if (res.length >= 2) {
                        String temp = res[1].replace("\n", "").trim();
                        if ("1".equals(temp)) {
                            playbackMode = "F";
                        } else if ("2".equals(temp)) {
                            playbackMode = "FR";
                        } else if ("3".equals(temp)) {
                            playbackMode = "FMR";
                        }
                    }

                    if (TextUtils.isEmpty(playbackMode)) {
                        playbackMode = "FR";
                    }

                    handler.sendEmptyMessageDelayed(4, 200);
                } else {
                    playbackMode = "FR";
                    handler.sendEmptyMessageDelayed(4, 200);
                }
            }
        });
    }

    private void showDeleteDialog() {
        // No dialog is shown for an empty selection.
        if (selectedBrowsers.size() == 0) {
            return;
        }
        dialog = new AlertDialog.Builder(getActivity()).create();
        View root = View.inflate(getContext(), R.layout.dvr_dialog_xhf_r1001, null);
        dialog.setView(root, 0, 0, 0, 0);
        ImageView tipsImg = (ImageView) root.findViewById(R.id.dialog_xhf_img);
        final TextView tipsMsg = (TextView) root.findViewById(R.id.dialog_xhf_tv1);
        // countText and cancelButton are kept in fields so that code outside this method can reach
        // them during the delete.
        countText = (TextView) root.findViewById(R.id.dialog_xhf_tv2);
        cancelButton = (Button) root.findViewById(R.id.dialog_xhf_no);
        Button okButton = (Button) root.findViewById(R.id.dialog_xhf_ok);
        tipsImg.setImageResource(R.drawable.dvr_delete_icon);
        tipsMsg.setText(R.string.dvr_xhf_delete_recorder_tips);
        countText.setVisibility(View.GONE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag keeps the starting count; updateDeleteProgress derives the step number
                // from it as items leave selectedBrowsers.
                tipsMsg.setTag(selectedBrowsers.size());
                deleting = true;
                // Cancel is disabled once deleting starts, so the dialog cannot be closed from its
                // cancel button during the queue.
                cancelButton.setEnabled(false);
                cancelButton.setTextColor(context.getResources().getColor(R.color.dvr_gray));
                // Deleting starts with the first selected item; each step goes through
                // DeleteFileTask and its callback.
                updateDeleteProgress(selectedBrowsers.get(0), tipsMsg);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void startDownload() {
        // Walks backwards so that remove(i) does not shift items not yet checked.
        for (int i = selectedBrowsers.size() - 1; i >= 0; i--) {
            FileBrowser currentBrowser = selectedBrowsers.get(i);
            // Local copy path: the part from the last '/' is put under EVENT_PATH, and .TS in any
            // case becomes .mp4. Example: /DCIM/CLIP.TS gives EVENT_PATH/CLIP.mp4. A path with no
            // '/' is appended as it is.
            String videoPath = currentBrowser.filePath;

            if (!TextUtils.isEmpty(videoPath) && videoPath.indexOf("/") != -1) {
                videoPath = videoPath.substring(videoPath.lastIndexOf("/"));
            }
            videoPath = AppContext.EVENT_PATH + videoPath;

            if (videoPath.toUpperCase().endsWith(".TS")) {
                videoPath = videoPath.substring(0, videoPath.lastIndexOf(".")) + ".mp4";
            }

            File file = new File(videoPath);
            // Items already downloaded are deselected and dropped from the queue.
            if (file.exists()) {
                currentBrowser.selector = false;
                selectedBrowsers.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
        // When nothing is left, the current dialog, if any, closes with an already-downloaded
        // toast. The toast shows only when a dialog exists.
        if (selectedBrowsers.size() == 0) {
            if (dialog != null) {
                dialog.dismiss();
                ToastUtils2.show(getContext(), getString(R.string.dvr_xhf_already_down), Toast.LENGTH_SHORT);
            }
            return;
        }
        // Every remaining item shows as waiting until MSG_ENABLE_DOWNLOAD marks the head as
        // downloading.
        for (FileBrowser currentBrowser : selectedBrowsers) {
            currentBrowser.isWaitForDownload = true;
            currentBrowser.isDownloading = false;
        }
        adapter.notifyDataSetChanged();
        // This assigns the field, not the loop variable, so the handler messages act on this item.
        currentBrowser = selectedBrowsers.get(0);
        String fileSaveTag = "tag_download_2";
        currentDownloadTag = fileSaveTag;
        // Downloads into EVENT_PATH; startDownloadTask writes the bytes into its temp subfolder.
        startDownloadTask(fileSaveTag, currentBrowser.filePath, AppContext.EVENT_PATH);
    }

    private void startDownloadTask(String tag, String url, String saveDir) {
        // If StorageUtils reports less than 100 available, nothing starts and a toast says storage
        // is short.
        if (StorageUtils.getAvailableSpace() < 100L) {
            showToast(context.getString(R.string.dvr_rem_sdcard_memory_not_enough));
            return;
        }
        // Without the device's Wi-Fi the downloader is not started, so no callback and no handler
        // message follows.
        if (!DvrWifiUtils.isDvrWifiConnected(wifiManager, context)) {
            return;
        }
        // These three paths must be set before the downloader starts, because MSG_FINISH,
        // MSG_STOP_DOWNLOAD and message 2 read them. Example: CLIP.TS gives EVENT_PATH/CLIP.TS and
        // EVENT_PATH/temp/CLIP.TS.
        fileName = FileUtils.getFileName(url);
        currentSavePath = saveDir + File.separator + fileName;
        tempFilePath = saveDir + File.separator + "temp" + File.separator + fileName;
        LogUtils.infoTag(TAG, "downloadVideo: currentDownloadFileBrowserSavePath---" + currentSavePath);
        HttpClient2.getInstance().cancelTag("heartbeat");
        downloader = new VideoDownloader(context, saveDir + File.separator + "temp", fileName);
        downloader.setUrl(url);
        // This fragment receives onStart2, onProgress2, onComplete2 and onStopped for the
        // transfer.
        downloader.setListener(this);
        downloader.startDownload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDetach, so the @Subscribe methods receive events
        // only in that span.
        EventBus.getDefault().register(this);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dvr_fragment_exigency_video, container, false);

        // initData must run before initViews7, because the adapter is built on browsers and
        // context.
        initData();
        initViews7(view);
        return view;
    }

    private void initViews7(View view) {
        // The select-all button and its divider are hidden when the app-wide playback mode is "1".
        if ("1".equals(DvrApp.PlayBackMode)) {
            view.findViewById(R.id.tv_select_all).setVisibility(View.GONE);
            view.findViewById(R.id.view_line1).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.tv_select_all).setVisibility(View.VISIBLE);
            view.findViewById(R.id.view_line1).setVisibility(View.VISIBLE);
        }
        downloadButton = (ImageButton) view.findViewById(R.id.ib_download);
        deleteButton = (ImageButton) view.findViewById(R.id.ib_delete);
        cancelSelectButton = (ImageButton) view.findViewById(R.id.tv_cancel_select);
        selectAllButton = (ImageButton) view.findViewById(R.id.tv_select_all);
        downloadButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelSelectButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);

        refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        headerView = new SinaRefreshView(getContext());
        headerView.setArrowResource(R.drawable.dvr_ptr_rotate_arrow);
        refreshLayout.setHeaderView(headerView);
        footView = new SinaFootView(getContext());
        refreshLayout.setBottomView(footView);

        recyclerView = (AutoLoadRecyclerView) view.findViewById(R.id.xrv_media);

        adapter = new MediaAdapter(browsers, context, new MediaAdapter.OnMediaClickListener() {
            @Override
            public void onMediaClick(View v, int position, FileBrowser browser) {
                // Taps are ignored during a delete or a list load.
                if (deleting || loading) {
                    return;
                }
                String localPath = browser.filePath;
                if (!TextUtils.isEmpty(localPath) && localPath.indexOf("/") != -1) {
                    localPath = localPath.substring(localPath.lastIndexOf("/"));
                }
                localPath = AppContext.EVENT_PATH + localPath;
                if (localPath.toUpperCase().endsWith(".TS")) {
                    localPath = localPath.substring(0, localPath.lastIndexOf(".")) + ".mp4";
                }
                // In select mode a tap toggles the selection. Deselecting the item in progress
                // cancels its request, resets its progress and sets downloadStopRequested, so
                // MSG_STOP_DOWNLOAD drops it.
                if (selectMode) {
                    pendingBrowser = null;
                    if (browser.selector && browser.isWaitForDownload) {
                        browser.isWaitForDownload = false;
                    }
                    if (browser.selector && browser.isDownloading) {
                        browser.isDownloading = false;
                        browser.progress = 0;
                        HttpClient2.getInstance().cancelTag(currentDownloadTag);
                        downloadStopRequested = true;
                    }
                    browser.selector = !browser.selector;
                    if (browser.selector) {
                        selectedBrowsers.add(browser);
                    } else {
                        selectedBrowsers.remove(browser);
                    }
                    adapter.notifyItemChanged(position);
                } else {
                    // On this device type an item plays only from a local copy. If none exists,
                    // the queue is replaced by this item, which is downloaded and transcoded, and
                    // pendingBrowser opens it when done.
                    if ("AE-DC4328-K5".equals(DvrApp.deviceType)) {
                        File tempFile = new File(localPath);
                        boolean hasDownloaded = tempFile.exists();
                        if (hasDownloaded) {
                            Log.e("ExigencyVideoFragment", "文件存在");
                            browser.filePath = localPath;
                            openPlayer(browser, 0);
                        } else {
                            if (selectedBrowsers != null) {
                                selectedBrowsers.clear();
                            }
                            pendingBrowser = browser;
                            selectedBrowsers.add(browser);
                            startDownload();
                            showDownloadDialog();
                        }
                    } else {
                        // Other devices play the local copy when one exists, and the remote path
                        // otherwise.
                        pendingBrowser = null;
                        File tempFile = new File(localPath);
                        boolean hasDownloaded = tempFile.exists();
                        if (hasDownloaded) {
                            Log.e("ExigencyVideoFragment", "文件存在");
                            browser.filePath = localPath;
                        }
                        openPlayer(browser, 0);
                    }
                }
            }
        });
        adapter.setOnMediaLongClickListener(new MediaAdapter.OnMediaLongClickListener() {
            @Override
            public void onMediaLongClick(View v, int position, FileBrowser browser) {
                if (deleting || loading) {
                    return;
                }
                // A long press enters select mode without a refresh and toggles the pressed item.
                // If the selection becomes empty, select mode ends again.
                enterSelectModeNoRefresh();
                if (browser.selector && browser.isWaitForDownload) {
                    browser.isWaitForDownload = false;
                }
                if (browser.selector && browser.isDownloading) {
                    browser.isDownloading = false;
                    browser.progress = 0;
                    HttpClient2.getInstance().cancelTag(currentDownloadTag);
                    downloadStopRequested = true;
                }
                browser.selector = !browser.selector;
                adapter.notifyItemChanged(position);
                if (browser.selector) {
                    selectedBrowsers.add(browser);
                } else {
                    selectedBrowsers.remove(browser);
                }
                if (selectedBrowsers.size() == 0) {
                    exitSelectMode();
                } else {
                    showDownloadButton();
                }
            }
        });
        adapter.setViewMode(1);

        GridLayoutManager manager = new GridLayoutManager(DvrApp.getApplicationContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Item types 1 and 3 span both columns; every other type takes one column, giving
                // two items per row.
                return (adapter.getItemViewType(position) == 2 || (adapter.getItemViewType(
                        position) != 1 && adapter.getItemViewType(position) != 3)) ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(manager);

        int bottomMargin = getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
        recyclerView.addItemDecoration(new TopSpacingItemDecoration(bottomMargin));
        recyclerView.setAdapter(adapter);

        // The callbacks below override f. a() waits 1.5 s and, outside select and delete modes,
        // reloads the list if the device is online or sends the heartbeat first, then calls
        // refreshLayout.f().
        refreshLayout.setOnRefreshListener(new f() {
            @Override
            public void a(final TwinklingRefreshLayout refreshLayout) {
                super.a(refreshLayout);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // While selecting or deleting nothing runs here, including
                        // refreshLayout.f().
                        if (!selectMode && !deleting) {
                            if (deviceOnline) {
                                checkRecordStatus();
                            } else {
                                sendHeartbeat();
                            }
                            refreshLayout.f();
                        }
                    }
                }, 1500);
            }

            @Override
            public void b(final TwinklingRefreshLayout refreshLayout) {
                super.b(refreshLayout);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // b() loads the next page after 1 s, then calls refreshLayout.e();
                        // loadMoreData itself refuses while the global loading flags are set.
                        loadMoreData(3, cameraId);
                        refreshLayout.e();
                    }
                }, 1000);
            }

            @Override
            public void d() {
                super.d();
                headerView.setLastUpdateTime();
            }
        });

        recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Auto-load stops once a short page has set noMoreData, and while selecting or
                // deleting.
                if (noMoreData || selectMode || deleting) {
                    return;
                }
                // While thumbnails or data are loading, the request is skipped and footer state 5
                // is shown. Otherwise footer 2 shows and loading is set before the fetch.
                if (DvrApp.isLoadThumb || DvrApp.isLoadData) {
                    recyclerView.setLoading(false);
                    loading = false;
                    adapter.setFooterState(5);
                } else {
                    adapter.setFooterState(2);
                    recyclerView.setLoading(true);
                    loading = true;
                    loadMoreData(3, cameraId);
                }
            }
        });
    }

    /**
     * Matches by fileName, whereas removeBrowser matches by filePath.
     */
    private boolean containsBrowser(FileBrowser browser) {
        boolean result = false;
        for (int i = 0; i < browsers.size(); i++) {
            BaseBrowser browser2 = browsers.get(i);
            if (browser2 instanceof FileBrowser) {
                if (((FileBrowser) browser2).fileName.equals(browser.fileName)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.interactionListener = null;
        // Removes both main-handler runnables, so neither runs after detach.
        mainHandler.removeCallbacks(emptyRunnable);
        mainHandler.removeCallbacks(periodicRefresh);
        EventBus.getDefault().unregister(this);
    }

    public void onUriSelected(Uri uri) {
        OnFragmentInteractionListener listener = this.interactionListener;
        if (listener != null) {
            listener.onUriPicked(uri);
        }
    }

    @Override
    public void onStart2() {
        // On download start the queue counter is refreshed first, then the head item is marked as
        // downloading; both run on the handler.
        handler.sendEmptyMessage(FLAG_ONE);
        handler.sendEmptyMessage(MSG_ENABLE_DOWNLOAD);
    }

    @Override
    public void onProgress2(int progress) {
        // Progress travels as an Integer in obj for MSG_PROGRESS_SHOW.
        Message msg = new Message();
        msg.what = MSG_PROGRESS_SHOW;
        msg.obj = progress;
        handler.sendMessage(msg);
    }

    @Override
    public void onComplete2() {
        handler.sendEmptyMessage(MSG_FINISH);
    }

    private void broadcastDownloadSucceed(String savePath, String thumbSavePath, String saveTime) {
        // Sent through LocalBroadcastManager, so it reaches only receivers registered in this app.
        Intent intent = new Intent("com.dvr.n3.download.succeed");
        intent.putExtra("dvr_download_save_path", savePath);
        intent.putExtra("dvr_thumb_path", thumbSavePath);
        intent.putExtra("dvr_save_time", saveTime);
        intent.putExtra("dvr_file_type", "video");
        intent.putExtra("dvr_device_type", DvrApp.deviceType);
        LocalBroadcastManager.getInstance(DvrApp.getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If onEventDeleteFile removed an item while the fragment was away, the list is rebuilt on
        // return.
        if (deletedFlag) {

            refreshDeletedList();

            LogUtils.debug("2. isDeleted:" + deletedFlag);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause every outstanding request stops: thumbnail tasks, deletes, list loads, the
        // current download and finally all HttpClient2 requests.
        if (adapter != null) {
            adapter.cancelThumbnailTasks();
        }
        if (deleting) {
            HttpClient2.getInstance().cancelTag("del_tag");
        }
        if (loading) {
            recyclerView.setLoading(false);
            loading = false;
        }
        // An unfinished download is stopped as a user request, so MSG_STOP_DOWNLOAD drops the
        // item, and its dialog closes.
        if (downloading && !downloadFinished) {
            HttpClient2.getInstance().cancelTag(currentDownloadTag);
            downloadStopRequested = true;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        mainHandler.removeCallbacks(periodicRefresh);

        HttpClient2.getInstance().cancelAll();
        if (downloader != null && downloader.isDownloading()) {
            downloader.cancel();
        }
    }

    private String getDeleteTips() {
        return context.getString(R.string.dvr_xhf_delete_tips);
    }

    /**
     * Rebuilds the grid from the file items in browsers through FileManager.appendWithTitles,
     * recomputes the download marks, then hands the list to the adapter.
     */
    private void refreshDeletedList() {
        ArrayList<BaseBrowser> list = new ArrayList<>();
        ArrayList<FileBrowser> fbs = collectFileBrowsers();
        FileManager.getInstance().appendWithTitles(fbs, list);
        updateDownloadStatus(list);
        adapter.refreshData(list);
    }

    private ArrayList<FileBrowser> collectFileBrowsers() {
        ArrayList<FileBrowser> fbList = new ArrayList<>();
        for (int i = 0; i < browsers.size(); i++) {
            BaseBrowser browser = browsers.get(i);
            if (browser instanceof FileBrowser) {
                fbList.add((FileBrowser) browser);
            }
        }
        return fbList;
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds a new download dialog each time and reassigns dialog, tipText and countText, which
     * the handler cases then update.
     */
    private void showDownloadDialog() {
        dialog = new AlertDialog.Builder(getActivity()).create();
        View root = View.inflate(getContext(), R.layout.dvr_dialog_xhf_r1001, null);
        dialog.setView(root, 0, 0, 0, 0);
        ImageView tipsImg = (ImageView) root.findViewById(R.id.dialog_xhf_img);
        tipText = (TextView) root.findViewById(R.id.dialog_xhf_tv1);
        countText = (TextView) root.findViewById(R.id.dialog_xhf_tv2);
        Button cancelButton = (Button) root.findViewById(R.id.dialog_xhf_no);
        Button okButton = (Button) root.findViewById(R.id.dialog_xhf_ok);
        // For one item the counter line is hidden. For several, totalDownloads is fixed here and
        // the counter starts at (1/n).
        if (selectedBrowsers.size() == 1) {
            tipText.setText(R.string.dvr_xhf_down_tips);
            countText.setVisibility(View.GONE);
        } else {
            tipText.setText(R.string.dvr_xhf_down_tips);
            totalDownloads = selectedBrowsers.size();
            countText.setText("(" + 1 + "/" + selectedBrowsers.size() + ")...");
        }
        okButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new CancelDownloadClickListener(this, cancelButton));
        // Not cancelable, so only the cancel button, which runs CancelDownloadClickListener, or
        // the handler cases can close it.
        dialog.setCancelable(false);
        if (selectedBrowsers != null && selectedBrowsers.size() > 0) {
            dialog.show();
        }
    }

    /**
     * A notice dialog whose only button, OK, dismisses it.
     */
    private void showTipsDialog() {
        dialog = new AlertDialog.Builder(getActivity()).create();
        View root = View.inflate(getContext(), R.layout.dvr_dialog_xhf_r1001, null);
        dialog.setView(root, 0, 0, 0, 0);
        ImageView tipsImg = (ImageView) root.findViewById(R.id.dialog_xhf_img);
        TextView tipsMsg = (TextView) root.findViewById(R.id.dialog_xhf_tv1);
        countText = (TextView) root.findViewById(R.id.dialog_xhf_tv2);
        Button cancelButton = (Button) root.findViewById(R.id.dialog_xhf_no);
        Button okButton = (Button) root.findViewById(R.id.dialog_xhf_ok);
        tipsImg.setImageResource(R.drawable.dvr_tips1);
        countText.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showLoadingDialog() {
        // The loading dialog is built once and reused, and show is skipped if it is already
        // visible.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogHelper.buildLoadingDialog(context,
                    getString(R.string.dvr_rem_loading), true);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showDownloadButton() {
        downloadButton.setVisibility(View.VISIBLE);
    }

    Button cancelButton;

    /**
     * Shows the step as [progress/count], where count is the tag set when OK was pressed. Example:
     * with 3 selected and 2 still queued, 3 − 2 + 1 = 2, shown as [2/3]. The tag must hold an
     * Integer. The delete itself is posted 500 ms later.
     */
    void updateDeleteProgress(FileBrowser return_browser, TextView tipsMsg) {
        int count = (int) tipsMsg.getTag();
        int progress = count - selectedBrowsers.size() + 1;
        tipsMsg.setText(getString(R.string.xhf_delete) + "[" + progress + "/" + count + "]");
        mainHandler.postDelayed(new DeleteFileTask(this, return_browser, tipsMsg), 500);
    }

    /**
     * Same rebuild as refreshDeletedList, but package-private so that other classes in this
     * package can call it.
     */
    final void refreshAfterDelete() {
        ArrayList<FileBrowser> fbs = collectFileBrowsers();
        ArrayList<BaseBrowser> list = new ArrayList<>();
        FileManager.getInstance().appendWithTitles(fbs, list);
        updateDownloadStatus(list);
        adapter.refreshData(list);
    }

    /**
     * Only entries with itemType 2 are treated as files, and the cast assumes they are
     * FileBrowser. Each gets status 1 if its local copy, built as in startDownload, exists under
     * EVENT_PATH, and 0 otherwise.
     */
    private void updateDownloadStatus(ArrayList<BaseBrowser> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).itemType == 2) {
                FileBrowser tempFileBrowser = (FileBrowser) list.get(i);
                String localPath = tempFileBrowser.filePath;
                if (!TextUtils.isEmpty(localPath) && localPath.indexOf("/") != -1) {
                    localPath = localPath.substring(localPath.lastIndexOf("/"));
                }
                localPath = AppContext.EVENT_PATH + localPath;
                if (localPath.toUpperCase().endsWith(".TS")) {
                    localPath = localPath.substring(0, localPath.lastIndexOf(".")) + ".mp4";
                }
                File tempFile = new File(localPath);
                boolean hasDownloaded = tempFile.exists();
                if (hasDownloaded) {
                    tempFileBrowser.setDownload_status(1);
                } else {
                    tempFileBrowser.setDownload_status(0);
                }
            }
        }
    }

    /**
     * Walks backwards so removals keep indexes valid, and drops page entries whose fileName is
     * already shown.
     */
    private void removeDuplicates(ArrayList<FileBrowser> fbs) {
        for (int i = fbs.size() - 1; i >= 0; i--) {
            if (containsBrowser(fbs.get(i))) {
                fbs.remove(i);
            }
        }
    }

    /**
     * Requests the first firstPageSize entries of the group from offset 0, tagged "load_data"; i
     * is the camera channel the callers pass.
     */
    private void loadFirstPage(int group, int i) {
        LogUtils.infoTag(TAG, "loadFirstPage: 548---");
        HttpClient2.getInstance().cancelTag("heartbeat");
        DvrApp.isLoadData = true;
        ApiClient.getInstance().getFileList(DvrApp.getApplicationContext(), group, 0, firstPageSize,
                new HttpCallback2() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // isLoadData stays true from before the request until onAfter, blocking
                        // loadMoreData and openPlayer meanwhile.
                        DvrApp.isLoadData = true;
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        loading = false;
                        DvrApp.isLoadData = false;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        // A null body or the device's 404 page leaves the list unchanged.
                        if (response == null || response.contains(
                                "<html><body><h1>404 Not Found</h1></body></html>")) {
                            return;
                        }
                        parseFirstPage(response, 200);
                        DvrApp.isLoadData = false;
                    }
                }, "load_data", i);
    }

    private void parseFirstPage(String res, int ignored) {
        XmlFileListParser parser = new XmlFileListParser(DvrApp.getApplicationContext());
        FileManager fileManager = FileManager.getInstance();
        ArrayList<BaseBrowser> list = new ArrayList<>();
        ArrayList<FileBrowser> fbs;
        ByteArrayInputStream bain = null;
        try {
            bain = new ByteArrayInputStream(res.getBytes("UTF-8"));
            fbs = parser.parse(bain);
            // Parsed entries go through uniqueVideosSorted and appendMergedWithTitles with nothing
            // to merge into, so the first page replaces what the adapter shows.
            fileManager.appendMergedWithTitles(fileManager.uniqueVideosSorted(fbs), null, list);
            updateDownloadStatus(list);
            adapter.refreshData(list);
            // A first page shorter than 8 entries ends paging: footer 3 if browsers holds at least
            // 8 entries, footer 0 otherwise. A full page sets page to 1.
            if (fbs.size() < firstPageSize) {
                noMoreData = true;
                if (browsers.size() >= firstPageSize) {
                    adapter.setFooterState(3);
                } else {
                    adapter.setFooterState(0);
                }
            } else {
                page = 1;
            }
            LogUtils.debug("first page size = " + fbs.size());
            LogUtils.debug("listData size = " + browsers.size());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bain != null) {
                try {
                    bain.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Switches the device to playback mode. An "OK" reply records the mode in preferences, marks
     * the device online and checks whether the list can be loaded.
     */
    private void sendHeartbeat() {
        HttpClient2.getInstance().cancelTag("heartbeat");
        ApiClient.getInstance().switchToPlaybackMode(DvrApp.getApplicationContext(), new HttpCallback2() {

            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onResponse(String res) {
                if (res != null && res.contains("OK")) {
                    PrefsUtils.putString(DvrApp.getApplicationContext(),
                            "c_model",
                            "m_playback");
                    deviceOnline = true;

                    checkRecordStatus();
                }
            }
        });
    }

    public void refreshIfOnline() {
        if (deviceOnline) {
            checkRecordStatus();
        }
    }

    private void checkRecordStatus() {
        ApiClient.getInstance().getRecordStatus(context, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.infoTag(TAG, "onError: 检测录像状态---" + e.getMessage());
            }

            @Override
            public void onResponse(String result) {
                // The status is the text after "Camera.Preview.MJPEG.status.record=" up to the
                // line separator. Example: "...record=Standby" followed by a newline gives
                // "Standby". Only then is the first page requested; otherwise only a log line is
                // written.
                if (result.contains(CameraCommand.blankValueJ)) {
                    String[] res = result.split("Camera.Preview.MJPEG.status.record=");
                    String status;
                    if (res.length > 1) {
                        String[] res1 = res[1].split(System.getProperty("line.separator"));
                        if (res1.length > 0) {
                            status = res1[0];
                        } else {
                            status = "";
                        }
                    } else {
                        status = "";
                    }
                    if (status.contains("Standby")) {
                        // loading is set before the request, so taps stay ignored until
                        // loadFirstPage's onAfter clears it.
                        loading = true;
                        ((DvrFileBrowserActivity) ExigencyVideoFragment.this.getActivity()).updateTitle(cameraId);
                        LogUtils.infoTag(TAG, "refreshData: 443");
                        loadFirstPage(3, cameraId);
                    } else {
                        LogUtils.debug("11111---->刷下回放列表时，录像未停止！！！！！！！！！！！！");
                    }
                }
            }
        });
    }

    private void loadMoreData(final int group, final int i) {
        // Returns at once while thumbnails or data are loading, resetting the load indicator and
        // showing footer 5.
        if (DvrApp.isLoadThumb || DvrApp.isLoadData) {
            recyclerView.setLoading(false);
            loading = false;
            adapter.setFooterState(5);
            return;
        }
        ApiClient.getInstance().getRecordStatus(context, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.infoTag(TAG, "onError: 检测录像状态---" + e.getMessage());
            }

            @Override
            public void onResponse(String result) {
                if (result.contains(CameraCommand.blankValueJ)) {
                    String[] res = result.split("Camera.Preview.MJPEG.status.record=");
                    String status;
                    if (res.length > 1) {
                        String[] res1 = res[1].split(System.getProperty("line.separator"));
                        if (res1.length > 0) {
                            status = res1[0];
                        } else {
                            status = "";
                        }
                    } else {
                        status = "";
                    }
                    if (status.contains("Standby")) {
                        // Offset of the next page. Example: page -1 or 1 gives 8 + 8 × 0 = 8, and
                        // page 2 gives 8 + 8 × 1 = 16.
                        int dataFrom = firstPageSize + pageSize * (Math.max(page, 1) - 1);
                        LogUtils.verbose(adapter.getFooterState() + "---type---loadMoreData--" + DvrApp.isLoadData);
                        HttpClient2.getInstance().cancelTag("heartbeat");
                        DvrApp.isLoadData = true;
                        ApiClient.getInstance().getFileList(DvrApp.getApplicationContext(), group, dataFrom,
                                pageSize, new HttpCallback2() {

                                    @Override
                                    public void onBefore(Request request) {
                                        super.onBefore(request);
                                        DvrApp.isLoadData = true;
                                    }

                                    @Override
                                    public void onAfter() {
                                        super.onAfter();
                                        recyclerView.setLoading(false);
                                        loading = false;
                                        DvrApp.isLoadData = false;
                                        adapter.setFooterState(0);
                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        LogUtils.debug("ex-loadMoreData-------" + response);
                                        if (response == null || response.contains(
                                                "<html><body><h1>404 Not Found</h1></body></html>")) {
                                            return;
                                        }
                                        loadMorePage(response);
                                        DvrApp.isLoadData = false;
                                    }
                                }, "load_data", i);
                        LogUtils.debug("page =" + page + ",from=" + dataFrom);
                    } else {
                        LogUtils.debug("11111---->上拉加载更多 回放列表时，录像未停止！！！！！！！！！！！！");
                    }
                }
            }
        });
    }

    /**
     * Removes the first file whose filePath matches. Type 0 also marks the list as changed, so
     * onResume rebuilds it.
     */
    void removeBrowser(FileBrowser fb, int type) {
        int index = -1;
        for (int i = 0; i < browsers.size(); i++) {
            BaseBrowser browser = browsers.get(i);
            if (browser instanceof FileBrowser) {
                if (((FileBrowser) browser).filePath.equals(fb.filePath)) {
                    index = i;
                    break;
                }
            }
        }

        if (index >= 0 && browsers.size() > 0) {
            browsers.remove(index);
            if (type == 0) {
                deletedFlag = true;
                LogUtils.debug("1. Exigency isDeleted:" + deletedFlag);
            }
        }
    }

    /**
     * Loads one more page. It is removed from mainHandler on cancel, pause and detach.
     */
    Runnable periodicRefresh = new Runnable() {
        @Override
        public void run() {
            loadMoreData(3, cameraId);
        }
    };

    /**
     * Passes the new page and the file items already shown to appendMergedWithTitles, then
     * recomputes download marks and refreshes the adapter.
     */
    private void mergeBrowsers(ArrayList<FileBrowser> list) {
        ArrayList<BaseBrowser> mergedBrowsers = new ArrayList<>();
        ArrayList<FileBrowser> fbBrowsers = collectFileBrowsers();
        FileManager.getInstance().appendMergedWithTitles(list, fbBrowsers, mergedBrowsers);
        updateDownloadStatus(mergedBrowsers);
        adapter.refreshData(mergedBrowsers);
    }

    private void loadMorePage(String res) {
        XmlFileListParser parser = new XmlFileListParser(DvrApp.getApplicationContext());
        ArrayList<FileBrowser> fbs;
        ByteArrayInputStream bain = null;
        try {
            bain = new ByteArrayInputStream(res.getBytes("UTF-8"));
            fbs = parser.parse(bain);
            // A null or short page ends paging with footer 3; a full page advances page.
            if (fbs == null || fbs.size() < pageSize) {
                noMoreData = true;
                adapter.setFooterState(3);
            } else {
                page++;
            }
            LogUtils.debug("1. more page list size = " + fbs.size());
            removeDuplicates(fbs);
            mergeBrowsers(fbs);
            // After a full page is merged, the grid scrolls back by one page. Example: with 24
            // entries it scrolls to position 16.
            if (browsers.size() > pageSize && !noMoreData) {
                recyclerView.smoothScrollToPosition(browsers.size() - pageSize);
            }
            LogUtils.debug("listData size = " + browsers.size());
            LogUtils.debug("2. more page list size = " + fbs.size());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bain != null) {
                try {
                    bain.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    Runnable emptyRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Records the item, then launches IJKBackPlayActivity 300 ms later with the item, EVENT_PATH
     * and videoTime, under request code 1001.
     */
    private void openPlayer(final FileBrowser browser, final int videoTime) {
        lastBrowser = browser;

        // While thumbnails or data are loading the player is not opened; only a runnable with an
        // empty body is posted.
        if (DvrApp.isLoadThumb || DvrApp.isLoadData) {
            mainHandler.postDelayed(emptyRunnable, 3000);
            return;
        }
        DvrFileBrowserActivity.pauseMessageEnabled = false;
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getActivity(), IJKBackPlayActivity.class);
                intent.putExtra("localMediaFile", browser);
                intent.putExtra("VideoType", "Remote");
                intent.putExtra("fromActivity", "ExigencyVideoFragment");
                intent.putExtra("dir", AppContext.EVENT_PATH);
                intent.putExtra("videoTime", videoTime);
                ExigencyVideoFragment.this.startActivityForResult(intent, 1001);
                // deletedFlag is cleared after the launch, so a delete seen before playing does
                // not trigger a rebuild in onResume.
                deletedFlag = false;
            }
        }, 300);
    }

    /**
     * Appends every FileBrowser in the shown list to the given list, then returns the first index
     * there whose filePath matches fb, or -1. The index counts any entries the argument already
     * held.
     */
    private int findIndexOfBrowser(ArrayList<FileBrowser> browsers, FileBrowser fb) {
        for (BaseBrowser browser : this.browsers) {
            if (browser instanceof FileBrowser) {
                browsers.add((FileBrowser) browser);
            }
        }
        for (int i = 0; i < browsers.size(); i++) {
            FileBrowser browser = browsers.get(i);
            if (browser.filePath.equals(fb.filePath)) {
                return i;
            }
        }
        return -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteFile(BrowserHolder holder) {
        // Removes the item by filePath and sets deletedFlag, so onResume rebuilds the grid.
        removeBrowser(holder.browser, 0);
        LogUtils.debug("Exigency onEventDeleteFile:" + new Gson().toJson(holder.browser));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadFile(BrowserEntry entry) {
        // The first item with the same fileName is marked as downloaded, and its filePath becomes
        // entry.name.
        for (int i = 0; i < browsers.size(); i++) {
            BaseBrowser browser = browsers.get(i);
            if (browser instanceof FileBrowser) {
                FileBrowser videoBrowser = (FileBrowser) browser;
                if (videoBrowser.fileName.equals(entry.browser.fileName)) {
                    videoBrowser.downLoadStatus = 1;
                    videoBrowser.filePath = entry.name;
                    break;
                }
            }
        }
        LogUtils.debug("download file event: " + entry.name);
        LogUtils.debug("file name:" + entry.browser.fileName);
    }

    /**
     * Leaves select mode: it re-enables refresh and load-more, calls refreshLayout.f() and e(),
     * empties the queue, and hides and clears every selector.
     */
    public void exitSelectMode() {
        selectMode = false;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.f();
        refreshLayout.e();
        selectedBrowsers.clear();
        for (BaseBrowser browser : browsers) {
            if (browser instanceof FileBrowser) {
                FileBrowser videoBrowser = (FileBrowser) browser;
                videoBrowser.showSelector = false;
                videoBrowser.selector = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the selectors and disables refresh and load-more without changing which items are
     * selected.
     */
    public void enterSelectModeNoRefresh() {
        selectMode = true;
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        for (BaseBrowser browser : browsers) {
            if (browser instanceof FileBrowser) {
                ((FileBrowser) browser).showSelector = true;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Selects every file item and fills the queue with them in display order.
     */
    private void enterSelectMode() {
        selectedBrowsers.clear();
        selectMode = true;
        for (BaseBrowser browser : browsers) {
            if (browser instanceof FileBrowser) {
                FileBrowser videoBrowser = (FileBrowser) browser;
                videoBrowser.showSelector = true;
                videoBrowser.selector = true;
                selectedBrowsers.add(videoBrowser);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * anInt goes to the static cameraIdStatic, which all instances share; the new fragment's own
     * cameraId still starts at 0.
     */
    public static ExigencyVideoFragment newInstance(int anInt) {
        ExigencyVideoFragment fragment = new ExigencyVideoFragment();
        cameraIdStatic = anInt;
        return fragment;
    }
}
