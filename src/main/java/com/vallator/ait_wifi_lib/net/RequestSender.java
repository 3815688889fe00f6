/*
 * Builds and sends HTTP requests in two styles. The category and command methods resolve a URL,
 * either from a ReqCategory through urlFor or from a caller-supplied URL. They feed it, with any
 * params, tag, file or timeout, into a fluent chain started on a_2, and hand the callback to the
 * last call of that chain. The get, putJson and postForm methods instead run OkHttp synchronously
 * on the calling thread and return an HttpResult filled by the shared execute2 helper. signParams
 * hashes a salted, comma-joined list of values with MD5Util and is separate from any request.
 */
package com.vallator.ait_wifi_lib.net;

import b.b.c.a.a.a_2;
import b.b.c.a.a.c.c;
import b.b.c.a.a.c.d;

import app.config.ApiUrls;
import app.dvr.core.helper.MD5Util;

import com.vallator.dvr.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestSender {
    /**
     * Guards urlFor so that only one thread at a time runs the category-to-URL lookup; urlFor is
     * the only place this lock is used.
     */
    private static Object LOCK = new Object();

    /**
     * Resolves the category's URL and sends the params through the chain started by a_2.g(). A
     * category with no case in urlFor yields a null URL, which is passed along unchanged.
     */
    public static void send(ReqCategory category, Map<String, String> params, d callback) {
        a_2.g().a(urlFor(category)).a(params).a().b(callback);
    }

    /**
     * Same as send, except that it logs the resolved URL first and starts the chain with a_2.l()
     * instead of a_2.g().
     */
    public static void sendLogged(ReqCategory category, Map<String, String> params, d callback) {
        String url = urlFor(category);

        LogUtils.info("TAG","url == " + url);
        a_2.l().a(urlFor(category)).a(params).a().b(callback);
    }

    /**
     * Sends a request to a full URL with no params. url must be non-null, because its toString()
     * is used both for logging and for the chain.
     */
    public static void sendCommand(URL url,d callback)
    {
        LogUtils.infoMessage("send command url:"+url.toString());
        a_2.g()
                .a(url.toString())
                .a()
                .b(callback);

    }

    /**
     * Like sendCommandTagged, but also passes timeout to the b(int) and a(int) calls made after
     * a(). The value goes in as given, with no range check here.
     */
    public static void sendCommandWithTimeout(URL url,String tag,int timeout,d callback)
    {
        LogUtils.infoMessage("send command url:"+url.toString());
        a_2.g()
                .a(url.toString())
                .a((Object) tag)
                .a()
                .b(timeout)
                .a(timeout)
                .b(callback);
    }

    /**
     * The cast to Object makes the compiler pick the a(Object) overload for the tag rather than
     * the one taking a String, which is used for the URL.
     */
    public static void sendCommandTagged(URL url,String tag,d callback)
    {
        LogUtils.infoMessage("send command url:"+url.toString());
        a_2.g()
                .a(url.toString())
                .a((Object) tag)
                .a()
                .b(callback);
    }

    /**
     * Unlike the command methods, this ends the chain with a(c) rather than b(d), so it takes a
     * callback of type c.
     */
    public static void getFile(URL url, c callback) {
        LogUtils.error("send getFile url:"+url.toString());
        a_2.g()
                .a(url.toString())
                .a()
                .a(callback);
    }

    /**
     * Resolves the URL by category, adds params and the file f, and starts the chain with a_2.m()
     * instead of a_2.g().
     */
    public static void upload(ReqCategory category, Map<String, String> params, d callback, File f) {

        a_2.m().a(urlFor(category)).a(params).a(f).a().b(callback);
    }

    /**
     * Joins the values with commas, appends the salt and hashes the result.
     */
    public static String signParams(String... params) {
        // A null array returns null. A call with no arguments passes a zero-length array instead,
        // so only the salt is hashed.
        if(params != null) {
            StringBuilder builder = new StringBuilder();
            for (String s : params) {
                // Every value, the last included, is followed by a comma, so ("a", "b") becomes
                // "a,b," before the salt. A null element is appended as the text null.
                builder.append(s).append(",");
            }
            builder.append("*&^%$#@!1234567890");
            return MD5Util.md5(builder.toString());
        }
        return null;
    }

    /**
     * Maps each request category to its endpoint getter on ApiUrls. A category without a case
     * falls to default and null is returned. A null category throws NullPointerException at the
     * switch.
     */
    private static String urlFor(ReqCategory category) {
        synchronized (LOCK) {
            String url = null;

            switch (category) {
                case MIE:
                    url = ApiUrls.getTranUrl();
                    break;

                case FRIEND_ADD:
                    url = ApiUrls.getAddFriendUrl();
                    break;

                case FRIEND_DEL:
                    url = ApiUrls.getDelFriendUrl();
                    break;

                case FRIEND_QUREY:
                    url = ApiUrls.getQueryFriendUrl();
                    break;

                case QUREY_ALL_FRIEND:
                    url = ApiUrls.getQueryAllFriendUrl2();
                    break;

                case FRIEND_UPDATE:
                    url = ApiUrls.getUpdateFriendUrl();

                    break;

                case USER_DEFAULT_USER_REG:
                    url = ApiUrls.getRegisterUrl();
                    break;

                case USER_AUTH:
                    url = ApiUrls.getUserAuthUrl();
                    break;

                case USER_DID_LOG_OUT:
                    url = ApiUrls.getUpdateUserUrl();
                    break;

                case USER_QUERY_USER_INFO:
                    url = ApiUrls.getQueryAllFriendUrl();
                    break;

                case USER_UPDATE_USER_INFO:
                    url = ApiUrls.getUpdateUserUrl2();
                    break;
                case UPLOAD_PIC:
                    url = ApiUrls.getPicUploadUrl();
                    break;
                case GETCAPTCAPIC:
                    url = ApiUrls.getCaptchaUrl();
                    break;

                case IM_ADD:
                    url = ApiUrls.getImAddUrl();
                    break;

                case IM_DEL:
                    url = ApiUrls.getImFriendDelUrl();
                    break;

                case IM_UPDATE:
                    url = ApiUrls.getImUpdateUrl();
                    break;

                case IM_QUEYR:
                    url = ApiUrls.getImQueryUrl();
                    break;

                case IMFRIEND_ADD:
                    url = ApiUrls.getImFriendAddUrl();
                    break;
                case IMFRIEND_DEL:
                    url = ApiUrls.getImFriendDelUrl();
                    break;
                case IMFRIEND_QUERY:
                    url = ApiUrls.getImFriendQueryUrl();
                    break;
                case IMFRIEND_UPDATE:
                    url = ApiUrls.getImFriendUpdateUrl();
                    break;
                case IMWEBEX_ADD:
                    url = ApiUrls.getImWebexAddUrl();
                    break;
                case IMWEBEX_QUERY:
                    url = ApiUrls.getImWebexQueryUrl();
                    break;
                case IMWEBEX_DEL:
                    url = ApiUrls.getImWebexDelUrl();
                    break;
                case IMWEBEX_UPDATE:
                    url = ApiUrls.getImWebexUpdateUrl();
                    break;
                case PK_ADD:
                    url = ApiUrls.getPkAddUrl();
                    break;
                case PK_DEL:
                    url = ApiUrls.getPkDelUrl();
                    break;
                case PK_QUERY:
                    url = ApiUrls.getPkQueryUrl();
                    break;
                case PK_UPDATE:
                    url = ApiUrls.getPkUpdateUrl();
                    break;
                case PK_QUERY_ALL:
                    url = ApiUrls.getPkQueryAllUrl();
                    break;
                case IMFRIEND_QUERY_ALL:
                    url = ApiUrls.getImFriendQueryAllUrl();
                    break;
                case DEVICE_ADD:
                    url = ApiUrls.getDeviceAddUrl();
                    break;
                case DEVICE_QUERY:
                    url = ApiUrls.getDeviceQueryUrl();
                    break;
                case DEFAULT_ACCOUNT_FIRST_FILL_PWD:
                    url = ApiUrls.getUpdatePwdUrl();
                    break;
                case CREATE_VIDEO_ROOT:
                    url = ApiUrls. getCreateByRootUrl();
                    break;
                case CURRENT_WBX_VERSION:
                    url = ApiUrls.getVersionValidUrl();
                    break;
                case ORDER_LIST:
                    url = ApiUrls.getPaymentUrl();
                    break;
                default:
                    break;
            }

            return url;
        }
    }


    /**
     * Performs a blocking GET with a new OkHttpClient on every call, so it holds the calling
     * thread until the response or an IOException arrives. The returned result is never null.
     */
    public static HttpResult get(URL url) {
        HttpResult result = new HttpResult();
        Request request = new Request.Builder()
                .url(url)
                .build();
        OkHttpClient client = new OkHttpClient();
        execute2(client, request, result);
        return result;
    }
    /**
     * Fills result in place. On any response, code is set to the HTTP status. A 2xx status stores
     * the whole body as a string, while any other status stores a fixed failure message and closes
     * the body. An IOException sets code to -1 and body to the exception message, which may be
     * null.
     */
    private static void execute2(OkHttpClient client, Request request, HttpResult result) {
        try {
            Response response = client.newCall(request).execute();
            result.code = response.code();
            ResponseBody body = response.body();
            if (response.isSuccessful()) {

                // string() reads the entire body into memory and closes it, so this path needs no
                // separate close.
                result.body = body.string();
            } else {
                result.body = "网络请求失败";
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The null check only protects the log call; body below still receives the raw
            // message, which can be null.
            LogUtils.error(e.getMessage()==null?" ":e.getMessage());
            result.code = -1;
            result.body = e.getMessage();
        }
    }
    /**
     * Sends json unchanged as the PUT body under a UTF-8 JSON media type, with the same blocking
     * execution and result filling as get.
     */
    public static HttpResult putJson(String url, String json) {
        HttpResult result = new HttpResult();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .put(requestBody)
                .build();
        execute2(client, request, result);
        return result;
    }
    /**
     * Returns null, not an HttpResult, when params is null or empty, so callers must check for
     * null before reading code or body. Otherwise each map entry becomes one form field, and the
     * form is POSTed synchronously.
     */
    public static HttpResult postForm(String url, Map<String,String> params){
        if(params==null||params.size()==0)return null;
        HttpResult result = new HttpResult();
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            formBodyBuilder.add(param.getKey(), param.getValue());
        }
        RequestBody rb = formBodyBuilder.build();
        Request request = new Request.Builder().url(url).post(rb).build();
        execute2(client, request, result);
        return result;
    }
}
