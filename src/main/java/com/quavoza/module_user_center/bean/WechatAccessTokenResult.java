/*
 * Gson fills both private fields by reflection, with no setters; a key absent from the response
 * leaves its getter returning null.
 */
package com.quavoza.module_user_center.bean;

/**
 * 微信 sns/oauth2/access_token 接口返回（Gson 字段名即 JSON 键）
 */
public class WechatAccessTokenResult {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
