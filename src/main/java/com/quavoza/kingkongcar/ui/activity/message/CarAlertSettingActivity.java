/*
 * Shows the user's cars, read from a cached JSON list, in a recycler view and lets the user turn
 * the shake and collision alarms on or off for the selected car. Opening the screen or selecting a
 * car fetches that car's switch states from MyCarApi and applies them to the two switches;
 * toggling either switch saves both values back. The loadingSwitches flag, shared between the
 * fetch callback and save, keeps the applied states from echoing a save request. Back, the fence
 * setting row and the empty view's add button navigate away and finish this screen.
 */
package com.quavoza.kingkongcar.ui.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvvmActivity;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.viewmodel.MvvmBaseViewModel;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.MyCarAlarmSwitch;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.databinding.ActivityCarAlertSettingBinding;
import com.quavoza.kingkongcar.ui.activity.message.adapter.FragmentCarAdapter;
import com.quavoza.kingkongcar.ui.activity.my.AddCarActivity;
import com.quavoza.kingkongcar.ui.activity.service.MapFenceSettingActivity;
import com.quavoza.kingkongcar.utils.ItemAllShowLayoutManager;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;

import java.lang.reflect.Type;
import java.util.List;

public class CarAlertSettingActivity extends MvvmActivity<ActivityCarAlertSettingBinding, MvvmBaseViewModel> implements View.OnClickListener {
    /**
     * Holds the cars from getMyCarList; the selection listener reads the chosen car back from it
     * by position, and its empty view appears when there are no cars.
     */
    private FragmentCarAdapter fragmentCarAdapter = new FragmentCarAdapter();
    /**
     * Car whose alarms are shown and saved; null until the cached list has an entry or a car is
     * selected, and save, getAlarmSwitchByCarid and the fence click all check for null first.
     */
    private MyCarList selectMyCar;
    /**
     * True only while getAlarmSwitchByCarid calls setChecked, so the change listeners reach save
     * but it returns without sending a request.
     */
    private boolean loadingSwitches;

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected MvvmBaseViewModel getViewModel() {
        return new MvvmBaseViewModel<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_alert_setting;
    }

    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDataBinding.ivBack.setOnClickListener(this);
        viewDataBinding.rlMapFenceSetting.setOnClickListener(this);
        ItemAllShowLayoutManager manager = new ItemAllShowLayoutManager(mContext, viewDataBinding.recyclerView);
        if (viewDataBinding.recyclerView.getLayoutManager() == null) {
            viewDataBinding.recyclerView.setLayoutManager(manager);
        }

        manager.setOnSelectedViewListener(new ItemAllShowLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View selectedView, int position) {

                // Re-points the selection at the chosen car and reloads its switches; the switches
                // keep the previous car's states until the request succeeds.
                selectMyCar = fragmentCarAdapter.getItem(position);
                if (selectMyCar == null) return;
                Logger.d("CarAlertSettingActivity", "selectMyCar.getId()=="+selectMyCar.getId());
                getAlarmSwitchByCarid();
            }
        });

        viewDataBinding.recyclerView.setAdapter(fragmentCarAdapter);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_no_car, null);
        emptyView.findViewById(R.id.tv_add_car).setOnClickListener(this);
        fragmentCarAdapter.setEmptyView(emptyView);


        // setChecked in getAlarmSwitchByCarid also triggers these listeners, but no save is
        // sent while the loaded state is being applied.
        viewDataBinding.switchShake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both values go in every request: turning shake on while crash is off sends
                // isShake 1 and isCollision 0, the other value read from the opposite switch.
                save(0, isChecked ? 1 : 0, viewDataBinding.switchCrash.isChecked() ? 1 : 0);
            }
        });
        viewDataBinding.switchCrash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                save(1, viewDataBinding.switchShake.isChecked() ? 1 : 0, isChecked ? 1 : 0);
            }
        });

        // Order matters: getMyCarList selects the first cached car, so the fetch that follows has
        // a car id; with no cached list selectMyCar stays null and the fetch returns at once.
        getMyCarList();
        getAlarmSwitchByCarid();

    }

    private void save(int type , int isShake, int isCollision) {
        // No request without a car, and none while fetched states are being applied.
        if (selectMyCar == null || loadingSwitches) return;
        MyCarApi.getInstance().saveCarAlarmSwitch(isShake,isCollision, selectMyCar.getId(), new BaseObserver<BaseResultResponse>(null, false) {
            @Override
            public void onSuccess(BaseResultResponse t) {

            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // On failure only a toast is shown; the switch stays at the position the user set.
                ToastUtils.show(e.message);
            }
        });
    }
    /**
     * 根据车辆信息获取车辆告警提醒开关状态
     */
    private void getAlarmSwitchByCarid() {
        if (selectMyCar == null ) return;
        MyCarApi.getInstance()
                .getAlarmSwitchByCarid(selectMyCar.getId(), new BaseObserver<BaseEntityResponse<MyCarAlarmSwitch>>(null, false) {
                    @Override
                    public void onSuccess(BaseEntityResponse<MyCarAlarmSwitch> response) {
                        // Ignores a response that arrives after the screen started finishing, so
                        // views of a closing activity are not updated.
                        if (isFinishing()) return;
                        BaseEntityResponse.Data<MyCarAlarmSwitch> result = response.result;
                        if (result == null) return;

                        MyCarAlarmSwitch entity = result.entity;
                        if (entity == null) return;
                        // The flag brackets only the two setChecked calls and is reset before the
                        // switches are enabled, so later user toggles save normally; a value of 1
                        // means on, anything else off.
                        loadingSwitches = true;
                        viewDataBinding.switchShake.setChecked(entity.getAlarmShock() ==1);
                        viewDataBinding.switchCrash.setChecked(entity.getAlarmCollision() == 1);
                        loadingSwitches = false;
                        viewDataBinding.switchShake.setEnabled(true);
                        viewDataBinding.switchCrash.setEnabled(true);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        // A failed fetch disables both switches, so nothing can be saved while the
                        // car's real states are unknown; the next successful fetch enables them
                        // again.
                        viewDataBinding.switchShake.setEnabled(false);
                        viewDataBinding.switchCrash.setEnabled(false);
                        ToastUtils.show(e.message);
                    }
                });
    }

    /**
     * 获取我的车辆列表
     */
    private void getMyCarList() {
        // Missing or empty cached JSON leaves the adapter empty, which shows the add-car empty
        // view, and leaves selectMyCar null.
        String json = PreferencesUtil.getInstance().getString("sp_key_my_car_list");
        if (TextUtils.isEmpty(json)) return;

        Type myCarListType = new TypeToken<List<MyCarList>>() {
        }.getType();
        List<MyCarList> myCarLists = GsonUtils.fromLocalJson(json, myCarListType);
        fragmentCarAdapter.setNewData(myCarLists);
        if (myCarLists.size() > 0) {
            selectMyCar = myCarLists.get(0);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_map_fence_setting:

                if (selectMyCar == null) {
                    ToastUtils.show(R.string.no_car);
                    return;
                }
                Intent intent = new Intent(mContext, MapFenceSettingActivity.class);
                intent.putExtra("carId", selectMyCar.getId());
                intent.putExtra("isToFenceList", true);
                startActivity(intent);
                // The screen finishes after opening the fence screen, and likewise after opening
                // AddCarActivity.
                finish();
                break;
            case R.id.tv_add_car:
                startActivity(new Intent(mContext, AddCarActivity.class));
                finish();
                break;
        }
    }
}
