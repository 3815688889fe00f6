/*
 * Lazily built singleton that wraps the Retrofit AppApiInterface on the user base URL. Each public
 * method gets a request Observable from that interface and hands it, with the caller's observer,
 * to ApiSubscribe. Results therefore reach the caller only through the observer. clearInstance
 * drops the instance so the next getInstance builds a fresh client.
 */
package com.quavoza.kingkongcar.api;

import com.quavoza.kingkongcar.bean.AppVersionInfo;
import com.quavoza.kingkongcar.bean.BannerData;
import com.quavoza.kingkongcar.bean.JDWeather;
import com.quavoza.kingkongcar.bean.SpecialService;
import com.quavoza.network.ApiBase;
import com.quavoza.network.Domain;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseListResponse;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Client on the unversioned user base URL: it fetches the interface version number itself, and the
 * banners, special services, weather and car-wash phone that need no version.
 */
public class VersionApi extends ApiBase {
    /**
     * volatile so that a thread seeing a non-null reference also sees the finished constructor,
     * which double-checked locking depends on.
     */
    private volatile static VersionApi instance = null;

    AppApiInterface appApiInterface;

    protected VersionApi() {
        super(Domain.BASE_URL_USER);
        // Uses the retrofit field from ApiBase, so it can only run after super() has taken the
        // base URL.
        appApiInterface = retrofit.create(AppApiInterface.class);
    }

    public static VersionApi getInstance() {
        if (instance == null) {
            synchronized (VersionApi.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new VersionApi();
                }
            }
        }
        return instance;
    }

    /**
     * Not locked: the next getInstance builds a new client, while code already holding the old
     * reference keeps using it.
     */
    public static void clearInstance() {
        instance = null;
    }

    public void version(Observer<BaseEntityResponse<AppVersionInfo>> observer) {
        Observable<BaseEntityResponse<AppVersionInfo>> observable = appApiInterface.version();
        ApiSubscribe(observable, observer);
    }

    /**
     * bannerType is sent as given; BannerType.getType() supplies the known codes, e.g. 3 for
     * ShopMall.
     */
    public void getBannersByType(int bannerType, Observer<BaseListResponse<List<BannerData>>> observer) {
        Observable<BaseListResponse<List<BannerData>>> observable = appApiInterface.getBannersByType(bannerType);
        ApiSubscribe(observable, observer);
    }

    /**
     * financialType comes from FinancialProductType.getType(), e.g. 2 for HomeHotBaoxian.
     */
    public void getSpecialServices(int financialType, Observer<BaseListResponse<List<SpecialService>>> observer) {
        Observable<BaseListResponse<List<SpecialService>>> observable = appApiInterface.getSpecialServices(financialType);
        ApiSubscribe(observable, observer);
    }

    public void getWeather(String city, Observer<BaseEntityResponse<JDWeather>> observer) {
        Observable<BaseEntityResponse<JDWeather>> observable = appApiInterface.getWeather(city);
        ApiSubscribe(observable, observer);
    }

    public void getEncryptXiChePhone(String phone, Observer<BaseEntityResponse<String>> observer) {
        Observable<BaseEntityResponse<String>> observable = appApiInterface.getEncryptXiChePhone(phone);
        ApiSubscribe(observable, observer);
    }
}
