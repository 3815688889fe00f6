/*
 * Binds the view_popupwindow_share layout to typed fields in the same way: inflate builds the tree
 * and calls bind, which looks up three children by id, takes the LinearLayout root itself as
 * llAvatar and builds the instance only when every lookup succeeded.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.kingkongcar.R;

public final class ViewPopupwindowShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as TextView despite its prefix, so the layout must give this id a TextView or a
   * subclass; anything else fails the cast in bind.
   */
  @NonNull
  public final TextView ivWeiChatFriend;

  @NonNull
  public final TextView ivWeiChatQuan;

  @NonNull
  public final LinearLayout llAvatar;

  private ViewPopupwindowShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView ivWeiChatFriend, @NonNull TextView ivWeiChatQuan,
      @NonNull LinearLayout llAvatar) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivWeiChatFriend = ivWeiChatFriend;
    this.ivWeiChatQuan = ivWeiChatQuan;
    this.llAvatar = llAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupwindowShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupwindowShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root stays the LinearLayout; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_popupwindow_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupwindowShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_wei_chat_friend;
      TextView ivWeiChatFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivWeiChatFriend == null) {
        break missingId;
      }

      id = R.id.iv_wei_chat_quan;
      TextView ivWeiChatQuan = ViewBindings.findChildViewById(rootView, id);
      if (ivWeiChatQuan == null) {
        break missingId;
      }

      // The root doubles as llAvatar with no lookup; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llAvatar = (LinearLayout) rootView;

      return new ViewPopupwindowShareBinding((LinearLayout) rootView, ivClose, ivWeiChatFriend,
          ivWeiChatQuan, llAvatar);
    }
    // Reached only through a break; id holds the first of iv_close, iv_wei_chat_friend and
    // iv_wei_chat_quan, checked in that order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
