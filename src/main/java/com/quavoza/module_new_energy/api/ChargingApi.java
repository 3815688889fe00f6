/*
 * Singleton client for the charging-station backend on the user base URL. Each public method gets
 * a Retrofit Observable from ChargingApiInterface and passes it to ApiSubscribe with the caller's
 * observer. The two location-based calls send the position as a "longitude,latitude" string inside
 * a hand-built JSON body.
 */
package com.quavoza.module_new_energy.api;

import com.amap.api.maps.model.LatLng;
import com.quavoza.base.utils.Logger;
import com.quavoza.module_new_energy.bean.ChargingBaseListResponse;
import com.quavoza.module_new_energy.bean.ChargingStation;
import com.quavoza.module_new_energy.bean.ChargingUrlSeq;
import com.quavoza.network.ApiBase;
import com.quavoza.network.Domain;
import com.quavoza.network.beans.BaseResultResponse;

import io.reactivex.Observer;

import java.util.List;

/**
 * 加电桩相关接口
 */
public class ChargingApi extends ApiBase {

    /**
     * Marked volatile so the double-checked creation in getInstance publishes a fully built
     * object.
     */
    private static volatile ChargingApi instance;
    /**
     * Field initializers run after the ApiBase constructor, so this proxy uses the retrofit field
     * as that constructor left it.
     */
    ChargingApiInterface chargingApiInterface = retrofit.create(ChargingApiInterface.class);

    protected ChargingApi() {
        super(Domain.BASE_URL_USER);
    }

    public static ChargingApi getInstance() {
        if (instance == null) {
            synchronized (ChargingApi.class) {
                if (instance == null) {
                    instance = new ChargingApi();
                }
            }
        }
        return instance;
    }

    /**
     * The next getInstance call builds a new client and proxy. Callers holding the old instance
     * keep using it.
     */
    public static void clearInstance() {
        instance = null;
    }


    /**
     * Asks for one page of nearby stations, ten per page, with currentPage sent as pageStart.
     * Example: page 2 at longitude 116.4, latitude 39.9 sends pageStart 2 and location
     * "116.4,39.9".
     */
    public void getChargingStations(int currentPage, LatLng latLng, Observer<ChargingBaseListResponse<List<ChargingStation>>> observer) {
        String pos = latLng.longitude + "," + latLng.latitude;
        String json = "{\n" +
                "  \"pageSize\": 10,\n" +
                "  \"pageStart\": " + currentPage + ",\n" +
                "  \"params\": {\n" +
                "    \"location\": \"" + pos + "\"\n" +
                "  }\n" +
                "}";
        Logger.d("ChargingApi", "获取充电站列表==" + json);
        ApiSubscribe(chargingApiInterface.getChargingStations(createRequestBody(json)), observer);
    }

    /**
     * Uses the same longitude-first location string, sent with the station id.
     */
    public void getStationDetailUrl(String stationId, LatLng latLng, Observer<BaseResultResponse<ChargingUrlSeq>> observer) {
        String pos = latLng.longitude + "," + latLng.latitude;
        String json = "{" +
                "\"location\": \"" + pos + "\"," +
                "\"stationId\": \"" + stationId + "\"" +
                "}";
        ApiSubscribe(chargingApiInterface.getStationDetailUrl(createRequestBody(json)), observer);
    }

    /**
     * The code is sent as the qrCode query parameter.
     */
    public void getStartChargeUrl(String code, Observer<BaseResultResponse<ChargingUrlSeq>> observer) {
        ApiSubscribe(chargingApiInterface.getStartChargeUrl(code), observer);
    }


    public void getUserCenterUrl(Observer<BaseResultResponse<ChargingUrlSeq>> observer) {
        ApiSubscribe(chargingApiInterface.getUserCenterUrl(), observer);
    }

    public void getUnfinishedOrderUrl(Observer<BaseResultResponse<ChargingUrlSeq>> observer) {
        ApiSubscribe(chargingApiInterface.getUnfinishedOrderUrl(), observer);
    }

    public void getInputCodeUrl(Observer<BaseResultResponse<ChargingUrlSeq>> observer) {
        ApiSubscribe(chargingApiInterface.getInputCodeUrl(), observer);
    }

}
