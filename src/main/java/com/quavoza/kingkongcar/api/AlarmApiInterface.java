package com.quavoza.kingkongcar.api;

import com.quavoza.kingkongcar.bean.MessageType;
import com.quavoza.kingkongcar.bean.MyCarAlarmMessage;
import com.quavoza.kingkongcar.bean.MySystemAlarmMessage;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 消息接口
 */

public interface AlarmApiInterface {
    /**
     * 获取消息类型列表
     *
     * @return Observable
     */
    @GET("msgType/getMsgType")
    Observable<BaseListResponse<List<MessageType>>> getMsgTypes();

    /**
     * 删除我的消息
     *
     * @param postDelModifyAlarm
     * @return Observable
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path = "alarm/delMyAlarm", hasBody = true)
    Observable<BaseResultResponse> delMyAlarm(@Body RequestBody postDelModifyAlarm);

    /**
     * 删除用户所有消息
     *
     * @return Observable
     */
    @DELETE("alarm/delMyAlarmAll")
    Observable<BaseResultResponse> delMyAlarmAll();

    /**
     * 将我的消息标识成已读
     *
     * @param postDelModifyAlarm
     * @return Observable
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "PUT", path = "alarm/viewMyAlarm", hasBody = true)
    Observable<BaseResultResponse> viewMyAlarm(@Body RequestBody postDelModifyAlarm);

    /**
     * 获取车辆警报信息
     *
     * @param pageNumber
     * @return Observable
     */
    @GET("alarm/myAlarmList")
    Observable<BaseListResponse<List<MyCarAlarmMessage>>> getMyCarAlarmMessage(@Query("pageNumber") int pageNumber);

    /**
     * 通知批量删除
     *
     * @param body
     * @return Observable
     */
    @DELETE("msg/batchDel")
    Observable<BaseResultResponse> deleteSystemMsgs(@QueryMap Map<String, String> body);


    /**
     * 通知单个删除
     *
     * @param id
     * @return Observable
     */
    @DELETE("msg/del")
    Observable<BaseResultResponse> deleteSystemMsgById(@Query("messageid") String id);

    /**
     * 消息查看
     *
     * @param body
     * @return Observable
     */
    @Headers("Content-Type: application/json")
    @POST("msg/pull")
    Observable<BaseResultResponse<List<MySystemAlarmMessage>>> getSystemMessages(@Body RequestBody body);

}
