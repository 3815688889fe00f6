/*
 * Wraps one shared OkHttp client in a small request API. A Builder holds one method and is filled
 * through overloaded a(..) setters; a() turns it into a RequestCall, which is enqueued with either
 * a string callback (d) or a file callback (c). Both paths turn a non-2xx status into an
 * IOException, close the response and post the outcome to mainHandler.
 */
package b.b.c.a.a;

import android.os.Handler;
import android.os.Looper;

import b.b.c.a.a.c.c;
import b.b.c.a.a.c.d;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's OkHttp client under its renamed names: g() builds a GET, l() a form POST and m() a
 * file POST. Replies reach the callbacks on the main thread (onBefore, onResponse or onError,
 * then onAfter), and calls can be cancelled by their tag. HttpClient2 is the same client under
 * its plain names.
 */
public class a_2 {
    /**
     * Null until client() or setClient runs; after setClient(null), the next client() call builds
     * the default client again.
     */
    private static OkHttpClient client;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * synchronized so that two first calls on different threads cannot each build a client. The
     * default sets 10-second connect and read timeouts and leaves the write timeout at the OkHttp
     * default.
     */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
        }
        return client;
    }

    public static synchronized void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static Builder g() {
        return new Builder("GET");
    }

    public static Builder l() {
        return new Builder("POST");
    }

    public static Builder m() {
        return new Builder("FILE");
    }

    /**
     * Cancels each queued or running call whose request tag equals tag; a null tag matches
     * nothing. A cancelled call reaches onFailure and so its callback's onError.
     */
    public static void cancelTag(Object tag) {
        for (Call call : client().dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client().dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
    }

    public static void cancelAll() {
        client().dispatcher().cancelAll();
    }

    public static class Builder {
        private final String method;
        private String url;
        private Object tag;
        private Map<String, String> params;
        private File file;

        Builder(String method) {
            this.method = method;
        }

        /**
         * The four a(..) overloads are chosen at compile time by argument type, so a String
         * argument always sets the url. A String tag must therefore go through tag(..), whose
         * Object parameter selects a(Object), and a bare null literal would be ambiguous.
         */
        public Builder a(String url) {
            this.url = url;
            return this;
        }

        public Builder a(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder a(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder a(File file) {
            this.file = file;
            return this;
        }

        /**
         * Builds the request for the method fixed at construction, and tag may be null. For GET,
         * params become query parameters: url x with {id=3} becomes x?id=3. For POST they become a
         * form body. Any other method, as m() gives, posts file as octet-stream with params in the
         * query.
         */
        public RequestCall a() {
            Request.Builder rb = new Request.Builder().tag(tag);
            if ("GET".equals(method)) {
                // HttpUrl.get throws IllegalArgumentException for a malformed url, here on the
                // caller's thread, so the error never reaches onError.
                HttpUrl.Builder ub = HttpUrl.get(url).newBuilder();
                if (params != null) {
                    for (Map.Entry<String, String> p : params.entrySet()) ub.addQueryParameter(p.getKey(), p.getValue());
                }
                rb.url(ub.build()).get();
            } else if ("POST".equals(method)) {
                FormBody.Builder fb = new FormBody.Builder();
                if (params != null) {
                    for (Map.Entry<String, String> p : params.entrySet()) fb.add(p.getKey(), p.getValue());
                }
                rb.url(url).post(fb.build());
            } else {
                HttpUrl.Builder ub = HttpUrl.get(url).newBuilder();
                if (params != null) {
                    for (Map.Entry<String, String> p : params.entrySet()) ub.addQueryParameter(p.getKey(), p.getValue());
                }
                rb.url(ub.build()).post(RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            return new RequestCall(rb.build());
        }

        public Builder url(String url) {
            return a(url);
        }

        public Builder tag(Object tag) {
            return a(tag);
        }

        public RequestCall build() {
            return a();
        }
    }

    public static class RequestCall {
        private final Request request;
        /**
         * Zero keeps the shared client's value; b(int) and a(int) set these in milliseconds.
         */
        private long readTimeout, connectTimeout;

        RequestCall(Request request) {
            this.request = request;
        }

        public RequestCall b(int readTimeoutMs) {
            readTimeout = readTimeoutMs;
            return this;
        }

        public RequestCall a(int connectTimeoutMs) {
            connectTimeout = connectTimeoutMs;
            return this;
        }

        /**
         * A per-call timeout builds a derived client with newBuilder, which shares the dispatcher
         * and connection pool, so cancelTag and cancelAll still see the call. For example, b(3000)
         * gives a 3-second read timeout and keeps the shared connect timeout.
         */
        private Call newCall() {
            OkHttpClient c = client();
            if (readTimeout > 0 || connectTimeout > 0) {
                OkHttpClient.Builder b = c.newBuilder();
                if (readTimeout > 0) b.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
                if (connectTimeout > 0) b.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
                c = b.build();
            }
            return c.newCall(request);
        }

        /** Sends the request; the body reaches the string callback (null: fire and forget). */
        public void b(final d callback) {
            // onBefore runs on the calling thread before enqueueing, not on the main thread.
            if (callback != null) callback.onBefore(request);
            newCall().enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    deliver(call, e, null);
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        // A non-2xx status, for example 404, becomes an IOException whose message
                        // holds the code, so it reaches onError just like a network failure.
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, response's code is : " + response.code());
                        }
                        // The body is read fully on the OkHttp worker thread; only the finished
                        // string is posted.
                        deliver(call, null, response.body().string());
                    } catch (IOException e) {
                        deliver(call, e, null);
                    } finally {
                        response.close();
                    }
                }

                private void deliver(final Call call, final Exception e, final String body) {
                    // With a null callback the call is fire and forget, and the response is still
                    // read and closed.
                    if (callback == null) return;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (e != null) callback.onError(call, e);
                            else callback.onResponse(body);
                            callback.onAfter();
                        }
                    });
                }
            });
        }

        /** Sends the request; the body is saved to the file callback's file. */
        public void a(final c callback) {
            // The file callback is required: a null one throws here before anything is sent.
            callback.onBefore(request);
            newCall().enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(call, e, null);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, response's code is : " + response.code());
                        }
                        // saveFile writes on the worker thread and posts its progress to
                        // mainHandler before this delivery is posted, so every onProgress runs
                        // before onResponse on the main thread.
                        deliver(call, null, callback.saveFile(response, mainHandler));
                    } catch (IOException e) {
                        deliver(call, e, null);
                    } finally {
                        response.close();
                    }
                }

                private void deliver(final Call call, final Exception e, final File file) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (e != null) callback.onError(call, e);
                            else callback.onResponse(file);
                            callback.onAfter();
                        }
                    });
                }
            });
        }

        public void execute(d callback) {
            b(callback);
        }

        public void execute(c callback) {
            a(callback);
        }
    }
}
