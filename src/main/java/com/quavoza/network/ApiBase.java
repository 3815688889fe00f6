/*
 * Serves as the base for the API classes: each instance builds its own OkHttpClient and a Retrofit
 * for the given base url, with Gson conversion and RxJava 2 call adaptation. The interceptor gets
 * the request info from the static field at construction time, so setNetworkRequestInfo must run
 * before an instance is made. Subclasses wrap JSON with createRequestBody and run calls through
 * ApiSubscribe.
 */
package com.quavoza.network;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.quavoza.network.interceptor.RequestInterceptor;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 各接口类的基类：按baseUrl建Retrofit，请求头来自setNetworkRequestInfo设置的信息
 */
public class ApiBase {

    /**
     * Shared by every instance built after it is set; null until setNetworkRequestInfo runs, in
     * which case the interceptor receives null.
     */
    private static INetworkRequestInfo networkRequestInfo;

    protected Retrofit retrofit;

    public ApiBase(String baseUrl) {
        // Connecting may take up to 15 seconds, and each read or write up to 30.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new RequestInterceptor(networkRequestInfo))
                .build();
        // Retrofit's builder throws IllegalArgumentException when baseUrl has a path that does not
        // end in "/".
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 只对之后创建的接口实例生效（登录、退出后各接口clearInstance重建）
     */
    public static void setNetworkRequestInfo(INetworkRequestInfo requestInfo) {
        networkRequestInfo = requestInfo;
    }

    protected RequestBody createRequestBody(String json) {
        // The charset in the media type also decides how the string is encoded into bytes.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * io线程请求，主线程回调
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void ApiSubscribe(Observable observable, Observer observer) {
        // subscribeOn runs the request on the io pool; observeOn delivers results and errors on
        // the main thread, so the observer can update views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
