/*
 * Gson fills these fields from the user info response; toString prints both, showing "null" for
 * any key the response lacked.
 */
package com.quavoza.module_user_center.bean;

/**
 * 微信 sns/userinfo 接口返回（Gson 字段名即 JSON 键）
 */
public class WechatUserInfoResult {
    private String openid;
    private String nickname;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public String toString() {
        return "WechatUserInfoResult{openid='" + openid + "', nickname='" + nickname + "'}";
    }
}
