/*
 * Base RxJava observer for requests whose subscription is not registered with any model. It fails
 * fast when the device has no network and converts every error into an
 * ExceptionHandle.ResponseThrowable before handing it to the subclass's onError overload. Values
 * go straight to onSuccess with no code check.
 */
package com.quavoza.network.observer;

import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.Utils;
import com.quavoza.network.errorhandler.ApiException;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.errorhandler.NetException;
import com.quavoza.network.utils.NetworkUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Description: 没有管理生命周期，onError
 */
public abstract class BaseHttpObserver<T> implements Observer<T> {

    private final static String TAG = "BaseHttpObserver";

    /**
     * Controls toasting only for errors arriving through onError(Throwable); the no-network check
     * in onSubscribe always toasts.
     */
    private boolean isShowToast = true;//是否展示错误面板 默认true
    private Disposable disposable;

    public BaseHttpObserver(boolean isShowToast) {
        this.isShowToast = isShowToast;
    }

    public BaseHttpObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        //网络不通
        if (!NetworkUtil.isNetworkAvailable(Utils.getApp())) {
            if (!d.isDisposed()) {
                // The subscription is still live here, so disposing right after reporting stops
                // the request; if d is already disposed nothing is reported.
                onError(ExceptionHandle.handleException(new NetException("网络未连接"), true));
                d.dispose();
            }
        }
    }

    @Override
    public void onNext(T value) {
        onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(TAG, e.getMessage());
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            Logger.e(TAG, apiException.getMessage());
            // Passing a ResponseThrowable resolves to the abstract overload, not back into this
            // method, because that type is more specific than Throwable.
            onError(ExceptionHandle.handleException(new ApiException(apiException.getCode(), apiException.getMessage()),
                    isShowToast));
        } else if (e instanceof Exception) {
            //访问获得对应的Exception
            Logger.e(TAG, "访问获得对应的Exception");
            onError(ExceptionHandle.handleException(e, isShowToast));
        } else {
            //将Throwable 和 未知错误的status code返回
            Logger.e(TAG, "将Throwable 和 未知错误的status code返回");
            onError(new ExceptionHandle.ResponseThrowable(e, ExceptionHandle.ERROR.UNKNOWN));
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    protected abstract void onError(ExceptionHandle.ResponseThrowable responseThrowable);

}
