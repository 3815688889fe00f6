/*
 * Lists media files reported by the connected device in a two-column grid, downloads entries not
 * yet stored locally into AppContext.SHARE_VIDEO_PATH one at a time, and deletes selected files on
 * the device. A swipe refresh either connects first through connectDevice or calls requestFiles
 * for the first pageSize entries. parseFirstPage then shows the entries already downloaded and
 * queues the rest in pendingDownloads, which startDownload and the downloadFile callbacks drain
 * from the head until the queue is empty or paused. Reaching the list end schedules loadMorePage,
 * whose parseMoreData queues unlisted entries for download instead of adding rows itself. Device
 * requests are gated by the app-wide DvrApp.isLoadThumb and isLoadData flags, and EventBus events
 * mark entries downloaded or remove them.
 */
package com.vallator.dvr.uis.device;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.vallator.dvr.uis.activity.VideoDetailsActivity;
import com.vallator.dvr.uis.widget.AutoLoadRecyclerView;
import com.vallator.dvr.utils.DeviceUtils;
import com.vallator.dvr.utils.FileUtils;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.dvr.utils.StorageUtils;
import com.vallator.haikanghuiyan.R;

import app.config.AppContext;
import app.dvr.helper.DvrWifiUtils;
import app.dvr.helper.PrefsUtils;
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

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Requires the host to implement OnFragmentInteractionListener (checked in onAttach), and
 * toggleSort also casts the host to DvrFileBrowserActivity. Entries are matched by fileName in the
 * download queue and events, but by filePath in removeFromBrowsers and findFileIndex; filePath
 * changes from the device URL to the local path once a download finishes.
 */
public class FileBrowserFragment extends TitleBarFragment implements View.OnClickListener {
    /**
     * Number of entries asked for by the first-page request, and the threshold below which
     * parseFirstPage treats the listing as complete.
     */
    private int pageSize = 10;
    /**
     * Number of entries asked for by each later page; a response shorter than this ends paging in
     * parseMoreData.
     */
    private int pageLength = 6;
    /**
     * Stays -1 until a full first page arrives, then becomes 1 and grows by one per full later
     * page; loadMorePage derives its start offset from it.
     */
    private int pageIndex = -1;
    /**
     * Set once a response comes back short; while true, the auto-load listener does nothing.
     */
    private boolean noMoreData = false;
    /**
     * Set after connectDevice gets an answer containing "OK"; a refresh then reloads the list
     * directly instead of connecting again.
     */
    public boolean previewReady;
    /**
     * The list handed to the MediaAdapter constructor; it mixes FileBrowser rows with other
     * BaseBrowser items, so every scan filters by instanceof.
     */
    private ArrayList<BaseBrowser> browsers;
    /**
     * Files picked in selection mode; deleteRemoteFile consumes it from index 0 until it is empty.
     */
    private List<FileBrowser> selectedFiles;
    public MediaAdapter adapter;
    private OnFragmentInteractionListener listener;
    private AutoLoadRecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private boolean dataLoaded = false;
    /**
     * Number of buffered downloads that triggers a list rebuild in onResponse; with 1, every
     * finished file refreshes the list right away.
     */
    private int batchSize = 1;
    /**
     * Kept in fields with videoList so openDetailsTask can open the details screen after a delay
     * with the values captured at click time.
     */
    private int videoPosition;
    /**
     * Download queue; the head entry is the one being fetched, and it leaves the queue on success
     * or after its third failure.
     */
    private ArrayList<FileBrowser> pendingDownloads;
    private ArrayList<FileBrowser> videoList;
    private boolean selectMode = false;
    private boolean deleting = false;
    private boolean loadingMore = false;
    /**
     * Set when an EventBus delete event removes an entry; cleared whenever the details screen is
     * opened.
     */
    private boolean exigencyDeleted = false;
    private FileBrowser currentBrowser;
    /**
     * Finished downloads buffered until refreshDownloadedList merges them into the list and clears
     * the buffer.
     */
    private List<FileBrowser> downloadedFiles;
    private WifiManager wifiManager;

    private View shareToolBar;
    private ImageButton btnDownload;
    private ImageButton btnDelete;
    private TextView tvCancelSelect;
    private TextView tvSelectAll;

    private View downloadBar;
    private TextView tvDataCount;
    private ProgressBar downloadProgress;
    private TextView tvDownloadTip;
    private ImageButton btnDownloadClose, btnDownloadControl;
    /**
     * Local target of the current download; onError deletes this path so a partial file is not
     * left behind.
     */
    private String downloadPath;
    private boolean downloadPaused = false;
    private boolean downloading = false;
    /**
     * Always "tag_download_0" once set, because a single download runs at a time; pauseDownload
     * cancels by this tag.
     */
    private String downloadTag;

    private Context context;

    /**
     * -1 until the first toggle, then 0 or 1; passed as the order argument of every file-list
     * request.
     */
    private int sortOrder = -1;
    /**
     * True when DeviceUtils reports device type 1; both parsers then empty each parsed list, so
     * device responses add nothing to the list or the queue.
     */
    private boolean simpleMode = false;

    /**
     * Posts the delayed loadMoreTask and openDetailsTask; both are removed by reference in onPause
     * and onDetach.
     */
    Handler mainHandler;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time, so dispatchUri never has to deal with a host of the wrong
        // type.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        int ibId = v.getId();
        if (ibId == R.id.ib_download) {
            startDownload();
        } else if (ibId == R.id.ib_delete) {
            showDeleteConfirm();
        } else if (ibId == R.id.tv_cancel_select) {
            exitSelectMode();
        } else if (ibId == R.id.tv_select_all) {
            // The select-all view is wired to the sort toggle, not to selection.
            toggleSort();
        } else if (ibId == R.id.download_bar_close) {
            // Closing the bar also pauses, so the queue stays intact and can be resumed from the
            // control button.
            downloadBar.setVisibility(View.GONE);
            pauseDownload();
        } else if (ibId == R.id.download_control) {
            toggleDownload();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDetach, so events can arrive while
        // the fragment is attached but has no view.
        EventBus.getDefault().register(this);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dvr_fragment_cpature_video, container, false);
        // initData must run before bindViews, because bindViews passes the browsers list to the
        // MediaAdapter constructor and that list must already exist.
        initData();
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        // Removing the pending runnables stops a delayed startActivity or page load from firing
        // after the fragment has left its host.
        mainHandler.removeCallbacks(openDetailsTask);
        mainHandler.removeCallbacks(loadMoreTask);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteFile(BrowserHolder browserHolder) {
        // Source 0 marks the removal as coming from an event, which sets exigencyDeleted; the
        // adapter is not notified here.
        removeFromBrowsers(browserHolder.browser, 0);
        LogUtils.log("Exigency onEventDeleteFile:" + new Gson().toJson(browserHolder.browser));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadFile(BrowserEntry browserEntry) {
        // Only the first entry whose fileName matches is updated; its filePath becomes the local
        // name carried by the event.
        for (int i = 0; i < browsers.size(); i++) {
            BaseBrowser browser = browsers.get(i);
            if (browser instanceof FileBrowser) {
                FileBrowser fileBrowser = (FileBrowser) browser;
                if (fileBrowser.fileName.equals(browserEntry.browser.fileName)) {
                    fileBrowser.downLoadStatus = 1;
                    fileBrowser.filePath = browserEntry.name;
                    break;
                }
            }
        }

        LogUtils.log("download file event: " + browserEntry.name);
        LogUtils.log("file name:" + browserEntry.browser.fileName);

    }

    @Override
    public void onPause() {
        super.onPause();

        if (adapter != null) {
            adapter.cancelThumbnailTasks();
        }
        // Cancelling "del_tag" stops the delete request in flight.
        if (deleting) {
            HttpClient2.getInstance().cancelTag("del_tag");
        }
        if (loadingMore) {
            recyclerView.setLoading(false);
            loadingMore = false;
        }
        // Pausing leaves pendingDownloads intact, so the toggle button can resume the queue later.
        if (downloading) {
            pauseDownload();
        }
        // Drops a load-more request still waiting out its delay from onLoad.
        mainHandler.removeCallbacks(loadMoreTask);
        LogUtils.log("=================event fag dvr_pause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the adapter rows from the file entries currently held, grouping them through
        // FileManager.appendWithTitles; nothing is fetched from the device here.
        loadLocalFiles();
    }

    /**
     * Toggles between orders 0 and 1; from the initial -1 the first press sets order 0, then the
     * list is reloaded.
     */
    private void toggleSort() {
        if (sortOrder == 0) {
            sortOrder = 1;
        } else {
            sortOrder = 0;
        }

        // Throws ClassCastException if the host is not DvrFileBrowserActivity; the title follows
        // the new order before the first page is requested again.
        DvrFileBrowserActivity activity = (DvrFileBrowserActivity) getActivity();
        activity.updateTitle(sortOrder);
        loadFirstPage();
    }

    private void exitSelectMode() {
        selectMode = false;
        selectedFiles.clear();
        shareToolBar.setVisibility(View.GONE);
        for (BaseBrowser browser : browsers) {
            if (browser instanceof FileBrowser) {
                FileBrowser fileBrowser = (FileBrowser) browser;
                fileBrowser.showSelector = false;
                fileBrowser.selector = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void showDeleteConfirm() {
        // With nothing selected, no dialog is shown.
        if (selectedFiles.size() == 0) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getDeleteTips());
        builder.setTitle(context.getString(R.string.dvr_prompt));
        builder.setPositiveButton(context.getString(R.string.dvr_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Set before the first request so clicks, long clicks and swipe refresh
                        // are ignored until the delete chain finishes.
                        deleting = true;
                        deleteRemoteFile(selectedFiles.get(0));
                    }
                });
        builder.setNegativeButton(context.getString(R.string.dvr_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void startDownload() {
        long remSize = StorageUtils.getAvailableSize();
        // The value is compared as reported by StorageUtils.getAvailableSize; below 10 the queue
        // is paused rather than cleared.
        if (remSize < 10) {
            showToast(context.getString(R.string.dvr_rem_sdcard_memory_not_enough));
            pauseDownload();
            return;
        }
        // Outside a supported Wi-Fi network the queue is paused too, so resuming later retries the
        // same head entry.
        if (!DvrWifiUtils.isSupportedWifi(wifiManager, context)) {
            pauseDownload();
            return;
        }
        // Expects pendingDownloads to hold at least one entry; the queue head is fetched, and its
        // filePath is still the device URL at this point.
        FileBrowser browser = pendingDownloads.get(0);
        currentBrowser = browser;
        // The index is fixed at 0, so every download shares this tag.
        downloadTag = "tag_download_" + 0;
        downloadFile(downloadTag, browser.filePath, AppContext.SHARE_VIDEO_PATH);
    }

    private void toggleDownload() {
        if (downloading) {
            pauseDownload();
        } else if (pendingDownloads.size() > 0) {
            resumeDownload();
        }
    }

    private void pauseDownload() {
        downloading = false;

        // downloadPaused stops the onAfter callback from chaining the next download and makes
        // onError rebuild the list instead of counting a failure.
        downloadPaused = true;
        downloadProgress.setVisibility(View.GONE);
        btnDownloadControl.setImageResource(R.drawable.dvr_download2);

        // Cancelling the tag aborts the transfer in progress.
        HttpClient2.getInstance().cancelTag(downloadTag);
    }

    private void resumeDownload() {
        downloadPaused = false;

        downloadBar.setVisibility(View.VISIBLE);
        downloadProgress.setVisibility(View.VISIBLE);
        btnDownloadControl.setImageResource(R.drawable.dvr_pause);
        // Shows how many files are still queued, including the one about to start.
        tvDataCount.setText("" + pendingDownloads.size());
        startDownload();
    }

    private void connectDevice() {
        // Cancels any "heartbeat" request before each device request; the same call recurs in
        // requestFiles, downloadFile, deleteRemoteFile and loadMorePage.
        HttpClient2.getInstance().cancelTag("heartbeat");
        ApiClient.getInstance().requestConnect(DvrApp.getInstance().getApplicationContext(), new HttpCallback2() {
            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(String json) {
                // Any response containing "OK" counts as connected; the preview mode is stored
                // before the first page is loaded.
                if (json != null && json.contains("OK")) {
                    PrefsUtils.putString(
                            DvrApp.getInstance().getApplicationContext(),
                            "c_model", "m_preview");
                    // From now on a swipe refresh skips connectDevice and calls loadFirstPage
                    // directly.
                    previewReady = true;
                    loadFirstPage();
                } else {
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }
        });
    }

    private ArrayList<FileBrowser> getFileBrowsers() {
        ArrayList<FileBrowser> fileBrowsers = new ArrayList<>();
        for (int i = 0; i < browsers.size(); i++) {
            BaseBrowser browser = browsers.get(i);
            if (browser instanceof FileBrowser) {
                fileBrowsers.add((FileBrowser) browser);
            }
        }
        return fileBrowsers;
    }

    private String getDeleteTips() {
        return context.getString(R.string.dvr_xhf_delete_tips);
    }

    private void initData() {
        browsers = new ArrayList<>();
        selectedFiles = new ArrayList<>();
        pendingDownloads = new ArrayList<>();
        downloadedFiles = new ArrayList<>();
        context = DvrApp.getInstance().getApplicationContext();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The device type is read once per view creation and decides simpleMode for every later
        // parse.
        simpleMode = DeviceUtils.getDeviceType(getActivity()) == 1;
    }

    private void loadLocalFiles() {
        ArrayList<BaseBrowser> browsers = new ArrayList<>();
        ArrayList<FileBrowser> fileBrowsers = getFileBrowsers();
        // The local list is named like the field but is a fresh container for the grouped rows
        // passed to the adapter.
        FileManager.getInstance().appendWithTitles(fileBrowsers, browsers);
        adapter.refreshData(browsers);
    }

    private void refreshDownloadedList() {
        ArrayList<BaseBrowser> newBrowsers = new ArrayList<>();
        ArrayList<FileBrowser> fileBrowsers = getFileBrowsers();
        // Finished downloads are appended after the entries already listed, then the buffer is
        // emptied so the same files are not merged twice.
        fileBrowsers.addAll(downloadedFiles);
        // Clearing after addAll keeps the copied references in fileBrowsers while emptying
        // downloadedFiles.
        downloadedFiles.clear();
        FileManager.getInstance().appendWithTitles(fileBrowsers, newBrowsers);
        adapter.refreshData(newBrowsers);
    }

    private void loadFirstPage() {
        loadingMore = true;
        requestFiles(5, sortOrder);
    }

    private void refreshList() {
        ArrayList<FileBrowser> fileBrowsers = getFileBrowsers();
        ArrayList<BaseBrowser> newBrowsers = new ArrayList<>();
        FileManager.getInstance().appendWithTitles(fileBrowsers, newBrowsers);
        adapter.refreshData(newBrowsers);
    }

    private void enterSelectMode() {
        selectedFiles.clear();
        selectMode = true;
        for (BaseBrowser browser : browsers) {
            if (browser instanceof FileBrowser) {
                FileBrowser fileBrowser = (FileBrowser) browser;
                fileBrowser.showSelector = true;
                fileBrowser.selector = true;
                selectedFiles.add(fileBrowser);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void showSelectors() {
        selectMode = true;
        for (BaseBrowser browser : browsers) {
            if (browser instanceof FileBrowser) {
                FileBrowser fileBrowser = (FileBrowser) browser;
                fileBrowser.showSelector = true;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void showSelectToolbar() {
        shareToolBar.setVisibility(View.VISIBLE);
        btnDownload.setVisibility(View.GONE);
    }

    public void refreshIfReady() {
        // Loads only once the device connection is known and no first page has been parsed yet, so
        // repeated calls do not reload.
        if (previewReady && !dataLoaded) {
            loadFirstPage();
        }
    }

    private void parseMoreData(String jsonString) {
        Context context = DvrApp.getInstance().getApplicationContext();
        XmlFileListParser parser = new XmlFileListParser(context);
        ByteArrayInputStream is = null;
        try {
            byte[] input = jsonString.getBytes("UTF-8");
            is = new ByteArrayInputStream(input);
            ArrayList<FileBrowser> fileBrowsers = parser.parse(is);

            // The list is emptied rather than skipped, so the paging checks below still run on an
            // empty result.
            if (simpleMode) {
                fileBrowsers.clear();
            }

            // Entries whose fileName is not yet listed are queued for download; the rows
            // themselves appear once refreshDownloadedList runs after their downloads.
            queueMissingDownloads(fileBrowsers);

            // A short page, for example 4 entries when pageLength is 6, ends paging and sets
            // footer state 3; a full page advances pageIndex for the next offset.
            if (fileBrowsers == null || fileBrowsers.isEmpty()
                    || fileBrowsers.size() < pageLength) {
                noMoreData = true;
                adapter.setFooterState(3);
            } else {
                pageIndex++;
            }
            // With more than pageLength rows and more pages available, scrolls back by pageLength
            // rows, e.g. 20 rows scrolls to position 14.
            if (browsers.size() > pageLength && !noMoreData) {
                recyclerView.smoothScrollToPosition(browsers.size() - pageLength);
            }

            LogUtils.log("listData size = " + browsers.size());
            LogUtils.log("more page list size = " + fileBrowsers.size());
            LogUtils.log("willDownloadData size = " + pendingDownloads.size());

            // Starts draining the queue only if no download is running, so a download already in
            // progress is not started twice.
            if (pendingDownloads.size() > 0 && !downloading) {
                resumeDownload();
            }

        } catch (Exception e) {
            e.printStackTrace();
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

    public static FileBrowserFragment newInstance(int index) {
        FileBrowserFragment fragment = new FileBrowserFragment();
        return fragment;
    }

    private void bindViews(View rootView) {
        shareToolBar = rootView.findViewById(R.id.share_tool_bar);
        btnDownload = (ImageButton) rootView.findViewById(R.id.ib_download);
        btnDelete = (ImageButton) rootView.findViewById(R.id.ib_delete);
        tvCancelSelect = (TextView) rootView.findViewById(R.id.tv_cancel_select);
        tvSelectAll = (TextView) rootView.findViewById(R.id.tv_select_all);

        btnDownload.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        tvCancelSelect.setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);

        downloadBar = rootView.findViewById(R.id.download_bar);
        downloadBar.setVisibility(View.GONE);
        tvDataCount = (TextView) rootView.findViewById(R.id.data_count);
        downloadProgress = (ProgressBar) rootView.findViewById(R.id.progressBar);
        tvDownloadTip = (TextView) rootView.findViewById(R.id.download_tip);
        btnDownloadControl = (ImageButton) rootView.findViewById(R.id.download_control);
        btnDownloadClose = (ImageButton) rootView.findViewById(R.id.download_bar_close);
        btnDownloadControl.setOnClickListener(this);
        btnDownloadClose.setOnClickListener(this);

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_video);
        swipeRefresh.setColorSchemeResources(R.color.dvr_color1, R.color.dvr_color2, R.color.dvr_color3, R.color.dvr_color4);

        recyclerView = (AutoLoadRecyclerView) rootView.findViewById(R.id.xrv_media);
        final MediaAdapter.OnMediaClickListener listener = new MediaAdapter.OnMediaClickListener() {
            @Override
            public void onMediaClick(View view, int pos, FileBrowser fileBrowser) {
                // Taps are ignored while a delete chain or page load runs, and any running
                // download is paused before anything else happens.
                if (deleting || loadingMore) {
                    return;
                }
                if (downloading) {
                    pauseDownload();
                }
                // In selection mode a tap toggles the entry; removing the last selection leaves
                // selection mode entirely.
                if (selectMode) {
                    fileBrowser.selector = !fileBrowser.selector;
                    adapter.notifyItemChanged(pos);
                    if (fileBrowser.selector) {
                        selectedFiles.add(fileBrowser);
                    } else {
                        selectedFiles.remove(fileBrowser);
                    }
                    if (selectedFiles.size() == 0) {
                        exitSelectMode();
                    } else {
                        showSelectToolbar();
                    }
                } else {
                    // findFileIndex fills this list with every file entry and returns the index of
                    // the tapped one by filePath, or -1.
                    ArrayList<FileBrowser> fileBrowsers = new ArrayList<>();
                    videoPosition = findFileIndex(fileBrowsers, fileBrowser);
                    videoList = fileBrowsers;
                    // While a thumbnail or data load is running, opening the details screen is
                    // delayed by 3 seconds through openDetailsTask, which reads videoList and
                    // videoPosition.
                    if (DvrApp.isLoadThumb || DvrApp.isLoadData) {
                        mainHandler.postDelayed(openDetailsTask, 3000);
                    } else {
                        Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                        intent.putExtra("localMediaFileList", fileBrowsers);
                        intent.putExtra("video_position", videoPosition);
                        intent.putExtra("dir", AppContext.SHARE_VIDEO_PATH);
                        startActivity(intent);
                        exigencyDeleted = false;
                    }
                }
            }
        };
        adapter = new MediaAdapter(browsers, DvrApp.getInstance().getApplicationContext(), listener);
        adapter.setOnMediaLongClickListener(new MediaAdapter.OnMediaLongClickListener() {
            @Override
            public void onMediaLongClick(View view, int pos, FileBrowser fileBrowser) {
                if (deleting || loadingMore) {
                    return;
                }
                if (downloading) {
                    pauseDownload();
                }
                // A long press turns on the checkboxes for all rows without selecting them, then
                // toggles just the pressed entry.
                showSelectors();
                fileBrowser.selector = !fileBrowser.selector;
                adapter.notifyItemChanged(pos);
                if (fileBrowser.selector) {
                    selectedFiles.add(fileBrowser);
                } else {
                    selectedFiles.remove(fileBrowser);
                }
                if (selectedFiles.size() == 0) {
                    exitSelectMode();
                } else {
                    showSelectToolbar();
                }
            }
        });

        adapter.setViewMode(1);
        adapter.setShowDuration(true);
        // Two columns; the span lookup below decides how many columns each row takes.
        GridLayoutManager layoutManager = new GridLayoutManager(DvrApp.getInstance().getApplicationContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // View type 2, and any type not listed, takes one column.
                if (adapter.getItemViewType(i) == 2) {
                    return 1;
                }
                // view types 1 and 3 span the whole row
                if (adapter.getItemViewType(i) == 1
                        || adapter.getItemViewType(i) == 3) {
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh is refused during selection or deletion, and the spinner is stopped at
                // once.
                if (selectMode || deleting) {
                    swipeRefresh.setRefreshing(false);
                    return;
                }
                // Before a connection is confirmed, refreshing connects first, and connectDevice
                // loads the first page when the answer contains "OK".
                if (previewReady) {
                    loadFirstPage();
                } else {
                    connectDevice();
                }
            }
        });

        recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Nothing loads after the last page or during selection.
                if (noMoreData || selectMode) {
                    return;
                }
                // If the app is busy with thumbnails or data, the load is abandoned with footer
                // state 5 rather than queued.
                if (DvrApp.isLoadThumb || DvrApp.isLoadData) {
                    recyclerView.setLoading(false);
                    loadingMore = false;
                    adapter.setFooterState(5);
                    return;
                }
                adapter.setFooterState(2);
                recyclerView.setLoading(true);
                loadingMore = true;
                // The page request itself runs 2 seconds later through loadMoreTask, which onPause
                // removes.
                mainHandler.postDelayed(loadMoreTask, 2000);
            }
        });
    }

    /**
     * Fills fileBrowsers as a side effect, so the caller reuses it as the list sent to the details
     * screen, and returns the matching position or -1.
     */
    private int findFileIndex(ArrayList<FileBrowser> fileBrowsers, FileBrowser fileBrowser) {
        for (BaseBrowser browser : browsers) {
            if (browser instanceof FileBrowser) {
                fileBrowsers.add((FileBrowser) browser);
            }
        }
        int position = -1;
        for (int i = 0; i < fileBrowsers.size(); i++) {
            // Matches by filePath, so a tapped entry is found whether it still holds the device
            // URL or a local path, as long as both copies agree.
            if (fileBrowsers.get(i).filePath.equals(fileBrowser.filePath)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Removes the first entry with a matching filePath from browsers without notifying the
     * adapter; callers refresh the list when they need to.
     */
    private void removeFromBrowsers(FileBrowser fileBrowser, int source) {
        int pos = -1;
        for (int i = 0; i < browsers.size(); i++) {
            BaseBrowser browser = browsers.get(i);
            if (browser instanceof FileBrowser) {
                String filePath = ((FileBrowser) browser).filePath;
                if (filePath.equals(fileBrowser.filePath)) {
                    pos = i;
                    break;
                }
            }
        }
        if (pos >= 0 && browsers.size() > 0) {
            browsers.remove(pos);
            // Only source 0, the EventBus path, records exigencyDeleted; deleteRemoteFile passes
            // 1.
            if (source == 0) {
                exigencyDeleted = true;
                LogUtils.log("1. Exigency isDeleted:" + exigencyDeleted);
            }
        }
    }

    private void requestFiles(int type, int order) {
        // The two global flags act as an app-wide busy lock; when either is set, the request is
        // dropped and the spinner and loading state are reset.
        if (DvrApp.isLoadThumb || DvrApp.isLoadData) {
            swipeRefresh.setRefreshing(false);
            loadingMore = false;
            return;
        }
        HttpClient2.getInstance().cancelTag("heartbeat");

        // Set before the request so other loaders see the lock; onAfter clears it again.
        DvrApp.isLoadData = true;
        ApiClient.getInstance().getFileList(DvrApp.getInstance().getApplicationContext(), type, 0, pageSize,
                new HttpCallback2() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        swipeRefresh.setRefreshing(false);
                        loadingMore = false;
                        DvrApp.isLoadData = false;
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        DvrApp.isLoadData = true;
                        // Posting through the view runs setRefreshing on the UI thread's queue,
                        // after the current layout pass.
                        swipeRefresh.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefresh.setRefreshing(true);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String data) {
                        LogUtils.log(data);
                        // A null body or the device's plain 404 page is ignored, leaving the list
                        // unchanged.
                        if (data == null || data.contains("<html><body><h1>404 Not Found</h1></body></html>")) {
                            return;
                        }
                        parseFirstPage(data, 200);
                        DvrApp.isLoadData = false;
                    }
                }, "load_data", order);
    }

    /**
     * responseCode is passed but not read. The body is decoded as UTF-8 and parsed by
     * XmlFileListParser.
     */
    private void parseFirstPage(String jsonString, int responseCode) {
        Context context = DvrApp.getInstance().getApplicationContext();
        XmlFileListParser parser = new XmlFileListParser(context);
        FileManager fileManager = FileManager.getInstance();
        ArrayList<BaseBrowser> items = new ArrayList<>();
        ByteArrayInputStream is = null;
        try {
            byte[] input = jsonString.getBytes("UTF-8");
            is = new ByteArrayInputStream(input);
            ArrayList<FileBrowser> fileBrowsers = parser.parse(is);

            if (simpleMode) {
                fileBrowsers.clear();
            }

            // Entries already downloaded are merged and shown; every other entry not yet queued is
            // added to pendingDownloads by filterDownloaded, which starts the download chain
            // further down.
            ArrayList<FileBrowser> downloaded = filterDownloaded(fileManager.mergeWithOtherDir(fileBrowsers));
            // Local name shadows the field; these are the file entries already listed, merged with
            // the new downloaded ones by appendMergedWithTitles.
            ArrayList<FileBrowser> browsers = getFileBrowsers();
            fileManager.appendMergedWithTitles(downloaded, browsers, items);
            adapter.refreshData(items);

            // A short first page, e.g. 7 of 10, ends paging; the footer shows state 3 only if at
            // least pageSize rows are listed, otherwise state 0.
            if (fileBrowsers.size() < pageSize) {
                noMoreData = true;
                if (this.browsers.size() >= pageSize) {
                    adapter.setFooterState(3);
                } else {
                    adapter.setFooterState(0);
                }
            } else {
                noMoreData = false;
                // A full first page sets pageIndex to 1 only the first time, so a later refresh
                // keeps the index already reached.
                if (pageIndex < 0) {
                    pageIndex = 1;
                }
            }

            dataLoaded = true;

            LogUtils.log("listData size = " + this.browsers.size());
            LogUtils.log("willDownloadData size = " + pendingDownloads.size());

            // Shows the download bar with the queue count and starts the head download unless one
            // is already running.
            if (pendingDownloads.size() > 0 && !downloading) {

                downloadBar.setVisibility(View.VISIBLE);
                downloadProgress.setVisibility(View.VISIBLE);
                btnDownloadControl.setImageResource(R.drawable.dvr_pause);
                tvDataCount.setText("" + pendingDownloads.size());

                downloadPaused = false;
                startDownload();
            }

        } catch (Exception e) {
            e.printStackTrace();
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

    public void dispatchUri(Uri uri) {
        if (listener != null) {
            listener.onUriPicked(uri);
        }
    }

    /**
     * The saved file is named after the last segment of the URL, taken by FileUtils.getFileName,
     * and written into saveDir.
     */
    private void downloadFile(String tag, String url, String saveDir) {
        String filename = FileUtils.getFileName(url);
        // Stored in a field because the callbacks need it to set the local path on success and to
        // delete a partial file on error.
        downloadPath = saveDir + File.separator + filename;

        HttpClient2.getInstance().cancelTag("heartbeat");
        HttpClient2.get().url(url)
                .tag(tag)
                .build()
                .execute(new FileCallback(saveDir, filename) {

                    @Override
                    public void onResponse(File file) {
                        // Marks the entry as downloaded and points its filePath at the local copy
                        // before buffering it and removing it from the queue by fileName.
                        currentBrowser.downLoadStatus = 1;
                        currentBrowser.filePath = downloadPath;
                        downloadedFiles.add(currentBrowser);
                        removeFromPending(currentBrowser, 1);
                        // With batchSize 1, each finished file triggers a rebuild; the second
                        // branch flushes a partial batch once the queue is empty.
                        if (downloadedFiles.size() == batchSize) {
                            refreshDownloadedList();
                        } else if (downloadedFiles.size() != 0 && pendingDownloads.size() == 0) {
                            refreshDownloadedList();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Chains the next download from the head, unless the user paused.
                        if (pendingDownloads.size() > 0 && !downloadPaused) {
                            startDownload();
                        }
                        if (pendingDownloads.size() == 0) {
                            downloading = false;
                            downloadBar.setVisibility(View.GONE);

                        }
                        // An empty queue ends downloading and hides the bar; any still-buffered
                        // files are merged so none stay unlisted.
                        if (pendingDownloads.size() == 0 && downloadedFiles.size() != 0) {
                            refreshDownloadedList();
                        }
                        tvDataCount.setText("" + pendingDownloads.size());
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        downloading = true;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A paused download that errors, for example after its tag is cancelled,
                        // is not counted as a failure; the list is rebuilt instead.
                        if (downloadPaused) {
                            downloading = false;
                            refreshDownloadedList();
                            LogUtils.log("onError file download dvr_pause");
                        } else {
                            // A failing entry stays at the head and is retried; when
                            // downloadTryTimes reaches 3 it is dropped from the queue.
                            currentBrowser.downloadTryTimes++;
                            if (currentBrowser.downloadTryTimes > 2) {
                                removeFromPending(currentBrowser, 1);
                            }
                        }
                        LogUtils.log("onError file download");
                        // The partial file is removed on every error, paused or not.
                        FileUtils.deleteFile(downloadPath);
                    }

                    @Override
                    public void onProgress(int progress, long total) {
                        LogUtils.logWithTag("progeress", "" + progress);
                    }
                });
    }

    /**
     * Deletes one file on the device under /SD/Share/F/, then continues with the next selected
     * file from onAfter until selectedFiles is empty.
     */
    private void deleteRemoteFile(final FileBrowser browser) {
        final String localPath = AppConstants.THUMBNAIL_DIR + File.separator + browser.fileName;
        String remotePath = "/SD/Share/F/" + browser.fileName;
        HttpClient2.getInstance().cancelTag("heartbeat");
        DvrApp.isLoadData = true;
        // A one-element array so the anonymous callback can set the flag that onAfter reads.
        final boolean[] deleted = {false};
        ApiClient.getInstance().deleteFile(context, remotePath, "del_tag", new HttpCallback2() {
            @Override
            public void onAfter() {
                super.onAfter();
                // Once the device answered the delete, a path that does not start with "http" is a
                // local downloaded copy and is deleted too; the cached thumbnail under
                // THUMBNAIL_DIR is removed in both cases.
                if (deleted[0]) {
                    if (!browser.filePath.startsWith("http")) {
                        FileUtils.deleteFile(browser.filePath);
                    }
                    FileUtils.deleteFile(localPath);
                    removeFromBrowsers(browser, 1);
                }
                // The file leaves the selection even when the device did not answer, so a failed
                // delete is skipped rather than retried.
                selectedFiles.remove(browser);
                // The next delete starts only after this one finishes; the last one clears
                // deleting, rebuilds the list and leaves selection mode.
                if (selectedFiles.size() > 0) {
                    adapter.notifyDataSetChanged();
                    deleteRemoteFile(selectedFiles.get(0));
                } else {
                    deleting = false;
                    refreshList();
                    exitSelectMode();
                }
                DvrApp.isLoadData = false;
            }

            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String data) {
                LogUtils.log("delSingleFile onResponse=" + data);
                deleted[0] = true;
            }
        });
    }

    /**
     * Matches by fileName, since the queued entry and the finished one may differ in filePath; the
     * source argument is not read.
     */
    private void removeFromPending(FileBrowser browser, int source) {
        int pos = -1;
        for (int i = 0; i < pendingDownloads.size(); i++) {
            if (pendingDownloads.get(i).fileName.equals(browser.fileName)) {
                pos = i;
                break;
            }
        }
        if (pos >= 0 && pendingDownloads.size() > 0) {
            pendingDownloads.remove(pos);
        }
    }

    private void loadMorePage(int type, int order) {
        if (DvrApp.isLoadThumb || DvrApp.isLoadData) {
            recyclerView.setLoading(false);
            loadingMore = false;
            adapter.setFooterState(5);
            return;
        }
        // The first page covers entries 0 to 9, so pageIndex 1 starts at 10 + 0 * 6 = 10, and
        // pageIndex 2 at 10 + 1 * 6 = 16.
        int startIndex = pageSize + (pageIndex - 1) * pageLength;
        HttpClient2.getInstance().cancelTag("heartbeat");
        DvrApp.isLoadData = true;
        ApiClient.getInstance().getFileList(DvrApp.getInstance().getApplicationContext(), type, startIndex, pageLength, new HttpCallback2() {
            @Override
            public void onAfter() {
                super.onAfter();
                recyclerView.setLoading(false);
                loadingMore = false;
                DvrApp.isLoadData = false;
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
            public void onResponse(String jsonData) {
                LogUtils.log(jsonData);
                if (jsonData == null || jsonData.contains("<html><body><h1>404 Not Found</h1></body></html>")) {
                    return;
                }
                parseMoreData(jsonData);
                DvrApp.isLoadData = false;
            }
        }, "load_data", order);
        LogUtils.log("page =" + pageIndex + ",from=" + startIndex);
    }

    /**
     * Walks the list from the end, so the returned downloaded entries come out in reverse order;
     * e.g. [a done, b, c done] returns [c, a] and queues b.
     */
    private ArrayList<FileBrowser> filterDownloaded(ArrayList<FileBrowser> fileBrowsers) {
        ArrayList<FileBrowser> downloaded = new ArrayList<>();
        // Entries not yet downloaded are queued only when no queued entry has the same fileName.
        for (int i = fileBrowsers.size() - 1; i >= 0; i--) {
            FileBrowser browser = fileBrowsers.get(i);
            if (browser.downLoadStatus == 1) {
                downloaded.add(browser);
            } else if (!isPending(browser)) {
                pendingDownloads.add(browser);
            }
        }
        return downloaded;
    }

    private boolean isPending(FileBrowser fileBrowser) {
        for (FileBrowser pending : pendingDownloads) {
            if (pending.fileName.equals(fileBrowser.fileName)) {
                return true;
            }
        }
        return false;
    }

    private boolean containsFile(FileBrowser fileBrowser) {
        boolean exist = false;
        for (int i = 0; i < browsers.size(); i++) {
            BaseBrowser item = browsers.get(i);
            if (item instanceof FileBrowser) {
                FileBrowser file = (FileBrowser) item;
                if (file.fileName.equals(fileBrowser.fileName)) {
                    exist = true;
                    break;
                }
            }
        }
        return exist;
    }

    /**
     * Queues, in reverse order, every entry whose fileName is not yet listed; entries already in
     * pendingDownloads are not checked, so the same file can be queued twice.
     */
    private void queueMissingDownloads(ArrayList<FileBrowser> fileBrowsers) {
        for (int i = fileBrowsers.size() - 1; i >= 0; i--) {
            FileBrowser browser = fileBrowsers.get(i);
            if (!containsFile(browser)) {
                pendingDownloads.add(browser);
            }
        }
    }

    /**
     * Kept as a field so the same instance can be posted with a delay in onLoad and removed in
     * onPause and onDetach.
     */
    Runnable loadMoreTask = new Runnable() {
        @Override
        public void run() {
            loadMorePage(5, sortOrder);
        }
    };

    /**
     * Reads videoList and videoPosition when it runs, so they hold the values from the tap that
     * scheduled it.
     */
    Runnable openDetailsTask = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
            intent.putExtra("localMediaFileList", videoList);
            intent.putExtra("video_position", videoPosition);
            intent.putExtra("dir", AppContext.SHARE_VIDEO_PATH);
            startActivity(intent);
            exigencyDeleted = false;
        }
    };
}
