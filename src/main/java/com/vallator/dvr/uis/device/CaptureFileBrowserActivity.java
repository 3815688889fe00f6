/*
 * Shows the camera's captured photos in a pager after switching the device into playback mode over
 * HTTP, and switches it back to preview when the screen is left. onCreate builds the views, shows
 * a loading dialog that cannot be cancelled, and schedules enterPlaybackTask after 2000 ms. That
 * task requests playback and builds the pager adapter from the reply. The "c_model" preference
 * holds the mode as "m_preview" or "m_playback"; many callbacks write it and onDestroy reads it.
 * onResume sends an enter-playback request, onPause sends an exit request unless
 * exitPlaybackOnPause is cleared, and the back path shows an exit dialog until the exit request
 * replies.
 */
package com.vallator.dvr.uis.device;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
import app.dvr.helper.DvrWifiUtils;
import app.dvr.helper.PrefsUtils;
import app.dvr.request.ApiClient;
import app.dvr.net.http.client.HttpClient2;
import app.dvr.net.http.client.callback.HttpCallback2;

import okhttp3.Call;
import okhttp3.Request;

public class CaptureFileBrowserActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,
        OnFragmentInteractionListener, View.OnClickListener {

    private boolean resumed;
    private WifiManager wifiManager;
    private BroadcastReceiver networkReceiver;
    private final String tag = "CaptureFileBrowserActivity";
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The adapter creates this and imageFragment lazily and they live as long as the activity. A
     * second setupViewPager call reuses the same instances, and the flags set when they were first
     * created are kept.
     */
    private FileBrowserFragment videoFragment;
    private CapturePhotoFragment imageFragment;
    private Dialog loadingDialog;
    private Dialog exitDialog;
    /**
     * Rebuilt on every onResume with the application context, followed by initCameraIp.
     */
    private CameraCommand cameraDevice;
    /**
     * Starts true and is cleared by onActivityResult. While it is false, a successful
     * enter-playback reply does not build the pager at all.
     */
    private boolean resumeOnEnter = true;
    /**
     * Static, so it is shared by every instance and can be written from other classes. onResume
     * always sets it back to true, and onPause reads it.
     */
    public static boolean exitPlaybackOnPause = true;
    private TextView titleView;
    /**
     * Starts at 0, so initViews shows the front title through updateTitle.
     */
    private int cameraId = 0;
    private TextView leftTextView;
    private TextView rightTextView;
    private FrameLayout leftContainer;
    private FrameLayout rightContainer;
    private ImageView rightIcon;

    /**
     * Sends a switch request through ApiClient. A reply is only logged and changes no state, and
     * an error is dropped.
     */
    public void switchCamera(final boolean toFront) {
        ApiClient.getInstance().switchCamera(this, toFront, new HttpCallback2() {
            @Override
            public void onResponse(String response) {
                LogUtils.log(response + "----this is switch  camera");
                if (response.contains(CameraCommand.blankValueJ)) {
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    public CaptureFileBrowserActivity() {
    }

    public int getCameraId() {
        return cameraId;
    }

    /**
     * A return from any started activity clears resumeOnEnter. A playback reply that arrives after
     * this leaves the pager unbuilt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logTagged(tag, "onActivityResult: 跳转回来了---requestCode" + requestCode);
        resumeOnEnter = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dvr_activity_dvr_file_browser);
        // ImmersionBar places the title bar view under the status bar and uses dark status icons
        // on white.
        ImmersionBar.with(this).statusBarView(R.id.titileBar).statusBarDarkFont(true).statusBarColor(R.color.dvr_white).init();
        // Must run before any back press, because onBackPressed passes wifiManager to
        // DvrWifiUtils.
        initWifiManager();
        initContent();
    }


    @Override
    public void onUriPicked(Uri uri) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }


    /**
     * The page count is titles.length. Position 0 maps to the image fragment and position 1 to the
     * video fragment.
     */
    public class FileBrowserPagerAdapter extends FragmentPagerAdapter {
        String[] titles;
        /**
         * Shadows the activity field. It holds the value passed to setupViewPager, not the
         * activity's resumeOnEnter.
         */
        boolean resumeOnEnter;

        public FileBrowserPagerAdapter(FragmentManager fm, String[] titles, boolean resumeOnEnter) {
            super(fm);
            this.titles = titles;
            this.resumeOnEnter = resumeOnEnter;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // The flag is applied only when the fragment is first created. A later adapter
                    // with a different flag leaves the existing fragment as it is.
                    if (imageFragment == null) {
                        imageFragment = CapturePhotoFragment.newInstance(0);
                        imageFragment.playbackEntered = resumeOnEnter;
                    }
                    LogUtils.logTagged(tag, "getItem: position---" + position);
                    return imageFragment;
                case 1:
                    if (videoFragment == null) {
                        videoFragment = FileBrowserFragment.newInstance(1);
                        videoFragment.previewReady = resumeOnEnter;
                    }
                    return videoFragment;
            }
            // Any position other than 0 or 1 yields null, so titles must have at most two entries.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Binds the title bar. The left container leads to the back flow through onClick, and the
     * right text view starts photo selection.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        // titleView must be assigned before updateTitle sets its text.
        updateTitle(cameraId);
        leftContainer = (FrameLayout) findViewById(R.id.fr_tv_left);
        rightContainer = (FrameLayout) findViewById(R.id.fr_tv_right);
        leftTextView = (TextView) findViewById(R.id.tv_left);
        leftContainer.setOnClickListener(this);
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        rightIcon.setImageResource(R.drawable.dvr_fengxiang);
        findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
        rightContainer.setVisibility(View.VISIBLE);
        rightTextView = (TextView) findViewById(R.id.tv_right);
        rightTextView.setText(R.string.dvr_xhf_selected);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(this);
    }

    /**
     * The dialog is created once and reused. It is shown only when it is not already showing, so
     * repeated back presses do not open a second one.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = LoadingDialogHelper.createDialog(this, getString(R.string.xhf_exit), false);
        }
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    private void dismissExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }


    /**
     * Without a supported Wi-Fi connection, the screen closes at once and no request is sent.
     * Otherwise it records preview mode, cancels the "heartbeat" requests, shows the exit dialog
     * and sends exitPlayback.
     */
    @Override
    public void onBackPressed() {
        if (!DvrWifiUtils.isSupportedWifi(wifiManager, this)) {
            finish();
            return;
        }
        PrefsUtils.putString(DvrApp.getInstance().getApplicationContext(), "c_model",
                "m_preview");
        HttpClient2.getInstance().cancelTag((Object) "heartbeat");
        showExitDialog();
        ApiClient.getInstance().exitPlayback(DvrApp.getInstance().getApplicationContext(), new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e) {
                dismissExitDialog();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.log("---onResponse-----exitPlayback----" + response);
                // A reply containing blankValueJ waits 1000 ms, then dismisses the dialog and
                // finishes. Any other reply, or an error, only dismisses the dialog and leaves the
                // screen open so back can be pressed again.
                if (response.contains(CameraCommand.blankValueJ)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissExitDialog();
                            LogUtils.logTagged(tag, "onClick: 照片列表返回");
                            PrefsUtils.putString(DvrApp.getInstance().getApplicationContext(), "c_model", "m_preview");
                            finish();
                        }
                    }, 1000);
                } else {
                    dismissExitDialog();
                }
            }

            @Override
            public void onBefore(Request request) {
                // The preview mode is written once more just before the request is sent, so it is
                // stored even if the request never replies.
                super.onBefore(request);
                PrefsUtils.putString(DvrApp.getInstance().getApplicationContext(), "c_model",
                        "m_preview");
            }
        });

    }


    private static final int MSG_EXIT_PLAYBACK = 1;
    private static final int MSG_ENTER_PLAYBACK = 2;
    /**
     * A Handler created without a looper binds to the thread that constructs the activity, the
     * main thread. Its messages and posted runnables therefore run on the UI thread.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // finish is called in onBefore, before the request goes out, so the screen closes
                // whatever the reply is. A blankValueJ reply only writes preview mode again.
                case MSG_EXIT_PLAYBACK: {
                    HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                    ApiClient.getInstance().exitPlayback(DvrApp.getInstance().getApplicationContext(), new HttpCallback2() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtils.log("---onError-----exitPlayback----" + e);
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.log("---onResponse-----exitPlayback----" + response);
                            if (response.contains(CameraCommand.blankValueJ)) {
                                PrefsUtils.putString(DvrApp.getInstance().getApplicationContext(), "c_model",
                                        "m_preview");
                            }
                        }

                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                            PrefsUtils.putString(DvrApp.getInstance().getApplicationContext(), "c_model",
                                    "m_preview");
                            finish();
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                            LogUtils.log("---onAfter-----enterPlayback----");
                        }
                    });
                    break;
                }
                // finish is called in onAfter, so the screen closes after either a reply or an
                // error. Only a reply containing blankValueJ stores "m_playback".
                case MSG_ENTER_PLAYBACK: {
                    HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                    ApiClient.getInstance().enterPlayback(DvrApp.getInstance().getApplicationContext(), new HttpCallback2() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtils.log("---onError-----enterPlayback----" + e);
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.log("---onResponse-----enterPlayback----" + response);
                            if (response.contains(CameraCommand.blankValueJ)) {
                                PrefsUtils.putString(DvrApp.getInstance().getApplicationContext(), "c_model",
                                        "m_playback");
                            }
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                            LogUtils.log("---onAfter-----enterPlayback----");
                            finish();
                        }
                    });
                    break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it is not left attached to a destroyed window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // When the key is unset, the default "m_preview" matches, so heartbeat requests are
        // cancelled only when another mode is stored.
        if (PrefsUtils.getString(getApplicationContext(), "c_model",
                "m_preview").equals("m_preview")) {
        } else {
            HttpClient2.getInstance().cancelTag((Object) "heartbeat");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        Context context = DvrApp.getInstance().getApplicationContext();
        cameraDevice = new CameraCommand(context);
        cameraDevice.initCameraIp();
        // Sends an enter-playback request on every resume. The reply is only logged, and the pager
        // does not depend on it.
        ApiClient.getInstance().enterPlayback(this, new HttpCallback2() {
            @Override
            public void onResponse(String response) {
                LogUtils.logTagged(tag, "onResponse: 设置为进入回放");
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.logTagged(tag, "onError: 设置为进入回放---" + e.getMessage());
            }
        });
        exitPlaybackOnPause = true;
        // On the first launch, onResume follows onCreate while the flag is still true. The task
        // posted in initContent is removed and posted again, so it runs 2000 ms after resume.
        // After a pause at 1500 ms into the delay, the next resume starts a full 2000 ms again.
        // Removing first keeps the task from being queued twice.
        if (enterPlaybackPending) {
            handler.removeCallbacks(enterPlaybackTask);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            handler.postDelayed(enterPlaybackTask, 2000);
        }
    }

    /**
     * True from initContent until enterPlaybackTask runs. initContent creates loadingDialog before
     * setting it, so onResume can show the dialog whenever this is true.
     */
    private boolean enterPlaybackPending;

    private Runnable enterPlaybackTask = new Runnable() {
        @Override
        public void run() {
            // Cleared before the request so that a later resume does not post the task again.
            enterPlaybackPending = false;
            requestEnterPlayback();
        }
    };

    /**
     * A reply containing "OK" stores "m_playback" and builds the pager with true, but only while
     * resumeOnEnter is still set. A null reply, any other reply or an error builds it with false.
     * onAfter dismisses the loading dialog in every case.
     */
    private void requestEnterPlayback() {
        LogUtils.logTagged(tag, "requestEnterPlayback: ");
        HttpClient2.getInstance().cancelTag((Object) "heartbeat");
        ApiClient.getInstance().enterPlayback(DvrApp.getInstance().getApplicationContext(), new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.print("enterPlayback onError -> " + e.getMessage());
                LogUtils.logTagged(tag, "onError: enterPlayback onError -> " + e.getMessage());
                setupViewPager(false);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.logTagged(tag, "onResponse: " + response);
                if (response != null && response.contains("OK")) {
                    PrefsUtils.putString(CaptureFileBrowserActivity.this, "c_model",
                            "m_playback");
                    if (resumeOnEnter) setupViewPager(true);
                } else {
                    setupViewPager(false);
                }
                LogUtils.print("enterPlayback onResponse -> " + response);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.log("---this is onPause");
        resumed = false;
        // The dialog is hidden on pause. onResume shows it again if the playback request is still
        // pending.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // If the screen is paused within the 2000 ms delay set in initContent, the enter-playback
        // request is held back and posted again on the next resume.
        if (enterPlaybackTask != null) {
            handler.removeCallbacks(enterPlaybackTask);
        }
        // The reply or error is only logged. No preference is written here.
        if (exitPlaybackOnPause) {
            ApiClient.getInstance().exitPlayback(this, new HttpCallback2() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.logTagged(tag, "onError: 设置为退出回放---" + e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.logTagged(tag, "onResponse: 设置为退出回放");
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Records preview mode and goes through onBackPressed, so the left button follows the
            // same exit flow as the system back key.
            case R.id.fr_tv_left:
                PrefsUtils.putString(DvrApp.getInstance().getApplicationContext(), "c_model",
                        "m_preview");
                onBackPressed();
                break;
            case R.id.fr_tv_right:
                break;
            case R.id.tv_right:
                // Nothing happens before the pager has created the image fragment. After that,
                // onSelectionChanged is called and then enterSelectMode.
                if (imageFragment == null) {
                    break;
                }
                imageFragment.onSelectionChanged();
                imageFragment.enterSelectMode();
                break;
        }
    }

    protected void initWifiManager() {
        // Uses the application context, so the manager is not tied to this activity.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * initViews must run before the pager views are looked up. The dialog is created before
     * enterPlaybackPending is set, because onResume shows the dialog when the flag is true.
     */
    protected void initContent() {
        initViews();
        tabLayout = (SmartTabLayout) findViewById(R.id.dvr_tab);
        viewPager = (ViewPager) findViewById(R.id.dvr_viewpager);
        loadingDialog = LoadingDialogHelper.createDialog(this, getString(R.string.dvr_rem_loading), true);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        enterPlaybackPending = true;
        handler.postDelayed(enterPlaybackTask, 2000);
    }

    /**
     * There is a single title, so the adapter count is 1 and only the image fragment page exists.
     * The tab strip is linked to the pager but kept hidden.
     */
    private void setupViewPager(boolean resume) {
        viewPager.setOffscreenPageLimit(1);
        String[] titles = new String[]{getString(R.string.dvr_image)};
        viewPager.setAdapter(new FileBrowserPagerAdapter(getSupportFragmentManager(), titles, resume));
        viewPager.addOnPageChangeListener(this);
        tabLayout.setViewPager(viewPager);
        tabLayout.setVisibility(View.GONE);
    }


    @Override
    public void onPageSelected(int position) {
        LogUtils.logTagged(tag, "onPageSelected: position---" + position);
        // Moving to the video page cancels the image thumbnail tasks and refreshes the video list.
        // Any other page cancels the video thumbnail tasks.
        if (position == 1 && videoFragment != null) {
            if (imageFragment != null && imageFragment.adapter != null) {
                imageFragment.adapter.cancelThumbnailTasks();
            }
            videoFragment.refreshIfReady();
        } else {
            if (videoFragment != null && videoFragment.adapter != null) {
                videoFragment.adapter.cancelThumbnailTasks();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Ids 0, 1 and 2 select the front, mid and rear title strings. Any other value leaves the
     * current title unchanged.
     */
    public void updateTitle(int cameraId) {
        LogUtils.logTagged(tag, " capture frontOrRearTitle: cameraId---" + cameraId);
        if (cameraId == 0) {
            titleView.setText(R.string.dvr_front_photo_rewind_title);
        } else if (cameraId == 1) {
            titleView.setText(R.string.dvr_mid_photo_rewind_title);

        } else if (cameraId == 2) {
            titleView.setText(R.string.dvr_rear_photo_rewind_title);
        }
    }
}
