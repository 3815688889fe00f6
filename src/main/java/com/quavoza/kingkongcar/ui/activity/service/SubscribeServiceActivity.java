/*
 * Appointment booking form for the dealer passed as the "dealer" parcelable extra. The screen
 * closes at once if that extra is absent. Name and phone are prefilled from the stored user. The
 * activity handles every control's click in onClick. The four service buttons behave as a
 * single-choice group that records appoinType. Submit checks the fields in a fixed order, builds a
 * PostSubscribeService and sends it with saveAppointment. On success the screen closes one second
 * after the server's message is shown.
 */
package com.quavoza.kingkongcar.ui.activity.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvvmActivity;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.viewmodel.MvvmBaseViewModel;
import com.quavoza.common.dialog.TimeSelectDialog;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.MyCarDealer;
import com.quavoza.kingkongcar.bean.post.PostSubscribeService;
import com.quavoza.kingkongcar.databinding.ActivityServiceSubscribeServiceBinding;
import com.quavoza.kingkongcar.widget.PopupEditTextView;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.ProgressObserver;

public class SubscribeServiceActivity extends MvvmActivity<ActivityServiceSubscribeServiceBinding, MvvmBaseViewModel> implements View.OnClickListener {
    /**
     * Assigned only after the "dealer" check passes. The list, call and submit branches
     * dereference it.
     */
    private MyCarDealer myCarDealer;
    /**
     * May be null when the "carId" extra is missing; it is copied into the request unchanged.
     */
    private String carId;

    @Override
    protected MvvmBaseViewModel getViewModel() {
        return new MvvmBaseViewModel();
    }

    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_subscribe_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the key's presence is checked. The return after finish keeps the rest of onCreate
        // from using myCarDealer.
        if (!getIntent().hasExtra("dealer")) {
            ToastUtils.show("暂无4s店信息");
            finish();
            return;
        }
        myCarDealer = getIntent().getParcelableExtra("dealer");
        carId = getIntent().getStringExtra("carId");
        // This field holds the phone number: it is prefilled with the user's phone and read back
        // as the phone on submit.
        viewDataBinding.etCarFrameNumber.setText(UserDB.getInstance().getUser().getEntity().getPhone());
        viewDataBinding.etName.setText(UserDB.getInstance().getUser().getEntity().getRealname());
        viewDataBinding.tv4sName.setText(myCarDealer.getName());
        viewDataBinding.tv4sAddress.setText(myCarDealer.getAddress());
        viewDataBinding.ivBack.setOnClickListener(this);
        viewDataBinding.tvList.setOnClickListener(this);
        viewDataBinding.tvCall.setOnClickListener(this);
        viewDataBinding.tvChoiceData.setOnClickListener(this);
        viewDataBinding.tvChoiceDriverMi.setOnClickListener(this);
        viewDataBinding.stvBaoYang.setOnClickListener(this);
        viewDataBinding.stvXuBao.setOnClickListener(this);
        viewDataBinding.stvWeiXiu.setOnClickListener(this);
        viewDataBinding.stvLianSheng.setOnClickListener(this);
        viewDataBinding.stvSubmit.setOnClickListener(this);
    }

    /**
     * Resets all four service buttons to black text on white. Each selection calls it before
     * highlighting its own button, so at most one button looks selected.
     */
    private void stvBack() {
        viewDataBinding.stvBaoYang.setTextColor(getResources().getColor(R.color.text_black));
        viewDataBinding.stvBaoYang.setSolid(getResources().getColor(R.color.white));

        viewDataBinding.stvXuBao.setTextColor(getResources().getColor(R.color.text_black));
        viewDataBinding.stvXuBao.setSolid(getResources().getColor(R.color.white));

        viewDataBinding.stvWeiXiu.setTextColor(getResources().getColor(R.color.text_black));
        viewDataBinding.stvWeiXiu.setSolid(getResources().getColor(R.color.white));

        viewDataBinding.stvLianSheng.setTextColor(getResources().getColor(R.color.text_black));
        viewDataBinding.stvLianSheng.setSolid(getResources().getColor(R.color.white));
    }

    /**
     * Null until a service button is pressed; the last press wins. Submit refuses while it is
     * empty.
     */
    private String appoinType;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.tv_list:
                // The dealer id is passed to the list screen under the key "deptId".
                startActivity(new Intent(mContext, SubscribeServiceListActivity.class)
                        .putExtra("deptId",myCarDealer.getId()));
                return;
            case R.id.tv_call:
                if (TextUtils.isEmpty(myCarDealer.getTelephone())) {
                    ToastUtils.show("暂无电话");
                    return;
                }
                // ACTION_DIAL opens the dialer with the number filled in but places no call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + myCarDealer.getTelephone());
                intent.setData(data);
                startActivity(intent);
                return;
            case R.id.tv_choice_data:
                TimeSelectDialog timeSelectDialog = new TimeSelectDialog(mContext, "ymd");
                timeSelectDialog.setOnDateSelectFinished(new TimeSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String time) {
                        // The picked string becomes the date part of the appointment time on
                        // submit.
                        viewDataBinding.tvChoiceData.setText(time);
                    }
                });
                timeSelectDialog.show();
                return;
            case R.id.stv_bao_yang:
                stvBack();
                // The button's label string is stored as given and sent as the appointment type.
                appoinType = "保养";
                viewDataBinding.stvBaoYang.setSolid(getResources().getColor(R.color.blue));
                viewDataBinding.stvBaoYang.setTextColor(getResources().getColor(R.color.white));
                return;
            case R.id.stv_xu_bao:
                stvBack();
                appoinType = "续保";
                viewDataBinding.stvXuBao.setSolid(getResources().getColor(R.color.blue));
                viewDataBinding.stvXuBao.setTextColor(getResources().getColor(R.color.white));
                return;
            case R.id.stv_wei_xiu:
                stvBack();
                appoinType = "维修";
                viewDataBinding.stvWeiXiu.setSolid(getResources().getColor(R.color.blue));
                viewDataBinding.stvWeiXiu.setTextColor(getResources().getColor(R.color.white));
                return;
            case R.id.stv_lian_sheng:
                stvBack();
                appoinType = "年审";
                viewDataBinding.stvLianSheng.setSolid(getResources().getColor(R.color.blue));
                viewDataBinding.stvLianSheng.setTextColor(getResources().getColor(R.color.white));
                return;
            case R.id.tv_choice_driver_mi:
                // The popup starts with the current mileage text. Input is round-tripped through
                // Integer.parseInt, so "007" becomes "7". Empty, non-numeric or out-of-int-range
                // input throws, shows a toast and keeps the previous value.
                new PopupEditTextView(mContext, "行驶里程", viewDataBinding.tvDriverMi.getText().toString().trim(), new PopupEditTextView.onContentListener() {
                    @Override
                    public void onContent(String content) {
                        try {
                            viewDataBinding.tvDriverMi.setText(String.valueOf(Integer.parseInt(content)));
                        } catch (Exception e) {
                            ToastUtils.show("请输入有效数字");
                        }
                    }
                }).showPopupWindow();
                return;
            case R.id.stv_submit:
                // Checks run in order: mileage, name, phone, date, service type. The first empty
                // field's hint is toasted and nothing is sent.
                String driverType = viewDataBinding.tvDriverMi.getText().toString();
                if (TextUtils.isEmpty(driverType)) {
                    ToastUtils.show(viewDataBinding.tvDriverMi.getHint().toString());
                    return;
                }
                String name = viewDataBinding.etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(viewDataBinding.etName.getHint().toString());
                    return;
                }
                String phone = viewDataBinding.etCarFrameNumber.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(viewDataBinding.etCarFrameNumber.getHint().toString());
                    return;
                }
                String dateTime = viewDataBinding.tvChoiceData.getText().toString();
                if (TextUtils.isEmpty(dateTime)) {
                    ToastUtils.show(viewDataBinding.tvChoiceData.getHint().toString());
                    return;
                }

                if (TextUtils.isEmpty(appoinType)) {
                    ToastUtils.show("请选择服务项目");
                    return;
                }

                PostSubscribeService postSubscribeService = new PostSubscribeService();
                // This activity only writes this view with a parsed integer, so the parse
                // succeeds. The value is multiplied by 1000, so 12 is sent as 12000. Entries above
                // 2147483 overflow int and wrap.
                postSubscribeService.setAppionMileage(Integer.parseInt(driverType) * 1000);
                // The picked date gets a fixed " 00:00:00" suffix, so every appointment is sent at
                // midnight of that day.
                postSubscribeService.setAppoinTime(dateTime + " 00:00:00");
                postSubscribeService.setAppoinType(appoinType);
                postSubscribeService.setCarid(carId);
                postSubscribeService.setDeptid(myCarDealer.getId());
                postSubscribeService.setPhone(phone);
                postSubscribeService.setRealname(name);

                // The progress observer shows the given label while the request runs.
                MyCarApi.getInstance().saveAppointment(postSubscribeService, new ProgressObserver<BaseResultResponse>("提交中...") {
                    @Override
                    public void onSuccess(BaseResultResponse response) {
                        ToastUtils.show(response.message);
                        // The server message is toasted and the screen closes 1000 ms later. The
                        // back icon view is used only to schedule the delay.
                        viewDataBinding.ivBack.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {
                        // On failure only the message is shown; the form stays filled so the user
                        // can submit again.
                        ToastUtils.show(throwable.message);
                    }
                });
                return;
            default:
                return;
        }
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
