/*
 * Observer that shows a progress dialog while a request runs and hides it on completion, error or
 * user cancel, through ProgressDialogHandler messages 1 and 2. Its response checking matches
 * BaseObserver's, except that only the message key is read and API-error toasts always show.
 */
package com.quavoza.network.observer;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.utils.Utils;
import com.quavoza.network.errorhandler.ApiException;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.progress.ProgressCancelListener;
import com.quavoza.network.observer.progress.ProgressDialogHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class ProgressObserver<T> implements ProgressCancelListener, Observer<T> {

    private ProgressDialogHandler mProgressDialogHandler;
    private Disposable disposable; //防止内存泄露，取消订阅
    /**
     * Milliseconds the hide message waits, since it is passed to sendEmptyMessageDelayed; 0 hides
     * as soon as the handler runs.
     */
    private long delayDismissTime;//延迟取消时间

    public ProgressObserver(boolean sCancel, String message,long delayDismissTime) {
        this.delayDismissTime = delayDismissTime;
        mProgressDialogHandler = new ProgressDialogHandler(this,sCancel,message);
    }

    public ProgressObserver(String message,long delayDismissTime) {
        this.delayDismissTime = delayDismissTime;
        mProgressDialogHandler = new ProgressDialogHandler(this,true,message);
    }

    public ProgressObserver() {
        // The int 0 widens to long, so this reaches the long constructor and ends with a null
        // message, no delay and cancelable true.
        this(0);
    }

    public ProgressObserver(String message) {
        this(message,0);
    }

    public ProgressObserver(boolean cancelable, String message){
        this(cancelable,message,0);
    }

    public ProgressObserver(long delayDismissTime){
        this(null,delayDismissTime);
    }

    public ProgressObserver(boolean cancelable, long delayDismissTime){
        this(cancelable,null,delayDismissTime);
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            // 1: 显示进度框
            mProgressDialogHandler.obtainMessage(1).sendToTarget();

        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            // 2: 关闭进度框
            mProgressDialogHandler.sendEmptyMessageDelayed(2,delayDismissTime);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // onCancelProgress disposes this reference, so cancelling before subscription would find
        // it null.
        this.disposable = disposable;
        showProgressDialog();
    }

    @Override
    public void onNext(T value) {
        String json = new Gson().toJson(value);
        try {
            Object parsed = new JSONTokener(json).nextValue();
            if (!(parsed instanceof JSONObject)) {
                onSuccess(value);
                return;
            }
            JSONObject jsonObject = (JSONObject) parsed;
            String code = jsonObject.getString("code");
            String message = jsonObject.optString("message");
            if ("5003".equals(code)){
                ToastUtils.show("当前登录信息已失效,请重新登录");
                UserDB.getInstance().clearUser();
                Utils.getApp().sendBroadcast(new Intent("com.quavoza.kingkongcar.login"));
            }else if (!TextUtils.isEmpty(code) && Integer.parseInt(code) >= 5000){
                // Calls the abstract overload directly, so the dialog is not hidden on this path;
                // onComplete hides it when the stream finishes.
                onError(ExceptionHandle.handleException(new ApiException(Integer.parseInt(code),message),
                        true));
            }else {
                onSuccess(value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.show("数据解析失败!");
            onError(new ExceptionHandle.ResponseThrowable(e, ExceptionHandle.ERROR.UNKNOWN));
        }
    }

    @Override
    public void onError(Throwable e) {
        // The hide is queued before the error is converted and handed on, so the dialog goes away
        // whatever the subclass does.
        dismissProgressDialog();
        if (e instanceof Exception) {
            //访问获得对应的Exception
            onError(ExceptionHandle.handleException(e, true));
        } else {
            //将Throwable 和 未知错误的status code返回
            onError(new ExceptionHandle.ResponseThrowable(e, ExceptionHandle.ERROR.UNKNOWN));
        }
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
    }

    @Override
    public void onCancelProgress() {
        dismissProgressDialog();
        // Dismisses first, then disposes the request so no further callbacks, including
        // onComplete, arrive.
        disposable.dispose();
    }

    public abstract void onSuccess(T t);

    public abstract void onError(ExceptionHandle.ResponseThrowable responseThrowable);
}
