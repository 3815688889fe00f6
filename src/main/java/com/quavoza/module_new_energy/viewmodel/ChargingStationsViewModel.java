/*
 * Sends each charging request through the ChargingApi singleton and turns its asynchronous result
 * into a call on the attached IMainView. Every public method builds a BaseObserver with the shared
 * ChargingStationsModel, forwarding the unwrapped result on success and only the error message on
 * failure. Four of the five URL requests share onGetChargingUrlSeqSuccess, so that callback alone
 * does not show which request answered. The unfinished-order request has its own success callback
 * but shares the failure one. Each callback first checks getPageView, so when it returns null the
 * result is dropped.
 */
package com.quavoza.module_new_energy.viewmodel;

import com.amap.api.maps.model.LatLng;
import com.quavoza.base.activity.IBaseView;
import com.quavoza.base.model.BaseModel;
import com.quavoza.base.viewmodel.MvvmBaseViewModel;
import com.quavoza.module_new_energy.api.ChargingApi;
import com.quavoza.module_new_energy.bean.ChargingBaseListResponse;
import com.quavoza.module_new_energy.bean.ChargingStation;
import com.quavoza.module_new_energy.bean.ChargingUrlSeq;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;

import java.util.List;

public class ChargingStationsViewModel extends MvvmBaseViewModel<ChargingStationsViewModel.IMainView, ChargingStationsViewModel.ChargingStationsModel> {


    /**
     * Non-static inner class, so it needs an enclosing view model instance; building it here gives
     * every request below a model to pass to its BaseObserver.
     */
    public ChargingStationsViewModel() {
        model = new ChargingStationsModel();
    }

    //获取充电站点
    public void getChargingStations(int pageNo, LatLng latLng) {
        // pageNo and latLng are passed through unchanged.
        ChargingApi.getInstance().getChargingStations(pageNo, latLng, new BaseObserver<ChargingBaseListResponse<List<ChargingStation>>>(model) {
            @Override
            public void onSuccess(ChargingBaseListResponse<List<ChargingStation>> chargingBaseListResponse) {
                // Unwraps the nested response, so the station list and the total page count reach
                // the view as separate arguments rather than as the wrapper.
                if (null != getPageView())
                    getPageView().onGetChargingStationsSuccess(chargingBaseListResponse.result.stationInfos, chargingBaseListResponse.result.pageCount);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // Only the message of the ResponseThrowable reaches the view; the throwable itself
                // is not passed on.
                if (null != getPageView()) getPageView().onGetChargingStationsFail(e.message);
            }
        });
    }

    /**
     * Sends the station key seq together with the current position; the answer arrives through the
     * shared onGetChargingUrlSeqSuccess.
     */
    public void getStationDetailUrl(String seq, LatLng latLng) {
        ChargingApi.getInstance().getStationDetailUrl(seq, latLng, new BaseObserver<BaseResultResponse<ChargingUrlSeq>>(model) {
            @Override
            public void onSuccess(BaseResultResponse<ChargingUrlSeq> baseResultResponse) {
                if (null != getPageView())
                    getPageView().onGetChargingUrlSeqSuccess(baseResultResponse.result);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                if (null != getPageView()) getPageView().onGetChargingUrlSeqFail(e.message);
            }
        });
    }

    /**
     * qrCodeInfo is forwarded as is, and the resulting ChargingUrlSeq goes to the same success
     * callback as the detail and user-center requests.
     */
    public void getStartChargeUrl(String qrCodeInfo) {
        ChargingApi.getInstance().getStartChargeUrl(qrCodeInfo, new BaseObserver<BaseResultResponse<ChargingUrlSeq>>(model) {
            @Override
            public void onSuccess(BaseResultResponse<ChargingUrlSeq> baseResultResponse) {
                if (null != getPageView())
                    getPageView().onGetChargingUrlSeqSuccess(baseResultResponse.result);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                if (null != getPageView()) getPageView().onGetChargingUrlSeqFail(e.message);
            }
        });
    }

    /**
     * Takes no arguments and reports through the shared success and failure callbacks.
     */
    public void getUserCenterUrl() {
        ChargingApi.getInstance().getUserCenterUrl(new BaseObserver<BaseResultResponse<ChargingUrlSeq>>(model) {
            @Override
            public void onSuccess(BaseResultResponse<ChargingUrlSeq> baseResultResponse) {
                if (null != getPageView())
                    getPageView().onGetChargingUrlSeqSuccess(baseResultResponse.result);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                if (null != getPageView()) getPageView().onGetChargingUrlSeqFail(e.message);
            }
        });
    }

    /**
     * The only request with a dedicated success callback, so the view can handle this URL
     * separately; its failures still go to onGetChargingUrlSeqFail.
     */
    public void getUnfinishedOrderUrl() {
        ChargingApi.getInstance().getUnfinishedOrderUrl(new BaseObserver<BaseResultResponse<ChargingUrlSeq>>(model) {
            @Override
            public void onSuccess(BaseResultResponse<ChargingUrlSeq> baseResultResponse) {
                if (null != getPageView())
                    getPageView().onGetUnfinishedOrderUrl(baseResultResponse.result);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                if (null != getPageView()) getPageView().onGetChargingUrlSeqFail(e.message);
            }
        });
    }

    /**
     * Same shape as getUserCenterUrl: no arguments, and shared success and failure callbacks.
     */
    public void getInputCodeUrl() {
        ChargingApi.getInstance().getInputCodeUrl(new BaseObserver<BaseResultResponse<ChargingUrlSeq>>(model) {
            @Override
            public void onSuccess(BaseResultResponse<ChargingUrlSeq> baseResultResponse) {
                if (null != getPageView())
                    getPageView().onGetChargingUrlSeqSuccess(baseResultResponse.result);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                if (null != getPageView()) getPageView().onGetChargingUrlSeqFail(e.message);
            }
        });
    }

    /**
     * Interface the page implements; each of its methods is invoked only from an observer callback
     * in this class.
     */
    public interface IMainView extends IBaseView {

        void onGetChargingStationsSuccess(List<ChargingStation> stations, int pageCount);

        void onGetChargingStationsFail(String message);

        /**
         * Receives the successful results of getStationDetailUrl, getStartChargeUrl,
         * getUserCenterUrl and getInputCodeUrl.
         */
        void onGetChargingUrlSeqSuccess(ChargingUrlSeq data);

        /**
         * Receives the failures of all five URL requests, including getUnfinishedOrderUrl.
         */
        void onGetChargingUrlSeqFail(String message);

        void onGetUnfinishedOrderUrl(ChargingUrlSeq data);
    }

    /**
     * Exists here only as the model instance handed to each BaseObserver.
     */
    public class ChargingStationsModel extends BaseModel {


        @Override
        public void load() {

        }

        @Override
        public void refresh() {

        }
    }
}
