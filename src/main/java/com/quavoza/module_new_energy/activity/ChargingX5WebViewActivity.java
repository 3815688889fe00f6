/*
 * Loads a charging web page into an X5 WebView, taking the address from the intent extra under
 * URL; an empty address shows a toast and finishes before any web setup runs. Links over http or
 * https open inside the view, and any other scheme is handed to an app that can view it. The
 * chrome client drives the progress bar and the title bar from the page. The back icon and the
 * system back both walk the web history before leaving, while the close icon leaves at once.
 */
package com.quavoza.module_new_energy.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.Logger;
import com.quavoza.module_new_energy.databinding.ActivityChargingX5WebViewBinding;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 充电的网页（站点详情、开始充电、输入充电码、我的充电、订单），用 X5 WebView 打开 ChargingUrlSeq 的 url
 */
public class ChargingX5WebViewActivity extends MvcActivity implements View.OnClickListener {

    private static final String TAG = "ChargingX5WebViewActivity";
    /**
     * Extra key that onCreate reads; going through startActivity keeps sender and reader on the
     * same key.
     */
    public static final String URL = "url";

    private ActivityChargingX5WebViewBinding binding;

    /**
     * Puts url under URL and starts this activity from the given context; onCreate rejects a null
     * or empty url.
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, ChargingX5WebViewActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is assigned before the url check, so onDestroy can reach the WebView even when
        // the activity finishes early.
        binding = ActivityChargingX5WebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);

        String url = getIntent().getStringExtra(URL);
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string, so loadUrl
        // never receives either.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("页面地址为空");
            finish();
            return;
        }

        WebSettings webSettings = binding.webView.getSettings();
        // Script and DOM storage are on so pages can run and keep local storage; wide viewport
        // with overview mode scales a page laid out wider than the screen down to its width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 网页在本页打开；tel:、支付宝、微信等链接交给对应的应用
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    // A scheme that no installed app can view throws ActivityNotFoundException,
                    // which is only logged, leaving the user on the current page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Logger.e(TAG, "无法打开：" + url);
                }
                return true;
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progress.setProgress(newProgress);
                // Hidden once loading reaches 100 and shown for any lower value, e.g. 35 on the
                // next navigation makes it visible again.
                binding.progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The bar shows each page's own title, replaced whenever a new page reports one.
                binding.title.setText(title);
            }
        });
        Logger.d(TAG, "打开：" + url);
        binding.webView.loadUrl(url);
    }

    @Override
    protected void onRetryBtnClick() {
    }

    @Override
    public void onClick(View v) {
        // The back icon shares onBackPressed's history rule, while the close icon finishes
        // whatever history the WebView holds.
        if (v == binding.ivBack) {
            onBackPressed();
        } else if (v == binding.ivClose) {
            finish();
        }
    }

    /**
     * 网页能后退时先后退，否则关闭页面
     */
    @Override
    public void onBackPressed() {
        // After following a link from the first page, goBack returns to it; on the first page
        // there is no history, so the default closes the activity.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity itself is torn down.
        if (binding != null) {
            binding.webView.destroy();
        }
        super.onDestroy();
    }
}
