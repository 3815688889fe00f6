/*
 * Cloud client that turns each call into an Observable from AppApiInterface and hands it, with the
 * caller's Observer, to ApiSubscribe, so results arrive only through that observer. One shared
 * instance is created lazily, and clearInstance drops it so the next getInstance builds a fresh
 * client. The request objects for snap and getHistorySnapList are serialized to JSON with Gson
 * before sending.
 */
package com.quavoza.module_carrecoder.api;

import com.google.gson.Gson;
import com.quavoza.module_carrecoder.entity.DeviceBaseInfo;
import com.quavoza.module_carrecoder.entity.MlinkListResponse;
import com.quavoza.module_carrecoder.entity.MlinkResultResponse;
import com.quavoza.module_carrecoder.entity.PostMyTakePhoto;
import com.quavoza.module_carrecoder.entity.PostTakePhoto;
import com.quavoza.module_carrecoder.entity.ServicePhoto;
import com.quavoza.module_carrecoder.entity.SimDetails;
import com.quavoza.network.ApiBase;
import com.quavoza.network.Domain;

import io.reactivex.Observer;

import java.util.List;

public class MlinkApi extends ApiBase {


    /**
     * Retrofit proxy created from the inherited retrofit once the ApiBase constructor has run with
     * Domain.BASE_URL_MLINK.
     */
    AppApiInterface appApiInterface;

    /**
     * volatile so a thread that sees a non-null instance in the unlocked check also sees it fully
     * constructed.
     */
    private static volatile MlinkApi instance = null;

    public static MlinkApi getInstance() {
        if (instance == null) {
            synchronized (MlinkApi.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (instance == null) {
                    instance = new MlinkApi();
                }
            }
        }
        return instance;
    }

    /**
     * Callers still holding the old instance keep using it; only later getInstance calls get a new
     * one.
     */
    public static void clearInstance() {
        instance = null;
    }


    protected MlinkApi() {
        super(Domain.BASE_URL_MLINK);
        appApiInterface = retrofit.create(AppApiInterface.class);
    }


    /**
     * 设备基础信息
     */
    public void getDeviceBaseInfo(String auth, String deviceIds, Observer<MlinkResultResponse<DeviceBaseInfo>> observer) {
        ApiSubscribe(appApiInterface.getDeviceBaseInfo(auth, deviceIds), observer);
    }

    /**
     * 获取sim卡信息
     */
    public void getSimDetails(String auth, String iccids, Observer<MlinkResultResponse<List<SimDetails>>> observer) {
        ApiSubscribe(appApiInterface.getSimDetails(auth, iccids), observer);
    }

    /**
     * 获取直播流地址
     */
    public void getLiveAddr(String auth, String deviceId, int channel, Observer<MlinkResultResponse<DeviceBaseInfo>> observer) {
        ApiSubscribe(appApiInterface.getLiveAddr(auth, deviceId, channel), observer);
    }

    /**
     * 查询在离线状态
     */
    public void getDeviceOnLineStatus(String auth, String deviceIds, Observer<MlinkResultResponse<DeviceBaseInfo>> observer) {
        ApiSubscribe(appApiInterface.getDeviceOnLineStatus(auth, deviceIds), observer);
    }

    /**
     * 远程抓拍
     */
    public void snap(String auth, PostTakePhoto postTakePhoto, Observer<MlinkResultResponse> observer) {
        // A new Gson per call; the fields of PostTakePhoto decide the JSON keys of the body.
        Gson gson = new Gson();
        ApiSubscribe(appApiInterface.snap(auth, createRequestBody(gson.toJson(postTakePhoto))), observer);
    }

    /**
     * 抓拍记录
     */
    public void getHistorySnapList(String auth, PostMyTakePhoto postTakePhoto, Observer<MlinkListResponse<List<ServicePhoto>>> observer) {
        Gson gson = new Gson();
        ApiSubscribe(appApiInterface.getHistorySnapList(auth, createRequestBody(gson.toJson(postTakePhoto))), observer);
    }


}
