/*
 * In-app web page opened through startActivity with extras for the URL, a hidden title bar, token
 * mode and a fixed title. onCreate finishes when the URL is empty; in token mode it appends the
 * stored user token to the URL, exposes a MyJavascript bridge named "android" and keeps navigation
 * on the start host. Other http(s) links load in place, and non-web schemes go to the system
 * through ACTION_VIEW. Back steps through the page history before it closes the page.
 */
package com.quavoza.kingkongcar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.utils.Logger;
import com.quavoza.kingkongcar.widget.web_js.MyJavascript;

/**
 * 应用内网页（协议、横幅、消息链接、保单附件、加油H5等）
 */
public class WebViewActivity extends MvcActivity implements View.OnClickListener {

    private static final String TAG = "WebViewActivity";
    /**
     * These extra keys are shared by startActivity and onCreate, so both sides must use the same
     * names.
     */
    public static final String URL = "url";
    public static final String HIDE_TITLE = "hide_title";
    public static final String NEED_TOKEN = "need_token";
    public static final String TITLE = "title";

    private WebView webView;
    private ProgressBar progressBar;
    private TextView tvTitle;

    /**
     * @param isHideTitle 不显示标题栏
     * @param isNeedToken 地址后接用户的token（以"tokencb="结尾的加油H5页）
     * @param title       标题，为空时用网页自己的标题
     */
    public static void startActivity(Context context, String url, boolean isHideTitle, boolean isNeedToken, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(HIDE_TITLE, isHideTitle);
        intent.putExtra(NEED_TOKEN, isNeedToken);
        intent.putExtra(TITLE, title);
        // Starting from a context that is not an Activity needs NEW_TASK, or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

        String url = getIntent().getStringExtra(URL);
        // Finishes and returns before any WebView setup, so nothing is loaded; onDestroy still
        // destroys the WebView, which is already non-null here.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("页面地址为空");
            finish();
            return;
        }
        if (getIntent().getBooleanExtra(HIDE_TITLE, false)) {
            findViewById(R.id.tool_bar).setVisibility(View.GONE);
        }
        final String title = getIntent().getStringExtra(TITLE);
        // An empty title leaves the bar to onReceivedTitle.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        final boolean needToken = getIntent().getBooleanExtra(NEED_TOKEN, false);
        if (needToken) {
            User user = UserDB.getInstance().getUser();
            if (user != null && user.getToken() != null) {
                // The token is appended with no separator, so the URL must already end with its
                // parameter name: "...tokencb=" + "abc" gives "...tokencb=abc". If there is no
                // user or token, the URL loads unchanged.
                url = url + user.getToken();
            }
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        // 只有带token的加油H5页通过"android"调用应用（用券、保存图片、导航、加载框）
        final String host = Uri.parse(url).getHost();
        if (needToken) {
            // Pages opened without token mode get no bridge.
            webView.addJavascriptInterface(new MyJavascript(this), "android");
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 网页在本页打开（加油H5页只留本站的网页）；其他网站、tel:、支付宝、微信等链接交给对应的应用
                if ((url.startsWith("http://") || url.startsWith("https://"))
                        && (!needToken || TextUtils.equals(Uri.parse(url).getHost(), host))) {
                    // Returning false lets the WebView load the link itself; in token mode, an
                    // http(s) link to another host falls through to the external intent.
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Logger.e(TAG, "无法打开：" + url);
                }
                // Returns true even when no app can open the link, so the WebView stays on the
                // current page and the failure is only logged.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden once the load reaches 100 and shown again when a new load
                // reports less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A title passed by the caller always wins; page titles only fill the bar when
                // none was given.
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void onRetryBtnClick() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // The back icon goes through onBackPressed, so it also steps back through the page
            // history.
            onBackPressed();
        } else if (v.getId() == R.id.iv_close) {
            // Closes the page directly, skipping any history.
            finish();
        }
    }

    /**
     * 网页能后退时先后退，否则关闭页面
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Releases the WebView before the activity is torn down.
            webView.destroy();
        }
        super.onDestroy();
    }
}
