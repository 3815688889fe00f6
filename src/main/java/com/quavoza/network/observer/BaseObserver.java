/*
 * Base RxJava observer that registers its subscription with an optional SuperBaseModel and checks
 * each response body for business codes before calling onSuccess. Each value is serialized back to
 * JSON with Gson and its top-level code is read. 5003 triggers a logout, other codes of 5000 and
 * above become an ApiException routed to onError, and anything else counts as success. All errors
 * end up as a ResponseThrowable in the subclass's onError overload.
 */
package com.quavoza.network.observer;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.EventConstant;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.model.SuperBaseModel;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.Utils;
import com.quavoza.network.errorhandler.ApiException;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.errorhandler.NetException;
import com.quavoza.network.utils.NetworkUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Description:管理生命周期，onError
 */
public abstract class BaseObserver<T> implements Observer<T> , EventConstant {

    SuperBaseModel baseModel;

    boolean isShowToast = true;//是否展示错误面板 默认true

    public BaseObserver(){
    }

    public BaseObserver(SuperBaseModel baseModel){
        this.baseModel = baseModel;
    }

    public BaseObserver(SuperBaseModel baseModel,boolean isShowToast){
        this.baseModel = baseModel;
        this.isShowToast = isShowToast;
    }

    public BaseObserver(boolean isShowToast){
        this.isShowToast = isShowToast;
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("BaseObserver","onError=="+e.getMessage());
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            onError(ExceptionHandle.handleException(new ApiException(apiException.getCode(),apiException.getMessage()),
                    isShowToast));
        }else if (e instanceof Exception) {
            // Resolves to the abstract ResponseThrowable overload, so this does not recurse.
            onError(ExceptionHandle.handleException(e,isShowToast));
        }else {
            onError(new ExceptionHandle.ResponseThrowable(e, ExceptionHandle.ERROR.UNKNOWN));
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        //网络不通
        if (!NetworkUtil.isNetworkAvailable(Utils.getApp()) && !d.isDisposed()) {
            onError(ExceptionHandle.handleException(new NetException("网络未连接"), true));
            d.dispose();
            return;
        }
        if(baseModel != null){
            baseModel.addDisposable(d);
        }
    }

    @Override
    public void onNext(T t) {
        // Gson omits null fields by default, so a null code leaves no code key and getString below
        // throws into the parse-failure branch.
        String json = new Gson().toJson(t);
        Logger.d("BaseObserver","onNext=="+json);
        try {
            Object value = new JSONTokener(json).nextValue();
            // Bodies that are not JSON objects, such as lists or plain strings, carry no code and
            // count as success.
            if (!(value instanceof JSONObject)) {
                onSuccess(t);
                return;
            }
            JSONObject jsonObject = (JSONObject) value;
            String code = jsonObject.getString("code");
            String message = jsonObject.has("message") ? jsonObject.optString("message") : jsonObject.optString("msg");
            // Session expiry: the user is cleared and a login broadcast is sent, and neither
            // onSuccess nor onError is called.
            if ("5003".equals(code)){
                ToastUtils.show("当前登录信息已失效,请重新登录");
                UserDB.getInstance().clearUser();
                Utils.getApp().sendBroadcast(new Intent("com.quavoza.kingkongcar.login"));
            }else if (!TextUtils.isEmpty(code) && Integer.parseInt(code) >= 5000){
                onError(ExceptionHandle.handleException(new ApiException(Integer.parseInt(code),message),
                        isShowToast));
            }else {
                onSuccess(t);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.show("数据解析失败");
            onError(new ExceptionHandle.ResponseThrowable(e, ExceptionHandle.ERROR.UNKNOWN));
        }
    }


    public abstract void onSuccess(T t);

    public abstract void onError(ExceptionHandle.ResponseThrowable responseThrowable);

}
