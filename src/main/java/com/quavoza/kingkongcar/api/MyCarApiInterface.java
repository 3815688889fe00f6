/*
 * Retrofit declarations of the HTTP endpoints that MyCarApi calls, each returning an RxJava
 * Observable of one of the shared response wrappers. The paths are relative, so they resolve
 * against the versioned base URL that MyCarApi gives to the Retrofit instance it builds the proxy
 * from. Reads are GETs whose arguments go into @Query or @QueryMap parameters. Writes take a
 * RequestBody that MyCarApi has already serialized and send it by POST, by PUT, or through @HTTP
 * with hasBody for DELETE and some PUTs.
 */
package com.quavoza.kingkongcar.api;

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
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.beans.BaseResultResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit generates the implementation at runtime when MyCarApi calls retrofit.create. Paths here
 * must not start with "/": Retrofit resolves a leading slash from the host root, which would drop
 * the version segment of the base URL. For example, "car/save" is sent to the user domain plus
 * version plus "/car/save".
 */
public interface MyCarApiInterface {


    /**
     * Retrofit leaves the deviceNumber parameter out of the URL entirely when the argument is
     * null, rather than sending an empty value. The list comes back wrapped in BaseListResponse.
     */
    @GET("device/getSafeControllerByDeviceNumber")
    Observable<BaseListResponse<List<SafeControl>>> getSafeControllerByDeviceNumber(
            @Query("deviceNumber") String deviceNumber);

    /**
     * 安防保存
     *
     * @param requestBody PostSaveSafeControl的请求信息
     */
    @Headers("Content-Type: application/json")
    @POST("device/saveAlarmSwitch")
    Observable<BaseResponse> saveSafeControlSwitch(
            @Body RequestBody requestBody);

    /**
     * 远程发送命令
     *
     * @param requestBody 命令与设备号的请求信息
     */
    @Headers("Content-Type: application/json")
    @POST("device/eqCommand")
    Observable<BaseResponse> eqCommand(
            @Body RequestBody requestBody);

    /**
     * 获取本周驾驶数据
     *
     * @param deviceNumber 设备号
     */
    @GET("driving/findThisWeekDriving")
    Observable<BaseListResponse<List<MyDriving>>> getFindThisWeekDriving(
            @Query("deviceNumber") String deviceNumber);

    /**
     * 获取最近位置地址
     *
     * @param deviceNumber 设备号
     */
    @GET("device/getLatelyLocationAddress")
    Observable<BaseResultResponse<MyLastDrivingAddress>> getLatelyLocationAddress(
            @Query("deviceNumber") String deviceNumber);

    /**
     * 根据经纬度获取附近维修店
     */
    @GET("car/getRecommendDeptByCoordinate")
    Observable<BaseListResponse<List<Recommend4sShop>>> getRecommendDeptByCoordinate(@Query("carid") String carid,
                                                                                     @Query("lat") String lat,
                                                                                     @Query("lng") String lng);

    /**
     * 根据维修门店id获取服务顾问
     */
    @GET("consult/getConsultByDeptid")
    Observable<BaseListResponse<List<MyCarDealerConsult>>> getDealerConsultByDeptId(
            @Query("deptid") String deptid);

    /**
     * 保存续保信息
     */
    @Headers("Content-Type: application/json")
    @POST("renewal/save")
    Observable<BaseResultResponse> saveRenewal(@Body RequestBody requestBody);

    /**
     * 根据carid获取该车绑定的车宝
     *
     * @param carid 车的id
     */
    @GET("device/getDeviceListShowByCarid")
    Observable<BaseListResponse<List<CarTreasureBindDevice>>> getDeviceListShowByCarid(
            @Query("carid") String carid);

    /**
     * 按设备号获取实时监控信息
     *
     * @param deviceNumber 设备号
     */
    @GET("device/timelyMonitorByDeviceNumber")
    Observable<BaseEntityResponse<CarTreasureDeviceInfo>> getTimelyMonitorByDeviceNumber(
            @Query("deviceNumber") String deviceNumber);

    /**
     * 获取品牌列表
     *
     * @param pageNumber 页码
     */
    @GET("car/getBrandList")
    Observable<BaseListResponse<List<CarBrand>>> getBrandList(
            @Query("pageNumber") int pageNumber);

    /**
     * 获取爱车车型列表
     *
     * @param pageNumber   页码
     * @param carBrandid   品牌id
     */
    @GET("car/getModelList")
    Observable<BaseListResponse<List<CarBrandType>>> getModelList(
            @Query("pageNumber") int pageNumber,
            @Query("carBrandid") String carBrandid);

    /**
     * 获取爱车车系列表
     *
     * @param pageNumber  页码
     * @param carModelid  品牌车型
     */
    @GET("car/getSeriesList")
    Observable<BaseListResponse<List<CarBrandSeries>>> getSeriesList(
            @Query("pageNumber") int pageNumber,
            @Query("carModelid") String carModelid);

    /**
     * 获取月驾驶数据列表
     *
     * @param carid 车的id
     * @param month 月份
     */
    @GET("driving/myDriving")
    Observable<BaseListResponse<List<MyDriving>>> getMyDriving(
            @Query("carid") String carid, @Query("month") String month);

    /**
     * 获取按天驾驶数据列表
     *
     * @param carid     车的id
     * @param beginDate 开始日期
     * @param endDate   结束日期
     */
    @GET("driving/myDrivingByTime")
    Observable<BaseListResponse<List<MyDriving>>> getMyDrivingByDay(
            @Query("carid") String carid, @Query("beginDate") String beginDate, @Query("endDate") String endDate);

    /**
     * 预约
     *
     * @param requestBody PostSubscribeService的请求信息
     */
    @Headers("Content-Type: application/json")
    @POST("appointment/insert")
    Observable<BaseResultResponse> saveAppointment(
            @Body RequestBody requestBody);

    /**
     * 预约列表
     *
     * @param requestBody 分页与门店id的请求信息
     */
    @Headers("Content-Type: application/json")
    @POST("appointment/listAppointments")
    Observable<BaseListResponse<List<Appointment>>> getAppointments(
            @Body RequestBody requestBody);

    /**
     * 添加爱车
     *
     * @param requestBody PostAddCar的请求信息
     */
    @Headers("Content-Type: application/json")
    @POST("car/save")
    Observable<BaseResultResponse> saveCar(
            @Body RequestBody requestBody);

    /**
     * 修改爱车
     *
     * @param requestBody PostModifyMyCar的请求信息
     */
    @HTTP(method = "PUT", path = "car/update", hasBody = true)
    @Headers("Content-Type: application/json")
    Observable<BaseResultResponse> updateCar(
            @Body RequestBody requestBody);

    /**
     * 根据id获取汽车信息
     *
     * @param carid 车的id
     */
    @GET("car/getByid")
    Observable<BaseEntityResponse<MyCarDetail>> getMyCarById(
            @Query("id") String carid);

    /**
     * 设置默认爱车
     *
     * @param requestBody 爱车id
     */
    @HTTP(method = "PUT", path = "car/setDefault", hasBody = true)
    Observable<BaseResultResponse> setDefaultById(@Body RequestBody requestBody);

    /**
     * 删除爱车
     *
     * @param requestBody 爱车id
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path = "car/delete", hasBody = true)
    Observable<BaseResultResponse> getDeleteMyCarById(
            @Body RequestBody requestBody);

    /**
     * description：取得用户名下所有爱车的浅表信息
     */
    @GET("car/getMyCarList")

    Observable<BaseListResponse<List<MyCarList>>> getMyCarList();

    /**
     * description：我的车类型列表
     */
    @GET("car/getCarType")

    Observable<BaseListResponse<List<MyCarType>>> getMyCarTypes();

    /**
     * 获取车辆违章信息
     *
     * @param carid '爱车id'
     */
    @GET("violation/violation")

    Observable<BaseEntityResponse<MyCarViolation>> getMyCarViolation(
            @Query("carid") String carid);

    /**
     * 获取爱车监控信息
     * <p>
     * description：实时监控(爱车监控)
     *
     * @param map 含爱车id的查询参数
     * @deprecated use getTimelyMonitorByDeviceNumber
     */
    @Deprecated
    @GET("car/timelyMonitorByCarid")

    Observable<BaseEntityResponse<MyCarTimelyMonitor>> getMyCarTimelyMonitor(
            @QueryMap Map<String, String> map);

    /**
     * 获取爱车维修店
     * <p>
     * description：车所属4S店信息
     *
     * @param deptid 4s店ID
     */
    @GET("car/getDeptByid")
    Observable<BaseEntityResponse<MyCarDealer>> getDeptByid(
            @Query("deptid") String deptid);

    /**
     * description：轨迹回放(爱车轨迹)
     */
    @GET("device/trackReplayWiredByDeviceNumber")

    Observable<BaseListResponse<List<MyCarTrack>>> getMyCarTrackReplayWired(
            @QueryMap Map<String, String> map);

    /**
     * description：增加电子栅栏 (爱车轨迹)
     *
     * @param requestBody PostAddFence的请求信息
     */
    @Headers("Content-Type: application/json")
    @POST("fence/save")
    Observable<BaseResultResponse> addFence(
            @Body RequestBody requestBody);

    /**
     * description：删除电子栅栏 (爱车轨迹)
     *
     * @param requestBody String的请求信息
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path = "fence/delete", hasBody = true)
    Observable<BaseResultResponse> deleteFence(
            @Body RequestBody requestBody);

    /**
     * description：编辑电子栅栏 (爱车轨迹)
     *
     * @param requestBody PostModifyFence的请求信息
     */
    @Headers("Content-Type: application/json")
    @PUT("fence/update")
    Observable<BaseResultResponse> modifyFence(
            @Body RequestBody requestBody);

    /**
     * description：我的电子栅栏列表
     */
    @GET("fence/myFenceList")
    Observable<BaseListResponse<List<MyFenceList>>> getMyFenceList();

    /**
     * 获取爱车报警开关
     *
     * @param carid 爱车id
     */
    @GET("carAlarmSwitch/getAlarmSwitchByCarid")
    Observable<BaseEntityResponse<MyCarAlarmSwitch>> getAlarmSwitchByCarid(@Query("carid") String carid);

    /**
     * The body is the JSON that MyCarApi.saveCarAlarmSwitch builds by hand, with alarmCollision
     * and alarmShock as numbers and carid as a string. The Content-Type header declared here tells
     * the server to read that text as JSON, matching the other POST endpoints in this interface.
     */
    @Headers("Content-Type: application/json")
    @POST("carAlarmSwitch/save")
    Observable<BaseResultResponse> saveCarAlarmSwitch(@Body RequestBody requestBody);

    /**
     * 获取挪车信息
     */
    @GET("customerMoveCar/getMyMoveCarInfo")
    Observable<BaseListResponse<List<MoveCarInfo>>> getMyMoveCarInfo();

    /**
     * 保存挪车信息
     */
    @Headers("Content-Type: application/json")
    @POST("customerMoveCar/saveMyMoveCarInfo")
    Observable<BaseResponse> saveMyMoveCarInfo(@Body RequestBody requestBody);

    /**
     * 编辑挪车信息
     */
    @Headers("Content-Type: application/json")
    @PUT("customerMoveCar/updateMyMoveCarInfo")
    Observable<BaseResponse> updateMyMoveCarInfo(@Body RequestBody requestBody);

    /**
     * 删除挪车信息
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path = "customerMoveCar/deleteMyMoveCarInfo", hasBody = true)
    Observable<BaseResponse> deleteMyMoveCarInfo(@Body RequestBody requestBody);
}
