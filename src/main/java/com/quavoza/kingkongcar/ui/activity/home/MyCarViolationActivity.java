/*
 * Looks up traffic violations for the user's cars. The car list is read as JSON from preferences
 * and feeds both an inline car selector and a switch popup. The first car is passed to initCar,
 * which fills the header and, if any of four identity fields is blank, shows a dialog that can
 * only leave the screen. getData runs from the query button, from a selection in the inline
 * selector, or from a retry. It either prompts the user to add a car for id "-1", or saves the
 * query time, requests the violations and fills the totals and the list. selectedMyCar is the
 * state shared by all of these handlers.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.quavoza.base.activity.MvvmActivity;
import com.quavoza.base.preference.BasicDataPreferenceUtil;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.viewmodel.MvvmBaseViewModel;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.bean.MyCarViolation;
import com.quavoza.kingkongcar.databinding.ActivityHomeMyCarViolationBinding;
import com.quavoza.kingkongcar.ui.activity.home.adapter.MyCarViolationAdapter;
import com.quavoza.kingkongcar.ui.activity.message.adapter.FragmentCarAdapter;
import com.quavoza.kingkongcar.ui.activity.my.AddCarActivity;
import com.quavoza.kingkongcar.ui.activity.my.MyCarDetailActivity;
import com.quavoza.kingkongcar.utils.ItemAllShowLayoutManager;
import com.quavoza.kingkongcar.widget.PopupSwitchoverMyCar;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;
import com.quavoza.network.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 文件描述：我的车辆-违章查询
 */
public class MyCarViolationActivity extends MvvmActivity<ActivityHomeMyCarViolationBinding, MvvmBaseViewModel> {

    /**
     * The same list instance is given to the inline selector adapter and to the switch popup.
     */
    private List<MyCarList> myCarLists;
    /**
     * Shown when each request starts and dismissed in both the success and the error callback.
     */
    LoadingDialog loadingDialog;
    /**
     * The current car: set by initCar, the popup and the inline selector, and read by the query
     * button, retry and the completion dialog.
     */
    MyCarList selectedMyCar;
    /**
     * The pattern gives the date and a 24-hour time to the second. It is used both for the saved
     * query time and for the time shown when none is saved.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private String carId;
    private MyCarViolationAdapter myCarViolationAdapter = new MyCarViolationAdapter();
    private FragmentCarAdapter fragmentCarAdapter = new FragmentCarAdapter();

    /**
     * Logos are cropped to a circle, show the default logo while loading and on failure, and are
     * disk-cached as decoded resources.
     */
    RequestOptions requestOptions = new RequestOptions()
            .circleCrop()//圆形
            .error(R.drawable.ic_car_logo_default)
            .placeholder(R.drawable.ic_car_logo_default)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    protected MvvmBaseViewModel getViewModel() {
        // A plain base ViewModel with no state of its own; this screen keeps its state in its
        // fields.
        return new MvvmBaseViewModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_my_car_violation;
    }

    @Override
    protected void onRetryBtnClick() {
        // A retry queries the currently selected car again.
        getData(selectedMyCar.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // carId is assigned only when the extra exists, so otherwise it stays null.
        if (getIntent().hasExtra("carId")){
            carId = getIntent().getStringExtra("carId");
        }
        loadingDialog = new LoadingDialog(this);
        viewDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Opens the query-notes page in the app's WebViewActivity.
        viewDataBinding.tvSelectNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startActivity(mContext,"http://res.carapp.example/h5/QueryNotes.html",false,false,null);
            }
        });
        viewDataBinding.stvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no car selected, the query button does nothing.
                if (selectedMyCar != null) {
                    getData(selectedMyCar.getId());
                }
            }
        });
        viewDataBinding.stvSwitchover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a car in the popup updates the header and selectedMyCar but sends no
                // request; the user must tap the query button afterwards.
                new PopupSwitchoverMyCar(mContext, myCarLists, new PopupSwitchoverMyCar.onItemListener() {
                    @Override
                    public void onItem(MyCarList myCar) {
                        selectedMyCar = myCar;
                        Glide.with((Context) mContext).load(selectedMyCar.getBrandImg()).into(viewDataBinding.ivCarLogo);
                        viewDataBinding.tvCarBrandName.setText(selectedMyCar.getBrandname());
                        viewDataBinding.tvCarNumber.setText(selectedMyCar.getCarNumber());
                        viewDataBinding.tvCarSeries.setText(selectedMyCar.getSeriesname());
                    }
                }).showPopupWindow();
            }
        });
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        viewDataBinding.recyclerView.setAdapter(myCarViolationAdapter);

        ItemAllShowLayoutManager itemAllShowLayoutManager = new ItemAllShowLayoutManager(mContext, viewDataBinding.recyclerViewCar);
        viewDataBinding.recyclerViewCar.setLayoutManager(itemAllShowLayoutManager);
        // Unlike the popup, a selection in the inline selector queries right away; a null item at
        // that position is ignored.
        itemAllShowLayoutManager.setOnSelectedViewListener(new ItemAllShowLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View selectedView, int position) {
                selectedMyCar = fragmentCarAdapter.getItem(position);
                if (selectedMyCar != null) {
                    getData(selectedMyCar.getId());
                }
            }
        });
        viewDataBinding.recyclerViewCar.setAdapter(fragmentCarAdapter);
        // Reads the cached car list as JSON under "sp_key_my_car_list" and parses it into a list
        // of MyCarList.
        String myCarStr = PreferencesUtil.getInstance().getString("sp_key_my_car_list");
        List<MyCarList> myCarList = GsonUtils.fromLocalJson(myCarStr, new TypeToken<List<MyCarList>>() {}.getType());
        myCarLists = myCarList;
        fragmentCarAdapter.setNewData(myCarList);
        // With exactly one car the switch button is hidden. With none, initCar is skipped and
        // selectedMyCar stays null until the selector picks a car.
        if (myCarList.size() > 0) {
            if (myCarList.size() <= 1) {
                viewDataBinding.stvSwitchover.setVisibility(View.GONE);
            }
            initCar(myCarList.get(0));
        }
        // Reads the saved time with "" as the default. An empty value is replaced on screen by the
        // current time, which is not saved.
        String time = BasicDataPreferenceUtil.getInstance().getString("violationLastTime","");
        viewDataBinding.tvSelectLastTime.setText("最后查询时间:"+time);
        if (TextUtils.isEmpty(time)) {
            viewDataBinding.tvSelectLastTime.setText("最后查询时间:"+simpleDateFormat.format(new Date(System.currentTimeMillis())));
        }
    }

    /**
     * Selects the given car and fills the header with it. It then checks the four fields a
     * violation query needs.
     */
    private void initCar(MyCarList myCarList) {
        selectedMyCar = myCarList;
        Log.d("MyCarViolationActivity", selectedMyCar.toString());
        Glide.with(mContext).load(selectedMyCar.getBrandImg()).apply(requestOptions).into(viewDataBinding.ivCarLogo);
        viewDataBinding.tvCarBrandName.setText(selectedMyCar.getBrandname());
        viewDataBinding.tvCarNumber.setText(selectedMyCar.getCarNumber());
        viewDataBinding.tvCarSeries.setText(selectedMyCar.getSeriesname());
        // If any of the plate, type code, frame number or engine number is blank, the dialog
        // appears. It cannot be cancelled, and both of its buttons finish this screen.
        if (TextUtils.isEmpty(selectedMyCar.getCarNumber())
            || TextUtils.isEmpty(selectedMyCar.getDictCode())
            || TextUtils.isEmpty(selectedMyCar.getCarFrameNumber())
            || TextUtils.isEmpty(selectedMyCar.getCarEngineNumber())
        ){
            new AlertIOSDialog(mContext).builder().setCancelable(false)
                    .setMsg("您的车辆未完善\n【车牌号、车辆类型、车架号、发动机号】信息，无法查询违章信息！")
                    .setPositive("完善信息", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the car's detail screen in edit mode, passing isDefault as
                            // true only when getIsDefault() is 1.
                            startActivity(new Intent(mContext, MyCarDetailActivity.class)
                                    .putExtra("carId", selectedMyCar.getId())
                                    .putExtra("isDefault", selectedMyCar.getIsDefault() == 1)
                                    .putExtra("isEdit", true));
                            finish();
                        }
                    }).setNegative(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   finish();
                }
            }).show();
        }
    }

    private void getData(String id) {
        // Per the dialog text, id "-1" means the user has no verified car. The dialog offers to
        // add one, and no request is sent and no time is saved.
        if ("-1".equals(id)) {
            new AlertIOSDialog(mContext).builder()
                    .setMsg("您暂无验证车辆")
                    .setPositive("添加车辆", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, AddCarActivity.class));
                            finish();
                        }
                    }).show();
            return;
        }
        // The time is saved before the request is sent, so it records the attempt even when the
        // request fails.
        BasicDataPreferenceUtil.getInstance().setString("violationLastTime",simpleDateFormat.format(new Date(System.currentTimeMillis())));
        loadingDialog.show();
        MyCarApi.getInstance().getMyCarViolation(id, new BaseObserver<BaseEntityResponse<MyCarViolation>>(null) {
            @Override
            public void onSuccess(BaseEntityResponse<MyCarViolation> baseEntityResponse) {
                loadingDialog.dismiss();
                // Totals are read from the entity and shown as text; the totals row becomes
                // visible after the first successful response.
                MyCarViolation myCarViolation = baseEntityResponse.result.entity;
                viewDataBinding.tvTotalVio.setText(myCarViolation.getVioNum());
                viewDataBinding.tvTotalFen.setText(myCarViolation.getIntegralTotal());
                viewDataBinding.tvTotalMoney.setText(myCarViolation.getFineTotal());
                viewDataBinding.llTotal.setVisibility(View.VISIBLE);

                // The empty view is set before the data, so an empty violation list shows the
                // no-records message.
                View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
                TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
                tvEmpty.setText("暂无记录");
                myCarViolationAdapter.setEmptyView(emptyView);
                myCarViolationAdapter.setNewData(myCarViolation.getData());
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // On error the dialog is only dismissed; totals and rows from an earlier query
                // stay on screen.
                loadingDialog.dismiss();
            }
        });
    }
}
