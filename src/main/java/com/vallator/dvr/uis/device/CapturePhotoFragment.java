/*
 * Shows the photos stored on a camera device reached over Wi‑Fi in a two-column grid, loads them
 * page by page over HTTP, and lets the user select photos to download to the phone or delete from
 * the device. No list request is made until playback mode is entered. Each request fetches an XML
 * file list for the current camera, which is parsed, merged into browsers and handed to the
 * adapter. Downloads and deletes work through selectedFiles from its head, and each finished
 * request starts the next one until the selection is empty. A main-thread handler carries
 * progress, count and dialog updates, and its message 4 moves to the next camera and reloads.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.vallator.ait_wifi_lib.bean.BaseBrowser;
import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.dvr.TitleBarFragment;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.adapter.MediaAdapter;
import com.vallator.dvr.bean.BrowserEntry;
import com.vallator.dvr.bean.BrowserHolder;
import com.vallator.dvr.device.OnFragmentInteractionListener;
import com.vallator.dvr.uis.activity.ImageDetailsActivity;
import com.vallator.dvr.uis.widget.AutoLoadRecyclerView;
import com.vallator.dvr.utils.ToastUtils2;
import com.vallator.dvr.utils.FileUtils;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.dvr.utils.StorageUtils;
import com.vallator.haikanghuiyan.R;
import com.vallator.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vallator.lcodecore.tkrefreshlayout.footer.SinaFootView;
import com.vallator.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.dvr.request.ApiClient;
import app.dvr.request.FileManager;
import app.dvr.request.XmlFileListParser;
import app.config.AppContext;
import app.config.CameraCommand;
import app.dvr.helper.DvrWifiUtils;
import app.dvr.helper.FileNameUtil;
import app.dvr.helper.PrefsUtils;
import app.dvr.net.http.client.HttpClient2;
import app.dvr.net.http.client.callback.FileCallback;
import app.dvr.net.http.client.callback.HttpCallback2;

/**
 * Preview of multimedia files
 */
public class CapturePhotoFragment extends TitleBarFragment implements View.OnClickListener {

    private static final String TAG = "CapturePhotoFragment";

    /**
     * Host activity. onAttach requires it to implement the interface, and onDetach clears it.
     */
    private OnFragmentInteractionListener listener;

    private Context appContext;

    /**
     * All four action buttons are routed through onClick by view id.
     */
    private ImageButton downloadButton;
    private ImageButton deleteButton;
    private ImageButton cancelSelectButton;
    private ImageButton selectAllButton;

    private TwinklingRefreshLayout refreshLayout;
    SinaRefreshView headerView;
    SinaFootView footView;

    private AutoLoadRecyclerView recyclerView;

    public MediaAdapter adapter;

    /**
     * Entries shown by the adapter. It mixes FileBrowser items with other BaseBrowser entries, so
     * every loop here filters with instanceof.
     */
    private ArrayList<BaseBrowser> browsers;
    /**
     * Static snapshot of the files-only list, taken when a photo is opened and read back through
     * getFileList. Being static, it outlives this fragment instance.
     */
    private static ArrayList<FileBrowser> fileList;

    /**
     * Files chosen for download or delete. Both request chains work on element 0 and remove that
     * element when its file succeeds.
     */
    private List<FileBrowser> selectedFiles;
    /**
     * Paths of files picked by tap in select mode. Long-press selection does not add to it.
     */
    private List<String> selectedPaths;
    /**
     * Files waiting for mergePendingFiles, which empties it after merging them.
     */
    private List<FileBrowser> pendingFiles;

    private WifiManager wifiManager;

    /**
     * Shared by the delete, download and error dialogs, so the newest dialog replaces the
     * reference. Handler message 2 dismisses whichever dialog is current.
     */
    private AlertDialog dialog;
    private TextView dialogTipView;
    private TextView dialogCountView;
    /**
     * Numerator of the download dialog's counter. onClick resets it to 0 and handler message 1
     * adds one per saved file, so three files show (0/3), then (1/3), (2/3) and (3/3).
     */
    private int downloadIndex=1;
    /**
     * Set only when more than one file is selected at the moment the dialog opens.
     */
    private int downloadTotal;

    /**
     * Main-looper handler for the delayed runnables. onPause and onDetach remove those runnables.
     */
    Handler mainHandler;
    /**
     * Index of the tapped photo within the files-only list. openDetailRunnable reads it.
     */
    private int position;

    /**
     * Size of the first page request. A first page shorter than this marks the end of the list.
     */
    private int pageSize = 10;
    private int loadSize = 10;
    /**
     * Stays -1 until a full first page arrives, becomes 1 at that point, and rises by one for each
     * full later page. loadNextPage derives its start offset from it.
     */
    private int pageIndex = -1;

    /**
     * Last progress value seen, so the adapter redraws only when the percentage changes. It is
     * reset to 0 after each file.
     */
    private int lastProgress = 0;
    private int retryLimit = 5;

    /**
     * True while items show selectors. While it is set, refresh, load-more and auto-load do
     * nothing.
     */
    private boolean selectMode = false;
    /**
     * Set for the whole delete chain. Taps, long presses and the delayed refresh are ignored while
     * it is set.
     */
    private boolean deleting = false;
    /**
     * Set while a page request is out. Taps and long presses are ignored while it is set.
     */
    private boolean loading = false;
    /**
     * Set when an outside delete event removes an entry. Opening a detail screen clears it.
     */
    private boolean listDeleted = false;
    /**
     * Must be true before any list request is made. It becomes true when the device answers OK to
     * the playback command.
     */
    public boolean playbackEntered;

    /**
     * Camera whose files are listed, 0, 1 or 2. Handler message 4 rotates it according to
     * playbackMode.
     */
    private int cameraId = 0;
    /**
     * Holds F, FR or FMR after checkPlaybackMode. It falls back to FR when the reply cannot be
     * read.
     */
    private String playbackMode;

    /**
     * Bottom download bar, hidden at start. Only resumeDownload shows it.
     */
    private View downloadBar;
    private TextView dataCountView;
    private ImageButton downloadControlButton;
    private ImageButton downloadBarCloseButton;
    private ProgressBar progressBar;
    private TextView downloadTipView;

    /**
     * Set by pauseDownload. It stops the chain from starting the next file and lets onResume
     * restart the chain.
     */
    private boolean downloadPaused = false;
    /**
     * True from a request's onBefore until its onAfter. onClick uses it to refuse a second
     * download run.
     */
    private boolean downloading = false;
    private boolean downloadFinished = false;
    /**
     * Set when the dialog's cancel button aborts a transfer. onError then drops the file from
     * waiting instead of keeping it queued, and resets the flag.
     */
    private boolean downloadCancelled = false;
    /**
     * File being downloaded, taken from the head of selectedFiles by startDownload. The download
     * callbacks update its flags.
     */
    private FileBrowser currentFile;
    /**
     * Request tag of the running download. The same tag is reused for every file, so pause and
     * cancel can cancel the current one by tag.
     */
    private String currentTag;
    /**
     * Local target of the running download. It is deleted on error and broadcast on success.
     */
    private String currentSavePath;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDetach. Events arrive on the main thread and edit
        // entries in browsers.
        EventBus.getDefault().register(this);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dvr_fragment_capture_photo, container, false);
        // initData must run before initViews5, because the adapter is built over browsers and the
        // click handlers use the lists created there.
        initData();
        initViews5(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.printTag(TAG, "onActivityCreated: initFirstData");
        // Runs after the views exist, so reloadList can already use the adapter.
        initFirstData();
    }


    /**
     * Loads the list if playback mode has already been entered.
     */
    public void initFirstData() {
        // Without playback mode nothing is requested here. A later refresh calls enterPlayback,
        // which loads the list once it succeeds.
        if (playbackEntered) {
            reloadList();
        } else {
            LogUtils.printTag(TAG, "initFirstData: enterSuccess---" + playbackEntered);
        }
    }

    /**
     * 进入回放
     */
    private void enterPlayback() {
        // Cancels any pending request tagged heartbeat before sending the command. The list,
        // download and delete requests do the same.
        HttpClient2.getInstance().cancelTag("heartbeat");

        ApiClient.getInstance().enterPlaybackMode(DvrApp.getInstance().getApplicationContext(), new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.printTag(TAG, "onError: enterPlaybackRefresh---" + e.getMessage());
                // 命令失败
            }

            @Override
            public void onResponse(String response) {
                // Only a reply containing OK counts. Any other reply, or an error, leaves
                // playbackEntered false, so the next refresh tries again.
                if (response != null && response.contains("OK")) {
                    // Records the playback state in preferences under the key c_model.
                    PrefsUtils.putString(DvrApp.getInstance().getApplicationContext(), "c_model", "m_playback");
                    playbackEntered = true;
                    reloadList();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();

            }
        });
    }

    /**
     * before loading media list, the app needs to decide which cameras are
     * currently activated.
     */
    private void checkPlaybackMode() {
        ApiClient.getInstance().queryPlaybackMode(appContext, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.log("onError====>" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.printMessage("成功获取回放文件有几路====>" + response);
                LogUtils.printTag(TAG, "onResponse: 后拉状态---" + response);
                // Both markers must be present before the value after PlayBackMode= is mapped. For
                // example, a reply ending in PlayBackMode=3 followed by a newline yields FMR, 1
                // yields F and 2 yields FR.
                if (response.contains(CameraCommand.blankValueJ) && response.contains("Camera.Menu.PlayBackMode=")) {
                    playbackMode = "";
                    String[] arr = response.split("Camera.Menu.PlayBackMode=");
                    if (arr.length >= 2) {
                        String temp = arr[1].replace("\n", "").trim();
                        if ("1".equals(temp)) {
                            playbackMode = "F";
                        } else if ("2".equals(temp)) {
                            playbackMode = "FR";
                        } else if ("3".equals(temp)) {
                            playbackMode = "FMR";
                        }
                    }
                    // Any other value, or a missing one, falls back to FR.
                    if (TextUtils.isEmpty(playbackMode)) {
                        playbackMode = "FR";
                    }

                    // Both branches post message 4 after 200 ms. The handler then rotates cameraId
                    // and reloads the list on its looper.
                    handler.sendEmptyMessageDelayed(4, 200);
                } else {
                    playbackMode = "FR";
                    handler.sendEmptyMessageDelayed(4, 200);
                }
            }
        });
    }

    /**
     * Returns the index of the specified data in the browser list
     */
    private int indexOfFile(ArrayList<FileBrowser> fileList, FileBrowser data) {
        // Fills the caller's list with every file in browsers, in order, so the returned index
        // counts files only. For example, if browsers holds a non-file entry, A, B, another
        // non-file entry and C, searching for C fills [A, B, C] and returns 2.
        for (BaseBrowser FileBrowser : browsers) {
            if (FileBrowser instanceof FileBrowser) {
                fileList.add((FileBrowser) FileBrowser);
            }
        }

        // Matching is by filePath. A result of -1 means the file is not listed.
        for (int i = 0; i < fileList.size(); i++) {
            FileBrowser f = fileList.get(i);
            if (f.filePath.equals(data.filePath)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * remove the specified file from browser list
     */
    private void removeFile(FileBrowser data, int type) {
        int index = -1;
        // Finds the first entry whose filePath matches. If nothing matches, browsers is left
        // unchanged.
        for (int i = 0; i < browsers.size(); i++) {
            BaseBrowser fileBrowser = browsers.get(i);
            if (fileBrowser instanceof FileBrowser) {
                FileBrowser fb = (FileBrowser) fileBrowser;
                if (fb.filePath.equals(data.filePath)) {
                    index = i;
                    break;
                }
            }
        }
        if (index >= 0 && browsers.size() > 0) {
            browsers.remove(index);
            // Type 0 marks the list as changed by an outside delete event. The delete chain passes
            // 1 and leaves the flag alone.
            if (type == 0) {
                listDeleted = true;
                LogUtils.log("1. ListData isDeleted:" + listDeleted);
            }
        }
    }

    /**
     * Besides clearing the selection, this asks the device for its playback mode. That query ends
     * in message 4, which switches the camera and reloads.
     */
    private void exitSelectMode() {
        clearSelection();
        checkPlaybackMode();
    }


    /**
     * Undoes enterSelectMode: refresh and load-more are enabled again, selectedFiles is emptied,
     * and every selector is hidden and unchecked.
     */
    private void clearSelection() {
        selectMode = false;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        selectedFiles.clear();
        for (BaseBrowser fileBrowser : browsers) {
            if (fileBrowser instanceof FileBrowser) {
                FileBrowser baseBrowser = (FileBrowser) fileBrowser;
                baseBrowser.showSelector = false;
                baseBrowser.selector = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by the long-press handler while the selection is non-empty. Its body is empty.
     */
    public void onSelectionChanged() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the interface makes attach throw a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    public void forwardUri(Uri uri) {
        // After onDetach the listener is null, so the uri is then dropped.
        if (listener != null) {
            listener.onUriPicked(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        // Removes pending runnables so that none starts an activity or a request once the fragment
        // has left its host. The unregister pairs with the register in onCreate.
        mainHandler.removeCallbacks(openDetailRunnable);
        mainHandler.removeCallbacks(loadPageRunnable);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops thumbnail work, cancels a delete request by its del_tag tag, releases the
        // recycler's loading flag and pauses an active download.
        if (adapter != null) {
            adapter.cancelThumbnailTasks();
        }
        if (deleting) {
            HttpClient2.getInstance().cancelTag("del_tag");
        }
        if (loading) {
            recyclerView.setLoading(false);
        }
        if (downloading) {
            pauseDownload();
        }
        if (downloading) {
            pauseDownload();
        }
        // Drops a pending next-page load.
        mainHandler.removeCallbacks(loadPageRunnable);
        LogUtils.log("==============cycle fag dvr_pause");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadFile(BrowserEntry data) {
        // Matches by fileName. The first match is marked as downloaded and its filePath is pointed
        // at data.name; with no match nothing changes.
        for (int i = 0; i < browsers.size(); i++) {
            BaseBrowser baseBrowser = browsers.get(i);
            if (baseBrowser instanceof FileBrowser) {
                FileBrowser fileBrowser = (FileBrowser) baseBrowser;
                if (fileBrowser.fileName.equals(data.browser.fileName)) {
                    fileBrowser.downLoadStatus = 1;
                    fileBrowser.filePath = data.name;
                    break;
                }
            }
        }

        LogUtils.log("download file event: " + data.name);
        LogUtils.log("file name:" + data.browser.fileName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteFile(BrowserHolder data) {

        // Type 0, so listDeleted records that the deletion came from outside this screen.
        removeFile(data.browser, 0);
        LogUtils.log("Capture Photo onEventDeleteFile:" + new Gson().toJson(data.browser));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the grid from the current entries, re-checking which files exist locally,
        // without any request.
        refreshList();
        // A download paused by onPause, a tap or the close button restarts here while files remain
        // selected.
        if (downloadPaused && selectedFiles.size() > 0) {
            startDownload();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_download) {
            // The dialog counter restarts from 0 for each tap, before the guards run. An empty
            // selection or a running download makes the tap do nothing further.
            downloadIndex=0;
            if (selectedFiles == null || selectedFiles.size() == 0 || downloading) {
                return;
            }
            showDownloadDialog();
            startDownload();
        } else if (id == R.id.ib_delete) {
            showDeleteDialog();
        } else if (id == R.id.tv_cancel_select) {
            clearSelection();
        } else if (id == R.id.tv_select_all) {
            // This button ends selection and triggers a playback-mode query, which switches camera
            // and reloads the list.
            exitSelectMode();
        } else if (id == R.id.download_bar_close) {
            downloadBar.setVisibility(View.GONE);
            // Closing the bar also pauses the running download.
            pauseDownload();
        } else if (id == R.id.download_control) {
            // When a download is running this pauses it; otherwise the tap has no effect.
            toggleDownload();
        }
    }

    private void showDeleteDialog() {
        // An empty selection opens no dialog.
        if (selectedFiles.size() == 0) {
            return;
        }
        dialog = new AlertDialog.Builder(getActivity()).create();
        View mView = View.inflate(getContext(), R.layout.dvr_dialog_xhf_r1001, null);
        dialog.setView(mView, 0, 0, 0, 0);
        ImageView img = (ImageView) mView.findViewById(R.id.dialog_xhf_img);
        TextView tv1 = (TextView) mView.findViewById(R.id.dialog_xhf_tv1);
        dialogCountView = (TextView) mView.findViewById(R.id.dialog_xhf_tv2);
        Button no = (Button) mView.findViewById(R.id.dialog_xhf_no);
        Button ok = (Button) mView.findViewById(R.id.dialog_xhf_ok);
        img.setImageResource(R.drawable.dvr_delete_icon);
        tv1.setText(R.string.dvr_xhf_delete_recorder_tips);
        dialogCountView.setVisibility(View.GONE);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Starts the delete chain from the first selected file. Each success in deleteFile
                // removes that file and deletes the next head.
                deleting = true;

                deleteFile(selectedFiles.get(0));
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

    private void showDownloadDialog() {
        if (selectedFiles.size() == 0) {
            return;
        }
        dialog = new AlertDialog.Builder(getActivity()).create();
        View mView = View.inflate(getContext(), R.layout.dvr_dialog_xhf_r1001, null);
        dialog.setView(mView, 0, 0, 0, 0);
        ImageView img = (ImageView) mView.findViewById(R.id.dialog_xhf_img);
        dialogTipView = (TextView) mView.findViewById(R.id.dialog_xhf_tv1);
        dialogCountView = (TextView) mView.findViewById(R.id.dialog_xhf_tv2);
        Button no = (Button) mView.findViewById(R.id.dialog_xhf_no);
        Button ok = (Button) mView.findViewById(R.id.dialog_xhf_ok);
        // One file shows no counter. Several files set downloadTotal and show the counter, for
        // example (0/4)... right after the tap.
        if (selectedFiles.size() == 1) {
            dialogTipView.setText(R.string.dvr_xhf_down_tips);
            dialogCountView.setVisibility(View.GONE);
        } else {
            dialogTipView.setText(R.string.dvr_xhf_down_tips);
            downloadTotal=selectedFiles.size();
            dialogCountView.setText("(" + downloadIndex + "/" + selectedFiles.size() + ")...");
        }

        // The confirm button is hidden because the download starts immediately. The remaining
        // button cancels it.
        ok.setVisibility(View.GONE);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only a transfer in flight is cancelled, and downloadCancelled makes its onError
                // drop that file from waiting.
                if (downloading && !downloadFinished) {
                    HttpClient2.getInstance().cancelTag(currentTag);
                    downloadCancelled = true;
                }
                mainHandler.removeCallbacks(loadPageRunnable);
                // Clearing downloadPaused stops onResume from restarting. Emptying the selection
                // stops the chain after the current request.
                downloadPaused = false;
                clearSelection();
            }
        });
        // Back and outside taps cannot close it, so the button is the only way out.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void startDownload() {
        // Runs for the first file and again after each saved file, so every check below is
        // repeated per file.
        downloadPaused = false;
        // Too little free storage, or an unsupported Wi‑Fi connection, pauses instead of
        // downloading. onResume retries while files remain selected.
        if (StorageUtils.getAvailableSize() < 10) {
            showToast(appContext.getString(R.string.dvr_rem_sdcard_memory_not_enough));
            pauseDownload();
            return;
        }

        if (!DvrWifiUtils.isSupportedWifi(wifiManager, appContext)) {
            pauseDownload();
            return;
        }

        // check if the files was already downloaded
        int size = selectedFiles.size();

        // Walks backwards so a removal does not skip the next entry. Files already saved (status
        // 1) are unchecked and dropped from the selection.
        for (int i = size - 1; i >= 0; i--) {
            FileBrowser f = selectedFiles.get(i);
            if (f.downLoadStatus == 1) {
                f.selector = false;
                selectedFiles.remove(i);
            }
        }

        adapter.notifyDataSetChanged();

        // If nothing is left the run ends here. When a dialog exists it is closed and a toast says
        // the files are already downloaded.
        if (selectedFiles.size() == 0) {
            if (null != dialog) {
                dialog.dismiss();
                ToastUtils2.show(getContext(), getString(R.string.dvr_xhf_already_down), 0);
            }
            return;
        }
        // Every remaining file is marked as waiting. downloadFile's onBefore then switches the
        // current one to downloading.
        for (FileBrowser f : selectedFiles) {
            f.isWaitForDownload = true;
            f.isDownloading = false;
            LogUtils.printTag(TAG, "download: " + f.fileName + ",path---" + f.filePath);
        }

        // The head of the selection is downloaded next. onAfter removes it on success, so the
        // following call picks the next file.
        currentFile = selectedFiles.get(0);
        currentTag = "tag_download_0";
        // Storage read and write permissions are requested before each file. If they are refused,
        // only a toast is shown and no request is made.
        new RxPermissions(this).request(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(granted -> {
                    if (granted) {
                        downloadFile(currentTag, currentFile.filePath, AppContext.PHOTO_PATH);
                    } else {
                        Toast.makeText(appContext, "请授予SD权限 ", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    private void toggleDownload() {
        if (downloading) {
            pauseDownload();
        }
    }

    private void pauseDownload() {
        // Cancels the request by currentTag. If the cancelled request ends through onError, the
        // file stays waiting, and onAfter neither counts it nor closes the dialog because
        // downloadPaused is set.
        downloading = false;
        downloadPaused = true;
        progressBar.setVisibility(View.GONE);
        downloadControlButton.setImageResource(R.drawable.dvr_download2);
        HttpClient2.getInstance().cancelTag(currentTag);
    }

    private void resumeDownload() {
        // Shows the bar with the pause icon and restarts from the head of the selection.
        downloadPaused = false;
        downloadBar.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        downloadControlButton.setImageResource(R.drawable.dvr_pause);
        startDownload();
    }

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that builds the
     * fragment. Codes: 1 counts a saved file, 2 closes the dialog, 3 shows a percentage, 4
     * switches camera.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int progress;
            switch (msg.what) {
                case 1:
                    // Example: with downloadTotal 3 and downloadIndex 1, the text becomes (2/3)...
                    downloadIndex++;
                    LogUtils.printTag(TAG, "handleMessage: videoCount---" + downloadIndex);
                    dialogCountView.setText("(" + downloadIndex + "/" + downloadTotal + ")...");

                    break;
                case 2:
                    LogUtils.printTag(TAG, "handleMessage: down complete");
                    dialog.dismiss();
                    break;
                case 3:
                    // msg.obj carries the boxed int from onProgress. For example, 42 shows the tip
                    // text followed by 42%.
                    progress = (int) msg.obj;
                    dialogTipView.setText(getString(R.string.dvr_xhf_down_tips) + String.valueOf(progress) + "%");
                    break;
                case 4:
                    // switch to the next camera available in the current playback mode
                    if ("FMR".equals(playbackMode) || "FRM".equals(playbackMode)) {
                        // Three cameras cycle 0, 1, 2 and back to 0. An unexpected id restarts at
                        // 0.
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
                        // Two cameras alternate between 0 and 2, skipping 1.
                        if (cameraId == 0) {
                            cameraId = 2;
                        } else if (2 == cameraId) {
                            cameraId = 0;
                        } else {
                            cameraId = 0;
                        }
                    } else if ("FM".equals(playbackMode)) {
                        // Cameras 0 and 1 alternate. Any mode matched by no branch, such as F,
                        // leaves cameraId unchanged, so the same camera reloads.
                        if (cameraId == 0) {
                            cameraId = 1;
                        } else if (1 == cameraId) {
                            cameraId = 0;
                        } else {
                            cameraId = 0;
                        }
                    }
                    LogUtils.printTag(TAG, "changeToRearFile: mCameraId---" + cameraId);
                    // The host must be CaptureFileBrowserActivity. The title follows the new
                    // camera before the list reloads.
                    CaptureFileBrowserActivity activity = (CaptureFileBrowserActivity) getActivity();
                    activity.updateTitle(cameraId);
                    reloadList();
                    break;
            }
        }
    };


    private ArrayList<FileBrowser> filterFileBrowsers() {
        // Copies only the FileBrowser entries of browsers into a new list, so callers can rebuild
        // the grouped list from files alone.
        ArrayList<FileBrowser> filterList = new ArrayList<>();

        for (int i = 0; i < browsers.size(); i++) {
            BaseBrowser fileBrowser = browsers.get(i);
            if (fileBrowser instanceof FileBrowser) {
                FileBrowser f = (FileBrowser) fileBrowser;
                filterList.add(f);
                LogUtils.printTag(TAG, "filterFileBrowser: ---" + f.filePath);
            }
        }
        LogUtils.printTag(TAG, "filterFileBrowser: filterList---" + filterList.size());
        return filterList;
    }

    public static List<FileBrowser> getFileList(){
        // Returns null, not an empty list, when no photo has been opened or the snapshot is empty.
        // Callers must handle null.
        if (fileList != null&&fileList.size()>0) {
            return fileList;
        }
        return null;
    }

    private void initData() {
        // Creates the lists that initViews5 hands to the adapter. The application context is kept,
        // so it stays valid after the fragment detaches.
        browsers = new ArrayList<>();
        selectedFiles = new ArrayList<>();
        selectedPaths = new ArrayList<>();
        pendingFiles = new ArrayList<>();
        appContext = DvrApp.getInstance().getApplicationContext();
        wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
    }


    /**
     * at first, do local merge first
     */
    private void refreshList() {
        // Regroups the current files through FileManager, refreshes the download marks, and hands
        // the result to the adapter.
        ArrayList<BaseBrowser> merged = new ArrayList<>();
        ArrayList<FileBrowser> unmerged = filterFileBrowsers();
        FileManager.getInstance().appendWithTitles(unmerged, merged);
        updateDownloadStatus(merged);
        adapter.refreshData(merged);
    }

    /**
     * merge the local data with the pending files
     */
    private void mergePendingFiles() {
        ArrayList<BaseBrowser> merged = new ArrayList<>();
        ArrayList<FileBrowser> groups = filterFileBrowsers();
        // Pending files are appended after the listed ones and the queue is emptied, so each file
        // is merged once.
        groups.addAll(pendingFiles);
        pendingFiles.clear();

        FileManager.getInstance().appendWithTitles(groups, merged);
        updateDownloadStatus(merged);
        adapter.refreshData(merged);
    }

    private void reloadList() {
        // Requests type 2 for the current camera. loading stays true until the request ends, so
        // taps are ignored until then.
        loading = true;
        loadFirstPage(2, cameraId);
    }

    /**
     * merge a newly loaded page with the files already listed
     */
    private void mergeFileList(ArrayList<FileBrowser> list) {
        ArrayList<BaseBrowser> merged = new ArrayList<>();
        ArrayList<FileBrowser> unmerged = filterFileBrowsers();
        // The new page and the existing files are passed separately. removeExisting has already
        // dropped any names that were listed.
        FileManager.getInstance().appendMergedWithTitles(list, unmerged, merged);
        updateDownloadStatus(merged);
        adapter.refreshData(merged);
    }

    private void refreshBrowsers() {
        // Used after the delete chain finishes, to regroup the entries that remain.
        ArrayList<FileBrowser> fileBrowsers = filterFileBrowsers();
        ArrayList<BaseBrowser> merged = new ArrayList<>();
        FileManager.getInstance().appendWithTitles(fileBrowsers, merged);
        updateDownloadStatus(merged);
        adapter.refreshData(merged);
    }

    /**
     * select every file in the list
     */
    private void selectAll() {
        // Rebuilds the selection from scratch, so files selected earlier are not added twice.
        selectedFiles.clear();
        selectMode = true;
        for (BaseBrowser fileBrowser : browsers) {
            if (fileBrowser instanceof FileBrowser) {
                FileBrowser baseBrowser = (FileBrowser) fileBrowser;
                baseBrowser.showSelector = true;
                baseBrowser.selector = true;
                selectedFiles.add(baseBrowser);
            }
        }
        adapter.notifyDataSetChanged();
    }


    private void showErrorDialog() {
        // Shows a one-button dialog with the tip icon. OK dismisses it.
        dialog = new AlertDialog.Builder(getActivity()).create();
        View mView = View.inflate(getContext(), R.layout.dvr_dialog_xhf_r1001, null);
        dialog.setView(mView, 0, 0, 0, 0);
        ImageView img = (ImageView) mView.findViewById(R.id.dialog_xhf_img);
        TextView tv1 = (TextView) mView.findViewById(R.id.dialog_xhf_tv1);
        dialogCountView = (TextView) mView.findViewById(R.id.dialog_xhf_tv2);
        Button no = (Button) mView.findViewById(R.id.dialog_xhf_no);
        no.setVisibility(View.GONE);
        Button ok = (Button) mView.findViewById(R.id.dialog_xhf_ok);
        img.setImageResource(R.drawable.dvr_tips1);
        dialogCountView.setVisibility(View.GONE);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * load the first page of remote files for the given camera
     */
    private void loadFirstPage(final int type, final int cameraIndex) {
        // Asks for pageSize entries starting at offset 0 for cameraIndex.
        LogUtils.printTag(TAG, "loadFirstPage: type---" + type);
        HttpClient2.getInstance().cancelTag("heartbeat");
        DvrApp.isLoadData = true;
        ApiClient.getInstance().getFileList(DvrApp.getInstance().getApplicationContext(), type,
                0,
                pageSize,
                new HttpCallback2() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.printTag(TAG,"onError: exception---" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.log(response);
                        // A null reply or a 404 page is not parsed, and the grid keeps its current
                        // content.
                        if (response == null || response.contains("<html><body><h1>404 Not Found</h1></body></html>")) {
                            return;
                        }
                        parseFirstPage(response, 200);
                        // reset isLoadData
                        DvrApp.isLoadData = false;
                    }


                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        DvrApp.isLoadData = true;
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Clears the loading flags when the request ends, whether it succeeded or
                        // failed.
                        loading = false;
                        DvrApp.isLoadData = false;
                    }


                }, "load_data", cameraIndex);
    }

    private void parseFirstPage(String s, int code) {
        DvrApp.getInstance();
        Context appc = DvrApp.getApplicationContext();
        XmlFileListParser parser = new XmlFileListParser(appc);
        FileManager fileManager = FileManager.getInstance();
        ArrayList<BaseBrowser> listData = new ArrayList<>();
        ByteArrayInputStream xml = null;
        try {
            // The reply is XML. It is encoded as UTF-8 and parsed from memory.
            byte[] temp = s.getBytes("UTF-8");
            xml = new ByteArrayInputStream(temp);
            ArrayList<FileBrowser> firstPage = parser.parse(xml);
            // The first page replaces the list: listData is built from this page alone, with no
            // existing entries passed in.
            ArrayList<FileBrowser> fileBrowsers = fileManager.uniqueImagesSorted(firstPage);
            LogUtils.printTag(TAG, "onSuccessResponse: total---" + fileBrowsers.size());
            fileManager.appendMergedWithTitles(fileBrowsers, null, listData);
            LogUtils.printTag(TAG, "onSuccessResponse: all size---" + listData.size());
            updateDownloadStatus(listData);
            adapter.refreshData(listData);


            // A short first page means the device has no more. For example, 7 of 10 sets
            // noMoreData and a footer state, while a full page of 10 sets pageIndex to 1 so the
            // next request starts at offset 10.
            if(firstPage.size()<pageSize){
                noMoreData = true;
                if (browsers.size() >= pageSize) {
                    adapter.setFooterState(3);
                } else {
                    adapter.setFooterState(0);
                }
            }else{
                pageIndex = 1;
            }

            LogUtils.log("first page size = " + firstPage.size());
            LogUtils.log("listData size = " + browsers.size());


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (xml != null) {
                try {
                    xml.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Set once a page comes back short. onLoad requests no pages while it is true.
     */
    private boolean noMoreData = false;

    private void loadNextPage(final int type, final int cameraIndex) {
        // Offset after the first page and any full later pages. For example, pageIndex 1 gives
        // 10*0+10 = 10, and pageIndex 3 gives 10*2+10 = 30.
        int listSize = loadSize * (pageIndex - 1) + pageSize;
        HttpClient2.getInstance().cancelTag("heartbeat");
        DvrApp.isLoadData = true;
        ApiClient.getInstance().getFileList(DvrApp.getInstance().getApplicationContext(), type,
                listSize,
                loadSize,
                new HttpCallback2() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        DvrApp.isLoadData = true;
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        loading = false;
                        recyclerView.setLoading(false);
                        DvrApp.isLoadData = false;
                        // When the request ends, loading, the recycler's loading flag and the
                        // footer state 0 are all restored.
                        adapter.setFooterState(0);
                    }


                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.log(response);
                        if (response == null || response.contains("<html><body><h1>404 Not Found</h1></body></html>")) {
                            return;
                        }
                        parseMorePage(response);
                        DvrApp.isLoadData = false;
                    }
                }, "load_data", cameraIndex);
        LogUtils.log("page =" + pageIndex + ",from=" + listSize);
    }

    /**
     * add all pictures found on remote into list
     */
    private void parseMorePage(String s) {
        DvrApp.getInstance();
        Context appc = DvrApp.getApplicationContext();
        XmlFileListParser parser = new XmlFileListParser(appc);
        ByteArrayInputStream xml = null;
        try {
            byte[] temp = s.getBytes("UTF-8");

            xml = new ByteArrayInputStream(temp);
            ArrayList<FileBrowser> page = parser.parse(xml);
            // A missing, empty or short page ends paging; for example, 4 of 10 sets noMoreData and
            // footer state 3. A full page of 10 advances pageIndex, which moves the next offset by
            // loadSize.
            if (null == page || page.isEmpty() || page.size()<loadSize) {
                noMoreData = true;
                adapter.setFooterState(3);
            } else{
                if(page.size()>=loadSize){
                    pageIndex++;
                }

            }
            // Names already listed are dropped before merging, so a page that overlaps the list
            // adds nothing twice.
            removeExisting(page);
            mergeFileList(page);
            // While more pages remain, the grid scrolls back by one block. For example, with
            // browsers holding 30 entries and loadSize 10, it scrolls to position 20.
            if(browsers.size()>loadSize && !noMoreData)
            recyclerView.smoothScrollToPosition(browsers.size()-loadSize);
            LogUtils.log("listData size = " + browsers.size());
            LogUtils.log("more page list size = " + page.size());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (xml != null) {
                try {
                    xml.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * guarantee the same file will not add twice
     */
    private void removeExisting(ArrayList<FileBrowser> list) {
        // Walks backwards so removals do not shift indices that are still unvisited. Matching is
        // by fileName, through containsFile.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (containsFile(list.get(i))) {
                list.remove(i);
            }
        }
    }

    /**
     * return if the adapter's listData contains the given file
     */
    private boolean containsFile(FileBrowser f) {
        // Linear scan of browsers by fileName, so checking a page costs the page size times the
        // list size.
        boolean contains = false;
        for (int i = 0; i < browsers.size(); i++) {
            BaseBrowser data = browsers.get(i);
            if (data instanceof FileBrowser) {
                FileBrowser fb = (FileBrowser) data;
                if (fb.fileName.equals(f.fileName)) {
                    contains = true;
                    break;
                }
            }
        }
        return contains;
    }

    /**
     * Removed from mainHandler in onPause, onDetach and the download dialog's cancel. When run, it
     * loads the next page for whichever camera is current at that moment.
     */
    Runnable loadPageRunnable = new Runnable() {
        @Override
        public void run() {
            loadNextPage(2, cameraId);
        }
    };

    /**
     * opens the image details at the saved position
     */
    Runnable openDetailRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 3000 ms after a tap made while thumbnails or list data were loading. It passes
            // only image_position.
            Intent intent = new Intent(getActivity(), ImageDetailsActivity.class);
            intent.putExtra("image_position", position);
            startActivity(intent);
            listDeleted = false;
        }
    };

    public static CapturePhotoFragment newInstance(final int type) {
        CapturePhotoFragment f = new CapturePhotoFragment();
        return f;
    }

    private void initViews5(View view) {
        // Playback mode 1 hides the select-all button and its divider line.
        if ("1".equals(DvrApp.PlayBackMode)) {
            view.findViewById(R.id.tv_select_all).setVisibility(View.GONE);
            view.findViewById(R.id.view_line1).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.tv_select_all).setVisibility(View.VISIBLE);
            view.findViewById(R.id.view_line1).setVisibility(View.VISIBLE);
        }
        downloadButton = view.findViewById(R.id.ib_download);
        deleteButton = view.findViewById(R.id.ib_delete);
        cancelSelectButton = view.findViewById(R.id.tv_cancel_select);
        selectAllButton = view.findViewById(R.id.tv_select_all);
        downloadButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelSelectButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);


        downloadBar = view.findViewById(R.id.download_bar);
        downloadBar.setVisibility(View.GONE);
        dataCountView = (TextView) view.findViewById(R.id.data_count);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        downloadTipView = (TextView) view.findViewById(R.id.download_tip);
        downloadControlButton = (ImageButton) view.findViewById(R.id.download_control);
        downloadBarCloseButton = (ImageButton) view.findViewById(R.id.download_bar_close);

        downloadControlButton.setOnClickListener(this);
        downloadBarCloseButton.setOnClickListener(this);

        refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        headerView = new SinaRefreshView(getContext());
        headerView.setArrowResource(R.drawable.dvr_ptr_rotate_arrow);
        refreshLayout.setHeaderView(headerView);
        footView = new SinaFootView(getContext());
        refreshLayout.setBottomView(footView);

        recyclerView = (AutoLoadRecyclerView) view.findViewById(R.id.xrv_media);
        // The adapter is given browsers. Clicks are ignored while deleting or loading, and any
        // other click pauses a running download.
        adapter = new MediaAdapter(browsers, DvrApp.getInstance().getApplicationContext(), new MediaAdapter.OnMediaClickListener() {
            @Override
            public void onMediaClick(View v, int position, FileBrowser browser) {
                if (deleting || loading) {
                    return;
                }
                if (downloading) {
                    pauseDownload();
                }
                // In select mode a tap toggles the item and keeps selectedFiles and selectedPaths
                // in step.
                if (selectMode) {
                    browser.selector = !browser.selector;
                    adapter.notifyItemChanged(position);
                    if (browser.selector) {
                        selectedFiles.add(browser);
                        selectedPaths.add(browser.filePath);
                        LogUtils.printTag(TAG, "onItemClick: photo路径---" + browser.filePath);
                    } else {
                        selectedFiles.remove(browser);
                        selectedPaths.remove(browser.filePath);
                    }

                } else {



                    // Outside select mode, the files-only list is built and stored in the static
                    // fileList that getFileList returns. The tapped file's index in that list
                    // becomes position.
                    ArrayList<FileBrowser> fileList = new ArrayList<>();
                    position = indexOfFile(fileList, browser);
                    CapturePhotoFragment.fileList = fileList;
                    CapturePhotoFragment.this.position = position;

                    // While thumbnails or list data are loading, opening waits 3000 ms through
                    // openDetailRunnable. Otherwise the detail screen opens at once with request
                    // code 1001.
                    if (DvrApp.isLoadThumb || DvrApp.isLoadData) {
                        mainHandler.postDelayed(openDetailRunnable, 3000);
                    } else {
                        // Sets the host activity's static exitPlaybackOnPause flag to false before
                        // leaving this screen.
                        CaptureFileBrowserActivity.exitPlaybackOnPause=false;
                        Intent intent = new Intent(getActivity(), ImageDetailsActivity.class);
                        intent.putExtra("image_position", position);
                        intent.putExtra("image_type", "net-wifi");
                        LogUtils.printTag(TAG, "onItemClick: image_position---" + position);
                        LogUtils.printTag(TAG, "onItemClick: localMediaFileList---" + fileList.size());
                        intent.putExtra("dir", AppContext.PHOTO_PATH);
                        startActivityForResult(intent,1001);
                        listDeleted = false;
                    }


                }
            }
        });
        // A long press enters select mode and toggles the pressed item. If that leaves nothing
        // selected, select mode ends again, as when the only selected item is long-pressed.
        adapter.setOnMediaLongClickListener(new MediaAdapter.OnMediaLongClickListener() {
            @Override
            public void onMediaLongClick(View v, int position, FileBrowser browser) {
                if (deleting || loading) {
                    return;
                }
                if (downloading) {
                    pauseDownload();
                }

                enterSelectMode();
                browser.selector = !browser.selector;
                adapter.notifyItemChanged(position);
                if (browser.selector) {
                    selectedFiles.add(browser);
                } else {
                    selectedFiles.remove(browser);
                }
                if (selectedFiles.size() == 0) {
                    clearSelection();
                } else {
                    onSelectionChanged();
                }
            }
        });
        adapter.setViewMode(2);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(DvrApp.getInstance().getApplicationContext(), 2);
        // Item view type 2 takes one of the two columns. Types 1 and 3 take the whole row, and any
        // other type takes one column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == 2) {
                    return 1;
                } else if (adapter.getItemViewType(position) == 1 ||
                        adapter.getItemViewType(position) == 3) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // Both overrides below post their work on a new Handler: the first after 1500 ms, the
        // second after 1000 ms.
        refreshLayout.setOnRefreshListener(new com.vallator.lcodecore.tkrefreshlayout.f() {
            @Override
            public void a(final TwinklingRefreshLayout refreshLayout) {
                super.a(refreshLayout);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // During select mode or a delete, the delayed task does nothing. Otherwise
                        // it reloads when playback was entered, or enters playback first.
                        if (!selectMode && !deleting) {
                            if (playbackEntered) {
                                reloadList();
                            } else {
                                enterPlayback();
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
                        // After the delay, requests the next page of type 2 for the current
                        // camera.
                        loadNextPage(2, cameraId);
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
                // Auto-load sets the loading state and requests the next page here, and does nothing
                // once paging ended or during selection. It backs off while thumbnails or data are
                // still loading.
                if (!noMoreData && !selectMode) {
                    if (DvrApp.isLoadThumb || DvrApp.isLoadData) {
                        recyclerView.setLoading(false);
                        loading = false;
                    } else {

                        // Footer state 2 is set before the request. loadNextPage sets it back to 0
                        // when the request ends.
                        adapter.setFooterState(2);
                        recyclerView.setLoading(true);
                        loading = true;
                        loadNextPage(2, cameraId);
                        LogUtils.printTag(TAG, "onLoad: 下载更多");
                    }
                }
            }
        });
    }

    /**
     * Shows every selector but checks none. It turns off refresh and load-more so the list cannot
     * change under the selection.
     */
    public void enterSelectMode() {
        selectMode = true;
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        for (BaseBrowser bs : browsers) {
            if (bs instanceof FileBrowser) {
                FileBrowser fb = (FileBrowser) bs;
                fb.showSelector = true;
            }
        }
        adapter.notifyDataSetChanged();

    }

    private void downloadFile(final String tag, String path, final String directory) {
        final String filename = FileUtils.getFileName(path);
        // The save path is the directory plus the file name taken from the remote path.
        currentSavePath = directory + File.separator + filename;
        LogUtils.printTag(TAG, "downloadVideo: currentDownloadFileBrowserSavePath---" + currentSavePath);
        HttpClient2.getInstance().cancelTag("heartbeat");
        HttpClient2.get()
                .url(path)
                .tag(tag)
                .build()
                .execute(new FileCallback(directory, filename) {
                    // Set only by onResponse. onAfter uses it to tell a saved file from a failed,
                    // paused or cancelled one.
                    private boolean succeeded;

                    @Override
                    public void onResponse(File response) {
                        // Marks the file as saved and unchecked, so startDownload's status check
                        // drops it on any later run.
                        succeeded = true;
                        currentFile.isDownloading = false;
                        currentFile.isWaitForDownload = false;
                        currentFile.selector = false;
                        currentFile.downLoadStatus = 1;
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A user cancel takes the file out of waiting. Any other error, including
                        // a pause, keeps it waiting for the next run. Either way the partial file
                        // is deleted.
                        if (downloadCancelled) {
                            currentFile.isDownloading = false;
                            currentFile.isWaitForDownload = false;
                            downloadCancelled = false;
                        } else {
                            currentFile.isDownloading = false;
                            currentFile.isWaitForDownload = true;
                        }

                        FileUtils.deleteFile(currentSavePath);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);

                        // downloading only becomes true here, once the request is about to run.
                        downloading = true;
                        downloadFinished = false;
                        currentFile.isDownloading = true;
                        currentFile.isWaitForDownload = false;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        downloadFinished = true;
                        downloading = false;
                        lastProgress = 0;
                        // A failed or paused file stays at the head of the selection and is not counted.
                        if (!succeeded) {
                            if (!downloadPaused) {
                                handler.sendEmptyMessage(2);
                            }
                            return;
                        }
                        // On success the saved path is broadcast with a time parsed from the file
                        // name after the last slash. The file then leaves the selection and the
                        // counter advances.
                        broadcastDownloadSucceed(currentSavePath,currentSavePath,FileNameUtil.parseCreateTime(currentSavePath.substring(currentSavePath.lastIndexOf("/")+1)));
                        selectedFiles.remove(currentFile);
                        handler.sendEmptyMessage(1);
                        // The next file starts unless a pause arrived. After the last file, the
                        // selection is cleared and the dialog closes.
                        if(selectedFiles.size() > 0){
                            if (!downloadPaused) {
                                startDownload();
                            }


                        }else{
                            clearSelection();
                            handler.sendEmptyMessage(2);
                        }
                    }

                    @Override
                    public void onProgress(int progress, long total) {
                        long totalMb = total / 1024 / 1024;
                        // The adapter redraws only when the percentage changes, but the dialog
                        // receives a message on every callback.
                        if (lastProgress != progress) {
                            currentFile.progress = progress;
                            adapter.notifyDataSetChanged();
                        }
                        Message msg = handler.obtainMessage();
                        msg.what = 3;
                        msg.obj = progress;
                        handler.sendMessage(msg);
                        lastProgress = progress;
                        // Keeps downloading true while data arrives.
                        downloading = true;

                    }
                });
    }

    private void deleteFile(final FileBrowser fileBrowser) {
        // The device path is the part of filePath from the first slash at or after index 15. If
        // there is none, indexOf gives -1 and substring throws before any request is sent.
        int index = fileBrowser.filePath.indexOf("/", 15);
        final String nativePath = fileBrowser.filePath.substring(index);
        // The cached thumbnail is found by fileName under THUMBNAIL_DIR.
        final String thumbFilePath = com.vallator.dvr.constant.AppConstants.THUMBNAIL_DIR + File.separator + fileBrowser.fileName;

        HttpClient2.getInstance().cancelTag("heartbeat");
        // Held true during each delete request, so a photo tap made meanwhile opens its details
        // after a 3000 ms delay.
        DvrApp.isLoadData = true;
        ApiClient.getInstance().deleteFile(appContext, nativePath, "del_tag", new HttpCallback2() {
            private boolean failed;

            @Override
            public void onError(Call call, Exception e) {
                failed = true;
            }

            @Override
            public void onResponse(String response) {
                LogUtils.log("delSingleFile onResponse=" + response);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // A failed delete leaves the file listed and selected, and the remaining deletions stop.
                if (failed) {
                    deleting = false;
                    DvrApp.isLoadData = false;
                    return;
                }
                // For a local path (anything not starting with http), the file on the phone is
                // deleted too.
                if (!fileBrowser.filePath.startsWith("http")) {
                    FileUtils.deleteFile(fileBrowser.filePath);
                }
                FileUtils.deleteFile(thumbFilePath);
                selectedFiles.remove(fileBrowser);

                // Type 1 leaves listDeleted alone.
                removeFile(fileBrowser, 1);

                // If files remain, the adapter refreshes and the method recurses on the new head,
                // so each request starts only after the previous one ended. If none remain, the
                // list is regrouped and select mode ends.
                if (selectedFiles.size() > 0) {
                    adapter.notifyDataSetChanged();
                    deleteFile(selectedFiles.get(0));
                } else {
                    deleting = false;
                    refreshBrowsers();
                    clearSelection();
                }

                DvrApp.isLoadData = false;
            }
        });
    }

    /** Broadcast to notify file downloaded successfully */
    private void broadcastDownloadSucceed(String savePath,String home_thumb_path,String date) {
        // Sent through LocalBroadcastManager, so only receivers in this app's process get it. The
        // thumb extra carries the same path as the save path.
        Intent intent = new Intent("com.dvr.n3.download.succeed");

        // download save path
        intent.putExtra("dvr_download_save_path", savePath);
        intent.putExtra("dvr_thumb_path", home_thumb_path);
        intent.putExtra("dvr_save_time", date);
        intent.putExtra("dvr_file_type","picture");
        intent.putExtra("dvr_device_type", DvrApp.deviceType);
        LocalBroadcastManager.getInstance(DvrApp.getInstance().getApplicationContext()).sendBroadcast(intent);
    }

    private void updateDownloadStatus(ArrayList<BaseBrowser> list) {
        for (int i = 0; i < list.size(); i++) {
            // Only entries with itemType 2 are treated as files; other entries are skipped.
            if (list.get(i).itemType == 2) {
                FileBrowser baseBrowser = (FileBrowser) list.get(i);
                String videoName = baseBrowser.filePath;
                // Keeps the last path segment with its slash and prefixes PHOTO_PATH. For example,
                // a filePath ending in /a/PIC1.JPG is checked as PHOTO_PATH/PIC1.JPG.
                if (!TextUtils.isEmpty(videoName) && videoName.indexOf("/") != -1) {
                    videoName = videoName.substring(videoName.lastIndexOf("/"));
                }

                videoName = AppContext.PHOTO_PATH + videoName;
                // A .TS name is checked under its .mp4 name; for example, /CLIP.TS becomes
                // /CLIP.mp4.
                if (videoName.toUpperCase().endsWith(".TS")) {
                    videoName = videoName.substring(0, videoName.lastIndexOf(".")) + ".mp4";
                }
                File videoFile = new File(videoName);
                // The status is recomputed from disk on every rebuild, so removing the saved copy
                // clears the mark the next time the list is rebuilt.
                if (videoFile.exists()) {
                    baseBrowser.setDownload_status(1);
                } else {
                    baseBrowser.setDownload_status(0);
                }

            }
        }

    }

}
