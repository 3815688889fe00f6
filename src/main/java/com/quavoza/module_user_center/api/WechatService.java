/*
 * Creates a WechatApi proxy against Domain.WE_CHAT_URL and exposes it through getApi; getInstance
 * builds a new service, and a new proxy, on each call.
 */
package com.quavoza.module_user_center.api;

import com.quavoza.network.ApiBase;
import com.quavoza.network.Domain;

public class WechatService extends ApiBase {
    private WechatApi userApiInterface;

    private static volatile WechatService instance;


    public static WechatService getInstance() {
        return new WechatService();
    }

    protected WechatService() {
        super(Domain.WE_CHAT_URL);
        userApiInterface = retrofit.create(WechatApi.class);
    }

    public WechatApi getApi() {
        return userApiInterface;
    }

}
