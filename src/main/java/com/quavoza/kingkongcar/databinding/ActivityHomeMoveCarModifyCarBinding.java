/*
 * Connects the edit-vehicles layout to typed references for a list, a submit button and two text
 * views. inflate builds the tree and passes it to bind. bind resolves the four children by id in
 * order and calls the private constructor only once all are found, so each field is non-null and
 * final.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public final class ActivityHomeMoveCarModifyCarBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to LinearLayout; a different top-level class fails at that
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperTextView stvSubmit;

  @NonNull
  public final TextView tvAddCar;

  @NonNull
  public final TextView tvTitleCar;

  private ActivityHomeMoveCarModifyCarBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SuperTextView stvSubmit,
      @NonNull TextView tvAddCar, @NonNull TextView tvTitleCar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stvSubmit = stvSubmit;
    this.tvAddCar = tvAddCar;
    this.tvTitleCar = tvTitleCar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeMoveCarModifyCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root element are not converted into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeMoveCarModifyCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the flag is applied by the addView
    // below. A true flag needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_home_move_car_modify_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeMoveCarModifyCarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stv_submit;
      SuperTextView stvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (stvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_add_car;
      TextView tvAddCar = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCar == null) {
        break missingId;
      }

      id = R.id.tv_title_car;
      TextView tvTitleCar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCar == null) {
        break missingId;
      }

      // Reached only when recycler_view, stv_submit, tv_add_car and tv_title_car were all found.
      return new ActivityHomeMoveCarModifyCarBinding((LinearLayout) rootView, recyclerView,
          stvSubmit, tvAddCar, tvTitleCar);
    }
    // If stv_submit is absent but recycler_view was found, id holds stv_submit's value and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
