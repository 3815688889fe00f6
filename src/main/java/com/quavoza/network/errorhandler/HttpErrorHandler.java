/*
 * Meant for onErrorResumeNext: logs the failure and replaces it with an error Observable carrying
 * the converted ResponseThrowable, always asking ExceptionHandle to toast.
 */
package com.quavoza.network.errorhandler;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * retrofit 请求错误统一处理
 * call.onErrorResumeNext(new HttpErrorHandler()) ;
 */
public class HttpErrorHandler<T> implements Function<Throwable, Observable<T>> {

    @Override
    public Observable<T> apply(Throwable throwable) throws Exception {
        Log.e("HttpErrorHandler","HttpErrorHandler:"+throwable.getMessage());
        return Observable.error(ExceptionHandle.handleException(throwable,true));
    }
}
