/*
 * Settings screen whose rows open other pages, call the user-center component through CC, or make
 * API calls whose results update the binding. Rows that depend on login are shown or hidden by
 * showUser, which runs on every resume and after any successful CC callback delivered to onResult.
 * The push switch saves its state in BasicDataPreferenceUtil and registers or unregisters with
 * XGPushManager. The agreement and privacy URLs are fetched once into settingUrls, preloaded in
 * onCreate and reused by later taps.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.preference.BasicDataPreferenceUtil;
import com.quavoza.base.utils.FileUtil;
import com.quavoza.base.utils.Logger;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.api.VersionApi;
import com.quavoza.kingkongcar.bean.AppVersionInfo;
import com.quavoza.kingkongcar.bean.SettingUrls;
import com.quavoza.kingkongcar.databinding.ActivitySettingBinding;
import com.quavoza.kingkongcar.utils.AppUtil;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.ProgressObserver;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

/**
 * 设置：个人资料、修改密码、消息推送、绑定微信、关于我们、服务协议、隐私政策、清除缓存、版本、退出登录。
 * 退出登录只发广播 com.quavoza.kingkongcar.login.out，由 MainActivity 清除用户和缓存。
 */
public class SettingActivity extends MvcActivity implements View.OnClickListener, IComponentCallback {

    /**
     * Log tag for push registration and component results.
     */
    private static final String TAG = "SettingActivity";
    /**
     * 消息推送开关，默认开
     */
    public static final String SP_KEY_PUSH_SWITCH = "sp_key_push_switch";

    /**
     * Inflated and set as the content view in onCreate; every view is reached through it.
     */
    private ActivitySettingBinding binding;
    /**
     * 协议、隐私的地址，来自 basic/data/findData
     */
    private SettingUrls settingUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        binding.ivBack.setOnClickListener(this);
        binding.llEditUserInfo.setOnClickListener(this);
        binding.tvModifyPwd.setOnClickListener(this);
        binding.rlBindWeiChat.setOnClickListener(this);
        binding.tvAboutOur.setOnClickListener(this);
        binding.tvServiceProtocol.setOnClickListener(this);
        binding.tvPrivacyPolicy.setOnClickListener(this);
        binding.tvClearCache.setOnClickListener(this);
        binding.tvCheckVersion.setOnClickListener(this);
        binding.tvLoginOut.setOnClickListener(this);

        // The saved state is applied before the listener is attached, so opening the screen does
        // not register or unregister push again.
        binding.switchGe.setChecked(BasicDataPreferenceUtil.getInstance().getBoolean(SP_KEY_PUSH_SWITCH, true));
        binding.switchGe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved first, so the choice persists even if registration fails; a failure is
                // only logged.
                BasicDataPreferenceUtil.getInstance().setBoolean(SP_KEY_PUSH_SWITCH, isChecked);
                if (isChecked) {
                    XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
                        @Override
                        public void onSuccess(Object data, int flag) {
                            Logger.d(TAG, "注册推送成功：" + data);
                        }

                        @Override
                        public void onFail(Object data, int errCode, String msg) {
                            Logger.e(TAG, "注册推送失败：" + msg);
                        }
                    });
                    // Registration is requested before the service is started. Both calls use the
                    // application context so they are not tied to this activity.
                    XGPushManager.startPushService(getApplicationContext());
                } else {
                    XGPushManager.unregisterPush(getApplicationContext());
                }
            }
        });

        try {
            // Prefixes versionName with V. If the lookup fails, the label keeps its layout text.
            binding.tvVersionCode.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // With a null listener this only fills settingUrls, so a later tap on 服务协议 or 隐私政策 can
        // open its page without waiting.
        getSettingUrls(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 登录状态、微信绑定在别的页面会变，回到这里时重新显示
        showUser();
    }

    private void showUser() {
        // Reads the stored user every time. A null user means logged out, which hides logout,
        // WeChat binding and password change.
        User user = UserDB.getInstance().getUser();
        binding.tvLoginOut.setVisibility(user != null ? View.VISIBLE : View.GONE);
        binding.rlBindWeiChat.setVisibility(user != null ? View.VISIBLE : View.GONE);
        binding.tvModifyPwd.setVisibility(user != null ? View.VISIBLE : View.GONE);
        // A user counts as bound when the entity's openid is non-empty.
        binding.tvWeiChatName.setText(user != null && !TextUtils.isEmpty(user.getEntity().getOpenid()) ? "已绑定" : "未绑定");
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_edit_user_info:
                // isLogined comes from the base activity. When it is false, the login flow reports
                // back to onResult, which refreshes the rows.
                if (isLogined()) {
                    startActivity(new Intent(mContext, UserInfoActivity.class));
                } else {
                    ToastUtils.show("请先登录");
                    CC.obtainBuilder("UserCenterComponent")
                            .setActionName("login")
                            .setContext(mContext)
                            .build()
                            .callAsyncCallbackOnMainThread(this);
                }
                break;
            case R.id.tv_modify_pwd:
                // Uses call() without this activity as a callback, so onResult is not invoked. The
                // rows are refreshed on the next onResume instead.
                CC.obtainBuilder("UserCenterComponent")
                        .setActionName("forgetPassword")
                        .setContext(mContext)
                        .build()
                        .call();
                break;
            case R.id.rl_bind_wei_chat:
                bindOrUnbindWeiChat();
                break;
            case R.id.tv_about_our:
                startActivity(new Intent(mContext, AboutOurActivity.class));
                break;
            case R.id.tv_service_protocol:
                // The lambda runs only once the URLs are available. If the fetch fails, nothing
                // opens and the next tap tries again.
                getSettingUrls(urls -> openUrl(urls.getAgreementUrl()));
                break;
            case R.id.tv_privacy_policy:
                getSettingUrls(urls -> openUrl(urls.getPrivacyUrl()));
                break;
            case R.id.tv_clear_cache:
                // The cache is cleared only after the user confirms in the dialog.
                new AlertIOSDialog(mContext).builder().setMsg("确定清除缓存吗？")
                        .setPositive("清除", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                clearCache();
                            }
                        }).setNegative("取消").show();
                break;
            case R.id.tv_check_version:
                VersionApi.getInstance().version(new ProgressObserver<BaseEntityResponse<AppVersionInfo>>("检查更新中...", 500L) {
                    @Override
                    public void onSuccess(BaseEntityResponse<AppVersionInfo> response) {
                        // A missing result is passed on as null rather than skipped, so
                        // checkUpdateApk decides what to show.
                        AppUtil.checkUpdateApk(response.result == null ? null : response.result.entity, true);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                    }
                });
                break;
            case R.id.tv_login_out:
                new AlertIOSDialog(mContext).builder().setMsg("确定退出登录吗？")
                        .setPositive("退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // MainActivity 收到后清除用户、缓存，关闭其它页面并刷新首页
                                sendBroadcast(new Intent("com.quavoza.kingkongcar.login.out"));
                                // Finishes right after sending, without waiting for the receiver.
                                finish();
                            }
                        }).setNegative("取消").show();
                break;
            default:
                break;
        }
    }

    /**
     * 未绑定微信时去绑定（登录模块），已绑定时确认后解绑
     */
    private void bindOrUnbindWeiChat() {
        User user = UserDB.getInstance().getUser();
        // The row is hidden when logged out, but this check also covers a user removed between
        // showUser and the tap.
        if (user == null) {
            return;
        }
        if (TextUtils.isEmpty(user.getEntity().getOpenid())) {
            // Binding goes through the user-center component. Its result arrives in onResult,
            // which calls showUser to update the label.
            CC.obtainBuilder("UserCenterComponent")
                    .setActionName("bindWeiChat")
                    .setContext(mContext)
                    .build()
                    .callAsyncCallbackOnMainThread(this);
            return;
        }
        new AlertIOSDialog(mContext).builder().setMsg("确定解除微信绑定吗？")
                .setPositive("解除", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Runs only after the confirm button is pressed. The ProgressObserver
                        // shows its message while the request is in flight.
                        AppApi.getInstance().unbindByOpenid(new ProgressObserver<BaseEntityResponse<User.UserEntity>>("解除绑定中...", 500L) {
                            @Override
                            public void onSuccess(BaseEntityResponse<User.UserEntity> response) {
                                // A missing entity leaves both the stored user and the label
                                // unchanged.
                                if (response.result == null || response.result.entity == null) {
                                    return;
                                }
                                User user = UserDB.getInstance().getUser();
                                // Replaces the stored entity with the server's copy, so later
                                // showUser calls read the updated openid.
                                user.setEntity(response.result.entity);
                                UserDB.getInstance().saveUser(user);
                                ToastUtils.show("已解除绑定");
                                binding.tvWeiChatName.setText("未绑定");
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponseThrowable e) {

                            }
                        });
                    }
                }).setNegative("取消").show();
    }

    /**
     * 登录、绑定微信的结果（登录模块把用户存进 UserDB）
     */
    @Override
    public void onResult(CC cc, CCResult result) {
        // Logs the action name, such as login or bindWeiChat, together with its success flag.
        Logger.d(TAG, cc.getActionName() + "：" + result.isSuccess());
        if (result.isSuccess()) {
            // A failure changes nothing. showUser rereads UserDB, where the login module stored
            // the user.
            showUser();
        }
    }

    /**
     * Callback for getSettingUrls, called with either the cached or the freshly fetched
     * SettingUrls.
     */
    private interface OnSettingUrls {
        void onUrls(SettingUrls urls);
    }

    /**
     * 协议、隐私的地址只取一次；listener 为 null 时只是预先加载
     */
    private void getSettingUrls(OnSettingUrls listener) {
        // Once cached, the object serves every later call without a request.
        if (settingUrls != null) {
            if (listener != null) listener.onUrls(settingUrls);
            return;
        }
        AppApi.getInstance().getBasicFindData(new BaseHttpObserver<BaseResultResponse<SettingUrls>>() {
            @Override
            protected void onSuccess(BaseResultResponse<SettingUrls> response) {
                // A null result leaves the cache empty and drops the listener, so the next call
                // fetches again.
                if (response.result == null) return;
                settingUrls = response.result;
                if (listener != null) listener.onUrls(settingUrls);
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }

    private void openUrl(String url) {
        // An empty or null address, such as one the server left blank, shows a toast instead of
        // opening a page.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("暂无内容");
            return;
        }
        WebViewActivity.startActivity(mContext, url, false, false, null);
    }

    /**
     * 清除图片缓存（内存、磁盘）和缓存目录
     */
    private void clearCache() {
        // Glide's memory cache must be cleared on the main thread and its disk cache off it, which
        // is why the work is split.
        Glide.get(mContext).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(getApplicationContext()).clearDiskCache();
                // Runs on the same worker thread as the disk clear, after it finishes.
                FileUtil.deleteAllChildFile(getCacheDir());
            }
        }).start();
        // The toast appears at once, while the worker thread may still be deleting.
        ToastUtils.show("缓存已清除");
    }
}
