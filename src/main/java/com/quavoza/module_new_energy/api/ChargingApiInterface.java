/*
 * Retrofit declarations for the charging endpoints, with paths relative to the client's base URL.
 * The two POST calls take a prebuilt JSON RequestBody and declare its content type. The GET calls
 * send no body. Every call except the station list returns a ChargingUrlSeq wrapped in
 * BaseResultResponse.
 */
package com.quavoza.module_new_energy.api;

import com.quavoza.module_new_energy.bean.ChargingBaseListResponse;
import com.quavoza.module_new_energy.bean.ChargingStation;
import com.quavoza.module_new_energy.bean.ChargingUrlSeq;
import com.quavoza.network.beans.BaseResultResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 车电池相关接口
 */
public interface ChargingApiInterface {


    /**
     * The reply is paged: result.pageCount plus the station list in result.stationInfos.
     */
    @Headers("Content-Type: application/json")
    @POST("fleetingPower/queryStationSummaries")
    Observable<ChargingBaseListResponse<List<ChargingStation>>> getChargingStations(@Body RequestBody body);


    @Headers("Content-Type: application/json")
    @POST("fleetingPower/getStationDetailUrl")
    Observable<BaseResultResponse<ChargingUrlSeq>> getStationDetailUrl(@Body RequestBody body);


    /**
     * The argument is appended as ?qrCode=... on the request.
     */
    @GET("fleetingPower/getStartChargeUrl")
    Observable<BaseResultResponse<ChargingUrlSeq>> getStartChargeUrl(@Query("qrCode") String code);

    @GET("fleetingPower/getUserCenterUrl")
    Observable<BaseResultResponse<ChargingUrlSeq>> getUserCenterUrl();


    @GET("fleetingPower/getUnfinishedOrderUrl")
    Observable<BaseResultResponse<ChargingUrlSeq>> getUnfinishedOrderUrl();

    /*输入充电码*/
    @GET("fleetingPower/getInputCodeUrl")
    Observable<BaseResultResponse<ChargingUrlSeq>> getInputCodeUrl();
}
