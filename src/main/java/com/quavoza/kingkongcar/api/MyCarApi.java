/*
 * A shared client for the car, device, driving, fence, appointment, alarm and move-car endpoints
 * served under the user base URL. Each public method turns its arguments into query parameters or
 * a JSON request body, calls the matching MyCarApiInterface method to get a Retrofit Observable,
 * and hands that Observable with the caller's observer to the inherited ApiSubscribe. Request
 * bodies are made in three ways: Gson serialization of a post bean, a Gson JsonObject, or JSON
 * text appended piece by piece to a StringBuffer. getInstance creates one instance lazily and
 * fixes its base URL at that point. clearInstance drops that instance, so the next getInstance
 * builds a new one.
 */
package com.quavoza.kingkongcar.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.kingkongcar.application.QuavoZaApplication;
import com.quavoza.kingkongcar.bean.Appointment;
import com.quavoza.kingkongcar.bean.CarBrand;
import com.quavoza.kingkongcar.bean.CarBrandSeries;
import com.quavoza.kingkongcar.bean.CarBrandType;
import com.quavoza.kingkongcar.bean.CarTreasureBindDevice;
import com.quavoza.kingkongcar.bean.CarTreasureDeviceInfo;
import com.quavoza.kingkongcar.bean.MoveCarInfo;
import com.quavoza.kingkongcar.bean.MyCarAlarmSwitch;
import com.quavoza.kingkongcar.bean.MyCarDealer;
import com.quavoza.kingkongcar.bean.MyCarDealerConsult;
import com.quavoza.kingkongcar.bean.MyCarDetail;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.bean.MyCarTimelyMonitor;
import com.quavoza.kingkongcar.bean.MyCarTrack;
import com.quavoza.kingkongcar.bean.MyCarType;
import com.quavoza.kingkongcar.bean.MyCarViolation;
import com.quavoza.kingkongcar.bean.MyDriving;
import com.quavoza.kingkongcar.bean.MyFenceList;
import com.quavoza.kingkongcar.bean.MyLastDrivingAddress;
import com.quavoza.kingkongcar.bean.Recommend4sShop;
import com.quavoza.kingkongcar.bean.SafeControl;
import com.quavoza.kingkongcar.bean.post.PostAddCar;
import com.quavoza.kingkongcar.bean.post.PostAddFence;
import com.quavoza.kingkongcar.bean.post.PostModifyFence;
import com.quavoza.kingkongcar.bean.post.PostModifyMyCar;
import com.quavoza.kingkongcar.bean.post.PostRenewalSave;
import com.quavoza.kingkongcar.bean.post.PostSaveSafeControl;
import com.quavoza.kingkongcar.bean.post.PostSubscribeService;
import com.quavoza.network.ApiBase;
import com.quavoza.network.Domain;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCarApi extends ApiBase {


    /**
     * Marked volatile so that a thread which sees a non-null value outside the lock also sees the
     * fully built object, as the double-checked locking in getInstance requires.
     */
    private volatile static MyCarApi instance;

    /**
     * Field initializers run after super(...) returns, so this proxy is made from the retrofit
     * field that ApiBase set up for the URL passed in the constructor. Each new MyCarApi therefore
     * gets its own proxy.
     */
    MyCarApiInterface myCarApiInterface = retrofit.create(MyCarApiInterface.class);

    protected MyCarApi() {
        // The base URL is the user domain, then the interface version number, then a trailing "/".
        // Retrofit needs that trailing slash so the interface's relative paths are appended after
        // the version segment. The version is read only here, so a changed version is used only
        // after clearInstance and a new getInstance.
        super(Domain.BASE_URL_USER + QuavoZaApplication.getInterVersionNumber() + "/");
    }

    public static MyCarApi getInstance() {
        // 双重检查锁定的单例
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the outer
            // check from each creating an instance.
            synchronized (MyCarApi.class) {
                if (instance == null) {
                    instance = new MyCarApi();
                }
            }
        }

        return instance;
    }

    public static void clearInstance() {
        // This only drops the reference. Callers that still hold the old object keep using it and
        // its old base URL.
        instance = null;
    }

    /**
     * 安防列表
     *
     * @param deviceNumber 设备号
     * @param observer
     */
    public void getSafeControllerByDeviceNumber(String deviceNumber,
                                                Observer<BaseListResponse<List<SafeControl>>> observer) {
        Observable<BaseListResponse<List<SafeControl>>> observable = myCarApiInterface.getSafeControllerByDeviceNumber(deviceNumber);
        // Retrofit's RxJava Observable is cold: calling the interface method sends nothing, the
        // HTTP request is made when the Observable is subscribed, and each subscription makes its
        // own request. The same holds for every method below.
        ApiSubscribe(observable, observer);
    }

    /**
     * 远程发送命令
     *
     * @param observer
     */
    public void eqCommand(String command, String deviceNumber,
                          Observer<BaseResponse> observer) {

        // The body is hand-built JSON, for example command "A" with device "D1" gives {"command":
        // "A","deviceNumber": "D1"}. StringBuffer.append writes a null String as the four letters
        // null, so a null argument is sent as the string "null", not as JSON null.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{");
        stringBuffer.append("\"command\": \"");
        stringBuffer.append(command);
        stringBuffer.append("\",");
        stringBuffer.append("\"deviceNumber\": ");
        stringBuffer.append("\"");
        stringBuffer.append(deviceNumber);
        stringBuffer.append("\"");
        stringBuffer.append("}");
        Observable<BaseResponse> observable = myCarApiInterface.eqCommand(createRequestBody(stringBuffer.toString()));
        ApiSubscribe(observable, observer);
    }

    /**
     * 安防保存
     *
     * @param postSaveSafeControl
     * @param observer
     */
    public void saveSafeControlSwitch(PostSaveSafeControl postSaveSafeControl,
                                      Observer<BaseResponse> observer) {
        // The whole bean is serialized by GsonUtils and wrapped as the request body for the POST
        // to device/saveAlarmSwitch.
        String body = GsonUtils.toJson(postSaveSafeControl);
        Observable<BaseResponse> observable = myCarApiInterface.saveSafeControlSwitch(createRequestBody(body));
        ApiSubscribe(observable, observer);
    }

    /**
     * 获取本周驾驶数据
     *
     * @param deviceNumber 设备号
     * @param observer
     */
    public void getFindThisWeekDriving(String deviceNumber,
                                       Observer<BaseListResponse<List<MyDriving>>> observer) {
        // This week's driving is keyed by device number, while getMyDriving and getMyDrivingByDay
        // are keyed by carid.
        Observable<BaseListResponse<List<MyDriving>>> observable = myCarApiInterface.getFindThisWeekDriving(deviceNumber);
        ApiSubscribe(observable, observer);
    }

    /**
     * 获取最近位置地址
     *
     * @param deviceNumber 设备号
     * @param observer
     */
    public void getLatelyLocationAddress(String deviceNumber,
                                         Observer<BaseResultResponse<MyLastDrivingAddress>> observer) {
        Observable<BaseResultResponse<MyLastDrivingAddress>> observable = myCarApiInterface.getLatelyLocationAddress(deviceNumber);
        ApiSubscribe(observable, observer);
    }

    /**
     * 根据经纬度获取附近维修店
     */
    public void getRecommendDeptByCoordinate(String carid, String lat,
                                             String lng, BaseObserver<BaseListResponse<List<Recommend4sShop>>> observer) {
        // Latitude and longitude go out as strings exactly as given, so the caller decides their
        // format and precision. Retrofit URL-encodes them as query values.
        Observable<BaseListResponse<List<Recommend4sShop>>> observable = myCarApiInterface.getRecommendDeptByCoordinate(carid, lat, lng);
        ApiSubscribe(observable, observer);
    }

    /**
     * 根据维修门店id获取服务顾问
     */
    public void getDealerConsultByDeptId(String deptId, BaseObserver<BaseListResponse<List<MyCarDealerConsult>>> observer) {
        Observable<BaseListResponse<List<MyCarDealerConsult>>> observable = myCarApiInterface.getDealerConsultByDeptId(deptId);
        ApiSubscribe(observable, observer);
    }

    /**
     * 保存续保信息
     */
    public void saveRenewal(PostRenewalSave postRenewalSave, BaseObserver<BaseResultResponse> observer) {
        // A fresh default Gson leaves out null fields, so any PostRenewalSave field left unset is
        // absent from the body rather than sent as null.
        Observable<BaseResultResponse> observable = myCarApiInterface.saveRenewal(createRequestBody(new Gson().toJson(postRenewalSave)));
        ApiSubscribe(observable, observer);
    }


    /**
     * 根据carid获取该车绑定的车宝
     *
     * @param carid    车的id
     * @param observer
     */
    public void getDeviceListShowByCarid(String carid,
                                         Observer<BaseListResponse<List<CarTreasureBindDevice>>> observer) {
        // Returns the devices bound to one car. Their device numbers are what the device-keyed
        // methods in this class take.
        Observable<BaseListResponse<List<CarTreasureBindDevice>>> observable = myCarApiInterface
                .getDeviceListShowByCarid(carid);
        ApiSubscribe(observable, observer);
    }

    /**
     * 按设备号获取实时监控信息
     *
     * @param deviceNumber 设备号
     * @param observer
     */
    public void getTimelyMonitorByDeviceNumber(String deviceNumber,
                                               BaseObserver<BaseEntityResponse<CarTreasureDeviceInfo>> observer) {
        // This device-number lookup is the replacement named by the deprecated carid-based
        // getMyCarTimelyMonitor, and it returns CarTreasureDeviceInfo instead of
        // MyCarTimelyMonitor.
        Observable<BaseEntityResponse<CarTreasureDeviceInfo>> observable = myCarApiInterface
                .getTimelyMonitorByDeviceNumber(deviceNumber);
        ApiSubscribe(observable, observer);
    }

    /**
     * 获取品牌列表
     *
     * @param pageNumber 页码
     * @param observer
     */
    public void getBrandList(int pageNumber, BaseHttpObserver<BaseListResponse<List<CarBrand>>> observer) {
        // pageNumber is a primitive int, so it is always sent. getModelList narrows by brand id
        // and getSeriesList by model id, so these three calls form a brand, model, series chain.
        Observable<BaseListResponse<List<CarBrand>>> observable = myCarApiInterface.getBrandList(pageNumber);
        ApiSubscribe(observable, observer);
    }

    /**
     * 获取爱车车型列表
     *
     * @param pageNumber   页码
     * @param carBrandid   品牌id
     * @param observer
     */
    public void getModelList(int pageNumber, String carBrandid,
                             BaseHttpObserver<BaseListResponse<List<CarBrandType>>> observer) {
        Observable<BaseListResponse<List<CarBrandType>>> observable = myCarApiInterface.getModelList(pageNumber, carBrandid);
        ApiSubscribe(observable, observer);
    }

    /**
     * 获取爱车车系列表
     *
     * @param pageNumber  页码
     * @param carModelid  品牌车型
     * @param observer
     */
    public void getSeriesList(int pageNumber, String carModelid,
                              BaseHttpObserver<BaseListResponse<List<CarBrandSeries>>> observer) {
        Observable<BaseListResponse<List<CarBrandSeries>>> observable = myCarApiInterface.getSeriesList(pageNumber, carModelid);
        ApiSubscribe(observable, observer);
    }

    /**
     * 获取月驾驶数据列表
     *
     * @param carid    车的id
     * @param month    月份
     * @param observer Http返回
     */
    public void getMyDriving(String carid, String month,
                             Observer<BaseListResponse<List<MyDriving>>> observer) {
        // The month string is passed through unchanged; this method does not check or fix its
        // format.
        Observable<BaseListResponse<List<MyDriving>>> observable = myCarApiInterface
                .getMyDriving(carid, month);
        ApiSubscribe(observable, observer);
    }

    /**
     * 获取按天驾驶列表
     *
     * @param carid     车的id
     * @param beginDate 开始时间
     * @param endDate   结束时间
     * @param observer  Http返回
     */
    public void getMyDrivingByDay(String carid, String beginDate, String endDate,
                                  Observer<BaseListResponse<List<MyDriving>>> observer) {
        // Both dates are sent as given. Retrofit leaves out a @Query parameter whose value is
        // null, so a null date drops that bound from the URL.
        Observable<BaseListResponse<List<MyDriving>>> observable = myCarApiInterface
                .getMyDrivingByDay(carid, beginDate, endDate);
        ApiSubscribe(observable, observer);
    }

    /**
     * 预约接口
     *
     * @param postSubscribeService PostSubscribeService
     * @param observer             Http返回
     */
    public void saveAppointment(PostSubscribeService postSubscribeService,
                                Observer<BaseResultResponse> observer) {
        // Serialized with a default Gson, so null fields of PostSubscribeService are left out of
        // the body.
        Observable<BaseResultResponse> observable = myCarApiInterface.saveAppointment(createRequestBody(new Gson().toJson(postSubscribeService)));
        ApiSubscribe(observable, observer);
    }

    /**
     * 分页获取门店预约列表
     */
    public void getAppointments(String deptid, int pageStart, int pageSize,
                                Observer<BaseListResponse<List<Appointment>>> observer) {
        // Paging goes in the JSON body here, not in query parameters as in getBrandList. For
        // example, pageSize 10, pageStart 0 and deptid "5" give {"pageSize": 10,"pageStart":
        // 0,"params": {"deptid": "5"}}.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{");
        stringBuffer.append("\"pageSize\": ");
        stringBuffer.append(pageSize);
        stringBuffer.append(",");
        stringBuffer.append("\"pageStart\": ");
        stringBuffer.append(pageStart);
        stringBuffer.append(",");
        stringBuffer.append("\"params\": {");
        stringBuffer.append("\"deptid\": \"");
        stringBuffer.append(deptid);
        stringBuffer.append("\"");
        // The first brace closes the nested params object and the next one closes the outer
        // object; dropping either leaves the JSON unbalanced.
        stringBuffer.append("}");
        stringBuffer.append("}");

        Observable<BaseListResponse<List<Appointment>>> observable = myCarApiInterface.getAppointments(createRequestBody(stringBuffer.toString()));
        ApiSubscribe(observable, observer);
    }

    /**
     * 添加爱车
     *
     * @param postAddCar PostAddCar
     * @param observer   Http返回
     */
    public void addCar(PostAddCar postAddCar, BaseHttpObserver<BaseResultResponse> observer) {
        // Adding sends a POST to car/save, while updateCar sends the modified bean as a PUT to
        // car/update.
        Observable<BaseResultResponse> observable = myCarApiInterface.saveCar(createRequestBody(new Gson().toJson(postAddCar)));
        ApiSubscribe(observable, observer);
    }

    /**
     * 修改爱车
     *
     * @param postModifyMyCar PostModifyMyCar
     * @param observer        Http返回
     */
    public void updateCar(PostModifyMyCar postModifyMyCar,
                          Observer<BaseResultResponse> observer) {
        Observable<BaseResultResponse> observable = myCarApiInterface.updateCar(createRequestBody(new Gson().toJson(postModifyMyCar)));
        ApiSubscribe(observable, observer);
    }

    /**
     * 根据id获取爱车详情
     *
     * @param carId    车的id
     * @param observer Http返回
     */
    public void getMyCarById(String carId,
                             Observer<BaseEntityResponse<MyCarDetail>> observer) {
        // The interface maps this argument to the query key "id", not "carid".
        Observable<BaseEntityResponse<MyCarDetail>> observable = myCarApiInterface
                .getMyCarById(carId);
        ApiSubscribe(observable, observer);
    }

    /**
     * 设置默认爱车
     *
     * @param carid
     * @param observer
     */
    public void setDefaultById(String carid, Observer<BaseResultResponse> observer) {
        // Builds {"carid": "<carid>"}, for example carid "7" gives {"carid": "7"}, and sends it as
        // a PUT to car/setDefault.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{");
        stringBuffer.append("\"carid\": \"");
        stringBuffer.append(carid);
        stringBuffer.append("\"}");
        Observable<BaseResultResponse> observable = myCarApiInterface.setDefaultById(createRequestBody(stringBuffer.toString()));
        ApiSubscribe(observable, observer);
    }

    /**
     * 删除爱车
     *
     * @param carid    String
     * @param observer Http返回
     */
    public void deleteMyCarById(String carid,
                                Observer<BaseResultResponse> observer) {
        // Same single-key body as setDefaultById, but sent as a DELETE with a body. That is why
        // the interface uses @HTTP with hasBody, since Retrofit's @DELETE cannot carry @Body.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{");
        stringBuffer.append("\"carid\": \"");
        stringBuffer.append(carid);
        stringBuffer.append("\"}");
        Observable<BaseResultResponse> observable = myCarApiInterface
                .getDeleteMyCarById(createRequestBody(stringBuffer.toString()));
        ApiSubscribe(observable, observer);
    }

    /**
     * 获取我的爱车列表（车辆管理）
     *
     * @param observer Http返回
     */
    public void getMyCarList(
            Observer<BaseListResponse<List<MyCarList>>> observer) {
        Observable<BaseListResponse<List<MyCarList>>> observable = myCarApiInterface
                .getMyCarList();
        ApiSubscribe(observable, observer);
    }

    /**
     * 获取车辆类型(添加爱车)
     *
     * @param observer Http返回
     */
    public void getMyCarTypes(
            Observer<BaseListResponse<List<MyCarType>>> observer) {
        Observable<BaseListResponse<List<MyCarType>>> observable = myCarApiInterface
                .getMyCarTypes();
        ApiSubscribe(observable, observer);
    }

    /**
     * description：车辆违章(爱车违章)
     *
     * @param carid
     */
    public void getMyCarViolation(String carid,
                                  Observer<BaseEntityResponse<MyCarViolation>> observer) {
        // Violation data is looked up by carid and returned as a single entity, not a list.
        Observable<BaseEntityResponse<MyCarViolation>> observable = myCarApiInterface
                .getMyCarViolation(carid);
        ApiSubscribe(observable, observer);
    }

    /**
     * description：实时监控(爱车监控)
     *
     * @param carid
     * @deprecated 使用 getTimelyMonitorByDeviceNumber
     */
    @Deprecated
    public void getMyCarTimelyMonitor(String carid,
                                      Observer<BaseEntityResponse<MyCarTimelyMonitor>> observer) {
        // The carid travels in a @QueryMap. Retrofit rejects a null value in a query map, so a
        // null carid makes the request fail instead of leaving the parameter out as @Query would.
        Map<String, String> map = new HashMap<>();
        map.put("carid", carid);
        Observable<BaseEntityResponse<MyCarTimelyMonitor>> observable = myCarApiInterface
                .getMyCarTimelyMonitor(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * description：车所属4S店信息
     *
     * @param deptid 4S店id
     */
    public void getDeptByid(String deptid,
                            Observer<BaseEntityResponse<MyCarDealer>> observer) {
        Observable<BaseEntityResponse<MyCarDealer>> observable = myCarApiInterface
                .getDeptByid(deptid);
        ApiSubscribe(observable, observer);
    }

    /**
     * description：轨迹回放(爱车轨迹)
     */
    public void getMyCarTrackReplayWired(String deviceNumber, String beginDate, String endDate,
                                         Observer<BaseListResponse<List<MyCarTrack>>> observer) {
        // All three values go through a @QueryMap, so any one of them being null makes Retrofit
        // fail the request. The dates are sent in whatever format the caller gives.
        Map<String, String> map = new HashMap<>();
        map.put("deviceNumber", deviceNumber);
        map.put("beginDate", beginDate);
        map.put("endDate", endDate);
        Observable<BaseListResponse<List<MyCarTrack>>> observable = myCarApiInterface
                .getMyCarTrackReplayWired(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 添加电子围栏
     *
     * @param postAddFence PostAddFence
     * @param observer     Http返回
     */
    public void addFence(PostAddFence postAddFence, Observer<BaseResultResponse> observer) {
        // Default Gson serialization, so null fields of PostAddFence are left out of the body.
        Observable<BaseResultResponse> observable = myCarApiInterface.addFence(createRequestBody(new Gson().toJson
                (postAddFence)));
        ApiSubscribe(observable, observer);
    }


    /**
     * 删除电子围栏
     *
     * @param fenceId  围栏ID
     * @param observer Http返回
     */
    public void deleteFence(String fenceId, Observer<BaseResultResponse> observer) {
        // The endpoint takes an ids array, but this method always sends exactly one element. For
        // example, fenceId "f1" gives {"ids": ["f1"]}.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{");
        stringBuffer.append("\"ids\": [\"");
        stringBuffer.append(fenceId);
        stringBuffer.append("\"]");
        stringBuffer.append("}");
        // The finished body is written to the debug log under the tag MyCarApi before the request
        // is built.
        Log.d("MyCarApi", "删除围栏:" + stringBuffer.toString());
        Observable<BaseResultResponse> observable = myCarApiInterface.deleteFence(createRequestBody(stringBuffer
                .toString()));
        ApiSubscribe(observable, observer);
    }

    /**
     * 修改电子围栏
     *
     * @param postModifyFence PostModifyFence
     * @param observer        Http返回
     */
    public void modifyFence(PostModifyFence postModifyFence, Observer<BaseResultResponse> observer) {
        // The whole PostModifyFence is serialized with a default Gson and sent as a PUT to
        // fence/update.
        Observable<BaseResultResponse> observable = myCarApiInterface.modifyFence(createRequestBody(new Gson()
                .toJson(postModifyFence)));
        ApiSubscribe(observable, observer);
    }

    /**
     * 我的围栏
     *
     * @param observer Http返回
     */
    public void getMyFenceList(Observer<BaseListResponse<List<MyFenceList>>> observer) {
        Observable<BaseListResponse<List<MyFenceList>>> observable = myCarApiInterface.getMyFenceList();
        ApiSubscribe(observable, observer);
    }

    /**
     * 获取当前爱车报警开关
     *
     * @param carid    String
     * @param observer Http返回
     */
    public void getAlarmSwitchByCarid(String carid, Observer<BaseEntityResponse<MyCarAlarmSwitch>>
            observer) {
        // Read side of saveCarAlarmSwitch: it returns the switch state for one car as a single
        // entity.
        Observable<BaseEntityResponse<MyCarAlarmSwitch>> observable = myCarApiInterface.getAlarmSwitchByCarid(carid);
        ApiSubscribe(observable, observer);
    }

    /**
     * 保存当前爱车报警开关
     *
     * @param alarmShock     震动报警
     * @param alarmCollision 碰撞报警
     * @param carid          爱车id
     * @param observer       Http返回
     */
    public void saveCarAlarmSwitch(int alarmShock, int alarmCollision, String carid, Observer<BaseResultResponse> observer) {
        // The two flags are written as bare JSON numbers and carid as a quoted string. For example
        // alarmShock 1, alarmCollision 0 and carid "c9" give {"alarmCollision": 0,"alarmShock":
        // 1,"carid": "c9"}. Key order differs from parameter order, which JSON does not care
        // about.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{");
        stringBuffer.append("\"alarmCollision\": ");
        stringBuffer.append(alarmCollision);
        stringBuffer.append(",");
        stringBuffer.append("\"alarmShock\": ");
        stringBuffer.append(alarmShock);
        stringBuffer.append(",");
        stringBuffer.append("\"carid\": ");
        stringBuffer.append("\"");
        stringBuffer.append(carid);
        stringBuffer.append("\"");
        stringBuffer.append("}");
        Observable<BaseResultResponse> observable = myCarApiInterface.saveCarAlarmSwitch(createRequestBody(stringBuffer.toString()));
        ApiSubscribe(observable, observer);
    }

    /**
     * 获取挪车信息
     */
    public void getMyMoveCarInfo(Observer<BaseListResponse<List<MoveCarInfo>>> baseResponseObserver) {
        // Takes no arguments and returns the move-car records as a list, which updateMyMoveCarInfo
        // and deleteMyMoveCarInfo then address by id.
        Observable<BaseListResponse<List<MoveCarInfo>>> observable = myCarApiInterface.getMyMoveCarInfo();
        ApiSubscribe(observable, baseResponseObserver);
    }

    /**
     * 保存挪车信息
     */
    public void saveMyMoveCarInfo(String carid, String phone, String shortMsg,
                                  Observer<BaseResponse> baseResponseObserver) {
        // The body is a Gson JsonObject tree, so Gson escapes any quotes or control characters in
        // the phone and message text when the tree is written.
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("carid", carid);
        jsonBody.addProperty("phone", phone);
        jsonBody.addProperty("shortMsg", shortMsg);
        Observable<BaseResponse> observable = myCarApiInterface.saveMyMoveCarInfo(createRequestBody(GsonUtils.toJson
                (jsonBody)));
        ApiSubscribe(observable, baseResponseObserver);
    }

    /**
     * 更新挪车信息
     */
    public void updateMyMoveCarInfo(String carid, String id, String phone,
                                    String shortMsg, Observer<BaseResponse> baseResponseObserver) {
        // Same fields as the save call plus the id of the record being edited, sent as a PUT to
        // customerMoveCar/updateMyMoveCarInfo.
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("carid", carid);
        jsonBody.addProperty("id", id);
        jsonBody.addProperty("phone", phone);
        jsonBody.addProperty("shortMsg", shortMsg);
        Observable<BaseResponse> observable = myCarApiInterface.updateMyMoveCarInfo(createRequestBody(GsonUtils.toJson
                (jsonBody)));
        ApiSubscribe(observable, baseResponseObserver);
    }

    /**
     * 删除挪车信息
     */
    public void deleteMyMoveCarInfo(String id, Observer<BaseResponse> baseResponseObserver) {
        // Same single-element ids shape as deleteFence, for example id "m3" gives {"ids": ["m3"]}.
        // It is sent as a DELETE with a body.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{");
        stringBuffer.append("\"ids\": [\"");
        stringBuffer.append(id);
        stringBuffer.append("\"]");
        stringBuffer.append("}");
        Observable<BaseResponse> observable = myCarApiInterface.deleteMyMoveCarInfo(createRequestBody(stringBuffer
                .toString()));
        ApiSubscribe(observable, baseResponseObserver);
    }
}
