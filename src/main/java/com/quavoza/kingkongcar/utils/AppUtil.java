/*
 * Static helpers for the app. checkUpdateApk compares the server version string with a fixed local
 * version and, when the server is newer, starts an APK download with a dialog through
 * DownloadManager. do_WX_MINI_PLAY opens a WeChat mini program payment page with order parameters
 * in its path. clearWebView removes cookies and web storage from both the com.tencent.smtt WebView
 * and the platform android.webkit WebView. getJson reads an asset file into one string.
 */
package com.quavoza.kingkongcar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.utils.ActivityManager;
import com.quavoza.base.utils.Logger;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.AppVersionInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AppUtil {

    /**
     * 检查更新
     */
    public static void checkUpdateApk(AppVersionInfo data, boolean isToastHint) {
        // A null info object always shows the tip, whatever isToastHint says, while an empty
        // version only shows it when isToastHint is true.
        if (data == null) {
            ToastUtils.show(R.string.version_tip);
            return;
        }

        String version = data.getVersionNumber();
        if (TextUtils.isEmpty(version)) {
            if (isToastHint)
                ToastUtils.show(R.string.version_tip);
            return;
        }

        //1先对比版本
        try {
            // split takes a regex, so the dot is escaped; "2.4.0" gives ["2","4","0"].
            String[] versionServe = version.split("\\.");

            // The local version is fixed here rather than read from the installed package, so it
            // must be changed with each release.
            String versionCurrent = "2.3.9";
            String[] versionLocal = versionCurrent.split("\\.");

            boolean isUpdate = false;
            // The first three parts are compared as numbers and the first part that differs
            // decides. Local 2.3.9 against server 2.3.10 compares 9 with 10 and updates, which a
            // string comparison would not. Against 2.4.0, 3 < 4 updates. Equal versions leave
            // isUpdate false. A server version with fewer than three parts, or a part that is not
            // a number, throws and is caught below.
            for (int i = 0; i < 3; i++) {
                int cur_index = Integer.parseInt(versionLocal[i]);
                int serve_index = Integer.parseInt(versionServe[i]);
                if (cur_index > serve_index) {
                    break;
                } else if (cur_index < serve_index) {
                    isUpdate = true;
                    break;
                }
            }

            String content = "";
            if (isUpdate) {
                content = data.getRemark();
                if (!TextUtils.isEmpty(content))
                    content = content.replaceAll("\\\\n", "\n");
                //更新
                updateApk(data.getApkUrl(), version, TextUtils.isEmpty(content) ? "1、修复已知BUG\n2、美化界面" : content, data.isMustUpdate());
            }

            // A newer version shows the download dialog instead of the tip, so the tip appears
            // only when no update is found.
            if (!isUpdate && isToastHint)
                ToastUtils.show(R.string.version_tip);


        } catch (Exception e) {
            // Any parse or download error is only logged, and the user sees no tip.
            e.printStackTrace();
        }
    }

    private static void updateApk(String url, String version, String content, boolean isForceUpdate) {
        // The top activity is the context for the download manager and supplies the package name
        // for the file provider authority.
        Activity activity = ActivityManager.getInstance().getTopActivity();
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setEnableLog(false)            //是否开启日志
                .setJumpInstallPage(true)             //是否跳转到安装页面
                .setShowNotification(true)              //是否需要在通知栏显示下载进度
                .setForcedUpgrade(isForceUpdate);        //是否强制更新

        DownloadManager.getInstance(activity)
                .setApkName(String.format("jgcb%s%s.apk", version, "-" + System.currentTimeMillis()))                //文件名字
                .setApkUrl(url)
                .setSmallIcon(R.mipmap.ic_launcher)             //下载进度条的Icon
                .setShowNewerToast(true)                  //设置是否显示新版本Toast提示
                .setConfiguration(configuration)
                .setApkVersionCode(Integer.MAX_VALUE)             //版本号（随便定义一个足够大的值，我这里用最大的int值）
                .setApkVersionName(version)             //版本名
                .setAuthorities(activity.getPackageName() + ".fileProvider")
                .setApkDescription(content)             //这里最好写清楚更新的内容
                .download();
    }

    //拉起微信小程序支付
    public static void do_WX_MINI_PLAY(Context context, String userOrderNo, String token, String payId) {
        String miniAppID = "YOUR_WX_APP_ID";
        String mWXUsername = "YOUR_MINI_PROGRAM_ID";
        // Each value is wrapped in single quotes and is not URL-encoded, so userOrderNo A1 becomes
        // userOrderNo='A1' in the path.
        String url = "pages/pay/pay?userOrderNo='" + userOrderNo + "'&token='" + token + "'&payId='" + payId + "'";

        IWXAPI api = WXAPIFactory.createWXAPI(context, miniAppID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = mWXUsername; // 填小程序原始id
        req.path = url;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 1;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 清理所有的webview
     */
    public static void clearWebView(Context mContext) {
        // Creates the sync manager that the pre-Lollipop branch below calls sync on.
        CookieSyncManager.createInstance(mContext.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // From Lollipop on, flush writes the cookie changes to storage; older versions use
        // CookieSyncManager.sync instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        WebStorage storage = WebStorage.getInstance();
        storage.deleteAllData();


        // The same clearing is repeated for the platform WebView, because it keeps its own cookies
        // and storage, separate from the com.tencent.smtt engine.
        android.webkit.CookieManager cookieManager2 = android.webkit.CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager2.removeAllCookies(null);
            cookieManager2.removeSessionCookies(null);
            cookieManager2.flush();
        } else {
            cookieManager2.removeSessionCookies(null);
            cookieManager2.removeAllCookie();
            android.webkit.CookieSyncManager.getInstance().sync();
        }
        android.webkit.WebStorage storage2 = android.webkit.WebStorage.getInstance();
        storage2.deleteAllData();
    }

    /*
   获取json字符串
    */
    public static String getJson(Context context, String fileName) {

        // Lines are appended without their line breaks, which is harmless for JSON but drops line
        // structure from other text.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // try-with-resources closes the reader and the asset stream even when reading fails.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the text read so far is returned, which is an empty string if the file
            // could not be opened.
            Logger.e("MainActivity", e.toString());
        }

        return stringBuilder.toString();

    }
}
