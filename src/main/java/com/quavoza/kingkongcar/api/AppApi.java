/*
 * Client-side wrapper for the user-domain endpoints behind AppApiInterface: areas, feedback,
 * collections, insurance, user profile, banners, orders, coins and addresses. Each method builds
 * the Retrofit Observable for one call and passes it, with an Observer, to ApiSubscribe from
 * ApiBase, and callers get results only through that Observer. Bodies come from Gson serialization
 * of a post object, a hand-built JsonObject or a JSON string concatenated from the arguments, each
 * wrapped by createRequestBody. As in AlarmApi, one lazily created instance is shared, its base
 * URL fixed from the interface version at construction, and clearInstance drops it.
 */
package com.quavoza.kingkongcar.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavoza.base.bean.User;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.kingkongcar.application.QuavoZaApplication;
import com.quavoza.kingkongcar.bean.Address;
import com.quavoza.kingkongcar.bean.BannerData;
import com.quavoza.kingkongcar.bean.Collection;
import com.quavoza.kingkongcar.bean.InsuranceCompany;
import com.quavoza.kingkongcar.bean.InsuranceConsultHistory;
import com.quavoza.kingkongcar.bean.MyCarGuaranteeSlip;
import com.quavoza.kingkongcar.bean.MyCoinRecode;
import com.quavoza.kingkongcar.bean.MyCoinSingInfo;
import com.quavoza.kingkongcar.bean.MyCoinSingSuccessInfo;
import com.quavoza.kingkongcar.bean.MyGoldCoin;
import com.quavoza.kingkongcar.bean.MyReadServiceProtocol;
import com.quavoza.kingkongcar.bean.PayOrder;
import com.quavoza.kingkongcar.bean.SettingUrls;
import com.quavoza.kingkongcar.bean.post.PostDelModifyAlarm;
import com.quavoza.kingkongcar.bean.post.PostFeedback;
import com.quavoza.kingkongcar.bean.post.PostInsuranceConsultSave;
import com.quavoza.kingkongcar.bean.post.PostModifyUserInfo;
import com.quavoza.kingkongcar.widget.picker_city.bean.Area;
import com.quavoza.network.ApiBase;
import com.quavoza.network.Domain;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

import okhttp3.RequestBody;

public class AppApi extends ApiBase {


    /**
     * Initialized after the ApiBase constructor runs, so the retrofit it uses is the one built for
     * the versioned base URL passed to super(...).
     */
    AppApiInterface appApiInterface = retrofit.create(AppApiInterface.class);

    protected AppApi() {
        super(Domain.BASE_URL_USER + QuavoZaApplication.getInterVersionNumber() + "/");
    }

    /**
     * volatile ensures other threads see the instance only once it is fully constructed when they
     * read it without the lock.
     */
    private static volatile AppApi instance;

    public static AppApi getInstance() {
        // Double-checked locking: the first check avoids the lock after creation, and the second
        // check inside the lock prevents a second construction by a racing thread.
        if (instance == null) {
            synchronized (AppApi.class) {
                if (instance == null) {
                    instance = new AppApi();
                }
            }
        }
        return instance;
    }

    /**
     * No lock is taken. The next getInstance call builds a fresh AppApi whose base URL reflects
     * the current interface version number.
     */
    public static void clearInstance() {
        instance = null;
    }


//   ----------------公共模块开始---------------------------------------------------------------//

    /**
     * 获取地市县镇街乡列表
     *
     * @param id
     */
    public void getAreaList(String id,
                            Observer<BaseResultResponse<List<Area>>> observer) {
        Observable<BaseResultResponse<List<Area>>> observable = appApiInterface.getAreaList(id);
        ApiSubscribe(observable, observer);
    }


    /**
     * 意见反馈
     */
    public void saveFeedback(PostFeedback postFeedback,
                             Observer<BaseResultResponse> observer) {
        // A default Gson leaves out fields that are null, so only the feedback fields that are set
        // reach the JSON body.
        String data = new Gson().toJson(postFeedback);
        RequestBody body = createRequestBody(data);
        Observable<BaseResultResponse> observable = appApiInterface.saveFeedback(body);
        ApiSubscribe(observable, observer);
    }
// ----------------公共模块结束---------------------------------------------------------------//

    public void getMyCollections(int pageNumber, int pageSize,
                                 Observer<BaseListResponse<List<Collection>>> observer) {
        // Both paging values are forwarded unchanged; no defaults or range checks are applied
        // here.
        Observable<BaseListResponse<List<Collection>>> observable = appApiInterface.getMyCollections(pageNumber, pageSize);
        ApiSubscribe(observable, observer);
    }

    public void delMyCollections(List<String> ids,
                                 Observer<BaseResultResponse> observer) {
        // The deletion body reuses the PostDelModifyAlarm payload type. The same ids list is
        // assigned to both its ids and msgTypes fields, so both keys carry identical arrays in the
        // JSON.
        PostDelModifyAlarm body = new PostDelModifyAlarm();
        body.setIds(ids);
        body.setMsgTypes(ids);
        String data = new Gson().toJson(body);
        RequestBody requestData = createRequestBody(data);
        Observable<BaseResultResponse> observable = appApiInterface.delMyCollections(requestData);
        ApiSubscribe(observable, observer);
    }

    /**
     * 保险模块开始`````````````````````````````````````````````````````
     */

    public void saveCollection(int collectionType, String collectionContentid, String collectionTitle, String collectionAuthor,
                               Observer<BaseResultResponse> observer) {
        // The body is built by hand rather than from a bean. collectionType is added as a JSON
        // number and the other three as strings, in the order written here.
        JsonObject json = new JsonObject();
        json.addProperty("collectionAuthor", collectionAuthor);
        json.addProperty("collectionTitle", collectionTitle);
        json.addProperty("collectionContentid", collectionContentid);
        json.addProperty("collectionType", collectionType);
        String data = json.toString();
        RequestBody body =
                createRequestBody(data);
        Observable<BaseResultResponse> observable = appApiInterface.saveCollection(body);
        ApiSubscribe(observable, observer);
    }

    /**
     * 获取保险列表
     */
    public void getAllInsuranceList(Observer<BaseListResponse<List<InsuranceCompany>>> observer) {
        Observable<BaseListResponse<List<InsuranceCompany>>> observable = appApiInterface.getAllInsuranceList();
        ApiSubscribe(observable, observer);
    }

    /**
     * 保险咨询
     */
    public void saveInsuranceConsult(PostInsuranceConsultSave postInsuranceConsultSave,
                                     Observer<BaseResultResponse> observer) {
        // Serialized with a default Gson like saveFeedback, so null fields of the consult object
        // are left out.
        String data = new Gson().toJson(postInsuranceConsultSave);
        RequestBody body = createRequestBody(data);
        Observable<BaseResultResponse> observable = appApiInterface.saveInsuranceConsult(body);
        ApiSubscribe(observable, observer);
    }

    /**
     * 获取所有保险咨询历史
     */
    public void getMyConsultInsuranceList(Observer<BaseListResponse<List<InsuranceConsultHistory>>> observer) {
        Observable<BaseListResponse<List<InsuranceConsultHistory>>> observable = appApiInterface.getMyConsultInsuranceList();
        ApiSubscribe(observable, observer);
    }
    // ----------------保险模块结束---------------------------------------------------------------//

    /**
     * 获取支付相关订单信息
     *
     * @param orderTypeId
     */
    public void getPayOrder(int orderTypeId, Observer<BaseEntityResponse<PayOrder>> observer) {
        // 目前请求的是用户信息接口
        ApiSubscribe(appApiInterface.getUserInfo(), observer);
    }

//   ----------------我的模块开始---------------------------------------------------------------//

    /***
     * 获取用户信息
     */
    public void getUserInfo(Observer<BaseEntityResponse<User.UserEntity>> observer) {
        // Returns the user entity wrapped in BaseEntityResponse rather than the BaseResultResponse
        // used by most other calls.
        Observable<BaseEntityResponse<User.UserEntity>> observable = appApiInterface.getUserInfo();
        ApiSubscribe(observable, observer);

    }

    public void unbindByOpenid(Observer<BaseEntityResponse<User.UserEntity>> observer) {
        Observable<BaseEntityResponse<User.UserEntity>> observable = appApiInterface.unbindByOpenid();
        ApiSubscribe(observable, observer);
    }

    public void getBasicFindData(Observer<BaseResultResponse<SettingUrls>> observer) {
        Observable<BaseResultResponse<SettingUrls>> observable = appApiInterface.getBasicFindData();
        ApiSubscribe(observable, observer);
    }

    public void putCollectionAction() {
        Observable<BaseResultResponse> observable = appApiInterface.putCollectionAction();
        // Fire-and-forget: the anonymous BaseHttpObserver ignores both success and error, so the
        // outcome never reaches the caller.
        ApiSubscribe(observable, new BaseHttpObserver() {

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                //ignore
            }

            @Override
            public void onSuccess(Object o) {
                //ignore
            }
        });
    }


    public void putCollectionOpenApp(String deviceId) {
        // The device id is written to the log at error level before the request is made.
        Logger.e("AppApi", "设备唯一标识码:" + deviceId);
        Observable<BaseResultResponse> observable = appApiInterface.putCollectionOpenApp(deviceId);
        // Like putCollectionAction, results and failures are discarded by the empty callbacks.
        ApiSubscribe(observable, new BaseHttpObserver() {

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                //ignore
            }

            @Override
            public void onSuccess(Object o) {
                //ignore
            }
        });
    }


    /**
     * 修改用户信息
     */
    public void updateUserInfo(PostModifyUserInfo postModifyUserInfo,
                               Observer<BaseResultResponse> observer) {
        // The PostModifyUserInfo object is serialized with a default Gson, so only its non-null
        // fields are sent.
        String data = new Gson().toJson(postModifyUserInfo);
        RequestBody body = createRequestBody(data);
        Observable<BaseResultResponse> observable = appApiInterface.updateUserInfo(body);
        ApiSubscribe(observable, observer);
    }

    /**
     * 更新设备
     */
    public void updatePhoneToken(PostModifyUserInfo postModifyUserInfo,
                                 Observer<BaseResultResponse> observer) {
        // Uses the same PostModifyUserInfo payload type and serialization as updateUserInfo, but
        // targets the phone-token interface call.
        String data = new Gson().toJson(postModifyUserInfo);
        RequestBody body = createRequestBody(data);
        Observable<BaseResultResponse> observable = appApiInterface.updatePhoneToken(body);
        ApiSubscribe(observable, observer);
    }


    public void getApplistBannersBydeptid(String deptId, Observer<BaseListResponse<List<BannerData>>> observer) {
        Observable<BaseListResponse<List<BannerData>>> observable = appApiInterface.getApplistBannersBydeptid(deptId);
        ApiSubscribe(observable, observer);
    }

    public void getMyCarOrder(Observer<BaseListResponse<List<MyCarGuaranteeSlip>>> observer) {
        Observable<BaseListResponse<List<MyCarGuaranteeSlip>>> observable = appApiInterface.getMyCarOrder();
        ApiSubscribe(observable, observer);

    }

    public void getMyReadOrderAnnexList(Observer<BaseListResponse<List<MyReadServiceProtocol>>> observer) {
        Observable<BaseListResponse<List<MyReadServiceProtocol>>> observable = appApiInterface.getMyReadOrderAnnexList();
        ApiSubscribe(observable, observer);
    }

    public void updatePolicyImgByOrderId(String orderId, String policyImg, final Observer<BaseResponse> observer) {
        // Both strings go straight to the interface call; no JSON body is built here.
        final Observable<BaseResponse> observable = appApiInterface.updatePolicyImgByOrderId(orderId, policyImg);
        ApiSubscribe(observable, observer);
    }

    public void updateReadOrderAnnexByOrderId(String orderId, String productAnnexId, final Observer<BaseResponse> observer) {
        // The JSON is assembled by concatenation with both values quoted as strings; for example,
        // orderId "A1" and productAnnexId "P9" give {"orderId": "A1", "productAnnexId": "P9"}
        // across four lines.
        String data = "{\n" +
                "  \"orderId\": \"" + orderId + "\",\n" +
                "  \"productAnnexId\": \"" + productAnnexId + "\"\n" +
                "}";
        RequestBody body =
                createRequestBody(data);
        Observable<BaseResponse> observable = appApiInterface.updateReadOrderAnnexByOrderId(body);
        ApiSubscribe(observable, observer);
    }

    public void getMyCoin(Observer<BaseResultResponse<MyGoldCoin>> observer) {
        Observable<BaseResultResponse<MyGoldCoin>> observable = appApiInterface.getMyCoin();
        ApiSubscribe(observable, observer);
    }

    public void getCoinRecordList(int pageNumber, int pageSize, Observer<BaseListResponse<List<MyCoinRecode>>> observer) {
        // The values are inserted unquoted, so they appear as JSON numbers; for example,
        // pageNumber 2 and pageSize 10 give {"pageNumber": 2, "pageSize": 10}.
        String data = "{\n" +
                "  \"pageNumber\": " + pageNumber + ",\n" +
                "  \"pageSize\": " + pageSize + "\n" +
                "}";
        RequestBody body =
                createRequestBody(data);
        Observable<BaseListResponse<List<MyCoinRecode>>> observable = appApiInterface.getCoinRecordList(body);
        ApiSubscribe(observable, observer);
    }

    public void saveCoinSign(Observer<BaseResultResponse<MyCoinSingSuccessInfo>> observer) {
        Observable<BaseResultResponse<MyCoinSingSuccessInfo>> observable = appApiInterface.saveCoinSign();
        ApiSubscribe(observable, observer);
    }

    public void getCoinSignInfo(Observer<BaseResultResponse<MyCoinSingInfo>> observer) {
        Observable<BaseResultResponse<MyCoinSingInfo>> observable = appApiInterface.getCoinSignInfo();
        ApiSubscribe(observable, observer);
    }

    // 地址列表（一次拉取第一页的 100 条）
    public void getAddressList(Observer<BaseResultResponse<List<Address>>> observer) {
        // Uses the same pageSize/pageStart body shape as AlarmApi.getSystemMessages but with fixed
        // values, so this method never requests addresses past the first 100.
        String data = "{\"pageSize\": 100,\"pageStart\": 1}";
        RequestBody body = createRequestBody(data);
        Observable<BaseResultResponse<List<Address>>> observable = appApiInterface.getAddressList(body);
        ApiSubscribe(observable, observer);
    }

    // 保存地址
    public void saveAddress(Address address, Observer<BaseResultResponse<Address>> observer) {
        // Serialized through GsonUtils rather than a fresh Gson as the other methods do, so its
        // output follows whatever settings that helper applies.
        String data = GsonUtils.toJson(address);
        RequestBody body = createRequestBody(data);
        Observable<BaseResultResponse<Address>> observable = appApiInterface.saveAddress(body);
        ApiSubscribe(observable, observer);
    }

    // 删除地址
    public void deleteAddress(String id, Observer<BaseResponse> observer) {
        // The id is passed unchanged to the interface call, and the result comes back as a bare
        // BaseResponse.
        Observable<BaseResponse> observable = appApiInterface.deleteAddress(id);
        ApiSubscribe(observable, observer);
    }


// ----------------我的模块结束---------------------------------------------------------------//
}
