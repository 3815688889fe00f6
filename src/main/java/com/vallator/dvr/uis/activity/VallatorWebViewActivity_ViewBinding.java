/*
 * Binds VallatorWebViewActivity's four fields from the decor view, or from a given source view.
 * These are the WebView, the loading overlay, its spinner image and the root layout. unbind nulls
 * all four and the target. A second unbind throws IllegalStateException.
 */
package com.vallator.dvr.uis.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallator.haikanghuiyan.R;

public class VallatorWebViewActivity_ViewBinding implements Unbinder {
  private VallatorWebViewActivity target;

  public VallatorWebViewActivity_ViewBinding(VallatorWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VallatorWebViewActivity_ViewBinding(VallatorWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is missing from the layout or has the wrong type.
    // The field name is given for that error message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mLoadingPage = Utils.findRequiredViewAsType(source, R.id.web_loading, "field 'mLoadingPage'", RelativeLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.web_loading_iv, "field 'mLoadingView'", ImageView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.web_rootLayout, "field 'mRootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VallatorWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mLoadingPage = null;
    target.mLoadingView = null;
    target.mRootLayout = null;
  }
}
