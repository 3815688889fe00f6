/*
 * Shows a web page in a WebView with a loading overlay. setContentLayout binds the views and takes
 * the URL from the intent extra, keeping the default if the extra is empty. initViews uses those
 * bound views and that URL, so it relies on running afterwards. initViews configures the settings
 * and both clients, then loads the page. The overlay shows on each page start and hides on finish
 * or at full progress. Back walks the page history before finishing, and onDestroy detaches and
 * destroys the WebView.
 */
package com.vallator.dvr.uis.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallator.dvr.BaseActivity;
import com.vallator.dvr.constant.AppConstants;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.haikanghuiyan.R;
import com.vallator.haikanghuiyan.R2;

public class VallatorWebViewActivity extends BaseActivity {

    @BindView(R2.id.web_view)
    WebView mWebView;
    @BindView(R2.id.web_loading)
    RelativeLayout mLoadingPage;
    @BindView(R2.id.web_loading_iv)
    ImageView mLoadingView;
    @BindView(R2.id.web_rootLayout)
    RelativeLayout mRootLayout;
    /**
     * Used only when the intent carries no non-empty WEB_URL extra.
     */
    private String url = "http://www.baidu.com/";

    @Override
    protected void initViews() {
        WebSettings settings = mWebView.getSettings();
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        // Once these names are removed, page scripts cannot reach any object registered under
        // them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                mLoadingPage.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs for every page start, including redirects, so the overlay reappears and the
                // spinner animation restarts each time.
                mLoadingPage.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(VallatorWebViewActivity.this, R.anim.dvr_loading_animation);
                mLoadingView.startAnimation(animation);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the superclass result leaves the navigation for the WebView itself to
                // load.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // This hides the loading page once progress reaches completion.
                if (newProgress == 100) {
                    mLoadingPage.setVisibility(View.GONE);
                }
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    protected void initData() {
        setTitleBarEnabled(true);
        setLeftButton(0, null, true, null);
        setTitleText("", true);
        setRightButtonStyled(0, null, false, null);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.dvr_activity_web);
        ButterKnife.bind(this);
        // This local shadows the field. The field changes only when the extra is non-empty.
        String url = getIntent().getStringExtra(AppConstants.IntentExtraKeys.WEB_URL);
        LogUtils.debug(url);
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent layout before destroy is called on it.
        mRootLayout.removeView(mWebView);
        mWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history when there is any. Otherwise Back finishes the
        // activity; other keys take their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
