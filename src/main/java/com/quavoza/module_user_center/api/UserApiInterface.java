/*
 * Declares the Retrofit calls of the user service, each returning an Observable of a response
 * wrapper that issues its request only when subscribed. No path has a leading slash, so each path
 * resolves below the base URL of the Retrofit instance.
 */
package com.quavoza.module_user_center.api;

import com.quavoza.base.bean.User;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.beans.BaseResultResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApiInterface {

    /**
     * 1、获取手机短信
     */
    @GET("login/getKaptcha")
    Observable<BaseEntityResponse> getKaptcha(@Query("phoneNumber") String phoneNumber);

    /**
     * 2、登录或注册发送短信
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("login/sendLoginShortMsg")
    Observable<BaseResponse> sendLoginShortMsg(@Body RequestBody param);


    /**
     * 3、登出或退出
     */
    @GET("login/logout")
    Observable<BaseEntityResponse<String>> logout();

    /**
     * 4、账号密码登录
     *
     * @param param
     */
    @Headers("Content-Type: application/json")
    @POST("login/loginByPassword")
    Observable<BaseResultResponse<User>> loginByPassword(@Body RequestBody param);

        /**
         * Takes a JSON body holding openid and returns a User in a BaseResultResponse, like the
         * password and short-message logins.
         */
        @Headers("Content-Type: application/json")
        @POST("login/loginByOpenid")
    Observable<BaseResultResponse<User>> loginByOpenid(@Body RequestBody param);

    /**
     * The body carries openid, phone, shortMsgNumber and wxName, as built by UserApi.bindByOpenid.
     */
    @Headers("Content-Type: application/json")
    @POST("login/bindByOpenid")
    Observable<BaseResultResponse<User>> bindByOpenid(@Body RequestBody param);

    /**
     * The only path with a variable segment and the only one outside login/; its result is a
     * User.UserEntity in a BaseEntityResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("{version}/customer/bindByOpenid")
    Observable<BaseEntityResponse<User.UserEntity>> goBindByOpenid(@Path("version")String version, @Body RequestBody param);

    /**
     * 5、短信登录
     *
     * @param param
     */
    @Headers("Content-Type: application/json")
    @POST("login/loginByShortMsg")
    Observable<BaseResultResponse<User>> loginByShortMsg(@Body RequestBody param);

    /**
     * 6、更改密码
     *
     * @param param
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "PUT", path = "login/updatePasswordByShortMsg", hasBody = true)
    Observable<BaseResultResponse> updatePasswordByShortMsg(@Body RequestBody param);

}
