/*
 * Gives the network layer its request headers: a token header taken from the stored user at
 * construction, or an empty map when no user is stored.
 */
package com.quavoza.kingkongcar.application;

import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.network.INetworkRequestInfo;

import java.util.HashMap;

/**
 * 请求头：登录后带上用户的token，登录、退出后重新创建
 */
public class NetworkRequestInfo implements INetworkRequestInfo {

    private final HashMap<String, String> headerMap = new HashMap<>();

    public NetworkRequestInfo() {
        User user = UserDB.getInstance().getUser();
        if (user != null) {
            headerMap.put("token", user.getToken());
        }
    }

    @Override
    public HashMap<String, String> getRequestHeaderMap() {
        // Returns the field itself, so the token is fixed until a new instance is built and
        // installed.
        return headerMap;
    }

    @Override
    public boolean isDebug() {
        return false;
    }
}
