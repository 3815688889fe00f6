/*
 * Holds typed references to the views of the guarantee screen layout, whose root must be a
 * LinearLayout. A caller gets an instance either from inflate, which builds
 * R.layout.activity_my_guarantee and hands the result to bind, or by calling bind on a view that
 * is already inflated. bind looks up twenty-one required child views by id and throws at the first
 * one it cannot find, so a returned binding has every field filled. The field references never
 * change after construction, so an activity can read the public fields directly for as long as it
 * keeps the binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public final class ActivityMyGuaranteeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout ll01;

  @NonNull
  public final LinearLayout llCallPhone;

  /**
   * Typed as NestedScrollView, not LinearLayout as its prefix suggests, so code that treats it as
   * a LinearLayout will not compile.
   */
  @NonNull
  public final NestedScrollView llContent;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewFile;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvBaoDanImg;

  @NonNull
  public final TextView tvBaoDanName;

  @NonNull
  public final TextView tvBaoDanPdf;

  @NonNull
  public final TextView tvCertificate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFrameNumber;

  @NonNull
  public final TextView tvIdNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSalesOrganization;

  @NonNull
  public final TextView tvStartTime;

  /**
   * A SuperTextView from the com.coorchice library rather than an android.widget.TextView, so code
   * using this field depends on that library's type.
   */
  @NonNull
  public final SuperTextView tvStatus;

  private ActivityMyGuaranteeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
      @NonNull LinearLayout ll01, @NonNull LinearLayout llCallPhone,
      @NonNull NestedScrollView llContent, @NonNull LinearLayout llFile,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewFile,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvBaoDanImg,
      @NonNull TextView tvBaoDanName, @NonNull TextView tvBaoDanPdf, @NonNull TextView tvCertificate,
      @NonNull TextView tvEndTime, @NonNull TextView tvFrameNumber, @NonNull TextView tvIdNumber,
      @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull TextView tvPhone,
      @NonNull TextView tvSalesOrganization, @NonNull TextView tvStartTime,
      @NonNull SuperTextView tvStatus) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.ll01 = ll01;
    this.llCallPhone = llCallPhone;
    this.llContent = llContent;
    this.llFile = llFile;
    this.recyclerView = recyclerView;
    this.recyclerViewFile = recyclerViewFile;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvBaoDanImg = tvBaoDanImg;
    this.tvBaoDanName = tvBaoDanName;
    this.tvBaoDanPdf = tvBaoDanPdf;
    this.tvCertificate = tvCertificate;
    this.tvEndTime = tvEndTime;
    this.tvFrameNumber = tvFrameNumber;
    this.tvIdNumber = tvIdNumber;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPhone = tvPhone;
    this.tvSalesOrganization = tvSalesOrganization;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyGuaranteeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no layout params from a parent and
    // the caller must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGuaranteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build the root's layout
    // params from it, while the actual attach happens below; when attachToParent is true, parent
    // must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_my_guarantee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMyGuaranteeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first missing
    // one; for example, if tv_name is absent, iv_status through tv_id_number are found and the
    // exception names tv_name.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_01;
      LinearLayout ll01 = ViewBindings.findChildViewById(rootView, id);
      if (ll01 == null) {
        break missingId;
      }

      id = R.id.ll_call_phone;
      LinearLayout llCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (llCallPhone == null) {
        break missingId;
      }

      id = R.id.ll_content;
      NestedScrollView llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_file;
      RecyclerView recyclerViewFile = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFile == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_bao_dan_img;
      TextView tvBaoDanImg = ViewBindings.findChildViewById(rootView, id);
      if (tvBaoDanImg == null) {
        break missingId;
      }

      id = R.id.tv_bao_dan_name;
      TextView tvBaoDanName = ViewBindings.findChildViewById(rootView, id);
      if (tvBaoDanName == null) {
        break missingId;
      }

      id = R.id.tv_bao_dan_pdf;
      TextView tvBaoDanPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvBaoDanPdf == null) {
        break missingId;
      }

      id = R.id.tv_certificate;
      TextView tvCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificate == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_frame_number;
      TextView tvFrameNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFrameNumber == null) {
        break missingId;
      }

      id = R.id.tv_id_number;
      TextView tvIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNumber == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sales_organization;
      TextView tvSalesOrganization = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesOrganization == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      SuperTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here even when all children were found.
      return new ActivityMyGuaranteeBinding((LinearLayout) rootView, ivStatus, ll01, llCallPhone,
          llContent, llFile, recyclerView, recyclerViewFile, swipeRefreshLayout, tvBaoDanImg,
          tvBaoDanName, tvBaoDanPdf, tvCertificate, tvEndTime, tvFrameNumber, tvIdNumber, tvName,
          tvNumber, tvPhone, tvSalesOrganization, tvStartTime, tvStatus);
    }
    // Reached only through a break; getResourceName turns the int id back into its resource name
    // so the message names the missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
