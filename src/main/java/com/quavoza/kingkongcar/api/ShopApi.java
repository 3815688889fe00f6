/*
 * Shop-order calls on the versioned user base URL: placing orders, device renewal, paging the
 * user's orders, deletion, order detail, after-sales applications and logistics. The class is a
 * lazily built shared object over a Retrofit-made ShopApiInterface. Methods build JSON with Gson,
 * by string concatenation or by serializing a post bean, and pass the resulting Observable with
 * the caller's Observer to ApiSubscribe.
 */
package com.quavoza.kingkongcar.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.kingkongcar.application.QuavoZaApplication;
import com.quavoza.kingkongcar.bean.ExpressDetail;
import com.quavoza.kingkongcar.bean.MyOrder;
import com.quavoza.kingkongcar.bean.MyOrderResult;
import com.quavoza.kingkongcar.bean.SoldReason;
import com.quavoza.kingkongcar.bean.SoldReasonDetail;
import com.quavoza.kingkongcar.bean.post.PostSoldApply;
import com.quavoza.network.ApiBase;
import com.quavoza.network.Domain;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.beans.BaseResultResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

public class ShopApi extends ApiBase {
    private volatile static ShopApi instance = null;

    ShopApiInterface shopApiInterface;

    protected ShopApi() {
        // The version number is read once at construction, so a change in it needs clearInstance
        // before getInstance picks it up.
        super(Domain.BASE_URL_USER + QuavoZaApplication.getInterVersionNumber() + "/");
        shopApiInterface = retrofit.create(ShopApiInterface.class);
    }

    /**
     * Double-checked locking on the class with the volatile field, as in the other API singletons.
     */
    public static ShopApi getInstance() {
        if (instance == null) {
            synchronized (ShopApi.class) {// 取得该类的同步锁
                // 当instance为空时，新建instance，保证只有一个instance被创建
                if (instance == null) {
                    instance = new ShopApi();
                }
            }
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * The int arguments are converted to strings, so productNumber 2 and coinNumber 0 are sent as
     * "2" and "0"; the reply payload is a String.
     */
    public void orderPlace(String sendAddressId, String productId, int productNumber, String remark, String productSpecsPriceId, int coinNumber,Observer<BaseResultResponse<String>> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("productId", productId);
        jsonObject.addProperty("productNumber", String.valueOf(productNumber));
        jsonObject.addProperty("coinNumber", String.valueOf(coinNumber));
        jsonObject.addProperty("remark", remark);
        jsonObject.addProperty("productSpecsPriceId", productSpecsPriceId);
        jsonObject.addProperty("sendAddressId", sendAddressId);
        String json = new Gson().toJson(jsonObject);
        Observable<BaseResultResponse<String>> observable = shopApiInterface.orderPlace(createRequestBody(json));
        ApiSubscribe(observable, observer);
    }

    /**
     * All four values are sent as strings exactly as given.
     */
    public void deviceRenew(String deviceNumber, String number, String productSpecsPriceId, String renewYear,Observer<BaseResultResponse<String>> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("deviceNumber", deviceNumber);
        jsonObject.addProperty("number", number);
        jsonObject.addProperty("productSpecsPriceId", productSpecsPriceId);
        jsonObject.addProperty("renewYear", renewYear);
        String json = new Gson().toJson(jsonObject);
        Observable<BaseResultResponse<String>> observable = shopApiInterface.deviceRenew(createRequestBody(json));
        ApiSubscribe(observable, observer);
    }

    /**
     * A searchOrderState of 0 leaves the filter out and any other value adds it: (1,10,0) gives
     * {"pageNumber": 1,"pageSize": 10}, while (1,10,3) also appends ,"searchOrderState": 3.
     */
    public void getMyOrder(int pageNumber, int pageSize, int searchOrderState, Observer<BaseListResponse<List<MyOrder>>> observer) {
        String json = "";
        if (searchOrderState == 0) {
            json = "{\"pageNumber\": " + pageNumber + ",\"pageSize\": " + pageSize + "}";
        } else {
            json = "{\"pageNumber\": " + pageNumber + ",\"pageSize\": " + pageSize + ",\"searchOrderState\": " + searchOrderState + "}";
        }
        Observable<BaseListResponse<List<MyOrder>>> observable = shopApiInterface.getMyOrder(createRequestBody(json));
        ApiSubscribe(observable, observer);
    }

    /**
     * The key is spelled orderid in lower case, unlike orderId in expressConfirmReceipt.
     */
    public void delOrder(String order,Observer<BaseResponse> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderid", order);
        String json = new Gson().toJson(jsonObject);
        Observable<BaseResponse> observable = shopApiInterface.delOrder(createRequestBody(json));
        ApiSubscribe(observable, observer);
    }

    /**
     * userOrderNo goes straight to the interface method; the reply is a single MyOrderResult.
     */
    public void getOrderDetailsByOrderNumber(String userOrderNo, Observer<BaseResultResponse<MyOrderResult>> observer) {
        Observable<BaseResultResponse<MyOrderResult>> observable = shopApiInterface.getOrderDetailsByOrderNumber(userOrderNo);
        ApiSubscribe(observable, observer);
    }

    /**
     * type is passed to the interface as an int, not in a body.
     */
    public void getReasonList(int type, Observer<BaseResultResponse<List<SoldReason>>> observer) {
        Observable<BaseResultResponse<List<SoldReason>>> observable = shopApiInterface.getReasonList(type);
        ApiSubscribe(observable, observer);
    }

    /**
     * 申请售后
     * @param postSoldApply
     * @param observer
     */
    public void applySold(PostSoldApply postSoldApply, Observer<BaseResponse> observer) {
        // PostSoldApply is serialized whole, so its field names become the request keys.
        Observable<BaseResponse> observable = shopApiInterface.applySold(createRequestBody(GsonUtils.toJson(postSoldApply)));
        ApiSubscribe(observable, observer);
    }

    /**
     * 售后信息
     * @param afterSalesNumber
     * @param observer
     */
    public void getSoldDetail(String afterSalesNumber, Observer<BaseResultResponse<SoldReasonDetail>> observer) {
        // afterSalesNumber is passed to the interface method rather than in a body.
        Observable<BaseResultResponse<SoldReasonDetail>> observable = shopApiInterface.getSoldDetail(afterSalesNumber);
        ApiSubscribe(observable, observer);
    }

    /**
     * The payOrderNumber parameter is sent under the key orderId.
     */
    public void expressConfirmReceipt(String payOrderNumber, Observer<BaseResponse> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", payOrderNumber);
        String json = new Gson().toJson(jsonObject);
        Observable<BaseResponse> observable = shopApiInterface.expressConfirmReceipt(createRequestBody(json));
        ApiSubscribe(observable, observer);
    }

    /**
     * 物流信息
     * @param orderId
     * @param observer
     */
    public void expressDetail(String orderId, Observer<BaseResultResponse<ExpressDetail>> observer) {
        // orderId is passed to the interface method directly; the reply is one ExpressDetail.
        Observable<BaseResultResponse<ExpressDetail>> observable = shopApiInterface.expressDetail(orderId);
        ApiSubscribe(observable, observer);
    }
}
