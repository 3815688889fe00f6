/*
 * Connects MyPushMessageActivity's annotated fields and its back-button handler to views in the
 * layout, and undoes that wiring on unbind. The constructor looks up each view by id in the source
 * view and stores it on the target. unbind clears those references and the click listener, and may
 * run only once.
 */
package com.quavoza.kingkongcar.ui.activity.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoza.kingkongcar.R;

public class MyPushMessageActivity_ViewBinding implements Unbinder {
  private MyPushMessageActivity target;

  private View ivBackView;

  public MyPushMessageActivity_ViewBinding(MyPushMessageActivity target) {
    // With only the activity given, lookups start at its window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyPushMessageActivity_ViewBinding(final MyPushMessageActivity target, View source) {
    this.target = target;

    View view;
    // If the view is missing, this lookup fails with an error that names the field and method
    // given in the description string.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleSure = Utils.findRequiredViewAsType(source, R.id.tv_title_sure, "field 'tvTitleSure'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyPushMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleSure = null;
    target.toolBar = null;
    target.rlContent = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
