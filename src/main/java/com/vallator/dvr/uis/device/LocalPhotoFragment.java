/*
 * Shows the photos stored in the local photo folder as a two-column grid with title rows, and lets
 * the user pick photos to delete or download. Every rebuild of the list goes through FileManager
 * and then adapter.refreshData. The source is either the photo folder (loadFirstPage) or the
 * FileBrowser rows already held in allBrowsers, which the adapter received when it was built. Long
 * press enters select mode and fills selectedList. Delete and download both take entries from the
 * front of selectedList one at a time: deleteFile recurses, while a download's onAfter starts the
 * next one and posts downloadHandler messages that update and close the progress dialog. EventBus
 * events from other screens remove rows or mark them as downloaded.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.vallator.dvr.uis.activity.ImageDetailsActivity;
import com.vallator.dvr.uis.widget.AutoLoadRecyclerView;
import com.vallator.dvr.utils.FileUtils;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.dvr.utils.StorageUtils;
import com.vallator.dvr.utils.ToastUtils2;
import com.vallator.haikanghuiyan.R;
import com.vallator.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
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

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is the click listener for the select-mode toolbar and for the download bar's
 * control and close buttons, which all go through one switch in onClick.
 */
public class LocalPhotoFragment extends TitleBarFragment implements View.OnClickListener {

    private static final String TAG = "LocalPhotoFragment";
    /**
     * Number of files finished in the current batch, shown as "(n/total)..." in the download
     * dialog. onClick resets it to 0 on each download press.
     */
    private int videoCount = 0;
    private AlertDialog dialog;
    /**
     * Set only when more than one file is selected. With a single file the progress text is
     * hidden, so this value is never shown.
     */
    private int downloadTotal;
    /**
     * The entry whose download request is in flight. All FileCallback handlers in downloadVideo
     * write their flags to this object.
     */
    private FileBrowser currentBrowser;
    /**
     * Full target path of the running download. onError deletes the partial file at this path.
     */
    private String currentSavePath;
    /**
     * HTTP tag of the running download. pauseDownload and the dialog's cancel button pass it to
     * cancelTag.
     */
    private String currentTag;
    private WifiManager wifiManager;
    private Context context;
    /**
     * Each dialog builder points this at its own second text view, so downloadHandler writes into
     * whichever dialog was built last.
     */
    private TextView dialogProgressText;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. Message
     * 1 counts a finished file and message 2 closes the dialog. Both are sent from the download
     * callback's onAfter.
     */
    Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    videoCount++;
                    LogUtils.d(TAG, "handleMessage: videoCount---" + videoCount);
                    dialogProgressText
                            .setText("(" + videoCount + "/" + downloadTotal + ")" + "...");
                    break;
                case 2:
                    LogUtils.d(TAG, "handleMessage: down complete");
                    // Uses the dialog field, which always refers to the dialog created most
                    // recently by one of the three builders.
                    dialog.dismiss();
                    break;
            }
        }
    };

    private TwinklingRefreshLayout refreshLayout;
    SinaRefreshView headerView;
    SinaFootView footView;
    private AutoLoadRecyclerView recyclerView;
    public MediaAdapter adapter;
    /**
     * Mixes title rows and FileBrowser rows. Every loop over it checks instanceof FileBrowser so
     * that title rows are skipped.
     */
    private ArrayList<BaseBrowser> allBrowsers;
    /**
     * Entries ticked in select mode. Delete and download always take index 0 next and remove it
     * when done, so the list shrinks to empty as a batch finishes.
     */
    private List<FileBrowser> selectedList;
    /**
     * Updated only by a short click in select mode. Long click and enterSelectMode change
     * selectedList alone.
     */
    private List<String> selectedPaths;
    private ImageButton downloadButton, deleteButton, cancelSelectButton, selectAllButton;

    private OnFragmentInteractionListener listener;

    private ImageButton downloadBarCloseButton;
    private View shareToolBar;
    private ProgressBar progressBar;
    private TextView downloadTipText;
    private ImageButton downloadControlButton;
    private TextView dataCountText;

    /**
     * Paging state. The first page holds firstPageSize items and later pages hold pageSize each.
     * pageIndex stays -1 until a full first page arrives, and noMoreData stops further page loads.
     */
    private int firstPageSize = 10;
    private int pageSize = 10;
    private int pageIndex = -1;
    private boolean noMoreData = false;

    /**
     * Last percent passed to onProgress. It lets repeated reports of the same value skip a full
     * adapter refresh.
     */
    private int lastProgress = 0;
    private int maxRetryCount = 5;


    private boolean selectMode = false;
    private boolean deleting = false;
    private boolean loadingMore = false;
    private boolean deleted = false;
    private boolean paused = false;
    private boolean downloading = false;
    private boolean downloadDone = false;
    private boolean downloadCancelled = false;
    /**
     * Set when onPause interrupts a download, so that onResume restarts the remaining selection.
     */
    private boolean pausedByLifecycle = false;
    private View downloadBar;
    /**
     * Extra entries that loadPendingList adds once and then clears.
     */
    private List<FileBrowser> pendingList;

    /**
     * Static, so it outlives this fragment instance. Each item click replaces it with that
     * moment's list of FileBrowser rows, and getSharedFileList reads it from outside.
     */
    private static ArrayList<FileBrowser> sharedFileList;
    /**
     * Index of the clicked photo within sharedFileList. openImageRunnable uses it.
     */
    private int currentPosition;
    public boolean enabled = true;
    /**
     * Created in onCreate on the main looper. onDetach removes the runnables that use it.
     */
    Handler mainHandler;

    /**
     * Clears the selection, then ticks and shows the selector on every file row while adding each
     * one. selectedList ends up holding all file rows in list order.
     */
    private void enterSelectMode() {
        selectedList.clear();
        selectMode = true;
        for (BaseBrowser browser : allBrowsers) {
            if (browser instanceof FileBrowser) {
                FileBrowser fb = (FileBrowser) browser;
                fb.showSelector = true;
                fb.selector = true;
                selectedList.add(fb);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Returns without a dialog when nothing is selected. The OK button is hidden and
     * setCancelable(false) blocks the back key, so the cancel button is the only way to close the
     * dialog before the batch ends.
     */
    private void showDownloadDialog() {
        if (selectedList.size() == 0) {
            return;
        }

        dialog = new AlertDialog.Builder(getActivity()).create();
        View view = View.inflate(getContext(), R.layout.dvr_dialog_xhf_r1001, null);
        dialog.setView(view, 0, 0, 0, 0);
        final ImageView img = (ImageView) view.findViewById(R.id.dialog_xhf_img);
        final TextView tv1 = (TextView) view.findViewById(R.id.dialog_xhf_tv1);
        dialogProgressText = (TextView) view.findViewById(R.id.dialog_xhf_tv2);

        Button canBtn = (Button) view.findViewById(R.id.dialog_xhf_no);
        Button okBtn = (Button) view.findViewById(R.id.dialog_xhf_ok);
        if (selectedList.size() == 1) {
            tv1.setText(R.string.dvr_xhf_down_tips);
            dialogProgressText.setVisibility(View.GONE);
        } else {
            tv1.setText(R.string.dvr_xhf_down_tips);
            // With 3 files selected and videoCount reset to 0 by onClick, the text starts as
            // "(0/3)...". Message 1 then advances it to "(1/3)..." and so on.
            downloadTotal = selectedList.size();
            dialogProgressText
                    .setText("(" + videoCount + "/" + selectedList.size() + ")" + "...");
        }

        okBtn.setVisibility(View.GONE);

        canBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                // Cancels only while a request is actually in flight. downloadCancelled tells
                // onError to leave the entry neither waiting nor downloading.
                if (downloading && !downloadDone) {
                    HttpClient2.getInstance().cancelTag(currentTag);
                    downloadCancelled = true;
                }
                mainHandler.removeCallbacks(noopRunnable);
                // Clearing the selection here leaves nothing for a later startDownload to pick up.
                exitSelectMode();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * An information dialog with only the OK button, which just closes it.
     */
    private void showTipDialog() {
        dialog = new AlertDialog.Builder(getActivity()).create();
        View view = View.inflate(getContext(), R.layout.dvr_dialog_xhf_r1001, null);
        dialog.setView(view, 0, 0, 0, 0);
        final ImageView img = (ImageView) view.findViewById(R.id.dialog_xhf_img);
        final TextView tv1 = (TextView) view.findViewById(R.id.dialog_xhf_tv1);
        dialogProgressText = (TextView) view.findViewById(R.id.dialog_xhf_tv2);
        Button canBtn = (Button) view.findViewById(R.id.dialog_xhf_no);
        Button okBtn = (Button) view.findViewById(R.id.dialog_xhf_ok);

        img.setImageResource(R.drawable.dvr_tips1);
        dialogProgressText.setVisibility(View.GONE);
        canBtn.setVisibility(View.GONE);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    Runnable noopRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.d(TAG, "onActivityCreated: initFirstData");
        initFirstData();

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
            case R.id.ib_download:
                // Reset on every download press, even when nothing starts, so the dialog counter
                // always begins at 0.
                videoCount = 0;
                if (selectedList != null && selectedList.size() != 0) {
                    if (!downloading) {
                        showDownloadDialog();
                        startDownload();
                    }
                }
                break;
            case R.id.ib_delete:
                showDeleteDialog();
                break;
            case R.id.tv_cancel_select:
                exitSelectMode();
                break;
            case R.id.tv_select_all:
                selectAll();
                break;
            case R.id.download_bar_close:
                // Closing the bar also pauses. A later resume restarts the current file from the
                // beginning.
                downloadBar.setVisibility(View.GONE);
                pauseDownload();
                break;
            case R.id.download_control:
                pauseDownloadIfActive();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dvr_fragment_capture_photo, container, false);
        LogUtils.d(TAG, "onCreateView: 176");
        initData();
        initViews8(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host reference, so onUriSelected does nothing after detach.
        listener = null;
        mainHandler.removeCallbacks(openImageRunnable);
        mainHandler.removeCallbacks(noopRunnable);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteFile(BrowserHolder holder) {
        removeBrowser(holder.browser, 0);
        LogUtils.i("Capture Photo onEventDeleteFile:" + new Gson().toJson(holder.browser));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadFile(BrowserEntry entry) {
        for (int i = 0; i < allBrowsers.size(); i++) {
            BaseBrowser browser = allBrowsers.get(i);
            if (browser instanceof FileBrowser) {
                FileBrowser fb = (FileBrowser) browser;
                if (fb.fileName.equals(entry.browser.fileName)) {
                    fb.downLoadStatus = 1;
                    fb.filePath = entry.name;
                    break;
                }
            }
        }
        LogUtils.i("download file event: " + entry.name);
        LogUtils.i("file name:" + entry.browser.fileName);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.cancelThumbnailTasks();
        }
        if (deleting) {
            HttpClient2.getInstance().cancelTag("del_tag");
        }
        if (loadingMore) {
            recyclerView.setLoading(false);
        }
        if (downloading) {
            pausedByLifecycle = true;
            pauseDownload();
        }
        if (downloading) {
            pauseDownload();
        }
        mainHandler.removeCallbacks(noopRunnable);
        LogUtils.i("==============cycle fag dvr_pause");
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLocalList();
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            if (!selectedList.isEmpty()) {
                paused = false;
                startDownload();
            }
        }
    }

    /**
     * Reloads the first page from the photo folder and changes no ticks. The select-all button is
     * hidden in initViews8.
     */
    private void selectAll() {
        startLoadFirstPage();

    }

    /**
     * Returns without a dialog when nothing is selected. Cancel only closes the dialog and keeps
     * the selection. OK sets deleting, which blocks item clicks and refresh until deleteFile
     * clears it.
     */
    private void showDeleteDialog() {
        if (selectedList.size() == 0) {
            return;
        }

        dialog = new AlertDialog.Builder(getActivity()).create();
        View view = View.inflate(getContext(), R.layout.dvr_dialog_xhf_r1001, null);
        dialog.setView(view, 0, 0, 0, 0);
        final ImageView img = (ImageView) view.findViewById(R.id.dialog_xhf_img);
        final TextView tv1 = (TextView) view.findViewById(R.id.dialog_xhf_tv1);
        dialogProgressText = (TextView) view.findViewById(R.id.dialog_xhf_tv2);

        Button canBtn = (Button) view.findViewById(R.id.dialog_xhf_no);
        Button okBtn = (Button) view.findViewById(R.id.dialog_xhf_ok);

        img.setImageResource(R.drawable.dvr_delete_icon);
        tv1.setText(R.string.dvr_xhf_delete_tips);
        dialogProgressText.setVisibility(View.GONE);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                deleting = true;
                deleteFile(selectedList.get(0));
            }
        });
        canBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Checks the amount from StorageUtils.getAvailableSpace against 10 and then checks Wi-Fi
     * support; either failure pauses instead of starting. Entries already downloaded are dropped
     * next. Example: selected [A(status 1), B, C] becomes [B, C], and B is requested first.
     */
    private void startDownload() {
        long availSpace = StorageUtils.getAvailableSpace();

        if (availSpace < 10) {
            showToast(context.getString(R.string.dvr_rem_sdcard_memory_not_enough));
            pauseDownload();
            return;
        }

        if (!DvrWifiUtils.isSupportedWifi(wifiManager, context)) {
            pauseDownload();
            return;
        }

        // Walks backwards so that removing index i does not shift the entries still to be checked.
        for (int i = selectedList.size() - 1; i >= 0; i--) {
            FileBrowser fb = selectedList.get(i);
            if (fb.downLoadStatus == 1) {
                fb.selector = false;
                selectedList.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
        // If every selected file was already downloaded, the dialog closes with a toast and no
        // request is made.
        if (selectedList.size() == 0) {
            if (dialog != null) {
                dialog.dismiss();
                ToastUtils2.showToast(getContext(), getString(R.string.dvr_xhf_already_down), 0);
            }
            return;
        }

        for (FileBrowser fb : selectedList) {
            fb.isWaitForDownload = true;
            fb.isDownloading = false;
            LogUtils.d(TAG, "download: " + fb.fileName + ",path---" + fb.filePath);
        }

        FileBrowser fb = selectedList.get(0);
        currentBrowser = fb;
        // Every file uses the same tag, so cancelling currentTag always cancels whichever file is
        // running.
        String tag = "tag_download_0";
        currentTag = tag;
        // The entry's filePath is used as the URL, and the file is saved into the local photo
        // folder.
        downloadVideo(tag, fb.filePath, AppContext.PHOTO_PATH);

    }

    /**
     * Used by the download bar's control button, so pressing it while idle does nothing.
     */
    private void pauseDownloadIfActive() {
        if (downloading) {
            pauseDownload();
        }
    }

    /**
     * Cancelling the tag ends the request through the callback's onError and onAfter. Because
     * downLoadStatus is still not 1, no next file starts.
     */
    private void pauseDownload() {
        downloading = false;
        paused = true;
        progressBar.setVisibility(View.GONE);
        downloadControlButton.setImageResource(R.drawable.dvr_download2);
        HttpClient2.getInstance().cancelTag(currentTag);
    }

    /**
     * Shows the bar and restarts from the first remaining entry. The interrupted file is fetched
     * again from the start, since onError deleted its partial copy.
     */
    private void resumeDownload() {
        paused = false;
        downloadBar.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        downloadControlButton.setImageResource(R.drawable.dvr_pause);
        startDownload();
    }

    /**
     * Returns a new list holding the FileBrowser rows of allBrowsers in order, with title rows
     * dropped. The entries are the same objects, so changes to their flags show in both lists.
     */
    private ArrayList<FileBrowser> collectFileBrowsers() {
        ArrayList<FileBrowser> filterList = new ArrayList<>();
        for (int i = 0; i < allBrowsers.size(); i++) {
            BaseBrowser browser = allBrowsers.get(i);
            if (browser instanceof FileBrowser) {
                FileBrowser fb = (FileBrowser) browser;
                filterList.add(fb);
                LogUtils.d(TAG, "filterFileBrowser: ---" + fb.filePath);
            }
        }
        LogUtils.d(TAG, "filterFileBrowser: filterList---" + filterList.size());
        return filterList;
    }

    /**
     * Returns null rather than an empty list when no click has stored a snapshot yet or the
     * snapshot was empty, so callers must check for null.
     */
    public static List<FileBrowser> getSharedFileList() {
        if (sharedFileList != null && sharedFileList.size() > 0) {
            return sharedFileList;
        }
        return null;
    }

    /**
     * Called from each onCreateView, so every new view starts with empty lists. The application
     * context is used so that nothing holds the activity.
     */
    private void initData() {
        allBrowsers = new ArrayList<>();
        selectedList = new ArrayList<>();
        selectedPaths = new ArrayList<>();
        pendingList = new ArrayList<>();
        context = DvrApp.getInstance().getApplicationContext();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Cancels any "heartbeat" request and sets the global DvrApp.isLoadData flag, which loadPage
     * and onLoad also read. It then lists the photo folder, adds title rows and replaces the
     * adapter data.
     */
    private void loadFirstPage() {
        HttpClient2.getInstance().cancelTag("heartbeat");
        DvrApp.isLoadData = true;
        LogUtils.d(TAG, "loadFirstPage: 566");

        FileManager fileManager = FileManager.getInstance();
        ArrayList<BaseBrowser> all = new ArrayList<>();
        //1.图片
        ArrayList<FileBrowser> pictureList = fileManager.listMedia(AppContext.PHOTO_PATH);
        LogUtils.d(TAG, "loadFirstPage: picture mLocationList---" + pictureList.size());
        //2.合并
        fileManager.appendMergedWithTitles(pictureList, null, all);
        LogUtils.d(TAG, "loadFirstPage: picture all---" + all.size());
        adapter.refreshData(all);
        LogUtils.d(TAG, "loadFirstPage: 574");
    }

    /**
     * Factory method that creates a new instance of this fragment.
     *
     * @return A new instance of fragment LocalPhotoFragment.
     */
    public static LocalPhotoFragment newInstance() {
        LocalPhotoFragment fragment = new LocalPhotoFragment();
        return fragment;
    }

    /**
     * Rebuilds the title rows from the rows already held, without touching the disk.
     */
    private void refreshLocalList() {
        ArrayList<BaseBrowser> all = new ArrayList<>();
        ArrayList<FileBrowser> videoList = collectFileBrowsers();
        //2.合并
        FileManager.getInstance().appendWithTitles(videoList, all);
        adapter.refreshData(all);
    }

    /**
     * Adds pendingList after the current rows and then clears it, so each pending entry is added
     * only once.
     */
    private void loadPendingList() {
        ArrayList<BaseBrowser> all = new ArrayList<>();
        ArrayList<FileBrowser> listData = collectFileBrowsers();
        listData.addAll(pendingList);
        pendingList.clear();
        FileManager.getInstance().appendWithTitles(listData, all);
        adapter.refreshData(all);
    }

    private void startLoadFirstPage() {
        loadFirstPage();
    }

    private void reloadAfterDelete() {
        ArrayList<FileBrowser> listData = collectFileBrowsers();
        ArrayList<BaseBrowser> all = new ArrayList<>();
        FileManager.getInstance().appendWithTitles(listData, all);
        adapter.refreshData(all);
    }

    /**
     * Only shows the check boxes and leaves the ticks unchanged. Pull-to-refresh and load-more are
     * disabled so that the list is not rebuilt during a selection.
     */
    public void showSelectors() {
        selectMode = true;

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);

        for (BaseBrowser browser : allBrowsers) {
            if (browser instanceof FileBrowser) {
                ((FileBrowser) browser).showSelector = true;
            }
        }

        adapter.notifyDataSetChanged();
    }

    public void showShareBar() {
        shareToolBar.setVisibility(View.VISIBLE);
    }

    /**
     * Parses one XML page. A page shorter than pageSize ends paging and sets footer state 3; a
     * full page advances pageIndex. Example: with pageSize 10, a 7-item page sets noMoreData.
     * Parse errors are only logged.
     */
    private void loadMorePage(String s) {
        DvrApp app = DvrApp.getInstance();
        Context context = app.getApplicationContext();
        XmlFileListParser parser = new XmlFileListParser(context);
        ByteArrayInputStream is = null;

        try {
            is = new ByteArrayInputStream(s.getBytes("UTF-8"));
            ArrayList<FileBrowser> moreList = parser.parse(is);

            if (moreList == null || moreList.isEmpty() || moreList.size() < pageSize) {
                noMoreData = true;
                adapter.setFooterState(3);
            } else {
                ++pageIndex;
            }
            // Drops files whose fileName is already listed before merging, so overlapping pages do
            // not add rows twice.
            removeDuplicates(moreList);
            mergeIntoAdapter(moreList);
            // Scrolls to pageSize rows before the end. Example: with 30 rows the list scrolls to
            // position 20.
            if (allBrowsers.size() > pageSize && !noMoreData) {
                recyclerView.smoothScrollToPosition(allBrowsers.size() - pageSize);
            }
            LogUtils.i("listData size = " + allBrowsers.size());
            LogUtils.i("more page list size = " + moreList.size());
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

    /**
     * Also called when a download batch ends or a delete finishes. It hides the toolbar,
     * re-enables refresh and load-more, and clears every tick and the selection.
     */
    public void exitSelectMode() {
        selectMode = false;
        shareToolBar.setVisibility(View.GONE);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);

        selectedList.clear();

        for (BaseBrowser browser : allBrowsers) {
            if (browser instanceof FileBrowser) {
                FileBrowser fb = (FileBrowser) browser;
                fb.showSelector = false;
                fb.selector = false;
            }
        }

        adapter.notifyDataSetChanged();
    }

    public void initFirstData() {
        startLoadFirstPage();
    }


    /**
     * The download and select-all buttons are hidden and get no click listener. In the toolbar
     * only delete and cancel respond.
     */
    private void initViews8(View v) {
        shareToolBar = (View) v.findViewById(R.id.share_tool_bar);
        downloadButton = (ImageButton) v.findViewById(R.id.ib_download);
        deleteButton = (ImageButton) v.findViewById(R.id.ib_delete);
        cancelSelectButton = (ImageButton) v.findViewById(R.id.tv_cancel_select);
        selectAllButton = (ImageButton) v.findViewById(R.id.tv_select_all);
        downloadButton.setVisibility(View.GONE);
        selectAllButton.setVisibility(View.GONE);

        deleteButton.setOnClickListener(this);
        cancelSelectButton.setOnClickListener(this);
        View view1 = (View) v.findViewById(R.id.view_line1);
        view1.setVisibility(View.GONE);
        View view2 = (View) v.findViewById(R.id.view_line2);
        view2.setVisibility(View.GONE);

        downloadBar = (View) v.findViewById(R.id.download_bar);
        downloadBar.setVisibility(View.GONE);

        dataCountText = (TextView) v.findViewById(R.id.data_count);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        downloadTipText = (TextView) v.findViewById(R.id.download_tip);
        downloadControlButton = (ImageButton) v.findViewById(R.id.download_control);
        downloadBarCloseButton = (ImageButton) v.findViewById(R.id.download_bar_close);
        downloadControlButton.setOnClickListener(this);
        downloadBarCloseButton.setOnClickListener(this);

        refreshLayout = (TwinklingRefreshLayout) v.findViewById(R.id.refresh);
        headerView = new SinaRefreshView(getContext());
        headerView.setArrowResource(R.drawable.dvr_ptr_rotate_arrow);
        refreshLayout.setHeaderView(headerView);
        footView = new SinaFootView(getContext());
        refreshLayout.setBottomView(footView);
        recyclerView = (AutoLoadRecyclerView) v.findViewById(R.id.xrv_media);
        adapter = new MediaAdapter(allBrowsers, DvrApp.getInstance().getApplicationContext(), new MediaAdapter.OnMediaClickListener() {
            @Override
            public void onMediaClick(View view, int position, FileBrowser fb) {
                // The snapshot and index are rebuilt on every click, before the checks below, so
                // sharedFileList changes even for clicks that are then ignored.
                ArrayList<FileBrowser> localMediaFileList = new ArrayList<>();
                // Returns -1 when no row has the clicked filePath.
                int imgSize = indexOfBrowser(localMediaFileList, fb);
                sharedFileList = localMediaFileList;
                currentPosition = imgSize;
                deleted = false;

                if (deleting || loadingMore) {
                    return;
                }

                // Any tap on a photo pauses a running download.
                if (downloading) {
                    pauseDownload();
                }

                if (selectMode) {
                    // Toggling and notifying only this position keeps the other rows as they are.
                    fb.selector = !fb.selector;
                    adapter.notifyItemChanged(position);
                    if (fb.selector) {
                        selectedList.add(fb);
                        selectedPaths.add(fb.filePath);
                        LogUtils.d(TAG, "onItemClick: photo路径---" + fb.filePath);
                    } else {
                        selectedList.remove(fb);
                        selectedPaths.remove(fb.filePath);
                    }
                } else {
                    //启动详情页
                    Intent intent = new Intent(getActivity(), ImageDetailsActivity.class);
                    intent.putExtra("image_position", imgSize);
                    intent.putExtra("image_type", "local");
                    LogUtils.d(TAG, "onItemClick: image_position---" + imgSize);
                    LogUtils.d(TAG, "onItemClick: localMediaFileList---" + localMediaFileList.size());
                    intent.putExtra("dir", AppContext.PHOTO_PATH);
                    startActivity(intent);
                }
            }
        });
        adapter.setOnMediaLongClickListener(new MediaAdapter.OnMediaLongClickListener() {
            @Override
            public void onMediaLongClick(View view, int position, FileBrowser fb) {
                if (deleting || loadingMore) {
                    return;
                }

                if (downloading) {
                    pauseDownload();
                }

                // The first long press switches the list into select mode and toggles the pressed
                // item.
                showSelectors();

                fb.selector = !fb.selector;
                adapter.notifyItemChanged(position);
                if (fb.selector) {
                    selectedList.add(fb);
                } else {
                    selectedList.remove(fb);
                }

                // Unticking the last selected item with a long press leaves select mode
                // completely.
                if (selectedList.size() == 0) {
                    exitSelectMode();
                } else {
                    showShareBar();
                }

            }
        });
        adapter.setViewMode(2);
        // Two columns, so a span of 2 fills a whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(DvrApp.getInstance().getApplicationContext(), 2);
        // view types 1 and 3 span the whole row, all others one column
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == 2)
                    return 1;
                if (adapter.getItemViewType(position) == 1 || adapter.getItemViewType(position) == 3)
                    return 2;
                else
                    return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void a(final TwinklingRefreshLayout refreshLayout) {
                super.a(refreshLayout);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (selectMode || deleting) {
                            return;
                        }
                        startLoadFirstPage();
                        refreshLayout.f();
                    }
                }, 1500);
            }

            @Override
            public void b(final TwinklingRefreshLayout refreshLayout) {
                super.b(refreshLayout);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.e();
                    }
                }, 500);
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

                if (noMoreData || selectMode) {
                    return;
                }

                if (!DvrApp.isLoadThumb && !DvrApp.isLoadData) {
                    LogUtils.d(TAG, "onLoad: 下载更多");
                    return;
                }

                recyclerView.setLoading(false);
                loadingMore = false;
            }
        });

    }

    /**
     * Fills listData with the FileBrowser entries of the current list and
     * returns the index of the entry whose filePath matches browser.
     *
     * @return int索引，如果未找到则返回-1
     */
    private int indexOfBrowser(ArrayList<FileBrowser> listData, FileBrowser browser) {
        // listData is filled in place and indices count from its start, so the caller must pass an
        // empty list.
        for (BaseBrowser bb : allBrowsers) {
            if (bb instanceof FileBrowser) {
                listData.add((FileBrowser) bb);
            }
        }

        int index = -1;
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).filePath.equals(browser.filePath)) {
                index = i;
                break;
            }
        }

        return index;
    }


    /**
     * Removes only the first row with a matching filePath and does not notify the adapter. Type 0,
     * used by the delete event, sets deleted; type 1, used by deleteFile, does not.
     */
    private void removeBrowser(FileBrowser browser, int type) {
        int index = -1;

        for (int i = 0; i < allBrowsers.size(); i++) {
            BaseBrowser fb = allBrowsers.get(i);
            if (fb instanceof FileBrowser && ((FileBrowser) fb).filePath.equals(browser.filePath)) {
                index = i;
                break;
            }
        }

        if (index >= 0 && allBrowsers.size() > 0) {
            allBrowsers.remove(index);
            if (type == 0) {
                deleted = true;
                LogUtils.i("1. ListData isDeleted:" + deleted);
            }
        }
    }

    /**
     * Parses the first page, keeps unique images in sorted order, adds titles and replaces the
     * adapter data. The page-size check uses the raw parsed count, taken before duplicates are
     * removed.
     */
    private void parseFirstPage(String s, int sort) {
        DvrApp app = DvrApp.getInstance();
        Context context = app.getApplicationContext();
        XmlFileListParser parser = new XmlFileListParser(context);
        ByteArrayInputStream bais = null;
        FileManager fileManager = FileManager.getInstance();
        ArrayList<BaseBrowser> all = new ArrayList<>();

        try {
            bais = new ByteArrayInputStream(s.getBytes("UTF-8"));
            ArrayList<FileBrowser> listData = parser.parse(bais);
            ArrayList<FileBrowser> uniqueList = fileManager.uniqueImagesSorted(listData);
            LogUtils.d(TAG, "onSuccessResponse: total---" + uniqueList.size());
            fileManager.appendMergedWithTitles(uniqueList, null, all);
            LogUtils.d(TAG, "onSuccessResponse: all size---" + all.size());
            adapter.refreshData(all);

            // Example: with firstPageSize 10, a 6-item reply ends paging. The footer state then
            // depends on how many rows allBrowsers holds, title rows included.
            if (listData.size() < firstPageSize) {
                noMoreData = true;
                if (allBrowsers.size() >= firstPageSize) {
                    adapter.setFooterState(3);
                } else {
                    adapter.setFooterState(0);
                }
            } else if (pageIndex < 0) {
                // Set only on the first full page, so a later reload does not reset paging already
                // in progress.
                pageIndex = 1;
            }

            LogUtils.i("first page size = " + listData.size());
            LogUtils.i("listData size = " + allBrowsers.size());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The new entries are merged together with the existing file rows, and the adapter gets the
     * combined list with titles.
     */
    private void mergeIntoAdapter(ArrayList<FileBrowser> dataList) {
        ArrayList<BaseBrowser> all = new ArrayList<>();
        ArrayList<FileBrowser> listData = collectFileBrowsers();
        FileManager.getInstance().appendMergedWithTitles(dataList, listData, all);
        adapter.refreshData(all);
    }


    /**
     * Skips the request and clears the loading state while a thumbnail or data load is marked. The
     * offset skips the first page and then full pages. Example: with 10 and 10, pageIndex 1 gives
     * from 10 and pageIndex 2 gives from 20.
     */
    private void loadPage(final int category, final int sort) {
        if (DvrApp.isLoadThumb || DvrApp.isLoadData) {
            recyclerView.setLoading(false);
            loadingMore = false;
            return;
        }
        // pageIndex must already be at least 1, which parseFirstPage sets and loadMorePage
        // advances.
        final int from = firstPageSize + (pageIndex - 1) * pageSize;
        HttpClient2.getInstance().cancelTag("heartbeat");
        DvrApp.isLoadData = true;

        DvrApp app = DvrApp.getInstance();
        Context context = app.getApplicationContext();
        ApiClient.getInstance().loadList(context, category, from, pageSize, new HttpCallback2() {

            @Override
            public void onAfter() {
                super.onAfter();
                loadingMore = false;
                recyclerView.setLoading(false);
                DvrApp.isLoadData = false;
                adapter.setFooterState(0);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                DvrApp.isLoadData = true;
            }

            @Override
            public void onResponse(String s) {
                LogUtils.i(s);
                // A null body or the server's 404 page is ignored, so paging state changes only
                // for a real listing.
                if (s != null && !s.contains("<html><body><h1>404 Not Found</h1></body></html>")) {
                    loadMorePage(s);
                    DvrApp.isLoadData = false;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        }, "load_data", sort);

        LogUtils.i("page =" + pageIndex + ",from=" + from);
    }

    /**
     * Forwards the URI to the host while attached and does nothing after onDetach.
     */
    public void onUriSelected(Uri uri) {
        if (listener != null) {
            listener.onUriPicked(uri);
        }
    }

    /**
     * The file name comes from the URL through FileUtils. FileCallback writes the body to
     * savePath/fileName, and currentSavePath records that full path for cleanup.
     */
    private void downloadVideo(String tag, String url, String savePath) {
        String fileName = FileUtils.getFileName(url);
        currentSavePath = savePath + File.separator + fileName;
        LogUtils.d(TAG, "downloadVideo: currentDownloadFileBrowserSavePath---" + currentSavePath);
        HttpClient2.getInstance().cancelTag("heartbeat");
        HttpClient2.get()
                .url(url)
                .tag(tag)
                .build()
                .execute(new FileCallback(savePath, fileName) {
                    @Override
                    public void onResponse(File response) {
                        currentBrowser.isDownloading = false;
                        currentBrowser.isWaitForDownload = false;
                        currentBrowser.selector = false;
                        currentBrowser.downLoadStatus = 1;
                        adapter.notifyDataSetChanged();
                    }

                    // After a successful file, removes the current entry from selectedList and
                    // posts message 1 to advance the dialog counter. It then starts the next
                    // remaining entry, or leaves select mode and posts message 2 to close the
                    // dialog when none remain. After a cancel or failure the entry stays and
                    // nothing further starts.
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        downloadDone = true;
                        downloading = false;
                        lastProgress = 0;
                        if (currentBrowser.downLoadStatus != 1) {
                            return;
                        }
                        selectedList.remove(currentBrowser);
                        downloadHandler.sendEmptyMessage(1);
                        if (selectedList.size() > 0) {
                            startDownload();
                        } else {
                            exitSelectMode();
                            downloadHandler.sendEmptyMessage(2);
                        }
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        downloading = true;
                        downloadDone = false;
                        currentBrowser.isDownloading = true;
                        currentBrowser.isWaitForDownload = false;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (downloadCancelled) {
                            currentBrowser.isDownloading = false;
                            currentBrowser.isWaitForDownload = false;
                            downloadCancelled = false;
                        } else {
                            currentBrowser.isDownloading = false;
                            currentBrowser.isWaitForDownload = true;
                        }
                        FileUtils.deleteFile(currentSavePath);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onProgress(int progress, long total) {
                        if (lastProgress != progress) {
                            currentBrowser.progress = progress;
                            adapter.notifyDataSetChanged();
                        }
                        lastProgress = progress;
                        downloading = true;
                    }
                });
    }

    /**
     * Recursion handles the batch: each call removes one entry and then calls itself on the new
     * first entry. The innermost call resets state and the UI. The camera delete requests go out
     * while the calls unwind, so for [A, B] B's request is sent before A's.
     */
    private void deleteFile(FileBrowser browser) {
        String url = browser.filePath;
        // filePath must have at least 17 characters, or substring throws
        // StringIndexOutOfBoundsException.
        String filePath = url.substring(17, url.length());
        String nameA = AppConstants.THUMBNAIL_DIR + File.separator + browser.fileName;
        // The local file is removed only for a path that is not an http URL. The thumbnail in
        // THUMBNAIL_DIR is always removed by fileName.
        if (!browser.filePath.startsWith("http")) {
            FileUtils.deleteFile(browser.filePath);
        }
        FileUtils.deleteFile(nameA);

        selectedList.remove(browser);
        removeBrowser(browser, 1);

        if (selectedList.size() > 0) {
            adapter.notifyDataSetChanged();
            deleteFile(selectedList.get(0));
        } else {
            deleting = false;
            reloadAfterDelete();
            exitSelectMode();

        }

        DvrApp.isLoadData = false;
        DvrApp.isLoadData = true;
        ApiClient.getInstance().deleteFile(context, filePath, "del_tag",
                new HttpCallback2() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onResponse(String s) {
                        LogUtils.i("delSingleFile onResponse=" + s);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });
    }


    /**
     * Walks backwards so that removals do not skip entries. Example: [x, y] with y already listed
     * leaves [x].
     */
    private void removeDuplicates(ArrayList<FileBrowser> moreList) {
        for (int i = moreList.size() - 1; i >= 0; i--) {
            FileBrowser browser = moreList.get(i);
            if (containsFileName(browser)) {
                moreList.remove(i);
            }
        }
    }

    /**
     * Matches on fileName rather than filePath, so the same name in another folder still counts as
     * present.
     */
    private boolean containsFileName(FileBrowser browser) {
        boolean contained = false;
        for (int j = 0; j < allBrowsers.size(); j++) {
            BaseBrowser bb = allBrowsers.get(j);
            if (bb instanceof FileBrowser && (((FileBrowser) bb).fileName.equals(browser.fileName))) {
                contained = true;
                break;
            }
        }
        return contained;
    }

    /**
     * Opens the details screen at currentPosition and clears the deleted flag. onDetach removes
     * any pending post of it.
     */
    Runnable openImageRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(getActivity(), ImageDetailsActivity.class);
            intent.putExtra("image_position", currentPosition);
            startActivity(intent);
            deleted = false;
        }
    };
}
