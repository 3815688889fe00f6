/*
 * Gas-card calls against a versioned base URL: Domain.BASE_URL_USER, then the interface version
 * number from QuavoZaApplication, then a slash. Like the other API wrappers, it is a lazily built
 * shared object. Its methods turn arguments into JSON bodies or parameters, get an Observable from
 * AppApiInterface and hand it, with the caller's Observer, to ApiSubscribe.
 */
package com.quavoza.kingkongcar.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.kingkongcar.application.QuavoZaApplication;
import com.quavoza.kingkongcar.bean.OilCard;
import com.quavoza.kingkongcar.bean.OilCardProduct;
import com.quavoza.kingkongcar.bean.OilCardRecode;
import com.quavoza.kingkongcar.bean.OrderPayResult;
import com.quavoza.kingkongcar.bean.post.PostMakeOilOrder;
import com.quavoza.network.ApiBase;
import com.quavoza.network.Domain;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.beans.BaseResultResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

public class OilApi extends ApiBase {
    private volatile static OilApi instance = null;

    AppApiInterface appApiInterface;

    protected OilApi() {
        // The version number is read only here, so a later change to it takes effect only after
        // clearInstance and a new getInstance; a version of 3 gives BASE_URL_USER + "3/".
        super(Domain.BASE_URL_USER + QuavoZaApplication.getInterVersionNumber() + "/");
        appApiInterface = retrofit.create(AppApiInterface.class);
    }

    /**
     * Double-checked locking on the class with the volatile field, as in the other API singletons.
     */
    public static OilApi getInstance() {
        if (instance == null) {
            synchronized (OilApi.class) {// 取得该类的同步锁
                // 当instance为空时，新建instance，保证只有一个instance被创建
                if (instance == null) {
                    instance = new OilApi();
                }
            }
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * gasCardType goes as a JSON number while gasCardNumber stays a string.
     */
    public void saveGasCard(String gasCardNumber,int gasCardType,Observer<BaseResponse> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gasCardNumber",gasCardNumber);
        jsonObject.addProperty("gasCardType",gasCardType);
        String ff = new Gson().toJson(jsonObject);
        Observable<BaseResponse> observable  = appApiInterface.saveGasCard(createRequestBody(ff));
        ApiSubscribe(observable, observer);
    }

    public void deleteGasCard(String ids,Observer<BaseResponse> observer) {
        // The single id string is wrapped in a one-element array, giving {"ids":["<ids>"]}; the
        // string is not split, so a comma-separated value is sent as one element.
        JsonArray idArray = new JsonArray();
        idArray.add(ids);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("ids",idArray);
        String ff = new Gson().toJson(jsonObject);
        Observable<BaseResponse> observable  = appApiInterface.deleteGasCard(createRequestBody(ff));
        ApiSubscribe(observable, observer);
    }

    public void getMyGasCard( Observer<BaseListResponse<List<OilCard>>> observer) {
        Observable<BaseListResponse<List<OilCard>>> observable  = appApiInterface.getMyGasCard();
        ApiSubscribe(observable, observer);
    }

    public void getOilCardProduct( Observer<BaseListResponse<List<OilCardProduct>>> observer) {
        // The body is a fixed literal asking for page 1 with size 100; callers cannot request
        // other pages.
        Observable<BaseListResponse<List<OilCardProduct>>> observable  = appApiInterface.getOilCardProduct(createRequestBody("{\"pageNumber\": 1,\"pageSize\": 100}"));
        ApiSubscribe(observable, observer);
    }

    public void makeOrderPlace( PostMakeOilOrder postMakeOilOrder,Observer<BaseResultResponse<OrderPayResult>> observer) {
        // PostMakeOilOrder is serialized whole, so its field names become the request keys; the
        // reply is the same OrderPayResult type that NoLoginApi.pay returns.
        Observable<BaseResultResponse<OrderPayResult>> observable  = appApiInterface.makeOilOrderPlace(createRequestBody(GsonUtils.toJson(postMakeOilOrder)));
        ApiSubscribe(observable, observer);
    }

    public void getOilRechargeList(String userGasCardId,Observer<BaseListResponse<List<OilCardRecode>>> observer) {
        // userGasCardId is passed to the interface method rather than in a body.
        Observable<BaseListResponse<List<OilCardRecode>>> observable  = appApiInterface.getOilRechargeList(userGasCardId);
        ApiSubscribe(observable, observer);
    }
}
