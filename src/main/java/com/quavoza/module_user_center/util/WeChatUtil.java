/*
 * Exchanges a WeChat authorization code for an access token and openid, then chains a second
 * request for that user's profile. The token request is subscribed on the IO scheduler, flatMap
 * turns its result into the profile request, and the callbacks run on the Android main thread. A
 * successful profile is kept in a static field and posted on the default EventBus as JSON under
 * the result "selectWeChatOpenid", which LoginViewModel listens for. A failure only cancels the
 * waiting toast and shows an error toast.
 */
package com.quavoza.module_user_center.util;

import com.hjq.toast.ToastUtils;
import com.quavoza.base.EventConstant;
import com.quavoza.base.event.MasterEvent;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.module_user_center.api.WechatApi;
import com.quavoza.module_user_center.api.WechatService;
import com.quavoza.module_user_center.bean.WechatAccessTokenResult;
import com.quavoza.module_user_center.bean.WechatUserInfoResult;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WeChatUtil implements EventConstant {
    /**
     * Static, so it is shared by every caller and by every WeChatUtil instance; it is null until
     * the first successful profile fetch and is not cleared when a later fetch fails.
     */
    public static WechatUserInfoResult mGetUserInfoResult = null;

    // 根据微信code临时票据 获取到access_token和openid
    public static void wechatLogin(String reason) {
        ToastUtils.show("获取微信信息，请等待...");
        // Query parameters for the token exchange; the code argument is the temporary code
        // returned by WeChat authorization.
        Map<String, String> accessTokenMap = new HashMap();
        accessTokenMap.put("appid", "YOUR_WECHAT_APP_ID");
        accessTokenMap.put("secret", "YOUR_WECHAT_APP_SECRET");
        accessTokenMap.put("code", reason);
        accessTokenMap.put("grant_type", "authorization_code");
        WechatApi wechatApi = WechatService.getInstance().getApi();
        wechatApi
                .getAccessTokenByCode(accessTokenMap)
                .subscribeOn(Schedulers.io())
                .flatMap(
                        new Function<WechatAccessTokenResult, Observable<WechatUserInfoResult>>() {
                            @Override
                            public Observable<WechatUserInfoResult> apply(
                                    @NonNull WechatAccessTokenResult wechatAccessTokenBean)
                                    throws Exception {
                                // Builds the profile request from the token response, so the
                                // profile call cannot start until the token exchange has
                                // succeeded.
                                Map<String, String> userInfoMap = new HashMap<>();
                                userInfoMap.put("access_token", wechatAccessTokenBean.getAccess_token());
                                userInfoMap.put("openid", wechatAccessTokenBean.getOpenid());
                                return wechatApi.getUserInfoByAccessToken(userInfoMap);
                            }
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseHttpObserver<WechatUserInfoResult>() {
                            @Override
                            public void onSuccess(WechatUserInfoResult weChartUserInfo) {
                                // Clears the "please wait" toast shown at the start before the
                                // result is handed on.
                                ToastUtils.cancel();
                                mGetUserInfoResult = weChartUserInfo;
                                // The JSON text is decoded back into a WechatUserInfoResult by
                                // LoginViewModel.onMasterEvent, which routes it to binding or
                                // login.
                                EventBus.getDefault()
                                        .post(
                                                new MasterEvent<String>("selectWeChatOpenid",
                                                        GsonUtils.toJson(weChartUserInfo)));
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponseThrowable e) {
                                // The waiting toast is cancelled first so the failure message is
                                // not queued behind it.
                                ToastUtils.cancel();
                                ToastUtils.show("获取微信信息失败，请重试");
                            }
                        });
    }

    /**
     * Instance method that returns the shared static field, so any instance sees the last profile
     * fetched by any call.
     */
    public WechatUserInfoResult getGetUserInfoResult() {
        return mGetUserInfoResult;
    }

}
