/*
 * Wraps the activity_message_push_fragment layout, a LinearLayout root with five required
 * children: a back image, a toolbar, two titles and a content container. Inflate builds the tree
 * and forwards it to bind. Bind verifies each child in turn and returns a binding with every field
 * set, or throws naming the first child it could not find.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.kingkongcar.R;

public final class ActivityMessagePushFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The name starts with rl, but the field is declared and looked up as a FrameLayout, so treat it
   * as a FrameLayout.
   */
  @NonNull
  public final FrameLayout rlContent;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSure;

  private ActivityMessagePushFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull FrameLayout rlContent, @NonNull Toolbar toolBar,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleSure) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlContent = rlContent;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
    this.tvTitleSure = tvTitleSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagePushFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagePushFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the root, which only the explicit addView below
    // does. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_message_push_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagePushFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The block is left by break with id holding the failing lookup. If rl_content is missing,
    // only iv_back has been checked before the break.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_content;
      FrameLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_sure;
      TextView tvTitleSure = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSure == null) {
        break missingId;
      }

      // This line runs only when all five children are found. The cast requires the layout root to
      // be a LinearLayout.
      return new ActivityMessagePushFragmentBinding((LinearLayout) rootView, ivBack, rlContent,
          toolBar, tvTitle, tvTitleSure);
    }
    // The int id becomes a name in package:id/entry form, so the message names the absent child,
    // such as one ending in id/tool_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
