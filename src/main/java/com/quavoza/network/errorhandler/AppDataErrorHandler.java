/*
 * RxJava map step that logs each response and passes it on when its code equals 200. Any other
 * code becomes an ApiException, converted by ExceptionHandle with the toast always on, and the
 * result is thrown to end the stream with an error.
 */
package com.quavoza.network.errorhandler;

import android.util.Log;

import com.quavoza.network.beans.BaseResponse;

import io.reactivex.functions.Function;

/**
 * 对后台返回的数据错误统一处理
 * 若code不等于成功code，统一抛出异常
 */
public class AppDataErrorHandler implements Function<BaseResponse, BaseResponse> {

    @Override
    public BaseResponse apply(BaseResponse baseResponse) throws Exception {
        Log.e("AppDataErrorHandler",
                "AppDataErrorHandler:response.code=" + baseResponse.code + "" + " :::response.message=" + baseResponse.message);
        if (baseResponse.code != BaseResponse.SUCCESS_CODE) {
            throw ExceptionHandle.handleException(new ApiException(baseResponse.code, baseResponse.message),true);
        }
        return baseResponse;
    }
}
