/*
 * Declares the account and user operations a client calls with a Context: login, registration,
 * security codes, profile edits, follow lists, sign-in, location upload and price listings. Each
 * method that returns void hands its outcome to the ResultCallback argument instead of a return
 * value, while four accessors return stored login data directly. Most calls made after login take
 * a userId and token pair, which callers can read back through getUserId and getToken on the same
 * Context.
 */
package com.vallator.tdraccount.sdk.api.provide;

import android.content.Context;

import com.vallator.tdraccount.sdk.ResultCallback;
import com.vallator.tdraccount.sdk.entity.CurrentLoginUser;
import com.vallator.tdraccount.sdk.entity.GrapherData;
import com.vallator.tdraccount.sdk.entity.PhoneData;

import java.io.File;

public interface IUserProvide {
    /**
     * app账号登陆
     */
    void login(Context context, String username, String password, String type, String deviceid, GrapherData thirdplem, PhoneData phoneData, ResultCallback callback);


    /**
     * 设备码注册
     */
    void anonLogin(Context context, String username, String password, String deviceid, String securitycode, String type, ResultCallback callback);

    /**
     * 获取手机验证码
     */
    void getSecurityCode(Context context, String username, String type, int codetype, ResultCallback callback);

    /**
     * 手机注册
     */
    void register(Context context, String password, String enterpwd, String username, String nickname, String type, String grapherid, ResultCallback callback);

    /**
     * 用户注销
     */
    void logout(Context context, String userId, String token, ResultCallback callback);


    /**
     * 上传用户头像
     */
    void uploadpic(Context context, String userId, String token, File files, ResultCallback callback);

    /**
     * 更新用户信息
     */
    void updateInfoUser(Context context, String userId, String token, String address, String nickname, int sex, String birthdey, ResultCallback callback);


    /**
     * Takes the old password plus the new one twice (newpassword and enterpassword), keyed by
     * username rather than by a userId and token pair; the outcome arrives only through the
     * callback.
     */
    void updatePassword(Context context, String username, String oldpassword, String newpassword, String enterpassword, String type, ResultCallback callback);


    /**
     * Unlike updatePassword, this takes no old password; a securitycode paired with the username
     * stands in for it, and there is a single newpassword field.
     */
    void retakeUserPassword(Context context, String username, String securitycode, String newpassword, ResultCallback callback);

    /**
     * 查询用户信息
     */
    void getUserInfo(Context context, String userId, String token, ResultCallback callback);


    /**
     * Takes only the userId, without the token that the other signed-in calls require.
     */
    void refreshUserToken(Context context, String userId, ResultCallback callback);

    /**
     * 校验验证码
     */
    void checkSecurityCode(Context context, String username, String usrid, String token, int codetype, ResultCallback callback);

    /**
     * 校验用户手机号
     */
    void checkPhone(Context context, String username, ResultCallback callback);

    void signInUser(Context context, String userId, String token, ResultCallback callback);

    void loadSummaryInfoUser(Context context, String userId, String token, String deviceid, ResultCallback callback);


    void loadTotalPrice(Context context, String userId, String token, ResultCallback callback);

    /**
     * Sends address, itd, headpic, location and position_id together in one call, all as strings.
     */
    void uploadPositionUser(Context context, String userId, String token, String address, String itd, String headpic, String location, String position_id, ResultCallback callback);

    /**
     * 查询关注的用户
     */
    void listFocus(Context context, String userId, String token, int pagenum, int pagesize, int flag, ResultCallback callback);

    /**
     * 修改用户行程
     */
    void updateUserSelfItd(Context context, String userId, String token, String itd, ResultCallback callback);


    /**
     * 修改用户昵称
     */
    void updateUserNickName(Context context, String userId, String token, String nickname, ResultCallback callback);

    /**
     * 关注用户
     */
    void saveFocus(Context context, String userId, String token, String focus_users, ResultCallback callback);

    /**
     * 取消关注
     */
    void cancelFocus(Context context, String userId, String token, String focus_users, ResultCallback callback);

    /**
     * Paged like listFocus with pagenum and pagesize, but without its flag argument.
     */
    void listPrice(Context context, String userId, String token, int pagenum, int pagesize, ResultCallback callback);

    /**
     * Synchronous, unlike the callback methods: the value is returned directly from the Context.
     */
    String getUserId(Context context);
    /**
     * get user name
     * @param context
     * @return
     */
    String getUsername(Context context);

    /**
     * get user token
     * @param context
     * @return
     */
    String getToken(Context context);

    /**
     * Returns the whole CurrentLoginUser rather than a single field, synchronously.
     */
    CurrentLoginUser getUser(Context context);
}
