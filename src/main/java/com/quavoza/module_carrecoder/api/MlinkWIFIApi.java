/*
 * Talks to the device's local server for live-stream info, paged photo indexes and a heartbeat,
 * each subscribed through ApiSubscribe with the caller's observer.
 */
package com.quavoza.module_carrecoder.api;

import com.quavoza.module_carrecoder.entity.MlinkIndexsResponse;
import com.quavoza.module_carrecoder.entity.MlinkResultResponse;
import com.quavoza.module_carrecoder.entity.WIFIPhoto;
import com.quavoza.module_carrecoder.entity.WIFIlIiveInfo;
import com.quavoza.network.ApiBase;

import io.reactivex.Observer;

import java.util.List;

/**
 * Client for the device's local HTTP server at baseUrl, using the same lazy singleton and
 * clearInstance pattern as MlinkApi.
 */
public class MlinkWIFIApi extends ApiBase {
    /**
     * 记录仪热点上的固定地址；可改指他处（下次 getInstance 新建时生效，先 clearInstance）
     */
    public static String baseUrl = "http://192.168.45.1:20080/";

    AppApiInterface appApiInterface;
    /**
     * volatile for the double-checked locking in getInstance; clearInstance just nulls it without
     * taking the lock.
     */
    private static volatile MlinkWIFIApi instance = null;

    public static MlinkWIFIApi getInstance() {
        if (instance == null) {
            synchronized (MlinkWIFIApi.class) {
                if (instance == null) {
                    instance = new MlinkWIFIApi();
                }
            }
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    protected MlinkWIFIApi() {
        super(baseUrl);
        appApiInterface = retrofit.create(AppApiInterface.class);
    }

    public void getWIFILiveInfo(String device_id, Observer<MlinkResultResponse<WIFIlIiveInfo>> observer) {
        ApiSubscribe(appApiInterface.getWIFILiveInfo(device_id), observer);
    }

    public void getWIFIPhotos(String device_id, int pageNum, Observer<MlinkIndexsResponse<List<WIFIPhoto>>> observer) {
        // The body is assembled by hand: only pageNum varies, while channel -1, pageSize 10 and
        // lockType 2 are fixed. For example pageNum 3 puts the literal 3 after "pageNum":, and
        // device_id is written both into the body's imei field and into the imei query parameter.
        String json = "{\n" +
                "      \"imei\": " + device_id + ",\n" +
                "      \"channel\": " + -1 + ",\n" +
                "      \"pageNum\": " + pageNum + ",\n" +
                "      \"pageSize\": " + "10" + ",\n" +
                "      \"lockType\": " + "2" + "\n" +
                "    }";
        ApiSubscribe(appApiInterface.getWIFIPhotos(device_id, createRequestBody(json)), observer);
    }

    /**
     * type is passed through unchanged as the type query parameter.
     */
    public void heartmsg(String device_id, int type, Observer<MlinkResultResponse> observer) {
        ApiSubscribe(appApiInterface.heartmsg(device_id, type), observer);
    }


}
