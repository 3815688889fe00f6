/*
 * Supplies the headers RequestInterceptor adds to each request, plus a debug flag.
 */
package com.quavoza.network;

import java.util.HashMap;

public interface INetworkRequestInfo {

    HashMap<String,String> getRequestHeaderMap();

    boolean isDebug();

}
