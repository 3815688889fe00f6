/*
 * Binds MyRemoteControlActivity's annotated fields and its click handler through the Unbinder
 * interface. The constructor looks up each required view under a source view, casts it to the
 * field's type and stores it on the target. The back, lock and unlock views route clicks to
 * onViewClicked. unbind clears every field and listener so the views no longer hold the activity.
 */
package com.quavoza.kingkongcar.ui.activity.car_treasure;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public class MyRemoteControlActivity_ViewBinding implements Unbinder {
  private MyRemoteControlActivity target;

  /**
   * Kept only so unbind can remove the click listeners it attached.
   */
  private View ivBackView;
  private View ivLockView;
  private View ivUnlockView;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView, or the
   * required lookups fail.
   */
  public MyRemoteControlActivity_ViewBinding(MyRemoteControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRemoteControlActivity_ViewBinding(final MyRemoteControlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, which keeps a double tap from opening two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_lock, "field 'ivLock' and method 'onViewClicked'");
    target.ivLock = Utils.castView(view, R.id.iv_lock, "field 'ivLock'", SuperTextView.class);
    ivLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unlock, "field 'ivUnlock' and method 'onViewClicked'");
    target.ivUnlock = Utils.castView(view, R.id.iv_unlock, "field 'ivUnlock'", SuperTextView.class);
    ivUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind throw IllegalStateException instead of clearing
    // bindings twice.
    MyRemoteControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.toolBar = null;
    target.ivLock = null;
    target.ivUnlock = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivLockView.setOnClickListener(null);
    ivLockView = null;
    ivUnlockView.setOnClickListener(null);
    ivUnlockView = null;
  }
}
