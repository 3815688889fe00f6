/*
 * Shows one saved car's details from the backend and, in edit mode, lets the user change brand,
 * series, vehicle type, plate number, registration date and mileage and submit them, delete the
 * car, or make it the default car. onCreate reads the intent extras and starts getMyCarTypes. Both
 * outcomes of that request then call getMyCarDetail, so initView can map the car's dict code to a
 * loaded type name. Brand, series and plate come back through onActivityResult with request codes
 * 100 and 99, while type and date are picked in popups. A successful update, delete or default
 * change broadcasts a list refresh. Update and delete also finish with RESULT_OK, and back
 * navigation finishes with RESULT_CANCELED.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.hjq.toast.ToastUtils;
import com.quavoza.base.AppGlobal;
import com.quavoza.base.activity.MvvmActivity;
import com.quavoza.base.utils.StringUtils;
import com.quavoza.base.viewmodel.MvvmBaseViewModel;
import com.quavoza.common.dialog.TimeSelectDialog;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.CarBrand;
import com.quavoza.kingkongcar.bean.CarBrandSeries;
import com.quavoza.kingkongcar.bean.CarBrandType;
import com.quavoza.kingkongcar.bean.MyCarDetail;
import com.quavoza.kingkongcar.bean.MyCarGuaranteeSlip;
import com.quavoza.kingkongcar.bean.MyCarType;
import com.quavoza.kingkongcar.bean.PopupItem;
import com.quavoza.kingkongcar.bean.post.PostModifyMyCar;
import com.quavoza.kingkongcar.databinding.ActivityMyCarDetailBinding;
import com.quavoza.kingkongcar.widget.InputCarNumberAct;
import com.quavoza.kingkongcar.widget.PopupListView;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as both the click listener for the form views and the listener for the
 * default-car switch.
 */
public class MyCarDetailActivity extends MvvmActivity<ActivityMyCarDetailBinding,MvvmBaseViewModel> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Created lazily on the first tap of the registration time and reused after that.
     */
    private TimeSelectDialog timeSeletDialog;
    /**
     * Set from the brand picker result (request 100), together with carBrand and carBrandType.
     */
    private CarBrandSeries series;
    /**
     * When non-null, modify() sends this brand's id and the series text on screen instead of the
     * loaded values.
     */
    private CarBrand carBrand;
    /**
     * The last loaded detail. modify() does nothing while it is null, and it supplies the fields
     * the form does not edit.
     */
    private MyCarDetail myCarDetail;
    private String carId;
    /**
     * Taken from the intent. It gates the brand, type and plate pickers and the visibility of
     * llEdit.
     */
    private boolean isEdit;
    private CarBrandType carBrandType;
    /**
     * Set only by the vehicle type popup. While it is null, modify() sends the loaded dict code
     * and model name.
     */
    MyCarType selectMyCarType;
    /**
     * Parallel to myCarTypes: index i holds the name of myCarTypes.get(i).
     */
    String[] typeNames;
    List<MyCarType> myCarTypes = new ArrayList<>();
    /**
     * Replaced by the intent's list when the extra is present, otherwise it stays empty.
     */
    private ArrayList<MyCarGuaranteeSlip> carGuaranteeSlips = new ArrayList<>();
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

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
        return R.layout.activity_my_car_detail;
    }

    @Override
    protected void onRetryBtnClick() {
        // Retry fetches only the detail again, not the type list.
        getMyCarDetail();
    }

    //发送broadcast 更新我的车
    private void sendUpdataMyCar() {
        // Implicit broadcast with this action string, sent after each successful update, delete or
        // default change.
        sendBroadcast(new Intent("com.quavoza.kingkongcar.save_my_car_list"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without carId the method returns right after super.onCreate, so no listeners are set and
        // nothing is loaded.
        if (!getIntent().hasExtra("carId")) {
            return;
        }
        if (getIntent().getBooleanExtra("isEdit", false)) {
            isEdit = true;
            viewDataBinding.tvTitle.setText("修改车辆信息");
        } else {
            isEdit = false;
        }
        carId = getIntent().getStringExtra("carId");
        if (getIntent().hasExtra("isDefault")) {
            // A car that is already the default gets no default switch row.
            if (getIntent().getBooleanExtra("isDefault", false)) {
                viewDataBinding.llDefaultCar.setVisibility(View.GONE);
            }
        }
        if (getIntent().hasExtra("carGuaranteeSlips")) {
            carGuaranteeSlips = getIntent().getParcelableArrayListExtra("carGuaranteeSlips");
        }

        viewDataBinding.llMyOrder.setVisibility(View.GONE);
        //carId 为 -1 时隐藏删除、修改和默认车辆操作
        if ("-1".equals(carId)) {
            viewDataBinding.stvDelete.setVisibility(View.GONE);
            viewDataBinding.stvModify.setVisibility(View.GONE);
            viewDataBinding.llDefaultCar.setVisibility(View.GONE);
        }
        // Registers llWaiting with the base class's load-state handling, which showContent and
        // showFailure in getMyCarDetail use.
        setLoadSir(viewDataBinding.llWaiting);
        //加载数据
        getMyCarTypes();
        viewDataBinding.ivBack.setOnClickListener(this);
        // Only a change to checked triggers a request (see onCheckedChanged).
        viewDataBinding.switchDefaultCar.setOnCheckedChangeListener(this);

        viewDataBinding.tvChoiceCarBrand.setOnClickListener(this);
        viewDataBinding.tvChoiceCarType.setOnClickListener(this);
        viewDataBinding.tvChoiceCarTypeMore.setOnClickListener(this);
        viewDataBinding.tvCarRegisterTime.setOnClickListener(this);
        viewDataBinding.stvDelete.setOnClickListener(this);
        viewDataBinding.stvModify.setOnClickListener(this);
        viewDataBinding.tvCarNumber.setOnClickListener(this);
        viewDataBinding.llEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取车型
     */
    private void getMyCarTypes(){
        MyCarApi.getInstance().getMyCarTypes(new BaseHttpObserver<BaseListResponse<List<MyCarType>>>() {
            @Override
            protected void onSuccess(BaseListResponse<List<MyCarType>> response) {
                // Replaces rather than appends, so fetches from onClick that overlap do not repeat
                // the types. typeNames is rebuilt from the whole list in the same order, so a popup
                // position indexes both arrays alike.
                myCarTypes.clear();
                myCarTypes.addAll(response.result.list);
                typeNames = new String[myCarTypes.size()];
                for (int i = 0; i < myCarTypes.size(); i++) {
                    typeNames[i] = myCarTypes.get(i).getName();
                }
                getMyCarDetail();
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                // On failure the type list keeps its previous contents, which may be empty, and
                // the detail is still fetched, so initView falls back to the model name.
                getMyCarDetail();
            }
        });
    }

    private void getMyCarDetail() {
        MyCarApi.getInstance().getMyCarById(carId, new BaseObserver<BaseEntityResponse<MyCarDetail>>(null){

            @Override
            public void onSuccess(BaseEntityResponse<MyCarDetail> usableCarBrandSeriesResponse) {
                showContent();
                // Kept for modify(), which copies its unedited fields into the update request.
                myCarDetail = usableCarBrandSeriesResponse.result.entity;
                initView(myCarDetail);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                showFailure(throwable.message);
            }
        });
    }

    private void initView(MyCarDetail myCarDetail) {
        viewDataBinding.tvCarBrand.setText(myCarDetail.getBrandname());
        viewDataBinding.tvCarType.setText(myCarDetail.getSeriesname());
        viewDataBinding.tvCarNumber.setText(myCarDetail.getCarNumber());
        viewDataBinding.tvCar4s.setText(myCarDetail.getDeptName());
        viewDataBinding.tvCarFrameNumber.setText(myCarDetail.getCarFrameNumber());
        viewDataBinding.tvCarEngineNumber.setText(myCarDetail.getCarEngineNumber());
        viewDataBinding.tvCarRegisterTime.setText(myCarDetail.getCarRegisterTime());
        viewDataBinding.etCarDriverM.setText(myCarDetail.getCarMileage());
        // With types loaded, the car's dict code is looked up by code. For example, types [{code
        // "A", name "Car"}] and dictCode "A" show "Car". If no code matches, the field keeps its
        // previous text, and the model name is used only when the list is empty.
        if (myCarTypes.size() > 0){
            for (MyCarType myCarType1: myCarTypes){
                if (myCarType1.getCode().equals(myCarDetail.getDictCode())){
                    viewDataBinding.tvChoiceCarTypeMore.setText(myCarType1.getName());
                    break;
                }
            }
        }else{
            viewDataBinding.tvChoiceCarTypeMore.setText(myCarDetail.getModelname());
        }
        //来源为 1 的车辆不能更改车架号、发动机号，也不能删除
        if ("1".equals(myCarDetail.getCarSource())) {
            viewDataBinding.tvCarFrameNumber.setEnabled(false);
            viewDataBinding.tvCarEngineNumber.setEnabled(false);
            viewDataBinding.stvDelete.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Brand and series pickers share request 100. The three fields are assigned even when the
        // text is not updated, so carBrand can be set while series is null.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (data != null) {
                carBrand = data.getParcelableExtra("selectedBrand");
                series = data.getParcelableExtra("selectedSeries");
                carBrandType = data.getParcelableExtra("selectedModelName");
                if (carBrand != null && series != null) {
                    viewDataBinding.tvCarBrand.setText(carBrand.getName());
                    viewDataBinding.tvCarType.setText(series.getSeries_name());
                }
            }
        }
        // Request 99 is the plate input screen, whose result is read from the "content" extra.
        if (resultCode == RESULT_OK && requestCode == 99){
            if (data!= null){
                viewDataBinding.tvCarNumber.setText(data.getStringExtra("content"));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always cancels, with no save prompt for unsaved edits.
        setResult(RESULT_CANCELED);
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choice_car_brand:
            case R.id.tv_choice_car_type:{
                //车品牌,车型系
                if (isEdit) {
                    // Both views open the same picker. Without edit mode the tap does nothing.
                    startActivityForResult(new Intent(mContext, CarTypesActivity.class), 100);
                }
                break;
            }
            case R.id.tv_choice_car_type_more: {
                if (isEdit) {
                    //车型, 车辆类型
                    if (myCarTypes.size() == 0){//没数据 就要重新查询
                        // The refetch also reloads the detail, and initView overwrites any unsaved
                        // edits in the form. The popup does not open, so the user has to tap
                        // again.
                        getMyCarTypes();
                        return;
                    }
                    List<PopupItem> list = new ArrayList<>();
                    // The entry whose name equals the current text is marked as selected.
                    for (String string : typeNames) {
                        list.add(new PopupItem(string,string.equals(viewDataBinding.tvChoiceCarTypeMore.getText().toString())));
                    }
                    new PopupListView(mContext, "车辆类型", list, new PopupListView.onItemListener() {
                        @Override
                        public void onItem(int pos, PopupItem item) {
                            // pos indexes myCarTypes directly because typeNames was built from it
                            // in the same order.
                            selectMyCarType = myCarTypes.get(pos);
                            viewDataBinding.tvChoiceCarTypeMore.setText(selectMyCarType.getName());
                        }
                    }).showPopupWindow();
                }
                break;
            }
            case R.id.tv_car_register_time: {
                if (timeSeletDialog == null){
                    // "ymd" mode. The callback writes the chosen string straight into the field
                    // that modify() later reads.
                    timeSeletDialog = new TimeSelectDialog(MyCarDetailActivity.this,"ymd");
                    timeSeletDialog.setOnDateSelectFinished(new TimeSelectDialog.OnDateSelectFinished() {
                        @Override
                        public void onSelectFinished(String year) {
                            viewDataBinding.tvCarRegisterTime.setText(year);
                        }
                    });
                }
                timeSeletDialog.show();
                break;
            }
            case R.id.stv_delete: {
                delete();
                break;
            }
            case R.id.stv_modify: {
                //修改
                modify();
                break;
            }
            //设为默认车辆
            case R.id.tv_title_sure:
                setMyDefaultCar();
                break;
            case R.id.tv_car_number:{
                if (isEdit){
                    // The plate comes back through onActivityResult with request 99.
                    startActivityForResult(new Intent(mContext,InputCarNumberAct.class),99);
                }
                break;
            }
            case R.id.iv_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 修改
     */
    private void modify() {
        // Before the detail has loaded, a tap on modify is ignored without any message.
        if (myCarDetail == null){
            return;
        }
        PostModifyMyCar postModifyMyCar = new PostModifyMyCar();
        postModifyMyCar.setId(carId);
        // Starts from the loaded brand and series and is overridden below only if a brand was
        // picked.
        postModifyMyCar.setBrandid(myCarDetail.getBrandid());
        postModifyMyCar.setSeriesname(myCarDetail.getSeriesname());
        if (carBrand != null) {
            postModifyMyCar.setBrandid(carBrand.getId());
            postModifyMyCar.setSeriesname(viewDataBinding.tvCarType.getText().toString());
        }
        //车架号
        String carFrameNumber = viewDataBinding.tvCarFrameNumber.getText().toString().trim().replaceAll(" ", "");
        postModifyMyCar.setCarFrameNumber(carFrameNumber);
        //发动机号
        String carEngineNumber = viewDataBinding.tvCarEngineNumber.getText().toString().trim().replaceAll(" ", "");
        postModifyMyCar.setCarEngineNumber(carEngineNumber);
        //注册时间
        String registerTime = viewDataBinding.tvCarRegisterTime.getText().toString();
        if (!TextUtils.isEmpty(registerTime)) {
            // Appends midnight to the picked yyyy-MM-dd date. An empty field leaves the time unset
            // in the request.
            postModifyMyCar.setCarRegisterTime(registerTime + " 00:00:00");
        }

        String carNumber = viewDataBinding.tvCarNumber.getText().toString();
        // An invalid plate aborts after the request has been partly built, so nothing is sent.
        if (!StringUtils.isCarNumber(carNumber)){
            ToastUtils.show("车牌号有误");
            return;
        }else{
            postModifyMyCar.setCarNumber(carNumber);
        }
        // Mileage is sent as raw text without any check.
        String driveM = viewDataBinding.etCarDriverM.getText().toString();
        postModifyMyCar.setCarMileage(driveM);

        // Fields the form cannot edit are carried over unchanged from the loaded detail.
        postModifyMyCar.setCarColor(myCarDetail.getCarColor());
        postModifyMyCar.setCarName(myCarDetail.getCarName());
        postModifyMyCar.setCarNumberColor(myCarDetail.getCarNumberColor());
        postModifyMyCar.setCustomerid(myCarDetail.getCustomerid());
        // A vehicle type picked in the popup takes precedence over the loaded one.
        if (selectMyCarType != null){
            postModifyMyCar.setDictCode(selectMyCarType.getCode());
            postModifyMyCar.setModelname(selectMyCarType.getName());
        }else{
            postModifyMyCar.setDictCode(myCarDetail.getDictCode());
            postModifyMyCar.setModelname(myCarDetail.getModelname());
        }
        MyCarApi.getInstance().updateCar(postModifyMyCar, new BaseObserver<BaseResultResponse>(null) {

            @Override
            public void onSuccess(BaseResultResponse response) {
                ToastUtils.show(response.message);
                // Any other code only shows the server message and leaves the activity open.
                if (response.code == 200){
                    sendUpdataMyCar();
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                ToastUtils.show(responseThrowable.message);
            }
        });
    }

    //删除
    private void delete() {
        // Sends the delete at once, with no confirmation step.
        MyCarApi.getInstance().deleteMyCarById(carId, new BaseObserver<BaseResultResponse>(null) {

            @Override
            public void onSuccess(BaseResultResponse response) {
                ToastUtils.show(response.message);
                if (response.code == 200){
                    sendUpdataMyCar();
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                ToastUtils.show(responseThrowable.message);
            }
        });
    }

    //设置为默认车辆
    private void setMyDefaultCar() {
        MyCarApi.getInstance().setDefaultById(carId, new BaseObserver<BaseResultResponse>(null) {

            @Override
            public void onSuccess(BaseResultResponse response) {
                // Only code 200 broadcasts and resets the index.
                ToastUtils.show(response.message);
                if (response.code != 200) {
                    return;
                }
                sendUpdataMyCar();
                //切换默认车辆后，设备索引恢复到0
                AppGlobal.Selected_device_index = 0;
                // Hides the default row one second later rather than at once, and the activity
                // stays open.
                viewDataBinding.llDefaultCar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewDataBinding.llDefaultCar.setVisibility(View.GONE);
                    }
                },1000);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                ToastUtils.show(responseThrowable.message);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing. After a failed call the switch stays checked, so it must be
        // toggled off and on again to retry.
        if (isChecked) {
            setMyDefaultCar();
        }
    }
}
