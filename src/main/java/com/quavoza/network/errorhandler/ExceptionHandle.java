/*
 * Converts any request failure into a ResponseThrowable carrying a numeric code and a user-facing
 * message, optionally showing that message as a toast. handleException tests the throwable against
 * each known type in a fixed order and builds one wrapper per branch. The observers and error
 * handlers in this package route their errors through it. ERROR supplies codes for client-side
 * failures, while API and server failures keep their own codes.
 */
package com.quavoza.network.errorhandler;

import android.app.Activity;
import android.content.Intent;
import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.hjq.toast.ToastUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.quavoza.base.utils.ActivityManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

public class ExceptionHandle {

    /**
     * 错误码
     */
    public class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORK_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;
        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;
        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1006;

        public static final int API_ERROR = 1007;

        /**
         * Used for NetException and UnknownHostException, which handleException treats as no
         * connection at all.
         */
        public static final int NO_NET_ERROR = 1008;
    }

    /**
     * 未认证错误
     */
    private static final int UNAUTHORIZED = 401;
    /**
     * 请求被拒绝错误
     */
    private static final int FORBIDDEN = 403;
    /**
     * 未找到错误
     */
    private static final int NOT_FOUND = 404;
    /**
     * 请求超时错误
     */
    private static final int REQUEST_TIMEOUT = 408;

    /**
     * 服务内部错误
     */
    private static final int INTERNAL_SERVER_ERROR = 500;
    /**
     * 网关错误
     */
    private static final int BAD_GATEWAY = 502;
    /**
     * 服务不可用
     */
    private static final int SERVICE_UNAVAILABLE = 503;
    /**
     * 网关超时
     */
    private static final int GATEWAY_TIMEOUT = 504;


    /**
     * Branches are tested top to bottom with instanceof, and only the first match applies. Each
     * branch builds a new ResponseThrowable except the ResponseThrowable branch, which returns its
     * input. isShowToast only controls the toast, and parse and unknown errors never toast.
     */
    public static ResponseThrowable handleException(Throwable e, boolean isShowToast) {
        ResponseThrowable ex;
        if (e instanceof HttpException) {
            //HTTP错误，均视为网络错误
            HttpException httpException = (HttpException) e;
            ex = new ResponseThrowable(e, ERROR.HTTP_ERROR);
            httpException.code();
            ex.message = "网络错误";
            if (isShowToast) { //根据设置信息判断是否需要显示
                ToastUtils.show(ex.message);
            }
            return ex;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            // Server errors keep the code and message set on the ServerException instead of an
            // ERROR constant.
            ex = new ResponseThrowable(resultException, resultException.code);
            ex.message = resultException.message;
            if (isShowToast) { //根据设置信息判断是否需要显示
                ToastUtils.show(ex.message);
            }
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // No toast on this branch, whatever isShowToast says.
            ex = new ResponseThrowable(e, ERROR.PARSE_ERROR);
            ex.message = "解析错误";
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ResponseThrowable(e, ERROR.NETWORK_ERROR);
            ex.message = "连接失败";
            if (isShowToast) { //根据设置信息判断是否需要显示
                ToastUtils.show(ex.message);
            }
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponseThrowable(e, ERROR.SSL_ERROR);
            ex.message = "证书验证失败";
            if (isShowToast) { //根据设置信息判断是否需要显示
                ToastUtils.show(ex.message);
            }
            return ex;
        } else if (e instanceof ApiException) {
            // API errors keep the server's business code: an ApiException with code 5001 yields a
            // ResponseThrowable with code 5001 and that exception's getMessage text.
            ex = new ResponseThrowable(e, ((ApiException) e).getCode());
            ex.message = e.getMessage();
            if (isShowToast) { //根据设置信息判断是否需要显示
                ToastUtils.show(ex.message);
            }
            return ex;
        } else if(e instanceof NetException || e instanceof UnknownHostException) {
            ex = new ResponseThrowable(e,ERROR.NO_NET_ERROR);
            ex.message = "网络未连接";
            if (isShowToast) { //根据设置信息判断是否需要显示
                ToastUtils.show(ex.message);
            }
            // Broadcasts a no-network intent through the top activity. With no activity nothing is
            // sent, and any exception is swallowed so the wrapper is still returned.
            try {
                Activity activity = ActivityManager.getInstance().getTopActivity();
                if(activity != null) {
                    activity.sendBroadcast(new Intent("com.quavoza.kingkongcar.NET_NOT"));
                }
            }catch (Exception exception) { }
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponseThrowable(e,ERROR.TIMEOUT_ERROR);
            ex.message = "连接超时";
            if (isShowToast) { //根据设置信息判断是否需要显示
                ToastUtils.show(ex.message);
            }
            return ex;
        } else if (e instanceof ResponseThrowable) {
            // Already converted errors pass through untouched, so feeding handleException its own
            // output adds no second wrapper or toast.
            return (ResponseThrowable) e;
        } else {
            // Anything else, including plain RuntimeExceptions, becomes UNKNOWN with no toast.
            ex = new ResponseThrowable(e, ERROR.UNKNOWN);
            ex.message = "未知错误";
            return ex;
        }
    }

    public class ServerException extends RuntimeException {
        public int code;
        public String message;
    }

    /**
     * The original throwable is kept as the cause, and message is a separate public field that
     * handleException fills in.
     */
    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        public ResponseThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }

}
