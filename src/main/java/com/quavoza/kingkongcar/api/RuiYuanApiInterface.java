/*
 * Retrofit declarations for the RuiYuan service. Every method is a GET that returns an RxJava
 * Observable of BaseDataResponse. Arguments travel as query parameters, except the three region
 * names of companyMoneyList, which go as request headers.
 */
package com.quavoza.kingkongcar.api;

import com.quavoza.kingkongcar.bean.ProvinceRecommendCompany;
import com.quavoza.kingkongcar.bean.RuiYuanAddress;
import com.quavoza.kingkongcar.bean.RuiYuanRCMoney;
import com.quavoza.kingkongcar.bean.RuiYuanRecommendCompany;
import com.quavoza.network.beans.BaseDataResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface RuiYuanApiInterface {
    @GET("apiOther/regional/query/allProvinceRecommendCompany")
    Observable<BaseDataResponse<List<ProvinceRecommendCompany>>> allProvinceRecommendCompany();

    @GET("apiOther/company/query/queryCompanyIsDefault")
    Observable<BaseDataResponse<RuiYuanRecommendCompany>> queryCompanyIsDefault(@Query("provinceName") String provinceName);


    /**
     * Region names are sent as headers, not query parameters, which is why RuiYuanApi
     * percent-encodes them before the call; the Content-Type header is declared even though a GET
     * carries no body.
     */
    @Headers("Content-Type: application/json")
    @GET("apiOther/company/query/companyMoneyList")
    Observable<BaseDataResponse<List<RuiYuanRCMoney>>> companyMoneyList(@Query("recommendCompanyId") String recommendCompanyId,
                                                                        @Query("isShow") String isShow,
                                                                        @Header("regionProvinceName") String regionProvinceName,
                                                                        @Header("regionCityName") String regionCityName,
                                                                        @Header("regionAreaName") String regionAreaName);

    /**
     * Same path as allProvinceRecommendCompany, with the data parsed as RuiYuanAddress items
     * instead.
     */
    @GET("apiOther/regional/query/allProvinceRecommendCompany")
    Observable<BaseDataResponse<List<RuiYuanAddress>>> getAllProvince();

    /**
     * Returns the cities under the given province code.
     */
    @GET("apiOther/regional/query/cityByProvinceCode")
    Observable<BaseDataResponse<List<RuiYuanAddress>>> getCityByProvinceCode(@Query("provinceCode") String provinceCode);

    /**
     * Returns the areas under the given city code.
     */
    @GET("apiOther/regional/query/areaByCityCode")
    Observable<BaseDataResponse<List<RuiYuanAddress>>> getAreaByCityCode(@Query("cityCode") String cityCode);
}
