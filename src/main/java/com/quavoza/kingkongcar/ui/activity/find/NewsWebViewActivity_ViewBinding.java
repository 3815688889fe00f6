/*
 * Looks up the news web page's views inside a source view, stores them in the activity's fields,
 * and sends taps on the back, close, share, collect and like rows to the activity's single
 * onViewClicked. Every lookup is required, so construction fails at once if an id is absent or
 * holds a view of another class. unbind reverses the work: it clears every field it set and
 * detaches the five listeners, and it may be called only once.
 */
package com.quavoza.kingkongcar.ui.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.quavoza.kingkongcar.R;

public class NewsWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private NewsWebViewActivity target;

  /**
   * Clickable views are kept here as well as in the activity, so unbind can still detach their
   * listeners after the activity's fields are cleared.
   */
  private View ivBackView;

  private View ivCloseView;

  private View ivShareView;

  private View llCollectView;

  private View llDianZanView;

  public NewsWebViewActivity_ViewBinding(NewsWebViewActivity target) {
    // Binds against the window's decor view, so the activity's content view has to be set before
    // this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  public NewsWebViewActivity_ViewBinding(final NewsWebViewActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error raised when the id is missing or the view has
    // the wrong class, and it names the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All five click targets forward to the same onViewClicked, so the activity must tell them
    // apart by the clicked view's id. The debouncing listener drops taps on any debounced view
    // until a re-enable posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    // The like and collect icons get no listener of their own; taps are taken by their enclosing
    // ll_dian_zan and ll_collect rows, which are bound below.
    target.ivDianZan = Utils.findRequiredViewAsType(source, R.id.iv_dian_zan, "field 'ivDianZan'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dian_zan, "field 'llDianZan' and method 'onViewClicked'");
    target.llDianZan = Utils.castView(view, R.id.ll_dian_zan, "field 'llDianZan'", LinearLayout.class);
    llDianZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvDianZan = Utils.findRequiredViewAsType(source, R.id.tv_dian_zan, "field 'tvDianZan'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvDianZanCount = Utils.findRequiredViewAsType(source, R.id.tv_dian_zan_count, "field 'tvDianZanCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target and then clears it first, so a repeated call finds null and throws instead of
    // unbinding twice.
    NewsWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of a layout that is being torn
    // down.
    target.ivBack = null;
    target.ivClose = null;
    target.ivShare = null;
    target.title = null;
    target.toolbar = null;
    target.progressBar = null;
    target.webView = null;
    target.ivDianZan = null;
    target.ivCollect = null;
    target.llCollect = null;
    target.llDianZan = null;
    target.llBottom = null;
    target.tvDianZan = null;
    target.tvCollect = null;
    target.tvDianZanCount = null;

    // Removing the listeners breaks the link from each view back to its anonymous listener, which
    // holds the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llDianZanView.setOnClickListener(null);
    llDianZanView = null;
  }
}
