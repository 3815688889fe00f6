/*
 * Shows a device's loop recordings, fetched through ApiClient, in a two-column grid and lets the
 * user select, download, delete or play them. Pages load only after the device accepts playback
 * mode (enterSuccess) and reports a Standby record status; FileManager then merges each page into
 * the adapter. Downloads run one at a time from the head of selectedList: VideoDownloader's
 * DownloadListener callbacks become messageHandler messages, and each finished file is transcoded
 * to MP4 with FFmpeg before the next one starts. Deletes use selectedList as the same kind of
 * queue through DeleteFileRunnable and DeleteFileCallback. Flags such as isDownloading, isDeleting
 * and DvrApp.isLoadData keep these flows apart.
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
import com.vallator.dvr.download.DownloadListener;
import com.vallator.dvr.download.VideoDownloader;
import com.vallator.dvr.device.OnFragmentInteractionListener;
import com.vallator.dvr.uis.ijk.IJKBackPlayActivity;
import com.vallator.dvr.uis.widget.AutoLoadRecyclerView;
import com.vallator.dvr.uis.widget.LoadingDialogHelper;
import com.vallator.dvr.uis.widget.TopSpacingItemDecoration;
import com.vallator.dvr.utils.FileUtils;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.dvr.utils.StorageUtils;
import com.vallator.dvr.utils.ToastUtils2;
import com.vallator.haikanghuiyan.R;
import com.vallator.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.vallator.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vallator.lcodecore.tkrefreshlayout.footer.SinaFootView;
import com.vallator.lcodecore.tkrefreshlayout.header.SinaRefreshView;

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

public class CycleVideoFragment extends TitleBarFragment implements View.OnClickListener, DownloadListener {
    private static final String TAG = "CycleVideoFragment";
    /**
     * Handed to MediaAdapter when the adapter is built, and mixes FileBrowser items with other
     * BaseBrowser entries, so every walk over it filters with instanceof.
     */
    private ArrayList<BaseBrowser> listData;
    private ImageButton downloadButton;
    private ImageButton deleteButton;
    private ImageButton cancelSelectButton;
    private ImageButton selectAllButton;
    public MediaAdapter adapter;
    /**
     * Starts at -1, meaning no later page has been reached yet. loadMoreData treats any value
     * below 1 as offset 0, parseFirstPage sets it to 1 after a full first page, and
     * onLoadMoreResponse raises it after each full later page.
     */
    private int pageIndex = -1;

    public int cameraId = 0;
    //首页与后续每页的加载数量
    private int pageSize = 8, loadSize = 8;
    private boolean noMoreData = false;
    private boolean selectMode = false;
    /**
     * Package-private because DeleteFileCallback clears it once the delete queue is empty; while
     * it is true, item taps and pull-to-refresh are ignored.
     */
    boolean isDeleting = false;
    private boolean isLoadingPage = false;
    private boolean isDeleted = false;
    private int progress = 0;
    /**
     * isDownloading is set by message 7 and cleared by messages 9 and 10. downloadCancelled is set
     * by a cancel tap, onPause or deselecting a running item, and message 9 reads and resets it to
     * decide whether the stopped file stays queued.
     */
    boolean isDownloading = false, downloadCancelled = false;
    /**
     * Serves as the selection and also as the work queue for both downloads and deletes: index 0
     * is always the item being processed, and finished items are removed so the next one moves to
     * the head.
     */
    List<FileBrowser> selectedList;
    /**
     * Set only after the device answers the playback-mode request with OK; refreshIfEntered and
     * pull-to-refresh either load pages or first retry enterPlaybackMode, depending on this flag.
     */
    public boolean enterSuccess;
    /**
     * Holds "F", "FR" or "FMR" as parsed by queryPlaybackMode. Message 4 uses it to choose the
     * next cameraId.
     */
    private String playbackMode;
    private Dialog loadingDialog;
    private OnFragmentInteractionListener listener;
    private WifiManager wifiManager;
    Context appContext;
    /**
     * Main-looper handler for delayed work: the 500 ms delete step, the 3000 ms cancel reset and
     * loadPageRunnable. onPause and onDetach remove the page and player runnables from it.
     */
    Handler mainHandler;
    public static final int DEFAULT_REQUEST_CODE = 1;
    private FileBrowser playingBrowser;
    /**
     * File name taken from the download URL. Message 2 and message 10 swap its extension for .mp4
     * to name the transcoded file.
     */
    private String saveFileName;
    VideoDownloader downloadTask;
    private String downloadTag;
    private TextView statusText;
    private TextView countText;
    private int totalCount;
    TextView tipsText;
    /**
     * One field shared by the delete, download and tips dialogs, so message 2, message 6,
     * DeleteFileCallback and ResetDownloadRunnable always close whichever of them was created
     * last.
     */
    AlertDialog dialog;
    /**
     * The item being downloaded, taken from the head of selectedList in downloadSelected; messages
     * 7 to 10 update its flags and progress.
     */
    private FileBrowser currentBrowser;
    private String downloadUrl;
    /**
     * Item to open in the player once its download and transcode finish. It is set only by the
     * device-type branch of an item tap, and every other tap or long press clears it.
     */
    private FileBrowser pendingBrowser;

    /**
     * Does nothing after onDetach, because onDetach sets listener to null.
     */
    public void forwardUri(final Uri uri) {
        if (listener != null) {
            listener.onUriPicked(uri);
        }
    }

    private TwinklingRefreshLayout refreshLayout;
    SinaRefreshView headerView;
    SinaFootView footView;
    private AutoLoadRecyclerView recyclerView;
    private String savePath;
    /**
     * Partial download location, parentPath/temp/saveFileName. It is deleted after a stop, a
     * transcode error, an incomplete finish or a successful transcode.
     */
    private String tempFilePath;

    /**
     * Download needs a non-empty selection and no running download. downloadSelected runs first
     * and drops files already saved locally, so the dialog counts only the files still to fetch;
     * if every file was already saved, the dialog is built but not shown.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_download) {
            if (selectedList != null && selectedList.size() != 0 && !isDownloading) {
                downloadSelected();
                showDownloadDialog();
            }
        } else if (v.getId() == R.id.ib_delete) {
            if (!isDownloading) {
                showDeleteDialog();
            }
        } else if (v.getId() == R.id.tv_cancel_select) {
            exitSelectMode();
            if (adapter != null) {
                adapter.cancelThumbnailTasks();
            }
        } else if (v.getId() == R.id.tv_select_all) {
            if (!isDownloading) {
                selectAll();
            }
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Selects nothing directly. It clears the selection, then asks the device for its playback
     * cameras; the answer posts message 4, which switches cameraId and reloads the first page.
     */
    private void selectAll() {
        exitSelectMode();
        queryPlaybackMode();
    }

    //显示删除弹窗
    private void showDeleteDialog() {
        if (selectedList.size() == 0) {
            return;
        }
        // Reuses the shared dialog layout; the OK handler below starts the batch with the head of
        // selectedList.
        dialog = new AlertDialog.Builder(getActivity()).create();
        final View view = View.inflate(getContext(),
                R.layout.dvr_dialog_xhf_r1001, null);
        dialog.setView(view, 0, 0, 0, 0);

        ImageView imageView = (ImageView) view.findViewById(R.id.dialog_xhf_img);
        final TextView textView = (TextView) view.findViewById(R.id.dialog_xhf_tv1);
        countText = (TextView) view.findViewById(R.id.dialog_xhf_tv2);
        final Button no = (Button) view.findViewById(R.id.dialog_xhf_no);
        Button ok = (Button) view.findViewById(R.id.dialog_xhf_ok);

        imageView.setImageResource(R.drawable.dvr_delete_icon);
        textView.setText(R.string.dvr_xhf_delete_recorder_tips);
        countText.setVisibility(View.GONE);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The No button is greyed out and disabled for the whole batch; DeleteFileCallback
                // restores it when the queue empties or the request fails.
                no.setTextColor(appContext.getResources().getColor(R.color.dvr_gray));
                no.setEnabled(false);
                // The tag stores the batch total, so deleteSelectedFile can print [index/total]
                // while selectedList shrinks.
                textView.setTag(selectedList.size());
                isDeleting = true;
                FileBrowser browser = selectedList.get(0);
                deleteSelectedFile(browser, textView, no);
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void downloadSelected() {
        // Walks backwards so that remove(i) does not shift items that have not been checked yet.
        for (int i = selectedList.size() - 1; i >= 0; i--) {
            FileBrowser fileBrowser = selectedList.get(i);
            String filePath = fileBrowser.filePath;
            // Maps the remote path to its local copy: the last slash and the name after it are
            // appended to NORMAL_PATH, and a .TS ending in any case becomes .mp4. For example
            // "dir/CLIP1.TS" becomes NORMAL_PATH + "/CLIP1.mp4".
            if (!TextUtils.isEmpty(filePath) && filePath.indexOf("/") != -1) {
                filePath = filePath.substring(filePath.lastIndexOf("/"));
            }
            String localPath = AppContext.NORMAL_PATH + filePath;
            if (localPath.toUpperCase().endsWith(".TS")) {
                localPath = localPath.substring(0, localPath.lastIndexOf(".")) + ".mp4";
            }
            //根据本地文件判断是否下载过
            File file = new File(localPath);
            if (file.exists()) {
                fileBrowser.selector = false;
                selectedList.remove(i);
            }
        }

        adapter.notifyDataSetChanged();
        // If every selected file was already on disk, the current dialog is closed with a toast
        // and no download starts.
        if (selectedList.size() == 0) {
            if (dialog != null) {
                dialog.dismiss();
                ToastUtils2.show(getContext(), getString(R.string.dvr_xhf_already_down), Toast.LENGTH_SHORT);
            }
            return;
        }

        for (FileBrowser browser : selectedList) {
            browser.isWaitForDownload = true;
            browser.isDownloading = false;
        }
        adapter.notifyDataSetChanged();
        // Starts only the head of the queue. The transcode onComplete in message 10 calls this
        // method again for the remaining items, so files download one after another.
        currentBrowser = selectedList.get(0);
        downloadTag = "tag_download_" + 1;
        downloadVideo(downloadTag, currentBrowser.filePath, AppContext.NORMAL_PATH);
    }

    /**
     * 切换到回放模式，成功后加载列表
     */
    private void enterPlaybackMode() {
        // Requests tagged heartbeat are cancelled before each exchange with the device; the same
        // step runs before list, download and delete requests.
        HttpClient2.getInstance().cancelTag((Object) "heartbeat");
        ApiClient.getInstance().setPlaybackMode(DvrApp.getInstance().getApplicationContext(), new HttpCallback2() {
            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {
                // Only logs the error, so enterSuccess stays false and the next pull-to-refresh
                // tries again.
                LogUtils.info(TAG, "onError: cycle dvr_video exception---" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // Any response containing OK counts as success: the mode is stored in preferences
                // and the first page loads.
                if (response != null && response.contains("OK")) {
                    PrefsUtils.putString(DvrApp.getInstance().getApplicationContext(), "c_model", "m_playback");
                    enterSuccess = true;
                    startLoadingPage();
                }
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on recreation as well, so a fragment that already entered playback mode reloads its
        // list.
        refreshIfEntered();
    }

    /**
     * Returns a new list holding only the FileBrowser entries of listData, in list order.
     */
    private ArrayList<FileBrowser> getFileBrowsers() {
        ArrayList<FileBrowser> list = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            BaseBrowser data = listData.get(i);
            if (data instanceof FileBrowser) {
                list.add((FileBrowser) data);
            }
        }
        return list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, otherwise attaching
        // throws.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDetach, not in onDestroy.
        EventBus.getDefault().register(this);
        mainHandler = new Handler(Looper.getMainLooper());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dvr_fragment_cycle_video, container, false);
        // initData must run first: initViews6 builds MediaAdapter with listData and appContext.
        initData();
        initViews6(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void queryPlaybackMode() {
        // Parses the camera count the device reports. Example: a response that contains
        // CameraCommand.blankValueJ and ends in "Camera.Menu.PlayBackMode=3\n" gives "FMR". The
        // values 1 and 2 give "F" and "FR"; any other value, or a missing key, falls back to "FR".
        ApiClient.getInstance().queryPlaybackCameras(appContext, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.debug("onError====>" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.info("成功获取回放文件有几路====>" + response);
                LogUtils.info(TAG, "onResponse: 后拉状态---" + response);
                playbackMode = "";
                if (response.contains(CameraCommand.blankValueJ) && response.contains("Camera.Menu.PlayBackMode=")) {
                    String[] split1 = response.split("Camera.Menu.PlayBackMode=");
                    if (split1.length >= 2) {
                        // All newlines are removed rather than only the trailing one, so any text
                        // after the value joins it, fails the checks below and leads to the
                        // fallback.
                        String playbackModeValue = split1[1].replace("\n", "").trim();
                        if ("1".equals(playbackModeValue)) {
                            playbackMode = "F";
                        } else if ("2".equals(playbackModeValue)) {
                            playbackMode = "FR";
                        } else if ("3".equals(playbackModeValue)) {
                            playbackMode = "FMR";
                        }
                    }
                    if (TextUtils.isEmpty(playbackMode)) {
                        playbackMode = "FR";
                    }
                } else {
                    playbackMode = "FR";
                }
                // Message 4 acts on the parsed mode 200 ms later, on the handler's looper.
                messageHandler.sendEmptyMessageDelayed(4, 200);

            }
        });

    }

    private void initData() {
        // Rebuilt on every onCreateView, together with the selection queue.
        listData = new ArrayList<BaseBrowser>();
        selectedList = new ArrayList<>();
        appContext = DvrApp.getInstance().getApplicationContext();
        wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);

    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Listener callbacks post here instead of touching views themselves. The codes are: 1 updates
     * the file counter, 2 ends a batch, 4 switches camera, 6 handles a transcode error, and 7 to
     * 10 carry download events.
     */
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Counts from the batch size fixed in showDownloadDialog. Example: totalCount
                    // 3 with 2 items still queued gives 3 - 2 + 1 = 2, shown as "(2/3)...".
                    int count = totalCount - selectedList.size() + 1;
                    countText.setText("(" + count + "/" + totalCount + ")" + "...");
                    break;
                case 2:
                    LogUtils.info(TAG, "handleMessage: down complete");
                    dialog.dismiss();
                    // Asks the media scanner to index the last transcoded MP4, so it shows up in
                    // other apps.
                    appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + AppContext.NORMAL_PATH + File.separator
                                    + saveFileName.substring(0, saveFileName.lastIndexOf(".")) + ".mp4")));
                    break;
                case 4:
                    // 按回放路数切换摄像头
                    if ("FMR".equals(playbackMode) || "FRM".equals(playbackMode)) {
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

                    LogUtils.info(TAG, "changeToRearFile: mCameraId---" + cameraId);

                    ((DvrFileBrowserActivity) getActivity()).updateTitle(cameraId);
                    startLoadingPage();
                    break;
                case 6:
                    // A failed transcode closes the dialog and drops the temp file. It does not
                    // call downloadSelected, so the rest of the queue is not started.
                    dialog.dismiss();
                    FileUtil.deleteFile(tempFilePath);

                    break;
                case 7:
                    isDownloading = true;
                    currentBrowser.isDownloading = true;
                    currentBrowser.isWaitForDownload = false;
                    adapter.notifyDataSetChanged();
                    break;
                case 8:
                    // The cast reverses the boxing done in onProgress2. The text is not updated
                    // while isCancelling is set, so the cancel notice stays visible; the value is
                    // kept for the >= 100 check in message 10.
                    int prog = (int) msg.obj;
                    if (!isCancelling) {
                        tipsText.setText(getString(R.string.dvr_xhf_down_tips) + prog + "%");
                    }
                    currentBrowser.progress = prog;
                    progress = prog;
                    break;
                case 9:
                    // After a user cancel the file is no longer queued. Otherwise it stays marked
                    // as waiting. Any partial file at tempFilePath is removed.
                    if (downloadCancelled) {
                        currentBrowser.isWaitForDownload = false;
                    } else {
                        currentBrowser.isWaitForDownload = true;
                    }
                    currentBrowser.isDownloading = false;
                    isDownloading = false;
                    downloadCancelled = false;
                    FileUtils.deleteFile(tempFilePath);
                    adapter.notifyDataSetChanged();
                    break;
                case 10:
                    isDownloading = false;
                    // The finished item leaves the queue before transcoding, so the size check in
                    // onComplete sees only the remaining files.
                    selectedList.remove(currentBrowser);
                    // saveFileName must contain a dot here, because lastIndexOf returns -1
                    // otherwise and substring would throw.
                    String mp4Name = saveFileName.substring(0, saveFileName.lastIndexOf(".")) + ".mp4";
                    String mp4FilePath = AppContext.NORMAL_PATH + File.separator + mp4Name;
                    // Only a download that reported 100% is transcoded. A shorter one has its temp
                    // file deleted, and the queue is not advanced.
                    if (progress >= 100) {
                        currentBrowser.downLoadStatus = 1;
                        FFmpegCommand.runAsync(FFmpegUtils.transformVideo(tempFilePath, mp4FilePath), new ICallBack() {

                            @Override
                            public void onComplete() {
                                FileUtil.deleteFile(tempFilePath);
                                FileUtil.deleteFile(AppContext.NORMAL_PATH + File.separator + "temp");
                                adapter.notifyDataSetChanged();
                                progress = 0;
                                // Passes the MP4 path as both the save path and the thumbnail
                                // path. The save time is parsed from the last segment of savePath.
                                sendDownloadSucceedBroadcast(mp4FilePath, mp4FilePath, FileNameUtil.parseCreateTime(savePath.substring(savePath.lastIndexOf("/") + 1)));
                                // Chains the next queued download, or ends the batch: select mode
                                // is left and message 2 closes the dialog and triggers the media
                                // scan.
                                if (selectedList.size() > 0) {
                                    downloadSelected();
                                } else {
                                    exitSelectMode();
                                    messageHandler.sendEmptyMessage(2);
                                }
                                // The device-type tap path resumes here and plays the new local
                                // MP4 in place of the remote file.
                                if (pendingBrowser != null) {
                                    pendingBrowser.filePath = mp4FilePath;
                                    playVideo(pendingBrowser, 0);
                                    pendingBrowser = null;
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                Message message = messageHandler.obtainMessage();
                                message.what = 6;
                                messageHandler.sendMessage(message);
                            }

                            @Override
                            public void onProgress(int progress1) {
                                // Values above 100 are clamped. The text changes only when the
                                // value differs from the last one, and the progress field is
                                // shared with the download phase.
                                if (progress1 >= 100) {
                                    progress1 = 100;
                                }
                                if (progress1 != progress) {
                                    if (!isCancelling) {
                                        tipsText.setText(getString(R.string.dvr_transcoding) + progress1 + "%");
                                        LogUtils.debug(progress1 + "%  ");
                                    }
                                }
                                progress = progress1;
                            }

                            @Override
                            public void onStart() {
                                progress = 0;

                            }
                        });
                    } else {
                        FileUtil.deleteFile(tempFilePath);
                    }
                    // Runs right after runAsync returns, so the transcode callbacks start counting
                    // from 0.
                    progress = 0;
                    break;
                default:
                    break;
            }
        }
    };

    private void reloadOnResume() {
        // Rebuilds the adapter data from the FileBrowsers still in listData and refreshes their
        // downloaded flags. onResume calls it only after an event-bus delete.
        ArrayList<BaseBrowser> tmpList = new ArrayList<>();
        ArrayList<FileBrowser> deledted = getFileBrowsers();
        FileManager.getInstance().buildList(deledted, tmpList);
        updateDownloadStatus(tmpList);
        adapter.setData(tmpList);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        // Removing pending runnables keeps them from calling getActivity or starting activities
        // after the fragment has left its host.
        mainHandler.removeCallbacks(openPlayerRunnable);
        mainHandler.removeCallbacks(loadPageRunnable);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops everything that could outlive the screen: thumbnail tasks, pending delete
        // requests, the loading footer, the running download and any open dialog. Setting
        // downloadCancelled makes the following stop message unqueue the file.
        if (adapter != null) {
            adapter.cancelThumbnailTasks();
        }

        if (isDeleting) {
            HttpClient2.getInstance().cancelTag((Object) "del_tag");
        }
        if (isLoadingPage) {
            recyclerView.setLoading(false);
        }

        if (isDownloading) {
            HttpClient2.getInstance().cancelTag((Object) downloadTag);
            downloadCancelled = true;
        }
        if (downloadTask != null && downloadTask.isDownloading()) {
            downloadTask.cancel();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        mainHandler.removeCallbacks(loadPageRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isDeleted is set by removeFromListData(browser, 0), that is, by a delete announced over
        // the event bus while another screen was in front.
        if (isDeleted) {
            reloadOnResume();
            LogUtils.debug("2. isDeleted:" + isDeleted);
            LogUtils.info(TAG, "onResume: 重新数显数据");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteFile(BrowserHolder browserHolder) {
        // Passes 0 for from, so the grid is rebuilt on the next onResume rather than now.
        FileBrowser browser = browserHolder.browser;
        removeFromListData(browser, 0);
        LogUtils.debug("Cycle onEventDeleteFile:" + new Gson().toJson(browserHolder.browser));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadFile(BrowserEntry browserEntry) {

    }

    private void startLoadingPage() {
        LogUtils.info(TAG, "refreshData: 465");
        // isLoadingPage blocks item taps until the file-list request's onAfter clears it.
        isLoadingPage = true;
        ((DvrFileBrowserActivity) getActivity()).updateTitle(cameraId);
        loadFirstPage(1, cameraId);

        LogUtils.info(TAG, "refreshData: 470");
    }


    /**
     * Package-private for DeleteFileCallback, which calls it once a delete batch is finished.
     */
    final void refreshListData() {
        ArrayList<FileBrowser> files = getFileBrowsers();
        ArrayList<BaseBrowser> tmpList = new ArrayList<>();
        FileManager.getInstance().buildList(files, tmpList);
        updateDownloadStatus(tmpList);
        adapter.setData(tmpList);
    }


    private void selectAllItems() {
        // Marks every FileBrowser as selected with its selector shown, and rebuilds selectedList
        // in list order.
        selectedList.clear();
        selectMode = true;
        for (BaseBrowser data : listData) {
            FileBrowser browser;
            if (data instanceof FileBrowser) {
                browser = (FileBrowser) data;
                browser.showSelector = true;
                browser.selector = true;
                selectedList.add(browser);
            }
        }
        adapter.notifyDataSetChanged();
    }


    private void showDownloadDialog() {
        // Built with setCancelable(false) and no OK button, so only CancelDownloadListener or the
        // end of the batch can close it.
        dialog = new AlertDialog.Builder(getActivity()).create();
        final View view = View.inflate(getContext(),
                R.layout.dvr_dialog_xhf_r1001, null);
        dialog.setView(view, 0, 0, 0, 0);

        ImageView imageView = (ImageView) view.findViewById(R.id.dialog_xhf_img);
        tipsText = (TextView) view.findViewById(R.id.dialog_xhf_tv1);
        countText = (TextView) view.findViewById(R.id.dialog_xhf_tv2);
        Button no = (Button) view.findViewById(R.id.dialog_xhf_no);
        Button ok = (Button) view.findViewById(R.id.dialog_xhf_ok);

        // A single file hides the counter. Several files fix totalCount, which message 1 uses for
        // its "(n/total)" text.
        if (selectedList.size() == 1) {
            tipsText.setText(R.string.dvr_xhf_down_tips);
            countText.setVisibility(View.GONE);
        } else {
            tipsText.setText(R.string.dvr_xhf_down_tips);
            totalCount = selectedList.size();
            countText.setText("(1/" + selectedList.size() + ")" + "...");
        }

        ok.setVisibility(View.GONE);

        no.setOnClickListener(new CancelDownloadListener(this, no));
        dialog.setCancelable(false);

        if (selectedList != null && selectedList.size() > 0) {
            dialog.show();
        }
    }

    /**
     * True only during the 3000 ms between a cancel tap and ResetDownloadRunnable; while it is
     * set, download and transcode progress stop overwriting tipsText.
     */
    boolean isCancelling = false;


    private void showLoadingDialog() {
        // Created once with the application context and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogHelper.createDialog(appContext,
                    getString(R.string.dvr_rem_loading), true);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void showTipsDialog() {
        dialog = new AlertDialog.Builder(getActivity()).create();
        final View view = View.inflate(getContext(),
                R.layout.dvr_dialog_xhf_r1001, null);
        dialog.setView(view, 0, 0, 0, 0);

        ImageView imageView = (ImageView) view.findViewById(R.id.dialog_xhf_img);
        final TextView textView = (TextView) view.findViewById(R.id.dialog_xhf_tv1);
        countText = (TextView) view.findViewById(R.id.dialog_xhf_tv2);
        Button no = (Button) view.findViewById(R.id.dialog_xhf_no);
        Button ok = (Button) view.findViewById(R.id.dialog_xhf_ok);

        // Shows a single OK button that only closes the dialog.
        no.setVisibility(View.GONE);
        imageView.setImageResource(R.drawable.dvr_tips1);

        countText.setVisibility(View.GONE);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void enterSelectMode() {
        // Pull-to-refresh and load-more are turned off, so the list cannot be replaced while items
        // are selected. Selectors are shown, but nothing is selected yet.
        selectMode = true;
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        for (BaseBrowser data : listData) {
            if (data instanceof FileBrowser) {
                ((FileBrowser) data).showSelector = true;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void showDownloadButton() {
        downloadButton.setVisibility(View.VISIBLE);
    }


    /**
     * These values must match the case labels 7 to 10 in messageHandler; the DownloadListener
     * callbacks send them.
     */
    public final int whatDownloadStart = 7;
    public final int whatProgress = 8;
    public final int whatDownloadDone = 9;
    public final int whatDownloadFinish = 10;

    private boolean isStop = false;

    public void exitSelectMode() {
        selectMode = false;
        // Refresh and load-more are turned back on, and f() and e() are called on refreshLayout,
        // the same calls the refresh and load-more handlers make after their work.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.f();
        refreshLayout.e();
        // Clearing the selection also empties the download and delete queue.
        selectedList.clear();
        for (BaseBrowser data : listData) {
            if (data instanceof FileBrowser) {
                FileBrowser browser = (FileBrowser) data;
                browser.showSelector = false;
                browser.selector = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void refreshIfEntered() {
        if (enterSuccess) {
            startLoadingPage();
        }
    }

    public CycleVideoFragment() {

    }

    private static int initialCameraId = -1;

    /**
     * The page argument goes into the static initialCameraId, which all instances share; the new
     * fragment's cameraId still starts at 0.
     */
    public static CycleVideoFragment newInstance(int page) {
        CycleVideoFragment fragmentFirst = new CycleVideoFragment();
        initialCameraId = page;
        return fragmentFirst;
    }


    private void initViews6(View rootView) {
        // When DvrApp.PlayBackMode is "1", the select-all button and its divider are hidden.
        if ("1".equals(DvrApp.PlayBackMode)) {
            rootView.findViewById(R.id.tv_select_all).setVisibility(View.GONE);
            rootView.findViewById(R.id.view_line1).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.tv_select_all).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.view_line1).setVisibility(View.VISIBLE);
        }
        downloadButton = (ImageButton) rootView.findViewById(R.id.ib_download);
        deleteButton = (ImageButton) rootView.findViewById(R.id.ib_delete);
        cancelSelectButton = (ImageButton) rootView.findViewById(R.id.tv_cancel_select);
        selectAllButton = (ImageButton) rootView.findViewById(R.id.tv_select_all);

        downloadButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelSelectButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);

        refreshLayout = (TwinklingRefreshLayout) rootView.findViewById(R.id.refresh);

        headerView = new SinaRefreshView(getContext());
        headerView.setArrowResource(R.drawable.dvr_ptr_rotate_arrow);
        refreshLayout.setHeaderView(headerView);

        footView = new SinaFootView(getContext());
        refreshLayout.setBottomView(footView);

        recyclerView = (AutoLoadRecyclerView) rootView.findViewById(R.id.xrv_media);
        adapter = new MediaAdapter(listData, appContext, new MediaAdapter.OnMediaClickListener() {
            @Override
            public void onMediaClick(View view, int position, FileBrowser selectedBrowser) {
                // Taps are ignored while a delete batch or a page load is running.
                if (isDeleting || isLoadingPage) {
                    return;
                }
                String fileName = selectedBrowser.filePath;
                // Same remote-to-local mapping as downloadSelected: the last path segment under
                // NORMAL_PATH, with .TS turned into .mp4.
                if (!TextUtils.isEmpty(fileName) && fileName.indexOf("/") != -1) {
                    fileName = fileName.substring(fileName.lastIndexOf("/"));
                }
                String name = AppContext.NORMAL_PATH + fileName;
                if (name.toUpperCase().endsWith(".TS")) {
                    name = name.substring(0, name.lastIndexOf(".")) + ".mp4";
                }
                if (selectMode) {
                    pendingBrowser = null;
                    // In select mode, deselecting a queued item takes it out of the queue.
                    // Deselecting the running item also cancels its request and task, and the
                    // downloadCancelled flag makes message 9 unqueue it.
                    if (selectedBrowser.selector && selectedBrowser.isWaitForDownload) {
                        selectedBrowser.isWaitForDownload = false;
                    }
                    if (selectedBrowser.selector && selectedBrowser.isDownloading) {
                        selectedBrowser.isDownloading = false;
                        selectedBrowser.progress = 0;
                        HttpClient2.getInstance().cancelTag((Object) downloadTag);
                        if (downloadTask != null && downloadTask.isDownloading()) {
                            downloadTask.cancel();
                        }
                        downloadCancelled = true;
                    }

                    //点击选择条目
                    LogUtils.info(TAG, "onItemClick: 选取的文件名称---" + selectedBrowser.fileName);
                    selectedBrowser.selector = !selectedBrowser.selector;
                    if (selectedBrowser.selector) {
                        selectedList.add(selectedBrowser);
                    } else {
                        selectedList.remove(selectedBrowser);
                    }
                    adapter.notifyItemChanged(position);
                } else if ("AE-DC4328-K5".equals(DvrApp.deviceType)) {
                    // 该机型本地不存在时先下载再播放
                    File file = new File(name);
                    if (file.exists()) {
                        Log.e(TAG, "文件存在");
                        selectedBrowser.filePath = name;
                        playVideo(selectedBrowser, 0);
                    } else {
                        if (selectedList != null) {
                            selectedList.clear();
                        }
                        // The queue is cut down to this single file, and pendingBrowser makes
                        // message 10 play it after the transcode.
                        pendingBrowser = selectedBrowser;
                        selectedList.add(selectedBrowser);
                        downloadSelected();
                        showDownloadDialog();
                    }
                } else {
                    // 点击打开文件
                    pendingBrowser = null;
                    // Plays the local MP4 when it exists, otherwise the remote filePath unchanged.
                    File file = new File(name);
                    if (file.exists()) {
                        Log.e(TAG, "文件存在");
                        selectedBrowser.filePath = name;
                    }
                    playVideo(selectedBrowser, 0);
                }
            }
        });
        adapter.setOnMediaLongClickListener(new MediaAdapter.OnMediaLongClickListener() {
            @Override
            public void onMediaLongClick(View view, int position, FileBrowser browser) {
                if (isDeleting || isLoadingPage) {
                    return;
                }
                // A long press always enters select mode and then toggles the item exactly as a
                // select-mode tap does.
                enterSelectMode();
                pendingBrowser = null;
                if (browser.selector && browser.isWaitForDownload) {
                    browser.isWaitForDownload = false;
                }

                if (browser.selector && browser.isDownloading) {
                    browser.isDownloading = false;
                    browser.progress = 0;
                    HttpClient2.getInstance().cancelTag((Object) downloadTag);
                    if (downloadTask != null && downloadTask.isDownloading()) {
                        downloadTask.cancel();
                    }
                    downloadCancelled = true;
                }
                browser.selector = !browser.selector;
                adapter.notifyItemChanged(position);
                if (browser.selector) {
                    selectedList.add(browser);
                } else {
                    selectedList.remove(browser);
                }
                // Deselecting the last item leaves select mode again; otherwise the download
                // button is shown.
                if (selectedList.size() == 0) {
                    exitSelectMode();
                } else {
                    showDownloadButton();
                }
            }
        });

        adapter.setFileType(1);
        Context mContext = DvrApp.getInstance().getApplicationContext();
        // Two columns: item type 2 takes one cell, types 1 and 3 span both, and any other type
        // takes one cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 内容项占一列，头部和尾部占满一行
                if (adapter.getItemViewType(position) == 2) {
                    return 1;
                }
                if (adapter.getItemViewType(position) == 1 || adapter.getItemViewType(position) == 3) {
                    return 2;
                }
                return 1;
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        int dividerSpacing = getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
        recyclerView.addItemDecoration(new TopSpacingItemDecoration(dividerSpacing));

        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void a(final TwinklingRefreshLayout refreshLayout) {
                super.a(refreshLayout);
                // This override of a() waits 1000 ms. It then reloads the first page, or enters
                // playback mode first if that has not succeeded, and does nothing in select mode
                // or during a delete.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!selectMode && !isDeleting) {
                            LogUtils.info(TAG, "run: enterSuccess---" + enterSuccess);
                            if (enterSuccess) {
                                startLoadingPage();
                            } else {
                                enterPlaybackMode();
                            }
                            refreshLayout.f();
                        }
                    }
                }, 1000);
            }

            @Override
            public void b(final TwinklingRefreshLayout refreshLayout) {
                super.b(refreshLayout);
                // This override of b() waits 1000 ms and then requests the next page for the
                // current camera.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.info(TAG, "run: 363");

                        loadMoreData(1, cameraId);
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
        ((DvrFileBrowserActivity) getActivity()).updateTitle(cameraId);
    }



    /**
     * Loads the next page. The cancel tap, onPause and onDetach remove any pending post of it.
     */
    Runnable loadPageRunnable = new Runnable() {
        @Override
        public void run() {
            loadMoreData(1, cameraId);
        }
    };
    /**
     * Opens the player for playingBrowser with startActivity. Unlike playVideo, it sends no
     * VideoType or videoTime extras.
     */
    Runnable openPlayerRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(getActivity(), IJKBackPlayActivity.class);
            intent.putExtra("localMediaFile", playingBrowser);
            intent.putExtra("dir", AppContext.NORMAL_PATH);
            intent.putExtra("fromActivity", "CycleVideoFragment");
            intent.putExtra("file_type", "cycle");
            CycleVideoFragment.this.startActivity(intent);
            isDeleted = false;
        }
    };


    private boolean isNumericString(String digit) {
        // Matches an optional minus sign followed by digits covering the whole string: "-12"
        // matches, "1.5" and "" do not.
        Pattern pattern = Pattern.compile("^-?[0-9]+");
        if (pattern.matcher(digit).matches()) {
            return true;
        }
        return false;
    }


    private int indexOfBrowser(ArrayList<FileBrowser> list, FileBrowser fileBrowser) {
        // Appends the FileBrowsers of listData to the list it is given, then searches that
        // combined list by filePath. The returned index is a position in the combined list, or -1
        // when there is no match.
        for (BaseBrowser data : listData) {
            if (data instanceof FileBrowser) {
                list.add((FileBrowser) data);
            }
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).filePath.equals(fileBrowser.filePath)) {
                return i;
            }
        }
        return -1;
    }

    private void loadFirstPage(final int page, final int cameraId) {
        LogUtils.info(TAG, "loadFirstPage: 583");
        LogUtils.info(TAG, "loadFirstPage---: isLoadThumb" + DvrApp.isLoadThumb + ",isLoadData---" + DvrApp.isLoadData);
        // Checks record status first and fetches a page only when the status line contains
        // Standby. The status line is the text after "Camera.Preview.MJPEG.status.record=" up to
        // the first line separator; any other status only logs.
        ApiClient.getInstance().queryRecordStatus(appContext, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.info(TAG, "onError: 检测录像状态---" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                if (response.contains(CameraCommand.blankValueJ)) {
                    String[] lines1 = response.split("Camera.Preview.MJPEG.status.record=");
                    String statusLine = "";
                    if (lines1.length > 1) {
                        String[] split = lines1[1].split(System.getProperty("line.separator"));
                        if (split.length > 0) {
                            statusLine = split[0];
                        }
                    }

                    if (statusLine.contains("Standby")) {

                        LogUtils.info(TAG, "loadFirstPage: 590");
                        LogUtils.warn(adapter.hasPendingThumbnails() + "---cy---loadFirstPage--" + DvrApp.isLoadData);

                        HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                        // isLoadData is set before the request and cleared in onAfter; while it is
                        // true, loadMoreData refuses to run.
                        DvrApp.isLoadData = true;
                        // The first page always starts at offset 0 and asks for pageSize entries.
                        ApiClient.getInstance().getFileList(DvrApp.getInstance().getApplicationContext(), page, 0, pageSize, new HttpCallback2() {
                            @Override
                            public void onAfter() {
                                super.onAfter();
                                isLoadingPage = false;
                                DvrApp.isLoadData = false;
                            }

                            @Override
                            public void onBefore(Request request) {
                                super.onBefore(request);
                                DvrApp.isLoadData = true;
                            }

                            @Override
                            public void onResponse(String response) {
                                LogUtils.debug(response);
                                // A body containing the 404 HTML page is skipped, so the grid
                                // keeps its current data.
                                if (response != null && !response.contains("<html><body><h1>404 Not Found</h1></body></html>")) {
                                    parseFirstPage(response, 200);
                                    DvrApp.isLoadData = false;
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                            }
                        }, "load_data", cameraId);
                    } else {
                        LogUtils.debug("11111---->刷新 回放列表时，录像未停止！！！！！！！！！！！！");
                    }
                }
            }
        });
    }

    /**
     * 下载或者已下载视频状态更改
     *
     * @param tempList 视频浏览器数据
     */
    private void updateDownloadStatus(ArrayList<BaseBrowser> tempList) {
        for (int i = 0; i < tempList.size(); i++) {
            // Entries with itemType 2 are the FileBrowser items. An item counts as downloaded
            // (status 1) when its mapped local path exists.
            if (tempList.get(i).itemType == 2) {
                FileBrowser fileBrowser = (FileBrowser) tempList.get(i);
                String fileName = fileBrowser.filePath;
                if (!TextUtils.isEmpty(fileName) && fileName.indexOf("/") != -1) {
                    fileName = fileName.substring(fileName.lastIndexOf("/"));
                }
                String localPath = AppContext.NORMAL_PATH + fileName;
                if (localPath.toUpperCase().endsWith(".TS")) {
                    localPath = localPath.substring(0, localPath.lastIndexOf(".")) + ".mp4";
                }
                File file = new File(localPath);
                if (file.exists()) {
                    //下载完成
                    fileBrowser.setDownload_status(1);
                } else {
                    //未下载
                    fileBrowser.setDownload_status(0);
                }
            }
        }
    }

    /**
     * 对于第一个页面数据设置， 会更新每一个FileBrowser的下载状态
     */
    private void parseFirstPage(String response, int code) {
        LogUtils.info(TAG, "onFirstPageSuccessResponse: response---" + response);
        ByteArrayInputStream inputStream = null;
        Context applicationContext = DvrApp.getInstance().getApplicationContext();
        XmlFileListParser parser = new XmlFileListParser(applicationContext);
        final FileManager manager = FileManager.getInstance();
        ArrayList<BaseBrowser> browsers = new ArrayList<>();
        try {
            inputStream = new ByteArrayInputStream(response.getBytes("UTF-8"));
            ArrayList<FileBrowser> data = parser.parse(inputStream);
            // mergeList is given null as the existing list, so the first page replaces the grid
            // instead of extending it.
            manager.mergeList(manager.sortList(data), null, browsers);
            LogUtils.info(TAG, "onFirstPageSuccessResponse: 第一次大小---" + browsers.size());
            updateDownloadStatus(browsers);
            adapter.setData(browsers);
            // A short first page ends paging. Example: 5 files against a pageSize of 8 sets
            // noMoreData; footer state 3 is chosen only when listData holds at least pageSize
            // entries, otherwise 0. A full page sets pageIndex to 1, so the next offset is
            // pageSize.
            if (data.size() < pageSize) {
                noMoreData = true;
                //判断能否显示尾部
                if (listData.size() >= pageSize) {
                    adapter.setFooterState(3);
                } else {
                    adapter.setFooterState(0);
                }
            } else {
                pageIndex = 1;
            }
            LogUtils.debug("first page size = " + data.size());
            LogUtils.debug("listData size = " + listData.size());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void onLoadMoreResponse(String response) {
        ByteArrayInputStream inputStream = null;
        Context applicationContext = DvrApp.getInstance().getApplicationContext();
        XmlFileListParser parser = new XmlFileListParser(applicationContext);
        try {
            inputStream = new ByteArrayInputStream(response.getBytes("UTF-8"));
            ArrayList<FileBrowser> data = parser.parse(inputStream);
            //判断下一页是否有数据
            if (data != null && data.size() >= loadSize) {
                // Only a page of loadSize or more moves paging on; Math.max turns the initial -1
                // into 1, and 1 into 2.
                pageIndex = Math.max(pageIndex + 1, 1);
            } else {
                noMoreData = true;
                adapter.setFooterState(3);
            }
            LogUtils.debug("1. more page list size = " + data.size());
            // Drops entries whose fileName already appears in listData before merging, so
            // overlapping pages do not duplicate items.
            removeDuplicates(data);
            LogUtils.debug("2. more page list size = " + data.size());
            mergeSelectedList(data);
            LogUtils.debug("3. more page list size = " + data.size());
            // Example: with 24 entries and loadSize 8, the list scrolls to position 16, the start
            // of the newly added page.
            if (listData.size() > loadSize) {
                if (!noMoreData) {
                    recyclerView.smoothScrollToPosition(listData.size() - loadSize);
                }
            }
            LogUtils.debug("listData size = " + listData.size());
            LogUtils.debug("2. more page list size = " + data.size());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void loadMoreData(final int page, final int cameraId) {
        // Gives up at once while thumbnails or another list request are loading, and shows footer
        // state 5.
        if (DvrApp.isLoadThumb || DvrApp.isLoadData) {
            recyclerView.setLoading(false);
            isLoadingPage = false;
            adapter.setFooterState(5);
            return;
        }

        ApiClient.getInstance().queryRecordStatus(appContext, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.info(TAG, "onError: 检测录像状态---" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                if (response.contains(CameraCommand.blankValueJ)) {
                    String[] lines1 = response.split("Camera.Preview.MJPEG.status.record=");
                    String statusLine = "";
                    if (lines1.length > 1) {
                        String[] split = lines1[1].split(System.getProperty("line.separator"));
                        if (split.length > 0) {
                            statusLine = split[0];
                        }
                    }

                    if (statusLine.contains("Standby")) {
                        //起始位置：(页码-1)×loadSize+pageSize
                        int from = pageIndex < 1 ? 0 : loadSize * (pageIndex - 1) + pageSize;
                        LogUtils.warn(adapter.hasPendingThumbnails() + "---cy---loadMoreData--" + DvrApp.isLoadData);
                        HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                        DvrApp.isLoadData = true;
                        ApiClient.getInstance().getFileList(DvrApp.getInstance().getApplicationContext(), page, from, loadSize, new HttpCallback2() {
                            @Override
                            public void onAfter() {
                                super.onAfter();
                                recyclerView.setLoading(false);
                                isLoadingPage = false;
                                DvrApp.isLoadData = false;
                                // Every finished request resets the footer to state 0, including
                                // one that set state 3 in onLoadMoreResponse.
                                adapter.setFooterState(0);
                            }

                            @Override
                            public void onBefore(Request request) {
                                super.onBefore(request);
                                DvrApp.isLoadData = true;
                            }

                            @Override
                            public void onResponse(String response) {
                                LogUtils.debug("--loadMoreData--" + response);
                                LogUtils.info(TAG, "onResponse: getVideoFileBrowser---" + response);
                                if (response != null && !response.contains("<html><body><h1>404 Not Found</h1></body></html>")) {
                                    onLoadMoreResponse(response);
                                    DvrApp.isLoadData = false;
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                            }
                        }, "load_data", cameraId);
                        LogUtils.debug("page =" + pageIndex + ",from=" + from);
                    } else {
                        LogUtils.debug("11111---->回放列表加载更多，录像未停止！！！！！！！！！！！！");
                    }
                }
            }
        });
    }

    private void removeDuplicates(ArrayList<FileBrowser> data) {
        // Walks backwards so that remove(i) does not skip the next entry.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (isDuplicate(data.get(i))) {
                data.remove(i);
            }
        }
    }

    /**
     * 检查列表中是否已有同名文件
     */
    private boolean isDuplicate(FileBrowser fileBrowser) {
        // Compares by fileName, while removeFromListData and indexOfBrowser compare by filePath.
        for (int i = 0; i < listData.size(); i++) {
            BaseBrowser data = listData.get(i);
            if (data instanceof FileBrowser && ((FileBrowser) data).fileName.equals(fileBrowser.fileName)) {
                return true;
            }
        }

        return false;
    }

    //下载视频
    private void downloadVideo(final String tag, String url, String parentPath) {
        long sdAvailableSpace = StorageUtils.getAvailableSize();
        // The threshold is compared with whatever unit StorageUtils.getAvailableSize returns.
        // Neither early return posts a message, so the queued items stay marked as waiting.
        if (sdAvailableSpace < 100) {
            showToast(appContext.getString(R.string.dvr_rem_sdcard_memory_not_enough));
            return;
        }
        if (!DvrWifiUtils.isWifiConnected(appContext, wifiManager)) {
            return;
        }

        LogUtils.info(TAG, "downloadVideo: url---" + url);
        saveFileName = FileUtils.getFileName(url);
        LogUtils.info(TAG, "downloadVideo: saveFileName---" + saveFileName);
        // Example: parentPath P with saveFileName S gives savePath P/S and tempFilePath P/temp/S;
        // VideoDownloader writes into P/temp.
        savePath = parentPath + File.separator + saveFileName;
        tempFilePath = parentPath + File.separator + "temp" + File.separator + saveFileName;
        LogUtils.info(TAG, "downloadVideo: currentDownloadFileBrowserSavePath---" + savePath);
        LogUtils.debug("save_path", "视频文件下载：" + savePath);
        HttpClient2.getInstance().cancelTag((Object) "heartbeat");

        downloadTask = new VideoDownloader(appContext, parentPath + File.separator + "temp", saveFileName);
        downloadTask.setUrl(url);
        // Registers this fragment as the download listener; its callbacks only post messages, so
        // the view work runs on messageHandler's looper.
        downloadTask.setListener(this);
        downloadTask.startDownload();
        downloadUrl = url;
    }

    void deleteSelectedFile(FileBrowser browser, TextView textView, Button button) {
        // Example: a batch of 3 with 3 still queued prints [1/3], and after one delete [2/3]. The
        // request itself starts 500 ms later in DeleteFileRunnable.
        int count = (int) textView.getTag();
        int index = count - selectedList.size() + 1;
        textView.setText(getString(R.string.xhf_delete) + "[" + index + "" + "/" + count + "]");
        mainHandler.postDelayed(new DeleteFileRunnable(this, browser, button, textView), 500);

    }

    @Override
    public void onStopped() {
        messageHandler.sendEmptyMessage(whatDownloadDone);

    }

    @Override
    public void onStart2() {
        // Message 1 refreshes the "(n/total)" counter before message 7 marks the item as
        // downloading.
        messageHandler.sendEmptyMessage(1);
        messageHandler.sendEmptyMessage(7);
    }

    @Override
    public void onProgress2(int progress) {
        // The progress is boxed into obj; message 8 casts it back to int.
        Message message = new Message();
        message.what = whatProgress;
        message.obj = progress;
        messageHandler.sendMessage(message);
    }

    @Override
    public void onComplete2() {
        messageHandler.sendEmptyMessage(whatDownloadFinish);

    }

    void removeFromListData(FileBrowser browser, int from) {
        // Removes only the first entry with the same filePath. A from value of 0 marks isDeleted
        // so onResume rebuilds the grid; DeleteFileCallback passes 1 and calls refreshListData
        // itself when the batch ends.
        int index = -1;
        for (int i = 0; i < listData.size(); i++) {
            BaseBrowser data = listData.get(i);
            if (data instanceof FileBrowser) {
                if (((FileBrowser) data).filePath.equals(browser.filePath)) {
                    index = i;
                    break;
                }
            }
        }
        if (index >= 0 && listData.size() > 0) {
            listData.remove(index);
            if (from == 0) {
                isDeleted = true;
                LogUtils.debug("1. ListData isDeleted:" + isDeleted);
            }
        }
    }

    /**
     * The parameter hides the selectedList field: it holds a fetched page, which is merged into
     * the FileBrowsers already shown.
     */
    private void mergeSelectedList(ArrayList<FileBrowser> selectedList) {

        ArrayList<BaseBrowser> tmpList = new ArrayList<>();
        ArrayList<FileBrowser> origin = getFileBrowsers();
        FileManager.getInstance().mergeList(selectedList, origin, tmpList);
        updateDownloadStatus(tmpList);
        adapter.setData(tmpList);

    }

    private void playVideo(FileBrowser file, int from) {
        // Turns off DvrFileBrowserActivity's pause messages before the player opens, and passes
        // from as the start time in videoTime.
        DvrFileBrowserActivity.pauseMessageEnabled = false;
        playingBrowser = file;
        Intent intent = new Intent(getActivity(), IJKBackPlayActivity.class);
        intent.putExtra("localMediaFile", file);
        intent.putExtra("VideoType", "Remote");
        intent.putExtra("fromActivity", "CycleVideoFragment");
        intent.putExtra("dir", AppContext.NORMAL_PATH);
        intent.putExtra("file_type", "cycle");
        intent.putExtra("videoTime", from);
        startActivityForResult(intent, 1001);
        // Clearing isDeleted means a delete announced before playback no longer rebuilds the grid
        // on return.
        isDeleted = false;
    }


    /**
     * 发送下载成功广播
     *
     * @param path 文件路径
     */
    private void sendDownloadSucceedBroadcast(String path, String zzName, String saveTime) {
        // Sent through LocalBroadcastManager, so only receivers registered with it in this process
        // get the intent.
        Intent intent = new Intent("com.dvr.n3.download.succeed");
        intent.putExtra("dvr_download_save_path", path);
        intent.putExtra("dvr_thumb_path", zzName);
        intent.putExtra("dvr_save_time", saveTime);
        intent.putExtra("dvr_file_type", "video");
        intent.putExtra("dvr_device_type", DvrApp.deviceType);
        LocalBroadcastManager.getInstance(DvrApp.getInstance().getApplicationContext()).sendBroadcast(intent);
    }

}
