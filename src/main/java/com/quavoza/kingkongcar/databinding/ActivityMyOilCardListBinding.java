/*
 * Holds typed references to the views of the oil card list screen: a Toolbar with a back ImageView
 * and title TextViews, a RecyclerView list, and paired add and modify views, each pair with an
 * EditText, a Switch, a SuperTextView and a RelativeLayout container. inflate builds
 * R.layout.activity_my_oil_card_list and passes the result to bind, and bind can also be called on
 * a view inflated elsewhere. bind requires all seventeen child views and a LinearLayout root,
 * throwing at the first missing view, so a returned binding never holds a null field. The add and
 * modify fields are separate view instances, so state set on one does not carry over to the other.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public final class ActivityMyOilCardListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddNumber;

  @NonNull
  public final EditText etModifyNumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout ll01;

  @NonNull
  public final LinearLayout ll02;

  /**
   * A RelativeLayout despite its prefix; llModify below has the same type.
   */
  @NonNull
  public final RelativeLayout llAdd;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final RelativeLayout llModify;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperTextView stvSubmitAdd;

  @NonNull
  public final SuperTextView stvSubmitModify;

  /**
   * A framework android.widget.Switch rather than an AndroidX or Material switch, so only the
   * framework API is available through this field.
   */
  @NonNull
  public final Switch switchAddDefault;

  @NonNull
  public final Switch switchModifyDefault;

  /**
   * The AndroidX AppCompat Toolbar, not android.widget.Toolbar, so AppCompat APIs that take a
   * Toolbar accept it.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvSubmitList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSure;

  private ActivityMyOilCardListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAddNumber, @NonNull EditText etModifyNumber, @NonNull ImageView ivBack,
      @NonNull LinearLayout ll01, @NonNull LinearLayout ll02, @NonNull RelativeLayout llAdd,
      @NonNull LinearLayout llList, @NonNull RelativeLayout llModify,
      @NonNull RecyclerView recyclerView, @NonNull SuperTextView stvSubmitAdd,
      @NonNull SuperTextView stvSubmitModify, @NonNull Switch switchAddDefault,
      @NonNull Switch switchModifyDefault, @NonNull Toolbar toolBar,
      @NonNull TextView tvSubmitList, @NonNull TextView tvTitle, @NonNull TextView tvTitleSure) {
    this.rootView = rootView;
    this.etAddNumber = etAddNumber;
    this.etModifyNumber = etModifyNumber;
    this.ivBack = ivBack;
    this.ll01 = ll01;
    this.ll02 = ll02;
    this.llAdd = llAdd;
    this.llList = llList;
    this.llModify = llModify;
    this.recyclerView = recyclerView;
    this.stvSubmitAdd = stvSubmitAdd;
    this.stvSubmitModify = stvSubmitModify;
    this.switchAddDefault = switchAddDefault;
    this.switchModifyDefault = switchModifyDefault;
    this.toolBar = toolBar;
    this.tvSubmitList = tvSubmitList;
    this.tvTitle = tvTitle;
    this.tvTitleSure = tvTitleSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOilCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOilCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build the root's layout
    // params, and the attach is done below; when attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_my_oil_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws with the root already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMyOilCardListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the first failure; for
    // example, if switch_add_default is absent, the eleven views before it are found and the
    // exception names that id.
    missingId: {
      id = R.id.et_add_number;
      EditText etAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAddNumber == null) {
        break missingId;
      }

      id = R.id.et_modify_number;
      EditText etModifyNumber = ViewBindings.findChildViewById(rootView, id);
      if (etModifyNumber == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_01;
      LinearLayout ll01 = ViewBindings.findChildViewById(rootView, id);
      if (ll01 == null) {
        break missingId;
      }

      id = R.id.ll_02;
      LinearLayout ll02 = ViewBindings.findChildViewById(rootView, id);
      if (ll02 == null) {
        break missingId;
      }

      id = R.id.ll_add;
      RelativeLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.ll_modify;
      RelativeLayout llModify = ViewBindings.findChildViewById(rootView, id);
      if (llModify == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stv_submit_add;
      SuperTextView stvSubmitAdd = ViewBindings.findChildViewById(rootView, id);
      if (stvSubmitAdd == null) {
        break missingId;
      }

      id = R.id.stv_submit_modify;
      SuperTextView stvSubmitModify = ViewBindings.findChildViewById(rootView, id);
      if (stvSubmitModify == null) {
        break missingId;
      }

      id = R.id.switch_add_default;
      Switch switchAddDefault = ViewBindings.findChildViewById(rootView, id);
      if (switchAddDefault == null) {
        break missingId;
      }

      id = R.id.switch_modify_default;
      Switch switchModifyDefault = ViewBindings.findChildViewById(rootView, id);
      if (switchModifyDefault == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_submit_list;
      TextView tvSubmitList = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitList == null) {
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

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // even when every child was found.
      return new ActivityMyOilCardListBinding((LinearLayout) rootView, etAddNumber, etModifyNumber,
          ivBack, ll01, ll02, llAdd, llList, llModify, recyclerView, stvSubmitAdd, stvSubmitModify,
          switchAddDefault, switchModifyDefault, toolBar, tvSubmitList, tvTitle, tvTitleSure);
    }
    // Reached only through a break; the int id is turned back into its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
