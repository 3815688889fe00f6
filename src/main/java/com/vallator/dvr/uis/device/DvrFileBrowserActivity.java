/*
 * Shows the recorder's stored videos in two swipeable tabs, a loop-video list and an
 * emergency-video list, and switches the device between playback and preview mode around that
 * screen. On resume it asks the device to enter playback when a supported Wi-Fi is connected; the
 * answer decides whether the pager is built with its fragments told that entry succeeded, and it
 * stores "m_playback" under the "c_model" preference. Leaving reverses this: onPause posts
 * MODE_ONE to the handler and a back press shows an exit dialog, and both send the unmute request
 * that records "m_preview". onDestroy reads that shared "c_model" value to decide whether to
 * cancel the "heartbeat"-tagged HTTP requests. Changing tabs cancels the other tab's thumbnail
 * tasks, and scrolling takes both fragments out of select mode.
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
import com.vallator.dvr.utils.ConnectivityUtils;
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

public class DvrFileBrowserActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,
        OnFragmentInteractionListener, View.OnClickListener {

    private static final String TAG = "DvrFileBrowserActivity";
    public static final int REQUEST_CODE = 1001;
    /**
     * Handler message codes. MODE_ONE sends the unmute request that puts the device back in
     * preview, and onPause posts it. MODE_TWO cancels heartbeat requests, sends enterPlayback
     * again and finishes the activity.
     */
    private static final int MODE_ONE = 1;
    private static final int MODE_TWO = 2;

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private Dialog loadingDialog;
    /**
     * Static, so it is shared by every instance. onPause posts MODE_ONE only while it is true and
     * then sets it back to true, so setting it false before a pause skips the preview request for
     * that one pause only.
     */
    public static boolean pauseMessageEnabled = true;

    private CycleVideoFragment localFragment;// 循环视频碎片
    private ExigencyVideoFragment crashFragment;// 紧急视频碎片
    private CameraCommand deviceConnection;
    private WifiManager wifiManager;
    private BroadcastReceiver networkReceiver;
    private TextView leftText;
    private TextView titleText;
    private FrameLayout leftButton;
    private FrameLayout rightButton;
    /**
     * Starts true and is written only by onActivityResult, which sets it false. After returning
     * from a started activity, a successful enterPlayback no longer rebuilds the pager for the
     * rest of this activity's life.
     */
    private boolean shouldRefresh = true;
    private ImageView rightIcon;
    private TextView rightText;
    /**
     * 0 is the loop-video tab and 1 is the emergency tab, matching the tab name order in
     * initViewPager. It is written only in onPageSelected and read by onClick to pick which
     * fragment enters select mode.
     */
    private int currentPage = 0;// 当前所在页数
    private Dialog exitDialog;

    @Override
    public void onUriPicked(Uri uri) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断活动是否刷新，待定
        LogUtils.i(TAG, "onActivityResult: 跳转回来了---requestCode" + requestCode);
        // Coming back from another activity also triggers onResume, which sends enterPlayback
        // again; with this false the existing pager and fragments are kept instead of rebuilt.
        shouldRefresh = false;
    }

    @Override
    public void onBackPressed() {
        LogUtils.i(TAG, "onBackPressed: 返回");
        //判断是否是指定的wifi
        if (!DvrWifiUtils.isSupportedWifi(wifiManager, this)) {
            finish();
        } else {
            showExitDialog();
            // 监听是否收到返回值
            ApiClient.getInstance().unmute(DvrApp.getInstance().getApplicationContext(), new HttpCallback2() {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    PrefsUtils.put(DvrApp.getInstance().getApplicationContext(), "c_model", "m_preview");
                }

                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.d("---onError-----enterPlayback----" + e);
                    dismissExitDialog();
                }

                @Override
                public void onResponse(String respose) {
                    LogUtils.d("---onResponse-----enterPlayback----" + respose);
                    if (respose.contains(CameraCommand.blankValueJ)) {
                        //返回预览模式
                        PrefsUtils.put(DvrApp.getInstance().getApplicationContext(), "c_model", "m_preview");
                        // The exit dialog stays up for 1000 ms before closing. Calling
                        // DvrFileBrowserActivity.super.onBackPressed bypasses this override, so
                        // the unmute request is not sent a second time.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                dismissExitDialog();
                                LogUtils.i(TAG, "onClick: 返回");
                                PrefsUtils.put(DvrApp.getInstance().getApplicationContext(), "c_model", "m_preview");
                                DvrFileBrowserActivity.super.onBackPressed();
                            }
                        }, 1000L);
                    } else {
                        dismissExitDialog();
                    }
                }
            });
        }
    }

    //按钮响应事件
    @Override
    public void onClick(View v) {
        // The left button goes through onBackPressed so it follows the same exit sequence as the
        // system back key. fr_tv_right gets no listener in initViews, and its case does nothing.
        switch (v.getId()) {
            case R.id.fr_tv_left:
                onBackPressed();
                break;
            case R.id.fr_tv_right:
                break;
            case R.id.tv_right:
                LogUtils.i(TAG, "onClick: selected");
                // Each check needs the fragment to be visible and currentPage to match, so only
                // the fragment on the current tab enters select mode. The emergency list uses its
                // no-refresh variant.
                if (localFragment != null && localFragment.isVisible() && currentPage == 0) {
                    //显示下载按钮
                    localFragment.showDownloadButton();
                    //进入选择模式
                    localFragment.enterSelectMode();
                }
                if (crashFragment != null && crashFragment.isVisible() && currentPage == 1) {
                    //显示下载按钮
                    crashFragment.showDownloadButton();
                    //进入选择模式
                    crashFragment.enterSelectModeNoRefresh();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置该activity屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must come before ImmersionBar and initContent, because both look up views from this
        // layout.
        setContentView(R.layout.dvr_activity_dvr_file_browser);

        ImmersionBar.with(this)
                .statusBarView(R.id.titileBar)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.dvr_white)
                .init();

        //wifi初始化
        initWifi();
        //内容初始化
        initContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // An unset preference defaults to "m_preview", so cancelling happens only when another
        // value such as "m_playback" is stored. For example, after a successful enterPlayback with
        // no later unmute, the heartbeat requests are cancelled.
        if (PrefsUtils.get(getApplicationContext(), "c_model", "m_preview").equals("m_preview")) {
            return;
        }
        HttpClient2.getInstance().cancelTag((Object) "heartbeat");
    }


    /**
     * 设置 ViewPager 状态监听器
     *
     * @param position             当前页数
     * @param positionOffset       偏移量
     * @param positionOffsetPixels 偏移量像素
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called repeatedly during any swipe, so a partial drag already leaves select mode on both
        // tabs, even the one that stays shown.
        if (localFragment != null) {
            localFragment.exitSelectMode();
        }
        if(crashFragment!=null){
            crashFragment.exitSelectMode();
        }
    }

    /**
     * 被选择的页数
     *
     * @param position 选择的页数
     */
    @Override
    public void onPageSelected(int position) {
        LogUtils.i(TAG, "onPageSelected: position---" + position);
        // Position 1 counts as the emergency tab only once crashFragment exists; otherwise control
        // falls to the else branch. That branch reads localFragment.cameraId, so it relies on the
        // adapter having created localFragment.
        if (position == 1 && crashFragment != null) {
            // 取消线程缩略图加载进程
            if (localFragment != null && localFragment.adapter != null) {
                // Stops loop-list thumbnail loading so it does not compete with the emergency list
                // refresh that follows.
                localFragment.adapter.cancelThumbnailTasks();
            }
            // 刷新列表
            crashFragment.refreshIfOnline();
            LogUtils.d("---onPageSelected--DvrFileBrowserActivity--" + position);
            LogUtils.i(TAG, "onPageSelected227: ---" + position);
            currentPage = position;
        } else {
            LogUtils.d("---onPageSelected-DvrFileBrowserActivity--" + position);
            // 取消线程缩略图加载进程
            if (crashFragment != null && crashFragment.adapter != null) {
                crashFragment.adapter.cancelThumbnailTasks();
            }
            LogUtils.i(TAG, "onPageSelected233: ---" + position);
            currentPage = position;
            //更新名字
            updateTitle(localFragment.cameraId);
        }
    }

    /**
     * 页数状态更新
     *
     * @param state 页数状态
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d("---this is onPause");

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Pausing normally switches the device back to preview through the handler. The flag is
        // then reset so the next pause does so again.
        if (pauseMessageEnabled) {
            handler.sendEmptyMessage(MODE_ONE);
        }
        pauseMessageEnabled = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        DvrApp app = DvrApp.getInstance();
        Context context = app.getApplicationContext();
        // A new CameraCommand is built and its camera IP set up on every resume, replacing the one
        // from initWifi.
        deviceConnection = new CameraCommand(context);
        deviceConnection.initCameraIp();
        LogUtils.i(TAG, "onResume: 96");
        // Without the device's Wi-Fi no pager is built. The loading dialog shown in initContent is
        // dismissed here, because enterPlayback will never answer.
        if (!DvrWifiUtils.isSupportedWifi(wifiManager, this)) {
            ConnectivityUtils.showNoNetwork(this);
            loadingDialog.dismiss();
        } else {
            // onError builds the pager with refresh false. onResponse builds it with true only
            // when the reply contains "OK" and shouldRefresh is still true, and with false when
            // "OK" is missing. An "OK" reply after onActivityResult stores "m_playback" but leaves
            // the current pager untouched.
            ApiClient.getInstance().enterPlayback(DvrApp.getInstance().getApplicationContext(), new HttpCallback2() {

                @Override
                public void onAfter() {
                    super.onAfter();
                }

                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.e("enterPlayback onError -> " + e.getMessage());
                    LogUtils.i(TAG, "onError: enterPlayback onError ---" + e.getMessage());
                    initViewPager(false);
                    loadingDialog.dismiss();
                }

                @Override
                public void onResponse(String respose) {
                    loadingDialog.dismiss();
                    LogUtils.i(TAG, "onResponse136: ---" + respose);
                    if (respose != null && respose.contains("OK")) {
                        DvrApp app = DvrApp.getInstance();
                        Context context = app.getApplicationContext();
                        PrefsUtils.put(context, "c_model", "m_playback");
//                      只有当数据有刷新 的时候，才加载
                        LogUtils.i(TAG, "onResponse: isRefresh---" + shouldRefresh);
                        if (shouldRefresh) {
                            initViewPager(true);
                        }
                    } else {
                        initViewPager(false);
                    }
                    LogUtils.e("enterPlayback onResponse -> " + respose);

                }
            });

            // Re-arms the preview request for the next pause after the previous one was skipped.
            pauseMessageEnabled = true;
        }
    }

    private void dismissExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    /**
     * 初始化页面信息
     */
    private void initViews() {
        // The left button and the right text get this activity as click listener; onClick handles
        // fr_tv_left and tv_right.
        titleText = (TextView) findViewById(R.id.tv_title);
        leftButton = (FrameLayout) findViewById(R.id.fr_tv_left);
        rightButton = (FrameLayout) findViewById(R.id.fr_tv_right);
        leftText = (TextView) findViewById(R.id.tv_left);
        leftButton.setOnClickListener(this);
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        rightIcon.setImageResource(R.drawable.dvr_fengxiang);

        rightText = (TextView) findViewById(R.id.tv_right);
        rightText.setText(R.string.dvr_xhf_selected);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);
        rightButton.setVisibility(View.VISIBLE);
    }

    /**
     * 退出页面时触发的活动
     */
    private void showExitDialog() {
        // Built once and reused. It is shown only if not already visible, so repeated back presses
        // while the request runs don't stack dialogs.
        if (exitDialog == null) {
            exitDialog = LoadingDialogHelper.buildLoadingDialog(DvrFileBrowserActivity.this,
                    getString(R.string.xhf_exit), false);
        }
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }


    protected void initContent() {
        // Views must be looked up before onResume uses viewPager and loadingDialog. The
        // non-cancelable loading dialog stays up until onResume's Wi-Fi check fails or
        // enterPlayback answers.
        initViews();
        tabLayout = (SmartTabLayout) findViewById(R.id.dvr_tab);
        viewPager = (ViewPager) findViewById(R.id.dvr_viewpager);

        loadingDialog = LoadingDialogHelper.buildLoadingDialog(this,
                getString(R.string.dvr_rem_loading), true);

        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    protected void initWifi() {
        // Uses the application context for the WifiManager, which onBackPressed and onResume pass
        // to DvrWifiUtils.isSupportedWifi.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        DvrApp app = DvrApp.getInstance();
        Context context = app.getApplicationContext();
        deviceConnection = new CameraCommand(context);
        deviceConnection.initCameraIp();
    }

    /**
     * 禁用摄像头
     */
    public void switchCamera(boolean close) {
        // Sends the close flag to the device through ApiClient.setEnabled. Errors are ignored and
        // the response is only logged.
        ApiClient.getInstance().setEnabled(DvrFileBrowserActivity.this, close, new HttpCallback2() {

            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String respose) {
                //对切换摄像头指令进行处理
                LogUtils.d(respose + "----this is switch  camera");
                respose.contains(CameraCommand.blankValueJ);
            }
        });
    }

    /**
     * 针对不同的camera进行不同的命名
     */
    public void updateTitle(int cameraId) {
        LogUtils.i(TAG, " dvr_video frontOrRearTitle: cameraId---" + cameraId);
        // Camera ids other than 0, 1 and 2 leave the current title unchanged.
        switch (cameraId) {
            case 0:
                titleText.setText(R.string.dvr_xhf_front_video_rewind_title);
                break;
            case 1:
                titleText.setText(R.string.dvr_mid_video_rewind_title);
                break;
            case 2:
                titleText.setText(R.string.dvr_rear_video_rewind_title);
                break;
        }
    }


    /**
     * 初始化View的数据
     */
    private void initViewPager(boolean refresh) {
        LogUtils.i(TAG, "initViewPager: 179");
        // With only two tabs, a limit of 1 keeps both pages' fragments attached while either is
        // shown.
        viewPager.setOffscreenPageLimit(1);
        String[] tabNames = {
                getString(R.string.dvr_local_video),
                getString(R.string.dvr_crash_detected),
        };
        // A new adapter is made on each call. Its refresh flag only reaches fragments the adapter
        // creates, because getItem reuses the cached ones.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabNames, refresh));
        viewPager.addOnPageChangeListener(this);
        tabLayout.setViewPager(viewPager);
        LogUtils.i(TAG, "initViewPager: 184");
    }

    /**
     * Built on the thread that creates the activity, so messages run on the main thread's looper.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MODE_ONE:
                    // enter preview mode
                    ApiClient.getInstance().unmute(DvrApp.getInstance().getApplicationContext(), new HttpCallback2() {

                        @Override
                        public void onAfter() {
                            super.onAfter();
                            LogUtils.d("---onAfter-----enterPlayback----");

                        }

                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                            // Records preview mode before the request goes out, so onDestroy skips
                            // cancelling the heartbeat requests even if this request fails.
                            PrefsUtils.put(DvrApp.getInstance().getApplicationContext(), "c_model", "m_preview");
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtils.d("---onError-----enterPlayback----" + e);
                        }

                        @Override
                        public void onResponse(String respose) {
                            LogUtils.d("---onResponse-----enterPlayback----" + respose);
                            if (respose.contains(CameraCommand.blankValueJ)) {
                                PrefsUtils.put(DvrApp.getInstance().getApplicationContext(), "c_model", "m_preview");
                            }

                        }
                    });

                    break;
                case MODE_TWO:
                    // Heartbeat requests are cancelled before re-entering playback. onAfter then
                    // finishes the activity, while onResponse stores "m_playback" only on a reply
                    // containing CameraCommand.blankValueJ.
                    HttpClient2.getInstance().cancelTag((Object) "heartbeat");
                    ApiClient.getInstance().enterPlayback(DvrApp.getInstance().getApplicationContext(), new HttpCallback2() {

                        @Override
                        public void onAfter() {
                            super.onAfter();
                            LogUtils.d("---onAfter-----enterPlayback----");
                            DvrFileBrowserActivity.this.finish();
                        }



                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtils.d("---onError-----enterPlayback----" + e);
                        }

                        @Override
                        public void onResponse(String respose) {
                            LogUtils.d("---onResponse-----enterPlayback----" + respose);
                            if (respose.contains(CameraCommand.blankValueJ)) {

                                PrefsUtils.put(DvrApp.getInstance().getApplicationContext(), "c_model", "m_playback");
                            }

                        }
                    });

                    break;
            }

        }
    };

    /**
     * 循环视频与紧急视频两页的适配器
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        String[] titles;
        boolean refresh;

        public TabPagerAdapter(FragmentManager manager, String[] titles, boolean refresh) {
            super(manager);
            this.titles = titles;
            this.refresh = refresh;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments are cached in activity fields, and enterSuccess and deviceOnline are set
            // only when a fragment is first made. Example: initViewPager(false) creates both with
            // false, and a later initViewPager(true) returns the same instances still holding
            // false.
            switch (position) {
                case 0:
                    if (localFragment == null) {
                        localFragment = CycleVideoFragment.newInstance(1);
                        localFragment.enterSuccess = refresh;
                    }
                    return localFragment;
                case 1:
                    if (crashFragment == null) {
                        crashFragment = ExigencyVideoFragment.newInstance(1);
                        crashFragment.deviceOnline = refresh;
                    }
                    return crashFragment;
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
