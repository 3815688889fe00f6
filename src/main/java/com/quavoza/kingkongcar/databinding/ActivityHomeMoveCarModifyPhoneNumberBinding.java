/*
 * Connects the change-phone-number layout to typed references for a commit button, a send-code
 * button, two text inputs, a clear icon, two row containers and a divider view. Both inflate
 * overloads create the tree and pass it to bind. bind looks up all eight children by id in a fixed
 * order and calls the private constructor only when none is missing. The references are final and
 * non-null, and getRoot returns the LinearLayout bind was given.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public final class ActivityHomeMoveCarModifyPhoneNumberBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so a layout whose top element is another class fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView btnCommit;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView ivEditTextClear;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlEdi;

  /**
   * Typed as plain View, so any view class under view_line satisfies bind; the only failure for
   * this id is its absence.
   */
  @NonNull
  public final View viewLine;

  private ActivityHomeMoveCarModifyPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView btnCommit, @NonNull Button btnSendCode, @NonNull EditText etCode,
      @NonNull EditText etPhoneNumber, @NonNull ImageView ivEditTextClear,
      @NonNull RelativeLayout rlCode, @NonNull RelativeLayout rlEdi, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.btnSendCode = btnSendCode;
    this.etCode = etCode;
    this.etPhoneNumber = etPhoneNumber;
    this.ivEditTextClear = ivEditTextClear;
    this.rlCode = rlCode;
    this.rlEdi = rlEdi;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeMoveCarModifyPhoneNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no container, so layout_ attributes on the layout's top element do not produce
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeMoveCarModifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, while parent still shapes the root's layout params.
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_home_move_car_modify_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeMoveCarModifyPhoneNumberBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // btn_commit must be a SuperTextView and btn_send_code a Button. A view of another class
      // under either id passes the null check but fails with ClassCastException when assigned.
      id = R.id.btn_commit;
      SuperTextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.iv_edit_text_clear;
      ImageView ivEditTextClear = ViewBindings.findChildViewById(rootView, id);
      if (ivEditTextClear == null) {
        break missingId;
      }

      id = R.id.rl_code;
      RelativeLayout rlCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCode == null) {
        break missingId;
      }

      id = R.id.rl_edi;
      RelativeLayout rlEdi = ViewBindings.findChildViewById(rootView, id);
      if (rlEdi == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Runs only after all eight lookups returned a view.
      return new ActivityHomeMoveCarModifyPhoneNumberBinding((LinearLayout) rootView, btnCommit,
          btnSendCode, etCode, etPhoneNumber, ivEditTextClear, rlCode, rlEdi, viewLine);
    }
    // If et_code and et_phone_number are both missing, the break at et_code leaves id holding its
    // value, so only et_code appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
