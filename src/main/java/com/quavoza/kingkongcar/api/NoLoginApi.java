/*
 * Wraps user-domain endpoints of AppApiInterface in one lazily created shared object. Each public
 * method builds its request in one of three ways: a JSON body from its arguments, a post bean
 * serialized with GsonUtils, or plain values handed to the interface method. It then takes the
 * Observable that the Retrofit-generated interface returns and passes it, with the caller's
 * Observer, to ApiSubscribe from ApiBase. Results reach the caller only through that Observer. The
 * base URL is Domain.BASE_URL_USER with no version segment. Callers reach the object through
 * getInstance, and clearInstance drops it so the next call builds a new client.
 */
package com.quavoza.kingkongcar.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.kingkongcar.bean.OrderPayResult;
import com.quavoza.kingkongcar.bean.OrderPayStatus;
import com.quavoza.kingkongcar.bean.OrderPayWay;
import com.quavoza.kingkongcar.bean.ProductDetail;
import com.quavoza.kingkongcar.bean.ProductDeviceRenew;
import com.quavoza.kingkongcar.bean.ProductGPS;
import com.quavoza.kingkongcar.bean.ProductList;
import com.quavoza.kingkongcar.bean.ProductSortTreeNode;
import com.quavoza.kingkongcar.bean.post.PostProductList;
import com.quavoza.kingkongcar.ui.activity.home.czb.GasInfo;
import com.quavoza.kingkongcar.ui.activity.home.czb.HistoryOrder;
import com.quavoza.kingkongcar.ui.activity.home.czb.OilType;
import com.quavoza.kingkongcar.ui.activity.home.czb.PetrolStation;
import com.quavoza.kingkongcar.ui.activity.home.czb.PostGetStation;
import com.quavoza.kingkongcar.ui.activity.home.czb.PostHistory;
import com.quavoza.network.ApiBase;
import com.quavoza.network.Domain;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.beans.BaseResultResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

public class NoLoginApi extends ApiBase {
    /**
     * Volatile is required for the double-checked locking in getInstance: without it another
     * thread could see a non-null reference to an object whose constructor has not finished.
     */
    private volatile static NoLoginApi instance = null;

    /**
     * Created once in the constructor from the retrofit instance that the ApiBase constructor sets
     * up for the given base URL; every request method goes through it.
     */
    AppApiInterface appApiInterface;

    /**
     * Protected so outside code goes through getInstance; the super call must come first because
     * the retrofit object used on the next line is built there from the base URL.
     */
    protected NoLoginApi() {
        super(Domain.BASE_URL_USER);
        appApiInterface = retrofit.create(AppApiInterface.class);
    }

    /**
     * The first null check skips the lock once the object exists; the second check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static NoLoginApi getInstance() {
        if (instance == null) {
            synchronized (NoLoginApi.class) {// 取得该类的同步锁
                // 当instance为空时，新建instance，保证只有一个instance被创建
                if (instance == null) {
                    instance = new NoLoginApi();
                }
            }
        }
        return instance;
    }

    /**
     * Clears the shared reference without taking the lock; callers still holding the old object
     * keep using it, and the next getInstance builds a fresh client and interface.
     */
    public static void clearInstance() {
        instance = null;
    }

    /**
     * Takes no arguments, so nothing is built before the call.
     */
    public void getPayWayList(Observer<BaseResultResponse<List<OrderPayWay>>> observer) {
        Observable<BaseResultResponse<List<OrderPayWay>>> observable  = appApiInterface.getPayWayList();
        ApiSubscribe(observable, observer);
    }

    /**
     * Here client is written as a JSON number, so payWayId "3" and userOrderNo "A1" give
     * {"client":21,"payWayId":"3","userOrderNo":"A1"}.
     */
    public void pay(String payWayId, String userOrderNo,Observer<BaseResultResponse<OrderPayResult>> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("client",21);
        jsonObject.addProperty("payWayId",payWayId);
        jsonObject.addProperty("userOrderNo",userOrderNo);
        String ff = new Gson().toJson(jsonObject);

        Observable<BaseResultResponse<OrderPayResult>> observable  = appApiInterface.pay(createRequestBody(ff));
        ApiSubscribe(observable, observer);
    }

    /**
     * This overload also sends userOrderSource and writes client as the string "21" rather than a
     * number, so the two pay overloads send that field with different JSON types.
     */
    public void pay(String payWayId, String userOrderNo,String userOrderSource,Observer<BaseResultResponse<OrderPayResult>> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("client","21");
        jsonObject.addProperty("payWayId",payWayId);
        jsonObject.addProperty("userOrderNo",userOrderNo);
        jsonObject.addProperty("userOrderSource",userOrderSource);

        Observable<BaseResultResponse<OrderPayResult>> observable  = appApiInterface.pay(createRequestBody(new Gson().toJson(jsonObject)));
        ApiSubscribe(observable, observer);
    }

    /**
     * Only the order number is sent; the reply is parsed as OrderPayStatus rather than the
     * OrderPayResult returned by pay.
     */
    public void payOrder(String userOrderNo,Observer<BaseResultResponse<OrderPayStatus>> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userOrderNo",userOrderNo);
        String ff = new Gson().toJson(jsonObject);

        Observable<BaseResultResponse<OrderPayStatus>> observable  = appApiInterface.payOrder(createRequestBody(ff));
        ApiSubscribe(observable, observer);
    }

    /**
     * 发送验证码
     * @param phone
     * @param observer
     */
    public void sendShortMsg(String phone,Observer<BaseResponse> observer) {
        // Only the phone goes in the body, and the reply is a plain BaseResponse with no typed
        // payload.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone",phone);

        Observable<BaseResponse> observable  = appApiInterface.sendShortMsg(createRequestBody(new Gson().toJson(jsonObject)));
        ApiSubscribe(observable, observer);
    }

    /**
     * 验证验证码
     * @param phone
     * @param shortMsgNumber
     * @param observer
     */
    public void verShortMsg(String phone,String shortMsgNumber,Observer<BaseResponse> observer) {
        // Phone and code travel together in one body, e.g. {"phone":"p","shortMsgNumber":"1234"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone",phone);
        jsonObject.addProperty("shortMsgNumber",shortMsgNumber);

        Observable<BaseResponse> observable  = appApiInterface.verShortMsg(createRequestBody(new Gson().toJson(jsonObject)));
        ApiSubscribe(observable, observer);
    }

    /**
     * 可购产品
     * @param observer
     */
    public void getProducts(int pageNumber,int pageSize,Observer<BaseListResponse<List<ProductGPS>>> observer) {
        // The JSON is built by string concatenation, which needs no escaping because both values
        // are ints; pageNumber 2 and pageSize 10 give {"pageNumber": 2,"pageSize": 10}.
        String json = "{\"pageNumber\": " + pageNumber+",\"pageSize\": " + pageSize+"}";
        Observable<BaseListResponse<List<ProductGPS>>> observable  = appApiInterface.getProduct(createRequestBody(json));
        ApiSubscribe(observable, observer);
    }

    public void getOilTypeList(String oilTypeId, Observer<BaseResultResponse<OilType>> observer) {
        // oilTypeId goes straight to the interface method instead of into a JSON body.
        Observable<BaseResultResponse<OilType>> observable  = appApiInterface.getOilTypeList(oilTypeId);
        ApiSubscribe(observable, observer);
    }

    public void getGasList(PostGetStation postGetStation, Observer<BaseListResponse<List<PetrolStation>>> observer) {
        // The whole post bean is serialized by GsonUtils, so its field names become the JSON keys;
        // renaming a field in PostGetStation changes the request.
        Observable<BaseListResponse<List<PetrolStation>>> observable  = appApiInterface.getGasList(createRequestBody(GsonUtils.toJson(postGetStation)));
        ApiSubscribe(observable, observer);
    }

    public void getGasInfo(String id, double lat,double lng, String phone,Observer<BaseResultResponse<GasInfo>> observer) {
        // The id parameter is sent under the key gasId; lat and lng are added as JSON numbers and
        // phone as a string.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gasId",id);
        jsonObject.addProperty("lat",lat);
        jsonObject.addProperty("lng",lng);
        jsonObject.addProperty("phone",phone);
        String json = new Gson().toJson(jsonObject);
        Observable<BaseResultResponse<GasInfo>> observable  = appApiInterface.getGasInfo(createRequestBody(json));
        ApiSubscribe(observable, observer);
    }

    public void getOrderList(PostHistory postHistory, Observer<BaseListResponse<List<HistoryOrder>>> observer) {
        // Same pattern as getGasList: PostHistory field names become the request keys.
        Observable<BaseListResponse<List<HistoryOrder>>> observable  = appApiInterface.getOrderList(createRequestBody(GsonUtils.toJson(postHistory)));
        ApiSubscribe(observable, observer);
    }

    /**
     * 产品分类
     * @param observer
     */
    public void getProductSortTreeNode(Observer<BaseListResponse<List<ProductSortTreeNode>>> observer) {
        Observable<BaseListResponse<List<ProductSortTreeNode>>> observable  = appApiInterface.getProductSortTreeNode();
        ApiSubscribe(observable, observer);
    }

    /**
     * 产品列表
     * @param observer
     */
    public void getProductList(PostProductList postProductList, Observer<BaseListResponse<List<ProductList>>> observer) {
        // The serialized body is logged at error level under the tag NoLoginApi before it is sent,
        // so every product-list request appears in the log.
        String aa = GsonUtils.toJson(postProductList);
        Logger.e("NoLoginApi",aa);
        Observable<BaseListResponse<List<ProductList>>> observable  = appApiInterface.getProductList(createRequestBody(aa));
        ApiSubscribe(observable, observer);
    }

    public void getProductDetailsById(String productId,Observer<BaseEntityResponse<ProductDetail>> observer) {
        // Unlike the list calls, the reply is wrapped in BaseEntityResponse, and productId is
        // passed to the interface method rather than in a body.
        Observable<BaseEntityResponse<ProductDetail>> observable  = appApiInterface.getProductDetailsById(productId);
        ApiSubscribe(observable, observer);
    }

    public void getRecommendProductList(Observer<BaseListResponse<List<ProductList>>> observer) {
        Observable<BaseListResponse<List<ProductList>>> observable  = appApiInterface.getRecommendProductList();
        ApiSubscribe(observable, observer);
    }

    /**
     * Like getRecommendProductList, this is a call with no arguments; only the item type of the
     * list differs.
     */
    public void getDeviceRenewProductList(Observer<BaseListResponse<List<ProductDeviceRenew>>> observer) {
        Observable<BaseListResponse<List<ProductDeviceRenew>>> observable  = appApiInterface.getDeviceRenewProductList();
        ApiSubscribe(observable, observer);
    }
}
