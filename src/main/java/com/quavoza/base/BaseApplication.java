/*
 * Runs once per process when Android creates the Application. It stores the instance in
 * sApplication, then initialises ActivityManager, Utils and the toast library with it, and creates
 * and registers the shared IWXAPI.
 */
package com.quavoza.base;

import android.app.Application;

import androidx.multidex.MultiDexApplication;

import com.hjq.toast.ToastUtils;
import com.quavoza.base.utils.ActivityManager;
import com.quavoza.base.utils.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 各模块共用的Application基类：保存全局上下文，初始化活动栈、工具类、Toast和微信
 */
public class BaseApplication extends MultiDexApplication {

    public static Application sApplication;

    /**
     * 微信登录、支付用
     */
    public static IWXAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls, so sApplication is already non-null while they run.
        sApplication = this;
        ActivityManager.init(this);
        Utils.init(this);
        ToastUtils.init(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
