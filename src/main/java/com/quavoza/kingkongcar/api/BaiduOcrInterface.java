/*
 * Declares the two form-encoded OCR requests: a token request whose fields come entirely from the
 * caller's map, and a vehicle-license request that sends the image and access_token as form
 * fields.
 */
package com.quavoza.kingkongcar.api;

import com.quavoza.kingkongcar.bean.BaiduResult;
import com.quavoza.kingkongcar.bean.BaiduToken;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BaiduOcrInterface {

    @FormUrlEncoded
    @POST("oauth/2.0/token")
    Observable<BaiduToken> getToken(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("rest/2.0/ocr/v1/vehicle_license")
    Observable<BaiduResult> getMessage(@Field("image") String image, @Field("access_token") String access_token);
}
