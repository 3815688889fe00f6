/*
 * Turns a JSON parameter string into a PayReq and hands it to the WeChat SDK, keeping the single
 * pending callback in a shared instance. Every path ends in onResp. It is called at once for bad
 * parameters, the setPaid test switch or a failed SDK step, and otherwise later when the result is
 * passed back in.
 */
package com.quavoza.common.alipay;

import com.quavoza.base.utils.Utils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付：把后台给的支付参数（JSON）转成 PayReq 交给微信 SDK，结果由 WXPayEntryActivity 经 onResp 送回。
 * 替身说明：没有微信（测试环境）时不会扣款，直接回报未支付 onError(NO_OR_LOW_WX)；
 * 只有测试自己调用 {@link #setPaid(boolean)} 后才回报支付成功。
 */
public class WechatPay {

    /** 未安装微信或微信版本过低 */
    public static final int NO_OR_LOW_WX = 1;
    /** 支付参数错误 */
    public static final int ERROR_PAY_PARAM = 2;

    private static WechatPay sInstance;
    private static boolean sPaid;

    private WechatPayResultCallBack mCallback;

    public interface WechatPayResultCallBack {
        void onSuccess();

        void onError(int errorCode);

        void onCancel();
    }

    public static synchronized WechatPay getInstance() {
        if (sInstance == null) {
            sInstance = new WechatPay();
        }
        return sInstance;
    }

    /** 仅供测试：设定之后的支付是否成功 */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public void doPay(String payParam, WechatPayResultCallBack callback) {
        // Replaces any earlier pending callback, which then never hears a result.
        mCallback = callback;
        PayReq req = new PayReq();
        try {
            // A malformed or null string ends in ERROR_PAY_PARAM; missing keys become empty
            // strings, and package falls back to Sign=WXPay.
            JSONObject param = new JSONObject(payParam);
            req.appId = param.optString("appid");
            req.partnerId = param.optString("partnerid");
            req.prepayId = param.optString("prepayid");
            req.packageValue = param.optString("package", "Sign=WXPay");
            req.nonceStr = param.optString("noncestr");
            req.timeStamp = param.optString("timestamp");
            req.sign = param.optString("sign");
        } catch (JSONException | NullPointerException e) {
            onResp(ERROR_PAY_PARAM);
            return;
        }
        if (sPaid) {
            onResp(BaseResp.ErrCode.ERR_OK);
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(Utils.getApp(), req.appId);
        // Checked in order, stopping at the first failure; if sendReq succeeds nothing is reported
        // here and the result comes later through onResp.
        if (!api.isWXAppInstalled() || !api.registerApp(req.appId) || !api.sendReq(req)) {
            onResp(NO_OR_LOW_WX);
        }
    }

    /**
     * 微信回调的支付结果：0 成功，-2 用户取消，其余为失败
     */
    public void onResp(int errCode) {
        // The callback is cleared before it runs, so each doPay gets at most one answer, and a
        // callback that starts a new payment keeps its own.
        WechatPayResultCallBack callback = mCallback;
        mCallback = null;
        if (callback == null) {
            return;
        }
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            callback.onSuccess();
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.onCancel();
        } else {
            // Everything else, including NO_OR_LOW_WX and ERROR_PAY_PARAM, is reported as an error
            // with the code unchanged.
            callback.onError(errCode);
        }
    }
}
