/*
 * Wraps the activity_menu_manage layout so callers get its root LinearLayout and fifteen required
 * children as typed fields, with no lookups of their own. Each inflate overload inflates the
 * layout and passes the result to bind. Bind can also take a tree built elsewhere. It looks up the
 * children one by one in a fixed order and builds the instance only when all fifteen exist.
 * Otherwise it throws on the first absent one. Because of that check, the public fields are final
 * and non-null for the life of the object.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.widget.main_menu.drag.DragForScrollView;
import com.quavoza.kingkongcar.widget.main_menu.drag.DragGridView;
import com.quavoza.kingkongcar.widget.main_menu.widget.CustomExpandableListView;

public final class ActivityMenuManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomExpandableListView expandableListView;

  @NonNull
  public final DragGridView gridview;

  @NonNull
  public final ImageView ivTopBack;

  @NonNull
  public final LinearLayout llTopBack;

  @NonNull
  public final LinearLayout llTopBack1;

  @NonNull
  public final LinearLayout llTopSure;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlTopManager;

  /**
   * Here sv_index is typed as DragForScrollView, while the menu-main binding types its sv_index as
   * ScrollView. Each binding follows its own layout, so these fields cannot be swapped between the
   * two.
   */
  @NonNull
  public final DragForScrollView svIndex;

  @NonNull
  public final TextView tvDragTip;

  @NonNull
  public final TextView tvItemCateName;

  @NonNull
  public final SuperTextView tvTopOver;

  @NonNull
  public final SuperTextView tvTopSure;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvTopTitle1;

  private ActivityMenuManageBinding(@NonNull LinearLayout rootView,
      @NonNull CustomExpandableListView expandableListView, @NonNull DragGridView gridview,
      @NonNull ImageView ivTopBack, @NonNull LinearLayout llTopBack,
      @NonNull LinearLayout llTopBack1, @NonNull LinearLayout llTopSure,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlTopManager,
      @NonNull DragForScrollView svIndex, @NonNull TextView tvDragTip,
      @NonNull TextView tvItemCateName, @NonNull SuperTextView tvTopOver,
      @NonNull SuperTextView tvTopSure, @NonNull TextView tvTopTitle,
      @NonNull TextView tvTopTitle1) {
    this.rootView = rootView;
    this.expandableListView = expandableListView;
    this.gridview = gridview;
    this.ivTopBack = ivTopBack;
    this.llTopBack = llTopBack;
    this.llTopBack1 = llTopBack1;
    this.llTopSure = llTopSure;
    this.rlTop = rlTop;
    this.rlTopManager = rlTopManager;
    this.svIndex = svIndex;
    this.tvDragTip = tvDragTip;
    this.tvItemCateName = tvItemCateName;
    this.tvTopOver = tvTopOver;
    this.tvTopSure = tvTopSure;
    this.tvTopTitle = tvTopTitle;
    this.tvTopTitle1 = tvTopTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuManageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is neither attached nor given a container's layout
    // params, and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed on purpose so the inflater never attaches the root itself. Attaching happens
    // only in the branch below, once, and only when requested.
    View root = inflater.inflate(R.layout.activity_menu_manage, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null. A null parent here throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuManageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A break leaves this block with id still holding the resource id that failed. For example, if
    // rl_top is absent, the six earlier lookups succeed, id is R.id.rl_top at the break, and the
    // rest are skipped.
    missingId: {
      id = R.id.expandableListView;
      CustomExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.gridview;
      DragGridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.iv_top_back;
      ImageView ivTopBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBack == null) {
        break missingId;
      }

      id = R.id.ll_top_back;
      LinearLayout llTopBack = ViewBindings.findChildViewById(rootView, id);
      if (llTopBack == null) {
        break missingId;
      }

      id = R.id.ll_top_back_1;
      LinearLayout llTopBack1 = ViewBindings.findChildViewById(rootView, id);
      if (llTopBack1 == null) {
        break missingId;
      }

      id = R.id.ll_top_sure;
      LinearLayout llTopSure = ViewBindings.findChildViewById(rootView, id);
      if (llTopSure == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_top_manager;
      RelativeLayout rlTopManager = ViewBindings.findChildViewById(rootView, id);
      if (rlTopManager == null) {
        break missingId;
      }

      id = R.id.sv_index;
      DragForScrollView svIndex = ViewBindings.findChildViewById(rootView, id);
      if (svIndex == null) {
        break missingId;
      }

      id = R.id.tv_drag_tip;
      TextView tvDragTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDragTip == null) {
        break missingId;
      }

      id = R.id.tv_item_cate_name;
      TextView tvItemCateName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCateName == null) {
        break missingId;
      }

      id = R.id.tv_top_over;
      SuperTextView tvTopOver = ViewBindings.findChildViewById(rootView, id);
      if (tvTopOver == null) {
        break missingId;
      }

      id = R.id.tv_top_sure;
      SuperTextView tvTopSure = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSure == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_title_1;
      TextView tvTopTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle1 == null) {
        break missingId;
      }

      // This line runs only after all fifteen lookups return a view. The arguments follow the
      // constructor's parameter order, so adding a child means changing both places together.
      return new ActivityMenuManageBinding((LinearLayout) rootView, expandableListView, gridview,
          ivTopBack, llTopBack, llTopBack1, llTopSure, rlTop, rlTopManager, svIndex, tvDragTip,
          tvItemCateName, tvTopOver, tvTopSure, tvTopTitle, tvTopTitle1);
    }
    // GetResourceName turns the int id into its full name, of the form package:id/entry, so the
    // message names the layout entry and not a number. An id the resources do not know throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind and both inflate methods declare nothing. The failure
    // reaches whoever inflated or bound the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
