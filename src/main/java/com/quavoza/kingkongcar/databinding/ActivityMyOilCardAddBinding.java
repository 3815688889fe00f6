/*
 * Holds typed references to the views of the oil card add form: a card number EditText, a headline
 * LinearLayout, two RadioButtons, a RadioGroup and a SuperTextView submit control, under a
 * RelativeLayout root. inflate builds R.layout.activity_my_oil_card_add and passes the result to
 * bind, which fills all six fields or throws naming the first id it could not find.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public final class ActivityMyOilCardAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final LinearLayout llHeadLine;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final SuperTextView stvSubmit;

  /**
   * Private, so instances exist only after bind has found every required view.
   */
  private ActivityMyOilCardAddBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etCardNumber, @NonNull LinearLayout llHeadLine, @NonNull RadioButton rb1,
      @NonNull RadioButton rb2, @NonNull RadioGroup rg, @NonNull SuperTextView stvSubmit) {
    this.rootView = rootView;
    this.etCardNumber = etCardNumber;
    this.llHeadLine = llHeadLine;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rg = rg;
    this.stvSubmit = stvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOilCardAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOilCardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; when attachToParent is true, parent
    // must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_my_oil_card_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOilCardAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first failure; if rb_2 is absent, id still holds
    // R.id.rb_2 when the block is left, so that is the id reported.
    missingId: {
      id = R.id.et_card_number;
      EditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.ll_head_line;
      LinearLayout llHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (llHeadLine == null) {
        break missingId;
      }

      id = R.id.rb_1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.stv_submit;
      SuperTextView stvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (stvSubmit == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a view of another type throws
      // ClassCastException even when all six children exist.
      return new ActivityMyOilCardAddBinding((RelativeLayout) rootView, etCardNumber, llHeadLine,
          rb1, rb2, rg, stvSubmit);
    }
    // Reached only through a break; the int id is turned back into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
