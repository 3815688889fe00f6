/*
 * Declares the Retrofit endpoints the app calls on its main backend: fuel coupons and gas cards,
 * the user profile and push token, file and order-image uploads, SMS login codes, banners, coin
 * sign-in, insurance consults, addresses, collections, products, feedback, orders and payment, and
 * the fuel-station plugin. Each method describes one HTTP request and nothing more. A wrapper such
 * as FileApi obtains an implementation with retrofit.create, so every relative path resolves
 * against the base URL that wrapper passed to ApiBase. Each call returns an RxJava Observable, so
 * no request is sent until the wrapper subscribes to it. JSON bodies arrive as ready-built
 * RequestBody objects, and where a method declares a Content-Type header, Retrofit sends that
 * header's media type in place of the one the body was built with. putCollectionOpenApp joins its
 * code directly onto openApp with no slash, so code 1 requests collection/openApp1.
 */
package com.quavoza.kingkongcar.api;

import com.quavoza.base.bean.User;
import com.quavoza.kingkongcar.bean.Address;
import com.quavoza.kingkongcar.bean.AppFile;
import com.quavoza.kingkongcar.bean.AppVersionInfo;
import com.quavoza.kingkongcar.bean.BannerData;
import com.quavoza.kingkongcar.bean.Collection;
import com.quavoza.kingkongcar.bean.InsuranceCompany;
import com.quavoza.kingkongcar.bean.InsuranceConsultHistory;
import com.quavoza.kingkongcar.bean.JDWeather;
import com.quavoza.kingkongcar.bean.JgclwVip;
import com.quavoza.kingkongcar.bean.MyCarGuaranteeSlip;
import com.quavoza.kingkongcar.bean.MyCoinRecode;
import com.quavoza.kingkongcar.bean.MyCoinSingInfo;
import com.quavoza.kingkongcar.bean.MyCoinSingSuccessInfo;
import com.quavoza.kingkongcar.bean.MyCustomerCouponGive;
import com.quavoza.kingkongcar.bean.MyGoldCoin;
import com.quavoza.kingkongcar.bean.MyReadServiceProtocol;
import com.quavoza.kingkongcar.bean.MyVip;
import com.quavoza.kingkongcar.bean.OilBuyElectronicCouponsPlace;
import com.quavoza.kingkongcar.bean.OilCard;
import com.quavoza.kingkongcar.bean.OilCardProduct;
import com.quavoza.kingkongcar.bean.OilCardRecode;
import com.quavoza.kingkongcar.bean.OrderPayResult;
import com.quavoza.kingkongcar.bean.OrderPayStatus;
import com.quavoza.kingkongcar.bean.OrderPayWay;
import com.quavoza.kingkongcar.bean.ProductDetail;
import com.quavoza.kingkongcar.bean.ProductDeviceRenew;
import com.quavoza.kingkongcar.bean.ProductGPS;
import com.quavoza.kingkongcar.bean.ProductList;
import com.quavoza.kingkongcar.bean.ProductSortTreeNode;
import com.quavoza.kingkongcar.bean.QiOilMyCoupon;
import com.quavoza.kingkongcar.bean.SettingUrls;
import com.quavoza.kingkongcar.bean.SpecialService;
import com.quavoza.kingkongcar.bean.VipPlace;
import com.quavoza.kingkongcar.bean.myGoldCoinDetails;
import com.quavoza.kingkongcar.ui.activity.home.czb.GasInfo;
import com.quavoza.kingkongcar.ui.activity.home.czb.HistoryOrder;
import com.quavoza.kingkongcar.ui.activity.home.czb.OilType;
import com.quavoza.kingkongcar.ui.activity.home.czb.PetrolStation;
import com.quavoza.kingkongcar.widget.picker_city.bean.Area;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.beans.BaseResultResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AppApiInterface {

    /**
     * 加油券 - 下单
     */
    @POST("qiyou/vip/vipPlace")
    Observable<BaseResultResponse<VipPlace>> createVipPlace(@Body RequestBody body);

    /**
     * 加油券 - 获取vip信息
     */
    @POST("qiyou/vip/getMyVipList")
    Observable<BaseListResponse<List<MyVip>>> getMyVipList();

    /**
     * 加油券 - 获取vip信息
     */
    @POST("qiyou/vip/getJgclwVipList")
    Observable<BaseListResponse<List<JgclwVip>>> getJgclwVipList();

    /**
     * 加油券 - 获取我的受赠加油券
     */
    @POST("qiyou/customerCoupon/getCustomerCouponGivee")
    Observable<BaseResultResponse<MyCustomerCouponGive>> getCustomerCouponGive();

    /**
     * 加油券 - 获取我的加油券
     */
    @POST("qiyou/customerCoupon/getMyCouponList")
    Observable<BaseListResponse<List<QiOilMyCoupon>>> getMyCouponList(@Body RequestBody requestBody);


    /**
     * 加油卡 - 获取我得加油卡
     */
    @GET("customerGasCard/getMyGasCard")
    Observable<BaseListResponse<List<OilCard>>> getMyGasCard();


    /**
     * 加油卡 - 获取我得加油卡充值记录列表
     */
    @POST("customerGasRecharge/getRechargeList")
    Observable<BaseListResponse<List<OilCardRecode>>> getOilRechargeList(@Query("gasCardid") String gasCardid);


    /**
     * 加油卡 - 获取加油卡类型列表接口
     */
    @Headers("Content-Type: application/json")
    @POST("customerGasCard/getOilCardProduct")
    Observable<BaseListResponse<List<OilCardProduct>>> getOilCardProduct(@Body RequestBody requestBody);




    /**
     * 加油卡 - 删除我得加油卡
     */
    @HTTP(method = "DELETE", path = "customerGasCard/del", hasBody = true)
    Observable<BaseResponse> deleteGasCard(@Body RequestBody body);

    /**
     * 获取用户信息
     */
    @GET("customer/getMyInfo")
    Observable<BaseEntityResponse<User.UserEntity>> getUserInfo();

    /**
     * 更新用户信息
     */
    @Headers("Content-Type: application/json")
    @PUT("customer/update")
    Observable<BaseResultResponse> updateUserInfo(@Body RequestBody body);

    /**
     * 同步推送服务器
     */
    @Headers("Content-Type: application/json")
    @PUT("customer/updatePhoneToken")
    Observable<BaseResultResponse> updatePhoneToken(@Body RequestBody body);

    /**
     * 解绑授权登录
     */
    @PUT("customer/unbindByOpenid")
    Observable<BaseEntityResponse<User.UserEntity>> unbindByOpenid();

    /**
     * 上传文件
     */
    @Multipart
    @POST("filesUpload")
    Observable<BaseResultResponse<AppFile>> upFile(@Part MultipartBody.Part file);

    /**
     *  下单 - 上传订单图片
     */
    @Multipart
    @POST("orderFile/uploadImg")
    Observable<BaseResultResponse<AppFile>> upOrderFile(@Part MultipartBody.Part file);

    /**
     * 发送短信验证码
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("login/sendLoginShortMsg")
    Observable<BaseResponse> sendShortMsg(@Body RequestBody body);

    /**
     * 验证短信验证码
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("login/verShortMsg")
    Observable<BaseResponse> verShortMsg(@Body RequestBody body);

    /**
     * 获取用户车辆保单
     */
    @GET("order/myOrder")
    Observable<BaseListResponse<List<MyCarGuaranteeSlip>>> getMyCarOrder();

    /**
     * 获取首页轮播banner
     */
    @GET("index/banner/getBannersByType")
    Observable<BaseListResponse<List<BannerData>>> getBannersByType(@Query("bannerType") int bannerType);

    /**
     * 按部门获取banner
     */
    @GET("banner/applistBannersBydeptid")
    Observable<BaseListResponse<List<BannerData>>> getApplistBannersBydeptid(@Query("deptid") String deptid);


    /**
     * 获取金币记录列表
     */
    @POST("coin/account/getCoinRecordList")
    Observable<BaseListResponse<List<MyCoinRecode>>> getCoinRecordList(@Body RequestBody body);

    /**
     * 获取用户签到相关信息
     */
    @GET("coin/account/getCoinSignInfo")
    Observable<BaseResultResponse<MyCoinSingInfo>> getCoinSignInfo();

    /**
     * 获取我的金币
     */
    @GET("coin/account/getMyCoin")
    Observable<BaseResultResponse<MyGoldCoin>> getMyCoin();

    /**
     * 获取用户金币明细
     */
    @GET("customerGoldCoin/myGoldCoinDetails")
    Observable<BaseListResponse<List<myGoldCoinDetails>>> myGoldCoinDetails();

    /**
     * 签到
     */
    @POST("coin/account/saveCoinSign")
    Observable<BaseResultResponse<MyCoinSingSuccessInfo>> saveCoinSign();

    /**
     * 获取用户保险预约记录
     */
    @GET("insuranceConsult/getMyConsultInsuranceList")
    Observable<BaseListResponse<List<InsuranceConsultHistory>>> getMyConsultInsuranceList();

    /**
     * 保存保险咨询 (PostInsuranceConsultSave)
     */
    @Headers("Content-Type: application/json")
    @POST("insuranceConsult/save")
    Observable<BaseResultResponse> saveInsuranceConsult(@Body RequestBody body);

    /**
     * 获取加密后的洗车手机号
     */
    @GET("index/carWash/getEncryptXiChePhone")
    Observable<BaseEntityResponse<String>> getEncryptXiChePhone(@Query("phone") String phone);

    /**
     * 查询系统相关路径的设置
     */
    @GET("basic/data/findData")
    Observable<BaseResultResponse<SettingUrls>> getBasicFindData();

    /**
     * 获取金融产品列表
     */
    @GET("index/financialProduct/getList")
    Observable<BaseListResponse<List<SpecialService>>> getSpecialServices(@Query("financialType") int financialType);

    /**
     * 查询保险公司
     */
    @GET("insuranceConsult/getAllInsuranceList")
    Observable<BaseListResponse<List<InsuranceCompany>>> getAllInsuranceList();


    /**
     * 查询区域列表
     */
    @GET("address/getAreaList")
    Observable<BaseResultResponse<List<Area>>> getAreaList(@Query("parentAreaCode") String parentAreaCode);


    /**
     * 查询地址列表
     */
    @Headers("Content-Type: application/json")
    @POST("address/list")
    Observable<BaseResultResponse<List<Address>>> getAddressList(@Body RequestBody requestBody);

    /**
     * 保存地址
     */
    @Headers("Content-Type: application/json")
    @POST("address/save")
    Observable<BaseResultResponse<Address>> saveAddress(@Body RequestBody requestBody);

    /**
     * 删除地址
     */
    @POST("address/delete")
    Observable<BaseResponse> deleteAddress(@Query("id") String id);

    /**
     * The type=apk filter is fixed in the relative URL, so callers pass no arguments and each call
     * sends the same query string; the segment geVersion is sent exactly as written, and the
     * answer arrives as a single AppVersionInfo entity rather than a list.
     */
    @GET("version/geVersion?type=apk")
    Observable<BaseEntityResponse<AppVersionInfo>> version();

    /**
     * Posts with no request body at all; the result list holds bare strings rather than beans, so
     * callers read each entry directly as text and there is no per-item type to map.
     */
    @POST("qiyou/ryhh/allProvinceRecommendCompany")
    Observable<BaseListResponse<List<String>>> getAllProvinceRecommendCompany();

    /**
     * The province name goes out as a query parameter, which Retrofit URL-encodes, so names
     * containing non-ASCII characters can be passed as they are; the explanation comes back as one
     * string inside the result wrapper.
     */
    @GET("qiyou/dict/getRyhhProductExplain")
    Observable<BaseResultResponse<String>> getRyhhProductExplain(@Query("provinceName") String provinceName);

    /**
     * Both the order id and the policy image value travel in the query string of a POST that has
     * no body, so a long policyImg value lengthens the URL itself; BaseResponse carries no payload
     * type, so callers only learn whether the update went through.
     */
    @POST("order/updatePolicyImgByOrderId")
    Observable<BaseResponse> updatePolicyImgByOrderId(@Query("orderId") String orderId, @Query("policyImg") String policyImg);


    /**
     * Takes no parameter, so nothing in the request narrows which annexes are listed; the server
     * returns them as MyReadServiceProtocol items, which callers can then mark through
     * updateReadOrderAnnexByOrderId.
     */
    @GET("order/getMyReadOrderAnnexList")
    Observable<BaseListResponse<List<MyReadServiceProtocol>>> getMyReadOrderAnnexList();

    /**
     * Unlike updatePolicyImgByOrderId, which puts the order id in the query string, this call
     * carries its data inside the body; no Content-Type header is declared here, so the media type
     * the caller built the body with is the one sent.
     */
    @POST("order/updateReadOrderAnnexByOrderId")
    Observable<BaseResponse> updateReadOrderAnnexByOrderId(@Body RequestBody body);

    //创建加油券订单接口
    @POST("volume/order/place")
    Observable<BaseResultResponse<OilBuyElectronicCouponsPlace>> createOilBuyElectronicCouponsOrder(@Body RequestBody body);



    /**
     * Saves a gas card from a JSON body; it pairs with deleteGasCard, which sends its body with
     * DELETE, and with getMyGasCard, which lists the cards back, so a screen can save and then
     * reload to show the result.
     */
    @Headers("Content-Type: application/json")
    @POST("customerGasCard/saves")
    Observable<BaseResponse> saveGasCard(@Body RequestBody body);

    /**
     * The city name is sent as a single query parameter and the answer comes back as one JDWeather
     * entity wrapped in BaseEntityResponse rather than as a list.
     */
    @GET("weather/getWeather")
    Observable<BaseEntityResponse<JDWeather>> getWeather(@Query("city") String city);

    //埋点界面
    @GET("collection/action")
    Observable<BaseResultResponse> putCollectionAction();

    //埋点点击事件
    @GET("collection/openApp{code}")
    Observable<BaseResultResponse> putCollectionOpenApp(@Path("code") String code);

    //获取收藏列表
    @GET("customerCollection/myCollectionList")
    Observable<BaseListResponse<List<Collection>>> getMyCollections(@Query("pageNumber") int pageNumber,@Query("pageSize") int pageSize);


    //去除收藏数据
    @HTTP(method = "DELETE", path = "customerCollection/delete", hasBody = true)
    @Headers("Content-Type: application/json")
    Observable<BaseResultResponse> delMyCollections(@Body RequestBody body);

    //保存收藏数据
    @Headers("Content-Type: application/json")
    @POST("customerCollection/save")
    Observable<BaseResultResponse> saveCollection(@Body RequestBody body);



    //获取产品列表
    @Headers("Content-Type: application/json")
    @POST("sn/product/getProductList")
    Observable<BaseListResponse<List<ProductList>>> getProductList(@Body RequestBody body);

    //获取热门推荐列表
    @POST("sn/product/getDeviceProductList")
    Observable<BaseListResponse<List<ProductList>>> getRecommendProductList();

    //获取设备续费产品列表
    @POST("sn/product/getDeviceRenewProductList")
    Observable<BaseListResponse<List<ProductDeviceRenew>>> getDeviceRenewProductList();

    //获取自定义产品列表
    @Headers("Content-Type: application/json")
    @POST("sn/product/getProduct")
    Observable<BaseListResponse<List<ProductGPS>>> getProduct(@Body RequestBody body);

    //获取产品树列表
    @POST("sn/product/getProductSortTreeNode")
    Observable<BaseListResponse<List<ProductSortTreeNode>>> getProductSortTreeNode();

    //获取产品详情
    @GET("sn/product/getProductDetailsById")
    Observable<BaseEntityResponse<ProductDetail>> getProductDetailsById(@Query("id") String id);



    //保存意见反馈的数据
    @Headers("Content-Type: application/json")
    @POST("feedback/save")
    Observable<BaseResultResponse> saveFeedback(@Body RequestBody body);

    //保存金融产品预约数据
    @Headers("Content-Type: application/json")
    @POST("financialProductAppointment/save")
    Observable<BaseResultResponse> saveFinancialProductAppointment(@Body RequestBody body);

    //创建下单接口
    @Headers("Content-Type: application/json")
    @POST("appOrder/orderPlaceAndPay")
    Observable<BaseResultResponse<OrderPayResult>> makeOilOrderPlace(@Body RequestBody body);


    /**
     * Despite its name this reads a payment's state rather than starting one: it posts to the
     * pay/query/order status endpoint and returns OrderPayStatus, while pay and makeOilOrderPlace
     * are the calls that return an OrderPayResult.
     */
    @Headers("Content-Type: application/json")
    @POST("pay/query/order")
    Observable<BaseResultResponse<OrderPayStatus>> payOrder(@Body RequestBody body);

    /**
     * Starts a payment from a JSON body and yields the same OrderPayResult type as
     * makeOilOrderPlace, so results from both calls can be handled by one piece of code.
     */
    @Headers("Content-Type: application/json")
    @POST("pay")
    Observable<BaseResultResponse<OrderPayResult>> pay(@Body RequestBody body);

    /**
     * The client query value is fixed in the relative URL, so every call sends the same value and
     * callers cannot change it; the payment ways come back as a list inside BaseResultResponse,
     * not BaseListResponse.
     */
    @GET("pay/getPayWayList?client=21")
    Observable<BaseResultResponse<List<OrderPayWay>>> getPayWayList();

    //插件相关
    @GET("tuanyou/getOilTypeList")
    Observable<BaseResultResponse<OilType>> getOilTypeList(@Query("phone") String phone);

    /**
     * Unlike getOilTypeList, which sends only a phone number as a query on a GET, this station
     * detail request carries its criteria in a JSON body and returns a single GasInfo.
     */
    @Headers("Content-Type: application/json")
    @POST("tuanyou/getGasInfo")
    Observable<BaseResultResponse<GasInfo>> getGasInfo(@Body RequestBody body);

    /**
     * Returns PetrolStation items wrapped in BaseListResponse, whereas getOilTypeList and
     * getGasInfo use BaseResultResponse, so callers must unwrap this one as a list response.
     */
    @Headers("Content-Type: application/json")
    @POST("tuanyou/getGasList")
    Observable<BaseListResponse<List<PetrolStation>>> getGasList(@Body RequestBody body);

    /**
     * Fetches the fuel order history as HistoryOrder items; the query criteria travel in the JSON
     * body, with the same Content-Type header as the other tuanyou posts.
     */
    @Headers("Content-Type: application/json")
    @POST("tuanyou/getOrderList")
    Observable<BaseListResponse<List<HistoryOrder>>> getOrderList(@Body RequestBody body);
}
