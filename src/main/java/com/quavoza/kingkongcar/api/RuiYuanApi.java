/*
 * Client for a second service at Domain.BASE_URL_RUI_YUAN, built over RuiYuanApiInterface, with
 * replies wrapped in BaseDataResponse. Most methods pass their arguments straight through. The
 * province and city lookups take a province code and a city code respectively. companyMoneyList
 * URL-encodes its three region names before they go out as HTTP headers, and encodes the province
 * name once more with StringUtils.encodeStringInfo. As in the other wrappers, each Observable is
 * handed with the caller's Observer to ApiSubscribe.
 */
package com.quavoza.kingkongcar.api;

import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.StringUtils;
import com.quavoza.kingkongcar.bean.ProvinceRecommendCompany;
import com.quavoza.kingkongcar.bean.RuiYuanAddress;
import com.quavoza.kingkongcar.bean.RuiYuanRCMoney;
import com.quavoza.kingkongcar.bean.RuiYuanRecommendCompany;
import com.quavoza.network.ApiBase;
import com.quavoza.network.Domain;
import com.quavoza.network.beans.BaseDataResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class RuiYuanApi extends ApiBase {
    private volatile static RuiYuanApi instance = null;

    /**
     * Despite the shared field name, this holds the RuiYuan interface, not AppApiInterface.
     */
    RuiYuanApiInterface appApiInterface;

    protected RuiYuanApi() {
        super(Domain.BASE_URL_RUI_YUAN);
        appApiInterface = retrofit.create(RuiYuanApiInterface.class);
    }

    public static RuiYuanApi getInstance() {
        if (instance == null) {
            synchronized (RuiYuanApi.class) {// 取得该类的同步锁
                // 当instance为空时，新建instance，保证只有一个instance被创建
                if (instance == null) {
                    instance = new RuiYuanApi();
                }
            }
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    public void getAllProvinceRecommendCompany(Observer<BaseDataResponse<List<ProvinceRecommendCompany>>> observer) {
        Observable<BaseDataResponse<List<ProvinceRecommendCompany>>> observable  = appApiInterface.allProvinceRecommendCompany();
        ApiSubscribe(observable, observer);
    }

    public void queryCompanyIsDefault( String provinceName,Observer<BaseDataResponse<RuiYuanRecommendCompany>> observer) {
        Observable<BaseDataResponse<RuiYuanRecommendCompany>> observable  = appApiInterface.queryCompanyIsDefault(provinceName);
        ApiSubscribe(observable, observer);
    }

    /**
     * isShow is fixed to "1" in the call below; the three region names travel as headers, and
     * recommendCompanyId as a query parameter.
     */
    public void companyMoneyList(String recommendCompanyId,
                                 String provinceName,String cityName, String areaName,
                                 Observer<BaseDataResponse<List<RuiYuanRCMoney>>> observer) {
        try {
            // Logs the raw names; the log after encoding shows the encoded forms for comparison.
            Logger.e("companyMoneyList:","regionProvinceName:"+provinceName+":regionCityName="+cityName+":regionAreaName="+areaName);
            // URLEncoder turns a space into "+" and each byte of a non-ASCII character into %XX,
            // so "a b" becomes "a+b"; a null name throws NullPointerException, which the catch
            // below does not handle.
            String regionProvinceName = URLEncoder.encode(provinceName,"UTF-8");
            regionProvinceName = URLEncoder.encode(provinceName,"UTF-8");

            String regionCityName = URLEncoder.encode(cityName,"UTF-8");
            regionCityName = URLEncoder.encode(cityName,"UTF-8");

            String regionAreaName = URLEncoder.encode(areaName,"UTF-8");
            regionAreaName = URLEncoder.encode(areaName,"UTF-8");
            Logger.e("companyMoneyList:","provinceName:"+regionProvinceName+":cityName="+regionCityName+":areaName="+regionAreaName);

            // Only the province name gets this extra step; city and area are sent in their
            // URL-encoded form only.
            regionProvinceName = StringUtils.encodeStringInfo(regionProvinceName);
            Observable<BaseDataResponse<List<RuiYuanRCMoney>>> observable  = appApiInterface.companyMoneyList(recommendCompanyId,"1",regionProvinceName,regionCityName,regionAreaName);
            ApiSubscribe(observable, observer);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }



    /**
     * Maps to the interface method whose path is the same as allProvinceRecommendCompany, but the
     * items are parsed as RuiYuanAddress.
     */
    public void getAllProvince(Observer<BaseDataResponse<List<RuiYuanAddress>>> observer) {
        Observable<BaseDataResponse<List<RuiYuanAddress>>> observable  = appApiInterface.getAllProvince();
        ApiSubscribe(observable, observer);
    }

    /**
     * provinceCode becomes the provinceCode query parameter.
     */
    public void getCityByProvinceCode(String provinceCode,Observer<BaseDataResponse<List<RuiYuanAddress>>> observer) {
        Observable<BaseDataResponse<List<RuiYuanAddress>>> observable  = appApiInterface.getCityByProvinceCode(provinceCode);
        ApiSubscribe(observable, observer);
    }

    /**
     * cityCode becomes the cityCode query parameter.
     */
    public void getAreaByCityCode(String cityCode,Observer<BaseDataResponse<List<RuiYuanAddress>>> observer) {
        Observable<BaseDataResponse<List<RuiYuanAddress>>> observable  = appApiInterface.getAreaByCityCode(cityCode);
        ApiSubscribe(observable, observer);
    }
}
