/*
 * Opens a page in the X5 WebView with an optional header map passed as a serializable extra. A
 * CZBJs bridge named "czb" is always exposed, and the page can use it to supply one header name
 * and value. shouldOverrideUrlLoading checks links in order: a pay URL gets only the bridge's
 * header once a key is set; other http(s) links are reloaded with extraHeaders, or load normally
 * when there are none; everything else goes to an external app.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.Logger;
import com.quavoza.kingkongcar.widget.web_js.CZBJs;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方H5（洗车、中石化、故障报修、车主邦加油）用X5 WebView打开；没有X5内核时X5按SDK的方式退回系统WebView。
 * extraHeaders（如referer）在首次和之后的每次跳转都带上；车主邦页面通过js（CZBJs.setExtraInfoHead）给出
 * 微信支付页要带的头。
 */
public class WebViewX5Activity extends MvcActivity implements View.OnClickListener {

    private static final String TAG = "WebViewX5Activity";
    public static final String URL = "url";
    /**
     * The headers travel as a HashMap because Intent extras need a Serializable type.
     */
    public static final String HEADERS = "headers";
    private static final String WX_PAY_URL = "https://wx.tenpay.com";

    private WebView webView;
    private ProgressBar progressBar;
    private TextView tvTitle;
    private HashMap<String, String> extraHeaders;
    private CZBJs czbJs;

    public static void startActivity(Context context, String url, HashMap<String, String> extraHeaders) {
        Intent intent = new Intent(context, WebViewX5Activity.class);
        intent.putExtra(URL, url);
        // When no headers are given the extra is left out, so getSerializableExtra returns null
        // and plain loads are used.
        if (extraHeaders != null) {
            intent.putExtra(HEADERS, extraHeaders);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_x5);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

        String url = getIntent().getStringExtra(URL);
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("页面地址为空");
            finish();
            return;
        }
        // The cast matches the HashMap put by startActivity; it is null when no headers were
        // passed.
        extraHeaders = (HashMap<String, String>) getIntent().getSerializableExtra(HEADERS);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        // Kept in a field so the WebViewClient reads the key and value the page sets later, at the
        // moment each link is clicked.
        czbJs = new CZBJs(this);
        webView.addJavascriptInterface(czbJs, "czb");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checked first, so a pay URL carries only the bridge's header and not
                // extraHeaders; while the key is empty, pay URLs fall through to the general
                // http(s) branch.
                if (url.startsWith(WX_PAY_URL) && !TextUtils.isEmpty(czbJs.getKey())) {
                    Map<String, String> headers = new HashMap<>();
                    headers.put(czbJs.getKey(), czbJs.getValue());
                    // Loading here and returning true replaces the default load, which would send
                    // no custom headers.
                    view.loadUrl(url, headers);
                    return true;
                }
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (extraHeaders == null) {
                        // Returning false lets the WebView follow the link itself, without custom
                        // headers.
                        return false;
                    }
                    // Reloading with the headers and returning true makes every in-page http(s)
                    // navigation carry extraHeaders, not just the first load.
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
                // 微信、支付宝、电话等交给对应的应用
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
            public void onReceivedTitle(WebView view, String title) {
                // The bar always shows the page's own title.
                tvTitle.setText(title);
            }
        });
        // The first load uses the same headers as later navigations when any were passed.
        if (extraHeaders == null) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, extraHeaders);
        }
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
