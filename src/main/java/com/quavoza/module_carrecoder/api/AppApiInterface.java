/*
 * Declares the Retrofit endpoints as RxJava Observables, which send their request when subscribed.
 * The open/v1 calls carry an appkey query and are used by MlinkApi against its own base URL; the
 * wifilive and localfile calls identify the device by imei and are used by MlinkWIFIApi against
 * the device's local server. Both clients create their proxy from this one interface, so each
 * proxy exposes every method even though each client calls only its own group.
 */
package com.quavoza.module_carrecoder.api;

import com.quavoza.module_carrecoder.entity.DeviceBaseInfo;
import com.quavoza.module_carrecoder.entity.MlinkIndexsResponse;
import com.quavoza.module_carrecoder.entity.MlinkListResponse;
import com.quavoza.module_carrecoder.entity.MlinkResultResponse;
import com.quavoza.module_carrecoder.entity.ServicePhoto;
import com.quavoza.module_carrecoder.entity.SimDetails;
import com.quavoza.module_carrecoder.entity.WIFIPhoto;
import com.quavoza.module_carrecoder.entity.WIFIlIiveInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppApiInterface {

    @GET("open/v1/getdevicebaseinfo")
    Observable<MlinkResultResponse<DeviceBaseInfo>> getDeviceBaseInfo(@Query("appkey") String appkey, @Query("device_id") String device_ids);

    @GET("open/v1/getdeviceliveaddr")
    Observable<MlinkResultResponse<DeviceBaseInfo>> getLiveAddr(@Query("appkey") String appkey, @Query("device_id") String device_id, @Query("channel") int channel);

    @GET("open/v1/getdeviceonlinestatus")
    Observable<MlinkResultResponse<DeviceBaseInfo>> getDeviceOnLineStatus(@Query("appkey") String appkey, @Query("device_id") String deviceIds);

    /**
     * A POST that sends only query parameters and no body.
     */
    @POST("open/v1/GetSimDetails")
    Observable<MlinkResultResponse<List<SimDetails>>> getSimDetails(@Query("appkey") String appkey, @Query("iccid") String iccid);

    @POST("open/v1/snap")
    Observable<MlinkResultResponse> snap(@Query("appkey") String appkey, @Body RequestBody json);

    /**
     * The explicit JSON headers sit only on this call and getWIFIPhotos; snap sends its body with
     * whatever media type its RequestBody carries.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("open/v1/GetHistorySnapList")
    Observable<MlinkListResponse<List<ServicePhoto>>> getHistorySnapList(@Query("appkey") String appkey, @Body RequestBody json);

    @GET("wifilive/getliveinfo")
    Observable<MlinkResultResponse<WIFIlIiveInfo>> getWIFILiveInfo(@Query("imei") String imei);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("localfile/getindex")
    Observable<MlinkIndexsResponse<List<WIFIPhoto>>> getWIFIPhotos(@Query("imei") String imei, @Body RequestBody body);

    /**
     * Retrofit resolves this leading-slash path against the host root of the base URL, not against
     * the base URL's path.
     */
    @GET("/localfile/heartmsg")
    Observable<MlinkResultResponse> heartmsg(@Query("imei") String imei, @Query("type") int type);

}
