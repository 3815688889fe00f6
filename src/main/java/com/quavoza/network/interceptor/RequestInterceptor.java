/*
 * OkHttp interceptor that copies every non-empty header from the supplied INetworkRequestInfo onto
 * each outgoing request before passing it down the chain.
 */
package com.quavoza.network.interceptor;

import android.text.TextUtils;

import com.quavoza.network.INetworkRequestInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description:请求拦截回调
 */
public class RequestInterceptor implements Interceptor {

    private INetworkRequestInfo mNetworkRequestInfo;

    public RequestInterceptor(INetworkRequestInfo networkRequestInfo) {
        mNetworkRequestInfo = networkRequestInfo;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // With no info object the request goes out unchanged.
        if (mNetworkRequestInfo != null) {
            for (String key : mNetworkRequestInfo.getRequestHeaderMap().keySet()) {
                // Null and empty values are skipped, and addHeader appends, so a header already on
                // the request gains a second value rather than being replaced.
                if (!TextUtils.isEmpty(mNetworkRequestInfo.getRequestHeaderMap().get(key)))
                    builder.addHeader(key, mNetworkRequestInfo.getRequestHeaderMap().get(key));
            }
        }
        return chain.proceed(builder.build());
    }
}
