/*
 * Launch screen that first marks the app's run status, then starts a version request whose only
 * effect is to store the server's internal version number in preferences. Navigation to
 * MainActivity waits on a first-use agreement dialog when the stored flag is absent or true, and
 * otherwise proceeds at once. From there makePushMsg forwards a clicked push notification's custom
 * content straight to MainActivity. A message with what 1, sent with a 500 ms delay, then opens
 * MainActivity through the weak handler. Pending handler messages are dropped in onDestroy.
 */
package com.quavoza.kingkongcar.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.preference.BasicDataPreferenceUtil;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.RestartUtils;
import com.quavoza.base.utils.StatusBarUtil;
import com.quavoza.base.utils.permission.PermissionUtils;
import com.quavoza.common.WeakHandler;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.VersionApi;
import com.quavoza.kingkongcar.bean.AppVersionInfo;
import com.quavoza.kingkongcar.widget.AppAgreeDialog1;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

/**
 APP启动页面
 <p>
 1、首次启动先弹出用户协议弹窗，同意后再继续
 2、如果是从信鸽推送通知栏打开，则携带推送内容打开MainActivity
 3、正常启动状态，在500ms之后进入MainActivity
 */
public class SplashActivity extends MvcActivity {

    private static final String TAG = "SplashActivity";
    private Context mContext;

    @Override
    protected void onRetryBtnClick() {
    }
    /**
     * Only messages with what 1 are acted on, and each of them opens MainActivity and finishes the
     * splash so Back does not return here. Returning false reports the message as unhandled, per
     * Handler.Callback, so the handler's own handleMessage also gets it.
     */
    private WeakHandler weakHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            return false;
        }
    });

    /**
     * The run status is written before super.onCreate, so it is already set while the base
     * activity initialises.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置程序运行状态
        RestartUtils.getInstance().setAppStatus(2);
        Logger.d(TAG, "SplashActivity-setAppStatus");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = this;
        StatusBarUtil.setTranslucent(this,0);
        Logger.d(TAG, "正常启动APP");

        // The version request runs alongside the dialog and navigation flow and never delays or
        // blocks the move to MainActivity.
        getVersion();


        // The default of true means a fresh install, with no stored value yet, always takes the
        // dialog branch; the same key is handed to the dialog.
        boolean isFirstUse = BasicDataPreferenceUtil.getInstance().getBoolean("SP_KEY_show_first_app_agree_dialog_1", true);
        if (isFirstUse) {
            AppAgreeDialog1 appAgreeDialog = new AppAgreeDialog1(mContext, "SP_KEY_show_first_app_agree_dialog_1", new AppAgreeDialog1.AgreeListener() {
                @Override
                public void callBack(boolean isFirst) {
                    // Navigation continues only when the dialog reports true; with false nothing
                    // is scheduled and the splash stays on screen.
                    if(isFirst){
                        makePushMsg();
                        weakHandler.sendEmptyMessageDelayed(1, 500);
                    }
                }
            });
            appAgreeDialog.showPopupWindow();
        } else {
            // Returning users skip the dialog and follow the same push-check-then-delay path as an
            // accepted first launch.
            makePushMsg();
            weakHandler.sendEmptyMessageDelayed(1, 500);
        }
    }

    /**
     * A non-null result from onActivityStarted means the activity was opened by tapping a push
     * notification; in that case MainActivity gets the custom content and the splash finishes.
     * When the result is null, nothing happens here and the caller's delayed message does the
     * navigation.
     */
    private void makePushMsg(){
        //启动APP，接受信鸽推送
        XGPushClickedResult result = XGPushManager.onActivityStarted(this);
        if (result != null) {
            //点击信鸽通知后，将推送的数据通过Intent传递给MainActivity
            Logger.d(TAG, "从信鸽推送通知栏打开-Service打开Activity会重新执行Laucher流程");
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            // The start call sits in finally so MainActivity opens even if reading the custom
            // content throws; in that case the intent simply lacks the "customContent" extra.
            try {
                String pushCustomContent = result.getCustomContent();
                Logger.e(TAG, "信鸽推送自定义customContent:" + pushCustomContent);
                intent.putExtra("customContent", pushCustomContent);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * {@link Manifest.permission_group#LOCATION}
     * {@link Manifest.permission_group#STORAGE}
     */
    private void requestPermission() {
        PermissionUtils.permission(Manifest.permission_group.LOCATION, Manifest.permission_group.STORAGE)
            .callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    //用户同意权限
                    weakHandler.sendEmptyMessageDelayed(1, 500);
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    //拒绝了权限
                    weakHandler.sendEmptyMessageDelayed(1, 200);
                }
            })
                .request();
    }

    /**
     * The response is unwrapped one level at a time, and a null wrapper or null entity ends the
     * callback without touching preferences. The preference is written only when the number
     * differs: with "12" stored and "13" returned, "13" is saved, and a second "13" causes no
     * write.
     */
    private void getVersion() {
        long startTime = System.currentTimeMillis();
        VersionApi.getInstance()
            .version(new BaseHttpObserver<BaseEntityResponse<AppVersionInfo>>
                () {
                @Override
                public void onSuccess(BaseEntityResponse<AppVersionInfo> response) {
                    BaseEntityResponse.Data<AppVersionInfo> dataResponse = response.result;
                    if (dataResponse == null) {
                        return;
                    }
                    AppVersionInfo versionInfo = dataResponse.entity;
                    if (versionInfo == null) {
                        return;
                    }
                    String lasInterVersionNumber = BasicDataPreferenceUtil.getInstance().getString("sp_key_inter_version_number");
                    if (!versionInfo.getInterVersionNumber().equals(lasInterVersionNumber)) {
                        BasicDataPreferenceUtil.getInstance().setString("sp_key_inter_version_number", versionInfo.getInterVersionNumber());
                    }
                }

                // Failures are ignored, so the previously stored version number stays as it was.
                @Override
                public void onError(ExceptionHandle.ResponseThrowable e) {
                }
            });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing all pending callbacks and messages stops a queued what 1 message from opening
        // MainActivity after this activity is destroyed.
        weakHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 当接口返回前启动，则判断时间是否超过启动时间x秒，超过了直接进入，没超过则延时到启动时间x秒进入主页面
     */
    private void start(final long startTime) {
        long lastTime = System.currentTimeMillis() - startTime;
        long sleepTime = 500;
        long delayTime = sleepTime - lastTime;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }, delayTime >= 0 ? delayTime : -delayTime);
    }
}
