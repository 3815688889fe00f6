/*
 * Binds VallatorHelpActivity's mRecView from the window's decor view, or from a given source view.
 * unbind clears the field and the stored target. A second unbind throws IllegalStateException.
 */
package com.vallator.dvr.uis.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallator.haikanghuiyan.R;

public class VallatorHelpActivity_ViewBinding implements Unbinder {
  private VallatorHelpActivity target;

  public VallatorHelpActivity_ViewBinding(VallatorHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VallatorHelpActivity_ViewBinding(VallatorHelpActivity target, View source) {
    this.target = target;

    target.mRecView = Utils.findRequiredViewAsType(source, R.id.vallator_help_rec, "field 'mRecView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VallatorHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecView = null;
  }
}
