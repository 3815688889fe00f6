package com.quavoza.kingkongcar.api;

import com.quavoza.kingkongcar.bean.ExpressDetail;
import com.quavoza.kingkongcar.bean.MyOrder;
import com.quavoza.kingkongcar.bean.MyOrderResult;
import com.quavoza.kingkongcar.bean.SoldReason;
import com.quavoza.kingkongcar.bean.SoldReasonDetail;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResponse;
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
 * 商城订单、售后、物流接口（版本化地址，经 ShopApi 调用）
 */
public interface ShopApiInterface {

    /**
     * 商城下单，返回订单号
     */
    @Headers("Content-Type: application/json")
    @POST("sn/order/orderPlace")
    Observable<BaseResultResponse<String>> orderPlace(@Body RequestBody body);

    /**
     * 设备续费下单，返回订单号
     */
    @Headers("Content-Type: application/json")
    @POST("sn/order/deviceRenew")
    Observable<BaseResultResponse<String>> deviceRenew(@Body RequestBody body);

    /**
     * 我的订单（分页，可按状态筛选）
     */
    @Headers("Content-Type: application/json")
    @POST("sn/order/getMyOrder")
    Observable<BaseListResponse<List<MyOrder>>> getMyOrder(@Body RequestBody body);

    /**
     * 取消订单
     */
    @Headers("Content-Type: application/json")
    @POST("sn/order/delOrder")
    Observable<BaseResponse> delOrder(@Body RequestBody body);

    /**
     * 订单详情：订单、商品、收货地址
     */
    @GET("sn/order/getOrderDetailsByOrderNumber")
    Observable<BaseResultResponse<MyOrderResult>> getOrderDetailsByOrderNumber(@Query("orderNumber") String orderNumber);

    /**
     * 售后原因（按售后类型 1仅退款 2退款退货 3仅换货）
     */
    @GET("sn/sold/getReasonList")
    Observable<BaseResultResponse<List<SoldReason>>> getReasonList(@Query("soldApplyType") int soldApplyType);

    /**
     * 申请售后
     */
    @Headers("Content-Type: application/json")
    @POST("sn/sold/applySold")
    Observable<BaseResponse> applySold(@Body RequestBody body);

    /**
     * 售后详情（调用方传的是订单 id）
     */
    @GET("sn/sold/getSoldDetail")
    Observable<BaseResultResponse<SoldReasonDetail>> getSoldDetail(@Query("orderId") String orderId);

    /**
     * 确认收货
     */
    @Headers("Content-Type: application/json")
    @POST("sn/order/expressConfirmReceipt")
    Observable<BaseResponse> expressConfirmReceipt(@Body RequestBody body);

    /**
     * 物流信息
     */
    @GET("sn/order/expressDetail")
    Observable<BaseResultResponse<ExpressDetail>> expressDetail(@Query("orderId") String orderId);
}
