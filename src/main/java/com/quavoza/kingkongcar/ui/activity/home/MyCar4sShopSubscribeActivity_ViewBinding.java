/*
 * Binds the views of a consultation-booking layout into the fields of a
 * MyCar4sShopSubscribeActivity and wires their click handlers. Each clickable view gets a
 * debounced listener that forwards the tapped view to the activity's single onViewClicked method.
 * The constructor does all the lookups in one pass from a root view, which defaults to the
 * window's decor view. unbind reverses the work once: it clears the activity's fields and detaches
 * every listener, and a second call throws.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.quavoza.kingkongcar.R;

public class MyCar4sShopSubscribeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; unbind sets it to null, and that null is what marks the
   * bindings as already cleared.
   */
  private MyCar4sShopSubscribeActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners later. The tv_list
   * view has no field on the activity, so this is its only reference.
   */
  private View ivBackListenerView;
  private View stvBaoYangListenerView;
  private View stvXuBaoListenerView;
  private View stvWeiXiuListenerView;
  private View stvLianShengListenerView;
  private View etDriveMileageListenerView;
  private View tvChoiceDataListenerView;
  private View stvSubmitListenerView;
  private View tvListListenerView;

  public MyCar4sShopSubscribeActivity_ViewBinding(MyCar4sShopSubscribeActivity target) {
    // Uses the decor view as the search root, so any id anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MyCar4sShopSubscribeActivity_ViewBinding(final MyCar4sShopSubscribeActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is absent from the layout; the description string names
    // the field and method so the error points at what could not be bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // Checks that the view found for iv_back really is an ImageView before storing it, and reports
    // the field name on mismatch.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackListenerView = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler forwards to the same method, so the activity must tell the views apart by
        // their ids.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in one call and are not
    // remembered for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.llEspecialService = Utils.findRequiredViewAsType(source, R.id.ll_especial_service, "field 'llEspecialService'", LinearLayout.class);
    target.ivCarLogo = Utils.findRequiredViewAsType(source, R.id.iv_car_logo, "field 'ivCarLogo'", ImageView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarSeries = Utils.findRequiredViewAsType(source, R.id.tv_car_series, "field 'tvCarSeries'", TextView.class);
    target.rlCarInfo = Utils.findRequiredViewAsType(source, R.id.rl_car_info, "field 'rlCarInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.stv_bao_yang, "field 'stvBaoYang' and method 'onViewClicked'");
    target.stvBaoYang = Utils.castView(view, R.id.stv_bao_yang, "field 'stvBaoYang'", SuperTextView.class);
    stvBaoYangListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_xu_bao, "field 'stvXuBao' and method 'onViewClicked'");
    target.stvXuBao = Utils.castView(view, R.id.stv_xu_bao, "field 'stvXuBao'", SuperTextView.class);
    stvXuBaoListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_wei_xiu, "field 'stvWeiXiu' and method 'onViewClicked'");
    target.stvWeiXiu = Utils.castView(view, R.id.stv_wei_xiu, "field 'stvWeiXiu'", SuperTextView.class);
    stvWeiXiuListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_lian_sheng, "field 'stvLianSheng' and method 'onViewClicked'");
    target.stvLianSheng = Utils.castView(view, R.id.stv_lian_sheng, "field 'stvLianSheng'", SuperTextView.class);
    stvLianShengListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llServiceItem = Utils.findRequiredViewAsType(source, R.id.ll_service_item, "field 'llServiceItem'", LinearLayout.class);
    // The mileage EditText also gets a click listener, so tapping it reaches onViewClicked as well
    // as focusing the field for input.
    view = Utils.findRequiredView(source, R.id.et_drive_mileage, "field 'etDriveMileage' and method 'onViewClicked'");
    target.etDriveMileage = Utils.castView(view, R.id.et_drive_mileage, "field 'etDriveMileage'", EditText.class);
    etDriveMileageListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_choice_data, "field 'tvChoiceData' and method 'onViewClicked'");
    target.tvChoiceData = Utils.castView(view, R.id.tv_choice_data, "field 'tvChoiceData'", TextView.class);
    tvChoiceDataListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_submit, "field 'stvSubmit' and method 'onViewClicked'");
    target.stvSubmit = Utils.castView(view, R.id.stv_submit, "field 'stvSubmit'", SuperTextView.class);
    stvSubmitListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // Only a click handler is bound here; the activity has no field for tv_list.
    view = Utils.findRequiredView(source, R.id.tv_list, "method 'onViewClicked'");
    tvListListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCar4sShopSubscribeActivity target = this.target;
    // Guards against a double unbind. The first call nulls target, so the second call fails here
    // instead of touching the cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity stops pointing at the views of the layout it is done
    // with.
    target.ivBack = null;
    target.tvTitle = null;
    target.toolBar = null;
    target.llEspecialService = null;
    target.ivCarLogo = null;
    target.tvCarNumber = null;
    target.tvCarSeries = null;
    target.rlCarInfo = null;
    target.stvBaoYang = null;
    target.stvXuBao = null;
    target.stvWeiXiu = null;
    target.stvLianSheng = null;
    target.llServiceItem = null;
    target.etDriveMileage = null;
    target.etPhone = null;
    target.tvChoiceData = null;
    target.stvSubmit = null;
    target.etName = null;

    // Each listener captures the activity; removing them means the views no longer reach it, and
    // the listener references are dropped too.
    ivBackListenerView.setOnClickListener(null);
    ivBackListenerView = null;
    stvBaoYangListenerView.setOnClickListener(null);
    stvBaoYangListenerView = null;
    stvXuBaoListenerView.setOnClickListener(null);
    stvXuBaoListenerView = null;
    stvWeiXiuListenerView.setOnClickListener(null);
    stvWeiXiuListenerView = null;
    stvLianShengListenerView.setOnClickListener(null);
    stvLianShengListenerView = null;
    etDriveMileageListenerView.setOnClickListener(null);
    etDriveMileageListenerView = null;
    tvChoiceDataListenerView.setOnClickListener(null);
    tvChoiceDataListenerView = null;
    stvSubmitListenerView.setOnClickListener(null);
    stvSubmitListenerView = null;
    tvListListenerView.setOnClickListener(null);
    tvListListenerView = null;
  }
}
