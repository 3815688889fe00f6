/*
 * Declares the headline news endpoints: a list query whose parameters come entirely from the
 * caller's map, a detail lookup by id and customer id, and a thumbs-up update.
 */
package com.quavoza.kingkongcar.api;

import com.quavoza.kingkongcar.bean.HeadLineNews;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface FindApiInterface {

    /**
     * 获取头条资讯列表
     */
    @GET("index/headlineConsult/getList")
    Observable<BaseListResponse<List<HeadLineNews>>> getHeadLines(@QueryMap Map<String, String> map);

    /**
     * 获取头条详情
     */
    @GET("index/headlineConsult/getByid")
    Observable<BaseEntityResponse<HeadLineNews>> getHeadLineById(@Query("id") String id,@Query("customerid") String customerid);


    /**
     * The path begins with a {v1} segment supplied by the caller, which FindHeadLineApi fills from
     * the app's interface version number; with v2, for example, the request goes to
     * v2/headlineConsult/updateThumbsupNumber.
     */
    @HTTP(method = "PUT", path = "{v1}/headlineConsult/updateThumbsupNumber", hasBody = true)
    @Headers("Content-Type: application/json")
    Observable<BaseResultResponse<HeadLineNews>> updateThumbsupNumber(@Path("v1") String v1, @Body RequestBody body);

}
