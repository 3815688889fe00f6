/*
 * Connects the car map screen to stored car data and to MyCarApi, and hands each result to the
 * page through the IMainView callbacks. loadMyCars reads a JSON car list from preferences.
 * loadMyCarTimelyMonitor chains two requests: it first fetches the devices bound to a car, then
 * fetches the live position of the device at the shared selected index. getMyCarTrackReplayWired
 * fetches a driving track for a time range. Every callback that reaches the page first checks
 * getPageView() for null, and request failures show the error message as a toast.
 */
package com.quavoza.kingkongcar.ui.viewmodel;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.AppGlobal;
import com.quavoza.base.activity.IBaseView;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.Utils;
import com.quavoza.base.viewmodel.MvvmBaseViewModel;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.CarTreasureBindDevice;
import com.quavoza.kingkongcar.bean.CarTreasureDeviceInfo;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.bean.MyCarTrack;
import com.quavoza.kingkongcar.ui.model.MyCarMapModel;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyCarMapViewModel extends MvvmBaseViewModel<MyCarMapViewModel.IMainView, MyCarMapModel> {

    public MyCarMapViewModel() {
        // The model's hooks do nothing; it is only passed to the observer of the track request,
        // while the other two requests pass null.
        model = new MyCarMapModel();
    }


    /**
     * Callbacks the hosting page implements to receive the stored car list, a device's live
     * position and a track.
     */
    public interface IMainView extends IBaseView {
        void onMyCarIsLoaded(List<MyCarList> datas);

        void onMyCarTimelyMonitor(CarTreasureDeviceInfo data, CarTreasureBindDevice car, int pos);

        void onMyCarTrack(List<MyCarTrack> datas);
    }

    public void loadMyCars() {
        if (getPageView() != null) {
            String carInfo = PreferencesUtil.getInstance().getString("sp_key_my_car_list");

            if (TextUtils.isEmpty(carInfo)) {
                // A missing or empty stored value is reported as null, so the page must handle a
                // null list.
                getPageView().onMyCarIsLoaded(null);
            } else {
                Type typeThirdEntity = new TypeToken<List<MyCarList>>() {
                }.getType();
                // The TypeToken keeps the generic element type so Gson builds MyCarList objects
                // rather than maps.
                List<MyCarList> car = (List<MyCarList>) GsonUtils.fromLocalJson(carInfo, typeThirdEntity);

                // Only the first stored car is forwarded, in a new one-element list, however many
                // cars were saved.
                List<MyCarList> cars = new ArrayList<>();
                cars.add(car.get(0));

                getPageView().onMyCarIsLoaded(cars);
            }
        }
    }

    /**
     * position is not used by the requests; it is passed back unchanged so the page can match the
     * result to the item it asked about.
     */
    public void loadMyCarTimelyMonitor(String carId, int position) {
        //获取绑定的设备
        MyCarApi.getInstance().getDeviceListShowByCarid(carId, new BaseObserver<BaseListResponse<List<CarTreasureBindDevice>>>(null) {
            @Override
            public void onSuccess(BaseListResponse<List<CarTreasureBindDevice>> response) {
                List<CarTreasureBindDevice> cars = response.result.list;
                //取当前选中的设备
                if (cars.size() > 0) {
                    // AppGlobal.Selected_device_index is shared global state and must be below the
                    // number of returned devices, or get throws.
                    CarTreasureBindDevice car = cars.get(AppGlobal.Selected_device_index);

                    //对设备进行定位
                    MyCarApi.getInstance().getTimelyMonitorByDeviceNumber(car.getDeviceNumber(), new BaseObserver<BaseEntityResponse<CarTreasureDeviceInfo>>(null) {
                        @Override
                        public void onSuccess(BaseEntityResponse<CarTreasureDeviceInfo> response) {
                            // The page is checked here, after the second request returns, because
                            // it may have gone away while both requests ran.
                            if (getPageView() != null)
                                getPageView().onMyCarTimelyMonitor(response.result.entity, car, position);
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable throwable) {
                            ToastUtils.show(throwable.message);
                        }
                    });
                } else {
                    // Shown when the car has no bound devices; no location request is made. MainActivity then
                    // offers the GPS product page.
                    ToastUtils.show(R.string.no_gps_devices);
                    Utils.getApp().sendBroadcast(new Intent("com.quavoza.kingkongcar.go_shop_gps"));
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                ToastUtils.show(throwable.message);
            }
        });
    }

    //获取车辆的行驶轨迹
    public void getMyCarTrackReplayWired(String deviceNumber, String startTime, String endTime) {
        // The page is checked on success only, so an error toast is still shown after the page has
        // gone.
        MyCarApi.getInstance().getMyCarTrackReplayWired(deviceNumber, startTime, endTime, new BaseObserver<BaseListResponse<List<MyCarTrack>>>(model) {
            @Override
            public void onSuccess(BaseListResponse<List<MyCarTrack>> response) {
                if (getPageView() != null)
                    getPageView().onMyCarTrack(response.result.list);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                ToastUtils.show(throwable.message);
            }
        });
    }
}
