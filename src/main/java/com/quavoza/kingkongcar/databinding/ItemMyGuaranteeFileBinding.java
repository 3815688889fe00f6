/*
 * Binds layout item_my_guarantee_file, whose LinearLayout root carries a single required TextView.
 * inflate inflates detached, optionally adds the root to parent, then calls bind. bind finds
 * tvInsuranceCooperationStatement by id or throws NullPointerException naming that id.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.kingkongcar.R;

public final class ItemMyGuaranteeFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInsuranceCooperationStatement;

  private ItemMyGuaranteeFileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvInsuranceCooperationStatement) {
    this.rootView = rootView;
    this.tvInsuranceCooperationStatement = tvInsuranceCooperationStatement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyGuaranteeFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyGuaranteeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching manually keeps the item root as the returned view. A null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_my_guarantee_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyGuaranteeFileBinding bind(@NonNull View rootView) {
    int id;
    // Even with one lookup, the label still routes a null result to the shared error path below.
    missingId: {
      id = R.id.tv_insurance_cooperation_statement;
      TextView tvInsuranceCooperationStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceCooperationStatement == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ItemMyGuaranteeFileBinding((LinearLayout) rootView,
          tvInsuranceCooperationStatement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
