/*
 * Wraps the OCR service calls. getToken obtains an access token with the OAuth client-credentials
 * grant, and that token must then be passed to getMessage, which submits an image for
 * vehicle-license recognition. Both calls go through ApiSubscribe and report to the caller's
 * observer.
 */
package com.quavoza.kingkongcar.api;

import com.quavoza.kingkongcar.bean.BaiduResult;
import com.quavoza.kingkongcar.bean.BaiduToken;
import com.quavoza.network.ApiBase;
import com.quavoza.network.Domain;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

public class BaiduOCRApi extends ApiBase {
    private static volatile BaiduOCRApi instance;
    BaiduOcrInterface baiduOcrInterface = retrofit.create(BaiduOcrInterface.class);

    protected BaiduOCRApi() {
        super(Domain.BASE_URL_BAI_DU_OCR);
    }

    public static BaiduOCRApi getInstance() {
        if (instance == null) {
            synchronized (BaiduOCRApi.class) {
                if (instance == null) {
                    instance = new BaiduOCRApi();
                }
            }
        }
        return instance;
    }

    public void getToken(Observer<BaiduToken> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("grant_type", "client_credentials");
        map.put("client_id", "YOUR_BAIDU_CLIENT_ID");
        map.put("client_secret", "YOUR_BAIDU_CLIENT_SECRET");

        ApiSubscribe(baiduOcrInterface.getToken(map), observer);

    }

    /**
     * The token comes first in this method but second in the interface call, because the arguments
     * follow the interface's own order: image, then access_token.
     */
    public void getMessage(String accessToken, String body, Observer<BaiduResult> observer) {

        ApiSubscribe(baiduOcrInterface.getMessage(body, accessToken), observer);
    }
}
