/*
 * Client-side wrapper for the message and alarm endpoints declared in AlarmApiInterface. Each
 * public method turns its arguments into one Retrofit call and passes the resulting Observable,
 * with the caller's Observer, to ApiSubscribe inherited from ApiBase. Request bodies are either
 * Gson-serialized payload objects or JSON strings built inline, each wrapped by createRequestBody.
 * One lazily created instance is shared. Its base URL joins the user domain with the application's
 * interface version and is fixed when the instance is built; clearInstance discards it so the next
 * getInstance builds a new one.
 */
package com.quavoza.kingkongcar.api;

import com.google.gson.Gson;
import com.quavoza.kingkongcar.application.QuavoZaApplication;
import com.quavoza.kingkongcar.bean.MessageType;
import com.quavoza.kingkongcar.bean.MyCarAlarmMessage;
import com.quavoza.kingkongcar.bean.MySystemAlarmMessage;
import com.quavoza.kingkongcar.bean.post.PostDelModifyAlarm;
import com.quavoza.network.ApiBase;
import com.quavoza.network.Domain;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AlarmApi extends ApiBase {
    /**
     * Field initializers run after the ApiBase constructor returns, so this sees the retrofit that
     * super(...) has set up from the versioned base URL.
     */
    AlarmApiInterface alarmInterface = retrofit.create(AlarmApiInterface.class);

    protected AlarmApi() {
        super(Domain.BASE_URL_USER + QuavoZaApplication.getInterVersionNumber() + "/");
    }

    /**
     * volatile makes a fully constructed instance visible to threads that read it outside the
     * synchronized block.
     */
    private static volatile AlarmApi instance;

    public static AlarmApi getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AlarmApi.class) {
                if (instance == null) {
                    instance = new AlarmApi();
                }
            }
        }
        return instance;
    }

    /**
     * Not synchronized. After this, getInstance constructs a new AlarmApi, which reads
     * getInterVersionNumber again for its base URL.
     */
    public static void clearInstance() {
        instance = null;
    }


    // 我的消息模块开始 -------------------------------------------------------------

    public void getMsgTypes(Observer<BaseListResponse<List<MessageType>>> observer) {
        Observable<BaseListResponse<List<MessageType>>> observable = alarmInterface.getMsgTypes();
        ApiSubscribe(observable, observer);
    }

    /**
     * A fresh Gson serializes the payload as the body of a DELETE to alarm/delMyAlarm. The
     * interface marks that call hasBody, so Retrofit allows a body on DELETE.
     */
    public void delMyAlarm(PostDelModifyAlarm postDelModifyAlarm, Observer<BaseResultResponse> observer) {
        Gson gson = new Gson();
        String jsonData = gson.toJson(postDelModifyAlarm);
        RequestBody requestBody = createRequestBody(jsonData);
        Observable<BaseResultResponse> observable = alarmInterface.delMyAlarm(requestBody);
        ApiSubscribe(observable, observer);
    }

    public void delMyAlarmAll(Observer<BaseResultResponse> observer) {
        Observable<BaseResultResponse> observable = alarmInterface.delMyAlarmAll();
        ApiSubscribe(observable, observer);

    }

    /**
     * Same payload handling as delMyAlarm, but sent as a PUT to alarm/viewMyAlarm.
     */
    public void viewMyAlarm(PostDelModifyAlarm postDelModifyAlarm, Observer<BaseResultResponse> observer) {
        Gson gson = new Gson();
        String jsonData = gson.toJson(postDelModifyAlarm);
        RequestBody requestBody = createRequestBody(jsonData);
        Observable<BaseResultResponse> observable = alarmInterface.viewMyAlarm(requestBody);
        ApiSubscribe(observable, observer);
    }

    public void getMyCarAlarmMessage(int pageNumber, Observer<BaseListResponse<List<MyCarAlarmMessage>>> observer) {
        Observable<BaseListResponse<List<MyCarAlarmMessage>>> observable = alarmInterface.getMyCarAlarmMessage(pageNumber);
        ApiSubscribe(observable, observer);
    }

    /**
     * The raw map goes straight to a QueryMap parameter, so each entry becomes a query parameter
     * of DELETE msg/batchDel.
     */
    public void deleteSystemMsgs(Map body, Observer<BaseResultResponse> observer) {
        Observable<BaseResultResponse> observable = alarmInterface.deleteSystemMsgs(body);
        ApiSubscribe(observable, observer);

    }

    public void deleteSystemMsgById(String id, Observer<BaseResultResponse> observer) {
        Observable<BaseResultResponse> observable = alarmInterface.deleteSystemMsgById(id);
        ApiSubscribe(observable, observer);
    }

    public void getSystemMessages(int pageStart, Observer<BaseResultResponse<List<MySystemAlarmMessage>>> observer) {
        // The page size is fixed at 20 and only pageStart varies; for example, pageStart 3 gives
        // {"pageSize": 20,"pageStart": 3}, POSTed to msg/pull.
        String data = "{\"pageSize\": 20,\"pageStart\": " + pageStart + "}";
        RequestBody body = createRequestBody(data);
        Observable<BaseResultResponse<List<MySystemAlarmMessage>>> observable = alarmInterface.getSystemMessages(body);
        ApiSubscribe(observable, observer);
    }

    // 我的消息模块结束 -------------------------------------------------------------
}
