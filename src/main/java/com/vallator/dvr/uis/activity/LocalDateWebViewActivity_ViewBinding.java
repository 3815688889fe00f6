/*
 * Binds the title text view and the web view from the activity's view tree into the activity's
 * fields, and sends debounced clicks on the back image to onViewClicked. unbind releases all of it
 * once.
 */
package com.vallator.dvr.uis.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallator.haikanghuiyan.R;

public class LocalDateWebViewActivity_ViewBinding implements Unbinder {
  private LocalDateWebViewActivity target;

  private View viewImgBack;

  /**
   * Searches the whole window through its decor view, so the activity's content must already be
   * set when this runs.
   */
  public LocalDateWebViewActivity_ViewBinding(LocalDateWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalDateWebViewActivity_ViewBinding(final LocalDateWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LocalDateWebViewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webView = null;

    // Removing the listener drops the anonymous class's reference to the activity, along with the
    // stored back view.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
