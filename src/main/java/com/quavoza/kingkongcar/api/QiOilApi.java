/*
 * Oil-coupon and membership calls on the unversioned user base URL, built as a lazily created
 * shared object over its own Retrofit-made AppApiInterface. Methods that need input build a small
 * Gson JsonObject: fixed paging or channel values plus the caller's ids or names. Each method
 * passes the resulting Observable, with the caller's Observer, to ApiSubscribe.
 */
package com.quavoza.kingkongcar.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavoza.kingkongcar.bean.JgclwVip;
import com.quavoza.kingkongcar.bean.MyCustomerCouponGive;
import com.quavoza.kingkongcar.bean.MyVip;
import com.quavoza.kingkongcar.bean.OilBuyElectronicCouponsPlace;
import com.quavoza.kingkongcar.bean.QiOilMyCoupon;
import com.quavoza.kingkongcar.bean.VipPlace;
import com.quavoza.network.ApiBase;
import com.quavoza.network.Domain;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

public class QiOilApi extends ApiBase {
    private volatile static QiOilApi instance = null;

    AppApiInterface appApiInterface;

    protected QiOilApi() {
        // Same unversioned base URL as NoLoginApi, but this object builds its own interface
        // instance, which clearInstance here does not affect in the other classes.
        super(Domain.BASE_URL_USER);
        appApiInterface = retrofit.create(AppApiInterface.class);
    }

    public static QiOilApi getInstance() {
        if (instance == null) {
            synchronized (QiOilApi.class) {// 取得该类的同步锁
                // 当instance为空时，新建instance，保证只有一个instance被创建
                if (instance == null) {
                    instance = new QiOilApi();
                }
            }
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * Returns plain strings through AppApiInterface; RuiYuanApi has a method with the same name
     * that calls a different service and returns typed objects.
     */
    public void getAllProvinceRecommendCompany(Observer<BaseListResponse<List<String>>> observer) {
        Observable<BaseListResponse<List<String>>> observable  = appApiInterface.getAllProvinceRecommendCompany();
        ApiSubscribe(observable, observer);
    }

    public void getMyCouponList(String provinceName,Observer<BaseListResponse<List<QiOilMyCoupon>>> observer) {
        // Builds a nested body with paging fixed at page 1, size 100, and the filters under
        // params; provinceName "X" gives
        // {"pageNumber":1,"pageSize":100,"params":{"isUse":"1","provinceName":"X"}}, with isUse
        // sent as a string.
        JsonObject obj = new JsonObject();
        obj.addProperty("pageNumber", 1);
        obj.addProperty("pageSize", 100);

        JsonObject obj2 = new JsonObject();
        obj2.addProperty("isUse", "1");
        obj2.addProperty("provinceName", provinceName);

        obj.add("params",obj2);

        String ff = new Gson().toJson(obj);
        Observable<BaseListResponse<List<QiOilMyCoupon>>> observable  = appApiInterface.getMyCouponList(createRequestBody(ff));
        ApiSubscribe(observable, observer);
    }

    public void getJgclwVipList(Observer<BaseListResponse<List<JgclwVip>>> observer) {
        Observable<BaseListResponse<List<JgclwVip>>> observable  = appApiInterface.getJgclwVipList();
        ApiSubscribe(observable, observer);
    }

    public void getMyVipList(Observer<BaseListResponse<List<MyVip>>> observer) {
        Observable<BaseListResponse<List<MyVip>>> observable  = appApiInterface.getMyVipList();
        ApiSubscribe(observable, observer);
    }

    public void createVipPlace(String vipId,Observer<BaseResultResponse<VipPlace>> observer) {
        // orderChannel is fixed to "app"; only the vipId varies.
        JsonObject obj = new JsonObject();
        obj.addProperty("orderChannel", "app");
        obj.addProperty("vipId", vipId);

        String ff = new Gson().toJson(obj);
        Observable<BaseResultResponse<VipPlace>> observable  = appApiInterface.createVipPlace(createRequestBody(ff));
        ApiSubscribe(observable, observer);
    }

    public void getCustomerCouponGive(Observer<BaseResultResponse<MyCustomerCouponGive>> observer) {
        Observable<BaseResultResponse<MyCustomerCouponGive>> observable  = appApiInterface.getCustomerCouponGive();
        ApiSubscribe(observable, observer);
    }

    public void createOilBuyElectronicCouponsOrder(String moneyId,String userOilcouponId,Observer<BaseResultResponse<OilBuyElectronicCouponsPlace>> observer) {
        // Uses the same fixed channel as createVipPlace, and both ids are sent as strings.
        JsonObject obj = new JsonObject();
        obj.addProperty("orderChannel", "app");
        obj.addProperty("moneyId", moneyId);
        obj.addProperty("userOilcouponId", userOilcouponId);

        String ff = new Gson().toJson(obj);
        Observable<BaseResultResponse<OilBuyElectronicCouponsPlace>> observable  = appApiInterface.createOilBuyElectronicCouponsOrder(createRequestBody(ff));
        ApiSubscribe(observable, observer);
    }

    public void getRyhhProductExplain(String productCode, Observer<BaseResultResponse<String>> observer) {
        // productCode goes straight to the interface, and the payload is a bare String.
        Observable<BaseResultResponse<String>> observable  = appApiInterface.getRyhhProductExplain(productCode);
        ApiSubscribe(observable, observer);
    }
}
