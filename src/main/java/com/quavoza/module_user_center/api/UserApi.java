/*
 * Wraps the user service's login endpoints. Each method builds the request, takes the matching
 * call from a Retrofit proxy of UserApiInterface and passes it, with the caller's observer, to
 * ApiSubscribe from ApiBase. Gson serializes the JsonObject bodies into a request body. No method
 * returns a value, so results reach the caller only through the observer. Each instance creates
 * its proxy against Domain.BASE_URL_USER.
 */
package com.quavoza.module_user_center.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavoza.base.bean.User;
import com.quavoza.network.ApiBase;
import com.quavoza.network.Domain;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.beans.BaseResultResponse;

import io.reactivex.Observer;

import okhttp3.RequestBody;

public class UserApi extends ApiBase {

    private static volatile UserApi instance;

    private final UserApiInterface userApiInterface;

    protected UserApi() {
        super(Domain.BASE_URL_USER);
        userApiInterface = retrofit.create(UserApiInterface.class);
    }

    public static UserApi getInstance() {
        // Builds a new UserApi, and with it a new proxy, on every call.
        return new UserApi();
    }

    public void getKaptcha(String phoneNumber, Observer<BaseEntityResponse> resultObservable) {
        // The phone number goes in the query string rather than in a body.
        ApiSubscribe(userApiInterface.getKaptcha(phoneNumber), resultObservable);
    }


    public void sendLoginShortMsg(String phone, Observer<BaseResponse> resultObservable) {
        JsonObject param = new JsonObject();
        param.addProperty("phone", phone);
        RequestBody body = createRequestBody(new Gson().toJson(param));
        ApiSubscribe(userApiInterface.sendLoginShortMsg(body), resultObservable);
    }


    /**
     * Sends no body or parameters; the observer receives a BaseEntityResponse of String.
     */
    public void logout(Observer<BaseEntityResponse<String>> resultObservable) {
        ApiSubscribe(userApiInterface.logout(), resultObservable);
    }


    public void login(String loginName, String password, Observer<BaseResultResponse<User>> resultObservable) {
        // For loginName "u1" and password "p1", the body is {"loginName":"u1","password":"p1"}.
        JsonObject param = new JsonObject();
        param.addProperty("loginName", loginName);
        param.addProperty("password", password);
        ApiSubscribe(userApiInterface.loginByPassword(createRequestBody(new Gson().toJson(param))), resultObservable);
    }

    public void loginByOpenid(String openid, Observer<BaseResultResponse<User>> resultObservable){
        JsonObject param = new JsonObject();
        param.addProperty("openid", openid);
        RequestBody body = createRequestBody(new Gson().toJson(param));
        ApiSubscribe(userApiInterface.loginByOpenid(body), resultObservable);
    }

    /**
     * The verification code travels under the key shortMsgNumber, as it does in loginByShortMsg
     * and updatePasswordByShortMsg.
     */
    public void bindByOpenid(String openid, String phone, String verifyCode, String wxName, Observer<BaseResultResponse<User>> resultObservable){
        JsonObject param = new JsonObject();
        param.addProperty("openid", openid);
        param.addProperty("phone", phone);
        param.addProperty("shortMsgNumber", verifyCode);
        param.addProperty("wxName", wxName);
        RequestBody body = createRequestBody(new Gson().toJson(param));
        ApiSubscribe(userApiInterface.bindByOpenid(body), resultObservable);
    }

    /**
     * Unlike bindByOpenid, it sends no phone or code, and version becomes the first path segment,
     * so "v1" posts to v1/customer/bindByOpenid.
     */
    public void goBindByOpenid(String version, String openid, String wxName,  Observer<BaseEntityResponse<User.UserEntity>> resultObservable){
        JsonObject param = new JsonObject();
        param.addProperty("openid", openid);
        param.addProperty("wxName", wxName);
        RequestBody body = createRequestBody(new Gson().toJson(param));
        ApiSubscribe(userApiInterface.goBindByOpenid(version, body), resultObservable);
    }



    public void loginByShortMsg(String phone, String verifyCode, Observer<BaseResultResponse<User>> resultObservable) {
        JsonObject param = new JsonObject();
        param.addProperty("phone", phone);
        param.addProperty("shortMsgNumber", verifyCode);
        RequestBody body = createRequestBody(new Gson().toJson(param));
        ApiSubscribe(userApiInterface.loginByShortMsg(body), resultObservable);
    }


    /**
     * Sent as a PUT whose body carries phone, password and the code as shortMsgNumber.
     */
    public void updatePasswordByShortMsg(String phone, String verifyCode, String password, Observer<BaseResultResponse> resultObservable) {
        JsonObject param = new JsonObject();
        param.addProperty("phone", phone);
        param.addProperty("password", password);
        param.addProperty("shortMsgNumber", verifyCode);
        RequestBody body = createRequestBody(new Gson().toJson(param));
        ApiSubscribe(userApiInterface.updatePasswordByShortMsg(body), resultObservable);
    }

}
