/*
 * Binds MyCar4sShopConsultActivity's back icon, title, toolbar and recycler view to views found
 * under a source view, and sends back-icon clicks to the activity's onViewClicked. The constructor
 * fills the activity's fields and attaches the listener. unbind undoes both and can run only once
 * per binding.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoza.kingkongcar.R;

public class MyCar4sShopConsultActivity_ViewBinding implements Unbinder {
  private MyCar4sShopConsultActivity target;

  private View view7f090253;

  public MyCar4sShopConsultActivity_ViewBinding(MyCar4sShopConsultActivity target) {
    // Uses the window's decor view as the search root, so it must be called after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public MyCar4sShopConsultActivity_ViewBinding(final MyCar4sShopConsultActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is missing, and its message names the field
    // and method given here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the click listener from the same view.
    view7f090253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCar4sShopConsultActivity target = this.target;
    // Reading target and then setting it to null means a second unbind call finds null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.toolBar = null;
    target.recyclerView = null;

    view7f090253.setOnClickListener(null);
    view7f090253 = null;
  }
}
