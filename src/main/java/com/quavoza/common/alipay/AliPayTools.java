/*
 * Answers a pay request without contacting any payment service. The result is PAY_SUCCESS only
 * when setPaid(true) was called and payUrl is non-empty; otherwise onError gets PAY_CANCEL.
 */
package com.quavoza.common.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 支付宝支付。替身：本构建不带支付宝 SDK，不会真正扣款，结果固定为未支付（resultStatus 6001，用户取消），
 * 只有测试自己调用 {@link #setPaid(boolean)} 才会回报支付成功（9000）。结果在主线程回调。
 */
public class AliPayTools {

    private static final String PAY_SUCCESS = "9000";
    private static final String PAY_CANCEL = "6001";

    private static boolean sPaid;

    /** 仅供测试：设定之后的支付是否成功 */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public static void aliPay(Activity activity, String payUrl, final OnAliPayResultCallBack callBack) {
        // Read now, so a setPaid call made after aliPay returns does not change this result.
        final boolean paid = sPaid && payUrl != null && !payUrl.isEmpty();
        // Posting even from the main thread makes the callback always arrive after aliPay returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callBack == null) {
                    return;
                }
                if (paid) {
                    callBack.onSuccess(PAY_SUCCESS);
                } else {
                    callBack.onError(PAY_CANCEL);
                }
            }
        });
    }
}
