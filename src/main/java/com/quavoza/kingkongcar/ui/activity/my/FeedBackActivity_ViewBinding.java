/*
 * Connects FeedBackActivity's view fields to the views of its layout and forwards clicks on four
 * of them to onViewClicked. The constructor looks up each view by id and throws when one is
 * missing or has the wrong type. It keeps the clickable views so unbind can remove their listeners
 * later. unbind clears the fields and listeners and may run only once per instance.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here marks the bindings as already cleared.
   */
  private FeedBackActivity target;

  /**
   * This view and the three like it are kept only so unbind can remove their click listeners.
   */
  private View viewIvBack;

  private View viewTvEspecial1;

  private View viewTvEspecial2;

  private View viewStvSubmit;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView or the lookups
   * fail.
   */
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title has no click handler, so it is only looked up and cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_especial_1, "field 'tvEspecial1' and method 'onViewClicked'");
    target.tvEspecial1 = Utils.castView(view, R.id.tv_especial_1, "field 'tvEspecial1'", SuperTextView.class);
    viewTvEspecial1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_especial_2, "field 'tvEspecial2' and method 'onViewClicked'");
    target.tvEspecial2 = Utils.castView(view, R.id.tv_especial_2, "field 'tvEspecial2'", SuperTextView.class);
    viewTvEspecial2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_submit, "field 'stvSubmit' and method 'onViewClicked'");
    target.stvSubmit = Utils.castView(view, R.id.stv_submit, "field 'stvSubmit'", SuperTextView.class);
    viewStvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The input and counter fields are looked up without listeners; FeedBackActivity adds its own
    // TextWatcher to etContent after binding.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvEspecial1 = null;
    target.tvEspecial2 = null;
    target.stvSubmit = null;
    target.etContent = null;
    target.tvCount = null;

    // The listeners hold references to target, so they are removed before the held views are
    // dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvEspecial1.setOnClickListener(null);
    viewTvEspecial1 = null;
    viewTvEspecial2.setOnClickListener(null);
    viewTvEspecial2 = null;
    viewStvSubmit.setOnClickListener(null);
    viewStvSubmit = null;
  }
}
