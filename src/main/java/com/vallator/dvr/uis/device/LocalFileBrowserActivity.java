/*
 * Lets the user browse local files in two swipeable tabs: page 0 holds a LocalVideoFragment and
 * page 1 a LocalPhotoFragment, under a title bar whose right-hand text starts selection mode.
 * onCreate sets up the header and shows a non-cancelable loading dialog. loadPagesRunnable then
 * builds the pager 500 ms later on messageHandler and dismisses the dialog; onPause cancels that
 * post, and onResume re-posts it while the pager still has no adapter. Leaving goes through
 * messageHandler: the back key and the left button write "m_preview" under the "c_model"
 * preference and send MSG_EXIT_PLAYBACK, which cancels "heartbeat" requests, calls exitPlayback
 * and finishes the activity.
 */
package com.vallator.dvr.uis.device;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.device.OnFragmentInteractionListener;
import com.vallator.dvr.uis.widget.LoadingDialogHelper;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.haikanghuiyan.R;
import app.config.CameraCommand;
import app.dvr.helper.PrefsUtils;
import app.dvr.request.ApiClient;
import app.dvr.net.http.client.HttpClient2;
import app.dvr.net.http.client.callback.HttpCallback2;

import okhttp3.Call;
import okhttp3.Request;

/**
 * The activity is its own page-change and click listener, so onPageSelected and onClick coordinate
 * both fragments through the photoFragment and fileFragment fields that FileTabAdapter fills.
 */
public class LocalFileBrowserActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, OnFragmentInteractionListener, View.OnClickListener {
    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the activity directly; it closes only
        // when the exitPlayback callback's onBefore calls finish().
        LogUtils.info(TAG, "onBackPressed: 返回");
        // The preference is written before the request is sent, so it already reads m_preview if
        // the request fails; onError only logs, while onBefore and onResponse write it again.
        PrefsUtils.putString(DvrApp.getInstance().getApplicationContext(), "c_model", "m_preview");
        messageHandler.sendEmptyMessage(MSG_EXIT_PLAYBACK);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting page 1 stops page 0's thumbnail tasks and calls initFirstData on every
        // selection, not only the first; selecting page 0 stops page 1's thumbnail tasks instead.
        // The null checks cover fragments the adapter has not created yet.
        if (position == 1 && fileFragment != null) {
            if (photoFragment != null && photoFragment.adapter != null) {
                photoFragment.adapter.cancelThumbnailTasks();
            }
            fileFragment.initFirstData();
            LogUtils.info(TAG, "onPageSelected: ---" + position);
            // The page is recorded so that the select text in onClick acts only on the fragment
            // now shown.
            currentPage = position;
        } else {
            if (fileFragment != null && fileFragment.adapter != null) {
                fileFragment.adapter.cancelThumbnailTasks();
            }
            LogUtils.info(TAG, "onPageSelected: ---" + position);
            currentPage = position;
        }
    }

    @Override
    public void onUriPicked(Uri uri) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fr_tv_left:
                LogUtils.info(TAG, "onClick: 返回");
                PrefsUtils.putString(DvrApp.getInstance().getApplicationContext(), "c_model", "m_preview");
                messageHandler.sendEmptyMessage(MSG_EXIT_PLAYBACK);
                break;
            case R.id.fr_tv_right:
                break;
            // The select text enters selection on the visible fragment of the current page: the
            // share toolbar plus select mode on page 0, or the share bar plus selectors on page 1.
            // If neither condition holds, the click does nothing.
            case R.id.tv_right:
                LogUtils.info(TAG, "onClick: selected");
                if (photoFragment != null && photoFragment.isVisible() && currentPage == 0) {
                    photoFragment.showShareToolBar();
                    photoFragment.enterSelectMode();
                }
                if (fileFragment != null && fileFragment.isVisible() && currentPage == 1) {
                    fileFragment.showShareBar();
                    fileFragment.showSelectors();
                }
                break;
        }
    }

    /**
     * Non-static inner class, so getItem can store each new fragment in the activity's fields.
     * Each fragment is created once and then reused, and selectMode is copied into it only at
     * creation: into isActive for page 0 and enabled for page 1.
     */
    public class FileTabAdapter extends FragmentPagerAdapter {
        String[] titles;
        boolean selectMode;

        public FileTabAdapter(FragmentManager fm, String[] titles, boolean selectMode) {
            super(fm);
            this.titles = titles;
            this.selectMode = selectMode;
        }

        @Override
        public int getCount() {
            // setupPager always passes two titles, so the pager asks getItem only for positions 0
            // and 1.
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (photoFragment == null) {
                        photoFragment = LocalVideoFragment.newInstance();
                        photoFragment.isActive = selectMode;
                    }
                    return photoFragment;
                case 1:
                    if (fileFragment == null) {
                        fileFragment = LocalPhotoFragment.newInstance();
                        fileFragment.enabled = selectMode;
                    }
                    return fileFragment;
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    private static final String TAG = "LocalFileBrowser";

    private Dialog loadingDialog;
    private Dialog exitLoadingDialog;

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Despite its name, this field holds the page-0 LocalVideoFragment, and fileFragment holds the
     * page-1 LocalPhotoFragment; both stay null until FileTabAdapter.getItem creates them.
     */
    private LocalVideoFragment photoFragment;
    private LocalPhotoFragment fileFragment;


    private TextView titleView;
    private FrameLayout leftButton, rightButton;
    private ImageView rightImage;
    private TextView rightText;

    private WifiManager wifiManager;
    /**
     * Built both in initServices and in every onResume, each time followed by initCameraIp.
     */
    private CameraCommand playbackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dvr_activity_dvr_file_browser);
        // Uses the titileBar view as the status-bar spacer and gives the status bar a white
        // background with dark font.
        ImmersionBar.with(this).statusBarView(R.id.titileBar)
                .statusBarDarkFont(true).statusBarColor(R.color.dvr_white).init();
        // initLoadingViews needs the content view set above, because it looks up the header, tab
        // and pager views.
        initServices();
        initLoadingViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume builds a fresh CameraCommand and loads the camera IP again, replacing the
        // one from initServices.
        playbackHelper = new CameraCommand(DvrApp.getInstance().getApplicationContext());
        playbackHelper.initCameraIp();
        // The adapter is still null if onPause removed the pending load before it ran. Removing
        // before posting keeps a single pending load: on first launch initLoadingViews has already
        // posted one, this replaces it, and the pages appear 500 ms after the resume.
        if (viewPager != null && viewPager.getAdapter() == null) {
            messageHandler.removeCallbacks(loadPagesRunnable);
            messageHandler.postDelayed(loadPagesRunnable, 500);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initHeader() {
        titleView = findViewById(R.id.tv_title);
        titleView.setText(R.string.dvr_local_file_title);
        leftButton = (FrameLayout) findViewById(R.id.fr_tv_left);
        rightButton = (FrameLayout) findViewById(R.id.fr_tv_right);
        leftButton.setOnClickListener(this);
        rightImage = (ImageView) findViewById(R.id.iv_right);
       rightImage.setImageResource(R.drawable.dvr_fengxiang);

        rightText = (TextView) findViewById(R.id.tv_right);
        rightText.setOnClickListener(this);
        rightText.setText(R.string.dvr_xhf_selected);
        rightButton.setVisibility(View.VISIBLE);
    }

    protected void initLoadingViews() {
        initHeader();
        tabLayout = findViewById(R.id.dvr_tab);
        viewPager = findViewById(R.id.dvr_viewpager);
        // The loading dialog is shown here and is dismissed either by dismissAndLoadPages once the
        // pager exists or by onPause.
        loadingDialog = LoadingDialogHelper.buildLoadingDialog(this, getString(R.string.dvr_rem_loading), true);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        exitLoadingDialog = LoadingDialogHelper.buildLoadingDialog(this, getString(R.string.dvr_rem_exit_loading), true);
        exitLoadingDialog.setCancelable(false);
        // The pager is built 500 ms later on the main-thread handler rather than at once; onResume
        // may replace this post with its own.
        messageHandler.postDelayed(loadPagesRunnable, 500);
    }

    private Runnable loadPagesRunnable = new Runnable() {
        @Override
        public void run() {
            dismissAndLoadPages();
        }
    };

    protected void initServices() {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        playbackHelper = new CameraCommand(DvrApp.getInstance().getApplicationContext());
        playbackHelper.initCameraIp();
    }

    private void dismissAndLoadPages() {
        // Always true, so both fragments receive true in their isActive and enabled flags.
        boolean selectMode = true;
        setupPager(selectMode);
        loadingDialog.dismiss();
    }

    private void setupPager(boolean selectMode) {
        // With two pages, an off-screen limit of 1 keeps both fragments alive while either one is
        // shown.
        viewPager.setOffscreenPageLimit(1);
        String[] titles = {getString(R.string.dvr_local_video), getString(R.string.dvr_local_photo)};
        // The adapter is set before setViewPager because the tab layout builds its tabs from the
        // pager's adapter and its page titles.
        viewPager.setAdapter(new FileTabAdapter(getSupportFragmentManager(), titles, selectMode));
        viewPager.addOnPageChangeListener(this);
        tabLayout.setViewPager(viewPager);
    }

    protected void onPause() {
        super.onPause();
        LogUtils.debug("---this is onPause");
        // Any dialog still showing is dismissed so it is not left on a window that is going away,
        // and the pending load is cancelled; onResume posts it again if the pager has no adapter
        // yet.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        if (exitLoadingDialog != null && exitLoadingDialog.isShowing())
            exitLoadingDialog.dismiss();
        if (loadPagesRunnable != null) {
            messageHandler.removeCallbacks(loadPagesRunnable);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();

        // A missing c_model reads as m_preview, so the heartbeat-tagged requests are cancelled
        // here only when some other mode is stored.
        if (PrefsUtils.getString(getApplicationContext(), "c_model", "m_preview").equals("m_preview")) {
            return;
        }
        HttpClient2.getInstance().cancelTag((Object) "heartbeat");

    }

    private static final int MSG_EXIT_PLAYBACK = 1;
    private static final int MSG_ENTER_PLAYBACK = 2;
    /**
     * The no-argument Handler uses the Looper of the thread that constructs the activity, the main
     * thread, so messages and the posted runnable run there.
     */
    protected Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_EXIT_PLAYBACK:
                    // Requests tagged heartbeat are cancelled before the camera is asked to leave
                    // playback.
                    HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                    ApiClient.getInstance().exitPlayback(DvrApp.getInstance().getApplicationContext(),new HttpCallback2() {
                                @Override
                                public void onResponse(String json) {
                                    LogUtils.debug("---onResponse-----exitPlayback----" + json);
                                    // The preference is written only when the reply text contains
                                    // CameraCommand.blankValueJ.
                                    if (json.contains(CameraCommand.blankValueJ)) {
                                        PrefsUtils.putString(DvrApp.getInstance().getApplicationContext(), "c_model", "m_preview");
                                    }
                                }
                                @Override
                                public void onBefore(Request request) {
                                    super.onBefore(request);
                                    PrefsUtils.putString(DvrApp.getInstance().getApplicationContext(), "c_model", "m_preview");
                                    // finish() runs in onBefore, not on the reply, so the activity
                                    // closes whatever the camera answers; the later callbacks only
                                    // log and update the preference.
                                    finish();
                                }
                                @Override
                                public void onAfter() {
                                    super.onAfter();
                                    LogUtils.debug("---onAfter-----exitPlayback----");
                                }

                                @Override
                                public void onError(Call call, Exception e) {
                                    LogUtils.debug("---onError-----enterPlayback----" + e);
                                }
                            });
                    break;
                case MSG_ENTER_PLAYBACK:
                    HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                    ApiClient.getInstance().enterPlayback(DvrApp.getInstance().getApplicationContext(),new HttpCallback2() {
                                @Override
                                public void onResponse(String json) {
                                    LogUtils.debug("---onResponse-----enterPlayback----" + json);
                                    // On a reply containing blankValueJ, the mode becomes
                                    // m_playback.
                                    if (json.contains(CameraCommand.blankValueJ)) {
                                        PrefsUtils.putString(DvrApp.getInstance().getApplicationContext(), "c_model", "m_playback");
                                    }
                                }

                                @Override
                                public void onAfter() {
                                    super.onAfter();
                                    LogUtils.debug("---onAfter-----enterPlayback----");
                                    //关闭当前页面
                                    finish();
                                }

                                @Override
                                public void onError(Call call, Exception e) {
                                    LogUtils.debug("---onError-----enterPlayback----" + e);
                                }
                            });
                    break;
                default:
            }
        }
    };

    /**
     * Starts at 0 because the pager opens on page 0 and onPageSelected is not called for that
     * first page.
     */
    private int currentPage = 0;
}
