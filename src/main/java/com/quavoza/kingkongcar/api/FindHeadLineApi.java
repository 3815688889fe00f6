/*
 * Exposes the headline news calls as a lazily built singleton bound to the user base URL. Each
 * method forwards its arguments to FindApiInterface and hands the resulting Observable and the
 * caller's observer to ApiSubscribe.
 */
package com.quavoza.kingkongcar.api;

import com.quavoza.kingkongcar.application.QuavoZaApplication;
import com.quavoza.kingkongcar.bean.HeadLineNews;
import com.quavoza.network.ApiBase;
import com.quavoza.network.Domain;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

public class FindHeadLineApi extends ApiBase {

    private static volatile FindHeadLineApi instance;

    FindApiInterface findApiInterface = retrofit.create(FindApiInterface.class);

    protected FindHeadLineApi() {
        super(Domain.BASE_URL_USER);
    }

    public static FindHeadLineApi getInstance() {
        if (instance == null) {
            synchronized (FindHeadLineApi.class) {
                if (instance == null) {
                    instance = new FindHeadLineApi();
                }
            }
        }
        return instance;
    }

    /**
     * Clearing the instance lets the next getInstance create a fresh instance and a fresh
     * interface.
     */
    public static void clearInstance(){
        instance = null;
    }

    public void getHeadLines(Map<String, String> map, Observer<BaseListResponse<List<HeadLineNews>>> observer) {
        ApiSubscribe(findApiInterface.getHeadLines(map), observer);
    }

    public void getHeadLineById(String id, String customerid, Observer<BaseEntityResponse<HeadLineNews>> observer) {
        ApiSubscribe(findApiInterface.getHeadLineById(id, customerid), observer);
    }

    public void updateThumbsupNumber(String id, Observer<BaseResultResponse<HeadLineNews>> observer) {
        // Builds the JSON body by hand, so id 42 yields {"id": "42"}; the version segment of the
        // path comes from QuavoZaApplication.getInterVersionNumber.
        String body = "{\"id\": \""+id+"\"}";
        ApiSubscribe(findApiInterface.updateThumbsupNumber(QuavoZaApplication.getInterVersionNumber(), createRequestBody(body)), observer);
    }
}
