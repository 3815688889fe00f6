/*
 * Shows a grid of local media files chosen by the "share_type" extra, with a multi-select mode.
 * initViews reads the type and creates the browsers list, and initData builds the adapter over
 * that same list. initFooter refills the list in place from two folders on every resume, and
 * finishes the activity when nothing is found. A tap opens a detail screen with every file entry
 * and the tapped file's index. A long press enters selection mode, where taps toggle items, and
 * removing the last selection reloads the list in normal mode.
 */
package com.vallator.dvr.uis.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppContext;
import app.dvr.request.FileManager;

import com.vallator.ait_wifi_lib.bean.BaseBrowser;
import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.dvr.BaseActivity;
import com.vallator.dvr.adapter.MediaAdapter2;
import com.vallator.haikanghuiyan.R;

import java.util.ArrayList;

public class MediaSelectActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mediaRecyclerView;
    /**
     * Shared with the adapter. It is cleared and refilled rather than replaced, so the adapter
     * keeps seeing the current contents.
     */
    private ArrayList<BaseBrowser> browsers;
    private MediaAdapter2 mediaAdapter;
    /**
     * Holds the entries whose selector flag is set. The click handlers and initTitleBar keep it in
     * step with those flags.
     */
    private ArrayList<FileBrowser> selectedBrowsers = new ArrayList<>();

    /**
     * 1, 2, 3 and 4 each pick a pair of folders in initFooter. The default of 0 matches no branch,
     * so the list stays empty and the activity finishes.
     */
    private int shareType;

    private boolean selectionMode = false;


    private void initFooter() {
        // Leaves selection mode and drops the old selection before reloading, so every resume
        // starts in normal mode.
        selectionMode = false;
        browsers.clear();
        selectedBrowsers.clear();
        if (shareType == 2) {
            FileManager.getInstance().appendFilesWithTitles(AppContext.PHOTO_PATH, 1, browsers);
            FileManager.getInstance().appendFilesWithTitles(AppContext.SHARE_PIC_PATH, 1, browsers);
        } else if (shareType == 1) {
            FileManager.getInstance().appendFilesWithTitles(AppContext.SHARE_VIDEO_PATH, 2, browsers);
            FileManager.getInstance().appendFilesWithTitles(AppContext.SHARE_VIDEO_HIDDEN_PATH, 2, browsers);
        } else if (shareType == 3) {
            FileManager.getInstance().appendFilesWithTitles(AppContext.NORMAL_PATH, 2, browsers);
            FileManager.getInstance().appendFilesWithTitles(AppContext.CYCLE_PATH, 2, browsers);
        } else if (shareType == 4) {
            FileManager.getInstance().appendFilesWithTitles(AppContext.EVENT_PATH, 2, browsers);
            FileManager.getInstance().appendFilesWithTitles(AppContext.EVENT_HIDDEN_PATH, 2, browsers);
        }
        // With nothing found in either folder, the screen closes instead of showing an empty grid.
        if (browsers.size() == 0) {
            finish();
        } else {
            mediaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows selectors on every file entry, marks each one selected, and rebuilds selectedBrowsers
     * to hold exactly those entries.
     */
    private void initTitleBar() {
        selectedBrowsers.clear();
        selectionMode = true;
        for (BaseBrowser browser : browsers) {
            if (browser instanceof FileBrowser) {
                FileBrowser fileBrowser = (FileBrowser) browser;
                fileBrowser.showSelector = true;
                fileBrowser.selector = true;
                selectedBrowsers.add(fileBrowser);
            }
        }
        mediaAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.dvr_activity_media_select);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        browsers = new ArrayList<>();
        if (intent != null) {
            shareType = intent.getIntExtra("share_type", 0);
        }
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up files that changed while another screen was open.
        initFooter();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void initData() {
        setTitleBarEnabled(true);
        showBackButton();
        if (shareType == 2) {
            setTitle(getString(R.string.dvr_image));
        }
        // The right icon's clicks go to onClick.
        setRightIconButton(R.drawable.dvr_fengxiang, true, this);
        mediaRecyclerView = (RecyclerView) findViewById(R.id.rv_media);
        mediaAdapter = new MediaAdapter2(browsers, this, new MediaAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, FileBrowser browser) {
                // In selection mode a tap toggles the item instead of opening it.
                if (selectionMode) {
                    browser.selector = !browser.selector;
                    mediaAdapter.notifyItemChanged(position);
                    if (browser.selector) {
                        selectedBrowsers.add(browser);
                    } else {
                        selectedBrowsers.remove(browser);
                    }
                    // Removing the last selection calls initFooter, which turns selection mode off
                    // and reloads the list.
                    if (selectedBrowsers.size() == 0) {
                        initFooter();
                    }
                } else {

                    if(shareType == 2){
                        ArrayList<FileBrowser> imageFileList = new ArrayList<>();
                        // Fills imageFileList with every file entry in grid order and returns the
                        // tapped file's position in it, or -1 when its path is not found.
                        int picPosition = indexOfBrowser(imageFileList, browser);
                        Intent pictureIntent = new Intent(MediaSelectActivity.this, ImageDetailsActivity.class);
                        pictureIntent.putExtra("localMediaFileList", imageFileList);
                        pictureIntent.putExtra("image_position", picPosition);
                        startActivity(pictureIntent);
                    }else if(shareType == 1){
                        ArrayList<FileBrowser> videoFileList = new ArrayList<>();
                        int videoPosition = indexOfBrowser(videoFileList, browser);
                        Intent pictureIntent = new Intent(MediaSelectActivity.this, VideoDetailsActivity.class);
                        pictureIntent.putExtra("localMediaFileList", videoFileList);
                        pictureIntent.putExtra("video_position", videoPosition);
                        startActivity(pictureIntent);
                    }else{
                        ArrayList<FileBrowser> videoFileList = new ArrayList<>();
                        int videoPosition = indexOfBrowser(videoFileList, browser);
                        Intent pictureIntent = new Intent(MediaSelectActivity.this, VideoDetailsActivity.class);
                        pictureIntent.putExtra("localMediaFileList", videoFileList);
                        // Only this branch tells VideoDetailsActivity which screen opened it.
                        pictureIntent.putExtra("fromActivity","MediaSelectActivity");
                        pictureIntent.putExtra("video_position", videoPosition);
                        startActivity(pictureIntent);

                    }
                }
            }
        });
        // The photo type gives the adapter media type 2; every other type gives it 1.
        if (shareType == 2) {
            mediaAdapter.setMediaType(2);
        } else {
            mediaAdapter.setMediaType(1);
        }

        mediaAdapter.setOnItemLongClickListener(new MediaAdapter2.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position, FileBrowser browser) {
                // A long press always enters selection mode and then toggles the pressed item. If
                // selection mode is already on, it only toggles that item.
                enterSelectionMode();
                browser.selector = !browser.selector;
                mediaAdapter.notifyItemChanged(position);
                if (browser.selector) {
                    selectedBrowsers.add(browser);
                } else {
                    selectedBrowsers.remove(browser);
                }
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // With three columns, view type 1 fills a whole row and type 2 fills one cell. Any other
        // type also fills one cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mediaAdapter.getItemViewType(position) == 2) {
                    return 1;
                } else if (mediaAdapter.getItemViewType(position) == 1) {
                    return 3;
                }
                return 1;
            }
        });
        mediaRecyclerView.setLayoutManager(layoutManager);
        mediaRecyclerView.setHasFixedSize(true);
        mediaRecyclerView.setAdapter(mediaAdapter);


    }

    /**
     * The list must be empty on entry, or the returned index is shifted by its earlier contents.
     * For browsers [title, f1, f2] and f2, the list becomes [f1, f2] and 1 is returned. Entries
     * are matched by filePath.
     */
    private int indexOfBrowser(ArrayList<FileBrowser> list, FileBrowser browser) {
        for (BaseBrowser folderBrowser : browsers) {
            if (folderBrowser instanceof FileBrowser) {
                list.add((FileBrowser) folderBrowser);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).filePath.equals(browser.filePath)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Turns on selector display for every file entry but leaves their selector flags and
     * selectedBrowsers as they were.
     */
    private void enterSelectionMode() {
        selectionMode = true;
        for (BaseBrowser browser : browsers) {
            if (browser instanceof FileBrowser) {
                ((FileBrowser) browser).showSelector = true;
            }
        }
        mediaAdapter.notifyDataSetChanged();
    }
}
