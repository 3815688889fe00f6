/*
 * Connects the vehicle-and-phone completion layout to typed references for a height-capped list, a
 * generate button and eight text views. Both inflate overloads create the tree and pass it to
 * bind, which resolves ten children by id in a fixed order. The private constructor is called only
 * after every lookup succeeds, so each public field is non-null and final. getRoot hands back the
 * same LinearLayout that bind cast.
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

import com.coorchice.library.SuperTextView;
import com.quavoza.common.widget.MaxHeightRecyclerView;
import com.quavoza.kingkongcar.R;

public final class ActivityHomeMoveCarCompleteInfoBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after casting it to LinearLayout; a layout whose top element
   * is another class fails at that cast with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view found under recycler_view must be a MaxHeightRecyclerView. A plain RecyclerView with
   * that id passes the lookup but fails with ClassCastException when assigned in bind.
   */
  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final SuperTextView stvGenerate;

  @NonNull
  public final TextView tvAddCar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvModifyPhone;

  @NonNull
  public final TextView tvMoreCar;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTitleCar;

  @NonNull
  public final TextView tvTitlePhone;

  private ActivityHomeMoveCarCompleteInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaxHeightRecyclerView recyclerView, @NonNull SuperTextView stvGenerate,
      @NonNull TextView tvAddCar, @NonNull TextView tvAgreement, @NonNull TextView tvModifyPhone,
      @NonNull TextView tvMoreCar, @NonNull TextView tvPhoneNumber, @NonNull TextView tvPrivacy,
      @NonNull TextView tvTitleCar, @NonNull TextView tvTitlePhone) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stvGenerate = stvGenerate;
    this.tvAddCar = tvAddCar;
    this.tvAgreement = tvAgreement;
    this.tvModifyPhone = tvModifyPhone;
    this.tvMoreCar = tvMoreCar;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPrivacy = tvPrivacy;
    this.tvTitleCar = tvTitleCar;
    this.tvTitlePhone = tvTitlePhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeMoveCarCompleteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so layout_ attributes on the layout's top element are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeMoveCarCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating rather than by the inflater, which still
    // uses parent to build the root's layout params. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_home_move_car_complete_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeMoveCarCompleteInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The ten lookups run in this order. If both tv_privacy and tv_title_phone are missing, only
      // tv_privacy is reported, because the break happens at the first null.
      id = R.id.recycler_view;
      MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stv_generate;
      SuperTextView stvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (stvGenerate == null) {
        break missingId;
      }

      id = R.id.tv_add_car;
      TextView tvAddCar = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCar == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_modify_phone;
      TextView tvModifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPhone == null) {
        break missingId;
      }

      id = R.id.tv_more_car;
      TextView tvMoreCar = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCar == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_title_car;
      TextView tvTitleCar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCar == null) {
        break missingId;
      }

      id = R.id.tv_title_phone;
      TextView tvTitlePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePhone == null) {
        break missingId;
      }

      // Reached only when none of the ten lookups returned null.
      return new ActivityHomeMoveCarCompleteInfoBinding((LinearLayout) rootView, recyclerView,
          stvGenerate, tvAddCar, tvAgreement, tvModifyPhone, tvMoreCar, tvPhoneNumber, tvPrivacy,
          tvTitleCar, tvTitlePhone);
    }
    // id holds the id of the lookup that broke out of the block. getResourceName converts it to a
    // readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
