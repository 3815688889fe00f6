/*
 * Page screen with no fixed content. initViews sets up the WebView clients before initData loads
 * the page, so the page's title can reach the bar.
 */
package com.vallator.dvr.uis.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallator.dvr.BaseActivity;
import com.vallator.dvr.constant.AppConstants;
import com.vallator.haikanghuiyan.R;

/**
 * Shows the web page named by the WEB_URL extra, with the page's title in the bar and a back
 * button that closes the screen.
 */
public class LocalDateWebViewActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.dvr_activity_local_date_web);
        // Must follow setContentView, because binding looks up tvTitle and webView in the layout
        // that was just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        // With a WebViewClient set, links the page opens load in this WebView instead of being
        // passed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Runs each time the loaded page reports a title, so the bar follows in-page
                // navigation.
                tvTitle.setText(title);
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(AppConstants.IntentExtraKeys.WEB_URL);
        // A missing or empty extra loads nothing, and the screen stays blank with only the back
        // button.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.img_back)
    void onViewClicked() {
        finish();
    }
}
