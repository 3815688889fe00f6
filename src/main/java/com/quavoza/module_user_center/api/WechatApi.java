/*
 * Declares WeChat OAuth calls: a code for an access token, then that token for user info.
 */
package com.quavoza.module_user_center.api;

import com.quavoza.module_user_center.bean.WechatAccessTokenResult;
import com.quavoza.module_user_center.bean.WechatUserInfoResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 微信
 */
public interface WechatApi {

    /**
     * Query parameters come wholly from the map, and the leading slash anchors the path at the
     * host root.
     */
    @GET("/sns/oauth2/access_token")
    Observable<WechatAccessTokenResult> getAccessTokenByCode(@QueryMap Map<String, String>  params);

    @GET("/sns/userinfo")
    Observable<WechatUserInfoResult> getUserInfoByAccessToken(@QueryMap  Map<String, String>  params);

}
