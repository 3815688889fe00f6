/*
 * Profile update body; each setter fills one field, and there are no getters.
 */
package com.quavoza.kingkongcar.bean.post;

/**
 * 修改用户信息请求体; only the fields set are sent.
 */
public class PostModifyUserInfo {

    private String avatar;
    private String realname;
    /**
     * Birthday is a plain string with no date type or check here.
     */
    private String birthday;
    private String phoneToken;//推送 token

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setPhoneToken(String phoneToken) {
        this.phoneToken = phoneToken;
    }
}
