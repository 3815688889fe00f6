/*
 * Sends the app's system requests to the server (version check, firmware check, local info, device
 * info upload and user feedback) and turns the replies into callbacks. Each public method turns
 * its arguments into a request object, serializes it with Gson, and hands the JSON to
 * requestDVRServer together with a text key and a ReqCategory. requestDVRServer posts the JSON and
 * passes the caller's before, after and error events straight through. The raw reply goes to
 * parseJsonResponse, which uses the key to pick a parser. Each parser reads errcode and errmsg and
 * then calls either onSuccess or onFailure on the caller's HttpCallback.
 */
package com.vallator.dvr.api.impl;

import android.content.Context;
import android.text.TextUtils;

import app.dvr.net.http.client.callback.HttpCallback2;

import com.google.gson.Gson;
import com.vallator.dvr.api.ISystem;
import com.vallator.dvr.constant.ReqCategory;
import com.vallator.dvr.net.HttpCallback;
import com.vallator.dvr.net.HttpClient;
import com.vallator.dvr.net.request.CheckDvrFirmwareReq;
import com.vallator.dvr.net.request.CheckVersionsReq;
import com.vallator.dvr.net.request.UploadDvrReq;
import com.vallator.dvr.net.request.UploadOpinionReq;
import com.vallator.dvr.net.response.CheckDvrFirmwareRsp;
import com.vallator.dvr.net.response.CheckVersionsRsp;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.haikanghuiyan.R;
import com.vallator.tdraccount.sdk.entity.PhoneData;
import com.vallator.tdraccount.sdk.net.requestmodel.LoadLocalInfoReq;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class SystemImpl implements ISystem {

    /**
     * Shared instance handed out by getInstance; the constructor is private, so no other code
     * creates one.
     */
    private static ISystem instance;

    /**
     * Creates the instance lazily on the first call and returns the same object after that.
     */
    public static ISystem getInstance() {
        if (instance == null) {
            synchronized (SystemImpl.class) {
                instance = new SystemImpl();
            }
        }
        return instance;
    }

    private SystemImpl() {
    }

    @Override
    public void checkVersions(final Context context, String userId, int langu, final HttpCallback executor) {
        // Every method passes a key ("checkVersions" here) that must match a branch in
        // parseJsonResponse exactly. If it does not, the reply is logged and the caller never gets
        // onSuccess or onFailure.
        CheckVersionsReq reqData = new CheckVersionsReq(userId, langu);
        String body = new Gson().toJson(reqData);
        requestDVRServer(context, "checkVersions", body, ReqCategory.SYSTEM_CHECK_VERSIONS, executor);
    }

    @Override
    public void checkDvrFirmware(Context context, String product_id, String version_id, String firmware_id, String user_id, String mcu, String bin, String dtb, HttpCallback executor) {
        CheckDvrFirmwareReq reqData = new CheckDvrFirmwareReq(product_id, version_id, firmware_id, user_id, mcu, bin, dtb);
        String body = new Gson().toJson(reqData);
        requestDVRServer(context, "check_dvr_firmware", body, ReqCategory.CHECK_DVR_FIRMWARE, executor);
    }

    @Override
    public void loadLocalInfo(final Context context, String uuid, String ssid, String product_id, PhoneData phoneData, final HttpCallback executor) {
        LoadLocalInfoReq reqData = new LoadLocalInfoReq(uuid, ssid, product_id, phoneData);
        String body = new Gson().toJson(reqData);
        requestDVRServer(context, "loadLocalInfo", body, ReqCategory.SYSTEM_LOAD_LOCAL_INFO, executor);
    }

    @Override
    public void uploadDvrMessage(Context context, String category, String device_brand, String ssid, String uuid, String phone_brand, String product_id, String product_firmware_version, String language, HttpCallback executor) {
        UploadDvrReq reqData = new UploadDvrReq(category, device_brand, ssid, uuid, phone_brand, product_id, product_firmware_version, language);
        String body = new Gson().toJson(reqData);
        requestDVRServer(context, "upload_dvr", body, ReqCategory.UPLOAD_DVR, executor);
    }

    @Override
    public void uploadOpinion(Context context, String accountUuid, String contact, String content, String phone_brand_desc, int phone_brand_id, String version, HttpCallback executor) {
        UploadOpinionReq reqData = new UploadOpinionReq(accountUuid, contact, content, phone_brand_desc, phone_brand_id, version);
        String body = new Gson().toJson(reqData);
        requestDVRServer(context, "upload_opinion", body, ReqCategory.UPLOAD_OPINION, executor);
    }

    /**
     * Sends the serialized body as one form parameter named "Json". The anonymous callback
     * captures reqkey and executor so the reply can be routed back to the right parser and caller.
     */
    private void requestDVRServer(final Context context, final String reqkey, String reqBody, ReqCategory reqCategory, final HttpCallback executor) {
        Map<String, String> params = new HashMap<>();
        params.put("Json", reqBody);
        HttpClient.post(reqCategory, params, new HttpCallback2() {
            @Override
            public void onResponse(String rawJsonResponse) {
                LogUtils.debug("rawJsonResponse ==" + rawJsonResponse);
                parseJsonResponse(context, rawJsonResponse, reqkey, executor);
            }

            @Override
            public void onError(Call call, Exception e) {
                // Transport failures go to the caller before anything is logged. e can be null
                // here, which is why the message is checked before logging.
                executor.onFailure(call, e);
                if (e != null) {
                    LogUtils.debug(e.getMessage() == null ? "null" :e.getMessage());
                } else {
                    LogUtils.debug("onError(Call call, Exception e) e is null");
                }
            }

            @Override
            public void onAfter() {
                // Calls the base handling first and then tells the caller. This event fires for
                // every request, including those whose reply gets no parser.
                super.onAfter();
                executor.onAfter();
            }

            @Override
            public void onBefore(Request request) {
                // The caller's onBefore takes no arguments, so the OkHttp Request is not passed
                // on.
                super.onBefore(request);
                executor.onBefore();
            }

        });
    }

    /**
     * Routes by key. A "loadLocalInfo" reply, or a reply with any unknown key, reaches no parser,
     * so the caller sees only onBefore and onAfter and never a result.
     */
    protected void parseJsonResponse(Context context, String rawJsonResponse, String reqKey, HttpCallback executor) {
        LogUtils.info("rawJsonResponse ==== " + rawJsonResponse);
        if ("checkVersions".equals(reqKey)) {
            parseCheckVersionsData(context, rawJsonResponse, executor);
        } else if ("loadLocalInfo".equals(reqKey)) {
            // this response is not parsed
        } else if ("upload_dvr".equals(reqKey)) {
            parseUploadDvrData(context, rawJsonResponse, executor);
        } else if ("upload_opinion".equals(reqKey)) {
            parseUploadOpinionData(context, rawJsonResponse, executor);
        } else if ("check_dvr_firmware".equals(reqKey)) {
            parseCheckDvrFirmware(context, rawJsonResponse, executor);
        }
    }

    /**
     * Expects an object with errcode, errmsg and jsonData. getString throws if any of these is
     * missing, and the catch below turns that into a generic failure.
     */
    private void parseCheckVersionsData(Context context, String jsonRsp, HttpCallback executor) {
        try {
            JSONObject jsonObj = new JSONObject(jsonRsp);
            String errCode = jsonObj.getString("errcode");
            String errMsg = jsonObj.getString("errmsg");
            if (TextUtils.isEmpty(errCode)) {
                errCode = "";
            }
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = "";
            }
            // Only the exact string "0" counts as success. For example, errcode "12" with errmsg
            // "busy" calls onFailure("busy", "12").
            if ("0".equals(errCode)) {
                // jsonData is read as a string and decoded a second time by Gson into
                // CheckVersionsRsp.
                String jsonData = jsonObj.getString("jsonData");
                Gson gson = new Gson();
                CheckVersionsRsp rspData = gson.fromJson(jsonData, CheckVersionsRsp.class);
                // onSuccess runs inside the try block. An exception thrown by the caller's handler
                // is therefore caught as well, and the caller then also gets onFailure.
                executor.onSuccess(rspData);
            } else {
                executor.onFailure(errMsg, errCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed JSON, missing keys or a Gson error all end here. The caller gets the
            // localized dvr_xhf_failure text and an empty error code.
            executor.onFailure(context.getString(R.string.dvr_xhf_failure), "");
        }
    }


    /**
     * Same flow as parseCheckVersionsData, except that jsonData is decoded into
     * CheckDvrFirmwareRsp.
     */
    private void parseCheckDvrFirmware(Context context, String jsonRsp, HttpCallback executor) {
        try {
            JSONObject jsonObj = new JSONObject(jsonRsp);
            String errCode = jsonObj.getString("errcode");
            String errMsg = jsonObj.getString("errmsg");
            if (TextUtils.isEmpty(errCode)) {
                errCode = "";
            }
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = "";
            }
            if ("0".equals(errCode)) {
                String jsonData = jsonObj.getString("jsonData");
                Gson gson = new Gson();
                CheckDvrFirmwareRsp rspData = gson.fromJson(jsonData, CheckDvrFirmwareRsp.class);
                executor.onSuccess(rspData);
            } else {
                executor.onFailure(errMsg, errCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            executor.onFailure(context.getString(R.string.dvr_xhf_failure), "");
        }
    }

    /**
     * The reply carries no payload to decode, so success is reported as onSuccess(null).
     */
    private void parseUploadDvrData(Context context, String jsonRsp, HttpCallback executor) {
        try {
            JSONObject jsonObj = new JSONObject(jsonRsp);
            String errCode = jsonObj.getString("errcode");
            String errMsg = jsonObj.getString("errmsg");
            if (TextUtils.isEmpty(errCode)) {
                errCode = "";
            }
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = "";
            }
            if ("0".equals(errCode)) {
                executor.onSuccess(null);
            } else {
                executor.onFailure(errMsg, errCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            executor.onFailure(context.getString(R.string.dvr_xhf_failure), "");
        }
    }

    /**
     * Same handling as parseUploadDvrData: success passes null, and any error code is passed on
     * together with its message.
     */
    private void parseUploadOpinionData(Context context, String jsonRsp, HttpCallback executor) {
        try {
            JSONObject jsonObj = new JSONObject(jsonRsp);
            String errCode = jsonObj.getString("errcode");
            String errMsg = jsonObj.getString("errmsg");
            if (TextUtils.isEmpty(errCode)) {
                errCode = "";
            }
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = "";
            }
            if ("0".equals(errCode)) {
                executor.onSuccess(null);
            } else {
                executor.onFailure(errMsg, errCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            executor.onFailure(context.getString(R.string.dvr_xhf_failure), "");
        }
    }
}
