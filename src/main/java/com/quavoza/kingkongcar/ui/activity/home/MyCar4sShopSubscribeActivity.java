/*
 * Lets the user book a service appointment for the selected car at that car's dealer. onCreate
 * fills in the car details, its stored mileage and the stored user's phone. Taps on four service
 * buttons set appoinType and highlight just that button. A date picker limited to the coming six
 * months fills the date text, and a popup edits the mileage and accepts only integers. submit
 * checks the mileage, phone, date and service type, then posts the request. On success it opens
 * the dealer's appointment list after one second and closes this screen.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.db.UserDB;
import com.quavoza.common.dialog.TimeSelectDialog;
import com.quavoza.common.pickerview.builder.TimePickerBuilder;
import com.quavoza.common.pickerview.listener.OnTimeSelectListener;
import com.quavoza.common.pickerview.view.TimePickerView;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.bean.post.PostSubscribeService;
import com.quavoza.kingkongcar.ui.activity.service.SubscribeServiceListActivity;
import com.quavoza.kingkongcar.widget.PopupEditTextView;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.ProgressObserver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyCar4sShopSubscribeActivity extends MvcActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.iv_car_logo)
    ImageView ivCarLogo;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_car_series)
    TextView tvCarSeries;
    @BindView(R.id.stv_submit)
    SuperTextView stvSubmit;
    @BindView(R.id.rl_car_info)
    RelativeLayout rlCarInfo;
    @BindView(R.id.et_drive_mileage)
    EditText etDriveMileage;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_choice_data)
    TextView tvChoiceData;
    @BindView(R.id.stv_bao_yang)
    SuperTextView stvBaoYang;
    @BindView(R.id.stv_xu_bao)
    SuperTextView stvXuBao;
    @BindView(R.id.stv_wei_xiu)
    SuperTextView stvWeiXiu;
    @BindView(R.id.stv_lian_sheng)
    SuperTextView stvLianSheng;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_service_item)
    LinearLayout llServiceItem;
    @BindView(R.id.ll_especial_service)
    LinearLayout llEspecialService;

    /**
     * Taken from the required "selectMyCar" extra. Its dept id is used both for the appointment
     * request and for the appointment list screen.
     */
    private MyCarList selectMyCar;

    /**
     * The same default logo is used while loading and on failure.
     */
    private BaseRequestOptions requestOptions = new RequestOptions().error(R.drawable.ic_car_logo_default).placeholder(R.drawable.ic_car_logo_default);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_my_car_4s_shop_subscribe);
        ButterKnife.bind(this);

        selectMyCar = getIntent().getParcelableExtra("selectMyCar");
        Glide.with(mContext).load(selectMyCar.getBrandImg()).apply(requestOptions).into(ivCarLogo);
        tvCarNumber.setText(selectMyCar.getCarNumber());
        tvCarSeries.setText(selectMyCar.getSeriesname());
        // The mileage text is what submit later parses and scales, so it starts as the car's
        // stored value.
        etDriveMileage.setText(String.valueOf(selectMyCar.getCarMileage()));
        // Prefilled from the stored user but editable; submit sends whatever the field holds.
        etPhone.setText(UserDB.getInstance().getUser().getEntity().getPhone());

    }

    @Override
    protected void onRetryBtnClick() {

    }

    private TimeSelectDialog timeSeletDialog;
    long tenYears = 15552000000L;
    /**
     * Formats the picked date as year-month-day text; submit later adds a midnight time to it.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Every id listed here reaches this single method, and the switch tells them apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.stv_bao_yang, R.id.stv_xu_bao, R.id.stv_wei_xiu, R.id.stv_lian_sheng, R.id.tv_choice_data, R.id.et_drive_mileage, R.id.tv_list, R.id.stv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.stv_bao_yang:
                // stvBack first resets all four service buttons to white with black text. Only the
                // tapped one ends up blue, and appoinType holds the label of the last button
                // tapped.
                stvBack();
                appoinType = "保养";
                stvBaoYang.setSolid(getResources().getColor(R.color.blue));
                stvBaoYang.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.stv_xu_bao:
                stvBack();
                appoinType = "续保";
                stvXuBao.setSolid(getResources().getColor(R.color.blue));
                stvXuBao.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.stv_wei_xiu:
                stvBack();
                appoinType = "维修";
                stvWeiXiu.setSolid(getResources().getColor(R.color.blue));
                stvWeiXiu.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.stv_lian_sheng:
                stvBack();
                appoinType = "年审";
                stvLianSheng.setSolid(getResources().getColor(R.color.blue));
                stvLianSheng.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_choice_data:
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                Calendar selectedDate = Calendar.getInstance();
                // The selectable range runs from now to six months ahead, and the picker opens on
                // today.
                endDate.add(Calendar.MONTH, 6);

                // The picker is built on the first tap only, so later taps reuse it together with
                // the range computed at that first tap.
                if (pvCustomTime == null) {
                    pvCustomTime = new TimePickerBuilder(MyCar4sShopSubscribeActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            tvChoiceData.setText(sf.format(date));
                        }
                    }).setDate(selectedDate).setRangDate(startDate, endDate)
                            .setType(new boolean[]{true, true, true, false, false, false}).setLineSpacingMultiplier(1.2f)
                            .isCenterLabel(true)
                            .build();
                }

                pvCustomTime.show();

                break;
            case R.id.et_drive_mileage:
                // The popup starts with the current trimmed mileage. Its result goes through
                // parseInt, so an entry of "0012" is written back as "12". A non-integer entry
                // leaves the field unchanged and shows a toast.
                PopupEditTextView popupEditTextView = new PopupEditTextView(mContext, "行驶里程", etDriveMileage.getText().toString().trim(), new PopupEditTextView.onContentListener() {
                    @Override
                    public void onContent(String content) {
                        try {
                            etDriveMileage.setText(String.valueOf(Integer.parseInt(content)));
                        } catch (Exception err) {
                            ToastUtils.show("请输入有效数字");
                        }
                    }
                });
                popupEditTextView.showPopupWindow();
                break;
            case R.id.tv_list:
                // Opens the appointment list for the car's dealer, passed as the "deptId" extra.
                Intent intent = new Intent(mContext, SubscribeServiceListActivity.class);
                intent.putExtra("deptId", selectMyCar.getDeptid());
                startActivity(intent);
                break;
            case R.id.stv_submit:
                submit();
                break;
        }
    }

    /**
     * Null until a service button is tapped; submit refuses to send without it.
     */
    private String appoinType;

    /**
     * The checks run in field order: mileage, phone, date, then service type. The first empty
     * field shows its own hint as a toast and stops the submit.
     */
    private void submit() {
        String driveMileage = etDriveMileage.getText().toString();
        if (TextUtils.isEmpty(driveMileage)) {
            ToastUtils.show(etDriveMileage.getHint().toString());
            return;
        }

        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(etPhone.getHint().toString());
            return;
        }

        String time = tvChoiceData.getText().toString();
        if (TextUtils.isEmpty(time)) {
            ToastUtils.show(tvChoiceData.getHint().toString());
            return;
        }

        if (TextUtils.isEmpty(appoinType)) {
            ToastUtils.show("请选择服务项目");
            return;
        }

        PostSubscribeService postSubscribeService = new PostSubscribeService();
        // The entered mileage is multiplied by 1000 before sending, so "12" is sent as 12000.
        postSubscribeService.setAppionMileage(Integer.parseInt(driveMileage) * 1000);
        // The picker gives only a date, so midnight is appended to form a date-time string.
        postSubscribeService.setAppoinTime(time + " 00:00:00");
        postSubscribeService.setAppoinType(appoinType);
        postSubscribeService.setCarid(selectMyCar.getId());
        postSubscribeService.setDeptid(selectMyCar.getDeptid());
        postSubscribeService.setPhone(phone);

        // The request runs behind a progress indicator. On error it shows the message as a toast
        // and leaves the form as it is.
        MyCarApi.getInstance().saveAppointment(postSubscribeService, new ProgressObserver<BaseResultResponse>("提交中...") {
            @Override
            public void onSuccess(BaseResultResponse unused) {
                ToastUtils.show("预约成功");
                // ivBack serves only as a handler for the one-second delay. The toast shows first,
                // then the list screen opens and this one finishes.
                ivBack.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(mContext, SubscribeServiceListActivity.class);
                        intent.putExtra("deptId", selectMyCar.getDeptid());
                        startActivity(intent);
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                ToastUtils.show(e.message);
            }
        });
    }

    /**
     * Created lazily by the date tap and kept for reuse.
     */
    private TimePickerView pvCustomTime;

    /**
     * Puts all four service buttons back to their unselected colours, so exactly one button looks
     * selected after each service tap.
     */
    private void stvBack() {
        stvBaoYang.setTextColor(getResources().getColor(R.color.text_black));
        stvBaoYang.setSolid(getResources().getColor(R.color.white));
        stvXuBao.setTextColor(getResources().getColor(R.color.text_black));
        stvXuBao.setSolid(getResources().getColor(R.color.white));
        stvWeiXiu.setTextColor(getResources().getColor(R.color.text_black));
        stvWeiXiu.setSolid(getResources().getColor(R.color.white));
        stvLianSheng.setTextColor(getResources().getColor(R.color.text_black));
        stvLianSheng.setSolid(getResources().getColor(R.color.white));
    }
}
