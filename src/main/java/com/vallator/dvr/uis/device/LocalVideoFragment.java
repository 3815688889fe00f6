/*
 * Shows the videos saved on the phone in a two-column grid, and lets the user select entries to
 * delete them or download them from their URLs. loadFirstPage lists the normal and event folders
 * and merges them into one list with title rows. Other paths fold parsed XML pages into the same
 * list, drop rows, or rebuild it from the file rows already held. The adapter is built on the
 * listData reference, so list changes here reach the grid after a notify or refresh call. Selected
 * files sit in selectedFiles, and both delete and download always take index 0 and remove it when
 * done. Long-pressing a row enters select mode, and a tap outside select mode opens the player
 * activity. Shared flags such as isDownloading, isDeleting, isLoading and isDeleted decide which
 * gestures, refreshes and lifecycle cancellations run.
 */
package com.vallator.dvr.uis.device;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.vallator.ait_wifi_lib.bean.BaseBrowser;
import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.dvr.TitleBarFragment;
import com.vallator.dvr.adapter.MediaAdapter;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.constant.AppConstants;
import com.vallator.dvr.bean.BrowserEntry;
import com.vallator.dvr.bean.BrowserHolder;
import com.vallator.dvr.device.OnFragmentInteractionListener;
import com.vallator.dvr.uis.ijk.LocalVideoActivity;
import com.vallator.dvr.uis.widget.AutoLoadRecyclerView;
import com.vallator.dvr.uis.widget.TopSpacingItemDecoration;
import com.vallator.dvr.utils.FileUtils;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.dvr.utils.StorageUtils;
import com.vallator.dvr.utils.ToastUtils2;
import com.vallator.haikanghuiyan.R;
import com.vallator.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vallator.lcodecore.tkrefreshlayout.footer.SinaFootView;
import com.vallator.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import app.config.AppContext;
import app.dvr.helper.DvrWifiUtils;
import app.dvr.request.ApiClient;
import app.dvr.request.FileManager;
import app.dvr.request.XmlFileListParser;

import app.dvr.net.http.client.HttpClient2;
import app.dvr.net.http.client.callback.FileCallback;
import app.dvr.net.http.client.callback.HttpCallback2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalVideoFragment extends TitleBarFragment implements View.OnClickListener {
    private OnFragmentInteractionListener listener;//碎片交互监听器
    private static final String TAG = "LocalVideoFragment";
    public static final int DEFAULT_VIEW_TYPE = 1;
    /**
     * Page counter for the paged XML listing; -1 means no page has been counted yet, and
     * parseFirstPage sets it to 1 only from that state.
     */
    private int pageIndex = -1;
    /**
     * Entries expected on the first page; a first page with fewer than this marks the list as
     * complete, and loadMoreData uses it as the offset of page 1.
     */
    private int firstPageSize = 8;
    /**
     * Entries requested per later page; a later page returning fewer than this sets noMoreData.
     */
    private int pageSize = 6;
    private boolean noMoreData = false;
    private boolean selectMode = false;
    private boolean isDeleting = false;
    private boolean isLoading = false;
    /**
     * Set only when onEventDeleteFile removes a row, so onResume knows to rebuild the list from
     * the rows that remain.
     */
    private boolean isDeleted = false;
    private View shareToolBar;
    private ImageButton downloadButton;
    private ImageButton deleteButton;
    private ImageButton cancelSelectButton;
    private ImageButton selectAllButton;

    private TextView progressText;
    private AlertDialog dialog;
    private static int selectedIndex = -1;

    Handler mainHandler;

    private TwinklingRefreshLayout refreshLayout;

    SinaRefreshView headerView;

    SinaFootView footerView;

    private AutoLoadRecyclerView recyclerView;

    public MediaAdapter adapter;

    /**
     * The same list instance is handed to MediaAdapter in initViews9, so the adapter sees every
     * add or remove made here once it is notified.
     */
    private ArrayList<BaseBrowser> listData;//用于存储全部文件

    /**
     * Last percentage reported by onProgress; used to skip redraws when the percentage has not
     * changed, and reset to 0 in onAfter.
     */
    private int downloadProgress = 0;

    /**
     * The file whose HTTP download is in flight; the download callbacks update its flags and
     * progress for the adapter to draw.
     */
    private FileBrowser downloadingBrowser;

    private Context appContext;

    /**
     * Tag of the in-flight download request, used by cancelTag from the dialog, onPause and the
     * item click handlers.
     */
    private String downloadTag;

    /**
     * Full path of the file being written; onError deletes it so a failed or cancelled download
     * leaves no partial file.
     */
    private String downloadSavePath;

    private boolean isDownloading = false;

    private boolean downloadComplete = false;

    /**
     * Distinguishes a cancel made here from a network failure: onError clears the waiting flag
     * only when this is set, then resets it.
     */
    private boolean downloadCancelled = false;

    /**
     * Files in the order the user selected them; delete and download always work on index 0 and
     * remove it when done, so the list shrinks to empty.
     */
    private List<FileBrowser> selectedFiles;

    public boolean isActive = true;

    private WifiManager wifiManager;
    /**
     * Counts finished files for the multi-file dialog; reset to 0 before each download batch in
     * onClick.
     */
    private int downloadedCount = 0;    //已经下载了的文件数量
    private FileBrowser currentBrowser;
    /**
     * Number of files in the batch, set by showDownloadDialog only when more than one file is
     * selected.
     */
    private int downloadTotal;
    /**
     * Receives messages from the download callbacks. what 1 counts one finished file and rewrites
     * the dialog counter, so the third of five files gives "(3/5)...". what 2 closes the dialog
     * after the last file. The handler writes to the shared progressText and dialog fields, so it
     * updates whichever dialog was built most recently.
     */
    Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    downloadedCount++;
                    LogUtils.logTag(TAG, "handleMessage: videoCount---" + downloadedCount);
                    progressText.setText("(" + downloadedCount + "/" + downloadTotal + ")...");
                    break;
                case 2:
                    LogUtils.logTag(TAG, "handleMessage: down complete");
                    dialog.dismiss();
                    break;
            }
        }
    };

    Runnable emptyTask = new Runnable() {
        @Override
        public void run() {
        }
    };

    Runnable resetDeletedFlagTask = new Runnable() {
        @Override
        public void run() {
            isDeleted = false;
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFirstData();//初始化首页数据
        LogUtils.logTag(TAG, "onActivityCreated: 444");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_select:
                // Clears every selection and the toolbar, then stops pending thumbnail work in the
                // adapter.
                exitSelectMode();
                if (adapter != null) {
                    adapter.cancelThumbnailTasks();
                }
                break;
            case R.id.tv_select_all:
                break;
            case R.id.ib_delete:
                // Deletion is refused while a download batch runs, because both paths consume
                // selectedFiles from index 0.
                if (!isDownloading) {
                    showDeleteDialog();
                }
                break;
            case R.id.ib_download:
                // Resets the counter before the empty and busy checks, then opens the progress
                // dialog before starting so the handler has a dialog to update.
                if (selectedFiles == null) return;
                downloadedCount = 0;
                if (selectedFiles.size() == 0 || isDownloading) return;
                showDownloadDialog();
                downloadSelected();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers for EventBus events here; the matching unregister is in onDetach, so events
        // are received for the whole attached lifetime and not just while visible.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.logTag(TAG, "onCreateView: 165");
        View view = inflater.inflate(R.layout.dvr_fragment_cycle_video, container, false);
        // initState must run before initViews9, because the adapter is constructed with listData
        // and appContext, which are created there.
        initState();
        initViews9(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host listener so onUriSelected becomes a no-op, removes queued callbacks from
        // the main handler, and ends the EventBus registration made in onCreate.
        listener = null;
        mainHandler.removeCallbacks(resetDeletedFlagTask);
        mainHandler.removeCallbacks(emptyTask);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadFile(BrowserEntry entry) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteFile(BrowserHolder holder) {
        // Removes the row with the same filePath and passes source 0, which sets isDeleted so the
        // next onResume rebuilds the list; a path not in the list is ignored.
        removeFromList(holder.browser, 0);
        LogUtils.log("Cycle onEventDeleteFile:" + new Gson().toJson(holder.browser));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.cancelThumbnailTasks();
        }

        if (isDeleting) {
            HttpClient2.getInstance().cancelTag("del_tag");
        }
        if (isLoading) {
            recyclerView.setLoading(false);
        }
        if (isDownloading) {
            if (!downloadComplete) {//如果还没下载完成 ，取消下载这个文件
                HttpClient2.getInstance().cancelTag(downloadTag);
                // Marking the cancel lets onError clear the file's waiting flag instead of leaving
                // it queued, and onError also deletes the partial file.
                downloadCancelled = true;
            }
        }
        mainHandler.removeCallbacks(emptyTask);
        LogUtils.log("==============cycle fag dvr_pause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds rows only after a deletion reported through onEventDeleteFile; opening a video
        // clears isDeleted first, so a plain return from the player does not rebuild.
        if (isDeleted) {
            refreshListData();
            LogUtils.log("2. isDeleted:" + isDeleted);
            LogUtils.logTag(TAG, "onResume: 重新数显数据");
        }
    }

    private void showDeleteDialog() {

        // Nothing happens with no selection; otherwise a confirm dialog is built on the shared
        // dialog and progressText fields, with the counter text hidden.
        if (selectedFiles.size() == 0) return;
        dialog = new AlertDialog.Builder(getActivity()).create();
        View view = View.inflate(getContext(), R.layout.dvr_dialog_xhf_r1001, null);
        dialog.setView(view, 0, 0, 0, 0);
        ImageView image = view.findViewById(R.id.dialog_xhf_img);
        TextView text1 = view.findViewById(R.id.dialog_xhf_tv1);
        progressText = view.findViewById(R.id.dialog_xhf_tv2);
        Button button1 = view.findViewById(R.id.dialog_xhf_no);
        Button button2 = view.findViewById(R.id.dialog_xhf_ok);
        image.setImageResource(R.drawable.dvr_delete_icon);
        text1.setText(R.string.dvr_xhf_delete_tips);
        progressText.setVisibility(View.GONE);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                isDeleting = true;
                // Deletes only the first selected file here; deleteFile then calls itself for each
                // remaining entry until selectedFiles is empty.
                deleteFile(selectedFiles.get(0));
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private void downloadSelected() {
        // Walks backward so removing an entry does not shift the indexes still to be visited;
        // files whose downLoadStatus is 1, set by onResponse, are deselected and dropped from the
        // batch.
        for (int i = selectedFiles.size() - 1; i >= 0; i--) {
            FileBrowser temp = selectedFiles.get(i);
            if (temp.downLoadStatus == 1) {
                temp.selector = false;
                selectedFiles.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
        // When every selected file was already downloaded, the dialog is closed and the
        // already-downloaded toast is shown instead of starting a request.
        if (selectedFiles.size() == 0) {
            if (dialog != null) {
                dialog.dismiss();
                ToastUtils2.show(getContext(), getString(R.string.dvr_xhf_already_down), Toast.LENGTH_SHORT);
            }
            return;
        }
        // Every remaining file is drawn as queued; onBefore then switches the first one to
        // downloading.
        for (FileBrowser selectedFile : selectedFiles) {

            selectedFile.isWaitForDownload = true;
            selectedFile.isDownloading = false;
        }
        adapter.notifyDataSetChanged();
        // Always starts with index 0 under the same tag; onAfter removes the finished file and
        // calls this method again, so files download one after another in selection order.
        downloadingBrowser = selectedFiles.get(0);
        String tag = "tag_download_" + 0;
        downloadTag = tag;
        downloadVideo(tag, downloadingBrowser.filePath, AppContext.NORMAL_PATH);
    }

    private ArrayList<FileBrowser> getFileBrowsers() {
        // Keeps only the FileBrowser entries of listData in their current order, dropping any
        // other kind of row.
        ArrayList<FileBrowser> normalList = new ArrayList<>();

        //获取全部的视频数据
        for (int i = 0; i < listData.size(); i++) {
            BaseBrowser baseBrowser = listData.get(i);
            if (baseBrowser instanceof FileBrowser) {
                normalList.add((FileBrowser) baseBrowser);
            }
        }
        return normalList;
    }

    private void initState() {
        // Creates the list and selection containers and resolves the Wi-Fi service that
        // downloadVideo checks before each request.
        listData = new ArrayList<BaseBrowser>();
        selectedFiles = new ArrayList<FileBrowser>();
        DvrApp.getInstance();
        appContext = DvrApp.getApplicationContext();
        wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
    }

    private void loadFirstPage() {
        LogUtils.logTag(TAG, "loadFirstPage: 537");
        // Cancels any request tagged "heartbeat", marks data loading in DvrApp, then lists the
        // normal and event folders. Both listings are merged into a new list with title rows and
        // handed to the adapter. The loading flag stays set here; deleteFile and loadMoreData's
        // callbacks clear it.
        HttpClient2.getInstance().cancelTag("heartbeat");

        DvrApp.isLoadData = true;
        FileManager fm = FileManager.getInstance();
        ArrayList<BaseBrowser> all = new ArrayList<>();
        ArrayList<FileBrowser> mLocationList = fm.listMedia(AppContext.NORMAL_PATH);
        ArrayList<FileBrowser> mLocationList2 = fm.listMedia(AppContext.EVENT_PATH);
        LogUtils.logTag(TAG, "loadFirstPage: mLocationList---" + mLocationList.size());
        LogUtils.logTag(TAG, "loadFirstPage: mLocationList2---" + mLocationList2.size());
        fm.appendMergedWithTitles(mLocationList, mLocationList2, all);
        LogUtils.logTag(TAG, "loadFirstPage: all---" + all.size());
        adapter.refreshData(all);
    }

    public void onUriSelected(Uri uri) {
        // Forwards the picked URI to the host activity, and does nothing after onDetach has
        // cleared the listener.
        if (listener != null) {
            listener.onUriPicked(uri);
        }
    }

    public static LocalVideoFragment newInstance() {
        return new LocalVideoFragment();
    }

    /**
     * 下载单个视频
     *
     * @param filePath
     * @param savePath
     */
    private void downloadVideo(String tag, String filePath, final String savePath) {

        // Stops before any request when StorageUtils reports less than 100 available, showing the
        // low-memory toast; no file flag changes in that case.
        if (StorageUtils.getAvailableSpace() < 100L) {
            showToast(appContext.getString(R.string.dvr_rem_sdcard_memory_not_enough));
            return;
        }

        // Gives up silently unless DvrWifiUtils accepts the current Wi-Fi connection.
        if (!DvrWifiUtils.isSupportedWifi(wifiManager, appContext)) return;

        LogUtils.logTag(TAG, "downloadVideo: url---" + filePath);
        String saveFileName = FileUtils.getFileName(filePath);
        LogUtils.logTag(TAG, "downloadVideo: saveFileName---" + saveFileName);
        // The saved copy keeps the URL's file name inside savePath; this path is kept so onError
        // can delete a partial file.
        downloadSavePath = savePath + File.separator + saveFileName;
        LogUtils.logTag(TAG, "downloadVideo: currentDownloadFileBrowserSavePath---" + downloadSavePath);
        // Clears any pending "heartbeat" request before the download starts, as the list loaders
        // also do.
        HttpClient2.getInstance().cancelTag("heartbeat");
        HttpClient2.get()
                .url(filePath)
                .tag(tag)
                .build()
                .execute(new FileCallback(savePath, saveFileName) {

                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        // A cancel made here clears both flags so the file is drawn as idle. Any
                        // other error leaves the file marked as waiting for download. In both
                        // cases the partly written file is deleted.
                        if (downloadCancelled) {
                            downloadingBrowser.isDownloading = false;
                            downloadingBrowser.isWaitForDownload = false;
                            downloadCancelled = false;
                        } else {
                            downloadingBrowser.isDownloading = false;
                            downloadingBrowser.isWaitForDownload = true;
                        }
                        FileUtils.deleteFile(downloadSavePath);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onProgress(int progress, long total) {
                        // Logs the total size in megabytes by integer division, so 52428800 bytes
                        // logs as 50.
                        LogUtils.log(progress + "%  " + (int) (total / 1024 / 1024));
                        // Redraws only when the whole percentage changes, so many chunk callbacks
                        // at the same percent cost a single notify.
                        if (downloadProgress != progress) {
                            downloadingBrowser.progress = progress;
                            adapter.notifyDataSetChanged();
                        }
                        downloadProgress = progress;
                        isDownloading = true;
                    }

                    @Override
                    public void onResponse(File response) {
                        // Marks the file as finished; downLoadStatus 1 makes downloadSelected skip
                        // it if it is selected again.
                        downloadingBrowser.isDownloading = false;
                        downloadingBrowser.isWaitForDownload = false;
                        downloadingBrowser.selector = false;
                        downloadingBrowser.downLoadStatus=1;
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Runs after each file: it clears the in-flight flags, drops the file from
                        // selectedFiles and bumps the dialog counter. It then either starts the
                        // next file or leaves select mode and closes the dialog. With three files,
                        // this fires three times and only the last one sends message 2.
                        downloadComplete = true;
                        isDownloading = false;
                        downloadProgress = 0;
                        selectedFiles.remove(downloadingBrowser);
                        downloadHandler.sendEmptyMessage(1);
                        if (selectedFiles.size() > 0) {
                            downloadSelected();
                        } else {
                            exitSelectMode();
                            downloadHandler.sendEmptyMessage(2);
                        }
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // Flags the request as in flight before data arrives, so the delete
                        // button, load listener and onPause treat the batch as busy.
                        isDownloading = true;
                        downloadComplete = false;
                        downloadingBrowser.isDownloading = true;
                        downloadingBrowser.isWaitForDownload = false;
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    private void deleteFile(FileBrowser fileBrowser) {
        String filePath = fileBrowser.filePath;
        // Logs the path with its first 17 characters cut off.
        LogUtils.logTag(TAG, "deleteFile: 路径2---" + filePath.substring(17, filePath.length()));
        String thumbnailPath = AppConstants.THUMBNAIL_DIR + File.separator + fileBrowser.fileName;
        LogUtils.logTag(TAG, "onAfter: 删除文件");
        // Only local paths are removed from disk; an http path is skipped, while its thumbnail
        // file under THUMBNAIL_DIR with the same file name is still deleted.
        if (!fileBrowser.filePath.startsWith("http")) {
            FileUtils.deleteFile(fileBrowser.filePath);
        }
        FileUtils.deleteFile(thumbnailPath);
        selectedFiles.remove(fileBrowser);
        // Source 1 removes the row without setting isDeleted, since this method rebuilds the list
        // itself at the end.
        removeFromList(fileBrowser, 1);
        // Recurses once per remaining selected file, so the call depth equals the number of
        // selected files. Only the innermost call clears isDeleting, rebuilds the rows and leaves
        // select mode.
        if (selectedFiles.size() > 0) {
            adapter.notifyDataSetChanged();
            deleteFile(selectedFiles.get(0));
        } else {
            isDeleting = false;
            reloadLocalFiles();
            exitSelectMode();
        }
        // Runs as each nested call returns, clearing the data-loading flag that loadFirstPage
        // leaves set.
        DvrApp.isLoadData = false;
    }

    /**
     * 刷新列表数据
     */
    private void refreshListData() {
        // Rebuilds the list from the file rows now held, with title rows regenerated by
        // FileManager.appendWithTitles; the EVENT_PATH folder is not re-listed.
        ArrayList<BaseBrowser> all = new ArrayList<BaseBrowser>();
        ArrayList<FileBrowser> normalList = getFileBrowsers();
        FileManager.getInstance().appendWithTitles(normalList, all);
        adapter.refreshData(all);
    }

    /**
     * 刷新首页
     */
    private void refreshFirstPage() {
        // Re-reads both local folders rather than rebuilding from the rows in memory.
        loadFirstPage();
    }

    /**
     * 重新加载本地视频的数据
     */
    private void reloadLocalFiles() {
        // Same rebuild as refreshListData: file rows from listData, titles regenerated, adapter
        // refreshed.
        ArrayList<FileBrowser> normalList = getFileBrowsers();
        ArrayList<BaseBrowser> all = new ArrayList<BaseBrowser>();
        FileManager.getInstance().appendWithTitles(normalList, all);
        adapter.refreshData(all);
    }

    /**
     * 显示下载对话框
     */
    private void showDownloadDialog() {
        dialog = new AlertDialog.Builder(getActivity()).create();
        View view = View.inflate(getContext(), R.layout.dvr_dialog_xhf_r1001, null);
        dialog.setView(view, 0, 0, 0, 0);
        ImageView image = view.findViewById(R.id.dialog_xhf_img);
        TextView text1 = view.findViewById(R.id.dialog_xhf_tv1);
        progressText = view.findViewById(R.id.dialog_xhf_tv2);
        Button button1 = view.findViewById(R.id.dialog_xhf_no);
        Button button2 = view.findViewById(R.id.dialog_xhf_ok);

        // With one file the counter stays hidden and downloadTotal is left unchanged. With several
        // files the counter starts at "(0/n)...", where n is the number selected.
        if (selectedFiles.size() == 1) {
            text1.setText(R.string.dvr_xhf_down_tips);
            progressText.setVisibility(View.GONE);
        } else {
            text1.setText(R.string.dvr_xhf_down_tips);
            downloadTotal = selectedFiles.size();
            progressText.setText("(" + downloadedCount + "/" + selectedFiles.size() + ")...");
        }
        // The confirm button is hidden, and setCancelable(false) below stops the back key closing
        // the dialog. Cancel is the only way out before the batch ends.
        button2.setVisibility(View.GONE);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Cancelling aborts the file in flight and marks the cancel for onError, then
                // leaves select mode, which empties selectedFiles so no next file is started.
                if (isDownloading) {
                    if (!downloadComplete) {//如果还没下载完成 ，取消下载这个文件
                        HttpClient2.getInstance().cancelTag(downloadTag);
                        downloadCancelled = true;
                    }
                }
                mainHandler.removeCallbacks(emptyTask);
                exitSelectMode();
            }
        });
        dialog.setCancelable(false);
        dialog.show();

    }

    private void showTipDialog() {
        // Builds a one-button notice on the shared dialog and progressText fields; its OK button
        // only closes it.
        dialog = new AlertDialog.Builder(getActivity()).create();
        View view = View.inflate(getContext(), R.layout.dvr_dialog_xhf_r1001, null);
        dialog.setView(view, 0, 0, 0, 0);
        ImageView image = view.findViewById(R.id.dialog_xhf_img);
        TextView text1 = view.findViewById(R.id.dialog_xhf_tv1);
        progressText = view.findViewById(R.id.dialog_xhf_tv2);
        Button button1 = view.findViewById(R.id.dialog_xhf_no);
        Button button2 = view.findViewById(R.id.dialog_xhf_ok);
        button1.setVisibility(View.GONE);
        image.setImageResource(R.drawable.dvr_tips1);
        progressText.setVisibility(View.GONE);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void enterSelectMode() {
        // Turns off pull-to-refresh and load-more so the list cannot be rebuilt while rows are
        // being selected, and shows a selector on every file row.
        selectMode = true;
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        for (BaseBrowser baseBrowser : listData) {
            if (baseBrowser instanceof FileBrowser) {
                FileBrowser fileBrowser = (FileBrowser) baseBrowser;
                fileBrowser.showSelector = true;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void showShareToolBar() {
        // Makes the bottom toolbar visible.
        shareToolBar.setVisibility(View.VISIBLE);
    }

    private void parseMorePage(String xmlStr) {
        ByteArrayInputStream is = null;
        DvrApp.getInstance();
        XmlFileListParser parser = new XmlFileListParser(DvrApp.getApplicationContext());
        try {
            try {
                is = new ByteArrayInputStream(xmlStr.getBytes("UTF-8"));
                ArrayList<FileBrowser> folderList = parser.parse(is);
                if (folderList != null && folderList.size() >= pageSize) {
                    pageIndex++;
                } else {//没有更多的数据了
                    noMoreData = true;
                    adapter.setFooterState(3);
                }
                LogUtils.log("1. more page list size = " + folderList.size());
                removeDuplicates(folderList);//移除重复
                LogUtils.log("2. more page list size = " + folderList.size());
                mergeLocalList(folderList);
                LogUtils.log("3. more page list size = " + folderList.size());
                // Scrolls back by one page when more data may follow; with 20 rows and pageSize 6
                // it scrolls to position 14.
                if (listData.size() > pageSize && !noMoreData) {
                    recyclerView.smoothScrollToPosition(listData.size() - pageSize);
                }
                LogUtils.log("listData size = " + listData.size());
                LogUtils.log("2. more page list size = " + folderList.size());

            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void exitSelectMode() {
        // Reverses enterSelectMode: hides the toolbar, re-enables pull-to-refresh and load-more,
        // empties selectedFiles and clears the selector and checked state of every file row.
        selectMode = false;
        shareToolBar.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        selectedFiles.clear();
        for (BaseBrowser baseBrowser : listData) {
            if (baseBrowser instanceof FileBrowser) {
                FileBrowser fileBrowser = (FileBrowser) baseBrowser;
                fileBrowser.showSelector = false;
                fileBrowser.selector = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化首页数据
     */
    public void initFirstData() {
        refreshFirstPage();
        LogUtils.logTag(TAG, "initFirstData: 449");
    }

    private void initViews9(View view) {
        // The download and select-all buttons and both separator lines are hidden, and only delete
        // and cancel get this fragment as their click listener.
        shareToolBar = view.findViewById(R.id.share_tool_bar);
        downloadButton = (ImageButton) view.findViewById(R.id.ib_download);
        deleteButton = (ImageButton) view.findViewById(R.id.ib_delete);
        cancelSelectButton = (ImageButton) view.findViewById(R.id.tv_cancel_select);
        selectAllButton = (ImageButton) view.findViewById(R.id.tv_select_all);

        downloadButton.setVisibility(View.GONE);
        selectAllButton.setVisibility(View.GONE);




        deleteButton.setOnClickListener(this);
        cancelSelectButton.setOnClickListener(this);


        view.findViewById(R.id.view_line1).setVisibility(View.GONE);
        view.findViewById(R.id.view_line2).setVisibility(View.GONE);

        refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        headerView = new SinaRefreshView(getContext());
        headerView.setArrowResource(R.drawable.dvr_ptr_rotate_arrow);
        refreshLayout.setHeaderView(headerView);
        footerView = new SinaFootView(getContext());
        refreshLayout.setBottomView(footerView);

        recyclerView = (AutoLoadRecyclerView) view.findViewById(R.id.xrv_media);
        // The adapter gets the same listData instance, so rows removed or merged here show up on
        // its next notify.
        adapter = new MediaAdapter(listData, appContext, new MediaAdapter.OnMediaClickListener() {
            @Override
            public void onMediaClick(View view, int adapterPosition, FileBrowser fileBrowser) {
                LogUtils.logTag(TAG, "onItemClick: 点击209");
                LogUtils.logTag(TAG, "onItemClick: isDeleting---" + isDeleting + ",isLoading---" + isLoading);
                // Taps are ignored while a delete or a page load runs.
                if (isDeleting || isLoading)
                    return;
                LogUtils.logTag(TAG, "onItemClick: 222");
                if (selectMode) {
                    LogUtils.logTag(TAG, "onItemClick: 224");
                    // Tapping a selected file that is queued takes it off the queue. If the file
                    // is downloading, its progress is zeroed and the request is cancelled by tag.
                    // The tap then toggles the selection and keeps selectedFiles in step.
                    if (fileBrowser.selector && fileBrowser.isWaitForDownload) {
                        fileBrowser.isWaitForDownload = false;
                    }
                    if (fileBrowser.selector && fileBrowser.isDownloading) {
                        fileBrowser.isDownloading = false;
                        fileBrowser.progress = 0;
                        HttpClient2.getInstance().cancelTag(downloadTag);
                        downloadCancelled = true;
                    }
                    LogUtils.logTag(TAG, "onItemClick: 选取的文件名称---" + fileBrowser.fileName);
                    fileBrowser.selector = !fileBrowser.selector;
                    adapter.notifyItemChanged(adapterPosition);
                    if (fileBrowser.selector) {
                        selectedFiles.add(fileBrowser);
                    } else {
                        selectedFiles.remove(fileBrowser);
                    }
                } else {
                    // Clears isDeleted before opening the player, so onResume later rebuilds only
                    // for deletions reported while the player was open.
                    isDeleted = false;
                    LogUtils.logTag(TAG, "onItemClick: 跳转");
                    currentBrowser = fileBrowser;
                    LogUtils.logTag(TAG, "onItemClick: 当前区域---" + Locale.getDefault().getCountry());
                    Intent intent = new Intent();
                    // Opens the local video player with the tapped FileBrowser and fixed extras
                    // for a local video from NORMAL_PATH.
                    intent.setClass(getContext(), LocalVideoActivity.class);
                    intent.putExtra("localMediaFile", fileBrowser);
                    intent.putExtra("VideoType", "Local");
                    intent.putExtra("dir", AppContext.NORMAL_PATH);
                    intent.putExtra("file_type", "cycle");
                    intent.putExtra("localVideoFile", "1");
                    startActivity(intent);
                }
            }
        }
        );
        adapter.setOnMediaLongClickListener(new MediaAdapter.OnMediaLongClickListener() {
            @Override
            public void onMediaLongClick(View view, int adapterPosition, FileBrowser fileBrowser) {
                // A long press always enters select mode, then toggles the pressed row like a tap
                // does. Unlike a tap, it leaves select mode when the selection ends up empty and
                // shows the toolbar otherwise.
                if (isDeleting || isLoading)
                    return;
                enterSelectMode();

                if (fileBrowser.selector && fileBrowser.isWaitForDownload) {
                    fileBrowser.isWaitForDownload = false;
                }
                if (fileBrowser.selector && fileBrowser.isDownloading) {
                    fileBrowser.isDownloading = false;
                    fileBrowser.progress = 0;
                    HttpClient2.getInstance().cancelTag(downloadTag);
                    downloadCancelled = true;
                }

                fileBrowser.selector = !fileBrowser.selector;
                adapter.notifyItemChanged(adapterPosition);
                if (fileBrowser.selector) {
                    selectedFiles.add(fileBrowser);
                } else {
                    selectedFiles.remove(fileBrowser);
                }
                if (selectedFiles.size() == 0) {
                    exitSelectMode();
                } else {
                    showShareToolBar();
                }
            }
        });
        adapter.setViewMode(DEFAULT_VIEW_TYPE);
        DvrApp.getInstance();
        Context applicationContext = DvrApp.getApplicationContext();
        // Two columns, with the span lookup below deciding which view types take a full row.
        GridLayoutManager manager = new GridLayoutManager(applicationContext, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view types 1 and 3 fill the whole row, type 2 takes one column
                if (adapter.getItemViewType(position) == 2) return 1;
                if (adapter.getItemViewType(position) == 1) {
                    return 2;
                } else if (adapter.getItemViewType(position) == 3) {
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
        recyclerView.addItemDecoration(new TopSpacingItemDecoration(spacingInPixels));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new com.vallator.lcodecore.tkrefreshlayout.f() {
            @Override
            public void a(final TwinklingRefreshLayout refreshLayout) {
                super.a(refreshLayout);
                final Handler handler = new Handler();
                // After 1500 ms the first page is re-read and refreshLayout.f() is called. Both
                // are skipped when select mode or a delete is active at that moment.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!selectMode && !isDeleting) {
                            refreshFirstPage();
                            refreshLayout.f();
                        }
                    }
                }, 1500);
            }

            @Override
            public void b(final TwinklingRefreshLayout refreshLayout) {
                super.b(refreshLayout);
                final Handler handler = new Handler();
                // Calls refreshLayout.e() 500 ms after the bottom gesture, with no data request.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.e();
                    }
                }, 500);
            }

            @Override
            public void d() {
                super.d();
                // Stamps the header with the last update time.
                headerView.setLastUpdateTime();
            }
        });

        recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                // The listener acts only when more data may exist and no selection or download is
                // active. It then returns unless thumbnails or data are still loading, and in that
                // case stops the loader and sets footer state 5, the same busy state loadMoreData
                // uses.
                if (!noMoreData && !selectMode && !isDownloading) {
                    if (!DvrApp.isLoadThumb && !DvrApp.isLoadData) return;
                    recyclerView.setLoading(false);
                    isLoading = false;
                    adapter.setFooterState(5);
                }
            }
        });
    }


    private int findFileIndex(ArrayList<FileBrowser> normalList, FileBrowser fileBrowser) {

        // Appends the file rows of listData to the caller's list, then matches by filePath. The
        // returned index counts only entries of normalList, including any already in it before the
        // call, not positions in listData. It returns -1 when no path matches.
        for (BaseBrowser baseBrowser : listData) {
            if (baseBrowser instanceof FileBrowser) {
                normalList.add((FileBrowser) baseBrowser);
            }
        }
        for (int i = 0; i < normalList.size(); i++) {
            FileBrowser fb = normalList.get(i);
            if (fb.filePath.equals(fileBrowser.filePath)) {
                return i;
            }
        }
        return -1;
    }

    private void removeFromList(FileBrowser fileBrowser, int from) {
        int targetIndex = -1;
        // Matches by filePath and removes only the first match; a path not listed returns without
        // changes.
        for (int i = 0; i < listData.size(); i++) {
            BaseBrowser baseBrowser = listData.get(i);
            if (baseBrowser instanceof FileBrowser) {
                FileBrowser fb = (FileBrowser) baseBrowser;
                if (fb.filePath.equals(fileBrowser.filePath)) {
                    targetIndex = i;
                    break;
                }
            }
        }
        if (targetIndex < 0) return;
        if (listData.size() > 0) {
            listData.remove(targetIndex);
            // Source 0 (an EventBus delete) marks the list for rebuild on the next onResume;
            // source 1 (local delete) does not.
            if (from == 0) {
                isDeleted = true;
                LogUtils.log("1. ListData isDeleted:" + isDeleted);
            }
        }
    }

    private void parseFirstPage(String xmlStr, int eventSize) {
        LogUtils.logTag(TAG, "onFirstPageSuccessResponse: response---" + xmlStr);
        ByteArrayInputStream is = null;
        DvrApp.getInstance();
        XmlFileListParser parser = new XmlFileListParser(DvrApp.getApplicationContext());
        FileManager fileManager = FileManager.getInstance();
        ArrayList<BaseBrowser> all = new ArrayList<BaseBrowser>();
        try {
            try {
                is = new ByteArrayInputStream(xmlStr.getBytes("UTF-8"));
                ArrayList<FileBrowser> normalList = parser.parse(is);

                // Filters and sorts the parsed entries, adds title rows and replaces the adapter
                // data. A first page shorter than firstPageSize (8) ends paging, with footer state
                // 3 when at least 8 rows are shown and 0 otherwise. A full first page sets
                // pageIndex to 1 only if it was still -1.
                fileManager.appendMergedWithTitles(fileManager.filterAndSort(normalList), null, all);
                LogUtils.logTag(TAG, "onFirstPageSuccessResponse: 第一次大小---" + all.size());
                adapter.refreshData(all);
                if (normalList.size() < firstPageSize) {
                    noMoreData = true;
                    if (listData.size() >= firstPageSize) {
                        adapter.setFooterState(3);
                    } else {
                        adapter.setFooterState(0);
                    }
                } else {
                    if (pageIndex < 0) {
                        pageIndex = 1;
                    }
                }
                LogUtils.log("first page size = " + normalList.size());

                LogUtils.log("listData size = " + listData.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void loadMoreData(final int type, final int from) {
        // Refuses to start while thumbnails or other data are loading, showing footer state 5 and
        // ending the loader instead.
        if (DvrApp.isLoadThumb || DvrApp.isLoadData) {
            recyclerView.setLoading(false);
            isLoading = false;
            adapter.setFooterState(5);
            return;
        }
        // Offset after the first page: pageIndex 1 gives 8 and pageIndex 2 gives 8 + 6 = 14.
        int startIndex = firstPageSize + (pageIndex - 1) * pageSize;
        LogUtils.trace(adapter.hasPendingThumbnails() + "---cy---loadMoreData--" + DvrApp.isLoadData);
        HttpClient2.getInstance().cancelTag("heartbeat");
        DvrApp.isLoadData = true;
        DvrApp.getInstance();
        ApiClient.getInstance().getVideoFileBrowser(DvrApp.getApplicationContext(), type, startIndex, (pageSize), new HttpCallback2() {
            @Override
            public void onAfter() {
                // Runs after each request and clears the loading flags in both DvrApp and this
                // fragment, then resets the footer to state 0.
                super.onAfter();
                recyclerView.setLoading(false);
                isLoading = false;
                DvrApp.isLoadData = false;
                adapter.setFooterState(0);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                DvrApp.isLoadData = true;
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.log("--loadMoreData--" + response);
                LogUtils.logTag(TAG, "onResponse: getVideoFileBrowser---" + response);
                // A null body or a body containing the fixed HTML 404 page is not parsed, so the
                // list stays unchanged.
                if (response != null && !response.contains("<html><body><h1>404 Not Found</h1></body></html>")) {
                    parseMorePage(response);

                    DvrApp.isLoadData = false;

                }
            }
        }, "load_data", from);
        LogUtils.log("page =" + pageIndex + ",from=" + startIndex);
    }

    /**
     * 移除重复的元素
     *
     * @param folderList1
     */
    private void removeDuplicates(ArrayList<FileBrowser> folderList1) {
        // Walks backward so removals do not skip entries; an entry is dropped when any listed file
        // row has the same fileName, even with a different filePath.
        for (int i = folderList1.size() - 1; i >= 0; i--) {
            if (containsFileName(folderList1.get(i))) {
                folderList1.remove(i);
            }
        }
    }

    /**
     * 将网络获取的数据和当前显示的数据集合并
     *
     * @param folderList
     */
    private void mergeLocalList(ArrayList<FileBrowser> folderList) {
        // Passes the new entries and the file rows already listed to FileManager for merging with
        // title rows, then replaces the adapter data with the result.
        ArrayList<BaseBrowser> all = new ArrayList<BaseBrowser>();
        ArrayList<FileBrowser> normalList = getFileBrowsers();

        FileManager.getInstance().appendMergedWithTitles(folderList, normalList, all);
        adapter.refreshData(all);
    }

    /**
     * 验证集合中是否已经存在这个文件
     *
     * @param fileBrowser
     * @return
     */
    private boolean containsFileName(FileBrowser fileBrowser) {
        // Compares by fileName only, whereas removeFromList and findFileIndex compare by filePath;
        // an empty listData returns false.
        boolean theSame = false;
        for (int i = 0; i < listData.size(); i++) {
            BaseBrowser bb = listData.get(i);
            if (bb instanceof FileBrowser) {
                FileBrowser fb = (FileBrowser) bb;
                if (fb.fileName.equals(fileBrowser.fileName)) {
                    theSame = true;
                    break;
                }
            }
        }
        return theSame;
    }

}
